/*
 * Robolectric tests for personal, professional and company certification and for the company
 * screens: join requests, invitations, notices, groups and members. Reviews are done by calling
 * Company.review on AppHost.backend() between screens. Tests then switch users with AppHost.signIn
 * and relaunch screens to see the new state. submitPerson and makeCompany fill the forms, pick
 * images through the gallery popup and return a tag result. certifiedPerson and makeCompany then
 * review the submission and sign in again. UI steps go through tap, click and confirmDialog, which
 * idle the main looper after clicks so popups and dialogs appear.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.order.AddProfessionActivity;
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.CertMyCompanyActivity;
import com.telmevik.kuaims.activity.user.CertUserPersonalActivity;
import com.telmevik.kuaims.activity.user.CertUserProfessionActivity;
import com.telmevik.kuaims.activity.user.CompanyCustomerActivity;
import com.telmevik.kuaims.activity.user.CompanyMainActivity;
import com.telmevik.kuaims.activity.user.CompanyMemberActivity;
import com.telmevik.kuaims.activity.user.CompanyMsgActivity;
import com.telmevik.kuaims.activity.user.CompanyNoticeActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KBundle;
import com.telmevik.kuaims.util.UserStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Company;

/** Certification and company: their screens against the backend stand-in. */
@RunWith(AppRunner.class)
public class CompanyJobsTest {

	/**
	 * Every form enters this number, and the personal test checks that it is stored as the idcard.
	 */
	private static final String ID_NUMBER = "110101199003071234";

