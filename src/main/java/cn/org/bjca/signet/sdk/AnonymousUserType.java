package cn.org.bjca.signet.sdk;

/** Kinds of anonymous user that SignetSDKInstance2.anonymousRegister takes. */
public enum AnonymousUserType {
    PERSONAL, ENTERPRISE
}
