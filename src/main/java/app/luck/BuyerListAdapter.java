/*
 * Lists, in a RecyclerView, the users who spent wishing coins, with avatar, nickname, time and
 * coin count per row. onCreateViewHolder inflates a row and BuyerHolder finds its four views once.
 * onBindViewHolder passes the holder to bindBuyer, which fills those views from the
 * LuckUserInfoBean at that position. items is read on every bind, so a change to the list shows
 * only after the adapter is notified.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckUserInfoBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DateUtils2;

public class BuyerListAdapter extends RecyclerView.Adapter {

    public List items;
    public LayoutInflater inflater;
    public Context context;

    public BuyerListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the very list the adapter reads, so edits made through it appear on the next bind.
     */
    public List getItems() {
        return items;
    }

    @Override
    public BuyerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.luck_buyer_list_item, parent, false);
        BuyerHolder holder = new BuyerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBuyer((BuyerHolder) holder, position);
    }

    public void bindBuyer(BuyerHolder holder, int position) {
        // items must hold LuckUserInfoBean objects, or the cast throws.
        LuckUserInfoBean bean = (LuckUserInfoBean) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.headView, bean.photo);
        holder.nicknameView.setText(bean.nickname);
        // The 1000L literal makes the multiply happen in long arithmetic before formatting.
        String time = DateUtils2.formatDateTime(bean.create_time * 1000L);
        holder.timeView.setText(time);
        // For example, wish_coin 3 gives "投下了3个许愿币".
        holder.coinView.setText("投下了" + bean.wish_coin + "个许愿币");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the row's view lookups so that binding does no findViewById calls.
     */
    public class BuyerHolder extends RecyclerView.ViewHolder {

        public ImageView headView;
        public TextView nicknameView;
        public TextView coinView;
        public TextView timeView;

        public BuyerHolder(View view) {
            super(view);
            headView = (ImageView) view.findViewById(R.id.luck_buyer_item_headiv);
            nicknameView = (TextView) view.findViewById(R.id.luck_buyer_item_nickname);
            coinView = (TextView) view.findViewById(R.id.luck_buyer_item_usecoin);
            timeView = (TextView) view.findViewById(R.id.luck_buyer_item_time);
        }
    }
}
