/*
 * Uses PageData for paging and the row list. Each row ties a comment to its topic and to the
 * commenting user. Only prise has a setter, so the client can mark a row without touching the
 * server's fields.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the user's comments (topic/comment/list) or likes (comments/zan/list).
 */
public class MyCommentBean extends PageData<MyCommentBean.ListBean> {

    public static class ListBean {
        private int commentId;
        private int topicId;
        private String customerName;
        private String headPortrait;
        private int isVip;
        private String commentContent;
        private String topicContent;
        private long topicCreatm;
        private int prise;// 1: liked by the user, set on the client

        public int getCommentId() {
            return commentId;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public long getTopicCreatm() {
            return topicCreatm;
        }

        public int getPrise() {
            return prise;
        }

        /**
         * Changes only the state held in this row; nothing in this bean sends a request.
         */
        public void setPrise(int prise) {
            this.prise = prise;
        }
    }
}
