/*
 * Drives the finance, recharge, withdraw, score and lottery screens through Robolectric against
 * the in-process backend reached by AppHost.backend(). Each scenario seeds rows straight into
 * backend tables, launches screens with AppHost.launch, clicks views, and polls with
 * AppHost.waitFor until the screen or the backend rows reach the expected state. Screens the app
 * starts do not run on their own. Each started Intent is read and launched by hand, and pay-screen
 * results are handed back with receiveResult. The scenarios rely on find and insert returning the
 * backend's own row objects, so a put on a returned row changes what the app reads next.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.activity.common.UserLotteryLogActivity;
import com.telmevik.kuaims.activity.user.AccountLogDetailActivity;
import com.telmevik.kuaims.activity.user.UserFinanceActivity;
import com.telmevik.kuaims.activity.user.UserPrizeAddressActivity;
import com.telmevik.kuaims.activity.user.UserRechargeActivity;
import com.telmevik.kuaims.activity.user.UserScoreActivity;
import com.telmevik.kuaims.activity.user.UserWithdrawLogActivity;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.util.MD5;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Backend;

/** Finance, score and lottery: what the user does from the user center's money and score entries. */
@RunWith(AppRunner.class)
public class FinanceJobsTest {

	/**
	 * Runs after every scenario and puts both payment stubs back to their unpaid answers, so a
	 * scenario that switched Alipay to success does not carry that answer into the next one.
	 */
	@After
	public void unpaidAgain() {
		PayTask.setResultStatus("6001", "用户取消");
		PayActivity.setPayResult("cancel");
	}

	@Test
	public void myFinanceShowsBalanceLogFilterAndDetail() {
		JSONObject user = user("13800001301");
		// The stored balance has cents, but financeIntent passes intValue() as the money extra, so
		// 120.50 becomes the "120" checked below.
		user.put("accountBalance", new BigDecimal("120.50"));
		accountLog(user, "RECHARGE", "支付宝充值", "100.00");
		// Two entries with different actions. The CONSUME one is kept because the filter and the
		// detail checks further down are about it.
		JSONObject consume = accountLog(user, "CONSUME", "支付订单", "30.00");

		Activity finance = AppHost.launch(financeIntent(user));
		assertEquals("120", text(finance, R.id.tv_balance));
		ListView list = finance.findViewById(R.id.lv_accountlog);
		// rows() leaves out header and footer views, so 2 means both seeded entries arrived.
		assertTrue(AppHost.waitFor(() -> rows(list) == 2, 5000));

		finance.findViewById(R.id.ll_blance_sort).performClick();
		// Picks the outgoing entry in the sort popup. Of the two entries only the CONSUME one is
		// expected to remain.
		latestPopup().getContentView().findViewById(R.id.tv_king_output).performClick();
		assertTrue(AppHost.waitFor(() -> rows(list) == 1, 5000));

		// Adapter positions count header views, so position 1 is the first entry after a single
		// header. The click opens a detail popup rather than a screen, and the consume entry shows
		// its money with a minus sign.
		list.performItemClick(null, 1, 0);
		View detail = latestPopup().getContentView();
		assertEquals("支付", ((TextView) detail.findViewById(R.id.tv_category)).getText().toString());
		assertEquals("-30.00元", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());

		// The same entry is opened by its seqid on the dedicated detail screen, which loads it
		// from the backend.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AccountLogDetailActivity.class).putExtra("seqid", consume.getString("seqid"));
		Activity one = AppHost.launch(open);
		assertTrue(AppHost.waitFor(() -> "支付订单".equals(text(one, R.id.about)), 5000));
		assertEquals("-30.00元", text(one, R.id.money));
	}

