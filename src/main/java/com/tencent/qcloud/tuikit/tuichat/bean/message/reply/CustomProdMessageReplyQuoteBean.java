/*
 * Supplies the quoted-text preview shown when a reply quotes a product message. Only a
 * CustomProdMessageBean origin sets the text, using the same product label that bean uses for its
 * summary; any other origin leaves the text untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomProdMessageBean;

public class CustomProdMessageReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originMessage) {
        if (originMessage instanceof CustomProdMessageBean) {
            this.setText(TUIChatService.getAppContext().getString(R.string.prod_extra));
        }
    }
}
