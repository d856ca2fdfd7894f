/*
 * Renders a product message bubble in the classic chat list. getVariableLayout names the bubble
 * layout, and the constructor looks up the image, name and two price views inside it.
 * layoutVariableViews copies a CustomProdMessageBean's name, discounted price and list price into
 * text, and loads the product image through GlideEngine with rounded corners. It also installs a
 * click handler that opens one of two external product-detail activities, chosen by the product
 * type. The product id goes to that activity as a string extra.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomProdMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomProdMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomProdMessageHolder";

    private final ImageView prodImgIv;

    private final TextView prodNameTv;

    private final TextView prodPriceTv;

    /**
     * Receives the bean's price field, while prodPriceTv receives the dprice field.
     */
    private final TextView prodOldPriceTv;

    public CustomProdMessageHolder(View itemView) {
        super(itemView);

        prodImgIv = itemView.findViewById(R.id.prod_img_iv);
        prodNameTv = itemView.findViewById(R.id.prod_name_tv);
        prodPriceTv = itemView.findViewById(R.id.prod_price_tv);
        prodOldPriceTv = itemView.findViewById(R.id.pro_old_price_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_prod_message_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A non-product bean returns early, so views and any earlier listener stay as the last
        // bind left them.
        if (!(msg instanceof CustomProdMessageBean)) {
            return;
        }

        CustomProdMessageBean customProdMessageBean = (CustomProdMessageBean) msg;

        // The id and type are captured as finals for the click listener; with no parsed payload
        // they are 0 and "".
        final int prodId = customProdMessageBean.getProdId();
        final String prodType = customProdMessageBean.getType();
        String img = customProdMessageBean.getImg();
        // getName falls back from pname to name, so the title is the plain name when pname is
        // empty.
        String name = customProdMessageBean.getName();
        String oldPrice = customProdMessageBean.getPrice();
        String prodPrice = customProdMessageBean.getDPrice();
        prodNameTv.setText(name);
        // Both prices get a currency-sign prefix by string concatenation; a null price from the
        // bean therefore shows as the sign followed by the text null.
        prodPriceTv.setText("¥" + prodPrice);
        prodOldPriceTv.setText("¥" + oldPrice);
        // The image loads without a placeholder, and its corner radius is 4 dp converted to pixels
        // for the current screen density.
        GlideEngine.loadCornerImageWithoutPlaceHolder(prodImgIv, img, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target,
                    boolean isFirstResource) {
                TUIChatLog.e(TAG, "onLoadFailed e=" + e);
                // Returning false lets Glide carry on with its normal failure handling after the
                // error is logged.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                    DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded image on the target as usual.
                return false;
            }
        }, ScreenUtil.dip2px(4));

        // A new listener replaces the old one on every bind, so a recycled holder opens the
        // product currently shown.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The start comes from the application context, not an activity, so a new task
                // flag is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A non-null type other than "0" or "" opens the first detail activity, and null,
                // "0" or "" open the second. For example, type "2" goes to the first screen and
                // type "0" to the second.
                if (prodType != null && !prodType.equals("0") && !prodType.equals("")) {
                    intent.setComponent(new ComponentName("com.talsara.wodeshaoyang", "com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity"));
                } else {
                    intent.setComponent(new ComponentName("com.talsara.wodeshaoyang", "com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity"));
                }

                // The detail screen receives the id as text under "detailId"; for example, id 37
                // is sent as "37", and a missing payload sends "0".
                intent.putExtra("detailId", String.valueOf(prodId));

                TUIChatService.getAppContext().startActivity(intent);
            }
        });
    }
}
