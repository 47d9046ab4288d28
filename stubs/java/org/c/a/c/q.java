// Stands in for Smack 3.2.1's packet.Presence.Type (the constant the app uses).
package org.c.a.c;

import org.jivesoftware.smack.packet.Presence;

public final class q {

	public static final q available = new q(Presence.Type.available);

	public final Presence.Type type;

	private q(Presence.Type type) {
		this.type = type;
	}
}
