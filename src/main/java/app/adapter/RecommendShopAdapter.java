/*
 * Builds each row of a recommended-products list from a FindProdListBean: image, name, a sales
 * count, an original price and a current price. The current price is chosen from several fields of
 * the item. The wording of the sales label depends on the application's shared home result.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util.SpanFormatter;

public class RecommendShopAdapter extends BaseAdapter {

    public List shops; //商品列表
    public ImageLoader imageLoader = ImageLoader.getInstance();

    // 构造方法
    public RecommendShopAdapter(List shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return null == shops ? 0 : shops.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier item carries over.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_recom_shop, parent, false);
        ImageView shopIcon = view.findViewById(R.id.shop_icon_iv);
        TextView shopName = view.findViewById(R.id.shop_name_tv);
        TextView saleCount = view.findViewById(R.id.sale_count_tv);
        TextView priceText = view.findViewById(R.id.price_tv);
        TextView costPrice = view.findViewById(R.id.cost_price_tv);
        FindProdListBean data = (FindProdListBean) shops.get(position);
        String imgUrl = data.image;
        imageLoader.loadImageAdaptive(shopIcon,imgUrl);

        shopName.setText(data.name);
        if (data.sale_count > 0) {
            saleCount.setVisibility(View.VISIBLE);

            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            // The "月销" wording is used only when the home result and its about section exist and
            // sale_cnt_flag is 1; otherwise the label reads "已售". Rows with a sale_count of 0 or
            // less hide the label.
            if (homeResult != null && homeResult.getAbout() != null
                    && homeResult.getAbout().sale_cnt_flag == 1) {
                saleCount.setText("月销: " + data.sale_count);

            } else {
                saleCount.setText("已售: " + data.sale_count);
            }
        } else saleCount.setVisibility(View.GONE);


        costPrice.setText(String.format(parent.getContext().getResources().getString(R.string.merchant_old_price_format), PriceFormatter.format(SpanFormatter.shortenLargeValue(data.price))));

        if (data.jfbuy_type == 1) { //积分兑换类型只显示积分
            priceText.setText(SpanFormatter.withUnitSuffix(parent.getContext(), "" + data.jfcount));
        } else {
            priceText.setText(SpanFormatter.priceSpan(parent.getContext(), data.discount_price));
        }
        // 限时活动价格
        if (data.time_buy == 1 && data.panic_buy != 1) {
            priceText.setText(SpanFormatter.priceSpan(parent.getContext(), data.time_price));
        }

        // The base price is jfcount for points-exchange items and discount_price otherwise. The
        // time-limited price replaces it only when time_buy is 1 and panic_buy is not, and the
        // flash-sale price only in the reverse case. With both flags at 1, neither override
        // applies and the base price stays.
        if (data.panic_buy == 1 && data.time_buy != 1) {
            priceText.setText(SpanFormatter.priceSpan(parent.getContext(), data.panic_buy_price));
        }
        return view;
    }
}
