/*
 * Shows menu entries, each an icon with a name and an optional badge, and sizes every icon from
 * the screen width so that five fit across. Views are reused through a ViewHolder kept in the
 * row's tag. Each bind sets the badge, name and icon from the OMenuItem at that position.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.List;

import app.util2.NavigationBarUtils;

public class MenuItemAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public final int iconSize;

    public MenuItemAdapter(Context context,List items){
        this.context = context;
        this.items = items;

        int padding = NavigationBarUtils.dpToPx(context, 20);
        // Example: a 1080px screen with dpToPx returning 60 gives (1080 - 60) / 5F = 204, minus
        // 60, so each icon is 144px square.
        iconSize = (int) ((NavigationBarUtils.getScreenWidth(context)-padding)/5F)-padding;

    }

    @Override
    public OMenuItem getItem(int position) {
        return (OMenuItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0:items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if(contentView == null){
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.topnav_menu_list_item,null);
            holder.iconView = (ImageView) contentView.findViewById(R.id.menu_icon);
            holder.nameView = (TextView) contentView.findViewById(R.id.menu_name);
            holder.badgeView = (ImageView) contentView.findViewById(R.id.menu_msgnumber);
            holder.iconView.getLayoutParams().width = iconSize;
            holder.iconView.getLayoutParams().height = iconSize;

            contentView.setTag(holder);
        }else{
            holder = (ViewHolder) contentView.getTag();
        }
        OMenuItem node = (OMenuItem) items.get(position);

        // Only the badge's visibility depends on getMsgNumber; the count itself is not shown, and
        // zero or a negative value hides the badge.
        if(node.getMsgNumber() > 0){
            holder.badgeView.setVisibility(View.VISIBLE);
        }else{
            holder.badgeView.setVisibility(View.GONE);
        }

        holder.nameView.setText(node.getName());
        // A resId of zero or less leaves the icon untouched, so a recycled row keeps the previous
        // item's image.
        if(node.getResId()>0){
            // 取消关注取消收藏 图标不允许更改
            if (node.getCollect()==1&&node.getName().equals("取消收藏")) {
                holder.iconView.setImageResource(R.mipmap.eject_collection_collection);
            }else if (node.getCollect()==1&&node.getName().equals("取消关注")) {
                holder.iconView.setImageResource(R.mipmap.eject_ugz);
            }else{
                holder.iconView.setImageResource(node.getResId());
            }
        }
        return contentView;
    }

    public class ViewHolder{
        public ImageView iconView;
        public TextView nameView;
        public ImageView badgeView;
    }
}
