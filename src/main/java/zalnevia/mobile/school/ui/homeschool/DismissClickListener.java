/*
 * Dialog button handler whose click only dismisses the dialog it came from; the held activity
 * plays no part in onClick.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatActivity activity;


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DismissClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
