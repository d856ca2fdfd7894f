package app.ebusiness.floor;

import app.ebusiness.ShopPicAdapter;
import app.adapter.PackProductAdapter;
import app.component.FloorComponent;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.checkout.CouponHelper;
import app.router.LinkRouter;
import app.callback.LoginCallback;
import app.image2.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the in-store floor lists. Each holder binds one bean type into its own
 * layout, and views are reused across binds.
 */
public class FloorAdapter extends RecyclerView.Adapter {

    public int columnCount;

    public int buttonColor;

    public DiscountHolder discountHolder;

    public int cornerRadius;

    public ShopInfoHolder shopInfoHolder;

    public String label;

    /**
     * new Handler() binds to the Looper of the thread that creates the adapter, so the adapter
     * must be built on a thread with a Looper.
     */
    public Handler handler = new Handler();

    public FloorComponent floorComponent;

    public Context context;
    public List items;// 数据源
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    public class AlbumHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titleView;

        public GridView gridView;

        public List photoList;

        public ShopPicAdapter photoAdapter;

        public AlbumHolder(Context context, View itemView) {
            super(itemView);

            titleView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titleView.initStyle();
            titleView.showMore();
            titleView.setTitle("商家相册");
            titleView.setDescription("");
            titleView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> list = new ArrayList<>();
                    // The "more" view lists every shop photo, not just the four in the grid, and
                    // opens at the first one.
                    List<EbussinessShopPicEntity> shopPicList = indexBeanOf(FloorAdapter.this).getShop_pic();
                    for (EbussinessShopPicEntity pic : shopPicList) {
                        list.add(pic.getPicture());
                    }
                    // The array is sized to the list, so toArray fills it in place.
                    String[] arrayList = list.toArray(new String[list.size()]);

                    MerchantPhotosActivity.start(contextOf(FloorAdapter.this), arrayList, 0);
                }
            });

            gridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            gridView.setNumColumns(4);

            photoList = new ArrayList();
            photoAdapter = new ShopPicAdapter(context, photoList);

            gridView.setAdapter(photoAdapter);
        }

        public void refreshData() {
            // When there are no shop photos it returns without clearing photoList, so photos from
            // an earlier bind stay on screen.
            if (indexBeanOf(FloorAdapter.this) == null || indexBeanOf(FloorAdapter.this).getShop_pic() == null || indexBeanOf(FloorAdapter.this).getShop_pic().isEmpty()) {
                return;
            }

            photoList.clear();

            // 最多显示4张
            int length = indexBeanOf(FloorAdapter.this).getShop_pic().size();
            // At most four photos, matching the four grid columns set in the constructor. Seven
            // photos show the first four.
            length = length > 4 ? 4 : length;
            for (int i = 0; i < length; i++) {
                EbussinessShopPicEntity pic = indexBeanOf(FloorAdapter.this).getShop_pic().get(i);
                photoList.add(pic);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    public class ProductItemHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        public ImageView productImage; //商品图像
        public TextView nameText;//商品名称
        public TextView scoreText;//分数
        public TextView distanceText;//距离
        public TextView saleCountText;//售卖量
        public SingleLineFlowLayout labelLayout;//优惠券标签
        public TextView moneyFlagText;//金额标志
        public TextView moneyText;//售卖价格
        public TextView discountText;//折扣
        public TextView prePriceText;//优惠前的价格
        public RelativeLayout contentLayout;//容器

        public ProductItemHolder(Context context, View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_img);
            nameText = (TextView)itemView.findViewById(R.id.tv_good_name);
            distanceText = (TextView)itemView.findViewById(R.id.tv_distance);
            saleCountText = (TextView)itemView.findViewById(R.id.tv_sale_count);
            labelLayout = (SingleLineFlowLayout)itemView.findViewById(R.id.label_fl);
            moneyFlagText = (TextView)itemView.findViewById(R.id.tv_money_flag);
            moneyText = (TextView)itemView.findViewById(R.id.tv_money);
            discountText = (TextView)itemView.findViewById(R.id.tv_discount);
            prePriceText = (TextView)itemView.findViewById(R.id.tv_pre_price);
            scoreText = (TextView)itemView.findViewById(R.id.tv_score);
            contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);

            itemView.setOnClickListener(this);

        }
        public void refreshData(EbInStoreProdDataBean itemData){

            if(itemData!=null){
                contentLayout.setVisibility(View.VISIBLE);
                // The bean is stored on the layout so the click handler can read it back by the
                // same key.
                contentLayout.setTag(R.id.selected_item, itemData);
                imageLoaderOf(FloorAdapter.this).loadImageAdaptive(productImage, itemData.getPicture());
                // With no shop name the score stands alone; otherwise the shop name is appended
                // after "|".
                if(TextTimeUtils.isEmpty(itemData.getShop_name())){
                    nameText.setText(itemData.getName());
                    scoreText.setText(CouponHelper.trimDecimal(itemData.getAvg_score())+"分");

                }else {
                    if(TextTimeUtils.isEmpty(itemData.getShop_short())){
                        nameText.setText(itemData.getName());
                    }else {
                        String shopName = itemData.getShop_short();
                        String value = shopName+"|"+itemData.getName();
                        // Only the short shop name, characters 0 up to its length, is coloured;
                        // the "|" and product name keep the default colour. For "店A|饼" the span
                        // covers 0 to 2.
                        Spannable contents=colorSpanOf(FloorAdapter.this, value,Color.parseColor("#AF722B"), 0, itemData.getShop_short().length());
                        nameText.setText(contents);
                    }
                    scoreText.setText(CouponHelper.trimDecimal(itemData.getAvg_score())+"分"+"|"+itemData.getShop_name());
                }

                // Both the price and the struck-through old price use the same currency symbol
                // from PriceFormatter.
                moneyFlagText.setText(PriceFormatter.getCurrencySymbol());
                moneyText.setText(CouponHelper.trimDecimal(itemData.getPrice()));
                // This is a text comparison. Prices are equal only when both strings match
                // exactly; otherwise the struck-through old price and the discount are shown.
                if(itemData.getPrice().equals(itemData.getOld_price())){
                    prePriceText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                }else {
                    prePriceText.setText(PriceFormatter.getCurrencySymbol()+CouponHelper.trimDecimal(itemData.getOld_price()));
                    //添加删除中划线
                    prePriceText.setPaintFlags(prePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    //计算折扣
                    discountText.setVisibility(View.VISIBLE);
                    prePriceText.setVisibility(View.VISIBLE);
                    // Buy type 7 shows the fixed "立减" label instead of a computed ratio.
                    if(itemData.getBuy_type() == 7){
                        discountText.setText("立减");
                    }else {
                        // Passes price times ten against the old price, so the ratio reads in
                        // tenths as the 折 label expects. For example, price 30 against old price
                        // 50 gives 300 and 50, shown as 6折.
                        String discount = NumberFormats.formatRatio(Double.parseDouble(itemData.getPrice()) * 10,Double.parseDouble(itemData.getOld_price()));
                        // A very small ratio that formats to zero is shown as 0.1, so the tag
                        // never reads 0折.
                        if (discount.equals("0") || discount.equals("0.0")){
                            discount = "0.1";
                        }
                        discountText.setText(CouponHelper.trimDecimal(discount)+"折");
                    }

                }
                saleCountText.setText("已售:"+itemData.getSale_count());
                // Distance is in metres. Below 1000 it is rounded up to whole metres, so 345.2
                // shows as 346m. From 1000 it is divided by 1000 first, so 1234 becomes 1.234
                // before rounding up and showing as km.
                if(Double.parseDouble(itemData.getDistance()) < 1000){
                    String num = CouponHelper.trimDecimal(String.valueOf(Math.ceil(Double.parseDouble(itemData.getDistance()))));
                    distanceText.setText(num+"m");
                }else {
                    String num = CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundUpFraction(Double.parseDouble(itemData.getDistance()) / 1000.0)));
                    distanceText.setText(num+"km");
                }
                //优惠券
                if(itemData.getCoupon_label()!=null && !itemData.getCoupon_label().isEmpty()){
                    labelLayout.setVisibility(View.VISIBLE);
                    CouponHelper.showCouponTags(contextOf(FloorAdapter.this),labelLayout,itemData.getCoupon_label());
                }else {
                    labelLayout.setVisibility(View.GONE);
                }
            }else {
                // A null item hides the whole content area instead of leaving the last bound
                // product visible.
                contentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.rl_content:
                    EbInStoreProdDataBean bean = (EbInStoreProdDataBean)v.getTag(R.id.selected_item);
                    PeldaLinProdDetailsActivity.launcher(contextOf(FloorAdapter.this), bean.getId(), false);
                    break;
            }
        }
    }

    /**
     * 商品内嵌商店的的view的holder
     */
    public class ProductHolder2 extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView imageView;
        public View shopCartButton;

        public ImageView shopIcon;
        public TextView shopNameText;
        public FlowLayout flagLayout;


        public ProductHolder2(Context context, View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            shopCartButton = itemView.findViewById(R.id.btn_shopcar_ly);
            shopIcon = (ImageView)itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Flag row height is fixed at 15dp. Each tag child created in refreshData takes this
            // same height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),15);


            shopCartButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The product is read from the tag set in refreshData. Before the first bind
                    // the tag is null and the click does nothing.
                    final EbActivityProdListBean product = (EbActivityProdListBean)v.getTag(R.id.selected_item);
                    if (product != null) {
                        // Adding to the cart runs only after login succeeds, inside the callback.
                        LoginActivity.loginWithListener(contextOf(FloorAdapter.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean info) {
                                // 无规格商品直接加入购物车，有规格则进入详情页选择
                                if ("0".equals(product.attr_flag) || TextTimeUtils.isEmpty(product.attr_flag)){
                                    // The progress dialog is shown before the request. The request
                                    // adds quantity 1 and is handed the handler from handlerOf.
                                    FloorAdapter.activityOf(FloorAdapter.this).showProgressDialog();
                                    EbussinessHelper.addCart(contextOf(FloorAdapter.this), info.id, product.id, null, 1, FloorAdapter.handlerOf(FloorAdapter.this));
                                }else {
                                    // The true argument is passed only on this path, where the
                                    // product has specs to choose.
                                    PeldaLinProdDetailsActivity.launcher(contextOf(FloorAdapter.this), product.id, true);
                                }
                            }
                        });
                    }

                }
            });

            itemView.setOnClickListener(FloorAdapter.itemClickListenerOf(FloorAdapter.this));
        }

        public void refreshData(EbActivityProdListBean lb){
            if(lb!=null){
                priceText.setText(SpanFormatter.buildPriceSpanWithCents(contextOf(FloorAdapter.this),lb.price,18,13,13));
                originalPriceText.setText(lb.sale_count+"人已付款");
                titleText.setText(lb.name);
                ImageLoader.getInstance().loadImageAdaptive(imageView, lb.picture);
                shopNameText.setText(lb.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon,lb.logos);

                // The same product is tagged on both the cart button and the whole row, so either
                // click can read it.
                shopCartButton.setTag(R.id.selected_item, lb);
                itemView.setTag(R.id.selected_item, lb);
                if(lb.ptag != null){

                    // Holders are recycled, so old tag views must be removed before adding new
                    // ones. Without this, tags from an earlier product pile up in the row.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for(int i = 0;i<lb.ptag.size();i++){
                        TextView childView = new TextView(contextOf(FloorAdapter.this));
                        final ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if(i != lb.ptag.size()){
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),2);
                        }
                        childView.setText(lb.ptag.get(i));
                        childView.setGravity(android.view.Gravity.CENTER);
                        childView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        childView.setMaxLines(1);
                        // The cast relies on shop_send_flag_shape inflating to a GradientDrawable;
                        // any other background type throws here.
                        GradientDrawable myGrad = (GradientDrawable) childView.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        childView.setTextColor(w0.a_2.b(contextOf(FloorAdapter.this), android.R.color.white));
                        childView.setTextColor(Color.parseColor("#FF5660"));
                        childView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        childView.setLayoutParams(layoutParams);
                        flagLayout.addView(childView);
                    }

                }else {
                    // INVISIBLE rather than GONE keeps the flag row's space, so rows with and
                    // without tags keep the same height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


    }


    /**
     * 商店列表用的holder
     */

    public class ShopHolder2 extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{

        public RelativeLayout contentLayout;//整体容器
        public ImageView productImage; //商品图像
        public TextView shopNameText;
        public TextView scoreText;//分数
        public TextView labelText;//优惠标签
        public RecyclerView packList;//优惠明细
        public TextView saleNumText;//已售
        public TextView distanceText;//距离
        public RatingBar ratingBar;//评分
        public TextView packInfoText;//优惠信息
        public View instoreLine;//线
        public FlowLayout flagLayout;//flag
        public SingleLineFlowLayout couponLayout;
        public TextView typeText;//分类
        public ShopHolder2(Context context, View itemView) {
            super(itemView);

            contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);
            productImage = (ImageView) itemView.findViewById(R.id.product_img);
            shopNameText = (TextView)itemView.findViewById(R.id.tv_shop_name);
            scoreText = (TextView)itemView.findViewById(R.id.tv_score);
            labelText = (TextView)itemView.findViewById(R.id.tv_label);
            packList = (RecyclerView)itemView.findViewById(R.id.lv_pack);
            saleNumText = (TextView)itemView.findViewById(R.id.sale_num);
            distanceText = (TextView)itemView.findViewById(R.id.tv_distance);
            ratingBar = (RatingBar)itemView.findViewById(R.id.discuss_grade_ratbar);
            packInfoText = (TextView)itemView.findViewById(R.id.tv_pack_info);
            instoreLine = itemView.findViewById(R.id.instore_line);
            flagLayout = (FlowLayout)itemView.findViewById(R.id.flag_flowlayout);
            couponLayout = (SingleLineFlowLayout)itemView.findViewById(R.id.coupon_flowlayout);
            typeText = (TextView)itemView.findViewById(R.id.tv_type);

            contentLayout.setOnClickListener(this);
        }

        public void refreshData(EbInStoreShopDataBean itemData){
            if(itemData!=null){
                contentLayout.setTag(R.id.selected_item, itemData);
                // With no logo the image's visibility and picture are left as the previous bind
                // set them.
                if(!TextTimeUtils.isEmpty(itemData.getLogos())){
                    productImage.setVisibility(View.VISIBLE);
                    imageLoaderOf(FloorAdapter.this).loadImageAdaptive(productImage, itemData.getLogos());
                }
                shopNameText.setText(itemData.getShop_name());
                //评分显示
                scoreText.setVisibility(View.GONE);
                // A score that parses to zero is treated as unrated and hides the rating bar. A
                // score that is not a number makes parseDouble throw.
                if(Double.parseDouble(itemData.getAvg_score()) == 0){
                    scoreText.setText("暂无评分");
                    scoreText.setTextColor(w0.a_2.b(contextOf(FloorAdapter.this), R.color.color_5E6064));
                    ratingBar.setVisibility(View.GONE);
                }else {
                    scoreText.setText(itemData.getAvg_score()+"分");
                    scoreText.setTextColor(w0.a_2.b(contextOf(FloorAdapter.this), R.color.color_FF4214));
                    ratingBar.setVisibility(View.VISIBLE);
                    // The score is halved for the rating bar, so 8.6 gives 4.3 stars; the halved
                    // value is then cut down by truncateFloatString before it is set.
                    float value = Float.valueOf(itemData.getAvg_score())/2.0f;
                    ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(value)));
                }
                //标签显示
                if(itemData.getLabel().length > 0){
                    labelText.setVisibility(View.GONE);
                    StringBuilder value = new StringBuilder();
                    for(int i = 0;i<itemData.getLabel().length;i++){
                        if(i%2 == 0){
                            labelText.setTextColor(w0.a_2.b(contextOf(FloorAdapter.this),R.color.color_86ABFB));
                        }else {
                            labelText.setTextColor(w0.a_2.b(contextOf(FloorAdapter.this),R.color.color_EF9D9D));
                        }
                        value.append(itemData.getLabel()[i]+"\t\t");
                    }

                    labelText.setText(value.toString());
                    flagLayout.setVisibility(View.VISIBLE);
                    // Clears flags left from the previous shop bound to this recycled holder
                    // before inflating one child per label.
                    flagLayout.removeAllViews();
                    for(int i = 0;i<itemData.getLabel().length;i++){
                        View child = LayoutInflater.from(contextOf(FloorAdapter.this)).inflate(R.layout.instore_item_flow_flag_layout, null);
                        ((TextView)child.findViewById(R.id.tv_host_searchname)).setText(itemData.getLabel()[i]);
                        flagLayout.addView(child,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }else {
                    //标签显示没有的情况下
                    flagLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                }

                //优惠券显示
                if(itemData.getCoupon_label() != null && itemData.getCoupon_label().size() > 0){
                    couponLayout.setVisibility(View.VISIBLE);
                    CouponHelper.showCouponTags(contextOf(FloorAdapter.this), couponLayout, itemData.getCoupon_label());
                }else {
                    couponLayout.setVisibility(View.GONE);
                }
                //优惠详情显示
                if(itemData.getPack_prod() != null && itemData.getPack_prod().size() > 0){
                    instoreLine.setVisibility(View.VISIBLE);
                    packInfoText.setVisibility(View.VISIBLE);
                    packList.setVisibility(View.VISIBLE);
                    // A new layout manager and PackProductAdapter are created on every bind with
                    // this shop's pack list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contextOf(FloorAdapter.this));
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    packList.setLayoutManager(linearLayoutManager);
                    PackProductAdapter packProductAdapter = new PackProductAdapter(itemData.getPack_prod());
                    packList.setAdapter(packProductAdapter);

                }else {
                    instoreLine.setVisibility(View.GONE);
                    packList.setVisibility(View.GONE);
                    packInfoText.setVisibility(View.GONE);
                }

                saleNumText.setText("已售: "+itemData.getSale_count());
                saleNumText.setVisibility(View.GONE);
                //距离
                double dis = Double.parseDouble(itemData.getDistance());
                // Shop distances under 100 all read "<100m". From 100 to 999 the raw value is
                // trimmed but not rounded up, unlike the product rows above.
                if(dis < 100){
                    distanceText.setText("<100m");

                }else if(dis <1000){
                    String distance = CouponHelper.trimDecimal(itemData.getDistance()+"");

                    distanceText.setText(distance+"m");
                }else {
                    distanceText.setText(NumberFormats.roundUpFraction(Double.parseDouble(itemData.getDistance()) / 1000.0)+"km");
                }
                //分类显示
                if(itemData.getTypes()!=null && itemData.getTypes().size()>0){
                    typeText.setVisibility(View.VISIBLE);
                    // Types are joined with a space. trim drops the trailing one, so ["a","b"]
                    // shows "a b".
                    String type = "";
                    for(String s :itemData.getTypes()){
                        type += s+" ";
                    }
                    type = type.trim();
                    typeText.setText(type);
                }else {
                    typeText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.rl_content:
                    EbInStoreShopDataBean bean = (EbInStoreShopDataBean)v.getTag(R.id.selected_item);
                    PeldaLinShopDetailActivity.launchActivity(contextOf(FloorAdapter.this), bean.getShop_id(), 1);
                    break;
            }
        }
    }

    /**
     * 底部分割线
     */

    public class DottedLineHolder extends RecyclerView.ViewHolder{

        public View dottedLine;
        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }


        /**
         * Dashed divider with a 1dp stroke, 5dp dashes and 5dp gaps, in a view fixed at 5dp high.
         */
        public void initView(){
            int themeColor = w0.a_2.b(contextOf(FloorAdapter.this), R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),1);
            int dashWidth = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),5);
            int dashGap = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),5);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(contextOf(FloorAdapter.this),5);
            dottedLine.setBackground(DrawableFactory.createDashDrawable(themeColor, strokeWidth,themeColor,dashWidth,dashGap));
        }
    }



    /**
     * 空白分割线
     */

    public class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }
        /**
         * The spacer row has nothing to bind.
         */
        public void refreshData(){

        }

    }
    public class MenuHolder extends RecyclerView.ViewHolder{

        /**
         * This list is shared with menuAdapter. initData changes it in place and then notifies the
         * adapter.
         */
        public List<AppShortcutEntity> menuItems = new ArrayList<>();
        public View rootView;
        public AppShortcutAdapter menuAdapter;
        public MenuHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            menuAdapter = new AppShortcutAdapter(contextOf(FloorAdapter.this), menuItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contextOf(FloorAdapter.this));
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = rootView.findViewById(R.id.menu_rv);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(menuAdapter);
            menuAdapter.setClickListener(new AppShortcutAdapter.OnShortcutClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes menuItems, the same list the shortcut adapter was built
                    // with, so the two must stay in step.
                    AppShortcutEntity item = menuItems.get(position);
                    LinkRouter.launchShortcutMapping(contextOf(FloorAdapter.this),item.getTitle(),item.getMapping());
                }
            });

        }

        /**
         * Menu items are replaced only for a non-empty list. Null or empty input keeps the current
         * items.
         */
        public void initData(List items) {
            boolean flag = items != null;
            if (flag && !items.isEmpty()) {
                if (items.size() > 0) {
                    menuItems.clear();
                    menuItems.addAll(items);
                    menuAdapter.notifyDataSetChanged();
                }
            }

        }
    }

}
