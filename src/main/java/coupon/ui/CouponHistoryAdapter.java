/*
 * Lists coupon usage records in a RecyclerView through a data-binding holder. Each row shows the
 * order number, the time added and the deducted fee; status 3 adds a returned marker to the fee.
 * Tapping the copy view puts the order number on the clipboard and shows a toast. The Context is
 * captured from the parent in onCreateViewHolder, and the ClipboardManager is fetched on the first
 * copy, so copying relies on at least one holder having been created.
 */
package coupon.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.coupon.CouponUseHistoryBean;

import java.util.List;

import app.util.ToastUtil;
import app.binding.CouponUseHistoryBinding;

public class CouponHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to CouponUseHistoryBean. getItemCount calls size() without
     * a null check, so it must not be null.
     */
    private List records;
    private Context context;

    /**
     * Fetched on first use in copyToClipboard and reused afterwards.
     */
    private ClipboardManager clipboard;

    public CouponHistoryAdapter(List records) {
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because the constructor takes no Context; copyToClipboard needs it for the
        // system service and the toast.
        context = parent.getContext();
        UseHistoryViewHolder holder = new UseHistoryViewHolder(CouponUseHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final UseHistoryViewHolder h = (UseHistoryViewHolder) holder;
        final CouponUseHistoryBean item = (CouponUseHistoryBean) records.get(position);
        h.getBinding().orderNoTv.setText("订单编号: " + item.getOrder_no());
        h.getBinding().addTimeTv.setText(item.getAdd_time());
        // Status 3 appends a returned label to the negative fee, so a fee of 5 shows "-5 (已退回)".
        // Any other status shows just "-5".
        if(item.getStatus()==3){
            h.getBinding().priceTv.setText("-" + item.getCoupon_fee()+ " (已退回)");
        }else{
            h.getBinding().priceTv.setText("-" + item.getCoupon_fee());
        }
        // The listener is set again on every bind, so a click copies the order number of the row
        // currently shown.
        h.getBinding().orderNoCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns a non-string order number into text, and trim drops
                // surrounding whitespace before copying.
                copyToClipboard(String.valueOf(item.getOrder_no()).trim());
            }
        });
    }

    /**
     * 复制文本
     */
    private void copyToClipboard(String txt){
        ClipData clip = ClipData.newPlainText("txt",txt);
        if(clipboard == null){
            clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShort(context,"复制成功");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Static, so it holds no adapter reference; it only keeps the binding that the adapter reads
     * through getBinding.
     */
    static class UseHistoryViewHolder extends RecyclerView.ViewHolder {
        private CouponUseHistoryBinding binding;

        public UseHistoryViewHolder(CouponUseHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CouponUseHistoryBinding getBinding() {
            return binding;
        }
    }

}
