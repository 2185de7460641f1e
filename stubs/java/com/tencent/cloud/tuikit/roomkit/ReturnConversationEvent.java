/* Stand-in for the app's fork of TUIRoomKit: ReturnConversationEvent (com.tencent.cloud.tuikit.roomkit),
 * the EventBus event "go back to the guide chat". */
package com.tencent.cloud.tuikit.roomkit;

public class ReturnConversationEvent {
}
