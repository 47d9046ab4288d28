// Stands in for Smack 3.2.1's smackx.provider.RosterExchangeProvider (obfuscated name org.c.b.e.s); hands everything on to it.
package org.c.b.e;

public class s extends org.jivesoftware.smackx.provider.RosterExchangeProvider {
}
