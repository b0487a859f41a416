/*
 * The first test's order matters: the second logo launch goes straight to the main screen only
 * because the pass through the welcome pages just before it has marked the start as done. The
 * second test drives the main screen's tabs and waits for texts that the backend serves.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telmevik.kuaims.activity.LogoActivity;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.WelcomeActivity;
import com.telmevik.kuaims.activity.user.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start: a first run goes through the welcome pages, a later run straight to the main screen. */
@RunWith(AppRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsWelcomeThenLaterRunGoesToMain() {
		Activity logo = AppHost.launch(LogoActivity.class);
		Intent next = AppHost.nextStarted(logo, 8000);
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		// Before moving on, the logo screen must have asked the backend for the start data.
		assertTrue(AppHost.backend().calls.contains("/api/v1/common/start"));

		Activity welcome = AppHost.launch(next);
		welcome.findViewById(R.id.tv_jump).performClick();
		assertEquals(MainActivity.class.getName(), AppHost.nextStarted(welcome, 2000).getComponent().getClassName());

		Activity again = AppHost.launch(LogoActivity.class);
		assertEquals(MainActivity.class.getName(), AppHost.nextStarted(again, 8000).getComponent().getClassName());
	}

	@Test
	public void tabsShowWhatTheStandInHolds() {
		Activity main = AppHost.launch(MainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("家政保洁"), 5000));
		ListView home = main.findViewById(R.id.xlv_mainsource);
		// Moving the selection to the last row scrolls the list to its end, and only after that is
		// the later entry expected to show.
		home.setSelection(home.getCount() - 1);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("软件公司"), 5000));

		main.findViewById(R.id.htv_smartlib).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("入门攻略"), 5000));
		// This is checked right after the smart-lib content appears: the home list's entry must no
		// longer be among the screen's texts.
		assertFalse(AppHost.texts(main).contains("家政保洁"));

		// The messages tab asks a guest to register first and goes back to the home tab.
		main.findViewById(R.id.htv_message).performClick();
		assertEquals(UserRegisterActivity.class.getName(), AppHost.nextStarted(main, 2000).getComponent().getClassName());
		assertTrue(((RadioButton) main.findViewById(R.id.htv_userlib)).isChecked());
	}
}
