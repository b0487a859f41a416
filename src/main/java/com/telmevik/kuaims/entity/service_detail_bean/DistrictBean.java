package com.telmevik.kuaims.entity.service_detail_bean;

import com.telmevik.kuaims.entity.model.KDistrict;

/**
 * The district of a user; it has the shape of the server's KDistrict.
 */
public class DistrictBean extends KDistrict {
}
