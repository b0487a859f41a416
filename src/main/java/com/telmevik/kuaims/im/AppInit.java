/*
 * Background thread that prepares local chat storage and then makes sure the face image set is
 * unpacked into a directory under Constants.FACE_DIR. The constructor stores the context in a
 * static field, and run uses it for both steps in order.
 */
package com.telmevik.kuaims.im;

import android.content.Context;

import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.im.action.CreateChatDatabase;
import com.telmevik.kuaims.util.UnzipFromAssets;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AppInit extends Thread {
	
	/**
	 * Static and overwritten by every constructor call, so initMsgDatabase uses whichever context
	 * was passed most recently.
	 */
	public static Context ct;
	public AppInit(Context ctx) {
		ct = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		initMsgDatabase();
		initFace(ct);
	}
	public static void initMsgDatabase() {
		new CreateChatDatabase(ct);
	}
	public static void initFace(Context ct) {
		File f = new File(
				Constants.FACE_DIR + File.separator + "face1");
		List<String> s;
		if (f.exists()) {
			s = Face.All(f);
			// The directory is deleted only in the exact case of 16 entries whose first name
			// contains ".gif". The check below then sees the directory missing and unpacks the set
			// again.
			if (s.size() == 16) {
				if (s.get(0).contains(".gif")) {
					try {
						com.telmevik.kuaims.util.FileUtils.deleteDirectory(f);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Re-checked after the possible delete above, so extraction runs when the directory is
		// missing or Face.All lists nothing in it.
		if (!f.exists()
				|| (f.exists() && Face.All(f).size() <= 0)) {
			try {
				if (!f.exists()) {
					f.mkdir();
				}
				File f2 = new File(f.getAbsolutePath()
						+ File.separator + ".nomedia");
				if (!f2.exists()) {
					f2.mkdir();
				}
				// Exceptions from any step in this block are only printed, so a failed unzip
				// leaves the directory as it is and run returns normally.
				UnzipFromAssets.unZip(ct, "face1.zip",
						f.getAbsolutePath(), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
