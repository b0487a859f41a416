/*
 * Robolectric tests that drive the app's chat, message list, notice and collection screens, with a
 * Smack XMPP connection in the test acting as the second user. Each chat test registers the other
 * user through AppHost.backend(), signs the app in, and waits until KChat reports it running. Only
 * then does it connect the peer, whose incoming chat messages are parsed into a queue that next
 * drains. The say helper writes messages into the app's JSON envelope. Screen checks go through
 * layout, which measures the window at a fixed size and drains AppHost, and row, which scrolls a
 * list to find a row by its text.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.common.MessageFragment;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.util.UserStatus;
import com.zenlador.kim.KChat;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.util.MD5;

import com.telmevik.kuaims.im.action.MaintainHotList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat on the local XMPP server (prosody, started as stubs/xmpp/prosody.cfg.lua says): the app is
 * one user, a plain Smack client in the test is the other.
 */
@RunWith(AppRunner.class)
public class ChatJobsTest {

	/** A plain XMPP client logged in as a registered user: the other side of the chat. */
	private static XMPPTCPConnection peer(String userid, String password, String resource) throws Exception {
		// The service name is kuaims.local on loopback, with TLS off. The port comes from the
		// kuaims.xmpp.port system property and falls back to 5222. Callers pass the resource:
		// "test" for an ordinary peer, and "kim" in the test that logs in with the app user's own
		// account.
		XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setUsernameAndPassword(userid, password).setServiceName("kuaims.local").setHost("127.0.0.1")
				.setPort(Integer.parseInt(System.getProperty("kuaims.xmpp.port", "5222"))).setResource(resource).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
		// Connect must come before login, and both throw on failure, which fails the calling test
		// before its try block starts.
		c.connect();
		c.login();
		return c;
	}

	private static boolean chatOnline() {
		// Polled through AppHost.waitFor as the sign that the app's chat connection is up, so a
		// peer is never connected before the app can receive.
		return KChat.getInstance(RuntimeEnvironment.getApplication()).CheckRun(RuntimeEnvironment.getApplication());
	}

	/** Messages the peer receives, in order (their bodies). */
	private static BlockingQueue<JSONObject> inbox(XMPPTCPConnection peer) {
		// The queue is unbounded, so add never blocks the connection's listener thread, and
		// messages keep the order in which they arrived.
		BlockingQueue<JSONObject> in = new LinkedBlockingQueue<>();
		// The listener is registered before the test sends anything, so no reply can arrive
		// unheard; only chat-type stanzas are taken and each body is parsed as a JSON object.
		peer.addSyncStanzaListener(p -> in.add(JSON.parseObject(((Message) p).getBody())), MessageTypeFilter.CHAT);
		return in;
	}

	/** The peer sends a chat message as the app writes them: Msgdata with a ChatRowInfo in details. */
	private static String say(XMPPTCPConnection peer, String from, String to, String type, String content) throws Exception {
		// The inner payload has from and to as numbers, the caller's type (TXT or VIDEO here),
		// stype Chat_Task, and the send time as a string of epoch milliseconds.
		JSONObject details = new JSONObject();
		details.put("from", Long.parseLong(from));
		details.put("to", Long.parseLong(to));
		details.put("from_nick", "peer");
		details.put("from_head", "");
		details.put("type", type);
		details.put("stype", "Chat_Task");
		details.put("content", content);
		details.put("time", "" + System.currentTimeMillis());
		// The envelope always says msgtype TXT and carries details as a JSON string, not an
		// object, which is why readers parse details a second time.
		JSONObject body = new JSONObject();
		// A fresh UUID per call keeps message ids distinct; it is also the method's return value.
		String msgid = UUID.randomUUID().toString();
		body.put("msgid", msgid);
		body.put("msgtype", "TXT");
		body.put("type_", "Chat");
		body.put("from_", from);
		body.put("to_", to);
		body.put("details", details.toJSONString());
		Message m = new Message(to + "@kuaims.local", Message.Type.chat);
		m.setBody(body.toJSONString());
		peer.sendStanza(m);
		return msgid;
	}

