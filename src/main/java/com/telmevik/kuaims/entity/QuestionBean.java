/*
 * Maps one k_question row through the xUtils column annotations. The id has no accessor. by,
 * context and type are read and written through plain getters and setters with no checks.
 */
package com.telmevik.kuaims.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A stored quick reply of the chat (table k_question in kms8.db), read by Business.shortcut.
 */
@Table(name = "k_question")
public class QuestionBean {

    /**
     * Because of autoGen, a new bean keeps id 0 and the database assigns the key on insert.
     */
    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    @Column(name = "BY_")
    private int by;
    @Column(name = "CONTEXT")
    private String context;
    @Column(name = "TYPE_")
    private int type;

    public int getBy() {
        return by;
    }

    public void setBy(int by) {
        this.by = by;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
