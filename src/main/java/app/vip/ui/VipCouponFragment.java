/*
 * Shows received VIP coupons in a two-column grid, with no tap handling. newInstance packs the
 * coupon list and a computed cell height into the arguments. onAttach reads them into packages and
 * typeHeight. onCreateView inflates the layout and init attaches a CouponAdapter, which reads
 * those two fields for every cell.
 */
package app.vip.ui;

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
import app.util2.NavigationBarUtils;

public class VipCouponFragment extends Fragment {

    public Context context;
    public ArrayList packages;
    public MyGridView gridView;
    public int typeHeight;

    /**
     * Runs from onCreateView, after onAttach has set packages and typeHeight.
     */
    private void init(View view) {
        context = view.getContext();
        gridView = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        CouponAdapter gvAdapter = new CouponAdapter();
        gridView.setAdapter(gvAdapter);
        gridView.setNumColumns(2);
        gridView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // If there are no arguments, packages stays null, so the grid is empty and typeHeight
            // stays 0.
            packages = (ArrayList) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uni_merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    /**
     * Example: a 1080px-wide screen where 30dp converts to 90px gives (1080 - 90) / 2 = 495 for
     * the width. The height is then 495 * 167 / 350 = 236 after integer division.
     */
    public static VipCouponFragment newInstance(Context context, ArrayList packages) {
        VipCouponFragment fragment = new VipCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("takeaway_type", packages);

        // Two columns across the screen, item height keeps a 350:167 aspect ratio
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        int width = (screenWidth - NavigationBarUtils.dpToPx(context, 15 * 2)) / 2;
        int height = width * 167 / 350;
        bundle.putInt("type_height", height);

        fragment.setArguments(bundle);
        return fragment;
    }

    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return packages == null ? 0 : packages.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the coupon.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            View view;
            if (convertView == null) {
                itemHolder = new ItemHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.join_vip_received_item, parent, false);
                // The height is applied only when a cell is first inflated. Recycled cells keep
                // it.
                view.getLayoutParams().height = typeHeight;
                itemHolder.typeView = (TextView) view.findViewById(R.id.coupon_type_tv);
                itemHolder.priceView = (TextView) view.findViewById(R.id.coupon_price_tv);
                itemHolder.conditionView = (TextView) view.findViewById(R.id.coupon_condition_tv);
                itemHolder.rangeView = (TextView) view.findViewById(R.id.coupon_range_tv);
                view.setTag(itemHolder);
            } else {
                view = convertView;
                itemHolder = (ItemHolder) view.getTag();
            }
            // packages must hold VipReceivedCoupon objects, or the cast throws.
            VipReceivedCoupon bean = (VipReceivedCoupon) packages.get(position);
            itemHolder.typeView.setText(bean.couponName);
            // The formatted amount is passed to SpanFormatter with the sizes 18, 14 and 14.
            Spannable s = SpanFormatter.buildPriceSpanWithCents(context, NumberFormats.formatDisplayPrice(bean.money),
                    18, 14, 14);
            itemHolder.priceView.setText(s);
            itemHolder.conditionView.setText(bean.couponName);
            itemHolder.rangeView.setText(bean.description);
            return view;
        }

        public class ItemHolder {
            public TextView typeView;
            public TextView priceView;
            public TextView conditionView;
            public TextView rangeView;
        }
    }
}
