/*
 * One page of a web API list, carrying the items with the page number, page size and total count.
 * It has setters only.
 */
package com.evrerio.face.devices.net.openApi.model;

import java.util.List;

/**
 * web 接口分页结果
 *
 * @param <T> 数据类型
 */
public class PaginationResult<T> {

    private int pageNum;

    private int pageSize;

    private int total;

    private List<T> data;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
