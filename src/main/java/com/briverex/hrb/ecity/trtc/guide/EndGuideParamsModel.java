package com.briverex.hrb.ecity.trtc.guide;

/**
 * Body of guide/record/endGuide, serialised by Gson under these field names.
 */
public class EndGuideParamsModel {
    public String clientUserId;
    public String guideId;
    public String overSide;
    public String overType;
    public String sysUserId;
}
