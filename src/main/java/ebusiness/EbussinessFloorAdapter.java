package ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import callback.LoginCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.image2.ImageLoader;
import java.util.List;
import app.span.CenteredImageSpan;
import app.util.SpanFormatter;
import app.util.ViewStyles;

/**
 * This adapter serves the floor list with several row types. Inner holders reach the adapter's
 * context, image loader, handler, shared text builder and spans through its static accessors.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public SpellGroupTabHolder spellGroupTabHolder;
    public NavigationHolder navigationHolder;
    public HeaderHolder bannerHolder;
    public boolean tabFloating; // 悬浮布局
    public String shopId;
    public OnScreenTypeListener screenTypeListener;
    public int order;
    public int cachedRadius;
    public HeadHolder headerHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler handler = new Handler();
    public final String tag;
    public CenteredImageSpan imageSpan;
    public List items;
    public EbussinessIndexBean indexBean;
    public androidx.fragment.app.FragmentManager fragmentManager;

    //占位
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // spaceHeight is written straight into the layout height, so it is taken as pixels.
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
    }

    //促销商品
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitle;
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView shopCarImg;
        public TextView ptButton ;
        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitle2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView shopCarImg2;
        public TextView ptButton2 ;

        public DProListItemHolder(Context context, View parent) {
            super(parent);
            parentLayout = parent.findViewById(R.id.parent_layout);
            productIcon = (ImageView) parent.findViewById(R.id.product_gv_icon_img);
            shopTitle = (TextView) parent.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) parent.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) parent.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) parent.findViewById(R.id.flag_layout);
            // The flag row height is fixed here once per holder, and the label chips built on bind
            // rely on it.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            shopCarImg = (ImageView) parent.findViewById(R.id.shopcar);
            ptButton = (TextView) parent.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);
            shopCarImg.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);


            parentLayout2 = parent.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) parent.findViewById(R.id.product_gv_icon_img2);
            shopTitle2 = (TextView) parent.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) parent.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) parent.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) parent.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            shopCarImg2 = (ImageView) parent.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) parent.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);
            shopCarImg2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final EbussinessFloorModuleDataItemEntity couponBean;
            // A cart tap needs a logged-in user first. Both cart icons share this path.
            if(v.getId() == R.id.shopcar2 || v.getId() == R.id.shopcar){
                couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                // The item is read from the tag before login starts, so the callback uses the
                // product that was bound when the icon was tapped.
                LoginActivity.loginWithListener(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                    @Override
                    public void onLogin(final LoginBean loginBean) {
                        // Only a plain product with a clear 0x40 bit goes straight into the cart,
                        // with quantity 1. Everything else opens the detail page with the extra
                        // true flag. The result of addCart comes back on the adapter's handler.
                        if(couponBean.getProduct_aflag() == 0 && (couponBean.getBuy_type()&0x00000040) == 0){
                            EbussinessFloorAdapter.getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();
                            EbussinessHelper.addCart(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), loginBean.id, couponBean.getId() ,
                                    null, 1, EbussinessFloorAdapter.getHandler(EbussinessFloorAdapter.this));
                        }else{
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponBean.getId(), true);
                        }
                    }
                });
            }else if(v.getId() == R.id.parent_layout2 || v.getId() == R.id.parent_layout || v.getId() == R.id.pt_btn_tv
                    || v.getId() == R.id.pt_btn_tv2){
                couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponBean.getId());
            }
        }

        /**
         * Each row shows two products side by side. Index 0 fills the left card and index 1 the
         * right one, and further items are ignored. A null or short list leaves a card INVISIBLE
         * rather than GONE, so the row keeps its width.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> couponBeans) {
            EbussinessFloorModuleDataItemEntity couponBean1 = null ;
            EbussinessFloorModuleDataItemEntity couponBean2 = null ;
            if(couponBeans != null){
                if(!couponBeans.isEmpty()){
                    couponBean1 = couponBeans.get(0);
                }
                if(couponBeans.size() > 1){
                    couponBean2 = couponBeans.get(1);
                }
            }

            if(couponBean1 != null){
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(productIcon, couponBean1.getPicture());
                shopTitle.setText(couponBean1.getName());
                saleNumText.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + couponBean1.getSale_count()));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponBean1.getPrice()));
                // buy_type 0 shows the cart icon. Types 1, 2, 3, 5 and 6 show a labelled button
                // instead. Any other type hides both, leaving only the card click.
                if(couponBean1.getBuy_type() == 0){
                    shopCarImg.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }else{
                    shopCarImg.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if(couponBean1.getBuy_type() == 1){
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if(couponBean1.getBuy_type() == 2){
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if(couponBean1.getBuy_type() == 3){
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }else if(couponBean1.getBuy_type() == 5){
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if(couponBean1.getBuy_type() == 6){
                        ptButton.setText(R.string.eb_activity_first_label);
                    }else{
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // The item is stored as a tag on every clickable view. A recycled holder's clicks
                // then always act on the item bound last, not on its position.
                shopCarImg.setTag(R.id.selected_item, couponBean1);
                parentLayout.setTag(R.id.selected_item, couponBean1);
                ptButton.setTag(R.id.selected_item, couponBean1);
                if(!TextTimeUtils.isEmptyOrNull(couponBean1.getIntro())){
                    // Old labels are removed first because the holder is reused. With an empty
                    // intro the layout is only hidden, and its stale labels stay until the next
                    // non-empty bind.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // The intro holds comma-separated labels, one chip each. Every chip takes the
                    // flow layout's fixed 15dp height as its own height.
                    String [] labels = couponBean1.getIntro().split(",");
                    for(int i = 0 ; i < labels.length ; i ++){
                        TextView textView = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if(i != labels.length){
                            params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this) ,2.0F);
                        }
                        textView.setText(labels[i]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable)textView.getBackground() ;
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout.addView(textView);
                    }
                }else{
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }else{
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if(couponBean2 != null){
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(productIcon2, couponBean2.getPicture());
                shopTitle2.setText(couponBean2.getName());
                saleNumText2.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + couponBean2.getSale_count()));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponBean2.getPrice()));

                if(couponBean2.getBuy_type() == 0){
                    shopCarImg2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }else{
                    shopCarImg2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if(couponBean2.getBuy_type() == 1){
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if(couponBean2.getBuy_type() == 2){
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if(couponBean2.getBuy_type() == 3){
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }else if(couponBean2.getBuy_type() == 5){
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if(couponBean2.getBuy_type() == 6){
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }else{
                        ptButton2.setVisibility(View.GONE);
                    }

                }
                shopCarImg2.setTag(R.id.selected_item, couponBean2);
                parentLayout2.setTag(R.id.selected_item, couponBean2);
                ptButton2.setTag(R.id.selected_item, couponBean2);
                if(!TextTimeUtils.isEmptyOrNull(couponBean2.getIntro())){
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    String [] labels = couponBean2.getIntro().split(",");
                    for(int i = 0 ; i < labels.length ; i ++){
                        TextView textView = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if(i != labels.length){
                            params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this) ,2.0F);
                        }
                        textView.setText(labels[i]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable)textView.getBackground() ;
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout2.addView(textView);
                    }

                }else{
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else{
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    //商家
    public class DBussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView closedText;
        public ImageView shopImage;
        public TextView shopName;
        public TextView distanceText;
        public TextView addressText;
        public TextView saleCountText;
        public TextView collectCountText;
        public ImageView levelIcon;

        public DBussListItemHolder(View parent) {
            super(parent);
            closedText = (TextView) parent.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) parent.findViewById(R.id.shop_iv);
            shopName = (TextView) parent.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) parent.findViewById(R.id.distance_tv);
            addressText = (TextView) parent.findViewById(R.id.shop_address);
            saleCountText = (TextView) parent.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) parent.findViewById(R.id.collect_count_tv);
            levelIcon = (ImageView) parent.findViewById(R.id.shop_level_iv);
        }

        /**
         * When couponBean is null this does nothing, so the name view keeps its previous text.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity couponBean , String shopName, TextView shopNameTv){
            if(couponBean == null){
                return ;
            }
            Logger.logError("===暂停营业=====4===="+couponBean.getShop_name());
            // isclose is checked again in refreshData after this call, so that later check decides
            // what is finally shown. Only there does the value 2 get text.
            if(couponBean.getIsclose() == 0){
                closedText.setVisibility(View.GONE);
            }else if(couponBean.getIsclose() == 1){
                closedText.setVisibility(View.VISIBLE);
            }

            // The builder and the spannable belong to the adapter and are shared by every holder.
            // The builder must be cleared before each bind, or earlier shop names would pile up.
            // Binding therefore has to stay on one thread.
            EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).setLength(0);
            // activity_flag is a bit set: 1, 2, 4 and 8 each add one marker. Any mix may be set,
            // and the markers always appear in this bit order, each followed by a space, ahead of
            // the shop name.
            if((couponBean.getActivity_flag() & 1) > 0){
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append(" ");
            }

            if((couponBean.getActivity_flag() & 2) > 0){
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append("[spike]");
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if((couponBean.getActivity_flag() & 4) > 0){
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append("[bussinessall]");
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if((couponBean.getActivity_flag() & 8) > 0){
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append("[groupbuy]");
                EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).append(shopName);

            // The SpannableString is built only after every marker and the name are appended.
            // Spans are placed by searching the builder, so its text must equal the spannable's
            // text.
            EbussinessFloorAdapter.setSpannable(EbussinessFloorAdapter.this, new SpannableString(EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this)));

            // 把活动标记文本替换为对应的图片
            int start1 = EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).indexOf("[spellgroupbuy]");
            // 15 is the length of "[spellgroupbuy]", so the span covers exactly that marker. Each
            // end offset must match its marker's length: 15, 7, 14 and 10. For example, with
            // activity_flag 3 the text is "[spellgroupbuy] [spike] Name". That gives spans 0 to 15
            // and 16 to 23.
            int end1 = start1 + 15;
            if(start1 >= 0){
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(EbussinessFloorAdapter.getSpellGroupSpan(EbussinessFloorAdapter.this), start1, end1, 1);
            }

            int start2 = EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).indexOf("[spike]");
            int end2 = start2 + 7;
            if(start2 >= 0){
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(EbussinessFloorAdapter.getSpikeSpan(EbussinessFloorAdapter.this), start2, end2, 1);
            }

            int start3 = EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).indexOf("[bussinessall]");
            int end3 = start3 + 14;
            if(start3 >= 0){
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(EbussinessFloorAdapter.getBussinessSpan(EbussinessFloorAdapter.this), start3, end3, 1);
            }
            int start4 = EbussinessFloorAdapter.getContentBuilder(EbussinessFloorAdapter.this).indexOf("[groupbuy]");
            int end4 = start4 + 10;
            if(start4 >= 0){
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(EbussinessFloorAdapter.getGroupBuySpan(EbussinessFloorAdapter.this), start4, end4, 1);
            }
            shopNameTv.setText(EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this));
        }

        @Override
        public void onClick(View v) {
            // This holder uses the selected_position tag key, not selected_item. The setter in
            // refreshData has to use the same key.
            EbussinessFloorModuleDataItemEntity couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (couponBean != null) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1001, couponBean.getShop_id());
            }
        }

        /**
         * couponBean must not be null. Its logo is read before setShowContent's own null check
         * runs.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity couponBean) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, couponBean.getLogos());
            setShowContent(couponBean, couponBean.getShop_name(), shopName);
            // Cleared on every bind so a recycled row never shows another shop's distance.
            distanceText.setText(null);

            addressText.setText(couponBean.getAddress());
            // isclose 1 and 2 each show their own text, and any other value hides the label.
            if (couponBean.getIsclose() == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
            } else if (couponBean.getIsclose() == 2) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            } else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 " + couponBean.getCollect_count());
            saleCountText.setText("销量 " + couponBean.getSale_count());
            // The item and the listener are set again on each bind, so a recycled row opens the
            // shop bound last.
            itemView.setTag(R.id.selected_position, couponBean);
            itemView.setOnClickListener(this);
        }
    }

    public class SpellGroupSpaceHolder extends RecyclerView.ViewHolder{

        public SpellGroupSpaceHolder(Context context, View itemView) {
            super(itemView);

        }

        public void refreshData(){

        }
    }

    // 悬浮导航的头部
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder{

        public LinearLayout headLayout ;
        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);

            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The floating tab view is detached before it is added here, because a view may have
            // only one parent. addView throws if it still has one. When no tab view exists the
            // layout stays empty.
            if(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null){
                EbussinessFloorAdapter.this.removeTabFloatView() ;
                headLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }
        }
    }

    // 悬浮布局的头部
    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout ;
        public HeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same rule as the tab holder: the float view is detached first, then added under this
            // header.
            if(EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this) != null){
                EbussinessFloorAdapter.this.removeFloatView();
                headLayout.addView(EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this));
            }
        }

        public void refreshData(List items1, List items2) {
        }
    }

    public static Handler getHandler(EbussinessFloorAdapter adapter) {
        return adapter.handler;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter adapter) {
        return adapter.imageLoader;
    }
}
