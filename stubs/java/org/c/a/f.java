// Stands in for Smack 3.2.1's ChatManager (its constructor is package-private there), handing on to it.
package org.c.a;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.MessageListener;

public class f {

	private final ChatManager manager;

	f(ChatManager manager) {
		this.manager = manager;
	}

	/** createChat(userJID, listener) */
	public c_2 a(String userJid, MessageListener listener) {
		return new c_2(manager.createChat(userJid, listener));
	}
}
