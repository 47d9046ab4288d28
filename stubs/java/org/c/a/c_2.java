// Stands in for Smack 3.2.1's Chat (package-private constructor there), handing on to it.
package org.c.a;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;

public class c_2 {

	private final Chat chat;

	c_2(Chat chat) {
		this.chat = chat;
	}

	/**
	 * sendMessage(text). Callers send without a try (ChatActivity.sendMessage), so this declares no
	 * checked exception: Smack reports a lost connection as IllegalStateException, and the declared
	 * XMPPException is passed on the same way.
	 */
	public void a(String text) {
		try {
			chat.sendMessage(text);
		} catch (XMPPException e) {
			throw new IllegalStateException(e);
		}
	}
}
