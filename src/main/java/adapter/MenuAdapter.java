/*
 * Supplies a five-column grid of menu entries, each with an icon and a title. The constructor
 * derives the square icon size and the title text size from the screen width once. getView
 * inflates or reuses a cell, sizes it, then picks one of three icon sources. The shared onClick
 * hands the tapped item and its position to an optional ItemClickCallback.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class MenuAdapter extends BaseAdapter implements View.OnClickListener {
    public List<UniTakeAwayMainMenuBean> items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public ItemClickCallback listener;
    public int itemSize;
    public int cellWidth;

    public MenuAdapter(Context context, List<UniTakeAwayMainMenuBean> items) {
        this.context = context;
        this.items = items;

        int sW = NavigationBarUtils.getScreenWidth(context);
        // jWidth is a twentieth of the screen width. It is reserved four times as column gaps,
        // along with 20dp of margin. On a 1080px screen at density 3, jWidth is 54, and itemSize
        // is (1080 - 216 - 60) / 5, truncated to 160.
        int jWidth = (int) (sW / 5.0 / 4);
        itemSize = (int) ((sW - jWidth * 4 - NavigationBarUtils.dpToPx(context, 20)) / 5.0);
        // A fifth of the display width, used only to size the title text. At 1080px it is 216,
        // which gives a title size of (int)(216 / 3) * 0.42 = 30.24px.
        cellWidth =  NavigationBarUtils.getDisplayMetrics2(context).widthPixels / 5;
    }

    public void setOnItemClickListener(ItemClickCallback l) {
        listener = l;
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
        MenuViewHolder holder = null;
        if (null == convertView) {
            holder = new MenuViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.uni_merchant_item_merchant_type_different, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.type_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.type_icon_iv);
            holder.defaultText = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
            holder.defaultIconLayout = convertView.findViewById(R.id.type_icon_default_iv_ly);
            holder.defaultIconLayout.getLayoutParams().width = itemSize;
            holder.defaultIconLayout.getLayoutParams().height = itemSize;
            convertView.getLayoutParams().width = itemSize;
            holder.icon.getLayoutParams().width = itemSize;
            holder.icon.getLayoutParams().height = itemSize;
            // The fallback letter is two fifths of itemSize, e.g. 64px for an itemSize of 160.
            holder.defaultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (itemSize * 2 / 5.0));
            float titleSize = (int) (cellWidth / 3.0f) * 0.42f;
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            // The holder uses the plain tag, while the item and position below use id-keyed tags,
            // so the three never overwrite each other.
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        UniTakeAwayMainMenuBean item = items.get(position);

        // 第一行之后的图标缩小显示
        if (position > 4) {
            // Positions 5 and up, past the first row of five, get icons at 60% of itemSize (96px
            // for 160), while the fallback keeps its full width. Both branches set every size
            // because a recycled view may carry the other row's sizes.
            holder.icon.getLayoutParams().width = (int) (itemSize * 0.6f);
            holder.icon.getLayoutParams().height = (int) (itemSize * 0.6f);
            holder.defaultIconLayout.getLayoutParams().height = (int) (itemSize * 0.6f);
            holder.defaultIconLayout.getLayoutParams().width = itemSize;
        } else {
            holder.icon.getLayoutParams().width = itemSize;
            holder.icon.getLayoutParams().height = itemSize;
            holder.defaultIconLayout.getLayoutParams().height = itemSize;
            holder.defaultIconLayout.getLayoutParams().width = itemSize;
        }

        convertView.setTag(R.id.selected_position, position);
        convertView.setTag(R.id.selected_item, item);
        convertView.setOnClickListener(this);
        holder.title.setText(item.getTitle());
        // The color is stored without a leading '#', so one is prepended before parsing.
        if (!TextTimeUtils.isEmptyOrNull(item.getColor())) {
            holder.title.setTextColor(Color.parseColor("#" + item.getColor()));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.gray_37));
        }

        // The icon and the fallback are reset first, so a recycled cell shows only the source
        // chosen below.
        holder.icon.setImageBitmap(null);
        holder.icon.setVisibility(View.GONE);
        holder.defaultIconLayout.setVisibility(View.GONE);
        if (!TextTimeUtils.isEmptyOrNull(item.getPicture())) {
            holder.icon.setVisibility(View.VISIBLE);
            imageLoader.loadImageNoPlaceholderWithContext(context, holder.icon, item.getPicture());
        } else {
            // With no picture URL, an item whose id is 0 and whose type is non-zero uses type as a
            // drawable resource id.
            if (item.getId() == 0 && item.getType() != 0) {
                holder.icon.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(item.getType());
                holder.icon.setImageDrawable(drawable);
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                // The fallback shows the title's first character. An empty title clears the
                // recycled text.
                if (item.getTitle() != null && item.getTitle().length() > 0)
                    holder.defaultText.setText(item.getTitle().substring(0, 1));
                else
                    holder.defaultText.setText("");
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The position was tagged as an Integer and is turned back into an int through its string
        // form.
        if (listener != null)
            listener.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
    }

    public class MenuViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView defaultText;
        public View defaultIconLayout;

        public MenuViewHolder() {
        }
    }
}
