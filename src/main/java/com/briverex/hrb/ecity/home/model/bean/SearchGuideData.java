/*
 * One model used for two search response shapes. The guide search fills total and list, and each
 * group of the grouped search fills type and list. A caller picks which fields to read by which
 * request it made. ListDTO mixes server fields with fields the client fills in. The client-filled
 * ones have setters, so a caller can relabel results or build items for the lists it shows.
 */
package com.briverex.hrb.ecity.home.model.bean;

import java.util.List;

/**
 * 搜索结果：办事指南搜索返回 {total, list}；/app/search/list 返回按 type 分组的 [{type, list}]。
 */
public class SearchGuideData {

    private String type;
    /**
     * Integer, not int, so a response without total can be told apart from a real 0.
     */
    private Integer total;
    private List<ListDTO> list;

    public String getType() {
        return type;
    }

    public Integer getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * 一条搜索结果。typeTitle 由客户端按来源填写（"办事服务"、"智能推荐"、"常见问题"、"法律法规" 或分组名）。
     */
    public static class ListDTO {
        /**
         * Not part of the server data. The client writes the group title here, and it reads as ""
         * until then.
         */
        private String typeTitle = "";
        /**
         * Integer, so it stays null unless a caller sets it.
         */
        private Integer typeTotal;
        /**
         * The default constructor sets these "" values, so a missing key reads as "" rather than
         * null. An explicit JSON null still overrides the default.
         */
        private String name = "";
        private String text = "";
        private String filePath = "";
        private String url = "";
        private String helpUrl = "";
        /**
         * No initializer, unlike the fields above, so icon through version are null when absent.
         */
        private String icon;
        private String powerName;
        private String implementDepartment;
        /**
         * The snake_case name is kept as it is so it matches its data key without any mapping
         * annotation.
         */
        private String item_id;
        private String sp_object;
        private String version;

        public String getTypeTitle() {
            return typeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }

        public Integer getTypeTotal() {
            return typeTotal;
        }

        public void setTypeTotal(Integer typeTotal) {
            this.typeTotal = typeTotal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getUrl() {
            return url;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        public String getImplementDepartment() {
            return implementDepartment;
        }

        public void setImplementDepartment(String implementDepartment) {
            this.implementDepartment = implementDepartment;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getSp_object() {
            return sp_object;
        }

        public String getVersion() {
            return version;
        }
    }
}
