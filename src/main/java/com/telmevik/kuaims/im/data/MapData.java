/*
 * Holds one map point as a LatLng with its address and a short description. The setters return
 * this, so a point can be built in one chain, e.g. new MapData().setLatLng(p).setAddr(a).
 */
package com.telmevik.kuaims.im.data;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的一个位置: 坐标, 地址和说明(地点名)
 */
public class MapData {
	private LatLng latLng;
	private String addr;
	private String about;

	public MapData() {
	}

	public MapData(LatLng latLng, String addr, String about) {
		this.latLng = latLng;
		this.addr = addr;
		this.about = about;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public MapData setLatLng(LatLng latLng) {
		this.latLng = latLng;
		return this;
	}

	public String getAddr() {
		return addr;
	}

	public MapData setAddr(String addr) {
		this.addr = addr;
		return this;
	}

	public String getAbout() {
		return about;
	}

	public MapData setAbout(String about) {
		this.about = about;
		return this;
	}
}
