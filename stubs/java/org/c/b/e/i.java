// Stands in for Smack 3.2.1's smackx.provider.DelayInformationProvider (obfuscated name org.c.b.e.i); hands everything on to it.
package org.c.b.e;

public class i extends org.jivesoftware.smackx.provider.DelayInformationProvider {
}
