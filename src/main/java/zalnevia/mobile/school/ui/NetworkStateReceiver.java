/*
 * Reacts to connectivity broadcasts by showing or hiding a single no-network dialog stored on the
 * main activity. The dialog is built once and reused after that, so repeated loss events never
 * stack dialogs.
 */
package zalnevia.mobile.school.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkStateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NetworkStateReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// No active network, or an active one that is not available, counts as offline.
			if (networkInfo == null || !networkInfo.isAvailable()) {
				// The dialog is built only on the first offline event; later events reuse the
				// stored instance.
				if (activity.dialog == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context).setTitle("\u6ca1\u6709\u53ef\u7528\u7f51\u7edc")
							.setMessage("\u662f\u5426\u5bf9\u7f51\u7edc\u8fdb\u884c\u8bbe\u7f6e?")
							.setPositiveButton("\u8bbe\u7f6e",
									new NetworkSettingsListener(this))
							.setNegativeButton("\u4e0d\u7528",
									new DismissDialogListener(this));
					activity.dialog = builder.create();
					// Touches outside the dialog cannot close it, so the user must pick one of its
					// two buttons.
					activity.dialog.setCanceledOnTouchOutside(false);
				}
				// Showing only when the dialog is hidden keeps repeated broadcasts from re-showing
				// it.
				if (!activity.dialog.isShowing()) {
					activity.dialog.show();
				}
			} else {
				if (networkInfo != null && networkInfo.isAvailable()) {
					// The dialog is dismissed but kept, so the next offline event shows the same
					// instance again.
					if (activity.dialog != null && activity.dialog.isShowing()) {
						activity.dialog.dismiss();
					}
				}
			}
		}
	}

}
