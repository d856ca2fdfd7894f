/*
 * Binds a shop's takeaway product list into rows, one TakeawayShopProdBean each, showing an image,
 * name, description, sales label, prices, hot tag and whichever cart controls apply. Cart taps go
 * to listeners the host registers. addClickListener serves both the add and the reduce buttons and
 * gets the product as the view's tag. specClickListener is attached to the spec button in each new
 * holder. A tap on the row opens TakeAwayProductDetailActivity with every product id and the row
 * position. The shop set through setShop decides whether the cart controls are hidden, and it
 * supplies the id passed to the detail screen.
 */
package app.takeaway.adapter;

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
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 外卖商品列表的适配器
 */
public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ShopProductViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference
     * and may be null; getItemCount guards that case.
     */
    private List<TakeawayShopProdBean> products = new ArrayList<>();
    /**
     * Null until setShop is called; while it is null, the closed-shop check never hides the cart
     * controls.
     */
    private TakeAwayOutShopBean shop;
    private View.OnClickListener addClickListener, specClickListener;
    private BatteryGoodsEntity goods;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ShopProductAdapter(List<TakeawayShopProdBean> products, BatteryGoodsEntity goods) {
        this.products = products;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returns the live list, so changes the caller makes appear on the next bind.
     */
    public List<TakeawayShopProdBean> getProducts(){
        return products;
    }
    @Override
    public void onBindViewHolder(ShopProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }
    private void bindProduct(ShopProductViewHolder holder, int position) {
        TakeawayShopProdBean product = products.get(position);
        // Reset to visible first because a recycled row may have been bound while the shop was
        // closed; INVISIBLE keeps the row's layout size.
        holder.takeawayOperateView.setVisibility(View.VISIBLE);
        if (shop!=null&& TakeAwayScheduleUtils.isShopClosed(shop)){
            holder.takeawayOperateView.setVisibility(View.INVISIBLE);
        }
        // Both tag views are hidden before the checks. An empty value, "0", an unknown value, or
        // "3" with an empty getTa() all leave them hidden.
        holder.hotTagIv.setVisibility(View.GONE);
        holder.tagTv.setVisibility(View.GONE);
        if(!TextTimeUtils.isEmptyOrNull(product.getHot_tags())){
            if(product.getHot_tags().equals("0")){
                holder.hotTagIv.setVisibility(View.GONE);
                holder.tagTv.setVisibility(View.GONE);
            }else if(product.getHot_tags().equals("1")){
                holder.hotTagIv.setVisibility(View.GONE);
                holder.tagTv.setVisibility(View.VISIBLE);
                holder.tagTv.setText("爆品");
            }else if(product.getHot_tags().equals("2")){
                holder.hotTagIv.setVisibility(View.GONE);
                holder.tagTv.setVisibility(View.VISIBLE);
                holder.tagTv.setText("爆品");
            }else if(product.getHot_tags().equals("3")){//自定义
                if(!TextTimeUtils.isEmptyOrNull(product.getTa())) {
                    holder.hotTagIv.setVisibility(View.GONE);
                    holder.tagTv.setVisibility(View.VISIBLE);
                    holder.tagTv.setText(product.getTa());
                }
            }
        }
        imageLoader.loadImage(holder.shopHeadIv, product.getP() + ".thumb.jpg");
        holder.shopNameTv.setText(product.getN());

        // The text is empty only when getD() is empty and getTmust() is not 6. With getTmust() ==
        // 6 and getD() "abc", it reads "单点不送 abc".
        if (TextTimeUtils.isEmptyOrNull(product.getD())&&product.getTmust()!= 6) {
            holder.shopMenuDesTv.setText("");
        } else {
            String desStr = "";
            if(product.getTmust()== 6){
                desStr = "单点不送 ";
            }
            if(!TextTimeUtils.isEmptyOrNull(product.getD())){
                desStr += product.getD();
            }
            holder.shopMenuDesTv.setText(desStr);
        }
        // The prefix comes from the app-wide home result: sale_cnt_flag 1 gives 月销 and 2 gives 季销.
        // A missing result, a missing about block or any other flag gives 销量. getS() is parsed as
        // an integer before formatting.
        HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
        //1=显示月销量 2=显示季销量 其他显示销量
        if (bean!=null&&bean.getAbout()!=null&&bean.getAbout().sale_cnt_flag ==1){
            holder.salesCountTv.setText("月销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(product.getS())));
        }else if (bean!=null&&bean.getAbout()!=null&&bean.getAbout().sale_cnt_flag ==2){
            holder.salesCountTv.setText("季销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(product.getS())));
        }else {
            holder.salesCountTv.setText("销量 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(product.getS())));
        }
        // Non-general products show the getSc() value as the main price and the getC() value
        // struck through beside it. HalfPrice then hides the struck-through view and shows the
        // getC() value as the main price instead. General products show only getC().
        if (product.getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
            holder.costPriceTv.setVisibility(View.VISIBLE);
            String price = NumberFormats.formatDisplayPrice(String.valueOf(product.getSc()));
            holder.shopPriceTv.setText(PriceFormatter.formatPrice(price));
            String listPrice = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
            holder.costPriceTv.setText(PriceFormatter.formatCostPrice(listPrice));
            if(product.getMoreFlag()== TakeawayProductType.HalfPrice.getSortOrder()){
                holder.costPriceTv.setVisibility(View.GONE);
                holder.shopPriceTv.setText(PriceFormatter.formatPrice(listPrice));
            }
        } else {
            holder.costPriceTv.setVisibility(View.GONE);
            holder.shopPriceTv.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.getC())));
        }
        // Every cart control is hidden first, so each branch below only turns on what it needs and
        // recycled rows carry nothing over from an earlier product.
        holder.shopcartAttrTv.setVisibility(View.GONE);
        holder.addLayout.setVisibility(View.GONE);
        holder.reduceLayout.setVisibility(View.GONE);
        holder.itemCountEt.setVisibility(View.GONE);
        holder.buyNumberTv.setVisibility(View.GONE);
        // When getO() is anything but 1, only floridianTv shows and all cart controls stay hidden.
        if(product.getO()!=1){
            holder.floridianTv.setVisibility(View.VISIBLE);
        }else{
            holder.floridianTv.setVisibility(View.GONE);
            //是规格商品
            if(product.getF()!=0){
                holder.shopcartAttrTv.setVisibility(View.VISIBLE);
                if(product.getShopcartCount()>0){
                    holder.buyNumberTv.setVisibility(View.VISIBLE);
                    holder.buyNumberTv.setText(String.valueOf(product.getShopcartCount()));
                }else{
                    holder.buyNumberTv.setVisibility(View.GONE);
                }
                if(product.getMoreCount()>1){
                    String desAttr = context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount());
                    holder.shopcartAttrTv.setText(desAttr);
                }else {
                    holder.shopcartAttrTv.setText(context.getString(R.string.takeaway_shop_add_specifications));
                }
            }else{
                holder.addLayout.setVisibility(View.VISIBLE);
                // A positive cart count adds the reduce button and the count field beside add.
                // Otherwise, when getMoreCount() exceeds 1, the add icon is replaced by "+" text;
                // otherwise only the icon shows.
                if(product.getShopcartCount()>0){
                    holder.addIv.setVisibility(View.VISIBLE);
                    holder.addMoreLayoutTv.setText("");
                    holder.reduceLayout.setVisibility(View.VISIBLE);
                    holder.itemCountEt.setVisibility(View.VISIBLE);
                    holder.itemCountEt.setText(String.valueOf(product.getShopcartCount()));
                }else if(product.getMoreCount()>1){
                    holder.addIv.setVisibility(View.GONE);
                    String desAttr = "+"+context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount());
                    holder.addMoreLayoutTv.setText(desAttr);
                }else {
                    holder.addMoreLayoutTv.setText("");
                    holder.addIv.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both buttons carry the product and share addClickListener, so the listener tells add
        // from reduce only by the view it receives. The field is read at bind time, so
        // setAddClickListener must run before rows bind.
        holder.addLayout.setTag(product);
        holder.addLayout.setOnClickListener(addClickListener);
        holder.reduceLayout.setTag(product);
        holder.reduceLayout.setOnClickListener(addClickListener);

        // The spec button's tag is the row position, which is how specClickListener learns which
        // row was tapped.
        holder.shopcartAttrTv.setTag(Integer.valueOf(position));
        holder.searchLayout.setTag(Integer.valueOf(position));
        // Each bind creates a listener that holds this position; the row tag set just above is
        // what AddToCartListener checks before acting.
        holder.searchLayout.setOnClickListener(new AddToCartListener(position));
    }

    @Override
    public ShopProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter gets no context in its constructor, so it is stored here; the holder
        // constructor below and bindProduct's string lookups rely on this assignment happening
        // first.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.supermarket_item_search_result, parent, false);
        ShopProductViewHolder holder = new ShopProductViewHolder(view);
        return holder;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setShop(TakeAwayOutShopBean shop) {
        this.shop = shop;
    }

    public void setSpecClickListener(View.OnClickListener specClickListener) {
        this.specClickListener = specClickListener;
    }

    public class ShopProductViewHolder extends RecyclerView.ViewHolder {
        private View takeawayOperateView;
        private RelativeLayout searchLayout;
        private ImageView shopHeadIv;
        private TextView shopNameTv;
        private TextView salesCountTv;
        private TextView shopPriceTv;
        private TextView costPriceTv;
        private EditText itemCountEt;
        private LinearLayout addLayout, reduceLayout, reduceBgLayout, addBgLayout;
        private TextView shopcartAttrTv;//加入购物车
        private TextView floridianTv;
        private TextView shopMenuDesTv;//商品描述
        private TextView buyNumberTv;
        private ImageView hotTagIv;
        private TextView tagTv;
        private ImageView addIv;
        private TextView addMoreLayoutTv;

        public ShopProductViewHolder(View view) {
            super(view);
            takeawayOperateView = view.findViewById(R.id.takeaway_operate_view);
            searchLayout = (RelativeLayout) view.findViewById(R.id.market_search_layout);
            shopHeadIv = (ImageView) view.findViewById(R.id.shop_head_iv);
            shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            salesCountTv = (TextView) view.findViewById(R.id.sales_count_tv);
            shopPriceTv = (TextView) view.findViewById(R.id.shop_price_tv);
            itemCountEt = (EditText) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            shopcartAttrTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            floridianTv = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            costPriceTv = (TextView) view.findViewById(R.id.shop_costprice_tv);
            shopMenuDesTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_item_des);
            costPriceTv.getPaint().setAntiAlias(true);
            // Adds the strike-through bit to the existing paint flags, so the cost price is always
            // drawn crossed out.
            costPriceTv.getPaint().setFlags(costPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //购物车中的数量
            buyNumberTv = (TextView) view.findViewById(R.id.tv_buy_number);
            hotTagIv = (ImageView) view.findViewById(R.id.iv_hot_tag);
            tagTv = (TextView) view.findViewById(R.id.tv_tag);
            addMoreLayoutTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addIv = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            addLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            addBgLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            reduceBgLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            int reduceSolidColor = context.getResources().getColor(R.color.transparent);
            int reduceLineColor = context.getResources().getColor(R.color.gray_c4);
            int lineW = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            // The reduce button background uses a transparent fill, a 0.5dp line width and a gray
            // line color.
            reduceBgLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(reduceSolidColor, lineW, reduceLineColor, 0, 0));
            int unClicableLineColor = context.getResources().getColor(R.color.gray_b6);
            // The primary color is read when each holder is created, so a theme change affects
            // only holders created afterward.
            final int newMainColor = SkinTheme.getInstance().getPrimaryColor();
            shopcartAttrTv.setTextColor(context.getResources().getColor(android.R.color.white));
            float cornerRadius = (float) NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12f);
            GradientDrawable centreDrawable = DrawableFactory.createRoundDrawable(newMainColor, 1, newMainColor, 0, 0, cornerRadius, cornerRadius,cornerRadius, cornerRadius);
            shopcartAttrTv.setBackgroundDrawable(centreDrawable);
            GradientDrawable createSolidDrawable = DrawableFactory.createRoundDrawable(newMainColor, 1, newMainColor, 0, 0, cornerRadius, cornerRadius,cornerRadius, cornerRadius);
            addBgLayout.setBackgroundDrawable(createSolidDrawable);
            // specClickListener is read only here, so it must be set before holders are created;
            // holders that already exist keep what they got, or nothing.
            if (specClickListener != null) {
                shopcartAttrTv.setOnClickListener(specClickListener);
            }
        }
    }

    private final class AddToCartListener implements View.OnClickListener {
        private int position;

        public AddToCartListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Acts only on an Integer tag, which searchLayout always has because bindProduct tags
            // it with the position.
            if(v.getTag()!=null&&v.getTag() instanceof Integer){
                ArrayList<String> idArr = new ArrayList<>();
                // Collects getI() of every product in list order, so the detail screen gets the
                // whole list along with the tapped position.
                for (TakeawayShopProdBean goodsEntity:products){
                    idArr.add(goodsEntity.getI());
                }
                TakeAwayProductDetailActivity.launcherNew(context, shop.id + "", shop, false, goods, idArr, position);
            }
        }
    }
}
