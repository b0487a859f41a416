/*
 * Exercises the discovery screens: search, people and company lists, rankings, the credit report,
 * reporting a user, feedback, rules, the city picker and the talent library. Each test seeds rows
 * into the Backend, launches a screen through AppHost, and reads its views or adapter items. Users
 * come from backend.addUser, and the tests then set fields on the returned objects and expect the
 * screens to see them. Lists are checked by their adapters' items, or by rows built with getView,
 * rather than by drawn rows. The last tests check the validation of the report form and
 * UserStatus's search history directly.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.order.PersonCompanyListActivity;
import com.telmevik.kuaims.activity.view.ServicePager;
import com.telmevik.kuaims.activity.common.CityList2Activity;
import com.telmevik.kuaims.activity.user.RuleDetailActivity;
import com.telmevik.kuaims.activity.user.UserSettingActivity;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.activity.user.SearchCloudUserActivity;
import com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity;
import com.telmevik.kuaims.activity.user.SearchMainActivity;
import com.telmevik.kuaims.activity.user.SyntheticalmarkActivity;
import com.telmevik.kuaims.activity.user.UserFeedBackActivity;
import com.telmevik.kuaims.activity.user.UserRankingActivity;
import com.telmevik.kuaims.activity.user.UserReportActivity;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.usercenterenties.CommentBean;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.UserStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.Backend;

/** Search, rankings, the credit report, reporting a user, feedback, rules and the city picker. */
@RunWith(AppRunner.class)
public class DiscoverJobsTest {

	/**
	 * Taken when the test object is built, and JUnit builds a new one for each test method.
	 */
	private final Backend backend = AppHost.backend();

	@Test
	public void mainSearchFindsServicesPeopleAndCompaniesAndKeepsTheWord() {
		AppHost.signIn("13800001201", "secret1");
		person("13800001202", "王设计", "平面设计十年");
		// userType 1 lets the company match in the company section rather than among people.
		company("13800001203", "星火设计公司", 1);
		service("海报设计");

		// the home tab's search entry opens the main search
		MainActivity main = AppHost.launch(MainActivity.class);
		main.findViewById(R.id.ll_search).performClick();
		Intent opened = AppHost.nextStarted(main, 2000);
		assertEquals(SearchMainActivity.class.getName(), opened.getComponent().getClassName());
		SearchMainActivity search = AppHost.launch(opened);
		type(search, R.id.et_input, "设计");
		search.findViewById(R.id.tv_search).performClick();
		// All three result sections must be visible before their first items are read.
		assertTrue(AppHost.waitFor(() -> shown(search, R.id.ll_search_person) && shown(search, R.id.ll_search_company)
				&& shown(search, R.id.ll_search_service), 8000));
		// item builds the row from the adapter, so the check does not depend on what has been laid
		// out.
		assertEquals("王设计", item(search, R.id.gv_search_person, 0, R.id.tv_username));
		assertEquals("星火设计公司", item(search, R.id.gv_search_company, 0, R.id.tv_username));
		assertEquals("海报设计", item(search, R.id.gv_search_service, 0, R.id.tv_title));
		search.findViewById(R.id.iv_rank).performClick();
		assertEquals(UserRankingActivity.class.getName(), AppHost.nextStarted(search, 2000).getComponent().getClassName());

		// the word is in the history and, being searched, among the hot words of the next search
		SearchMainActivity again = AppHost.launch(SearchMainActivity.class);
		// The second search screen loads hot words from the backend, and history from what the
		// last search stored.
		assertTrue(AppHost.waitFor(() -> shown(again, R.id.ll_hot) && ((AdapterView<?>) again.findViewById(R.id.gv_hot_words)).getAdapter() != null, 8000));
		assertTrue(shown(again, R.id.ll_history));
		assertEquals("设计", ((ListView) again.findViewById(R.id.lv_history_words)).getAdapter().getItem(0));
		assertEquals("设计", ((AdapterView<?>) again.findViewById(R.id.gv_hot_words)).getAdapter().getItem(0));
	}

