/*
 * Bundles device and network details (network type, imei, os, os version) with a user id and a
 * list of ChatRowInfo rows, so they can be serialized together as one unit.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatStatusLogs implements Serializable{
	private String Internet; // 3g or 4g or wifi
	private String imei;
	private String os; // android or iphone
	private String os_ver;
	
	private String uid;
	
    /**
     * Starts as an empty ArrayList, so rows can be added through getLog at once. setLog replaces
     * the list reference and returns nothing, so it cannot be chained the way the other setters
     * can.
     */
    private List<ChatRowInfo>  log = new ArrayList<ChatRowInfo>();

	public List<ChatRowInfo> getLog() {
		return log;
	}

	public void setLog(List<ChatRowInfo> log) {
		this.log = log;
	}

	public String getInternet() {
		return Internet;
	}

	public ChatStatusLogs setInternet(String internet) {
		Internet = internet;
		return this;
	}

	public String getImei() {
		return imei;
	}

	public ChatStatusLogs setImei(String imei) {
		this.imei = imei;
		return this;
	}

	public String getOs() {
		return os;
	}

	public ChatStatusLogs setOs(String os) {
		this.os = os;
		return this;
	}

	public String getOs_ver() {
		return os_ver;
	}

	public ChatStatusLogs setOs_ver(String os_ver) {
		this.os_ver = os_ver;
		return this;
	}

	public String getUid() {
		return uid;
	}

	public ChatStatusLogs setUid(String uid) {
		this.uid = uid;
		return this;
	}
}
