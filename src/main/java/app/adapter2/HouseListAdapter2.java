/*
 * Lists house entries as rows whose price and area text depend on a single rentalType shared by
 * all rows, set through setRentalType and 0 by default. getView inflates a row only when needed,
 * sizes its image from the optional IntPair (first value is the width, second the height), and
 * keeps the holder as the view tag. Each bind writes the row position as a tag on the root layout
 * and registers the adapter itself as its click listener. onClick reads that position back and
 * opens the detail screen for that item's id.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;

import java.util.List;

public class HouseListAdapter2 extends BaseAdapter implements View.OnClickListener {

    private int rentalType = 0;
    private String[] rentalTypeNames;
    private LayoutInflater inflater;
    private List items;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private IntPair imageSizeProvider;

    public HouseListAdapter2(Context context, List result, IntPair imageSizeProvider){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = result;
        this.imageSizeProvider = imageSizeProvider;
        rentalTypeNames = context.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    /**
     * Only rows bound afterwards use the new type; rows already shown keep their text until the
     * list redraws, for example after notifyDataSetChanged.
     */
    public void setRentalType(int rentalType) {
        this.rentalType = rentalType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HouseViewHolder viewHolder;
        final HouseListItemBean item = (HouseListItemBean) items.get(position);
        if (convertView == null) {
            viewHolder = new HouseViewHolder();
            convertView = inflater.inflate(R.layout.home_house_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.house_item_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.house_item_title);
            viewHolder.areaView = (TextView) convertView.findViewById(R.id.house_item_area);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.house_item_price);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.house_root_layout);
            // Applied only at inflation, so recycled rows keep this size; without a provider the
            // layout's own size stays.
            if (imageSizeProvider != null) {
                viewHolder.imageView.getLayoutParams().height = imageSizeProvider.getSecond();
                viewHolder.imageView.getLayoutParams().width = imageSizeProvider.getFirst();
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HouseViewHolder) convertView.getTag();
        }

        imageLoader.loadImageAdaptive(viewHolder.imageView, item.getImage());
        viewHolder.titleView.setText(item.getTitle());
        
        // 根据租赁类型设置价格
        // 类型8和9显示转让费
        if (rentalType == 9 || rentalType == 8) {
            viewHolder.priceView.setText(PriceFormatter.formatTransferFee(item.getTransferfee()));
        } else if (rentalType == 3) {
            // Type 3 formats the rent with formatRentPrice; every other type except 8 and 9 uses
            // formatRent.
            viewHolder.priceView.setText(PriceFormatter.formatRentPrice(item.getRent()));
        } else {
            viewHolder.priceView.setText(PriceFormatter.formatRent(item.getRent()));
        }

        // Types 6, 8 and 9 show location plus area. An empty, null or "-" address falls back to
        // the city-wide label; for example, address "East" with area 80 gives "East/80㎡".
        if (rentalType == 6 || rentalType == 9 || rentalType == 8) {
            String landmarisk = item.getAddress();
            if (TextTimeUtils.isEmptyOrNull(landmarisk) || "-".equals(landmarisk)) {
                landmarisk = "全城";
            }

            // Only type 9 rows with isoutlet 0 and islightning 0 replace the whole text with the
            // no-store label.
            if (rentalType == 9 && item.getIsoutlet()==0) {
                if (item.islightning == 0) {
                    viewHolder.areaView.setText("无门店");
                }else {
                    viewHolder.areaView.setText(landmarisk + "/" + item.getHousing_area() + "㎡");
                }
            } else {
                viewHolder.areaView.setText(landmarisk + "/" + item.getHousing_area() + "㎡");
            }

        } else {
            // All other types show rooms and area; for example, room 3 and area 90 give "3室-90㎡".
            viewHolder.areaView.setText(item.getRoom() + "室-" + item.getHousing_area() + "㎡");
        }

        // Rewritten on every bind because the root layout is recycled. Without this, a click could
        // open the item that last used this view.
        viewHolder.rootLayout.setTag(R.id.selected_view, position);
        viewHolder.rootLayout.setOnClickListener(this);

        return convertView;
    }

    // 视图重用
    private static class HouseViewHolder{
        private LinearLayout rootLayout;
        private ImageView imageView;
        private TextView titleView;
        private TextView areaView;
        private TextView priceView;
    }

    @Override
    public void onClick(View v) {
        // Views that carry no position tag are ignored.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        
        int position = (Integer) v.getTag(R.id.selected_view);
        HouseListItemBean item = (HouseListItemBean) items.get(position);

        // With no rental type set (0 or negative), the detail screen gets type 2; otherwise the
        // current type is passed through.
        if (rentalType <= 0) {
            InformationPublicDetailActivity.launchActivity(context, item.getId(), 2);
        } else {
            InformationPublicDetailActivity.launchActivity(context, item.getId(), rentalType);
        }
    }
}
