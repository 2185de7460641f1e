/*
 * Switch state for BJCASetBiometricFunc: DISABLE sends "disable", ENABLE sends "enable".
 */
package cn.org.bjca.signet.mobile.android.synergysignature.consts.enums;

public enum BJCABioStateType {
    DISABLE, ENABLE
}
