/*
 * Model of one message-center entry with only getters. bodyType decides how body is used.
 */
package com.briverex.hrb.ecity.home.model.bean;

/**
 * 消息中心的一条消息（/app/messagePush/list）。bodyType 0/1：body 为要打开的页面地址。
 */
public class MessageBean {

    private String title;
    private String body;
    /**
     * A primitive int, so an absent value reads as 0. That is one of the codes the class comment
     * treats as a page address.
     */
    private int bodyType;
    private String helpUrl;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getBodyType() {
        return bodyType;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
