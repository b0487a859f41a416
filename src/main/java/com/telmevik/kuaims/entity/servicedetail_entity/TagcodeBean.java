package com.telmevik.kuaims.entity.servicedetail_entity;

import com.telmevik.kuaims.entity.model.KTags;

/**
 * The tag of a service; it has the shape of the server's KTags.
 */
public class TagcodeBean extends KTags {
}
