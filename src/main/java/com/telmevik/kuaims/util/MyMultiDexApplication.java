/*
 * Application subclass that sets up process-wide state at startup and keeps a list of activities
 * so they can be closed together. onCreate publishes the application context statically. Then,
 * only in the main process, it initializes the xUtils runtime, copies and opens the local
 * database, restores the logged-in user's id and avatar into AppData, and binds the IM connection
 * service. Shared preferences, the HTTP library and the default font replacement are set up in
 * every process. Only activities registered through addActivity are affected by exitAll and
 * exitAllBut.
 */
package com.telmevik.kuaims.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.service.db.BaseDataService;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyMultiDexApplication extends MultiDexApplication {
	/**
	 * Holds the registered activities in the order they were added; exitAll and exitAllBut iterate
	 * over this list.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	/**
	 * Set in onCreate and null before it. Static readers such as copyDBFileFromAssets depend on
	 * that assignment having run first.
	 */
	public static Context context;// 程序上下文对象
	private static boolean initialized = false;
	
	private static MyMultiDexApplication instance;//全局activity管理。

	/**
	 * 获取示例，全局activity管理。
	 * @return
	 */
	public static MyMultiDexApplication getInstance() {
		// Builds an instance on the first call and returns that same object afterwards; the
		// activity list belongs to whichever object this returns.
		if (null == instance) {
			instance = new MyMultiDexApplication();
		}
		return instance;
	}

	/**
	 * 添加Activity
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 遍历所有Activity并finish
	 */
	public void exitAll() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Ends the process right after asking each activity to finish, so no later lifecycle work
		// of those activities is guaranteed to run.
		System.exit(0);
	}

	/**
	 * 遍历所有Activity,不需要关闭的除外
	 */
	public void exitAllBut(String activityName) {
		for (Activity activity : activityList) {
			// Compares the fully qualified class name, so the argument must be a full name such as
			// com.example.MainActivity, not the simple name. Unlike exitAll, the process keeps
			// running.
			if (!activity.getClass().getName().equals(activityName)) {
				activity.finish();
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Keeping the super call preserves the multidex setup that the parent class performs at
		// this point.
		super.attachBaseContext(base);
	}


	@Override
	public void onTerminate() {
		super.onTerminate();
		ConnectKimService.getInstance().unBindService();
		// 终止程序时断开连接
	}

	private String getProcessName(Context context) {
		String processName = null;
		// Finds this process's name by matching its pid in the running-process list. Returns null
		// if the list is null or no entry matches.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		if (l != null) {
			Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
			while (i.hasNext()) {
				ActivityManager.RunningAppProcessInfo info = i.next();
				if (info.pid == android.os.Process.myPid() && info.processName != null) {
					processName = info.processName;
					break;
				}
			}
		}
		return processName;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come before initDb, because copyDBFileFromAssets opens the assets through this
		// static field.
		context = getApplicationContext();
		AppData.applicationContext = context;

		String currentProcName = getProcessName(this);
		// The app's other processes also create this Application. The main process is the one
		// whose name equals the package name, so a null name or a secondary process skips the
		// whole block.
		if (currentProcName != null && currentProcName.equals(getPackageName())) {

			// 仅在主进程中初始化
			x.Ext.init(this);
			// Runs after x.Ext.init because initDb obtains its DbManager through x.getDb.
			initDb();// 初始化数据库

			// Restores the stored user only when a user id is saved. A database error is printed,
			// and startup continues with AppData unchanged.
			if (!TextUtils.isEmpty(UserStatus.getUserId(context))) {
				try {
					UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(context));
					if (userBean != null) {
						AppData.myhead_url = userBean.getUsericon();
						AppData.myid = userBean.getUserid();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			ConnectKimService.getInstance().attemptToBindService(context, null);
		}

		//sp初始化
		initSpFile();

		NoHttp.init(this);

		// 字体全局替换。
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/fangzheng.TTF") ;
		FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/fangzheng.TTF") ;
		FontsOverride.setDefaultFont(this, "monospace", "fonts/fangzheng.TTF") ;//小写也要设置。
		FontsOverride.setDefaultFont(this, "SERIF", "fonts/fangzheng.TTF") ;
		FontsOverride.setDefaultFont(this, "SANS", "fonts/fangzheng.TTF") ;
		FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/fangzheng.TTF") ;
	}

	/**
	 * sp初始化
	 * */
	private void initSpFile(){
		SharedPreferencesUtil.initSpFile(this);
	}

	public static Context getContextObject() {
		return context;
	}

	/**
	 * Makes sure the database file exists and opens it as version 19, with transactions enabled,
	 * in Constants.KMS_DB_DIR. It stores the manager in AppData.xdb before calling
	 * BaseDataService.updateFromServer. The table-create and upgrade listeners do nothing.
	 */
	protected void initDb() {
		// 如果不存在则复制来自于assets目录的预构建的数据库
		copyDBFileFromAssets();
		// 创建数据库
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
				// 数据库名字
				.setDbName("kms8.db")
						// 数据库的版本
				.setDbVersion(19)
						// 开启事务
				.setAllowTransaction(true)
						// 指定数据库存放目录 不指定 默认在包目录中 (/data/data/包名/databases/)
				.setDbDir(new File(Constants.KMS_DB_DIR))
						// 设置一张表创建成功后调用的方法
						.setTableCreateListener(new DbManager.TableCreateListener() {
							@Override
							public void onTableCreated(DbManager db, TableEntity<?> table) {
							}
				})
				// 数据库更新监听器
				.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
					@Override
					public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
					}
				});
		DbManager db = x.getDb(daoConfig);
		AppData.xdb = db;

		// ---------------------------------数据更新 begin
		try {
			BaseDataService.updateFromServer();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// ---------------------------------数据更新 end
	}

	private void copyDBFileFromAssets() {
		if (!new File(Constants.KMS_DB_DIR).exists()) {
			// mkdir creates only the last path component, so the parent of KMS_DB_DIR must already
			// exist.
			new File(Constants.KMS_DB_DIR).mkdir();
		}
		// 不存在则创建数据库
		File file = new File(Constants.KMS_DB_DIR + File.separator + "kms8.db");
		// Copies only when the file is absent, so an existing database is never overwritten by the
		// bundled one.
		if (!file.exists()) {
			try {
				InputStream myInput = context.getAssets().open("kms8.db");
				String outFileName = Constants.KMS_DB_DIR + File.separator + "kms8.db";

				OutputStream myOutput = new FileOutputStream(outFileName);
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1 KB chunks until read reports the end of the stream.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
				myOutput.close();
				myInput.close();
			} catch (IOException e) {
				// Any I/O failure becomes an Error, which aborts application startup.
				throw new Error("数据库创建失败");
			}
		}
	}
}
