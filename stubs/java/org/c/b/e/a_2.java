// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider (obfuscated name org.c.b.e.a_2); hands everything on to it.
package org.c.b.e;

public class a_2 extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider {
}
