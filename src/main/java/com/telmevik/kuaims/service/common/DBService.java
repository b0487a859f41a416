/*
 * Loads districts by parent code, or tags by parent id, on a new thread each call, then hands the
 * list to the caller's Handler. The message's what field carries the caller's flag and its obj
 * carries the list.
 */
package com.telmevik.kuaims.service.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.db.TagBeanService;

import java.util.List;

import org.xutils.ex.DbException;

public class DBService {
	public static void getDistrict(final Context ct,final String code,final int flag,final Handler taskHandler) {
		new Thread(){
			public void run(){
				List<DistrictBean> data = null;
				try {
					data =  DistrictBeanService.getDistrictsByParentCode(code);
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				// The message is sent even when the query threw DbException; the receiver then
				// gets a null obj and must check for it.
				Message msg = taskHandler.obtainMessage(flag, data);
				taskHandler.sendMessage(msg);
			}
		}.start();
	  }
	
	public static void getTags(final String code,final int flag,final Handler taskHandler) {
		new Thread(){
			public void run(){
				List<TagBean> data = null;
				try {
					data =  TagBeanService.getTagsByParentId(code);
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				Message msg = taskHandler.obtainMessage(flag, data);
				taskHandler.sendMessage(msg);
			}
		}.start();
	  }
}
