/*
 * Turns a list of takeaway shop records into RecyclerView rows, each inflated from
 * item_list_takeaway_home and held in a ShopViewHolder. onBindViewHolder passes each position to
 * bindShopItem, which fills the row's views. These are a horizontal product or poster strip, a
 * status label, a delivery badge, name, new-store and parity badges, rating, sales, a fee line,
 * time and distance, and a flow of tag views built by addFlagViews. Row taps and the "see more"
 * end of a strip both report the row position to the one OnItemClickListener, while taps on the
 * tag area go to expandClickListener. The latitude and longitude fields are shared by every bind:
 * a 0,0 pair means no location, and setLocation changes them for later binds.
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

import app.analytics.TakeawayCartHelper;
import app.checkout.CouponHelper;
import app.config.AppConfig;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * The adapter is itself the click listener for every row's parentLayout, so one instance serves
 * all rows and the position is read back from the view's tag.
 */
public class TakeAwayShopListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Kept as the reference the caller passed in, not copied; a null list is allowed and makes
     * getItemCount report 0.
     */
    public List<TakeAwayOutShopBean> items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read only in ShopViewHolder's constructor, so it reaches only holders created after it was
     * set.
     */
    public View.OnClickListener expandClickListener;
    public OnItemClickListener itemClickListener;
    /**
     * Together with longitude, the value 0,0 is treated as "no location" by bindShopItem, which
     * then shows the transit time without a distance.
     */
    public double latitude;
    public double longitude;

    public TakeAwayShopListAdapter(Context context, List<TakeAwayOutShopBean> list, double latitude, double longitude) {
        this.context = context;
        this.items = list;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Fills every view of one holder from items[i]. Holders are reused, so each section sets
     * visibility both ways so that nothing from a previously bound shop stays visible. A null
     * entry returns at once and leaves the old content in place. The position i is captured by the
     * click and scroll listeners made here, so they use the position as it was at bind time.
     */
    public void bindShopItem(final ShopViewHolder holder, final int i) {
        TakeAwayOutShopBean objectBean = items.get(i);
        if (objectBean == null) {
            return;
        }
        //复用时先清除旧的滚动监听
        holder.searchProdRv.clearOnScrollListeners();
        //推荐菜品
        if (objectBean.prods != null && objectBean.prods.size() > 0) {
            holder.searchProdRv.setVisibility(View.VISIBLE);
            // A new layout manager and a new TakeawaySearchAdapter are installed on every bind,
            // replacing those left by the previous shop on this holder.
            holder.searchProdRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The strip list always starts with one blank TakeawayShopProdBean. With 7 or more
            // products the size reaches 8 and a second blank is appended, e.g. 7 prods give
            // indices 0 (blank), 1-7 (products), 8 (blank); the scroll listener treats index 8 as
            // the see-more cell.
            final List<TakeawayShopProdBean> takeawayShopProdBeans = new ArrayList<>();
            TakeawayShopProdBean emptyPro = new TakeawayShopProdBean();
            takeawayShopProdBeans.add(emptyPro);
            takeawayShopProdBeans.addAll(objectBean.prods);
            if (takeawayShopProdBeans.size() >= 8) {
                TakeawayShopProdBean emptyPro1 = new TakeawayShopProdBean();
                takeawayShopProdBeans.add(emptyPro1);
            }
            final TakeawaySearchAdapter adapter = new TakeawaySearchAdapter(context, takeawayShopProdBeans);
            holder.searchProdRv.setAdapter(adapter);
            //列表点击回调
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped product bean is read from the clicked view's tag, and its getI()
                    // value becomes the only entry of the list passed to the detail screen, along
                    // with the id of the shop at position i and 0.
                    TakeawayShopProdBean touch = (TakeawayShopProdBean) v.getTag();
                    ArrayList<String> clickPostProds = new ArrayList<>();
                    clickPostProds.add(touch.getI());
                    TakeAwayProductDetailActivity.launcher(context, items.get(i).id, clickPostProds, 0);
                }
            });
            // Acts only when the strip comes to rest; the listener added here is removed on the
            // next bind by clearOnScrollListeners.
            holder.searchProdRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager ll = holder.searchProdRv.getLayoutManager();
                        if (ll instanceof LinearLayoutManager) {
                            int lastVisiblePosition = ((LinearLayoutManager) ll).findLastVisibleItemPosition();
                            // Index 8 being visible means the trailing blank cell is on screen;
                            // the last attached child is taken as that cell.
                            if (lastVisiblePosition >= 8) {
                                //查看更多按钮
                                View view = holder.searchProdRv.getChildAt(holder.searchProdRv.getChildCount() - 1);
                                // The cell counts as pulled in when its left edge plus 40dp fits
                                // the screen, e.g. screen 1080px, 40dp = 120px, left 900: 1020 <=
                                // 1080, so the row position is reported.
                                int itemCanShowTotalWidth = view.getLeft() + NavigationBarUtils.dpToPx(context, 40f);
                                if (itemCanShowTotalWidth <= NavigationBarUtils.getScreenWidth(context)) {
                                    //回调父类 查看更多
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(i);
                                    }
                                }
                                // Whether or not it reported, the strip scrolls back by the screen
                                // width minus the cell's left edge, e.g. 1080 - 900 = 180px, which
                                // puts the cell's left edge at the screen's right edge.
                                int leftDistance = NavigationBarUtils.getScreenWidth(context) - view.getLeft();
                                //RecyclerView会自动对齐最后一个按钮的左边
                                holder.searchProdRv.scrollBy(-leftDistance, 0);
                            }
                        }
                    }
                }

                // Only forwards to the base class; all logic waits for the idle state above.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            //招牌图片
            if (objectBean.poster != null && objectBean.poster.size() > 0) {
                // Same construction, click and see-more handling as the product strip, but built
                // from poster; it is used only when prods is null or empty.
                holder.searchProdRv.setVisibility(View.VISIBLE);
                holder.searchProdRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                final List<TakeawayShopProdBean> prods = new ArrayList<>();
                TakeawayShopProdBean emptyPro = new TakeawayShopProdBean();
                prods.add(emptyPro);
                prods.addAll(objectBean.poster);
                if (prods.size() >= 8) {
                    TakeawayShopProdBean emptyPro1 = new TakeawayShopProdBean();
                    prods.add(emptyPro1);
                }
                final TakeawaySearchAdapter adapter = new TakeawaySearchAdapter(context, prods);
                holder.searchProdRv.setAdapter(adapter);
                //列表点击回调
                adapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeawayShopProdBean touch = (TakeawayShopProdBean) v.getTag();
                        ArrayList<String> clickPostProds = new ArrayList<>();
                        clickPostProds.add(touch.getI());
                        TakeAwayProductDetailActivity.launcher(context, items.get(i).id, clickPostProds, 0);
                    }
                });
                holder.searchProdRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            RecyclerView.LayoutManager ll = holder.searchProdRv.getLayoutManager();
                            if (ll instanceof LinearLayoutManager) {
                                int lastVisiblePosition = ((LinearLayoutManager) ll).findLastVisibleItemPosition();
                                if (lastVisiblePosition >= 8) {
                                    //查看更多按钮
                                    View view = holder.searchProdRv.getChildAt(holder.searchProdRv.getChildCount() - 1);
                                    int itemCanShowTotalWidth = view.getLeft() + NavigationBarUtils.dpToPx(context, 40f);
                                    if (itemCanShowTotalWidth <= NavigationBarUtils.getScreenWidth(context)) {
                                        //回调父类 查看更多
                                        if (itemClickListener != null) {
                                            itemClickListener.onItemClick(i);
                                        }
                                    }
                                    int leftDistance = NavigationBarUtils.getScreenWidth(context) - view.getLeft();
                                    //RecyclerView会自动对齐最后一个按钮的左边
                                    holder.searchProdRv.scrollBy(-leftDistance, 0);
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
                // With neither products nor posters, the strip is hidden.
                holder.searchProdRv.setVisibility(View.GONE);
            }
        }

        //评论 产品评论 pos
        if (!TextTimeUtils.isEmptyOrNull(objectBean.review)) {
            holder.commentText.setText(objectBean.review);
            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }


        //关闭标示 pos
        int flag = objectBean.isClose;
        // Precedence is isClose 1 first. isClose 2 shows the closed text only when stips is empty.
        // Otherwise a non-empty stips shows the booking hint formatted with stips, so isClose 2
        // with stips set shows the hint instead.
        if (flag == 1) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("暂停营业");
            holder.closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else if (flag == 2 && TextTimeUtils.isEmptyOrNull(objectBean.stips)) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("打烊中");
            holder.closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else if (!TextTimeUtils.isEmptyOrNull(objectBean.stips)) {
            holder.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText(context.getString(R.string.takeaway_destine_time_hint, objectBean.stips));
        } else {
            holder.closedText.setVisibility(View.GONE);
        }

        //配送方式标签 pos
        int isIcpFlag = BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag();
        // When bit value 2 is set in icpFlag (e.g. 3 & 2 = 2) both delivery views are hidden.
        // Otherwise send_flag 1 shows the self-send icon, and any other value shows send_str as
        // text if present, else the platform icon.
        if ((isIcpFlag & 2) == 0) {
            if (objectBean.send_flag != 1) {
                if (!TextTimeUtils.isEmptyOrNull(objectBean.send_str)) {
                    holder.sendTypeImage.setVisibility(View.GONE);
                    holder.sendTypeText.setText(objectBean.send_str);
                    holder.sendTypeText.setVisibility(View.VISIBLE);
                } else {
                    holder.sendTypeImage.setVisibility(View.VISIBLE);
                    holder.sendTypeImage.setImageResource(R.mipmap.takeaway_platform_send_icon);
                    holder.sendTypeText.setVisibility(View.GONE);
                }
            } else {
                holder.sendTypeImage.setVisibility(View.VISIBLE);
                holder.sendTypeImage.setImageResource(R.mipmap.takeaway_self_send_icon);
                holder.sendTypeText.setVisibility(View.GONE);
            }
        } else {
            holder.sendTypeImage.setVisibility(View.GONE);
            holder.sendTypeText.setVisibility(View.GONE);
        }

        //店铺名字 pos
        if (!TextTimeUtils.isEmptyOrNull(objectBean.name)) {
            holder.nameText.setText(objectBean.name);
        } else {
            // Cleared explicitly so a reused row does not keep the previous shop's name.
            holder.nameText.setText("");
        }


        //新店标签
        holder.parityImage.setVisibility(View.GONE);
        if (objectBean.sendType == 2) {
            holder.newStoreImage.setVisibility(View.GONE);
        } else if (RecentTimestampChecker.isRecent(objectBean.created)) {
            holder.newStoreImage.setVisibility(View.VISIBLE);
            holder.parityImage.setVisibility(View.GONE);
        } else {
            holder.newStoreImage.setVisibility(View.GONE);
            //天天低价标阿登
            if (objectBean.shop_type == 1) {
                holder.parityImage.setVisibility(View.VISIBLE);
            }
        }

        //自提标签 pos
        holder.instoreImage.setVisibility(objectBean.sendType == 2 ? View.VISIBLE : View.GONE);


        //评分级别
        if (objectBean.score != 0) {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText(NumberFormats.truncateFloatString(objectBean.score / 2) + "分");
            holder.levelText.setTextColor(Color.parseColor("#EE7D34"));
            holder.levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
        } else {
            holder.levelText.setVisibility(View.GONE);
            holder.levelText.setText("无评分");
            holder.levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
            holder.levelText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }

        //销量
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // sale_cnt_flag 1 and 2 choose the month and quarter labels; any other value, or a missing
        // home result or about section, falls back to the generic sales label.
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            holder.salesText.setText("月销 " + objectBean.sale_count);
        } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
            holder.salesText.setText("季销 " + objectBean.sale_count);
        } else {
            holder.salesText.setText("销量 " + objectBean.sale_count);
        }
        //配送费 pos
        StringBuilder sencExpend = new StringBuilder();
        // The fee line starts with the minimum order amount formatted by formatDisplayPrice and a
        // trailing space.
        sencExpend.append("起送").append(PriceFormatter.e()).append(NumberFormats.formatDisplayPrice("" + objectBean.least_money)).append(" ");

        // applyShopShipping also receives scoreText, so it may update that view as well as
        // returning the base fee.
        double wuliufei = TakeawayCartHelper.applyShopShipping(objectBean, holder.scoreText);

        if (objectBean.shippingCut > 0) {
            // wuliufei becomes subtract3 of the fee and shippingCut, and any result at or below 0
            // is set to 0. For example a cut of 6 on a fee of 5 leads to the zero-fee wording
            // below.
            wuliufei = NumberFormats.subtract3(wuliufei, objectBean.shippingCut);
            if (wuliufei <= 0) {
                wuliufei = 0;
            }
        }
        holder.originalPriceText.setVisibility(View.GONE);
        String freeText = AppConfig.buildCode == 769 ? "服务" : "配送";
        // lastStr is the exact zero-fee phrase. It is also the highlight target passed to
        // highlightText, and that target appears in the text only when the fee is zero.
        String lastStr = freeText + PriceFormatter.e() + "0起";
            if (wuliufei == 0) {
                sencExpend.append(lastStr);
            } else {
                double finalEx = wuliufei;

                sencExpend.append(freeText);
                // A non-zero fee goes through CouponHelper.trimDecimal before being appended,
                // followed by 起.
                sencExpend.append(PriceFormatter.e()).append(CouponHelper.trimDecimal("" + finalEx)).append("起");
            }

        //高亮显示部分文字
        holder.typeFlagText.setText(ForumUtils.highlightText(sencExpend.toString(), lastStr));
        //商家 配送时间 pos
        if(this.latitude==0 && this.longitude == 0){
            holder.sendTimeText.setText(objectBean.transit_time + "分钟");
        }else {
            holder.sendTimeText.setText(objectBean.transit_time + "分钟|" + AppHelper.formatGeoDistance(this.latitude, this.longitude, Double.parseDouble(objectBean.longitude), Double.parseDouble(objectBean.latitude)));
        }

        ///////////////////////////////标签相关////////////////////////////////////////////////////////
        //标签
        holder.specLayout.setVisibility(View.GONE);
        //展开收缩箭头
        if (objectBean.isExpand) {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_up2);
        } else {
            holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_down2);
        }
        holder.flagLayout.setExpand(objectBean.isExpand);
        // Both tags hold the position, which lets expandClickListener find the row of the tapped
        // tag area.
        holder.specLayout.setTag(i);
        holder.flagLayout.setTag(i);
        //计算标签最大数量
        int flagCounts = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, objectBean.activities, objectBean.sendType, objectBean.invoice, holder.specArrow);
        if (!objectBean.isExpand) {
            //先删除
            addFlagViews(holder, objectBean, flagCounts);
        } else {
            int specialCount = 0;
            if (objectBean.activities != null && objectBean.activities.size() > 0) {
                specialCount = objectBean.activities.size();
            }
            addFlagViews(holder, objectBean, specialCount);
        }

        imageLoader.loadImageAdaptive(holder.headImage, objectBean.picture);

        if (holder.flagLayout != null && holder.flagLayout.getChildCount() <= 0
                && holder.commentText.getVisibility() == View.GONE && holder.closedText.getVisibility() == View.GONE) {
            holder.scoreText.getVisibility();
        }

        // The position stored here is what onClick reads back; the adapter itself is the listener.
        holder.parentLayout.setTag(i);
        holder.parentLayout.setOnClickListener(this);
    }


    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but not attached, since RecyclerView attaches the
        // row itself.
        View shopView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_takeaway_home, parent, false);
        ShopViewHolder vh = new ShopViewHolder(shopView);
        return vh;
    }

    /**
     * Clears flagLayout first so rebinding does not pile up tags, then adds the first flagCounts
     * activities, then a pickup tag and an invoice tag. flagCounts must not exceed
     * activities.size(), or get(i) throws. The pickup and invoice tags are added whatever
     * flagCounts is and even with no activities. Example: activities [A type 5, B type 12],
     * flagCounts 2, sendType 2, invoice 1 gives the order B, A, pickup, invoice.
     */
    public final void addFlagViews(ShopViewHolder holder, TakeAwayOutShopBean beanList, int flagCounts) {
        holder.flagLayout.removeAllViews();
        if (beanList.activities != null && beanList.activities.size() > 0) {

            int colorText = context.getResources().getColor(R.color.takeaway_flag_red_color);
            // Both branches build the same views; the split at 2 changes nothing in the result.
            if (flagCounts <= 2) {
                for (int i = 0; i < flagCounts; i++) {
                    TakeAwaySpecialEntity specialEntity = beanList.activities.get(i);
                    holder.specLayout.setVisibility(View.VISIBLE);
                    // Type 12 gets the image-only layout inserted at index 0, so it goes ahead of
                    // tags already added. Type -1 gets the image-and-text layout with its title.
                    // Every other type gets a text tag with the red flag colour as text and
                    // drawable colour.
                    if (specialEntity.type == 12) {
                        View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        holder.flagLayout.addView(flowFlagOne, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (specialEntity.type == -1) {
                        View flowFlagOne = LayoutInflater.from(context).
                                inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView txt_info = (TextView) flowFlagOne.findViewById(R.id.tv_txt);
                        txt_info.setText(specialEntity.title);
                        holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView title = flowFlagOne.findViewById(R.id.tv_host_searchname);
                        title.setText(specialEntity.title);
                        title.setBackground(DrawableFactory.createDefaultDrawable(context, colorText));
                        title.setTextColor(colorText);
                        holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            } else {
                for (int i = 0; i < flagCounts; i++) {
                    TakeAwaySpecialEntity specialEntity = beanList.activities.get(i);
                    holder.specLayout.setVisibility(View.VISIBLE);
                    if (specialEntity.type == 12) {
                        View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        holder.flagLayout.addView(flowFlagOne, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (specialEntity.type == -1) {
                        View flowFlagOne = LayoutInflater.from(context).
                                inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView txt_info = (TextView) flowFlagOne.findViewById(R.id.tv_txt);
                        txt_info.setText(specialEntity.title);
                        holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView title = flowFlagOne.findViewById(R.id.tv_host_searchname);
                        title.setText(specialEntity.title);
                        title.setBackground(DrawableFactory.createDefaultDrawable(context, colorText));
                        title.setTextColor(colorText);
                        holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        // The pickup tag uses the orange flag colour and is added for sendType 1 or 2. The
        // shop-row badge instoreImage appears only for 2.
        if (beanList.sendType == 1 || beanList.sendType == 2) {
            holder.specLayout.setVisibility(View.VISIBLE);
            //自提
            int colorZiTiText = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView title = flowFlagOne.findViewById(R.id.tv_host_searchname);
            title.setText("支持自提");
            title.setBackground(DrawableFactory.createDefaultDrawable(context, colorZiTiText));
            title.setTextColor(colorZiTiText);
            holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The invoice tag is added last, also in the orange flag colour.
        if (beanList.invoice == 1) {
            //开票
            holder.specLayout.setVisibility(View.VISIBLE);
            //invoice
            int colorInvoiceText = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View flowFlagOne = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView title = flowFlagOne.findViewById(R.id.tv_host_searchname);
            title.setText("开发票");
            title.setBackground(DrawableFactory.createDefaultDrawable(context, colorInvoiceText));
            title.setTextColor(colorInvoiceText);
            holder.flagLayout.addView(flowFlagOne, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ShopViewHolder.
        bindShopItem((ShopViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in bindShopItem and is unboxed here. In this class the
        // adapter is registered only on parentLayout, so this view always carries that tag.
        int position = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }


    /**
     * An inner, non-static class so its constructor can read the adapter's expandClickListener.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView searchProdRv;
        public ImageView headImage;//商家头像
        public TextView nameText;//商家名字
        public TextView salesText;//月销量
        public ImageView distanceImage;//配送距离

        public TextView typeFlagText;//店铺类型
        //闭店
        public TextView closedText;
        //标签
        public ExpandFlowLayout flagLayout;
        //配送方式
        public ImageView sendTypeImage;
        public TextView sendTypeText;
        //获取时间
        public TextView sendTimeText;
        //layout
        public RelativeLayout parentLayout, specLayout;
        //分数
        public TextView scoreText;
        //新店开业
        public ImageView newStoreImage;
        //等评
        public TextView levelText;
        public ImageView levelImage;
        public TextView originalPriceText;
        //评论
        public TextView commentText;
        //自提标签 parity_iv
        public ImageView instoreImage, parityImage;
        //特效 箭头
        public ImageView specArrow;


        /**
         * Looks up every view once per holder. bindShopItem then only sets content and never calls
         * findViewById for these.
         */
        public ShopViewHolder(View view) {
            super(view);
            searchProdRv = view.findViewById(R.id.search_prod_rv);
            //商家头像
            headImage = (ImageView) view.findViewById(R.id.iv_commodity_head);
            //商家名字
            nameText = (TextView) view.findViewById(R.id.tv_commodity_name);
            //月销量
            salesText = (TextView) view.findViewById(R.id.tv_sales_number);
            //商家距离
            distanceImage = (ImageView) view.findViewById(R.id.tv_distance_number);

            typeFlagText = (TextView) view.findViewById(R.id.tv_type_flag);
            specLayout = view.findViewById(R.id.takeaway_spec_layout);
            flagLayout = view.findViewById(R.id.flag_flowlayout);
            specArrow = view.findViewById(R.id.takeaway_spec_arrow_iv);
            //关闭标示
            closedText = (TextView) view.findViewById(R.id.iv_closedwon);
            sendTypeImage = (ImageView) view.findViewById(R.id.iv_send_type_flag);
            sendTimeText = (TextView) view.findViewById(R.id.tv_send_time);
            //self_Item
            parentLayout = view.findViewById(R.id.parent_layout);
            //分
            scoreText = view.findViewById(R.id.takeaway_score_tv);
            //新店开业
            newStoreImage = view.findViewById(R.id.new_store_open_tv);
            originalPriceText = view.findViewById(R.id.original_price_tv);
            //评分标签
            levelText = view.findViewById(R.id.takeaway_level_tv);
            levelImage = view.findViewById(R.id.takeaway_level_iv);
            //商家评论
            commentText = view.findViewById(R.id.comment_shop_tv);
            sendTypeText = view.findViewById(R.id.tv_send_type);
            parityImage = view.findViewById(R.id.parity_iv);
            //商家自提标签
            instoreImage = view.findViewById(R.id.instore_tv);
            // Only a listener already set at creation time is attached; holders built earlier
            // never get one.
            if (expandClickListener != null) {
                specLayout.setOnClickListener(expandClickListener);
            }
        }
    }

    /**
     * Takes effect only for holders created after this call, because the listener is attached in
     * ShopViewHolder's constructor.
     */
    public void setOnExpandClickListener(View.OnClickListener listener) {
        this.expandClickListener = listener;
    }

    /**
     * Read at click and scroll time rather than at bind time, so it may be set or replaced at any
     * point; a null listener makes those events do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置经纬度
     */
    public void setLocation(double latit, double longt) {
        // Only later binds read these values; rows already on screen keep their old time and
        // distance text until they are bound again.
        this.latitude = latit;
        this.longitude = longt;
    }

}
