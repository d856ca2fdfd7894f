/*
 * Shows a shop's product search results in a RecyclerView and drives each row's cart controls and
 * navigation to product detail. Binding picks the sales label from the global home result. It
 * chooses promotional or plain pricing from the product's type. It then shows one of three control
 * sets: the floridianText label, a specification button with a cart badge, or an add/reduce
 * stepper. Add and reduce taps go to addClickListener with the product as tag, and spec taps go to
 * countClickListener with the position as tag. Row taps open the detail screen with every product
 * id in the list and the tapped index. The shop set by setShop hides the controls while it is
 * closed and is passed to the detail screen.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.TakeawayTimeUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 超市店铺内商品搜索结果适配器
 */

public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder is created, and the
     * holder constructor, bindProduct and ProductClickListener all read it.
     */
    public Context context;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount treats null as empty.
     */
    public List<UniTakeawayShopProdBean> products = new ArrayList<>();
    /**
     * Only read in the ProductViewHolder constructor, so it must be set before the first holders
     * are created or spec taps stay unhandled.
     */
    public View.OnClickListener countClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Not used for display; passed through unchanged to the detail screen on a row tap.
     */
    public BatteryGoodsEntity batteryGoods;
    public UniTakeAwayOutShopBean shop;
    public View.OnClickListener addClickListener;//点击加入购物车
    public ProductSearchAdapter( List<UniTakeawayShopProdBean> products,BatteryGoodsEntity goods) {
        this.products = products;
        this.batteryGoods = goods;
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned before the holder is built because the ProductViewHolder constructor resolves
        // colours through context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.uni_supermarket_item_search_result, parent, false);

        return new ProductViewHolder(v);
    }



    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setShop(UniTakeAwayOutShopBean shop) {
        // Needed before any row tap, since ProductClickListener reads shop.id; while null, the
        // closed-shop check is skipped and controls stay visible.
        this.shop = shop;
    }

    public void setCountClickListener(View.OnClickListener countClickListener) {
        this.countClickListener = countClickListener;

    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    public void bindProduct(final ProductViewHolder cvh, final int position) {
        UniTakeawayShopProdBean item = products.get(position);
        // Reset to visible first because holders are recycled; a closed shop hides it as
        // INVISIBLE, which keeps its space in the layout.
        cvh.operateView.setVisibility(View.VISIBLE);

        if (shop != null && TakeawayTimeUtils.isShopClosedNow(shop)) {
            cvh.operateView.setVisibility(View.INVISIBLE);
        }

        // The thumbnail URL is the picture path with ".thumb.jpg" appended.
        imageLoader.loadImageAdaptive(cvh.headImage, item.getP() + ".thumb.jpg");
        cvh.nameText.setText(item.getN());
        // An empty description is set to "" explicitly so a recycled row does not keep the
        // previous product's text.
        if (!TextTimeUtils.isEmptyOrNull(item.getD())) {
            cvh.descText.setText(item.getD());
        } else {
            cvh.descText.setText("");
        }
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();

        // sale_cnt_flag 1 labels sales as monthly, 2 as quarterly, and any other value or missing
        // home data falls back to a plain sales label; the count goes through
        // formatTenThousandsInt in every case.
        if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
            cvh.salesText.setText("月销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(item.getS())));
        } else if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 2) {
            cvh.salesText.setText("季销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(item.getS())));
        } else {
            cvh.salesText.setText("销量 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(item.getS())));
        }
        // Any non-General type shows getSc() as the price with getC() struck through beside it.
        if (item.getMoreFlag() != UniTakeawayProductType.General.getValue()) {
            cvh.costPriceText.setVisibility(View.VISIBLE);

            String salePrice = NumberFormats.formatDisplayPrice(item.getSc() + "");
            cvh.priceText.setText(PriceFormatter.formatPrice(salePrice));

            String costPrice = NumberFormats.formatDisplayPrice(item.getC() + "");
            cvh.costPriceText.setText(PriceFormatter.formatStrikePrice(costPrice));
            // Half-price items drop the struck price and show getC() as the main price instead of
            // getSc().
            if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                cvh.costPriceText.setVisibility(View.GONE);
                cvh.priceText.setText(PriceFormatter.formatPrice(costPrice));
            }
        } else {
            // General items show only getC() as the price.
            cvh.costPriceText.setVisibility(View.GONE);
            String salePrice = NumberFormats.formatDisplayPrice(item.getC());
            cvh.priceText.setText(PriceFormatter.formatPrice(salePrice));
        }
        // All control views start GONE so the branches below re-show only what applies to this
        // product on a recycled holder.
        cvh.attrText.setVisibility(View.GONE);
        cvh.addIconLayout.setVisibility(View.GONE);
        cvh.reduceIconLayout.setVisibility(View.GONE);
        cvh.countEdit.setVisibility(View.GONE);
        cvh.buyNumberText.setVisibility(View.GONE);

        // When getO() is 0 the row shows only floridianText and no cart controls.
        if (item.getO() == 0) {
            cvh.floridianText.setVisibility(View.VISIBLE);
        } else {
            cvh.floridianText.setVisibility(View.GONE);
            // Non-zero getF() shows the specification button instead of the stepper, with a badge
            // of the cart count when above zero.
            if (item.getF() != 0) {
                cvh.attrText.setVisibility(View.VISIBLE);

                if (item.getShopcartCount() > 0) {
                    cvh.buyNumberText.setVisibility(View.VISIBLE);
                    cvh.buyNumberText.setText(String.valueOf(item.getShopcartCount()));
                } else {
                    cvh.buyNumberText.setVisibility(View.GONE);
                }

                // With more than one specification the label includes the count, for example
                // getMoreCount() 3 fills the format string with 3.
                if (item.getMoreCount() > 1) {
                    cvh.attrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications, item.getMoreCount()));
                } else {
                    cvh.attrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
                }
            } else {
                // Zero getF() uses the add/reduce stepper.
                cvh.addIconLayout.setVisibility(View.VISIBLE);

                // Already in the cart: show add, reduce and the editable count.
                if (item.getShopcartCount() > 0) {
                    cvh.addIcon.setVisibility(View.VISIBLE);

                    cvh.addMoreText.setText("");

                    cvh.reduceIconLayout.setVisibility(View.VISIBLE);
                    cvh.countEdit.setVisibility(View.VISIBLE);

                    cvh.countEdit.setText(String.valueOf(item.getShopcartCount()));
                } else if (item.getMoreCount() > 1) {
                    cvh.addIcon.setVisibility(View.GONE);

                    cvh.addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, item.getMoreCount()));
                } else {
                    cvh.addMoreText.setText("");
                    cvh.addIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // Add and reduce share addClickListener and both carry the product, so the listener must
        // tell them apart by the clicked view.
        cvh.addIconLayout.setTag(item);
        cvh.addIconLayout.setOnClickListener(addClickListener);

        cvh.reduceIconLayout.setTag(item);
        cvh.reduceIconLayout.setOnClickListener(addClickListener);

        // Spec taps get the position rather than the product, so countClickListener must look the
        // item up itself.
        cvh.attrText.setTag(position);

        cvh.searchLayout.setTag(position);
        // A new listener is made on each bind so it captures this row's current position.
        cvh.searchLayout.setOnClickListener(new ProductClickListener(position));


    }


    public final class ProductClickListener implements View.OnClickListener {
        public int position;

        public ProductClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            Object tag = v.getTag();

            // The tag set on searchLayout is always an Integer, so this check passes for row taps.
            if (tag != null && tag instanceof Integer) {
                // Collects the ids of every product in list order, so the detail screen gets the
                // whole result list plus the tapped index; shop must be set, as shop.id is read
                // here.
                ArrayList str = new ArrayList<>();
                for (UniTakeawayShopProdBean bean : products) {
                    str.add(bean.getI());
                }
                UniTakeAwayProductDetailActivity.startSearch(context, shop.id + "", shop, false, batteryGoods, str, position);
            }

        }
    }


    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it affect the displayed rows.
     */
    public List getProductList() {
        return products;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout searchLayout; //布局
        public ImageView headImage;//商品图片
        public TextView nameText;//商品店铺
        public TextView salesText;//商品销量
        public TextView descText;//商品描述
        public TextView priceText;//商品售价
        public TextView costPriceText;//商品原价
        public TextView buyNumberText;//商品购买数量
        public TextView floridianText;
        public TextView addMoreText;

        public ImageView addIcon;
        public LinearLayout reduceLayout;
        public EditText countEdit;//商品数量
        public TextView attrText;// 多规格或已在购物车
        public LinearLayout addLayout;
        public LinearLayout addIconLayout;//加号布局
        public LinearLayout reduceIconLayout;//减号布局
        public View operateView;//加入购物车区域

        public ProductViewHolder(View itemView) {
            super(itemView);
            operateView = itemView.findViewById(R.id.takeaway_operate_view);
            searchLayout = itemView.findViewById(R.id.market_search_layout);
            headImage = itemView.findViewById(R.id.shop_head_iv);
            nameText = itemView.findViewById(R.id.shop_name_tv);
            salesText = itemView.findViewById(R.id.sales_count_tv);
            priceText = itemView.findViewById(R.id.shop_price_tv);
            countEdit = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            attrText = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            floridianText = itemView.findViewById(R.id.takeaway_floridian_tv);
            costPriceText = itemView.findViewById(R.id.shop_costprice_tv);
            descText = itemView.findViewById(R.id.takeaway_shopmenu_item_des);
            costPriceText.getPaint().setAntiAlias(true);
            // Strike-through is added once per holder; the flag is OR-ed in so existing paint
            // flags stay.
            costPriceText.getPaint().setFlags(costPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            buyNumberText = itemView.findViewById(R.id.tv_buy_number);
            addMoreText = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);

            addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);

            addIconLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceIconLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            addLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            reduceLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);

            // The reduce button is a transparent circle with a 0.5dp grey outline.
            int background = context.getResources().getColor(R.color.transparent);
            int stroke = context.getResources().getColor(R.color.gray_c4);
            int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(background, strokeWidth, stroke, 0, 0));

            int color = context.getResources().getColor(R.color.gray_b6);
            int primaryColor = SkinTheme.getInstance().getPrimaryColor();

            attrText.setTextColor(context.getResources().getColor(android.R.color.white));

            // The spec button and the add area are pills with a 12dp corner radius filled with the
            // theme's primary colour.
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12f);
            GradientDrawable attrDrawable = DrawableFactory.createRoundDrawable(primaryColor, 1, primaryColor, 0, 0, radius, radius, radius, radius);
            attrText.setBackgroundDrawable(attrDrawable);

            // Built as a second instance so the add area does not share one drawable object with
            // the spec button.
            GradientDrawable shlDrawable = DrawableFactory.createRoundDrawable(primaryColor, 1, primaryColor, 0, 0, radius, radius, radius, radius);
            addLayout.setBackgroundDrawable(shlDrawable);

            // Only attached if countClickListener was already set when this holder was built;
            // later calls to the setter do not reach existing holders.
            if (countClickListener != null)
                attrText.setOnClickListener(countClickListener);
        }
    }
}
