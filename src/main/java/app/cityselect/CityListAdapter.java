/*
 * Binds CityAreaEntity items into grid cells that show each city name on a rounded white tile with
 * a gray border, shrinking or truncating long names to fit. CityAdapter creates one per location
 * or popular row, passing the target grid and city collection to BaseListAdapter, which calls
 * convert for each cell.
 */
package app.cityselect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;

import java.util.Collection;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class CityListAdapter extends BaseListAdapter {
    /**
     * Corner radius in pixels, converted once from 10dp in the constructor and reused for all four
     * corners of every tile.
     */
    private int cornerRadius;

    public CityListAdapter(AbsListView gridView, Collection content) {
        super(gridView, content, R.layout.select_city_item_layout);
        cornerRadius = NavigationBarUtils.dpToPx(mCxt, 10);
    }

    @Override
    public void convert(CommonViewHolder holder, Object itemData, boolean isBaseAdapter) {
        bindCity(holder, (CityAreaEntity) itemData, isBaseAdapter);
    }

    /**
     * Name length picks the text: up to 5 characters at 14dp, 6 to 8 at 10dp, and longer names cut
     * to their first 8 characters plus "..." at 10dp, so a 10-character name shows 8 characters
     * then the ellipsis.
     */
    private void bindCity(CommonViewHolder holder, CityAreaEntity info, boolean isBaseAdapter) {
        LinearLayout cityLayout = holder.findView(R.id.city_item_ll);
        TextView nameView = holder.findView(R.id.city_item_tv);
        nameView.setText(info.getName());
        if (info.getName().length() <= 5) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else if (info.getName().length() <= 8) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            nameView.setText(info.getName().substring(0, 8) + "...");
        }
        int colorGray = mCxt.getResources().getColor(R.color.gray_d9);
        // A fresh background drawable is made for each cell, with a white fill, a gray_d9 outline
        // and cornerRadius on each corner.
        Drawable cityBg = DrawableFactory.createRoundDrawable(Color.WHITE, 1, colorGray,
                0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        cityLayout.setBackground(cityBg);
    }
}
