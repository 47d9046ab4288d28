/*
 * Callback that receives a string value; ClearableEditText passes its current text.
 */
package zalnevia.mobile.school.view;

public interface SubmitListener
{
	void onSubmit(String value);
}
