// Stands in for Smack 3.2.1's util.PacketParserUtils.
package org.c.a.g;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class n extends PacketParserUtils {

	/** parsePacketExtension(element, namespace, parser); other checked exceptions come as IOException */
	public static PacketExtension a(String element, String namespace, XmlPullParser parser)
			throws IOException, XmlPullParserException {
		try {
			return parsePacketExtension(element, namespace, parser);
		} catch (IOException | XmlPullParserException | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
