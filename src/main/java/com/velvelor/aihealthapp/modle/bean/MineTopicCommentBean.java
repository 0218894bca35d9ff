/*
 * Pairs the Paging numbers with a list of rows and a count. Each row holds who acted, what they
 * wrote, the topic text, a time and a flag kept on the client. The rows sit under page, not list,
 * because this class extends Paging and not PageData. Code written for PageData.getList therefore
 * does not read this type.
 */
package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * A page of comments and likes on the user's topics (message/commentAndZan).
 */
public class MineTopicCommentBean extends Paging {
    /**
     * Stays null until set or filled, so callers must check it before iterating.
     */
    private List<PageBean> page;
    private int count;

    public List<PageBean> getPage() {
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class PageBean {
        private int topicId;
        private int firstStatus;
        private String customerName;
        private String customerHead;
        private String customerContent;
        private String commentContent;
        private String topicContent;
        private long createTime;
        private int flag;// set on the client; picks the row layout (1, 2 or 3)

        public int getTopicId() {
            return topicId;
        }

        public int getFirstStatus() {
            return firstStatus;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerHead() {
            return customerHead;
        }

        public String getCustomerContent() {
            return customerContent;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * The only setter on a row: every other field is read-only, and flag is the one value the
         * client writes.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
