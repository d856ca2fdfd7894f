/*
 * Feeds an AdapterView with pill-shaped text labels from a string array. The label at
 * selectedPosition is drawn in a highlighted style and every other label in an outlined style.
 * Calling setSelectedPosition stores the index and triggers a redraw. getView then builds a fresh
 * TextView for each position and applies one of the two style methods to it.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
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

public class LabelAdapter2 extends BaseAdapter {
    public Context context;
    public String[] labels;
    /**
     * -1 means no label is highlighted; any index outside the array has the same effect.
     */
    public int selectedPosition = -1;

    public LabelAdapter2(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    public String[] getLabels() {
        return labels;
    }

    /**
     * Both styles use 5dp padding on every side, a 1dp border and a 15dp corner radius passed four
     * times. This one has a transparent fill, the normal border color and gray text.
     */
    public final void styleNormal(TextView view) {
        /**
         * 设置正常的标签样式
         * */
        int top_btm_padding = NavigationBarUtils.dpToPx(context, 5);
        int normal_frame_color = context.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int normal_round_radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        int normal_frame_width = NavigationBarUtils.dpToPx(context, 1);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, normal_frame_width, normal_frame_color, 0, 0, normal_round_radius, normal_round_radius, normal_round_radius, normal_round_radius);
        view.setBackgroundDrawable(drawable);
        view.setGravity(Gravity.CENTER);
        view.setPadding(top_btm_padding, top_btm_padding, top_btm_padding, top_btm_padding);
        int normal_txt_color = context.getResources().getColor(R.color.gray_8d);
        view.setTextColor(normal_txt_color);
    }

    /**
     * Differs from styleNormal only in its solid fill, its border color and its text color.
     */
    public final void styleSelected(TextView view) {
        /**
         * 设置点击后的标签样式
         * */
        int top_btm_padding = NavigationBarUtils.dpToPx(context, 5);
        int pressed_txt_color = context.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int solid_color = context.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int frame_color = context.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int round_radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        int frame_width = NavigationBarUtils.dpToPx(context, 1);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(solid_color, frame_width, frame_color, 0, 0, round_radius, round_radius, round_radius, round_radius);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundDrawable(drawable);
        view.setPadding(top_btm_padding, top_btm_padding, top_btm_padding, top_btm_padding);
        view.setTextColor(pressed_txt_color);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the label; callers that need the text read getLabels().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is not used, so each label gets
        // its style applied from scratch.
        TextView tv_label = new TextView(context);

        tv_label.setText(labels[position]);
        if (selectedPosition == position) {
            styleSelected(tv_label);

        } else {
            styleNormal(tv_label);
        }
        return tv_label;
    }

}
