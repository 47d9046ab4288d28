// Stands in for Smack 3.2.1's XMPPConnection: subclasses it and hands the obfuscated calls on.
package org.c.a;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;

public class ao extends XMPPConnection implements h {

	public ao(k config) {
		super(config);
	}

	@Override
	public void k() throws ap {
		try {
			connect();
		} catch (XMPPException e) {
			throw new ap(e);
		}
	}

	@Override
	public void o() {
		disconnect();
	}

	@Override
	public boolean h() {
		return isConnected();
	}

	@Override
	public void a(final n listener) {
		addConnectionListener(new ConnectionListener() {
			public void connectionClosed() {
				listener.a();
			}

			public void connectionClosedOnError(Exception e) {
				listener.a(e);
			}

			public void reconnectingIn(int seconds) {
			}

			public void reconnectionSuccessful() {
				listener.b();
			}

			public void reconnectionFailed(Exception e) {
			}
		});
	}

	@Override
	public void a(String user, String password) throws ap {
		try {
			login(user, password);
		} catch (XMPPException e) {
			throw new ap(e);
		}
	}

	@Override
	public void a(final s listener, org.c.a.b.e filter) {
		addPacketListener(new PacketListener() {
			public void processPacket(Packet packet) {
				listener.a(org.c.a.c.m.of(packet));
			}
		}, filter);
	}

	@Override
	public void a(org.c.a.c.m packet) {
		sendPacket(packet.packet);
	}

	@Override
	public f m() {
		return new f(getChatManager());
	}
}
