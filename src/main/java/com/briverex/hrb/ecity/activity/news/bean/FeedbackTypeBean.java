/*
 * Model of one feedback type with a code and a display value, plus a factory that parses a JSON
 * array into a list of them.
 */
package com.briverex.hrb.ecity.activity.news.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 反馈类型（/app/feedbackType/allList）：code 提交给服务端，value 为显示名。
 */
public class FeedbackTypeBean {

    private String code;
    private String value;

    /**
     * The anonymous TypeToken keeps the list's element type at runtime, so Gson builds
     * FeedbackTypeBean objects rather than maps.
     */
    public static List<FeedbackTypeBean> arrayFromData(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FeedbackTypeBean>>() {
        }.getType());
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
