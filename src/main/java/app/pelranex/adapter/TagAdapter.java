/*
 * Lays out selectable tags in a list view, each drawn as a colored circle of fixed size with a
 * name and a selection mark. Sizes are derived once from the screen width in the constructor.
 * convert casts each item, and bindTag applies the sizes and the colors parsed from the bean's hex
 * strings. It shows the mark only on the row whose position equals selectedPosition.
 */
package app.pelranex.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeBean;

import java.util.Collection;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TagAdapter extends BaseListAdapter {
    /**
     * -1 means no tag is selected, since no row position equals it.
     */
    public int selectedPosition = -1;
    public int itemSize;
    public int textSize;
    public int iconSize;

    public TagAdapter(AbsListView listView, Collection tags, int screenWidth) {
        super(listView, tags, R.layout.gardent_item_putsecret_tag);
        // itemSize is a quarter of what remains after 120 dp: if that is 960 px, itemSize is 240,
        // textSize 48 and iconSize 240 * 20 / 65f = 73.8, truncated to 73.
        int width = screenWidth - NavigationBarUtils.dpToPx(mCxt, 120.0F);
        itemSize = (int)(width / 4.0f);
        textSize = (int)(itemSize * 0.2f);
        iconSize = (int)(itemSize * 20 / 65f);
    }

    public void bindTag(CommonViewHolder holder, GardenTypeBean bean, boolean isChecked) {
        TextView tagName = holder.findView(R.id.secret_tag_name_tv);
        ImageView tagSel = holder.findView(R.id.secret_tag_sel_iv);
        tagName.getLayoutParams().height = itemSize;
        tagName.getLayoutParams().width = itemSize;
        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        tagName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tagSel.getLayoutParams().height = iconSize;
        tagSel.getLayoutParams().width = iconSize;

        if (!TextTimeUtils.isEmptyOrNull(bean.name)) {
            tagName.setText(bean.name);
        }
        tagName.setBackground(createBackground(bean.bcolor));
        tagName.setTextColor(parseColor(bean.color));

        if (selectedPosition == getPosition()) {
            tagSel.setVisibility(View.VISIBLE);
        } else {
            tagSel.setVisibility(View.GONE);
        }
    }

    /**
     * Colors arrive without a leading '#', which is prepended before parsing; a null or empty
     * value, or one Color.parseColor rejects, falls back to black before the oval drawable is
     * built.
     */
    public final GradientDrawable createBackground(String color) {
        int colorValue = mCxt.getResources().getColor(R.color.black); // default
        if (!TextTimeUtils.isEmptyOrNull(color)) {
            try {
                colorValue = Color.parseColor("#" + color);
            } catch (Exception ex) {
            }
        }
        return DrawableFactory.createOvalDrawable(colorValue, 0, colorValue, 0, 0);
    }

    public final int parseColor(String color) {
        // Same parsing as createBackground, but the text color falls back to white.
        int colorValue = mCxt.getResources().getColor(R.color.white); // default white
        if (!TextTimeUtils.isEmptyOrNull(color)) {
            try {
                colorValue = Color.parseColor("#" + color);
            } catch (Exception ex) {
            }
        }
        return colorValue;
    }

    /**
     * Redraws every row so only the newly chosen tag shows its mark.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object item, boolean checked) {
        bindTag(viewHolder, (GardenTypeBean)item, checked);
    }
}
