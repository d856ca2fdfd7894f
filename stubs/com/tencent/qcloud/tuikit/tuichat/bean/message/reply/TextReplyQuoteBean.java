/*
 * Stand-in for TUIKit TUIChat's com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean
 * (TUIKit is not served by the registry). Written from the app's calls (its reply beans extend it): a quoted
 * message shown as one line of text (by default the quoted message's display string).
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;

public class TextReplyQuoteBean extends TUIReplyQuoteBean {

    private String text;

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originMessage) {
        super.onProcessReplyQuoteBean(originMessage);
        if (originMessage != null) {
            text = originMessage.onGetDisplayString();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
