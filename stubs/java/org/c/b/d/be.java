// Stands in for Smack 3.2.1's smackx.packet.Version (obfuscated name org.c.b.d.be); hands everything on to it.
package org.c.b.d;

public class be extends org.jivesoftware.smackx.packet.Version {
}
