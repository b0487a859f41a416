/*
 * Holds one item record as mutable fields with a getter and setter for each, plus a toString that
 * prints every field on one line. Nothing validates or converts values: the two times stay as the
 * strings they were given, and every int field reads 0 until it is set.
 */
package com.telmevik.kuaims.entity.smartlib_entity;

public class SmartItemBean {
    /**
     * Because the accessors are named getFId and setFId, JavaBeans naming reports the property as
     * FId rather than fId, so tools that bind through accessors see FId while tools that bind
     * fields directly see fId; the same holds for fUpdateTime, fImg, fContent, fType, fAppImg and
     * fTitle.
     */
    private int fId;
    private String fUpdateTime;
    private String fImg;
    private String fContent;
    private String createTime;
    private int fType;
    private int viewcount;//浏览次数
    private int strategyid;//类型
    private int sort;//顺序
    private String fAppImg;
    private String fTitle;
    /**
     * Plain int with no bounds check, so the setter stores negative or overflowed values exactly
     * as given, and an item that was never set cannot be told apart from one set to 0.
     */
    private int praise;
    private String abstractcontent;

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getFUpdateTime() {
        return fUpdateTime;
    }

    public void setFUpdateTime(String fUpdateTime) {
        this.fUpdateTime = fUpdateTime;
    }

    public String getFImg() {
        return fImg;
    }

    public void setFImg(String fImg) {
        this.fImg = fImg;
    }

    public String getFContent() {
        return fContent;
    }

    public void setFContent(String fContent) {
        this.fContent = fContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFType() {
        return fType;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public int getStrategyid() {
        return strategyid;
    }

    public void setStrategyid(int strategyid) {
        this.strategyid = strategyid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 获取appImg
     */
    public String getFAppImg() {
        return fAppImg;
    }

    /**
      * 设置appImg
     */
    public void setFAppImg(String appImg) {
        this.fAppImg = appImg;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getAbstractcontent() {
        return abstractcontent;
    }

    public void setAbstractcontent(String abstractcontent) {
        this.abstractcontent = abstractcontent;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a string never set
        // prints as 'null' and an unset int as 0; for example, an item with only fId 7 set begins
        // SmartItemBean{fId=7, fUpdateTime='null'.
        return "SmartItemBean{fId=" + fId + ", fUpdateTime='" + fUpdateTime + "', fImg='" + fImg + "', fContent='"
                + fContent + "', createTime='" + createTime + "', fType=" + fType + ", viewcount=" + viewcount
                + ", strategyid=" + strategyid + ", sort=" + sort + ", fAppImg='" + fAppImg + "', fTitle='" + fTitle
                + "', praise=" + praise + ", abstractcontent='" + abstractcontent + "'}";
    }
}
