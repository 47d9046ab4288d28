// Stands in for Smack 3.2.1's XMPPException; the stubs rethrow Smack's exception as this one.
package org.c.a;

public class ap extends org.jivesoftware.smack.XMPPException {

	public ap() {
	}

	public ap(Throwable wrapped) {
		super(wrapped);
	}
}
