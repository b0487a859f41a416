/*
 * Checks for a newer release of the app and, when the user accepts, downloads and installs it.
 * run() reads the update endpoint, unwraps its JSON into an UpdataInfo, and compares the server
 * version with the installed version name, one number at a time. It reports the result to handler
 * as a message code, so the dialog and toasts run on the thread that built the task. The download
 * runs on its own thread and reports progress to completeHandler, which updates a notification
 * and, at completion, checks the package before launching the installer. The fields info, manager,
 * notify and fileInstall are set by earlier steps and read by later callbacks.
 */
package com.telmevik.kuaims.service.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class CheckVersionTask implements Runnable{
	
	/**
	 * Set by run() from the installed package and shown again as the current version in the
	 * dialog.
	 */
	public static String versionname="";
	
	/**
	 * Message codes for handler; completeHandler has its own numbering, where 100 means the
	 * download is finished.
	 */
	public final int GET_UNDATAINFO_ERROR = 100;
	public final int UPDATA_CLIENT = 101;
	public final int DOWN_ERROR = 102;
	public final int LATESTVERSION=103;
	
	/**
	 * Only from == 1 produces the already-latest toast; 0 keeps an up-to-date result silent.
	 */
	private int from=0;//0是主动提交,从启动页面过来的,1是被动提交，设置里点检查版本过来的
	

	public CheckVersionTask(int from, Activity act) {
		super();
		this.from = from;
		this.act = act;
	}

	/**
	 * Leaves from at 0, so an up-to-date result shows no toast.
	 */
	public CheckVersionTask(Activity act){
		super();
		this.act = act;
	}
	
	/**
	 * Filled by getUpdataInfo and stays null when the response has an empty result; the dialog and
	 * its button listeners read it later.
	 */
	public UpdataInfo info = null;
	private Activity act;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this task, so the
	 * task must be created on a thread that has one, such as the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_UNDATAINFO_ERROR:

				LoginMain();
				break;
			case UPDATA_CLIENT:

				//对话框通知用户升级程序
				showUpdataDialog();
				break;
			case DOWN_ERROR:
				//下载apk失败
				if(act!=null){
					Toast.makeText(act,"当前已是最新版本！",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(AppData.getMainActivity(), "下载新版本失败", Toast.LENGTH_LONG).show();
				}
				LoginMain();
				break;
			case LATESTVERSION:
				if(act!=null){
					Toast.makeText(act,"当前已是最新版本！",Toast.LENGTH_LONG).show();
				}
				break;
			}
			
		}

	};
	
	@SuppressLint("HandlerLeak") @Override
	public void run() {
		try {
			String path ="https://api.updates.example/api/v1/software/update";
			URL url = new URL(XUtil.serverUrl(path));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The 5-second limit covers only connecting, not reading the response.
			conn.setConnectTimeout(5000);
			InputStream is = conn.getInputStream();
			getUpdataInfo(is);
			versionname = getVersionName();

			// A comparison happens only when both versions have exactly three dot-separated parts;
			// otherwise no message is sent. Parts compare as integers: local 1.2.9 against server
			// 1.2.10 gives major 1 = 1, minor 2 = 2, then patch 10 > 9, so an update is needed. A
			// non-numeric part throws and ends in the catch below.
			if (versionname != null && info.getVersion() != null) {
				String[] localVer = versionname.split("\\.");
				String[] netVer = info.getVersion().split("\\.");
				if (localVer != null && localVer.length == 3 && netVer != null
						&& netVer.length == 3) {
					boolean needUpdate = false;
					if (Integer.parseInt(netVer[0]) > Integer.parseInt(localVer[0])) {
						needUpdate = true;
					} else if (Integer.parseInt(netVer[0]) == Integer
							.parseInt(localVer[0])
							&& Integer.parseInt(netVer[1]) > Integer
									.parseInt(localVer[1])) {
						needUpdate = true;
					} else if (Integer.parseInt(netVer[0]) == Integer
							.parseInt(localVer[0])
							&& Integer.parseInt(netVer[1]) == Integer
									.parseInt(localVer[1])
							&& Integer.parseInt(netVer[2]) > Integer
									.parseInt(localVer[2])) {
						needUpdate = true;
					}
					if (!needUpdate) {
						// The already-latest toast needs both a check started from settings and a
						// non-null activity.
						if(from==1){
							if (act != null) {
								Message msg = new Message();
								msg.what = LATESTVERSION;
								handler.sendMessage(msg);
							}
						}
						LoginMain();
					} else  {
						//显示升级对话框
						Message msg = new Message();
						msg.what = UPDATA_CLIENT;
						handler.sendMessage(msg);
					}
					
					// Stored whether or not an update is needed, but only after a successful
					// three-part comparison and only when the value is positive.
					if(info.getWithdrawmin()>0){
						//存放最小提现目标到设置
						SharedPreferencesUtil.changeConfig(act, "withdrawmin", info.getWithdrawmin());
					}
				}
			}
		} catch (Exception e) {
			// Any failure here, including a version part that does not parse, posts
			// GET_UNDATAINFO_ERROR to handler.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = GET_UNDATAINFO_ERROR;
			handler.sendMessage(msg);
		}

	}
	
	/**
	 * Runs on the handler's thread. Without an activity from the constructor it falls back to the
	 * main activity, and it stores that activity in act for the listeners below.
	 */
	protected void showUpdataDialog() {
		if(act==null){
			act= AppData.getMainActivity();
		}
		View view = act.getLayoutInflater().inflate(R.layout.dialog_user_updateapp,null);
		final MyCustomDialog mydialog = new MyCustomDialog(act, view,R.style.mydialog);
		
		if (view != null) {
			// 版本号
			TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
			// 版本说明-大小
			TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
			// 版本说明-内容
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			// 取消按钮
			Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
			// 确认按钮
			Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
			
			tv_version.setText("版本升级：" + info.getVersion() + "（当前版本：" + versionname
					+ "）");
			try{
				// The content is split on "&". For example, "12MB&Bug fixes" shows size 12MB and
				// content Bug fixes. With fewer than two parts both views keep their layout text,
				// and any parts after the second are ignored.
				String[] descript = info.getContent().split("&");
				if(descript!=null&&descript.length>1){
					String size = descript[0];//大小
					String content= descript[1];//内容
					tv_size.setText("新版大小："+size);
					tv_content.setText(""+content);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//取消更新按钮，强制更新时退出程序
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A forced update cannot be declined: cancelling marks the user logged off,
					// clears the user id and closes the app.
					if(info.getForce()==1){
						//退出登录
						SharedPreferencesUtil.changeConfig(act, "state", "loginoff");
						UserStatus.setUserId(act, "");
						MyMultiDexApplication.getInstance().exitAll();//关闭程序
					}
					if(mydialog!=null){
						mydialog.dismiss();
					}
				}
			});
		
			//安装升级包
			bt_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The download starts before the dialog closes; its progress then appears in
					// the notification.
					downLoadNewApk(info.getUrl());
					
					if(mydialog!=null){
						mydialog.dismiss();
					}
					T.showShort(act,"后台更新中，请稍后。");
				}
			});

			mydialog.setCanceledOnTouchOutside(false);
			// 捕捉返回事件
			mydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(info.getForce()==1){
						act.finish();
					}
					if(mydialog!=null){
						mydialog.dismiss();
					}
					return true;
				}
			});
		}
		if (mydialog != null) {
			mydialog.show();
		}

	}

	
	/**
	 * Set by downLoadNewApk and read later by completeHandler, so that handler must not receive
	 * messages before a download has started.
	 */
	NotificationManager manager=null;
	Notification notify=null;
	File fileInstall=null;
	/**
	 * Posts notification id 100, which completeHandler updates and then cancels. The file name
	 * includes the server version, for example 1.3.0 gives com.telmevik.kuaims_updata_1.3.0.apk in
	 * Constants.KMS_DIR.
	 */
	private void downLoadNewApk(String apkUri) {
		Context context = AppData.getMainActivity();
		manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notify = new Notification();
		notify.icon = R.drawable.ic_notify;
		notify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_updateapp);
		manager.notify(100, notify);
		
		fileInstall = new File(Constants.KMS_DIR,"com.telmevik.kuaims_updata_"+info.getVersion()+".apk");
		// The file is created up front because downLoadSchedule starts no download if the file is
		// missing and posts -1 instead.
		if (!fileInstall.exists()) {
			try {
				fileInstall.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		downLoadSchedule(apkUri, completeHandler, context, fileInstall);
	}

	@SuppressLint("HandlerLeak")
	private Handler completeHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Values below 100 are progress percentages. A value of 100 or more means the download
			// is done.
			if(msg.what<100){
				notify.contentView.setTextViewText(R.id.tv_current, msg.what+"%");
				notify.contentView.setProgressBar(R.id.pb_current, 100, msg.what, false);
				manager.notify(100,notify);
			}else{
				notify.contentView.setTextViewText(R.id.tv_current, "下载完成");
				notify.contentView.setProgressBar(R.id.pb_current, 100, msg.what, false);
				manager.cancel(100);
				// The installer opens only when the downloaded package has the same package name
				// and signatures as the installed app. Otherwise the file is deleted and
				// DOWN_ERROR is posted to handler.
				if (isSignedAsInstalledApp(fileInstall)) {
					installApk(fileInstall);
				} else {
					fileInstall.delete();
					handler.sendEmptyMessage(DOWN_ERROR);
				}
			}
		};
	};

	/**
	 * Returns false when either package info or its signatures are missing, when the archive has
	 * no signatures, or on any exception. Arrays.equals compares the two signature arrays element
	 * by element, in order.
	 */
	private boolean isSignedAsInstalledApp(File file) {
		try {
			PackageManager pm = AppData.applicationContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(AppData.applicationContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			return installed.packageName.equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/** 下载文件，显示进度
	 * @param uri
	 * @param handler
	 * @param context
	 * @param file
	 */
	public static void downLoadSchedule(final String uri, final Handler handler,final Context context, final File file) {

		// The download requires an existing file; a missing file posts -1 to the handler and
		// starts no thread.
		if(!file.exists()){
			handler.sendEmptyMessage(-1);
		}else{
			new Thread() {
				public void run() {
					super.run();
					try {
						URL url = new URL(uri);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setDoInput(true);
						conn.connect();
						InputStream in = conn.getInputStream();
						long length = conn.getContentLength();

						int len = 0;
						int temp = 0;
						byte[] buffer = new byte[4096];
						// Opening the stream overwrites the file from the start, so file.length()
						// counts only bytes from this download.
						FileOutputStream out = new FileOutputStream(file);
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							// Uses the bytes already written to the file, e.g. 2,048,000 of
							// 4,096,000 gives 50. getContentLength() returns -1 when unknown,
							// in which case no percentage is reported until the end.
							int schedule = length > 0 ? (int) (file.length() * 100l / length) : temp;
							if (temp != schedule) {
								// Only percentages divisible by 10, 4 or 7 are posted, and temp
								// moves only when one is posted. For example, 41 is skipped and 42
								// is posted. With a known length, 100 always passes the filter and
								// signals completion.
								if(schedule%10==0||(schedule%4==0)||(schedule%7==0)){
									temp = schedule;
									handler.sendEmptyMessage(schedule);
								}
							}
						}
						out.flush();
						out.close();
						in.close();
						// With an unknown length no percentage was sent, so completion is posted
						// here.
						if (length <= 0) {
							handler.sendEmptyMessage(100);
						}
					} catch (IOException e) {
						// After an I/O failure the handler gets no completion message, so the
						// notification keeps its last progress.
						e.printStackTrace();
					}
				};
			}.start();
		}
	}
	
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = AppData.applicationContext.getPackageManager();
		// getPackageName()是当前应用的包名，0表示不获取额外信息
		PackageInfo packInfo = packageManager.getPackageInfo(AppData.applicationContext.getPackageName(),0);

		// Can be null when the manifest declares no version name; run() then skips the comparison.
		return packInfo.versionName;
	}
	
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A file URI is passed to the package installer. FLAG_ACTIVITY_NEW_TASK is needed because
		// the application context, not an activity, starts it.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		AppData.applicationContext.startActivity(intent);
	}


	private void LoginMain(){
		
	}
	
	// 解析服务器返回的升级信息
	private void getUpdataInfo(InputStream is) throws Exception {
		// 此方法返回给我们一个 字节流
		byte[] data = readInputStream(is);
		// 新建字符串
		String json = new String(data);
		
		// The response is an envelope whose result field holds another JSON string, which is
		// parsed a second time into UpdataInfo.
		NormalBaseDataReq normal = JSON.parseObject(json,NormalBaseDataReq.class);
		if(normal!=null && !TextUtils.isEmpty(normal.getResult())){
			info = JSON.parseObject(normal.getResult(), UpdataInfo.class);
		}
		
	}

	// 字节流转换方法
	public byte[] readInputStream(InputStream inStream) throws Exception {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		// Closes the stream the caller passed in, so callers need not close it again.
		inStream.close();
		return outStream.toByteArray();
	}
}
