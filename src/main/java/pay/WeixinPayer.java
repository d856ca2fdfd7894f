package pay;

import android.content.Context;

import com.talsara.wodeshaoyang.data.find.AddOrderEntity;

/**
 * WeChat payment ({@link wxpay.WeixinPayer}) under the name part of the callers use.
 */
public class WeixinPayer extends wxpay.WeixinPayer {

    public WeixinPayer(Context context, String title, String orderId, AddOrderEntity.Weixin weixin) {
        super(context, title, orderId, weixin);
    }
}