	@Test
	public void rechargeUnpaidLeavesBalancePaidAddsItWithASystemNotice() {
		JSONObject user = user("13800001302");

		// UnionPay (the screen's default), which answers unpaid.
		Activity recharge = AppHost.launch(UserRechargeActivity.class);
		((EditText) recharge.findViewById(R.id.et_pay_money)).setText("50");
		recharge.findViewById(R.id.bt_confirm).performClick();
		// The confirm click starts the UnionPay pay screen. It is read as an Intent because
		// Robolectric does not run started activities by itself.
		Intent payScreen = AppHost.nextStarted(recharge, 5000);
		assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
		// The pay stub is built from that Intent, and its result code and Intent are handed back
		// to the recharge screen by hand; that is how the screen's onActivityResult sees the
		// unpaid answer.
		Activity pay = Robolectric.buildActivity(PayActivity.class, payScreen).create().get();
		shadowOf(recharge).receiveResult(payScreen, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals(recharge.getString(R.string.toast_return_cancel_pay), ShadowToast.getTextOfLatestToast());
		// balance() returns ZERO when the row has no balance field, so signum 0 holds for both a
		// missing balance and a zero balance.
		assertEquals(0, balance(user).signum());

		// Alipay, paid by the test's own call; Alipay then notifies the backend of the trade.
		PayTask.setResultStatus("9000", "支付成功");
		Activity again = AppHost.launch(UserRechargeActivity.class);
		// Switches the channel to Alipay. idle() lets the click's queued work finish before the
		// amount is typed.
		again.findViewById(R.id.ll_alipay).performClick();
		AppHost.idle();
		((EditText) again.findViewById(R.id.et_pay_money)).setText("80");
		again.findViewById(R.id.bt_confirm).performClick();
		// If the screen never finishes, why() supplies the latest toast and the backend calls as
		// the failure message.
		assertTrue(why(), AppHost.waitFor(again::isFinishing, 5000));
		assertEquals(again.getString(R.string.toast_return_success_pay), ShadowToast.getTextOfLatestToast());
		// Still zero after the app reports success: the app's own pay answer does not credit the
		// account, and only the notify posted below does.
		assertEquals(0, balance(user).signum());
		// Finds the trade the app opened for this user through the Alipay channel. get(0) throws
		// if none was recorded.
		JSONObject trade = AppHost.backend().where("payments", p -> p.getString("userid").equals(user.getString("userid")) && "alipay".equals(p.getString("channel"))).get(0);
		post("/app/pay_recharge_ali/recharge_callback", "out_trade_no=" + trade.getString("tradeno") + "&trade_status=TRADE_SUCCESS");
		// The expected value is 80.00, not 80, because BigDecimal.equals compares scale too, so it
		// must carry the two decimals the backend stores.
		assertEquals(new BigDecimal("80.00"), balance(user));
		assertEquals("80.00", AppHost.backend().find("accountlogs", "userid", user.get("userid")).getString("currvalue"));

		// the paid recharge is a system notice, and so is a certification review: the staff pass
		// the real-name record that the certification screen stored
		JSONObject auth = AppHost.backend().insert("auths", "authid", new JSONObject(true).fluentPut("kind", "person")
				.fluentPut("userid", user.get("userid")).fluentPut("name", "张三").fluentPut("status", 3));
		// The review is done on the backend side. The notices list then holds both this outcome
		// and the recharge.
		stubserver.Company.review(AppHost.backend(), auth.get("authid"), 1, null);

		Activity notices = AppHost.launch(com.telmevik.kuaims.activity.message.HotSysActivity.class);
		ListView list = notices.findViewById(R.id.listView);
		// Exactly two notices are expected: the review shows first, then the money change.
		assertTrue(AppHost.waitFor(() -> rows(list) == 2, 5000));
		// getView is called with the header count as offset, so these indexes pick the first and
		// second notice whatever headers the list carries.
		View review = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		View money = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals("您的实名认证已通过审核", ((TextView) review.findViewById(R.id.iv_name)).getText().toString());
		assertEquals("账户资金变动：支付宝充值 +80.00元", ((TextView) money.findViewById(R.id.iv_name)).getText().toString());
		// Each notice opens a different screen: the money notice opens the finance screen and the
		// review opens the certification screen.
		money.performClick();
		assertEquals(UserFinanceActivity.class.getName(), AppHost.nextStarted(notices, 2000).getComponent().getClassName());
		review.performClick();
		assertEquals(com.telmevik.kuaims.activity.user.CertMainActivity.class.getName(), AppHost.nextStarted(notices, 2000).getComponent().getClassName());
	}

	@Test
	public void withdrawToAlipayWithPayPasswordShowsInWithdrawLog() {
		// Starts with 300, so the 120 withdrawn below leaves 180.
		JSONObject user = payingUser("13800001303", "300");
		Activity finance = AppHost.launch(financeIntent(user));
		finance.findViewById(R.id.tv_withdraw).performClick();
		Activity way = AppHost.launch(AppHost.nextStarted(finance, 2000));
		// with no way picked, 确认 starts nothing
		way.findViewById(R.id.bt_confirm).performClick();
		AppHost.idle();
		// getNextStartedActivity returns null when nothing was started since the last read, and
		// the way screen stays open.
		assertNull(shadowOf(way).getNextStartedActivity());
		assertFalse(way.isFinishing());
		((RadioButton) way.findViewById(R.id.rb_Alipay)).setChecked(true);
		way.findViewById(R.id.bt_confirm).performClick();
		// Once the Alipay option is checked, confirm starts the Alipay withdraw form, which is
		// launched by hand.
		Activity ali = AppHost.launch(AppHost.nextStarted(way, 2000));

		((EditText) ali.findViewById(R.id.et_alipayaccount)).setText("zhang@example.com");
		((EditText) ali.findViewById(R.id.et_money)).setText("120");
		((EditText) ali.findViewById(R.id.et_paypassword)).setText("123456");
		ali.findViewById(R.id.bt_get_code).performClick();
		// The code is read from the backend's SMS record for the withdraw purpose on this mobile,
		// as the user would read it from the message.
		assertTrue(AppHost.waitFor(() -> AppHost.backend().smsCode("withdraw", "13800001303") != null, 5000));
		((EditText) ali.findViewById(R.id.et_code)).setText(AppHost.backend().smsCode("withdraw", "13800001303"));
		ali.findViewById(R.id.bt_confirm).performClick();
		Intent log = AppHost.nextStarted(ali, 5000);
		assertNotNull(why(), log);
		assertEquals(UserWithdrawLogActivity.class.getName(), log.getComponent().getClassName());
		// 300 - 120 = 180. The expected value has scale 0 because BigDecimal.equals also compares
		// scale.
		assertEquals(new BigDecimal("180"), balance(user));

		Activity withdraws = AppHost.launch(log);
		// The new withdraw shows as waiting for payout, together with its amount.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(withdraws).contains("等待打款"), 5000));
		assertTrue(AppHost.texts(withdraws).contains("120"));
	}

	@Test
	public void bankCardWithdrawWithWrongPayPasswordIsRefused() {
		JSONObject user = payingUser("13800001304", "200");
		// 654321 differs from the 123456 that payingUser stores, so the withdraw must be refused.
		Activity card = bankCardForm("13800001304", "654321");
		card.findViewById(R.id.bt_confirm).performClick();
		// String.valueOf turns the toast's CharSequence, or null, into a String, since
		// String.equals returns false for any other CharSequence type.
		assertTrue(why(), AppHost.waitFor(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		// The balance stays at 200 and no withdraw row exists for this user.
		assertEquals(new BigDecimal("200"), balance(user));
		assertTrue(AppHost.backend().where("withdraws", w -> w.getString("userid").equals(user.getString("userid"))).isEmpty());
	}

	@Test
	public void bankCardWithdrawStoresTheCardNumberWithoutSpaces() {
		JSONObject user = payingUser("13800001307", "200");
		Activity card = bankCardForm("13800001307", "123456");
		card.findViewById(R.id.bt_confirm).performClick();
		// The form finishes once the withdraw is accepted.
		assertTrue(why(), AppHost.waitFor(card::isFinishing, 5000));
		List<JSONObject> rows = AppHost.backend().where("withdraws", w -> w.getString("userid").equals(user.getString("userid")));
		assertEquals(1, rows.size());
		// The stored card number must equal the 19 digits typed, without any separators the field
		// may show.
		assertEquals("6222020200001234567", rows.get(0).getString("fCardno"));
	}

	@Test
	public void scoreTasksAndExchangingScoreForAPrize() {
		JSONObject user = payingUser("13800001305", "0");
		user.put("avatar", "a.png");
		// The row holds 90, yet the score screen must show 160 once its tasks load, and the
		// basic-profile task must read as done.
		user.put("score", 90);

		Activity score = AppHost.launch(UserScoreActivity.class);
		// The failure message appends the score currently shown, so a late load can be told apart
		// from a wrong total.
		assertTrue(why() + text(score, R.id.tv_score), AppHost.waitFor(() -> "160".equals(text(score, R.id.tv_score)), 5000));
		assertTrue(AppHost.texts(score).contains("完善基本资料"));
		assertTrue(AppHost.texts(score).contains(score.getString(R.string.score_task_done)));

		score.findViewById(R.id.iv_score).performClick();
		Activity shop = AppHost.launch(AppHost.nextStarted(score, 2000));
		ListView prizes = shop.findViewById(R.id.lv_score_exchange);
		assertTrue(AppHost.waitFor(() -> prizes.getAdapter() != null && prizes.getAdapter().getCount() > 1, 5000));
		// The prize at position 0 is exchanged. The dialog that follows takes the pay password
		// before the exchange is sent.
		prizes.getAdapter().getView(0, null, prizes).findViewById(R.id.v_exchange).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.editText)).setText("123456");
		ask.findViewById(R.id.bt_confirm).performClick();
		// 160 - 100 = 60, both on screen and in the user row.
		assertTrue(AppHost.waitFor(() -> "60".equals(text(shop, R.id.tv_score)), 5000));
		assertEquals(60, AppHost.backend().find("users", "userid", user.get("userid")).getIntValue("score"));

		shop.findViewById(R.id.iv_score).performClick();
		Activity log = AppHost.launch(AppHost.nextStarted(shop, 2000));
		// The score log shows the spend as -100 together with the prize text.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(log).contains("-100仕"), 5000));
		assertTrue(AppHost.texts(log).contains("兑换快马定制水杯"));
	}

	@Test
	public void lotteryLogClaimsAPrizeAndSendsAnAddressPrizeToTheAddressForm() {
		JSONObject user = user("13800001306");
		// Two wins: wintype 3 leads to the address form, while wintype 1 is claimed in place.
		JSONObject parcel = win(user, "快马双肩包", 3);
		JSONObject credit = win(user, "10元话费", 1);

		Activity wins = AppHost.launch(UserLotteryLogActivity.class);
		ListView list = wins.findViewById(R.id.lv_accountlog);
		assertTrue(AppHost.waitFor(() -> rows(list) == 2, 5000));
		ListAdapter adapter = list.getAdapter();
		// Adapter index 1 is the first row after the header, and the win inserted later is
		// expected there.
		View first = adapter.getView(1, null, list);
		assertEquals("10元话费", ((TextView) first.findViewById(R.id.tv_gategory)).getText().toString());
		first.findViewById(R.id.tv_select).performClick();
		TextView claim = first.findViewById(R.id.tv_select);
		// Claiming relabels the button and sets the row's status to 2. credit sees this because
		// insert returned the backend's own row.
		assertTrue(AppHost.waitFor(() -> "已领取".equals(claim.getText().toString()), 5000));
		assertEquals(2, credit.getIntValue("status"));

		adapter.getView(2, null, list).findViewById(R.id.tv_select).performClick();
		// The parcel prize does not claim in place. It starts the address form, carrying the win's
		// seqid.
		Intent form = shadowOf(wins).getNextStartedActivity();
		assertEquals(UserPrizeAddressActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(parcel.getIntValue("seqid"), form.getIntExtra("seqid", 0));
	}

	// ---------------------------------------------------------------- helpers

	/** The bank-card withdraw form of the paying user, filled for 150 with this pay password and the SMS code that came. */
	private static Activity bankCardForm(String mobile, String payPassword) {
		// The money extra is the 200 balance the form offers, while the amount typed is 150.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.telmevik.kuaims.activity.user.UserWithDrawUnionActivity.class)
				.putExtra("money", "200").putExtra("realName", "张三");
		Activity card = AppHost.launch(intent);
		((EditText) card.findViewById(R.id.et_unionpayaccount)).setText("6222020200001234567");
		((EditText) card.findViewById(R.id.et_money)).setText("150");
		((EditText) card.findViewById(R.id.et_paypassword)).setText(payPassword);
		card.findViewById(R.id.bt_get_code).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.backend().smsCode("withdraw", mobile) != null, 5000));
		// The get-code button turns unclickable once its countdown starts. This shows the screen
		// has handled the code request before the code is typed.
		assertTrue(AppHost.waitFor(() -> !card.findViewById(R.id.bt_get_code).isClickable(), 5000));
		((EditText) card.findViewById(R.id.et_code)).setText(AppHost.backend().smsCode("withdraw", mobile));
		return card;
	}

