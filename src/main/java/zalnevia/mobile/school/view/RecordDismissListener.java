/*
 * Passes a dialog's dismissal on to the RecordButton given at construction by calling its
 * onDialogDismiss.
 */
package zalnevia.mobile.school.view;

import android.content.DialogInterface;

class RecordDismissListener implements DialogInterface.OnDismissListener
{
	final RecordButton button;

	RecordDismissListener(RecordButton button)
	{
		this.button = button;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		button.onDialogDismiss();
	}
}
