package com.telmevik.kuaims.entity.userpagepro_entity;

import com.telmevik.kuaims.entity.model.KDistrict;

/**
 * The area a service covers; it has the shape of the server's KDistrict.
 */
public class CoverBean extends KDistrict {
}
