/*
 * XMPP IQ for jabber:iq:search. It writes the search request from the packet's data form and
 * parses an item-list reply into a ReportedData table. getItemsToSearch turns each filled field
 * into a plain child element. parseItems builds one row per item, with a jid column plus a column
 * for every distinct child element name.
 */
package zalnevia.mobile.school.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.ReportedData;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Get Search DataForm
 */
class UserSearchIQ extends IQ {

	/**
	 * Set only by parseItems: the jid column first, then one column for each new element name it
	 * meets.
	 */
	private ReportedData data;
	
	/**
	 * Cached once found, so later serializations reuse it.
	 */
	private Form form;

	/**
	 * Builds the IQ body: the search fields wrapped in a jabber:iq:search query element.
	 */
	@Override
	public String getChildElementXML() {
		// Example: a form whose nick field holds Ann and whose other fields are empty gives <query
		// xmlns="jabber:iq:search"><nick>Ann</nick></query>.
		String c = "<query xmlns=\"jabber:iq:search\">";
		c +=getItemsToSearch();
		c=c+"</query>";
		return c;
	}
	
	/**
	 * Each field with a non-blank first value becomes <name>value</name>, the value escaped for XML. Blank or valueless
	 * fields are left out. The result is "" when no form is available.
	 */
	private String getItemsToSearch() {
		StringBuilder s = new StringBuilder();
		String preFix = "";
		// The form is fetched lazily. A null result is fetched again on the next call.
		if(form==null){
			// Form.getFormFrom reads the data-form extension attached to this packet.
			form = Form.getFormFrom(this);
		}
		if (form == null) {
			preFix = "";
		} else {
			Iterator<FormField> fields = form
					.getFields();
			FormField f = null;
			while (fields.hasNext()) {
				f = fields.next();
				String fieldName = f.getVariable();
				String fieldVal = getSingleValue(f);
				// Whitespace-only values count as blank, but a value that is sent is not trimmed.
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
	private static String getSingleValue(FormField field) {
		String s = "";

		Iterator<String> i = field.getValues();
		if (i.hasNext()) {
			s = i.next();
		}

		return s;
	}

	/**
	 * Reads result items until the closing query tag. The jid check runs before next(), so it
	 * applies to the tag reached on the previous pass. A new item's list is created first and its
	 * jid goes into it. The first item arrives already positioned, so it fills the initial list.
	 */
	protected void parseItems(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		ReportedData dataForm = new ReportedData();
		// The jid column is added up front; other columns appear as their elements are first met.
		dataForm.addColumn(new ReportedData.Column("JID", "jid", "text-single"));
		List<ReportedData.Field> rList = new ArrayList<ReportedData.Field>();
		boolean done = false;
		while (done == false) {
			// Only start tags report attributes; end tags and text give -1. So this fires only
			// where the parser stands on a start tag with attributes, normally an item.
			if (parser.getAttributeCount() > 0) {
				String jid = parser.getAttributeValue("", "jid");
				List<String> f = new ArrayList<String>();
				f.add(jid);
				ReportedData.Field rowField = new ReportedData.Field("jid", f);
				rList.add(rowField);
			}
			// Example: for <item jid="u1"><nick>A</nick></item></query>, the first pass stores jid
			// u1 and then sees nick, where nextText reads A. The next pass reaches the item end,
			// which stores the row [jid u1, nick A], and the one after reaches the query end.
			int eventType = parser.next();
			if ((eventType == XmlPullParser.START_TAG)
					&& parser.getName().equals("item")) {
				rList = new ArrayList<ReportedData.Field>();
			} else if ((eventType == XmlPullParser.END_TAG)
					&& parser.getName().equals("item")) {
				ReportedData.Row item = new ReportedData.Row(rList);
				dataForm.addRow(item);
			}else if (eventType == XmlPullParser.START_TAG) {
				String c = parser.getName();
				// nextText leaves the parser on this element's end tag, so the next pass does not
				// see its content again.
				String val = parser.nextText();
				List<String> f = new ArrayList<String>();
				f.add(val);
				ReportedData.Field rowField = new ReportedData.Field(c, f);
				rList.add(rowField);
				Iterator<ReportedData.Column> fields = dataForm.getColumns();
				boolean exist = false;
				// Scans every column, so a name already present, including jid, is not added
				// twice.
				while (fields.hasNext()) {
					ReportedData.Column field = fields.next();
					if (field.getVariable().equals(c)) {
						exist = true;
					}
				}
				if (!exist) {
					ReportedData.Column field = new ReportedData.Column(c, c, "text-single");
					dataForm.addColumn(field);
				}
			}else if ((eventType == XmlPullParser.END_TAG)&&parser.getName().equals("query")) {
				// Other end tags and text events fall through, and the loop just advances.
				done = true;
			}
		}
		this.data = dataForm;
	}
}
