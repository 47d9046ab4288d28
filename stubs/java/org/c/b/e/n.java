// Stands in for Smack 3.2.1's smackx.provider.MUCOwnerProvider (obfuscated name org.c.b.e.n); hands everything on to it.
package org.c.b.e;

public class n extends org.jivesoftware.smackx.provider.MUCOwnerProvider {
}
