/*
 * Constants for a standalone SQLite file of user tags: its location on external storage, schema
 * version, column names, and the CREATE statements for the tags and user_service_tags tables, both
 * built from the same column set. TagsDBOpenHelper and TagsDao rely on these names.
 */
package com.telmevik.kuaims.service.db;

import android.os.Environment;

import java.io.File;

public class TagsDBInfo {
    public static final int START_VERSION = 1;
    /**
     * Evaluated once at class load. TagsDBOpenHelper passes this absolute path, not DB_NAME, as
     * the database name, so the file sits at the root of external storage.
     */
    public static final String DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "userTags.db";
    public static final String DB_NAME = "userTags.db";
    public static final String TABLE_NAME = "tags";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_F_ID = "f_id";
    public static final String COLUMN_F_NAME = "f_name";
    public static final String COLUMN_F_PID = "f_pid";
    public static final String COLUMN_USER_ID = "user_id";
    //创建推荐用户标签表
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " ( " + COLUMN_ID + " integer primary key autoincrement , " + COLUMN_F_ID+" varchar , "+COLUMN_F_NAME+" varchar "+","+COLUMN_F_PID+" varchar "+","+COLUMN_USER_ID+" varchar"+")";
    //创建可提供服务的标签表
    public static final String USER_SERVICE_TAGS_TABLE_CREATE = "create table " + "user_service_tags" + " ( " + COLUMN_ID + " integer primary key autoincrement , " + COLUMN_F_ID+" varchar , "+COLUMN_F_NAME+" varchar "+","+COLUMN_F_PID+" varchar "+","+COLUMN_USER_ID+" varchar"+")";

}
