/*
 * Binds shopping-cart entries (TakeAwayShopCartEntity750) in a popup list; BaseListAdapter calls
 * convert for each row. Each row gets an image, round minus and plus buttons, an attribute
 * summary, a sale price, and a struck-through original price for promotion types. For promotions,
 * only a limited number of units get dicountPrice, capped by stockNum or discountNum, and the rest
 * cost prodPrice; half-price items discount only half the units. Rows with a zero cart count are
 * dimmed and grouped under a header, and a closed shop hides the quantity controls. One externally
 * set click listener serves the minus, plus and clear views, and the minus and plus views carry
 * the entity as their tag.
 */
package app.takeaway.adapter;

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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.Collection;
import java.util.List;

import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.OrderStatus;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * StorePopupwindows item Adapter
 */

public class ShopCartAdapter extends BaseListAdapter {
    //点击监听事件
    public View.OnClickListener clickListener;
    //店铺信息
    public TakeAwayOutShopBean shop;

    /**
     * The shop may be null; it is used only to hide quantity controls when OrderStatus reports the
     * shop closed.
     */
    public ShopCartAdapter(AbsListView pView, Collection pDatas, TakeAwayOutShopBean tabost) {
        super(pView, pDatas, R.layout.takeaway_shopcart_poplist_item);
        this.shop = tabost;
    }

