/*
 * Supplies the quoted-text preview shown when a reply quotes a location message. Only a
 * CustomLocationMessageBean origin sets the text, using the same location label that bean uses for
 * its summary; any other origin leaves the text unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;

public class CustomLocationMessageReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originMessage) {
        if (originMessage instanceof CustomLocationMessageBean) {
            this.setText(TUIChatService.getAppContext().getString(R.string.location_extra));
        }
    }
}
