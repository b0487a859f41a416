/*
 * Runs the account screens end to end under Robolectric against the stub Backend that AppHost
 * provides. Each test fills fields with type, taps with click and polls with AppHost.waitFor for
 * results that arrive off the main thread. It then checks three places: the stub's user records
 * and issued SMS codes, the local user row through UserBeanService, and the login state through
 * UserStatus. Screen changes are read from the next started Intent and opened with AppHost.launch.
 * Every test uses its own mobile number, so records other tests leave in the shared stub do not
 * interfere.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.user.RecentLoginActivity;
import com.telmevik.kuaims.activity.user.UserChangeLoginActivity;
import com.telmevik.kuaims.activity.user.UserChangeMobileActivity;
import com.telmevik.kuaims.activity.user.UserChangePayActivity;
import com.telmevik.kuaims.activity.user.UserFindPasswordActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.user.UserRegisterActivity;
import com.telmevik.kuaims.activity.user.UserSettingActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.UserStatus;
import com.zenlador.kim.KChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Backend;

/** The account jobs: register, log in, recent logins, find password, passwords and mobile, settings, log out. */
@RunWith(AppRunner.class)
public class AccountJobsTest {

	/**
	 * Tests read and write this stub's records directly and count the request paths it has
	 * received.
	 */
	private final Backend backend = AppHost.backend();

	@Test
	public void registerWithSmsCodeCreatesTheUserAndLogsIn() {
		Activity reg = AppHost.launch(UserRegisterActivity.class);
		type(reg, R.id.et_mobile, "13800000011");
		type(reg, R.id.et_password, "secret1");
		click(reg, R.id.bt_get_code);
		// The stub keeps issued codes by purpose and mobile, so the test reads back the code the
		// app asked for.
		assertTrue(AppHost.waitFor(() -> backend.smsCode("register", "13800000011") != null, 5000));
		type(reg, R.id.et_code, backend.smsCode("register", "13800000011"));
		click(reg, R.id.bt_confirm);

		assertTrue(AppHost.waitFor(() -> UserStatus.getUserLoginStatus(reg), 10000));
		JSONObject user = backend.find("users", "mobile", "13800000011");
		// The server record holds the MD5 of the password, not the password itself.
		assertEquals(MD5.MD5Encode("secret1"), user.getString("password"));
		assertEquals(user.getString("userid"), UserStatus.getUserId(reg));
		assertTrue(reg.isFinishing());
	}

	@Test
	public void wrongSmsCodeIsRefusedAndNoUserIsMade() {
		Activity reg = AppHost.launch(UserRegisterActivity.class);
		type(reg, R.id.et_mobile, "13800000012");
		type(reg, R.id.et_password, "secret1");
		click(reg, R.id.bt_get_code);
		assertTrue(AppHost.waitFor(() -> backend.smsCode("register", "13800000012") != null, 5000));
		// Waiting until the get-code button turns unclickable makes sure the app has handled the
		// code request before the wrong code is confirmed.
		assertTrue(AppHost.waitFor(() -> !reg.findViewById(R.id.bt_get_code).isClickable(), 5000));
		// Picks a code that cannot match: 111111 if the stub issued 000000, otherwise 000000.
		type(reg, R.id.et_code, "000000".equals(backend.smsCode("register", "13800000012")) ? "111111" : "000000");
		click(reg, R.id.bt_confirm);

		// String.valueOf turns a missing toast into the text null, so the wait keeps polling
		// instead of throwing.
		assertTrue(AppHost.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		assertNull(backend.find("users", "mobile", "13800000012"));
		assertFalse(UserStatus.getUserLoginStatus(reg));
	}

	@Test
	public void loginStaysOnAndTheUserCenterShowsTheUser() throws Exception {
		String userid = AppHost.signIn("13800000021", "secret1");
		assertEquals("13800000021", UserBeanService.loadUser(userid).getMobile());
		// The user is renamed only in the stub, so seeing the new name proves the user center
		// fetched fresh data after the automatic login.
		backend.find("users", "userid", userid).put("username", "小林");

		// The app started again logs in by itself from the stored user row.
		int logins = count("/api/v1/user/userlogin");
		// The login count is taken before the launch, so the wait can detect the new request the
		// start makes.
		MainActivity main = AppHost.launch(MainActivity.class);
		assertTrue(AppHost.waitFor(() -> count("/api/v1/user/userlogin") > logins, 5000));
		((RadioButton) main.findViewById(R.id.htv_center)).setChecked(true);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("小林"), 5000));
		assertTrue(UserStatus.getUserLoginStatus(main));

