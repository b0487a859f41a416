/*
 * Walks the launch chain: each screen is printed, and whatever it starts within eight seconds is
 * launched next, until the main screen is reached or a screen starts nothing. On the main screen
 * each tab is clicked, given a pause, printed with its label, and any screen the tab opens is
 * named but not launched.
 */
package com.telmevik.kuaims;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import com.telmevik.kuaims.activity.LogoActivity;
import com.telmevik.kuaims.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start (mvn -q test -Dtest=StartApp): the backend stand-in runs, Robolectric plays
 * the device and launches the app as Android does, the application first, then the launcher
 * screen, following each screen the app starts by itself, and prints each screen it reaches
 * with the texts it shows.
 */
@RunWith(AppRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity screen = AppHost.launch(LogoActivity.class);
		while (!(screen instanceof MainActivity)) {
			print(screen);
			Intent next = AppHost.nextStarted(screen, 8000);
			// Nothing was started in time, so the run ends here, before the tabs, and still
			// passes.
			if (next == null) {
				return;
			}
			screen = AppHost.launch(next);
		}
		// The main screen: each of its four tabs as the user taps it.
		for (int tab : new int[]{R.id.htv_userlib, R.id.htv_smartlib, R.id.htv_message, R.id.htv_center}) {
			screen.findViewById(tab).performClick();
			// The condition never holds, so this is only a pause of up to 1500 ms for the tab to
			// fill.
			AppHost.waitFor(() -> false, 1500);
			System.out.println("-- tab " + ((TextView) screen.findViewById(tab)).getText());
			print(screen);
			Intent next = AppHost.nextStarted(screen, 500);
			if (next != null) {
				System.out.println("   (opens " + next.getComponent().getShortClassName() + ")");
			}
		}
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : AppHost.texts(screen)) {
			System.out.println("   " + text);
		}
	}
}
