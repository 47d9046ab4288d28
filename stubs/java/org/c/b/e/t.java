// Stands in for Smack 3.2.1's smackx.provider.StreamInitiationProvider (obfuscated name org.c.b.e.t); hands everything on to it.
package org.c.b.e;

public class t extends org.jivesoftware.smackx.provider.StreamInitiationProvider {
}
