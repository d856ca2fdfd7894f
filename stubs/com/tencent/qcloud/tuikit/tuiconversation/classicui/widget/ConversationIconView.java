/*
 * Stand-in for TUIKit TUIConversation's com.tencent.qcloud.tuikit.tuiconversation.classicui.widget
 * .ConversationIconView (TUIKit is not served by the registry). Written from the app's calls: a
 * conversation's avatar (loaded with Glide, which is served), or a plain grey square for the folded-groups
 * row or when there is no avatar.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class ConversationIconView extends RelativeLayout {

    private final ImageView iconView;
    private boolean showFoldedStyle;
    private ConversationInfo conversation;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShowFoldedStyle(boolean folded) {
        this.showFoldedStyle = folded;
        update();
    }

    public void setConversation(ConversationInfo info) {
        this.conversation = info;
        update();
    }

    private void update() {
        Object url = null;
        if (!showFoldedStyle && conversation != null && !conversation.getIconUrlList().isEmpty()) {
            url = conversation.getIconUrlList().get(0);
        }
        if (url == null) {
            iconView.setImageDrawable(null);
            iconView.setBackgroundColor(Color.LTGRAY);
        } else {
            iconView.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(getContext()).load(url).into(iconView);
        }
    }
}
