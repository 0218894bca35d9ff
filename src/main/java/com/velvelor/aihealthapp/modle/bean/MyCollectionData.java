package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;

/**
 * A page of the circles the user follows (sort/collection).
 */
public class MyCollectionData extends PageData<MyCollectionData.ListBean> {

    // Serializable: passed to CommunicationActivity as the "data" extra.
    public static class ListBean implements Serializable {
        private int sortId;
        private String title;
        private String img;
        private String content;
        private int join;
        private int topicsCount;

        public int getSortId() {
            return sortId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public int getJoin() {
            return join;
        }

        public void setJoin(int join) {
            this.join = join;
        }

        public int getTopicsCount() {
            return topicsCount;
        }
    }
}
