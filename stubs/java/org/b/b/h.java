// Stands in for the FastDFS Java client's TrackerClient: here the "tracker" is the file server's HTTP upload endpoint.
package org.b.b;

import java.io.IOException;

public class h {

	/** host[:port] of the file server (ClientGlobal's tracker setting); the app's files are served from it. */
	private static volatile String trackerServer = "file.school.example";

	/** ClientGlobal-style configuration of the tracker address. */
	public static void a(String hostAndPort) {
		trackerServer = hostAndPort;
	}

	/** getConnection() */
	public j b() throws IOException {
		if (trackerServer == null || trackerServer.length() == 0) {
			throw new IOException("No tracker server configured");
		}
		return new j(trackerServer);
	}
}
