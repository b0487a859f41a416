/*
 * Shows the signed-in user's published cloud services in a list, or an empty-state panel when
 * there are none. onResume asks ResourceService for the list, with the static TaskHandler as reply
 * target, and shows a progress dialog. The handler parses a JSON reply into KService items,
 * refreshes the adapter and switches visibility between the list and the empty panel. Tapping a
 * row opens its detail screen, and the add button leads to login, to service creation or to a
 * certification prompt.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.NewCloudServiceActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.adapter.MyCloudServiceAdapter;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyServiceListActivity extends BaseActivity {

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.additem)
	LinearLayout additem;
	@Bind(R.id.lv_services)
	ListView lvServices;

	private MyCloudServiceAdapter serviceAdapter;

	private int page = 1;
	private int pagetotal = 0;
	private CustomProgressDialog cpd_network;
	private TaskHandler myhandler;
	@Bind(R.id.tv_nothing)
	TextView tvNothing;//提示语
	@Bind(R.id.ll_user_nodata)
	LinearLayout llUserNodata;//无任务提示语

	public int getLayoutId() {
		return R.layout.activity_my_service_list;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		myhandler = new TaskHandler(this);
		cpd_network = new CustomProgressDialog(this, "正在加载中");
		if(null!=tvNothing) tvNothing.setText("您可以发布服务等待合作,赚取佣金！");
		// Only tv_nothing's text is used on this screen, so the second empty-state line is hidden.
		findViewById(R.id.tv_nothing_second).setVisibility(View.GONE);
		// The list starts hidden until the first reply decides whether it or the empty panel is
		// shown.
		lvServices.setVisibility(View.GONE);

		// Must come after myhandler is created, because the adapter is constructed with it.
		initListView();
	}

	public static class TaskHandler extends Handler {
		/**
		 * A soft reference lets the activity be collected while messages are still queued;
		 * handleMessage then returns without doing anything.
		 */
		SoftReference<MyServiceListActivity> myReference;

		public TaskHandler(MyServiceListActivity fragment) {
			super();
			myReference = new SoftReference<MyServiceListActivity>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			MyServiceListActivity activity = myReference.get();
			if (activity == null) {
				return;
			}
			// Message 0 starts a new fetch with the spinner shown, 22 only hides the spinner, and
			// 1 carries the list as a JSON string; other codes are ignored.
			switch (msg.what) {
			case 0:
				ResourceService.getMyCloudServiceList(activity, activity.myhandler);
				OtherUtils.checkProgressDialogShow(activity, activity.cpd_network);
				break;
			case 22:
				OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
				break;
			case 1:
				// The reply is used only when it carries an object and the views are still bound,
				// which is tested through back.
				if (msg.obj != null && activity.back != null) {
					String obj = (String) msg.obj;
					List<KService> myservices = JSON.parseArray(obj, KService.class);
					// Old rows are cleared first, so an empty result leaves nothing from the
					// previous load in the adapter.
					activity.serviceAdapter.mydata.clear();
					if (myservices != null && myservices.size() > 0) {
						// The count from KService.serviceOnFilter is handed to the adapter before
						// the new list is set.
						int serviceOnCount = KService.serviceOnFilter(myservices);
						activity.serviceAdapter.setServiceOnCount(serviceOnCount);
						activity.serviceAdapter.setMyData(myservices);
						activity.serviceAdapter.notifyDataSetChanged();
						activity.lvServices.setVisibility(View.VISIBLE);
						activity.llUserNodata.setVisibility(View.GONE);
					} else {
						activity.lvServices.setVisibility(View.GONE);
						activity.llUserNodata.setVisibility(View.VISIBLE);
					}
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
				}
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the list every time the screen comes back,
		// for example after returning from NewCloudServiceActivity.
		ResourceService.getMyCloudServiceList(this, myhandler);
		OtherUtils.checkProgressDialogShow(this, cpd_network);

	}

	@OnClick({ R.id.back, R.id.additem })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.additem: {
			// Login status is checked before the id is used, so a logged-out user goes to
			// UserLoginActivity without the publishing check.
			String myid = UserStatus.getUserId(this);
			if (!UserStatus.getUserLoginStatus(this)) {
				startActivity(new Intent(MyServiceListActivity.this, UserLoginActivity.class));
			} else if (UserStatus.canReleaseService(myid)) {
				startActivity(new Intent(this, NewCloudServiceActivity.class));
			} else {
				// When the user may not publish, the dialog offers CertMainActivity or a
				// remind-later button whose listener is null, which only closes the dialog.
				new CustomAlertDialog(this).builder()
						.setNegativeButton("去认证", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(MyServiceListActivity.this, CertMainActivity.class));
							}
						}).setPositiveButton(getString(R.string.bt_remind_me_later), null).setTitle("提示")
						.setMsg(R.string.toast_check_new_service_can).show();
			}
			break;
		}
		}
	}

	private void initListView() {
		serviceAdapter = new MyCloudServiceAdapter(this, myhandler);
		lvServices.setAdapter(serviceAdapter);

		lvServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent servicedetail = new Intent(MyServiceListActivity.this, ServiceDetailActivity.class);
				// Position indexes serviceAdapter.mydata directly; no header views are added here,
				// so row positions and data indexes line up.
				KService cloudService = serviceAdapter.mydata.get(position);
				// Concatenating with an empty string sends the id as a String extra.
				String service_id = cloudService.getServiceid() + "";
				servicedetail.putExtra("serviceid", service_id);
                servicedetail.putExtra("detail_html",cloudService.getHtmlUrl());
                startActivity(servicedetail);
			}
		});

	}

}
