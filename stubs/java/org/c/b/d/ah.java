// Stands in for Smack 3.2.1's smackx.packet.OfflineMessageInfo.Provider (obfuscated name org.c.b.d.ah); hands everything on to it.
package org.c.b.d;

public class ah extends org.jivesoftware.smackx.packet.OfflineMessageInfo.Provider {
}
