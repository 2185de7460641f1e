/*
 * Two static logging helpers: one writes a heading and then pretty-prints a JSON body, the other
 * writes the heading, body and throwable as an error.
 */
package com.briverex.hrb.ecity.utils;

import com.blankj.utilcode.util.LogUtils;

/**
 * 接口返回内容的日志输出（JSON 格式化）
 */
public class JsonLog {

    public static void printJson(String body, String head) {
        LogUtils.i(head);
        // A null body logs only the heading.
        if (body != null) LogUtils.json(body);
    }

    public static void printError(String body, Throwable throwable, String head) {
        LogUtils.e(head, body, throwable);
    }
}
