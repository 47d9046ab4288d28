// Stands in for Smack 3.2.1's packet.Presence.
package org.c.a.c;

import org.jivesoftware.smack.packet.Presence;

public class o extends m {

	public o(q type) {
		super(new Presence(type.type));
	}
}
