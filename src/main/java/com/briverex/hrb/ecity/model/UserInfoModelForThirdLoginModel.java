/*
 * Mutable data holder for a user's identity during a login: personal fields, business fields and
 * per-channel account identifiers, all stored as strings. Every field is public and also has a
 * plain getter and setter, so callers may use either form and both reach the same field. Nothing
 * here validates, trims or defaults a value, so each field stays null until something sets it.
 */
package com.briverex.hrb.ecity.model;

public class UserInfoModelForThirdLoginModel {

    /**
     * The business fields (this one and the business name, ID card and person fields) are separate
     * from the personal realName and idCard; nothing here links them or checks one against the
     * other.
     */
    public String businessZzcodenumber;

    public String businessPerson;

    public String pinganOpenId;

    /**
     * Account identifiers such as this one, aliId, aliIdOther, wxId and pinganOpenId are
     * independent nullable strings, so a record can hold any subset of them.
     */
    public String caId;

    public String phone;

    public String channelIdOther;

    public String aliId;

    public String realName;

    public String wxId;

    public String businessIdCard;

    public String businessName;

    public String userId;

    public String userName;

    public String idCard;

    public String aliIdOther;

    /**
     * flag and smrzFlag hold strings, not booleans, so callers must compare text values, and null
     * means the value was never set.
     */
    public String flag;

    public String smrzFlag;

    /**
     * The accessors do not follow the field order; each one only returns or replaces its own field
     * and passes null through unchanged.
     */
    public String getPinganOpenId() {
        return pinganOpenId;
    }

    public void setPinganOpenId(String pinganOpenId) {
        this.pinganOpenId = pinganOpenId;
    }

    public String getSmrzFlag() {
        return smrzFlag;
    }

    public void setSmrzFlag(String smrzFlag) {
        this.smrzFlag = smrzFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelIdOther() {
        return channelIdOther;
    }

    public void setChannelIdOther(String channelIdOther) {
        this.channelIdOther = channelIdOther;
    }

    public String getAliId() {
        return aliId;
    }

    public void setAliId(String aliId) {
        this.aliId = aliId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBusinessIdCard() {
        return businessIdCard;
    }

    public void setBusinessIdCard(String businessIdCard) {
        this.businessIdCard = businessIdCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getBusinessPerson() {
        return businessPerson;
    }

    public void setBusinessPerson(String businessPerson) {
        this.businessPerson = businessPerson;
    }

    public String getBusinessZzcodenumber() {
        return businessZzcodenumber;
    }

    public void setBusinessZzcodenumber(String businessZzcodenumber) {
        this.businessZzcodenumber = businessZzcodenumber;
    }

    public String getAliIdOther() {
        return aliIdOther;
    }

    public void setAliIdOther(String aliIdOther) {
        this.aliIdOther = aliIdOther;
    }
}
