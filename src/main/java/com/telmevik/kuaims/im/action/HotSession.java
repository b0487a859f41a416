/*
 * Builds the list of rows for the home message screen. It starts with five fixed entries in this
 * order: Company, Task, Sys, Collect and Hr. Stored rows are appended after them when a user is
 * logged in. The Company, Task and Sys entries take their remark flag from the counts in
 * MaintainHotList.read_business_remark and get a notify time formatted from the current date. The
 * Collect and Hr entries always have remark true.
 */
package com.telmevik.kuaims.im.action;

import android.content.Context;
import android.text.TextUtils;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class HotSession {
    /**
     * 我的首页
     */
    public static List<HotListViewRow> homeHotList(Context ct,long uid){
        List<HotListViewRow> hotListViewRows=new ArrayList <HotListViewRow> (  );
        HotListViewRow hotListViewRow=new HotListViewRow ();
        hotListViewRow.setHead ( "" );
        hotListViewRow.setName ( ct.getString ( R.string.msg_title_company ) );
        hotListViewRow.setType ( HotListViewRow.Type.Company );
        // The counts are read again for each entry. A company count of 3 gives setRemark(false),
        // and a count of 0 or below gives true.
        if(MaintainHotList.read_business_remark (ct).getCompany ()>0){
            hotListViewRow.setRemark ( false );
        }else {
            hotListViewRow.setRemark ( true );
        }
        // If formatting the date throws, notifytime stays unset but the row is still added.
        try {
            hotListViewRow.setNotifytime(DateUtils.showChatDate (DateUtils.getCurrentDate ()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hotListViewRows.add ( hotListViewRow );
        // A new instance is needed because the previous row is already in the list and reusing it
        // would change that entry.
        hotListViewRow=new HotListViewRow ();
        hotListViewRow.setHead ( "" );
        hotListViewRow.setName ( ct.getString ( R.string.msg_title_task ) );
        hotListViewRow.setType ( HotListViewRow.Type.Task );
        if(MaintainHotList.read_business_remark (ct).getTask ()>0){
            hotListViewRow.setRemark ( false );
        }else {
            hotListViewRow.setRemark ( true );
        }
        try {
            hotListViewRow.setNotifytime(DateUtils.showChatDate (DateUtils.getCurrentDate ()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hotListViewRows.add ( hotListViewRow );
        hotListViewRow=new HotListViewRow ();
        hotListViewRow.setHead ( "" );
        hotListViewRow.setName ( ct.getString ( R.string.msg_title_sys ) );
        hotListViewRow.setType ( HotListViewRow.Type.Sys );
        if(MaintainHotList.read_business_remark (ct).getSys ()>0){
            hotListViewRow.setRemark ( false );
        }else {
            hotListViewRow.setRemark ( true );
        }
        try {
            hotListViewRow.setNotifytime(DateUtils.showChatDate (DateUtils.getCurrentDate ()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hotListViewRows.add ( hotListViewRow );
        hotListViewRow=new HotListViewRow ();
        hotListViewRow.setHead ( "" );
        hotListViewRow.setName ( ct.getString ( R.string.msg_title_about ) );
        hotListViewRow.setType ( HotListViewRow.Type.Collect );
        hotListViewRow.setRemark ( true );
        hotListViewRows.add ( hotListViewRow );
        hotListViewRow=new HotListViewRow ();
        // The Hr entry is given no name or head.
        hotListViewRow.setType ( HotListViewRow.Type.Hr );
        hotListViewRow.setRemark ( true );
        hotListViewRows.add ( hotListViewRow );
        // parseLong throws NumberFormatException for a non-numeric user id, and nothing here
        // catches it.
        if (UserStatus.getUserLoginStatus(ct) && !TextUtils.isEmpty ( UserStatus.getUserId(ct) )&& !UserStatus.getUserId(ct).equals ( "" )){
            List<HotListViewRow> temp= MaintainHotList.myhotlist(Long.parseLong ( UserStatus.getUserId(ct) ),ct);
            // A null result leaves only the five fixed rows.
            if(temp!=null){hotListViewRows.addAll(temp);}
        }
        return hotListViewRows;
    }
}
