/*
 * Hosts the app under Robolectric for the tests. backend() starts the Backend once for each loaded
 * copy of this class and sets the system properties the app reads for its server and chat host.
 * freshDevice removes the app's database file, and serveChat hands the KIM service's binder to
 * every connection the app has bound. The other helpers drive screens: launch builds an activity
 * through setup, and signIn fills and clicks the login screen. idle and waitFor advance the main
 * looper one 16 ms frame at a time while polling a condition against the wall clock, and texts
 * reads what a screen shows.
 */
package com.telmevik.kuaims;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.im.KIM;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.UserStatus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Backend;

/**
 * Shared set-up of the tests and of the start: Robolectric plays the device. It starts the
 * backend stand-in, points the app at it (kuaims.server) and at the local chat server, gives the
 * app the data folder its code names, binds the chat service as the system does, and runs the main
 * looper until what the user waits for has happened.
 */
public final class AppHost {
	/**
	 * Static per classloader, so each Robolectric sandbox that loads its own AppHost starts its
	 * own Backend; it stays null until the first backend() call.
	 */
	private static Backend backend;

	private AppHost() {
	}

	/** Starts the stand-in once per test sandbox and sets the settings that point the app at it. */
	public static synchronized Backend backend() {
		if (backend == null) {
			try {
				// A checked start failure is rethrown unchecked, so callers such as freshDevice
				// need no throws clause; the field then stays null and the next call tries again.
				backend = Backend.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("kuaims.server", backend.base());
			System.setProperty("kuaims.xmpp.host", "127.0.0.1");
			System.setProperty("kuaims.xmpp.domain", "kuaims.local");
			// Creates the parent of the app's data folder on the host file system; freshDevice
			// deletes the database file inside it.
			new File("/data/data").mkdirs();
		}
		return backend;
	}

	/** A fresh device: no database copied yet from the assets. */
	public static void freshDevice() {
		// Ensures the Backend and the properties exist before AppRunner lets the application be
		// created.
		backend();
		// delete answers false when the file is absent, which is ignored, so a first test on a
		// clean folder goes on as well.
		new File("/data/data/com.telmevik.kuaims/kms8.db").delete();
	}

	/**
	 * Binds the chat service as the system does: the connection the application asked for at its
	 * start gets the service's binder, and so does every later bind.
	 */
	public static void serveChat() {
		Application app = RuntimeEnvironment.getApplication();
		try {
			// Robolectric answers a bind made before the service exists with no binder; the app's
			// connection may fail on that (its listeners outlive a test in this JVM).
			idle();
		} catch (RuntimeException noBinder) {
			System.out.println("bind before the service existed: " + noBinder);
		}
		Intent intent = new Intent(app, KIM.class);
		// create() runs the service's onCreate before onBind below asks it for its binder.
		KIM kim = Robolectric.buildService(KIM.class, intent).create().get();
		ComponentName name = new ComponentName(app, KIM.class);
		IBinder binder = kim.onBind(intent);
		shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
		// Connections bound before the registration above got no binder, so each is handed this
		// one directly.
		for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
			connection.onServiceConnected(name, binder);
		}
		// Runs what the connections posted on being connected.
		idle();
	}

	/**
	 * A registered user who logs in through the login screen, once that screen has its own login's answer (it closes then):
	 * an earlier login of the same user may still be on its way. Answers the user's id.
	 */
	public static String signIn(String mobile, String password) {
		// An account is created only when no user has this mobile, so a second signIn with the
		// same mobile logs the same user in again; the Backend keeps the MD5 of the password,
		// while the screen gets the plain one.
		if (backend().find("users", "mobile", mobile) == null) {
			backend().addUser(mobile, MD5.MD5Encode(password));
		}
		String userid = backend().find("users", "mobile", mobile).getString("userid");
		// The login screen is built fresh for each call, even if an earlier one is still open.
		Activity login = launch(UserLoginActivity.class);
		((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		// All three must hold within 10 s: the screen is closing, a login is stored, and the
		// stored id is this user's. The last condition keeps an earlier, still stored login of
		// another user from counting, as when ChatJobsTest signs a publisher in again after
		// another user.
		if (!waitFor(() -> login.isFinishing() && UserStatus.getUserLoginStatus(login) && userid.equals(UserStatus.getUserId(login)), 10000)) {
			throw new AssertionError("login failed: " + texts(login));
		}
		return userid;
	}

	/**
	 * Runs the main looper for one frame's time (16 ms), as on a device: a drawn frame releases
	 * what waits behind it (ButterKnife enables clicks again from such a posted task).
	 */
	public static void idle() {
		// idleFor advances the paused looper's clock by 16 ms and runs the tasks that fall due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
	}

	/** Runs the main looper until the condition holds, for at most ms milliseconds. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		// The deadline is wall-clock time, not looper time, so background threads such as network
		// replies get real time to answer.
		long end = System.currentTimeMillis() + ms;
		while (true) {
			// The looper runs before each check, so the condition sees its effects; even with ms 0
			// there is one idle and one check. A condition that never holds turns this into a
			// pause of about ms milliseconds spent in frames and 20 ms sleeps.
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a miss.
				return false;
			}
		}
	}

	/** The next screen the activity starts, waiting up to ms milliseconds for it. */
	public static Intent nextStarted(Activity activity, long ms) {
		// A one-slot array lets the lambda keep the intent it polled. getNextStartedActivity takes
		// it off the shadow's queue, so each started screen is answered once; the result is null
		// when none arrives in time.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, ms);
		return next[0];
	}

	/** Starts the screen an intent names, as the system does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) {
		try {
			// The intent must name a component, and T must match that class, since the cast is
			// unchecked.
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the activity through create, start and resume until it is visible; the
			// idle then runs what those steps posted.
			T activity = Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** The texts the screen shows, in layout order. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is invisible or gone is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Texts are trimmed and blank ones dropped, so a label of "  OK " is listed as "OK"
			// and an empty one not at all.
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
