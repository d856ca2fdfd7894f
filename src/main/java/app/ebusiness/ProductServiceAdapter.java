/*
 * Fills list rows with product service notes, each showing a name and a description from an
 * EbProdShopDetailsNotifyEntity; BaseListAdapter's convert callback hands each item to bindItem.
 */
package app.ebusiness;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShopDetailsNotifyEntity;

import java.util.Collection;

public class ProductServiceAdapter extends BaseListAdapter {

    public ProductServiceAdapter(AbsListView view, Collection col) {
        super(view, col, R.layout.ebussiness_product_detail_service_list_item);
    }

    /**
     * Writes item.name to the first text view of the row layout and item.description to the
     * second.
     */
    public void bindItem(CommonViewHolder mCommonViewHolder, EbProdShopDetailsNotifyEntity item, boolean next) {
        TextView btn_service_name = (TextView) mCommonViewHolder.findView(R.id.forum_detail_reward_item_nickname);
        TextView btn_service_desc_tv = (TextView) mCommonViewHolder.findView(R.id.forum_detail_reward_item_desc_tv);
        btn_service_name.setText(item.name);
        btn_service_desc_tv.setText(item.description);
    }


    @Override
    public void convert(CommonViewHolder commonViewHolder, Object data, boolean next) {
        // The collection must hold EbProdShopDetailsNotifyEntity objects, or the cast throws
        // ClassCastException.
        EbProdShopDetailsNotifyEntity item = (EbProdShopDetailsNotifyEntity) data;
        bindItem(commonViewHolder, item, next);
    }
}
