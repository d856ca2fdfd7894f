/*
 * Binds shop rows for a takeaway list. Each row shows name, picture, rating, sales, minimum order,
 * delivery fee, delivery time, status text and a flow of promotion tags, and it can hold a
 * horizontal strip of poster products. Clicks on the row, on any poster product, or a scroll to
 * the end of the strip all report the shop's adapter position to one OnItemClickListener. The
 * application-wide HomeResultBean decides the sales label. Each shop's isExpand flag decides
 * whether every activity tag or only a measured subset is shown.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ShopCartHelper2;
import app.forum.video.ForumUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import listener.OnItemClickListener;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Elements are cast to UniTakeAwayOutShopBean when bound. Null elements return early without
     * binding.
     */
    public List shops;
    public OnItemClickListener itemClickListener;
    /**
     * Read only in the ShopViewHolder constructor, so setOnExpandClickListener must run before the
     * list creates holders. Holders made earlier never get the listener.
     */
    public View.OnClickListener expandListener;
    public ImageLoader imageLoadManager = ImageLoader.getInstance();
    public double latitude;
    public double longitude;

    public ShopListAdapter2(Context context, List shops, double latitude, double longitude) {
        this.context = context;
        this.shops = shops;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setOnExpandClickListener(View.OnClickListener listener) {
        this.expandListener = listener;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * item 的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.uni_item_list_takeaway_home, parent, false);
        ShopViewHolder viewHolder = new ShopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a ShopViewHolder, so this cast holds.
        bindShop((ShopViewHolder) holder, position);
    }

    public void bindShop(final ShopViewHolder holder, final int position) {
        UniTakeAwayOutShopBean outShop = (UniTakeAwayOutShopBean) shops.get(position);
        if (outShop == null) {
            return;
        }

        List<UniTakeawayShopProdBean> prod = outShop.poster;
        if (null != prod && prod.size() > 0) {
            holder.productList.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.white);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.productList.setLayoutManager(linearLayoutManager);
            // The strip gets one empty bean before the posters, plus a trailing empty bean once
            // the list reaches 8. With 7 posters, 1 + 7 = 8, so a trailer is added and there are 9
            // items. With 6 posters there are 7 items and no trailer.
            List<UniTakeawayShopProdBean> temp = new ArrayList();
            temp.add(new UniTakeawayShopProdBean());
            temp.addAll(outShop.poster);
            if (temp.size() >= 8) {
                temp.add(new UniTakeawayShopProdBean());
            }
            final SearchProdAdapter prodAdapter = new SearchProdAdapter(context, temp);
            holder.productList.setAdapter(prodAdapter);
            // Any product click reports the shop position captured for this bind, not the
            // product's own index.
            prodAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }

                }
            });
            // Holders are rebound many times, so old scroll listeners are cleared first; otherwise
            // each bind would stack another one.
            holder.productList.clearOnScrollListeners();
            holder.productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = holder.productList.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // 获取最后一个可见的item位置
                            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // Index 8 exists only when the trailing empty bean was added, so this
                            // fires only for strips of 9 or more items once the end comes into
                            // view.
                            if (lastPosition >= 8) {
                                // 拉到末尾时视为点击店铺，并把列表回滚
                                int childCount = holder.productList.getChildCount();
                                View childAt = holder.productList.getChildAt(childCount - 1);
                                // The end counts as a shop click only when the last laid-out
                                // child's left edge plus 40dp is still within the screen width,
                                // meaning at least 40dp of it is on screen.
                                if (childAt.getLeft() + NavigationBarUtils.dpToPx(getContext(), 40) <= NavigationBarUtils.getScreenWidth(getContext())) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(position);
                                    }
                                }
                                // The strip is scrolled back by the part of the screen right of
                                // the last child. On a 1080px screen with the child's left at 900,
                                // dis is 180 and the strip moves 180px to the left.
                                int dis = NavigationBarUtils.getScreenWidth(getContext()) - childAt.getLeft();
                                holder.productList.scrollBy(-dis, 0);
                            }
                        }
                    }
                }
            });
        } else {
            holder.productList.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(outShop.review)) {
            holder.commentText.setText(outShop.review);
            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
        // A closed shop takes priority over the pre-order hint: isClose == 1 shows "暂停营业" on grey.
        // Otherwise, non-empty stips shows the formatted hint on green. Otherwise the label is
        // hidden.
        if (outShop.isClose == 1) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("暂停营业");
            holder.closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else if (!TextTimeUtils.isEmptyOrNull(outShop.stips)) {
            holder.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText(context.getString(R.string.takeaway_destine_time_hint, outShop.stips));
        } else {
            holder.closedText.setVisibility(View.GONE);
        }
        // 送达类型区分
        if (outShop.send_flag == 0) {
            holder.sendTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sendTypeIcon.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(outShop.name)) {
            holder.nameText.setText(outShop.name);
        } else {
            holder.nameText.setText("");
        }
        // 新店开业
        if (RecentTimestampChecker.isRecent(outShop.created)) {
            holder.newStoreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newStoreIcon.setVisibility(View.GONE);
        }
        // 评分设置
        if (outShop.score != 0) {
            // The stored score is halved before truncateFloatString formats it. A score of zero
            // shows "无评分" with the empty star icon in grey instead.
            holder.levelText.setText(NumberFormats.truncateFloatString(outShop.score / 2) + "分");
            holder.levelText.setTextColor(Color.parseColor("#EE7D34"));
            holder.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
        } else {
            holder.levelText.setText("无评分");
            holder.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
            holder.levelText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));

        }
        // The application-wide home result picks the label: sale_cnt_flag 1 gives monthly "月销", 2
        // gives quarterly "季销". A missing result, missing about data or any other value gives
        // plain "销量".
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
            holder.salesText.setText("月销 " + outShop.sale_count);
        } else if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 2) {
            holder.salesText.setText("季销 " + outShop.sale_count);
        } else {
            holder.salesText.setText("销量 " + outShop.sale_count);
        }

        // Builds one line: the minimum order ("起送" plus currency symbol plus least_money), a
        // space, then the delivery fee part.
        String levelSend = "";
        levelSend +=
            "起送" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + outShop.least_money) + " ";
        String text = "配送" + PriceFormatter.getCurrencySymbol() + "0起";
        // 获取基础 价格
        double baseShippingFee = ShopCartHelper2.getBaseShippingFee(outShop, holder.scoreText);
        // 商家配送费优惠金额
        double shippingCut = outShop.shippingCut;
        // The shop's shipping cut is subtracted and the result is clamped at zero. A base of 5
        // with a cut of 2 leaves 3; a base of 2 with a cut of 5 clamps to 0.
        if (shippingCut > 0.0D) {
            baseShippingFee = NumberFormats.subtract3(baseShippingFee, shippingCut);
            if (baseShippingFee <= 0) {
                baseShippingFee = 0;
            }
        }
        if (baseShippingFee == 0.0D) {
            levelSend += text;
        } else {
            levelSend += "配送" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + baseShippingFee)
                + "起";
        }
        holder.originalPriceText.setVisibility(View.GONE);
        holder.typeFlagText.setText(ForumUtils.highlightText(levelSend, text));

        holder.sendTimeText.setText(outShop.transit_time + "分钟");
        // The tag area starts hidden. addFlags shows it again only when it adds at least one tag.
        holder.specLayout.setVisibility(View.GONE);
        if (outShop.isExpand) {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_up2);
        } else {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_down2);
        }
        // Each tag view also stores the row position, so the expand listener set in the holder can
        // tell which shop was tapped.
        holder.flagLayout.setExpand(outShop.isExpand);
        holder.specLayout.setTag(position);
        holder.flagLayout.setTag(position);
        // When the row is collapsed, fitUniSpecialTags returns how many activity tags addFlags
        // shows. It is given the activities, sendType, invoice flag and arrow view.
        int priceFlagCount =
            TakeAwayTextMeasure.fitUniSpecialTags(context, outShop.activities, outShop.sendType, outShop.invoice,
                holder.specArrow);
        // Collapsed rows show only the measured count. Expanded rows show every activity, and an
        // empty or null list passes 0.
        if (!outShop.isExpand) {
            addFlags(holder, outShop, priceFlagCount);
        } else {
            List<UniTakeAwaySpecialEntity> activities = outShop.activities;
            if (activities != null && activities.size() > 0) {
                addFlags(holder, outShop, outShop.activities.size());
            } else {
                addFlags(holder, outShop, 0);
            }
        }

        imageLoadManager.loadImageAdaptive(holder.headImage, outShop.picture);

        ViewGroup layout = (ViewGroup) holder.flagLayout;
        // Runs after every other visibility is set. If no tags were added and the comment, status
        // and score views are all GONE, the status view becomes INVISIBLE, which still takes up
        // its layout space.
        if (layout != null && layout.getChildCount() <= 0 && holder.commentText.getVisibility() == View.GONE && holder.closedText.getVisibility() == View.GONE && holder.scoreText.getVisibility() == View.GONE) {
            holder.closedText.setVisibility(View.INVISIBLE);
        }
        // onClick reads the position back from this tag, so the tag must stay an Integer.
        holder.parentLayout.setTag(position);
        holder.parentLayout.setOnClickListener(this);
    }

    /**
     * Rebuilds the tag flow from scratch. The first priceFlagCount activities come first, then
     * "支持自提" when sendType is 1 or 2, then "开发票" when invoice is 1.
     */
    public final void addFlags(ShopViewHolder holder, UniTakeAwayOutShopBean outShop, int priceFlagCount) {
        // The holder may already contain tags from an earlier shop, so the flow is cleared before
        // adding any.
        holder.flagLayout.removeAllViews();
        List<UniTakeAwaySpecialEntity> activities = outShop.activities;
        if (activities != null && activities.size() > 0) {
            int textColor = context.getResources().getColor(R.color.takeaway_flag_red_color);
            // Precondition: priceFlagCount must not exceed activities.size(), or activities.get
            // throws. Both callers pass either the measured count or the full size.
            for (int i = 0; i < priceFlagCount; i++) {
                UniTakeAwaySpecialEntity bean = activities.get(i);
                holder.specLayout.setVisibility(View.VISIBLE);
                // Type 12 activities inflate the image tag layout and are inserted at index 0,
                // ahead of all tags already added. Other types are appended as red text tags
                // titled with bean.title.
                if (bean.type == 12) {
                    View childView =
                        LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    holder.flagLayout.addView(childView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    View childView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView searchNameTextView = (TextView) childView.findViewById(R.id.tv_host_searchname);
                    searchNameTextView.setText(bean.title);
                    Drawable defaultDrawable = DrawableFactory.createDefaultDrawable(context, textColor);
                    searchNameTextView.setBackground(defaultDrawable);
                    searchNameTextView.setTextColor(textColor);
                    holder.flagLayout.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // These two orange tags are added whatever the expand state or priceFlagCount, and each
        // one shows the tag area.
        if (outShop.sendType == 1 || outShop.sendType == 2) {
            holder.specLayout.setVisibility(View.VISIBLE);
            int textColor = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View childView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView searchNameTextView = (TextView) childView.findViewById(R.id.tv_host_searchname);
            searchNameTextView.setText("支持自提");
            Drawable defaultDrawable = DrawableFactory.createDefaultDrawable(context, textColor);
            searchNameTextView.setBackground(defaultDrawable);
            searchNameTextView.setTextColor(textColor);
            holder.flagLayout.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (outShop.invoice == 1) {
            holder.specLayout.setVisibility(View.VISIBLE);
            int textColor = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View childView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView searchNameTextView = (TextView) childView.findViewById(R.id.tv_host_searchname);
            searchNameTextView.setText("开发票");
            Drawable defaultDrawable = DrawableFactory.createDefaultDrawable(context, textColor);
            searchNameTextView.setBackground(defaultDrawable);
            searchNameTextView.setTextColor(textColor);
            holder.flagLayout.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View.OnClickListener getExpandListener() {
        return expandListener;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void onClick(View v) {
        // The tag is set in bindShop as the row position and unboxed here. A view without an
        // Integer tag would fail this cast.
        int position = (int) v.getTag();
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }
    }


    /**
     * Looks up each row view once. distanceIcon is looked up but never set in bindShop.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView productList;
        public ImageView headImage;
        public TextView nameText;
        public TextView salesText;
        public TextView typeFlagText;
        public RelativeLayout specLayout;
        public ExpandFlowLayout flagLayout;
        public ImageView specArrow;
        public TextView closedText;
        public RelativeLayout parentLayout;
        public ImageView distanceIcon;
        public ImageView sendTypeIcon;
        public TextView sendTimeText;
        public TextView levelText;
        public ImageView levelIcon;
        public ImageView newStoreIcon;
        public TextView originalPriceText;
        public TextView commentText;
        public TextView scoreText;

        public ShopViewHolder(View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.search_prod_rv);
            headImage = itemView.findViewById(R.id.iv_commodity_head);
            nameText = itemView.findViewById(R.id.tv_commodity_name);
            salesText = itemView.findViewById(R.id.tv_sales_number);
            distanceIcon = itemView.findViewById(R.id.tv_distance_number);
            typeFlagText = itemView.findViewById(R.id.tv_type_flag);
            specLayout = itemView.findViewById(R.id.takeaway_spec_layout);
            flagLayout = itemView.findViewById(R.id.flag_flowlayout);
            specArrow = itemView.findViewById(R.id.takeaway_spec_arrow_iv);
            closedText = itemView.findViewById(R.id.iv_closedwon);
            sendTypeIcon = itemView.findViewById(R.id.iv_send_type_flag);
            sendTimeText = itemView.findViewById(R.id.tv_send_time);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            scoreText = itemView.findViewById(R.id.takeaway_score_tv);
            newStoreIcon = itemView.findViewById(R.id.new_store_open_tv);
            originalPriceText = itemView.findViewById(R.id.original_price_tv);
            levelText = itemView.findViewById(R.id.takeaway_level_tv);
            levelIcon = itemView.findViewById(R.id.takeaway_level_iv);
            commentText = itemView.findViewById(R.id.comment_shop_tv);
            // The expand listener is attached only if one was set before this holder was created.
            if (getExpandListener() != null) {
                specLayout.setOnClickListener(getExpandListener());
            }
        }
    }


}
