/*
 * Shows purchasable coupon packages in a three-column grid and opens the purchase page when a cell
 * is tapped. onAttach reads the package list, cell height and buy flag from the arguments, which
 * must therefore be set before the fragment attaches. onCreateView inflates the layout and calls
 * init, which connects the grid to a PackageAdapter. Each cell stores its position and bean as
 * view tags. A tap goes through the adapter's onClick to the callback set in init, which checks
 * login and buyFlag before launching. packages, typeHeight and buyFlag are fields shared with the
 * inner adapter.
 */
package app.vip.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniCouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;

import java.util.ArrayList;

import app.util.NumberFormats;
import app.util.PriceTextUtils;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class CouponBuyFragment extends Fragment {

    public Context context;
    /**
     * Holds PlatformPackagesBean objects read from the arguments, and is null when no arguments
     * were set.
     */
    public ArrayList packages;
    public MyGridView gridView;
    /**
     * The pixel height forced onto each grid cell.
     */
    public int typeHeight;
    /**
     * A tap opens the purchase page only when this is 1.
     */
    public int buyFlag;

    /**
     * Runs from onCreateView, after onAttach has filled the fields the adapter reads.
     */
    private void init(View view) {
        context = view.getContext();
        gridView = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        PackageAdapter gvAdapter = new PackageAdapter();
        gridView.setNumColumns(3);
        gridView.setPadding(0, 0, 0, 0);
        // Puts 10dp, converted to pixels, between the three columns.
        gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10.0F));
        gridView.setAdapter(gvAdapter);
        // Taps go through this callback. When there is no login bean, or buyFlag is not 1, the tap
        // does nothing.
        gvAdapter.setListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object src, int position) {
                // Only logged-in users may open the purchase page, and only when buying is enabled
                if (BaseApplication.getInstance().getLoginBean() != null) {
                    if (buyFlag == 1) {
                        // The package is looked up by position in packages; the src object passed
                        // in is not used.
                        PlatformPackagesBean bean = (PlatformPackagesBean) packages.get(position);
                        UniCouponDetailsBuyActivity.launchWithVip(context,
                                String.valueOf(bean.getId()), 1);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // If there are no arguments, packages stays null and the grid shows nothing.
            // typeHeight and buyFlag stay 0, so taps never launch.
            packages = (ArrayList) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");
            buyFlag = getArguments().getInt("buy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uni_merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    public class PackageAdapter extends BaseAdapter implements View.OnClickListener {
        public ItemClickCallback listener;

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return packages == null ? 0 : packages.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the package bean.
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
                        R.layout.join_vip_buy_item, parent, false);
                // The height is set only on newly inflated cells. Recycled cells keep it.
                view.getLayoutParams().height = typeHeight;
                itemHolder.priceView = (TextView) view.findViewById(R.id.coupon_price_tv);
                itemHolder.originalPriceView = (TextView) view.findViewById(R.id.coupon_original_price_tv);
                itemHolder.nameView = (TextView) view.findViewById(R.id.coupon_name_tv);
                itemHolder.numView = (TextView) view.findViewById(R.id.coupon_num_tv);
                itemHolder.flagView = (ImageView) view.findViewById(R.id.head_top_flag_iv);
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is turned back on just after.
                itemHolder.originalPriceView.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                itemHolder.originalPriceView.getPaint().setAntiAlias(true);
                view.setTag(itemHolder);
            } else {
                view = convertView;
                itemHolder = (ItemHolder) view.getTag();
            }
            // The tags are rewritten on every call because a recycled cell may now show a
            // different position. onClick reads them back.
            view.setTag(R.id.selected_position, position);
            PlatformPackagesBean bean = (PlatformPackagesBean) packages.get(position);
            view.setTag(R.id.selected_item, bean);
            // The adapter is its own click listener, so each tap reaches onClick below.
            view.setOnClickListener(this);
            // The formatted price is passed to SpanFormatter with the sizes 22, 14 and 14.
            Spannable s = SpanFormatter.buildPriceSpanWithCents(context, NumberFormats.formatDisplayPrice(bean.price),
                    22, 14, 14);
            itemHolder.priceView.setText(s);
            String info = PriceTextUtils.formatOriginalPrice(NumberFormats.formatDisplayPrice(bean.old_price));
            itemHolder.originalPriceView.setText(info);
            itemHolder.nameView.setText(bean.getCouponName());
            // For example, a coupon count of 5 gives "内含5张券".
            itemHolder.numView.setText("内含" + bean.getCouponNum() + "张券");
            // Types 4 and 7 each pick a flag image. Any other type clears the image, so a recycled
            // cell does not keep the flag of its last package.
            if (bean.getType() == 4) {
                itemHolder.flagView.setImageResource(R.mipmap.putongjuan);
            } else if (bean.getType() == 7) {
                itemHolder.flagView.setImageResource(R.mipmap.fubaojuan);
            } else {
                itemHolder.flagView.setImageDrawable(null);
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. The position tag is parsed back from its
            // string form.
            if (listener != null) {
                listener.onCallBack(v, v.getTag(R.id.selected_item),
                        Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public class ItemHolder {
            public TextView priceView;
            public TextView originalPriceView;
            public TextView nameView;
            public TextView numView;
            public ImageView flagView;
        }
    }
}
