/*
 * Shows house listings in a list: each row gets the title, a location line, the formatted price
 * and a thumbnail sized from the screen width, and opens a detail screen when tapped.
 * BaseListAdapter calls convert for each row, which casts the data object and hands it to
 * bindItem. bindItem stores the row's CarSpecificListBean as a tag on the row container, and
 * onClick reads that tag back to pick which listing to open.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;

import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.Collection;

public class HouseInfoAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * Shared image loader singleton used to fetch each row's thumbnail.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read once from the string array resource in the constructor.
     */
    public String[] rentalTypes;

    public HouseInfoAdapter(AbsListView view, Collection mDatas) {
        // Passes the row layout to the base adapter, which inflates it for each row.
        super(view, mDatas, R.layout.csl_index_house_info_list_item);
        rentalTypes = mCxt.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    public void bindItem(CommonViewHolder viewHolder, CarSpecificListBean item, boolean isSelected) {
        ImageView pictureIv = (ImageView) viewHolder.findView(R.id.house_item_img);
        TextView titleTv = (TextView) viewHolder.findView(R.id.house_item_title);
        TextView areTv = (TextView) viewHolder.findView(R.id.house_item_address);
        TextView priceTv = (TextView) viewHolder.findView(R.id.house_item_price);
        LinearLayout parentLayout = (LinearLayout) viewHolder.findView(R.id.parent_layout);

        titleTv.setText(item.title);

        // Builds the address as district followed by "/" and then the formatted mileage. Each part
        // is skipped when empty, and the "/" only joins two present parts.
        String address = "";
        if (!TextTimeUtils.isEmptyOrNull(item.district)) {
            address += item.district;
        }
        if (!TextTimeUtils.isEmptyOrNull(item.mileage)) {
            address += (address.isEmpty() ? "" : "/") + PriceFormatter.formatDistance(item.mileage);
        }

        // Three thumbnails plus 60dp of spacing fill the screen width, and the height keeps a 4:3
        // ratio; e.g. 1080px wide at density 3 gives (1080 - 180) / 3 = 300 wide and 225 high.
        int width = (NavigationBarUtils.getScreenWidth(mCxt) - NavigationBarUtils.dpToPx(mCxt, 60)) / 3;
        int height = (int) (3 * width / 4f);
        pictureIv.getLayoutParams().height = height;
        pictureIv.getLayoutParams().width = width;
        areTv.setText(address);

        String kilometer = "";
        // Despite its name this holds the formatted price text.
        kilometer = PriceFormatter.formatPrice(item.price);

        priceTv.setText(kilometer);
        imageLoader.loadImageAdaptive(pictureIv, item.image);
        // The listing is stored under a keyed tag so onClick can recover it from the tapped view.
        parentLayout.setTag(R.id.selected_view, item);
        parentLayout.setOnClickListener(this);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object object, boolean b) {
        CarSpecificListBean item = (CarSpecificListBean) object;
        bindItem(viewHolder, item, b);
    }

    @Override
    public void onClick(View v) {
        // Views with no listing tag are ignored rather than cast.
        if (null == v.getTag(R.id.selected_view)) {
            return;
        }
        CarSpecificListBean item = (CarSpecificListBean) v.getTag(R.id.selected_view);
        // Opens the detail screen with the listing id and the fixed value 5.
        InformationPublicDetailActivity.launchActivity(mCxt, item.id, 5);
    }
}
