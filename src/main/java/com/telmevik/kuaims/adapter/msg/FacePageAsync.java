/*
 * Callback interface whose single method receives a string value.
 */
package com.telmevik.kuaims.adapter.msg;

public interface FacePageAsync {
	public abstract void action(String value);
}
