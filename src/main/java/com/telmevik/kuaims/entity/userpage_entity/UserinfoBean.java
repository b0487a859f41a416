/*
 * Holds eighteen values describing one user, through plain getters and setters with no logic.
 * Three fields, avg_score, doing_order and done_order, are ints that start at 0. The other fifteen
 * are Strings that start null, including look_num, attention and hasauthorized, which the bean
 * never parses. It has no link to UserInfoBean in the userpagepro_entity package, whose similarly
 * named fields use other types, such as lookNum as an int.
 */
package com.telmevik.kuaims.entity.userpage_entity;

public class UserinfoBean {

    private String user_desc;
    /**
     * An int, so only whole scores can be stored, and a value of 0 also stands for never set.
     */
    private int avg_score;
    /**
     * Text rather than a number, unlike doing_order and done_order, so arithmetic on it requires
     * the caller to parse it and handle null.
     */
    private String look_num;
    private String type;
    private String attention;
    private String username;
    private String user_avatar;
    private String user_gender;
    private String area;
    private String user_level;
    /**
     * Stored as given; no date parsing happens in the bean.
     */
    private String latestlogindate;
    /**
     * A String, so any text, including null, is accepted.
     */
    private String hasauthorized;
    private String delay;
    /**
     * These two counts are independent; the bean does not add them or keep any total.
     */
    private int doing_order;
    private int done_order;
    private String user_contribution;
    /**
     * report, groupid and delay are plain Strings passed through unchanged.
     */
    private String report;
    private String groupid;

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getLatestlogindate() {
        return latestlogindate;
    }

    public void setLatestlogindate(String latestlogindate) {
        this.latestlogindate = latestlogindate;
    }

    public String getHasauthorized() {
        return hasauthorized;
    }

    public void setHasauthorized(String hasauthorized) {
        this.hasauthorized = hasauthorized;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(int avg_score) {
        this.avg_score = avg_score;
    }

    public int getDone_order() {
        return done_order;
    }

    public void setDone_order(int done_order) {
        this.done_order = done_order;
    }

    public int getDoing_order() {
        return doing_order;
    }

    public void setDoing_order(int doing_order) {
        this.doing_order = doing_order;
    }

    public String getUser_contribution() {
        return user_contribution;
    }

    public void setUser_contribution(String user_contribution) {
        this.user_contribution = user_contribution;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
