// Stands in for Smack 3.2.1's smackx.provider.MUCAdminProvider (obfuscated name org.c.b.e.m); hands everything on to it.
package org.c.b.e;

public class m extends org.jivesoftware.smackx.provider.MUCAdminProvider {
}
