/*
 * Backs a grid of shortcut tiles using the BaseAdapter convertView pattern. A row view is inflated
 * and sized from the given width only when no recycled view is offered, and the holder stored in
 * its tag is reused afterwards. Each call then loads the icon, shows or hides the title and sets
 * the text color. It shows a new-flag badge only when the tile is marked new and no click count is
 * stored for it in the platform preferences.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;
import app.util2.PrefsStore;

import java.util.List;

public class ShortcutGridAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public int columnCount;
    public int width;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public PrefsStore preferences;

    public ShortcutGridAdapter(Context context, List items, int width, int columnCount) {
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
        this.width = width;
        preferences = BaseApplication.getInstance().getPlatformStore(context);
    }

    @Override
    public int getCount() {
        // Precondition: items is non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppShortcutEntity tile = (AppShortcutEntity) items.get(position);
        ShortcutViewHolder holder;
        if (convertView == null) {
            holder = new ShortcutViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.csl_activity_menumore_item, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.menu_iv);
            holder.flagView = (ImageView) convertView.findViewById(R.id.menu_iv_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_menu_name);
            holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.rl_menu_item);

            // Sizing happens only on inflation, and each cell is a square a quarter of width wide:
            // a width of 720 gives 180.
            holder.layoutView.getLayoutParams().width = this.width / 4;
            holder.layoutView.getLayoutParams().height = this.width / 4;

            // The badge width is a quarter of the cell, and its height keeps a 57:28 ratio. A
            // width of 720 gives a 45 by 22 badge after integer division.
            int flagwidth = (int) (this.width / 4f / 4f);
            int flagheight = flagwidth * 28 / 57;
            holder.flagView.getLayoutParams().width = flagwidth;
            holder.flagView.getLayoutParams().height = flagheight;

            // The title height is a third of the cell and the font size is 42% of that in pixels.
            // A width of 720 gives a 60 px title with 25.2 px text.
            int textheight = (int) (this.width / 4 / 3f);
            holder.nameView.getLayoutParams().height = textheight;
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textheight * 0.42f);

            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }

        // Clearing the bitmap first stops a recycled cell from showing the previous tile's icon
        // while the new one loads.
        holder.iconView.setImageBitmap(null);
        // The icon's layout width and height are passed as the requested image size.
        imageLoader.loadImageWithCallback(this.context, holder.iconView, null, tile.getImageUrl(), null, null, holder.iconView.getLayoutParams().width, holder.iconView.getLayoutParams().height, null);
        if (tile.getShow_name() == 1) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(tile.getTitle());
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        //文字颜色
        if (!TextTimeUtils.isEmptyOrNull(tile.getColor())) {
            holder.nameView.setTextColor(Color.parseColor("#" + tile.getColor()));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
        }

        // The key embeds the tile id, so each tile's click count is stored separately.
        String clickkey = String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", tile.getId());
        int intValue = preferences.getIntOrDefault(clickkey, 0);
        // The badge shows only when new_flag is 1 and the stored count is 0 or missing, since a
        // missing count defaults to 0.
        if (tile.getNew_flag() == 1 && intValue == 0) {
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ShortcutViewHolder {
        public ImageView iconView;
        public ImageView flagView;
        public TextView nameView;
        public RelativeLayout layoutView;
    }
}
