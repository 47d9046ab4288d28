// Stands in for Smack 3.2.1's ReportedData.Row.
package org.c.b;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.ReportedData;

public class s extends ReportedData.Row {

	public s(List<r> fields) {
		super(new ArrayList<ReportedData.Field>(fields));
	}
}
