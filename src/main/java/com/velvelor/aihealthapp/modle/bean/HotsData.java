package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;

/**
 * A page of the circle ranking (sort/list).
 */
public class HotsData extends PageData<HotsData.ListBean> {

    // Serializable: passed to CommunicationActivity as the "data" extra.
    public static class ListBean implements Serializable {
        private int sortId;
        private String title;
        private String img;
        private String content;
        private int joinCount;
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

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public int getTopicsCount() {
            return topicsCount;
        }
    }
}
