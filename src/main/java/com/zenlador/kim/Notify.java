/*
 * Turns a notification JSON string into an alert through Tools.alert. The outer object is parsed
 * with org.json and its details string with fastjson, and the type_ field picks the alert id and
 * title. Any parsing error is printed and swallowed, so bad input shows no alert and throws
 * nothing to the caller.
 */
package com.zenlador.kim;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class Notify {
    public static void toask(Context m,String jsonstr){
        try {
            JSONObject jsonObject=new JSONObject(jsonstr);
            com.alibaba.fastjson.JSONObject details= JSON.parseObject(jsonObject.getString("details"));
            if (jsonObject.getString("type_").equals("Company_Notify")){
                Tools.alert(2,"您有一条新的公司消息!",details.getString("content"),m);
            }
            else if(jsonObject.getString("type_").equals("Order_Notify")){
                Tools.alert(3,"您有一条新的服务消息!",details.getString("content"),m);
            }
            else if(jsonObject.getString("type_").equals("System_Notify")){
                // A non-numeric type makes valueOf throw and no alert is shown; for example "2"
                // gives alert 4, "7" stores xid and gives alert 5, and "12" shows nothing.
                int type=Integer.valueOf(details.getString("type"));
                if(type<4) Tools.alert(4,"您有一条新的系统消息!",details.getString("content"),m);
                else if(type>3&&type<10) {
                    Constant.xid=details.getString("xid");
                    Tools.alert(5,"您有一条新的活动消息!",details.getString("content"),m);
                }
            }
            else {
                // Any other type_ is treated as a chat message; the preview is the text for TXT
                // and a bracketed label for IMG, MAP, VIDEO, VOICE or EMOTION, while FILE falls
                // through to its own name.
                ChatRowInfo ci= JSON.parseObject(details.toString(),ChatRowInfo.class);
                String ty=ci.getType().toString();
                Tools.alert(1,"您有一条新的飞鸽消息!",ty.equals(ChatRowInfo.ChatType.TXT.toString())?ci.getContent():ty.equals(ChatRowInfo.ChatType.IMG.toString())?"[图片]":ty.equals(ChatRowInfo.ChatType.MAP.toString())?"[位置]":ty.equals(ChatRowInfo.ChatType.VIDEO.toString())?"[视频]":ty.equals(ChatRowInfo.ChatType.VOICE.toString())?"[语音]":ty.equals(ChatRowInfo.ChatType.EMOTION.toString())?"[表情]":ty,m);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
