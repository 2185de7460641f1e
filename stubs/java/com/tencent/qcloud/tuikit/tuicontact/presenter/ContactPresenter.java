/* Stand-in for TUIContact's ContactPresenter (com.tencent.qcloud.tuikit.tuicontact.presenter):
 * creates a group chat in the in-memory IM stand-in; the callback arrives on the main thread. */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter {
    public void createGroupChat(GroupInfo groupInfo, IUIKitCallback<String> callback) {
        List<String> memberIds = new ArrayList<>();
        if (groupInfo.getMemberDetails() != null) {
            for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                memberIds.add(member.getAccount());
            }
        }
        // Only the group id and the member accounts reach createGroup in this stub; the group
        // name, type, face URL and join type set on GroupInfo are not passed on, unlike
        // TUIContact, which builds the group from them.
        V2TIMManager.getInstance().createGroup(groupInfo.getId(), memberIds, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(groupInfo.getId());
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc, null);
            }
        });
    }
}
