package com.briverex.hrb.ecity;

/**
 * 全局变量
 */
public class MyConstants {
    /** 微信授权用途：true 为账号绑定微信，false 为微信登录 */
    public static boolean isWXBand;
    /** 推送设备号（推送注册成功后写入） */
    public static String channelIdContent;
}
