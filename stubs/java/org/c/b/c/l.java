// Stands in for Smack 3.2.1's filetransfer.FileTransferRequest, handing on to it.
package org.c.b.c;

import org.jivesoftware.smackx.filetransfer.FileTransferRequest;

public class l {

	private final FileTransferRequest request;

	l(FileTransferRequest request) {
		this.request = request;
	}

	/** getFileName() */
	public String a() {
		return request.getFileName();
	}

	/** accept() */
	public q f() {
		return new q(request.accept());
	}
}
