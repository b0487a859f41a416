/*
 * Shows a province-to-city picker loaded from the local district table, plus a button for the
 * located city, and returns the chosen city to the caller. onCreate builds parallel province and
 * city arrays for the adapter, loads the logged-in user and records the previously selected code.
 * A child click or a GPS-button click writes the choice to UserStatus, and to the stored user when
 * one was loaded. It then finishes with a boolean "result" extra that says whether the code
 * changed. The class also supplies the pinned header view for the expandable list.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.CityList2Adapter;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.mywidget.PinnedHeaderExpandableListView;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.UserStatus;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 城市选择
 */
public class CityList2Activity extends BaseActivity implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.bt_gps_city)
    Button btGpsCity;
    @Bind(R.id.gv_city_list)
    GridView gvCityList;
    @Bind(R.id.elv_province)
    PinnedHeaderExpandableListView elvProvince;

    /**
     * Holds the province and city arrays; the child-click listener reads its citys array directly
     * by group and child position.
     */
    private CityList2Adapter cityList2Adapter;
    /**
     * Null when no user row was loaded, either because none exists for the id or because loading
     * threw; then choices are kept only in UserStatus.
     */
    private UserBean userBean;
    /**
     * Code that was selected before this screen opened; each new choice is compared with it to
     * fill the "result" extra.
     */
    private String prevCityCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //每次从数据库里获取数据，不从内存里取
        try {
            // Provinces are the districts whose parent code is "1"; each province's own district
            // code then serves as the parent code for its cities.
            List<DistrictBean> provinces = DistrictBeanService.getDistrictsByParentCode("1");

            DistrictBean[] provinceArray = new DistrictBean[provinces.size()];
            // Jagged array: cityArray[i] holds the cities of provinceArray[i], so cityArray[2][0]
            // is the first city of the third province.
            DistrictBean[][] cityArray = new DistrictBean[provinces.size()][];
            for (int i = 0; i < provinces.size(); i++) {
                provinceArray[i] = provinces.get(i);
                List<DistrictBean> cityBean = DistrictBeanService.getDistrictsByParentCode(provinces.get(i).getDistrictcode());
                //初始化cityArray中每个元素为数组;
                cityArray[i] = new DistrictBean[cityBean.size()];
                for (int j = 0; j < cityBean.size(); j++) {
                    cityArray[i][j] = cityBean.get(j);
                }
            }
            cityList2Adapter = new CityList2Adapter(this, provinceArray, cityArray);
            elvProvince.setAdapter(cityList2Adapter);
            elvProvince.setOnHeaderUpdateListener(this);
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The button shows UserStatus.getCity, which is the located city and not the selected one.
        btGpsCity.setText(UserStatus.getCity(this));

        //给展开的列表添加点击事件
        elvProvince.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Positions index the adapter's array in the order it was built, so group 0, child
                // 3 is the fourth city of the first province.
                String name = cityList2Adapter.citys[groupPosition][childPosition].getName();
                String code = cityList2Adapter.citys[groupPosition][childPosition].getDistrictcode();
                if (userBean != null) {//判断，只有当登录的时候才会去更新bd里user的信息。不登陆就不会更新。
                    userBean.setSelect_city(name);
                    userBean.setSelect_citycode(code);
                    try {
                        UserBeanService.updateUser(userBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                //更新内存,不管登陆与否，都更新内存的值
                UserStatus.setSelectCity(CityList2Activity.this, name);
                UserStatus.setSelectCityCode(CityList2Activity.this, code);

                //data:        true表示需要刷新，false表示不需要刷新
                Intent intent = new Intent();
                //     * true代表选择了不同的城市
                intent.putExtra("result", !code.equals(prevCityCode));
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });

        // Set after the listener is registered but still inside onCreate, before any click can
        // arrive. A loaded user's stored choice wins over the UserStatus value.
        if (userBean != null) {
            prevCityCode = userBean.getSelect_citycode();
        } else {
            prevCityCode = UserStatus.getSelectCityCode(this);
        }
    }

    @OnClick({R.id.back, R.id.bt_gps_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_gps_city://点击之后，更新内存表和数据库
                // Makes the located city the selection, as a list pick does, updating the user row
                // first when one exists.
                if (userBean != null) {
                    userBean.setSelect_city(UserStatus.getCity(this));
                    userBean.setSelect_citycode(UserStatus.getDistrictcode(this));
                    try {
                        UserBeanService.updateUser(userBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                //更新内存
                UserStatus.setSelectCity(this, UserStatus.getCity(this));//更新内存
                UserStatus.setSelectCityCode(this, UserStatus.getCityCode(this));//更新内存

                /**
                 * data:        true表示需要刷新，false表示不需要刷新
                 */
                Intent intent = new Intent();
                //     * true代表选择了不同的城市
                intent.putExtra("result", !UserStatus.getCityCode(this).equals(prevCityCode));
                // The flag compares UserStatus.getCityCode with the previous code, the same test
                // the list pick applies to its own code.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so the layout params are set by hand to span the full width.
        View headerView = getLayoutInflater().inflate(
                R.layout.listview_citylist_province, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * Called with the first visible group's position, so the header always names the province
     * whose cities sit at the top.
     */
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        //header头部和item头部一样
        DistrictBean firstVisibleGroup = (DistrictBean) cityList2Adapter
                .getGroup(firstVisibleGroupPos);

        // The header reuses the province row layout; hiding the city icon and showing the province
        // marker makes it look like a group row.
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        ImageView iv_city_show = (ImageView) headerView.findViewById(R.id.iv_city_show);
        TextView tv_province_show = (TextView) headerView.findViewById(R.id.tv_province_show);
        iv_city_show.setVisibility(View.GONE);
        tv_province_show.setVisibility(View.VISIBLE);

        tv_name.setText(firstVisibleGroup.getName());
        tv_name.setTextColor(Color.parseColor("#4c4c4c"));
        tv_name.setTextSize(16);
    }
}
