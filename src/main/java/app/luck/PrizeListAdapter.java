/*
 * Lists prizes in a RecyclerView, one row per LuckLotteryPrizeItem: name with the per-win count,
 * total copies and remaining copies. onCreateViewHolder inflates a row and PrizeHolder finds its
 * three TextViews once. onBindViewHolder passes the holder to bindPrize, which writes the three
 * strings for that position.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryPrizeItem;

import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;

    public PrizeListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PrizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.luck_cj_detail_prize_list_item, parent, false);
        PrizeHolder holder = new PrizeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPrize((PrizeHolder) holder, position);
    }

    public void bindPrize(PrizeHolder holder, int position) {
        LuckLotteryPrizeItem item = (LuckLotteryPrizeItem) items.get(position);
        // The count is always appended here, with no check on its value. For example, "Cup" and 2
        // give "Cup*2", and a count of 0 still gives "Cup*0".
        holder.nameView.setText(item.prize_name + "*" + item.win_prize_num);
        // For example, prize_num 10 gives "共10份" and now_prize_num 3 gives "剩3份".
        holder.numView.setText("共" + item.prize_num + "份");
        holder.remainView.setText("剩" + item.now_prize_num + "份");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class PrizeHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView numView;
        public TextView remainView;

        public PrizeHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.prize_item_one);
            numView = (TextView) view.findViewById(R.id.prize_item_two);
            remainView = (TextView) view.findViewById(R.id.prize_item_three);
        }
    }
}
