/*
 * Binds product specification entries (FindProdShopDetailsNotifyEntity) into name/value rows using
 * the BaseListAdapter base and the spec-info row layout. convert casts each item and hands it to
 * bindSpecInfo, which fills the name and value text views.
 */
package app.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.List;

/**
 * 商品详情下规格参数列表
 */
public class ProductSpecInfoAdapter extends BaseListAdapter {

    public ProductSpecInfoAdapter(AbsListView view, List items) {
        super(view, items, R.layout.find_item_product_details_specinfolist_layout);
    }

    @Override
    public void convert(final CommonViewHolder viewHolder, Object item, boolean toLoadImage) {
        // Every item must be a FindProdShopDetailsNotifyEntity, or this cast throws
        // ClassCastException.
        FindProdShopDetailsNotifyEntity shopProdInfo = (FindProdShopDetailsNotifyEntity) item;
        bindSpecInfo(viewHolder, shopProdInfo, toLoadImage);

    }

    public void bindSpecInfo(CommonViewHolder commonViewHolder, FindProdShopDetailsNotifyEntity shopProdInfo, boolean toLoadImage) {
        final TextView specInfoName = (TextView) commonViewHolder.findView(R.id.product_specinfo_item_name);
        final TextView specInfoValue = (TextView) commonViewHolder.findView(R.id.product_specinfo_item_value);
        specInfoName.setText(shopProdInfo.getName());
        specInfoValue.setText(shopProdInfo.getDescripe());

    }

}
