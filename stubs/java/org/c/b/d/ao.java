// Stands in for Smack 3.2.1's smackx.packet.SharedGroupsInfo.Provider (obfuscated name org.c.b.d.ao); hands everything on to it.
package org.c.b.d;

public class ao extends org.jivesoftware.smackx.packet.SharedGroupsInfo.Provider {
}
