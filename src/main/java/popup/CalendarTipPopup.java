package popup;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.DateItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util2.NavigationBarUtils;

/**
 * Small bubble shown above the day just picked as the start of a date range, asking for the end
 * date. The host sets the offsets (relative to the tapped cell) before show.
 */
public class CalendarTipPopup extends PopupWindow {

    public BaseActivity activity;
    public int position;
    public DateItem dayItem;
    public int xOffset;
    public int yOffset;

    public CalendarTipPopup(BaseActivity activity, int position, DateItem dayItem) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.position = position;
        this.dayItem = dayItem;

        TextView tipView = new TextView(activity);
        int padH = NavigationBarUtils.dpToPx(activity, 12.0F);
        int padV = NavigationBarUtils.dpToPx(activity, 6.0F);
        tipView.setPadding(padH, padV, padH, padV);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(13);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(NavigationBarUtils.dpToPx(activity, 4.0F));
        tipView.setBackground(bg);
        String start = "";
        if (dayItem != null && dayItem.getDate() != null) {
            start = new SimpleDateFormat("M月d日", Locale.CHINA).format(dayItem.getDate()) + "开始，";
        }
        tipView.setText(start + "请选择结束日期");
        setContentView(tipView);
        setOutsideTouchable(false);
        setFocusable(false);
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /** Shows the bubble below-left of anchor moved by the offsets (a negative y lifts it above). */
    public void show(View anchor) {
        showAsDropDown(anchor, xOffset, yOffset, Gravity.START);
    }
}
