// Stands in for Smack 3.2.1's provider.ProviderManager, handing registrations on to its instance.
package org.c.a.d;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

public class d {

	private final ProviderManager manager;

	private d(ProviderManager manager) {
		this.manager = manager;
	}

	/** getInstance() */
	public static d a() {
		return new d(ProviderManager.getInstance());
	}

	/** addIQProvider; an a_2 is wrapped as a Smack IQProvider */
	public void a(String element, String namespace, Object provider) {
		if (provider instanceof a_2) {
			final a_2 p = (a_2) provider;
			provider = new IQProvider() {
				public IQ parseIQ(XmlPullParser parser) throws Exception {
					return p.a(parser);
				}
			};
		}
		manager.addIQProvider(element, namespace, provider);
	}

	/** addExtensionProvider */
	public void b(String element, String namespace, Object provider) {
		manager.addExtensionProvider(element, namespace, provider);
	}
}
