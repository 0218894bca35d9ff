package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * One page of a paged server list: the rows plus the paging numbers the server sends with them.
 */
public class PageData<T> extends Paging {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
