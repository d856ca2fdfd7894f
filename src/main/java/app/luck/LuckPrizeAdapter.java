/*
 * Lists the user's lottery records in a RecyclerView. Each LuckLotteryJoinReordBean becomes one
 * row with a prize line and a formatted creation time. A single click listener, supplied through
 * setOnItemClickListener, is attached to every row as it is bound.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DateUtils2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryJoinReordBean;

import java.util.List;

public class LuckPrizeAdapter extends RecyclerView.Adapter {
    
    /**
     * Read during each bind, so it must be set before rows are bound; rows already bound keep the
     * old listener until they are bound again.
     */
    public View.OnClickListener itemClickListener;
    public Context context;
    public List items;
    
    public LuckPrizeAdapter(Context context, List list) {
        super();
        this.context = context;
        this.items = list;
    }
    
    // 创建视图(View)和ViewHolder
    @Override
    public PrizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.luck_myprizes_list_item, viewGroup, false);
        PrizeViewHolder viewHolder = this.new PrizeViewHolder(view);
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;
        bindPrize(prizeViewHolder, position);
    }
    
    public void bindPrize(PrizeViewHolder prizeVH, final int position) {
        final LuckLotteryJoinReordBean orderInfo = (LuckLotteryJoinReordBean) items.get(position);
        
        // A count suffix is added only when the count is positive and prize_type is not 5. For
        // example, name "Cup" with count 2 gives "Cup*2", while a count of 0 or type 5 shows just
        // "Cup".
        if (orderInfo.win_prize_num > 0 && orderInfo.prize_type != 5)
            prizeVH.infoText.setText(orderInfo.prize_name + "*" + orderInfo.win_prize_num);
        else
            prizeVH.infoText.setText(orderInfo.prize_name);
        // create_time is in seconds. Multiplying by 1000L makes the product a long number of
        // milliseconds, so a value such as 1700000000 does not overflow int.
        prizeVH.dateText.setText(DateUtils2.formatDateTime(orderInfo.create_time * 1000L));
        prizeVH.itemView.setOnClickListener(itemClickListener);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
    
    public class PrizeViewHolder extends RecyclerView.ViewHolder {
        public TextView infoText;
        public TextView dateText;
        
        public PrizeViewHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.myprize_info);
            dateText = itemView.findViewById(R.id.myprize_date);
        }
    }
    
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
}
