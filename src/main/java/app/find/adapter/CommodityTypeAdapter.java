/*
 * Backs a list of category rows built from AppUsedSortEntity items and highlights the row whose id
 * equals selectedId. getView inflates a row only when there is no recycled view, keeps its child
 * views in a CommodityTypeHolder stored as the view tag, and then sets title, background and
 * picture on every call. setSelectedId moves the highlight and triggers a redraw.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import java.util.List;

import app.image2.ImageLoader;

public class CommodityTypeAdapter extends BaseAdapter {


    public Context context;
    public List items;
    public LayoutInflater inflater;
    /**
     * The constructor always overwrites this default. The value must not be null, because getView
     * calls equals on it for every row.
     */
    public String selectedId = "-1";
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public CommodityTypeAdapter(Context ctx, List items, String selectedId) {
        this.context = ctx;
        this.items = items;
        this.selectedId = selectedId;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows. That clears the
     * old highlight and paints the new one without rebuilding the list.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity, so callers that need the row's data must read
        // items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityTypeHolder holder;
        // Rows are inflated only when the list has no view to recycle. A recycled row reuses the
        // views already kept in its holder tag.
        if (convertView == null) {
            holder = new CommodityTypeHolder();
            convertView = inflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.type_item_parent);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.type_head_1);
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name_1);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.type_arrow_1);
            convertView.setTag(holder);
        } else {
            holder = (CommodityTypeHolder) convertView.getTag();
        }

        AppUsedSortEntity temp = (AppUsedSortEntity) items.get(position);
        holder.nameView.setText(temp.getTitle());
        // Both branches set a colour because a recycled row still carries the background of the
        // row it showed before. Example: selectedId "5" gives gray_f0 to the entity with id "5"
        // and white to all others.
        if (selectedId.equals(temp.getId())) {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f0));
        } else {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        imageLoader.loadImageAdaptive(holder.headIcon, temp.getPic());

        return convertView;
    }

    /**
     * Caches the looked-up child views of one row so that rebinding skips repeated findViewById
     * calls.
     */
    public static class CommodityTypeHolder {
        public RelativeLayout parentLayout;
        public ImageView headIcon;
        public ImageView arrowIcon;
        public TextView nameView;
    }
}
