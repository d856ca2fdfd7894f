/*
 * Stand-in for TUIKit TIMCommon's com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean (TUIKit is not
 * served by the registry). Written from the app's calls (its custom message beans extend it): a chat message
 * as the chat UI sees it; a subclass reads its payload in onProcessMessage and gives its one-line text in
 * onGetDisplayString.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {

    private transient V2TIMMessage v2TIMMessage;
    private String extra;

    /** Sets the IM message and lets the subclass read it. */
    public void setV2TIMMessage(V2TIMMessage message) {
        this.v2TIMMessage = message;
        if (message != null) {
            onProcessMessage(message);
        }
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The bean that shows this message inside a quoted reply; null when it can't be quoted. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);
}
