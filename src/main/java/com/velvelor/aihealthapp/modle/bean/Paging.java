/*
 * Holds the current page number, the page count and the page size; PageData and
 * MineTopicCommentBean extend it and add the rows.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * The paging numbers the server sends with a page of rows.
 */
public class Paging {
    private int pageNum;
    private int pages;
    private int pageSize;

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
}
