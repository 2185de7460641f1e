/* Stand-in for TUIContact's GroupMemberInfo (com.tencent.qcloud.tuikit.tuicontact.bean): a group member. */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** The nickname, or the account when there is none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? account : nickName;
    }
}
