/*
 * Asks the system media scanner to index one file: connect() opens a MediaScannerConnection, and
 * ScannerClient then scans filePath with mimeType and disconnects when the scan completes.
 */
package zalnevia.mobile.school.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

	private MediaScannerConnection.MediaScannerConnectionClient scannerClient;
	MediaScannerConnection connection;

	String filePath;
	String mimeType;

	public MediaScanner(Context context, String filePath, String mimeType) {
		if (scannerClient == null) {
			scannerClient = new ScannerClient(this);
		}
		if (connection == null) {
			connection = new MediaScannerConnection(context, scannerClient);
		}
		this.mimeType = mimeType;
		this.filePath = filePath;
	}

	public void connect() {
		connection.connect();
	}
}
