// Stands in for Smack 3.2.1's smackx.packet.ChatStateExtension.Provider (obfuscated name org.c.b.d.e); hands everything on to it.
package org.c.b.d;

public class e extends org.jivesoftware.smackx.packet.ChatStateExtension.Provider {
}
