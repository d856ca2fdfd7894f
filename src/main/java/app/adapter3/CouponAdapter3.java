/*
 * Shows GoHomeCouponBean coupons as VipMonthReceiveBinding cells, each with its amount, a
 * usage-scope label and a spending threshold. onCreateViewHolder inflates the cell and
 * onBindViewHolder fills it from the bean at that position. VipAdapter uses it for its
 * month-coupon grid.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VipMonthReceiveBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Expected to contain only GoHomeCouponBean, because onBindViewHolder casts each element to
     * that type.
     */
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;

    public CouponAdapter3(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        GoHomeCouponBean bean = (GoHomeCouponBean) items.get(position);
        couponViewHolder.getBinding().moneyText.setText(String.valueOf(bean.getMoney()));
        // shopid is a numeric string: "0" gives the first scope label and any other number gives
        // the second. A null or non-numeric shopid throws NumberFormatException.
        if (Integer.parseInt(bean.getShopid()) == 0) {
            couponViewHolder.getBinding().rangeText.setText("到家通用");
        } else {
            couponViewHolder.getBinding().rangeText.setText("直选通用");
        }
        // A positive threshold shows the spend-over label, so 100 gives "满100可用". Zero or a
        // negative value shows the no-threshold label instead.
        if (bean.getRequired_money() > 0) {
            couponViewHolder.getBinding().conditionText.setText("满" + bean.getRequired_money() + "可用");
        } else {
            couponViewHolder.getBinding().conditionText.setText("无门槛");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VipMonthReceiveBinding binding = VipMonthReceiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponViewHolder(binding);
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private VipMonthReceiveBinding binding;

        public CouponViewHolder(VipMonthReceiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public VipMonthReceiveBinding getBinding() {
            return binding;
        }
    }
}
