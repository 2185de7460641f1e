/*
 * Biometric kinds; SignetEntity handles only FINGER and answers FACEID or ALL with a failure.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.consts.enums;

public enum BJCABioType {
    FINGER, FACEID, ALL
}
