/*
 * Holds a shortcut entry as a context string plus two int codes, type_ and by. Setters return the
 * instance for chaining and store any value as given, with no range checks.
 */
package com.telmevik.kuaims.im.data;

public class Shortcut {
    private String context;
    private int type_;
    private int by;

    public String getContext() {
        return context;
    }

    public Shortcut setContext(String context) {
        this.context = context;
        return this;
    }

    public int getType_() {
        return type_;
    }

    public Shortcut setType_(int type_) {
        this.type_ = type_;
        return this;
    }

    public int getBy() {
        return by;
    }

    public Shortcut setBy(int by) {
        this.by = by;
        return this;
    }
}
