/*
 * Binds a RecyclerView list of MyRedpacketListItem entries; each row shows a logo, a title, a
 * relative receive time, the amount with its currency unit, and up to two award flags. The flags
 * come from is_largest and is_earliest: both set shows two labelled icons, exactly one set shows
 * it in the first flag view, and neither clears it. Every row container gets the shared click
 * listener and carries its position as a tag, so the listener can find the tapped item.
 * setOnItemClickListener has to be called before rows are created, because a holder reads the
 * listener only in its constructor.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.red.MyRedpacketListItem;

import java.util.List;

public class RedpacketListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements bindItem casts to MyRedpacketListItem; null counts as empty.
     */
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    
    /**
     * Read only when a holder is built, so setting it later does not reach rows that already
     * exist.
     */
    public View.OnClickListener clickListener;

    public RedpacketListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The holder class is non-static so its constructor can read the adapter's clickListener.
     */
    public class RedpacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleTv;
        public TextView timeTv;
        public TextView priceTv;
        public TextView flagTv;
        public TextView flagTv2;
        public LinearLayout parentLayout;

        public RedpacketViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.redpacket_image);
            titleTv = (TextView)itemView.findViewById(R.id.redpacket_title);
            timeTv = (TextView)itemView.findViewById(R.id.redpacket_time);
            priceTv = (TextView)itemView.findViewById(R.id.redpacket_price);
            flagTv = (TextView)itemView.findViewById(R.id.repacket_flag_tv);
            flagTv2 = (TextView)itemView.findViewById(R.id.repacket_flag_tv2);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            // A null listener leaves the row unclickable, and binding never attaches one later, so
            // that holder stays unclickable.
            if(clickListener != null) {
                parentLayout.setOnClickListener(clickListener);
            }
        }
    }
    
    public void bindItem(RedpacketViewHolder holder, int position) {
        MyRedpacketListItem item = (MyRedpacketListItem)items.get(position);
        holder.titleTv.setText(item.getTitle());
        // The text is cleared when the time is empty because the holder may be recycled from a row
        // that had one.
        if(!TextTimeUtils.isEmptyOrNull(item.getGet_time())) {
            holder.timeTv.setText(TextTimeUtils.formatRelativeTime(item.getGet_time()));
        } else {
            holder.timeTv.setText("");
        }
        // Amount and unit are joined as strings with no separator.
        holder.priceTv.setText(item.getMoney() + PriceFormatter.getMoneyUnit());

        //redpacket_luck_best 手气最佳颜色
        //redpacket_luck_fast 手速最快颜色
        if(item.getIs_largest() == 1 && item.getIs_earliest() == 1) {
            // Both awards: the second flag view is made visible again, because the other branches
            // hide it and holders are reused.
            holder.flagTv2.setVisibility(View.VISIBLE);
            holder.flagTv.setText(context.getString(R.string.red_packet_lucky_best));
            holder.flagTv2.setText(context.getString(R.string.red_packet_lucky_fast));

            Drawable drawable = context.getDrawable(R.mipmap.repacket_thebast);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.flagTv.setCompoundDrawables(drawable, null, null, null);

            Drawable drawable2 = context.getDrawable(R.mipmap.repacket_fastest);
            drawable2.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.flagTv2.setCompoundDrawables(drawable2, null, null, null);

            holder.flagTv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_best));
            holder.flagTv2.setTextColor(context.getResources().getColor(R.color.redpacket_luck_fast));
        } else if(item.getIs_largest() == 1 && item.getIs_earliest() != 1) {
            Drawable drawable = context.getDrawable(R.mipmap.repacket_thebast);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.flagTv.setText(context.getString(R.string.red_packet_lucky_best));
            holder.flagTv.setCompoundDrawables(drawable, null, null, null);
            holder.flagTv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_best));

            holder.flagTv2.setVisibility(View.GONE);
        } else if(item.getIs_earliest() == 1 && item.getIs_largest() != 1) {
            Drawable drawable = context.getDrawable(R.mipmap.repacket_fastest);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.flagTv.setText(context.getString(R.string.red_packet_lucky_fast));
            holder.flagTv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_fast));
            holder.flagTv.setCompoundDrawables(drawable, null, null, null);
            holder.flagTv2.setVisibility(View.GONE);
        } else {
            // Neither award: text and icon are cleared so a recycled row shows no flag; the text
            // colour from an earlier bind is left as it was.
            holder.flagTv.setText("");
            holder.flagTv.setCompoundDrawables(null, null, null, null);
            holder.flagTv2.setVisibility(View.GONE);
        }
        
        imageLoader.loadImageAdaptive(holder.image, item.getLogo());
        // The click listener reads this tag to find the item, and it is rewritten on each bind as
        // holders move between positions.
        holder.parentLayout.setTag(position);
    }

    @Override
    public RedpacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.myredpacket_list_item, parent, false);
        return new RedpacketViewHolder(v);
    }

    @Override
    public int getItemCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindItem((RedpacketViewHolder)holder, pos);
    }
    
    /**
     * Call this before the RecyclerView creates its holders; holders that already exist keep no
     * listener.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
