/*
 * Binds SurchargeOrderEntity items into ItemSurchangeOrderBinding rows describing extra charges: a
 * fee type label, remarks, the amount with a 元 suffix, the pay time, an optional cancel time and a
 * status image. refund_status drives both the cancel-time row and the image. Each branch sets
 * visibility explicitly, so a recycled row does not carry over another item's state. No click
 * handlers are set.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSurchangeOrderBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.SurchargeOrderEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

public class SurchargeOrderAdapter extends RecyclerView.Adapter {
    public ImageLoader loader = null;
    /**
     * Every element must be a SurchargeOrderEntity, because onBindViewHolder casts each one.
     */
    public List orders;
    public Context context;


    public SurchargeOrderAdapter(List orders) {
        this.orders = orders;
        loader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SurchargeViewHolder viewHolder = (SurchargeViewHolder) holder;

        SurchargeOrderEntity entity = (SurchargeOrderEntity) orders.get(position);

        // Only fee types 1 and 2 set a label. Any other type clears feeTypeTv.
        if (entity.getFee_type() == 1) {
            viewHolder.getBinding().feeTypeTv.setText("增项费用：服务增项");
        } else if (entity.getFee_type() == 2) {
            viewHolder.getBinding().feeTypeTv.setText("增项费用：配件增项");
        } else {
            viewHolder.getBinding().feeTypeTv.setText("");
        }

        viewHolder.getBinding().zxContentTv.setText(entity.getRemarks());
        // The amount is concatenated as is, so its string form decides how many decimals appear.
        viewHolder.getBinding().zxFeeTv.setText(entity.getMoney() + "元");
        viewHolder.getBinding().zxPayTimeTv.setText(entity.getPaytime());
        // The cancel time shows only for refund_status 3 or 5 with a non-empty refund_time; any
        // other status, or an empty time, hides the row.
        if (entity.getRefund_status() == 3 || entity.getRefund_status() == 5) {
            //取消时间
            if (!TextTimeUtils.isEmptyOrNull(entity.getRefund_time())) {
                viewHolder.getBinding().cancelTimeLl.setVisibility(View.VISIBLE);
                // refund_time is read as seconds in a string and multiplied by 1000 to get
                // milliseconds for DateUtils, so "60" becomes 60000 ms. A non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                viewHolder.getBinding().zxCancelTimeTv.setText(DateUtils.formatMillis(Long.parseLong(entity.getRefund_time()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            } else {
                viewHolder.getBinding().cancelTimeLl.setVisibility(View.GONE);
            }
        } else {
            viewHolder.getBinding().cancelTimeLl.setVisibility(View.GONE);
        }

        // Status 0 shows the paid image, 1 or 2 the cancelling image, and 3 or 5 the cancelled
        // image; any other value, such as 4, hides the image.
        if (entity.getRefund_status() == 0) {
            //已支付
            viewHolder.getBinding().refundStatusIv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().refundStatusIv.setImageResource(R.mipmap.state_payed);
        } else if (entity.getRefund_status() == 1 || entity.getRefund_status() == 2) {
            //取消中
            viewHolder.getBinding().refundStatusIv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().refundStatusIv.setImageResource(R.mipmap.state_canceling);
        } else if (entity.getRefund_status() == 3 || entity.getRefund_status() == 5) {
            //已取消
            viewHolder.getBinding().refundStatusIv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().refundStatusIv.setImageResource(R.mipmap.state_cancel);
        } else {
            viewHolder.getBinding().refundStatusIv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        SurchargeViewHolder viewHolder = new SurchargeViewHolder(ItemSurchangeOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return viewHolder;
    }

    public static class SurchargeViewHolder extends RecyclerView.ViewHolder {
        public ItemSurchangeOrderBinding binding;

        public SurchargeViewHolder(ItemSurchangeOrderBinding itemView) {
            super(itemView.getRootView());
            this.binding = itemView;
        }

        public ItemSurchangeOrderBinding getBinding() {
            return binding;
        }
    }
}
