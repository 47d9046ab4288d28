// Stands in for Smack 3.2.1's smackx.provider.MUCUserProvider (obfuscated name org.c.b.e.o); hands everything on to it.
package org.c.b.e;

public class o extends org.jivesoftware.smackx.provider.MUCUserProvider {
}
