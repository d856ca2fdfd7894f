package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import java.util.ArrayList;
import java.util.List;

import app.pelvolor.adapter.ProductAdapter;
import app.util.ActivityLauncher;
import ui.callback.RecordCallback;

/**
 * The takeaway home list: shortcuts, ad, the consumed-shop strip, the merchant head and screen
 * bar, the shop rows (one per row, or all as cards when list_style is 2), the no-result tip and
 * the filler. The rows the shared shop list adapter knows (ProductList, ShortCut, Ad, screen bar,
 * no-result tip, filler) are drawn by it; the rest here. Rows of any other template type are
 * laid out empty.
 */
public class TakeAwayMainAdapter extends ProductAdapter {

    private static final int TYPE_UNKNOWN = -1;

    public Context mainContext;
    public List mainItems;
    public double longitude;
    public double latitude;
    public List userSign;
    public int listStyle;
    public List cardShopList = new ArrayList();
    public boolean noMoreData;
    public int page;

    public TakeAwayMainAdapter(Context context, List items, int itemWidth, FragmentManager fragmentManager,
                               double longitude, double latitude) {
        super(context, items, itemWidth, fragmentManager, longitude, latitude);
        this.mainContext = context;
        this.mainItems = items;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /** clickType 0, a sort type, 4, 5 or 101 with the row position; onCancel clears the filters. */
    public void setOnScreenClickListener(RecordCallback listener) {
        setFilterListener(listener);
    }

    public void setScreenState(int filterCount, int sortType) {
        setFilterState(filterCount, sortType);
    }

    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void setUserSign(List userSign) {
        this.userSign = userSign;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    /** The new shops of a card-style page; they are appended to the card row. */
    public void setCardShopList(List shops) {
        if (shops != null) {
            for (Object shop : shops) {
                if (!cardShopList.contains(shop)) {
                    cardShopList.add(shop);
                }
            }
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private static boolean drawnByShopList(int viewType) {
        return viewType == ProductModeType.ProductList.code || viewType == ProductModeType.ShortCut.code
                || viewType == ProductModeType.Ad.code || viewType == ProductModeType.TakeAwayMerchantScreen.code
                || viewType == ProductModeType.TakeAwayNoSearchReuslt.code || viewType == ProductModeType.TakeAwayEmpty.code;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ((ProductIndexEntity) mainItems.get(position)).getIndex_type();
        if (type == ProductModeType.ShortCutBorder.code || type == ProductModeType.ShortCutThree.code || type == ProductModeType.ShortCutFour.code) {
            return ProductModeType.ShortCut.code;
        }
        if (drawnByShopList(type) || type == ProductModeType.TakeAwayMerchantHead.code
                || type == ProductModeType.TakeAwayConsumptionStore.code || type == ProductModeType.ProductCardList.code) {
            return type;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (drawnByShopList(viewType)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        if (viewType == ProductModeType.TakeAwayMerchantHead.code) {
            TextView head = new TextView(mainContext);
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = mainContext.getResources().getDimensionPixelSize(R.dimen.takeaway_main_head_padding);
            head.setPadding(padding, padding, padding, padding);
            head.setTextSize(16);
            head.setTextColor(mainContext.getResources().getColor(R.color.base_txt_one_color));
            head.setText(R.string.takeaway_main_nearby_shops);
            return new PlainHolder(head);
        }
        if (viewType == ProductModeType.TakeAwayConsumptionStore.code || viewType == ProductModeType.ProductCardList.code) {
            RecyclerView list = new RecyclerView(mainContext);
            list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            boolean horizontal = viewType == ProductModeType.TakeAwayConsumptionStore.code;
            list.setLayoutManager(new LinearLayoutManager(mainContext, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
            list.setNestedScrollingEnabled(false);
            return new PlainHolder(list);
        }
        View empty = new View(mainContext);
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new PlainHolder(empty);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (drawnByShopList(viewType)) {
            if (holder instanceof ShortCutHolder) {
                // A bordered, three- or four-column shortcut row is drawn as a plain one.
                ShortCutHolder shortCutHolder = (ShortCutHolder) holder;
                shortCutHolder.initData((ProductIndexEntity) mainItems.get(position));
                shortCutHolder.itemView.setTag(position);
            } else {
                super.onBindViewHolder(holder, position);
            }
            return;
        }
        holder.itemView.setTag(position);
        ProductIndexEntity entity = (ProductIndexEntity) mainItems.get(position);
        if (viewType == ProductModeType.TakeAwayConsumptionStore.code) {
            RecyclerView list = (RecyclerView) holder.itemView;
            TakeawayStoreAdapter storeAdapter = new TakeawayStoreAdapter(mainContext, (List) entity.getDataObject());
            list.setAdapter(storeAdapter);
        } else if (viewType == ProductModeType.ProductCardList.code) {
            RecyclerView list = (RecyclerView) holder.itemView;
            final List<TakeAwayOutShopBean> shops = new ArrayList<>(cardShopList);
            TakeAwayShopListAdapter shopAdapter = new TakeAwayShopListAdapter(mainContext, shops, latitude, longitude);
            shopAdapter.setOnItemClickListener(new app.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    TakeAwayOutShopBean shop = shops.get(index);
                    ActivityLauncher.startTakeAwayShop(mainContext, shop, shop.prod_count, 0);
                }
            });
            list.setAdapter(shopAdapter);
        }
    }

    public static class PlainHolder extends RecyclerView.ViewHolder {
        public PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
