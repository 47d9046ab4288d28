/*
 * Generic callback with success, error and finish hooks, each given a T.
 */
package zalnevia.mobile.school.model;

public interface MCommonCall<T> {
    public void onSuccess(T result);
    public void onError(T result);
    public void onFinish(T result);
}
