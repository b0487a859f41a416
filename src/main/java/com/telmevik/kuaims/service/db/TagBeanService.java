/*
 * Queries the TagBean table in the shared AppData.xdb database, which holds a tag tree linked by
 * parentid, and converts between tag ids and names. Children of a parent can be filtered by a
 * fixed email value or by scene and user-type flag columns. The single lookups catch DbException
 * and return null.
 */
package com.telmevik.kuaims.service.db;

import android.text.TextUtils;
import android.util.Log;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.TagBean;

import java.util.List;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class TagBeanService {
    public static void testDbAdd() throws DbException {

        // Seeds a three-level chain "99", "9901", "990101", in which each child names the previous
        // id as its parent.
        TagBean t1 = new TagBean("99", "其他","1");
        AppData.xdb.save(t1);
        TagBean t2 = new TagBean("9901", "其他","99");
        AppData.xdb.save(t2);
        TagBean t3 = new TagBean("990101", "其他","9901");
        AppData.xdb.save(t3);

    }

    public static List<TagBean> getTagsByParentId(String parentid) throws DbException {

        // Returns only rows with the fixed email value, sorted ascending by tagid.
        List<TagBean> tags = AppData.xdb.selector(TagBean.class).where("parentid", "=", parentid).and("email", "=","user@mail.example").orderBy("tagid", false).findAll();

        return tags;

    }
    public static List<TagBean> getTagsByParentId(String parentid,String sceneMode, String userType) throws DbException {

        // The selector is built first and conditions are appended afterwards; each and() extends
        // the same where clause, so all the filters apply together.
        Selector<TagBean> selector = AppData.xdb.selector(TagBean.class).where("parentid", "=", parentid)
                .orderBy("tagid", false);
        // Only the three listed values add a flag condition; an empty or unknown sceneMode leaves
        // the scene flags unfiltered. For example, "needuse" with userType "companyuse" returns
        // children with needuse = 1 and companyuse = 1.
        if (!TextUtils.isEmpty(sceneMode)){
            if (sceneMode.equals("serviceuse")){
                selector.and("serviceuse", "=", 1);
            }
            else if (sceneMode.equals("needuse"))
            {
                selector.and("needuse", "=", 1);
            }else if (sceneMode.equals("identityuse"))
            {
                selector.and("identityuse", "=", 1);
            }
        }
        // userType follows the same rule on its own flag columns, independently of sceneMode.
        if (!TextUtils.isEmpty(userType)){
            if (userType.equals("personaluse")){
                selector.and("personaluse", "=", 1);
            }
            else if (userType.equals("companyuse"))
            {
                selector.and("companyuse", "=", 1);
            }else if (userType.equals("individualuse"))
            {
                selector.and("individualuse", "=", 1);
            }
        }
         List<TagBean> tags= selector.findAll();

        return tags;

    }
    public static String getCode(String name){

        TagBean tagBean = null;
        try {
            // If names repeat, the first row found wins. The result is null when there is no match
            // or the query fails.
            tagBean = AppData.xdb.selector(TagBean.class).where("name", "=", name).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String code = null;
        if(tagBean!=null){
            code = tagBean.getTagid();
        }
        return code;
    }
    public static String getName(String code){

        TagBean tagBean = null;
        try {
            tagBean = AppData.xdb.selector(TagBean.class).where("tagid", "=", code).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String name = null;
        if(tagBean!=null){
            name = tagBean.getName();
        }
        return name;
    }

    public static void initTagBean() throws DbException {

        // Loads the row with id 1 and only logs it; the log shows "null" when no such row exists.
        TagBean firstTag = AppData.xdb.selector(TagBean.class).where("id", "=", 1).findFirst();
        Log.e("--xw",""+firstTag);

    }
}
