// Stands in for Smack 3.2.1's filetransfer.FileTransferManager: subclasses it, adapting the app's listener.
package org.c.b.c;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;

public class g extends FileTransferManager {

	public g(org.c.a.h connection) {
		super((Connection) connection);
	}

	/** addFileTransferListener */
	public void a(final f listener) {
		addFileTransferListener(new FileTransferListener() {
			public void fileTransferRequest(FileTransferRequest request) {
				listener.a(new l(request));
			}
		});
	}
}
