package cn.org.bjca.signet.component.core.enums;

/** Signature algorithms; the names are the JCA ones. */
public enum AlgoPolicy {
    SM3withSM2, SHA1withRSA, SHA256withRSA
}
