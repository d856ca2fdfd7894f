package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Adapter for displaying application service items.
 */
public class AppServiceAdapter extends BaseAdapter implements View.OnClickListener {
    // Context for the adapter
    public Context context;

    // Layout inflater
    public LayoutInflater inflater;

    // List of service entities
    public List entities;

    // Layout size
    public IntPair layoutSize;

    // Image loader instance
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Constructor for AppServiceAdapter.
     *
     * @param context    The context.
     * @param entities   The list of service entities.
     * @param layoutSize The layout size.
     */
    public AppServiceAdapter(Context context, List entities, IntPair layoutSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.layoutSize = layoutSize;
    }

    /**
     * Get the number of items in the adapter.
     *
     * @return The number of items.
     */
    @Override
    public int getCount() {
        // getView is not reached with a null list because the count is then 0.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Get the item at the specified position.
     *
     * @param position The position of the item.
     * @return The item at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    /**
     * Get the item ID at the specified position.
     *
     * @param position The position of the item.
     * @return The item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get the view for the item at the specified position.
     *
     * @param position    The position of the item.
     * @param convertView The view to be reused.
     * @param parent      The parent view group.
     * @return The view for the item at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppServiceEntity entity = (AppServiceEntity) entities.get(position);
        AppServiceViewHolder holder;
        if (convertView == null) {
            holder = new AppServiceViewHolder();
            convertView = inflater.inflate(R.layout.home_osservice4_item, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.os_item_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.os_item_title);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.os_item_desc);
            holder.layoutView = (RelativeLayout) convertView
                    .findViewById(R.id.osservice_item_layout);
            // Sizes are applied only when the view is first inflated; recycled views keep them.
            // With a null layoutSize the layout file's sizes are used.
            if (this.layoutSize != null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(layoutSize.getFirst(), layoutSize.getSecond()));
                // The image is a square a third of the cell width minus 20 dp. For example, a 360
                // px cell at density 2 gives 120 - 40 = 80 px.
                holder.imageView.getLayoutParams().width = layoutSize.getFirst() / 3 - NavigationBarUtils.dpToPx(context, 20.0F);
                holder.imageView.getLayoutParams().height = layoutSize.getFirst() / 3 - NavigationBarUtils.dpToPx(context, 20.0F);
            }
            convertView.setTag(holder);
        } else {
            holder = (AppServiceViewHolder) convertView.getTag();
        }
        // Cleared before loading so a recycled view does not show the previous row's image while
        // the new one loads.
        holder.imageView.setImageBitmap(null);
        if (!TextTimeUtils.isEmptyOrNull(entity.getImageUrl())) {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImageWithCallback(context, holder.imageView, null, entity.getImageUrl(), null, null, holder.imageView.getLayoutParams().width, holder.imageView.getLayoutParams().height, null);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.titleView.setText(entity.getTitle());
        holder.descView.setText(entity.getDescription());
        // The color is stored without the leading '#'. Color.parseColor needs it, so "ff0000"
        // becomes "#ff0000". A malformed value makes parseColor throw IllegalArgumentException.
        if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
            holder.titleView.setTextColor(Color.parseColor("#" + entity.getColor()));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_4a));
        }
        // The position is stored on the clickable layout so the one shared listener can look up
        // the entity.
        holder.layoutView.setTag(position);
        holder.layoutView.setOnClickListener(this);
        return convertView;
    }

    // ViewHolder for app service items
    public static class AppServiceViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView descView;
        public RelativeLayout layoutView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }

        int position = (int) v.getTag();

        AppServiceEntity entity = (AppServiceEntity) entities
                .get(position);

        if (entity != null) {
            // With a URL, a mapping of type "1000" with a non-empty id still takes precedence over
            // the link. Without a URL, the mapping is passed on whatever its type, even if null.
            if (!TextTimeUtils.isEmptyOrNull(entity.getUrl())) {
                // 类型为1000的映射优先于链接
                if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId()) && "1000".equals(entity.getMapping().getType())) {
                    app.router.LinkRouter.launchServiceMapping(context, entity.getTitle(), entity.getMapping());
                } else {
                    app.router.LinkRouter.openWebPage(context, entity.getUrl(), entity.getTitle());
                }
            } else {
                app.router.LinkRouter.launchServiceMapping(context, entity.getTitle(), entity.getMapping());
            }
        }
    }
}
