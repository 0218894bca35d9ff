package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the replies to one comment (topic/comments/{topicId}/{commentId}); a reply has the
 * fields of a comment.
 */
public class TopicCommentDetails extends PageData<TopicCommentDetails.ListBean> {

    public static class ListBean extends TopicComment.ListBean {
    }
}
