/*
 * Binds service description entries, each a FindProdShopDetailsNotifyEntity, into a list by
 * writing the name and the description into two text views of a fixed row layout. The base list
 * adapter calls convert for each row, which casts the item and forwards it to bindItem.
 */
package app.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.Collection;

import app.image.IntPair;
import app.util2.NavigationBarUtils;

public class ServiceDescriptionAdapter extends BaseListAdapter {

    public IntPair imageSize;

    public ServiceDescriptionAdapter(AbsListView listView,
                                     Collection items) {
        super(listView, items, R.layout.find_product_detail_servicedescription_list_item);
        initImageSize();
    }

    private void initImageSize() {
        // A square a third of the screen width on each side, for example 360 x 360 on a 1080 px
        // screen; it reads the inherited mCxt.
        int width = NavigationBarUtils.getScreenWidth(mCxt) / 3;
        imageSize = new IntPair(width, width);
    }

    public void bindItem(CommonViewHolder viewHolder, FindProdShopDetailsNotifyEntity groupItem, boolean isEven) {
        TextView nicknameView = (TextView) viewHolder.findView(R.id.forum_detail_reward_item_nickname);
        TextView descripeView = (TextView) viewHolder.findView(R.id.forum_detail_reward_item_desc_tv);

        nicknameView.setText(groupItem.getName());
        descripeView.setText(groupItem.getDescripe());

    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object item, boolean isEven) {
        bindItem(viewHolder, (FindProdShopDetailsNotifyEntity) item, isEven);
    }
}