    /**
     * bindItem attaches whatever listener is set at bind time, so rows bound before this call keep
     * the old one until they are rebound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isSelected) {

        // Every data item must be a TakeAwayShopCartEntity750.
        bindItem(holder, (TakeAwayShopCartEntity750) item, isSelected);

    }


    public void bindItem(CommonViewHolder holder, TakeAwayShopCartEntity750 entity, boolean isSelected) {
        TextView nameTV, priceTV, attrTv, primeCostTv;
        View reduceIcon, addIcon, countLayout;
        EditText editCount;
        ImageView icon;

        nameTV = (TextView) holder.getView(R.id.takeaway_shopcart_poplistcontent_item_name);
        reduceIcon = (LinearLayout) holder.getView(R.id.takeaway_shopcart_poplist_item_reduceicon);
        addIcon = (LinearLayout) holder.getView(R.id.takeaway_shopcart_poplist_item_addicon);
        editCount = (EditText) holder.getView(R.id.takeaway_shopcart_poplist_item_count);
        priceTV = (TextView) holder.getView(R.id.takeaway_shopcart_poplistcontent_item_price);
        attrTv = (TextView) holder.getView(R.id.takeaway_shopcart_poplistcontent_item_attr);
        countLayout = holder.getView(R.id.takeaway_shopcart_poplist_item_count_ly);
        primeCostTv = (TextView) holder.getView(R.id.takeaway_shopcart_poplistcontent_item_prime_cost);
        icon = (ImageView) holder.getView(R.id.takeaway_shopcart_poplistcontent_item_iv);
        LinearLayout expiredGoodsLayout = (LinearLayout) holder.getView(R.id.expired_goods_ll);
        TextView clearBtnTv = (TextView) holder.getView(R.id.clear_btn_tv);

        ImageLoader.getInstance().loadImageAdaptive(icon, entity.getProdPic());


        // The minus button gets a transparent oval with a thin grey stroke; the plus button is
        // filled with the theme's primary color and has no stroke.
        int width = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);

        int backgroundColor = mCxt.getResources().getColor(R.color.transparent);
        int strokeColor = mCxt.getResources().getColor(R.color.gray_c4);
        reduceIcon.setBackgroundDrawable(DrawableFactory.createOvalDrawable(backgroundColor, width, strokeColor, 0, 0));
        backgroundColor = SkinTheme.getInstance().getPrimaryColor();
        strokeColor = backgroundColor;
        addIcon.setBackgroundDrawable(DrawableFactory.createOvalDrawable(backgroundColor, 0, strokeColor, 0, 0));
        // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to be
        // re-enabled after it, not before.
        primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        primeCostTv.getPaint().setAntiAlias(true);

        String attrStr = ShopCartViews.buildAttrSummary(entity);
        if (!TextTimeUtils.isEmptyOrNull(attrStr)) {
            attrTv.setVisibility(View.VISIBLE);
            attrTv.setText(attrStr);
        } else {
            // INVISIBLE rather than GONE keeps the line's space so row heights stay equal.
            attrTv.setVisibility(View.INVISIBLE);
            attrTv.setText(null);
        }

        // Only these four promotion types reach the split-price logic; every other type shows a
        // plain price in the else branch.
        if (entity.getMoreFlag() == TakeawayProductType.Discount.getSortOrder() || entity.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()||
                entity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder() || entity.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
            primeCostTv.setVisibility(View.VISIBLE);

            int discountNum = entity.getDiscountNum();
            int stockNum = entity.getStockNum();
            double mCostPrice = 0;
            double mSalePrice = 0;
            // VipPrice: only users that UploadPaths.isSupercouponUser reports get dicountPrice.
            // Others pay prodPrice, so sale equals cost and the struck price is hidden below.
            if (entity.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                if (UploadPaths.isSupercouponUser()) {
                    mSalePrice = NumberFormats.multiply5(entity.getShopCarCount(), entity.getDicountPrice());
                } else {
                    mSalePrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                }
            } else {
                // With no stock left (stockNum 0), no unit gets the discount.
                if (stockNum == 0) {
                    mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                    mSalePrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                } else if (stockNum > 0 && stockNum < discountNum) {
                    int count = entity.getShopCarCount();
                    if(entity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()){
                        // Half-price discounts every second unit, using integer division: 5 units
                        // give 2 discounted units.
                        count = entity.getShopCarCount() / 2;
                    }
                    if (count <= stockNum) {
                        mSalePrice = NumberFormats.multiply5(count, entity.getDicountPrice());
                        if (entity.getMoreFlag() ==TakeawayProductType.HalfPrice.getSortOrder()) {
                            // Despite its name, salePrice holds the number of full-price units.
                            // For example, 5 half-price units with stock 3 give 2 units at
                            // dicountPrice plus 3 at prodPrice.
                            int salePrice = entity.getShopCarCount() - count;
                            mSalePrice = NumberFormats.add2(mSalePrice, NumberFormats.multiply4(salePrice, entity.getProdPrice()));
                        }
                        mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                    } else {
                        // When there are more units than stock, stockNum units cost dicountPrice
                        // and the rest cost prodPrice. From here on, count holds the discounted
                        // units.
                        int costPrice = entity.getShopCarCount() - stockNum;
                        mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                        // For example, 5 units with stock 2, dicountPrice 8 and prodPrice 10 give
                        // 2×8 + 3×10 = 46 against a cost of 50.
                        mSalePrice = NumberFormats.add2(NumberFormats.multiply5(stockNum, entity.getDicountPrice()), NumberFormats.multiply4(costPrice, entity.getProdPrice()));
                        count = stockNum;
                    }

                    // The half-price note is shown only when at least one unit is discounted; it
                    // overwrites the attribute summary set earlier.
                    if (entity.getMoreFlag() ==TakeawayProductType.HalfPrice.getSortOrder() && count > 0) {
                        attrTv.setVisibility(View.VISIBLE);
                        attrTv.setText("含" + count + "份半价商品");
                    }
                } else {
                    // Reached when stockNum is negative or at least discountNum, so discountNum
                    // caps the discounted units here.
                    int count = entity.getShopCarCount();
                    if(entity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()){
                        count = entity.getShopCarCount() / 2;
                    }
                    if (count <= discountNum) {
                        mSalePrice = NumberFormats.multiply5(count, entity.getDicountPrice());
                        if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                            int salePrice = entity.getShopCarCount() - count;
                            mSalePrice = NumberFormats.add2(mSalePrice, NumberFormats.multiply4(salePrice, entity.getProdPrice()));
                        }
                        mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                    } else {
                        int costPrice = entity.getShopCarCount() - discountNum;
                        mCostPrice = NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice());
                        mSalePrice = NumberFormats.add2(NumberFormats.multiply5(discountNum, entity.getDicountPrice()), NumberFormats.multiply4(costPrice, entity.getProdPrice()));
                        // Here count becomes the number of full-price units, and the note below
                        // prints discountNum whenever count exceeds it.
                        count = costPrice;
                    }

                    if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder() && count > 0) {
                        attrTv.setVisibility(View.VISIBLE);
                        if (count <= discountNum) {
                            attrTv.setText("含" + count + "份半价商品");
                        } else {
                            attrTv.setText("含" + discountNum + "份半价商品");
                        }
                    }
                }
            }


            // The sale price is always shown. The struck original appears only when it is higher,
            // which hides it for VIP non-members and for zero-stock items.
            priceTV.setText(SpanFormatter.prefixedSpan(mCxt, NumberFormats.formatDisplayPrice(mSalePrice + ""), 10, 15));
            if (mCostPrice > mSalePrice) {
                primeCostTv.setText(PriceFormatter.formatStrikeThrough(NumberFormats.formatDisplayPrice(mCostPrice + "")));
            } else {
                primeCostTv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a shopId the unit price is shown. Otherwise the line total is shown, e.g. 3
            // units at 12.5 show 37.5.
            if (TextTimeUtils.isEmptyOrNull(entity.getShopId())) {
                primeCostTv.setVisibility(View.GONE);

                String _price = NumberFormats.formatDisplayPrice(entity.getProdPrice() + "");
                priceTV.setText(SpanFormatter.prefixedSpan(mCxt, _price,
                        10, 15));
            } else {
                primeCostTv.setVisibility(View.GONE);
                String _price = NumberFormats.formatDisplayPrice(NumberFormats.multiply4(entity.getShopCarCount(), entity.getProdPrice()) + "");
                priceTV.setText(SpanFormatter.prefixedSpan(mCxt, _price,
                        10, 15));
            }
        }


        priceTV.setVisibility(View.VISIBLE);
        // Reset here because a recycled row may have been dimmed for a zero-count item.
        icon.setAlpha(1.0f);
        // An entry with no prodId shows only its name; its quantity controls are hidden but keep
        // their space.
        if (TextTimeUtils.isEmptyOrNull(entity.getProdId())) {
            countLayout.setVisibility(View.INVISIBLE);
            nameTV.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
            nameTV.setText(entity.getProdName());
            expiredGoodsLayout.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.VISIBLE);
            // Set after the VISIBLE above, so a closed shop removes the controls entirely.
            if (shop != null && OrderStatus.isShopClosed(shop)) {
                countLayout.setVisibility(View.GONE);
            }
            // A zero cart count dims the row and hides its price, quantity controls and
            // attributes.
            if (AppHelper.getCartCount(entity) == 0) {
                // The expired-goods header is shown only when the previous entry still counts or
                // has no prodId, so it heads a run of zero-count rows once. Row 0 has no previous
                // entry and always shows it. Non-List data cannot be indexed.
                if (mPosition == 0) {
                    expiredGoodsLayout.setVisibility(View.VISIBLE);
                } else {
                    if (mDatas instanceof List) {
                        TakeAwayShopCartEntity750 shopEntity = (TakeAwayShopCartEntity750) ((List) mDatas).get(mPosition - 1);
                        if (AppHelper.getCartCount(shopEntity) != 0 || TextTimeUtils.isEmptyOrNull(shopEntity.getProdId())) {
                            expiredGoodsLayout.setVisibility(View.VISIBLE);
                        } else {
                            expiredGoodsLayout.setVisibility(View.GONE);
                        }
                    }
                }
                icon.setAlpha(0.5f);
                countLayout.setVisibility(View.INVISIBLE);
                priceTV.setVisibility(View.INVISIBLE);
                primeCostTv.setVisibility(View.GONE);
                attrTv.setVisibility(View.GONE);
                nameTV.setText(entity.getProdName());
                nameTV.setTextColor(mCxt.getResources().getColor(R.color.base_txt_three_color));
            } else {
                nameTV.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
                nameTV.setText(entity.getProdName());
                expiredGoodsLayout.setVisibility(View.GONE);
            }
        }
        // At least one unit shows minus, the count field and plus; zero units shows only plus.
        if (entity.getShopCarCount() > 0) {
            reduceIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            editCount.setVisibility(View.VISIBLE);
            editCount.setText(String.valueOf(entity.getShopCarCount()));
        } else {
            addIcon.setVisibility(View.VISIBLE);
            reduceIcon.setVisibility(View.INVISIBLE);
            editCount.setVisibility(View.INVISIBLE);
        }
        // The entity is the tag so the shared listener knows which cart item was tapped; the clear
        // button gets no tag.
        reduceIcon.setTag(entity);
        addIcon.setTag(entity);
        reduceIcon.setOnClickListener(clickListener);
        addIcon.setOnClickListener(clickListener);

        clearBtnTv.setOnClickListener(clickListener);
    }


}
