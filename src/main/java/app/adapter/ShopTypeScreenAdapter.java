/*
 * Shows shop type names from FindBusinessShop.ShopTypes items in a RecyclerView, binding each
 * item's name into a single text view. The base adapter calls convert for each row, which casts
 * the item and forwards it to bindShopType.
 */
package app.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;

import java.util.List;

import app.util2.NavigationBarUtils;

public class ShopTypeScreenAdapter extends BaseRecyclerAdapter {

    public ShopTypeScreenAdapter(Context context, List dataList) {
        super(context, dataList, R.layout.find_item_merchant_screen);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FindBusinessShop.ShopTypes types = (FindBusinessShop.ShopTypes) item;

        bindShopType(holder, types);

    }

    public void bindShopType(BaseViewHolder holder, FindBusinessShop.ShopTypes types) {
        TextView typeView = (TextView) holder.getView(R.id.type_tv);
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) typeView.getLayoutParams();

        // Only the first item gets vertical spacing
        if (holder.getAdapterPosition() == 0) {
            // 7dp above and below, for example 21 px at density 3.
            int ppp = NavigationBarUtils.dpToPx(mContext, 7);
            mParams.setMargins(0, ppp, 0, ppp);
        }else {
            // The reset is needed because a recycled view that once held position 0 would
            // otherwise keep its 7dp margins.
            mParams.setMargins(0, 0, 0, 0);
        }

        typeView.setText(types.n);

    }
}
