// Stands in for Smack 3.2.1's smackx.PrivateDataManager.PrivateDataIQProvider (obfuscated name org.c.b.m); hands everything on to it.
package org.c.b;

public class m extends org.jivesoftware.smackx.PrivateDataManager.PrivateDataIQProvider {
}
