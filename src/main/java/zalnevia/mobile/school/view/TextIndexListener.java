package zalnevia.mobile.school.view;

/**
 * Callback that receives a string value together with its index.
 */
public interface TextIndexListener
{
	void onResult(String value, int index);
}
