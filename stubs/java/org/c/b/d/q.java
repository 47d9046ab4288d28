// Stands in for Smack 3.2.1's smackx.packet.LastActivity.Provider (obfuscated name org.c.b.d.q); hands everything on to it.
package org.c.b.d;

public class q extends org.jivesoftware.smackx.packet.LastActivity.Provider {
}
