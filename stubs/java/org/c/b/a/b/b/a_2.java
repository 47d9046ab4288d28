// Stands in for Smack 3.2.1's smackx.bytestreams.socks5.provider.BytestreamsProvider (obfuscated name org.c.b.a.b.b.a_2); hands everything on to it.
package org.c.b.a.b.b;

public class a_2 extends org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider {
}
