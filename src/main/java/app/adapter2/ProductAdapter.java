/*
 * Binds product rows for a RecyclerView: each row shows an image, a title with promotion icons and
 * highlighted search words, a type label, a sales count, the selling price, the shop name and a
 * strip of text tags. bindProductItem chooses the cart icon or promotion button from bit flags in
 * buy_type, and setShowContent turns bracketed placeholder tags appended to the name into image
 * spans built once in setAppendImgFlag. A cart tap goes through login, then either requests adding
 * one unit, with the shared Handler receiving the reply, or opens the product details. The item
 * click listener must be set before holders are created, and the display mode before rows are
 * bound.
 */
package app.adapter2;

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

import java.util.List;

import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 商品列表适配器
 *
 */
public class ProductAdapter extends RecyclerView.Adapter{

    private Context context;
    private List items;
    /**
     * Attached only inside ProductViewHolder's constructor, so it must be set before the
     * RecyclerView creates view holders; holders made earlier never get it.
     */
    private View.OnClickListener itemClickListener;
    /**
     * When non-empty, every non-overlapping occurrence in the product name is coloured red by
     * setShowContent.
     */
    private String keyword;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int smallPaddingPx; // 小padding
    private int largePaddingPx; // 大padding

    /**
     * Value 1 also hides the promotion button and skips tagging the cart icon with the product;
     * any other value lets buy_type decide.
     */
    public int displayMode;//1.隐藏购物车图标

    /**
     * Each placeholder below is appended to the title text and then covered by its image span, so
     * the icon shows in place of the bracketed text.
     */
    private final String groupBuyTag = "[groupbuy]"; // 拼团
    private final String recommendTag = "[recommed]"; // 推荐
    private final String fastBuyTag = "[fastbuy]"; // 秒杀
    private final String limitBuyTag = "[limitbuy]"; // 限时购
    private final String takeawayTag = "[takeaway]"; // 外卖
    private final String newBuyTag = "[newbuy]";//新品
    private final String ladderBuyTag = "[ladderbuy]";//阶梯团
    private final String pinBuyTag = "[pinbuy]";//拼购
    private final String firstBuyTag="[firstbuy]";//首单价
    /**
     * One span object per placeholder is shared by every row's title; the drawables are sized once
     * in setAppendImgFlag.
     */
    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan recommendFlag = null;
    private CenteredImageSpan fastBuyFlag = null;
    private CenteredImageSpan limitBuyFlag = null;
    private CenteredImageSpan takeawayFlag = null;
    private CenteredImageSpan pinBuyFlag=null;//拼购
    private CenteredImageSpan newBuyFlag = null;//新品
    private CenteredImageSpan ladderBuyFlag = null;//阶梯团
    private CenteredImageSpan firstBuyFlag=null;//首单价

    /**
     * Scratch buffer for the title; setShowContent clears it on every call, so its content only
     * holds for the duration of one call.
     */
    private StringBuilder contentBuilder = null;
    private SpannableString spannableContent = null;
    /**
     * 隐藏类型文字
     */
    private boolean hideTypeLabel;

