/*
 * Pairs PageData paging with circle rows that add a join count to the fields inherited from
 * CircleRow.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the circle ranking (sort/list).
 */
public class HotsData extends PageData<HotsData.ListBean> {

    public static class ListBean extends CircleRow {
        private int joinCount;

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }
    }
}
