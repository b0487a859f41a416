package com.telmevik.kuaims.entity.mainsource_entity;

import com.telmevik.kuaims.entity.model.KTags;

/**
 * The tag of a home-page entry; it has the shape of the server's KTags.
 */
public class TagBean extends KTags {
}
