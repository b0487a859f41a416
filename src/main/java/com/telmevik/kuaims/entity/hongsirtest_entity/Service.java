/*
 * Gathers all inputs of a service draft in one Serializable object so the draft can be written and
 * read back whole between steps. Prices and durations stay strings, mode flags are ints, the
 * location uses codes, descriptions and lat/lng doubles, and two file lists hold pictures. No
 * field is validated or derived from another here.
 */
package com.telmevik.kuaims.entity.hongsirtest_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Draft of a cloud service being published or edited, kept on disk between the steps.
 */
public class Service implements Serializable {

    /**
     * serviceid is a plain int that reads 0 until set.
     */
    private int serviceid;
    /**
     * tag and tag_name are set separately, so changing one leaves the other unchanged.
     */
    private String tag;
    private String tag_name;
    private String title;
    /**
     * price, totalby and duration are strings kept as entered. Computing with them needs parsing,
     * which fails on blank or non-numeric text.
     */
    private String price;
    private String unit;
    private String totalby;
    private String duration;
    /**
     * is_test, service_way and is_full_time are int codes that read 0 when never set, so 0 cannot
     * be told apart from unset.
     */
    private int is_test;
    private int service_way;
    /**
     * practiceauth is a single string with no format enforced here.
     */
    private String practiceauth;
    private int is_full_time;
    /**
     * user_address, service_range and their _desc partners are separate strings. Nothing keeps a
     * code and its description in step, so both must be updated together.
     */
    private String user_address;
    private String user_addr_desc;
    private String service_range;
    private String service_range_desc;
    /**
     * addr and about are free text alongside the coded address fields.
     */
    private String addr;
    private String about;
    /**
     * lat and lng default to 0.0, so an unset location cannot be told from a point at 0,0.
     */
    private double lat;
    private double lng;
    /**
     * content, process, standard, remark and schedule are free text with no length or format check
     * here.
     */
    private String content;
    private String process;
    private String standard;
    private String remark;
    private String schedule;
    /**
     * filenames and abilityFilenames are separate lists, each null until set. The getters return
     * the stored lists themselves, so changes through them change the draft.
     */
    private List<String> filenames;
    private List<String> abilityFilenames;

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotalby() {
        return totalby;
    }

    public void setTotalby(String totalby) {
        this.totalby = totalby;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public int getService_way() {
        return service_way;
    }

    public void setService_way(int service_way) {
        this.service_way = service_way;
    }

    public String getPracticeauth() {
        return practiceauth;
    }

    public void setPracticeauth(String practiceauth) {
        this.practiceauth = practiceauth;
    }

    public int getIs_full_time() {
        return is_full_time;
    }

    public void setIs_full_time(int is_full_time) {
        this.is_full_time = is_full_time;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_addr_desc() {
        return user_addr_desc;
    }

    public void setUser_addr_desc(String user_addr_desc) {
        this.user_addr_desc = user_addr_desc;
    }

    public String getService_range() {
        return service_range;
    }

    public void setService_range(String service_range) {
        this.service_range = service_range;
    }

    public String getService_range_desc() {
        return service_range_desc;
    }

    public void setService_range_desc(String service_range_desc) {
        this.service_range_desc = service_range_desc;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public List<String> getFilenames() {
        return filenames;
    }

    public void setFilenames(List<String> filenames) {
        this.filenames = filenames;
    }

    public List<String> getAbilityFilenames() {
        return abilityFilenames;
    }

    public void setAbilityFilenames(List<String> abilityFilenames) {
        this.abilityFilenames = abilityFilenames;
    }
}
