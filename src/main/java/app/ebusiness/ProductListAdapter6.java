/*
 * Binds product entries where each row is either a product card or, when the entry carries
 * prod_ads, a BalanceAdView banner shown in place of the card. The adapter is its own click
 * listener: a card tap opens product details, while a cart tap goes through
 * LoginActivity.loginWithListener and then either calls EbussinessHelper.addCart or opens details.
 * The add-to-cart reply arrives as a Message on handler, which closes the progress dialog opened
 * for the request and reports the outcome with toasts and an EventBus event. The context must be a
 * BaseActivity, because the constructor casts it.
 */
package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.banner.BalanceAdView;
import app.callback.LoginCallback;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductListAdapter6 extends RecyclerView.Adapter implements View.OnClickListener{

    public List items;
    public Context context;
    public ImageLoader imageLoader = null;
    public LinkedHashMap selectionMap = new LinkedHashMap();
    public BaseActivity activity;
    /**
     * Banner of the ad row bound most recently. It is reassigned from that row's tag on every ad
     * bind, so it tells nothing about other rows.
     */
    public BalanceAdView adBanner;
    public StringBuilder builder = null;
    /**
     * Built once in setAppendImgFlag, each around a drawable with fixed square bounds.
     */
    public CenteredImageSpan groupBuyFlag = null;
    public CenteredImageSpan recommendFlag = null;
    public CenteredImageSpan fastBuyFlag = null;
    public CenteredImageSpan limitBuyFlag = null;
    public CenteredImageSpan newBuyFlag = null;
    public CenteredImageSpan ladderBuyFlag = null;

    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";
    public final String newBuyTag = "[newbuy]";
    public final String ladderBuyTag = "[ladderbuy]";

    public ProductListAdapter6(Context context, List items) {
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        // The cast runs after the spans are built. A context that is not a BaseActivity throws
        // ClassCastException here, and showProgressDialog and cancelProgressDialog in the click
        // path depend on it.
        setAppendImgFlag(this.context);
        activity = (BaseActivity) this.context;
    }

    /**
     * One layout holds both the product card (parentLayout) and the ad container
     * (balanceAdLayout); each bind shows one and hides the other.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView title;
        public TextView price;
        public TextView saleCount;
        public FlowLayout flagLayout;
        public ImageView cartButton;
        public TextView ptButton;
        public LinearLayout parentLayout;
        public RelativeLayout balanceAdLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);

            title = (TextView) itemView.findViewById(R.id.shop_title_tv);
            price = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleCount = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            cartButton = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            balanceAdLayout = (RelativeLayout) itemView.findViewById(R.id.balance_ad_layout);
        }
    }

    /**
     * Creates the StringBuilder on the first call, then wraps six drawables in CenteredImageSpan
     * instances. Each drawable's bounds are set to a square of 13dp in pixels before wrapping,
     * e.g. 39px at a density of 3, so every span gets a drawable that already has a size.
     */
    private void setAppendImgFlag(Context context){
        if (builder == null) {
            builder = new StringBuilder();
        }

        Drawable groupBuyDrawable = context.getDrawable(R.mipmap.commodity_03);
        int height = DimensionUtil.dpToPx(context,13);
        groupBuyDrawable.setBounds(0,0,height,height);
        groupBuyFlag = new CenteredImageSpan(groupBuyDrawable);

        Drawable recoomendDrawable = context.getDrawable(R.mipmap.commodity_05);
        recoomendDrawable.setBounds(0,0,height,height);
        recommendFlag = new CenteredImageSpan(recoomendDrawable);

        Drawable fastBuyDrawable = context.getDrawable(R.mipmap.commodity_13);
        fastBuyDrawable.setBounds(0,0,height,height);
        fastBuyFlag = new CenteredImageSpan(fastBuyDrawable);

        Drawable limitBuyDrawable = context.getDrawable(R.mipmap.commodity_07);
        limitBuyDrawable.setBounds(0,0,height,height);
        limitBuyFlag = new CenteredImageSpan(limitBuyDrawable);

        Drawable newBuyDrawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        newBuyDrawable.setBounds(0,0,height,height);
        newBuyFlag = new CenteredImageSpan(newBuyDrawable);

        Drawable ladBuyDrawable = context.getDrawable(R.mipmap.order_list_lad_flag);
        ladBuyDrawable.setBounds(0,0,height,height);
        ladderBuyFlag = new CenteredImageSpan(ladBuyDrawable);
    }

    /**
     * Stops the banner of the ad row bound last, if it has one. Each ad bind calls it for its own
     * row's banner before replacing that banner's data.
     */
    public void stopAdBanner(){
        if (adBanner != null){
            adBanner.stopAutoScroll();
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Applied on every bind, for card rows and ad rows alike.
        ViewStyles.applyRoundedBackground(viewHolder.ptButton);
        EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) items.get(position);

        // A null or empty prod_ads list makes the row a product card, and any non-empty list turns
        // it into an ad banner.
        if (item.getProd_ads() == null || !(item.getProd_ads().size() > 0)){
            viewHolder.balanceAdLayout.setVisibility(View.GONE);
            viewHolder.parentLayout.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().loadImageAdaptive(viewHolder.icon, item.getPicture());
            viewHolder.title.setText(item.getName());
            viewHolder.saleCount.setText(String.format(context.getResources().getString(R.string.public_buy_num),item.getSale_count()+""));
            viewHolder.price.setText(PriceFormatter.priceSpan(context,item.getPrice()));

            // buy_type 0 shows only the cart icon. Values 1, 2, 3, 5 and 6 show the label button
            // with their own string, and any other value, such as 4, hides both.
            if (item.getBuy_type() == 0){
                viewHolder.cartButton.setVisibility(View.VISIBLE);
                viewHolder.ptButton.setVisibility(View.GONE);
            }else{
                viewHolder.cartButton.setVisibility(View.GONE);
                viewHolder.ptButton.setVisibility(View.VISIBLE);
                if (item.getBuy_type() ==1){
                    viewHolder.ptButton.setText(R.string.eb_activity_pt_label);
                }else if (item.getBuy_type() ==2){
                    viewHolder.ptButton.setText(R.string.eb_activity_ms_label);
                }else if (item.getBuy_type() ==3){
                    viewHolder.ptButton.setText(R.string.eb_activity_tg_label);
                }else if (item.getBuy_type() ==5){
                    viewHolder.ptButton.setText(R.string.eb_activity_tgq_label);
                }else if (item.getBuy_type() ==6){
                    viewHolder.ptButton.setText(R.string.eb_activity_first_label);
                }else{
                    viewHolder.ptButton.setVisibility(View.GONE);
                }

            }

            // The item is stored twice, under the selected_position key on the card and as the
            // plain tag on the cart icon, to match the two lookups in onClick.
            viewHolder.parentLayout.setTag(R.id.selected_position,item);
            viewHolder.parentLayout.setOnClickListener(this);

            viewHolder.cartButton.setTag(item);
            viewHolder.cartButton.setOnClickListener(this);

            // The comma-separated intro becomes one chip per label. Old chips are removed first
            // because a recycled holder still holds the previous item's chips. For "a,b,c", three
            // chips are added, each with a 4dp bottom margin, and only "a" and "b" get the 4dp
            // right margin.
            if (!StringUtil.isEmptyOrNull(item.getIntro())){
                viewHolder.flagLayout.removeAllViews();
                viewHolder.flagLayout.setVisibility(View.VISIBLE);
                String[] labels =  item.getIntro().split(",");
                for (int j = 0; j < labels.length; j++) {
                    TextView flagTv = new TextView(context);
                    FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    if (j != labels.length - 1) {
                        params.rightMargin = DimensionUtil.dpToPx(context,4);
                    }
                    params.bottomMargin = DimensionUtil.dpToPx(context,4);
                    flagTv.setText(labels[j]);
                    flagTv.setGravity(Gravity.CENTER);
                    flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    flagTv.setMaxLines(1);
                    // mutate() gives this chip its own drawable state, so setting the fill color
                    // does not change other views that use shop_send_flag_shape.
                    GradientDrawable shapeDrawable = (GradientDrawable) flagTv.getBackground().mutate();
                    shapeDrawable.setColor(Color.parseColor("#FEEAEB"));
                    flagTv.setTextColor(Color.parseColor("#FF5660"));
                    flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
                    flagTv.setLayoutParams(params);
                    viewHolder.flagLayout.addView(flagTv);
                }
            }else{
                // INVISIBLE keeps the layout's space. Chips from an earlier bind of this holder
                // stay in it but are hidden.
                viewHolder.flagLayout.setVisibility(View.INVISIBLE);
            }
        }else{
            //广告点位
            viewHolder.balanceAdLayout.setVisibility(View.VISIBLE);
            viewHolder.parentLayout.setVisibility(View.GONE);
            // This row's banner, kept as the tag of its ad layout, is stopped before its data is
            // replaced.
            adBanner = (BalanceAdView) viewHolder.balanceAdLayout.getTag();
            stopAdBanner();

            // Each prod_ads bean is copied into an AppAdvEntity: its pic becomes the image URL,
            // and its mapping fields are copied one by one into a new Mapping, because
            // startCarousel takes AppAdvEntity items.
            List list = new ArrayList<>();
            for (int j = 0; j < item.getProd_ads().size(); j++) {
                prodAdsBean adsBean = item.getProd_ads().get(j);
                AppAdvEntity advEntity = new AppAdvEntity();
                advEntity.setImageUrl(adsBean.getPic());
                AppAdvEntity.Mapping mapping = new AppAdvEntity.Mapping();
                mapping.list_type = adsBean.getMapping().list_type;
                mapping.wx_appage = adsBean.getMapping().wx_appage;
                mapping.wx_applets = adsBean.getMapping().wx_applets;
                mapping.atype = adsBean.getMapping().atype;
                mapping.setAd_id(adsBean.getMapping().getAd_id());
                mapping.setAd_type(adsBean.getMapping().getAd_type());
                mapping.setAlert(adsBean.getMapping().getAlert());
                mapping.setId(adsBean.getMapping().getId());
                mapping.setLevel(adsBean.getMapping().getLevel());
                mapping.setParent_id(adsBean.getMapping().getParent_id());
                mapping.setType(adsBean.getMapping().getType());
                mapping.setProd_count(adsBean.getMapping().getProd_count());
                advEntity.setMapping(mapping);
                list.add(advEntity);
            }
            if (list.size() > 0) {
                // Each ad row gets its own banner on its balanceAdLayout the first time it shows
                // ads, and a rebind of that row only swaps its data.
                if (adBanner == null) {
                    adBanner = new BalanceAdView(viewHolder.balanceAdLayout, 745);
                    viewHolder.balanceAdLayout.setTag(adBanner);
                }
                // Runs on every ad bind, whether the banner was just created or reused from the
                // tag.
                adBanner.startCarousel(list);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ebussiness_productlist_gv_item1, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onClick(View v) {
        // The cart icon is recognized by its view id. Any other view registered here is the card,
        // whose item is read from the selected_position tag.
        if (v.getId() == R.id.shopcar){
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userInfo) {
                    // Goes straight to the cart only when product_aflag is 0 and bit 64 of
                    // buy_type is clear; for example, buy_type 65 (64 + 1) opens details instead.
                    // The progress dialog shown here is closed in handler when the addCart reply
                    // arrives.
                    if (entity.getProduct_aflag() == 0 && (entity.getBuy_type() & 64) == 0) {
                        activity.showProgressDialog();
                        EbussinessHelper.addCart(context,userInfo.id,entity.getId(),null,1,handler);
                    } else {
                        EBussinessProdDetailsActivity.launcher(context, entity.getId(),true);
                    }
                }
            });
        }else{
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            EBussinessProdDetailsActivity.launcher(context,item.getId());
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the adapter. Every message first closes the progress dialog, then reads a NetStatus
     * from msg.obj and branches on reponseTag; any other tag is ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            activity.cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                case 2:
                    // Passes Messages.operationFailed() together with status.object to
                    // AppHelper.showToastOrFallback.
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                    break;
                // result of addCart
                case 1150994:
                    // info "500" counts as success: it shows a toast and posts a ShopCartEvent on
                    // the default EventBus for subscribers. "-1" gives the network error toast,
                    // and any other value, including null, gives the failure toast.
                    if("500".equals(status.info)) {
                        AppToast.showShort(context, CartToasts.addCartSuccess());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if("-1".equals(status.info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
