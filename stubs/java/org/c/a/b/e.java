// Stands in for Smack 3.2.1's filter.MessageTypeFilter.
package org.c.a.b;

public class e extends org.jivesoftware.smack.filter.MessageTypeFilter {

	public e(org.c.a.c.l type) {
		super(type.type);
	}
}