	/** The device's part: the system reports the app's own task (Robolectric reports none). */
	private static void ownTask(Class<?> top) {
		// The base activity is MainActivity and the top is the given class, and it is set as the
		// only running task. The helper must be called before the screen that reads the task list
		// is launched, as openChat and the message-list test do.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), top);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** The app's chat screen with the user, opened from the user's page as the user does. */
	private static ChatActivity openChat(String userid, String nick) {
		// Run first, so the chat screen finds itself on top when it starts.
		ownTask(ChatActivity.class);
		// The row describes the chat as seen from the signed-in user: from is the other user, to
		// and mid are the app's own ids. Both are parsed as numbers, so AppHost.signIn must have
		// run before this call.
		HotListViewRow item = new HotListViewRow();
		item.setType(HotListViewRow.Type.Chat_Task);
		item.setFrom(Long.parseLong(userid));
		item.setTo(Long.parseLong(UserStatus.getUserId(RuntimeEnvironment.getApplication())));
		item.setHead("");
		item.setNick(nick);
		item.setMid(Long.parseLong(AppData.myid));
		Bundle b = new Bundle();
		b.putSerializable("chat", item);
		// The row travels as a Serializable extra under the key "chat".
		return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(b));
	}

	/** Runs a layout pass, as the screen's next frame does (the face pages are added on measure). */
	private static void layout(Activity a) {
		// The window is measured at exactly 480 by 2400 px, so lists are tall enough to attach
		// many rows at once.
		View decor = a.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 2400);
		// Idling afterwards runs the work that the measure and layout pass posted.
		AppHost.idle();
	}

	/** Whether the screen, laid out, shows the text. */
	private static boolean shows(Activity a, String text) {
		// Laying out first makes views that are created during measure visible to AppHost.texts
		// before the exact-text check.
		layout(a);
		return AppHost.texts(a).contains(text);
	}

	private static JSONObject next(BlockingQueue<JSONObject> in) throws InterruptedException {
		// A one-element array lets the lambda store what it polled. If the 10000 ms pass with
		// nothing, the last poll left null there, so callers then fail with a null dereference.
		JSONObject[] got = new JSONObject[1];
		AppHost.waitFor(() -> (got[0] = in.poll()) != null, 10000);
		return got[0];
	}

	@Test
	public void textAndFaceGoBothWaysAndUnansweredOnesAreSentAgain() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000012", MD5.MD5Encode("secret2")).get("userid"));
		String me = AppHost.signIn("13900000011", "secret1");
		// The chat screen is opened only after the app's XMPP login, so the first send goes out
		// over a live connection.
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		BlockingQueue<JSONObject> in = inbox(peer);
		try {
			ChatActivity chat = openChat(other, "13900000012");
			((TextView) chat.findViewById(R.id.msg_text)).setText("你好");
			chat.findViewById(R.id.send_btn).performClick();
			// The peer never sends a receipt for this message, which is what makes the app send it
			// again below.
			JSONObject first = next(in);
			assertEquals("你好", JSON.parseObject(first.getString("details")).getString("content"));

			// not answered with a receipt: the next message brings it again first
			chat.findViewById(R.id.face_icon).performClick();
			// The pager's pages only exist after a measure pass, so layout must run before
			// getChildAt(0) is read.
			layout(chat);
			GridView faces = (GridView) ((ViewPager) chat.findViewById(R.id.myface)).getChildAt(0).findViewById(R.id.face);
			// The face cell at position 0 is built from the adapter with a null convertView and
			// then clicked, which sends a face message.
			faces.getAdapter().getView(0, null, faces).findViewById(R.id.iv_face).performClick();
			// The unanswered text must arrive again, with its original msgid, before the new face
			// message.
			assertEquals(first.getString("msgid"), next(in).getString("msgid"));
			JSONObject face = next(in);
			// Face 0 in the grid is sent as content beginning with "face1;".
			assertTrue(JSON.parseObject(face.getString("details")).getString("content").startsWith("face1;"));

			// The reply is written in the app's own format, so the screen must show both it and
			// the earlier outgoing text.
			say(peer, other, me, "TXT", "收到了");
			assertTrue(AppHost.waitFor(() -> shows(chat, "收到了"), 10000));
			assertTrue(shows(chat, "你好"));
		} finally {
			peer.disconnect();
		}
	}

	/**
	 * Pausing and resuming twice stands for two trips away from the screen; a single incoming
	 * message must still refresh the list exactly once.
	 */
	@Test
	public void aMessageReloadsTheChatOnceAfterTheScreenCameBackTwice() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000112", MD5.MD5Encode("secret2")).get("userid"));
		String me = AppHost.signIn("13900000111", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		try {
			ChatActivity chat = openChat(other, "13900000112");
			// the user goes to the camera and comes back, twice
			for (int i = 0; i < 2; i++) {
				androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
				androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
			}
			// A condition that is never true turns waitFor into a 500 ms pause, letting the work
			// of the resumes settle before counting starts.
			AppHost.waitFor(() -> false, 500);
			// The observer is registered after the resumes, so reloads caused by resuming are not
			// counted.
			int[] reloads = new int[1];
			((ListView) chat.findViewById(R.id.chat_list)).getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
				@Override
				public void onChanged() {
					reloads[0]++;
				}
			});
			say(peer, other, me, "TXT", "在吗");
			assertTrue(AppHost.waitFor(() -> shows(chat, "在吗"), 10000));
			// The extra second gives any duplicate reload time to happen before the count of 1 is
			// asserted.
			AppHost.waitFor(() -> false, 1000);
			assertEquals(1, reloads[0]);
		} finally {
			peer.disconnect();
		}
	}

	/** The list row (of the message list) that shows the text, or null. */
	private static View row(ListView list, String text) {
		// Each adapter position is scrolled to with setSelection and laid out, so that position's
		// row is attached. The attached children are then searched, and the first child whose
		// shown texts include the exact text is returned. With an empty adapter the loop never
		// runs and the result is null. The list's context must be an Activity.
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			list.setSelection(p);
			layout((Activity) list.getContext());
			for (int i = 0; i < list.getChildCount(); i++) {
				List<String> texts = new ArrayList<>();
				collect(list.getChildAt(i), texts);
				if (texts.contains(text)) {
					return list.getChildAt(i);
				}
			}
		}
		return null;
	}

	private static void collect(View v, List<String> out) {
		// Only TextViews that are shown count, so hidden labels inside a row cannot cause a match.
		if (v instanceof TextView && v.isShown()) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The swipe menu's button (0 top, 1 delete) that a swipe on the row reveals. */
	private static View menuButton(View row, int index) {
		// Assumes the row is a ViewGroup whose second child holds the menu buttons.
		ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
		return menu.getChildAt(index);
	}

	@Test
	public void messageListShowsSessionUnreadThenReadAndDeletes() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000022", MD5.MD5Encode("secret2")).get("userid"));
		// The main screen is launched before sign-in, so it sees the login happen.
		MainActivity main = AppHost.launch(MainActivity.class);
		String me = AppHost.signIn("13900000021", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		// back on the main screen, the messages tab
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		((RadioButton) main.findViewById(R.id.htv_message)).setChecked(true);
		// A 1000 ms pause lets the messages tab load before the peer connects.
		AppHost.waitFor(() -> false, 1000);
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		try {
			// the main screen, resumed twice by now, reloads the list once for a message
			int[] reloads = new int[1];
			// The observer goes on the static adapter of MessageFragment, which the main screen's
			// list shows.
			MessageFragment.mAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
				@Override
				public void onChanged() {
					reloads[0]++;
				}
			});
			say(peer, other, me, "TXT", "在吗");
			ListView list = main.findViewById(R.id.listView);
			MainActivity m = main;
			// Each poll lays out the main screen and then scans every row, until the incoming
			// message has a row.
			assertTrue(AppHost.waitFor(() -> { layout(m); return row(list, "在吗") != null; }, 10000));
			AppHost.waitFor(() -> false, 1000);
			// After the extra second, exactly one reload must have been counted for the single
			// message.
			assertEquals(1, reloads[0]);
			View row = row(list, "在吗");
			// The unread dot is shown while the conversation has not been opened.
			assertTrue(row.findViewById(R.id.hot_dot).isShown());
			assertTrue(shows(main, "peer"));
			// today's message shows its time of day, as the notice rows do
			assertTrue(((TextView) row.findViewById(R.id.notify_timex)).getText().toString().matches("\\d\\d:\\d\\d"));

			// Clicking the row must start ChatActivity, and that intent is launched by hand after
			// ownTask reports the chat as the top screen.
			list.performItemClick(row, list.getPositionForView(row), 0);
			Intent open = AppHost.nextStarted(main, 2000);
			assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
			ownTask(ChatActivity.class);
			ChatActivity chat = AppHost.launch(open);
			assertTrue(shows(chat, "在吗"));
			chat.finish();
			// Resuming the main screen after the chat is closed is what refreshes the row. The
			// unread dot must now be hidden.
			androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
			layout(main);
			assertTrue(!row(list, "在吗").findViewById(R.id.hot_dot).isShown());

			// Menu button 1 deletes the conversation. Both the list row and the stored list from
			// MaintainHotList for the user must be gone afterwards.
			menuButton(row(list, "在吗"), 1).performClick();
			layout(main);
			assertTrue(row(list, "在吗") == null);
			assertTrue(MaintainHotList.myhotlist(Long.parseLong(me), main).isEmpty());
		} finally {
			peer.disconnect();
		}
	}

	@Test
	public void sendingAnEmptyInputSendsNothing() {
		// No chat login or peer is needed, because an empty input must not produce anything to
		// send.
		String other = String.valueOf(AppHost.backend().addUser("13900000032", MD5.MD5Encode("secret2")).get("userid"));
		AppHost.signIn("13900000031", "secret1");
		ChatActivity chat = openChat(other, "13900000032");
		chat.findViewById(R.id.send_btn).performClick();
		// A 500 ms pause gives a send time to happen. The stored chat rows with the other user,
		// for session type Chat_Task, must still be empty.
		AppHost.waitFor(() -> false, 500);
		assertTrue(com.telmevik.kuaims.im.action.ShowChat.item(chat, Long.parseLong(other), 0, com.telmevik.kuaims.im.data.ChatRowInfo.SessionType.Chat_Task).isEmpty());
	}

	@Test
	public void theOtherSidesProfileOpensHisPage() {
		// The returned record gets userType 1, and the page intent opened from the chat header
		// must carry 1 as its type extra along with the user's id.
		JSONObject other = AppHost.backend().addUser("13900000034", MD5.MD5Encode("secret2"));
		other.put("userType", 1);
		AppHost.signIn("13900000033", "secret1");
		ChatActivity chat = openChat(other.getString("userid"), "13900000034");
		chat.findViewById(R.id.guest).performClick();
		Intent page = AppHost.nextStarted(chat, 8000);
		assertEquals(com.telmevik.kuaims.activity.user.UserPageProActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(other.getIntValue("userid"), page.getIntExtra("userId", 0));
		assertEquals(1, page.getIntExtra("type", -1));
	}

	/**
	 * The peer logs in with the app user's own id, password and resource "kim", which must make
	 * the app show the other-device notice in AppData.msgTitle and mark the user as logged out.
	 */
	@Test
	public void chatLogsInAfterLoginAndShowsAnotherDevice() throws Exception {
		Activity main = AppHost.launch(MainActivity.class);
		String me = AppHost.signIn("13900000001", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection other = peer(me, MD5.MD5Encode("secret1"), "kim");
		try {
			assertTrue(AppHost.waitFor(() -> AppData.msgTitle != null && "在其它设备登陆".equals(AppData.msgTitle.getText().toString()), 10000));
			assertTrue(!UserStatus.getUserLoginStatus(main));
		} finally {
			other.disconnect();
		}
	}

	@Test
	public void pictureFromTheGalleryIsUploadedAndSent() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000042", MD5.MD5Encode("secret2")).get("userid"));
		AppHost.signIn("13900000041", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		BlockingQueue<JSONObject> in = inbox(peer);
		try {
			ChatActivity chat = openChat(other, "13900000042");
			// the user allows the gallery, picks the tool "图片" and then a photo
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
			// Tool position 0 must start a gallery pick, that is, an ACTION_PICK intent.
			android.widget.GridView tools = chat.findViewById(R.id.more_tools);
			tools.performItemClick(null, 0, 0);
			Intent pick = AppHost.nextStarted(chat, 2000);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// A 40 by 30 PNG in the cache directory serves as the picked photo.
			java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
				android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			}
			// the device's pictures folder, there once the app has shown pictures (Glide's cache is in it)
			new java.io.File(com.telmevik.kuaims.entity.Constants.PHOTO_DIR).mkdirs();
			// The gallery's result is delivered to the chat screen by hand; the app must then
			// upload the file and send an IMG message.
			shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

			// The content of the sent message is the upload URL; its last path segment must name a
			// non-empty file held by the backend.
			JSONObject sent = next(in);
			assertEquals("IMG", sent.getString("msgtype"));
			String url = JSON.parseObject(sent.getString("details")).getString("content");
			String name = url.substring(url.lastIndexOf('/') + 1);
			assertTrue(name, AppHost.backend().files.get(name).length > 0);
		} finally {
			peer.disconnect();
		}
	}

	/** A notice row as the stand-in keeps it for the user (what Chat.notice writes). */
	private static void notice(String table, String userid, String content, String field, Object value) {
		JSONObject row = new JSONObject();
		row.put("userid", Long.parseLong(userid));
		row.put("content", content);
		row.put(field, value);
		row.put("hasRead", 0);
		row.put("logtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		AppHost.backend().insert(table, "msgid", row);
	}

	@Test
	public void companySystemAndTaskNoticesAreListed() {
		String me = AppHost.signIn("13900000051", "secret1");
		notice("companymsgs", me, "您已加入公司", "cname", "快马公司");
		notice("sysmsgs", me, "系统维护通知", "type", 1);
		notice("ordermsgs", me, "您的任务已被接单", "orderid", 123);
		// A task notice for user "1" belongs to someone else, and the task screen must not list
		// it.
		notice("ordermsgs", "1", "别人的任务", "orderid", 124);

		// Each notice screen is launched on its own and must show the notice written to its table.
		Activity company = AppHost.launch(com.telmevik.kuaims.activity.message.HotCompanyActivity.class);
		assertTrue(AppHost.waitFor(() -> shows(company, "您已加入公司"), 10000));
		Activity sys = AppHost.launch(com.telmevik.kuaims.activity.message.HotSysActivity.class);
		assertTrue(AppHost.waitFor(() -> shows(sys, "系统维护通知"), 10000));
		Activity task = AppHost.launch(com.telmevik.kuaims.activity.message.HotTaskActivity.class);
		assertTrue(AppHost.waitFor(() -> shows(task, "您的任务已被接单"), 10000));
		assertTrue(!AppHost.texts(task).contains("别人的任务"));
	}

	@Test
	public void locationIsSentWithTheMapPicture() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000062", MD5.MD5Encode("secret2")).get("userid"));
		AppHost.signIn("13900000061", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		BlockingQueue<JSONObject> in = inbox(peer);
		try {
			// the device's position fix
			com.baidu.location.BDLocation fix = new com.baidu.location.BDLocation();
			// Latitude 39.9 and longitude 116.4 come back in the message as "116.4,39.9",
			// longitude first.
			fix.setLatitude(39.9);
			fix.setLongitude(116.4);
			fix.setAddrStr("北京市东城区");
			com.baidu.location.LocationClient.setTestLocation(fix);
			ChatActivity chat = openChat(other, "13900000062");
			android.widget.GridView tools = chat.findViewById(R.id.more_tools);
			// Tool position 3 opens the map screen, which is launched from the intent it started.
			tools.performItemClick(null, 3, 3);
			Intent open = AppHost.nextStarted(chat, 2000);
			Activity map = AppHost.launch(open);
			// A 500 ms pause lets the map screen take the test fix before Send is pressed.
			AppHost.waitFor(() -> false, 500);
			map.findViewById(R.id.send).performClick();

			JSONObject sent = next(in);
			assertEquals("MAP", sent.getString("msgtype"));
			// The content splits on ';' into the coordinates, the uploaded map picture's URL, and
			// the address.
			String[] content = JSON.parseObject(sent.getString("details")).getString("content").split(";");
			assertEquals("116.4,39.9", content[0]);
			assertEquals("北京市东城区", content[2]);
			assertTrue(AppHost.backend().files.get(content[1].substring(content[1].lastIndexOf('/') + 1)).length > 0);
		} finally {
			// The test fix is cleared in finally, so later tests do not receive it.
			com.baidu.location.LocationClient.setTestLocation(null);
			peer.disconnect();
		}
	}

	@Test
	public void voiceMessageIsRecordedUploadedAndSent() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000072", MD5.MD5Encode("secret2")).get("userid"));
		AppHost.signIn("13900000071", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		BlockingQueue<JSONObject> in = inbox(peer);
		try {
			ChatActivity chat = openChat(other, "13900000072");
			View button = chat.findViewById(R.id.input_voice);
			// ACTION_DOWN at event time 0 starts the recorder; the file path is then read from the
			// button's private mFileName field.
			button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
			// the microphone's part: 3 s of AMR (150 frames of 20 ms) in the file the recorder was given
			java.lang.reflect.Field name = com.telmevik.kuaims.im.RecordButton.class.getDeclaredField("mFileName");
			name.setAccessible(true);
			// A 6-byte header plus 150 frames of 32 bytes (1 header byte and 31 zero bytes) gives
			// 6 + 4800 = 4806 bytes, the size asserted for the upload.
			try (java.io.FileOutputStream out = new java.io.FileOutputStream((String) name.get(button))) {
				out.write("#!AMR\n".getBytes("US-ASCII"));
				for (int i = 0; i < 150; i++) {
					out.write(0x3C);
					out.write(new byte[31]);
				}
			}
			// The press is held for 2100 ms of real time, and the UP event carries event time
			// 2100, so the recording spans just over two seconds.
			Thread.sleep(2100);
			AppHost.idle();
			button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2100, android.view.MotionEvent.ACTION_UP, 1, 1, 0));

			JSONObject sent = next(in);
			assertEquals("VOICE", sent.getString("msgtype"));
			String url = JSON.parseObject(sent.getString("details")).getString("content");
			assertEquals(4806, AppHost.backend().files.get(url.substring(url.lastIndexOf('/') + 1)).length);
		} finally {
			peer.disconnect();
		}
	}

	@Test
	public void videoFromTheOtherSideShowsAndPlays() throws Exception {
		String other = String.valueOf(AppHost.backend().addUser("13900000082", MD5.MD5Encode("secret2")).get("userid"));
		String me = AppHost.signIn("13900000081", "secret1");
		assertTrue("chat login", AppHost.waitFor(ChatJobsTest::chatOnline, 10000));
		XMPPTCPConnection peer = peer(other, MD5.MD5Encode("secret2"), "test");
		try {
			ChatActivity chat = openChat(other, "13900000082");
			// The peer sends a full CDN URL for a video.
			say(peer, other, me, "VIDEO", "https://video-cdn.example/1700000000000.mp4");
			ListView list = chat.findViewById(R.id.chat_list);
			// Each poll lays out the chat and checks that the last row's video view is shown.
			assertTrue(AppHost.waitFor(() -> { layout(chat); return list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.vodio_1).isShown(); }, 10000));
			list.getChildAt(list.getChildCount() - 1).findViewById(R.id.vodio_1).performClick();
			// The first dialog that is showing and holds a VideoView01 is the player; get() throws
			// if none opened.
			android.app.Dialog player = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.VideoView01) != null).findFirst().get();
			assertEquals(System.getProperty("kuaims.server").replaceAll("/+$", "") + "/1700000000000.mp4", shadowOf((android.widget.VideoView) player.findViewById(R.id.VideoView01)).getVideoPath());
		} finally {
			peer.disconnect();
		}
	}

	@Test
	public void someoneTakingMyTaskShowsInMyTaskNotices() {
		String publisher = AppHost.signIn("13900000091", "secret1");
		// a paid task of the publisher, as the publish and pay screens leave it
		JSONObject order = AppHost.backend().insert("orders", "orderid", new JSONObject(true).fluentPut("userid", Integer.parseInt(publisher))
				.fluentPut("ordertype", 0).fluentPut("status", 1).fluentPut("title", "搬家帮忙").fluentPut("content", "周六上午搬家")
				.fluentPut("price", 200).fluentPut("qty", 1).fluentPut("sumprice", 200).fluentPut("unit", "次").fluentPut("districtcode", 0)
				.fluentPut("createdate", "2024-01-01 10:00:00").fluentPut("expiredate", "2099-01-01 10:00:00")
				.fluentPut("queue", new com.alibaba.fastjson.JSONArray()).fluentPut("queueNum", 0).fluentPut("ordertakeby", 0).fluentPut("oLogs", new com.alibaba.fastjson.JSONArray()));
		// A second user signs in and applies for the order from its detail screen, confirming in
		// the dialog.
		AppHost.signIn("13900000092", "secret1");
		Activity front = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), com.telmevik.kuaims.activity.order.OrderDetailActivity.class)
				.putExtra("orderId", order.getIntValue("orderid")));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(front).contains("搬家帮忙"), 8000));
		front.findViewById(R.id.tv_apply_for).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// The application counts once queueNum on the order record reaches 1.
		assertTrue(AppHost.waitFor(() -> order.getIntValue("queueNum") == 1, 8000));

		// Back as the publisher, the task notices must show who applied and the order number.
		AppHost.signIn("13900000091", "secret1");
		Activity task = AppHost.launch(com.telmevik.kuaims.activity.message.HotTaskActivity.class);
		assertTrue(AppHost.waitFor(() -> shows(task, "13900000092 揭榜了您的悬赏「搬家帮忙」"), 10000));
		assertTrue(shows(task, "订单号：" + order.get("orderid")));

		// the notice opens the publisher's own order screen; a long press deletes it
		View notice = row(task.findViewById(R.id.listView), "13900000092 揭榜了您的悬赏「搬家帮忙」");
		// Clicking the notice must open the publisher's order screen with the order's id as
		// order_id.
		notice.performClick();
		Intent opened = AppHost.nextStarted(task, 8000);
		assertEquals(com.telmevik.kuaims.activity.order.MyOrderDetailReleaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(order.getIntValue("orderid"), opened.getIntExtra("order_id", 0));
		// A long press and confirm must remove the notice row for the order from ordermsgs.
		notice.performLongClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.backend().find("ordermsgs", "orderid", order.get("orderid")) == null, 8000));
	}

	@Test
	public void aFollowedUserIsListedUnderMyCollection() {
		JSONObject other = AppHost.backend().addUser("13900000102", MD5.MD5Encode("secret2"));
		// The name shown on the page and later in the collection is the one set here.
		other.put("username", "老李");
		AppHost.signIn("13900000101", "secret1");
		// the other's page: "关注"
		Activity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), com.telmevik.kuaims.activity.user.UserPageProActivity.class)
				.putExtra("userId", other.getIntValue("userid")).putExtra("type", 0));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(page).contains("老李"), 8000));
		AppHost.idle();
		// Following is done with ll_favor; the wait ends once an attentions row names the other
		// user as objuserid.
		page.findViewById(R.id.ll_favor).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.backend().find("attentions", "objuserid", other.get("userid")) != null, 8000));

		// the main screen's messages tab: "我的收藏"
		MainActivity main = AppHost.launch(MainActivity.class);
		((RadioButton) main.findViewById(R.id.htv_message)).setChecked(true);
		ListView list = main.findViewById(R.id.listView);
		assertTrue(AppHost.waitFor(() -> row(list, "我的收藏") != null, 8000));
		View row = row(list, "我的收藏");
		list.performItemClick(row, list.getPositionForView(row), 0);
		// The intent started from the collection row is launched, and that screen must list the
		// followed user.
		Activity collect = AppHost.launch(AppHost.nextStarted(main, 2000));
		assertTrue(AppHost.waitFor(() -> shows(collect, "老李"), 8000));
	}

	@Test
	public void myCollectionLoadsTheNextPageFromTheListsFooter() {
		String me = AppHost.signIn("13900000140", "secret1");
		// one page of followed users and one more, as a user's page stores them
		for (int i = 1; i <= com.telmevik.kuaims.entity.Constants.PAGE_SIZE + 1; i++) {
			// Mobile numbers 13900000141 onward stay distinct from the signed-in user's
			// 13900000140.
			JSONObject other = AppHost.backend().addUser(String.valueOf(13900000140L + i), MD5.MD5Encode("secret2"));
			other.put("username", "好友" + i);
			AppHost.backend().insert("attentions", "seqid", new JSONObject().fluentPut("userid", Integer.parseInt(me)).fluentPut("objuserid", other.get("userid")));
		}
		Activity collect = AppHost.launch(com.telmevik.kuaims.activity.message.CollectActivity.class);
		ListView list = collect.findViewById(R.id.listView);
		// The names run 好友1 to 好友(PAGE_SIZE+1). The first page is expected to hold 好友10, and 好友11
		// only appears after the footer is clicked, which matches a PAGE_SIZE of 10.
		assertTrue(AppHost.waitFor(() -> row(list, "好友10") != null, 8000));
		// The footer row is found by its text like any other row.
		View more = row(list, "查看更多");
		assertTrue(more != null);
		more.performClick();
		assertTrue(AppHost.waitFor(() -> row(list, "好友11") != null, 8000));
	}
}
