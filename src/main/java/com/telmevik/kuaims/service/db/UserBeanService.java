/*
 * Stores and loads UserBean rows in the shared AppData.xdb database. Loading first finds the
 * internal id for a userid with a raw query on k_user, then fetches the full bean by that id.
 */
package com.telmevik.kuaims.service.db;

import android.database.Cursor;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.UserBean;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;

public class UserBeanService {
    public static void testDbAdd() throws DbException {

        // Saves a user whose id, name, mobile and password are all "-1".
        UserBean t1 = new UserBean();

        t1.setUserid("-1");
        t1.setUsername("-1");
        t1.setMobile("-1");
        t1.setPassword("-1");


        AppData.xdb.save(t1);

    }
    public static void addUser(UserBean user) throws DbException {

        // save always inserts, whereas updateUser uses saveOrUpdate, which updates a row whose id
        // already exists.
        AppData.xdb.save(user);

    }
    public static void updateUser(UserBean user) throws DbException {

        AppData.xdb.saveOrUpdate(user);

    }
    public static UserBean loadUser(String userid) throws DbException {
        UserBean bean = null;
        if(userid!=null&&!"".equals(userid)){

            // userid is passed as a bound argument, so it is treated as a value and not as part of
            // the SQL text.
            SqlInfo sql = new SqlInfo("select id from k_user where userid = ?");
            sql.addBindArg(new KeyValue("userid", userid));
            Cursor cursor  = AppData.xdb.execQuery(sql);
            int id = 0;
            // If several rows share the userid, the last one read wins. With none, id stays 0 and
            // findById looks up id 0, which gives null unless such a row exists.
            while(cursor.moveToNext()){
                id = cursor.getInt(0);
            }
            cursor.close();
            bean = AppData.xdb.findById(UserBean.class,id);
        }
        return bean;

    }
}
