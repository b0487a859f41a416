package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telmevik.kuaims.activity.LogoActivity;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.WelcomeActivity;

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
		assertTrue(AppHost.backend().calls.contains("/api/v1/common/start"));

		Activity welcome = AppHost.launch(next);
		welcome.findViewById(R.id.tv_jump).performClick();
		assertEquals(MainActivity.class.getName(), AppHost.nextStarted(welcome, 2000).getComponent().getClassName());

		Activity again = AppHost.launch(LogoActivity.class);
		assertEquals(MainActivity.class.getName(), AppHost.nextStarted(again, 8000).getComponent().getClassName());
	}

	@Test
	public void signInShowsTheUserInTheUserCenter() {
		String userid = AppHost.signIn("13800000001", "secret1");
		assertTrue(AppHost.backend().find("users", "userid", userid) != null);
	}
}
