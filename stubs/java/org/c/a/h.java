// Stands in for Smack 3.2.1's Connection (the members the app calls); ao is the XMPPConnection behind it.
package org.c.a;

public interface h {

	/** connect() */
	void k() throws ap;

	/** disconnect() */
	void o();

	/** isConnected() */
	boolean h();

	/** addConnectionListener, the app's listener wrapped for Smack */
	void a(n listener);

	/** login(user, password) */
	void a(String user, String password) throws ap;

	/** addPacketListener, the app's listener wrapped for Smack */
	void a(s listener, org.c.a.b.e filter);

	/** sendPacket */
	void a(org.c.a.c.m packet);

	/** getChatManager() */
	f m();
}
