/*
 * Public-field holder for one banner: its name, image link, target link, skip type, click event id
 * and help link.
 */
package com.briverex.hrb.ecity.model.bean;

public class BannerItem {
    public String id;
    public String bannerName;
    public String picUrl;
    public String picSkipUrl;
    public String skipType;
    public String onClickEventId;
    public String helpUrl;
}
