package cn.org.bjca.signet.component.core.enums;

/** What a caller hands in to be signed: the data itself, or its hash (base64). */
public enum DataType {
    CLEAR_DATA, HASH_DATA
}
