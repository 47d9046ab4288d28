/*
 * Wraps the inherited KnowledgeSearchBean logic so that fetches run on BackgroundExecutor threads
 * and results are delivered on the main thread. The public fetch methods only queue a task, and
 * that task calls the matching super* method to run the inherited fetch. notifyResult posts a
 * runner to the main looper. create assigns the REST client and context before init runs.
 */
package zalnevia.mobile.school.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.KnowledgeCategory;

/**
 * Knowledge service
 */
public final class KnowledgeService extends KnowledgeSearchBean {
    /**
     * Bound to the main looper, so posted runners execute on the UI thread whichever thread calls
     * notifyResult.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;

    private KnowledgeService(Context context) {
        this.appContext = context;
        initialize();
    }

    public static KnowledgeService create(Context context) {
        return new KnowledgeService(context);
    }

    private void initialize() {
        restClient = new KnowledgeRestClient(appContext);
        context = appContext;
        init();
    }

    @Override
    public <T> void notifyResult(final BaseBean baseBean, final CommonCall<T> callback) {
        mainHandler.post(new KnowledgeResultRunner(this, baseBean, callback));
    }

    @Override
    public void fetchCategories(CommonCall<KnowledgeCategory> callback) {
        // Returns as soon as the task is queued; the fetch itself runs later on an executor
        // thread.
        BackgroundExecutor.execute(new CategoriesTask(this, "", 0, "", callback));
    }

    @Override
    public void fetchSubMenu(KnowledgeCategory category, CommonCall<KnowledgeCategory> callback) {
        BackgroundExecutor.execute(new CategoryTask(this, "", 0, "", category, callback));
    }

    // Runs the inherited implementation; called on the main thread.
    void superNotifyResult(BaseBean baseBean, CommonCall callback) {
        super.notifyResult(baseBean, callback);
    }

    // Runs the inherited implementation; called from the background task.
    void superFetchCategories(CommonCall callback) {
        super.fetchCategories(callback);
    }

    // Runs the inherited implementation; called from the background task.
    void superFetchSubMenu(KnowledgeCategory category, CommonCall callback) {
        super.fetchSubMenu(category, callback);
    }
}
