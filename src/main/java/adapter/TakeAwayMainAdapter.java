package adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.MenuPagerView;
import app.pelvolor.adapter.ProductAdapter;
import app.util.IntentNavigator;
import app.util.JsonUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.List;

/**
 * The takeaway home list ({@link app.takeaway.adapter.TakeAwayMainAdapter}) under the name the
 * uni home screens use, where the user's sign list is set through setSignList. The uni home's
 * shortcut row holds UniTakeAwayMainMenuBean items, so it is drawn by the uni menu pager
 * (MenuPagerView), built once per row view like the takeaway pager; its shop rows hold
 * UniTakeAwayOutShopBean, drawn by the takeaway shop row (same JSON fields) and opened on the
 * uni route (IntentNavigator.openTakeawayShop).
 */
public class TakeAwayMainAdapter extends app.takeaway.adapter.TakeAwayMainAdapter {

    private final FragmentManager fragmentManager;

    public TakeAwayMainAdapter(Context context, List items, int itemWidth, FragmentManager fragmentManager,
                               double longitude, double latitude) {
        super(context, items, itemWidth, fragmentManager, longitude, latitude);
        this.fragmentManager = fragmentManager;
    }

    public void setSignList(List signList) {
        setUserSign(signList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = ((ProductIndexEntity) mainItems.get(position)).getDataObject();
        if (holder instanceof ProductAdapter.ShortCutHolder && data instanceof List && !((List) data).isEmpty()
                && ((List) data).get(0) instanceof UniTakeAwayMainMenuBean) {
            MenuPagerView pager = (MenuPagerView) holder.itemView.getTag(R.id.type_pager);
            if (pager == null) {
                holder.itemView.setTag(R.id.type_pager, new MenuPagerView(holder.itemView, fragmentManager, (List) data));
            } else {
                pager.refresh();
            }
            return;
        }
        if (holder instanceof ProductAdapter.ProductHolder && data instanceof UniTakeAwayOutShopBean) {
            final UniTakeAwayOutShopBean shop = (UniTakeAwayOutShopBean) data;
            ProductIndexEntity row = new ProductIndexEntity();
            row.setIndex_type(((ProductIndexEntity) mainItems.get(position)).getIndex_type());
            row.setDataObject(JsonUtils.fromJson2(JsonUtils.toJson3(shop), TakeAwayOutShopBean.class));
            ((ProductAdapter.ProductHolder) holder).initData(row);
            holder.itemView.setTag(position);
            holder.itemView.findViewById(R.id.parent_layout).setOnClickListener(v ->
                    IntentNavigator.openTakeawayShop(v.getContext(), shop, shop.prod_count, 0));
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
