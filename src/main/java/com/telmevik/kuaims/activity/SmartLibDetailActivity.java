/*
 * Shows a web page in a BridgeWebView that is created in code and added to the content layout. The
 * title comes from the intent and is shortened to eight characters. A loading spinner runs until
 * the page passes 70 percent. The text-setting row opens a dialog that applies one of five WebView
 * text sizes. onDestroy detaches the WebView and destroys it.
 */
package com.telmevik.kuaims.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.CircleLoadingView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.bridgewebview.BridgeWebView;
import com.telmevik.kuaims.util.XUtil;

public class SmartLibDetailActivity extends BaseActivity {
	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.pb_progress)
	CircleLoadingView pbProgress;
	@Bind(R.id.tv_smartlib_title)
	TextView tvTitle;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	private BridgeWebView detailWebView;
	private WebSettings settings;

	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100; any value above 70 hides the spinner, and later calls
			// only repeat the stop.
			if (newProgress > 70) {
				if (pbProgress != null) {
					pbProgress.stop();
					pbProgress.setVisibility(View.GONE);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		if (pbProgress != null)
			pbProgress.start();
		String url = getIntent().getStringExtra(Constants.EXTRA_URL);
		String newsTitle = getIntent().getStringExtra(Constants.NEWS_Title);
		// The intent must carry NEWS_Title, since length() is called on it. Example: a
		// 10-character title shows its first 8 characters plus "...".
		if (newsTitle.length() > 8) {
			tvTitle.setText(newsTitle.substring(0, 8) + "...");
		} else {
			tvTitle.setText(newsTitle);
		}

		// Created from the application context and added to llContent by hand rather than inflated
		// from the layout.
		detailWebView = new BridgeWebView(getApplicationContext());
		detailWebView.loadUrl(XUtil.serverUrl(url));
		llContent.addView(detailWebView);
		settings = detailWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("GBK");
		detailWebView.setWebChromeClient(chromeClient);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_smartlibdetail;
	}

	/**
	 * The order matches the WebSettings.TextSize ordinals from SMALLEST to LARGEST, so a position
	 * in the dialog maps straight to an enum value.
	 */
	String textSizeNames[] = new String[] { "最小", "较小", "中等", "较大", "特大" };
	
	/**
	 * 设置字体大小
	 */
	public void showTextSizeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		int checkedItem = settings.getTextSize().ordinal();
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			// Holds the pending choice. A list click passes its index (0 to 4) as witch and only
			// updates this value; OK applies it and Cancel discards it. The button constants are
			// negative, so they never clash with item indices.
			int clickItemIndex = checkedItem;

			@Override
			public void onClick(DialogInterface dialog, int witch) {
				switch (witch) {
				case DialogInterface.BUTTON_NEGATIVE:// 点击取消按钮

					break;
				case DialogInterface.BUTTON_POSITIVE:// 点击确定按钮
					WebSettings.TextSize ts = WebSettings.TextSize.values()[clickItemIndex];
					settings.setTextSize(ts);
					break;
				default:
					clickItemIndex = witch;
				}
			}
		};
		builder.setTitle("设置字体大小");
		builder.setSingleChoiceItems(textSizeNames, checkedItem, onClickListener);
		builder.setPositiveButton("确定", onClickListener);
		builder.setNegativeButton("取消", onClickListener);
		builder.show();
	}

	@OnClick({ R.id.back, R.id.ll_text_setting })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_text_setting:
			showTextSizeDialog();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (llContent != null) {
			llContent.removeAllViews();
		}
		// The WebView was removed from llContent just before, so it is already detached when
		// destroy is called.
		detailWebView.destroy();
	}

}
