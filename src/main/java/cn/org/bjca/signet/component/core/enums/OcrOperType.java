package cn.org.bjca.signet.component.core.enums;

/** What self-registration does with the ID card read: only hand the details back, or register the person. */
public enum OcrOperType {
    GET_INFO, REGISTER
}
