/*
 * Describes one tile or notice: a title, an image, an onClick value and an optional nested block
 * of click flags (login, certification, nav bar, CAID, help page, event id).
 */
package com.briverex.hrb.ecity.tangram.model;

/**
 * 首页全局服务 / 社区公告中的一项（Tangram 单元 dataSource 的元素）。
 */
public class HomepageGlobalServiceItem {

    private String titleName;
    private String imageUrl;
    private String onClick;
    /**
     * Null when the item has no parameter block, so check it before calling its getters.
     */
    private OnClickParams onClickParams;

    public String getTitleName() {
        return titleName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOnClick() {
        return onClick;
    }

    public OnClickParams getOnClickParams() {
        return onClickParams;
    }

    /**
     * 点击参数。needNavBar 未配置时默认显示导航栏。
     */
    public static class OnClickParams {
        private boolean needLogin;
        private boolean needCert;
        /**
         * Only this flag starts true; needLogin, needCert and needCAID start false, so those
         * checks stay off unless the data turns them on.
         */
        private boolean needNavBar = true;
        private boolean needCAID;
        /**
         * helpUrl and onClickEventId stay null when not supplied.
         */
        private String helpUrl;
        private String onClickEventId;

        public boolean isNeedLogin() {
            return needLogin;
        }

        public boolean isNeedCert() {
            return needCert;
        }

        public boolean isNeedNavBar() {
            return needNavBar;
        }

        public boolean isNeedCAID() {
            return needCAID;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getOnClickEventId() {
            return onClickEventId;
        }
    }
}
