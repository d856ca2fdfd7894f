/*
 * Lists CarSpecificListBean entries as rows showing an image, a title, a district/mileage line and
 * a formatted price, and opens a detail screen for the tapped entry. The adapter is its own click
 * listener. Each bind stores the entity on the root layout under R.id.selected_view. onClick reads
 * it back and launches InformationPublicDetailActivity with the entity id and 5. An optional
 * IntPair sets the image height (first) and width (second) on newly inflated rows.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class CarListAdapter extends BaseAdapter implements View.OnClickListener {

    private List items;

    /**
     * May be null, in which case the images keep the sizes from the layout.
     */
    private IntPair listener;

    private LayoutInflater inflater;

    private Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private String[] rentalTypes;

    public CarListAdapter(Context context, List items, IntPair listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        rentalTypes = context.getResources().getStringArray(R.array.bbg_rentaltype);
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
    public View getView(int position, View v, ViewGroup parent) {
        CarHolder holder = null;
        CarSpecificListBean entity = (CarSpecificListBean) items.get(position);
        if (v == null) {
            holder = new CarHolder();
            v = inflater.inflate(R.layout.home_house_item, null);
            holder.image = v.findViewById(R.id.house_item_img);
            holder.title = v.findViewById(R.id.house_item_title);
            holder.area = v.findViewById(R.id.house_item_area);
            holder.price = v.findViewById(R.id.house_item_price);
            holder.root = v.findViewById(R.id.house_root_layout);
            if (listener != null) {
                // The sizes are applied only at inflation. Recycled rows keep them because the
                // same holder is reused.
                holder.image.getLayoutParams().height = listener.getFirst();
                holder.image.getLayoutParams().width = listener.getSecond();
            }
            v.setTag(holder);
        } else {
            holder = (CarHolder) v.getTag();
        }
        imageLoader.loadImageAdaptive(holder.image, entity.image);
        holder.title.setText(entity.title);
        // 组合区域和历程信息显示
        String area = "";
        // Builds the area line from district and mileage. District "A" with mileage M gives "A/"
        // plus the formatted M. Mileage alone gives no slash. Neither gives an empty line.
        if (!TextTimeUtils.isEmptyOrNull(entity.district)) {
            area += entity.district;
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.mileage)) {
            area += (area.isEmpty() ? "" : "/") + PriceFormatter.formatMileage(entity.mileage);
        }
        holder.area.setText(area);
        holder.price.setText(PriceFormatter.formatPrice(entity.price));
        // The tag is reset on every bind, so a recycled row's click opens its current entity.
        holder.root.setTag(R.id.selected_view, entity);
        holder.root.setOnClickListener(this);
        return v;
    }

    private static class CarHolder {
        private ImageView image;
        private TextView title;
        private TextView area;
        private TextView price;
        private LinearLayout root;
    }

    @Override
    public void onClick(View v) {
        // Views without an entity tag are ignored.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        CarSpecificListBean entity = (CarSpecificListBean) v.getTag(R.id.selected_view);
        InformationPublicDetailActivity.launchActivity(context, entity.id, 5);
    }


}
