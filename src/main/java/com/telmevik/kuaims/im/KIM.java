/*
 * Runs as a bound Android service whose binder forwards every client call to the KChat singleton.
 * Each client AIDL callback is wrapped in a KChat callback that relays results back over IPC; a
 * RemoteException from a departed client is printed and dropped. onCreate loads face and
 * message-database data, initializes KChat and then registers a connectivity receiver. That
 * receiver keeps the static network flags in Constants, AppData and connected up to date,
 * broadcasts an "ok" or "no" status, and asks KChat to log in again when the network returns.
 * onDestroy broadcasts a destroy intent and unregisters the receiver.
 */
package com.telmevik.kuaims.im;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.zenlador.kim.KChat;
import com.telmevik.kuaims.KIMService;
import com.telmevik.kuaims.RecvMsg;
import com.telmevik.kuaims.RetConnectStatus;
import com.telmevik.kuaims.RetLogin;
import com.telmevik.kuaims.RetSend;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KIM extends Service {

	//当前的连接状态.默认为断开
	public static boolean connected = false;

	public static boolean vertify = false;
	
	@Override
	public IBinder onBind(Intent msg) {
		// The intent is ignored, so every client gets the same stub and therefore shares one KChat
		// instance.
		return kimService;
	}

	/**
	 * The KChat listener made for each client listener, by the client's binder, so that the
	 * remove calls can take the same one out of KChat.
	 */
	private final Map<IBinder, com.zenlador.kim.callback.RecvMsg> recvMsgs = new ConcurrentHashMap<IBinder, com.zenlador.kim.callback.RecvMsg>();
	/**
	 * Works like recvMsgs but for connection-status listeners. The binder is the key because a
	 * client's binder identity stays the same across calls even when the proxy object does not.
	 */
	private final Map<IBinder, com.zenlador.kim.callback.RetConnectStatus> connectStatuses = new ConcurrentHashMap<IBinder, com.zenlador.kim.callback.RetConnectStatus>();

	/**
	 * These methods run on binder pool threads, not the main thread. Each one looks up the KChat
	 * singleton on every call instead of caching it.
	 */
	private final KIMService.Stub kimService = new KIMService.Stub() {

		public void relogin() throws RemoteException {
			KChat kc = KChat.getInstance(KIM.this);
			kc.Relogin(KIM.this);
		}

		// 检测是否连接服务器
		public boolean checkRun() throws RemoteException {
			// Reports KChat's own view of whether the server connection is running, which can
			// differ from the static connected flag that the network receiver sets.
			return KChat.getInstance(KIM.this).CheckRun(KIM.this);
		}

		// 登录
		public void login(final String user, String pass, final RetLogin ret)
				throws RemoteException {

			// The password is handed straight to KChat. Success or failure comes back through the
			// wrapper to the client's RetLogin.
			KChat.getInstance(KIM.this).Login(KIM.this, user, pass,
					new com.zenlador.kim.callback.RetLogin() {

						@Override
						public void sucess(String message) {
							try {
								ret.sucess(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void failed(String message) {
							try {
								ret.failed(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					});
		}

		// 登出
		public void logout() throws RemoteException {
			KChat.getInstance(KIM.this).Logout(KIM.this);
		}

		public void markChat(String msgid) {
			// MarkChat is static on KChat, so no instance lookup is needed here.
			KChat.MarkChat(msgid, KIM.this);
		}

		// 监听接收消息
		public void addRecvMsgListener(final RecvMsg recvMsg_)
				throws RemoteException {

			com.zenlador.kim.callback.RecvMsg recvMsg =
					new com.zenlador.kim.callback.RecvMsg() {

						public void data(String message) {
							try {
								recvMsg_.data(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					};
			// The wrapper is stored before KChat sees it, so a remove call that follows can find
			// it. A second add for the same binder overwrites the entry, and a later remove then
			// reaches only the newest wrapper.
			recvMsgs.put(recvMsg_.asBinder(), recvMsg);
			KChat.getInstance(KIM.this).addRecvMsgListener(recvMsg);
		}

		// 移除接收消息的监听
		public void removeRecvMsgListener(RecvMsg recvMsg_)
				throws RemoteException {
			// For a binder that was never added, remove returns null, and that null is what KChat
			// receives.
			KChat.getInstance(KIM.this).removeRecvMsgListener(
					recvMsgs.remove(recvMsg_.asBinder()));
		}

		// 监听连接状态
		public void addConnectStatusListener(final RetConnectStatus retCon)
				throws RemoteException {
			com.zenlador.kim.callback.RetConnectStatus retConnectStatus =
					new com.zenlador.kim.callback.RetConnectStatus() {

						@Override
						public void OtherDeviceConnect(String message) {
							try {
								// 被其它设备登录,标记为已登出
								UserStatus.setUserLoginStatus(KIM.this, "loginoff");
								Log.e("dev", "收到其它设备登录...");

								retCon.OtherDeviceConnect(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void InternetConnectError(String message) {
							try {
								retCon.InternetConnectError(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

					};
			// Same put-then-register order and overwrite-on-duplicate rule as the message
			// listeners.
			connectStatuses.put(retCon.asBinder(), retConnectStatus);
			KChat.getInstance(KIM.this).addConnectStatusListener(retConnectStatus);
		}

		// 移除连接状态的监听
		public void removeConnectStatusListener(RetConnectStatus retCon)
				throws RemoteException {
			KChat.getInstance(KIM.this).removeConnectStatusListener(
					connectStatuses.remove(retCon.asBinder()));
		}

		// 消息发送

		public void SendMessage(String msgType, String to_, String content,
				String filepath, String filename, final RetSend ret, String id) {

			// 发送过来的字符串转换为发送类型(枚举型)
			Log.i("smack", "消息类型:" + KChat.MsgType.valueOf(msgType).toString());

			// MsgType.valueOf in the log call above sits outside this try, so an unknown msgType
			// throws to the caller before anything is sent. Inside the try, a failure such as a
			// null filepath (new File(null) throws NullPointerException) is only logged, and the
			// client gets no callback.
			try {
				KChat.getInstance(KIM.this).SendMessage(KIM.this, msgType, to_,
						content, new File(filepath), filename,
						new com.zenlador.kim.callback.RetSend() {

							@Override
							public void sucess(String to, String msgtype,
									String msg, String files) {
								try {
									ret.sucess(to, msgtype, msg, files);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void failed(String to, String msgtype,
									String msg) {
								try {
									ret.failed(to, msgtype, msg);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}

							// upok, upno and progress pass KChat's arguments through unchanged, in
							// the same order.
							@Override
							public void upok(String to, String msgtype,
									String msg) {
								try {
									ret.upok(to, msgtype, msg);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void upno(String to, String msgtype,
									String msg) {
								try {
									ret.upno(to, msgtype, msg);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void progress(double pro, String to,
									String msgtype) {
								try {
									ret.progress(pro, to, msgtype);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}, id);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("kim", "调用出现异常:" + e.toString());
			}

		}

		//地图消息的发送
		@Override
		public void SendMessageMap(String msgType, String to_, String content,
				String lontitude, String latitude, String addr, String file,
				String filename, final RetSend ret, String id)
				throws RemoteException {
			
			// 在当前线程上准备消息循环; a pooled binder thread may have one from an earlier map send
			if (Looper.myLooper() == null) {
				// Looper.prepare throws if the thread already has a looper, hence the check.
				Looper.prepare();
			}
			
			// Coordinates and address travel as strings. Unlike SendMessage, nothing here catches
			// exceptions, so a null file path throws back to the caller.
			KChat.getInstance(KIM.this).SendMessage(KIM.this,msgType,to_,content,lontitude,latitude
					,addr, new File(file),filename,new com.zenlador.kim.callback.RetSend() {

						@Override
						public void sucess(String to, String msgtype,
								String msg, String files) {
							try {
								ret.sucess(to, msgtype, msg, files);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void failed(String to, String msgtype,
								String msg) {
							try {
								ret.failed(to, msgtype, msg);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void upok(String to, String msgtype,
								String msg) {
							try {
								ret.upok(to, msgtype, msg);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void upno(String to, String msgtype,
								String msg) {
							try {
								ret.upno(to, msgtype, msg);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void progress(double pro, String to,
								String msgtype) {
							try {
								ret.progress(pro, to, msgtype);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
				
					}, id);
			
			// Looper.loop runs this binder thread's message queue and only returns once that
			// looper quits. The client's call stays blocked until then.
			Looper.loop();

		}
	};

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	// 创建时初始化工作
	@Override
	public void onCreate() {

		super.onCreate();
		
		// A permitAll thread policy stops StrictMode from flagging disk or network work on the
		// main thread. The check limits this to API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		System.out.println("KIM service String!");
		System.out.println("dev-onCreate");

		// 载入表情
		AppInit.initFace(this);

		// 初始化消息管理数据库
		AppInit.initMsgDatabase();

		AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// This changes the device-wide time zone, which requires the SET_TIME_ZONE permission.
		mAlarmManager.setTimeZone("Asia/Shanghai");
		// 初始化Kim基本全局变量
		KChat.getInstance(this).init();

		System.out.println("dev-init Kim Sucess");
		
		IntentFilter mFilter = new IntentFilter();
		// This action string equals ConnectivityManager.CONNECTIVITY_ACTION, which is what the
		// receiver compares against. Registration comes after KChat init, so the relogin the
		// receiver triggers runs against an initialized KChat.
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, mFilter); // 注册接收者
	}

	// 点亮屏幕,或重新启用锁屏并释放唤醒锁
	private void wakeAndUnlock(boolean b) {
		// true lights the screen through a full-brightness wake lock that also wakes the device.
		// false re-enables the keyguard and releases the lock.
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// 获取唤醒锁
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
		if (b) {
			// 点亮屏幕
			wl.acquire();
		} else {
			// 重新启用锁屏
			KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
			kl.reenableKeyguard();
			// 释放wakeLock，关灯
			wl.release();
		}
	}

	/**
	 * Copies msg.db from the app's private databases directory to the root of external storage,
	 * using Tools.copy.
	 */
	public static void copyMsgfileToSdcard() {
		String dbPath = "/data/data/com.telmevik.kuaims/databases/msg.db";
		String des = Environment.getExternalStorageDirectory()
				+ File.separator;

		if (com.zenlador.kim.Tools.copy(dbPath, des) == 0) {

		}
	}

	// 广播接收
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				
				// A network that is still connecting already counts as online here.
				if(isOnline())
				{
					Constants.is_network = true;
					// The online branch sets kim to 0 and the offline branch sets it to 2; the two
					// branches are mirror images apart from relogin.
					AppData.kim = 0;
					Intent it = new Intent();
					it.setAction("com.example.web");
					it.putExtra("status", "ok");
					sendBroadcast(it);
					connected = true;

					// msgTitle stays null until some screen assigns it. The receiver runs on the
					// main thread, so setting the text directly is allowed.
					if(AppData.msgTitle != null) {
						AppData.msgTitle.setText("消息");
					}
					
					//网络连接恢复时
					Log.e("dev", "网络连接恢复!");
					
					KChat kc = KChat.getInstance(KIM.this);
					// Relogin runs on every online event, repeated ones included.
					kc.Relogin(KIM.this);	
				}
				else
				{
					Log.e("dev", "网络连接断开!");
					Constants.is_network = false;
					AppData.kim = 2;
					Intent it = new Intent();
					it.setAction("com.example.web");
					it.putExtra("status", "no");
					sendBroadcast(it);
					connected = false;
					
				}
				
					
			}// 检测网络
			
			
		}
	};

	// 判断网络是否可用
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		System.out.println("dev-onDestroy");
		// With true, any foreground notification is removed as well.
		stopForeground(true);

		Intent intent = new Intent("com.zenlador.kim.destory");
		sendBroadcast(intent);

		// Pairs with the registration in onCreate.
		unregisterReceiver(mReceiver);// 取消网络检测广播，判断断网问题
		super.onDestroy();

	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		System.out.println("dev-onStart");
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		System.out.println("dev-onStartCommand");

		// If the system kills the service, it restarts it and redelivers the last start intent.
		return START_REDELIVER_INTENT;

	}

}
