/*
 * Lists the color choices for publishing. Each row shows a color's name in that color over a
 * rounded background built from the same color, and a check icon marks the row whose position
 * equals selectedIndex. setSelectedPosition moves the check and redraws every row. Rows reuse a
 * ColorViewHolder stored in the view's tag.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumPublishColorItem;

import java.util.List;

import app.util.DrawableFactory;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class PublishColorAdapter extends BaseAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List colors;
    public Context context;
    /**
     * Any value that matches no position, such as a negative one, leaves every check icon hidden.
     */
    public int selectedIndex;

    public PublishColorAdapter(Context context, List colors, int selectedIndex) {
        this.context = context;
        this.colors = colors;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public ForumPublishColorItem getItem(int position) {
        // No null check here; getCount returns 0 for a null list, so getView never reaches this
        // call in that case.
        return (ForumPublishColorItem) colors.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    /**
     * The item color is passed to DrawableFactory along with 1dp and 5dp sizes and two transparent
     * colors. The same color is then used for the text, with 10dp vertical padding.
     */
    public final void setColor(TextView nameTV, int color) {
        // Converts with the application context while the other sizes use the adapter context.
        // Both give pixels from the display density.
        int stroke = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int space = NavigationBarUtils.dpToPx(context, 1);
        Drawable back = DrawableFactory.createRoundDrawable(0,
                space,
                color,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                stroke,
                stroke,
                stroke,
                stroke);
        nameTV.setBackground(back); //设置背景
        nameTV.setPadding(0, NavigationBarUtils.dpToPx(context, 10), 0, NavigationBarUtils.dpToPx(context, 10)); //设置间隙
        nameTV.setTextColor(color); //设置文字颜色
    }

    @Override
    public int getCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        ForumPublishColorItem item = getItem(position);
        // The holder is made only when a new row is inflated and is kept in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            holder = new ColorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_publish_color_glist_item, null);
            holder.nameText = convertView.findViewById(R.id.forum_publish_color_item_name_tv);
            holder.checkIcon = convertView.findViewById(R.id.forum_publish_color_check_iv);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.getColorName());
        setColor(holder.nameText, item.getColor());
        // Both branches set visibility, so a recycled row drops a check it showed for an earlier
        // position.
        if (selectedIndex == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ColorViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }
}
