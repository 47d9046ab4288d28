/*
 * Wires HealthRecordService by hand: the factory builds the REST client and runs the service's
 * init, and each fetch override hands the inherited fetch logic to BackgroundExecutor.
 * deliverResult is rerouted through a main-thread Handler, so the inherited dialog dismissal and
 * callbacks run on the UI thread.
 */
package zalnevia.mobile.school.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.HealthRecordInfo;

/**
 * 封装健康档案网络请求，HealthRecordService之实现
 *
 */
public final class HealthRecordServiceImpl extends HealthRecordService {

    private Context appContext;

    /**
     * Private so instances come only from create.
     */
    private HealthRecordServiceImpl(Context context) {
        appContext = context;
        initialize();
    }

    public static HealthRecordServiceImpl create(Context context) {
        return new HealthRecordServiceImpl(context);
    }

    /**
     * restClient must be set before init, because init reads its RestTemplate and stores the
     * version header on it.
     */
    private void initialize() {
        restClient = new HealthRecordApiImpl(appContext);
        context = appContext;
        init();
    }

    @Override
    public <T> void deliverResult(final BaseBean result, final CommonCall<T> call) {
        // Posting to the main looper moves the inherited dismissal and callback onto the UI thread
        // even when called from a background task.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HealthRecordServiceImpl.super.deliverResult(result, call);
            }
        });
    }

    /**
     * Java runs field initializers before the constructor body, so this Handler exists before
     * initialize runs even though it is declared below.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void fetchLifeHabit(final HealthRecordCustoms customs, final CommonCall<HealthRecordCustoms> call) {
        // Each call is queued with no delay, and the super call then runs the inherited fetch
        // synchronously on the executor's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HealthRecordServiceImpl.super.fetchLifeHabit(customs, call);
                } catch (Throwable e) {
                    // Any throwable escaping the fetch is forwarded to the default
                    // uncaught-exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchChildBmi(final HealthRecordInfo info, final CommonCall<HealthRecordInfo> call) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HealthRecordServiceImpl.super.fetchChildBmi(info, call);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchLifeHabitByMonth(final HealthRecordCustoms customs, final CommonCall<HealthRecordCustoms> call) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HealthRecordServiceImpl.super.fetchLifeHabitByMonth(customs, call);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchHealthHistory(final HealthRecordInfo info, final CommonCall<HealthRecordInfo> call) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HealthRecordServiceImpl.super.fetchHealthHistory(info, call);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
