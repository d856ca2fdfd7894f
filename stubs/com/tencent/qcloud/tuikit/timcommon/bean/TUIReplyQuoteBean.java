/*
 * Stand-in for TUIKit TIMCommon's com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean (TUIKit is not
 * served by the registry). Written from the app's calls: how a quoted message shows inside a reply.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

public abstract class TUIReplyQuoteBean implements Serializable {

    private transient TUIMessageBean messageBean;

    /** Sets the quoted message and lets the subclass read it. */
    public void onProcessReplyQuoteBean(TUIMessageBean originMessage) {
        this.messageBean = originMessage;
    }

    public TUIMessageBean getMessageBean() {
        return messageBean;
    }
}
