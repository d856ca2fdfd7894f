/*
 * Stand-in for TUIKit TIMCommon's com.tencent.qcloud.tuikit.timcommon.classicui.widget.message
 * .MessageContentHolder (TUIKit is not served by the registry). Written from the app's calls (its custom
 * message holders extend it): a chat row whose content area, msgContentFrame, holds the layout the subclass
 * names in getVariableLayout(); layoutVariableViews fills it for one message.
 */
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    public FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgContentFrame = new FrameLayout(itemView.getContext());
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(msgContentFrame, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
    }

    /** The layout of the message content. */
    public abstract int getVariableLayout();

    /** Shows one message in the content area. */
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
