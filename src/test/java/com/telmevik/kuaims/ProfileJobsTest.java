/*
 * Robolectric tests that drive the profile screens against a stub backend and then check both the
 * screen text and the backend's tables. Each test signs in through AppHost, launches an activity,
 * taps its views, and waits on conditions with timeouts. Robolectric does not start activities
 * itself, so a test takes the next started intent from an activity's shadow and launches it.
 * Results are handed back by hand with receiveResult. The backend tables and the signed-in user
 * are shared state, and so is the LocationClient test location, which one test sets and clears.
 * The helpers at the end find views inside popups, dialogs and swipe lists.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.telmevik.kuaims.activity.user.AddUserAddressActivity;
import com.telmevik.kuaims.activity.user.CertUserPersonalActivity;
import com.telmevik.kuaims.activity.user.UserAddressDetailActivity;
import com.telmevik.kuaims.activity.user.UserCaseWorkEduActivity;
import com.telmevik.kuaims.activity.user.UserEditInfoActivity;
import com.telmevik.kuaims.activity.user.UserFavoriteAttentionActivity;
import com.telmevik.kuaims.activity.user.UserInfoActivity;
import com.telmevik.kuaims.activity.user.UserInviteActivity;
import com.telmevik.kuaims.activity.user.InterestByUserActivity;
import com.telmevik.kuaims.activity.user.UserMapShowActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.user.UserPrizeAddressActivity;
import com.telmevik.kuaims.activity.user.UserServiceTagsActivity;
import com.telmevik.kuaims.activity.user.WorkCardActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.wheelview.WheelView;
import com.telmevik.kuaims.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import stubserver.Backend;

/** Profile: my info, education/work/cases, media, intention, addresses, a user's page, work card, invite, favourites, map. */
@RunWith(AppRunner.class)
public class ProfileJobsTest {

	/**
	 * Gives the stub backend that AppHost holds; tests read its tables through find and where, its
	 * recorded request paths through calls, and its uploads through files.
	 */
	private static Backend b() {
		return AppHost.backend();
	}