	private static JSONObject user(String mobile) {
		// signIn returns the user id, and the row is fetched so callers can put fields straight
		// into it.
		String userid = AppHost.signIn(mobile, "secret1");
		return AppHost.backend().find("users", "userid", userid);
	}

	/** A user who passed the real-name check and set the pay password 123456. */
	private static JSONObject payingUser(String mobile, String balance) {
		JSONObject user = user(mobile);
		user.put("accountBalance", new BigDecimal(balance));
		// The pay password is stored as MD5.MD5Encode of the plain text 123456. A form typed with
		// 654321 is refused against it.
		user.put("paypassword", MD5.MD5Encode("123456"));
		user.put("realname", "张三");
		user.put("authorized", 1);
		return user;
	}

	/** The finance screen as the user center opens it: with the user it loaded and the whole balance. */
	private static Intent financeIntent(JSONObject row) {
		// A JSON round trip copies the row, so removing the password fields below leaves the
		// backend's row untouched.
		JSONObject shown = JSON.parseObject(row.toJSONString());
		shown.remove("password");
		shown.remove("paypassword");
		KUser kuser = JSON.parseObject(shown.toJSONString(), KUser.class);
		// The screen gets the user object from the userInfo extra rather than loading it, and
		// money is the whole-unit part of the balance.
		return new Intent(RuntimeEnvironment.getApplication(), UserFinanceActivity.class)
				.putExtra("userInfo", kuser).putExtra("money", kuser.getAccountBalance().intValue() + "");
	}

