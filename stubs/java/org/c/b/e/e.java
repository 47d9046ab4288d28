// Stands in for Smack 3.2.1's smackx.provider.AdHocCommandDataProvider.MalformedActionError (obfuscated name org.c.b.e.e); hands everything on to it.
package org.c.b.e;

public class e extends org.jivesoftware.smackx.provider.AdHocCommandDataProvider.MalformedActionError {
}
