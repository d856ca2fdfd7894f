/*
 * RecyclerView adapter that shows deposit records (UserDepositsBean) in the
 * item_myamount_for_recharge row layout. onCreateViewHolder inflates a row and DepositViewHolder
 * looks up its views once; onBindViewHolder passes through bindItem to fillViewHolder, which sets
 * the text and shows or hides the optional parts of each row. The adapter keeps the caller's list
 * itself rather than a copy. The copy text of a row reports its position through
 * OnPositionClickListener, and onClick reports a tagged position with its record through
 * OnCommodityClickListener.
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
import com.talsara.wodeshaoyang.data.money.UserDepositsBean;

import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	public ImageLoader config;

	/**
	 * Raw list: elements are cast to UserDepositsBean when read, so any other type throws
	 * ClassCastException.
	 */
	public List deposits;
	public Context context;
	public OnCommodityClickListener commodityClickListener;
	public OnPositionClickListener positionClickListener;

	public DepositListAdapter(Context context, List deposits) {
		this.config = ImageLoader.getInstance();
		this.context = context;
		this.deposits = deposits;
	}

	public UserDepositsBean getDeposit(int position) {
		// There is no bounds check, so an out-of-range position throws from the list.
		return (UserDepositsBean) deposits.get(position);
	}

    public void bindItem(DepositViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    @Override
    public DepositViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myamount_for_recharge, parent, false);
        return new DepositViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an error.
        return deposits == null ? 0 : deposits.size();
    }

    /**
     * This callback type is also used by RecordListAdapter for its copy text.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    public void setPositionClickListener(OnPositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

	public class DepositViewHolder extends RecyclerView.ViewHolder {

		public View dividingLine;
		public ImageView icon;
		public TextView nameText, dateText, amountText, orderNoText, shopText, remarksText;
		public RelativeLayout orderNoLayout;
		public TextView copyText;

		/**
		 * Views are looked up once per holder and reused each time the row is rebound.
		 */
		public DepositViewHolder(View itemView) {
			super(itemView);
			dividingLine = itemView.findViewById(R.id.v_dividing_line);
			icon = itemView.findViewById(R.id.iv_img);
			nameText = itemView.findViewById(R.id.tv_name);
			dateText = itemView.findViewById(R.id.tv_date);
			amountText = itemView.findViewById(R.id.tv_amount);
            orderNoLayout = itemView.findViewById(R.id.ll_orderno);
			orderNoText = itemView.findViewById(R.id.tv_orderno);
            copyText = itemView.findViewById(R.id.tv_orderno_copy);
			shopText = itemView.findViewById(R.id.tv_shop);
			remarksText = itemView.findViewById(R.id.tv_remarks);
		}

	}

	/**
	 * 填充viewholder
	 */
	private void fillViewHolder(final DepositViewHolder holder, int position) {
		UserDepositsBean deposit = (UserDepositsBean) deposits.get(position);
		// A null element returns early, leaving the recycled row with the previous record's
		// content.
		if (deposit == null) {
			return;
		}
		// Position 0 hides the divider; every other row shows it.
		if (position == 0) {
			holder.dividingLine.setVisibility(View.GONE);
		} else {
			holder.dividingLine.setVisibility(View.VISIBLE);
		}

		/* 充值方式名称 */
		holder.nameText.setText(TextTimeUtils.isEmptyOrNull(deposit.getPayWay()) ? "" : deposit.getPayWay());

		/* 充值金额 */
		holder.amountText.setText("" + NumberFormats.formatTwoDecimals(deposit.getMoney()));
		/* 充值时间 */
		holder.dateText.setText(!TextTimeUtils.isEmptyOrNull(deposit.getCreationTime()) ? deposit.getCreationTime() : "");
		/* 充值单号 */
		if (!TextTimeUtils.isEmptyOrNull(deposit.getOno())) {
            // Visibility is set in both branches because recycled rows may keep the state of an
            // earlier record.
            holder.orderNoLayout.setVisibility(View.VISIBLE);
			holder.orderNoText.setText("单号:" + deposit.getOno());
		} else {
            holder.orderNoLayout.setVisibility(View.GONE);
		}
		/* 商家名称 */
		if (!TextTimeUtils.isEmptyOrNull(deposit.getShop())) {
			holder.shopText.setVisibility(View.VISIBLE);
			holder.shopText.setText(deposit.getShop());
		} else {
			holder.shopText.setVisibility(View.GONE);
		}
		/* 备注 */
		if (!TextTimeUtils.isEmptyOrNull(deposit.getRemarks())) {
			holder.remarksText.setText(deposit.getRemarks());
			holder.remarksText.setVisibility(View.VISIBLE);
		} else {
			holder.remarksText.setVisibility(View.GONE);
		}

        // Records marked "runvip_frozen" or "runvip_unfrozen" get the VIP icon; all others get the
        // recharge icon.
        if (!TextTimeUtils.isEmptyOrNull(deposit.getMarkstr()) && (deposit.getMarkstr().equals("runvip_frozen") || deposit.getMarkstr().equals("runvip_unfrozen"))) {
            holder.icon.setImageResource(R.mipmap.icon_myamount_vip);
        } else {
			//充值的
            holder.icon.setImageResource(R.mipmap.icon_myamount_recharge);
        }
        // A new listener is set on each bind. It reads getBindingAdapterPosition at click time, so
        // later list changes are taken into account; the value is NO_POSITION (-1) if the row is
        // no longer bound.
        holder.copyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (positionClickListener != null) {
                    positionClickListener.onPositionClick(holder.getBindingAdapterPosition());
                }
            }
        });

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((DepositViewHolder) holder, position);
	}

	@Override
	public void onClick(View v) {
		// Expects an Integer tag under R.id.head_iv on the clicked view; a missing tag fails when
		// unboxed.
		int position = (Integer) v.getTag(R.id.head_iv);
		if (commodityClickListener != null) {
			commodityClickListener.onCommodityClick(position, getDeposit(position), v);
		}
	}

	public interface OnCommodityClickListener {
		void onCommodityClick(int position, UserDepositsBean deposit, View view);
	}

	public void setCommodityClickListener(OnCommodityClickListener commodityClickListener) {
		this.commodityClickListener = commodityClickListener;
	}
}
