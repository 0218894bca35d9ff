package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the circles the user follows (sort/collection).
 */
public class MyCollectionData extends PageData<MyCollectionData.ListBean> {

    public static class ListBean extends CircleRow {
        private int join;

        public int getJoin() {
            return join;
        }

        public void setJoin(int join) {
            this.join = join;
        }
    }
}
