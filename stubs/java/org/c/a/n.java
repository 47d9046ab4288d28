// Stands in for Smack 3.2.1's ConnectionListener (the three callbacks the app implements); h.a(n) adapts it.
package org.c.a;

public interface n {

	/** connectionClosed() */
	void a();

	/** connectionClosedOnError(e) */
	void a(Exception e);

	/** reconnectionSuccessful() */
	void b();
}
