/*
 * One page of platform results, giving the page data, the total count and the page size.
 */
package com.evrerio.face.devices.bean;

/**
 * 平台分页结果
 *
 * @param <T> data 的类型
 */
public class PaginationResult<T> {

    private T data;

    private int total;

    private int pageSize;

    /**
     * The data type is the caller's T, for example a list of records for one page.
     */
    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }
}
