package com.telmevik.kuaims.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户bean用于持久化保存用户相关信息
 */
@Table(name = "k_user")
public class UserBean implements Serializable {
    //本地数据库索引
    //主键
    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    //用户id
    @Column(name = "USERID", property = "NOT NULL")
    private String userid;
    //昵称
    @Column(name = "USERNAME", property = "NOT NULL")
    private String username;
    //手机
    @Column(name = "MOBILE", property = "NOT NULL")
    private String mobile;
    //用户密码
    @Column(name = "PASSWORD", property = "NOT NULL")
    private String password;
    //手机公开
    @Column(name = "SHOWMOBILE")
    private int showmobile = 0;
    //地理位置
    @Column(name = "SHOWGPS")
    private int showgps = 0;
    //允许聊天
    @Column(name = "SHOWCHAT")
    private int showchat = 0;
    //客户端角色
    @Column(name = "USERTYPE")
    private int usertype;
    // 是否通过实名认证
    @Column(name = "HASCERT")
    private int hascert = 0;
    // 是否有开通售卖任务
    @Column(name = "PRACTICEAUTH")
    private int practiceauth = 0;
    // 是否设置了支付密码
    @Column(name = "HASSETPAYPWD")
    private int hassetpaypwd = 0;
    // 服务类型
    @Column(name = "SERVICETYPE")
    private String servicetype;
    //区域代码
    @Column(name = "DISTRICTCODE")
    private String districtcode;
    //区域名称
    @Column(name = "DISTRICTDESC")
    private String districtdesc;
    //头像
    @Column(name = "USERICON")
    private String usericon;
    //token
    @Column(name = "TOKEN")
    private String token;
    //上一次token日期
    @Column(name = "LATESTTOKENDATE")
    private String latesttokendate;
    //接受消息
    @Column(name = "RECEIVEMSG")
    private int receivemsg;
    //群组id
    @Column(name = "GROUPID")
    private String groupid;
    //是否巡检
    @Column(name = "IS_TEST")
    private String is_test;
    //公司id
    @Column(name = "COMPANYID")
    private int companyid;
    //选定的城市
    @Column(name = "SELECT_CITY")
    private String select_city;
    //选定的城市代码
    @Column(name = "SELECT_CITYCODE")
    private String select_citycode;


    /**
     * An instance built this way has null in every text field, including the four NOT NULL ones,
     * until the setters are called.
     */
    public UserBean() {
    }

    /**
     * Sets seven of the fields. Password stays null and id stays 0, so setPassword must be called
     * before saving because the PASSWORD column is NOT NULL. The flags keep their declared
     * starting value of 0.
     */
    public UserBean(String userid, String username, String mobile, String districtcode, String districtdesc, String usericon, int usertype) {
        this.userid = userid;
        this.username = username;
        this.mobile = mobile;
        this.districtcode = districtcode;
        this.districtdesc = districtdesc;
        this.usericon = usericon;
        this.usertype = usertype;
    }

    public int getId() {
        return id;
    }

    /**
     * The id is generated by the database on insert. A bean that was only built by a constructor
     * holds 0 here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stored exactly as passed, with no hashing or length check. The NOT NULL constraint on the
     * PASSWORD column makes a save with a null value fail.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public int getShowmobile() {
        return showmobile;
    }

    /**
     * The visibility flags showmobile, showgps and showchat are ints that start at 0. Any int is
     * accepted, since no range is enforced.
     */
    public void setShowmobile(int showmobile) {
        this.showmobile = showmobile;
    }

    public int getShowgps() {
        return showgps;
    }

    public void setShowgps(int showgps) {
        this.showgps = showgps;
    }

    public int getShowchat() {
        return showchat;
    }

    public void setShowchat(int showchat) {
        this.showchat = showchat;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getHascert() {
        return hascert;
    }

    /**
     * hascert, practiceauth and hassetpaypwd follow the same pattern: int flags starting at 0,
     * stored exactly as passed.
     */
    public void setHascert(int hascert) {
        this.hascert = hascert;
    }

    public int getPracticeauth() {
        return practiceauth;
    }

    public void setPracticeauth(int practiceauth) {
        this.practiceauth = practiceauth;
    }

    public int getHassetpaypwd() {
        return hassetpaypwd;
    }

    public void setHassetpaypwd(int hassetpaypwd) {
        this.hassetpaypwd = hassetpaypwd;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getDistrictdesc() {
        return districtdesc;
    }

    public void setDistrictdesc(String districtdesc) {
        this.districtdesc = districtdesc;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public String getToken() {
        return token;
    }

    /**
     * The token and its date are both kept as strings. Nothing here parses the date or ties it to
     * the token, so the caller has to update the two together.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getLatesttokendate() {
        return latesttokendate;
    }

    public void setLatesttokendate(String latesttokendate) {
        this.latesttokendate = latesttokendate;
    }

    public int getReceivemsg() {
        return receivemsg;
    }

    /**
     * Unlike the other flags, receivemsg has no declared initial value, but as an int field it
     * still starts at 0.
     */
    public void setReceivemsg(int receivemsg) {
        this.receivemsg = receivemsg;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIs_test() {
        return is_test;
    }

    /**
     * is_test is held as text, not as an int like the other flags, so any string, including null,
     * can be stored.
     */
    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public int getCompanyid() {
        return companyid;
    }

    /**
     * companyid is an int, so a user whose company was never set holds 0.
     */
    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getSelect_city() {
        return select_city;
    }

    public void setSelect_city(String select_city) {
        this.select_city = select_city;
    }

    public String getSelect_citycode() {
        return select_citycode;
    }

    /**
     * The selected city name and its code are set through separate calls and nothing links them,
     * so both should be updated together.
     */
    public void setSelect_citycode(String select_citycode) {
        this.select_citycode = select_citycode;
    }
}
