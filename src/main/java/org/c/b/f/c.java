package org.c.b.f;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.c.a.c.d;
import org.c.a.g.n;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Search IQ Provider
 * 
 */
public class c implements org.c.a.d.a_2 {

	/**
	 * Returns at once with the a_2 when instructions or an item appears. A jabber:x:data element
	 * yields a b form, and reading goes on to the end of the query.
	 */
	@Override
	public d a(XmlPullParser parser)
			 throws IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			XmlPullParserException {
		d iq = null;
		a_2 searchIq = new a_2();
		boolean done = false;
		while (done == false) {
			int eventType = parser.next();
			boolean checkInstructions = (eventType == XmlPullParser.START_TAG) && parser.getName().equals("instructions");
			boolean checkItem = (eventType == XmlPullParser.START_TAG) && parser.getName().equals("item");
			boolean checkX = (eventType == XmlPullParser.START_TAG)	&& parser.getNamespace().equals("jabber:x:data");
			if (checkInstructions) {
				String instruction = parser.nextText();
				b.b(searchIq, instruction, parser);
				iq = searchIq;
				return iq;
			}else if (checkItem) {
				searchIq.a(parser);
				iq = searchIq;
				return iq;
			}else if (checkX) {
				b searchForm = new b();
				iq = searchForm;
				searchForm.a(n
						.a(parser.getName(), parser.getNamespace(), parser));
			} else if ((eventType == XmlPullParser.END_TAG)	&& parser.getName().equals("query")) {
				done = true;
			}
		}
		// With no recognised child, an empty a_2 is returned.
		if(iq == null){
			iq = searchIq;
		}
		return iq;
	}

}
