/*
 * Parses the query child of a user-search IQ for Smack, reading the pull parser one event at a
 * time. A reply with instructions goes to buildDataForm, which reads on through the same parser
 * and attaches a DataForm. A reply with result items is read by UserSearchIQ.parseItems. A
 * data-form child on its own gives a UserSearch that carries the parsed extension. All of these
 * share the one parser, so each helper leaves it wherever it stopped reading.
 */
package zalnevia.mobile.school.util;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.packet.DataForm;
import org.jivesoftware.smackx.search.UserSearch;
import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * Search IQ Provider
 * 
 */
public class UserSearchIQProvider implements IQProvider {

	/**
	 * Returns at once with the UserSearchIQ when instructions or an item appears. A jabber:x:data element
	 * yields a UserSearch form, and reading goes on to the end of the query.
	 */
	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		IQ iq = null;
		// Created up front so that both early returns, and the fallback at the end, hand back this
		// same object.
		UserSearchIQ searchIq = new UserSearchIQ();
		boolean done = false;
		while (done == false) {
			int eventType = parser.next();
			// The START_TAG test comes first, so getName and getNamespace are read only on a start
			// tag and never on text events.
			boolean checkInstructions = (eventType == XmlPullParser.START_TAG) && parser.getName().equals("instructions");
			boolean checkItem = (eventType == XmlPullParser.START_TAG) && parser.getName().equals("item");
			boolean checkX = (eventType == XmlPullParser.START_TAG)	&& parser.getNamespace().equals("jabber:x:data");
			if (checkInstructions) {
				// nextText leaves the parser on the closing instructions tag, and buildDataForm
				// continues reading from there.
				String instruction = parser.nextText();
				buildDataForm(searchIq, instruction, parser);
				iq = searchIq;
				return iq;
			}else if (checkItem) {
				searchIq.parseItems(parser);
				iq = searchIq;
				return iq;
			}else if (checkX) {
				// The loop keeps going after this branch, so a later instructions or item tag
				// still wins and returns searchIq in place of the UserSearch.
				UserSearch searchForm = new UserSearch();
				iq = searchForm;
				searchForm.addExtension(PacketParserUtils
						.parsePacketExtension(parser.getName(), parser.getNamespace(), parser));
			} else if ((eventType == XmlPullParser.END_TAG)	&& parser.getName().equals("query")) {
				done = true;
			}
		}
		// With no recognised child, an empty UserSearchIQ is returned.
		if(iq == null){
			iq = searchIq;
		}
		return iq;
	}

	/**
	 * Turns the plain search fields after the instructions into a text-single form (a jabber:x:data form in
	 * the query is taken as it is) and adds it to the IQ.
	 */
	private static void buildDataForm(UserSearchIQ search, String instructions, XmlPullParser parser)
			throws Exception {
		DataForm form = new DataForm(Form.TYPE_FORM);
		form.setTitle("User Search");
		form.addInstruction(instructions);
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			// Each plain start tag after the instructions becomes an empty text-single field
			// labelled with its element name, so first and email children give two fields.
			if (eventType == XmlPullParser.START_TAG && !"jabber:x:data".equals(parser.getNamespace())) {
				FormField field = new FormField(parser.getName());
				field.setLabel(parser.getName());
				field.setType(FormField.TYPE_TEXT_SINGLE);
				form.addField(field);
			} else if (eventType == XmlPullParser.START_TAG) {
				// parsePacketExtension reads the whole x element, and the loop ends without
				// reaching the query's end tag.
				search.addExtension(PacketParserUtils.parsePacketExtension(parser.getName(), parser.getNamespace(), parser));
				done = true;
			} else if (eventType == XmlPullParser.END_TAG && "query".equals(parser.getName())) {
				done = true;
			}
		}
		// The built form is added only when no parsed data form is already there, so a form sent
		// by the server takes the place of the plain fields.
		if (search.getExtension("x", "jabber:x:data") == null) {
			search.addExtension(form);
		}
	}

}
