/*
 * Wraps an incoming custom IM message whose data is product JSON. onProcessMessage decodes the
 * custom element's bytes with Gson into a CustomProdMessage and sets the summary text that
 * onGetDisplayString returns. CustomProdMessageHolder reads name, prices, image, id and type
 * through the getters. The getters return an empty string or zero until a payload has been parsed.
 * They can still return null for a field the JSON omitted.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomProdMessageReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomProdMessageBean extends TUIMessageBean {

    /**
     * Null until onProcessMessage parses a non-empty payload, and still null if parsing throws.
     */
    private CustomProdMessage prodMessage;

    public CustomProdMessageBean() {

    }

    public String getDPrice() {
        return prodMessage != null ? prodMessage.dprice : "";
    }

    public String getImg() {
        return prodMessage != null ? prodMessage.img : "";
    }

    /**
     * Prefers pname and falls back to name when pname is null or empty; name itself may be null.
     * For example, pname "" with name "Tea" returns "Tea", and pname "Green tea" wins over any
     * name.
     */
    public String getName() {
        if (prodMessage != null) {
            if (!TextUtils.isEmpty(prodMessage.pname)) {
                return prodMessage.pname;
            } else {
                return prodMessage.name;
            }
        } else {
            return "";
        }
    }

    public String getPrice() {
        return prodMessage != null ? prodMessage.price : "";
    }

    /**
     * Zero when nothing was parsed or the JSON had no id, because the int field keeps its default;
     * the holder forwards this value as the detail id.
     */
    public int getProdId() {
        return prodMessage != null ? prodMessage.id : 0;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomProdMessageReplyQuoteBean.class;
    }

    /**
     * The holder uses this value to choose the detail screen, treating null, "" and "0" alike.
     */
    public String getType() {
        return prodMessage != null ? prodMessage.type : "";
    }

    public String getUrl() {
        return prodMessage != null ? prodMessage.url : "";
    }

    @Override
    public String onGetDisplayString() {
        // Returns the extra set in onProcessMessage: the product label on success, otherwise the
        // unsupported-message text.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The custom element's bytes become a string in the platform default charset before Gson
        // reads them.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        TUIChatLog.d("CustomProdMessageBean", "data = " + data);
        if (!TextUtils.isEmpty(data)) {
            // Exceptions are only logged, so malformed JSON leaves prodMessage unset and falls
            // through to the unsupported summary below.
            try {
                prodMessage = new Gson().fromJson(data, CustomProdMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomProdMessageBean", "exception e = " + e);
            }
        }
        // This null check covers three cases: empty data, a parse failure and JSON that Gson maps
        // to null.
        if (prodMessage != null) {
            setExtra(TUIChatService.getAppContext().getString(R.string.prod_extra));
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
