package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.data.AppHomeTemplatesEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.enums.TemplateType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.display.TakeAwaySortData;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.AppHelper;
import app.util2.NavigationBarUtils;
import ui.callback.RecordCallback;

/**
 * The home page list: one row per home template (HomeResultBean.getHomeTmpLatesList()).
 * <ul>
 * <li>the product-list tab header (with its condition labels, which also float as the sticky
 * header) — {@link HeaderViewHolder};</li>
 * <li>list titles — {@link TitleViewHolder};</li>
 * <li>shop rows of the takeaway / in-store lists — {@link ShopViewHolder};</li>
 * <li>product rows (one or two products) — {@link GoodsViewHolder};</li>
 * <li>empty / no-result rows — {@link EmptyViewHolder};</li>
 * <li>every other module (ads, shortcuts, news, forum ...) as a section with its title, picture
 * and item pictures — {@link SectionViewHolder};</li>
 * <li>and a "load more" footer — {@link FooterViewHolder}.</li>
 * </ul>
 * Each holder has a containerLayout at its bottom for extra views (ForumUtils adds them there).
 */
public class TakeAwayHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface HomeCategoryListener {
        void onCategoryClick(int position);
    }

    public interface TabChangeListener {
        void onTabChanged(EbussinessTabTypetemEntity tab);
    }

    public interface ScreenTypeListener {
        void onScreenTypeListener(int screenType);
    }

    public static final int TYPE_SECTION = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_GOODS = 4;
    public static final int TYPE_EMPTY = 5;
    public static final int TYPE_FOOTER = 6;

    /** Condition label types that the header reports through RecordCallback.onProgress. */
    public static final int CONDITION_COMPREHENSIVE = 101;
    public static final int CONDITION_SALES = 4;
    public static final int CONDITION_DISPATCHING = 5;
    public static final int CONDITION_SORT = 3;

    /** Milliseconds between two pictures of a rotating ad section. */
    public static final long ROTATE_INTERVAL = 3000;

    public final Context context;
    public final AutoRefreshLayout refreshLayout;
    public final FragmentManager fragmentManager;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public HomeResultBean homeData;
    public List<AppHomeTemplatesEntity> items = new ArrayList<>();

    public LoadMoreListener loadMoreListener;
    public HomeCategoryListener homeCategoryListener;
    public TabChangeListener tabChangeListener;
    public ScreenTypeListener screenTypeListener;
    public RecordCallback recordCallback;

    public double latitude;
    public double longitude;
    public boolean locationEnabled;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public String categoryTitle = "";
    public String conditionTitle = "";
    public int selectedTabType;
    public int conditionCount;
    public int filterType;
    public List<AppForumCategoryEntity> forumCategory = new ArrayList<>();

    public StickyHeader stickyHeader;
    public int rotateIndex;
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public boolean timerRunning;
    public final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                return;
            }
            // Rotating while the list scrolls would rebind rows under the finger.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                rotateIndex++;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIndexType() == TemplateType.Ad.code) {
                        notifyItemChanged(i);
                    }
                }
            }
            timerHandler.postDelayed(this, ROTATE_INTERVAL);
        }
    };

    public TakeAwayHomeAdapter(AutoRefreshLayout refreshLayout, Context context, HomeResultBean homeData,
                               List<AppHomeTemplatesEntity> items, FragmentManager fragmentManager) {
        this.refreshLayout = refreshLayout;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.stickyHeader = new StickyHeader(context);
        updateData(homeData, items);
    }

    public TakeAwayHomeAdapter(Context context, HomeResultBean homeData, List<AppHomeTemplatesEntity> items,
                               FragmentManager fragmentManager) {
        this(null, context, homeData, items, fragmentManager);
    }

    // ---- data ----

    /** Replaces the data; the caller tells the list afterwards (notifyDataChanged / refreshAdapter). */
    public void updateData(HomeResultBean homeData, List<AppHomeTemplatesEntity> items) {
        this.homeData = homeData;
        this.items = new ArrayList<>();
        if (items != null) {
            for (AppHomeTemplatesEntity item : items) {
                // status 0 hides a module.
                if (item != null && item.getStatus() != 0) {
                    this.items.add(item);
                } else if (item != null && item.getTempleteData() != null) {
                    this.items.add(item);
                }
            }
        }
        for (AppHomeTemplatesEntity item : this.items) {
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
        if (refreshLayout != null) {
            refreshLayout.notifyAdapterDataChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void refreshAdapter() {
        notifyDataChanged();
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
        this.categoryTitle = categoryTitle == null ? "" : categoryTitle;
        stickyHeader.refreshLabels();
    }

    public void setConditionTitle(String conditionTitle) {
        this.conditionTitle = conditionTitle == null ? "" : conditionTitle;
        stickyHeader.refreshLabels();
    }

    /** The tab type chosen by the screen, as the server's tab_type text. */
    public void setSelectedTabType(String selectedTabType) {
        try {
            this.selectedTabType = Integer.parseInt(selectedTabType);
        } catch (NumberFormatException e) {
            this.selectedTabType = 0;
        }
        stickyHeader.refreshTabs();
    }

    public void setSelectedTab(String selectedTab) {
        setSelectedTabType(selectedTab);
    }

    /** count conditions are set in the filter panel of type filterType. */
    public void updateCounts(int count, int filterType) {
        this.conditionCount = count;
        this.filterType = filterType;
        stickyHeader.refreshLabels();
    }

    public void updateResultCount(int total, int sortType) {
        updateCounts(total, sortType);
    }

    public void setForumCategory(List<AppForumCategoryEntity> forumCategory) {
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

    // ---- ad rotation ----

    public void startTimer() {
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        timerHandler.postDelayed(rotateTask, ROTATE_INTERVAL);
    }

    public void stopTimer() {
        timerRunning = false;
        timerHandler.removeCallbacks(rotateTask);
    }

    /** Stops the rotation and lets go of the sticky header. */
    public void release() {
        stopTimer();
        stickyHeader.detach();
    }

    // ---- adapter ----

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        int code = items.get(position).getIndexType();
        if (code == TemplateType.ProductListTabHeader.code) {
            return TYPE_HEADER;
        }
        if (code == TemplateType.ProductListHeader.code) {
            return TYPE_TITLE;
        }
        if (code == TemplateType.ProductList_TakeAway.code || code == TemplateType.ProductList_Instore.code) {
            return TYPE_SHOP;
        }
        if (code == TemplateType.ProductList_EBS1.code || code == TemplateType.ProductList_EBS2.code
                || code == TemplateType.ProductList_InstoreProd.code) {
            return TYPE_GOODS;
        }
        if (code == TemplateType.TakeAwayEmpty.code || code == TemplateType.TakeAwayNoSearchReuslt.code
                || code == TemplateType.OherNoSearchReuslt.code) {
            return TYPE_EMPTY;
        }
        return TYPE_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(column());
            case TYPE_TITLE:
                return new TitleViewHolder(column());
            case TYPE_SHOP:
                return new ShopViewHolder(column());
            case TYPE_GOODS:
                return new GoodsViewHolder(column());
            case TYPE_EMPTY:
                return new EmptyViewHolder(column());
            case TYPE_FOOTER:
                return new FooterViewHolder(column());
            default:
                return new SectionViewHolder(column());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
            return;
        }
        AppHomeTemplatesEntity item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(item, position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(item);
        } else if (holder instanceof ShopViewHolder) {
            ((ShopViewHolder) holder).bind(item);
        } else if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).bind(item);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind(item);
        } else {
            ((SectionViewHolder) holder).bind(item);
        }
    }

    // ---- view helpers ----

    public final int dp(float value) {
        return NavigationBarUtils.dpToPx(context, value);
    }

    public final LinearLayout column() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public final TextView text(ViewGroup parent, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(dp(12), dp(4), dp(12), dp(4));
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final ImageView image(ViewGroup parent, int width, int height) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        parent.addView(view, params);
        return view;
    }

    public final LinearLayout container(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.GONE);
        parent.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public final void openLink(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            LinkRouter.openWebPage(context, url, title);
        }
    }

    /** Distance text from the user to (lng, lat) given as strings, or "" when unknown. */
    public final String distanceTo(String lng, String lat) {
        if (!locationEnabled || TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return "";
        }
        try {
            return AppHelper.formatGeoDistance(longitude, latitude, Double.parseDouble(lng), Double.parseDouble(lat));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // ---- sticky header ----

    /**
     * The tab row and condition labels of the product list, built once. The screen shows it
     * floating above the list (attach/show) while the in-list header is scrolled away, and gives
     * it back (detach/hide) when the in-list header shows again.
     */
    public class StickyHeader {
        public final LinearLayout headerView;
        public final LinearLayout view;
        public final LinearLayout tabRow;
        public final TextView[] labels = new TextView[4];
        public AppHomeTemplatesEntity template;
        public int adapterPosition = -1;
        public boolean attached;

        public StickyHeader(Context context) {
            headerView = new LinearLayout(context);
            headerView.setOrientation(LinearLayout.VERTICAL);
            headerView.setBackgroundColor(Color.WHITE);
            view = headerView;
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            tabRow = new LinearLayout(context);
            tabRow.setOrientation(LinearLayout.HORIZONTAL);
            scroll.addView(tabRow);
            headerView.addView(scroll);
            LinearLayout labelRow = new LinearLayout(context);
            labelRow.setOrientation(LinearLayout.HORIZONTAL);
            headerView.addView(labelRow);
            final int[] types = {CONDITION_COMPREHENSIVE, CONDITION_SALES, CONDITION_DISPATCHING, CONDITION_SORT};
            for (int i = 0; i < labels.length; i++) {
                final int type = types[i];
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                label.setTextColor(Color.parseColor("#333333"));
                label.setPadding(0, dp(8), 0, dp(8));
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recordCallback != null) {
                            recordCallback.onProgress(type, adapterPosition);
                        }
                        if (screenTypeListener != null && (type == CONDITION_SORT)) {
                            screenTypeListener.onScreenTypeListener(type);
                        }
                    }
                });
                labelRow.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                labels[i] = label;
            }
            refreshLabels();
        }

        public void bind(AppHomeTemplatesEntity template) {
            this.template = template;
            refreshTabs();
        }

        public void refreshLabels() {
            // filterType is the active sort: 4 sales, 5 dispatching, any other a comprehensive one.
            boolean comprehensive = filterType != CONDITION_SALES && filterType != CONDITION_DISPATCHING;
            String sortLabel = comprehensive ? TakeAwaySortData.getSortLabel(filterType) : "";
            labels[0].setText(!TextUtils.isEmpty(categoryTitle) ? categoryTitle : TextUtils.isEmpty(sortLabel) ? "综合排序" : sortLabel);
            labels[1].setText("销量");
            labels[2].setText("配送");
            String filter = TextUtils.isEmpty(conditionTitle) ? "筛选" : conditionTitle;
            labels[3].setText(conditionCount > 0 ? filter + "(" + conditionCount + ")" : filter);
            boolean[] active = {comprehensive, filterType == CONDITION_SALES, filterType == CONDITION_DISPATCHING, conditionCount > 0};
            for (int i = 0; i < labels.length; i++) {
                labels[i].setTextColor(active[i] ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
                labels[i].setTypeface(null, active[i] ? Typeface.BOLD : Typeface.NORMAL);
            }
        }

        public void refreshTabs() {
            tabRow.removeAllViews();
            if (template == null || template.getTab_list() == null) {
                return;
            }
            for (final EbussinessTabTypetemEntity tab : template.getTab_list()) {
                TextView tabView = new TextView(context);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabView.setPadding(dp(12), dp(8), dp(12), dp(8));
                tabView.setText(tab.getTab_names());
                // The tab the screen chose (setSelectedTabType) wins over the server's ischeck.
                boolean checked = selectedTabType != 0 ? tab.getTab_type() == selectedTabType : tab.isIscheck();
                tabView.setTextColor(checked ? Color.parseColor("#FF5000") : Color.parseColor("#666666"));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedTabType != 0 ? tab.getTab_type() == selectedTabType : tab.isIscheck()) {
                            return;
                        }
                        for (EbussinessTabTypetemEntity other : template.getTab_list()) {
                            other.setIscheck(other == tab);
                        }
                        selectedTabType = tab.getTab_type();
                        refreshTabs();
                        if (tabChangeListener != null) {
                            tabChangeListener.onTabChanged(tab);
                        }
                    }
                });
                tabRow.addView(tabView);
            }
        }

        /** Takes the header out of the list row so the screen can float it. */
        public void attach() {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            attached = true;
        }

        public void detach() {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            attached = false;
        }

        public void show() {
            attach();
        }

        public void hide() {
            detach();
        }
    }

    // ---- view holders ----

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout slot;
        public final LinearLayout containerLayout;

        public HeaderViewHolder(LinearLayout root) {
            super(root);
            slot = new LinearLayout(context);
            slot.setOrientation(LinearLayout.VERTICAL);
            root.addView(slot);
            containerLayout = container(root);
        }

        public void bind(AppHomeTemplatesEntity item, int position) {
            stickyHeader.adapterPosition = position;
            if (stickyHeader.template != item) {
                stickyHeader.bind(item);
            }
            // While floating, the header stays with the screen; otherwise it sits in this row.
            if (!stickyHeader.attached && stickyHeader.headerView.getParent() != slot) {
                stickyHeader.detach();
                slot.addView(stickyHeader.headerView);
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final LinearLayout containerLayout;

        public TitleViewHolder(LinearLayout root) {
            super(root);
            titleText = text(root, 16, Color.parseColor("#333333"));
            containerLayout = container(root);
        }

        public void bind(AppHomeTemplatesEntity item) {
            String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName();
            titleText.setText(title);
        }
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final TextView nameText;
        public final TextView addressText;
        public final TextView distanceText;
        public final LinearLayout containerLayout;

        public ShopViewHolder(LinearLayout root) {
            super(root);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row);
            logoImage = image(row, dp(70), dp(70));
            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            nameText = text(info, 15, Color.parseColor("#333333"));
            addressText = text(info, 12, Color.parseColor("#999999"));
            distanceText = text(info, 12, Color.parseColor("#999999"));
            containerLayout = container(root);
        }

        public void bind(AppHomeTemplatesEntity item) {
            Object data = item.getTempleteData();
            if (!(data instanceof AppRecommendedShopEntity)) {
                nameText.setText(item.getTitle());
                return;
            }
            AppRecommendedShopEntity shop = (AppRecommendedShopEntity) data;
            imageLoader.loadImageAdaptive(logoImage, shop.getLogoImage());
            nameText.setText(shop.getShopname());
            addressText.setText(shop.getAddress());
            distanceText.setText(distanceTo(shop.getLongitude(), shop.getLatitude()));
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;
        public final LinearLayout containerLayout;

        public GoodsViewHolder(LinearLayout root) {
            super(root);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row);
            containerLayout = container(root);
        }

        public void bind(AppHomeTemplatesEntity item) {
            row.removeAllViews();
            Object data = item.getTempleteData();
            List<AppRecommendProductEntity> products = new ArrayList<>();
            if (data instanceof AppRecommendProductEntity) {
                products.add((AppRecommendProductEntity) data);
            } else if (data instanceof List) {
                for (Object o : (List) data) {
                    if (o instanceof AppRecommendProductEntity) {
                        products.add((AppRecommendProductEntity) o);
                    }
                }
            }
            for (final AppRecommendProductEntity product : products) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EBussinessProdDetailsActivity.launcher(context, "" + product.getId());
                    }
                });
                ImageView picture = image(cell, ViewGroup.LayoutParams.MATCH_PARENT, dp(140));
                imageLoader.loadImageAdaptive(picture, product.getImage());
                text(cell, 14, Color.parseColor("#333333")).setText(product.getName());
                text(cell, 14, Color.parseColor("#FF5000")).setText("¥" + product.getPrice());
            }
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final LinearLayout containerLayout;

        public EmptyViewHolder(LinearLayout root) {
            super(root);
            messageText = text(root, 14, Color.parseColor("#999999"));
            messageText.setGravity(Gravity.CENTER);
            messageText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)));
            containerLayout = container(root);
        }

        public void bind(AppHomeTemplatesEntity item) {
            boolean noResult = item.getIndexType() != TemplateType.TakeAwayEmpty.code;
            messageText.setText(noResult ? "没有找到相关结果" : "暂无数据");
        }
    }

    /** Any other module: title, description, picture, and its item pictures (an ad rotates). */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView descText;
        public final ImageView pictureImage;
        public final LinearLayout itemRow;
        public final LinearLayout containerLayout;

        public SectionViewHolder(LinearLayout root) {
            super(root);
            titleText = text(root, 16, Color.parseColor("#333333"));
            descText = text(root, 12, Color.parseColor("#999999"));
            pictureImage = image(root, ViewGroup.LayoutParams.MATCH_PARENT, dp(140));
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            itemRow = new LinearLayout(context);
            itemRow.setOrientation(LinearLayout.HORIZONTAL);
            scroll.addView(itemRow);
            root.addView(scroll);
            containerLayout = container(root);
        }

        public void bind(final AppHomeTemplatesEntity item) {
            String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName();
            titleText.setText(title);
            titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            descText.setText(item.getDesp());
            descText.setVisibility(TextUtils.isEmpty(item.getDesp()) ? View.GONE : View.VISIBLE);
            itemRow.removeAllViews();

            List<EbussinessFloorModuleDataItemEntity> magics = item.getMagicsList();
            boolean rotating = item.getIndexType() == TemplateType.Ad.code && magics != null && !magics.isEmpty();
            String picture = item.getImg();
            if (rotating) {
                picture = magics.get(rotateIndex % magics.size()).getPic();
            }
            pictureImage.setVisibility(TextUtils.isEmpty(picture) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(picture)) {
                imageLoader.loadImageAdaptive(pictureImage, picture);
            }
            pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(item.getJump_url(), item.getTitle());
                }
            });

            if (item.getIndexType() == TemplateType.CityNews.code && homeData != null) {
                bindNews();
                return;
            }
            if (item.getIndexType() == TemplateType.BBS.code) {
                for (AppForumCategoryEntity category : forumCategory) {
                    text(itemRow, 13, Color.parseColor("#666666")).setText(category.getTitle());
                }
                return;
            }
            if (magics != null && !rotating) {
                for (final EbussinessFloorModuleDataItemEntity magic : magics) {
                    LinearLayout cell = new LinearLayout(context);
                    cell.setOrientation(LinearLayout.VERTICAL);
                    itemRow.addView(cell);
                    ImageView icon = image(cell, dp(64), dp(64));
                    String pic = !TextUtils.isEmpty(magic.getPic()) ? magic.getPic() : magic.getPicture();
                    imageLoader.loadImageAdaptive(icon, pic);
                    text(cell, 12, Color.parseColor("#333333")).setText(magic.getName());
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLink(magic.getUrl(), magic.getName());
                        }
                    });
                }
            }
        }

        /** News channels (tapping one asks the screen to load it) and the current channel's news. */
        public final void bindNews() {
            List<NewsChannelBean> channels = homeData.getmNewsTypes();
            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    final int index = i;
                    NewsChannelBean channel = channels.get(i);
                    TextView tab = text(itemRow, 14, channel.chosen ? Color.parseColor("#FF5000") : Color.parseColor("#666666"));
                    tab.setText(channel.title);
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homeCategoryListener != null) {
                                homeCategoryListener.onCategoryClick(index);
                            }
                        }
                    });
                }
            }
            containerLayout.removeAllViews();
            List<NewsListBean> news = homeData.getmNewsList();
            if (news == null || news.isEmpty()) {
                containerLayout.setVisibility(View.GONE);
                return;
            }
            containerLayout.setVisibility(View.VISIBLE);
            for (final NewsListBean bean : news) {
                TextView line = text(containerLayout, 14, Color.parseColor("#333333"));
                line.setText(bean.title);
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailsActivity.startWithBean(context, bean.type, bean);
                    }
                });
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView moreText;
        public final LinearLayout containerLayout;

        public FooterViewHolder(LinearLayout root) {
            super(root);
            moreText = text(root, 13, Color.parseColor("#999999"));
            moreText.setGravity(Gravity.CENTER);
            moreText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            containerLayout = container(root);
        }

        public void bind() {
            moreText.setText(loadMoreListener != null ? "点击加载更多" : "");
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
}
