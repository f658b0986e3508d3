/*
 * Feedback content and contact text, which FeedbackSender sends as request params.
 */
package com.waqu.android.framework.store.model;

/**
 * 用户的意见反馈
 */
public class Feedback {

    public String content;
    public String contact;
}
