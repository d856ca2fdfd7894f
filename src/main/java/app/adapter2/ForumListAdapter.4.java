package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.data.find.AllSearchRecommendFindProdListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.decor.HeaderAdapter;
import app.display.RebateTextHelper;
import app.image2.ImageLoader;
import app.search.RecommendSearchResultFragment;
import app.span.PlaceholderSpan;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * A RecyclerView adapter with holders for shop products and Taobao goods. Both holders color
 * occurrences of the search keyword in their titles.
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public final String extraText;

    public List items;
    public List extraItems;

    public final String keyword;
    public PlaceholderSpan nameTextView;
    public PlaceholderSpan digestSpan;
    public PlaceholderSpan ptNewFlag;
    public PlaceholderSpan bussinessAllSpan;

    public int flagWidth;
    public int availableWidth;
    public int columnCount;

    public RecommendSearchResultFragment.OnTypeSelectedListener callback;

    public Context context;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productLogo;
        public TextView productName;
        public TextView productPriceText;
        public ImageView storeLogo;
        public TextView storeNameText;

        public TextView sendFeeText;

        public FlowLayout flagLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productLogo = (ImageView) itemView.findViewById(R.id.product_logo_iv);
            productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            flagLayout=(FlowLayout)itemView.findViewById(R.id.product_flag_layout);
            sendFeeText = (TextView) itemView.findViewById(R.id.product_sendfee_tv);
            productPriceText = (TextView) itemView.findViewById(R.id.product_price_tv);
            storeLogo = (ImageView) itemView.findViewById(R.id.store_logo_iv);
            storeNameText = (TextView) itemView.findViewById(R.id.store_name_tv);

            itemView.setOnClickListener(new ProductClickListener());
        }

        /**
         * The bean is read from the tag that bind stores on itemView. type_id 1 is takeaway, 0 is
         * e-commerce and 2 is in-store. Any other type_id opens nothing.
         */
        public final class ProductClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                //跳转详情
                AllSearchRecommendFindProdListBean entity = (AllSearchRecommendFindProdListBean) view.getTag(R.id.selected_item);
                if (entity.type_id == 1) {//外卖
                    // When required_type is 1, the shop page opens instead of a single product.
                    // Otherwise the product detail gets a one-element id list.
                    if (entity.required_type == 1) {
                        ActivityLauncher.startTakeAwayWithParams(ForumListAdapter.getContext(ForumListAdapter.this), entity.shopid, entity.prod_count, null, null, null,null,null,0, 2);
                    } else {
                        ArrayList ids = new ArrayList<>();
                        ids.add(entity.id);
                        TakeAwayProductDetailActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.shopid, ids, 0);
                    }
                } else if (entity.type_id == 0) {//电商
                    EBussinessProdDetailsActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.id);
                } else if (entity.type_id == 2) {//到店
                    PeldaLinProdDetailsActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.id, false);
                }
            }
        }

        public void bind(AllSearchRecommendFindProdListBean bean) {
            itemView.setTag(R.id.selected_item, bean);
            ImageLoader.getInstance().loadImageAdaptive(productLogo, bean.image);
            // The raw price string goes through three steps in order: trimming, display
            // formatting, then currency formatting. The send fee below uses the same steps.
            String price = ForumUtils.trimLargeNumberString(bean.price);
            price = NumberFormats.formatDisplayPrice(price);
            price = PriceFormatter.formatPrice(price);
            productPriceText.setText(price);
            String logo = bean.logoImage;
            ImageLoader.getInstance().loadImageAdaptive(storeLogo, logo);
            storeNameText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.shopname));

            // Holders are recycled, so both views are hidden first, and each branch below shows
            // only what the current bean needs.
            sendFeeText.setVisibility(View.GONE);
            flagLayout.setVisibility(View.GONE);
            if (bean.type_id != 1) {//!=外卖
                // Only e-commerce items (type_id 0) pass their buy_type bits. Other non-takeaway
                // types pass 0, so no tag tokens are prepended.
                applyTagSpans(bean.type_id == 0 ? bean.buy_type : 0, bean.name, productName);

            if(bean.tag!=null) {
                // Old flag views are removed before adding new ones, so a recycled holder does not
                // keep a previous item's tags. The height is fixed at 22dp for one flag row.
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 22);
                for (int i = 0; i < bean.tag.size(); i++) {
                    View view1 = LayoutInflater.from(ForumListAdapter.getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView textView = (TextView) view1.findViewById(R.id.tv_host_searchname);
                    textView.setText(bean.tag.get(i).getN());
                    textView.setTextSize(9f);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    flagLayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }else {
                // When there are no tags, INVISIBLE keeps the row's space so non-takeaway items
                // stay the same height.
                flagLayout.setVisibility(View.INVISIBLE);
            }
            } else {
                productName.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.name));
                List<TakeAwaySpecialEntity> specialEntities = bean.activities;
                // Takeaway items show activity flags when there are any. Otherwise they show the
                // minimum order price instead.
                if (specialEntities != null && !specialEntities.isEmpty()) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 22);
                    int color = ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);
                    for (int i = 0; i < bean.activities.size(); i++) {
                        TakeAwaySpecialEntity entity = bean.activities.get(i);
                        View view1 = LayoutInflater.from(ForumListAdapter.getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView textView = (TextView) view1.findViewById(R.id.tv_host_searchname);
                        textView.setText(entity.title);
                        textView.setTextSize(9f);
                        textView.setBackground(DrawableFactory.createDefaultDrawable(ForumListAdapter.getContext(ForumListAdapter.this), color));
                        textView.setTextColor(color);
                        flagLayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    sendFeeText.setVisibility(View.VISIBLE);
                    String sendFee = ForumUtils.trimLargeNumberString(bean.least_money);
                    sendFee = NumberFormats.formatDisplayPrice(sendFee);
                    sendFee = PriceFormatter.formatPrice(sendFee);
                    sendFeeText.setText("起送价" + sendFee);
                }
            }
        }

        public final void applyTagSpans(int type, String name, TextView productName) {
            StringBuilder sb = new StringBuilder();
            // Each set bit of type adds one token plus a space ahead of the name. For example,
            // 0x2|0x4 = 6 gives "[spike] [spellgroupbuy] name". A token is only replaced below if
            // it was appended here or already occurs in the name.
            if ((type & 0x2) > 0) {//限时秒杀（展示（秒杀））
                sb.append("[spike]");
                sb.append(" ");
            }
            if ((type & 0x4) > 0) {//拼团（展示（拼团））
                sb.append("[spellgroupbuy]");
                sb.append(" ");
            }
            if ((type & 0x8) > 0) {//团购（展示（团购））
                sb.append("[groupbuy]");
                sb.append(" ");
            }
            if ((type & 0x80) > 0) {//首买购（展示（首买购））
                sb.append("[firstbuy]");
                sb.append(" ");
            }

            sb.append(name);

            // Each token is covered by its own PlaceholderSpan. The indexOf result is checked
            // before the span is set, so a missing token (-1) sets no span.
            SpannableString ss = new SpannableString(sb);
            int startIndex = sb.indexOf("[spellgroupbuy]");
            int endIndex = startIndex + "[spellgroupbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(ForumListAdapter.getPtNewFlag(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[spike]");
            endIndex = startIndex + "[spike]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getMsFlag(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[bussinessall]");
            endIndex = startIndex + "[bussinessall]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getSlFlag(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[groupbuy]");
            endIndex = startIndex + "[groupbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getPtFlag(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[firstbuy]");
            endIndex = startIndex + "[firstbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getFirstBuyFlag(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }
            String allString = sb.toString();
            if (!TextTimeUtils.isEmptyOrNull(ForumListAdapter.getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(allString)) {
                int index = 0;
                // The keyword is searched in the full text, including the tag tokens in front of
                // the name, so span offsets match the SpannableString. Each search resumes at the
                // end of the previous match, so matches never overlap: the keyword "aa" in "aaa"
                // colors only the first two characters. The non-empty check above keeps the loop
                // finite, since an empty keyword would match at the same index forever.
                while (allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) != -1) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red));
                    ss.setSpan(redSpan, allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index), allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) + ForumListAdapter.getKeyword(ForumListAdapter.this).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) + ForumListAdapter.getKeyword(ForumListAdapter.this).length();
                }
            }
            productName.setText(ss);

        }
    }

    //淘宝
    public class TaobaoGoodsViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView goodsImage;//图片
        public TextView goodsName;//名称

        public View rootLayout;

        public TextView buyReturnText;//返利

        public View couponLayout;//优惠券
        public TextView couponText;//优惠券

        public TextView shareText;

        public TextView salesText;//销量

        public CardView zanCard;//点赞

        public TextView priceText;//现价
        public TextView originalPriceText;//原价

        public TaobaoGoodsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) view.findViewById(R.id.goods_name_tv);

            rootLayout = view.findViewById(R.id.root_ll);

            buyReturnText = (TextView) view.findViewById(R.id.buy_return_tv);

            couponLayout = view.findViewById(R.id.coupon_rl);
            couponText = (TextView) view.findViewById(R.id.coupon_tv);

            shareText = (TextView) view.findViewById(R.id.share_tv);

            salesText = (TextView) view.findViewById(R.id.num_tv);

            zanCard = (CardView) view.findViewById(R.id.topic_zan_cardview);

            priceText = (TextView) view.findViewById(R.id.price_tv);
            originalPriceText = (TextView) view.findViewById(R.id.original_price_tv);

            int roundSize = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 5);
            GradientDrawable couponDrawable = DrawableFactory.createCornerGradientDrawable(
                    Color.parseColor("#FF6A33"), Color.parseColor("#FF201E"), roundSize, roundSize, roundSize, roundSize
            );

            // The goods image is a square 0.395 of the screen width; on a 1080px-wide screen that
            // is 426px.
            int imgSize = (int) (NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) * 0.395);

            int roundSize2 = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 2);
            GradientDrawable zanDrawable = DrawableFactory.createCornerGradientDrawable(
                    Color.parseColor("#ff6d34"), Color.parseColor("#ff1d1d"), roundSize2, roundSize2, roundSize2, roundSize2
            );

            couponLayout.setBackgroundDrawable(couponDrawable);
            goodsImage.getLayoutParams().height = imgSize;
            goodsImage.getLayoutParams().width = imgSize;
            zanCard.setBackground(zanDrawable);
        }

        public void bind(TaobaoGoodsBean bean) {
            ImageLoader.getInstance().loadImageAdaptive(goodsImage, bean.pictUrl);
            RebateTextHelper.showPlatformRebateTextHighlighted(
                    ForumListAdapter.getContext(ForumListAdapter.this),
                    bean.userType,
                    goodsName,
                    bean.title,
                    ForumListAdapter.getKeyword(ForumListAdapter.this)
            );
            // The coupon is applied only if it has a positive amount and coupons remain. Otherwise
            // couponAmount stays 0 and the actual price equals zkFinalPrice. INVISIBLE keeps the
            // coupon area's space.
            double couponAmount = 0.0d;
            if (bean.couponAmount > 0 && bean.couponRemainCount > 0) {
                couponAmount = bean.couponAmount;
                String couponStr = "立减" + NumberFormats.formatDisplayPrice("" + bean.couponAmount) + PriceFormatter.getCurrencyUnit();
                couponText.setText(couponStr);
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.INVISIBLE);
            }
            // The actual price is the final price minus the coupon amount. The struck-through
            // original price below shows zkFinalPrice.
            double actualPrice = NumberFormats.subtract3(bean.zkFinalPrice, couponAmount);
            Spannable spannable = SpanFormatter.buildPriceSpanWithCents(ForumListAdapter.getContext(ForumListAdapter.this), NumberFormats.formatTwoDecimalsDown(actualPrice), 22, 14, 14);
            priceText.setText(spannable);
            // The strike-through is set on every bind because the paint belongs to the view, which
            // may be reused.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.getPaint().setAntiAlias(true);
            originalPriceText.setText(PriceFormatter.formatPriceDisplay(NumberFormats.formatTwoDecimalsDown(bean.zkFinalPrice)));
            salesText.setText("月销: " + bean.volume);

            if (bean.commissionRate > 0) {
                // commissionRate is a percentage of the actual price: rate 20 on price 50 gives
                // 0.01 * 20 * 50 = 10, shown with two decimals.
                String shopReturn = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(bean.commissionRate, actualPrice)));
                buyReturnText.setText(PriceFormatter.formatPriceDisplay(shopReturn));
                buyReturnText.setVisibility(View.VISIBLE);
            } else {
                buyReturnText.setVisibility(View.GONE);
            }
            if (bean.commissionRate > 0) {
                String shopReturn = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(bean.commissionRate, actualPrice)));
                shareText.setText("分享赚" + PriceFormatter.formatPriceDisplay(shopReturn));
            }

            //设置数据到跳转
            shareText.setTag(bean);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打开淘宝商品详情
                    TaobaoProdDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), bean);
                }
            });
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share click is forwarded only when a listener is set; otherwise it does
                    // nothing.
                    if (ForumListAdapter.getClickListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getClickListener(ForumListAdapter.this).onClick(view);
                    }
                }
            });
        }
    }

    /**
     * The clicked view's tag holds the ForumBBsListBean, and the branch is chosen by the clicked
     * view's id.
     */
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ForumBBsListBean item = (ForumBBsListBean) view.getTag();
            int vid = view.getId();
            if (vid == R.id.admin_item1_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (vid == R.id.admin_item2_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (vid == R.id.admin_item3_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (vid == R.id.admin_item4_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            }
        }
    }

}