	@Test
	public void editMyInfoWithAvatar() throws Exception {
		// The returned user id keys every later lookup of this user's row in the "users" table.
		String me = AppHost.signIn("13800000801", "secret1");
		Activity info = AppHost.launch(UserInfoActivity.class);
		// Waiting for the phone number makes sure the profile has loaded before the edit button is
		// tapped.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(info).contains("13800000801"), 5000));
		tap(info.findViewById(R.id.editinfo));
		// The intent that the tap started is launched here as a real activity, since Robolectric
		// only records it.
		Activity edit = AppHost.launch(AppHost.nextStarted(info, 2000));

		// the avatar: from the gallery, cropped, uploaded
		tap(edit.findViewById(R.id.iv_headimg));
		// The picker is the dialog shown last; item 1 is the gallery choice, and the next started
		// intent is treated as the gallery request.
		AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(pick).clickOnItem(1);
		Intent gallery = shadowOf(edit).getNextStartedActivity();
		// A real 16×16 JPEG is written so that the screen's image decoding has a readable file
		// behind the returned Uri.
		File photo = writeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg"));
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The screen then asks for a crop; its EXTRA_OUTPUT Uri names the file the crop writes.
		// The test writes that file itself and returns RESULT_OK with no data, so the screen must
		// read the cropped image from that path.
		Intent crop = shadowOf(edit).getNextStartedActivity();
		writeFile(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);

		// the description through the input screen
		tap(edit.findViewById(R.id.tv_content));
		// The description is typed in its own screen, whose result code and intent are relayed
		// back to the editor.
		Activity input = AppHost.launch(shadowOf(edit).getNextStartedActivity());
		((EditText) input.findViewById(R.id.et_content)).setText("做网站和小程序");
		tap(input.findViewById(R.id.tv_confirm));
		// Robolectric matches a result to its request by the intent's filter fields, such as the
		// component, so a fresh intent to UserInputActivity stands for the one the editor started.
		shadowOf(edit).receiveResult(new Intent(edit, com.telmevik.kuaims.activity.user.UserInputActivity.class),
				shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

		((EditText) edit.findViewById(R.id.et_username)).setText("小马哥");
		// Saving waits until the backend has recorded a request to "/", and then for a fixed
		// pause. A condition that never holds simply runs out its 500 ms, and its result is
		// ignored.
		assertTrue(AppHost.waitFor(() -> b().calls.contains("/"), 8000));
		AppHost.waitFor(() -> false, 500);
		tap(edit.findViewById(R.id.tv_confirm));
		// The editor finishes only after the save has gone through, so finishing marks the point
		// where the backend rows can be checked.
		assertTrue(AppHost.waitFor(edit::isFinishing, 5000));

		// find hands back the stored user row itself, which is why the test can read the saved
		// fields straight from it.
		JSONObject row = b().find("users", "userid", me);
		assertEquals("小马哥", row.getString("username"));
		assertEquals("做网站和小程序", row.getString("description"));
		// The avatar URL is the image host's prefix followed by the upload key, so stripping the
		// prefix gives the key under which the stub keeps the file.
		String key = row.getString("avatar").replace("https://pic.images.example/", "");
		assertTrue(b().files.containsKey(key));

		// The info screen reloads when the editor reports RESULT_OK, and the new name should then
		// appear.
		shadowOf(info).receiveResult(new Intent(info, UserEditInfoActivity.class), Activity.RESULT_OK, null);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(info).contains("小马哥"), 5000));
	}

	@Test
	public void editedDistrictIsShownByItsName() {
		String me = AppHost.signIn("13800000803", "secret1");
		// The user gets a description before the editor opens, so the form holds one when it is
		// saved.
		b().find("users", "userid", me).put("description", "做网站和小程序");
		Activity info = AppHost.launch(UserInfoActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(info).contains("13800000803"), 5000));
		tap(info.findViewById(R.id.editinfo));
		Activity edit = AppHost.launch(AppHost.nextStarted(info, 2000));
		tap(edit.findViewById(R.id.tv_useraddress));
		// Confirming the district popup without turning its wheels keeps the default choice.
		// Whatever name it shows is captured as the expected value.
		tap(latestPopup().getContentView().findViewById(R.id.btn_confirm));
		String place = ((TextView) edit.findViewById(R.id.tv_useraddress)).getText().toString();
		tap(edit.findViewById(R.id.tv_confirm));
		assertTrue(AppHost.waitFor(edit::isFinishing, 5000));

		shadowOf(info).receiveResult(new Intent(info, UserEditInfoActivity.class), Activity.RESULT_OK, null);
		// The failure message prints the expected name next to every text on the screen.
		assertTrue(place + " " + AppHost.texts(info), AppHost.waitFor(() -> AppHost.texts(info).contains(place), 5000));
		tap(info.findViewById(R.id.editinfo));
		Activity again = AppHost.launch(AppHost.nextStarted(info, 2000));
		// A second editor must show the same name, so the stored district maps back to the same
		// text.
		assertEquals(place, ((TextView) again.findViewById(R.id.tv_useraddress)).getText().toString());
	}

	@Test
	public void emptyNameIsRefused() {
		AppHost.signIn("13800000802", "secret1");
		Activity edit = AppHost.launch(UserEditInfoActivity.class);
		// Only the requests made after this count are checked, so calls from signing in and
		// loading do not count.
		int asked = b().calls.size();
		tap(edit.findViewById(R.id.tv_confirm));
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		// The refusal must happen before any request is sent, not just after one fails.
		assertTrue(!b().calls.subList(asked, b().calls.size()).contains("/api/v6/auth/user/modify"));
	}

	@Test
	public void educationAddEditDelete() {
		String me = AppHost.signIn("13800000803", "secret1");
		// The "Type" extra selects which kind of entry the shared list screen shows; Constants.EDU
		// gives education.
		Activity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserCaseWorkEduActivity.class).putExtra("Type", Constants.EDU));
		tap(list.findViewById(R.id.ll_add));
		Intent add = shadowOf(list).getNextStartedActivity();
		Activity edu = AppHost.launch(add);
		// From March 2012 to March 2016, set through the date picker popups (see pickMonth).
		pickMonth(edu, R.id.tv_from, 2012);
		pickMonth(edu, R.id.tv_to, 2016);
		((EditText) edu.findViewById(R.id.et_content)).setText("北京大学 计算机专业");
		tap(edu.findViewById(R.id.tv_confirm));
		assertTrue(AppHost.waitFor(edu::isFinishing, 5000));
		// Relaying RESULT_OK for the add intent makes the list reload and show the new entry.
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("北京大学 计算机专业"), 5000));

		// edit through the row's swipe menu
		tap(menuItem(list, 0));
		Intent editIntent = shadowOf(list).getNextStartedActivity();
		Activity edit = AppHost.launch(editIntent);
		// The form loads the entry asynchronously, so the test waits for the old text before
		// replacing it.
		assertTrue(AppHost.waitFor(() -> "北京大学 计算机专业".equals(((EditText) edit.findViewById(R.id.et_content)).getText().toString()), 5000));
		((EditText) edit.findViewById(R.id.et_content)).setText("清华大学 软件工程专业");
		tap(edit.findViewById(R.id.tv_confirm));
		assertTrue(AppHost.waitFor(edit::isFinishing, 5000));
		shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("清华大学 软件工程专业"), 5000));

		// delete
		tap(menuItem(list, 1));
		Dialog confirm = ShadowDialog.getLatestDialog();
		tap(confirm.findViewById(R.id.btn_pos));
		// Education entries are kept in the backend's "trainings" table; none may remain for this
		// user.
		assertTrue(AppHost.waitFor(() -> b().where("trainings", r -> me.equals(r.getString("userid"))).isEmpty(), 5000));
	}

	@Test
	public void educationFromDateCanBeJanuaryOfThisYear() {
		AppHost.signIn("13800000817", "secret1");
		Activity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserCaseWorkEduActivity.class).putExtra("Type", Constants.EDU));
		tap(list.findViewById(R.id.ll_add));
		Activity edu = AppHost.launch(shadowOf(list).getNextStartedActivity());
		// The current year is read at run time, so the check keeps working in any year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		tap(edu.findViewById(R.id.tv_from));
		// The year wheel's item index is the year minus 1980. Month item 0 is January, which the
		// label should show as year + "年1月".
		View picker = latestPopup().getContentView();
		((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(year - 1980);
		((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(0);
		tap(picker.findViewById(R.id.btn_confirm));
		assertEquals(year + "年1月", ((TextView) edu.findViewById(R.id.tv_from)).getText().toString());
	}

	@Test
	public void mediaAddAndAfterADeleteAddAgain() {
		String me = AppHost.signIn("13800000804", "secret1");
		// "media" as the Type extra switches the same list screen to media entries.
		Activity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserCaseWorkEduActivity.class).putExtra("Type", "media"));
		addMedia(list, "科技日报");
		// Exactly one row, so one add does not store duplicates.
		assertEquals(1, b().where("medias", r -> me.equals(r.getString("userid"))).size());

		// after a delete, an entry added next shows at once
		tap(menuItem(list, 1));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
		assertTrue(AppHost.waitFor(() -> b().where("medias", r -> me.equals(r.getString("userid"))).isEmpty(), 5000));
		addMedia(list, "人民日报");
	}

	/**
	 * Adds one media entry through its form, then relays RESULT_OK to the list and waits for the
	 * name to show. The assertion inside fails the calling test if the list never shows it.
	 */
	private static void addMedia(Activity list, String name) {
		tap(list.findViewById(R.id.ll_add));
		Intent add = shadowOf(list).getNextStartedActivity();
		Activity media = AppHost.launch(add);
		((EditText) media.findViewById(R.id.et_invitor_name)).setText(name);
		((EditText) media.findViewById(R.id.et_content)).setText("报道了我的开源项目");
		tap(media.findViewById(R.id.tv_confirm));
		assertTrue(AppHost.waitFor(media::isFinishing, 5000));
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains(name), 5000));
	}

	@Test
	public void intentionAndCompanyPlaceFromTheMap() {
		// The company user is created before signing in, so the authorized and userType fields are
		// already set when the profile loads.
		JSONObject company = b().addUser("13800000805", MD5.MD5Encode("secret1"));
		company.put("authorized", 1);
		company.put("userType", 1);
		String me = AppHost.signIn("13800000805", "secret1");
		Activity tags = AppHost.launch(UserServiceTagsActivity.class);
		// The employee option is picked before the description is typed.
		tap(tags.findViewById(R.id.tv_employee));
		((EditText) tags.findViewById(R.id.et_content)).setText("招聘安卓开发工程师两名");

		// A fixed location fix is given to LocationClient, so the map screen shows this street
		// without a real location service.
		BDLocation fix = new BDLocation();
		fix.setLatitude(39.99);
		fix.setLongitude(116.31);
		fix.setAddrStr("北京市海淀区中关村大街1号");
		LocationClient.setTestLocation(fix);
		tap(tags.findViewById(R.id.ll_company_address));
		Intent toMap = shadowOf(tags).getNextStartedActivity();
		// The map screen must show the fix's address before confirming, or the result would carry
		// no place.
		Activity map = AppHost.launch(toMap);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(map).contains("北京市海淀区中关村大街1号"), 3000));
		tap(map.findViewById(R.id.tv_confirm));
		// The map's result goes back to the tags screen just as the screen would receive it from
		// the system.
		shadowOf(tags).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		// The test location is cleared so that later tests get no fixed fix.
		LocationClient.setTestLocation(null);

		tap(tags.findViewById(R.id.bt_inttent_confirm));
		JSONObject row = b().find("users", "userid", me);
		// The saved user row is polled until intentZw turns 1, the sign that the intention was
		// stored. The other fields are then read from the same row.
		assertTrue(AppHost.waitFor(() -> row.getIntValue("intentZw") == 1, 5000));
		assertEquals("招聘安卓开发工程师两名", row.getString("intentdesc"));
		assertEquals("北京市海淀区中关村大街1号", row.getString("street"));
		// The latitude must match within 1e-6 of the fix's 39.99.
		assertEquals(39.99, row.getDoubleValue("latitude"), 1e-6);
	}

	@Test
	public void serviceTagPickedForTheRealNameForm() {
		AppHost.signIn("13800000815", "secret1");
		Activity cert = AppHost.launch(CertUserPersonalActivity.class);
		tap(cert.findViewById(R.id.bt_edit));
		Intent toTags = shadowOf(cert).getNextStartedActivity();
		Activity tags = AppHost.launch(toTags);
		// The last child of the container is the row that opens the tag picker.
		ViewGroup rows = (ViewGroup) tags.findViewById(R.id.ll_container);
		tap(rows.getChildAt(rows.getChildCount() - 1));
		Intent toPicker = shadowOf(tags).getNextStartedActivity();
		Activity picker = AppHost.launch(toPicker);
		// the tags of kms8.db's k_tag: 设计 > 平面设计 > 海报设计
		ListView sub = (ListView) picker.findViewById(R.id.lv_tag_sub);
		// The first real row of the sub-tag list comes after any header views, so its position is
		// the header count. The adapter builds it directly, without layout.
		View row = sub.getAdapter().getView(sub.getHeaderViewsCount(), null, sub);
		// withText finds the view showing exactly this tag, and tapping it chooses the tag.
		tap(withText(row, "海报设计"));
		// The picker's result goes to the tags screen, whose own result then goes to the
		// certificate form.
		shadowOf(tags).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTrue(AppHost.texts(tags).contains("海报设计"));
		tap(tags.findViewById(R.id.bt_confirm));
		shadowOf(cert).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		// The chosen tag becomes the label of the form's edit button.
		assertEquals("海报设计", ((TextView) cert.findViewById(R.id.bt_edit)).getText().toString());
	}

	@Test
	public void addressesAndPrizeAddress() {
		String me = AppHost.signIn("13800000806", "secret1");
		Activity list = AppHost.launch(UserAddressDetailActivity.class);
		tap(list.findViewById(R.id.additem));
		Activity add = AppHost.launch(shadowOf(list).getNextStartedActivity());
		((EditText) add.findViewById(R.id.et_addrname)).setText("公司");
		tap(add.findViewById(R.id.tv_district));
		// Confirming the district popup unchanged keeps its default choice, which is enough for a
		// valid address.
		tap(latestPopup().getContentView().findViewById(R.id.btn_confirm));
		((EditText) add.findViewById(R.id.et_address)).setText("科技园南路8号");
		tap(add.findViewById(R.id.bt_confirm));
		assertTrue(AppHost.waitFor(add::isFinishing, 5000));
		// A new list activity is launched instead of relaying a result. It loads from the backend,
		// so the saved address must appear.
		Activity back = AppHost.launch(UserAddressDetailActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(back).contains("科技园南路8号"), 5000));

		// On the address list, item 0 of the first row asks to delete, and the dialog's btn_pos
		// confirms it.
		tap(menuItem(back, 0));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
		assertTrue(AppHost.waitFor(() -> b().where("addresses", r -> me.equals(r.getString("userid"))).isEmpty(), 5000));

		// a prize won on the lucky wheel, sent by post (as the lottery log keeps it)
		JSONObject win = b().insert("lotterywins", "seqid", new JSONObject().fluentPut("userid", Integer.parseInt(me)).fluentPut("wintype", 3).fluentPut("status", 0));
		Activity prize = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserPrizeAddressActivity.class).putExtra("seqid", win.getIntValue("seqid")));
		((EditText) prize.findViewById(R.id.et_username)).setText("张三");
		((EditText) prize.findViewById(R.id.tv_mobile)).setText("13800000806");
		tap(prize.findViewById(R.id.tv_location));
		tap(latestPopup().getContentView().findViewById(R.id.btn_confirm));
		((EditText) prize.findViewById(R.id.tv_detail_address)).setText("科技园南路8号");
		tap(prize.findViewById(R.id.bt_inttent_confirm));
		assertTrue(AppHost.waitFor(prize::isFinishing, 5000));
		// The prize screen stores the address as a nested useraddress object on the win row
		// itself.
		assertEquals("张三", win.getJSONObject("useraddress").getString("userName"));
	}

	@Test
	public void aUsersPageFollowAndUnfollow() {
		JSONObject other = b().addUser("13800000807", MD5.MD5Encode("secret1"));
		other.put("description", "十年安卓经验");
		// A project for the other user, so the page has something to list besides the description.
		b().insert("projects", "projectid", new JSONObject().fluentPut("userid", other.get("userid")).fluentPut("title", "外卖小程序")
				.fluentPut("dateFrom", "2015-03").fluentPut("dateTo", "2016-03"));
		String me = AppHost.signIn("13800000808", "secret1");
		Activity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserPageProActivity.class)
				.putExtra("userId", other.getIntValue("userid")).putExtra("type", 0));
		// containsAll waits for both the description and the project title, which load separately.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(page).containsAll(java.util.Arrays.asList("十年安卓经验", "外卖小程序")), 5000));
		tap(page.findViewById(R.id.ll_favor));
		// dialogMessage gives null while no dialog shows, so the wait keeps polling until the
		// follow dialog appears.
		assertTrue(AppHost.waitFor(() -> "关注成功".equals(dialogMessage()), 5000));
		assertEquals(1, b().where("attentions", r -> me.equals(r.getString("userid"))).size());
		// The first dialog is closed before the second tap, so the next message is read from the
		// unfollow dialog.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
		tap(page.findViewById(R.id.ll_favor));
		assertTrue(AppHost.waitFor(() -> "取消关注成功".equals(dialogMessage()), 5000));
		// Unfollowing must remove the attention row, not just mark it.
		assertTrue(b().where("attentions", r -> me.equals(r.getString("userid"))).isEmpty());
	}

	@Test
	public void aUsersPageShowsTheCertificatesThatPassedReview() {
		JSONObject other = b().addUser("13800000816", MD5.MD5Encode("secret1"));
		// two certificates as the certificate screen stores them; the staff pass one
		JSONObject passed = b().insert("auths", "authid", new JSONObject().fluentPut("kind", "cert").fluentPut("userid", other.get("userid"))
				.fluentPut("name", "电工证").fluentPut("status", 3));
		b().insert("auths", "authid", new JSONObject().fluentPut("kind", "cert").fluentPut("userid", other.get("userid"))
				.fluentPut("name", "焊工证").fluentPut("status", 3));
		// Only one of the two certificates goes through the review. The page must then list only
		// that one.
		stubserver.Company.review(b(), passed.get("authid"), 1, null);
		Activity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserPageProActivity.class)
				.putExtra("userId", other.getIntValue("userid")).putExtra("type", 0));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(page).contains("电工证"), 5000));
		// The unreviewed certificate must stay hidden, even after the reviewed one has loaded.
		assertTrue(!AppHost.texts(page).contains("焊工证"));
	}

	@Test
	public void workCardShowsTheCompany() {
		// a company with a group, and a member in it, as the company screens keep them
		JSONObject company = b().insert("companies", "companyid", new JSONObject().fluentPut("name", "快马科技"));
		JSONObject group = b().insert("bundles", "bundleid", new JSONObject().fluentPut("companyid", company.get("companyid")).fluentPut("name", "研发部"));
		JSONObject member = b().addUser("13800000810", MD5.MD5Encode("secret1"));
		member.put("companyid", company.get("companyid"));
		// The member row links the user to both the company and its group, and its status is set
		// to 1.
		b().insert("members", "memberid", new JSONObject().fluentPut("companyid", company.get("companyid"))
				.fluentPut("bundleid", group.get("bundleid")).fluentPut("userid", member.get("userid")).fluentPut("status", 1));
		AppHost.signIn("13800000810", "secret1");
		Activity card = AppHost.launch(WorkCardActivity.class);
		// The card must show both the company name and the group name.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(card).containsAll(java.util.Arrays.asList("快马科技", "研发部")), 5000));
	}

	@Test
	public void inviteCodeNamesTheInviter() {
		JSONObject inviter = b().addUser("13800000811", MD5.MD5Encode("secret1"));
		String me = AppHost.signIn("13800000812", "secret1");
		Activity invite = AppHost.launch(UserInviteActivity.class);
		tap(invite.findViewById(R.id.tv_add));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_content)).setText(inviter.getString("userid"));
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.bt_confirm)).getText().toString());
		tap(dialog.findViewById(R.id.bt_confirm));
		// The inviter is shown by phone number once the code is accepted.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(invite).contains("13800000811"), 5000));
		// Accepting the code stores the inviter's id as the user's refid.
		assertEquals(inviter.get("userid"), b().find("users", "userid", me).get("refid"));
		// Sharing is tapped only to run it; nothing is checked afterwards.
		tap(invite.findViewById(R.id.share));
	}

	@Test
	public void favouritesAndWhoFollowsMe() {
		JSONObject other = b().addUser("13800000813", MD5.MD5Encode("secret1"));
		other.put("username", "老王");
		String me = AppHost.signIn("13800000814", "secret1");
		// as a user's page and a service's page store them: I follow 老王 and collected his service
		b().insert("attentions", "seqid", new JSONObject().fluentPut("userid", Integer.parseInt(me)).fluentPut("objuserid", other.get("userid")));
		JSONObject service = b().insert("services", "serviceid", new JSONObject().fluentPut("userid", other.get("userid"))
				.fluentPut("title", "上门修电脑").fluentPut("price", 50).fluentPut("unit", "次").fluentPut("partTime", 0).fluentPut("covercode", 1));
		// A collected service for the signed-in user, added straight to the "collects" table.
		b().insert("collects", null, new JSONObject().fluentPut("userid", Integer.parseInt(me)).fluentPut("serviceid", service.get("serviceid")));

		Activity favs = AppHost.launch(UserFavoriteAttentionActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(favs).contains("老王"), 5000));
		// Tapping htv_strategy brings the collected services into view, and the service's title
		// should then show.
		tap(favs.findViewById(R.id.htv_strategy));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(favs).contains("上门修电脑"), 5000));
		// On this list, item 0 of the first row removes the collection after the confirm dialog.
		tap(menuItem(favs, 0));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
		assertTrue(AppHost.waitFor(() -> b().where("collects", r -> me.equals(r.getString("userid"))).isEmpty(), 5000));

		// Signing in as the followed user shows who follows them; the follower appears by phone
		// number.
		AppHost.signIn("13800000813", "secret1");
		Activity fans = AppHost.launch(InterestByUserActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(fans).contains("13800000814"), 5000));
	}

	@Test
	public void whoFollowsMeFilteredByCertification() {
		String me = AppHost.signIn("13800000820", "secret1");
		// two followers, the first in the list not certified
		JSONObject plain = b().addUser("13800000821", MD5.MD5Encode("secret1")).fluentPut("username", "普通粉丝");
		JSONObject certified = b().addUser("13800000822", MD5.MD5Encode("secret1")).fluentPut("username", "认证粉丝").fluentPut("authorized", 1);
		// List.of keeps this order, so the uncertified follower is inserted first.
		for (JSONObject fan : List.of(plain, certified)) {
			b().insert("attentions", "seqid", new JSONObject().fluentPut("userid", fan.get("userid")).fluentPut("objuserid", Integer.parseInt(me)));
		}
		Activity fans = AppHost.launch(InterestByUserActivity.class);
		// The plain follower shows before filtering, so the filter has something to remove.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(fans).contains("普通粉丝"), 5000));
		tap(fans.findViewById(R.id.tv_select));
		// Both taps reach the same filter popup: the certified choice first, then confirm.
		tap(latestPopup().getContentView().findViewById(R.id.rb_cert_yes));
		tap(latestPopup().getContentView().findViewById(R.id.btn_confirm));
		// After filtering, the certified follower must show and the plain one must be gone.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(fans).contains("认证粉丝") && !AppHost.texts(fans).contains("普通粉丝"), 5000));
	}

	// ---------------------------------------------------------------- helpers

	/** A tap as the user makes it: after what the screen had queued (ButterKnife re-enables clicks so). */
	private static void tap(View v) {
		AppHost.idle();
		v.performClick();
	}

	/** The message of the dialog shown last (CustomAlertDialog), while it shows. */
	private static String dialogMessage() {
		// Robolectric's latest dialog stays known after it is dismissed, so isShowing is checked
		// as well.
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.txt_msg)).getText().toString();
	}

	/**
	 * Creates the parent folders, writes a small JPEG into the file, and returns the same file, so
	 * a test can use it inline.
	 */
	private static File writeFile(File f) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	private static PopupWindow latestPopup() {
		// The popup shown last in the whole application, from Robolectric's application shadow.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the date picker behind the view and confirms March of the year. */
	private static void pickMonth(Activity a, int viewId, int year) {
		tap(a.findViewById(viewId));
		// The wheels are set by item index. The year index is the year minus 1980, so 2012 gives
		// item 32, and month item 2 is March.
		View picker = latestPopup().getContentView();
		((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(year - 1980);
		((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(2);
		tap(picker.findViewById(R.id.btn_confirm));
	}

	/** The swipe menu button of the first row of the screen's swipe list. */
	private static View menuItem(Activity a, int index) {
		// Only a visible swipe list counts, since a screen may hold hidden ones in tabs.
		ListView list = findSwipeList(a.getWindow().getDecorView());
		// The adapter builds row 0 on its own. The given index is then looked up as a view id
		// inside that row.
		View row = list.getAdapter().getView(0, null, list);
		return row.findViewById(index);
	}

	/**
	 * Depth-first search for a TextView whose text equals the given one exactly. It returns the
	 * first one found, or null if there is none.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first SwipeMenuListView that is itself marked visible. It returns
	 * null when there is none.
	 */
	private static ListView findSwipeList(View v) {
		if (v instanceof com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView && v.getVisibility() == View.VISIBLE) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findSwipeList(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}
}
