/*
 * Read-only lookups over the DistrictBean table in the shared AppData.xdb database, mapping
 * between district codes, names, descriptions and parent codes. Most queries consider only rows
 * whose status is 1; getDesc does not filter on status. The list queries pass DbException to the
 * caller, while the single-value lookups catch it, print the trace and return an empty or null
 * result as if nothing matched.
 */
package com.telmevik.kuaims.service.db;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.DistrictBean;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class DistrictBeanService {
    public static void testDbAdd() throws DbException {

        // Seeds one district row with code "99" under parent code "1".
        DistrictBean t1 = new DistrictBean("99", "其他","1","", 1);
        AppData.xdb.save(t1);

    }

    public static List<DistrictBean> getDistrictsByParentCode(String parentcode) throws DbException {

        // Returns the direct children of parentcode sorted by districtcode ascending (false means
        // not descending); the parent row itself is not included.
        List<DistrictBean> districts = AppData.xdb.selector(DistrictBean.class).where("parentcode", "=", parentcode).and("status","=",1).orderBy("districtcode", false).findAll();

        return districts;

    }
    public static List<DistrictBean> getAllDistrictsByParentCode(String parentcode) throws DbException {

        // Unlike getDistrictsByParentCode, the OR group also matches the row whose own code is
        // parentcode. For example, parentcode "11" returns row "11" plus every active row whose
        // parent is "11", sorted ascending by code.
        List<DistrictBean> districts = AppData.xdb.selector(DistrictBean.class).where("status","=",1).and(WhereBuilder.b("parentcode", "=", parentcode).or("districtcode","=",parentcode)).orderBy("districtcode", false).findAll();

        return districts;

    }
    public static String getDesc(String code){
        // A null code returns "" without querying, and a missing row also yields "", so callers
        // cannot tell the two cases apart.
        if(code==null){
            return "";
        }
        DistrictBean districtBean = null;
        try {
            districtBean = AppData.xdb.selector(DistrictBean.class).where("districtcode", "=", code).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String desc = "";
        if(districtBean!=null){
            desc = districtBean.getDesc();
        }
        return desc;
    }
    public static String getName(String code){
        DistrictBean districtBean = null;
        try {
            // Returns null rather than "" when no active row matches or the query fails.
            districtBean = AppData.xdb.selector(DistrictBean.class).where("districtcode", "=", code).and("status","=",1).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String name = null;
        if(districtBean!=null){
            name = districtBean.getName();
        }
        return name;
    }
    public static DistrictBean getBeanByDesc(String desc){
        DistrictBean districtBean = null;
        try {
            // Substring match: desc is wrapped in '%' wildcards, so "abc" matches any active
            // description containing "abc", and only the first match is returned. A null desc
            // becomes the text "null".
            districtBean = AppData.xdb.selector(DistrictBean.class).where("DISTRICTDESC", "Like", "%"+desc+"%").and("status","=",1).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return districtBean;
    }
    public static String getCode(String name){
        DistrictBean districtBean = null;
        try {
            // The first active row with this name wins. The two-argument overload can narrow the
            // match by parent.
            districtBean = AppData.xdb.selector(DistrictBean.class).where("name", "=", name).and("status","=",1).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String code = null;
        if(districtBean!=null){
            code = districtBean.getDistrictcode();
        }
        return code;
    }
    public static String getCode(String parentcode,String name){
        DistrictBean districtBean = null;
        try {
            // A null or empty parentcode falls back to the name-only lookup, giving the same
            // result as getCode(name).
            if(parentcode==null||"".equals(parentcode)){
                districtBean = AppData.xdb.selector(DistrictBean.class).where("name", "=", name).and("status","=",1).findFirst();
            }else {
                districtBean = AppData.xdb.selector(DistrictBean.class).where("name", "=", name).and("parentcode", "=", parentcode).and("status","=",1).findFirst();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        String code = null;
        if(districtBean!=null){
            code = districtBean.getDistrictcode();
        }
        return code;
    }

    public static void initDistrictBean() throws DbException {

        // Looks up the row with id 1 and discards it, so the only effect is running the query; any
        // DbException reaches the caller.
        AppData.xdb.selector(DistrictBean.class).where("id", "=", 1).findFirst();

    }
}
