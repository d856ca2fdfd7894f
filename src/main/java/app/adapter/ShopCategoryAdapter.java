/*
 * Lists shop category titles from AppShopCategoryEntity items and marks the row at
 * selectedPosition with the pressed shape and white text, and the rest with the normal shape and
 * gray text. setSelectedPosition stores the index and redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;

import java.util.List;

public class ShopCategoryAdapter extends BaseAdapter {
    public List items;
    /**
     * -1 matches no row, so no category is highlighted at first.
     */
    public int selectedPosition = -1;
    public Context context;

    public ShopCategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, so callers can cast the result to AppShopCategoryEntity.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated fresh on each call, so both branches below set the background and the text
        // color every time.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_typeselect, parent, false);
        TextView nameView = (TextView) itemView.findViewById(R.id.name_tv);

        nameView.setText(((AppShopCategoryEntity) items.get(position)).getTitle());

        if (position == selectedPosition) {
            nameView
                    .setBackgroundResource(R.drawable.merchant_type_item_pressed_shape);
            nameView.setTextColor(context.getResources()
                    .getColor(android.R.color.white));
        } else {
            nameView
                    .setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
            nameView
                    .setTextColor(context.getResources().getColor(R.color.gray_23));
        }

        return itemView;
    }
}
