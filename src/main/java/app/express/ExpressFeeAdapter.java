/*
 * Shows one card per ExpressFeeDetailEntity in an express fee breakdown. Each card has a title, a
 * nested list of line items drawn by ExpressFeeInfoAdapter, a service fee line, an optional
 * distance fee line, an optional coupon line and a subtotal. onBindViewHolder builds the subtotal:
 * it starts from the service fee, adds the distance fee, subtracts the coupon and adds every line
 * item fee. feeType changes only the service fee label, while AppConfig.buildCode 4 forces the
 * distance line to show with its kilometre details.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.ExpressFeeDetailEntity;
import com.talsara.wodeshaoyang.data.express.ExpressFeeInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExpressFeeDetailItemBinding;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class ExpressFeeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ExpressFeeDetailEntity> feeDetails;
    public ImageLoader configHolder = null;
    /**
     * A value of 1 labels the service line as an urgent service fee; any other value labels it as
     * a basic service fee.
     */
    public int feeType = 0;

    public ExpressFeeAdapter(List<ExpressFeeDetailEntity> details, int type) {
        feeType = type;
        feeDetails = details;
        configHolder = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here and used in onBindViewHolder for the nested layout manager.
        // RecyclerView creates a holder before binding it, so the context is set by then.
        this.context = parent.getContext();
        return new FeeDetailViewHolder(
                ExpressFeeDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeeDetailViewHolder ViewHolder = (FeeDetailViewHolder) holder;
        ExpressFeeDetailEntity detail = feeDetails.get(position);
        ViewHolder.getBinding().specsNameTv.setText(detail.getTitle());
        // A fresh layout manager and line-item adapter are built on every bind. A null item list
        // is replaced with an empty one, because ExpressFeeInfoAdapter calls size() on its list.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        ViewHolder.getBinding().recyclerviewSubFee.setLayoutManager(layoutmanager);
        ExpressFeeInfoAdapter infoAdapter = new ExpressFeeInfoAdapter(detail.getExpressFeeInfoEntityList() != null
                ? detail.getExpressFeeInfoEntityList() : new ArrayList<ExpressFeeInfoEntity>());
        ViewHolder.getBinding().recyclerviewSubFee.setAdapter(infoAdapter);

        double fee = 0.0f;
        // Both branches take getSubTotalUrgentMoney as the starting fee and differ only in the
        // label text.
        if (feeType == 1) {
            ViewHolder.getBinding().urgentFeeTv.setVisibility(View.VISIBLE);
            ViewHolder.getBinding().urgentFeeTv.setText("加急服务费 " + PriceFormatter.getCurrencySymbol() + detail.getSubTotalUrgentMoney());
            fee = detail.getSubTotalUrgentMoney();
        } else {
            ViewHolder.getBinding().urgentFeeTv.setVisibility(View.VISIBLE);
            ViewHolder.getBinding().urgentFeeTv.setText("基础服务费 " + PriceFormatter.getCurrencySymbol() + detail.getSubTotalUrgentMoney());
            fee = detail.getSubTotalUrgentMoney();
        }

        // With buildCode 4, the distance line is always shown and its fee added, even when the fee
        // is zero. The suffix shows one km value when the real and rounded distances match, and
        // both when they differ, e.g. a real distance of 3.2 with a distance of 4.
        if (AppConfig.buildCode == 4) {
            String s = "超距离费用 " + PriceFormatter.getCurrencySymbol() + detail.getDistanceFee();
            if (AppConfig.buildCode == 4) {
                if (detail.getRealDistance() == detail.getDistance()) {
                    s += " (" + detail.getDistance() + "km)";
                } else {
                    s += " (实际:" + detail.getRealDistance() + "km,进一法:" + detail.getDistance() + "km)";
                }
            }
            ViewHolder.getBinding().distanceFeeTv.setVisibility(View.VISIBLE);
            ViewHolder.getBinding().distanceFeeTv.setText(s);
            fee = NumberFormats.add2(fee, detail.getDistanceFee());
        } else {
            // Other builds show and add the distance fee only when it is positive.
            if (detail.getDistanceFee() > 0) {
                ViewHolder.getBinding().distanceFeeTv.setVisibility(View.VISIBLE);
                String s = "超距离费用 " + PriceFormatter.getCurrencySymbol() + detail.getDistanceFee();
                ViewHolder.getBinding().distanceFeeTv.setText(s);
                fee = NumberFormats.add2(fee, detail.getDistanceFee());
            } else {
                ViewHolder.getBinding().distanceFeeTv.setVisibility(View.GONE);
            }
        }

        // A positive coupon is shown with a minus sign and taken off the running fee through
        // NumberFormats.subtract3.
        if (detail.getCouponFee() > 0) {
            ViewHolder.getBinding().couponFeeTv.setVisibility(View.VISIBLE);
            ViewHolder.getBinding().couponFeeTv.setText("优惠券 -" + PriceFormatter.getCurrencySymbol() + detail.getCouponFee());
            fee = NumberFormats.subtract3(fee, detail.getCouponFee());
        } else {
            ViewHolder.getBinding().couponFeeTv.setVisibility(View.GONE);
        }

        // Each line item's fee string is parsed with Double.parseDouble, so a non-numeric value
        // throws NumberFormatException. Trace: a start of 10, distance fee 3, coupon 2 and one
        // item "1.5" run add2(10, 3), then subtract3 of that result and 2, then add2 of that
        // result and 1.5. With no line items, the subtotal text is cleared even though the fee was
        // computed.
        if (detail.getExpressFeeInfoEntityList() != null && detail.getExpressFeeInfoEntityList().size() > 0) {
            for (ExpressFeeInfoEntity infoEntity : detail.getExpressFeeInfoEntityList()) {
                fee = NumberFormats.add2(fee, Double.parseDouble(infoEntity.getFee()));
            }
            ViewHolder.getBinding().subTotalTv.setText("小计 " + PriceFormatter.getCurrencySymbol() + fee);
        } else {
            ViewHolder.getBinding().subTotalTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // feeDetails must be non-null; size() is called on it directly.
        return feeDetails.size();
    }

    public static class FeeDetailViewHolder extends RecyclerView.ViewHolder {
        public ExpressFeeDetailItemBinding binding;

        public FeeDetailViewHolder(ExpressFeeDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ExpressFeeDetailItemBinding getBinding() {
            return binding;
        }
    }
}
