// Stands in for Smack 3.2.1's smackx.provider.DiscoverItemsProvider (obfuscated name org.c.b.e.l); hands everything on to it.
package org.c.b.e;

public class l extends org.jivesoftware.smackx.provider.DiscoverItemsProvider {
}
