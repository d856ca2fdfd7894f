/*
 * Fills a list of shops that accept a coupon, one CouponStoreBean.Shops per row in
 * coupons_store_item, with an icon and a name. Tapping a row opens that shop when its status is 1,
 * using either the takeaway shop screen or the e-business screen as chosen by the constructor
 * flag; any other status shows a short toast instead.
 */
package coupon.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponStoreBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppToast;

public class CouponStoreAdapter extends BaseListAdapter {
    private final ImageLoader imageLoader;
    /**
     * Fixed for the adapter's lifetime and used at click time to pick which screen a tapped shop
     * opens.
     */
    private final boolean takeAway;

    public CouponStoreAdapter(AbsListView listView, List mList, boolean takeAway) {
        super(listView, mList, R.layout.coupons_store_item);
        this.takeAway=takeAway;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isScrolling) {
        CouponStoreBean.Shops data = (CouponStoreBean.Shops) item;
        bindShop(holder, data, isScrolling);
    }


    public void bindShop(CommonViewHolder holder, final CouponStoreBean.Shops shop, boolean scroll) {
        ImageView iconIv = (ImageView) holder.findView(R.id.icon_iv);
        TextView nameTv = (TextView) holder.findView(R.id.name_tv);
        imageLoader.loadImageAdaptive(iconIv, shop.pic);

        nameTv.setText(shop.name);
        ((LinearLayout) holder.findView(R.id.root_ll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(shop.status==1){
                    if(takeAway){
                        // The takeaway screen takes a TakeAwayOutShopBean, so only the shop id and
                        // product count are copied over from the coupon shop.
                        TakeAwayOutShopBean takeAwayOutShopBean=new TakeAwayOutShopBean();
                        takeAwayOutShopBean.id=shop.id;
                        takeAwayOutShopBean.prod_count=shop.prod_count;
                        ActivityLauncher.startTakeAwayShop(mCxt, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, 0);
                    }else {
                        EbussinessCommonFragmentActivity.launcher(mCxt, 1001, shop.id);
                    }
                }else {
                   AppToast.showShort(mCxt,"错误");
                }
            }
        });
    }

}
