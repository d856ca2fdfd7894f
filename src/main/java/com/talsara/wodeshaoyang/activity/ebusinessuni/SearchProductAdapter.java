/*
 * Binds a list of FindProdListBean items to product rows in a RecyclerView. Each bind writes the
 * title with icon badges and highlights the search keyword, then fills in the sales count, the
 * price, the tag chips and whether a cart icon or a buy-type label is shown. A tap on the cart
 * icon first passes through a login check. It then either adds one unit to the cart through
 * EbussinessHelper, with the result coming back to mDataCallBackHandler, or opens the product
 * detail screen. The badge spans and the title buffer are shared by every row, and the item click
 * listener must be set before rows are created.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.span.CenteredImageSpan;

import callback.LoginCallback;

import java.util.List;

import app.util.AppHelper;
import app.util.SpanFormatter;
import util.MoneyUtil;
import app.util.ViewStyles;
import util.AppInfo;
import app.util.ForumUtils;
import util.ToastUtil;

import app.strings.CartToasts;
import app.strings.Messages;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.event.ShopCartEvent;

import app.config.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * 电商联盟商品列表Adapter
 */
public class SearchProductAdapter extends RecyclerView.Adapter {

    /**
     * Matched against the product title in setShowContent; null or empty turns highlighting off,
     * and a new value shows on the next bind.
     */
    private String keyword;
    private Context mContext;
    /**
     * Held by reference, not copied; a null list makes getItemCount return 0.
     */
    private List<FindProdListBean> findProdList;
    /**
     * Read only in the holder constructor, so it reaches only rows created after
     * setOnItemClickListener is called.
     */
    private View.OnClickListener mItemClickListener;
    /**
     * Placeholder text added after the title and then covered by an image span; a title that
     * itself contains one of these strings would receive the icon at that spot instead, because
     * the lookup finds the first match in the whole text.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String TAKEAWAY_TAG = "[takeaway]";
    private final String NEW_BUY_TAG = "[newbuy]";/*新人专享*/
    private final String LADDER_BUY_TAG = "[ladderbuy]";/*阶梯购*/

    /**
     * Built once in setAppendImgFlag, and the same span objects are attached to the title of every
     * row.
     */
    private CenteredImageSpan mGroupBuySpan = null;
    private CenteredImageSpan mRecommendSpan = null;
    private CenteredImageSpan mFastBuySpan = null;
    private CenteredImageSpan mLimitBuySpan = null;
    private CenteredImageSpan mTakeAwaySpan = null;
    private CenteredImageSpan mNewBuySpan = null;
    private CenteredImageSpan mLadderBuySpan = null;

    /**
     * Buffer reused by every setShowContent call and cleared at the start of each one.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;

    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private int mSize11Px;
    private int mSize18Px;

    public SearchProductAdapter(Context context, List<FindProdListBean> ss) {
        this.mContext = context;
        this.findProdList = ss;
        setAppendImgFlag(context);

        mSize11Px = NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 11));
        mSize18Px = NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 18));
    }

    /**
     * Loads seven badge drawables, gives each square bounds of 13dp converted to pixels, and wraps
     * each in a CenteredImageSpan.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable imgFlag = context.getDrawable(R.mipmap.commodity_03);
        int size = NavigationBarUtils.dpToPx(context, 13);
        imgFlag.setBounds(0, 0, size, size);
        mGroupBuySpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.commodity_05);
        imgFlag.setBounds(0, 0, size, size);
        mRecommendSpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.commodity_13);
        imgFlag.setBounds(0, 0, size, size);
        mFastBuySpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.commodity_07);
        imgFlag.setBounds(0, 0, size, size);
        mLimitBuySpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.business_12);
        imgFlag.setBounds(0, 0, size, size);
        mTakeAwaySpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        imgFlag.setBounds(0, 0, size, size);
        mNewBuySpan = new CenteredImageSpan(imgFlag);

        imgFlag = context.getDrawable(R.mipmap.order_list_lad_flag);
        imgFlag.setBounds(0, 0, size, size);
        mLadderBuySpan = new CenteredImageSpan(imgFlag);
    }

    /**
     * Appends a space and a placeholder for each active flag, then puts the matching image span
     * over each placeholder. For example, title "Tea" with group_buy and new_buy set gives "Tea
     * [groupbuy] [newbuy]", with the group-buy icon over 4..14 and the new-buy icon over 15..23.
     */
    private void setShowContent(FindProdListBean bean, String productTitle, TextView titleTv) {
        mContentStr.setLength(0);
        mContentStr.append(productTitle);
        if (bean.group_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(GROUP_BUY_TAG);
        }
        if (bean.recommended == 1) {
            mContentStr.append(" ");
            mContentStr.append(RECOMMEND_TAG);
        }

        if (bean.panic_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(FAST_BUY_TAG);
        }

        if (bean.time_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LIMIT_BUY_TAG);
        }

