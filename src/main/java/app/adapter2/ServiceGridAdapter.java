/*
 * Builds grid cells for app service entries, each with an optional image and a coloured title.
 * When an IntPair is given, the cell size, image size and title text size are derived from it once
 * at inflation. On each bind the image is cleared and reloaded from its URL, and the title colour
 * comes from the item or a default gray. If a click listener was set, the container is also tagged
 * with the position and given that listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import java.util.List;

public class ServiceGridAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener itemClickListener;
    /**
     * First is the cell width and second is its height, in pixels; null leaves the inflated layout
     * sizes in place.
     */
    public IntPair sizeProvider;

    public ServiceGridAdapter(Context context, List items, IntPair sizeProvider) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.sizeProvider = sizeProvider;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ServiceViewHolder viewHolder = null;
        AppServiceEntity item = (AppServiceEntity) items.get(position);
        if (convertView == null) {
            viewHolder = new ServiceViewHolder();
            convertView = inflater.inflate(R.layout.home_osservice1_item, null);
            viewHolder.image = convertView.findViewById(R.id.os_item_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.os_item_title);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.osservice_item_layout);
            if (sizeProvider != null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond()));
                // The image takes half of the cell in each direction; for example, a 240 by 200
                // cell gives a 120 by 100 image.
                viewHolder.image.getLayoutParams().height = sizeProvider.getSecond() / 2;
                viewHolder.image.getLayoutParams().width = sizeProvider.getFirst() / 2;

                // Title size in pixels is the integer third of the cell width times 0.42; for
                // example, a width of 240 gives 80 and then 33.6px.
                int textSize = (int) (sizeProvider.getFirst() / 3f);
                float scale = 0.42f;
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceViewHolder) convertView.getTag();
        }
        // Clearing the bitmap first keeps a reused cell from showing the previous item's image
        // while the new one loads, or when the new item has no image.
        viewHolder.image.setImageBitmap(null);
        if (!TextTimeUtils.isEmptyOrNull(item.getImageUrl())) {
            viewHolder.image.setVisibility(View.VISIBLE);
            // The requested size is the image view's own layout size, so it matches the sizing
            // done at inflation.
            imageLoader.loadImageWithCallback(context, viewHolder.image, null,
                    item.getImageUrl(), null,
                    null,
                    viewHolder.image.getLayoutParams().width, viewHolder.image.getLayoutParams().height
                    , null);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        viewHolder.title.setText(item.getTitle());
        if (!TextTimeUtils.isEmptyOrNull(item.getColor())) {
            // The colour string is stored without a leading #. Color.parseColor throws
            // IllegalArgumentException unless the prefixed string is a valid colour, such as six
            // or eight hex digits.
            viewHolder.title.setTextColor(Color.parseColor("#" + item.getColor()));
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_4a));
        }
        // The listener is read on each bind, so a listener set later only reaches cells when they
        // are bound again.
        if (itemClickListener != null) {
            viewHolder.container.setTag(R.id.selected_view, position);
            viewHolder.container.setOnClickListener(itemClickListener);
        }
        return convertView;
    }

    public static class ServiceViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout container;
    }
}
