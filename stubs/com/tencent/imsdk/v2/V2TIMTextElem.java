/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMTextElem (the IM SDK is not declared). Written from the
 * app's calls: the text of a text message.
 */
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
