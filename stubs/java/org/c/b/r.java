// Stands in for Smack 3.2.1's ReportedData.Field.
package org.c.b;

import java.util.List;

public class r extends org.jivesoftware.smackx.ReportedData.Field {

	public r(String variable, List<String> values) {
		super(variable, values);
	}
}
