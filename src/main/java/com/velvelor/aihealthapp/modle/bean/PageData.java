package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * One page of a paged server list: the rows plus the paging numbers the server sends with them.
 */
public class PageData<T> {
    private List<T> list;
    private int pageNum;
    private int pages;
    private int pageSize;
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
