// Stands in for Smack 3.2.1's PacketListener; h.a(s, filter) adapts it.
package org.c.a;

public interface s {

	/** processPacket(packet) */
	void a(org.c.a.c.m packet);
}
