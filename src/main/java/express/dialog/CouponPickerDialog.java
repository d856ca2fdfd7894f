package express.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

import app.binding.CouponSubmitOrderBinding;
import app.express.CouponAdapter;

/**
 * Coupon choice for a parcel order: the usable coupons first, then the unusable ones (the bean
 * that starts them is flagged), each tap hands the coupon to the listener; "do not use a coupon"
 * hands it null. The caller closes the popup.
 */
public class CouponPickerDialog extends PopupWindow {

    public interface CouponSelectListener {
        /** coupon is null when the user chose to use none. */
        void onCouponSelected(CouponBean coupon);
    }

    public final Activity activity;
    public final CouponSubmitOrderBinding binding;
    public final CouponAdapter adapter;
    public CouponSelectListener listener;

    public CouponPickerDialog(Activity activity, List<CouponBean> coupons, int expressId, double serviceFee) {
        super(activity);
        this.activity = activity;
        binding = CouponSubmitOrderBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        adapter = new CouponAdapter(activity, coupons, expressId, serviceFee);
        adapter.setListener(new CouponAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(CouponBean couponBean) {
                select(couponBean);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        boolean empty = coupons == null || coupons.isEmpty();
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);

        binding.tvDoNotUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(null);
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        binding.ivClose.setOnClickListener(close);
        binding.topView.setOnClickListener(close);
    }

    private void select(CouponBean coupon) {
        if (listener != null) {
            listener.onCouponSelected(coupon);
        }
    }

    public void setOnCouponSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the popup over the whole window of parent, its list at the bottom. */
    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
