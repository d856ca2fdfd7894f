/*
 * RecyclerView adapter that shows balance records (UserRecordBean) in the item_myamount_for_resume
 * row layout, with red-packet, balance and third-party amounts each formatted to two decimals.
 * Binding follows the same path as DepositListAdapter: onBindViewHolder calls bindItem, which
 * calls fillViewHolder. The copy-text callback reuses DepositListAdapter's OnPositionClickListener
 * type, but here it reports the position captured at bind time. The caller's list is kept by
 * reference, and onClick looks up the record for a tagged position.
 */
package app.wallet.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.money.UserRecordBean;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	public ImageLoader config;

	/**
	 * Raw list: elements are cast to UserRecordBean when read, so any other type throws
	 * ClassCastException.
	 */
	public List records;
	public Context context;
	public OnRecordClickListener recordClickListener;
    public DepositListAdapter.OnPositionClickListener positionClickListener;
	
	public RecordListAdapter(Context context, List records) {
		this.config = ImageLoader.getInstance();
		this.context = context;
		this.records = records;
	}

	public UserRecordBean getRecord(int position) {
		// There is no bounds check, so an out-of-range position throws from the list.
		return (UserRecordBean) records.get(position);
	}

    public void bindItem(RecordViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myamount_for_resume, parent, false);
        return new RecordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return records == null ? 0 : records.size();
    }

    public void setPositionClickListener(DepositListAdapter.OnPositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

		public View dividingLine;
		public ImageView icon;
		public TextView nameText, orderNoText, shopText, balanceText;
		public TextView dateText;
		public TextView redMoneyText;
		public TextView otherMoneyText;
        public RelativeLayout orderNoLayout;
		public TextView copyText;

		public RecordViewHolder(View itemView) {
			super(itemView);
			dividingLine = itemView.findViewById(R.id.v_dividing_line);
			icon = itemView.findViewById(R.id.iv_img);
			nameText = itemView.findViewById(R.id.tv_resume_name);
			dateText = itemView.findViewById(R.id.tv_resume_date);
			redMoneyText = itemView.findViewById(R.id.tv_red_money);
			balanceText = itemView.findViewById(R.id.tv_balance_money);
			otherMoneyText = itemView.findViewById(R.id.tv_other_money);
            orderNoLayout = itemView.findViewById(R.id.ll_orderno);
            orderNoText = itemView.findViewById(R.id.tv_orderno);
            copyText = itemView.findViewById(R.id.tv_orderno_copy);
			shopText = itemView.findViewById(R.id.tv_shop);
		}

	}

	/**
	 * 填充viewholder
	 */
	private void fillViewHolder(final RecordViewHolder holder, final int position) {
		UserRecordBean record = (UserRecordBean) records.get(position);
		// A null element returns early, leaving the recycled row showing the earlier record's
		// content.
		if (record == null) {
			return;
		}
		// Position 0 hides the divider; every other position shows it.
		if (position == 0) {
			holder.dividingLine.setVisibility(View.GONE);
		} else {
			holder.dividingLine.setVisibility(View.VISIBLE);
		}

		/* 标题名称 */
		holder.nameText.setText(TextTimeUtils.isEmptyOrNull(record.getTypeName()) ? "" : record.getTypeName());

		/* 记录时间 */
		holder.dateText.setText(TextTimeUtils.isEmptyOrNull(record.getAddTime()) ? "" : record.getAddTime());

		/* 红包 */
		holder.redMoneyText.setText("" + NumberFormats.formatTwoDecimals(record.getRed()));
		/* 余额 */
		holder.balanceText.setText("" + NumberFormats.formatTwoDecimals(record.getBalance()));
		/* 三方支付 */
		holder.otherMoneyText.setText("" + NumberFormats.formatTwoDecimals(record.getActualFee()));
		/* 记录单号 */
		if (!TextTimeUtils.isEmptyOrNull(record.getOno())) {
            // Both branches set visibility because holders are recycled across records.
            holder.orderNoLayout.setVisibility(View.VISIBLE);
			holder.orderNoText.setText("单号:" + record.getOno());
		} else {
            holder.orderNoLayout.setVisibility(View.GONE);
		}
		/* 商家名称 */
		if (!TextTimeUtils.isEmptyOrNull(record.getShop())) {
			holder.shopText.setVisibility(View.VISIBLE);
			holder.shopText.setText(record.getShop());
		} else {
			holder.shopText.setVisibility(View.GONE);
		}

        // The position is fixed when the row is bound, so after inserts or removals without a
        // rebind the reported index can be out of date.
        holder.copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionClickListener != null) {
                    positionClickListener.onPositionClick(position);
                }
            }
        });
		
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((RecordViewHolder) holder, position);
	}

    @Override
	public void onClick(View v) {
		// Expects an Integer tag under R.id.head_iv on the clicked view; a missing tag fails when
		// unboxed.
		int position = (Integer) v.getTag(R.id.head_iv);
		if (recordClickListener != null) {
			recordClickListener.onRecordClick(position, getRecord(position), v);
		}
	}

	public interface OnRecordClickListener {
		void onRecordClick(int position, UserRecordBean record, View view);
	}

	public void setRecordClickListener(OnRecordClickListener recordClickListener) {
		this.recordClickListener = recordClickListener;
	}
}