	/** An account-log entry as the orders area writes one when an order is paid. */
	private static JSONObject accountLog(JSONObject user, String action, String content, String money) {
		// JSONObject(true) keeps fields in insertion order.
		JSONObject log = new JSONObject(true);
		log.put("userid", user.getIntValue("userid"));
		log.put("action", action);
		log.put("content", content);
		log.put("currvalue", money);
		// The day digit cycles from 1 to 9 with the table size. With 2 rows already stored, 2 % 9
		// + 1 = 3, so consecutive entries get distinct single-digit days.
		log.put("logdate", "2026-01-0" + (AppHost.backend().table("accountlogs").size() % 9 + 1) + " 10:00:00");
		// insert assigns the seqid key and returns the stored row, whose seqid the caller can
		// read.
		return AppHost.backend().insert("accountlogs", "seqid", log);
	}

	/** A win as the lucky wheel page stores one. */
	private static JSONObject win(JSONObject user, String content, int wintype) {
		JSONObject w = new JSONObject(true);
		w.put("userid", user.getIntValue("userid"));
		w.put("logdate", "2026-01-01 10:00:00");
		w.put("content", content);
		w.put("remark", "");
		// Every win starts at status 0. Claiming is expected to move it to 2.
		w.put("status", 0);
		w.put("wintype", wintype);
		return AppHost.backend().insert("lotterywins", "seqid", w);
	}

