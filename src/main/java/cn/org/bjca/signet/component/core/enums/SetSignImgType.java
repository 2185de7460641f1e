package cn.org.bjca.signet.component.core.enums;

/** The handwritten signature image: drawn on the page, or taken from a picture. */
public enum SetSignImgType {
    SET_HANDWRITING, PICTURE_HANDWRITING
}
