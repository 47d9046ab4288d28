// Stands in for Smack 3.2.1's FormField, handing the getters on to it.
package org.c.b;

import java.util.Iterator;

import org.jivesoftware.smackx.FormField;

public class g {

	private final FormField field;

	g(FormField field) {
		this.field = field;
	}

	/** getVariable() */
	public String g() {
		return field.getVariable();
	}

	/** getValues() */
	public Iterator<String> f() {
		return field.getValues();
	}
}
