package cn.org.bjca.signet.component.core.enums;

/** What a signature is for: signing, or proving the user (authentication). */
public enum SignType {
    SIGN, AUTH
}
