package com.briverex.hrb.ecity.trtc.guide;

/**
 * Body of guide/record/startGuid, serialised by Gson under these field names.
 */
public class StartGuideParamsModel {
    public String clientPhone;
    public String clientUserId;
    public String clientUserName;
    public String deptId;
    public String deptName;
    public String ipAddress;
    public String itemId;
    public String itemName;
    public int sourceType;
}
