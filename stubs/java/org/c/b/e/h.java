// Stands in for Smack 3.2.1's smackx.provider.DataFormProvider (obfuscated name org.c.b.e.h); hands everything on to it.
package org.c.b.e;

public class h extends org.jivesoftware.smackx.provider.DataFormProvider {
}
