package cn.org.bjca.signet.component.core.enums;

/** How the key is held: COORDINATE, a key pair made and kept on the device. */
public enum RegisterType {
    COORDINATE
}
