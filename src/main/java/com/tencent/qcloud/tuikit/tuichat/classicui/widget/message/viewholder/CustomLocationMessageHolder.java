/*
 * Renders a location message bubble in the classic chat list. getVariableLayout names the bubble
 * layout, and the constructor looks up its title and address views. layoutVariableViews fills
 * these views from a CustomLocationMessageBean with the POI name and address. A tap then starts an
 * external map activity by explicit package and class name, passing latitude, longitude and POI
 * name as extras.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;

public class CustomLocationMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomLocationMessageHolder";

    /**
     * Shows the POI name, which is empty when the bean parsed no payload.
     */
    private final TextView titleView;

    private final TextView contentView;

    public CustomLocationMessageHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.location_tv);
        contentView = itemView.findViewById(R.id.location_address_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_location_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other bean type returns early, so the views keep whatever text a previous bind left
        // in them.
        if (!(msg instanceof CustomLocationMessageBean)) {
            return;
        }

        CustomLocationMessageBean locationMessageBean = (CustomLocationMessageBean) msg;

        String poiname = locationMessageBean.getPoiname();
        String address = locationMessageBean.getAddress();
        // Held in final locals so the click listener captures this bind's coordinates; with no
        // parsed payload they are 0.0 and 0.0.
        final double lat = locationMessageBean.getLat();
        final double lng = locationMessageBean.getLng();
        titleView.setText(poiname);
        contentView.setText(address);
        msgContentFrame.setClickable(true);

        // Each bind replaces the previous listener, so a recycled holder always opens the map for
        // the message currently shown.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity is started from the application context rather than an activity,
                // which requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.talsara.wodeshaoyang", "com.talsara.wodeshaoyang.activity.MapActivity"));

                // The receiving activity reads these exact extra keys, so the key strings and the
                // double types must stay in step with it.
                intent.putExtra("csl.map.lat", lat);
                intent.putExtra("csl.map.lng", lng);
                intent.putExtra("MapActivity_address", poiname);

                TUIChatService.getAppContext().startActivity(intent);
            }
        });
    }
}
