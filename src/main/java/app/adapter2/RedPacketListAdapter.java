/*
 * Lists red packets in a RecyclerView, one holder per row, and what each row shows depends on the
 * build code in AppConfig. bindItem fills in the title, amounts or counts, description and claim
 * flag, and hides the count row when bit 1 of displayFlags is set. The row's position is stored in
 * the parent layout's tag, and the listener given through setOnItemClickListener is attached to
 * that layout when a holder is created.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import app.config.AppConfig;
import app.util.NumberFormats;
import app.util.PriceFormatter;

import java.util.List;

public class RedPacketListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public View.OnClickListener itemClickListener;
    /**
     * A bit field read on each bind in which only bit 1 is tested; for example, 3 hides the count
     * row and 2 shows it. Set it before binding, or notify the adapter after changing it.
     */
    public int displayFlags;
    public RedPacketListAdapter(Context context,List items) {
        this.context = context;
        this.items = items;
    }

    public void setDisplayFlags(int flag){
       this.displayFlags = flag;
    }

    public void bindItem(final RedPacketViewHolder holder, int position) {
        RedReadEntity item = (RedReadEntity) items.get(position);
        // The first row gets the top background drawable and every other row gets plain white.
        // This is set on each bind because holders move between positions.
        if (position == 0) {
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.cart_item_top_bg));
        } else {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.titleView.setText(item.title);
        // Build 145 shows money amounts: the claimed amount, and the remainder computed by
        // subtract3(total_money, actual_money), each with the price unit appended.
        if (AppConfig.buildCode == 145) {
            holder.actualNumberView.setText(NumberFormats.formatDisplayPrice(item.actual_money + "") + PriceFormatter.getUnit());
            holder.remainView.setText(NumberFormats.formatDisplayPrice(NumberFormats.subtract3(item.total_money, item.actual_money) + "") + PriceFormatter.getUnit());
        } else {
            holder.actualNumberView.setText(String.valueOf(item.actual_count));
            // Remaining count; for example, total 10 and actual 7 gives 3.
            int remainAmout = item.total_count - item.actual_count;
            // These four builds switch to a different label and hide the count once nothing
            // remains; for example, total 10 and actual 10 gives 0 and takes the else branch.
            // Other builds always show the count, including zero.
            if (AppConfig.buildCode == 176 || AppConfig.buildCode == 76|| AppConfig.buildCode == 792|| AppConfig.buildCode == 806) {
                if (remainAmout > 0) {//未领完
                    holder.remainLabel.setText("未领");
                    holder.remainView.setVisibility(View.VISIBLE);
                    holder.remainView.setText(String.valueOf(remainAmout));
                } else {
                    holder.remainLabel.setText("已领完");
                    holder.remainView.setVisibility(View.GONE);
                }
            } else {
                holder.remainLabel.setText("未领");
                holder.remainView.setVisibility(View.VISIBLE);
                holder.remainView.setText(String.valueOf(remainAmout));
            }
        }

        holder.descView.setText(item.description);
        // The flag is cleared and made transparent first, because a reused holder may still show
        // the previous row's flag.
        holder.flagView.setText("");
        holder.flagView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        if (item.get_flag == 0) {//0未领取，1已领取
            if (AppConfig.buildCode == 145) {
                holder.flagView.setText(context.getResources().getString(R.string.red_packet_no_get));
                holder.flagView.setTextColor(Color.parseColor("#ED3B3B"));
            }else{
                holder.flagView.setText(context.getResources().getString(R.string.red_packet_not_get));
                holder.flagView.setTextColor(Color.parseColor("#ED3B3B"));
            }
            // An unclaimed packet whose total and actual counts are equal shows no flag text, even
            // though the red colour has been set.
            if (item.total_count == item.actual_count) {//说明领完了
                holder.flagView.setText("");
            }
        }else{
            // Any get_flag value other than 0 is treated as claimed.
            holder.flagView.setText(context.getResources().getString(R.string.red_packet_already_get));
            holder.flagView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }
        holder.parentLayout.setTag(position);

        if ((displayFlags & 1) > 0) {//标志位1：不显示数量布局
            holder.rowLayout.setVisibility(View.GONE);
        } else {
            holder.rowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.csl_redpachket_mian_item, parent,false);
        RedPacketViewHolder vh = new RedPacketViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RedPacketViewHolder) holder,position);
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView actualNumberView;
        public TextView remainView;
        public TextView remainLabel;
        public TextView descView;
        public TextView flagView;
        public View numberLayout;
        public View rowLayout;
        public RelativeLayout parentLayout;
        public RedPacketViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.redpacke_shop_name);
            actualNumberView = v.findViewById(R.id.alerday_redpacket_number);
            remainView = v.findViewById(R.id.no_redpacket_number);
            remainLabel = v.findViewById(R.id.no_redpacket_number_label);
            descView = v.findViewById(R.id.redpacket_description);
            flagView = v.findViewById(R.id.redpacket_flag_tv);
            numberLayout = v.findViewById(R.id.alerday_redpacket_number_ly);
            rowLayout = v.findViewById(R.id.alerday_redpacket_ly);
            parentLayout = v.findViewById(R.id.parent_layout);
            // The listener is read only here, so setOnItemClickListener must be called before
            // holders are created; holders built earlier keep no listener.
            if(getItemClickListener(RedPacketListAdapter.this)!=null){
                parentLayout.setOnClickListener(getItemClickListener(RedPacketListAdapter.this));
            }
        }
    }

    /**
     * Static accessor that the inner holder uses to reach the outer adapter's listener.
     */
    public static View.OnClickListener getItemClickListener(RedPacketListAdapter redPacketListAdapter) {
        return redPacketListAdapter.itemClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        itemClickListener = listener;
    }
}
