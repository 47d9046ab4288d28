// Stands in for Smack 3.2.1's SmackConfiguration (final there), handing the setter on to it.
package org.c.a;

public final class an {

	private an() {
	}

	/** SmackConfiguration.setPacketReplyTimeout(millis) */
	public static void a(int timeout) {
		org.jivesoftware.smack.SmackConfiguration.setPacketReplyTimeout(timeout);
	}
}
