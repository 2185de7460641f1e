/*
 * Plain data holder made of public fields, with no methods or validation.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class ChangeOverModel {

    public String id;
    public String sysUserId;
    public String groupId;
    public int accessStatus;
    public String roomId;
    public String sysUserName;
    public boolean appointment;
}
