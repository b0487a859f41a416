package com.zenlador.kim.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//主要用于数据库创建,监听和升级
public class CreateChatDatabase extends SQLiteOpenHelper {

    /**
     * Changing the name or version changes which file is opened and whether onUpgrade runs.
     */
    private static final String DB_NAME = "msgdata.db";  //数据库名字

    private final static int version = 2; //版本号

    public CreateChatDatabase(Context context) {
        super(context, DB_NAME, null, version);
    }

    public void onCreateAllTable() {
    }

    //创建消息表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // New installs get body, mid and re directly; version-1 databases get them from onUpgrade.
        db.execSQL("create table msg(id integer PRIMARY KEY autoincrement,mid varchar(500),msgid varchar(500),re varchar(500),msgtype varchar(500),type_ varchar(500),from_ varchar(500),"
                + "to_ varchar(500),content varchar(500),file varchar(500),length integer,lat varchar(500),lng varchar(500),"
                + "body TEXT,"
                + "addr varchar(500),mark varchar(500) default '0',timestamp varchar(500))");

        System.out.println("kim create Database------------->");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        System.out.println("kim update Database------------->");
        // Only the step to version 2 exists; a later version bump needs its own branch here.
        if (newversion > oldversion) {
            System.out.println("kim有新版本");

            //升级数据库
            if (newversion == 2) {
                String sql2 = "ALTER table msg ADD body TEXT;ALTER table msg ADD mid varchar(500);ALTER table msg ADD re varchar(500);";
                // execSQL只执行一条语句,需逐条执行
                for (String statement : sql2.split(";")) {
                    db.execSQL(statement);
                }
                System.out.println("kim第" + newversion + "次更新数据库:" + sql2);
            }
        }
    }

}
