// Stands in for Smack 3.2.1's smack.provider.PrivacyProvider (obfuscated name org.c.a.d.c); hands everything on to it.
package org.c.a.d;

public class c extends org.jivesoftware.smack.provider.PrivacyProvider {
}
