/*
 * Supplies cells for an AdapterView grid of TakeAwayMainMenuBean entries, each showing a title and
 * an icon. The constructor derives icon and title sizes from the screen width once. getView
 * inflates and sizes a cell only when no recycled view is given. On every call it resizes the icon
 * by position, stores the position and entry as view tags, and picks a loaded picture, a drawable
 * resource or a first-character placeholder. Every cell's click goes to the adapter's own onClick,
 * which reads those tags back and passes them to the ItemClickCallback.
 */
package app.takeaway.adapter;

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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class MerchantTypeAdapter extends BaseAdapter implements
        View.OnClickListener {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public Context context;
    public ItemClickCallback clickListener;
    public int itemSize;
    public int itemWidth;

    public MerchantTypeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        int width = NavigationBarUtils.getScreenWidth(context);
        int singleItemWidth = (int) (width / 5d);
        int padding = (int) (singleItemWidth / 4d);

        // On a 1080 px screen, singleItemWidth is 216 and padding is 54. If 20dp is 60 px,
        // itemSize = (1080 - 54 * 4 - 60) / 5 = 804 / 5, truncated to 160 px.
        itemSize = (int) ((width - padding * 4 - NavigationBarUtils.dpToPx(context, 20f)) / 5d);
        // itemWidth, a fifth of the display width (216 px for 1080), is used only for the title
        // text size.
        itemWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels / 5;

    }

    public void setOnItemClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; entries are read from items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchantTypeViewHolder viewHolder = null;
        // Sizes and text sizes are set only when a view is first created; recycled views keep
        // them.
        if (null == convertView) {
            viewHolder = new MerchantTypeViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_item_merchant_type_different,
                            parent, false);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.type_name);
            viewHolder.iconImage = (ImageView) convertView
                    .findViewById(R.id.type_icon_iv);
            viewHolder.defaultIconText = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
            viewHolder.defaultIconLayout = convertView
                    .findViewById(R.id.type_icon_default_iv_ly);


            //功能图标尺寸

            viewHolder.defaultIconLayout.getLayoutParams().width = itemSize;
            viewHolder.defaultIconLayout.getLayoutParams().height = itemSize;
            convertView.getLayoutParams().width = itemSize;

            //图标尺寸
            viewHolder.iconImage.getLayoutParams().width = itemSize;
            viewHolder.iconImage.getLayoutParams().height = itemSize;

            // The placeholder character is two fifths of itemSize in pixels: 64 px when itemSize
            // is 160.
            int textoneIconSize = (int) (itemSize * 2d / 5d);
            viewHolder.defaultIconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textoneIconSize);
            //标题字体尺寸
            int itemTitleSize = (int) (itemWidth / 3f);
            // The title size is 0.42 of a third of itemWidth: 216 / 3 = 72, times 0.42, gives
            // about 30.2 px.
            float titleSize = itemTitleSize * 0.42f;

            viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MerchantTypeViewHolder) convertView.getTag();
        }

        TakeAwayMainMenuBean entity = (TakeAwayMainMenuBean) items.get(position);

        // Entries after the first five get an icon at 60% of itemSize (96 px for 160), with the
        // placeholder box full width but 60% high. The first five use itemSize both ways. Both
        // branches set every size because a recycled view may have been sized for the other group.
        if (position > 4) {
            viewHolder.iconImage.getLayoutParams().width = (int) (itemSize * 0.6f);
            viewHolder.iconImage.getLayoutParams().height = (int) (itemSize * 0.6f);

            viewHolder.defaultIconLayout.getLayoutParams().height = (int) (itemSize * 0.6f);
            viewHolder.defaultIconLayout.getLayoutParams().width = itemSize;
        }else {
            viewHolder.iconImage.getLayoutParams().width = itemSize;
            viewHolder.iconImage.getLayoutParams().height = itemSize;

            viewHolder.defaultIconLayout.getLayoutParams().height = itemSize;
            viewHolder.defaultIconLayout.getLayoutParams().width = itemSize;
        }
        // These two tags are what onClick reads back to report the entry and its position.
        convertView.setTag(R.id.selected_position, position);
        convertView.setTag(R.id.selected_item, entity);
        convertView.setOnClickListener(this);
        viewHolder.titleText.setText(entity.getTitle());

        // Colors are stored without the '#', so "FF0000" becomes "#FF0000". Null or empty uses
        // gray_37.
        if (!TextTimeUtils.isEmptyOrNull(entity.getColor()))
            viewHolder.titleText.setTextColor(Color.parseColor("#" + entity.getColor()));
        else
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.gray_37));
        // Both icon views are reset first, so a recycled cell shows only the branch chosen below.
        viewHolder.iconImage.setImageBitmap(null);
        viewHolder.iconImage.setVisibility(View.GONE);
        viewHolder.defaultIconLayout.setVisibility(View.GONE);
        if (!TextTimeUtils.isEmptyOrNull(entity.getPicture())) {
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            // Picture URLs containing "gif" or "GIF" go through loadImageSafe; others load with no
            // placeholder.
            if (entity.getPicture().contains("gif") || entity.getPicture().contains("GIF")) {
                imageLoader.loadImageSafe(context, viewHolder.iconImage, entity.getPicture());
            } else {
                imageLoader.loadImageNoPlaceholderWithContext(context, viewHolder.iconImage, entity.getPicture());
            }

        } else {
            // With no picture, an entry whose id is 0 and whose type is non-zero uses type as a
            // drawable resource id.
            if (entity.getId() == 0 && entity.getType() != 0) {
                viewHolder.iconImage.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(entity.getType());
                viewHolder.iconImage.setImageDrawable(drawable);
            } else {
                viewHolder.defaultIconLayout.setVisibility(View.VISIBLE);
                // The fallback icon shows the title's first character. An empty or null title
                // clears it.
                if (entity.getTitle() != null && entity.getTitle().length() > 0)
                    viewHolder.defaultIconText
                            .setText(entity.getTitle().substring(0, 1));
                else
                    viewHolder.defaultIconText.setText("");
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The position tag is turned back into an int through toString and parseInt. getView
            // sets it on every cell, so a clicked cell has it.
            clickListener.onCallBack(v, v.getTag(R.id.selected_item),
                    Integer.parseInt(v.getTag(R.id.selected_position)
                            .toString()));
        }
    }

    public class MerchantTypeViewHolder {
        public ImageView iconImage;
        public TextView titleText;
        public TextView defaultIconText;
        public View defaultIconLayout;
    }
}
