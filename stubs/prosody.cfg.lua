-- Config of Debian's prosody, standing in for the app's XMPP server (openfire.school.example).
pidfile   = "/tmp/prosody/prosody.pid"
data_path = "/tmp/prosody/data"
log = { info = "/tmp/prosody/prosody.log"; error = "/tmp/prosody/prosody.err" }
interfaces = { "127.0.0.1" }
c2s_ports  = { 5222 }
s2s_ports  = { }
admins = { }
certificates = "/tmp/prosody"
proxy65_ports = { 7778 }
-- admin_telnet: the console on 127.0.0.1:5582 that the REST stand-in asks for a user's presence
modules_enabled = {
  "roster"; "saslauth"; "legacyauth"; "disco"; "presence"; "message"; "iq";
  "private"; "vcard"; "admin_telnet"; "version"; "time"; "ping"; "offline"; "register"; "posix";
}
modules_disabled = { "tls"; "s2s"; "dialback"; "limits" }
authentication = "internal_plain"
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false
VirtualHost "openfire.school.example"
Component "proxy.openfire.school.example" "proxy65"
  proxy65_address = "127.0.0.1"