	private static BigDecimal balance(JSONObject user) {
		BigDecimal b = AppHost.backend().find("users", "userid", user.get("userid")).getBigDecimal("accountBalance");
		// A user never given a balance has no accountBalance field, and that counts as zero.
		return b == null ? BigDecimal.ZERO : b;
	}

	private static String why() {
		// Failure message for waits: the latest toast plus the calls the backend has seen.
		return "toast=" + ShadowToast.getTextOfLatestToast() + " calls=" + AppHost.backend().calls;
	}

	private static int rows(ListView list) {
		// Counts data rows only. Returns 0 before the screen has set an adapter.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static PopupWindow latestPopup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails at once when no popup was shown, rather than with a NullPointerException later on.
		assertNotNull(p);
		return p;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What the payment network sends the backend (its notify), outside the app. */
	private static void post(String path, String form) {
		try {
			Backend b = AppHost.backend();
			// Posts to the backend's base URL plus the path, as the payment network's notify does,
			// without going through the app.
			HttpURLConnection c = (HttpURLConnection) new URL(b.base() + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			// The notify must be answered with 200. The body is then read to complete the exchange
			// before balances are checked.
			assertEquals(200, c.getResponseCode());
			c.getInputStream().readAllBytes();
		} catch (java.io.IOException e) {
			// Any I/O failure fails the scenario as an AssertionError.
			throw new AssertionError(e);
		}
	}
}
