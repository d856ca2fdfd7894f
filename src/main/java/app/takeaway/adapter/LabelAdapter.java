/*
 * Renders an array of label strings as rounded, bordered text chips, with at most one chip drawn
 * in a selected style. getView builds each chip and picks styleSelected or styleNormal by
 * comparing its position to selectedPosition. setSelectedPosition updates that index and calls
 * notifyDataSetChanged, so the host redraws every chip with the new styling.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

/**
 * 标签适配器
 */
public class LabelAdapter extends BaseAdapter {

    public String[] labels;
    public Context context;
    /**
     * -1 matches no position, so every chip starts unselected; any index outside the array has the
     * same effect.
     */
    public int selectedPosition = -1;

    public LabelAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * Unselected chip: 5dp padding, a 1dp frame and a 15dp corner radius, with gray text. It
     * passes 0 as the fill argument where styleSelected passes a solid colour.
     */
    public final void styleNormal(TextView textView) {
        int padding = NavigationBarUtils.dpToPx(this.context, 5.0F);
        int frameColor = this.context.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int strokeWidth = NavigationBarUtils.dpToPx(this.context, 1.0F);
        textView.setBackgroundDrawable(
                DrawableFactory.createRoundDrawable(0, strokeWidth, frameColor, 0, 0, radius, radius, radius, radius));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(this.context.getResources().getColor(R.color.gray_8d));
    }

    /**
     * Uses the same geometry as styleNormal and differs only in its fill, frame and text colours,
     * so a padding or radius change must be made in both methods to keep the chips the same size.
     */
    public final void styleSelected(TextView textView) {
        int padding = NavigationBarUtils.dpToPx(this.context, 5.0F);
        int textColor = this.context.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int solidColor = this.context.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int frameColor = this.context.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int strokeWidth = NavigationBarUtils.dpToPx(this.context, 1.0F);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(solidColor, strokeWidth, frameColor, 0, 0, radius, radius, radius, radius);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(drawable);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }

    @Override
    public int getCount() {
        return this.labels == null ? 0 : this.labels.length;
    }

    public String[] getLabels() {
        return this.labels;
    }

    /**
     * Returns the boxed position rather than the label; the label text is reachable through
     * getLabels.
     */
    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is not reused, so each chip gets
        // its full style applied from scratch.
        TextView label = new TextView(this.context);
        label.setText(this.labels[position]);
        if (this.selectedPosition == position) {
            styleSelected(label);
        } else {
            styleNormal(label);
        }
        return label;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
