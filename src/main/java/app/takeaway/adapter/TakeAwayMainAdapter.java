/*
 * Extends the shared product adapter so a single RecyclerView can show the whole takeaway home
 * page. getItemViewType maps each ProductIndexEntity's index_type to a view type,
 * onCreateViewHolder builds or borrows a holder for it, and onBindViewHolder fills that holder
 * from mainItems. The shop-list types go to super and the template types go to a
 * ProductIndexAdapter built over the same items, so positions must mean the same entity in all of
 * them. The location, the sign list and the collected card shops are read only at bind time, so a
 * change shows once the affected rows are rebound.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.SignListAdapter;
import app.banner.ShortcutPager;
import app.list.adapter.HomeFeedAdapter;
import app.pelvolor.adapter.ProductAdapter;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import ui.callback.RecordCallback;

/**
 * The takeaway home list: shortcuts, ad, the page templates, the consumed-shop strip, the
 * merchant head and screen bar, the shop rows (one per row, or all as cards when list_style is
 * 2), the no-result tip and the filler. The rows the shared shop list adapter knows (ProductList,
 * ShortCut, Ad, screen bar, no-result tip, filler) are drawn by it, the picture and goods
 * templates by the takeaway ProductIndexAdapter, the cube by the home feed's cube holder, a
 * shortcut row of AppShortcutEntity by ShortcutPager, the sign template by SignListAdapter over
 * the user's sign list; the rest here.
 */
public class TakeAwayMainAdapter extends ProductAdapter {

    /**
     * Returned for any index_type that getItemViewType does not list; onCreateViewHolder turns it
     * into a zero-height view, so such an item takes no space.
     */
    private static final int TYPE_UNKNOWN = -1;

    public Context mainContext;
    /**
     * The same list reference given to super and to both delegate adapters, so one position
     * addresses the same entity in all three.
     */
    public List mainItems;
    public double longitude;
    public double latitude;
    /**
     * Raw list read as SignBean when the sign row is bound; null binds an empty grid.
     */
    public List userSign;
    public int listStyle;
    /**
     * Shops collected across card-style pages; only setIsPageZero(true) empties it, and each bind
     * of the card row copies it afresh.
     */
    public List cardShopList = new ArrayList();
    public boolean noMoreData;
    public int page;
    public ProductIndexAdapter templateAdapter;
    public HomeFeedAdapter cubeAdapter;
    public FragmentManager fragmentManager;

    public TakeAwayMainAdapter(Context context, List items, int itemWidth, FragmentManager fragmentManager,
                               double longitude, double latitude) {
        super(context, items, itemWidth, fragmentManager, longitude, latitude);
        this.mainContext = context;
        this.mainItems = items;
        this.longitude = longitude;
        this.latitude = latitude;
        this.fragmentManager = fragmentManager;
        templateAdapter = new ProductIndexAdapter(context, items, itemWidth);
        // Built over the same items so its CubeHolder can be created and bound with this adapter's
        // positions.
        cubeAdapter = new HomeFeedAdapter(context, items, itemWidth, fragmentManager, 0);
    }

    /** clickType 0, a sort type, 4, 5 or 101 with the row position; onCancel clears the filters. */
    public void setOnScreenClickListener(RecordCallback listener) {
        setFilterListener(listener);
    }

    public void setScreenState(int filterCount, int sortType) {
        setFilterState(filterCount, sortType);
    }

