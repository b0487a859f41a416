package com.zenlador.kim.data;

/**
 * Message record built with chained setters and converted to and from JSON by fastjson.
 */
public class Msgdata {

    long id ;
    /**
     * re starts as "" rather than null; insert writes "0" regardless of this value.
     */
    String mark,msgid,msgtype,type_,from_,to_,details,file,length,lat,lng,addr,timestamp,mid,re="",body,id2;

    public String getId2() {
        return id2;
    }

    public Msgdata setId2(String id2) {
        this.id2 = id2;
        return this;
    }

    public String getBody() {
        return body;
    }

    public Msgdata setBody(String body) {
        this.body = body;
        return this;
    }

    public String getRe() {
        return re;
    }

    public Msgdata setRe(String re) {
        this.re = re;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public Msgdata setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getMark() {
        return mark;
    }

    public Msgdata setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public long getId() {
        return id;
    }

    public Msgdata setId(long id) {
        this.id = id;
        return this;
    }

    public String getMsgid() {
        return msgid;
    }

    public Msgdata setMsgid(String msgid) {
        this.msgid = msgid;
        return this;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public Msgdata setMsgtype(String msgtype) {
        this.msgtype = msgtype;
        return this;
    }

    public String getType_() {
        return type_;
    }

    public Msgdata setType_(String type_) {
        this.type_ = type_;
        return this;
    }

    public String getFrom_() {
        return from_;
    }

    public Msgdata setFrom_(String from_) {
        this.from_ = from_;
        return this;
    }

    public String getTo_() {
        return to_;
    }

    public Msgdata setTo_(String to_) {
        this.to_ = to_;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public Msgdata setDetails(String details) {
        this.details = details;
        return this;
    }

    public String getFile() {
        return file;
    }

    public Msgdata setFile(String file) {
        this.file = file;
        return this;
    }

    public String getLength() {
        return length;
    }

    public Msgdata setLength(String length) {
        this.length = length;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public Msgdata setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public Msgdata setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public String getAddr() {
        return addr;
    }

    public Msgdata setAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Msgdata setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
