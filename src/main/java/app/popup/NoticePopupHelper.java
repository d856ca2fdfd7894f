/*
 * Builds and shows a full-screen notice popup with a title and body text, centered over the window
 * of the given view; showBatteryNotice is a shortcut that fills both texts from string resources.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

/**
 * Holds only static methods; being abstract, it cannot be instantiated directly.
 */
public abstract class NoticePopupHelper {

    public static void showBatteryNotice(Context mContext, View bottomView){
        showNotice(mContext,bottomView,
                mContext.getString(R.string.battery_notice_title_str),
                mContext.getString(R.string.battery_helper_notice_title_str));
    }

    /**
     * 显示通知弹窗
     * @param mContext
     */
    public static void showNotice(Context mContext, View bottomView,String title, String content) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.public_type_notice_popwindow, null, false);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Outside touches do not dismiss the popup; the notice_bottom view is the only close
        // control set up here.
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);
        // The notice panel is sized to half the screen height, truncated to an int.
        contentView.findViewById(R.id.forum_detail_notice_ly).getLayoutParams().height = (int) (NavigationBarUtils.getScreenHeight(mContext) / 2.0f);

        TextView notice_title = contentView.findViewById(R.id.notice_title);
        notice_title.setText(title);

        TextView notice_content = contentView.findViewById(R.id.notice_content);
        notice_content.setText(content);

        View notice_bottom = contentView.findViewById(R.id.notice_bottom);
        PopupWindowUtils.isShowStatusHead(popupWindow, true);

        notice_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gravity.CENTER with zero offsets centers the popup in the window that holds bottomView,
        // so bottomView must already be attached for its window token to exist.
        popupWindow.showAtLocation(bottomView, Gravity.CENTER, 0, 0);
    }
}
