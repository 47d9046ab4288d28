// Stands in for Smack 3.2.1's filetransfer.FileTransferListener; g.a(f) adapts it.
package org.c.b.c;

public interface f {

	/** fileTransferRequest(request) */
	void a(l request);
}
