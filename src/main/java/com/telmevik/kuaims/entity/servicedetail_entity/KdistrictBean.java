package com.telmevik.kuaims.entity.servicedetail_entity;

import com.telmevik.kuaims.entity.model.KDistrict;

/**
 * The district of a service; it has the shape of the server's KDistrict.
 */
public class KdistrictBean extends KDistrict {
}
