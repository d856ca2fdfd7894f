/*
 * Renders sign-in days in a RecyclerView. Each SignBean gives a status label, an image chosen by
 * signed state and coupon presence, and, for coupon days, a formatted coupon amount.
 * onCreateViewHolder captures the parent's context into the shared context field, which
 * onBindViewHolder then uses for colours, so binding relies on a holder having been created first.
 * Taps on a row go to the optional OnSignClickListener with the bean and position captured at bind
 * time.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.SignBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.image2.ImageLoader;

public class SignListAdapter extends RecyclerView.Adapter {
    public List<SignBean> signs;
    public ImageLoader imageLoader = null;
    public Context context;
    public boolean isEnabled = true;
    public OnSignClickListener onSignClickListener;

    public SignListAdapter(List<SignBean> signs) {
        super();
        this.signs = signs;
        imageLoader = ImageLoader.getInstance();
    }

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback.
        return signs.size();
    }

    /**
     * Walks backward from the row before position, skipping null entries and entries whose
     * sign_flag is 1, and returns whether the first remaining entry has is_sign 1. With none left,
     * as at position 0, it returns false. Example: entry 0 (flag 0, signed) and entry 1 (flag 1)
     * make position 2 return true, since entry 1 is skipped.
     */
    private boolean previousSigned(int position) {
        for (int i = position - 1; i >= 0; i--) {
            SignBean prev = signs.get(i);
            if (prev != null && !prev.getSign_flag().equals("1")) {
                return prev.getIs_sign().equals("1");
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SignViewHolder signViewHolder = (SignViewHolder) holder;
        final SignBean sign = signs.get(position);

        if (sign != null) {
            // Hidden first because holders are recycled; only coupon days show it again below.
            signViewHolder.couponText.setVisibility(View.GONE);
            // A sign_flag of 1 wins over is_sign and shows the 签到 label in the dark colour. Day
            // labels count from one, so position 0 shows 第1天.
            if (sign.getSign_flag().equals("1")) {
                signViewHolder.signStatus.setText("签到");
                signViewHolder.signStatus.setTextColor(context.getResources().getColor(R.color.color_1C1C1D));
            } else {
                if (sign.getIs_sign().equals("1")) {
                    signViewHolder.signStatus.setText("已签到");
                    signViewHolder.signStatus.setTextColor(context.getResources().getColor(R.color.color_9B9B9B));
                } else {
                    // This is true only when the item before it in the list was signed. Example with
                    // is_sign 1,1,0,0: "已签到", "已签到", "明天可开", "第4天".
                    if (previousSigned(position)) {
                        signViewHolder.signStatus.setText("明天可开");
                    } else {
                        signViewHolder.signStatus.setText("第" + (position+1) + "天");
                    }
                    signViewHolder.signStatus.setTextColor(context.getResources().getColor(R.color.color_1C1C1D));
                }
            }

            // Both coupon branches set the same text; only the image differs by signed state.
            if (sign.getCoupons() != null) {
                if (sign.getIs_sign().equals("1")) {
                    signViewHolder.couponText.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(sign.getCoupons().getM()), 9, 14));
                    signViewHolder.couponText.setVisibility(View.VISIBLE);
                    signViewHolder.signImage.setImageResource(R.mipmap.signed_coupon);
                } else {
                    signViewHolder.couponText.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(sign.getCoupons().getM()), 9, 14));
                    signViewHolder.couponText.setVisibility(View.VISIBLE);
                    signViewHolder.signImage.setImageResource(R.mipmap.user_sign_coupon);
                }
            } else {
                if (sign.getIs_sign().equals("1")) {
                    signViewHolder.signImage.setImageResource(R.mipmap.user_signed);
                } else {
                    signViewHolder.signImage.setImageResource(R.mipmap.user_unsign);
                }
            }
        }

        ((SignViewHolder) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSignClickListener != null) {
                    onSignClickListener.onSignClick(sign, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context viewContext = parent.getContext();
        // Stored for onBindViewHolder, which has no context argument.
        this.context = viewContext;
        View view = LayoutInflater.from(context).inflate(R.layout.user_sign_item, parent, false);
        return new SignViewHolder(view);
    }


    public static class SignViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView signImage;
        public TextView signStatus;
        public TextView priceText;
        public TextView couponText;

        public SignViewHolder(View view) {
            super(view);
            this.parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            this.signImage = (ImageView) view.findViewById(R.id.sign_img);
            this.signStatus = (TextView) view.findViewById(R.id.sign_status);
            this.priceText = (TextView) view.findViewById(R.id.tv_price);
            this.couponText = (TextView) view.findViewById(R.id.tv_coupon_value);
        }
    }

    public interface OnSignClickListener {
        void onSignClick(SignBean sign, int position);
    }

}
