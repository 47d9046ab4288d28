// Stands in for Smack 3.2.1's Chat (package-private constructor there), handing on to it.
package org.c.a;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;

public class c_2 {

	private final Chat chat;

	c_2(Chat chat) {
		this.chat = chat;
	}

	/** sendMessage(text) */
	public void a(String text) throws ap {
		try {
			chat.sendMessage(text);
		} catch (XMPPException e) {
			throw new ap(e);
		}
	}
}