    public ProductAdapter(Context context, List items) {
        this.context=context;
        this.items=items;
        // The spans and contentBuilder must exist before any bind, because setShowContent uses
        // them without checks.
        setAppendImgFlag(context);
        smallPaddingPx = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 11));
        largePaddingPx = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 18));
    }

    public ProductAdapter(Context context, List items, boolean hideTypeLabel) {
        this.context=context;
        this.items=items;
        // When true, bindProductItem hides the type label on every row; the two-argument
        // constructor leaves it false.
        this.hideTypeLabel = hideTypeLabel;
        setAppendImgFlag(context);
        smallPaddingPx = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 11));
        largePaddingPx = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 18));
    }


    /**
     * Builds the image span for each placeholder: every icon is bounded to a 13 dp square except
     * the first-order price icon at 15 dp, and contentBuilder is created here for setShowContent.
     */
    private void setAppendImgFlag(Context context) {
        contentBuilder = new StringBuilder();

        // 拼团图标
        Drawable pt = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        // wh is in pixels, so the icons scale with screen density.
        int wh = NavigationBarUtils.dpToPx(context, 13);
        pt.setBounds(0, 0, wh, wh);
        groupBuyFlag = new CenteredImageSpan(pt);

        //拼购图标
        Drawable ptnewdra = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        ptnewdra.setBounds(0, 0, wh, wh);
        pinBuyFlag = new CenteredImageSpan(ptnewdra);

        // 小编推荐
        Drawable recommend = context.getDrawable(R.mipmap.commodity_05);
        recommend.setBounds(0, 0, wh, wh);
        recommendFlag = new CenteredImageSpan(recommend);

        // 秒杀图标
        Drawable ms = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        ms.setBounds(0, 0, wh, wh);
        fastBuyFlag = new CenteredImageSpan(ms);

        // 限时购
        Drawable limit = context.getDrawable(R.mipmap.commodity_07);
        limit.setBounds(0, 0, wh, wh);
        limitBuyFlag = new CenteredImageSpan(limit);

        // 外卖图标
        Drawable takeaway = context.getDrawable(R.mipmap.business_12);
        takeaway.setBounds(0, 0, wh, wh);
        takeawayFlag = new CenteredImageSpan(takeaway);

        //新品按钮
        Drawable newBuy = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        newBuy.setBounds(0, 0, wh, wh);
        newBuyFlag = new CenteredImageSpan(newBuy);

        //阶梯团图标
        Drawable ladder = context.getDrawable(R.mipmap.order_list_lad_flag);
        ladder.setBounds(0, 0, wh, wh);
        ladderBuyFlag = new CenteredImageSpan(ladder);

        //首单价
        Drawable firtBuy=context.getDrawable(R.mipmap.commodity_first_buy_ic);
        firtBuy.setBounds(0, 0, NavigationBarUtils.dpToPx(context, 15), NavigationBarUtils.dpToPx(context, 15));
        firstBuyFlag = new CenteredImageSpan(firtBuy);
    }

    /**
     * Looks up the row views once and sets the fixed parts: tag strip height, strike-through on
     * the original price, rounded button background and the click listeners.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout parentLayout;
        ImageView iconImage;
        TextView titleText,shopNameText,couponPriceText,priceText,buyNumText,distanceText,groupBtnText,typeText;
        FlowLayout flagLayout;
        ImageView shopCartButton;

        public ProductViewHolder(View v) {
            super(v);
            // 相关控件初始化
            parentLayout = (LinearLayout) v.findViewById(R.id.product_parent_layout);
            iconImage = (ImageView) v.findViewById(R.id.product_lv_icon_img);
            titleText = (TextView) v.findViewById(R.id.shop_title_tv);
            shopNameText = (TextView) v.findViewById(R.id.shop_name_tv);
            couponPriceText = (TextView) v.findViewById(R.id.shop_coupon_price_tv);
            priceText = (TextView) v.findViewById(R.id.shop_price_tv);
            buyNumText = (TextView) v.findViewById(R.id.buy_num_tv);
            distanceText = (TextView) v.findViewById(R.id.distance_tv);
            flagLayout = (FlowLayout) v.findViewById(R.id.flag_layout);
            // The tag strip is fixed at 15 dp tall, and bindProductItem reuses this height for
            // every tag TextView it adds.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(), 15);
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 横线
            priceText.getPaint().setAntiAlias(true);

            shopCartButton = (ImageView) v.findViewById(R.id.shopcar);
            groupBtnText = (TextView) v.findViewById(R.id.pt_btn_tv);

            typeText = (TextView) v.findViewById(R.id.tv_prod_type);
            // Made visible here because bindProductItem only hides it when hideTypeLabel is set
            // and otherwise changes text and colours but not visibility.
            typeText.setVisibility(View.VISIBLE);
            ViewStyles.applyRoundedBackground(groupBtnText);
            //添加监听
            if(getItemClickListener()!=null){
                parentLayout.setOnClickListener(getItemClickListener());
            }

            shopCartButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The product comes from the cart icon's tag set by bindProductItem; in display mode 1
            // that tag is not refreshed, though the icon is hidden then.
            if (v.getId() == R.id.shopcar) {
                // 加入购物车
                FindProdListBean prod = (FindProdListBean) v.getTag(R.id.selected_item);
                // 先登录
                LoginActivity.loginWithListener(getContext(), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        // Only products with attr_flag 0 and bit 64 clear in buy_type go straight
                        // to the cart with quantity 1; anything else opens the details screen with
                        // its flag true instead.
                        if (prod.attr_flag == 0 && (prod.buy_type&64)==0) {
                            // 显示对话框
                            ((BaseActivity) getContext()).showProgressDialog();
                            EbussinessHelper.addCart(getContext(), userInfo.id, prod.id, null, 1, handler);
                        }else{//带属性的跳转到详情页
                            EBussinessProdDetailsActivity.launcher(getContext(),prod.id,true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Rewrites each view it touches because holders are recycled; items must hold FindProdListBean
     * objects.
     */
    public void bindProductItem(ProductViewHolder holder, int position) {
        FindProdListBean prod = (FindProdListBean) items.get(position);

        // 加载图片
        imageLoader.loadImageAdaptive(holder.iconImage, prod.image);

        // 名称
        setShowContent(prod, prod.getName(), holder.titleText);
        if (hideTypeLabel) {
            holder.typeText.setVisibility(View.GONE);
        } else {
            if (prod.type_id == 0) {//0 电商；1 外卖；2 到店
                holder.typeText.setText("电商");
                holder.typeText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.typeText.setBackgroundResource(R.drawable.search_shop_ecom_bg);
            } else if (prod.type_id == 1) {
                holder.typeText.setText("外卖");
                holder.typeText.setTextColor(Color.parseColor("#19171A"));
                holder.typeText.setBackgroundResource(R.drawable.search_shop_out_bg);
            } else {
                holder.typeText.setText("到店");
                holder.typeText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.typeText.setBackgroundResource(R.drawable.search_shop_dd_bg);
            }
        }
        // 销量
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // Only takeaway rows (type_id 1) look at the global sale_cnt_flag: 1 picks the monthly
        // wording, 2 the seasonal one, and a missing home result, another flag or another type
        // falls back to the plain sales string.
        if (prod.type_id == 1 && homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
            holder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num_month),""+prod.sale_count));
        } else if (prod.type_id == 1 && homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 2) {
            holder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num_season),""+prod.sale_count));
        } else {
            holder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num),""+prod.sale_count));
        }

        // 查看/购物车
        if(displayMode==1){
            holder.shopCartButton.setVisibility(View.GONE);
            holder.groupBtnText.setVisibility(View.GONE);
        }else{
            // No bits at all, or bit 1 set, means the cart icon; otherwise the button label comes
            // from the first set bit in the order 4, 2, 8, 64, 128. For example buy_type 6 has bit
            // 1 clear and bit 4 set, so it shows the pin-buy label; buy_type 3 has bit 1 set and
            // shows the cart icon. If none of those bits is set, the button is hidden as well.
            if (prod.buy_type==0 || (prod.buy_type&1)>0) {
                holder.shopCartButton.setVisibility(View.VISIBLE);
                holder.groupBtnText.setVisibility(View.GONE);
            } else {
                holder.shopCartButton.setVisibility(View.GONE);
                holder.groupBtnText.setVisibility(View.VISIBLE);

                if ((prod.buy_type&4)>0) {
                    //拼购
                    holder.groupBtnText.setText(R.string.eb_activity_pt_label);
                } else if ((2&prod.buy_type)>0) {
                    holder.groupBtnText.setText(R.string.eb_activity_ms_label);
                } else if (((prod.buy_type&8)>0)) {
                    holder.groupBtnText.setText(R.string.eb_activity_tg_label);
                }else if((prod.buy_type&64)>0){
                    holder.groupBtnText.setText(R.string.eb_activity_tgq_label);
                }else if((prod.buy_type&128)>0){//首单价
                    holder.groupBtnText.setText(R.string.eb_activity_first_label);
                } else {
                    holder.groupBtnText.setVisibility(View.GONE);
                }
            }
            // Runs after the branch above, so any non-zero type_id hides the cart icon even when
            // buy_type chose it.
            if (prod.type_id!=0) {//本地商品屏蔽加购物车
                holder.shopCartButton.setVisibility(View.GONE);
            }
            // 将商品信息放入View的Tag里
            holder.shopCartButton.setTag(R.id.selected_item, prod);
        }

        // The original price is formatted and set but then hidden, so only couponPriceText shows a
        // price on the row.
        String tempPrice = ForumUtils.toAmountString(prod.price);
        String showPrice = PriceFormatter.format(NumberFormats.formatAmount(tempPrice));
        // 售价正常金额
        holder.priceText.setText(showPrice);
        holder.priceText.setVisibility(View.GONE);

        // 秒杀价
        if (prod.jfbuy_type==1) {//积分
            String jfcount = prod.jfcount +"";
            holder.couponPriceText.setText(SpanFormatter.formatPoints(context,jfcount));
        } else if(prod.time_buy == 1){//限时购
            String timBuyPrice = prod.time_price +"";
            holder.couponPriceText.setText(SpanFormatter.formatPrice(context,timBuyPrice));
        } else if (prod.panic_buy==1) {//秒杀
            String seKillPrice = prod.panic_buy_price +"";
            holder.couponPriceText.setText(SpanFormatter.formatPrice(context,seKillPrice));
        } else {
            holder.couponPriceText.setText(SpanFormatter.formatPrice(context,prod.discount_price));
        }


        // 店铺名称
        holder.shopNameText.setText(prod.shopname);

        // A non-null list replaces all earlier chips because the holder may have shown another
        // product; a null list hides the strip with INVISIBLE so it keeps its space.
        if (prod.tag!=null) {
            holder.flagLayout.removeAllViews();
            holder.flagLayout.setVisibility(View.VISIBLE);
            for (int i=0;i<prod.tag.size();i++) {
                TextView textView = new TextView(context);
                // Each chip is as tall as the strip and as wide as its text; all but the last get
                // a 2 dp right gap, so 3 tags give 2 gaps.
                FlowLayout.FlowLayoutParams ll = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, holder.flagLayout.getLayoutParams().height);
                if (i!=prod.tag.size()-1) {
                    ll.rightMargin= NavigationBarUtils.dpToPx(context, 2);
                }
                textView.setText(prod.tag.get(i).getN());
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                textView.setTextColor(context.getColor(android.R.color.white));
                textView.setTextColor(Color.parseColor("#FF5660"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                textView.setLayoutParams(ll);
                holder.flagLayout.addView(textView);
            }
        } else {
            holder.flagLayout.setVisibility(View.INVISIBLE);
        }

        // The row carries the bound position as its tag, the only per-item data on the view the
        // shared item click listener receives.
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        // There are no extra rows, so the count is exactly the list size, and 0 for a null list.
        return items==null?0:items.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, since getItemViewType is not overridden.
        View v = LayoutInflater.from(context).inflate(R.layout.csl_item_tab_home_surmise_fav1, parent, false);
        return new ProductViewHolder(v);
    }

    public void setDisplayMode(int mode){
        displayMode=mode;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ProductViewHolder.
        bindProductItem((ProductViewHolder)holder,position);
    }

    public void setKeyword(String keyword){
        this.keyword=keyword;
    }


    /**
     * set item click listener
     * @param itemClickListener
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Created with the no-argument Handler constructor, so it attaches to the Looper of the thread
     * that builds the adapter, which must have one; it is passed to EbussinessHelper.addCart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 关闭对话框
            ((BaseActivity) getContext()).cancelProgressDialog();
            NetStatus ns = (NetStatus) msg.obj;
            // reponseTag 2 shows a failure toast; for 1150994, ns.info "500" counts as success and
            // posts a ShopCartEvent on the default EventBus, "-1" shows a network error, and any
            // other info shows the failure message with ns.object. Other tags only close the
            // dialog.
            switch (ns.reponseTag) {
                case 2:
                    AppHelper.showToastOrFallback(getContext(), Messages.operationFailed(), ns.object);
                    break;
                case 1150994:
                    if ("500".equals(ns.info)) {
                        AppToast.showShort(getContext(), CartToasts.addCartSuccess());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(ns.info)) {
                        AppToast.showShort(getContext(), Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(getContext(), Messages.operationFailed(), ns.object);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the title as showContent followed by a space and a placeholder for each active
     * promotion, then covers each placeholder with its icon span. Several conditions accept either
     * a per-field flag or, for type_id 0, a buy_type bit: group buy bit 8, flash sale bit 2, pin
     * buy bit 4, first-order price bit 128. For example a type 0 product with buy_type 10 and
     * recommended 1 becomes the name plus " [groupbuy] [recommed] [fastbuy]".
     */
    public final void setShowContent(FindProdListBean prod, String showContent, TextView text) {
        contentBuilder.setLength(0);
        contentBuilder.append(showContent);
        if (prod.group_buy == 1 || (prod.type_id == 0 && (prod.buy_type&8)==8)) {
            contentBuilder.append(" ");
            contentBuilder.append(groupBuyTag);
        }
        if (prod.recommended == 1) {
            contentBuilder.append(" ");
            contentBuilder.append(recommendTag);
        }
        if (prod.panic_buy == 1 || (prod.type_id == 0 && (prod.buy_type&2)==2)) {
            contentBuilder.append(" ");
            contentBuilder.append(fastBuyTag);
        }
        // 拼购
        if(prod.type_id == 0 && (prod.buy_type&4)==4){
            contentBuilder.append(" ");
            contentBuilder.append(pinBuyTag);
        }
        if (prod.time_buy == 1) {
            contentBuilder.append(" ");
            contentBuilder.append(limitBuyTag);
        }
        if (prod.new_buy == 1) {
            contentBuilder.append(" ");
            contentBuilder.append(newBuyTag);
        }
        if (prod.ladder_buy == 1) {
            contentBuilder.append(" ");
            contentBuilder.append(ladderBuyTag);
        }
        if(prod.type_id == 0 && (prod.buy_type&128)==128){
            contentBuilder.append(" ");
            contentBuilder.append(firstBuyTag);
        }


        // Each placeholder is appended at most once, so a single indexOf per tag finds the spot
        // for its span.
        spannableContent = new SpannableString(contentBuilder);
        int i = contentBuilder.indexOf(groupBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(groupBuyFlag, i, i + groupBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(recommendTag);
        if (i >= 0) {
            spannableContent.setSpan(recommendFlag, i, i + recommendTag.length(), 1);
        }
        i = contentBuilder.indexOf(fastBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(fastBuyFlag, i, i + fastBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(limitBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(limitBuyFlag, i, i + limitBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(newBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(newBuyFlag, i, i + newBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(ladderBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(ladderBuyFlag, i, i + ladderBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(firstBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(firstBuyFlag, i, i + firstBuyTag.length(), 1);
        }
        i = contentBuilder.indexOf(pinBuyTag);
        if (i >= 0) {
            spannableContent.setSpan(pinBuyFlag, i, i + pinBuyTag.length(), 1);
        }
        //搜索关键字，红色显示
        int startIndex=0;
        // Positions found in showContent hold in the spannable too, because the name is its
        // prefix. For "apple pie apple" and keyword "apple", spans cover 0 to 5 and 10 to 15, and
        // startIndex jumps past each match. An empty keyword reaching the loop would match at
        // startIndex forever without advancing, so the guard must keep rejecting it.
        if(!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(showContent))
            while (showContent.indexOf(keyword,startIndex) != -1 ){
                spannableContent.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), showContent.indexOf(keyword,startIndex),
                        showContent.indexOf(keyword,startIndex)+keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex=showContent.indexOf(keyword,startIndex)+keyword.length();
            }
        text.setText(spannableContent);
    }

    private Context getContext(){
        return context;
    }

    /**
     * Read only by ProductViewHolder's constructor.
     */
    private View.OnClickListener getItemClickListener(){
        return itemClickListener;
    }
}
