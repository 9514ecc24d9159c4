/*
 * Adds language queries for counting, listing, lookup by source and truncating to the inherited
 * BaseDao methods for SysLanguage.
 */
package com.evrerio.face.devices.room.dao;

import com.evrerio.face.devices.room.entity.SysLanguage;

import java.util.List;

public interface LanguageDao extends BaseDao<SysLanguage> {
    //查询语言数量
    int selectLanguageCount();

    //查询所有语言
    List<SysLanguage> selectAll();

    //根据资源查询出语言
    SysLanguage selectLanguageBySource(String source);

    int truncate();
}
