/*
 * Callback that hands a result of type T to onSuccess or onError.
 */
package zalnevia.mobile.school.model;

public interface CommonCall<T> {

	public void onError(T t);

	public void onSuccess(T t);
}
