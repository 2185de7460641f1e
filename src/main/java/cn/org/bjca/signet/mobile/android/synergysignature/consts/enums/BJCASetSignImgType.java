/*
 * Source of the signature image; SignetEntity sends the constant's name as signImgType.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.consts.enums;

public enum BJCASetSignImgType {
    SET_HANDWRITING, PICTURE_HANDWRITING
}
