/*
 * Mutable holder for an evaluation's remark, evaluateScope, status and guide id. The fields are
 * public and also have getters and setters, so both paths read and write the same state. The ints
 * default to 0 and the strings to null until set.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class GuideEvaluateModel {
    public String evaluateRemark;
    public int evaluateScope;
    public int evaluateStatus;
    public String guideId;

    public String getEvaluateRemark() {
        return evaluateRemark;
    }

    public void setEvaluateRemark(String evaluateRemark) {
        this.evaluateRemark = evaluateRemark;
    }

    public int getEvaluateScope() {
        return evaluateScope;
    }

    public void setEvaluateScope(int evaluateScope) {
        this.evaluateScope = evaluateScope;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }
}
