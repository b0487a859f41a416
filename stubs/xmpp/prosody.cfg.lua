-- Configuration of the chat server for runs and tests: Debian's prosody on 127.0.0.1, the XMPP
-- server that KChat logs in to (kuaims.xmpp.host / kuaims.xmpp.domain). Accounts are created by the
-- backend stand-in (stubs/server) with prosodyctl when a user registers.
-- Start: prosody -D --config stubs/xmpp/prosody.cfg.lua (from the project's root).
run_as_root = true
pidfile = "/tmp/kuaims-xmpp/prosody.pid"
data_path = "/tmp/kuaims-xmpp"
certificates = "/tmp/kuaims-xmpp"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
modules_enabled = { "roster", "saslauth", "disco", "ping", "offline" }
log = { warn = "/tmp/kuaims-xmpp/prosody.log" }

VirtualHost "kuaims.local"
