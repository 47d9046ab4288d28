// Stands in for Smack 3.2.1's ReportedData.Column.
package org.c.b;

public class q extends org.jivesoftware.smackx.ReportedData.Column {

	public q(String label, String variable, String type) {
		super(label, variable, type);
	}

	/** getVariable() */
	public String a() {
		return getVariable();
	}
}
