/*
 * Deprecated event object with one public boolean option, which defaults to false.
 */
package com.briverex.hrb.ecity.model;

@Deprecated
public class FaceScanCancelEvent {
    /**
     * 是否退出人脸识别时清除用户登陆状态信息
     */
    public boolean cleanUserLoginModel = false;
}
