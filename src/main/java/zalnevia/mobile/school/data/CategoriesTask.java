/*
 * Background task that runs the inherited category fetch of a KnowledgeService on a
 * BackgroundExecutor thread.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.api.BackgroundExecutor.Task;

import zalnevia.mobile.school.model.CommonCall;

class CategoriesTask extends Task {
    final KnowledgeService service;
    final CommonCall call;

    CategoriesTask(KnowledgeService service, String id, int priority, String group, CommonCall call) {
        super(id, priority, group);
        this.service = service;
        this.call = call;
    }

    @Override
    public void execute() {
        try {
            // Calls the super variant because KnowledgeService.fetchCategories only queues this
            // task, so calling it here would queue another task instead of fetching.
            service.superFetchCategories(call);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