        // The takeaway badge needs type_id 1 and is left out when AppConfig.buildCode equals 377.
        if (bean.type_id == 1) {
            if (AppConfig.buildCode != 377) {
                mContentStr.append(" ");
                mContentStr.append(TAKEAWAY_TAG);
            }
        }

        if (bean.new_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(NEW_BUY_TAG);
        }

        if (bean.ladder_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LADDER_BUY_TAG);
        }

        // A new SpannableString is made on each call, because the previous one stays set on
        // another row's TextView.
        mSpannableStr = new SpannableString(mContentStr);

        // Each placeholder appears at most once, so a single indexOf per tag is enough; -1 means
        // that flag was off.
        int index = mContentStr.indexOf(GROUP_BUY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, index, index + GROUP_BUY_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(RECOMMEND_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mRecommendSpan, index, index + RECOMMEND_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(FAST_BUY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mFastBuySpan, index, index + FAST_BUY_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(LIMIT_BUY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mLimitBuySpan, index, index + LIMIT_BUY_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(TAKEAWAY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mTakeAwaySpan, index, index + TAKEAWAY_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(NEW_BUY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mNewBuySpan, index, index + NEW_BUY_TAG.length(),
                    1);
        }

        index = mContentStr.indexOf(LADDER_BUY_TAG);
        if (index >= 0) {
            mSpannableStr.setSpan(mLadderBuySpan, index, index + LADDER_BUY_TAG.length(),
                    1);
        }

        // 高亮标题中的搜索关键字
        if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(productTitle)) {
            // Walks every non-overlapping match. Each pass colours the match found from i and then
            // moves i past it. For example, "abab" with keyword "ab" colours 0..2 and 2..4. Title
            // offsets equal offsets in the spannable because the title is added first.
            for (int i = 0; productTitle.indexOf(keyword, i) != -1; i =
                    productTitle.indexOf(keyword, i) + keyword.length()) {

                // A new ForegroundColorSpan is made for each match, because one span object covers
                // only one range in a Spannable.
                mSpannableStr.setSpan(
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                        productTitle.indexOf(keyword, i),
                        productTitle.indexOf(keyword, i) + keyword.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Setting the text last means the TextView receives the finished text with every span
        // already attached.
        titleTv.setText(mSpannableStr);
    }

    @Override
    public int getItemCount() {
        return findProdList == null ? 0 : findProdList.size();
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes the call to the typed overload; the cast holds because onCreateViewHolder only
        // creates SearchProductHolder.
        onBindViewHolder((SearchProductHolder) holder, position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Receives the add-cart result. It casts mContext to BaseActivity to close the progress
     * dialog, so the cart flow needs a BaseActivity context. Being made without a Looper argument,
     * it runs on the thread that built the adapter.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((BaseActivity) mContext).cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                // Add-cart response: info "500" shows the success toast and posts ShopCartEvent so
                // cart listeners refresh, "-1" shows a network error, and anything else shows
                // status.object or the fallback message.
                case 1150994: {
                    if ("500".equals(status.info)) {
                        ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(status.info)) {
                        ToastUtil.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext,Messages.operationFailed(), status.object);
                    }
                }
                    break;
                // Tag 2 always shows status.object or the operation-failed fallback.
                case 2:
                    AppHelper.showToastOrFallback(mContext,Messages.operationFailed(), status.object);
                    break;

            }
        }
    };

    /**
     * Called for every bind of a recycled row, so each view's text, visibility and tag is set
     * again here to clear state left from the row's previous item.
     */
    public void onBindViewHolder(final SearchProductHolder holder, int position) {
        final FindProdListBean finalBean = findProdList.get(position);
        mImageLoader.loadImageAdaptive(holder.lv_productIcon, finalBean.image);
        setShowContent(finalBean, finalBean.getName(), holder.lv_shopTitleTv);
        // 设置月销购买数量
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        if (homeResultBean != null && homeResultBean.getAbout() != null
                && homeResultBean.getAbout().sale_cnt_flag == 1) {
            holder.lv_saleNumTv.setText(
                    String.format(mContext.getResources().getString(R.string.public_buy_num_month),
                            "" + finalBean.sale_count));
        } else {
            holder.lv_saleNumTv.setText(
                    String.format(mContext.getResources().getString(R.string.public_buy_num),
                            "" + finalBean.sale_count));
        }
        // 拼团/秒杀是不显示购物车的, 查看详情
        if (((finalBean.buy_type & 1) > 0) || (finalBean.buy_type == 0)) {
            holder.shopCarIV.setVisibility(View.VISIBLE);
            holder.pt_btn_tv.setVisibility(View.GONE);
        } else {
            holder.shopCarIV.setVisibility(View.GONE);
            holder.pt_btn_tv.setVisibility(View.VISIBLE);
            if ((finalBean.buy_type & 4) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            } else if (((finalBean.buy_type) & 2) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            } else if (((finalBean.buy_type) & 8) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            } else if ((finalBean.buy_type & 0x40) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_tgq_label);
            } else if ((finalBean.buy_type & 0x80) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_first_label);
            } else {
                holder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        // 外卖隐藏动作
        if (finalBean.type_id == 1) {
            holder.shopCarIV.setVisibility(View.GONE);
        }

        if (finalBean.in_cart == 0) {
            holder.shopCarIV.setVisibility(View.GONE);
        }
        // Stores the bean on the cart icon so onClick can find the item; the tag is written again
        // on each bind, so a recycled view points at its current row.
        holder.shopCarIV.setTag(R.id.selected_item, finalBean);

        // The original price is formatted and set but then hidden.
        String text = MoneyUtil.formatDisplayPrice(ForumUtils.trimLargeNumberString(finalBean.price));
        text = AppInfo.formatPrice(text);
        holder.lv_priceTv.setText(text);
        holder.lv_priceTv.setVisibility(View.GONE);

        // Shown price order: a points amount when jfbuy_type is 1, else time_price for a
        // time-limited sale, else panic_buy_price, else discount_price.
        if (finalBean.jfbuy_type == 1) {// 积分购买
            holder.lv_couponPriceTv.setText(SpanFormatter.withUnitSuffix(mContext, ""+finalBean.jfcount));
        } else {
            if (finalBean.time_buy == 1) {// 限时购
                holder.lv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, ""+finalBean.time_price));
            } else if (finalBean.panic_buy == 1) {// 抢购
                holder.lv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, ""+finalBean.panic_buy_price));
            } else {// 默认，特惠
                holder.lv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, finalBean.discount_price));
            }
        }
        holder.lv_shopNameTv.setText(finalBean.shopname);

        // Chips are rebuilt on every bind, so removeAllViews clears those left from an earlier
        // item; a null list makes the layout INVISIBLE, which keeps its space.
        if (finalBean.tag != null) {
            holder.lv_flagLayout.removeAllViews();
            holder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < finalBean.tag.size(); i++) {
                TextView tv = new TextView(mContext);
                FlowLayout.FlowLayoutParams params =
                        new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                holder.lv_flagLayout.getLayoutParams().height);
                // Every chip but the last gets a 2dp gap on its right.
                if (i != finalBean.tag.size() - 1) {
                    params.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                }
                tv.setText(finalBean.tag.get(i).getN());
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                // mutate() gives this chip its own drawable state, so setting the colour does not
                // change other views using the same shape resource.
                GradientDrawable gd = (GradientDrawable) tv.getBackground().mutate();
                gd.setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(params);
                holder.lv_flagLayout.addView(tv);
            }
        } else {
            holder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
        // The adapter position is stored on the row root, which receives mItemClickListener, so
        // the listener can read which row was tapped.
        holder.parent_layout.setTag(position);
    }

    @Override
    public SearchProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params are resolved.
        final View rootView =
                LayoutInflater.from(mContext)
                        .inflate(R.layout.csl_item_tab_home_surmise_fav1, parent, false);
        return new SearchProductHolder(rootView);
    }

    /**
     * Looks up the row views once and handles cart-icon taps for the row it is bound to.
     */
    public class SearchProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout parent_layout;
        ImageView lv_productIcon;
        FlowLayout lv_flagLayout;
        TextView lv_couponPriceTv;
        /**
         * 原价
         */
        TextView lv_priceTv;
        TextView lv_shopNameTv;
        TextView lv_shopTitleTv;
        TextView lv_distanceTv;
        TextView lv_saleNumTv;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        public SearchProductHolder(View itemView) {
            super(itemView);

            parent_layout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            lv_productIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            ViewGroup.LayoutParams layoutParams = lv_flagLayout.getLayoutParams();
            // Changes the params object in place; onBindViewHolder later reads this height for
            // each chip.
            layoutParams.height = NavigationBarUtils.dpToPx(mContext, 15);

            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // turned back on by the next line.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            lv_priceTv.getPaint().setAntiAlias(true);

            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);

            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);

            // When no listener is set yet, this row never gets one, even if one is set later.
            if (mItemClickListener != null) {
                parent_layout.setOnClickListener(mItemClickListener);
            }
            shopCarIV.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The bean is read from the view's tag and not from a captured position, so it matches
            // the item most recently bound to this recycled view.
            if (view.getId() == R.id.shopcar) {// 加入购物车
                final FindProdListBean item =
                        (FindProdListBean) view.getTag(R.id.selected_item);
                // The callback runs only after a login succeeds, and the logged-in user's id is
                // passed to the cart request.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean bean) {
                        // Items with attr_flag 0 add a quantity of 1 directly and show a progress
                        // dialog that the handler closes; items with any other value open the
                        // detail screen so a variant can be chosen.
                        if (item.attr_flag == 0) {
                            // 无多规格，直接加入购物车
                            ((BaseActivity) mContext).showProgressDialog();
                            EbussinessHelper.addCart(mContext, bean.id, item.id, null, 1,
                                    mDataCallBackHandler);
                        } else {
                            // 多规格跳商品详情
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        }

    }

}
