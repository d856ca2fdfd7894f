/*
 * Lists lottery draw records in a RecyclerView: avatar, username, prize text and draw time per
 * row. onCreateViewHolder inflates a row and RecordHolder finds its four views once.
 * onBindViewHolder passes the holder to bindRecord, which fills them from the
 * LuckLotteryJoinReordBean at that position.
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
import com.talsara.wodeshaoyang.data.luck.LuckLotteryJoinReordBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DateUtils2;

public class WinnerRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;

    public WinnerRecordAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context rather than the stored context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.luck_cj_record_accers_item, null);
        RecordHolder holder = new RecordHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((RecordHolder) holder, position);
    }

    public void bindRecord(RecordHolder holder, int position) {
        // items must hold LuckLotteryJoinReordBean objects, or the cast throws.
        LuckLotteryJoinReordBean bean = (LuckLotteryJoinReordBean) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.headView, bean.photo);
        // This is the same rule as the banner, but without spaces. Prize "Cup" with count 2 and
        // type other than 5 gives "抽中了Cup*2". With type 5 or a count of 0 the result is "抽中了Cup".
        if (bean.win_prize_num > 0 && bean.prize_type != 5) {
            holder.prizeView.setText("抽中了" + bean.prize_name + "*" + bean.win_prize_num);
        } else {
            holder.prizeView.setText("抽中了" + bean.prize_name);
        }
        // create_time is in seconds
        String drawDate = DateUtils2.formatDateTime(bean.create_time * 1000L);
        holder.timeView.setText(drawDate);
        // The name shown here comes from username, not nickname.
        holder.nameView.setText(bean.username);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView prizeView;
        public TextView timeView;
        public ImageView headView;

        public RecordHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.item_name);
            prizeView = (TextView) view.findViewById(R.id.item_desc);
            timeView = (TextView) view.findViewById(R.id.item_date);
            headView = (ImageView) view.findViewById(R.id.item_head);
        }
    }
}
