/*
 * Moves one member into a chosen group of a company. onCreate reads company_id and objuserid from
 * the intent and sets up the list. If the company id is non-zero, it requests the company's
 * groups, which the handler puts into the adapter. Tapping a group asks for confirmation by name,
 * then calls moveCompanyGroup with that group's bundleid and a one-member array. Both requests
 * reply through the same TaskHandler.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.CompanyMoveGroupAdapter;
import com.telmevik.kuaims.entity.bean_company.CompanyGroupReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.service.user.UserInfoService;

import java.lang.ref.SoftReference;
import java.util.List;

public class CompanyGroupActivity extends BaseActivity {
    /**
     * These values are local to this class. CompanyCustomerActivity uses 22 for its failure code,
     * and each handler acts only on its own codes.
     */
    private static final int LOAD=1;
    private static final int LOADFAILED=2;
    @Bind(R.id.back)
    LinearLayout back;
    private CompanyMoveGroupAdapter companyMoveGroupAdapter;
    @Bind(R.id.lv_group)
    ListView lvGroup;
    private TaskHandler myhandler;
    private int companyid;
    private int objuserid;

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_group;
    }

    public static class TaskHandler extends Handler{

        SoftReference<CompanyGroupActivity> myReference;

        public TaskHandler(CompanyGroupActivity fragment) {
            myReference = new SoftReference<CompanyGroupActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            CompanyGroupActivity activity=myReference.get();
            if (activity==null) {
                return;
            }
            switch (msg.what){
                case LOAD:
                    // For LOAD, msg.obj must hold a List of CompanyGroupReq.ResultBean. The cast
                    // is unchecked, so any other list type fails only when an element is read.
                    if (msg.obj!=null&&activity.back!=null){
                        List<CompanyGroupReq.ResultBean> companygroups = (List<CompanyGroupReq.ResultBean>) msg.obj;
                        // An empty list leaves the adapter as it was. This screen has no
                        // empty-state view.
                        if(companygroups!=null&&companygroups.size()>0){
                            activity.companyMoveGroupAdapter.setData(companygroups);
                            activity.companyMoveGroupAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case LOADFAILED:
                    // A LOADFAILED message closes the screen, whichever of the two requests it
                    // answers.
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        myhandler=new TaskHandler(this);
        // Both extras default to 0 when missing. A company id of 0 skips the request, leaving the
        // list empty.
        companyid = getIntent().getIntExtra("company_id", 0);
        objuserid=getIntent().getIntExtra("objuserid",0);

        companyMoveGroupAdapter=new CompanyMoveGroupAdapter(this);
        lvGroup.setAdapter(companyMoveGroupAdapter);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                new CustomAlertDialog(CompanyGroupActivity.this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确定移动至" + companyMoveGroupAdapter.data.get(position).getName() + "？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The member array always has exactly one entry. If the objuserid
                                // extra was missing, that entry is 0 and is still sent.
                                Integer[] members={objuserid};
                                // `position` is captured when the row is tapped. The data is read
                                // again only when the user confirms.
                                int targetbundleid=companyMoveGroupAdapter.data.get(position).getBundleid();
                                UserInfoService.moveCompanyGroup(CompanyGroupActivity.this,targetbundleid,members,myhandler);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        // The request is sent after the adapter is attached, so a LOAD reply always finds
        // companyMoveGroupAdapter set.
        if(companyid!=0)
            UserInfoService.getCompanyGroupInfo(CompanyGroupActivity.this,companyid,myhandler);
    }
}
