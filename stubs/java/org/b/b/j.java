// Stands in for the FastDFS Java client's TrackerServer: the address of the file server and the open HTTP connection.
package org.b.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class j {

	final String hostAndPort;
	private HttpURLConnection connection;

	j(String hostAndPort) {
		this.hostAndPort = hostAndPort;
	}

	HttpURLConnection open(String pathAndQuery) throws IOException {
		connection = (HttpURLConnection) new URL("http://" + hostAndPort + pathAndQuery).openConnection();
		return connection;
	}

	/** close() */
	public void c() throws IOException {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}
}
