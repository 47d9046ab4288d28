// Stands in for Smack 3.2.1's provider.IQProvider; d.a(...) adapts it when it is registered.
package org.c.a.d;

import org.xmlpull.v1.XmlPullParser;

public interface a_2 {

	/** parseIQ(parser) */
	org.c.a.c.d a(XmlPullParser parser) throws Exception;
}
