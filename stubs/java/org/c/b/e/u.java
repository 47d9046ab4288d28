// Stands in for Smack 3.2.1's smackx.provider.VCardProvider (obfuscated name org.c.b.e.u); hands everything on to it.
package org.c.b.e;

public class u extends org.jivesoftware.smackx.provider.VCardProvider {
}
