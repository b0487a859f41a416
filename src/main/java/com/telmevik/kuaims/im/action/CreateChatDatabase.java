/*
 * Opens the local SQLite database through SQLiteOpenHelper, creating five tables the first time it
 * is opened and adding a column when an older schema is upgraded. onCreate builds chatrowinfo,
 * companynotify, sysnotify, tasknotify and hotlistviewrow in one pass. onUpgrade only handles the
 * step to version 2. Every table has del and remark columns, and DelBusiness sets del to mark rows
 * as deleted.
 */
package com.telmevik.kuaims.im.action;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CreateChatDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "msg.db";
    /**
     * Raising this number makes existing installs run onUpgrade on next open, while a fresh
     * install runs only onCreate.
     */
    private final static int version=2;
    public CreateChatDatabase(Context context) {
        super ( context,DB_NAME,null,version);
    }
    public void onCreateAllTable(){
        
    }
    public void onCreate(SQLiteDatabase db) {
        // The table already includes VoiceDuration, so new installs match what the version 2
        // upgrade produces for old ones.
        String sql="create table chatrowinfo(id integer PRIMARY KEY autoincrement,mid integer,uuid varchar(500),from_ interger," +
                "from_nick varchar(50),to_nick varchar(50),from_head varchar(500),to_ interger,xid interger,title varchar(255),content varchar(500),type_ varchar(255),stype varchar(255),time_ varchar(255),state interger,del interger,remark interger,VoiceDuration varchar(255));";
        db.execSQL ( sql );
        sql="create table companynotify(id integer PRIMARY KEY autoincrement,uuid varchar(500),to_ interger,gid interger," +
                "cid interger,cname varchar(255),gname varchar(255),action interger,state interger,time varchar(255),del interger,remark interger,head varchar(255));";
        db.execSQL ( sql );
        sql="create table sysnotify(id integer PRIMARY KEY autoincrement,uuid varchar(500),sname varchar(20),to_ interger,xid interger," +
                "name varchar(255),time varchar(255),del integer,remark integer);";
        db.execSQL ( sql );
        sql="create table tasknotify(id integer PRIMARY KEY autoincrement,uuid varchar(500),to_ interger,xid interger," +
                "name varchar(255),time varchar(255),content varchar(500),del integer,remark integer);";
        db.execSQL ( sql );
        sql="create table hotlistviewrow(id integer PRIMARY KEY autoincrement,uuid varchar(500),from_ interger,to_ interger," +
                "head varchar(255),tag varchar(255),type varchar(255),xid interger,about varchar(255),name varchar(255),time varchar(255)," +
                "del integer,remark integer);";
        db.execSQL ( sql );
        Log.e("zxf","create Database------------->");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("zxf","update Database------------->");
        // Upgrading from 1 to 2 reaches the branch below, which adds VoiceDuration to chatrowinfo.
        if(newVersion>oldVersion){
            System.out.println("kim数据库有新版本:"+newVersion);
            if(newVersion==2){
                String sql = "ALTER table chatrowinfo ADD VoiceDuration varchar(500);";
                db.execSQL (sql);
                System.out.println("kim第"+newVersion+"次更新数据库:"+sql);
            }
        }
    }
}
