/*
 * Turns each AppHomeTemplatesEntity into a view type in rowType. For rows drawn by another
 * adapter, it keeps that adapter's holder as the inner holder of a RowViewHolder built around a
 * plain vertical column. Binding such a row fills that adapter's one-row list with the row's data
 * and binds position 0, so the delegate's list only ever holds the row bound last. Post rows
 * instead collect in postRow, where each post keeps its index for the post adapter's types and
 * taps. State set by the screen (location flag, in-store titles, filter counts, forum boards,
 * listeners) is read at bind time, so the screen sets it before telling the list; updateData must
 * run before that notify, since it resets postRow and rebinds the tab header.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreMapShopListAdapter;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.data.AppHomeTemplatesEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.enums.TemplateType;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.banner.HomeCarousel;
import app.ebusiness.floor.EbInStoreProdAdapter;
import app.image2.ImageLoader;
import app.pelvolor.adapter.ProductAdapter;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import forum.adapter2.ForumPostAdapter2;
import listener.PostItemListener;
import ui.callback.RecordCallback;

/**
 * The home page list of HomeFragment2, HomeFragment3 and TakeAwayHomeFragment: one row per entry of the home
 * result's template list, held as the screens hold it (they add and remove the filter bar, filler and no-result rows
 * and tell the list), so a screen's row index is the adapter's. Each row carries its position as tag: the screens'
 * scroll listeners read the first visible one to float the tab header and the filter bars.
 * <p>
 * The rows are drawn by the classes that draw them elsewhere: the banners by {@link HomeCarousel}, the shortcut grid
 * by {@link ShortcutAdapter2}, the takeaway shop rows, filter bar, no-result and filler rows by the takeaway list's
 * {@link ProductAdapter}, in-store shops and products by {@link InstoreMapShopListAdapter} and
 * {@link EbInStoreProdAdapter}, forum posts by {@link ForumPostAdapter2}, the other modules by this package's home
 * adapters over the home result's lists. Left here: the product list's tabs ({@link StickyHeader}), titles, the
 * in-store filter bar and the recommended product pairs.
 */
