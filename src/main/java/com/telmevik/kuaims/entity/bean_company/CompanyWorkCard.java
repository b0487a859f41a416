package com.telmevik.kuaims.entity.bean_company;

public class CompanyWorkCard {
}
