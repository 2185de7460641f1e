package cn.org.bjca.signet.component.core.enums;

/** Kinds of identity credential, by their codes (SF: resident ID card, JG: organisation code, QT: other). */
public enum IdCardType {
    SF, JG, GA, HZ, WZ, SG, JI, XJ, SB, HK, JL, QT
}
