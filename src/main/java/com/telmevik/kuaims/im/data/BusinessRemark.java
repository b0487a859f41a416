/*
 * Groups four long ids (sys, task, company, mid), and setters return the instance for chaining.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class BusinessRemark implements Serializable {
	/**
	 * Every id starts at 0, so a reader cannot tell an id that was never set from one that was set
	 * to 0.
	 */
	private long sys = 0;
	private long task = 0;
	private long company = 0;
	private long mid = 0;

	public long getMid() {
		return mid;
	}

	public BusinessRemark setMid(long mid) {
		this.mid = mid;
		return this;
	}

	public long getSys() {
		return sys;
	}

	public BusinessRemark setSys(long sys) {
		this.sys = sys;
		return this;
	}

	public long getTask() {
		return task;
	}

	public BusinessRemark setTask(long task) {
		this.task = task;
		return this;
	}

	public long getCompany() {
		return company;
	}

	public BusinessRemark setCompany(long company) {
		this.company = company;
		return this;
	}

}
