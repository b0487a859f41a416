/*
 * Holds one exchange item's commodityid, img, name, needintegral, price and seqid as plain mutable
 * fields, each read and written through its own getter and setter with no checks.
 */
package com.telmevik.kuaims.entity;

public class ScoreExchangeItem {

    /**
     * The numeric fields are ints that stay 0 until their setter is called, and img and name stay
     * null.
     */
    private int commodityid;
    private String img;
    private String name;
    private int needintegral;
    private int price;
    private int seqid;

    public int getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(int commodityid) {
        this.commodityid = commodityid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedintegral() {
        return needintegral;
    }

    public void setNeedintegral(int needintegral) {
        this.needintegral = needintegral;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }
}
