/*
 * Backs a ListView of product categories, showing each ProdTypeEntity title. The row at
 * selectedPosition is highlighted with the skin theme color, a side bar and a gray background.
 * setSelectedPosition stores the index and refreshes the visible rows, and getView reuses rows
 * through a holder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.util.SkinTheme;

public class ProductTypeAdapter extends BaseAdapter {

    /**
     * Taken from the parent whenever a row is inflated, then used for the color lookups in
     * getView.
     */
    public Context context;
    /**
     * An index into items; it starts at 0, so the first row is highlighted until another position
     * is set.
     */
    public int selectedPosition;
    public List items;

    public ProductTypeAdapter(List items){
        this.items = items;
    }
    // 设置选中位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

        // 刷新Listview
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 在此适配器中所说的selectedPosition是指数据集中的位置
     **/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductTypeHolder holder;

        if (convertView == null) {
            holder = new ProductTypeHolder();
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_product_type_list, parent, false);
            holder.lineView = convertView.findViewById(R.id.category_item_line);
            holder.nameText = (TextView) convertView.findViewById(R.id.category_item_name_tv);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            convertView.setTag(holder);
        } else {
            holder = (ProductTypeHolder) convertView.getTag();
        }

        // items must hold ProdTypeEntity objects.
        ProdTypeEntity entity = (ProdTypeEntity) items.get(position);
        holder.nameText.setText(entity.getTitle());

        // Both branches set each property they touch, because a recycled row may come from the
        // other state. The bar's color is set only when the bar is shown.
        if (selectedPosition == position) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.lineView.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            holder.nameText.setTextColor(SkinTheme.getInstance().getThemeColor());
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_23));
        }

        return convertView;
    }

    public class ProductTypeHolder {
        public View lineView;// 选中条
        public TextView nameText;// 类别名
        public LinearLayout rootLayout;//item根布局
    }
}
