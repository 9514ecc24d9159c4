/*
 * Stores one plate as a Room row. The unique index on name turns a second insert of the same plate
 * into a conflict, and the two constructors split between Room and callers.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One licence plate of the alcohol-test plate list (tab_LicensePlate); names are unique.
 */
@Entity(tableName = "tab_LicensePlate", indices = {@Index(value = {"name"}, unique = true)})
public class LicensePlate {

    @PrimaryKey
    private Long id;

    //车牌
    private String name;

    private Date createTime;

    // This is the constructor Room uses, since the other one is @Ignore.
    public LicensePlate() {
    }

    /**
     * A new plate, stamped with the current time.
     */
    @Ignore
    public LicensePlate(String name) {
        this.name = name;
        // Stamped at construction, not at insert.
        this.createTime = new Date();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
