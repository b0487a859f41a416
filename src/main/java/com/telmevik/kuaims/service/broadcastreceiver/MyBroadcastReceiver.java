/*
 * Handles two custom broadcast actions: on "baidulocation" it sends the stored city to the Handler
 * given at construction, and on "otherlogin" it shows an alert saying the account signed in on
 * another device.
 */
package com.telmevik.kuaims.service.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.UserStatus;

public class MyBroadcastReceiver  extends BroadcastReceiver {
    /**
     * May be null, in which case location broadcasts are dropped.
     */
    private Handler myhandler=null;
    public  MyBroadcastReceiver (Handler myhandler){
        super();
        this.myhandler=myhandler;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("baidulocation")){//百度定位完成之后的推送
            if (myhandler!=null){
                Message msg=new Message();
                // Receivers of this handler tell the location result apart by what == 1, with the
                // city in obj.
                msg.what=1;
                msg.obj=UserStatus.getCity(context);
                myhandler.sendMessage(msg);
            }
        }else if (intent.getAction().equals("otherlogin")){//检测到了账号在其他的设备上登录了
                // The alert has no button listener and setCancelOutSide(false); other actions are
                // ignored.
                new CustomAlertDialog(context).builder().setTitle("提示").setMsg("您的账号在另一个设备上登录了！").setPositiveButton("确定",null).setCancelOutSide(false).show();
        }
    }


}
