package com.telmevik.kuaims;

import android.app.Activity;
import android.content.Intent;

import com.telmevik.kuaims.activity.LogoActivity;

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
		AppHost.serveChat();
		Activity screen = AppHost.launch(LogoActivity.class);
		for (int i = 0; i < 4 && screen != null; i++) {
			print(screen);
			Intent next = AppHost.nextStarted(screen, 8000);
			screen = next == null ? null : AppHost.launch(next);
		}
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : AppHost.texts(screen)) {
			System.out.println("   " + text);
		}
	}
}
