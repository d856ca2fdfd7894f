/*
 * Binds house listing rows inside an AbsListView through the shared BaseListAdapter, and opens a
 * detail screen when a row is tapped. The type field, set through setType, steers both the text
 * shown in each row and the type passed to the detail screen, so set it before rows are bound.
 * Each row's root layout carries its HouseListItemBean under the selected_view tag, and the
 * adapter itself is that layout's click listener.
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
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;

import java.util.Collection;

import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 房屋列表适配器。
 * 
 */
public class HouseListAdapter extends BaseListAdapter implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public int type = 0;

    public String[] rentTypes;

    public HouseListAdapter(AbsListView view, Collection dataList) {
        super(view, dataList, R.layout.csl_index_house_info_list_item);

        rentTypes = mCxt.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    public void bindHouseItem(CommonViewHolder holder, HouseListItemBean aDto, boolean imageIdle) {
        final ImageView houseImg = (ImageView) holder.findView(R.id.house_item_img);
        final TextView titleView = (TextView) holder.findView(R.id.house_item_title);
        final TextView addrView = (TextView) holder.findView(R.id.house_item_address);
        final TextView priceText = (TextView) holder.findView(R.id.house_item_price);

        final LinearLayout mRootView = (LinearLayout) holder.findView(R.id.parent_layout);

        titleView.setText(aDto.getTitle());
        String addr = aDto.getAddress();
        // 地址为空
        if (TextTimeUtils.isEmptyOrNull(addr) || "-".equals(addr)) {
            addr = "全城";
        }
        addrView.setText(addr);

        // Types 6, 8 and 9 show address and area only, and type 9 shows "无门店" instead when both
        // getIsoutlet() and islightning are 0. Every other type also adds the room count, e.g.
        // "全城/3室/90㎡".
        if (type == 6 || type == 9 || type == 8) {
			 if(type==9&&aDto.getIsoutlet()==0&&aDto.islightning==0){
				    addrView.setText("无门店");
			 }else{
				 addrView.setText(addr + "/" + aDto.getHousing_area() + "㎡");
			 }
			
         }else{
        	 addrView.setText(addr + "/" + aDto.getRoom() + "室" + "/" + aDto.getHousing_area() + "㎡");
         } 

        // 按宽高比4:3，动态指定图片的大小
        int width = (NavigationBarUtils.getScreenWidth(mCxt) - NavigationBarUtils.dpToPx(mCxt, 60.0f)) / 3;
        // Example: on a 1080 px screen where 60 dp comes to 180 px, width is 900 / 3 = 300 and
        // height is 300 * 3 / 4.0 = 225.
        int imgHeight = (int) (width * 3 / 4.0f);
        houseImg.getLayoutParams().height = imgHeight;
        houseImg.getLayoutParams().width = width;

        // Types 8 and 9 show the transfer fee, type 3 shows the rent through formatRentPrice, and
        // all other types show the rent through formatPrice.
        if (type == 9||type == 8) {
			priceText.setText(PriceFormatter.formatTransferFee(aDto.getTransferfee()));
		}else if (type == 3) {
            priceText.setText(PriceFormatter.formatRentPrice(aDto.getRent()));
        }else{
        	priceText.setText(PriceFormatter.formatPrice(aDto.getRent()));
        }

        imageLoader.loadImageAdaptive(houseImg, aDto.getImage());

        mRootView.setTag(R.id.selected_view, aDto);
        mRootView.setOnClickListener(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean imageIdle) {
        bindHouseItem(holder, (HouseListItemBean) item, imageIdle);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }

        HouseListItemBean aDto = (HouseListItemBean) v.getTag(R.id.selected_view);

        // A zero or negative type opens the detail screen as type 2, and a positive type is passed
        // through unchanged.
        if (type <= 0) {
        	InformationPublicDetailActivity.launchActivity(mCxt, aDto.getId(), 2);
        } else {
        	InformationPublicDetailActivity.launchActivity(mCxt, aDto.getId(), type);
        }
    }
}
