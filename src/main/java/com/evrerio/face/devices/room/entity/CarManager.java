package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * One person who may confirm an alcohol test (tab_CarManager); names are unique, the list is
 * shown in sort order.
 */
@Entity(tableName = "tab_CarManager", indices = {@Index(value = {"name"}, unique = true)})
public class CarManager {

    @PrimaryKey
    private Long id;

    private String name;

    //排序
    private int sort;

    public CarManager() {
    }

    @Ignore
    public CarManager(String name) {
        this.name = name;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
