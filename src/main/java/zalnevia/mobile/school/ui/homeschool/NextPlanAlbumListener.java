/*
 * Dialog button handler that opens the system image picker from the fragment with request code
 * PICK_IMAGE, so the pick comes back to the fragment's onActivityResult, and then closes the
 * dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.util.AppUtils;

/**
 * The album (negative) button picks an existing image rather than using the camera.
 */
class NextPlanAlbumListener implements DialogInterface.OnClickListener {

    final NextPlanFragment fragment;

    NextPlanAlbumListener(NextPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppUtils.startPickImage(fragment);
        dialogInterface.dismiss();
    }
}
