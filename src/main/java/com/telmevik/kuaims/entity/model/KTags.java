/*
 * Holds a tag's display name, read and written through plain accessors with no checks.
 */
package com.telmevik.kuaims.entity.model;

/**
 * A tag (category) record.
 */
public class KTags {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
