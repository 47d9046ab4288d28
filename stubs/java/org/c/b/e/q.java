// Stands in for Smack 3.2.1's smackx.provider.MultipleAddressesProvider (obfuscated name org.c.b.e.q); hands everything on to it.
package org.c.b.e;

public class q extends org.jivesoftware.smackx.provider.MultipleAddressesProvider {
}
