/*
 * Renders a grid of shortcut cells from a list of AppShortcutEntity objects, sizing every cell
 * from the pixel width passed to the constructor. getView inflates a cell only when no recycled
 * view is given, caches its child views in a ShortcutViewHolder stored as the view tag, and on
 * every call rebinds the icon, title, text color and "new" badge. The badge also depends on a
 * per-shortcut integer read from the platform PrefsStore obtained at construction.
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

import app.image2.ImageLoader;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.util.List;

public class AppShortcutAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private PrefsStore settingsStore;
    /**
     * Full width in pixels; each cell side is a fifth of it.
     */
    private int itemWidth;
    private int columns;

    public AppShortcutAdapter(Context context, List items, int widthPixels, int columns){
        this.context = context;
        this.items = items;
        this.columns = columns;
        this.itemWidth = widthPixels;
        settingsStore = BaseApplication.getInstance().getPlatformStore(context);
    }

    @Override
    public int getCount() {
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
        final AppShortcutEntity item = (AppShortcutEntity) items.get(position);

        ShortcutViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ShortcutViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.csl_activity_menumore_item1, null);

            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.menu_iv);
            viewHolder.newFlagView = (ImageView) convertView.findViewById(R.id.menu_iv_flag);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_menu_name);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_menu_item);

            // Sizing happens only at inflation, because recycled views keep these params. Example
            // with width 1080: each cell is 1080/5 = 216 px square.
            viewHolder.itemLayout.getLayoutParams().width = this.itemWidth / 5;
            viewHolder.itemLayout.getLayoutParams().height = this.itemWidth / 5;

            // Continuing 1080: badge width is 1080/5/5 = 43.2, cast to 43; height is 43*28/57 = 21
            // by integer division.
            int top_width = (int) (this.itemWidth/5.0F/5.0F);
            int top_height = top_width * 28/57;
            viewHolder.newFlagView.getLayoutParams().width = top_width;
            viewHolder.newFlagView.getLayoutParams().height = top_height;

            // Name height is a third of the integer cell side, 216/3.0 = 72 px, and the text size
            // is 42% of that, 30.24 px, given in raw pixels so it follows the cell size.
            viewHolder.nameView.getLayoutParams().height = (int) (this.itemWidth / 5 / 3.0F);
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.itemWidth / 5 / 3.0F) * 0.42F);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ShortcutViewHolder) convertView.getTag();
        }

        // Clearing first keeps a recycled cell from showing the previous shortcut's icon while the
        // new image loads.
        viewHolder.iconView.setImageBitmap(null);
        imageLoader.loadImageWithCallback(context, viewHolder.iconView, null, item.getImageUrl(), null, null, viewHolder.iconView.getLayoutParams().width, viewHolder.iconView.getLayoutParams().height, null);

        if (item.getShow_name() == 1) {
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(item.getTitle());
        }else {
            viewHolder.nameView.setVisibility(View.GONE);
        }

        // The stored color has no leading '#', so one is added before parsing; an empty or null
        // value uses the gray_37 resource.
        if (!TextTimeUtils.isEmptyOrNull(item.getColor())) {
            viewHolder.nameView.setTextColor(Color.parseColor("#" + item.getColor()));
        }else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
        }

        // A missing key reads as 0. The badge shows only when new_flag is 1 and the value stored
        // for this id is 0; for example, id 7 reads key APP_PLATEFORM_INFO_SHORT_CLICK_7.
        int isClick = settingsStore.getIntOrDefault(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s",item.getId()),0);
        if (item.getNew_flag() == 1 && isClick == 0) {
            viewHolder.newFlagView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.newFlagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the four child views found at inflation, so rebinding a recycled cell needs no further
     * lookups.
     */
    private class ShortcutViewHolder{
        RelativeLayout itemLayout;
        ImageView newFlagView;
        ImageView iconView;
        TextView nameView;
    }
}
