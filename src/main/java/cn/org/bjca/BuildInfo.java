/*
 * Holds compile-time constants for the package name, version code and name, and debug build type.
 */
package cn.org.bjca;

/**
 * 编译信息
 */
public final class BuildInfo {
    public static final String PACKAGE_NAME = "cn.org.bjca";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = true;
    public static final String BUILD_TYPE = "debug";
}
