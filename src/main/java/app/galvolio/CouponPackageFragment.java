/*
 * Shows a three-column grid of coupon packages taken from the fragment arguments and reacts to
 * taps on the cells. onAttach copies the package list, the cell height and the buy flag into
 * fields, then onCreateView inflates the grid and init attaches the adapter and its tap callback.
 * The adapter stores each cell's position and package as view tags, and its onClick reads them
 * back for the callback. When the application's login bean is non-null, a tap opens the VIP
 * purchase screen for that package if the buy flag is 1, and otherwise shows a notice.
 */
package app.galvolio;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;

import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;

public class CouponPackageFragment extends Fragment {
    /**
     * Raw list whose elements are cast to PlatformPackagesBean when bound and when tapped; it
     * stays null without arguments, and getCount then reports 0.
     */
    public ArrayList packages;
    public MyGridView grid;
    /**
     * Pixel height forced onto each newly inflated cell; it is 0 when the arguments lack the key,
     * since Bundle.getInt defaults to 0.
     */
    public int typeHeight;
    public Context context;
    /**
     * Only the value 1 allows opening the purchase screen; any other value, including the default
     * 0, shows the notice instead.
     */
    public int buyFlag;

    /**
     * Runs from onCreateView, after onAttach has filled the fields the adapter reads.
     */
    private void init(View view) {
        context = view.getContext();
        grid = view.findViewById(R.id.merchant_type_gv);
        PackageAdapter mAdapter = new PackageAdapter();
        grid.setNumColumns(3);
        grid.setPadding(0, 0, 0, 0);
        grid.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10f));
        grid.setAdapter(mAdapter);
        // The callback ignores its item argument and looks up the package in packages by position;
        // when the login bean is null a tap does nothing.
        mAdapter.setListener((view1, item, position) -> {
            if(BaseApplication.getInstance().getLoginBean() != null){
                if(buyFlag == 1){
                    PlatformPackagesBean packagesBean = (PlatformPackagesBean)packages.get(position);
                    CouponDetailsBuyActivity.openWithVip(context, packagesBean.getId(), 1);
                }else{
                    // Both callbacks are empty, so the notice only informs; show is called on the
                    // dialog the helper returns.
                    DialogHelper.Dialogs.showKnownNotice(context, "提示", "开通会员即可购买此券包", () -> { }, () -> { }).show();
                }
            }
        });
    }

    public class PackageAdapter extends BaseAdapter implements View.OnClickListener {
        public ItemClickCallback listener;
        public void setListener(ItemClickCallback listener) { this.listener = listener; }

        @Override
        public int getCount() { return packages == null ? 0 : packages.size(); }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the package, so code that needs the bean reads
            // packages or the cell's selected_item tag.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PackageViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new PackageViewHolder();
                // Passing the parent with attachToRoot false gives the view layout params, so the
                // height override on the next line has an object to change.
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.join_vip_buy_item, viewGroup, false);
                convertView.getLayoutParams().height = typeHeight;
                mViewHolder.priceTv = convertView.findViewById(R.id.coupon_price_tv);
                mViewHolder.oldPriceTv = convertView.findViewById(R.id.coupon_original_price_tv);
                mViewHolder.nameTv = convertView.findViewById(R.id.coupon_name_tv);
                mViewHolder.numTv = convertView.findViewById(R.id.coupon_num_tv);
                mViewHolder.flagIv = convertView.findViewById(R.id.head_top_flag_iv);
                // setFlags replaces the whole flag set with strike-through alone, which clears
                // anti-aliasing, so the next line turns it back on.
                mViewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                // The holder uses the unkeyed tag; position and package use keyed tags so they
                // don't overwrite it.
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (PackageViewHolder) convertView.getTag();
            }

            // Set on every bind, because a recycled view may have shown another position before.
            convertView.setTag(R.id.selected_position, i);
            PlatformPackagesBean packagesBean = (PlatformPackagesBean) packages.get(i);
            convertView.setTag(R.id.selected_item, packagesBean);
            convertView.setOnClickListener(this);
            Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(
                    context,
                    NumberFormats.formatDisplayPrice(packagesBean.price),
                    22f,
                    14f,
                    14f
            );
            mViewHolder.priceTv.setText(priceSpan);
            String oldPriceStr = PriceFormatter.formatOriginalPrice(NumberFormats.formatDisplayPrice(packagesBean.old_price));
            mViewHolder.oldPriceTv.setText(oldPriceStr);
            mViewHolder.nameTv.setText(packagesBean.getCouponName());
            // A package holding 3 coupons reads "内含3张券".
            mViewHolder.numTv.setText("内含" + packagesBean.getCouponNum() + "张券");
            // Only types 4 and 7 set an image. For any other type the image is cleared.
            if (packagesBean.getType() == 4) {
                mViewHolder.flagIv.setImageResource(R.mipmap.putongjuan);
            } else if (packagesBean.getType() == 7) {
                mViewHolder.flagIv.setImageResource(R.mipmap.fubaojuan);
            } else {
                // Clearing matters because a recycled cell could still show the previous item's
                // flag image.
                mViewHolder.flagIv.setImageDrawable(null);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position tag is read back through toString and parseInt; the item passed is
                // the package stored under selected_item.
                listener.onCallBack(v, v.getTag(R.id.selected_item),
                        Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public class PackageViewHolder {
            public TextView priceTv, oldPriceTv,nameTv,numTv;
            public ImageView flagIv;
        }
    }


    public CouponPackageFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Reads the keys "takeaway_type", "type_height" and "buy"; the list is an unchecked
            // raw cast of whatever was stored.
            packages = (ArrayList) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");
            buyFlag = getArguments().getInt("buy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }
}
