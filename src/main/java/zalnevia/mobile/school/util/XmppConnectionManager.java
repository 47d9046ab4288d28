package zalnevia.mobile.school.util;

public class XmppConnectionManager {
	
	/**
	 * Created lazily by getConnection and cleared by disconnect.
	 */
	private static org.c.a.h connection = null;
	
	public static void connect() {
		org.c.a.k connectionConfig = new org.c.a.k("openfire.school.example", 5222, "openfire.school.example");
		org.c.a.an.a(30*1000);
		connectionConfig.b(true);
		connectionConfig.c(false);
		// The field is assigned before k() runs, and cleared when k() fails, so the next
		// getConnection connects again.
		connection = new org.c.a.ao(connectionConfig);
        try {
            connection.k();
            registerProviders(org.c.a.d.d.a());
        }
        catch (org.c.a.ap xe) {
            connection = null;
            // The checked exception is rethrown unchecked, so getConnection declares no
            // exceptions.
            throw new IllegalStateException(xe);
        }
	}
	
	/**
	 * Each entry is keyed by element name plus namespace. The a and b calls are separate
	 * registries, so the same pair may appear in both.
	 */
	private static void registerProviders(org.c.a.d.d pm) {
		pm.a("query", "jabber:iq:private",
    			new org.c.b.m());
        // Looked up by name. If the class is missing, the trace is printed and the remaining
        // registrations still run.
        try {
            pm.a("query", "jabber:iq:time",  
            		Class.forName("org.c.b.d.at"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        pm.b("x", "jabber:x:roster", new org.c.b.e.s());
        pm.b("x", "jabber:x:event", new org.c.b.e.p());
        

        // One namespace with five element names, each given its own instance.
        pm.b("active","http://jabber.org/protocol/chatstates", new org.c.b.d.e());
        pm.b("composing","http://jabber.org/protocol/chatstates", new org.c.b.d.e());
        pm.b("paused","http://jabber.org/protocol/chatstates", new org.c.b.d.e());
        pm.b("inactive","http://jabber.org/protocol/chatstates", new org.c.b.d.e());
        pm.b("gone","http://jabber.org/protocol/chatstates", new org.c.b.d.e());


        pm.b("html","http://jabber.org/protocol/xhtml-im", new org.c.b.e.w());
        pm.b("x","jabber:x:conference", new org.c.b.j());
        pm.a("query", "http://jabber.org/protocol/disco#items", new org.c.b.e.l());
        pm.a("query", "http://jabber.org/protocol/disco#info", new org.c.b.e.k());

        pm.b("x","jabber:x:data", new org.c.b.e.h());
        pm.b("x", "http://jabber.org/protocol/muc#user", new org.c.b.e.o());
        pm.a("query","http://jabber.org/protocol/muc#admin", new org.c.b.e.m());
        pm.a("query","http://jabber.org/protocol/muc#owner", new org.c.b.e.n());


        pm.b("x","jabber:x:delay", new org.c.b.e.i());


        // A missing class here is ignored without logging.
        try {
            pm.a("query","jabber:iq:version",
                    Class.forName("org.c.b.d.be"));
        }
        catch (ClassNotFoundException e) {}

        pm.a("vCard","vcard-temp", new org.c.b.e.u());


        // The offline namespace is registered through both a and b.
        pm.a("offline","http://jabber.org/protocol/offline", new org.c.b.d.ak());
        pm.b("offline","http://jabber.org/protocol/offline", new org.c.b.d.ah());

        pm.a("query","jabber:iq:last", new org.c.b.d.q());
        pm.a("query", "jabber:iq:search", new org.c.b.f.c());
        pm.a("sharedgroup","http://www.jivesoftware.org/protocol/sharedgroup", new org.c.b.d.ao());

        pm.b("addresses","http://jabber.org/protocol/address", new org.c.b.e.q());

  
        pm.a("si","http://jabber.org/protocol/si", new org.c.b.e.t());
        

        pm.a("query","http://jabber.org/protocol/bytestreams", new org.c.b.a.b.b.a_2());
        


        pm.a("query","jabber:iq:privacy", new org.c.a.d.c());

        pm.a("command", "http://jabber.org/protocol/commands", new org.c.b.e.a_2());
        pm.b("malformed-action", "http://jabber.org/protocol/commands", new org.c.b.e.e());
        pm.b("bad-locale", "http://jabber.org/protocol/commands", new org.c.b.e.b());
        pm.b("bad-payload", "http://jabber.org/protocol/commands", new org.c.b.e.c());
        pm.b("bad-sessionid", "http://jabber.org/protocol/commands", new org.c.b.e.d());
        pm.b("session-expired", "http://jabber.org/protocol/commands", new org.c.b.e.f());
	}
	
	/**
	 * Connects on first use and returns the cached connection afterwards.
	 */
	public static org.c.a.h getConnection() {
		if (connection == null) {
			connect();
		}
		return connection;
	}
	
	public static void disconnect() {
		if(connection != null) {
			connection.o();
			// Cleared so the next getConnection builds a fresh connection.
			connection = null;
		}
	}
	
}
