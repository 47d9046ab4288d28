// Stands in for Smack 3.2.1's ConnectionConfiguration; the obfuscated setters hand on to it.
package org.c.a;

public class k extends org.jivesoftware.smack.ConnectionConfiguration {

	public k(String host, int port, String serviceName) {
		super(host, port, serviceName);
	}

	/** setReconnectionAllowed */
	public void b(boolean allowed) {
		setReconnectionAllowed(allowed);
	}

	/**
	 * setSASLAuthenticationEnabled: off, the login uses jabber:iq:auth, which desktop Smack can do
	 * on Android (its SASL needs javax.security.sasl, which Android lacks).
	 */
	public void c(boolean enabled) {
		setSASLAuthenticationEnabled(enabled);
	}
}
