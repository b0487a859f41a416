package com.telmevik.kuaims.entity.mainsource_entity;

public class ModuleNormal3Bean {
}
