/*
 * Lazily created single instance that binds to the chat service and forwards login, logout,
 * sending, marking and listener calls to it over Android binder. When the binding is not yet up,
 * each operation only starts binding and does not perform itself. The caller must call again after
 * onServiceConnected has set mBound. The message and connect-status listeners are saved on the
 * instance, and onServiceConnected registers them again on every new connection. The binder and
 * the bound flag are static and are cleared in onServiceDisconnected.
 */
package com.telmevik.kuaims.im;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.telmevik.kuaims.KIMService;
import com.telmevik.kuaims.RecvMsg;
import com.telmevik.kuaims.RetConnectStatus;
import com.telmevik.kuaims.RetLogin;
import com.telmevik.kuaims.RetSend;
import com.telmevik.kuaims.entity.AppData;

//这个类是用来service绑定连接和获取的
public class ConnectKimService {
	/**
	 * Null until onServiceConnected and again after onServiceDisconnected; every use is guarded by
	 * mBound.
	 */
	private static KIMService kimService ;
	private static boolean mBound = false; 
	private static ConnectKimService connectKimService = null;
	public static ConnectKimService getInstance() {
		if (connectKimService == null) {
			connectKimService = new ConnectKimService();
		}
		return connectKimService;
	}
	
	/**
	 * Unlike the other operations, this one makes the remote call on the calling thread instead of
	 * starting a new one.
	 */
	public void markChat(String msgid) {
		if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!markChat");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!markChat");
			try {
				kimService.markChat(msgid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
    private ConnectKimService() {}
    /**
     * When bound, the send runs on a new thread. If checkRun reports false, it calls relogin and
     * waits a fixed 3000 ms before sending, so a send after a dropped session is delayed by at
     * least 3 seconds.
     */
    public void SendMessage(final String msgType , final String to_ , final String content , final String filepath,final String filename,final RetSend ret ,final String id) {
    	if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!SendMessage");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!SendMessage");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (!kimService.checkRun()) {
							kimService.relogin();
							Thread.sleep(3000);
						}
						kimService.SendMessage(msgType,to_, content, filepath, filename, ret ,id);
					} catch (RemoteException | InterruptedException e) {
						e.printStackTrace();
						Log.i("smack", "发送出现错误:"+e.toString());
					}
				}
			}).start();
		}
	}
    public void SendMessage(final String msgType , final String to_ , final String content,final String lontitude, final String latitude, final String addr, final String file, final String filename,final RetSend ret ,final String id) {
    	if (!mBound) {
    		Log.i("smack", "连接没有完成,重新连接!SendMessage");
    		// Like the other overload, this passes the saved recvMsg so it is registered again
    		// once binding completes.
    		attemptToBindService(AppData.applicationContext, recvMsg);
    	}else {
    		Log.i("smack", "连接已完成过!SendMessage");
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				try {
    					if (!kimService.checkRun()) {
							kimService.relogin();
							Thread.sleep(3000);
						}
    					kimService.SendMessageMap(msgType, to_, content ,lontitude, latitude, addr,  file, filename, ret, id);
    				} catch (RemoteException | InterruptedException e) {
    					e.printStackTrace();
    				}
    			}
    		}).start();
    	}
	}
    /**
     * Saved so onServiceConnected can register it again on each new binding; overwritten by
     * addRecvMsgListener and by attemptToBindService.
     */
    RecvMsg recvMsg ; 
    /**
     * The listener is saved before any bind attempt, so if binding completes later,
     * onServiceConnected registers it even though this call did not.
     */
    public void addRecvMsgListener(final RecvMsg recvMsg_) {
    	this.recvMsg = recvMsg_;
		if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!addRecvMsgListener");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!addRecvMsgListener");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						kimService.addRecvMsgListener(recvMsg_);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
    }
    
    public void removeRecvMsgListener(final RecvMsg recvMsg_) {
		// Forgotten when it is the saved one, so onServiceConnected does not register it again.
		if (this.recvMsg == recvMsg_) {
			this.recvMsg = null;
		}
		if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!removeRecvMsgListener");
			// By this point recvMsg may have just been set to null above, so the bind attempt can
			// pass null and that listener is not registered again.
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!removeRecvMsgListener");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						kimService.removeRecvMsgListener(recvMsg_);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
    }
    
    public void logout() {
    	if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!logout");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!logout");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Log.i("smack", "执行退出登录方法!logout");
						kimService.logout();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
    }
    
    private static String user, pass;
    public void login(final String user_, final String pass_, final RetLogin ret_) {
		if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!login");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "连接已完成过!login");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						kimService.login(user_, pass_, ret_);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		
	}
    
    /**
     * Like recvMsg, kept so onServiceConnected adds it again after each binding.
     */
    RetConnectStatus retConnectStatus ; 
	public void addConnectListener(final RetConnectStatus retConnectStatus_) {
		this.retConnectStatus = retConnectStatus_;
    	if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!addConnectListener");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "添加ConnectStatusListener!");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						kimService.addConnectStatusListener(retConnectStatus_);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
    	
	}
	
	public void removeConnectListener(final RetConnectStatus retConnectStatus_) {
		// Forgotten when it is the saved one, so onServiceConnected does not register it again.
		if (this.retConnectStatus == retConnectStatus_) {
			this.retConnectStatus = null;
		}
		if (!mBound) {
			Log.i("smack", "连接没有完成,重新连接!removeConnectListener");
			attemptToBindService(AppData.applicationContext, recvMsg);
		}else {
			Log.i("smack", "移除ConnectStatusListener!");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						kimService.removeConnectStatusListener(retConnectStatus_);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	
    /**
     * Every caller passes the already saved recvMsg, so this assignment normally leaves it
     * unchanged. BIND_AUTO_CREATE creates the service if it is not running, and the same
     * mServiceConnection object is used for every attempt.
     */
    public void attemptToBindService(Context ct, RecvMsg recvMsg_) {
    	this.recvMsg = recvMsg_;
        Intent i = new Intent(ct, KIM.class);
        ct.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
    
    /* A helper method to unbind the service */
    public void unBindService() {
        Log.i("smack", "解除与服务绑定!");
        // Unbinds through the application context, so it must match the context used when binding.
        AppData.applicationContext.unbindService(mServiceConnection);
    }
    
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder boundService) {
        	// asInterface wraps the binder so the calls below go through the KIMService interface.
        	kimService = KIMService.Stub.asInterface(boundService);
        	// The flag is set before the saved listeners are registered, so operations started
        	// from another thread may reach the service in the meantime.
        	mBound = true;
        	Log.i("smack", "第一创建并连接到服务成功!");
        	try {
        		// Only listeners still saved are added; removed ones were set to null, so they are
        		// skipped.
        		if (recvMsg!=null) {
        			kimService.addRecvMsgListener(recvMsg);
        		}
        		if (retConnectStatus!=null) {
        			kimService.addConnectStatusListener(retConnectStatus);
        		}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
        	
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        	// Clearing both makes the next operation start a new bind instead of calling a dead
        	// binder.
        	kimService = null;
        	mBound = false;
        }
    };
    
    
    
}
