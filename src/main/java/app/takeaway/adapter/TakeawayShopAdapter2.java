/*
 * Renders a list of takeaway shops as RecyclerView rows and routes taps on a row back to the
 * caller as a row position. onCreateViewHolder inflates one row layout and wraps it in
 * ShopViewHolder. bindShop then fills each row from a TakeAwayOutShopBean: name, picture, score,
 * sales, minimum order and delivery fee, time and distance, open state, delivery badges and a
 * nested horizontal product strip. addFlagViews fills the row's tag area. The adapter's own
 * onClick handles row taps, and scrolling the product strip past its end calls the same
 * OnItemClickListener with the same position. The expand listener is read only when a holder is
 * built, so setOnExpandClickListener must run before any rows are created.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.config.AppConfig;
import app.analytics.TakeawayCartHelper;
import app.checkout.CouponHelper;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 外卖店铺适配器
 */

public class TakeawayShopAdapter2 extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Used to inflate tag views, read resources and colors, and launch the product detail screen
     * from the nested strip.
     */
    private Context context;

    /**
     * Raw list held as given and read on every bind; each element is cast to TakeAwayOutShopBean
     * in bindShop, so any other element type throws ClassCastException when its row is bound.
     */
    private List shopList;
    /**
     * The user's position; when both coordinates are exactly 0 it is treated as unknown and the
     * distance is left out of the time text.
     */
    private double userLatitude;
    private double userLongitude;

    /**
     * Receives the row position on a row tap, and also when the product strip is dragged far
     * enough past its last product; a null listener makes both cases do nothing.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Attached to specLayout only inside the ShopViewHolder constructor and never re-applied
     * during binding.
     */
    private View.OnClickListener expandClickListener;


    /**
     * Shared loader used to fetch each shop's head picture into headImage.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Only stores the references; no view work happens until the RecyclerView asks for holders.
     */
    public TakeawayShopAdapter2(Context context, List shopList, double latitude, double longitude) {
        this.context = context;
        this.shopList = shopList;
        userLatitude = latitude;
        userLongitude = longitude;

    }


    /**
     * Non-static inner class so its constructor can read the adapter's expandClickListener; all
     * child views are looked up once here and reused on every bind.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, distanceImage;
        TextView nameText, salesText, typeFlagText, closedText, scoreText, sendTimeText, levelText, commentText, sendTypeText;
        TextView originalPriceText;

        ExpandFlowLayout flagLayout;
        RelativeLayout parentLayout;
        ImageView sendTypeFlag;
        RecyclerView prodRecyclerView;

        ImageView newStoreImage;
        ImageView levelImage;//评分星级
        ImageView parityImage;//同价
        ImageView instoreImage;

        RelativeLayout specLayout;
        ImageView specArrow;

        public ShopViewHolder(View mItemView) {
            super(mItemView);
            prodRecyclerView = (RecyclerView) mItemView.findViewById(R.id.search_prod_rv);

            headImage = (ImageView) mItemView
                    .findViewById(R.id.iv_commodity_head);
            nameText = (TextView) mItemView.findViewById(R.id.tv_commodity_name);
            salesText = (TextView) mItemView.findViewById(R.id.tv_sales_number);
            distanceImage = (ImageView) mItemView.findViewById(R.id.tv_distance_number);
            typeFlagText = (TextView) mItemView.findViewById(R.id.tv_type_flag);
            specLayout = (RelativeLayout) mItemView.findViewById(R.id.takeaway_spec_layout);
            flagLayout = (ExpandFlowLayout) mItemView.findViewById(R.id.flag_flowlayout);
            specArrow = (ImageView) mItemView.findViewById(R.id.takeaway_spec_arrow_iv);

            closedText = (TextView) mItemView.findViewById(R.id.iv_closedwon);
            sendTypeFlag = (ImageView) mItemView.findViewById(R.id.iv_send_type_flag);

            sendTimeText = (TextView) mItemView.findViewById(R.id.tv_send_time);
            parentLayout = (RelativeLayout) mItemView.findViewById(R.id.parent_layout);
            scoreText = (TextView) mItemView.findViewById(R.id.takeaway_score_tv);
            newStoreImage = (ImageView) mItemView.findViewById(R.id.new_store_open_tv);

            originalPriceText = (TextView) mItemView.findViewById(R.id.original_price_tv);

            levelText = (TextView) mItemView.findViewById(R.id.takeaway_level_tv);
            levelImage = (ImageView) mItemView.findViewById(R.id.takeaway_level_iv);
            commentText = (TextView) mItemView.findViewById(R.id.comment_shop_tv);
            sendTypeText = (TextView) mItemView.findViewById(R.id.tv_send_type);
            parityImage = (ImageView) mItemView.findViewById(R.id.parity_iv);
            instoreImage = (ImageView) mItemView.findViewById(R.id.instore_tv);
            // Only holders built after setOnExpandClickListener get the listener; holders that
            // already exist keep no listener on specLayout.
            if (expandClickListener != null) {
                specLayout.setOnClickListener(expandClickListener);
            }

        }
    }

    /**
     * A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if (shopList == null) {
            return 0;
        } else {
            return shopList.size();
        }

    }

    // 设置item里的点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Read at click time, not at bind time, so it can be set or replaced at any point.
        itemClickListener = listener;
    }



    // 设置点击展开的区域
    public void setOnExpandClickListener(View.OnClickListener listener) {
        // Must be called before the first onCreateViewHolder, because the holder constructor is
        // the only place this listener is applied.
        expandClickListener = listener;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the parent is passed
        // only so the layout's root params are resolved. viewType is ignored because there is a
        // single row type.
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_takeaway_home1, parent, false);
        ShopViewHolder vh = new ShopViewHolder(mItemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns ShopViewHolder.
        bindShop((ShopViewHolder) holder, position);
    }

    /**
     * Sets every row view on each bind, including the hidden and cleared states, because holders
     * are recycled and would otherwise show the previous shop's values.
     */
    private void bindShop(final ShopViewHolder holder, final int position) {

        // A null entry returns before any view is touched, so the row keeps whatever the holder
        // last displayed.
        final TakeAwayOutShopBean shop = (TakeAwayOutShopBean) shopList.get(position);

        if (shop == null) {
            return;
        }

        // Recycled holders still carry the scroll listener from their last bind; clearing first
        // stops listeners from stacking and firing with an old shop and position.
        holder.prodRecyclerView.clearOnScrollListeners();
        if (shop.prods != null && shop.prods.size() > 0) {
            holder.prodRecyclerView.setVisibility(View.VISIBLE);
            holder.prodRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Strip data is one blank bean, then the products, plus a blank tail bean when the
            // total reaches 8. Example: 7 products give 1+7=8 items, so a tail is added at index
            // 8; 6 products give 7 items, no tail, and the index-8 check below can never pass.
            List data = new ArrayList<>();
            data.add(new TakeawayShopProdBean());
            data.addAll(shop.prods);
            if (data.size() >= 8) {
                data.add(new TakeawayShopProdBean());
            }
            // A new nested adapter and layout manager are created on every bind instead of reusing
            // the previous ones.
            TakeawaySearchAdapter takawaySearchAdapter = new TakeawaySearchAdapter(context, data);
            holder.prodRecyclerView.setAdapter(takawaySearchAdapter);
            takawaySearchAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag must be a TakeawayShopProdBean or the cast throws;
                    // its getI() value is sent as a one-item list with start index 0, together
                    // with the shop id.
                    TakeawayShopProdBean bean = (TakeawayShopProdBean) v.getTag();
                    ArrayList list = new ArrayList<>();
                    list.add(bean.getI());
                    TakeAwayProductDetailActivity.launcher(context, shop.id, list, 0);
                }
            });
            holder.prodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Runs once a drag or fling settles. Index 8 or higher can only be on screen
                    // when the tail bean was added, so this handles the user scrolling to the far
                    // end of the strip.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = holder.prodRecyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            if (linearLayoutManager.findLastVisibleItemPosition() >= 8) {
                                // The last attached child is taken as the rightmost view; its left
                                // edge is in RecyclerView coordinates and is compared with the
                                // full screen width.
                                View lastChild = holder.prodRecyclerView.getChildAt(holder.prodRecyclerView.getChildCount() - 1);
                                // Fires the row click when at least 40dp of the last child has
                                // moved onto the screen. Example: screen 1080px, 40dp = 120px,
                                // left = 900: 900+120 = 1020 <= 1080, so it fires; with left =
                                // 1000 it does not.
                                if (lastChild.getLeft() + NavigationBarUtils.dpToPx(context, 40.0F) <= NavigationBarUtils.getScreenWidth(context)) {
                                    if (itemClickListener != null)
                                        itemClickListener.onItemClick(position);
                                }
                                // Scrolling back by screen width minus the child's left edge puts
                                // that edge exactly at the screen width. Example: left 900 on a
                                // 1080px screen scrolls by -180, so the last child is pushed just
                                // out of view again whether or not the click fired.
                                int distance = NavigationBarUtils.getScreenWidth(context) - lastChild.getLeft();

                                holder.prodRecyclerView.scrollBy(-distance, 0);
                            }

                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        } else if (shop.poster != null && shop.poster.size() > 0) {
            holder.prodRecyclerView.setVisibility(View.VISIBLE);
            holder.prodRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List data = new ArrayList<>();
            data.add(new TakeawayShopProdBean());
            data.addAll(shop.poster);
            if (data.size() >= 8) {
                data.add(new TakeawayShopProdBean());
            }
            TakeawaySearchAdapter takawaySearchAdapter = new TakeawaySearchAdapter(context, data);
            holder.prodRecyclerView.setAdapter(takawaySearchAdapter);

            takawaySearchAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeawayShopProdBean bean = (TakeawayShopProdBean) v.getTag();
                    ArrayList list = new ArrayList<>();
                    list.add(bean.getI());
                    TakeAwayProductDetailActivity.launcher(context, shop.id, list, 0);
                }
            });
            holder.prodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = holder.prodRecyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            if (linearLayoutManager.findLastVisibleItemPosition() >= 8) {
                                View lastChild = holder.prodRecyclerView.getChildAt(holder.prodRecyclerView.getChildCount() - 1);
                                if (lastChild.getLeft() + NavigationBarUtils.dpToPx(context, 40.0F) <= NavigationBarUtils.getScreenWidth(context)) {
                                    if (itemClickListener != null)
                                        itemClickListener.onItemClick(position);
                                }
                                int distance = NavigationBarUtils.getScreenWidth(context) - lastChild.getLeft();

                                holder.prodRecyclerView.scrollBy(-distance, 0);
                            }

                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });

        } else {
            // With neither products nor posters the strip is hidden, and its adapter from an
            // earlier bind stays attached but is not visible.
            holder.prodRecyclerView.setVisibility(View.GONE);
        }

        // 评论
        if (!TextTimeUtils.isEmptyOrNull(shop.review)) {
            holder.commentText.setText(shop.review);
            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }

        /*****
         * 暂停营业 状态
         **********/
        if (shop.isClose == 1) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("暂停营业");
            holder.closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {// 可预定
            if (!TextTimeUtils.isEmptyOrNull(shop.stips)) {
                holder.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                holder.closedText.setVisibility(View.VISIBLE);
                holder.closedText.setText(context.getString(R.string.takeaway_destine_time_hint, shop.stips));
            } else {
                holder.closedText.setVisibility(View.GONE);
            }
        }

        // Bit 2 of getIcpFlag hides both delivery badges. Example: a flag of 3 gives 3 & 2 = 2 and
        // hides them; a flag of 1 gives 0 and falls through to the send_flag rules.
        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() & 2) == 2) {
            holder.sendTypeFlag.setVisibility(View.GONE);
            holder.sendTypeText.setVisibility(View.GONE);
        } else {

            // For any send_flag other than 1, custom send_str text replaces the platform icon when
            // present; send_flag 1 always shows the self-delivery icon. In every case only one of
            // the icon and the text is visible.
            if (shop.send_flag != 1) {

                if (!TextTimeUtils.isEmptyOrNull(shop.send_str)) {
                    holder.sendTypeFlag.setVisibility(View.GONE);
                    holder.sendTypeText.setText(shop.send_str);
                    holder.sendTypeText.setVisibility(View.VISIBLE);
                } else {
                    holder.sendTypeFlag.setVisibility(View.VISIBLE);
                    holder.sendTypeFlag.setImageResource(R.mipmap.takeaway_platform_send_icon);
                    holder.sendTypeText.setVisibility(View.GONE);
                }

            } else {
                holder.sendTypeFlag.setVisibility(View.VISIBLE);
                holder.sendTypeFlag.setImageResource(R.mipmap.takeaway_self_send_icon);
                holder.sendTypeText.setVisibility(View.GONE);
            }
        }
        // An empty or null name is set to "" so a recycled row does not keep the previous shop's
        // name.
        if (!TextTimeUtils.isEmptyOrNull(shop.name)) {
            holder.nameText.setText(shop.name);
        } else {
            holder.nameText.setText("");
        }

        // Parity is reset first so it shows only when set below. For sendType 2 neither the
        // new-store nor the parity badge appears; otherwise a recent created timestamp shows
        // new-store and takes priority over parity (shop_type 1).
        holder.parityImage.setVisibility(View.GONE);
        if (shop.sendType == 2) {
            holder.newStoreImage.setVisibility(View.GONE);
        } else {
            //新店
            if (RecentTimestampChecker.isRecent(shop.created)) {
                holder.newStoreImage.setVisibility(View.VISIBLE);
                holder.parityImage.setVisibility(View.GONE);
            } else {
                holder.newStoreImage.setVisibility(View.GONE);
                if (shop.shop_type == 1) {
                    //同价
                    holder.parityImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // The in-store badge depends only on sendType 2, the same case that hides the new-store
        // badge.
        holder.instoreImage.setVisibility(shop.sendType == 2 ? View.VISIBLE : View.GONE);

        // A score of exactly 0 counts as unrated; the "无评分" text is set but the label stays
        // hidden. Otherwise the stored score is halved before formatting, so 9.0 becomes 4.5
        // before NumberFormats.truncateFloatString renders it.
        if (shop.score != 0.0f) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(NumberFormats.truncateFloatString(shop.score / 2.0f) + "分");
            holder.scoreText.setTextColor(Color.parseColor("#EE7D34"));
            holder.levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
        } else {
            holder.scoreText.setVisibility(View.GONE);
            holder.scoreText.setText("无评分");
            holder.levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }

        //销量
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        // sale_cnt_flag picks the label for the same sale_count: 1 gives the monthly label, 2 the
        // quarterly one, and anything else, or no home result, the plain sales label.
        if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
            holder.salesText.setText("月销 " + shop.sale_count);
        } else if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 2) {
            holder.salesText.setText("季销 " + shop.sale_count);
        } else {
            holder.salesText.setText("销量 " + shop.sale_count);
        }

        //message text
        StringBuilder sb = new StringBuilder();
        // Text starts with the minimum order amount in the current currency symbol, with
        // CouponHelper.trimDecimal applied to its string form.
        sb.append("起送").append(PriceFormatter.getCurrencySymbol()).append(CouponHelper.trimDecimal(shop.least_money + "")).append(" ");
        // The shop's delivery fee comes from TakeawayCartHelper; a positive shippingCut is
        // subtracted and the result is clamped at 0. Example: fee 5, cut 3 gives 2; cut 6 gives
        // -1, which becomes 0.
        double shipping = TakeawayCartHelper.applyShopShipping(shop, holder.scoreText);
        double cut = shop.shippingCut;
        if (cut > 0) {
            shipping = NumberFormats.subtract3(shipping, cut);
            if (shipping <= 0) {
                shipping = Double.valueOf(0);
            }
        }
        // The original-price label is hidden on every bind in this adapter.
        holder.originalPriceText.setVisibility(View.GONE);
        String fei="配送";
        // One build code swaps the fee label word; every other build uses the delivery wording.
        if(AppConfig.buildCode==769){
            fei="服务";
        }


        // maohao is the free-fee text. It is appended only when the fee is 0, and it is also the
        // text passed to highlightText, so it appears in the label only in the free case.
        String maohao = fei + PriceFormatter.getCurrencySymbol() + "0起";
        if (shipping == 0) {
            sb.append(maohao);
        } else {
            sb.append(fei).append(PriceFormatter.getCurrencySymbol()).append(CouponHelper.trimDecimal(shipping + "")).append("起");
        }
        holder.typeFlagText.setText(ForumUtils.highlightText(sb.toString(), maohao));

        // Both coordinates exactly 0 means no user location, so only the time is shown. Otherwise
        // the shop's coordinates are parsed from strings here, and a null or non-numeric value
        // throws while binding.
        if (userLatitude == 0 && userLongitude == 0) {
            holder.sendTimeText.setText(shop.transit_time + "分钟");
        } else {
            holder.sendTimeText.setText(shop.transit_time + "分钟" + "|" + AppHelper.formatGeoDistance(userLatitude, userLongitude, Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
        }

        // Hidden by default; addFlagViews makes it visible as soon as it adds any tag.
        holder.specLayout.setVisibility(View.GONE);

        // shop.isExpand is state kept on the bean itself, so the expanded or collapsed look
        // survives recycling and rebinding.
        if (shop.isExpand) {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_up2);

        } else {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_down2);
        }
        holder.flagLayout.setExpand(shop.isExpand);
        // The position tags let the externally supplied expand listener find which row was tapped.
        holder.specLayout.setTag(position);// 点击展开收起
        holder.flagLayout.setTag(position);
        // Gives the number of activity tags to show while collapsed, measured with the pickup and
        // invoice tags in mind.
        int flagNum = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, shop.activities, shop.sendType, shop.invoice, holder.specArrow);
        //折叠
        if (!shop.isExpand) {
            addFlagViews(holder, shop, flagNum);
        } else {
            // Expanded shows every activity; with no activities the measured count is kept, and
            // addFlagViews then adds no activity tags because it checks the list first.
            if (shop.activities != null && shop.activities.size() > 0) {
                flagNum = shop.activities.size();
            }
            addFlagViews(holder, shop, flagNum);
        }

        imageLoader.loadImageAdaptive(holder.headImage, shop.picture);

        if (holder.flagLayout != null && holder.flagLayout.getChildCount() <= 0 && holder.commentText.getVisibility() == View.GONE && holder.closedText.getVisibility() == View.GONE && holder.scoreText.getVisibility() == View.GONE) {

        }
        // The row tag must be an int position because onClick unboxes it; the adapter itself
        // handles the tap.
        holder.parentLayout.setTag(position);
        holder.parentLayout.setOnClickListener(this);
    }


    /**
     * Rebuilds the tag area from scratch: first the first num activities, then a pickup tag and an
     * invoice tag. num must not exceed the activity count, or get(i) throws
     * IndexOutOfBoundsException.
     */
    private void addFlagViews(ShopViewHolder holder, TakeAwayOutShopBean beans, int num) {
        // Recycled holders still hold the previous shop's tags, so they are removed before adding
        // new ones.
        holder.flagLayout.removeAllViews();
        List<TakeAwaySpecialEntity> actives = beans.activities;
        if (actives != null && actives.size() > 0) {
            if (num <= 2) {
                // Type 12 adds an image-only tag at index 0 so it comes before the tags already
                // added; type -1 adds an image-plus-title tag; any other type adds a red title tag
                // with a matching drawable background.
                for (int i = 0; i < num; i++) {
                    int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
                    TakeAwaySpecialEntity bean = beans.activities.get(i);
                    holder.specLayout.setVisibility(View.VISIBLE);
                    if (bean.type == 12) {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        // Example: activities [A type 3, B type 12] with num 2 add A, then insert
                        // B at index 0, giving B, A; a pickup tag would then follow as B, A,
                        // pickup.
                        holder.flagLayout.addView(ssView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (bean.type == -1) {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_txt);
                        typeNameText.setText(bean.title);
                        holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_host_searchname);
                        typeNameText.setText(bean.title);
                        typeNameText.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                        typeNameText.setTextColor(color);
                        holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    }
                }

            } else {
                // Counts above two render each activity with the same three rules as the branch
                // above.
                for (int i = 0; i < num; i++) {
                    int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
                    TakeAwaySpecialEntity bean = beans.activities.get(i);
                    holder.specLayout.setVisibility(View.VISIBLE);
                    if (bean.type == 12) {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        holder.flagLayout.addView(ssView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (bean.type == -1) {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_txt);
                        typeNameText.setText(bean.title);
                        holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_host_searchname);
                        typeNameText.setText(bean.title);
                        typeNameText.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                        typeNameText.setTextColor(color);
                        holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    }
                }

            }
        }

        // sendType 1 or 2 adds an orange pickup tag after the activity tags, whatever num was.
        if (beans.sendType == 1 || beans.sendType == 2) {
            holder.specLayout.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);

            View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_host_searchname);
            typeNameText.setText("支持自提");
            typeNameText.setBackground(DrawableFactory.createDefaultDrawable(context, color));
            typeNameText.setTextColor(color);
            holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // invoice == 1 adds an orange invoice tag last, so any pickup tag comes before it.
        if (beans.invoice == 1) {
            holder.specLayout.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);

            View ssView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView typeNameText = (TextView) ssView.findViewById(R.id.tv_host_searchname);
            typeNameText.setText("开发票");
            typeNameText.setBackground(DrawableFactory.createDefaultDrawable(context, color));
            typeNameText.setTextColor(color);
            holder.flagLayout.addView(ssView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Serves only the row parent layout. Its tag is set to the position on every bind, so the
     * value is the one from the latest bind, and a view without an int tag throws on unboxing.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);


    }


}
