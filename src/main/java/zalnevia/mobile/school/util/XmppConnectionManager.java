/*
 * Keeps one static Smack XMPP connection. getConnection connects lazily on first use, after
 * disconnect, or after a failed connect. connect builds a fresh configuration and connection and,
 * once the connection is up, registers the IQ and extension providers that parse incoming packets.
 * disconnect closes the connection and clears the field so the next getConnection starts over. A
 * failed connect surfaces as an unchecked IllegalStateException.
 */
package zalnevia.mobile.school.util;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;

public class XmppConnectionManager {
	
	private static Connection connection = null;
	
	public static void connect() {
		// Host, port and service name are fixed; 5222 is the standard XMPP client port.
		ConnectionConfiguration connectionConfig = new ConnectionConfiguration("openfire.school.example", 5222, "openfire.school.example");
		// The reply timeout is global to Smack, so 30 000 ms applies to every connection in the
		// process, and it is set again on each connect.
		SmackConfiguration.setPacketReplyTimeout(30*1000);
		// Lets Smack's reconnection support bring a dropped connection back without going through
		// this class.
		connectionConfig.setReconnectionAllowed(true);
		// With SASL disabled, login uses Smack's non-SASL authentication path.
		connectionConfig.setSASLAuthenticationEnabled(false);
		// The field is assigned before connect() runs, and cleared when it fails, so the next
		// getConnection connects again.
		connection = new XMPPConnection(connectionConfig);
        try {
            connection.connect();
            // Providers are registered only after connect succeeds, and again on every later
            // connect; ProviderManager is a process-wide singleton, so re-adding the same keys
            // replaces the earlier entries.
            registerProviders(ProviderManager.getInstance());
        }
        catch (XMPPException xe) {
            connection = null;
            // Wrapping makes the failure unchecked, so callers of getConnection declare nothing
            // but must catch IllegalStateException to survive a failed connect.
            throw new IllegalStateException(xe);
        }
	}
	
	/**
	 * Each entry is keyed by element name plus namespace. The IQ and extension providers are separate
	 * registries, so the same pair may appear in both.
	 */
	private static void registerProviders(ProviderManager pm) {
		// Private XML storage queries.
		pm.addIQProvider("query", "jabber:iq:private",
    			new PrivateDataManager.PrivateDataIQProvider());
        try {
            // Time is registered by class, loaded by name; if that fails, only a stack trace is
            // printed and the remaining providers are still registered.
            pm.addIQProvider("query", "jabber:iq:time",  
            		Class.forName("org.jivesoftware.smackx.packet.Time"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Roster exchange and message event extensions; both use the element x in different
        // namespaces.
        pm.addExtensionProvider("x", "jabber:x:roster", new RosterExchangeProvider());
        pm.addExtensionProvider("x", "jabber:x:event", new MessageEventProvider());
        

        // Each chat state is its own element in one namespace, so all five need separate entries.
        pm.addExtensionProvider("active","http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        pm.addExtensionProvider("composing","http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        pm.addExtensionProvider("paused","http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        pm.addExtensionProvider("inactive","http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        pm.addExtensionProvider("gone","http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());


        // XHTML message bodies and group chat invitations.
        pm.addExtensionProvider("html","http://jabber.org/protocol/xhtml-im", new XHTMLExtensionProvider());
        pm.addExtensionProvider("x","jabber:x:conference", new GroupChatInvitation.Provider());
        // Service discovery items and info queries.
        pm.addIQProvider("query", "http://jabber.org/protocol/disco#items", new DiscoverItemsProvider());
        pm.addIQProvider("query", "http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());

        // Data forms and the multi-user chat user extension, followed by the multi-user chat admin
        // and owner queries.
        pm.addExtensionProvider("x","jabber:x:data", new DataFormProvider());
        pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserProvider());
        pm.addIQProvider("query","http://jabber.org/protocol/muc#admin", new MUCAdminProvider());
        pm.addIQProvider("query","http://jabber.org/protocol/muc#owner", new MUCOwnerProvider());


        // Delayed-delivery timestamps on messages.
        pm.addExtensionProvider("x","jabber:x:delay", new DelayInformationProvider());


        try {
            // Version is also loaded by name; unlike Time, a ClassNotFoundException is swallowed
            // silently, and any other exception propagates out of connect.
            pm.addIQProvider("query","jabber:iq:version",
                    Class.forName("org.jivesoftware.smackx.packet.Version"));
        }
        catch (ClassNotFoundException e) {}

        // vCard profile queries.
        pm.addIQProvider("vCard","vcard-temp", new VCardProvider());


        // The offline namespace is registered both as an IQ and as an extension.
        pm.addIQProvider("offline","http://jabber.org/protocol/offline", new OfflineMessageRequest.Provider());
        pm.addExtensionProvider("offline","http://jabber.org/protocol/offline", new OfflineMessageInfo.Provider());

        // Last activity, user search and shared group queries.
        pm.addIQProvider("query","jabber:iq:last", new LastActivity.Provider());
        // UserSearchIQProvider is not imported, so it resolves from this package.
        pm.addIQProvider("query", "jabber:iq:search", new UserSearchIQProvider());
        pm.addIQProvider("sharedgroup","http://www.jivesoftware.org/protocol/sharedgroup", new SharedGroupsInfo.Provider());

        // Multiple-recipient addressing extension.
        pm.addExtensionProvider("addresses","http://jabber.org/protocol/address", new MultipleAddressesProvider());

  
        // Stream initiation and SOCKS5 bytestreams, which file transfer uses together.
        pm.addIQProvider("si","http://jabber.org/protocol/si", new StreamInitiationProvider());
        

        pm.addIQProvider("query","http://jabber.org/protocol/bytestreams", new BytestreamsProvider());
        


        // Privacy list queries.
        pm.addIQProvider("query","jabber:iq:privacy", new PrivacyProvider());

        // The command IQ and its five error extensions share one namespace; each error element
        // needs its own entry.
        pm.addIQProvider("command", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider());
        pm.addExtensionProvider("malformed-action", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider.MalformedActionError());
        pm.addExtensionProvider("bad-locale", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider.BadLocaleError());
        pm.addExtensionProvider("bad-payload", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider.BadPayloadError());
        pm.addExtensionProvider("bad-sessionid", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider.BadSessionIDError());
        pm.addExtensionProvider("session-expired", "http://jabber.org/protocol/commands", new AdHocCommandDataProvider.SessionExpiredError());
	}
	
	/**
	 * When the field is null this connects, so the first call, and the first after disconnect or a
	 * failed connect, blocks on the network and may throw IllegalStateException.
	 */
	public static Connection getConnection() {
		if (connection == null) {
			connect();
		}
		return connection;
	}
	
	public static void disconnect() {
		if(connection != null) {
			connection.disconnect();
			// Clearing the field after disconnect makes the next getConnection build a new
			// connection instead of returning this one.
			connection = null;
		}
	}
	
}
