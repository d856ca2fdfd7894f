/*
 * Supplies a single-choice list of category names taken from ProductConditionScreenEntity items.
 * The row at selectedPosition gets a rounded fill in the skin theme's primary color and white
 * text, and every other row gets the normal shape and gray text. Calling setSelectedPosition
 * stores the index and redraws the list, so getView picks up the new highlight.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;

import java.util.List;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class CategoryScreenAdapter extends BaseAdapter {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    public int selectedPosition = -1;
    public List items;
    public GradientDrawable selectDrawLabel;

    public CategoryScreenAdapter(List items) {
        this.items = items;
        /* 把样式库的颜色作为默认色值 */
        SkinTheme theme = SkinTheme.getInstance();
        int primaryColor = theme.getPrimaryColor();
        float roundRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        // Built once and shared by whichever row is selected; each corner gets a 5dp radius, for
        // example 15 px on a screen with density 3.
        selectDrawLabel = DrawableFactory.createRoundDrawable(primaryColor, 0, primaryColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no styling from an
        // earlier row carries over.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_typeselect, parent, false);
        TextView nameView = (TextView) itemView.findViewById(R.id.name_tv);


        // Items are cast to ProductConditionScreenEntity, so the list may hold only that type.
        nameView.setText(((ProductConditionScreenEntity) items.get(position)).getFullName());


        if (position == selectedPosition) {
            nameView.setBackgroundDrawable(selectDrawLabel);
            nameView
                    .setTextColor(parent.getContext().getResources()
                            .getColor(android.R.color.white));
        } else {
            nameView
                    .setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
            nameView.setTextColor(parent.getContext().getResources()
                    .getColor(R.color.gray_23));
        }

        return itemView;
    }
}
