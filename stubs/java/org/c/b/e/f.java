// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider.SessionExpiredError (obfuscated name org.c.b.e.f); hands everything on to it.
package org.c.b.e;

public class f extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider.SessionExpiredError {
}
