// Stands in for Smack 3.2.1's packet.Packet: holds the Smack packet it hands on (messages come as h).
package org.c.a.c;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class m {

	public final Packet packet;

	public m(Packet packet) {
		this.packet = packet;
	}

	public static m of(Packet packet) {
		return packet instanceof Message ? new h((Message) packet) : new m(packet);
	}
}
