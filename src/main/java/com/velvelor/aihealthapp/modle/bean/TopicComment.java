/*
 * Uses PageData for paging. Each row holds one comment with its author, text, time, zan and prise
 * values, and a list of nested ChildCommentsBean name-and-content pairs. Both row types are
 * Serializable, so a whole row with its child list can travel in an Intent extra.
 */
package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the comments on a topic (topic/comments/{topicId}).
 */
public class TopicComment extends PageData<TopicComment.ListBean> {

    // Serializable: passed to CommunicationReplyActivity as the "data" extra.
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String headPortrait;
        private int isVip;
        private String content;
        private long createTm;
        /**
         * zan and prise are the only row fields with setters, so the client can change both in
         * place without reloading the page.
         */
        private int zan;
        private int prise;// 1: liked by the user, set on the client
        private int commentTimes;
        /**
         * Null until filled, so it must be checked before iterating.
         */
        private List<ChildCommentsBean> childComments;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTm() {
            return createTm;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getPrise() {
            return prise;
        }

        public void setPrise(int prise) {
            this.prise = prise;
        }

        public int getCommentTimes() {
            return commentTimes;
        }

        public List<ChildCommentsBean> getChildComments() {
            return childComments;
        }
    }

    /**
     * Must stay Serializable too, since it is held inside a Serializable ListBean that is put in
     * an extra.
     */
    public static class ChildCommentsBean implements Serializable {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
