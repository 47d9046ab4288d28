// Stands in for Smack 3.2.1's smackx.packet.Time (obfuscated name org.c.b.d.at); hands everything on to it.
package org.c.b.d;

public class at extends org.jivesoftware.smackx.packet.Time {
}
