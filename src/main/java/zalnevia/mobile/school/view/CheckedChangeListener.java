/*
 * Callback interface with one method that receives a RadioGroup and a checked id.
 */
package zalnevia.mobile.school.view;

public interface CheckedChangeListener
{
	void onCheckedChanged(RadioGroup group, int checkedId);
}
