/*
 * Renders hotel room types: picture, name, area with a bed summary, tag chips, price,
 * availability, and a view-all link. onBindViewHolder fills each row and calls formatBedInfo to
 * turn JSON bed data into text. roomTypeCount, set by the host through setRoomTypeCount, decides
 * whether the view-all link shows on each row. Tapping that link reports through moreClickListener
 * and resets the count to 0, which hides the link only on rows bound afterwards. Row taps go to
 * itemClickListener.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHotelRoomBinding;
import app.image2.ImageLoader;
import app.util.MoneyUtil;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelRoomBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 酒店房型列表的适配器
 */
public class HotelRoomAdapter extends RecyclerView.Adapter {

    public List items;
    /**
     * Total number of room types; a value above 1 shows the view-all link with this number in its
     * text.
     */
    public int roomTypeCount;
    public ImageLoader imageLoader = null;
    public Context context;

    public interface OnRoomItemClickListener {
        void onRoomItemClick(HotelRoomBean itemBean, int position);
    }

    public OnRoomItemClickListener itemClickListener;

    public void setItemClickListener(OnRoomItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRoomMoreClickListener{
        void onMoreClick(HotelRoomBean itemBean, int position);
    }

    public OnRoomMoreClickListener moreClickListener;
    public void setMoreClickListener(OnRoomMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public HotelRoomAdapter(List list) {
        this.items = list;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRoomTypeCount(int roomTypeCount) {
        this.roomTypeCount = roomTypeCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder viewHolder = (RoomViewHolder) holder;
        final HotelRoomBean roomBean = (HotelRoomBean) items.get(position);

        // Picture loading goes through the shared ImageLoader taken in the constructor.
        imageLoader.loadImageAdaptive(viewHolder.getBinding().imgIv, roomBean.getPicture());
        viewHolder.getBinding().nameTv.setText(roomBean.getName());

        //房型信息
        if(!TextTimeUtils.isEmptyOrNull(roomBean.getBed_data())){
            viewHolder.getBinding().roomTypeTv.setText(roomBean.getArea_to()+"平米 "+formatBedInfo(roomBean.getBed_data()));
        }else {
            viewHolder.getBinding().roomTypeTv.setText(roomBean.getArea_to()+"平米");
        }

        //标签
        viewHolder.getBinding().labelFl.removeAllViews();
        if(!TextTimeUtils.isEmptyOrNull(roomBean.getSpecial())){
            viewHolder.getBinding().labelFl.setVisibility(View.VISIBLE);
            // special is comma-separated, and each piece gets one chip, so "a,b" gives two chips;
            // pieces are not trimmed.
            String[] specials = roomBean.getSpecial().split(",");
            for(int i=0;i<specials.length;i++){
                // Inflated without a parent, so the layout params come from the WRAP_CONTENT
                // params given to addView. Uses the context stored in onCreateViewHolder.
                View labelView = LayoutInflater.from(context).inflate(R.layout.hotel_label3_item_ll, null);
                TextView tv_label = labelView.findViewById(R.id.tv_label);
                tv_label.setText(specials[i]);
                viewHolder.getBinding().labelFl.addView(labelView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }else {
            viewHolder.getBinding().labelFl.setVisibility(View.GONE);
        }

        //有折扣价时显示划线原价
        if(roomBean.getDiscount_price()>0){
            viewHolder.getBinding().oriPriceTv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().oriPriceTv.setText(String.valueOf(roomBean.getPrice()));
            // The strike flag is ORed in, so the other paint flags on the view are kept.
            viewHolder.getBinding().oriPriceTv.setPaintFlags(viewHolder.getBinding().oriPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.getBinding().priceTv.setText(MoneyUtil.stripTrailingZeros(String.valueOf(roomBean.getDiscount_price())));
        }else {
            viewHolder.getBinding().oriPriceTv.setVisibility(View.GONE);
            viewHolder.getBinding().priceTv.setText(MoneyUtil.stripTrailingZeros(String.valueOf(roomBean.getPrice())));
        }

        //是否显示查看全部按钮
        if(roomTypeCount>1){
            viewHolder.getBinding().lookAllTv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().lookAllTv.setText("查看全部"+roomTypeCount+"个房型");
        }else {
            viewHolder.getBinding().lookAllTv.setVisibility(View.GONE);
        }
        // room_flag 0 is checked first, so it wins over onhand; only when both are non-zero does
        // the price block show.
        if(roomBean.getRoom_flag()==0){
            //无报价
            viewHolder.getBinding().emptyRoomTv.setText("暂无报价");
            viewHolder.getBinding().emptyRoomTv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().priceInfoLl.setVisibility(View.GONE);
        }else if(roomBean.getOnhand()==0){
            //无房
            viewHolder.getBinding().emptyRoomTv.setText("暂无空房");
            viewHolder.getBinding().emptyRoomTv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().priceInfoLl.setVisibility(View.GONE);
        }else {
            //有房
            viewHolder.getBinding().emptyRoomTv.setVisibility(View.GONE);
            viewHolder.getBinding().priceInfoLl.setVisibility(View.VISIBLE);
        }

        viewHolder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转房型详情
                if (itemClickListener != null) {
                    itemClickListener.onRoomItemClick(roomBean, position);
                }
            }
        });

        // The count is reset only when a listener is set. No notify call follows, so links already
        // on screen stay until their rows are bound again.
        viewHolder.getBinding().lookAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看全部房型
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(roomBean, position);
                    roomTypeCount = 0;
                }
            }
        });
    }

    //床型数据为JSON数组，每项为[床型, 床宽, 数量]
    public final String formatBedInfo(String bed_data){
        // bed_data is a JSON array of arrays. Each inner array with at least three items adds
        // count, a measure word, a type label and a width label, e.g. [[0,2,1]] gives "1张大床1.8米".
        // Codes with no mapping add no label.
        StringBuilder builder = new StringBuilder();

        try {
            // Malformed JSON surfaces as a RuntimeException wrapping the JSONException.
            JSONArray jsonArray = new JSONArray(bed_data);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must itself be a JSONArray, and its first three items must be
                // Integers, or the casts throw ClassCastException.
                JSONArray object = (JSONArray) jsonArray.get(i);
                // An inner array shorter than three items adds no text but still gets a separator
                // below.
                if(object.length()<3){

                }else {
                    Integer bed_type = (Integer)object.get(0);
                    Integer bed_width = (Integer)object.get(1);
                    Integer bed_num = (Integer)object.get(2);
                    builder.append(bed_num);
                    builder.append("张");

                    if(bed_type==0){
                        builder.append("大床");
                    }else if(bed_type==1){
                        builder.append("单人床");
                    }else if(bed_type==2){
                        builder.append("婴儿床");
                    }else if(bed_type==3){
                        builder.append("上下床");
                    }

                    // Width codes fall in groups starting at 0, 100, 200 and 300; some different
                    // codes map to the same label, e.g. 101 and 300.
                    if(bed_width==0){
                        builder.append("2米");
                    }else if(bed_width==1){
                        builder.append("2.2米");
                    }else if(bed_width==2){
                        builder.append("1.8米");
                    }else if(bed_width==100){
                        builder.append("1.5米");
                    }else if(bed_width==101){
                        builder.append("1.2米");
                    }else if(bed_width==102){
                        builder.append("1米");
                    }else if(bed_width==200){
                        builder.append("0.43米");
                    }else if(bed_width==201){
                        builder.append("0.53米");
                    }else if(bed_width==202){
                        builder.append("0.63米");
                    }else if(bed_width==300){
                        builder.append("1.2米");
                    }else if(bed_width==301){
                        builder.append("2.2米");
                    }else if(bed_width==302){
                        builder.append("1.3米");
                    }else if(bed_width==203){
                        builder.append("1.5米");
                    }
                }


                // Entries are joined with ", ", and no separator follows the last one.
                if(i!=jsonArray.length()-1){
                    builder.append(", ");
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        
        return builder.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new RoomViewHolder(ItemHotelRoomBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    /**
     * Keeps the generated binding so the bind code can reach row views directly.
     */
    public static class RoomViewHolder extends RecyclerView.ViewHolder {

        public ItemHotelRoomBinding getBinding() {
            return binding;
        }

        public ItemHotelRoomBinding binding;

        public RoomViewHolder(ItemHotelRoomBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

}
