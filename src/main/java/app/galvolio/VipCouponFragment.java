/*
 * Shows a two-column grid of received VIP coupons, with no tap handling. newInstance puts the
 * coupon list and a computed cell height into the arguments; onAttach copies them into fields, and
 * onCreateView inflates the grid and attaches the adapter. For each cell, the adapter sets the
 * coupon name, a price span built from the coupon's money and the description.
 */
package app.galvolio;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;

public class VipCouponFragment extends Fragment {
    /**
     * Raw list whose elements are cast to VipReceivedCoupon when bound; null without arguments, in
     * which case getCount reports 0.
     */
    public ArrayList coupons;
    public MyGridView grid;
    /**
     * Pixel height applied to each new cell, taken from the "type_height" argument that
     * newInstance computes.
     */
    public int height;
    public Context context;
    
    public VipCouponFragment() {
        // Required empty public constructor
    }

    /**
     * The context is used only to measure the screen; the fragment stores the list and height in
     * its arguments, where they survive being recreated.
     */
    public static VipCouponFragment newInstance(Context context, ArrayList coupons) {
        VipCouponFragment fragment = new VipCouponFragment();
        Bundle args = new Bundle();
        args.putSerializable("takeaway_type", coupons);
        // Usable width is the screen width minus 30dp.
        int width =  NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30f);
        // half the usable width, scaled to the 350:167 item ratio
        int typeHeight = (int) (width / 2.0) * 167 / 350;
        // With a usable width of 1020px, the half is 510 and 510 × 167 / 350 = 243.34, so integer
        // division stores 243.
        args.putInt("type_height", typeHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Uses the same argument keys as the coupon package fragment; the cast to ArrayList is
            // unchecked.
            coupons = (ArrayList) getArguments().getSerializable("takeaway_type");
            height = getArguments().getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    /**
     * Called from onCreateView; the adapter reads the coupons and height fields set in onAttach.
     */
    private void init(View view) {
        context = view.getContext();
        grid = view.findViewById(R.id.merchant_type_gv);
        CouponAdapter mAdapter = new CouponAdapter();
        grid.setAdapter(mAdapter);
        grid.setNumColumns(2);
        grid.setPadding(0, 0, 0, 0);
    }

    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() { return coupons == null ? 0 : coupons.size(); }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            CouponViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new CouponViewHolder();
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.join_vip_received_item, viewGroup, false);
                // The parent passed to inflate gives the view layout params, so their height can
                // be overridden here.
                convertView.getLayoutParams().height = height;
                mViewHolder.typeTv = convertView.findViewById(R.id.coupon_type_tv);
                mViewHolder.priceTv = convertView.findViewById(R.id.coupon_price_tv);
                mViewHolder.conditionTv = convertView.findViewById(R.id.coupon_condition_tv);
                mViewHolder.rangeTv = convertView.findViewById(R.id.coupon_range_tv);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (CouponViewHolder) convertView.getTag();
            }
            // Every field is rebound on each call, so recycled cells never keep an earlier
            // coupon's values.
            VipReceivedCoupon coupon = (VipReceivedCoupon)coupons.get(i);
            mViewHolder.typeTv.setText(coupon.couponName);
            Spannable priceSpan2 = SpanFormatter.buildPriceSpanWithCents(
                    context,
                    NumberFormats.formatDisplayPrice(coupon.money),
                    18f,
                    14f,
                    14f
            );
            mViewHolder.priceTv.setText(priceSpan2);
            mViewHolder.conditionTv.setText(coupon.couponName);
            mViewHolder.rangeTv.setText(coupon.description);

            return convertView;
        }

        public class CouponViewHolder {
            public TextView typeTv, priceTv, conditionTv, rangeTv;
        }
    }
}
