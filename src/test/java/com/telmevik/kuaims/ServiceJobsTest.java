/*
 * Robolectric tests that drive the cloud-service screens through their views, then check the rows
 * held by the backend that AppHost.backend() returns. The areas covered are publishing and editing
 * in three steps, one's own service list, detail and comments, searches and lists, articles, the
 * voucher and cooperation orders. Each test signs in, seeds rows through helpers such as service,
 * launches screens, and polls with AppHost.waitFor because the screens load through background
 * requests. The tests hold the same JSONObject rows the backend updates, so status or title
 * changes can be read straight off them. The helpers at the end play the system's part: answering
 * screens started for a result, clicking popups and dialogs, returning a cropped picture, and
 * moving to the screen a finished one started.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.order.NewCloudServiceActivity;
import com.telmevik.kuaims.activity.order.NewCloudServiceSecondActivity;
import com.telmevik.kuaims.activity.order.NewCloudServiceThirdActivity;
import com.telmevik.kuaims.activity.order.OrderReceiveListActivity;
import com.telmevik.kuaims.activity.order.SearchServiceActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.order.ServiceVoucherActivity;
import com.telmevik.kuaims.activity.order.ServieCooperateActivity;
import com.telmevik.kuaims.activity.order.ServiceListActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.SmartLibSortActivity;
import com.telmevik.kuaims.activity.user.MyServiceListActivity;
import com.telmevik.kuaims.entity.bean_task_lib.ServiceVoucher;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.Backend;

/** Cloud services: publish, my services, detail, lists, search, voucher, cooperation. */
@RunWith(AppRunner.class)
public class ServiceJobsTest {

