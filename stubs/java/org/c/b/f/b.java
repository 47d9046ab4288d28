// Stands in for Smack 3.2.1's search.UserSearch (the IQ and its search-form builder the provider c uses).
package org.c.b.f;

import java.io.IOException;

import org.c.a.c.d;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.packet.DataForm;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class b extends d {

	@Override
	public String d() {
		return "<query xmlns=\"jabber:iq:search\">" + getExtensionsXML() + "</query>";
	}

	/** addExtension */
	public void a(PacketExtension extension) {
		addExtension(extension);
	}

	/**
	 * buildDataForm: turns the plain search fields after the instructions into a text-single form
	 * (a jabber:x:data form in the query is taken as it is) and adds it to the IQ.
	 */
	static void b(a_2 search, String instructions, XmlPullParser parser)
			throws IOException, XmlPullParserException {
		DataForm form = new DataForm(Form.TYPE_FORM);
		form.setTitle("User Search");
		form.addInstruction(instructions);
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG && !"jabber:x:data".equals(parser.getNamespace())) {
				FormField field = new FormField(parser.getName());
				field.setLabel(parser.getName());
				field.setType(FormField.TYPE_TEXT_SINGLE);
				form.addField(field);
			} else if (eventType == XmlPullParser.START_TAG) {
				search.addExtension(org.c.a.g.n.a(parser.getName(), parser.getNamespace(), parser));
				done = true;
			} else if (eventType == XmlPullParser.END_TAG && "query".equals(parser.getName())) {
				done = true;
			}
		}
		if (search.getExtension("x", "jabber:x:data") == null) {
			search.addExtension(form);
		}
	}
}