	@Test
	public void overviewOffersTheCertificationsAndAsksRealNameFirst() {
		AppHost.signIn("13900000001", "secret1");
		Activity main = AppHost.launch(CertMainActivity.class);
		// The overview must show the "nothing yet" real-name state, and adding a service
		// certification before that must only show a toast.
		assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_realname_nothing).getVisibility() == View.VISIBLE, 10000));
		tap(main, R.id.ll_certification_add);
		assertEquals("完成实名认证后方可进行服务资质认证", ShadowToast.getTextOfLatestToast());

		tap(main, R.id.ll_realname_add);
		// Choosing the company option must start CertMyCompanyActivity with user_type 1.
		click(main.getWindow().getDecorView(), "公司实名认证");
		Intent next = AppHost.nextStarted(main, 2000);
		assertEquals(CertMyCompanyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("user_type", 0));
	}

	@Test
	public void personalCertificationUploadsIdPicturesAndWaitsForReview() {
		String userid = AppHost.signIn("13900000002", "secret2");
		submitPerson("张三");
		// The submission must be stored with the name, the number, and three attachments whose URL
		// file names are all held by the backend.
		JSONObject auth = AppHost.backend().find("auths", "userid", userid);
		assertEquals("张三", auth.get("name"));
		assertEquals(ID_NUMBER, auth.get("idcard"));
		for (String attach : new String[] { "attach1", "attach2", "attach3" }) {
			String key = auth.getString(attach).substring(auth.getString(attach).lastIndexOf('/') + 1);
			assertTrue(attach, AppHost.backend().files.containsKey(key));
		}

		Activity main = AppHost.launch(CertMainActivity.class);
		assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_realname_wait).isShown(), 10000));

		// A review with status 2 and a reason must move the overview to ll_realname_no, and the
		// checkout dialog must show that reason.
		Company.review(AppHost.backend(), auth.get("authid"), 2, "照片不清晰");
		Activity again = AppHost.launch(CertMainActivity.class);
		assertTrue(AppHost.waitFor(() -> again.findViewById(R.id.ll_realname_no).getVisibility() == View.VISIBLE, 10000));
		assertTrue(again.findViewById(R.id.tv_checkout).isShown());
		tap(again, R.id.tv_checkout);
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "失败原因：照片不清晰"));
	}

	@Test
	public void professionalCertificateIsOfferedAsAProfessionOnceReviewed() {
		String userid = AppHost.signIn("13900000003", "secret3");
		submitPerson("李四");

		Activity main = AppHost.launch(CertMainActivity.class);
		// The real name is only waiting for review, yet adding a certification must open the
		// profession form.
		assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_realname_wait).getVisibility() == View.VISIBLE, 10000));
		tap(main, R.id.ll_certification_add);
		Activity form = AppHost.launch(AppHost.nextStarted(main, 2000));
		assertTrue(form instanceof CertUserProfessionActivity);
		((EditText) form.findViewById(R.id.et_cfname)).setText("电工证");
		((EditText) form.findViewById(R.id.et_cfnumber)).setText("DG2016001");
		shootImage(form, R.id.iv_profession, R.id.iv_cancel);
		tap(form, R.id.bt_confirm);
		assertTrue(AppHost.waitFor(form::isFinishing, 10000));
		// The certificate is found among auths rows by kind "cert" and user id, with its number
		// stored as idcard.
		JSONObject cert = AppHost.backend().where("auths", r -> "cert".equals(r.get("kind")) && userid.equals(r.getString("userid"))).get(0);
		assertEquals("DG2016001", cert.get("idcard"));

		Activity list = AppHost.launch(CertMainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("电工证"), 10000));

		// After a review with status 1, the profession picker must list exactly that certificate
		// and return it with result code 201.
		Company.review(AppHost.backend(), cert.get("authid"), 1, null);
		Activity pick = AppHost.launch(AddProfessionActivity.class);
		ListView professions = pick.findViewById(R.id.lv_profession);
		assertTrue(AppHost.waitFor(() -> professions.getAdapter() != null && professions.getAdapter().getCount() == 1, 10000));
		professions.getAdapter().getView(0, null, professions).performClick();
		tap(pick, R.id.tv_confirm);
		assertEquals(201, shadowOf(pick).getResultCode());
		assertEquals("电工证", shadowOf(pick).getResultIntent().getStringExtra("profession"));
	}

	// a phone's height: on Robolectric's default 470dp the controls above the group list leave it no room
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void companyCertificationMakesTheUserACompanyOnceReviewed() {
		String userid = AppHost.signIn("13900000004", "secret4");
		makeCompany("13900000004", "secret4", "飞鸿科技");
		// A passed company review must make the user userType 1 and authorized 1, and the company
		// screen must show the name and the default group.
		JSONObject user = AppHost.backend().find("users", "userid", userid);
		assertEquals(1, user.getIntValue("userType"));
		assertEquals(1, user.getIntValue("authorized"));
		Activity main = AppHost.launch(CompanyMainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("飞鸿科技") && AppHost.texts(main).contains("默认分组"), 10000));
	}

	@Test
	public void theCompanyFormIsRestoredAfterTheScreenWasKilled() {
		AppHost.signIn("13900000312", "secret312");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertMyCompanyActivity.class).putExtra("user_type", 1);
		// The form is set up, filled, then paused, stopped and destroyed without any saved
		// instance state being passed on. The fresh launch must therefore take the company name
		// from state that outlives the activity.
		ActivityController<CertMyCompanyActivity> killed = Robolectric.buildActivity(CertMyCompanyActivity.class, intent).setup();
		((EditText) killed.get().findViewById(R.id.et_company_name)).setText("星河科技");
		killed.pause().stop().destroy();
		Activity again = AppHost.launch(intent);
		assertEquals("星河科技", ((EditText) again.findViewById(R.id.et_company_name)).getText().toString());
	}

	@Test
	public void myCompanyTakesARequestAnInvitationAndANotice() {
		String owner = AppHost.signIn("13900000005", "secret5");
		makeCompany("13900000005", "secret5", "飞鸿科技");
		// certifiedPerson leaves the asker signed in, so askToJoin sends the request as the asker.
		String asker = certifiedPerson("13900000006", "secret6", "赵六");
		askToJoin(owner);
		Activity waiting = AppHost.launch(CompanyMainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(waiting).contains("您已申请加入飞鸿科技"), 10000));

		AppHost.signIn("13900000005", "secret5");
		Activity main = AppHost.launch(CompanyMainActivity.class);
		// On failure the message shows every text the screen had.
		assertTrue(AppHost.texts(main).toString(), AppHost.waitFor(() -> AppHost.texts(main).contains("飞鸿科技") && AppHost.texts(main).contains("1"), 10000));
		tap(main, R.id.ll_message);
		Activity msgs = AppHost.launch(AppHost.nextStarted(main, 2000));
		ListView list = msgs.findViewById(R.id.lv_company_msg);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
		// The row is built from the adapter with a null convertView, and its agree button is
		// clicked directly.
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(find(row, "13900000006"));
		row.findViewById(R.id.bt_agree).performClick();
		confirmDialog();
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 0, 10000));
		// Agreeing must set the asker's members row to status 1.
		assertEquals(1, AppHost.backend().find("members", "userid", asker).getIntValue("status"));

		Activity notice = AppHost.launch(CompanyNoticeActivity.class);
		((EditText) notice.findViewById(R.id.et_content)).setText("本周五下午全体开会讨论新项目");
		tap(notice, R.id.tv_confirm);
		assertTrue(AppHost.waitFor(notice::isFinishing, 10000));
		Activity again = AppHost.launch(CompanyMainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(again).contains("本周五下午全体开会讨论新项目"), 10000));

		String invited = certifiedPerson("13900000007", "secret7", "孙七");
		AppHost.signIn("13900000005", "secret5");
		// Type 0 opens the certified user's page as the owner sees it, where apply sends an
		// invitation instead.
		Activity page = openPage(invited, 0);
		tap(page, R.id.tv_apply_for);
		confirmDialog();
		assertTrue(AppHost.waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
		AppHost.signIn("13900000007", "secret7");
		Activity offer = AppHost.launch(CompanyMainActivity.class);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(offer).contains("有管理者邀请您加入飞鸿科技，是否同意？"), 10000));
		tap(offer, R.id.bt_agree);
		confirmDialog();
		// Agreeing to the invitation must show the company's groups to the invited user.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(offer).contains("默认分组"), 10000));
	}

	@Test
	public void companyGroupsAreCreatedRenamedFilledAndDeleted() {
		String owner = AppHost.signIn("13900000008", "secret8");
		makeCompany("13900000008", "secret8", "海天公司");
		String member = certifiedPerson("13900000009", "secret9", "周八");
		askToJoin(owner);
		agreeAsOwner("13900000008", "secret8");

		Activity main = AppHost.launch(CompanyMainActivity.class);
		tap(main, R.id.ll_creategroup);
		Activity create = AppHost.launch(AppHost.nextStarted(main, 2000));
		((EditText) create.findViewById(R.id.et_content)).setText("销售部");
		tap(create, R.id.tv_confirm);
		assertTrue(AppHost.waitFor(create::isFinishing, 10000));

		Activity groups = AppHost.launch(CompanyMainActivity.class);
		ListView list = groups.findViewById(R.id.lv_group_company);
		// Two groups: the default group and the newly created one at position 1.
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
		View sales = list.getAdapter().getView(1, null, list);
		// The button text holds a CRLF line break, which find must match exactly.
		click(sales, "修改\r\n名称");
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.et_content)).setText("销售一部");
		input.findViewById(R.id.bt_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> "销售一部".equals(((KBundle) list.getAdapter().getItem(1)).getName()), 10000));
		JSONObject bundle = AppHost.backend().find("bundles", "name", "销售一部");

		Intent detail = new Intent(RuntimeEnvironment.getApplication(), CompanyMemberActivity.class);
		// The member's current bundleid is the default group's, so the detail screen lists that
		// group.
		detail.putExtra("bundle_id", AppHost.backend().find("members", "userid", member).getIntValue("bundleid"));
		detail.putExtra("bundle_name", "默认分组");
		Activity members = AppHost.launch(detail);
		ListView rows = members.findViewById(R.id.lv_detail_company);
		assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 1, 10000));
		click(rows.getAdapter().getView(0, null, rows), "移动\r\n分组");
		Activity move = AppHost.launch(AppHost.nextStarted(members, 2000));
		ListView targets = move.findViewById(R.id.lv_group);
		assertTrue(AppHost.waitFor(() -> targets.getAdapter().getCount() == 2, 10000));
		// Target position 1 is the renamed group; after confirming, the member's bundleid must
		// equal that group's id.
		targets.performItemClick(targets.getAdapter().getView(1, null, targets), 1, 1);
		confirmDialog();
		assertTrue(AppHost.waitFor(move::isFinishing, 10000));
		assertEquals(bundle.get("bundleid"), AppHost.backend().find("members", "userid", member).get("bundleid"));

		Activity last = AppHost.launch(CompanyMainActivity.class);
		ListView after = last.findViewById(R.id.lv_group_company);
		assertTrue(AppHost.waitFor(() -> after.getAdapter().getCount() == 2 && ((KBundle) after.getAdapter().getItem(1)).getMembercount() == 1, 10000));
		// Deleting the group that holds the member must leave one group, and that group's count of
		// 1 shows the member moved back to it.
		click(after.getAdapter().getView(1, null, after), "删除\r\n分组");
		confirmDialog();
		assertTrue(AppHost.waitFor(() -> after.getAdapter().getCount() == 1, 10000));
		assertEquals(null, AppHost.backend().find("bundles", "name", "销售一部"));
		assertEquals(1, ((KBundle) after.getAdapter().getItem(0)).getMembercount());
	}

	@Test
	public void membersAreRenamedAndRemovedAndFollowersAreCustomers() {
		String owner = AppHost.signIn("13900000010", "secret10");
		makeCompany("13900000010", "secret10", "山河公司");
		String member = certifiedPerson("13900000011", "secret11", "吴九");
		askToJoin(owner);
		// Type 1 opens the owner's page, where ll_favor makes the asker a follower before the
		// owner agrees.
		Activity page = openPage(owner, 1);
		tap(page, R.id.ll_favor);
		// The wait is not asserted; the customers check below is what fails if following did not
		// happen.
		AppHost.waitFor(() -> AppHost.backend().find("attentions", "userid", member) != null, 10000);
		agreeAsOwner("13900000010", "secret10");

		Activity customers = AppHost.launch(CompanyCustomerActivity.class);
		// The follower must appear on the company's customer screen.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(customers).contains("13900000011"), 10000));

		Intent detail = new Intent(RuntimeEnvironment.getApplication(), CompanyMemberActivity.class);
		detail.putExtra("bundle_id", AppHost.backend().find("members", "userid", member).getIntValue("bundleid"));
		detail.putExtra("bundle_name", "默认分组");
		Activity members = AppHost.launch(detail);
		ListView rows = members.findViewById(R.id.lv_detail_company);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(members).contains("13900000011"), 10000));
		// The note is changed through the dialog's input, and the member list must then show it.
		click(rows.getAdapter().getView(0, null, rows), "修改\r\n备注");
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.et_content)).setText("老吴");
		input.findViewById(R.id.bt_confirm).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(members).contains("老吴"), 10000));
		// Removing the member must empty the list and delete the members row.
		click(rows.getAdapter().getView(0, null, rows), "删除\r\n成员");
		confirmDialog();
		assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 0, 10000));
		assertEquals(null, AppHost.backend().find("members", "userid", member));
	}

	// ---------------------------------------------------------------- helpers

	/** A user whose real name the staff passed; signed in afterwards. */
	private static String certifiedPerson(String mobile, String password, String name) {
		// Sign in, submit the personal form, pass it with status 1, then sign in again so the app
		// reads the reviewed state; returns the user id.
		String userid = AppHost.signIn(mobile, password);
		submitPerson(name);
		Company.review(AppHost.backend(), AppHost.backend().find("auths", "userid", userid).get("authid"), 1, null);
		AppHost.signIn(mobile, password);
		return userid;
	}

	/** The signed-in user asks to join the company of the owner from the owner's page. */
	private static void askToJoin(String owner) {
		Activity page = openPage(owner, 1);
		tap(page, R.id.tv_apply_for);
		confirmDialog();
		// The request counts as sent once the latest toast is the confirmation text.
		assertTrue(AppHost.waitFor(() -> "申请已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	/** The owner agrees to the waiting request in the company's messages. */
	private static void agreeAsOwner(String mobile, String password) {
		AppHost.signIn(mobile, password);
		Activity msgs = AppHost.launch(CompanyMsgActivity.class);
		ListView list = msgs.findViewById(R.id.lv_company_msg);
		// Exactly one waiting request is expected; after agreeing, the list must be empty.
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
		list.getAdapter().getView(0, null, list).findViewById(R.id.bt_agree).performClick();
		confirmDialog();
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 0, 10000));
	}

	/** The user's page, once it shows the user. */
	private static Activity openPage(String userid, int type) {
		// The user id is parsed into an int extra, and the wait compares against the backend's
		// username; String.valueOf turns a null text into "null" instead of throwing.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageProActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("userId", Integer.parseInt(userid));
		Activity page = AppHost.launch(intent);
		String name = AppHost.backend().find("users", "userid", userid).getString("username");
		TextView shown = page.findViewById(R.id.tv_user_name);
		assertTrue(AppHost.waitFor(() -> name.equals(String.valueOf(shown.getText())), 10000));
		return page;
	}

	private static void tap(Activity activity, int id) {
		// Idling before and after the click lets a window from the previous step draw, and lets
		// the click's dialog or popup appear.
		frame();
		activity.findViewById(id).performClick();
		frame();
	}

	/** Lets the screen draw its next frame (a shown window holds other messages until then). */
	private static void frame() {
		// Runs the main looper's messages due within the next 100 ms.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	private static void confirmDialog() {
		View pos = ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos);
		// When no dialog holds a btn_pos, the failure message carries the last toast, which
		// usually says why the step was refused.
		assertNotNull("no dialog; last toast: " + ShadowToast.getTextOfLatestToast(), pos);
		pos.performClick();
		frame();
	}

	/** Fills the personal certification form as the signed-in user and sends it. */
	private static void submitPerson(String name) {
		Activity form = AppHost.launch(CertUserPersonalActivity.class);
		((EditText) form.findViewById(R.id.et_realname)).setText(name);
		((EditText) form.findViewById(R.id.et_identity)).setText(ID_NUMBER);
		pickImage(form, R.id.iv_identity_01, R.id.iv_cancel_01);
		pickImage(form, R.id.iv_identity_02, R.id.iv_cancel_02);
		pickImage(form, R.id.iv_identity_03, R.id.iv_cancel_03);
		chooseTags(form);
		tap(form, R.id.bt_confirm);
		// The form must finish within 10 s; otherwise the failure shows the latest toast.
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(form::isFinishing, 10000));
	}

	/** Sends the company form as the signed-in user; the staff pass it; the user signs in again. */
	private static void makeCompany(String mobile, String password, String companyName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertMyCompanyActivity.class);
		intent.putExtra("user_type", 1);
		Activity form = AppHost.launch(intent);
		((EditText) form.findViewById(R.id.et_realname)).setText("王五");
		((EditText) form.findViewById(R.id.et_identity)).setText(ID_NUMBER);
		pickImage(form, R.id.iv_identity_01, R.id.iv_cancel_01);
		pickImage(form, R.id.iv_identity_02, R.id.iv_cancel_02);
		pickImage(form, R.id.iv_identity_03, R.id.iv_cancel_03);
		((EditText) form.findViewById(R.id.et_company_name)).setText(companyName);
		// Creating a company opens a popup whose confirm button must be pressed before the
		// registration number and licence are filled.
		tap(form, R.id.tv_company_create);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
		((EditText) form.findViewById(R.id.et_company_num)).setText("91110000123456");
		pickImage(form, R.id.iv_business_licence, R.id.iv_bl_cancel);
		chooseTags(form);
		tap(form, R.id.bt_confirm);
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(form::isFinishing, 10000));
		// The submission is looked up by the signed-in user's id, checked for the company name and
		// passed with status 1 before the user signs in again.
		JSONObject auth = AppHost.backend().find("auths", "userid", UserStatus.getUserId(form));
		assertEquals(companyName, auth.get("companyname"));
		Company.review(AppHost.backend(), auth.get("authid"), 1, null);
		AppHost.signIn(mobile, password);
	}

	/** The tag screen's answer, as UserServiceTagsActivity gives it back (id:name pairs). */
	private static void chooseTags(Activity form) {
		// The tag screen is never launched; its result is delivered straight to the form with code
		// 500.
		tap(form, R.id.bt_edit);
		Intent tags = AppHost.nextStarted(form, 2000);
		shadowOf(form).receiveResult(tags, 500, new Intent().putExtra("result", "3:设计"));
		// Idling lets the form apply the tags before the next step.
		AppHost.idle();
	}

	/** Taps a picture slot, picks a picture from the gallery and waits until it is uploaded. */
	private static void pickImage(Activity form, int slot, int cancel) {
		tap(form, slot);
		// The slot's popup is searched for the gallery option, which must start an ACTION_PICK
		// intent.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
		Intent gallery = AppHost.nextStarted(form, 2000);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// A new JPEG from photo() is returned as the picked image.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
		assertTrue(AppHost.waitFor(() -> form.findViewById(cancel).getVisibility() == View.VISIBLE, 10000));
	}

	/** Taps a picture slot, takes a photo with the app's camera screen and waits until it is uploaded. */
	private static void shootImage(Activity form, int slot, int cancel) {
		tap(form, slot);
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
		Intent shot = AppHost.nextStarted(form, 2000);
		// The camera screen is really launched, takes the shot, and its result code and intent are
		// handed to the form by hand.
		Activity camera = AppHost.launch(shot);
		tap(camera, R.id.bt_take);
		shadowOf(form).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		assertTrue(AppHost.waitFor(() -> form.findViewById(cancel).getVisibility() == View.VISIBLE, 10000));
	}

	private static File photo() {
		try {
			// The nanoTime suffix gives every pick its own file name.
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xFF3F7FBF);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// A solid-colour 40 by 30 JPEG at quality 90. An IOException is rethrown
				// unchecked, so callers need no throws clause.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			return file;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks the view under root that shows the text (or the nearest one around it that takes clicks). */
	private static void click(View root, String text) {
		View v = find(root, text);
		assertNotNull("no view shows " + text, v);
		// Walks up to the nearest ancestor with a click listener; if none has one, the top view is
		// clicked.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		frame();
	}

	private static View find(View v, String text) {
		// Depth-first, first exact match; String.valueOf makes a null text compare as "null"
		// instead of throwing.
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
