// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider.BadLocaleError (obfuscated name org.c.b.e.b); hands everything on to it.
package org.c.b.e;

public class b extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider.BadLocaleError {
}
