/*
 * Parses an incoming message once and routes it by type_. The three notice types only raise a
 * counter through MaintainHotList. Anything else is decoded from details into a ChatRowInfo and
 * handed to WriteChat.chat with msgid as its uuid.
 */
package com.telmevik.kuaims.im.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.im.data.ChatRowInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * 收到的 KIM 消息落地: data 是消息 JSON(msgid, type_, details...).
 * 公司/服务/系统通知只累计未读数, 其余是聊天消息, 写入聊天记录并更新会话列表.
 */
public class SaveMsg {
    /**
     * 已计数的通知消息ID: 同一条消息可能交给多个监听者, 只计一次
     */
    private static Set<String> counted = new HashSet<String>();

    public static void SaveChatLog(Context ct, String data) {
        JSONObject obj = JSON.parseObject(data);
        String type = obj.getString("type_");
        // Only types ending in _Notify are checked, so chat messages are never skipped here; the
        // set lives in memory and only grows, so a repeat is caught only within one process.
        if (type != null && type.endsWith("_Notify") && !counted.add(obj.getString("msgid"))) {
            return;
        }
        if ("Company_Notify".equals(type)) {
            MaintainHotList.add_business(MaintainHotList.r_type.COMPANY, ct);
        } else if ("Order_Notify".equals(type)) {
            MaintainHotList.add_business(MaintainHotList.r_type.TASK, ct);
        } else if ("System_Notify".equals(type)) {
            MaintainHotList.add_business(MaintainHotList.r_type.SYS, ct);
        } else {
            ChatRowInfo msg = JSON.parseObject(obj.getString("details"), ChatRowInfo.class);
            msg.setUuid(obj.getString("msgid"));
            // 收到的消息为未读
            msg.setRemark(false);
            WriteChat.chat(ct, msg);
        }
    }
}
