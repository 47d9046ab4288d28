// Stands in for Smack 3.2.1's smackx.provider.XHTMLExtensionProvider (obfuscated name org.c.b.e.w); hands everything on to it.
package org.c.b.e;

public class w extends org.jivesoftware.smackx.provider.XHTMLExtensionProvider {
}
