/*
 * Event type with no fields; only its class tells it apart.
 */
package com.tencent.qcloud.tuikit.tuichat;

public class StartConversationEvent {
}
