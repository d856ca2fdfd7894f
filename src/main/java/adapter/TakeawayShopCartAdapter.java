/*
 * Binds one row of a shop's cart popup list on top of BaseListAdapter, which supplies the context,
 * the data collection and the current row position. For promotional items the row total is split
 * into discounted and full-price units. The split depends on the item's discount limit, its stock
 * of discounted units and whether it is a half-price offer. The original total is shown struck
 * through only when it is higher. Items whose cart count reports zero are dimmed as unavailable,
 * and a header view is shown above the first of each run of such items. Reduce, add and clear taps
 * all go to the one clickListener, with the cart entry as tag on reduce and add.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.Collection;
import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 外卖购物车弹窗列表适配器
 */
public class TakeawayShopCartAdapter extends BaseListAdapter {
    /**
     * Shared by reduce, add and clear buttons; the listener must tell them apart by the clicked
     * view.
     */
    public View.OnClickListener clickListener;
    public UniTakeAwayOutShopBean shop;

    public TakeawayShopCartAdapter(AbsListView mListView, Collection mDatas, UniTakeAwayOutShopBean shop) {
        super(mListView, mDatas, R.layout.uni_takeaway_shopcart_poplist_item);
        this.shop = shop;
    }

    /**
     * Reads mCxt, mPosition and mDatas from BaseListAdapter; mPosition is compared with 0 and used
     * to index the previous item in mDatas.
     */
    public void bindShopCartItem(CommonViewHolder holder, UniTakeAwayShopCartEntity750 shopCart, boolean firstItem) {
        TextView itemName = holder.findView(R.id.takeaway_shopcart_poplistcontent_item_name);
        LinearLayout itemRcount = holder.findView(R.id.takeaway_shopcart_poplist_item_reduceicon);
        LinearLayout itemAddcount = holder.findView(R.id.takeaway_shopcart_poplist_item_addicon);
        LinearLayout expiredGoodsLL = holder.findView(R.id.expired_goods_ll);
        TextView clearBtn = holder.findView(R.id.clear_btn_tv);
        EditText itemCount = holder.findView(R.id.takeaway_shopcart_poplist_item_count);
        TextView itemPriceYuan = holder.findView(R.id.takeaway_shopcart_poplistcontent_item_price);
        TextView itemAttr = holder.findView(R.id.takeaway_shopcart_poplistcontent_item_attr);
        View countLayout = holder.findView(R.id.takeaway_shopcart_poplist_item_count_ly);
        TextView itemPriceAd = holder.findView(R.id.takeaway_shopcart_poplistcontent_item_prime_cost);
        ImageView itemIv = holder.findView(R.id.takeaway_shopcart_poplistcontent_item_iv);

        ImageLoader.getInstance().loadImageAdaptive(itemIv, shopCart.getProdPic());

        // The reduce button is a transparent circle with a 0.5dp grey outline.
        int background = mCxt.getResources().getColor(R.color.transparent);
        int stroke = mCxt.getResources().getColor(R.color.gray_c4);
        int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        itemRcount.setBackgroundDrawable(DrawableFactory.createOvalDrawable(background, strokeWidth, stroke, 0, 0));

        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        // The add button is a solid circle in the theme's primary colour with no outline.
        itemAddcount.setBackgroundDrawable(DrawableFactory.createOvalDrawable(primaryColor, 0, primaryColor, 0, 0));

        // setFlags replaces all paint flags with strike-through only; antialiasing is added back
        // on the next line.
        itemPriceAd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        itemPriceAd.getPaint().setAntiAlias(true);// 抗锯齿

        // 显示格式
        String strAttr = ShopCartHelper.buildSpecSummary(shopCart);
        // INVISIBLE, not GONE, keeps the spec line's height when there is no summary.
        if (!TextTimeUtils.isEmptyOrNull(strAttr)) {
            itemAttr.setVisibility(View.VISIBLE);
            itemAttr.setText(strAttr);
        } else {
            itemAttr.setVisibility(View.INVISIBLE);
            itemAttr.setText(null);
        }

        // Promotional types price the row from the discounted and full prices; all other types use
        // the plain price below.
        if (shopCart.getMoreFlag() == UniTakeawayProductType.Discount.getValue() || shopCart.getMoreFlag() == UniTakeawayProductType.MoreBuy.getValue() || shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue() || shopCart.getMoreFlag() == UniTakeawayProductType.VipPrice.getValue()) {
            itemPriceAd.setVisibility(View.VISIBLE);

            // In every promotional branch originPrice is the full price times the cart count; only
            // currentPrice differs.
            double currentPrice = 0;
            double originPrice = 0;
            int discountNum = shopCart.getDiscountNum();
            int mStockNum = shopCart.getStockNum();
            if (shopCart.getMoreFlag() == UniTakeawayProductType.VipPrice.getValue()) {
                originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                // When super coupons are off, VIP items are charged the full price, so current
                // equals origin and the struck price is hidden below.
                if (UploadPaths.isSupercouponEnabled()) {
                    currentPrice = NumberFormats.multiply5(shopCart.getShopCarCount(), shopCart.getDicountPrice());
                } else {
                    currentPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                }
            } else if (mStockNum == 0) {
                currentPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
            } else {
                if (mStockNum > 0 && mStockNum < discountNum) { // 库存量小于限量  从库存量的数量开始往后的不享受优惠
                    // Example: stock 2, limit 5, Discount type, count 4; 4 exceeds 2, so the total
                    // is 2 discounted units plus 2 at full price.
                    int mShopCartCount = shopCart.getShopCarCount();

                    if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                        // Half-price counts only every second unit as discounted; integer division
                        // floors, so count 5 gives 2 discounted units and 3 at full price.
                        mShopCartCount /= 2;
                    }
                    if (mShopCartCount <= mStockNum) {
                        currentPrice = NumberFormats.multiply5(mShopCartCount, shopCart.getDicountPrice());
                        if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                            int noDiscountNum = shopCart.getShopCarCount() - mShopCartCount;
                            currentPrice = NumberFormats.add2(currentPrice, NumberFormats.multiply4(noDiscountNum, shopCart.getProdPrice()));
                        }
                        originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                    } else {
                        int noDiscountCount = shopCart.getShopCarCount() - mStockNum;
                        currentPrice = NumberFormats.add2(NumberFormats.multiply5(mStockNum, shopCart.getDicountPrice()), NumberFormats.multiply4(noDiscountCount, shopCart.getProdPrice()));
                        originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                        // Caps the half-price label at the stock number of discounted units.
                        mShopCartCount = mStockNum;
                    }

                    // The half-price note overrides the spec summary line, even if it was hidden
                    // above.
                    if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue() && mShopCartCount > 0) {
                        itemAttr.setVisibility(View.VISIBLE);
                        itemAttr.setText("含" + mShopCartCount + "份半价商品");
                    }
                } else {
                    // Covers stock below zero or at least the limit, so discountNum is the cap
                    // here.
                    int mShopCartCount = shopCart.getShopCarCount();

                    if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                        mShopCartCount /= 2;
                    }

