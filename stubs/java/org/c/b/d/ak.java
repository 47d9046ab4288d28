// Stands in for Smack 3.2.1's smackx.packet.OfflineMessageRequest.Provider (obfuscated name org.c.b.d.ak); hands everything on to it.
package org.c.b.d;

public class ak extends org.jivesoftware.smackx.packet.OfflineMessageRequest.Provider {
}