public class TakeAwayHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called only from the footer row's tap.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Gets the position of the tapped channel in the home result's news types.
     */
    public interface HomeCategoryListener {
        void onCategoryClick(int position);
    }

    /**
     * Gets the tab that has just become the only checked one; a tap on the already checked tab is
     * not reported.
     */
    public interface TabChangeListener {
        void onTabChanged(EbussinessTabTypetemEntity tab);
    }

    /**
     * Gets 3 from the category label and 4 from the order label of the in-store filter bar.
     */
    public interface ScreenTypeListener {
        void onScreenTypeListener(int screenType);
    }

    /** Post rows' view types: the post adapter's own, from here on. */
    public static final int POST_TYPES = 100000;

    /**
     * Must be an Activity once post rows appear, because posts() casts it for ForumPostAdapter2.
     */
    public final Context context;
    /**
     * Null when built with the shorter constructor; notifyDataChanged then notifies this adapter
     * directly.
     */
    public final AutoRefreshLayout refreshLayout;
    public final FragmentManager fragmentManager;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * May be null for banners (an empty list is shown) and for modules (no list is shown).
     * Shortcut and news rows read it without a check, so it must be set whenever they are present.
     */
    public HomeResultBean homeData;
    /**
     * The caller's list object itself, not a copy, which is why rows the screens add or remove
     * show after their notify.
     */
    public List<AppHomeTemplatesEntity> items = new ArrayList<>();

    public LoadMoreListener loadMoreListener;
    public HomeCategoryListener homeCategoryListener;
    public TabChangeListener tabChangeListener;
    public ScreenTypeListener screenTypeListener;
    public RecordCallback recordCallback;

    public double latitude;
    public double longitude;
    /**
     * Read by the footer on bind, so a change shows only after that row is bound again.
     */
    public boolean locationEnabled;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /** The in-store category chosen in the screen's panel (shown on the in-store filter bar). */
    public String categoryTitle = "";
    /**
     * Shown on the in-store bar only when categoryTitle is empty.
     */
    public String conditionTitle = "";
    /** The in-store order chosen in the screen's panel ("1", "2", "3"). */
    public String selectedTabType = "";
    /**
     * One tappable board label per entry on the forum module row; never null.
     */
    public List<AppForumCategoryEntity> forumCategory = new ArrayList<>();

    /**
     * Built once in the constructor and shared by every tab-header bind, so the tab views survive
     * recycling and floating.
     */
    public StickyHeader stickyHeader;
    /** The banner row's carousel: startTimer/stopTimer run its rotation. */
    public HomeCarousel carousel;

    /** One-row lists of the adapters that draw rows here. */
    public final List<ProductIndexEntity> takeawayRow = new ArrayList<>();
    /**
     * Draws the takeaway filter bar, shop rows, filler and no-result rows out of takeawayRow.
     */
    public final ProductAdapter takeawayRows;
    public final List<EbInStoreShopDataBean> instoreShopRow = new ArrayList<>();
    /**
     * Draws in-store shop rows out of instoreShopRow, which holds only the row being bound.
     */
    public final InstoreMapShopListAdapter instoreShopRows = new InstoreMapShopListAdapter(instoreShopRow);
    public final List<EbInStoreProdDataBean> instoreProdRow = new ArrayList<>();
    public final EbInStoreProdAdapter instoreProdRows = new EbInStoreProdAdapter(instoreProdRow, 0, 0);
    /** The posts of the post rows shown (a row's post keeps its index here, which the post adapter's taps give). */
    public final List<ForumBBsListBean> postRow = new ArrayList<>();
    /**
     * Built on first use by posts(), so lists without posts never need an Activity context.
     */
    public ForumPostAdapter2 postRows;

    public TakeAwayHomeAdapter(AutoRefreshLayout refreshLayout, Context context, HomeResultBean homeData,
                               List<AppHomeTemplatesEntity> items, FragmentManager fragmentManager) {
        this.refreshLayout = refreshLayout;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Must exist before updateData below, which binds it to the tab-header row.
        this.stickyHeader = new StickyHeader(context);
        takeawayRows = new ProductAdapter(context, takeawayRow, 0, fragmentManager, 0, 0);
        // The filter bar reports its own label codes (0 or the sort, 5, 4, 101) and the no-result row's clear
        // button onCancel; the screens get them with the filter bar's position.
        takeawayRows.setFilterListener(new RecordCallback() {
            @Override
            public void onProgress(int type, int position) {
                if (recordCallback != null) {
                    // The delegate's position is dropped because its list holds only the row being
                    // bound (always index 0). The filter bar's own row in this list is sent
                    // instead, which is -1 when no filter bar row is present.
                    recordCallback.onProgress(type, positionOf(TemplateType.TakeAwayMerchantScreen.code));
                }
            }

            @Override
            public void onCancel() {
                if (recordCallback != null) {
                    recordCallback.onCancel();
                }
            }
        });
        instoreShopRows.setMenuItemClickListener(new InstoreMapShopListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbInStoreShopDataBean shop, int position) {
                // A tapped shop opens its detail page by its shop id.
                PeldaLinShopDetailActivity.launchActivity(context, shop.getShop_id(), 1);
            }
        });
        instoreProdRows.setClickListener(new EbInStoreProdAdapter.OnProdClickListener() {
            @Override
            public void MenuItemListener(EbInStoreProdDataBean prod, int position) {
                // A tapped product opens its detail page by its id.
                PeldaLinProdDetailsActivity.launcher(context, prod.getId(), false);
            }
        });
        // Runs last, after the header and the delegate adapters exist.
        updateData(homeData, items);
    }

    public TakeAwayHomeAdapter(Context context, HomeResultBean homeData, List<AppHomeTemplatesEntity> items,
                               FragmentManager fragmentManager) {
        // With no refresh layout, changes are announced through notifyDataSetChanged.
        this(null, context, homeData, items, fragmentManager);
    }

    // ---- data ----

    /** Takes the home result and its row list (kept as it is); the caller tells the list afterwards. */
    public void updateData(HomeResultBean homeData, List<AppHomeTemplatesEntity> items) {
        this.homeData = homeData;
        // A null list becomes an empty one, so getItemCount and positionOf never need a null
        // check.
        this.items = items == null ? new ArrayList<AppHomeTemplatesEntity>() : items;
        // Post indices belong to one data set; rowType fills postRow again as post rows are typed.
        postRow.clear();
        for (AppHomeTemplatesEntity item : this.items) {
            // Only the first tab-header row binds the shared header; later ones share the same
            // view.
            if (item.getIndexType() == TemplateType.ProductListTabHeader.code) {
                stickyHeader.bind(item);
                break;
            }
        }
    }

    public void refreshData(HomeResultBean homeData, List<AppHomeTemplatesEntity> items) {
        updateData(homeData, items);
    }

    public void notifyDataChanged() {
        // When a refresh layout wraps the list, it is told instead of the adapter, so both stay in
        // step.
        if (refreshLayout != null) {
            refreshLayout.notifyAdapterDataChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void refreshAdapter() {
        notifyDataChanged();
    }

    /** The position of the first row of the given index type, -1 when none. */
    public final int positionOf(int code) {
        // Linear scan from the top, first match wins. For example, with the filter bar as the
        // eighth row it returns 7; it returns -1 once the screen has removed that row.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIndexType() == code) {
                return i;
            }
        }
        return -1;
    }

    // ---- state from the screen ----

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void setScrollstate(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setCategoryTitle(String categoryTitle) {
        // Null is stored as "", so the bar's fallbacks see an empty title.
        this.categoryTitle = categoryTitle == null ? "" : categoryTitle;
    }

    public void setConditionTitle(String conditionTitle) {
        this.conditionTitle = conditionTitle == null ? "" : conditionTitle;
    }

    public void setSelectedTabType(String selectedTabType) {
        this.selectedTabType = selectedTabType == null ? "" : selectedTabType;
    }

    public void setSelectedTab(String selectedTab) {
        setSelectedTabType(selectedTab);
    }

    /** count filters are set and the list is sorted by sortType: the takeaway filter bar shows both. */
    public void updateCounts(int count, int sortType) {
        // Stored in the takeaway row adapter and shown when the filter bar row is bound again, so
        // a notify must follow.
        takeawayRows.setFilterState(count, sortType);
    }

    public void updateResultCount(int total, int sortType) {
        updateCounts(total, sortType);
    }

    public void setForumCategory(List<AppForumCategoryEntity> forumCategory) {
        // A null list becomes empty, so the forum row then shows no boards.
        this.forumCategory = forumCategory == null ? new ArrayList<AppForumCategoryEntity>() : forumCategory;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHomeCategoryListener(HomeCategoryListener listener) {
        this.homeCategoryListener = listener;
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void setScreenTypeListener(ScreenTypeListener listener) {
        this.screenTypeListener = listener;
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    // ---- banner rotation ----

    public void startTimer() {
        // The carousel is the one taken from the last banner bind, so before any banner bind, or
        // with one banner or none, nothing starts.
        if (carousel != null && carousel.getCount() > 1) {
            carousel.startAutoScroll();
        }
    }

    public void stopTimer() {
        if (carousel != null) {
            carousel.stopAutoScroll();
        }
    }

    /** Stops the rotation and lets go of the floating header. */
    public void release() {
        // The header goes back into its list row if it is floating, so the screen's floating
        // container no longer holds it.
        stopTimer();
        stickyHeader.detach();
    }

    // ---- adapter ----

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Typing a post row also registers its post in postRow, which the bind and tap steps rely
        // on.
        return rowType(items.get(position));
    }

    /**
     * A row's view type: its index type; a product list row (2) by what it carries; a post row by the post adapter's
     * type for it.
     */
    public final int rowType(AppHomeTemplatesEntity item) {
        // Posts are recognised by their data whatever their index type, and product-list rows by
        // the class of their data. For example, a post the post adapter types as 1 becomes
        // POST_TYPES + 1. A product-list row carrying an EbInStoreShopDataBean becomes
        // ProductList_Instore; a product-list row with any other data type becomes
        // ProductList_EBS2.
        int code = item.getIndexType();
        Object data = item.getTempleteData();
        if (data instanceof ForumBBsListBean) {
            return POST_TYPES + posts().getItemViewType(postIndex((ForumBBsListBean) data));
        }
        if (code == TemplateType.ProductList.code) {
            return data instanceof TakeAwayOutShopBean ? TemplateType.ProductList_TakeAway.code
                    : data instanceof EbInStoreShopDataBean ? TemplateType.ProductList_Instore.code
                    : data instanceof EbInStoreProdDataBean ? TemplateType.ProductList_InstoreProd.code
                    : TemplateType.ProductList_EBS2.code;
        }
        return code;
    }

    public final int postIndex(ForumBBsListBean post) {
        // contains and indexOf use equals, so a post typed again keeps its first index. For
        // example, the first post seen gets 0 and the next 1, and asking again for the first still
        // gives 0.
        if (!postRow.contains(post)) {
            postRow.add(post);
        }
        return postRow.indexOf(post);
    }

    public final ForumPostAdapter2 posts() {
        if (postRows == null) {
            // Taps from the post adapter come back with a postRow index, since every post bind
            // passes postIndex.
            postRows = new ForumPostAdapter2((Activity) context, postRow, false);
            postRows.setItemClickListener(new PostItemListener() {
                @Override
                public void onItemClick(int position) {
                    // The post id goes over as a string.
                    ActivityLauncher.openForumDetail(context, postRow.get(position).id + "", postRow.get(position).type_id);
                }

                @Override
                public void onUserClick(int position) {
                    ForumMyHomePageActivity.launchActivity(context, postRow.get(position).userid);
                }
            });
        }
        return postRows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting the offset gives back the post adapter's own type for its holder.
        if (viewType >= POST_TYPES) {
            return new SectionViewHolder(column(), posts().onCreateViewHolder(parent, viewType - POST_TYPES));
        }
        // A code with no template type falls through to the plain section holder at the end.
        TemplateType type = TemplateType.fromCode(viewType);
        if (type == TemplateType.Ad) {
            // Each banner holder has its own carousel over its own inflated view; bind hands it to
            // the adapter.
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_carousel, parent, false);
            SectionViewHolder holder = new SectionViewHolder(column(), null);
            holder.content.addView(view);
            holder.carousel = new HomeCarousel(view);
            return holder;
        } else if (type == TemplateType.ProductListTabHeader) {
            // Stays empty until bind, when the shared tab header is placed in its content.
            return new HeaderViewHolder(column(), null);
        } else if (type == TemplateType.TakeAwayMerchantScreen) {
            // The takeaway filter bar is the delegate's own view, made for its screen mode.
            return new HeaderViewHolder(column(), takeawayRows.onCreateViewHolder(parent, ProductModeType.TakeAwayMerchantScreen.code));
        } else if (type == TemplateType.DdChoiseScreen) {
            // The in-store bar is built from scratch on each bind.
            return new HeaderViewHolder(column(), null);
        } else if (type == TemplateType.ProductListHeader || type == TemplateType.BBS_HEADER) {
            return new TitleViewHolder(column());
        } else if (type == TemplateType.ProductList_TakeAway) {
            return new ShopViewHolder(column(), takeawayRows.onCreateViewHolder(parent, ProductModeType.ProductList.code));
        } else if (type == TemplateType.ProductList_Instore) {
            return new ShopViewHolder(column(), instoreShopRows.onCreateViewHolder(parent, 0));
        } else if (type == TemplateType.ProductList_InstoreProd) {
            return new GoodsViewHolder(column(), instoreProdRows.onCreateViewHolder(parent, 0));
        } else if (type == TemplateType.ProductList_EBS1 || type == TemplateType.ProductList_EBS2) {
            // Recommended product pairs have no delegate; GoodsViewHolder.bind draws them.
            return new GoodsViewHolder(column(), null);
        } else if (type == TemplateType.TakeAwayEmpty) {
            return new EmptyViewHolder(column(), takeawayRows.onCreateViewHolder(parent, ProductModeType.TakeAwayEmpty.code));
        } else if (type == TemplateType.TakeAwayNoSearchReuslt) {
            return new EmptyViewHolder(column(), takeawayRows.onCreateViewHolder(parent, ProductModeType.TakeAwayNoSearchReuslt.code));
        } else if (type == TemplateType.OherNoSearchReuslt) {
            // The footer row is the one that can ask the screen to load again.
            return new FooterViewHolder(column());
        }
        // Banners are handled above; shortcuts, modules and any unknown types land here and are
        // told apart in SectionViewHolder.bind.
        return new SectionViewHolder(column(), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppHomeTemplatesEntity item = items.get(position);
        int type = rowType(item);
        // Every holder made by onCreateViewHolder is a RowViewHolder, so this cast holds; inner is
        // null for rows drawn here.
        RecyclerView.ViewHolder inner = ((RowViewHolder) holder).inner;
        Object data = item.getTempleteData();
        if (type >= POST_TYPES) {
            posts().onBindViewHolder(inner, postIndex((ForumBBsListBean) data));
        } else if (type == TemplateType.ProductList_TakeAway.code) {
            bindTakeaway(inner, ProductModeType.ProductList, data);
        } else if (type == TemplateType.TakeAwayMerchantScreen.code) {
            bindTakeaway(inner, ProductModeType.TakeAwayMerchantScreen, null);
        } else if (type == TemplateType.TakeAwayEmpty.code) {
            // Filler and no-result rows hand the delegate the row's cnt as their data.
            bindTakeaway(inner, ProductModeType.TakeAwayEmpty, item.getCnt());
        } else if (type == TemplateType.TakeAwayNoSearchReuslt.code) {
            bindTakeaway(inner, ProductModeType.TakeAwayNoSearchReuslt, item.getCnt());
        } else if (type == TemplateType.ProductList_Instore.code) {
            // Clear then add leaves the row's shop at index 0, the position bound next.
            instoreShopRow.clear();
            instoreShopRow.add((EbInStoreShopDataBean) data);
            instoreShopRows.onBindViewHolder(inner, 0);
        } else if (type == TemplateType.ProductList_InstoreProd.code) {
            instoreProdRow.clear();
            instoreProdRow.add((EbInStoreProdDataBean) data);
            instoreProdRows.onBindViewHolder(inner, 0);
        } else if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).bind(data);
        } else if (type == TemplateType.ProductListTabHeader.code) {
            ((HeaderViewHolder) holder).bindTabs(item);
        } else if (type == TemplateType.DdChoiseScreen.code) {
            ((HeaderViewHolder) holder).bindInStoreBar();
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(item);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        } else if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).bind(item);
        }
        // The tag sits on the row's root column, which no delegate binds.
        holder.itemView.setTag(position);
    }

    /** Binds a row that the takeaway list's adapter draws (its one row: the given type and data). */
    public final void bindTakeaway(RecyclerView.ViewHolder inner, ProductModeType type, Object data) {
        // A fresh entity each time, so no earlier row's data reaches the delegate.
        ProductIndexEntity row = new ProductIndexEntity();
        row.setIndex_type(type.code);
        row.setDataObject(data);
        takeawayRow.clear();
        takeawayRow.add(row);
        takeawayRows.onBindViewHolder(inner, 0);
    }

    /**
     * A module's list from the home result, in the adapter that draws it, or null for a module with none here
     * (its title shows).
     */
    public final BaseAdapter moduleAdapter(TemplateType type) {
        // A new adapter for each bind over the home result's current list. For example, a GroupBuy
        // row gets a GroupPurchaseAdapter over getmGroupProductList; types without a case return
        // null.
        HomeResultBean d = homeData;
        if (d == null || type == null) {
            return null;
        }
        switch (type) {
            case OS:
                return new HomeServiceAdapter(context, d.getmServiceList(), null);
            case CityNews:
                return new NewsListAdapter(context, d.getmNewsList());
            case OneShopping:
                return new OneShoppingAdapter(context, d.getmOneshoppingList(), 1);
            case Used:
                return new UsedListAdapter(context, d.getmUsedList(), 1, null);
            case House:
                return new HouseListAdapter2(context, d.getmHouseList(), null);
            case HouseSale:
                return new HouseListAdapter2(context, d.getHouseSaleList(), null);
            case ShopRent:
                return new HouseListAdapter2(context, d.getShopRentList(), null);
            case ShopTrans:
                return new HouseListAdapter2(context, d.getShopTransList(), null);
            case BussinessTrans:
                return new HouseListAdapter2(context, d.getBusinessTransList(), null);
            case GroupBuy:
                return new GroupPurchaseAdapter(context, d.getmGroupProductList(), 1);
            case JFBuy:
                return new FindProductAdapter(context, d.getmScoreProductList(), 1);
            case Limittime:
                return new ProductGridAdapter(context, d.getmLimittimeProductList(), 1);
            case Recruit_New:
                return new RecruitJobAdapter(context, d.getNewjoblist());
            case IFixAd:
                return new IfixAdAdapter(context, d.getIfixAdEntityList());
            case BBS:
                ForumBbsStickAdapter posts = new ForumBbsStickAdapter(context, d.getmForumList());
                posts.setOnStickClickListener(new ForumBbsStickAdapter.OnStickClickListener() {
                    @Override
                    public void onStickClick(int position) {
                        // The list is read from homeData when the tap happens, so the current home
                        // result is used.
                        ForumBBsListBean post = homeData.getmForumList().get(position);
                        ActivityLauncher.openForumDetail(context, post.id + "", post.type_id);
                    }
                });
                return posts;
            default:
                return null;
        }
    }

    // ---- view helpers ----

    public final int dp(float value) {
        // Converts dp to px through NavigationBarUtils for this adapter's context.
        return NavigationBarUtils.dpToPx(context, value);
    }

    /**
     * The root of every row; it gets RecyclerView layout params because it becomes the item view
     * itself.
     */
    public final LinearLayout column() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Adds the text to the parent before returning it, with 12 dp side and 6 dp top and bottom
     * padding.
     */
    public final TextView text(ViewGroup parent, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        parent.addView(view);
        return view;
    }

    /**
     * Adds a full-width horizontal row to the parent and returns it.
     */
    public final LinearLayout row(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static String titleOf(AppHomeTemplatesEntity item) {
        // The name stands in when the title is empty.
        return !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName();
    }

    // ---- the product list's tabs ----

    /**
     * The product list's tab row, built once. The screen floats it above the list (attach/show) while its row is
     * scrolled away, and gives it back (detach/hide) when the row shows again.
     */
    public class StickyHeader {
        public final LinearLayout headerView;
        public final LinearLayout view;
        public final LinearLayout tabRow;
        public AppHomeTemplatesEntity template;
        /** The tab header row's place for it in the list. */
        public ViewGroup home;
        public boolean attached;

        public StickyHeader(Context context) {
            headerView = new LinearLayout(context);
            headerView.setOrientation(LinearLayout.VERTICAL);
            headerView.setBackgroundColor(Color.WHITE);
            // view and headerView are the same object.
            view = headerView;
            // Lets a long tab list scroll sideways instead of squeezing the tabs.
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            tabRow = new LinearLayout(context);
            tabRow.setOrientation(LinearLayout.HORIZONTAL);
            scroll.addView(tabRow);
            headerView.addView(scroll);
        }

        public void bind(AppHomeTemplatesEntity template) {
            this.template = template;
            refreshTabs();
        }

        public void refreshTabs() {
            // Rebuilds every tab, so checked state and names always come from the template's tab
            // list.
            tabRow.removeAllViews();
            if (template == null || template.getTab_list() == null) {
                return;
            }
            for (final EbussinessTabTypetemEntity tab : template.getTab_list()) {
                // The checked tab is drawn orange and bold, the others grey and normal weight.
                TextView tabView = text(tabRow, 15, tab.isIscheck() ? Color.parseColor("#FF5000") : Color.parseColor("#666666"));
                tabView.setPadding(dp(12), dp(10), dp(12), dp(10));
                tabView.setTypeface(null, tab.isIscheck() ? Typeface.BOLD : Typeface.NORMAL);
                tabView.setText(tab.getTab_names());
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the checked tab does nothing; otherwise exactly the tapped tab
                        // is checked. For example, with A checked, tapping B sets A false and B
                        // true, redraws, then reports B.
                        if (tab.isIscheck()) {
                            return;
                        }
                        for (EbussinessTabTypetemEntity other : template.getTab_list()) {
                            other.setIscheck(other == tab);
                        }
                        refreshTabs();
                        if (tabChangeListener != null) {
                            tabChangeListener.onTabChanged(tab);
                        }
                    }
                });
            }
        }

        /** Takes the header out of its list row so the screen can float it. */
        public void attach() {
            // Only takes the header out of its parent; the screen adds headerView to its own
            // floating container.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            attached = true;
        }

        /** Gives the header back to its list row. */
        public void detach() {
            // Moves the header only when it is not already in its home row. With no home yet it is
            // left without a parent until a tab-header bind sets one.
            if (headerView.getParent() != home) {
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                if (home != null) {
                    home.addView(headerView);
                }
            }
            attached = false;
        }

        public void show() {
            // Same as attach.
            attach();
        }

        public void hide() {
            // Same as detach.
            detach();
        }
    }

    // ---- view holders ----

    /** A row: what draws it over the container that ForumUtils.bindBottomView fills. */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        /** The holder of the adapter that draws the row, or null where this adapter draws it. */
        public final RecyclerView.ViewHolder inner;
        public final LinearLayout content;
        public final LinearLayout containerLayout;

        /**
         * The root holds content (with the delegate's view when there is one) above the hidden
         * containerLayout.
         */
        public RowViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            super(root);
            this.inner = inner;
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (inner != null) {
                // The delegate's view lives inside this row, so delegate binds act on inner rather
                // than on this holder.
                content.addView(inner.itemView);
            }
            containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setVisibility(View.GONE);
            root.addView(containerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The tab header (the floating StickyHeader), the takeaway filter bar and the in-store filter bar. */
    public class HeaderViewHolder extends RowViewHolder {

        public HeaderViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            super(root, inner);
        }

        public void bindTabs(AppHomeTemplatesEntity item) {
            // Rebinds only for a different template object, so a plain rebind keeps the current
            // tabs.
            if (stickyHeader.template != item) {
                stickyHeader.bind(item);
            }
            // While floating, the header stays with the screen; otherwise it sits in this row.
            stickyHeader.home = content;
            // While the header floats it stays with the screen; otherwise detach moves it into
            // this row's content.
            if (!stickyHeader.attached) {
                stickyHeader.detach();
            }
        }

        /** The in-store list's category (screen type 3) and order (4) labels, which open the screen's panels. */
        public void bindInStoreBar() {
            // Rebuilt on each bind, so new titles set by the screen show after a notify.
            content.removeAllViews();
            LinearLayout labels = row(content);
            // The category label falls back from categoryTitle to conditionTitle to 全部分类; for
            // example, an empty category with condition "美食" shows 美食.
            String category = !TextUtils.isEmpty(categoryTitle) ? categoryTitle : conditionTitle;
            String[] words = {TextUtils.isEmpty(category) ? "全部分类" : category, "排序"};
            final int[] types = {3, 4};
            for (int i = 0; i < words.length; i++) {
                final int screenType = types[i];
                TextView label = text(labels, 14, Color.parseColor("#333333"));
                label.setGravity(Gravity.CENTER);
                label.setLayoutParams(new LinearLayout.LayoutParams(0, dp(44), 1));
                label.setText(words[i]);
                // The order label turns bold once an order has been chosen.
                label.setTypeface(null, i == 1 && !TextUtils.isEmpty(selectedTabType) ? Typeface.BOLD : Typeface.NORMAL);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (screenTypeListener != null) {
                            screenTypeListener.onScreenTypeListener(screenType);
                        }
                    }
                });
            }
        }
    }

    public class TitleViewHolder extends RowViewHolder {
        public final TextView titleText;
        public final TextView descText;

        public TitleViewHolder(LinearLayout root) {
            super(root, null);
            titleText = text(content, 16, Color.parseColor("#333333"));
            titleText.setTypeface(null, Typeface.BOLD);
            descText = text(content, 12, Color.parseColor("#999999"));
        }

        /**
         * The description line hides when empty, so a title-only row takes one line.
         */
        public void bind(AppHomeTemplatesEntity item) {
            titleText.setText(titleOf(item));
            descText.setText(item.getDesp());
            descText.setVisibility(TextUtils.isEmpty(item.getDesp()) ? View.GONE : View.VISIBLE);
        }
    }

    /** A takeaway or in-store shop row. */
    public class ShopViewHolder extends RowViewHolder {
        public ShopViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            super(root, inner);
        }
    }

    /** An in-store product row, or a pair of recommended products. */
    public class GoodsViewHolder extends RowViewHolder {
        public final LinearLayout cells;

        /**
         * The cells row comes after any delegate view, so in-store product rows leave it empty.
         */
        public GoodsViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            super(root, inner);
            cells = row(content);
        }

        public void bind(Object data) {
            cells.removeAllViews();
            List<Object> products = new ArrayList<>();
            // Takes either a list of products or one product; entries of other types are skipped.
            if (data instanceof List) {
                products.addAll((List) data);
            } else {
                products.add(data);
            }
            for (Object o : products) {
                if (!(o instanceof AppRecommendProductEntity)) {
                    continue;
                }
                final AppRecommendProductEntity product = (AppRecommendProductEntity) o;
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                // Each cell has weight 1, so a pair splits the width in half and a single product
                // takes it all.
                cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product id goes over as a string.
                        EBussinessProdDetailsActivity.launcher(context, "" + product.getId());
                    }
                });
                ImageView picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(140));
                params.setMargins(dp(4), dp(4), dp(4), dp(4));
                cell.addView(picture, params);
                imageLoader.loadImageAdaptive(picture, product.getImage());
                text(cell, 14, Color.parseColor("#333333")).setText(product.getName());
                text(cell, 14, Color.parseColor("#FF5000")).setText("¥" + product.getPrice());
            }
        }
    }

    /** The filler under a short list and the no-result row whose button clears the filters. */
    public class EmptyViewHolder extends RowViewHolder {
        public EmptyViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            super(root, inner);
        }
    }

    /**
     * The end of a list that found nothing (or could not ask without the location): tapping it asks again through
     * the screen's load-more listener, which gets the location first.
     */
    public class FooterViewHolder extends RowViewHolder {
        public final TextView moreText;

        public FooterViewHolder(LinearLayout root) {
            super(root, null);
            moreText = text(content, 14, Color.parseColor("#999999"));
            moreText.setGravity(Gravity.CENTER);
            // A fixed 120 dp height makes the whole area tappable.
            moreText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)));
        }

        public void bind() {
            // The text depends on locationEnabled at bind time; the tap is the same in both cases,
            // and the screen's listener decides what to do.
            moreText.setText(locationEnabled ? "暂无数据，点击重新加载" : "开启定位，查看附近推荐");
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The banners, the shortcut grid, a post, or another module: its title over its list from the home result (the
     * news module with its channels, the forum module with its boards).
     */
    public class SectionViewHolder extends RowViewHolder {
        public final TextView titleText;
        public final RecyclerView channelList;
        public final MyGridView grid;
        public final LinearLayout boards;
        public HomeCarousel carousel;
        public List<?> shown;

        public SectionViewHolder(LinearLayout root, RecyclerView.ViewHolder inner) {
            // Title, channel strip and grid start hidden; bind shows only what the row's type
            // needs.
            super(root, inner);
            titleText = text(content, 16, Color.parseColor("#333333"));
            titleText.setTypeface(null, Typeface.BOLD);
            titleText.setVisibility(View.GONE);
            channelList = new RecyclerView(context);
            channelList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            channelList.setVisibility(View.GONE);
            content.addView(channelList);
            grid = new MyGridView(context);
            grid.setVisibility(View.GONE);
            content.addView(grid);
            boards = row(content);
        }

        public void bind(AppHomeTemplatesEntity item) {
            TemplateType type = TemplateType.fromCode(item.getIndexType());
            if (type == TemplateType.Ad) {
                List ads = homeData == null || homeData.getmAdvList() == null ? new ArrayList() : homeData.getmAdvList();
                // The carousel is reset only for a different list object, so rebinding keeps the
                // current banner. A null homeData builds a new empty list, though, so that case
                // resets on every bind.
                if (shown != ads) {
                    shown = ads;
                    carousel.setAds(ads);
                }
                // The adapter keeps the last-bound banner's carousel for startTimer and stopTimer.
                TakeAwayHomeAdapter.this.carousel = carousel;
                return;
            }
            if (type == TemplateType.ShortCut) {
                grid.setVisibility(View.VISIBLE);
                grid.setNumColumns(5);
                // The shortcut grid gets a new adapter only when the list object changes.
                if (shown != homeData.getmShortcuts()) {
                    shown = homeData.getmShortcuts();
                    grid.setAdapter(new ShortcutAdapter2(context, homeData.getmShortcuts(), 5));
                }
                return;
            }
            titleText.setText(titleOf(item));
            titleText.setVisibility(TextUtils.isEmpty(titleOf(item)) ? View.GONE : View.VISIBLE);
            BaseAdapter list = moduleAdapter(type);
            // A module with no adapter shows only its title.
            grid.setVisibility(list == null ? View.GONE : View.VISIBLE);
            // Product modules (OneShopping, GroupBuy, JFBuy, Limittime) use three columns; the
            // others use one.
            grid.setNumColumns(type == TemplateType.OneShopping || type == TemplateType.GroupBuy
                    || type == TemplateType.JFBuy || type == TemplateType.Limittime ? 3 : 1);
            grid.setAdapter(list);
            // Reset on each bind, so a recycled holder drops the news channels or forum boards of
            // a module it showed before.
            channelList.setVisibility(View.GONE);
            boards.removeAllViews();
            if (type == TemplateType.CityNews && homeData.getmNewsTypes() != null) {
                NewsChannelAdapter channels = new NewsChannelAdapter(context, homeData.getmNewsTypes());
                channels.setListener(new NewsChannelAdapter.OnChannelClickListener() {
                    @Override
                    public void onChannelClick(int position) {
                        if (homeCategoryListener != null) {
                            // Passes the channel position on unchanged; the screen maps it to a
                            // channel.
                            homeCategoryListener.onCategoryClick(position);
                        }
                    }
                });
                channelList.setAdapter(channels);
                channelList.setVisibility(View.VISIBLE);
            } else if (type == TemplateType.BBS) {
                // One label per forum board, each opening that board.
                for (final AppForumCategoryEntity board : forumCategory) {
                    TextView word = text(boards, 13, Color.parseColor("#666666"));
                    word.setText(board.title);
                    word.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityLauncher.openForumPost(context, board);
                        }
                    });
                }
            }
        }
    }
}
