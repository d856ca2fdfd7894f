/*
 * Builds a full-screen coupon picker for one shop key, filled once from CheckoutCache when it is
 * constructed. Either the list or the empty-state view is shown, depending on the cached list. The
 * adapter gets the same shop key, and its selection callback dismisses the popup. "Do not use"
 * clears the selection in CheckoutCache before dismissing. The top area and the close icon dismiss
 * without touching the selection.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.CouponSubmitOrderBinding;
import app.checkout.CheckoutCache;
import app.coupon.CouponAdapter;
import app.util.PopupWindowUtils;

/**
 * Coupon picker of the order-submit screens. It lists the coupons that CheckoutCache holds for
 * shopId (a shop id, or the "hotelShop" key); picking one stores it in CheckoutCache and closes
 * the popup, "do not use" clears the choice. Hosts read the result in their dismiss listener.
 */
public class CouponPopup extends PopupWindow {

    public Activity activity;
    public String shopId;
    public CouponSubmitOrderBinding binding;
    public CouponAdapter adapter;

    public CouponPopup(Activity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
        initView();
    }

    private void initView() {
        binding = CouponSubmitOrderBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);

        // The list is read only here, so coupons cached after construction appear only in a new
        // popup. A null list is still handed to the adapter as is.
        List coupons = CheckoutCache.getCouponList(shopId);
        // A null list and an empty list are treated alike: both show llNoData and hide the
        // recycler view.
        boolean empty = coupons == null || coupons.isEmpty();
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);

        adapter = new CouponAdapter(activity, coupons, shopId);
        adapter.setListener(new CouponAdapter.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected() {
                dismiss();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        binding.tvDoNotUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unselectCoupon runs for every key. The stored selected coupon bean is cleared
                // only for a real shop id, not for the "hotelShop" key.
                CheckoutCache.unselectCoupon(shopId);
                if (!"hotelShop".equals(shopId)) {
                    CheckoutCache.setSelectedCouponBean(shopId, null);
                }
                dismiss();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // The top area and the close icon share one listener, which only dismisses.
        binding.topView.setOnClickListener(close);
        binding.ivClose.setOnClickListener(close);
    }

    /** Shows the picker over the whole window of anchor. */
    public void show(View anchor) {
        // BOTTOM gravity with a MATCH_PARENT width and height fills the window. All the other show
        // methods delegate here.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }

    public void showAtBottom(View anchor) {
        show(anchor);
    }

    public void showPopup(View anchor) {
        show(anchor);
    }

    public void showAsDropDownOrderWindow(View anchor) {
        show(anchor);
    }
}
