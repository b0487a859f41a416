/*
 * Holds a list of header tags, each with a numeric tagid, a name and an icon string; the outer
 * object does nothing but wrap that list.
 */
package com.telmevik.kuaims.entity.listheader_entity;

import java.util.List;

public class ListHeaderReq {

    /**
     * Stays null until setResult is called; the getter returns the same list, so edits made
     * through it change this object.
     */
    private List<ListHeaderTag> result;

    public List<ListHeaderTag> getResult() {
        return result;
    }

    public void setResult(List<ListHeaderTag> result) {
        this.result = result;
    }

    /**
     * A tag shown in the list header.
     */
    public static class ListHeaderTag {

        private int tagid;
        private String name;
        private String icon;

        public int getTagid() {
            return tagid;
        }

        public void setTagid(int tagid) {
            this.tagid = tagid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
