/*
 * Builds square-icon grid cells from a list of OMenuItem, one cell per item, and reuses inflated
 * views through a holder stored in the view tag. Sizes and text colour are fixed when a cell is
 * inflated, while the name, icon and check mark are set on every bind. The check mark appears only
 * on the cell whose index equals selectedPosition.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import app.util2.NavigationBarUtils;

import java.util.List;

public class MenuGridAdapter2 extends BaseAdapter {

    public Context context;
    public List<OMenuItem> items;

    public int width;
    /**
     * Icon side in pixels is the column width less a 5dp margin on each side; for example, a 200px
     * column at density 2 gives 200 - 2*10 = 180.
     */
    public int itemWidthInner = 0;

    public final boolean lightText; // true -> 文本显示白色
    /**
     * -1 matches no position, so no cell shows the check mark until a caller sets an index.
     */
    public int selectedPosition = -1;

    public MenuGridAdapter2(Context context, List<OMenuItem> singleMenuList, int columnWidth, boolean lightText) {
        this.context = context;
        this.items = singleMenuList;
        this.lightText = lightText;
        int margin = NavigationBarUtils.dpToPx(context, 5);
        this.width = columnWidth;
        itemWidthInner = columnWidth - 2 * margin;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public OMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.inviteawards_item_share_layout, null);
            viewHolder.icon = convertView.findViewById(R.id.menu_icon);
            viewHolder.nameView = convertView.findViewById(R.id.menu_name);
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            viewHolder.checkView = convertView.findViewById(R.id.check_iv);
            viewHolder.icon.getLayoutParams().width = itemWidthInner;
            viewHolder.icon.getLayoutParams().height = itemWidthInner;
            // The cell takes the full column width and fills the row height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            convertView.setTag(viewHolder);

            // lightText is final, so setting the colour once at inflation holds for every later
            // reuse of this view.
            if (lightText) {
                viewHolder.nameView.setTextColor(Color.WHITE);
            } else {
                viewHolder.nameView.setTextColor(Color.parseColor("#232323"));
            }

        } else {
            viewHolder = (MenuViewHolder) convertView.getTag();
        }
        OMenuItem item = items.get(position);
        viewHolder.nameView.setText(item.getName());
        // Only a positive resource id replaces the icon; otherwise the image view is left as it
        // is.
        if(item.getResId()>0){
            viewHolder.icon.setImageResource(item.getResId());
        }
        // Visibility is set in both branches because a reused view may still carry the check mark
        // from another position.
        if (selectedPosition == position) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class MenuViewHolder {
        public ImageView icon;
        public TextView nameView;
        public ImageView checkView;
    }
}
