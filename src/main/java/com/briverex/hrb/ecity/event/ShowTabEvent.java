/*
 * Carries one boolean, set at construction, that receivers read through isShowTabShadow().
 */
package com.briverex.hrb.ecity.event;

public class ShowTabEvent {

    private boolean isShow = true;

    public ShowTabEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShowTabShadow() {
        return isShow;
    }
}
