/*
 * Runnable that hands one finished result to a callback: onSuccess when the result carries no
 * exception, otherwise onError.
 */
package zalnevia.mobile.school.data;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.MCommonCall;

class CallbackRunner implements Runnable {
    final BaseRemoteCaller outer;
    final BaseBean result;
    final MCommonCall callback;

    CallbackRunner(BaseRemoteCaller outer, BaseBean result, MCommonCall callback) {
        this.outer = outer;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        if(result.getException() == null)
            callback.onSuccess(result);
        else
            callback.onError(result);

        // Runs after either branch, so onFinish sees every result.
        callback.onFinish(result);
    }
}
