package com.telmevik.kuaims.entity.model;

public class KCompany {
}
