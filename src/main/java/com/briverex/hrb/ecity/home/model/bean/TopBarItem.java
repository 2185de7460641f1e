/*
 * Holds one top-bar item of the home config: its type (one of the TYPE_ constants), whether it is
 * shown, its icons, and a click target with optional click parameters. Every field is private with
 * a plain getter and setter, so a mapper fills it through its accessors. The outer class is
 * Serializable.
 */
package com.briverex.hrb.ecity.home.model.bean;

import java.io.Serializable;

/**
 * 描述：首页topBar配置信息
 */
public class TopBarItem implements Serializable {
    /**
     * The type field is compared against these strings, so they must match exactly the values used
     * in the config.
     */
    public static final String TYPE_WEATHER = "weather";    //天气
    public static final String TYPE_MESSAGE = "message";    //消息
    public static final String TYPE_SEARCHBAR = "searchBar";    //搜索
    public static final String TYPE_SCAN = "scan";    //扫描
    public static final String TYPE_SERVICE = "service";    //应用服务
    public static final String TYPE_SIDEBAR = "sidebar";    //侧边栏

    private String type;
    /**
     * Being a primitive, this stays false when the config leaves it out, so an item without isShow
     * is hidden.
     */
    private boolean isShow;//（true:显示，false:不显示）
    private String icon;    //图标
    private String colorIcon;    //彩色icon
    private String onClick;
    private OnClickParamsDTO onClickParams;

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public OnClickParamsDTO getOnClickParams() {
        return onClickParams;
    }

    public void setOnClickParams(OnClickParamsDTO onClickParams) {
        this.onClickParams = onClickParams;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter is named isIsShow, which keeps the field name isShow in the accessor.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getColorIcon() {
        return colorIcon;
    }

    public void setColorIcon(String colorIcon) {
        this.colorIcon = colorIcon;
    }

    /**
     * These primitive flags default to false when absent, so needNavBar here is false by default,
     * unlike the fragment's click handler, which defaults it to true.
     */
    public static class OnClickParamsDTO {

        private boolean needLogin;
        private boolean needCert;
        private boolean needNavBar;
        private String helpUrl;

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public boolean isNeedCert() {
            return needCert;
        }

        public void setNeedCert(boolean needCert) {
            this.needCert = needCert;
        }

        public boolean isNeedNavBar() {
            return needNavBar;
        }

        public void setNeedNavBar(boolean needNavBar) {
            this.needNavBar = needNavBar;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }
    }
}
