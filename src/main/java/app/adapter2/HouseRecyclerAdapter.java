/*
 * Supplies house listing rows to a RecyclerView, with an optional delete button per row and a tap
 * that opens HouseDetailActivity. Each bind stores the HouseListItemBean on the delete button's
 * tag for itemClickListener, and the row position on the parent layout's tag, which
 * detailClickListener reads back to find the house. Each holder attaches the row click and
 * long-click listeners when it is created, so longClickListener must be assigned before the
 * RecyclerView creates its holders. editMode is read on each bind, so a change shows only on rows
 * bound afterwards.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.house.HouseDetailActivity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;

import java.util.List;

import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 房屋列表
 * 
 */
public class HouseRecyclerAdapter extends RecyclerView.Adapter {

    public List houses;

    public Context context;

    /**
     * When true, bindHouse shows each row's delete button, and when false it hides it.
     */
    public boolean editMode;

    public String[] rentTypes;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public View.OnClickListener itemClickListener; // 删除按钮

    public View.OnLongClickListener longClickListener;// 长按

    public HouseRecyclerAdapter(Context context, List houses) {
        this.context = context;
        this.houses = houses;

        // Loaded once here, and bindHouse maps a 1-based rent type index onto this array.
        rentTypes = context.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    @Override
    public int getItemCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        View mView = mLayoutInflater.inflate(R.layout.csl_house_info_list_item, viewGroup, false);

        HouseViewHolder viewHolder = new HouseViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HouseViewHolder mHouseViewHolder = (HouseViewHolder) viewHolder;

        bindHouse(mHouseViewHolder, position);
    }

    public void bindHouse(HouseViewHolder holder, int position) {
        final HouseListItemBean aDto = (HouseListItemBean) houses.get(position);

        if (editMode) {
            holder.deleteText.setVisibility(View.VISIBLE);
        }
        else {
            holder.deleteText.setVisibility(View.GONE);
        }

        holder.titleText.setText(aDto.getTitle());

        // 楼盘地址
        holder.addressText.setText(aDto.getAddress());

          if (AppConfig.buildCode == 61||AppConfig.buildCode == 337||AppConfig.buildCode == 338||AppConfig.buildCode == 343) {
        	  // 这些版本中房间字段保存的是出租类型序号（从1开始）
        	  String rintType= aDto.getRoom();
        	  if(!TextTimeUtils.isEmptyOrNull(rintType)){
        		  // In these builds the room field must hold an integer string, because parseInt
        		  // throws on anything else. Example: "2" selects rentTypes[1], while "0" or an
        		  // index past the end of the array sets the text to null. An empty or null room
        		  // is passed to setText unchanged.
        		  int tempRentType = Integer.parseInt(rintType);
        		  if (rentTypes != null && tempRentType > 0 && rentTypes.length > (tempRentType - 1)) {
                      rintType = rentTypes[tempRentType - 1];
                  } else {
                	  rintType=null;
                  }  
        	  }
              holder.typeText.setText(rintType);
          }else{
        	  // Other builds show the room count and area, e.g. "3室-90平米".
        	  holder.typeText.setText(aDto.getRoom() + "室" + "-" + aDto.getHousing_area() + "平米");
          }

        holder.priceText.setText(PriceFormatter.formatRentDisplay(aDto.getRent()));

        imageLoader.loadImageAdaptive(holder.imageView, aDto.getImage());

        // item删除
        holder.deleteText.setTag(aDto);
        // The listener receives the row's bean through the tag set above, not its position.
        holder.deleteText.setOnClickListener(itemClickListener);
        // for gotoHouseInfo
        holder.parentLayout.setTag(position);
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleText;
        public TextView addressText;
        public TextView typeText;
        public TextView priceText;
        public TextView deleteText;

        public LinearLayout parentLayout;

        public HouseViewHolder(View aView) {
            super(aView);

            imageView = (ImageView) aView.findViewById(R.id.house_item_img);
            titleText = (TextView) aView.findViewById(R.id.house_item_title);
            addressText = (TextView) aView.findViewById(R.id.house_item_address);
            typeText = (TextView) aView.findViewById(R.id.house_item_type);
            priceText = (TextView) aView.findViewById(R.id.house_item_price);
            deleteText = (TextView) aView.findViewById(R.id.delete_tv);

            parentLayout = (LinearLayout) aView.findViewById(R.id.parent_layout);

            // detailClickListener is a field initialised when the adapter is built, so it is
            // already set when any holder is constructed.
            parentLayout.setOnClickListener(detailClickListener);

            // Checked only once, here, so a long-click listener assigned later never reaches
            // holders that already exist.
            if (longClickListener != null) {
                parentLayout.setOnLongClickListener(longClickListener);
            }
        }
    }

    public View.OnClickListener detailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the position stored by this row's latest bind, and it indexes houses
            // directly.
            int position = (Integer) v.getTag();

            HouseListItemBean houseEntity = (HouseListItemBean) houses.get(position);

            Intent mIntent = new Intent(context, HouseDetailActivity.class);
            // The detail screen receives only the house id, under the "intent.detailId" key.
            mIntent.putExtra("intent.detailId", houseEntity.getId());

            context.startActivity(mIntent);
        }
    };
}
