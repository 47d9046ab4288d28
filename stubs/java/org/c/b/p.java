// Stands in for Smack 3.2.1's ReportedData: subclasses it with the obfuscated names.
package org.c.b;

import java.util.Iterator;

import org.jivesoftware.smackx.ReportedData;

public class p extends ReportedData {

	/** addColumn */
	public void a(q column) {
		addColumn(column);
	}

	/** addRow */
	public void a(s row) {
		addRow(row);
	}

	/** getColumns(); every column was added through a(q) */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Iterator<q> a() {
		return (Iterator) getColumns();
	}
}