	@Test
	public void publishInThreeStepsStoresTheServiceAndClearsTheDraft() throws Exception {
		// signIn returns the user id, which later rows are matched against.
		String me = AppHost.signIn("13910000001", "pw0001");
		ActivityController<NewCloudServiceActivity> c1 = open(new Intent(app(), NewCloudServiceActivity.class));
		Activity first = c1.get();
		type(first, R.id.et_title, "上门修电脑");
		first.findViewById(R.id.tv_tag).performClick();
		// The tag click starts a picker; answer feeds it a TagsBean with tag id 1201, as the
		// picker would.
		answer(first, Activity.RESULT_OK, new Intent().putExtra("selectTag", new TagsBean("1201", "电脑维修")));
		pickDistrict(first, R.id.tv_useraddress);
		type(first, R.id.et_useraddress_detail, "光谷大道1号");
		pickDistrict(first, R.id.tv_service_range);
		type(first, R.id.et_price, "80");
		first.findViewById(R.id.tv_service_totalby).performClick();
		// The fee text screen answers with result code 100 rather than RESULT_OK, and the screen
		// under test accepts that code.
		answer(first, 100, new Intent().putExtra("content", "服务费用：80元"));
		type(first, R.id.et_duration, "2小时");
		first.findViewById(R.id.bt_confirm).performClick();
		// next requires the first screen to have started another, destroys the first, and opens
		// the one it started.
		ActivityController<Activity> c2 = next(c1);
		Activity second = c2.get();
		assertTrue(second instanceof NewCloudServiceSecondActivity);
		type(second, R.id.et_service_process, "检测故障，更换配件，清理系统");
		type(second, R.id.et_service_schedule, "周末全天");
		addPicture(second);
		second.findViewById(R.id.bt_next_step).performClick();
		ActivityController<Activity> c3 = next(c2);
		Activity third = c3.get();
		assertTrue(third instanceof NewCloudServiceThirdActivity);
		// The file count is taken before the third screen's picture, so the wait below only passes
		// once that new upload lands.
		int files = AppHost.backend().files.size();
		pickPicture(third);
		// Back pressed while the picture is still uploading must keep the screen open and show the
		// waiting-for-upload toast.
		third.onBackPressed();
		assertFalse(third.isFinishing());
		assertEquals(third.getString(R.string.toast_check_waiting_for_upload), ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.waitFor(() -> AppHost.backend().files.size() > files, 10000));
		third.findViewById(R.id.bt_edit).performClick();
		answer(third, Activity.RESULT_OK, new Intent().putExtra("result", "十年维修经验，包修三个月"));
		third.findViewById(R.id.bt_confirm).performClick();
		// The latest toast becomes the failure message, showing why the screen did not finish.
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> third.isFinishing(), 10000));
		JSONObject row = AppHost.backend().find("services", "userid", me);
		assertEquals("上门修电脑", row.getString("title"));
		assertEquals("1201", row.getJSONObject("tagcode").getString("tagid"));
		assertEquals("十年维修经验，包修三个月", row.getString("content"));
		// img1 must end with the key of one of the uploaded files, which ties the stored service
		// to the picture sent earlier.
		assertTrue(row.getString("img1"), AppHost.backend().files.keySet().stream().anyMatch(k -> row.getString("img1").endsWith(k)));
		c3.pause().stop().destroy();
		Activity again = open(new Intent(app(), NewCloudServiceActivity.class)).get();
		// A fresh first screen with an empty title shows that the draft was cleared after
		// publishing.
		assertEquals("", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
	}

	@Test
	public void publishStopsOnAShortTitle() {
		AppHost.signIn("13910000002", "pw0002");
		Activity first = AppHost.launch(NewCloudServiceActivity.class);
		type(first, R.id.et_title, "修");
		first.findViewById(R.id.bt_confirm).performClick();
		// A one-character title is rejected, since titles under three characters fail.
		assertEquals(first.getString(R.string.toast_check_new_service_title_less_than_three), ShadowToast.getTextOfLatestToast());
		// Nothing was started, so the flow stopped on the first screen.
		assertNull(shadowOf(first).getNextStartedActivity());
	}

	@Test
	public void myServicesListShowsMineAndTakesOneDown() {
		String me = AppHost.signIn("13910000003", "pw0003");
		JSONObject row = service(me, "家电清洗", 120);
		Activity list = AppHost.launch(MyServiceListActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("家电清洗"), 8000));
		ListView lv = list.findViewById(R.id.lv_services);
		// getView builds a fresh row for item 0, and its take-down button acts on that item.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_on_service).performClick();
		clickDialogButton("确定");
		// Status 1 is what taking the service down writes into the held row.
		assertTrue(AppHost.waitFor(() -> row.getIntValue("status") == 1, 8000));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("已下架服务"), 8000));
	}

	@Test
	public void editInThreeStepsChangesMyService() {
		String me = AppHost.signIn("13910000010", "pw0010");
		JSONObject row = service(me, "家电清洗", 120);
		// These fields are set on the held row so that the edit screen's prefill has every field
		// it needs.
		row.put("flow", "服务费用：120元");
		row.put("duration", "3小时");
		row.put("standard", "拆洗内机，清洗滤网，消毒除味");
		row.put("worktime", "工作日晚上");
		row.put("img1", "https://pic.service.example/a.png");
		Intent intent = new Intent(app(), com.telmevik.kuaims.activity.user.MyServiceEditActivity.class).putExtra("service_id", row.getIntValue("serviceid"));
		ActivityController<Activity> c1 = open(intent);
		Activity first = c1.get();
		// The test waits for the prefill to arrive before typing, so the typed title is not
		// overwritten by loading.
		assertTrue(AppHost.waitFor(() -> "家电清洗".equals(((EditText) first.findViewById(R.id.et_title)).getText().toString()), 8000));
		type(first, R.id.et_title, "空调深度清洗");
		type(first, R.id.et_useraddress_detail, "光谷大道2号");
		first.findViewById(R.id.bt_confirm).performClick();
		ActivityController<Activity> c2 = next(c1);
		// The second step is left unchanged.
		c2.get().findViewById(R.id.bt_next_step).performClick();
		ActivityController<Activity> c3 = next(c2);
		Activity third = c3.get();
		third.findViewById(R.id.bt_confirm).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> "空调深度清洗".equals(row.getString("title")), 8000));
		// The content is still the text the service helper wrote from the old title. Untouched
		// fields keep their values through the edit.
		assertEquals("家电清洗，十年经验，上门服务", row.getString("content"));
	}

	@Test
	public void searchByTagAndCityKeepsTheWordInHistory() {
		String owner = AppHost.signIn("13910000011", "pw0011");
		service(owner, "日语翻译", 150);
		JSONObject other = service(owner, "英语翻译", 100);
		// The second service is moved to tag 1300. Both titles contain the search word, but only
		// the one under tag 1201 may appear.
		other.getJSONObject("tagcode").put("tagid", "1300");
		Intent intent = new Intent(app(), com.telmevik.kuaims.activity.order.SearchServiceOtherActivity.class)
				.putExtra("tag_code", "1201").putExtra("tag_name", "电脑维修");
		Activity search = AppHost.launch(intent);
		type(search, R.id.et_input, "翻译");
		search.findViewById(R.id.tv_search).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(search).contains("日语翻译"), 8000));
		assertTrue(!AppHost.texts(search).contains("英语翻译"));
		// The search word is kept in the history that UserStatus reads.
		assertTrue(com.telmevik.kuaims.util.UserStatus.getHistoryWord(search).contains("翻译"));
	}

	@Test
	public void serviceDetailShowsTheServiceAndCollectsIt() {
		String owner = AppHost.signIn("13910000004", "pw0004");
		JSONObject row = service(owner, "钢琴陪练", 200);
		// Signing in again makes the detail viewer someone other than the owner.
		String me = AppHost.signIn("13910000005", "pw0005");
		Intent intent = new Intent(app(), ServiceDetailActivity.class).putExtra("serviceid", row.getString("serviceid"));
		Activity detail = AppHost.launch(intent);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("钢琴陪练"), 8000));
		detail.findViewById(R.id.ll_favor).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.backend().find("collects", "userid", me) != null, 8000));
		// The favourite button's text flips to the cancel wording once the collect row exists.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("取消收藏"), 8000));
	}

	@Test
	public void serviceDetailCommentsPageCountsAndFilters() {
		String owner = AppHost.signIn("13910000014", "pw0014");
		JSONObject row = service(owner, "吉他入门", 150);
		String buyer = AppHost.signIn("13910000015", "pw0015");
		// Each entry is score, anonymous flag and text. Scores 5, 3 and 1 give one good, one
		// middling and one bad review, and the flag marks the bad one as anonymous.
		String[][] comments = {{"5", "0", "讲得很细"}, {"3", "0", "还行吧"}, {"1", "1", "迟到半小时"}};
		for (String[] c : comments) {
			JSONObject comment = new JSONObject(true);
			comment.put("serviceid", row.getIntValue("serviceid"));
			comment.put("userid", Integer.parseInt(buyer));
			comment.put("score", Integer.parseInt(c[0]));
			comment.put("anonymous", Integer.parseInt(c[1]));
			comment.put("content", c[2]);
			comment.put("logdate", "2017-03-01 10:00");
			AppHost.backend().insert("comments", null, comment);
		}
		Intent intent = new Intent(app(), ServiceDetailActivity.class).putExtra("serviceid", row.getString("serviceid"));
		Activity detail = AppHost.launch(intent);
		detail.findViewById(R.id.tv_service_comment).performClick();
		// Filter tabs render as label, newline and count. A non-anonymous comment shows the
		// buyer's sign-in name.
		boolean shown = AppHost.waitFor(() -> AppHost.texts(detail).containsAll(
				java.util.Arrays.asList("全部评价\n3", "好评\n1", "中评\n1", "差评\n1", "13910000015", "讲得很细")), 8000);
		assertTrue(AppHost.texts(detail).toString(), shown);
		detail.findViewById(R.id.htv_comment_bad).performClick();
		// Under the bad filter only the anonymous comment remains, shown as 匿名 instead of a name.
		assertTrue(AppHost.texts(detail).toString(), AppHost.waitFor(() -> AppHost.texts(detail).containsAll(java.util.Arrays.asList("匿名", "迟到半小时"))
				&& !AppHost.texts(detail).contains("讲得很细"), 8000));
	}

	@Test
	public void serviceListShowsTheModulesColumnsAndServices() {
		String owner = AppHost.signIn("13910000006", "pw0006");
		service(owner, "搬家打包", 300);
		// A system column for module 3; the list screen is opened with moduleid 3 so it loads this
		// catalog.
		JSONObject catalog = new JSONObject(true);
		catalog.put("catalogid", 7);
		catalog.put("portalmoduleid", 3);
		catalog.put("issystem", 1);
		catalog.put("name", "热门服务");
		catalog.put("systemcolumn", "collect_count");
		catalog.put("color", "#FF8800;#FFFFFF");
		AppHost.backend().insert("catalogs", null, catalog);
		Intent intent = new Intent(app(), ServiceListActivity.class).putExtra("moduleid", 3).putExtra("name", "生活服务");
		Activity list = AppHost.launch(intent);
		// Screen texts and backend calls form the failure message, for diagnosis.
		assertTrue(AppHost.texts(list) + " " + AppHost.backend().calls, AppHost.waitFor(() -> AppHost.texts(list).contains("搬家打包"), 8000));
	}

	@Test
	public void smartLibSortListsTheArticlesOfItsKind() {
		JSONObject news = new JSONObject(true);
		news.put("fId", 11);
		// strategyid 2 matches the keyid 2 the sort screen is opened with.
		news.put("strategyid", 2);
		news.put("fTitle", "如何写好服务介绍");
		news.put("abstractcontent", "三个要点");
		news.put("createTime", "2017-03-01 10:00:00");
		AppHost.backend().insert("news", null, news);
		Intent intent = new Intent(app(), SmartLibSortActivity.class).putExtra("keyid", 2).putExtra("title", "攻略");
		Activity sort = AppHost.launch(intent);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(sort).contains("如何写好服务介绍"), 8000));
	}

	@Test
	public void smartLibNewsPageListsTheArticles() {
		// Runs without signing in.
		Activity main = AppHost.launch(com.telmevik.kuaims.activity.MainActivity.class);
		main.findViewById(R.id.htv_smartlib).performClick();
		// The article tab only exists after the smart-library tab has inflated its views.
		assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.htv_insurance) != null, 5000));
		main.findViewById(R.id.htv_insurance).performClick();
		// This test does not insert the article, so it comes from the backend's own starting rows.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("如何发布第一个云服务"), 8000));
		// an article opens on the stand-in's address
		android.view.View row = find(main.getWindow().getDecorView(), "如何发布第一个云服务");
		// The loop climbs from the title text to the row that is the ListView's direct child,
		// which performItemClick needs.
		while (!(row.getParent() instanceof ListView)) {
			row = (android.view.View) row.getParent();
		}
		ListView news = (ListView) row.getParent();
		news.performItemClick(row, news.getPositionForView(row), 0);
		SmartLibDetailActivity page = AppHost.launch(AppHost.nextStarted(main, 2000));
		android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(0);
		// The detail page loads the article in a WebView at the backend's news detail path.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(AppHost.backend().base() + "/api/v1/news/detail?newsid="));
	}

	@Test
	public void aHomeCellListsTheServicesOfItsTagAndItsSubTags() {
		String owner = AppHost.signIn("13910000016", "pw0016");
		// fluentPut returns the tag object, so the name change chains onto moving the tag to
		// 100101.
		service(owner, "活动海报", 90).getJSONObject("tagcode").fluentPut("tagid", "100101").put("name", "海报设计");
		Activity main = AppHost.launch(com.telmevik.kuaims.activity.MainActivity.class);
		ListView home = main.findViewById(R.id.xlv_mainsource);
		// More than five items means the home list has loaded past its fixed entries.
		assertTrue(AppHost.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 5, 8000));
		// The cell one past the headers is the one listing the tags this test uses.
		android.view.View work = home.getAdapter().getView(home.getHeaderViewsCount() + 1, null, home);
		((android.view.View) find(work, "海报设计").getParent()).performClick();
		Activity search = AppHost.launch(AppHost.nextStarted(main, 2000));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(search).contains("活动海报"), 8000));
		// 平面设计 is 海报设计's parent tag
		((android.view.View) find(work, "平面设计").getParent()).performClick();
		Activity parent = AppHost.launch(AppHost.nextStarted(main, 2000));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(parent).contains("活动海报"), 8000));
	}

	@Test
	public void searchByWordFindsOnlyMatchingServices() {
		String owner = AppHost.signIn("13910000007", "pw0007");
		service(owner, "日语翻译", 150);
		service(owner, "宠物寄养", 60);
		Intent intent = new Intent(app(), SearchServiceActivity.class).putExtra("keyword", "翻译");
		Activity search = AppHost.launch(intent);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(search).contains("日语翻译"), 8000));
		assertTrue(!AppHost.texts(search).contains("宠物寄养"));
	}

	@Test
	public void voucherShowsTheOrdersService() {
		ServiceVoucher v = new ServiceVoucher();
		v.setTitle("日语翻译");
		v.setSumprice(300);
		v.setPrice(150);
		v.setUnit("次");
		v.setQty(2);
		v.setUsername("小王");
		Intent intent = new Intent(app(), ServiceVoucherActivity.class).putExtra("voucher", v);
		Activity voucher = AppHost.launch(intent);
		// The total price is shown on its own, and the unit price, unit and quantity on a second
		// line: 150 × 2 = 300.
		assertTrue(AppHost.texts(voucher).contains("300元"));
		assertTrue(AppHost.texts(voucher).contains("（150元/次 × 2）"));
	}

	@Test
	public void cooperationRequestMakesAnOrderForTheOwner() {
		String owner = AppHost.signIn("13910000008", "pw0008");
		JSONObject row = service(owner, "网站开发", 5000);
		String me = AppHost.signIn("13910000009", "pw0009");
		JSONObject order = requestCooperation(row);
		// The order belongs to the requester, and the owner takes it.
		assertEquals(me, order.getString("userid"));
		assertEquals(owner, order.getString("ordertakeby"));
	}

	@Test
	public void theOwnerAgreesToACooperationRequestWhichThenWaitsForPayment() {
		String owner = AppHost.signIn("13910000016", "pw0016");
		JSONObject row = service(owner, "商标设计", 800);
		AppHost.signIn("13910000017", "pw0017");
		JSONObject order = requestCooperation(row);

		// the owner finds it under 合作中 (申请中) and agrees
		AppHost.signIn("13910000016", "pw0016");
		Activity list = AppHost.launch(OrderReceiveListActivity.class);
		ListView cooperating = list.findViewById(R.id.lv_order_cooperate);
		// Headers and footers are subtracted so that exactly one real order is counted.
		assertTrue(AppHost.waitFor(() -> cooperating.getAdapter().getCount() - cooperating.getHeaderViewsCount() - cooperating.getFooterViewsCount() == 1, 8000));
		// requestCooperation picked an expiry a year out, so the row shows the days left.
		assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).stream().anyMatch(t -> t.matches("\\d+天后到期")));
		cooperating.performItemClick(null, 1, 0);
		Activity detail = AppHost.launch(AppHost.nextStarted(list, 2000));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("申请中"), 8000));
		// the date, as the detail's overdue check reads it
		String expire = ((android.widget.TextView) detail.findViewById(R.id.tv_expire_time)).getText().toString();
		// The expiry text must be in yyyy-MM-dd HH:mm:ss form.
		assertTrue(expire, expire.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		detail.findViewById(R.id.bt_agree).performClick();
		clickDialogButton("确认同意");
		assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("等待雇主支付"), 8000));
		// Status 5 is what agreeing writes into the held order row.
		assertEquals(5, order.getIntValue("status"));
	}

	// ------------------------------------------------------------------ helpers

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A service on the shelf, as the publish screen leaves it on the stand-in. */
	private static JSONObject service(String userid, String title, int price) {
		// true makes fastjson keep insertion order in the object.
		JSONObject row = new JSONObject(true);
		row.put("userid", Integer.parseInt(userid));
		row.put("status", 0);
		row.put("title", title);
		JSONObject tag = new JSONObject(true);
		tag.put("tagid", "1201");
		tag.put("name", "电脑维修");
		row.put("tagcode", tag);
		row.put("price", new java.math.BigDecimal(price));
		row.put("unit", "次");
		row.put("content", title + "，十年经验，上门服务");
		// The row's district matches the city the app has selected, so list and search screens
		// that filter by city find it.
		String city = com.telmevik.kuaims.util.UserStatus.getSelectCityCode(app());
		JSONObject district = new JSONObject(true);
		district.put("districtcode", Integer.parseInt(city));
		district.put("name", "本市");
		district.put("districtdesc", "本市");
		row.put("districtcode", Integer.parseInt(city));
		row.put("kdistrict", district);
		row.put("covercode", Integer.parseInt(city));
		// cover is given a clone, so it and kdistrict are separate objects.
		row.put("cover", district.clone());
		row.put("goodReputation", "100%");
		row.put("partTime", 0);
		// serviceid is the key column. The returned row carries the id that later intents use.
		return AppHost.backend().insert("services", "serviceid", row);
	}

	/** The signed-in user asks the service's owner to cooperate, through the cooperation screen; answers the order. */
	private static JSONObject requestCooperation(JSONObject row) {
		Intent intent = new Intent(app(), ServieCooperateActivity.class).putExtra("service_id", row.getIntValue("serviceid"))
				.putExtra("price", row.getIntValue("price")).putExtra("unit", "次").putExtra("title", row.getString("title"));
		Activity apply = AppHost.launch(intent);
		apply.findViewById(R.id.tv_content).performClick();
		// The content screen answers with result code 100, like the fee screen.
		answer(apply, 100, new Intent().putExtra("content", "做一个公司官网，五个页面"));
		type(apply, R.id.et_user_address, "武汉市洪山区");
		apply.findViewById(R.id.tv_expiredate).performClick();
		PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
		com.telmevik.kuaims.mywidget.wheelview.WheelView year = picker.getContentView().findViewById(R.id.wv_year);
		// Moving the year wheel one ahead puts the expiry in the future.
		year.setCurrentItem(year.getCurrentItem() + 1);
		clickPopupButton(R.id.btn_confirm);
		apply.findViewById(R.id.bt_confirm).performClick();
		// The toast and screen texts explain a missing confirmation dialog.
		assertNotNull(ShadowToast.getTextOfLatestToast() + AppHost.texts(apply), org.robolectric.shadows.ShadowDialog.getLatestDialog());
		clickDialogButton("确定");
		// The order row appears only after the dialog confirm completes its request.
		assertTrue(AppHost.waitFor(() -> AppHost.backend().find("orders", "serviceid", row.getString("serviceid")) != null, 8000));
		return AppHost.backend().find("orders", "serviceid", row.getString("serviceid"));
	}

	private static <T extends Activity> ActivityController<T> open(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs create, start, resume and makes the screen visible; idle then runs the
			// tasks those steps posted.
			ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
			AppHost.idle();
			return c;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Answers the screen the activity started last for a result, as that screen would. */
	private static void answer(Activity a, int resultCode, Intent data) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// answered only once.
		Intent asked = shadowOf(a).getNextStartedActivity();
		assertNotNull(asked);
		// receiveResult matches the intent back to its request code and calls onActivityResult
		// with it.
		shadowOf(a).receiveResult(asked, resultCode, data);
		AppHost.idle();
	}

	private static void pickDistrict(Activity a, int id) throws InterruptedException {
		Thread.sleep(600);
		a.findViewById(id).performClick();
		// The district picker is confirmed with its default selection.
		clickPopupButton(R.id.btn_confirm);
	}

	private static void clickPopupButton(int id) {
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertNotNull(pop);
		pop.getContentView().findViewById(id).performClick();
		AppHost.idle();
	}

	private static void clickDialogButton(String text) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(d);
		// The first view whose whole text equals the label, searched depth-first, is taken as the
		// button.
		android.view.View b = find(d.getWindow().getDecorView(), text);
		assertNotNull("no button " + text + " in " + d + " " + ShadowToast.getTextOfLatestToast(), b);
		b.performClick();
		AppHost.idle();
	}

	private static android.view.View find(android.view.View v, String text) {
		// Only an exact, whole-text match counts.
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				android.view.View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The cropped picture coming back (request 9) and its upload to the stand-in. */
	private static void addPicture(Activity a) throws Exception {
		int before = AppHost.backend().files.size();
		pickPicture(a);
		assertTrue(AppHost.waitFor(() -> AppHost.backend().files.size() > before, 10000));
		// The condition never holds, so this only waits out its 300 ms.
		AppHost.waitFor(() -> false, 300);
	}

	/** A cropped photo comes back to the screen, which starts uploading it. */
	private static void pickPicture(Activity a) throws Exception {
		File f = new File(a.getCacheDir(), "crop.png");
		// A 40 by 40 bitmap, written as PNG, plays the cropped photo.
		android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		// The screen reads the cropped file's path from the img_path setting.
		SharedPreferencesUtil.changeConfig(a, "img_path", f.getAbsolutePath());
		// Request code 9 is the one the screens handle as a returning crop.
		shadowOf(a).callOnActivityResult(9, Activity.RESULT_OK, null);
	}

	/** The screen the finished one started, started as the system does after the old one stops. */
	private static ActivityController<Activity> next(ActivityController<? extends Activity> current) {
		Intent intent = shadowOf(current.get()).getNextStartedActivity();
		assertNotNull(intent);
		// The old screen is destroyed before the next one opens, in the order the system stops the
		// old one.
		current.pause().stop().destroy();
		return open(intent);
	}
}
