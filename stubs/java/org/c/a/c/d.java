// Stands in for Smack 3.2.1's packet.IQ: d() is the obfuscated getChildElementXML().
package org.c.a.c;

public abstract class d extends org.jivesoftware.smack.packet.IQ {

	public abstract String d();

	@Override
	public String getChildElementXML() {
		return d();
	}
}
