/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens.
 */
package stubserver;

class Profile {

	static void register(final Backend b) {
	}
}
