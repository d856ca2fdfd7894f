/*
 * Shows a two-column grid of coupons that arrive through the fragment arguments. onAttach reads
 * the coupon list and a cell height from the arguments, and onCreateView inflates the grid layout.
 * The inner CouponAdapter then turns each VipReceivedCoupon into a recycled cell forced to that
 * height. The adapter reads couponList directly, so the arguments must be set before the fragment
 * attaches.
 */
package app.coupon2;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;

import app.util.NumberFormats;
import app.util.SpanFormatter;

public class CouponTypeFragment extends Fragment {

    public Context context;
    public MyGridView gridView;
    public int itemHeight;
    public ArrayList couponList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The arguments are read in onAttach, before onCreateView builds the adapter, so
            // couponList and itemHeight are set when the grid first asks for rows. With no
            // arguments both keep their defaults and the grid stays empty.
            couponList = (ArrayList) getArguments().getSerializable("takeaway_type");
            itemHeight = getArguments().getInt("type_height");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = inflater
                .inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(mRoot);
        return mRoot;
    }

    private void init(View root) {
        context = root.getContext();
        gridView = (MyGridView) root.findViewById(R.id.merchant_type_gv);
        CouponAdapter typeAdapter = new CouponAdapter();
        gridView.setAdapter(typeAdapter);
        gridView.setNumColumns(2);
        gridView.setPadding(0,0,0,0);


    }

    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing list gives zero rows instead of failing, so getView is not reached when
            // the arguments lacked the coupon list.
            return couponList == null ? 0 : couponList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView==null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.join_vip_received_item, parent, false);
                // Only newly inflated cells get the height, and recycled cells keep theirs. This
                // holds because itemHeight is fixed after attach; with type_height 200, every cell
                // is 200 px tall.
                convertView.getLayoutParams().height=itemHeight;
                viewHolder.couponTypeTv = (TextView) convertView.findViewById(R.id.coupon_type_tv);
                viewHolder.couponPriceTv = (TextView) convertView.findViewById(R.id.coupon_price_tv);
                viewHolder.couponConditionTv = (TextView) convertView.findViewById(R.id.coupon_condition_tv);
                viewHolder.couponRangeTv = (TextView) convertView.findViewById(R.id.coupon_range_tv);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each element is cast to VipReceivedCoupon, so the list passed under the argument key
            // must hold only that type or this throws ClassCastException.
            VipReceivedCoupon couponData=  (VipReceivedCoupon) couponList.get(position);
            viewHolder.couponTypeTv.setText(couponData.couponName);
            // The price is formatted for display first, then turned into a styled span using the
            // three text sizes 18f, 14f and 14f.
            Spannable moneyString = SpanFormatter.buildPriceSpanWithCents(context, NumberFormats.formatDisplayPrice(couponData.money), 18f, 14f, 14f);
            viewHolder.couponPriceTv.setText(moneyString);
            viewHolder.couponConditionTv.setText(couponData.couponName);
            viewHolder.couponRangeTv.setText(couponData.description);

            return convertView;
        }

        /**
         * Holds the four text views found once per inflated cell and stored as the cell's tag, so
         * recycled cells skip the findViewById lookups.
         */
        public class ViewHolder{
            public TextView couponTypeTv;
            public TextView couponPriceTv;
            public TextView couponConditionTv;
            public TextView couponRangeTv;
        }

    }

}
