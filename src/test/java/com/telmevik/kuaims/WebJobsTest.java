/*
 * Robolectric's web view runs no page script, so each web test does the page's part itself. It
 * reads the URL the screen handed its WebView and fetches that page over HTTP. It then calls the
 * bridge object or the WebViewClient directly. Finally it idles the main looper and reads the
 * reply from the last URL loaded into the view.
 */
package com.telmevik.kuaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.common.BridgeWebViewActivity;
import com.telmevik.kuaims.activity.common.JS2AndroidWebViewActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.user.UserScoreExchangActivity;
import com.telmevik.kuaims.activity.user.UserSettingActivity;
import com.telmevik.kuaims.entity.Constants;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Web pages with the JS bridges, the version check, sharing and the app's own broadcasts. */
@RunWith(AppRunner.class)
public class WebJobsTest {

	@Test
	public void pageCallsTheAppThroughTheBridgeAndGetsTheAnswer() throws Exception {
		// Gives the backend a service, so the id in the page's link can be checked as one it
		// holds.
		AppHost.backend().insert("services", "serviceid", new JSONObject().fluentPut("userid", 1).fluentPut("status", 0).fluentPut("title", "上门修电脑"));
		String page = Constants.aboutUs;
		Activity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), BridgeWebViewActivity.class)
				.putExtra("detailUri", page).putExtra("newsTitle", "关于我们"));
		WebView web = find(screen.getWindow().getDecorView(), WebView.class);
		ShadowWebView engine = shadowOf(web);
		assertEquals(AppHost.backend().base() + "/about/about_us.html", engine.getLastLoadedUrl());

		// The page has loaded; its link calls the app's "showService" handler with a service the stand-in holds.
		Matcher link = Pattern.compile("'showService','(\\d+)'").matcher(fetch(engine.getLastLoadedUrl(), null));
		// The web view never reports a load by itself here, so the test calls onPageFinished, as a
		// real page load would.
		engine.getWebViewClient().onPageFinished(web, engine.getLastLoadedUrl());
		assertTrue(link.find());
		assertNotNull(AppHost.backend().find("services", "serviceid", link.group(1)));
		Object nativeSide = engine.getJavascriptInterface("KuaimsBridgeNative");
		Method send = nativeSide.getClass().getMethod("send", String.class);
		send.setAccessible(true);
		// The object the screen registered as the JavaScript interface KuaimsBridgeNative is
		// called by reflection. The message is what a page's script would send: the handler to
		// run, its data (the service id from the link) and the id the reply must carry.
		send.invoke(nativeSide, "{\"handlerName\":\"showService\",\"data\":\"" + link.group(1) + "\",\"callbackId\":\"cb_1\"}");
		// Runs the queued main-thread work, so the handler's screen start and its reply are done
		// before the checks.
		AppHost.idle();

		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(link.group(1), detail.getStringExtra("serviceid"));
		// The reply reaches the page through a URL loaded into the web view, so the callback id
		// and the handler's text show in the last loaded URL.
		assertTrue(engine.getLastLoadedUrl().contains("cb_1"));
		assertTrue(engine.getLastLoadedUrl().contains("showService exe"));
	}

	@Test
	public void pluginCallReachesThePluginAndItsAnswerThePage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = AppHost.launch(new Intent(app, JS2AndroidWebViewActivity.class)
				.putExtra(Constants.EXTRA_URL, Constants.userProtocol).putExtra(Constants.NEWS_Title, "用户协议"));
		WebView web = find(screen.getWindow().getDecorView(), WebView.class);
		ShadowWebView engine = shadowOf(web);
		engine.getWebViewClient().onPageFinished(web, engine.getLastLoadedUrl());

		String params = URLEncoder.encode("{\"name\":\"openService\",\"options\":{\"sid\":\"1001\"}}", "UTF-8");
		// A page calls a plugin by navigating to an ldjsbridge URL: the host and path pick the
		// plugin and its method, and the query carries the callback id and the encoded arguments.
		// The test hands this URL to the client, as the web view would.
		engine.getWebViewClient().shouldOverrideUrlLoading(web, "ldjsbridge://nav/openViewController?callbackId=7&params=" + params);
		AppHost.idle();
		// The detail screen is looked for among the application's started activities, not this
		// screen's.
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(engine.getLastLoadedUrl().contains("LDJSBridge.callback(\"7\",1,1)"));

		// A method the plugin does not export is answered as an error.
		engine.getWebViewClient().shouldOverrideUrlLoading(web, "ldjsbridge://nav/deleteEverything?callbackId=8&params=");
		AppHost.idle();
		assertTrue(engine.getLastLoadedUrl().contains("no such method"));
	}

	@Test
	public void luckyWheelDrawIsListedInTheLotteryLogAndTheChatRulesAreServed() throws Exception {
		String me = AppHost.signIn("13800000901", "secret1");
		Activity shop = AppHost.launch(UserScoreExchangActivity.class);
		ListView prizes = shop.findViewById(R.id.lv_score_exchange);
		// Builds the last row's view straight from the adapter and taps its image, so the list
		// needs no layout or scrolling.
		prizes.getAdapter().getView(prizes.getAdapter().getCount() - 1, null, prizes).findViewById(R.id.iv_img_special).performClick();
		Activity wheel = AppHost.launch(AppHost.nextStarted(shop, 2000));
		String url = shadowOf(find(wheel.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();

		// the page (as the web view gets it) and its draw (the form the user sends)
		String page = fetch(url, null);
		assertTrue(page.contains("快马双肩包"));
		// Without DOTALL the dots stop at line breaks, so the action and the later uid field must
		// stand on one line of the page.
		Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"uid\" value=\"(\\d+)\"").matcher(page);
		assertTrue(form.find());
		// The action is resolved against the page's URL, as a browser does with a relative one,
		// and the uid is posted as the only form field.
		String won = fetch(new URL(new URL(url), form.group(1)).toString(), "uid=" + form.group(2));
		JSONObject win = AppHost.backend().find("lotterywins", "userid", me);
		// The backend must have stored a win for this user, and the draw's answer must name that
		// same prize.
		assertTrue(won.contains(win.getString("content")));

		wheel.findViewById(R.id.tv_accept_prize).performClick();
		Activity log = AppHost.launch(AppHost.nextStarted(wheel, 2000));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(log).contains(win.getString("content")), 5000));

		// the chat screen's rule notice (the same page as Constants.mashier)
		Activity rules = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), BridgeWebViewActivity.class)
				.putExtra("detailUri", Constants.mashier).putExtra("newsTitle", "聊天规则"));
		// Only the served page is checked: it must carry the chat-rules title in a content
		// attribute.
		assertTrue(fetch(shadowOf(find(rules.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl(), null).contains("content=\"聊天规则\""));
	}

	@Test
	public void versionCheckOffersANewerVersionAndSaysWhenCurrent() {
		Activity settings = AppHost.launch(UserSettingActivity.class);
		settings.findViewById(R.id.ll_versionupdate).performClick();
		// The check answers later, so the latest toast is polled until it says the version is
		// current.
		assertTrue(AppHost.waitFor(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()), 8000));

		// A released version above the app's own makes the same click open an update dialog
		// instead of the toast.
		AppHost.backend().release.put("version", "1.2.0");
		settings.findViewById(R.id.ll_versionupdate).performClick();
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing(), 8000));
		TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version);
		assertTrue(version.getText().toString().contains("1.2.0"));
	}

	@Test
	public void shareFromAWebPage() {
		Activity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), BridgeWebViewActivity.class)
				.putExtra("detailUri", Constants.contact).putExtra("newsTitle", "联系我们"));
		screen.findViewById(R.id.ll_text_setting).performClick();
		// OnekeyShare.lastShown holds what the last show() shared, and its link must be the page's
		// own address.
		assertNotNull(OnekeyShare.lastShown());
		assertEquals(Constants.contact, OnekeyShare.lastShown().get("url"));
	}

	@Test
	public void broadcastsReachTheMainScreen() {
		Activity main = AppHost.launch(MainActivity.class);
		// The network goes down: the chat service tells the screens, the main screen offers a retry.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(AppHost.waitFor(() -> MainActivity.failNetWorkPopWin != null && MainActivity.failNetWorkPopWin.isShowing(), 3000));

		// Another device logged in with this account.
		main.sendBroadcast(new Intent("otherlogin"));
		// Delivers the broadcast and lets its dialog be built before the dialog's views are
		// searched.
		AppHost.idle();
		TextView message = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号在另一个设备上登录了！");
		assertNotNull(message);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** What a web view gets for the URL (a GET), or for a form the page sends there (a POST). */
	private static String fetch(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Setting doOutput and writing a body makes the request a POST; with no form it stays a
		// GET.
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, c.getResponseCode());
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Searches depth-first in child order, the root included, and returns the first TextView whose
	 * whole text equals the given one, or null.
	 */
	private static TextView findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Searches depth-first in child order, the root included, and returns the first view of the
	 * given type, or null.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
