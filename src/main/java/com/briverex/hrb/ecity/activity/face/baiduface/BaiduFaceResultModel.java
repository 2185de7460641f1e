/*
 * Plain field holder for a face-verification outcome, with a top-level image, token and params
 * strings, plus three nested groups for verification scores, the confirmed ID card holder and the
 * card images.
 */
package com.briverex.hrb.ecity.activity.face.baiduface;

public class BaiduFaceResultModel {
    public boolean is_demote;
    public VerifyResultDTO verify_result;
    public String image;
    public String verifyToken;
    public IdcardConfirmDTO idcard_confirm;
    public IdcardImagesDTO idcard_images;
    public String params;

    /**
     * The nested groups are static, so each can be created without an outer BaiduFaceResultModel
     * instance.
     */
    public static class VerifyResultDTO {
        public double score;
        public String risk_level;
        public String verify_log_id;
        public double spoofing;
        public double liveness_score;
        public String risk_tag;
    }

    public static class IdcardConfirmDTO {
        public String idcard_number;
        public String name;

    }

    public static class IdcardImagesDTO {
        public String front_base64;
        public String back_base64;
    }
}
