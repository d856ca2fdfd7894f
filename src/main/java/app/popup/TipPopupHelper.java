/*
 * Inflates a full-screen tip layout into a focusable PopupWindow, sizes its inner box to a square
 * three quarters of the screen width, puts the given text in it and shows it centred over the
 * parent view. The window is returned so the caller can dismiss it, and nothing is kept in static
 * state.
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
 * 对用户进行提示说明
 */
public abstract class TipPopupHelper {
    /**
     * 显示提示弹窗
     *
     * @param activity 当前活动
     * @param parent   根元素
     * @param tip      提示信息
     */
    public static PopupWindow showTipPopup(Context activity, View parent, String tip) {
        View view = LayoutInflater.from(activity).inflate(R.layout.public_tip_popwindow, null);

        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // PopupWindow relies on a non-null background drawable to receive back-key and
        // outside-touch dismissal on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

        // Both sides get the same value, so the box is square. The 4f makes the division
        // floating-point before the int cast: on a 1080 px wide screen, 1080 * 3 / 4f = 810 px
        // each.
        view.findViewById(R.id.notice_tip_ly)
                .getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(activity) * 3 / 4f);
        view.findViewById(R.id.notice_tip_ly)
                .getLayoutParams().width = (int) (NavigationBarUtils.getScreenWidth(activity) * 3 / 4f);

        TextView noticeTipMsg = view.findViewById(R.id.notice_tip_msg);
        noticeTipMsg.setText(tip);

        PopupWindowUtils.isShowStatusHead(popupWindow, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        return popupWindow;
    }
}
