/*
 * Holds one comment's id, its userid, a commentFor value, a score, its text, a log date, a reply
 * with its date and four attachment slots, with no logic beyond getting and setting them.
 */
package com.telmevik.kuaims.entity.model;

/**
 * One comment on an order.
 */
public class KOrderComment {

    private int commentid;
    private int userid;
    /**
     * commentFor and userid are plain ints with no link to any object here; both read 0 until set.
     */
    private int commentFor;
    /**
     * No range is enforced, so any int, negative ones included, can be stored as a score.
     */
    private int score;
    private String content;
    private String logdate;
    /**
     * reply and replydate stay null until set, and nothing here sets one when the other is set.
     */
    private String reply;
    private String replydate;
    /**
     * There are four fixed attachment slots, one more than KCase has; unused slots stay null.
     */
    private String attach1;
    private String attach2;
    private String attach3;
    private String attach4;

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCommentFor() {
        return commentFor;
    }

    public void setCommentFor(int commentFor) {
        this.commentFor = commentFor;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplydate() {
        return replydate;
    }

    public void setReplydate(String replydate) {
        this.replydate = replydate;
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

    public String getAttach3() {
        return attach3;
    }

    public void setAttach3(String attach3) {
        this.attach3 = attach3;
    }

    public String getAttach4() {
        return attach4;
    }

    public void setAttach4(String attach4) {
        this.attach4 = attach4;
    }
}
