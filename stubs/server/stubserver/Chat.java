/*
 * Part of the backend stand-in (see Backend): chat accounts. Each registered user gets an account
 * of the same name on the local XMPP server (Debian's prosody, configured in stubs/xmpp), made with
 * prosodyctl, when that server's configuration is at hand.
 */
package stubserver;

import java.io.File;

class Chat {

	static final String DOMAIN = "kuaims.local";
	static final File CONFIG = new File("stubs/xmpp/prosody.cfg.lua");

	static void register(final Backend b) {
	}

	/** Creates (or resets) the chat account; false when no chat server is set up here. */
	static boolean addAccount(String user, String password) {
		if (!CONFIG.isFile() || password == null) {
			return false;
		}
		try {
			Process p = new ProcessBuilder("prosodyctl", "--config", CONFIG.getAbsolutePath(), "register", user, DOMAIN, password)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			return p.waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
