/*
 * Drives the app's bounty-task screens end to end under Robolectric and checks each outcome in the
 * records of the Backend that AppHost.backend() returns. A test signs a user in through
 * signInWithMoney, launches screens with AppHost, clicks views, dialogs and popups, then polls
 * AppHost.waitFor until a record changes. The JSONObjects from orders(), user() and find() are
 * read again after later clicks and are seen to change, so tests keep them and even write fields
 * on them to set up a state. The helpers build on each other: publish uses fillTaskForm and
 * addPicture, publishAndPay adds a balance payment, and doneTask marks that paid task done by a
 * taker.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.order.BountyBusinessDetailActivity;
import com.telmevik.kuaims.activity.order.BountyTaskActivity;
import com.telmevik.kuaims.activity.order.CommentShowActivity;
import com.telmevik.kuaims.activity.order.MyOrderDetailQueueActivity;
import com.telmevik.kuaims.activity.order.MyOrderDetailReceiveActivity;
import com.telmevik.kuaims.activity.order.MyOrderDetailReleaseActivity;
import com.telmevik.kuaims.activity.order.NewBountyTaskActivity;
import com.telmevik.kuaims.activity.order.NewBountyTaskBusinessActivity;
import com.telmevik.kuaims.activity.order.OrderDetailActivity;
import com.telmevik.kuaims.activity.order.OrderReceiveListActivity;
import com.telmevik.kuaims.activity.order.OrderReleaseListActivity;
import com.telmevik.kuaims.activity.order.SearchBountyBusinessActivity;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

import stubserver.Backend;

/** Bounty tasks and orders: publish, browse, take, queue, choose, pay, complete, comment, complain. */
@RunWith(AppRunner.class)
public class OrderJobsTest {

