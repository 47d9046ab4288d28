// Stands in for Smack 3.2.1's smackx.provider.DiscoverInfoProvider (obfuscated name org.c.b.e.k); hands everything on to it.
package org.c.b.e;

public class k extends org.jivesoftware.smackx.provider.DiscoverInfoProvider {
}
