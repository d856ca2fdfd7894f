/*
 * Shows selectable coupons in a bottom dialog list built with RecyclerView. Each row reads "立减"
 * plus the amount plus "元", and a refund label. Tapping the price area reports the row's bean and
 * position to an optional OnUncouponClickListener. The context is taken from the parent when
 * holders are created and used to inflate the row layout.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;

import java.util.List;

public class UncouponAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must be non-null, since getItemCount calls size() without a check. Elements are cast to
     * UncouponBean.
     */
    public List   items;

    public ImageLoader imageLoader = null;

    public UncouponAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Read at tap time, so it may be set before or after rows are bound. Taps are ignored while it
     * is null.
     */
    public OnUncouponClickListener listener;

    public void setListener(OnUncouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UncouponViewHolder uncouponViewHolder = (UncouponViewHolder) holder;
        final UncouponBean bean = (UncouponBean) items.get(position);
        // For a null entry the texts are left as the reused row had them, but the click handler is
        // still attached and would report null.
        if (bean != null){
            uncouponViewHolder.priceView.setText("立减"+bean.getMoney()+"元");
            // A back value of 0 means not refundable. Any other value shows the refundable label.
            if (bean.getBack() == 0){
                uncouponViewHolder.backButton.setText("不可退");
            }else {
                uncouponViewHolder.backButton.setText("可退回");
            }
        }
        // The handler captures the bean and position given at this bind, and those are what
        // onSelect receives.
        uncouponViewHolder.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onSelect(bean,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_uncoupon_item_layout, parent, false);
        return new UncouponViewHolder(rootView);
    }

    /**
     * Looks up the three row views once when the holder is created, so binding only sets text and
     * listeners.
     */
    public static class UncouponViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public LinearLayout priceLayout;
        public TextView backButton;

        public UncouponViewHolder(View rootView) {
            super(rootView);
            priceView = (TextView) rootView.findViewById(R.id.tv_price);
            priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price);
            backButton = (TextView) rootView.findViewById(R.id.back_btn);
        }
    }

    /**
     * Receives the tapped coupon and the adapter position it was bound at.
     */
    public interface OnUncouponClickListener{
        void onSelect(UncouponBean uncouponBean,int pos);
    }

}
