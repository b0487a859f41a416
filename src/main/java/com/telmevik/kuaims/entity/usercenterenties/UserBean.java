package com.telmevik.kuaims.entity.usercenterenties;

/**
 * The author of a comment; it has the shape of the service detail's UserBean.
 */
public class UserBean extends com.telmevik.kuaims.entity.service_detail_bean.UserBean {
}
