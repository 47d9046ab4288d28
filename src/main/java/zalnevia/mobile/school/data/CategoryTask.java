/*
 * Background task that runs the inherited sub-menu fetch of a KnowledgeService for one category on
 * a BackgroundExecutor thread, with the id, priority and group passed to the Task base.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.api.BackgroundExecutor.Task;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.KnowledgeCategory;

class CategoryTask extends Task {
    final KnowledgeService service;
    final KnowledgeCategory category;
    final CommonCall call;

    CategoryTask(KnowledgeService service, String id, int priority, String group, KnowledgeCategory category, CommonCall call) {
        super(id, priority, group);
        this.service = service;
        this.category = category;
        this.call = call;
    }

    @Override
    public void execute() {
        try {
            service.superFetchSubMenu(category, call);
        } catch (Throwable e) {
            // Anything thrown by the fetch goes to the default uncaught-exception handler instead
            // of staying inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
