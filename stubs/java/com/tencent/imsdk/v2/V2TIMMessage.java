/* Stand-in for the Tencent IM SDK's V2TIMMessage (com.tencent.imsdk:imsdk-plus): a custom message. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final V2TIMCustomElem customElem = new V2TIMCustomElem();

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
