package org.c.b.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.c.a.c.d;
import org.c.b.f_2;
import org.c.b.g;
import org.c.b.p;
import org.c.b.q;
import org.c.b.r;
import org.c.b.s;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Get Search DataForm
 */
class a_2 extends d {

	private p d;
	
	private f_2 a;

	/**
	 * Builds the IQ body: the search fields wrapped in a jabber:iq:search query element.
	 */
	@Override
	public String d() {
		String c = "<query xmlns=\"jabber:iq:search\">";
		c +=a();
		c=c+"</query>";
		return c;
	}
	
	/**
	 * Each field with a non-blank first value becomes <name>value</name>, the value escaped for XML. Blank or valueless
	 * fields are left out. The result is "" when no form is available.
	 */
	private String a() {
		StringBuilder s = new StringBuilder();
		String preFix = "";
		// The form is fetched lazily. A null result is fetched again on the next call.
		if(a==null){
			a = f_2.a(this);
		}
		if (a == null) {
			preFix = "";
		} else {
			Iterator<g> fields = a
					.a();
			g f = null;
			while (fields.hasNext()) {
				f = fields.next();
				String fieldName = f.g();
				String fieldVal = a(f);
				if (fieldVal.trim().length() > 0) {
					s.append("<").append(fieldName).append(">");
					s.append(org.jivesoftware.smack.util.StringUtils.escapeForXML(fieldVal));
					s.append("</").append(fieldName).append(">");
				}
			}
			preFix = s.toString();
		}
		return preFix;
	}
	
	/**
	 * Only the first value is sent. A field with no values yields "".
	 */
	private static String a(g field) {
		String s = "";

		Iterator<String> i = field.f();
		if (i.hasNext()) {
			s = (String) i.next();
		}

		return s;
	}

	/**
	 * Reads result items until the closing query tag. The jid check runs before next(), so it
	 * applies to the tag reached on the previous pass. A new item's list is created first and its
	 * jid goes into it. The first item arrives already positioned, so it fills the initial list.
	 */
	protected void a(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		p dataForm = new p();
		dataForm.a(new q("JID", "jid", "text-single"));
		List<r> rList = new ArrayList<r>();
		boolean done = false;
		while (done == false) {
			if (parser.getAttributeCount() > 0) {
				String jid = parser.getAttributeValue("", "jid");
				List<String> f = new ArrayList<String>();
				f.add(jid);
				r rowField = new r("jid", f);
				rList.add(rowField);
			}
			int eventType = parser.next();
			if ((eventType == XmlPullParser.START_TAG)
					&& parser.getName().equals("item")) {
				rList = new ArrayList<r>();
			} else if ((eventType == XmlPullParser.END_TAG)
					&& parser.getName().equals("item")) {
				s item = new s(rList);
				dataForm.a(item);
			}else if (eventType == XmlPullParser.START_TAG) {
				String c = parser.getName();
				String val = parser.nextText();
				List<String> f = new ArrayList<String>();
				f.add(val);
				r rowField = new r(c, f);
				rList.add(rowField);
				Iterator<q> fields = dataForm.a();
				boolean exist = false;
				while (fields.hasNext()) {
					q field = fields.next();
					if (field.a().equals(c)) {
						exist = true;
					}
				}
				if (!exist) {
					q field = new q(c, c, "text-single");
					dataForm.a(field);
				}
			}else if ((eventType == XmlPullParser.END_TAG)&&parser.getName().equals("query")) {
				done = true;
			}
		}
		this.d = dataForm;
	}
}
