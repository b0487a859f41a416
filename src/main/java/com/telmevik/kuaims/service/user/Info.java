/*
 * Mutable holder for share content: each setter stores its value unchecked and returns this for
 * chaining.
 */
package com.telmevik.kuaims.service.user;

/**
 * 分享的内容：标题、文字、图片地址、链接和评论，交给 ShareInfo.showShare 使用。
 * set 方法返回自身，可连写：new Info().setTitle(..).setUrl(..)
 */
public class Info {

	private String title;
	private String content;
	private String pic;
	private String url;
	private String say;

	/**
	 * Getters return null for any field never set.
	 */
	public String getTitle() {
		return title;
	}

	public Info setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getContent() {
		return content;
	}

	public Info setContent(String content) {
		this.content = content;
		return this;
	}

	public String getPic() {
		return pic;
	}

	public Info setPic(String pic) {
		this.pic = pic;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public Info setUrl(String url) {
		this.url = url;
		return this;
	}

	/**
	 * 我对这条分享的评论
	 */
	public String getSay() {
		return say;
	}
}
