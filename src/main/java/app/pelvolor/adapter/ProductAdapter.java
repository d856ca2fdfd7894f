/*
 * Feeds a RecyclerView of takeaway listings from a list of ProductIndexEntity rows, where each
 * row's index type picks one of six layouts: shop cards, a shortcut menu pager, an ad banner, a
 * sort and filter bar, a no-result panel and a spacer. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and hands it the row. The holders read adapter state set from outside: sortType and
 * filterCount through setFilterState, pageZero through setIsPageZero, and the filter and expand
 * listeners, so those setters must run before the affected rows are bound or created. User actions
 * leave through filterListener codes, one shared shop click listener that opens a shop page, and
 * startTimer and stopTimer, which drive the banner of the last bound ad holder.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

import app.banner.BalanceAdView;
import app.banner.TakeAwayMenuPager;
import app.config.AppConfig;
import app.display.TakeAwaySortData;
import app.analytics.TakeawayCartHelper;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppInfo;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.MoneyUtil;
import app.util.RecentTimestampChecker;
import app.util.SkinTheme;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import ui.callback.RecordCallback;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating tag views, reading colors and drawables, and launching the shop page from
     * a click.
     */
    private Context context;
    private LayoutInflater inflater;
    private List list;
    /**
     * One shared loader instance, used only for the shop head image at the end of
     * ProductHolder.initData.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Each of these holds the holder most recently bound for its type and is overwritten on every
     * bind; only adHolder is read again, by startTimer and stopTimer.
     */
    ProductHolder productHolder;
    ShortCutHolder shortCutHolder;
    ScreenHolder screenHolder;
    NoResultHolder noResultHolder;
    AdHolder adHolder;
    /**
     * Passed to the shortcut menu pager when ShortCutHolder first builds it.
     */
    private FragmentManager fragment;
    /**
     * A single listener instance shared by every shop card; it finds the shop from the clicked
     * view's tag rather than from a position.
     */
    private ShopClickListener shopClickListener;
    private double longitude;
    private double latitude;
    /**
     * Current sort code as reported by the bar: 4 and 5 light the sales and delivery columns, and
     * any other value is shown in the first column through TakeAwaySortData.getSortLabel.
     */
    private int sortType;
    private RecordCallback filterListener;
    /**
     * Set by setIsPageZero and cleared inside AdHolder.initData, so each setIsPageZero(true) lets
     * the ad banner load at most once.
     */
    private boolean pageZero;
    /**
     * Number of active filters; a value above zero turns the filter entry of the bar into a
     * numbered badge.
     */
    private int filterCount;
    /**
     * Attached to a shop card's tag area only inside the ProductHolder constructor, so it must be
     * set before cards are inflated to take effect.
     */
    private View.OnClickListener expandClickListener;

    /**
     * Stores the caller's list reference directly, so the caller changes that list and then
     * notifies the adapter.
     */
    public ProductAdapter(Context context, List list, int pagerSize, final FragmentManager fragment, double longitude, double latitude) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
        // The inflater behind every row layout created in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        shopClickListener = new ShopClickListener();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one, so the RecyclerView shows no rows instead of
        // failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's index_type is returned as the view type, so onCreateViewHolder receives the
        // same code and maps it through ProductModeType.fromCode.
        ProductIndexEntity model = initModelData2(position);
        return model.getIndex_type();
    }

    public void setFilterListener(RecordCallback filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Only stores the values; the bar picks them up on its next bind through refreshState, so the
     * caller has to notify or rebind that row afterwards.
     */
    public void setFilterState(int filterCount, int sortType) {
        this.filterCount = filterCount;
        this.sortType = sortType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        // The code is converted with fromCode again here, so each cast below matches the holder
        // that onCreateViewHolder built for the same code.
        ProductIndexEntity index2Entity = initModelData2(position);
        ProductModeType type = ProductModeType.fromCode(index2Entity.getIndex_type());
        switch (type) {
            case ProductList://产品
                productHolder = (ProductHolder) holders;
                productHolder.initData(index2Entity);
                // Every branch tags the row view with its adapter position at bind time.
                productHolder.itemView.setTag(position);
                break;

            case ShortCut:
                shortCutHolder = (ShortCutHolder) holders;
                shortCutHolder.initData(index2Entity);
                shortCutHolder.itemView.setTag(position);
                break;
            case Ad:
                adHolder = (AdHolder) holders;
                // When pageZero is false a recycled banner keeps what it showed before; initData
                // itself clears the flag after one load.
                if (pageZero) {//只刷新第一页
                    adHolder.initData(index2Entity);
                }
                adHolder.itemView.setTag(position);
                break;

            case TakeAwayMerchantScreen:
                screenHolder = (ScreenHolder) holders;
                screenHolder.itemView.setTag(position);
                // The bar ignores the row data and draws only from the adapter's sortType and
                // filterCount.
                screenHolder.refreshState();
                break;

            case TakeAwayNoSearchReuslt:
                noResultHolder = (NoResultHolder) holders;
                noResultHolder.itemView.setTag(position);
                noResultHolder.bindConsumption(index2Entity);
                break;

            case TakeAwayEmpty:
                EmptyHolder emptyHolder = (EmptyHolder) holders;
                emptyHolder.itemView.setTag(position);
                emptyHolder.setEmptyHeight(index2Entity);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ProductModeType type = ProductModeType.fromCode(viewType);
        View view;
        switch (type) {
            case ProductList://产品
                view = inflater.inflate(R.layout.item_list_takeaway_home, null);
                holder = new ProductHolder(view);
                break;

            case ShortCut:
                view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortCutHolder(view);
                break;

            case Ad:
                view = inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdHolder(view);
                break;

            case TakeAwayMerchantScreen:
                view = inflater.inflate(R.layout.takeaway_item_screening_conditions, null);
                holder = new ScreenHolder(view);
                break;

            case TakeAwayNoSearchReuslt:
                view = inflater.inflate(R.layout.takeaway_item_search_noresult_layout, null);
                holder = new NoResultHolder(view);
                break;

            case TakeAwayEmpty:
                view = inflater.inflate(R.layout.takeaway_item_empty_layout, null);
                holder = new EmptyHolder(view);
                break;

        }
        return holder;
    }

    //页码是否是0
    public void setIsPageZero(boolean isZero) {
        this.pageZero = isZero;
    }

    public void setOnExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    /**
     * Shop card: binds a TakeAwayOutShopBean into name, status banner, delivery badge, rating,
     * sales, fee line and a tag flow whose collapsed or expanded state lives on the bean.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private RelativeLayout parentLayout, specLayout;
        private TextView nameTv;
        private TextView originalPriceTv;
        private TextView commentTv, zuanTv, typeFlagTv;
        private TextView scoreTv;
        private TextView levelTv;
        private ImageView levelIv;
        private ImageView newStoreIv, instoreIv;
        private TextView salesNumberTv;
        private ImageView distanceIv;
        private TextView closedTv;
        private TextView sendTypeTv;
        private ImageView sendTypeFlagIv;
        private TextView sendTimeTv;
        private ImageView specArrowIv;
        private ExpandFlowLayout flagLayout;

        public ProductHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.iv_commodity_head);
            zuanTv = (TextView) view.findViewById(R.id.zuan_tv);
            nameTv = (TextView) view.findViewById(R.id.tv_commodity_name);
            salesNumberTv = (TextView) view.findViewById(R.id.tv_sales_number);
            distanceIv = (ImageView) view.findViewById(R.id.tv_distance_number);
            typeFlagTv = (TextView) view.findViewById(R.id.tv_type_flag);
            specLayout = view.findViewById(R.id.takeaway_spec_layout);
            flagLayout = view.findViewById(R.id.flag_flowlayout);
            specArrowIv = view.findViewById(R.id.takeaway_spec_arrow_iv);
            closedTv = (TextView) view.findViewById(R.id.iv_closedwon);
            sendTypeFlagIv = (ImageView) view.findViewById(R.id.iv_send_type_flag);
            sendTypeTv = (TextView) view.findViewById(R.id.tv_send_type);
            sendTimeTv = (TextView) view.findViewById(R.id.tv_send_time);
            parentLayout = view.findViewById(R.id.parent_layout);
            scoreTv = (TextView) view.findViewById(R.id.takeaway_score_tv);
            newStoreIv = view.findViewById(R.id.new_store_open_tv);
            originalPriceTv = view.findViewById(R.id.original_price_tv);
            levelTv = view.findViewById(R.id.takeaway_level_tv);
            levelIv = view.findViewById(R.id.takeaway_level_iv);
            commentTv = view.findViewById(R.id.comment_shop_tv);
            instoreIv = view.findViewById(R.id.instore_tv);
            // Reads expandClickListener at creation time only; holders made before
            // setOnExpandClickListener keep no expand handler on their tag area.
            if (expandClickListener != null) {
                specLayout.setOnClickListener(expandClickListener);
            }
            // The tag set in initData tells the shared listener which shop this card shows.
            parentLayout.setOnClickListener(shopClickListener);

        }

        public void initData(ProductIndexEntity model2) {
            // Rows without a shop bean return early and leave the recycled views showing their
            // previous content.
            if ((model2 == null) || (!(model2.getDataObject() instanceof TakeAwayOutShopBean))) {
                return;
            }
            TakeAwayOutShopBean itemBean = (TakeAwayOutShopBean) model2.getDataObject();
            // Both click targets carry the bean: the shared shop listener and the expand listener
            // read it back from the view tag.
            parentLayout.setTag(itemBean);
            specLayout.setTag(itemBean);
            if (!TextTimeUtils.isEmptyOrNull(itemBean.review)) {
                commentTv.setText(itemBean.review);
                commentTv.setVisibility(View.VISIBLE);
            } else {
                commentTv.setVisibility(View.GONE);
            }
            //商家店铺是否暂停营业
            if (itemBean.isClose == 1) {
                // A closed shop wins over the pre-order hint: isClose 1 shows the pause label on a
                // grey background, otherwise a non-empty stips is formatted into the hint string
                // on a fixed color, and with neither the banner is hidden.
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText("暂停营业");
                closedTv.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else if (!TextTimeUtils.isEmptyOrNull(itemBean.stips)) {
                closedTv.setBackgroundColor(Color.parseColor("#22AC38"));
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText(context.getString(R.string.takeaway_destine_time_hint, itemBean.stips));
            } else {
                closedTv.setVisibility(View.GONE);
            }
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            // Bit 1 of the home result's icp flag hides both delivery indicators; with no home
            // result the flag is 0 and they show. For example a flag of 3 gives 3 & 2 = 2, so both
            // views are hidden, while 1 gives 0.
            int index_tag = (homeResult != null && homeResult.getAbout() != null) ? homeResult.getAbout().getIcpFlag() : 0;
            if ((index_tag & 2) == 0) {
                // send_flag 1 shows the self-delivery icon; any other value counts as platform
                // delivery, where a non-empty send_str replaces the icon with that text.
                if (itemBean.send_flag != 1) {
                    //平台配送
                    if (!TextTimeUtils.isEmptyOrNull(itemBean.send_str)) {
                        sendTypeFlagIv.setVisibility(View.GONE);
                        sendTypeTv.setText(itemBean.send_str);
                        sendTypeTv.setVisibility(View.VISIBLE);
                    } else {
                        sendTypeFlagIv.setVisibility(View.VISIBLE);
                        sendTypeFlagIv.setImageResource(R.mipmap.takeaway_platform_send_icon);
                        sendTypeTv.setVisibility(View.GONE);
                    }
                } else {
                    sendTypeFlagIv.setVisibility(View.VISIBLE);
                    sendTypeFlagIv.setImageResource(R.mipmap.takeaway_self_send_icon);
                    sendTypeTv.setVisibility(View.GONE);
                }
            } else {
                sendTypeFlagIv.setVisibility(View.GONE);
                sendTypeTv.setVisibility(View.GONE);
            }


            // Collects the fee line shown in typeFlagTv: the minimum order first, then the
            // delivery or service fee.
            StringBuilder builder = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(itemBean.name)) {
                nameTv.setText(itemBean.name);
            } else {
                nameTv.setText("");
            }
            // The new-store icon needs a sendType other than 2 and a recent created time; sendType
            // 2 shows the in-store icon instead, so at most one of the two is visible.
            if (itemBean.sendType != 2) {
                if (RecentTimestampChecker.isRecent(itemBean.created)) {
                    newStoreIv.setVisibility(View.VISIBLE);
                } else {
                    newStoreIv.setVisibility(View.GONE);
                }
            } else {
                newStoreIv.setVisibility(View.GONE);
            }
            instoreIv.setVisibility(itemBean.sendType == 2 ? View.VISIBLE : View.GONE);
            // A zero score hides the rating text and switches the star to its empty icon;
            // otherwise the text shows half the stored score, passed through truncateFloatString,
            // with the unit suffix and an orange color.
            if (itemBean.score != 0) {
                levelTv.setVisibility(View.VISIBLE);
                levelTv.setText(MoneyUtil.truncateFloatString(itemBean.score / 2) + "分");
                levelTv.setTextColor(Color.parseColor("#EE7D34"));
                levelIv.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                levelTv.setVisibility(View.GONE);
                levelTv.setText("无评分");
                levelIv.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
                levelTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            }
            // sale_cnt_flag picks the sales prefix: 1 gives a monthly label, 2 a quarterly one,
            // and any other value or a missing home result a plain sales label, each followed by
            // formatTenThousandsInt of sale_count.
            HomeResultBean main = BaseApplication.getInstance().getHomeResult();
            if (main != null && main.getAbout() != null && main.getAbout().sale_cnt_flag == 1) {
                salesNumberTv.setText("月销 " + ForumUtils.formatTenThousandsInt(itemBean.sale_count));
            } else if (main != null && main.getAbout() != null && main.getAbout().sale_cnt_flag == 2) {
                salesNumberTv.setText("季销 " + ForumUtils.formatTenThousandsInt(itemBean.sale_count));
            } else {
                salesNumberTv.setText("销量 " + ForumUtils.formatTenThousandsInt(itemBean.sale_count));
            }


            // Minimum order amount with the app money symbol, then a space that separates it from
            // the fee part appended below.
            builder.append("起送" + AppInfo.getMoneySymbol() + MoneyUtil.formatDisplayPrice("" + itemBean.least_money) + " ");

            // Delivery fee for this shop from the cart helper, computed with no cart passed.
            double packingFee = TakeawayCartHelper.applyShopShipping(itemBean, null);

            // A positive shippingCut is subtracted and the result clamped at zero: a fee of 5 with
            // a cut of 2 shows 3, while a fee of 2 with a cut of 5 gives -3 and is shown as the
            // zero-fee text.
            double reduced = itemBean.shippingCut;
            if (reduced > 0d) {
                packingFee = MoneyUtil.subtract3(packingFee, reduced);
                if (packingFee <= 0) packingFee = 0d;
            }


            originalPriceTv.setVisibility(View.GONE);
            // build code 769 labels the fee as a service fee
            String prefix = AppConfig.buildCode == 769 ? "服务" : "配送";
            // t is the zero-fee phrase; it is passed to highlightText below as the part to mark,
            // and it only occurs in the built text when the fee is exactly zero.
            String t = prefix + (AppInfo.getMoneySymbol() + "0起");
            // After the clamp above, any cut at least as large as the fee lands in this branch.
            if (packingFee == 0) {
                builder.append(t);
            } else {
                builder.append((prefix + AppInfo.getMoneySymbol()) + MoneyUtil.formatDisplayPrice("" + packingFee) + "起");
            }
            typeFlagTv.setText(app.forum.video.ForumUtils.highlightText(builder.toString(), t));
            sendTimeTv.setText("");

            // The tag area is always shown and its arrow always hidden, while the arrow image
            // still follows isExpand and the arrow view is used for measuring below.
            specLayout.setVisibility(View.VISIBLE);
            specArrowIv.setVisibility(View.GONE);
            if (itemBean.isExpand) {
                specArrowIv.setImageResource(R.mipmap.takeaway_list_special_up2);
            } else {
                specArrowIv.setImageResource(R.mipmap.takeaway_list_special_down2);
            }
            // The flow layout is told the same expanded state that picks the tag count below.
            flagLayout.setExpand(itemBean.isExpand);//设置状态
            specLayout.setTag(itemBean);

            //计算增加标签的个数
            int addNum = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, itemBean.activities, itemBean.sendType, itemBean.invoice, specArrowIv
            );
            zuanTv.setVisibility(View.VISIBLE);
            zuanTv.setText(itemBean.brokerage);
            // Collapsed cards show only as many activity tags as fitSpecialTagsWithPickup reports
            // will fit, measured with the arrow view; expanded cards show every activity, and
            // pickup and invoice tags are added by addFlags in both cases.
            if (!itemBean.isExpand) {
                addFlags(flagLayout, specLayout, itemBean, addNum);
            } else {
                int flagNum;
                if (itemBean.activities != null && itemBean.activities.size() > 0) {
                    flagNum = itemBean.activities.size();
                } else {
                    flagNum = 0;
                }
                addFlags(flagLayout, specLayout, itemBean, flagNum);
            }
            // The head image is loaded last, after all text and tags are set.
            imageLoader.loadImageAdaptive(headImage, itemBean.picture);

        }

        /**
         * Rebuilds the tag flow from scratch on each bind: first addNum activity tags in list
         * order, then a pickup tag, then an invoice tag. addNum must not exceed the activity
         * count, since activities.get(i) runs for every i below it.
         */
        private void addFlags(ExpandFlowLayout flagFl, RelativeLayout specLayout, TakeAwayOutShopBean shopBean, int addNum) {
            flagFl.removeAllViews();
            if (shopBean.activities != null && shopBean.activities.size() > 0) {
                int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
                for (int i = 0; i < addNum; i++) {
                    TakeAwaySpecialEntity entity = shopBean.activities.get(i);
                    specLayout.setVisibility(View.VISIBLE);
                    // Type 12 inserts an image-only tag at index 0, ahead of all tags added so
                    // far; type -1 adds an image-plus-text tag; other types add a text tag with a
                    // background drawable and text in the red flag color.
                    if (entity.type == 12) {//加入图片
                        View layout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        flagFl.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (entity.type == -1) {
                        View layout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView txtTv = (TextView) layout.findViewById(R.id.tv_txt);
                        txtTv.setText(entity.title);
                        flagFl.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View layout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView tv = (TextView) layout.findViewById(R.id.tv_host_searchname);
                        tv.setText(entity.title);
                        Drawable drawable = DrawableFactory.createDefaultDrawable(context, color);
                        tv.setBackground(drawable);
                        tv.setTextColor(color);
                        flagFl.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            //是否是支持自提
            if (shopBean.sendType == 1 || shopBean.sendType == 2) {
                // sendType 1 or 2 adds a pickup tag in the orange flag color after all activity
                // tags.
                specLayout.setVisibility(View.VISIBLE);
                int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View layout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tv = (TextView) layout.findViewById(R.id.tv_host_searchname);
                tv.setText("支持自提");
                Drawable drawable = DrawableFactory.createDefaultDrawable(context, color);
                tv.setBackground(drawable);
                tv.setTextColor(color);
                flagFl.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            //是否发票
            if (shopBean.invoice == 1) {
                // invoice 1 adds the invoice tag last, in the same orange style as the pickup tag.
                specLayout.setVisibility(View.VISIBLE);
                int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View layout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tv = (TextView) layout.findViewById(R.id.tv_host_searchname);
                tv.setText("开发票");
                Drawable drawable = DrawableFactory.createDefaultDrawable(context, color);
                tv.setBackground(drawable);
                tv.setTextColor(color);
                flagFl.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }
        }
    }

    /**
     * Menu row: the pager is built once from the first non-empty menu list it receives and
     * refreshed on later binds.
     */
    public class ShortCutHolder extends RecyclerView.ViewHolder {
        private TakeAwayMenuPager menuController;
        private View rootView;

        public ShortCutHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        public void initData(ProductIndexEntity model2) {
            if ((model2 != null) && (model2.getDataObject() instanceof List)) {
                // Unchecked cast; every element is used as a TakeAwayMainMenuBean by the loop and
                // the pager.
                List<TakeAwayMainMenuBean> dd = (List<TakeAwayMainMenuBean>) model2.getDataObject();
                if ((dd != null) && (dd.size() > 0)) {
                    // Removes only the first entry with id 0, and removes it from the row's own
                    // list, so that list loses the entry; a later bind of the same list finds no
                    // id-0 entry to remove.
                    for (int i = 0; i < dd.size(); i++) {
                        if (dd.get(i).getId() == 0) {
                            dd.remove(i);
                            break;
                        }
                    }
                    // Later binds call refresh without passing the list again.
                    if (menuController == null) {
                        menuController = new TakeAwayMenuPager(rootView, fragment, dd);
                    } else {
                        menuController.refresh();
                    }
                }
            }
        }
    }

    /**
     * Ad row: wraps one BalanceAdView that is created on the first non-empty ad list and reused by
     * later binds.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private BalanceAdView banner;

        public AdHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        public void initData(ProductIndexEntity model2) {
            // Clears the adapter-wide flag before checking the data, even when the row carries no
            // ad list, so one setIsPageZero(true) allows at most one banner load.
            pageZero = false;
            if ((model2 != null) && (model2.getDataObject() instanceof List)) {
                List dd = (List) model2.getDataObject();
                if ((dd != null) && (dd.size() > 0)) {
                    // The banner view is created once per holder; each new list goes to
                    // startCarousel on the same instance.
                    if (banner == null) {
                        banner = new BalanceAdView(rootView);
                    }
                    banner.startCarousel(dd);
                }
            }
        }

        /**
         * Stops the current auto scroll before starting it again, so a call while scrolling
         * restarts it.
         */
        public void startTime() {
            if (banner != null) {
                banner.stopAutoScroll();
                banner.startAutoScroll();
            }
        }

        public void stopTime() {
            if (banner != null) {
                banner.stopAutoScroll();
            }
        }

    }

    /**
     * Sort and filter bar: three sort columns plus a filter entry; taps are reported through
     * filterListener.onProgress as a code and this row's adapter position, and the adapter changes
     * none of its own state.
     */
    public class ScreenHolder extends RecyclerView.ViewHolder {

        private TextView comprehensiveTv;
        private TextView dispatchingTv;
        private TextView salesTv;
        private LinearLayout infoLayout;
        private TextView infoTv;
        private TextView numTv;
        private TextView infoFlagTv;


        public ScreenHolder(View rootView) {
            super(rootView);
            comprehensiveTv = (TextView) rootView.findViewById(R.id.takeaway_screen_comprehensive_tv);
            dispatchingTv = rootView.findViewById(R.id.takeaway_screen_dispatching_tv);
            salesTv = rootView.findViewById(R.id.takeaway_screen_sales_tv);
            infoLayout = rootView.findViewById(R.id.takeaway_screen_info_layout);
            infoTv = rootView.findViewById(R.id.takeaway_screen_info_tv);
            numTv = rootView.findViewById(R.id.takeaway_screen_num_tv);
            infoFlagTv = rootView.findViewById(R.id.takeaway_screen_info_flag_iv);

            // Outside delivery and sales sorts the current code is sent back unchanged, e.g.
            // sortType 2 sends 2, leaving any new first-column choice to the listener.
            comprehensiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterListener != null) {
                        // while sorting by delivery (5) or sales (4), the first column resets to the default sort (0)
                        if ((5 == sortType) || 4 == sortType) {
                            filterListener.onProgress(0, getAdapterPosition());
                        } else {
                            filterListener.onProgress(sortType, getAdapterPosition());
                        }

                    }
                }
            });
            // The delivery column always sends 5, whatever the current sort.
            dispatchingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterListener != null) {
                        filterListener.onProgress(5, getAdapterPosition());
                    }
                }
            });

            // The sales column always sends 4, whatever the current sort.
            salesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterListener != null) {
                        filterListener.onProgress(4, getAdapterPosition());
                    }
                }
            });

            // The filter entry sends 101, a code that refreshState never treats as a sort to
            // highlight.
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterListener != null) {
                        filterListener.onProgress(101, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Redraws from the adapter's current filterCount and sortType; all three columns are
         * recomputed each time, so exactly one of them is bold for any sortType.
         */
        public void refreshState() {
            // A positive count is shown as a badge with bold filter text in place of the flag
            // icon; zero or a negative count shows the icon with normal text.
            if (filterCount > 0) {
                numTv.setVisibility(View.VISIBLE);
                numTv.setText(filterCount + "");
                infoFlagTv.setVisibility(View.GONE);
                infoTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                infoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                infoFlagTv.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.GONE);
                infoTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                infoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            //排序状态(第一列)
            if (sortType == 5 || sortType == 4) {
                // With sortType 5 the first column falls back to the label for 0 in normal style
                // while the second column turns bold; with 4 the third column does.
                comprehensiveTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                comprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                comprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));//默认排序
            } else {//高亮
                comprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortType));
                comprehensiveTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                comprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (sortType == 5) {//第二列
                dispatchingTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                dispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                dispatchingTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                dispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (sortType == 4) {//第三列
                salesTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                salesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                salesTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                salesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    /**
     * No-result panel: offers a clear button that reports onCancel and shows a consumption block
     * when the row's Integer is positive.
     */
    public class NoResultHolder extends RecyclerView.ViewHolder {
        private TextView clearBtnTv;
        private LinearLayout consumptionLayout;

        public NoResultHolder(View rootView) {
            super(rootView);
            clearBtnTv = (TextView) rootView.findViewById(R.id.clear_screen_btn_tv);
            consumptionLayout = rootView.findViewById(R.id.takeaway_everybody_consumption_layout);
            // Styling reads the theme color once, when the holder is created.
            setupClearButton(clearBtnTv);
            clearBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear button reports onCancel rather than a progress code.
                    if (filterListener != null) {
                        filterListener.onCancel();
                    }
                }
            });
        }
        private void setupClearButton(TextView btn) {
            // The 30dp value is converted to pixels once and passed as the last four arguments of
            // createRoundDrawable, and the theme color is used for both the drawable and the text.
            float corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30f);
            int themeColor = SkinTheme.getInstance().getThemeColor();
            Drawable drawable = DrawableFactory.createRoundDrawable(
                    Color.TRANSPARENT,
                    1,
                    themeColor,
                    0,
                    0,
                    corner,
                    corner,
                    corner,
                    corner
            );
            btn.setBackground(drawable);
            btn.setTextColor(themeColor);
        }

        public void bindConsumption(ProductIndexEntity model) {
            // The data object must be an Integer; any other type leaves the block's visibility as
            // it was. A positive value shows the block, e.g. 3 shows it and 0 hides it.
            if ((model != null) && (model.getDataObject() instanceof Integer)) {
                int consumption = (Integer) model.getDataObject();
                if (consumption > 0) {
                    consumptionLayout.setVisibility(View.VISIBLE);
                } else {
                    consumptionLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Spacer row whose height is set per bind from the row data.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        private LinearLayout emptyLayout;

        public EmptyHolder(View rootView) {
            super(rootView);

            emptyLayout = (LinearLayout) rootView.findViewById(R.id.takeaway_empty_layout);
        }

        public void setEmptyHeight(ProductIndexEntity model) {
            // A row without an Integer data object keeps the previous height of the recycled view.
            if ((model == null) || (!(model.getDataObject() instanceof Integer))) {
                return;
            }
            int height = (Integer) model.getDataObject();
            // The value is used as a pixel height at full width, so 300 makes a spacer 300 px
            // tall; these params replace whatever the layout file set on emptyLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            emptyLayout.setLayoutParams(params);
        }
    }

    /**
     * Shared by every shop card through parentLayout; it needs the bean that initData stored as
     * the view tag.
     */
    public class ShopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A card that was never bound with a shop has a null tag, so the click does nothing.
            TakeAwayOutShopBean item = (TakeAwayOutShopBean) view.getTag();
            if (item == null) {
                return;
            }
            // Opens the shop page with the bean, its product count and a fixed 0 argument.
            ActivityLauncher.startTakeAwayShop(context, item, item.prod_count, 0);
        }
    }

    /**
     * Casts the raw list entry, so every entry must be a ProductIndexEntity or a
     * ClassCastException is thrown, first from getItemViewType.
     */
    private ProductIndexEntity initModelData2(int n) {
        ProductIndexEntity model = (ProductIndexEntity) list.get(n);
        return model;
    }

    /**
     * Both timer calls act only on the most recently bound ad holder, and do nothing before any ad
     * row has been bound.
     */
    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
    }

    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
    }
}