                    // Example: HalfPrice, limit 3, count 5; 5/2 is 2, which is at most 3, so the
                    // total is 2 discounted plus 3 full-price units and the note says 2.
                    if (mShopCartCount <= discountNum) {
                        currentPrice = NumberFormats.multiply5(mShopCartCount, shopCart.getDicountPrice());

                        if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                            int noDiscountNum = shopCart.getShopCarCount() - mShopCartCount;
                            currentPrice = NumberFormats.add2(currentPrice, NumberFormats.multiply4(noDiscountNum, shopCart.getProdPrice()));
                        }
                        originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                    } else {
                        // Example: HalfPrice, limit 2, count 6; 6/2 is 3, above 2, so the total is
                        // 2 discounted plus 4 full-price units.
                        int noDiscountCount = shopCart.getShopCarCount() - discountNum;
                        currentPrice = NumberFormats.add2(NumberFormats.multiply5(discountNum, shopCart.getDicountPrice()), NumberFormats.multiply4(noDiscountCount, shopCart.getProdPrice()));
                        originPrice = NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice());
                        // In this branch the note count becomes the full-price remainder; the
                        // label below shows it only when it is at most the limit, else the limit,
                        // so the example above shows 2.
                        mShopCartCount = noDiscountCount;
                    }

                    if (shopCart.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue() && mShopCartCount > 0) {
                        itemAttr.setVisibility(View.VISIBLE);
                        if (mShopCartCount <= discountNum) {
                            itemAttr.setText("含" + mShopCartCount + "份半价商品");
                        } else {
                            itemAttr.setText("含" + discountNum + "份半价商品");
                        }
                    }
                }
            }

            String currentText = NumberFormats.formatDisplayPrice(currentPrice + "");
            // Every price shown in the main price view goes through the same span formatting with
            // the numbers 10 and 15.
            itemPriceYuan.setText(SpanFormatter.prefixedSpan(mCxt, currentText, 10, 15));

            // The struck price is shown only when the discount actually lowers the total;
            // otherwise it stays hidden but keeps its space.
            if (originPrice > currentPrice) {
                String origin = NumberFormats.formatDisplayPrice(originPrice + "");
                String s = PriceFormatter.formatStrikePrice(origin);
                itemPriceAd.setText(s);
            } else {
                itemPriceAd.setVisibility(View.INVISIBLE);
            }
        } else {
            // 显示格式
            if (TextTimeUtils.isEmptyOrNull(shopCart.getShopId())) {
                // Without a shop id the unit price is shown as is, not multiplied by the cart
                // count.
                itemPriceAd.setVisibility(View.GONE);
                String priceText = NumberFormats.formatDisplayPrice(shopCart.getProdPrice() + "");
                itemPriceYuan.setText(SpanFormatter.prefixedSpan(mCxt, priceText, 10, 15));
            } else {
                itemPriceAd.setVisibility(View.GONE);
                // With a shop id the row shows count times unit price.
                String priceText = NumberFormats.formatDisplayPrice(NumberFormats.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice()) + "");
                itemPriceYuan.setText(SpanFormatter.prefixedSpan(mCxt, priceText, 10, 15));
            }
        }


        // Price visibility and image alpha are reset because the unavailable branch below changes
        // them on a recycled row.
        itemPriceYuan.setVisibility(View.VISIBLE);
        itemIv.setAlpha(1f);
        // An entry with no product id keeps normal styling but has no count controls and no
        // unavailable header.
        if (TextTimeUtils.isEmptyOrNull(shopCart.getProdId())) {
            countLayout.setVisibility(View.INVISIBLE);
            itemName.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
            itemName.setText(shopCart.getProdName());

            expiredGoodsLL.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.VISIBLE);

            // A closed shop hides the count controls entirely.
            if (shop != null && TakeawayTimeUtils.isShopClosedNow(shop)) {
                countLayout.setVisibility(View.GONE);
            }

            // A zero count from TakeAwayUtils marks the entry as unavailable, independent of
            // getShopCarCount.
            if (TakeAwayUtils.getCartCount(shopCart) == 0) {
                // The header shows only at the start of a run: hidden when the previous entry is
                // also unavailable with a product id, and always shown at position 0.
                if (mPosition != 0 && mDatas instanceof List) {
                    UniTakeAwayShopCartEntity750 beforeGoods = (UniTakeAwayShopCartEntity750) ((List) mDatas).get(mPosition - 1);
                    if (TakeAwayUtils.getCartCount(beforeGoods) == 0 && !TextTimeUtils.isEmptyOrNull(beforeGoods.getProdId())) {
                        expiredGoodsLL.setVisibility(View.GONE);
                    } else {
                        expiredGoodsLL.setVisibility(View.VISIBLE);
                    }
                } else if (mPosition == 0) {
                    expiredGoodsLL.setVisibility(View.VISIBLE);
                }

                // Unavailable rows are dimmed to half opacity and lose their counter, prices and
                // spec line.
                itemIv.setAlpha(0.5f);
                countLayout.setVisibility(View.INVISIBLE);
                itemPriceYuan.setVisibility(View.INVISIBLE);
                itemPriceAd.setVisibility(View.GONE);
                itemAttr.setVisibility(View.GONE);
                itemName.setText(shopCart.getProdName());
                itemName.setTextColor(mCxt.getResources().getColor(R.color.base_txt_three_color));
            } else {
                itemName.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
                itemName.setText(shopCart.getProdName());

                expiredGoodsLL.setVisibility(View.GONE);
            }
        }

        // Reduce and the count appear only once something is in the cart; add is always visible.
        if (shopCart.getShopCarCount() > 0) {
            itemRcount.setVisibility(View.VISIBLE);
            itemAddcount.setVisibility(View.VISIBLE);
            itemCount.setVisibility(View.VISIBLE);
            itemCount.setText(String.valueOf(shopCart.getShopCarCount()));
        } else {
            itemAddcount.setVisibility(View.VISIBLE);
            itemRcount.setVisibility(View.INVISIBLE);
            itemCount.setVisibility(View.INVISIBLE);
        }

        // Reduce and add carry the entry so the listener can act on it; the clear button has no
        // tag.
        itemRcount.setTag(shopCart);
        itemAddcount.setTag(shopCart);

        itemRcount.setOnClickListener(clickListener);
        itemAddcount.setOnClickListener(clickListener);
        clearBtn.setOnClickListener(clickListener);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean firstItem) {
        // Every item in the data collection must be a UniTakeAwayShopCartEntity750, as it is cast
        // without a check.
        bindShopCartItem(holder, (UniTakeAwayShopCartEntity750) item, firstItem);
    }

}
