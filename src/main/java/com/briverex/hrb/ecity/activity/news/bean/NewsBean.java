/*
 * Serializable model of one news category and its articles. Both classes have only getters, so
 * their fields can only be filled by reflection, as a JSON mapper does. Serializable on both lets
 * a whole category or a single article be put into an Intent or Bundle.
 */
package com.briverex.hrb.ecity.activity.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个新闻分类（/app/newsInfo/list）及其新闻列表。
 */
public class NewsBean implements Serializable {

    private String typeId;
    private String typeName;
    /**
     * Stays null when the source data has no infos, so guard before iterating.
     */
    private List<InfosDTO> infos;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<InfosDTO> getInfos() {
        return infos;
    }

    /**
     * 一条新闻。type 为 1 时打开 richContent，否则打开 articleLink；issueDate 形如 "yyyy-MM-dd HH:mm:ss"。
     */
    public static class InfosDTO implements Serializable {
        /**
         * This is a plain int with no constants, so any value other than 1 falls into the
         * articleLink case the class comment describes.
         */
        private int type;
        private String title;
        private String richContent;
        private String articleLink;
        private String helpUrl;
        private String issueDate;
        private String source;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getRichContent() {
            return richContent;
        }

        public String getArticleLink() {
            return articleLink;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getSource() {
            return source;
        }
    }
}
