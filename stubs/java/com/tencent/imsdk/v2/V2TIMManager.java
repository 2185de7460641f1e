/* Stand-in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk-plus): the remote IM
 * service is kept in memory (the logged-in user, each group's members); callbacks arrive on the
 * main thread, after the call returns, as the SDK's do. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_GROUP_ID_IN_USE = 10021;
    private static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Signs in (called by TUILogin). The sig cannot be checked without the app's secret key. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
            callback.onSuccess();
        });
    }

    /** Groups are created by the guide platform on the server side, so any group id can be joined. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (loginUser == null) {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            } else if (TextUtils.isEmpty(groupID)) {
                callback.onError(ERR_INVALID_PARAMETERS, "groupID is empty");
            } else if (!members(groupID).add(loginUser)) {
                callback.onError(ERR_ALREADY_GROUP_MEMBER, "already group member");
            } else {
                callback.onSuccess();
            }
        });
    }

    /** Creates a group of the logged-in user and the given members (called by the contact kit). */
    public void createGroup(String groupID, List<String> memberIDs, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (loginUser == null) {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            } else if (TextUtils.isEmpty(groupID)) {
                callback.onError(ERR_INVALID_PARAMETERS, "groupID is empty");
            } else if (groupMembers.containsKey(groupID)) {
                callback.onError(ERR_GROUP_ID_IN_USE, "group id is already used");
            } else {
                Set<String> members = members(groupID);
                members.add(loginUser);
                members.addAll(memberIDs);
                callback.onSuccess();
            }
        });
    }

    private Set<String> members(String groupID) {
        return groupMembers.computeIfAbsent(groupID, id -> new LinkedHashSet<>());
    }
}
