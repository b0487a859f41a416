/*
 * Holds one score log entry: the date and content as text and currvalue as an int, exposed through
 * plain getters and setters with no checks.
 */
package com.telmevik.kuaims.entity;

public class UserScoreLogItem {

    private String logdate;
    private String content;
    /**
     * Reads 0 when it was never set.
     */
    private int currvalue;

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

    public int getCurrvalue() {
        return currvalue;
    }

    public void setCurrvalue(int currvalue) {
        this.currvalue = currvalue;
    }
}
