/*
 * Builds LifeDiaryService by hand: the factory sets the application and a ChispRestClient and runs
 * the inherited init, and each background override queues the inherited method on
 * BackgroundExecutor.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.MApplication_;

/**
 * 生活日记服务之实现
 *
 */
public final class LifeDiaryServiceImpl extends LifeDiaryService {

    private Context context;

    private LifeDiaryServiceImpl(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * Only way to get an instance; each call builds a new REST client.
     */
    public static LifeDiaryServiceImpl create(Context context) {
        return new LifeDiaryServiceImpl(context);
    }

    /**
     * app and restClient must both be set before init, which reads the REST template and the
     * version name from them.
     */
    private void initialize() {
        app = MApplication_.getInstance();
        restClient = new ChispRestClient(context);
        init();
    }

    @Override
    public void checkLifeDiaryStateInBackground(final String classCode, final MCommonCall<ChildCheck> call) {
        // The serial name matches the @Background annotation on the overridden method, so tasks of
        // one kind still run one at a time in call order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "exCheckStatedChildLifediaryStateByClassCode") {
            public void execute() {
                try {
                    LifeDiaryServiceImpl.super.checkLifeDiaryStateInBackground(classCode, call);
                } catch (Throwable e) {
                    // Throwables from the task go to the default uncaught-exception handler rather
                    // than vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitLifeDiaryInBackground(final LifeDiaryEdit edit, final MCommonCall<ChildCheck> call) {
        // Uses the same serial as the base method, so submissions never overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "exSubmitLifeDiarys") {
            public void execute() {
                try {
                    LifeDiaryServiceImpl.super.submitLifeDiaryInBackground(edit, call);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadLifeDiariesInBackground(final UserInfo userInfo, final MCommonCall<LifeDiaryEdit> call) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "exChildLifeDiaryByChildCode") {
            public void execute() {
                try {
                    LifeDiaryServiceImpl.super.loadLifeDiariesInBackground(userInfo, call);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
