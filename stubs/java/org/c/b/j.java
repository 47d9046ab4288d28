// Stands in for Smack 3.2.1's smackx.GroupChatInvitation.Provider (obfuscated name org.c.b.j); hands everything on to it.
package org.c.b;

public class j extends org.jivesoftware.smackx.GroupChatInvitation.Provider {
}
