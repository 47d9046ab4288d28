/*
 * Connection callbacks for a MediaScanner: once connected it scans the scanner's file path with
 * its MIME type, and it disconnects when that scan completes.
 */
package zalnevia.mobile.school.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

	final MediaScanner scanner;

	ScannerClient(MediaScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onMediaScannerConnected() {
		this.scanner.connection.scanFile(this.scanner.filePath, this.scanner.mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		this.scanner.connection.disconnect();
	}
}
