// Stands in for Smack 3.2.1's filetransfer.IncomingFileTransfer, handing on to it.
package org.c.b.c;

import java.io.File;

import org.c.a.ap;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class q {

	private final IncomingFileTransfer transfer;

	q(IncomingFileTransfer transfer) {
		this.transfer = transfer;
	}

	/** recieveFile(file) */
	public void a(File file) throws ap {
		try {
			transfer.recieveFile(file);
		} catch (XMPPException e) {
			throw new ap(e);
		}
	}
}
