/*
 * Wraps an incoming custom IM message whose data is location JSON. onProcessMessage decodes the
 * custom element's bytes with Gson into a CustomLocationMessage and picks the summary text that
 * onGetDisplayString later returns. CustomLocationMessageHolder then reads the parsed payload
 * through the getters. Each getter falls back to an empty string or zero while no payload has been
 * parsed.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLocationMessageReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomLocationMessageBean extends TUIMessageBean {

    /**
     * Stays null until onProcessMessage parses a non-empty payload, and stays null when Gson
     * throws, which is what the getters' fallbacks guard against.
     */
    private CustomLocationMessage locationMessage;

    public CustomLocationMessageBean() {

    }

    public String getAddress() {
        return locationMessage != null ? locationMessage.address : "";
    }

    public String getDetailAddress() {
        return locationMessage != null ? locationMessage.detailAddress : "";
    }

    public double getLat() {
        return locationMessage != null ? locationMessage.lat : 0;
    }

    public double getLng() {
        return locationMessage != null ? locationMessage.lng : 0;
    }

    public String getPoiname() {
        return locationMessage != null ? locationMessage.poiname : "";
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLocationMessageReplyQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        // Returns the extra chosen in onProcessMessage: the location label when parsing succeeded,
        // otherwise the unsupported-message text.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The custom element's bytes become a string in the platform default charset before JSON
        // parsing.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        TUIChatLog.d("CustomLocationMessageBean", "data = " + data);
        if (!TextUtils.isEmpty(data)) {
            // Parse errors are logged and swallowed, so a bad payload does not abort message
            // processing and instead reaches the fallback branch below.
            try {
                locationMessage = new Gson().fromJson(data, CustomLocationMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLocationMessageBean", "exception e = " + e);
            }
        }
        // An empty or unparsable payload, or one Gson turns into null, gets the
        // unsupported-message text as its summary.
        if (locationMessage != null) {
            setExtra(TUIChatService.getAppContext().getString(R.string.location_extra));
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
