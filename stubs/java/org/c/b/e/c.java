// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider.BadPayloadError (obfuscated name org.c.b.e.c); hands everything on to it.
package org.c.b.e;

public class c extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider.BadPayloadError {
}
