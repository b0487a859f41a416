/*
 * Holds one order report row: a user name, a creation date string, a status code, the text and two
 * attachment slots, as plain accessors with no checks.
 */
package com.telmevik.kuaims.entity.usercenterenties;

public class OrderReportListBean {

    private String username;
    private String createdate;
    /**
     * status is an int, so an unset status reads 0, the same as a real 0.
     */
    private int status;
    private String content;
    /**
     * Two fixed attachment slots; an unused slot stays null.
     */
    private String attach1;
    private String attach2;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttach1() {
        return attach1;
    }

    public void setAttach1(String attach1) {
        this.attach1 = attach1;
    }

    public String getAttach2() {
        return attach2;
    }

    public void setAttach2(String attach2) {
        this.attach2 = attach2;
    }
}
