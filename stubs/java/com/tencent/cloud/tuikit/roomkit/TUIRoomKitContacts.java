/* Stand-in for the app's fork of TUIRoomKit: TUIRoomKitContacts (com.tencent.cloud.tuikit.roomkit),
 * the kit's shared state that the app sets. */
package com.tencent.cloud.tuikit.roomkit;

public class TUIRoomKitContacts {
    public static boolean IS_GUIDE_MODE;
    public static boolean IS_SCREEN_SHARING;
    public static String groupId;
}
