/*
 * Plain data holder for one user record: its id, name, mobile number, ID card details, state,
 * level, source and registration type, all as public strings with no logic.
 */
package com.briverex.hrb.ecity.model;

public class CAUserBean {
    public String id;
    public String userName;
    public String userMobile;
    public String userIdcard;
    public String userState;
    public String userIdcardType;
    public String userLevel;
    public String source;
    public String regType;
}
