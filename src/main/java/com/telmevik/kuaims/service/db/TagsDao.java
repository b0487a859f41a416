/*
 * Reads and writes the tags table of the TagsDBOpenHelper database as UserRecommentTag objects,
 * keyed by user_id. One instance is shared through getInstance. Every method opens the writable
 * database, does its work and closes it again, so no connection is kept between calls. When the
 * database is not open, the operation is skipped and reads return null.
 */
package com.telmevik.kuaims.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmevik.kuaims.entity.taskentity.UserRecommentTag;

import java.util.ArrayList;
import java.util.List;

public class TagsDao {
    /**
     * Created once, from the first context passed to getInstance.
     */
    private TagsDBOpenHelper helper;
    private static TagsDao instance;

    private TagsDao(Context ctx){
        helper = new TagsDBOpenHelper(ctx);
    }


    /**
     * The instance is created lazily on the first call; later calls ignore their context argument
     * and return the existing instance.
     */
    public static TagsDao getInstance(Context ctx){
        if(instance==null){
            instance = new TagsDao(ctx);
        }
        return instance;
    }

    /**
     * 添加标签
     * @param userTag
     */
    public void addOneTag(UserRecommentTag userTag){
        // Inserts one row whose four columns come from the tag; the _id column is filled by
        // autoincrement.
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()){

            ContentValues contentValues = new ContentValues();
            contentValues.put(TagsDBInfo.COLUMN_F_PID,userTag.getF_pid());
            contentValues.put(TagsDBInfo.COLUMN_F_ID,userTag.getF_id());
            contentValues.put(TagsDBInfo.COLUMN_F_NAME,userTag.getF_name());
            contentValues.put(TagsDBInfo.COLUMN_USER_ID,userTag.getUser_id());

            db.insert(TagsDBInfo.TABLE_NAME,null,contentValues);

            db.close();
        }
    }


    /**
     * 添加多个标签
     * @param userTags
     */
    public void addTags(List<UserRecommentTag> userTags){
        SQLiteDatabase db = helper.getWritableDatabase();

        if (db.isOpen()){
            // A single ContentValues is reused for every row, and clear() after each insert keeps
            // one tag's values from leaking into the next. An empty list opens and closes the
            // database without writing anything.
            ContentValues contentValues = new ContentValues();

            for (int i = 0; i < userTags.size(); i++) {
                contentValues.put(TagsDBInfo.COLUMN_F_PID,userTags.get(i).getF_pid());
                contentValues.put(TagsDBInfo.COLUMN_F_ID,userTags.get(i).getF_id());
                contentValues.put(TagsDBInfo.COLUMN_F_NAME,userTags.get(i).getF_name());
                contentValues.put(TagsDBInfo.COLUMN_USER_ID,userTags.get(i).getUser_id());

                db.insert(TagsDBInfo.TABLE_NAME,null,contentValues);

                contentValues.clear();

            }

            db.close();
        }
    }


    /**
     * 删除标签
     */
    public void deleteTag(String user_id){
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()){

            // Deletes every tag row belonging to that user; a user with no rows deletes nothing.
            db.delete(TagsDBInfo.TABLE_NAME,TagsDBInfo.COLUMN_USER_ID+"=?",new String[]{user_id});
            db.close();
        }
    }



    /**
     * 查询标签
     * @return
     */
    public UserRecommentTag getTag(String f_name, String user_id){
        SQLiteDatabase db = helper.getWritableDatabase();
        UserRecommentTag usertag = null;
        if (db.isOpen()){

            // The order of columns in this projection fixes the cursor indexes read below: 0 is
            // f_id, 1 is f_pid, 2 is user_id and 3 is f_name.
            Cursor cursor = db.query(TagsDBInfo.TABLE_NAME,new String[]{
                    TagsDBInfo.COLUMN_F_ID,
                    TagsDBInfo.COLUMN_F_PID,
                    TagsDBInfo.COLUMN_USER_ID,
                    TagsDBInfo.COLUMN_F_NAME
            },TagsDBInfo.COLUMN_USER_ID+"=? and "+TagsDBInfo.COLUMN_F_NAME+"=?",new String[]{user_id,f_name},null,null,null);

            // Each row replaces the previous object, so with several matches the last row read is
            // returned, and with none the result is null.
            while (cursor.moveToNext()){
                usertag = new UserRecommentTag();
                usertag.setF_id(cursor.getString(0));
                usertag.setF_pid(cursor.getString(1));
                usertag.setUser_id(cursor.getString(2));
                usertag.setF_name(cursor.getString(3));

            }
            cursor.close();
            db.close();
        }

        return usertag;
    }


    /**
     * 查询标签
     * @return
     */
    public List<UserRecommentTag> getTags(String user_id){
        SQLiteDatabase db = helper.getWritableDatabase();
        List<UserRecommentTag> userTags = null;
        if (db.isOpen()){

            Cursor cursor = db.query(TagsDBInfo.TABLE_NAME,new String[]{
                    TagsDBInfo.COLUMN_F_ID,
                    TagsDBInfo.COLUMN_F_PID,
                    TagsDBInfo.COLUMN_USER_ID,
                    TagsDBInfo.COLUMN_F_NAME
            },TagsDBInfo.COLUMN_USER_ID+"=?",new String[]{user_id},null,null,null);

            // The list is created only after the database is open, so an empty list means the user
            // has no rows, while null means the database was not open.
            userTags = new ArrayList<>();
            UserRecommentTag usertag;
            while (cursor.moveToNext()){
                usertag = new UserRecommentTag();
                usertag.setF_id(cursor.getString(0));
                usertag.setF_pid(cursor.getString(1));
                usertag.setUser_id(cursor.getString(2));
                usertag.setF_name(cursor.getString(3));

                userTags.add(usertag);

            }
            cursor.close();
            db.close();
        }

        return userTags;
    }

    public void updateTagsBasicInfoFromServer() {

    }
}
