// Stands in for the FastDFS Java client's MyException (org.csource.common): the file server refused an upload.
package org.b.a;

public class b extends Exception {

	public b(String message) {
		super(message);
	}
}
