/*
 * Shows RunErrandsSendBean.RuntypesBean errand types as grid cells with an icon and name. Cells
 * whose ischeck flag is set get a rounded, stroked background and a select mark. The adapter never
 * changes ischeck itself: a tap only passes the cell's bean to the RunTypeCallback, which is read
 * at click time so setListener can come after binding. Pixel sizes for corners, stroke and icons
 * are computed once in the constructor and reused for every cell.
 */
package adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.List;

import app.callback.RunTypeCallback;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ShopTypeGridAdapter extends BaseAdapter {
    public List items;
    public Context context;
    public LayoutInflater inflater;
    public int textColor;
    public int cornerRadius;
    public int strokeWidth;
    public int iconSize; // 图标尺寸

    public RunTypeCallback listener;

    public ShopTypeGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Text colour for unselected cells.
        textColor = context.getResources().getColor(R.color.base_txt_three_color);
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), .5f);

        // The icon edge scales with screen width from an 800 px reference. A 1080 px wide screen
        // gives 90 * 1080 / 800 = 121.5, truncated to 121 px.
        iconSize = (int) (90 * NavigationBarUtils.getScreenWidth(context) / 800f);
    }

    public void setListener(RunTypeCallback listener) {
        this.listener = listener;
    }

    public static RunTypeCallback getListener(ShopTypeGridAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RunErrandsSendBean.RuntypesBean entity = (RunErrandsSendBean.RuntypesBean) items.get(position);
        ShopTypeViewHolder holder;
        if (convertView == null) {
            holder = new ShopTypeViewHolder();
            // Views are looked up and the icon sized only when a cell is first inflated. Recycled
            // cells reuse the holder stored in the tag and keep their icon size.
            convertView = inflater.inflate(R.layout.runerrands_shoptype_grid_item1, null);
            holder.container = convertView.findViewById(R.id.runerrands_shoptype_item_main);
            holder.nameText = (TextView) convertView.findViewById(R.id.runerrands_shoptype_item_name_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.runerrands_shoptype_item_icon_iv);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            // 设置图标尺寸
            ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            convertView.setTag(holder);
        } else {
            holder = (ShopTypeViewHolder) convertView.getTag();
        }
        holder.nameText.setText(entity.name);
        // Both branches reset text colour, background and select mark because a recycled cell may
        // carry the other state.
        if (entity.ischeck) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));; // 黑色文字
            // A new drawable is built on every selected bind, using the constructor's pixel radius
            // and stroke width with a fixed stroke colour over white.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);// 四个角的弧度
            // 设置边框
            gradientDrawable.setStroke(strokeWidth, Color.parseColor("#FE8100"));
            // 设置背景色
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            holder.container.setBackground(gradientDrawable);
            holder.selectIcon.setVisibility(View.VISIBLE); // 显示选中标志
        } else {
            // 恢复原状
            holder.container.setBackground(context.getDrawable(R.color.white)); // 白色背景
            holder.selectIcon.setVisibility(View.GONE); // 不显示选中标志
            holder.nameText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));;
        }
        // The bundled placeholder icon is used only when pic is empty and id is "0"; any other
        // bean goes to ImageLoader even if pic is empty.
        if (TextTimeUtils.isEmptyOrNull(entity.pic) && "0".equals(entity.id)) {
            holder.iconView.setImageResource(R.mipmap.runerrands_order_othertype);
        } else {
            ImageLoader.getInstance().loadImageAdaptive(holder.iconView, entity.pic);
        }
        // The bean is stored under R.id.selected_item so the click handler reads the cell's
        // current bean from the view instead of a captured variable.
        holder.container.setTag(R.id.selected_item, entity);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(ShopTypeGridAdapter.this) != null){
                    RunErrandsSendBean.RuntypesBean tag = (RunErrandsSendBean.RuntypesBean) view.getTag(R.id.selected_item);
                    getListener(ShopTypeGridAdapter.this).onRunTypeSelected(tag);
                }
            }
        });
        return convertView;
    }

    public static class ShopTypeViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public View container;
        public ImageView selectIcon;
    }


}
