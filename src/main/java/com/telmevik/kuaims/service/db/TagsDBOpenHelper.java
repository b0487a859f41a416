/*
 * Opens or creates the tag database at TagsDBInfo.DB_PATH. The first time the file is created, it
 * builds both tables and fills tags with ten rows.
 */
package com.telmevik.kuaims.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TagsDBOpenHelper extends SQLiteOpenHelper {

    public TagsDBOpenHelper(Context context) {
        // Because the name is an absolute path, SQLiteOpenHelper opens that file directly rather
        // than one in the app's private database folder.
        super(context, TagsDBInfo.DB_PATH, null, TagsDBInfo.START_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TagsDBInfo.CREATE_TABLE_SQL);
        db.execSQL(TagsDBInfo.USER_SERVICE_TAGS_TABLE_CREATE);

        // Inserts rows 0 through 9, each with every column equal to i; this runs only when the
        // database is first created.
        for (int i = 0; i < 10; i++) {
            db.execSQL("insert into tags(f_id,f_name,f_pid,user_id) values(" + i + "," + i + "," + i + "," + i + ")");
        }
    }

    /**
     * With the body empty, raising START_VERSION would run this callback without changing the
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