	@Test
	public void emptySearchIsRefused() {
		SearchMainActivity search = AppHost.launch(SearchMainActivity.class);
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入查询内容", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// An empty word is refused before any request, so the search endpoint never appears in the
		// backend's calls.
		assertFalse(backend.calls.contains("/api/v1/user/searchlist"));
	}

	@Test
	public void searchPeopleAndCompanies() {
		// both in the city the searches start with (宜昌, the app's default)
		person("13800001211", "李工程师", "安卓开发").put("districtcode", 420502);
		company("13800001212", "安卓开发工作室", 2).put("districtcode", 420502);

		// from the main search, the company section leads to the company list
		SearchMainActivity search = AppHost.launch(SearchMainActivity.class);
		type(search, R.id.et_input, "安卓");
		search.findViewById(R.id.tv_search).performClick();
		assertTrue(AppHost.waitFor(() -> shown(search, R.id.ll_search_company), 8000));
		// The looper is idled so that everything the results posted has run before the section is
		// clicked.
		AppHost.idle();
		search.findViewById(R.id.ll_search_company).performClick();
		Intent next = AppHost.nextStarted(search, 2000);
		assertEquals(SearchCloudUserActivity.class.getName(), next.getComponent().getClassName());
		SearchCloudUserActivity companies = AppHost.launch(next);
		assertTrue(AppHost.waitFor(() -> shown(companies, R.id.lv_search_user), 8000));
		assertEquals("公司/个体户", text(companies, R.id.tv_user_type));
		// Only the company shows, though the person's description matches the word too.
		assertEquals(List.of("安卓开发工作室"), names(companies));

		// the talent search, by a typed word
		SearchCloudUserOtherActivity people = AppHost.launch(SearchCloudUserOtherActivity.class);
		// the screen's start load (everyone in the city) fills the list when it lands, so it lands first
		Dialog loading = ShadowDialog.getLatestDialog();
		// Typing before the start load lands would let that load overwrite the typed search's
		// list.
		assertTrue(AppHost.waitFor(() -> !loading.isShowing(), 8000));
		type(people, R.id.et_input, "安卓");
		people.findViewById(R.id.tv_search).performClick();
		assertTrue(AppHost.waitFor(() -> names(people).equals(List.of("李工程师")), 8000));

		// and by a tag of the user's reviewed real-name form
		person("13800001213", "赵开发", null).fluentPut("districtcode", 420502).put("tags", "110101:安卓开发");
		// The word is cleared so that the search runs by the tag alone.
		type(people, R.id.et_input, "");
		people.findViewById(R.id.ll_tags).performClick();
		Intent tags = shadowOf(people).getNextStartedActivityForResult().intent;
		// The tag screen is not run; its answer is delivered as a TagsBean under "selectTag".
		shadowOf(people).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("selectTag", new TagsBean("110101", "安卓开发")));
		assertTrue(AppHost.waitFor(() -> names(people).equals(List.of("赵开发")), 8000));
	}

	@Test
	public void rankingsByReputationAndContribution() {
		person("13800001221", "低分", null).put("userLevelScore", 10);
		person("13800001222", "高分", null).put("userLevelScore", 90);
		company("13800001223", "贡献公司", 1).put("userContribution", 50);

		UserRankingActivity ranking = AppHost.launch(UserRankingActivity.class);
		StickyListHeadersListView reputation = ranking.findViewById(R.id.lv_user_reputation_data);
		assertTrue(AppHost.waitFor(() -> reputation.getAdapter() != null, 8000));
		// Reputation sorts by userLevelScore from high to low: 90 comes before 10.
		assertEquals("高分", username(reputation, 0));
		assertEquals("低分", username(reputation, 1));

		ranking.findViewById(R.id.rb_contribute).performClick();
		StickyListHeadersListView contribute = ranking.findViewById(R.id.lv_user_contribute_data);
		assertTrue(AppHost.waitFor(() -> contribute.getAdapter() != null, 8000));
		assertEquals(View.VISIBLE, contribute.getVisibility());
		// Only the last contribution row is checked, where the seeded company is expected.
		assertEquals("贡献公司", username(contribute, contribute.getAdapter().getCount() - 1));
	}

	@Test
	public void creditReportShowsTheCommentsAndComplaintsOfOrders() {
		JSONObject me = backend.addUser("13800001241", MD5.MD5Encode("secret1"));
		JSONObject other = person("13800001242", "评价人", null);
		// set-up as the orders area keeps it: I took an order of the other (now frozen by his
		// complaint) and published one that he took; he rated me on both
		JSONObject taken = order(other, me, 8);
		JSONObject published = order(me, other, 3);
		comment(taken, other, me, 5, "做得很好，准时交付");
		comment(published, other, me, 1, "付款太慢");
		JSONObject complaint = new JSONObject();
		complaint.put("orderid", taken.get("orderid"));
		complaint.put("userid", other.get("userid"));
		complaint.put("appealto", me.get("userid"));
		complaint.put("username", "评价人");
		complaint.put("content", "交付的东西不对");
		// appealto names me, so the complaint counts in my order reports.
		backend.insert("complaints", "complaintid", complaint);
		AppHost.signIn("13800001241", "secret1");

		SyntheticalmarkActivity credit = AppHost.launch(SyntheticalmarkActivity.class);
		assertTrue(AppHost.waitFor(() -> "1次".equals(text(credit, R.id.tv_order_report)), 8000));
		assertEquals("100%", text(credit, R.id.tv_comment_goal_service));
		assertEquals("0%", text(credit, R.id.tv_comment_goal));
		assertEquals("(1)", text(credit, R.id.rb_goodmark1));
		assertEquals("(1)", text(credit, R.id.rb_badmark));
		// No information report has been filed, so that count stays at "0次".
		assertEquals("0次", text(credit, R.id.tv_info_report));
		// the good comment on me as a provider, on the first page of the provider tab
		ListView good = ((ViewGroup) credit.findViewById(R.id.vp_my_comment1)).getChildAt(0).findViewById(R.id.xlv_comment);
		assertTrue(AppHost.waitFor(() -> comments(good).equals(List.of("做得很好，准时交付")), 8000));

		// Clicking the order report entry shows the list of complaints against me.
		credit.findViewById(R.id.ll_order_report).performClick();
		ListView orders = credit.findViewById(R.id.lv_order_report);
		assertTrue(AppHost.waitFor(() -> orders.getAdapter() != null, 8000));
		View row = orders.getAdapter().getView(0, null, orders);
		assertEquals("交付的东西不对", ((TextView) row.findViewById(R.id.tv_report_content)).getText().toString());
		assertEquals("交易举报中", ((TextView) row.findViewById(R.id.tv_report_type)).getText().toString());
	}

	@Test
	public void reportAUserAndTheReportShowsInTheirCreditReport() {
		String me = AppHost.signIn("13800001231", "secret1");
		JSONObject other = person("13800001232", "被举报人", null);
		UserReportActivity report = AppHost.launch(reportOn(other, "77", 1));
		// The report kinds are views with plain numeric ids created by the screen; the kind with
		// id 1 is the one the credit report later names "虚假广告".
		report.findViewById(1).performClick();
		AppHost.idle();
		type(report, R.id.et_content, "这个服务的广告内容是假的");
		report.findViewById(R.id.bt_confirm).performClick();
		assertTrue(AppHost.waitFor(report::isFinishing, 8000));
		// reportby holds the reporter's id, here the signed-in user.
		assertEquals(me, backend.find("inforeports", "userid", other.getString("userid")).getString("reportby"));

		// person stores the password "secret1", so the reported user can sign in with it.
		AppHost.signIn("13800001232", "secret1");
		SyntheticalmarkActivity credit = AppHost.launch(SyntheticalmarkActivity.class);
		assertTrue(AppHost.waitFor(() -> "1次".equals(text(credit, R.id.tv_info_report)), 8000));
		credit.findViewById(R.id.ll_info_report).performClick();
		ListView infos = credit.findViewById(R.id.lv_info_report);
		assertTrue(AppHost.waitFor(() -> infos.getAdapter() != null, 8000));
		View row = infos.getAdapter().getView(0, null, infos);
		assertEquals("虚假广告", ((TextView) row.findViewById(R.id.tv_report_type)).getText().toString());
		assertEquals("这个服务的广告内容是假的", ((TextView) row.findViewById(R.id.tv_report_content)).getText().toString());
		// The service number comes from the reportId extra, "77".
		assertEquals("被举报的服务编号：77", ((TextView) row.findViewById(R.id.tv_report_for)).getText().toString());
	}

	@Test
	public void sendFeedback() {
		String me = AppHost.signIn("13800001251", "secret1");
		UserFeedBackActivity feedback = AppHost.launch(UserFeedBackActivity.class);
		feedback.findViewById(R.id.tv_useraddress).performClick();
		ListView kinds = shadowOf(feedback.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_kind);
		// Position 1 of the popup's kind list is the feature suggestion; the feedback stores it as
		// suggestType "2".
		kinds.performItemClick(null, 1, 1);
		AppHost.idle();
		assertEquals("功能建议", text(feedback, R.id.tv_useraddress));
		type(feedback, R.id.et_content, "希望增加夜间模式的功能");
		type(feedback, R.id.et_phone, "13800001251");
		feedback.findViewById(R.id.bt_confirm).performClick();
		assertTrue(AppHost.waitFor(feedback::isFinishing, 8000));
		JSONObject stored = backend.find("feedbacks", "userid", me);
		assertEquals("希望增加夜间模式的功能", stored.getString("description"));
		// suggestType is read as a string, so a stored int or string gives the same "2".
		assertEquals("2", stored.getString("suggestType"));
	}

	@Test
	public void readARule() {
		Activity settings = AppHost.launch(UserSettingActivity.class);
		settings.findViewById(R.id.ll_agreement).performClick();
		Activity rules = AppHost.launch(AppHost.nextStarted(settings, 2000));
		assertEquals(RuleDetailActivity.class, rules.getClass());
		rules.findViewById(R.id.ll_user_rule).performClick();
		Intent next = AppHost.nextStarted(rules, 2000);
		assertEquals(SmartLibDetailActivity.class.getName(), next.getComponent().getClassName());
		SmartLibDetailActivity page = AppHost.launch(next);
		assertEquals("示例平台用户协议", text(page, R.id.tv_smartlib_title));
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(0);
		// The rule page loads a page under the backend's base address into the WebView it adds to
		// ll_content.
		assertEquals(AppHost.backend().base() + "/about/user_protocol.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pickACityAndTheTalentSearchUsesIt() {
		person("13800001261", "杭州人", null).put("districtcode", 330106);
		// The two people live in different districts; only the one in the city picked below should
		// be listed.
		person("13800001262", "北京人", null).put("districtcode", 110105);

		CityList2Activity cities = AppHost.launch(CityList2Activity.class);
		ExpandableListView list = cities.findViewById(R.id.elv_province);
		List<String> provinces = new ArrayList<>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			provinces.add(((DistrictBean) list.getExpandableListAdapter().getGroup(i)).getName());
		}
		// The province list comes in this fixed order, which puts 浙江省 at group 2.
		assertEquals(List.of("北京市", "上海市", "浙江省", "湖北省", "广东省"), provinces);
		list.expandGroup(2);
		assertEquals("杭州市", ((DistrictBean) list.getExpandableListAdapter().getChild(2, 0)).getName());
		// With group 2 expanded, flat positions are 0, 1 and 2 for the first three groups and 3
		// for group 2's first child, so position 3 picks 杭州市.
		list.performItemClick(null, 3, 0);
		assertTrue(cities.isFinishing());
		// The picker finishes at once and answers true in "result".
		assertTrue(shadowOf(cities).getResultIntent().getBooleanExtra("result", false));

		SearchCloudUserOtherActivity people = AppHost.launch(SearchCloudUserOtherActivity.class);
		// The talent search starts in the city just picked and lists only the person there.
		assertEquals("杭州市", text(people, R.id.tv_district));
		assertTrue(AppHost.waitFor(() -> names(people).equals(List.of("杭州人")), 8000));
	}

	@Test
	public void talentLibraryListsTheCertifiedPeopleAndCompaniesOfTheCity() {
		person("13800001291", "认证摄影师", null).fluentPut("districtcode", 420502).put("authorized", 1);
		company("13800001292", "认证咨询公司", 1).fluentPut("districtcode", 420502).put("authorized", 1);
		// This user is not authorized, so the library must leave them out.
		person("13800001293", "未认证的人", null).put("districtcode", 420502);

		// home "人才企业库" → 查看更多: people and companies, as columns
		Activity library = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PersonCompanyListActivity.class)
				.putExtra("moduleid", 5).putExtra("name", "人才企业库"));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(library).containsAll(List.of("认证摄影师", "认证咨询公司")), 8000));
		assertFalse(AppHost.texts(library).contains("未认证的人"));
		// each tab opens the list its word names
		ViewPager pager = library.findViewById(R.id.vp_mydiscovery);
		// Each row holds a tab's word, the name its page must show and the name it must not show.
		for (String[] tab : new String[][]{{"人才", "认证摄影师", "认证咨询公司"}, {"企业", "认证咨询公司", "认证摄影师"}}) {
			ViewGroup tabs = library.findViewById(R.id.rg_indicator);
			for (int i = 0; i < tabs.getChildCount(); i++) {
				if (tab[0].equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
					tabs.getChildAt(i).performClick();
				}
			}
			AppHost.idle();
			View shown = null;
			for (int i = 0; i < pager.getChildCount(); i++) {
				// The pager's children are not kept in page order, so the visible page is the
				// child whose left edge equals currentItem times width, e.g. item 1 at width 360
				// starts at 360.
				if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
					shown = pager.getChildAt(i);
				}
			}
			List<String> texts = AppHost.texts(shown);
			assertTrue(tab[0], texts.contains(tab[1]) && !texts.contains(tab[2]));
		}

		// the library's pager of pages 1 (people) and 2 (companies)
		ListView people = new ServicePager(library, 1).getRootView().findViewById(R.id.lv_service);
		ListView companies = new ServicePager(library, 2).getRootView().findViewById(R.id.lv_service);
		assertTrue(AppHost.waitFor(() -> names(people).equals(List.of("认证摄影师")) && names(companies).equals(List.of("认证咨询公司")), 8000));
	}

	// ------------------------------------------------------------------ rules the jobs rest on

	@Test
	public void reportChecksTheKindAndTheLengthFirst() {
		AppHost.signIn("13800001271", "secret1");
		JSONObject other = person("13800001272", "某人", null);
		UserReportActivity report = AppHost.launch(reportOn(other, "5", 0));
		type(report, R.id.et_content, "太短了");
		report.findViewById(R.id.bt_confirm).performClick();
		AppHost.idle();
		// With no kind chosen, the kind is checked before the length.
		assertEquals("请选择举报类型", String.valueOf(ShadowToast.getTextOfLatestToast()));
		report.findViewById(6).performClick();
		AppHost.idle();
		report.findViewById(R.id.bt_confirm).performClick();
		// The length check refuses content under 10 characters.
		assertEquals("举报内容不得少于10个字符", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// The counter shows the typed length over the 200 limit: three characters give "3/200".
		assertEquals("3/200", text(report, R.id.tv_text_count));
		assertNull(backend.find("inforeports", "userid", other.getString("userid")));
	}

	@Test
	public void searchHistoryKeepsFiveNewestFirstWithoutRepeats() {
		Context ctx = RuntimeEnvironment.getApplication();
		// a..e fill the five places; the repeated c keeps its place, and f pushes out the oldest,
		// a, leaving f,e,d,c,b.
		for (String w : new String[]{"a", "b", "c", "d", "e", "c", "f"}) {
			UserStatus.setHistoryWord(ctx, w);
		}
		assertEquals("f,e,d,c,b", UserStatus.getHistoryWord(ctx));
	}

	// ------------------------------------------------------------------ helpers

	private JSONObject person(String mobile, String name, String description) {
		// Storing the MD5 of "secret1" lets AppHost.signIn use that plain password.
		JSONObject u = backend.addUser(mobile, MD5.MD5Encode("secret1"));
		u.put("username", name);
		u.put("description", description);
		return u;
	}

	private JSONObject company(String mobile, String name, int userType) {
		JSONObject u = backend.addUser(mobile, MD5.MD5Encode("secret1"));
		u.put("username", name);
		u.put("userType", userType);
		return u;
	}

	/** A service on the shelf, as the services area keeps it. */
	private void service(String title) {
		JSONObject s = new JSONObject();
		s.put("title", title);
		s.put("status", 0);
		s.put("partTime", 1);
		// Each call adds a new owner under the same mobile number.
		s.put("userid", person("13800001209", "服务商", null).getString("userid"));
		backend.insert("services", "serviceid", s);
	}

	private JSONObject order(JSONObject publisher, JSONObject taker, int status) {
		JSONObject o = new JSONObject();
		o.put("userid", publisher.getIntValue("userid"));
		o.put("ordertakeby", taker.getIntValue("userid"));
		o.put("status", status);
		// The row that insert returns carries the generated orderid, which comments and complaints
		// refer to.
		return backend.insert("orders", "orderid", o);
	}

	private void comment(JSONObject order, JSONObject by, JSONObject on, int score, String content) {
		JSONObject c = new JSONObject();
		c.put("orderid", order.get("orderid"));
		c.put("userid", by.get("userid"));
		// commentFor names the user who was rated, here the user the credit report belongs to.
		c.put("commentFor", on.get("userid"));
		c.put("score", score);
		c.put("content", content);
		backend.insert("ordercomments", "commentid", c);
	}

	/** The report screen as a service page (type 1) or a task page (type 0) starts it. */
	private static Intent reportOn(JSONObject user, String keyid, int type) {
		return new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class)
				.putExtra("reportId", keyid).putExtra("type", type).putExtra("reportWho", user.getIntValue("userid"));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A text in an item of an adapter view, as its adapter builds it. */
	private static String item(Activity a, int list, int position, int field) {
		AdapterView<?> v = a.findViewById(list);
		// A null convertView makes the adapter build a new row.
		View row = v.getAdapter().getView(position, null, v);
		return ((TextView) row.findViewById(field)).getText().toString();
	}

	/** The users the search list shows. */
	private static List<String> names(Activity a) {
		return names((ListView) a.findViewById(R.id.lv_search_user));
	}

	private static List<String> names(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> out = new ArrayList<>();
		// A missing adapter yields an empty list instead of failing, so the list can be polled
		// before it loads.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Items that are not KUser, such as header entries, are skipped.
			if (adapter.getItem(i) instanceof KUser) {
				out.add(((KUser) adapter.getItem(i)).getUsername());
			}
		}
		return out;
	}

	/** The comments a comment list holds. */
	private static List<String> comments(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof CommentBean) {
				out.add(((CommentBean) list.getAdapter().getItem(i)).getContent());
			}
		}
		return out;
	}

	private static String username(StickyListHeadersListView list, int position) {
		// The row's parent is the wrapped ListView, which the adapter's getView expects.
		View row = list.getAdapter().getView(position, null, list.getWrappedList());
		return ((TextView) row.findViewById(R.id.tv_username)).getText().toString();
	}
}
