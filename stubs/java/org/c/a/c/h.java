// Stands in for Smack 3.2.1's packet.Message, handing the getters on to it.
package org.c.a.c;

import org.jivesoftware.smack.packet.Message;

public class h extends m {

	public h(Message message) {
		super(message);
	}

	/** getBody() */
	public String c() {
		return ((Message) packet).getBody();
	}

	/** getFrom() */
	public String k() {
		return packet.getFrom();
	}
}
