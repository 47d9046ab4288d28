// Stands in for Smack 3.2.1's packet.Message.Type (the constant the app uses).
package org.c.a.c;

import org.jivesoftware.smack.packet.Message;

public final class l {

	public static final l chat = new l(Message.Type.chat);

	public final Message.Type type;

	private l(Message.Type type) {
		this.type = type;
	}
}
