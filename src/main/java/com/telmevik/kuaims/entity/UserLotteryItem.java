package com.telmevik.kuaims.entity;

/**
 * One lottery win of the user.
 */
public class UserLotteryItem {

    private int seqid;
    private String logdate;
    private String content;
    private String remark;
    private Integer status;
    private int wintype;
    private UserAddressReq.ResultBean useraddress;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getWintype() {
        return wintype;
    }

    public void setWintype(int wintype) {
        this.wintype = wintype;
    }

    public UserAddressReq.ResultBean getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(UserAddressReq.ResultBean useraddress) {
        this.useraddress = useraddress;
    }
}
