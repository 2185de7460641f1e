/*
 * Public fields, so code and msg are read directly with no getters.
 */
package com.briverex.hrb.ecity.model;

/**
 * 短信验证码发送结果，code 200 为发送成功。
 */
public class SendSmsModel {
    public int code;
    public String msg;
}
