/*
 * Screen where a provider creates or edits a service offer. onCreate binds the views and sets up
 * text watchers. If service_id is 0, it fills the form from a Service passed in the intent.
 * Otherwise it asks ResourceService for the stored service and fills the form when TaskHandler
 * receives the JSON reply. Text watchers, picker pop-ups and results from child screens keep
 * private fields (title, price, address codes, unit and so on) in step with what is shown. Confirm
 * runs checkOrderData, which validates those fields in order, copies them into the shared Service
 * and hands it to MyServiceEditSecondActivity before finishing.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.AddProfessionActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectSinglePopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectUnitPopWin;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MyServiceEditActivity extends BaseActivity {

	@Bind(R.id.back) LinearLayout back ;
	
	@Bind(R.id.tv_tag) TextView tvTag ;

	@Bind(R.id.ll_title) LinearLayout llTitle ;
	@Bind(R.id.et_title) XEditText etTitle ;

	@Bind(R.id.tv_useraddress) TextView tvUseraddress ;
	@Bind(R.id.et_useraddress_detail) XEditText etUseraddressDetail ;
	@Bind(R.id.iv_useraddress) ImageView ivUseraddress ;
	@Bind(R.id.tv_service_range) TextView tvServiceRange ;
	
	@Bind(R.id.et_price) EditText etPrice ;
	
	//计量单位
	@Bind(R.id.tv_unit) TextView tvUnit ;
	//资质
	@Bind(R.id.tv_profession) TextView tvProfession ;
	//按钮
	@Bind(R.id.bt_confirm) Button btConfirm ;
	@Bind(R.id.tv_service_time) TextView tvServiceTime ;
	
	@Bind(R.id.et_duration) XEditText etDuration ;
	
	@Bind(R.id.tv_service_way) TextView tvServiceWay ;
	
	//服务费用组成
	@Bind(R.id.tv_service_totalby) TextView tvServiceTotalby ;
	
	/**
	 * The object that travels to the next screen. getCacheServiceInfo replaces it with the
	 * intent's copy, which may be null, and checkOrderData creates a new one in that case.
	 */
	private Service service = new Service();
	
	/**
	 * Parsed server reply for an existing service. getServiceInfo reads images, content and work
	 * time from this field rather than from its parameter, so it must be set first, as TaskHandler
	 * does.
	 */
	private KService detailInfo ;
	
	/**
	 * Mirrors of the form inputs. Text watchers, pickers and child-screen results keep them
	 * current, and checkOrderData validates these fields rather than the views.
	 */
	private String title ;
	private String user_address ;
	private String service_range ;
	private String price ;
	private String totalby ;
	private String unit ;
	private String duration ;
	/**
	 * 0, 1 or 2, matching the three labels set in onClick and in both fill methods; any other
	 * value leaves tvServiceWay unchanged.
	 */
	private int service_way ;
	
	private String addr ;
	private String about ;
	/**
	 * Set only from the map screen result or from loaded or cached data; they stay 0.0 if neither
	 * supplies a value.
	 */
	private double lat ;
	private double lng ;
	
	//专业资质
	private String certNames ;
	/**
	 * Only the value 1 makes getServiceInfo copy the certificate link into certNames and
	 * tvProfession.
	 */
	private int hascert ;
	
	/**
	 * 0 means a new service filled from the intent's Service; any other value is the id sent to
	 * ResourceService and stored on the Service.
	 */
	private int serviceid ;
	
	private CustomProgressDialog cpd_network ;
	
	private TaskHandler myhandler ;
	/**
	 * Shared by the four picker cases in onClick and updated on every tap, even a rejected one.
	 * With taps at t and t+300 ms, the second is ignored, and a third tap at t+700 ms is ignored
	 * too, because it is only 400 ms after the second.
	 */
	private long lastClickTime = 0 ;
	private InputMethodManager imm ;
	
	//单位选择
	private int select_unit = 0 ;
	//工作方式
	private int is_full_time = 0 ;
	
	/**
	 * Static so that it holds no implicit reference to the activity; it reaches the activity only
	 * through the SoftReference and returns early once that reference is cleared.
	 */
	public static class TaskHandler extends Handler
	{
		SoftReference<MyServiceEditActivity> myReference ;
		
		public TaskHandler(MyServiceEditActivity activity)
		{
			myReference = new SoftReference<MyServiceEditActivity>(activity) ;
		}
		@Override
		public void handleMessage(Message msg) {
			MyServiceEditActivity activity = myReference.get() ;
			if (activity == null)
			{
				return ;
			}
			// Three message codes are handled: 22 only closes the progress dialog, 2 clears the
			// saved image names and closes the screen, and 1 carries the service JSON to display.
			switch(msg.what)
			{
				case 22:
					
					//关闭进度条
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network) ;
					
					break ;
					
				// Clears the three saved photo-name keys before finishing, so no photo names are
				// left in preferences for a later edit.
				case 2:
					//清空保存到 SharedPreferences 中的照片名
					SharedPreferencesUtil.changeConfig(activity, "service_img01",
							"") ;
					SharedPreferencesUtil.changeConfig(activity, "service_img02",
							"") ;
					SharedPreferencesUtil.changeConfig(activity, "service_img03",
							"") ;
					
					activity.finish();
					
					//关闭进度条
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network) ;
					
					break ;
					
				// Proceeds only when the reply has a body and the views are still bound; after
				// unbind, back is null and the message is dropped, leaving the dialog as it is.
				case 1:
					if(null != msg.obj && null != activity.back)
					{
						String obj = (String) msg.obj ; 
						// Parses into KService and stores the result on the activity, because
						// getServiceInfo also reads detailInfo directly.
						activity.detailInfo = JSON.parseObject(obj, KService.class) ;
						if (null != activity.detailInfo) {
							activity.getServiceInfo(activity.detailInfo) ;
						}
						
						//关闭进度条
						OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network) ;
					}
					
					break ;
				default:
					break;
			}
			
		}
	}

	public int getLayoutId() {
		return R.layout.activity_my_service_edit ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Binding must happen before initaddTextChangedListener and the fill methods, which all
		// use the bound views.
		ButterKnife.bind(this);
		
		myhandler = new TaskHandler(this) ;
		
		//初始化自定义进度条
		cpd_network = new CustomProgressDialog(this,
				"正在加载中") ;
		
		//隐藏软键盘
		imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE) ;
		
		// Watchers are installed before the form is filled, so the setText calls in the fill
		// methods also pass through them and rewrite title, price, duration and addr from the
		// trimmed field text.
		initaddTextChangedListener() ;
		
		Intent intent = getIntent() ;
		serviceid = intent.getIntExtra("service_id", 0) ;
		if(serviceid == 0)
		{
			//如果是新增的形式
			getCacheServiceInfo() ;
		}else{
			//发起请求，获取信息
			ResourceService.getMyServiceInfo(this, serviceid, myhandler) ;
			
			//启动进度条
			OtherUtils.checkProgressDialogShow(this, cpd_network) ;
		}
		
		
	}
	
	/**
	 * One handler for the ten clickable views. The four picker cases share a 500 ms gate on
	 * lastClickTime; the remaining cases open child screens, finish, or run validation.
	 */
	@OnClick({R.id.back, R.id.bt_confirm, R.id.tv_useraddress, R.id.iv_useraddress, 
		R.id.tv_service_range, R.id.tv_unit, R.id.tv_service_totalby, R.id.tv_service_time, 
		R.id.tv_service_way, R.id.tv_profession})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish() ;
				break ;
			case R.id.bt_confirm:
				
				checkOrderData() ;
				
				break ;
			//服务地
			case R.id.tv_useraddress:
				long time_addr = System.currentTimeMillis() ;
				if(time_addr - lastClickTime > 500)
				{
					DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(MyServiceEditActivity.this,
							new DistrictPopWin.OnDistrictListener() {
								@Override
								public void onDistrictCompleted(String provincecode, String citycode,
																String distrctName) {
									// The first callback value, not the city code, becomes the
									// address code, and the district name becomes the visible
									// text.
									MyServiceEditActivity.this.user_address = provincecode ;
									//输出详细地址
									tvUseraddress.setText(""+distrctName) ;
								}
							})
					.textConfirm("确定")
					.textCancel("取消")
					.isNeedAllDistrict(false)
					.btnTextSize(16)
					//滚轮文字大小
					.viewTextSize(16)
					.colorCancel(Color.parseColor("#999999"))
					//确定按钮文字颜色
					.colorConfirm(Color.parseColor("#009900"))
					.build();
					pop_useraddr.showPopWin(MyServiceEditActivity.this) ;
					hideInputMethod() ;
				}
				lastClickTime = time_addr ;
				
				break ;
				
			//服务地的地图定位
			case R.id.iv_useraddress:
				
				Intent useraddr = new Intent(this, UserMapShowActivity.class) ;
				// Request code 1313; onActivityResult accepts the map result only when both the
				// request code and the result code are 1313.
				startActivityForResult(useraddr, 1313) ;
				
				break ;
			//服务范围
			case R.id.tv_service_range:
				
				long time = System.currentTimeMillis() ;
				if(time - lastClickTime > 500)
				{
					DistrictPopWin pop_range = new DistrictPopWin.Builder(MyServiceEditActivity.this,
							new DistrictPopWin.OnDistrictListener() {
								@Override
								public void onDistrictCompleted(String provincecode, String citycode,
																String distrctName) {
									MyServiceEditActivity.this.service_range = provincecode ;
									//输出详细地址
									tvServiceRange.setText(""+distrctName) ;
								}
							})
					.textConfirm("确定")
					.textCancel("取消")
					.isNeedAllDistrict(true)
					.btnTextSize(16)
					//滚轮文字大小
					.viewTextSize(16)
					.colorCancel(Color.parseColor("#999999"))
					//确定按钮文字颜色
					.colorConfirm(Color.parseColor("#009900"))
					.build();
					pop_range.showPopWin(MyServiceEditActivity.this) ;
					hideInputMethod() ;
				}
				
				lastClickTime = time ;
				
				break ;
				
			case R.id.tv_unit:
				
				long time_unit = System.currentTimeMillis() ;
				if(time_unit - lastClickTime > 500)
				{
					SelectUnitPopWin pop_useraddr = new SelectUnitPopWin.Builder(
							this, new SelectUnitPopWin.OnUnitSelectListener() {
						
						@Override
						public void onSelectCompleted(int index, String unit) {
							select_unit = index ;
							MyServiceEditActivity.this.unit = unit ;
							tvUnit.setText(""+MyServiceEditActivity.this.unit) ;
						}
					})
					.setArray(Constants.Unit)
					.setValue(select_unit)
					.build() ;
					pop_useraddr.showPopWin(MyServiceEditActivity.this) ;
					
					hideInputMethod() ;
				}
				
				
				lastClickTime = time_unit ;
				
				//隐藏软键盘
				hideInputMethod() ;
				
				break ;
				
			case R.id.tv_service_totalby:
				
				// The text editor returns its content with result code 100, which onActivityResult
				// handles without checking the request code 101.
				Intent input = new Intent(this, UserInputActivity.class) ;
				input.putExtra("max_lines", 80) ;
				input.putExtra("min_lines", 5) ;
				input.putExtra("title", "服务费用组成") ;
				input.putExtra("input_tip", "请填写服务费用组成及金额" + "\r\n" + "例：50元---修理费用" + "\r\n" + "\t" + 
			"100元---交通费用") ;
				// Sends the current text shown, not the field, so the editor opens with exactly
				// what is displayed.
				totalby = tvServiceTotalby.getText().toString() ;
				input.putExtra("content", totalby) ;
				
				startActivityForResult(input, 101) ;
				
				break ;
				
			case R.id.tv_service_time:
				long time_is_time = System.currentTimeMillis() ;
				if(time_is_time - lastClickTime > 500)
				{
					SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(
							this, new SelectSinglePopWin.OnSingleListener() {
						
						@Override
						public void onSelectCompleted(int index) {
							// Only indexes 0 and 1 change the label, because this picker is built
							// with its third option hidden.
							is_full_time = index ;
							switch (is_full_time) {
								case 0:
									tvServiceTime.setText("兼职") ;
									break;
								case 1:
									tvServiceTime.setText("全职") ;
									break;
							}
						}
					})
					.setShowThird(false)
					.setFirstText("兼职")
					.setSecondText("全职")
					.setValue(is_full_time)
					.build() ;
					pop_useraddr.showPopWin(MyServiceEditActivity.this) ;
					hideInputMethod() ;
				}
				
				
				lastClickTime = time_is_time ;
				
				//隐藏软键盘
				hideInputMethod() ;
				
				break ;
				
			case R.id.tv_service_way:
				
				long ser_way = System.currentTimeMillis() ;
				if(ser_way - lastClickTime > 500)
				{
					SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(
							this, new SelectSinglePopWin.OnSingleListener() {
						
						@Override
						public void onSelectCompleted(int index) {
							service_way = index ;
							switch (service_way) {
								case 0:
									tvServiceWay.setText("服务商上门") ;
									break ;
								case 1:
									tvServiceWay.setText("雇主上门") ;
									break ;
								case 2:
									tvServiceWay.setText("线上服务") ;
									break ;
							}
						}
					})
					.setShowThird(true)
					.setFirstText("服务商上门")
					.setSecondText("雇主上门")
					.setThirdText("线上服务")
					.setValue(service_way)
					.build() ;
					pop_useraddr.showPopWin(MyServiceEditActivity.this) ;
					
					hideInputMethod() ;
				}
				
				lastClickTime = ser_way ;
				
				//隐藏软键盘
				hideInputMethod() ;
				
				break ;
				
			case R.id.tv_profession:
				
				Intent professon = new Intent(this, AddProfessionActivity.class) ;
				// The current profession text goes along as history; the result comes back on
				// request 200 with result code 201.
				professon.putExtra("history", tvProfession.getText().toString().trim()) ;
				startActivityForResult(professon, 200) ;
				
				break ;
		}
	}
	
	/**
	 * Hides the keyboard for each of the three typed inputs that may hold focus, before a pop-up
	 * covers the screen.
	 */
	private void hideInputMethod()
	{
		imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etPrice.getWindowToken(),
				0);
		imm.hideSoftInputFromWindow(etDuration.getWindowToken(),
				0);
	}
	
	/**
	 * Results are dispatched by request and result code pairs: 200 with 201 (profession), 1313
	 * with 1313 (map), and any request with 100 (fee breakdown). Other results are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data) ;
		if(resultCode == 201 && requestCode == 200)
		{
			certNames = data.getStringExtra("profession") ;
			// A blank or missing profession clears the label, and certNames keeps the raw returned
			// value, even when it is blank.
			if(null != certNames && !"".equals(certNames.trim()))
			{
				tvProfession.setText(certNames) ;
			}else{
				tvProfession.setText("") ;
			}
			
		}else if(requestCode == 1313 && resultCode == 1313){
			
			addr = data.getStringExtra("addr") ;
			about = data.getStringExtra("about") ;
			
			// Missing coordinates read as 0.0, which checkOrderData does not reject.
			lat = data.getDoubleExtra("lat", 0.0) ;
			lng = data.getDoubleExtra("lng", 0.0) ;
			
			if(!TextUtils.isEmpty(about))
			{
				// The address code changes only when the returned description matches a known
				// district; otherwise tvUseraddress and user_address keep their previous values.
				DistrictBean districtBean = DistrictBeanService.getBeanByDesc(about) ;
				if(null != districtBean)
				{
					tvUseraddress.setText(districtBean.getDesc()) ;
					user_address = districtBean.getDistrictcode();
				}
			}
			
			if(!TextUtils.isEmpty(addr))
			{
				etUseraddressDetail.setText(""+addr) ;
			}
			
		}else if(resultCode == 100){
			
			totalby = data.getStringExtra("content") ;
			tvServiceTotalby.setText(""+totalby) ;
			
		}
	}
	
	/** 
	 * 初始化文本输入框的事件监听。
	 */
	private void initaddTextChangedListener() {
		
		//设置最长输入字数
		etTitle.setMaxLength(30) ;
		etDuration.setMaxLength(10) ;
		
		//去掉输入框的叹号
		etTitle.setRightMarkerDrawable(null) ;
		etDuration.setRightMarkerDrawable(null) ;
		
		// 标题
		etTitle.addTextChangedListener(new TextWatcher() {
                        
                public void afterTextChanged(Editable s)
				{
					// Uses getNonSeparatorText, so any separators that XEditText inserts are not
					// stored in title.
					title = etTitle.getNonSeparatorText().trim() ;
				}
				public void beforeTextChanged(CharSequence s, int start, 
						int count,int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});
		
		// 价格
		etPrice.addTextChangedListener(new TextWatcher() {
                        
                public void afterTextChanged(Editable s)
				{
					price = etPrice.getText().toString().trim() ;
				}
				public void beforeTextChanged(CharSequence s, int start, 
						int count,int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});

		// 辅导周期
		etDuration.addTextChangedListener(new TextWatcher() {
                        
                public void afterTextChanged(Editable s)
				{
					duration = etDuration.getNonSeparatorText().trim() ;
				}
				public void beforeTextChanged(CharSequence s, int start, 
						int count,int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});
		
		//设置最长输入字数
		etUseraddressDetail.setMaxLength(50) ;
		
		//去掉输入框的叹号
		etUseraddressDetail.setRightMarkerDrawable(null) ;
		
		// 服务地址
		etUseraddressDetail.addTextChangedListener(new TextWatcher() {
                        
                public void afterTextChanged(Editable s)
				{
					addr = etUseraddressDetail.getNonSeparatorText().trim();
				}
				public void beforeTextChanged(CharSequence s, int start, 
						int count,int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});
	}

	/** 获取详情的信息 */
	private void getServiceInfo(KService kservice) {

		if (kservice != null) {
			title = kservice.getTitle() ;
			user_address = kservice.getDistrictcode() + "" ;
			service_range = kservice.getCover().getDistrictcode() + "" ;
			
			price = kservice.getPrice() + "" ;
			totalby = kservice.getFlow() ;
			unit = kservice.getUnit() + "" ;
			duration = kservice.getDuration() ;
			service_way = kservice.getWorkmethod() ;
			// A null getPartTime keeps the current value, as does the check near the end of this
			// method.
			if (null != kservice.getPartTime()) {
				is_full_time = kservice.getPartTime() ;
			}
			
			hascert = kservice.getHasCert() ;
			
			addr = kservice.getAddress() ;
			lat = kservice.getLatitude() ;
			lng = kservice.getLongitude() ;
			
			if(!TextUtils.isEmpty(addr))
			{
				etUseraddressDetail.setText(addr) ;
			}
			
			//赋值
			tvTag.setText(""+kservice.getTagcode().getName()) ;
			// Triggers the title watcher, so title is then re-read from the field and trimmed.
			etTitle.setText("" + title) ;
			tvUseraddress.setText(""+kservice.getKdistrict().getDistrictdesc()) ;
			tvServiceRange.setText(""+kservice.getCover().getDistrictdesc()) ;
			etPrice.setText(price) ;
			tvServiceTotalby.setText("" + totalby) ;
			tvUnit.setText(unit) ;
			etDuration.setText(""+duration) ;
			
			if(hascert == 1){
				certNames = kservice.getCertLink() ;
				tvProfession.setText(certNames) ;
			}
			
			switch (service_way) {
				case 0:
					tvServiceWay.setText("服务商上门") ;
					break;
				case 1:
					tvServiceWay.setText("雇主上门") ;
					break;
				case 2:
					tvServiceWay.setText("线上服务") ;
					break;
			}
			
			// Any value other than 1, including the default 0, shows part-time.
			tvServiceTime.setText(is_full_time == 1 ? "全职" : "兼职") ;
			
			// Keeps the id so the next screen can tell an edit from a new service, which carries
			// 0.
			service.setServiceid(serviceid) ;
			service.setTitle(title) ;
			service.setPrice(price) ;
			service.setTotalby(totalby) ;
			service.setUnit(unit) ;
			
			service.setUser_address(user_address) ;
			service.setService_range(service_range) ;
			service.setUser_addr_desc(tvUseraddress.getText().toString());
			service.setService_range_desc(tvServiceRange.getText().toString());
			
			service.setPracticeauth(certNames) ;
			service.setService_way(service_way) ;
			service.setDuration(duration) ;
			service.setIs_full_time(is_full_time) ;
			
			service.setAddr(addr) ;
			service.setLat(lat) ;
			service.setLng(lng) ;
			
			service.setTag_name(detailInfo.getTagcode().getName()) ;
			service.setContent(detailInfo.getContent()) ;
			
			//服务费用组成
			service.setTotalby(detailInfo.getFlow()) ;
			//服务流程
			service.setProcess(detailInfo.getStandard()) ;
			//特别说明
			service.setRemark(detailInfo.getSpecial()) ;
			
			// Empty image slots are skipped, so the lists hold only the images present, in slot
			// order; a list is stored on the Service only when it is non-empty.
			List<String> filenames = new ArrayList<String>() ;
			List<String> abilityFilenames = new ArrayList<>() ;
			if (!TextUtils.isEmpty(detailInfo.getImg1())) {
				//将图片加到照片列表中
				filenames.add(detailInfo.getImg1());
			}
			
			if (!TextUtils.isEmpty(detailInfo.getImg2())) {
				//将图片加到照片列表中
				filenames.add(detailInfo.getImg2());
			}
			
			if (!TextUtils.isEmpty(detailInfo.getImg3())) {
				//将图片加到照片列表中
				filenames.add(detailInfo.getImg3());
			}

			if (!TextUtils.isEmpty(detailInfo.getAbility1())) {
				//将证书图片加到凭证图片列表中
				abilityFilenames.add(detailInfo.getAbility1());
			}
			if (!TextUtils.isEmpty(detailInfo.getAbility2())) {
				//将证书图片加到凭证图片列表中
				abilityFilenames.add(detailInfo.getAbility2());
			}
			if (!TextUtils.isEmpty(detailInfo.getAbility3())) {
				//将证书图片加到凭证图片列表中
				abilityFilenames.add(detailInfo.getAbility3());
			}
			
			if(null != filenames && filenames.size() > 0)
			{
				//图片
				service.setFilenames(filenames) ;
			}
			
			if(null != abilityFilenames && abilityFilenames.size() > 0)
			{
				//证书图片
				service.setAbilityFilenames(abilityFilenames) ;
			}
			
			//服务时间
			service.setSchedule(detailInfo.getWorktime()) ;
			//工作方式
			if(null != detailInfo.getPartTime()){
				service.setIs_full_time(detailInfo.getPartTime()) ;
			}
		}
	}
	
	/** 从缓存取信息 */
	private void getCacheServiceInfo() {
		
		service = (Service) getIntent().getExtras().getSerializable("service") ;
		
		if (service != null) {
			
			title = service.getTitle() ;
			price = service.getPrice() ;
			totalby = service.getTotalby() ;
			unit = service.getUnit() ;
			
			service_range = service.getService_range() ;
			user_address = service.getUser_address() ;
			duration = service.getDuration() ;
			service_way = service.getService_way() ;
			
			certNames = service.getPracticeauth() ;
			
			is_full_time = service.getIs_full_time() ;
			
			addr = service.getAddr() ;
			lat = service.getLat() ;
			lng = service.getLng() ;
			
			tvTag.setText(""+service.getTag_name()) ;
			etTitle.setText(null == title ? "" : title) ;
			tvUseraddress.setText(""+service.getUser_addr_desc()) ;
			tvServiceRange.setText(""+service.getService_range_desc()) ;
			etPrice.setText(null == price ? "" : price) ;
			tvServiceTotalby.setText("" + totalby) ;
			tvUnit.setText(""+unit) ;
			
			if(null != duration)
			{
				etDuration.setText(duration) ;
			}
			
			if(!TextUtils.isEmpty(addr))
			{
				etUseraddressDetail.setText(addr) ;
			}
			
			switch (service_way) {
				case 0:
					tvServiceWay.setText("服务商上门") ;
					break;
				case 1:
					tvServiceWay.setText("雇主上门") ;
					break;
				case 2:
					tvServiceWay.setText("线上服务") ;
					break;
			}
			
			tvServiceTime.setText(is_full_time == 1 ? "全职" : "兼职") ;
			
			if(!TextUtils.isEmpty(service.getPracticeauth()))
			{
				tvProfession.setText(service.getPracticeauth()) ;
			}
		}
	}
	
	/** 检查输入的数据 */
	private void checkOrderData() {
		if (TextUtils.isEmpty(title)) {
			T.showShort(this, R.string.toast_check_new_service_title_nothing);
		} else if (title.length() < 3) {
			T.showShort(this, R.string.toast_check_new_service_title_less_than_three);
		} else if (OtherUtils.isOnlyContainPhoneNumber(title)) {
			T.showShort(this, R.string.toast_check_new_service_title_contain_phonenumber);
		} else if (TextUtils.isEmpty(user_address)) {
			
			T.showShort(this, R.string.toast_check_new_service_useraddress);
			
		} else if (TextUtils.isEmpty(addr)) {
			//服务地址
			T.showShort(this, "请填写或选择详细地址");
			
		} else if (TextUtils.isEmpty(service_range)) {
			
			T.showShort(this, R.string.toast_check_new_service_range);
			
		} else if (TextUtils.isEmpty(price)) {
			
			T.showShort(this, R.string.toast_check_new_service_price_nothing);
			
		} else {
			// price comes from etPrice. Input that does not parse as a number is refused with a
			// message.
			float f_total ;
			try {
				// Float.valueOf accepts forms such as "1e3" (1000) and rejects "abc", which gets
				// the same message as an empty price.
				f_total = Float.valueOf(price) ;
			} catch (NumberFormatException e) {
				T.showShort(this, R.string.toast_check_new_service_price_nothing);
				return ;
			}
			// Bounds are inclusive: 10 and 50000 pass, while 9.99 and 50000.01 are refused.
			if(f_total < 10){
				T.showShort(this, R.string.toast_check_new_service_price_less_than_ten);
			}else if(f_total > 50000){
				T.showShort(this, R.string.toast_check_new_service_price_more_than_fifty_thousand);
			}else if(TextUtils.isEmpty(unit)){
				
				T.showShort(this, R.string.toast_check_new_service_unit);
			}else if(TextUtils.isEmpty(totalby)){
				
				T.showShort(this, R.string.toast_check_new_service_price_by) ;
				
			}else if(TextUtils.isEmpty(duration)){
				
				T.showShort(this, R.string.toast_check_new_service_duration_nothing) ;
				
			}else if(OtherUtils.isContainPhoneNumber(duration)){
				
				T.showShort(this, R.string.toast_check_new_service_duration_contain_phonenumber) ;
				
			}else{
				
				if (null == service) {
					service = new Service() ;
				}
				service.setTitle(title);
				service.setPrice(price) ;
				service.setTotalby(totalby) ;
				
				service.setUnit(unit) ;
				service.setUser_address(user_address);
				service.setService_range(service_range) ;
				service.setUser_addr_desc(tvUseraddress.getText().toString());
				service.setService_range_desc(tvServiceRange.getText().toString());
				
				service.setPracticeauth(certNames) ;
				service.setDuration(duration) ;
				service.setService_way(service_way) ;
				service.setIs_full_time(is_full_time) ;
				
				service.setAddr(addr) ;
				service.setLat(lat) ;
				service.setLng(lng) ;
				
				// The filled Service travels as a Serializable extra under "service", the same key
				// getCacheServiceInfo reads.
				Intent second = new Intent(this, MyServiceEditSecondActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("service", service);
				second.putExtras(bundle);
				startActivity(second);
				
				hideInputMethod() ;
				
				// This screen closes after handing off, so going back from the next screen does
				// not return to this form.
				finish();
			}
		}
	}

}
