/*
 * Builds a one-click share panel with ShareSDK from an Info object and shows it, while the second
 * method fills an OnekeyShare with fixed sample values without reading the Info it is given. Each
 * call initialises the SDK with the context before creating the OnekeyShare, so neither needs
 * prior setup.
 */
package com.telmevik.kuaims.service.user;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 用户分享服务相关的信息
 * 
 */
public class ShareInfo {
	
	/**
	 * 方法描述：在手机屏幕上显示一键分享UI
	 * 返回及参数信息：void
	 */
	public static void showShare(Context ct,Info info) {
		ShareSDK.initSDK(ct);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(info.getTitle());
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(info.getUrl());
		// text是分享文本，所有平台都需要这个字段
		String content = info.getContent()+"点此进:"+info.getUrl();
		// The text always ends with the label and the Info url; for example, content A and url u
		// give A点此进:u.
		oks.setText(content);
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		if (info.getPic()!=null && !"".equals(info.getPic())) {
			oks.setImageUrl(info.getPic());
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(info.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		if (info.getSay()!=null && !"".equals(info.getSay())) {
			oks.setComment(info.getSay());
		}
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("示例网");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(info.getUrl());
		
		// 启动分享GUI
		oks.show(ct);
	}
	
	/**
	 * 方法描述：配置一组测试用的分享参数（不显示分享UI）
	 * 返回及参数信息：void
	 */
	public static void showShare2(Context ct,Info info) {
		// info is never read and show is never called, so no UI appears and the configured object
		// is dropped when the method returns.
		ShareSDK.initSDK(ct);
		OnekeyShare oks = new OnekeyShare();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle("mob");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://www.mob.com");
		//text
		oks.setText("ShareSDK");
		// imageUrl是图片的网络路径
		oks.setImageUrl("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=3956038193,2397454070&fm=58&s=0614EE22C7E05D030C5498D40000C0B3");
		// url在微信、Facebook等平台中使用
		oks.setUrl("http://www.mob.com");
		//评论
		oks.setComment("我是测试评价文本");
		//公用 URL site
		oks.setSiteUrl("http://www.mob.com");
	}
}
