/*
 * Two constants that tell a user case from an enterprise one.
 */
package cn.org.bjca.signet.component.core.enums;

public enum FindBackType {
    FINDBACK_USER, FINDBACK_ENTERPRISE
}
