/*
 * Pairs a deleted row's id with a type number, both in boxed fields.
 */
package com.lorretix.apps.pregnancy.db;

import android.support.annotation.Keep;

/**
 * Tombstone of a deleted row, kept for the server: id is the deleted row's id, type its table
 * (0 = MenstrualInfo).
 */
@Keep
public class DeleteBean {
    public Long id;

    public Integer type;

    /**
     * Leaves id and type null; the two-argument constructor sets both and still accepts nulls.
     */
    public DeleteBean() {
    }

    public DeleteBean(Long id, Integer type) {
        this.id = id;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
