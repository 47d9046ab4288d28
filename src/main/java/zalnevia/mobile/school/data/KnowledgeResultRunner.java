/*
 * Runnable that carries a knowledge result and its call so they can be posted and later handed to
 * KnowledgeService.superNotifyResult.
 */
package zalnevia.mobile.school.data;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.CommonCall;

class KnowledgeResultRunner implements Runnable {
    final KnowledgeService service;
    final BaseBean result;
    final CommonCall call;

    KnowledgeResultRunner(KnowledgeService service, BaseBean result, CommonCall call) {
        this.service = service;
        this.result = result;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            service.superNotifyResult(result, call);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
