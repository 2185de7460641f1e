/*
 * Read-only search result whose three fields start as "", so a missing key reads as an empty
 * string instead of null.
 */
package com.briverex.hrb.ecity.home.model.bean;

/**
 * 常见问题 / 法律法规搜索结果。filePath 只在法律法规中有（pdf 地址）。
 */
public class SearchQAData {

    private String name = "";
    private String text = "";
    private String filePath = "";

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getFilePath() {
        return filePath;
    }
}