		// the title bar stands at its height below the see-through status bar: 签到 signs in for the day, 设置 opens the settings
		assertEquals(Math.round(48 * main.getResources().getDisplayMetrics().density) + main.getResources().getDimensionPixelSize(main.getResources().getIdentifier("status_bar_height", "dimen", "android")), main.findViewById(R.id.rl_toolbar).getHeight());
		main.findViewById(R.id.iv_score).performClick();
		// Waits for a dialog that holds tv_score, not just any dialog.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_score) != null, 5000));
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_score)).getText().toString().startsWith("积分 +"));
		// The sign-in also raised the score in the stub record.
		assertTrue(backend.find("users", "userid", userid).getIntValue("score") > 0);
		main.findViewById(R.id.iv_setting).performClick();
		assertEquals(UserSettingActivity.class.getName(), AppHost.nextStarted(main, 2000).getComponent().getClassName());
	}

	@Test
	public void recentLoginsListTheDevices() {
		AppHost.signIn("13800000031", "secret1");
		Activity settings = AppHost.launch(UserSettingActivity.class);
		click(settings, R.id.ll_recentLogin);
		Intent next = AppHost.nextStarted(settings, 2000);
		assertEquals(RecentLoginActivity.class.getName(), next.getComponent().getClassName());

		// Launching from the started Intent keeps any extras the settings screen put on it.
		Activity recent = AppHost.launch(next);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(recent).contains("Android设备"), 5000));
		// One row, matching the single sign-in this test made for its user.
		assertEquals(1, ((ListView) recent.findViewById(R.id.lv_recentLog)).getCount());
	}

	@Test
	public void findPasswordWithSmsCodeSetsItAndLogsIn() {
		// Seeds the user straight into the stub, with an MD5 password, without going through
		// registration.
		backend.addUser("13800000041", MD5.MD5Encode("forgot1"));
		Activity login = AppHost.launch(UserLoginActivity.class);
		click(login, R.id.tv_forget);
		Activity find = AppHost.launch(AppHost.nextStarted(login, 2000));
		// The forget link on the login screen must open the find-password screen.
		assertTrue(find instanceof UserFindPasswordActivity);

		type(find, R.id.et_mobile, "13800000041");
		click(find, R.id.bt_get_code);
		assertTrue(AppHost.waitFor(() -> backend.smsCode("find_pwd", "13800000041") != null, 5000));
		type(find, R.id.et_password, "newpass1");
		type(find, R.id.et_password_again, "newpass1");
		type(find, R.id.et_code, backend.smsCode("find_pwd", "13800000041"));
		click(find, R.id.bt_confirm);

		// Allows up to 10 seconds for the reset and the login after it to start MainActivity.
		Intent next = AppHost.nextStarted(find, 10000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MD5.MD5Encode("newpass1"), backend.find("users", "mobile", "13800000041").getString("password"));
		assertTrue(UserStatus.getUserLoginStatus(find));
	}

	@Test
	public void changeLoginPasswordFromTheSettingsAndChatLogsInWithIt() throws Exception {
		String userid = AppHost.signIn("13800000051", "secret1");
		Activity change = openFromSettings(R.id.ll_changelogin, UserChangeLoginActivity.class);
		type(change, R.id.et_current, "secret1");
		type(change, R.id.et_new, "secret2");
		type(change, R.id.et_again, "secret2");
		click(change, R.id.tv_confirm);

		assertTrue(AppHost.waitFor(change::isFinishing, 5000));
		assertEquals(MD5.MD5Encode("secret2"), backend.find("users", "userid", userid).getString("password"));
		// The stub and the local user row both hold the MD5 of the new password.
		assertEquals(MD5.MD5Encode("secret2"), UserBeanService.loadUser(userid).getPassword());

		// logged out (which closes the chat), the user logs in with the new password, and so does the chat
		Activity settings = AppHost.launch(UserSettingActivity.class);
		click(settings, R.id.ll_quitlogin);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// Logging out must close the chat connection, and CheckRun turns false once it has.
		assertTrue(AppHost.waitFor(() -> !KChat.getInstance(settings).CheckRun(settings), 5000));
		AppHost.signIn("13800000051", "secret2");
		// CheckRun needs a connection and a completed XMPP login, so it turns true only if that
		// login succeeds with the new password.
		assertTrue(AppHost.waitFor(() -> KChat.getInstance(settings).CheckRun(settings), 10000));
	}

	@Test
	public void setPayPasswordWithSmsCode() throws Exception {
		String userid = AppHost.signIn("13800000061", "secret1");
		Activity pay = openFromSettings(R.id.ll_changepay, UserChangePayActivity.class);
		// The screen shows the signed-in user's mobile, which is where the code goes.
		assertEquals("13800000061", ((TextView) pay.findViewById(R.id.tv_mobile)).getText().toString());
		click(pay, R.id.bt_getcode);
		assertTrue(AppHost.waitFor(() -> backend.smsCode("mdy_paypwd", "13800000061") != null, 5000));
		type(pay, R.id.et_code, backend.smsCode("mdy_paypwd", "13800000061"));
		type(pay, R.id.et_paypassword, "654321");
		type(pay, R.id.et_again, "654321");
		click(pay, R.id.tv_confirm);

		assertTrue(AppHost.waitFor(pay::isFinishing, 5000));
		assertEquals(MD5.MD5Encode("654321"), backend.find("users", "userid", userid).getString("paypassword"));
		// The local row records that a pay password is now set.
		assertEquals(1, UserBeanService.loadUser(userid).getHassetpaypwd());
	}

	@Test
	public void certifiedUserChangesTheMobile() throws Exception {
		JSONObject user = backend.addUser("13800000071", MD5.MD5Encode("secret1"));
		// authorized 1 plus an idcard make this user certified; the test types the same card
		// number below.
		user.put("authorized", 1);
		user.put("idcard", "110101199003071234");
		String userid = AppHost.signIn("13800000071", "secret1");
		Activity change = openFromSettings(R.id.ll_changephone, UserChangeMobileActivity.class);
		type(change, R.id.et_icard, "110101199003071234");
		type(change, R.id.et_mobile, "13900000071");
		click(change, R.id.bt_getcode);
		// The code goes to the new mobile, not to the current one.
		assertTrue(AppHost.waitFor(() -> backend.smsCode("chg_mobile", "13900000071") != null, 5000));
		type(change, R.id.et_code, backend.smsCode("chg_mobile", "13900000071"));
		click(change, R.id.bt_confirm);

		assertTrue(AppHost.waitFor(change::isFinishing, 5000));
		// addUser returned the stub's live record, so the change shows on this same object.
		assertEquals("13900000071", user.getString("mobile"));
		assertEquals("13900000071", UserBeanService.loadUser(userid).getMobile());
	}

	@Test
	public void settingsSwitchShowsTheMobile() {
		String userid = AppHost.signIn("13800000081", "secret1");
		Activity settings = AppHost.launch(UserSettingActivity.class);
		// Turning the switch on sends at once, with no confirm dialog, unlike hiding it in the
		// test further down.
		click(settings, R.id.tg_show_phone);

		assertTrue(AppHost.waitFor(() -> UserStatus.getUserShowMobile(settings) == 1, 5000));
		assertEquals(1, backend.find("users", "userid", userid).getIntValue("showMobile"));
	}

	@Test
	public void settingsClearTheCache() throws Exception {
		File dir = new File(Constants.MSG_DIR, "imgs");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
			// 3072 zero bytes are exactly 3 KB, hence 3.00KB; no sign-in is needed for this
			// screen.
			out.write(new byte[3072]);
		}
		Activity settings = AppHost.launch(UserSettingActivity.class);
		TextView cache = (TextView) settings.findViewById(R.id.tv_cache);
		assertEquals("3.00KB", cache.getText().toString());

		click(settings, R.id.ll_deletecache);
		assertEquals("0.00KB", cache.getText().toString());
		// Clearing removes the message directory itself, not just its files.
		assertFalse(new File(Constants.MSG_DIR).exists());
	}

	@Test
	public void logOutShowsTheLoggedOutUserCenter() {
		AppHost.signIn("13800000091", "secret1");
		MainActivity main = AppHost.launch(MainActivity.class);
		Activity settings = AppHost.launch(UserSettingActivity.class);
		click(settings, R.id.ll_quitlogin);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming in the dialog logs out at once; the checks after it need no waiting.
		dialog.findViewById(R.id.btn_pos).performClick();

		assertFalse(UserStatus.getUserLoginStatus(settings));
		assertEquals(UserLoginActivity.class.getName(), AppHost.nextStarted(settings, 2000).getComponent().getClassName());
		assertTrue(settings.isFinishing());

		((RadioButton) main.findViewById(R.id.htv_center)).setChecked(true);
		// Once logged out, choosing the user center tab starts registration instead.
		assertEquals(UserRegisterActivity.class.getName(), AppHost.nextStarted(main, 2000).getComponent().getClassName());
	}

	// ---------------------------------------------------------------- rules the jobs rest on

	@Test
	public void wrongPasswordLeavesTheUserLoggedOut() {
		backend.addUser("13800000101", MD5.MD5Encode("secret1"));
		Activity login = AppHost.launch(UserLoginActivity.class);
		type(login, R.id.et_mobile, "13800000101");
		type(login, R.id.et_password, "secret9");
		click(login, R.id.bt_login);

		// The toast is the only sign of the refusal; the checks after it show nothing changed
		// locally.
		assertTrue(AppHost.waitFor(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		assertFalse(UserStatus.getUserLoginStatus(login));
		// No user id is stored when login fails.
		assertEquals("", UserStatus.getUserId(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void hidingTheMobileAsksFirstAndCancelSendsNothing() {
		backend.addUser("13800000111", MD5.MD5Encode("secret1")).put("showMobile", 1);
		String userid = AppHost.signIn("13800000111", "secret1");
		Activity settings = AppHost.launch(UserSettingActivity.class);
		// The baseline count of show-mobile requests, taken before the switch is touched.
		int sent = count("/api/v1/user/showmobile");

		click(settings, R.id.tg_show_phone);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		// Idling lets any posted work run, so the equal count proves that cancelling sent no
		// request.
		AppHost.idle();
		assertEquals(sent, count("/api/v1/user/showmobile"));

		click(settings, R.id.tg_show_phone);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// Confirming sends the change, after which the local flag reads 0.
		assertTrue(AppHost.waitFor(() -> UserStatus.getUserShowMobile(settings) == 0, 5000));
		assertEquals(0, backend.find("users", "userid", userid).getIntValue("showMobile"));
	}

	@Test
	public void uncertifiedUserCannotOpenTheMobileChange() {
		AppHost.signIn("13800000121", "secret1");
		Activity settings = AppHost.launch(UserSettingActivity.class);
		click(settings, R.id.ll_changephone);

		// The refusal comes before any request, so the toast is there right after the click with
		// no waiting.
		assertEquals("未认证不能修改，请先完成实名认证！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void wrongCurrentPasswordKeepsTheOldOne() {
		String userid = AppHost.signIn("13800000131", "secret1");
		Activity change = AppHost.launch(UserChangeLoginActivity.class);
		type(change, R.id.et_current, "secret7");
		type(change, R.id.et_new, "secret2");
		type(change, R.id.et_again, "secret2");
		click(change, R.id.tv_confirm);

		assertTrue(AppHost.waitFor(() -> "当前密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		// The screen stays open, and the stub still holds the old password.
		assertFalse(change.isFinishing());
		assertEquals(MD5.MD5Encode("secret1"), backend.find("users", "userid", userid).getString("password"));
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Taps a view and lets the main looper run: ButterKnife's click debouncer turns clicks back on
	 * by a posted runnable, which a test that ends right after a tap would leave unrun.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppHost.idle();
	}

	/**
	 * The view must be an EditText; setText fills it as typing would.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private int count(String path) {
		// Holds the list's lock while streaming it, so no entry is added mid-count. Only exact
		// path matches are counted.
		synchronized (backend.calls) {
			return (int) backend.calls.stream().filter(path::equals).count();
		}
	}

	/** Opens a row of the settings and the screen it starts. */
	private static Activity openFromSettings(int row, Class<? extends Activity> expected) {
		Activity settings = AppHost.launch(UserSettingActivity.class);
		settings.findViewById(row).performClick();
		Intent next = AppHost.nextStarted(settings, 2000);
		// Fails the test when the row opens a screen other than the expected one; otherwise that
		// screen is launched from the Intent and returned.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return AppHost.launch(next);
	}
}