    /**
     * Card rows already on screen keep the old coordinates until rebound, because the card adapter
     * receives them in onBindViewHolder.
     */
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
        // A null list adds nothing. contains() relies on the shop bean's equals, so a shop
        // repeated on a later page is dropped only if equals matches it; kept shops stay in
        // first-arrival order.
        if (shops != null) {
            for (Object shop : shops) {
                if (!cardShopList.contains(shop)) {
                    cardShopList.add(shop);
                }
            }
        }
    }

    /** A page-0 reply starts the card row afresh, so a refresh drops the previous query's shops. */
    @Override
    public void setIsPageZero(boolean isZero) {
        super.setIsPageZero(isZero);
        // Later pages leave the card row intact so setCardShopList can append to it.
        if (isZero) {
            cardShopList.clear();
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Types the parent adapter both creates and binds; onCreateViewHolder and onBindViewHolder
     * test this set first, so a code in it is never routed to another branch.
     */
    private static boolean drawnByShopList(int viewType) {
        return viewType == ProductModeType.ProductList.code || viewType == ProductModeType.ShortCut.code
                || viewType == ProductModeType.Ad.code || viewType == ProductModeType.TakeAwayMerchantScreen.code
                || viewType == ProductModeType.TakeAwayNoSearchReuslt.code || viewType == ProductModeType.TakeAwayEmpty.code;
    }

    /** The template codes the takeaway ProductIndexAdapter draws. */
    private static boolean drawnByTemplates(int viewType) {
        return viewType == ProductModeType.OneBigTwoSmall.code || viewType == ProductModeType.OneBigTwoSmallNoTxt.code
                || viewType == ProductModeType.TwoSmallOneBig.code || viewType == ProductModeType.TwoSmallOneBigNoTxt.code
                || viewType == ProductModeType.TwoLineEightPic.code || viewType == ProductModeType.TwoLineEightPicNoTxt.code
                || viewType == ProductModeType.ThreePicInLine.code || viewType == ProductModeType.TxtLeftPicRight.code
                || viewType == ProductModeType.TxtRightPicLeft.code || viewType == ProductModeType.MODE8TwoPic.code
                || viewType == ProductModeType.GoodsAct.code;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a ProductIndexEntity or this cast throws ClassCastException.
        ProductIndexEntity entity = (ProductIndexEntity) mainItems.get(position);
        int type = entity.getIndex_type();
        if (type == ProductModeType.ShortCut.code || type == ProductModeType.ShortCutBorder.code
                || type == ProductModeType.ShortCutThree.code || type == ProductModeType.ShortCutFour.code) {
            // The home's shortcuts (index_set) are AppShortcutEntity, the categories TakeAwayMainMenuBean.
            Object data = entity.getDataObject();
            // For example, a ShortCutThree item whose data list starts with an AppShortcutEntity
            // becomes ShortCutBorder and is drawn by ShortcutPager, while null data, an empty list
            // or a list of other beans becomes plain ShortCut for the parent.
            boolean shortcuts = data instanceof List && !((List) data).isEmpty() && ((List) data).get(0) instanceof AppShortcutEntity;
            return shortcuts ? ProductModeType.ShortCutBorder.code : ProductModeType.ShortCut.code;
        }
        if (drawnByShopList(type) || drawnByTemplates(type) || type == ProductModeType.TakeAwayMerchantHead.code
                || type == ProductModeType.TakeAwayConsumptionStore.code || type == ProductModeType.ProductCardList.code
                || type == ProductModeType.Cube.code || type == ProductModeType.USER_SIGN.code
                || type == ProductModeType.TAKEAWAY_NOTICE.code) {
            return type;
        }
        // Any index_type not listed above, including a code the parent might support, falls
        // through to the empty view.
        return TYPE_UNKNOWN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tested in the same order as the type sets, so a shop-list code never reaches the
        // template adapter.
        if (drawnByShopList(viewType)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        if (drawnByTemplates(viewType)) {
            return templateAdapter.onCreateViewHolder(parent, viewType);
        }
        if (viewType == ProductModeType.Cube.code) {
            // CubeHolder is an inner class of HomeFeedAdapter and needs an instance to create it;
            // the layout is inflated without a parent, so its root layout params are not applied.
            return cubeAdapter.new CubeHolder(mainContext, LayoutInflater.from(mainContext).inflate(R.layout.ebussiness_template_custome, null));
        }
        if (viewType == ProductModeType.ShortCutBorder.code) {
            // The pager itself is built on first bind and kept in the item view's tag, not here.
            return new PlainHolder(LayoutInflater.from(mainContext).inflate(R.layout.merchant_item_type_scoller, null));
        }
        if (viewType == ProductModeType.USER_SIGN.code || viewType == ProductModeType.TAKEAWAY_NOTICE.code) {
            // A title over the sign days (a row of SignListAdapter cells), or the notice's text.
            LinearLayout row = new LinearLayout(mainContext);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = mainContext.getResources().getDimensionPixelSize(R.dimen.takeaway_main_head_padding);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(mainContext);
            title.setTextSize(viewType == ProductModeType.USER_SIGN.code ? 16 : 14);
            title.setTextColor(mainContext.getResources().getColor(R.color.base_txt_one_color));
            row.addView(title);
            // Only the sign row gets a second child; onBindViewHolder relies on child 0 being the
            // title and child 1 being the day grid.
            if (viewType == ProductModeType.USER_SIGN.code) {
                RecyclerView days = new RecyclerView(mainContext);
                days.setNestedScrollingEnabled(false);
                row.addView(days, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new PlainHolder(row);
        }
        // The head's text is fixed here; binding only tags the view with its position.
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
            // The consumed-shop strip scrolls sideways and the card list stacks vertically; each
            // gets its adapter at bind time.
            boolean horizontal = viewType == ProductModeType.TakeAwayConsumptionStore.code;
            list.setLayoutManager(new LinearLayoutManager(mainContext, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
            list.setNestedScrollingEnabled(false);
            return new PlainHolder(list);
        }
        // Reached for TYPE_UNKNOWN and any other type not handled above.
        View empty = new View(mainContext);
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new PlainHolder(empty);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own type rather than recomputing it, so each branch casts the holder
        // kind it created.
        int viewType = holder.getItemViewType();
        if (drawnByShopList(viewType)) {
            // A ShortCut holder is bound here rather than by super, and its position is stored in
            // the item view's tag.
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
        // The position tag is set before any delegate binds, so it is present on template rows
        // too.
        holder.itemView.setTag(position);
        if (drawnByTemplates(viewType)) {
            templateAdapter.onBindViewHolder(holder, position);
            return;
        }
        ProductIndexEntity entity = (ProductIndexEntity) mainItems.get(position);
        if (viewType == ProductModeType.Cube.code) {
            // A null template binds a null link and a count of 0.
            PublicTplsEntity tpl = (PublicTplsEntity) entity.getDataObject();
            ((HomeFeedAdapter.CubeHolder) holder).bindItems(tpl != null ? tpl.getLink() : null, tpl != null ? tpl.getNum() : 0);
            return;
        }
        if (viewType == ProductModeType.ShortCutBorder.code) {
            List shortcuts = (List) entity.getDataObject();
            ShortcutPager pager = (ShortcutPager) holder.itemView.getTag(R.id.type_pager);
            // The pager is cached under R.id.type_pager and rebuilt only when the entity's list is
            // a different object; for example, a new reply with an equal but new list builds a new
            // pager, while the same list only refreshes.
            if (pager == null || pager.getItems() != shortcuts) {
                if (pager != null) {
                    pager.pager.setId(R.id.type_pager);
                }
                pager = new ShortcutPager(holder.itemView, fragmentManager, shortcuts);
                // Another id than the category row's pager, so that each pager's pages go into its own view.
                pager.pager.setId(View.generateViewId());
                holder.itemView.setTag(R.id.type_pager, pager);
            } else {
                pager.notifyDataChanged();
            }
            return;
        }
        if (viewType == ProductModeType.USER_SIGN.code || viewType == ProductModeType.TAKEAWAY_NOTICE.code) {
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView title = (TextView) row.getChildAt(0);
            if (viewType == ProductModeType.TAKEAWAY_NOTICE.code) {
                PublicTplsEntity tpl = (PublicTplsEntity) entity.getDataObject();
                // A null template clears the notice text, so a recycled row keeps no earlier
                // notice.
                title.setText(tpl == null ? "" : tpl.getContent());
                return;
            }
            // The sign list the caller set last (setUserSign / setSignList), not the one the row was built with.
            final String url = entity.getJump_url();
            final String name = entity.getName();
            title.setText(name);
            // The unchecked cast assumes userSign holds SignBean elements.
            List<SignBean> signs = userSign == null ? new ArrayList<SignBean>() : (List<SignBean>) userSign;
            // A new adapter each bind; every day cell opens the entity's jump url with its name,
            // whichever sign or index is tapped.
            SignListAdapter signAdapter = new SignListAdapter(signs);
            signAdapter.setOnSignClickListener(new SignListAdapter.OnSignClickListener() {
                @Override
                public void onSignClick(SignBean sign, int index) {
                    LinkRouter.openWebPage(mainContext, url, name);
                }
            });
            RecyclerView days = (RecyclerView) row.getChildAt(1);
            // The days side by side, one column a day.
            days.setLayoutManager(new GridLayoutManager(mainContext, Math.max(1, signs.size())));
            days.setAdapter(signAdapter);
            return;
        }
        if (viewType == ProductModeType.TakeAwayConsumptionStore.code) {
            RecyclerView list = (RecyclerView) holder.itemView;
            // A new TakeawayStoreAdapter each bind, over the entity's data object cast to a List.
            TakeawayStoreAdapter storeAdapter = new TakeawayStoreAdapter(mainContext, (List) entity.getDataObject());
            list.setAdapter(storeAdapter);
        } else if (viewType == ProductModeType.ProductCardList.code) {
            RecyclerView list = (RecyclerView) holder.itemView;
            // A copy, so shops appended later by setCardShopList do not change the list that the
            // bound adapter and its click handler share; every element must be a
            // TakeAwayOutShopBean.
            final List<TakeAwayOutShopBean> shops = new ArrayList<>(cardShopList);
            // The card adapter takes latitude before longitude, the reverse of this class's
            // setLocation order.
            TakeAwayShopListAdapter shopAdapter = new TakeAwayShopListAdapter(mainContext, shops, latitude, longitude);
            shopAdapter.setOnItemClickListener(new app.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    TakeAwayOutShopBean shop = shops.get(index);
                    // The index is looked up in the copied list, so a click opens the shop that
                    // was drawn even after cardShopList has grown.
                    ActivityLauncher.startTakeAwayShop(mainContext, shop, shop.prod_count, 0);
                }
            });
            list.setAdapter(shopAdapter);
        }
    }

    /**
     * Caches no child views; binding reaches them through getChildAt or view tags.
     */
    public static class PlainHolder extends RecyclerView.ViewHolder {
        public PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
