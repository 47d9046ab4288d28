// Stands in for Smack 3.2.1's Form; a() wraps getFields() as g.
package org.c.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.packet.DataForm;

public class f_2 extends Form {

	public f_2(DataForm dataForm) {
		super(dataForm);
	}

	/** getFormFrom(packet): the packet's jabber:x:data form, or null */
	public static f_2 a(Packet packet) {
		Object ext = packet.getExtension("x", "jabber:x:data");
		return ext instanceof DataForm ? new f_2((DataForm) ext) : null;
	}

	/** getFields() */
	public Iterator<g> a() {
		List<g> fields = new ArrayList<g>();
		for (Iterator<FormField> i = getFields(); i.hasNext();) {
			fields.add(new g(i.next()));
		}
		return fields.iterator();
	}
}
