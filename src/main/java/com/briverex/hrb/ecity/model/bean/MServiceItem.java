/*
 * Describes one service entry: its pool id, title, icon, click action and parameters, visibility
 * and edit flags, and the app version bounds it carries. The constructor fills only the pool id
 * and the title, so every other private field keeps its Java default (null or false) until a
 * setter runs. The private fields are read and written through plain getters and setters, while
 * showStatus and isSelected are public and written directly. The nested OnClickParamsDTO groups
 * the click event id, the help link and three optional requirement flags.
 */
package com.briverex.hrb.ecity.model.bean;

public class MServiceItem {

    /**
     * Null until setOnClickParams is called, so a caller must check for null before reading the
     * members of this object.
     */
    private OnClickParamsDTO onClickParams;
    private boolean canShow;
    private String userGroup;
    private String belongType;
    /**
     * Both version bounds are raw strings that this class neither parses nor compares. If they are
     * compared as text, "10" sorts before "9", so any ordering depends on how the reader compares
     * them.
     */
    private String appStartVersion;
    private String appEndVersion;
    private String servPoolId;
    private String lineStatus;
    private String title;
    private String onClick;
    private String extension;
    private String icon;
    private String identifier;
    private boolean canEdit;
    private boolean plusFlag;
    /**
     * Public fields with no accessors, unlike the private flags above; both start false after
     * construction.
     */
    public boolean showStatus;
    public boolean isSelected;


    /**
     * Takes only the two identifying values and stores them as given, including null.
     */
    public MServiceItem(String servPoolId, String title) {
        this.servPoolId = servPoolId;
        this.title = title;
    }

    public String getServPoolId() {
        return servPoolId;
    }

    public void setServPoolId(String servPoolId) {
        this.servPoolId = servPoolId;
    }

    public OnClickParamsDTO getOnClickParams() {
        return onClickParams;
    }

    public void setOnClickParams(OnClickParamsDTO onClickParams) {
        this.onClickParams = onClickParams;
    }


    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isPlusFlag() {
        return plusFlag;
    }

    public void setPlusFlag(boolean plusFlag) {
        this.plusFlag = plusFlag;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAppEndVersion() {
        return appEndVersion;
    }

    public void setAppEndVersion(String appEndVersion) {
        this.appEndVersion = appEndVersion;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getAppStartVersion() {
        return appStartVersion;
    }

    public void setAppStartVersion(String appStartVersion) {
        this.appStartVersion = appStartVersion;
    }

    public String getBelongType() {
        return belongType;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    /**
     * Declared static, so it can be created without an enclosing MServiceItem instance.
     */
    public static class OnClickParamsDTO {

        private String onClickEventId;
        private String helpUrl;
        /**
         * These are boxed Booleans, so each has three states: true, false, and null when never
         * set. Unboxing a null one, as in if (p.getNeedLogin()), throws NullPointerException, so
         * compare with Boolean.TRUE to treat null as false.
         */
        private Boolean needLogin;
        private Boolean needCert;
        private Boolean needNavBar;

        public String getOnClickEventId() {
            return onClickEventId;
        }

        public void setOnClickEventId(String onClickEventId) {
            this.onClickEventId = onClickEventId;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public Boolean getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(Boolean needLogin) {
            this.needLogin = needLogin;
        }

        public Boolean getNeedCert() {
            return needCert;
        }

        public void setNeedCert(Boolean needCert) {
            this.needCert = needCert;
        }

        public Boolean getNeedNavBar() {
            return needNavBar;
        }

        public void setNeedNavBar(Boolean needNavBar) {
            this.needNavBar = needNavBar;
        }

    }

}