	@Test
	public void publishPersonTaskAndPayFromBalance() throws Exception {
		// The returned string is the user id that user(me) looks up, and it starts with 1000 on
		// the balance.
		String me = signInWithMoney("13900000001", 1000);
		// Counting orders before the publish lets the wait below spot the new record as the last
		// one in the list.
		int before = orders().size();
		NewBountyTaskActivity form = AppHost.launch(NewBountyTaskActivity.class);
		// the picture grid's add cell shows its picture
		android.view.ViewGroup grid = (android.view.ViewGroup) ((android.view.ViewGroup) form.findViewById(R.id.ll_imgs)).getChildAt(0);
		// Waits for the add cell of the picture grid to get its drawable before the form is
		// filled.
		assertTrue(AppHost.waitFor(() -> grid.getChildCount() > 0 && ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_img)).getDrawable() != null, 8000));
		fillTaskForm(form, "修理厨房水管", "600", "朝阳路12号", "水管漏水需要上门修理更换");
		form.findViewById(R.id.bt_confirm).performClick();
		// Publishing adds an unpaid record (status 0) and opens the pay-now-or-later hint, and
		// both must happen before payNowFromBalance can click that hint.
		assertTrue(AppHost.waitFor(() -> orders().size() > before && payHintShown(), 8000));
		JSONObject order = orders().get(orders().size() - 1);
		assertEquals(0, order.getIntValue("status"));
		assertEquals("修理厨房水管", order.getString("title"));
		String img = order.getString("img1");
		// The image URL's last path segment must be a key of the backend's stored files, which
		// shows that the picture upload reached it.
		assertTrue(img, b().files.containsKey(img.substring(img.lastIndexOf('/') + 1)));

		payNowFromBalance();
		// The order object was taken before paying and is polled directly, because the backend
		// updates that same object.
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 1, 8000));
		// The balance is 1000 minus the price of 600, which leaves 400.
		assertEquals(400, user(me).getIntValue("accountBalance"));
	}

	@Test
	public void aTaskWithADecimalPriceIsPaidFromTheBalance() throws Exception {
		String me = signInWithMoney("13900000131", 1000);
		int before = orders().size();
		NewBountyTaskActivity form = AppHost.launch(NewBountyTaskActivity.class);
		fillTaskForm(form, "组装卧室衣柜", "600.5", "朝阳路12号", "衣柜一个需要上门组装固定");
		form.findViewById(R.id.bt_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> orders().size() > before && payHintShown(), 8000));
		JSONObject order = orders().get(orders().size() - 1);
		payNowFromBalance();
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 1, 8000));
		// The price was typed as 600.5, yet both the stored price and the amount taken from 1000
		// (leaving 400) come to 600.
		assertEquals(600, order.getIntValue("price"));
		assertEquals(400, user(me).getIntValue("accountBalance"));
	}

	@Test
	public void takerQueuesPublisherChoosesTakerAgreesAndFinishesWithTheCode() throws Exception {
		// The publisher starts with exactly 800, the price, so paying empties the balance.
		JSONObject order = publishAndPay("13900000011", "粉刷客厅墙面", "800");
		String taker = signInWithMoney("13900000012", 0);
		Activity front = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
				.putExtra("orderId", order.getIntValue("orderid")));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(front).contains("粉刷客厅墙面"), 8000));
		front.findViewById(R.id.tv_apply_for).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// The queue array holds numeric user ids, so the taker's string id is boxed before the
		// contains check.
		assertTrue(AppHost.waitFor(() -> order.getJSONArray("queue").contains(Integer.valueOf(taker)), 8000));

		// Signing back in as the publisher leaves the balance alone, because signInWithMoney only
		// creates a user whose mobile is new.
		signInWithMoney("13900000011", 0);
		Activity mine = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailReleaseActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		ListView queue = mine.findViewById(R.id.lv_queue);
		assertTrue(AppHost.waitFor(() -> queue.getAdapter() != null && queue.getAdapter().getCount() == 1, 8000));
		// The row view is built straight from the adapter so that its confirm button can be
		// clicked without scrolling the list.
		View row = queue.getAdapter().getView(0, null, queue);
		row.findViewById(R.id.ll_confirm).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// After the publisher chooses a taker the order goes to status 6, and it only moves to
		// status 2 once the taker agrees below.
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 6, 8000));

		signInWithMoney("13900000012", 0);
		Activity queued = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailQueueActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")).putExtra("ordertakeby", Integer.parseInt(taker)));
		assertTrue(AppHost.waitFor(() -> queued.findViewById(R.id.bt_agree).getVisibility() == View.VISIBLE, 8000));
		queued.findViewById(R.id.bt_agree).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 2, 8000));

		Activity work = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailReceiveActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(work).contains("进行中"), 8000));
		work.findViewById(R.id.bt_complete).performClick();
		Dialog code = ShadowDialog.getLatestDialog();
		((EditText) code.findViewById(R.id.et_workcode)).setText(order.getString("sercetcode"));
		code.findViewById(R.id.tv_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(work).contains("已完成"), 8000));
		// Completion moves the full 800 price into the taker's balance, which started at 0.
		assertEquals(800, user(taker).getIntValue("accountBalance"));
	}

	@Test
	public void aWrongPayPasswordLeavesTheOrderUnpaid() throws Exception {
		String me = signInWithMoney("13900000021", 1000);
		JSONObject order = publish("搬运旧家具", "500");
		Activity mine = openReleased(order);
		mine.findViewById(R.id.bt_pay).performClick();
		popup().findViewById(R.id.ll_balancepay).performClick();
		Dialog pass = ShadowDialog.getLatestDialog();
		((EditText) pass.findViewById(R.id.et_paypassword)).setText("000000");
		pass.findViewById(R.id.tv_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertEquals(0, order.getIntValue("status"));
		// Neither the status nor the 1000 balance changes after the rejected password.
		assertEquals(1000, user(me).getIntValue("accountBalance"));
	}

	@Test
	public void alipayAnswersUnpaidSoTheOrderStaysUnpaid() throws Exception {
		signInWithMoney("13900000031", 0);
		JSONObject order = publish("打扫办公室", "500");
		Activity mine = openReleased(order);
		mine.findViewById(R.id.bt_pay).performClick();
		popup().findViewById(R.id.ll_alipay).performClick();
		assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
		// The payment record shows that the app asked the backend for an alipay payment before the
		// failure toast was shown.
		assertEquals("alipay", b().find("payments", "orderid", order.get("orderid")).getString("channel"));
		assertEquals(0, order.getIntValue("status"));
	}

	@Test
	public void aPaidTaskIsListedForAllAndInMyReleasedTasks() throws Exception {
		JSONObject order = publishAndPay("13900000041", "整理仓库货架", "700");
		Activity all = AppHost.launch(BountyTaskActivity.class);
		assertTrue(AppHost.waitFor(() -> listed(all, R.id.lv_task, "整理仓库货架"), 8000));
		Activity released = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), OrderReleaseListActivity.class)
				.putExtra("currIndex", 1));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(released).contains("整理仓库货架"), 8000));
	}

	@Test
	public void bothSidesCommentOnADoneTaskAndTheRatedOneReplies() throws Exception {
		JSONObject order = doneTask("13900000051", "13900000052");
		signInWithMoney("13900000052", 0);
		Activity work = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailReceiveActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(work).contains("已完成"), 8000));
		work.findViewById(R.id.bt_judgeof).performClick();
		// The comment screen is the activity that the judge button started, launched here by hand
		// from the recorded intent.
		Activity comment = AppHost.launch(AppHost.nextStarted(work, 2000));
		((EditText) comment.findViewById(R.id.et_content)).setText("雇主很爽快，沟通顺利");
		comment.findViewById(R.id.tv_confirm).performClick();
		// The taker's comment sets the order's ordertakeComment flag to 1.
		assertTrue(AppHost.waitFor(() -> order.getIntValue("ordertakeComment") == 1, 8000));

		signInWithMoney("13900000051", 0);
		Activity show = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CommentShowActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		ListView comments = show.findViewById(R.id.lv_evaluation);
		assertTrue(AppHost.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0, 8000));
		((EditText) show.findViewById(R.id.et_input)).setText("谢谢，欢迎再来");
		show.findViewById(R.id.bt_confirm).performClick();
		// Sending the reply closes the comment page, and the reply text is then stored on the
		// order's comment record.
		assertTrue(AppHost.waitFor(show::isFinishing, 8000));
		assertEquals("谢谢，欢迎再来", b().find("ordercomments", "orderid", order.get("orderid")).getString("reply"));
	}

	@Test
	public void theTakerComplainsInThreeStepsAndTheOrderIsFrozen() throws Exception {
		JSONObject order = doneTask("13900000061", "13900000062");
		// doneTask leaves status 3, and this puts the order back to 2, which the receive page
		// shows as 进行中.
		order.put("status", 2);
		signInWithMoney("13900000062", 0);
		Activity work = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailReceiveActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(work).contains("进行中"), 8000));
		work.findViewById(R.id.bt_appeal).performClick();
		Activity step = AppHost.launch(AppHost.nextStarted(work, 2000));
		// Each of the three continue taps starts the next complaint page, so after the loop step
		// is the fourth page, the one holding the form.
		for (int i = 0; i < 3; i++) {
			step.findViewById(R.id.bt_appeal_continue).performClick();
			step = AppHost.launch(AppHost.nextStarted(step, 2000));
		}
		((EditText) step.findViewById(R.id.et_order_id)).setText(order.getString("orderid"));
		((EditText) step.findViewById(R.id.et_true_name)).setText("张三");
		((EditText) step.findViewById(R.id.et_user_ID)).setText("11010519491231002X");
		((EditText) step.findViewById(R.id.et_user_phonenumber)).setText("13900000062");
		StringBuilder text = new StringBuilder();
		// Each append adds 12 characters: after 9 appends the text holds 108, and a 10th brings it
		// to 120, the first length past 110.
		while (text.length() < 110) {
			text.append("雇主验收后拒绝确认完成，");
		}
		((EditText) step.findViewById(R.id.et_content)).setText(text);
		step.findViewById(R.id.tv_confirm).performClick();
		// A filed complaint moves the order to status 8, and the name typed in the form is kept as
		// the complaint's username.
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 8, 8000));
		assertEquals("张三", b().find("complaints", "orderid", order.get("orderid")).getString("username"));
	}

	@Test
	public void aBusinessPublishesATaskWithDistrictUnitTagAndPicturesAndPays() throws Exception {
		// User type 1 signs the publisher in as a company.
		String me = signInWithMoney("13900000071", 1000, 1);
		JSONObject order = publishBusinessTask("推广信用卡办理业务", "600");
		// The business form stores ordertype 3, together with the tag code, unit, district code
		// and expiry text chosen in publishBusinessTask.
		assertEquals(3, order.getIntValue("ordertype"));
		assertEquals("100101", order.getString("tagcode"));
		assertEquals("份", order.getString("unit"));
		assertEquals(110105, order.getIntValue("districtcode"));
		assertEquals("30天后到期", order.getString("expiredateDesc"));
		String img = order.getString("img1");
		assertTrue(img, b().files.containsKey(img.substring(img.lastIndexOf('/') + 1)));
		// Status 1 with a balance of 400 shows that the 600 price was paid in the hint, straight
		// after publishing.
		assertEquals(1, order.getIntValue("status"));
		assertEquals(400, user(me).getIntValue("accountBalance"));
	}

	@Test
	public void theTaskPageDoesNotTakeTheTitleTypedOnTheBusinessPage() throws Exception {
		signInWithMoney("13900000121", 1000, 1);
		int before = orders().size();
		Activity form = AppHost.launch(NewBountyTaskBusinessActivity.class);
		((EditText) form.findViewById(R.id.et_business_title)).setText("推广信用卡办理业务");
		// After the htv_strategy click the confirm still asks for a bounty title, so the title
		// typed into the business field is not carried over.
		form.findViewById(R.id.htv_strategy).performClick();
		AppHost.idle();
		form.findViewById(R.id.bt_confirm).performClick();
		AppHost.idle();
		assertEquals("请输入悬赏标题", ShadowToast.getTextOfLatestToast());
		// Because no record was added, the refusal happened before anything was sent.
		assertEquals(before, orders().size());
	}

	@Test
	public void businessTasksAreSearchedAndOneOpensWithItsTitle() throws Exception {
		signInWithMoney("13900000081", 800, 1);
		publishBusinessTask("推广宽带套餐办理", "800");
		// A second user of type 0 does the search, so the list is not limited to the searcher's
		// own tasks.
		signInWithMoney("13900000082", 0, 0);
		Activity search = AppHost.launch(SearchBountyBusinessActivity.class);
		ListView lv = search.findViewById(R.id.lv_search_service);
		assertTrue(AppHost.waitFor(() -> position(lv, "推广宽带套餐办理") >= 0, 8000));
		// Clicking the row view built by the adapter opens the business detail page for that task.
		lv.getAdapter().getView(position(lv, "推广宽带套餐办理"), null, lv).performClick();
		Activity detail = AppHost.launch(AppHost.nextStarted(search, 2000));
		assertTrue(detail instanceof BountyBusinessDetailActivity);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("推广宽带套餐办理"), 8000));
	}

	@Test
	public void businessTasksAreFilteredByPublisherAndSortedByPriceOrDeadline() throws Exception {
		// The company (type 1) and the shop (type 2) are only created in the backend and never
		// signed in; their tasks are inserted directly.
		JSONObject company = b().addUser("13900000111", MD5.MD5Encode("secret1")).fluentPut("userType", 1);
		JSONObject shop = b().addUser("13900000112", MD5.MD5Encode("secret1")).fluentPut("userType", 2);
		task(company, "公司任务甲", 900, "2030-01-03 10:00:00");
		task(company, "公司任务乙", 300, "2030-01-05 10:00:00");
		task(company, "公司任务丙", 600, "2030-01-01 10:00:00");
		task(shop, "商家任务", 100, "2030-01-02 10:00:00");
		Activity search = AppHost.launch(SearchBountyBusinessActivity.class);
		ListView lv = search.findViewById(R.id.lv_search_service);
		// Waiting for the shop's task means the unfiltered list has loaded, so the filter below
		// starts from a full list.
		assertTrue(AppHost.waitFor(() -> position(lv, "商家任务") >= 0, 8000));
		filter(search, R.id.rb_sortby_price);
		// Every one of the four titles contains 任务, so leaving out the shop's task shows the
		// company filter at work; by price the order is 300, 600, 900.
		assertTrue(AppHost.waitFor(() -> titles(lv, "任务").equals(List.of("公司任务乙", "公司任务丙", "公司任务甲")), 8000));
		filter(search, R.id.rb_sortby_expiredate);
		// By deadline 丙 has the earliest date, then 甲, then 乙.
		assertTrue(AppHost.waitFor(() -> titles(lv, "任务").equals(List.of("公司任务丙", "公司任务甲", "公司任务乙")), 8000));
	}

	@Test
	public void myReceivedOrdersListTheTaskITookAndOpenItsDetail() throws Exception {
		JSONObject order = doneTask("13900000091", "13900000092");
		// As in the complaint test, the done order is set back to status 2 so that the list and
		// the detail page show it in progress.
		order.put("status", 2);
		signInWithMoney("13900000092", 0);
		Activity list = AppHost.launch(OrderReceiveListActivity.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof com.telmevik.kuaims.mywidget.CustomProgressDialog);
		// The list page opens with a CustomProgressDialog, and the tab is clicked only after that
		// dialog hides.
		assertTrue(AppHost.waitFor(() -> !loading.isShowing(), 8000));
		list.findViewById(R.id.rb_order_receive).performClick();
		ListView lv = list.findViewById(R.id.lv_order_apply);
		assertTrue(AppHost.waitFor(() -> position(lv, "安装卧室窗帘") >= 0, 8000));
		// performItemClick takes the adapter position, and position() counts header rows, so the
		// two agree.
		lv.performItemClick(null, position(lv, "安装卧室窗帘"), 0);
		Activity work = AppHost.launch(AppHost.nextStarted(list, 2000));
		assertTrue(work instanceof MyOrderDetailReceiveActivity);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(work).contains("安装卧室窗帘") && AppHost.texts(work).contains("进行中"), 8000));
	}

	@Test
	public void unionPayAnswersUnpaidSoTheOrderStaysUnpaid() throws Exception {
		signInWithMoney("13900000101", 0);
		JSONObject order = publish("清洗空调滤网", "500");
		Activity mine = openReleased(order);
		mine.findViewById(R.id.bt_pay).performClick();
		popup().findViewById(R.id.ll_unionpay).performClick();
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda hand the intent it found back out, since a lambda
		// can only capture effectively final locals.
		assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(mine).getNextStartedActivity()) != null
				&& PayActivity.class.getName().equals(started[0].getComponent().getClassName()), 8000));
		Intent payScreen = started[0];
		// The UnionPay activity is created and its result code and intent are passed back to the
		// order page, which then toasts the cancel and keeps the page waiting for payment.
		Activity pay = Robolectric.buildActivity(PayActivity.class, payScreen).create().get();
		shadowOf(mine).receiveResult(payScreen, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.texts(mine).contains("等待雇主支付"));
		assertEquals("unionpay", b().find("payments", "orderid", order.get("orderid")).getString("channel"));
		assertEquals(0, order.getIntValue("status"));
	}

	// ---------------------------------------------------------------- helpers

	/** "pay now" in the pay hint, then the balance in the pay window, then the pay password. */
	private static void payNowFromBalance() {
		// tv_confirm in the pay hint means pay now, and idling lets the pay popup show before it
		// is read.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		AppHost.idle();
		popup().findViewById(R.id.ll_balancepay).performClick();
		Dialog pass = ShadowDialog.getLatestDialog();
		((EditText) pass.findViewById(R.id.et_paypassword)).setText("123456");
		pass.findViewById(R.id.tv_confirm).performClick();
	}

	/** The signed-in user publishes a task through the form and leaves it unpaid ("later" in the pay hint). */
	private static JSONObject publish(String title, String price) throws Exception {
		int before = orders().size();
		NewBountyTaskActivity form = AppHost.launch(NewBountyTaskActivity.class);
		fillTaskForm(form, title, price, "人民路8号", "详细要求：按时到场完成工作内容");
		form.findViewById(R.id.bt_confirm).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> orders().size() > before && payHintShown(), 8000));
		// The hint's back button means pay later, so the order stays at status 0.
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		AppHost.idle();
		return orders().get(orders().size() - 1);
	}

	/** Publishes a task and pays it from the balance on its detail page. */
	private static JSONObject publishAndPay(String mobile, String title, String price) throws Exception {
		// The money equals the price, parsed as a whole number, so prices here must be integers
		// and the balance ends at 0.
		signInWithMoney(mobile, Integer.parseInt(price));
		JSONObject order = publish(title, price);
		Activity mine = openReleased(order);
		mine.findViewById(R.id.bt_pay).performClick();
		popup().findViewById(R.id.ll_balancepay).performClick();
		Dialog pass = ShadowDialog.getLatestDialog();
		((EditText) pass.findViewById(R.id.et_paypassword)).setText("123456");
		pass.findViewById(R.id.tv_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 1, 8000));
		return order;
	}

	/** My released task's page, loaded, with the balance as the stand-in holds it. */
	private static Activity openReleased(JSONObject order) {
		Activity mine = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailReleaseActivity.class)
				.putExtra("order_id", order.getIntValue("orderid")));
		// Waiting for the title means the detail has loaded, and the idle lets the calls still
		// pending finish before the pay button is used.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(mine).contains(order.getString("title")), 8000));
		AppHost.idle();
		return mine;
	}

	/** A paid task of the first user that the second one has done (the taking is shown in its own test). */
	private static JSONObject doneTask(String publisher, String takerMobile) throws Exception {
		JSONObject order = publishAndPay(publisher, "安装卧室窗帘", "500");
		String taker = signInWithMoney(takerMobile, 0);
		// Writes the taker and status 3 straight onto the backend's order object instead of going
		// through the taking screens.
		order.put("ordertakeby", Integer.parseInt(taker));
		order.put("status", 3);
		return order;
	}

	/** The hint after publishing: pay now or later. */
	private static boolean payHintShown() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The hint is recognised as a showing dialog that has a tv_message view.
		return d != null && d.isShowing() && d.findViewById(R.id.tv_message) != null;
	}

	/** The signed-in user publishes a business task through the form (tag, unit, district, 30 days, a picture) and pays it from the balance in the pay hint. */
	private static JSONObject publishBusinessTask(String title, String price) throws Exception {
		int before = orders().size();
		Activity form = AppHost.launch(NewBountyTaskBusinessActivity.class);
		((EditText) form.findViewById(R.id.et_business_title)).setText(title);
		((EditText) form.findViewById(R.id.et_business_price)).setText(price);
		form.findViewById(R.id.tv_business_tag).performClick();
		// The tag screen is never run; its result is handed back to the form as a chosen TagsBean.
		Intent tags = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("selectTag", new TagsBean("100101", "海报设计")));
		form.findViewById(R.id.tv_business_unit).performClick();
		((com.telmevik.kuaims.mywidget.wheelview.WheelView) popup().findViewById(R.id.wv_unit)).setCurrentItem(1);
		popup().findViewById(R.id.btn_confirm).performClick();
		// Each later() waits past the form's 500 ms guard so that the next tap is not dropped.
		later();
		form.findViewById(R.id.tv_business_address).performClick();
		// The address popup is confirmed with whatever it shows by default.
		popup().findViewById(R.id.btn_confirm).performClick();
		later();
		form.findViewById(R.id.tv_business_expiredate).performClick();
		popup().findViewById(R.id.rb_second).performClick();
		form.findViewById(R.id.tv_business_content).performClick();
		Intent input = shadowOf(form).getNextStartedActivityForResult().intent;
		// Result code 100 with a "content" extra is the form that the content screen's answer
		// takes, the same as in fillTaskForm.
		shadowOf(form).receiveResult(input, 100, new Intent().putExtra("content", "推广办理五笔业务，完成后提供服务验证码"));
		AppHost.idle();
		addPicture(form, R.id.ll_business_imgs);
		form.findViewById(R.id.bt_business_confirm).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> orders().size() > before && payHintShown(), 8000));
		JSONObject order = orders().get(orders().size() - 1);
		payNowFromBalance();
		assertTrue(AppHost.waitFor(() -> order.getIntValue("status") == 1, 8000));
		return order;
	}

	/** A paid business task of the publisher, taking a queue, as the publish and the payment leave it. */
	private static void task(JSONObject publisher, String title, int price, String expiredate) {
		// JSONObject(true) keeps the keys in insertion order.
		JSONObject o = new JSONObject(true);
		o.put("userid", publisher.getIntValue("userid"));
		o.put("ordertype", 3);
		o.put("status", 1);
		o.put("title", title);
		o.put("price", price);
		o.put("sumprice", price);
		o.put("expiredate", expiredate);
		// insert is given orderid as the record's key field.
		b().insert("orders", "orderid", o);
	}

	/** The filter of the business task search: tasks of companies, in the order of the sort button. */
	private static void filter(Activity search, int sort) throws InterruptedException {
		// The wait comes first so that the tap that opens the filter lands after the guard of the
		// tap before it.
		later();
		search.findViewById(R.id.ll_select).performClick();
		AppHost.idle();
		popup().findViewById(R.id.rb_company).performClick();
		popup().findViewById(sort).performClick();
		popup().findViewById(R.id.btn_confirm).performClick();
	}

	/** The titles in a task list that hold the word, in list order. */
	private static List<String> titles(ListView lv, String word) {
		List<String> out = new java.util.ArrayList<>();
		// The loop checks for an adapter on every step, so a list not yet loaded gives an empty
		// result.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			// Rows that are not KOrder items, such as headers, are skipped.
			if (lv.getAdapter().getItem(i) instanceof com.telmevik.kuaims.entity.model.KOrder
					&& ((com.telmevik.kuaims.entity.model.KOrder) lv.getAdapter().getItem(i)).getTitle().contains(word)) {
				out.add(((com.telmevik.kuaims.entity.model.KOrder) lv.getAdapter().getItem(i)).getTitle());
			}
		}
		return out;
	}

	/** Past the forms' 500 ms guard against a second tap. */
	private static void later() throws InterruptedException {
		// Both the real clock and the main looper's clock move on by 600 ms, so a guard reading
		// either one sees more than 500 ms pass.
		Thread.sleep(600);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
	}

	/** The position (headers counted) of the task with that title in a list, or -1. */
	private static int position(ListView lv, String title) {
		// Gives -1 both when no adapter is set yet and when no title matches, so it can be polled
		// while the list loads.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			if (lv.getAdapter().getItem(i) instanceof com.telmevik.kuaims.entity.model.KOrder
					&& title.equals(((com.telmevik.kuaims.entity.model.KOrder) lv.getAdapter().getItem(i)).getTitle())) {
				return i;
			}
		}
		return -1;
	}

	private static boolean listed(Activity a, int list, String text) {
		return position(a.findViewById(list), text) >= 0;
	}

	private static Backend b() {
		return AppHost.backend();
	}

	private static List<JSONObject> orders() {
		// Gives every record in orders, in the backend's order, and tests treat the last one as
		// the newest.
		return b().where("orders", o -> true);
	}

	private static JSONObject user(String userid) {
		return b().find("users", "userid", userid);
	}

	/** A user with a pay password "123456" and money on the account, signed in. */
	private static String signInWithMoney(String mobile, int money) {
		return signInWithMoney(mobile, money, 0);
	}

	/** The same, of a user type (0 a person, 1 a company). */
	private static String signInWithMoney(String mobile, int money, int userType) {
		// An existing user keeps the balance, type and password it already has, and the money
		// argument is then ignored.
		if (b().find("users", "mobile", mobile) == null) {
			JSONObject u = b().addUser(mobile, MD5.MD5Encode("secret1"));
			u.put("paypassword", MD5.MD5Encode("123456"));
			u.put("accountBalance", money);
			u.put("userType", userType);
		}
		// Every user is made with the login password secret1, stored as its MD5.
		return AppHost.signIn(mobile, "secret1");
	}

	private static View popup() {
		// Takes the latest popup window the application has shown, so callers must have opened one
		// first.
		PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p.getContentView();
	}

	/** Types the task into the form: title, price, street, the detail text, 10 days and a picture. */
	private static void fillTaskForm(Activity form, String title, String price, String street, String content) throws Exception {
		((EditText) form.findViewById(R.id.et_title)).setText(title);
		((EditText) form.findViewById(R.id.et_price)).setText(price);
		((EditText) form.findViewById(R.id.et_street)).setText(street);
		form.findViewById(R.id.tv_content).performClick();
		// The content screen is not run; its answer goes straight back to the form through
		// receiveResult.
		Intent input = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(input, 100, new Intent().putExtra("content", content));
		AppHost.idle();
		form.findViewById(R.id.tv_expiredate).performClick();
		// Per the method comment, rb_first is the ten-day deadline.
		popup().findViewById(R.id.rb_first).performClick();
		AppHost.idle();
		addPicture(form, R.id.ll_imgs);
	}

	/** A picture as the crop screen hands it back (request 9, path under "img_path"); the grid uploads it. */
	private static void addPicture(Activity form, int grid) throws Exception {
		// A nanoTime suffix gives each picture its own file, so repeated calls in one test do not
		// overwrite one another.
		File png = new File(form.getCacheDir(), "task" + System.nanoTime() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		// The path travels through the img_path preference, which is why the result below carries
		// a null intent.
		SharedPreferencesUtil.changeConfig(form, "img_path", png.getPath());
		// onActivityResult is protected and so is reached by reflection, while the call still goes
		// to the form's own override of it.
		Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		int before = b().files.size();
		m.invoke(form, 9, Activity.RESULT_OK, null);
		com.telmevik.kuaims.mywidget.multigridview.MultiGridView view =
				(com.telmevik.kuaims.mywidget.multigridview.MultiGridView) ((android.view.ViewGroup) form.findViewById(grid)).getChildAt(0);
		// The upload counts as finished once the backend holds one more file and the grid no
		// longer reports itself busy.
		assertTrue(AppHost.waitFor(() -> b().files.size() > before && !view.getBusy(), 8000));
	}
}
