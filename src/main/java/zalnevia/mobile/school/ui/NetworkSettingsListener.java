/*
 * Dialog button listener that uses the receiver's activity to open the system wireless settings
 * screen, whatever button index it is given.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the network prompt: opens the system network settings.
 */
class NetworkSettingsListener implements DialogInterface.OnClickListener {
	final NetworkStateReceiver receiver;

	NetworkSettingsListener(NetworkStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

}
