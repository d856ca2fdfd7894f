/*
 * Shows a user's participation records in a RecyclerView: product image and term, total and
 * remaining counts, the user's chance, a progress bar, and a status view that reads "追加" or "揭晓中".
 * Binding writes the row position into the tags of the parent layout and the look button, and also
 * into the status text for status-0 records while adding is enabled, so click listeners can map a
 * tap back to a record. The three listeners are attached as each holder is built, so their setters
 * must run before the RecyclerView creates holders.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;

public class OneShopRecordAdapter2 extends RecyclerView.Adapter {

    public Context context;

    public List records;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read on every bind, and when false, status-0 records hide the status view.
     */
    public boolean addEnabled;

    public View.OnClickListener itemClickListener;
    public View.OnClickListener lookClickListener;
    public View.OnClickListener statusClickListener;

    public OneShopRecordAdapter2(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mView = mLayoutInflater.inflate(R.layout.oneshop_orecord_item_in, viewGroup, false);

        RecordViewHolder viewHolder = new RecordViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordViewHolder mRecordViewHolder = (RecordViewHolder) viewHolder;

        bindRecord(mRecordViewHolder, position);
    }

    public void bindRecord(RecordViewHolder holder, int position) {
        OneShopMyAddRecordBean viewEntity = (OneShopMyAddRecordBean) records.get(position);

        imageLoader.loadImageAdaptive(holder.headImage, viewEntity.prod_picture);

        holder.shopName.setText("(第" + viewEntity.term_no + "期)" + viewEntity.prod_name);
        holder.totalCountText.setText("总需:" + viewEntity.total_count);
        // Remaining count is total minus actual, e.g. a total of 100 with 40 taken shows 60.
        holder.residueCountText.setText(String.valueOf(viewEntity.total_count - viewEntity.actual_count));
        holder.buyCountText.setText(String.valueOf(viewEntity.buy_count));
        // progress is used exactly as given rather than computed from the counts.
        holder.progressBar.setProgress(viewEntity.progress);

        // The chance is formatted by NumberFormats from buy_count against total_count, and a %
        // sign is appended.
        holder.winnerProbText.setText("您的中奖概率为" + NumberFormats.formatPercentTwoDecimal(viewEntity.buy_count, viewEntity.total_count) + "%");

        // 0-正在投资,1-揭晓中
        int status = viewEntity.status;
        // Statuses other than 0 and 1 leave the status view as the previous binding of this
        // recycled row left it.
        switch (status) {
            case 0:
                // The position tag for the status listener is written only in this branch.
                if (addEnabled) {
                    // 只有正在投资的才允许增加
                    holder.statusText.setTag(position);
                    holder.statusText.setText("追加");
                    holder.statusText.setVisibility(View.VISIBLE);
                }
                else {
                    // 隐藏追加按钮
                    holder.statusText.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.statusText.setText("揭晓中");
                holder.statusText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Both tags hold the position, so the item and look listeners read the record index from
        // the clicked view.
        holder.parentLayout.setTag(position);

        holder.lookButton.setTag(position);

    }

    /**
     * These setters only store listeners, and holders pick them up in their constructor, so a
     * listener set after holders exist is not attached to those rows.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLookClickListener(View.OnClickListener itemClickListener) {
        this.lookClickListener = itemClickListener;
    }

    public void setStatusClickListener(View.OnClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView shopName;
        public ProgressBar progressBar;
        public TextView totalCountText;// 总需
        public TextView residueCountText;// 剩余
        public TextView statusText;
        public TextView buyCountText;
        public TextView lookButton;

        public TextView winnerProbText;// 中奖概率

        public LinearLayout parentLayout;

        public RecordViewHolder(View aView) {
            super(aView);

            headImage = (ImageView) aView.findViewById(R.id.orecord_head_iv);
            shopName = (TextView) aView.findViewById(R.id.orecord_shop_name);
            progressBar = (ProgressBar) aView.findViewById(R.id.lottery_schedult_bar);
            totalCountText = (TextView) aView.findViewById(R.id.need_number_tv);
            residueCountText = (TextView) aView.findViewById(R.id.residue_number_tv);
            statusText = (TextView) aView.findViewById(R.id.qrecord_status_tv);
            buyCountText = (TextView) aView.findViewById(R.id.par_number_tv);
            lookButton = (TextView) aView.findViewById(R.id.orecord_look_number);
            winnerProbText = (TextView) aView.findViewById(R.id.winner_prob_tv);

            parentLayout = (LinearLayout) aView.findViewById(R.id.parent_layout);

            // Each listener is attached only if it is already set when this holder is created, and
            // a null one leaves the view without that click handler.
            if (itemClickListener != null) {
                parentLayout.setOnClickListener(itemClickListener);
            }

            if (lookClickListener != null) {
                lookButton.setOnClickListener(lookClickListener);
            }

            if (statusClickListener != null) {
                statusText.setOnClickListener(statusClickListener);
            }
        }
    }
}
