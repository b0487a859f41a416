/*
 * Keeps the local base-data tables in step with a server. It reads the stored data version for
 * softcode "8", posts that version to the base-data URL, and runs the SQL scripts the server
 * returns, recording each script's version afterwards. If no version row exists yet, one is seeded
 * instead and no request is sent, so syncing only starts on a later call. All database work goes
 * through the shared AppData.xdb handle.
 */
package com.telmevik.kuaims.service.db;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.BaseDataBean;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.basedata.BaseDataReq;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.ex.DbException;

public class BaseDataService {
    /**
     * Saves a version row with data version 1 and softcode "8", which is the row updateFromServer
     * looks for.
     */
    public static void testAdd() throws DbException {

        BaseDataBean t1 = new BaseDataBean("2.0.0", 1, "Example Corp.", "8");
        AppData.xdb.save(t1);

    }
    public static void updateFromServer() throws DbException {

        // findFirst returns null when no row matches, and that selects the seeding branch instead
        // of a server request.
        BaseDataBean baseData = AppData.xdb.selector(BaseDataBean.class).where("softcode","=","8").findFirst();
        if(baseData==null){
            testAdd();
        }else {
            int dataversion = baseData.getDataversion();
            String url = Constants.basedataurl;
            Map<String, Object> data = new HashMap<>();
            data.put("clientdataversion", dataversion);
            // The POST is asynchronous, so updateFromServer returns before the callback runs. Its
            // DbException therefore covers only the local lookup and seeding, never the script
            // execution.
            XUtil.Post(url, data, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    BaseDataReq req = JSON.parseObject(result, BaseDataReq.class);
                    // Results are applied only when the code field is exactly the string "20"; any
                    // other code leaves the database untouched.
                    if("20".equals(req.getCode())){
                        for(BaseDataReq.ResultBean ret:req.getResult()){
                            // The server sends several statements separated by '$'
                            String script = ret.getExeutescript();
                            // The '$' is escaped because an unescaped '$' is the regex
                            // end-of-input anchor and would not split anything; for example "A$B"
                            // yields "A" and "B".
                            String [] sqls = script.split("\\$");
                            try {
                                for(String sql:sqls){
                                    AppData.xdb.execNonQuery(sql);
                                    Log.e("zxf","执行更新sql:"+sql);
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                                // A failing statement returns from onSuccess, so later results are
                                // skipped and this script's version is not recorded; statements
                                // before it in the same script have already run.
                                return;
                            }
                            try {
                                Log.e("zxf","执行更新版本:"+ret.getDataversion());
                                // The version is written only after every statement of this script
                                // succeeded, so the versions advance one result at a time in the
                                // order the server listed them.
                                AppData.xdb.execNonQuery("update k_basedata set DATAVERSION = "+ret.getDataversion() +" where softcode=8");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }
            });
        }

    }

}
