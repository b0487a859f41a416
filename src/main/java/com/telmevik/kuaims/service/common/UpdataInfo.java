/*
 * Plain holder for the version check result: each field is read and written only through its
 * getter and setter, with no checks or conversion.
 */
package com.telmevik.kuaims.service.common;

/**
 * 版本检查接口返回的升级信息（result 字段），由 CheckVersionTask 解析
 */
public class UpdataInfo {

	/**
	 * 服务器上的版本号，格式 x.y.z
	 */
	private String version;
	/**
	 * 版本说明，格式 "大小&内容"
	 */
	private String content;
	/**
	 * 安装包下载地址
	 */
	private String url;
	/**
	 * 1 为强制升级
	 */
	private int force;
	/**
	 * 最小提现金额
	 */
	private int withdrawmin;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}

	/**
	 * Carried in the same result as the version data; stored as an int, so a fractional amount
	 * cannot be held.
	 */
	public int getWithdrawmin() {
		return withdrawmin;
	}

	public void setWithdrawmin(int withdrawmin) {
		this.withdrawmin = withdrawmin;
	}
}
