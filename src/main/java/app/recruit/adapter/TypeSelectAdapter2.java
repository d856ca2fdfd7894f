/*
 * Renders a grid or list of ProductConditionScreenEntity options as rounded chips. Checked items
 * use an orange-tinted background and text, and the rest use grey with the base text colour. The
 * two backgrounds and both text colours are built once in the constructor from BaseApplication
 * resources. getView then only picks between them by each item's isIscheck flag.
 */
package app.recruit.adapter;

import android.graphics.Color;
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
import app.util2.NavigationBarUtils;

public class TypeSelectAdapter2 extends BaseAdapter {

    public List items;

    public GradientDrawable normalBackground;
    public GradientDrawable selectedBackground;
    public int normalTextColor;
    public int selectedTextColor;

    /**
     * Both drawables use a 5dp corner radius converted to pixels via NavigationBarUtils.dpToPx,
     * with the border set to the fill colour and width 0 so no outline shows.
     */
    public TypeSelectAdapter2(List items) {
        this.items = items;
        int bgSelectedColor = Color.parseColor("#FFEDE6");
        int bgNormalColor = Color.parseColor("#F1F1F1");
        int borderRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);
        selectedTextColor = Color.parseColor("#FD5102");
        normalTextColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        float radius = borderRadius;
        // One GradientDrawable instance is shared as the background of every selected chip, and
        // another by every normal chip.
        selectedBackground = DrawableFactory.createRoundDrawable(bgSelectedColor,0,bgSelectedColor,0,0,radius,radius,radius,radius);
        normalBackground = DrawableFactory.createRoundDrawable(bgNormalColor,0,bgNormalColor,0,0,radius,radius,radius,radius);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductConditionScreenEntity item = (ProductConditionScreenEntity) items.get(position);
        // convertView is ignored, so each call inflates a new row; toggling an item's check flag
        // takes effect once the list asks for views again.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_typeselect,
                parent, false);
        TextView tvName = contentView.findViewById(R.id.name_tv);
        tvName.setText(item.getFullName());
        // The same item field decides both background and text colour, so the two always change
        // together.
        if (item.isIscheck()) {
            tvName.setBackgroundDrawable(selectedBackground);
            tvName.setTextColor(selectedTextColor);
        } else {
            tvName.setBackgroundDrawable(normalBackground);
            tvName.setTextColor(normalTextColor);
        }
        return contentView;
    }

}
