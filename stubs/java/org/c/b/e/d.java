// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider.BadSessionIDError (obfuscated name org.c.b.e.d); hands everything on to it.
package org.c.b.e;

public class d extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider.BadSessionIDError {
}
