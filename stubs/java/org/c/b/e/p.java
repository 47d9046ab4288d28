// Stands in for Smack 3.2.1's smackx.provider.MessageEventProvider (obfuscated name org.c.b.e.p); hands everything on to it.
package org.c.b.e;

public class p extends org.jivesoftware.smackx.provider.MessageEventProvider {
}
