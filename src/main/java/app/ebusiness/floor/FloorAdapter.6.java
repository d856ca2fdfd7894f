package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import callback.LoginCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import compat.ResourceUtils;
import app.image2.ImageLoader;
import java.util.List;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class FloorAdapter extends RecyclerView.Adapter {
    public FloatHeadHolder floatHeadHolder;

    public SpellGroupTabHolder spellGroupTabHolder;

    public CountdownHolder painBuyTimeHolder;

    public TabHeadHolder tabFloatHolder;

    public View floatView;

    public View tabFloatView;

    public boolean appendImgFlag;

    public int instoreMode;

    public NormalShopHolder assembleHolder;

    public OnScreenTypeListener screenTypeListener;

    public int firstValue;

    public int actCount;

    /**
     * Created on the thread that builds the adapter, using that thread's looper.
     * EbussinessHelper.addCart reports to it.
     */
    public Handler handler = new Handler();

    public final String groupBuyTag;

    public final String bussinessAllTag;

    public final String spikeTag;

    public CenteredImageSpan spikeSpan;

    public CenteredImageSpan bussinessAllSpan;

    public CenteredImageSpan groupBuySpan;

    public Context context;

    public LayoutInflater inflater;

    public PeldaLinIndexBean peldaLinIndex;

    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * A spacer row that draws a 5dp divider in titlebar_line_color.
     */
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.titlebar_line_color);
            int lineWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 1.0F);
            int cornerRadius = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
            int padding = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
            // The divider is fixed at 5dp tall. Values from dpToPx are pixels at the device
            // density, so 5dp becomes 15px at density 3.0 and the 1dp line becomes 3px.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, lineWidth, lineColor, cornerRadius, padding));
        }
    }

    /**
     * Filter bar with two switchable tabs plus distance and order selectors. Distance reports
     * screen type 3 and order reports 4.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
        public TextView instoreText, mealText, distanceText, orderText;
        public View instoreView, mealView;

        public FilterHolder(Context context, View itemView) {
            super(itemView);
            instoreText = (TextView) itemView.findViewById(R.id.instore_tv);
            instoreView = itemView.findViewById(R.id.instore_view);

            mealText = (TextView) itemView.findViewById(R.id.meal_tv);
            mealView = itemView.findViewById(R.id.meal_view);

            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            orderText = (TextView) itemView.findViewById(R.id.tv_order);

            // The tab labels and their order are set only once, when the holder is built. Later
            // changes to firstValue or actCount reach this row only through a newly created
            // holder. refreshData changes only the emphasis, not the texts.
            if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){

                    instoreText.setText(FloorAdapter.getFirstText(FloorAdapter.this));
                    mealText.setText(FloorAdapter.getSecondText(FloorAdapter.this));

                    instoreText.setTextSize(18);
                    instoreView.setVisibility(View.VISIBLE);

                    mealText.setTextSize(14);
                    mealView.setVisibility(View.GONE);

                }else {
                    instoreText.setText(FloorAdapter.getSecondText(FloorAdapter.this));
                    mealText.setText(FloorAdapter.getFirstText(FloorAdapter.this));

                    instoreText.setTextSize(18);
                    instoreView.setVisibility(View.VISIBLE);

                    mealText.setTextSize(14);
                    mealView.setVisibility(View.GONE);
                }
            }else if (FloorAdapter.getFirstValue(FloorAdapter.this)>0){
                instoreText.setText(FloorAdapter.getFirstText(FloorAdapter.this));
                mealText.setText("");

                instoreText.setTextSize(18);
                instoreView.setVisibility(View.VISIBLE);

                mealText.setTextSize(14);
                mealView.setVisibility(View.GONE);
            }else {
                instoreText.setText(FloorAdapter.getSecondText(FloorAdapter.this));
                mealText.setText("");

                instoreText.setTextSize(18);
                instoreView.setVisibility(View.VISIBLE);

                mealText.setTextSize(14);
                mealView.setVisibility(View.GONE);
            }
            instoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, not captured here. A listener set
                    // after this holder was created still receives clicks, and none is needed for
                    // the tabs to render.
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        // When both counts are positive, the tab showing getFirstText always
                        // reports 0 and the tab showing getSecondText reports 1. The labels are
                        // swapped in the constructor, so the codes are swapped here to match.
                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                        }else {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                        }
                    }
                }
            });
            mealText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        // The mirror of the instore tab: this tab shows getFirstText exactly when
                        // firstValue is not below actCount, so that is when it reports 0.
                        if (FloorAdapter.getFirstValue(FloorAdapter.this) < FloorAdapter.getActCount(FloorAdapter.this)) {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                        } else {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                        }
                    }
                }
            });

            distanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(3);
                    }
                }
            });
            orderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(4);
                    }
                }
            });
        }

        /**
         * Emphasises the first tab (18sp, bold, indicator shown) and demotes the second (14sp,
         * normal, indicator gone). Argument order decides which tab wins.
         */
        public final void highlight(TextView textView, View view, TextView textView2, View view2) {
            textView.setTextSize(18);
            textView.setTypeface(null, Typeface.BOLD);
            view.setVisibility(View.VISIBLE);

            textView2.setTextSize(14);
            textView2.setTypeface(null, Typeface.NORMAL);
            view2.setVisibility(View.GONE);
        }


        public void refreshData() {
            // Mode 0 emphasises the tab showing getFirstText and mode 1 the one showing
            // getSecondText. When the counts make the labels swap, the tab passed to highlight
            // swaps too. Any other mode leaves the filter row unchanged.
            switch (FloorAdapter.getInstoreMode(FloorAdapter.this)) {
                case 0:
                    if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            highlight(instoreText, instoreView, mealText, mealView);
                        }else {
                            highlight(mealText, mealView, instoreText, instoreView);
                        }
                    }else {
                        highlight(instoreText, instoreView, mealText, mealView);
                    }

                    // Only "1", "2" and "3" have labels. An empty or unknown sort type keeps
                    // whatever orderText already shows.
                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getSortType(FloorAdapter.this))){
                        if (FloorAdapter.getSortType(FloorAdapter.this).equals("1")){
                            orderText.setText("评价最好");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("2")){
                            orderText.setText("距离最近");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("3")){
                            orderText.setText("销量最高");
                        }
                    }

                    // An empty distance keeps the text already shown, so a recycled holder keeps
                    // its previous distance.
                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getDistance(FloorAdapter.this))){
                        distanceText.setText(FloorAdapter.getDistance(FloorAdapter.this));
                    }
                    break;
                case 1:
                    if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            highlight(mealText, mealView, instoreText, instoreView);
                        }else {
                            highlight(instoreText, instoreView, mealText, mealView);
                        }
                    }else {
                        highlight(instoreText, instoreView, mealText, mealView);
                    }

                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getSortType(FloorAdapter.this))){
                        if (FloorAdapter.getSortType(FloorAdapter.this).equals("1")){
                            orderText.setText("评价最好");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("2")){
                            orderText.setText("距离最近");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("3")){
                            orderText.setText("销量最高");
                        }
                    }

                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getDistance(FloorAdapter.this))){
                        distanceText.setText(FloorAdapter.getDistance(FloorAdapter.this));
                    }
                    break;
            }

        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // A View can have only one parent. The shared tab view is detached from its current
            // parent before being added here, otherwise addView throws. This holder and
            // SpellGroupTabHolder move the same view, so the one created last holds it.
            if (FloorAdapter.getTabFloatView(FloorAdapter.this) != null) {
                FloorAdapter.this.removeTabFloatView();
                typeHeadLayout.addView(FloorAdapter.getTabFloatView(FloorAdapter.this));
            }
        }
    }

    /**
     * One row holding two product cells, each with its own views and its own entity tag.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitle;
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView cartIcon;
        public TextView ptButton;

        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitle2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView cartIcon2;
        public TextView ptButton2;

        public ProductHolder(Context context, View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            shopTitle = (TextView) itemView.findViewById(R.id.shop_title_tv);

            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixed at 15dp because each tag is created with this height. For example, on a
            // density 3.0 screen it is 45px.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 15.0F);
            cartIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);

            cartIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            shopTitle2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);

            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 15.0F);
            cartIcon2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);

            cartIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar2:
                // Both cells share one listener. The clicked view's tag, not the id, tells which
                // item was hit.
                case R.id.shopcar: {
                    final EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    // The cart action runs only after login succeeds. dataItemEntity is captured
                    // at click time, so rebinding the cell before login finishes does not change
                    // the item.
                    LoginActivity.loginWithListener(FloorAdapter.getContext(FloorAdapter.this), new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // product_aflag 0 adds one unit straight to the cart, and the result
                            // is delivered to the adapter's handler. Any other value opens the
                            // details screen with the extra flag instead.
                            if (dataItemEntity.getProduct_aflag() == 0) {
                                FloorAdapter.getActivity(FloorAdapter.this).showProgressDialog();
                                EbussinessHelper.addCart(FloorAdapter.getContext(FloorAdapter.this), loginBean.id, dataItemEntity.getId(), null, 1, FloorAdapter.getHandler(FloorAdapter.this));
                            } else {
                                PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getId(), true);
                            }
                        }
                    });
                }
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2: {
                    final EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getId());
                }
                break;
            }
        }

        /**
         * Binds a two-column row: index 0 fills the left cell and index 1 the right. Items past
         * the second are ignored. A null or empty list hides both cells.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {
            EbussinessFloorModuleDataItemEntity dataItemEntity = null;
            EbussinessFloorModuleDataItemEntity dataItemEntity2 = null;
            if (dataList != null && !dataList.isEmpty()) {
                dataItemEntity = dataList.get(0);
                if (dataList.size() > 1) {
                    dataItemEntity2 = dataList.get(1);
                }
            }

            if (dataItemEntity != null) {
                parentLayout.setVisibility(View.VISIBLE);
                FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productIcon, dataItemEntity.getPicture());
                shopTitle.setText(dataItemEntity.getName());
                saleNumText.setText(String.format(FloorAdapter.getContext(FloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), dataItemEntity.getSale_count() + ""));
                couponPriceText.setText(SpanFormatter.priceSpan(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getPrice()));

                // buy_type 0 shows the cart icon. Types 1, 2 and 3 show the button with their
                // label. Any other type hides both.
                if (dataItemEntity.getBuy_type() == 0) {
                    cartIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    cartIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);

                    if (dataItemEntity.getBuy_type() == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (dataItemEntity.getBuy_type() == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (dataItemEntity.getBuy_type() == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // ProductHolder.onClick reads the entity from these tags, so they are refreshed on
                // every bind. Otherwise a recycled cell would open the previous item.
                cartIcon.setTag(R.id.selected_item, dataItemEntity);
                parentLayout.setTag(R.id.selected_item, dataItemEntity);
                ptButton.setTag(R.id.selected_item, dataItemEntity);

                if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getIntro())) {
                    // Tags are cleared first because the holder is recycled and would otherwise
                    // pile up the previous item's tags.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // One tag per comma-separated part. split drops trailing empty parts, so
                    // "A,B," gives two tags, while "A,,B" gives an empty middle tag.
                    String[] s = dataItemEntity.getIntro().split(",");
                    for (int i = 0; i < s.length; i++) {
                        TextView tv = new TextView(FloorAdapter.getContext(FloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != s.length) {
                            params.rightMargin = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 2.0F);
                        }
                        tv.setText(s[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        // The cast requires shop_send_flag_shape to load as a GradientDrawable.
                        // Any other drawable type throws ClassCastException here.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), android.R.color.white));

                        tv.setTextColor(Color.parseColor("#FF5660"));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }
                } else {
                    // INVISIBLE keeps the fixed 15dp tag row, so cells with and without tags line
                    // up.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE instead of GONE keeps the empty cell's space, so a lone first item
                // stays at half width.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if (dataItemEntity2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productIcon2, dataItemEntity2.getPicture());
                shopTitle2.setText(dataItemEntity2.getName());
                saleNumText2.setText(String.format(FloorAdapter.getContext(FloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), dataItemEntity2.getSale_count() + ""));
                couponPriceText2.setText(SpanFormatter.priceSpan(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity2.getPrice()));

                if (dataItemEntity2.getBuy_type() == 0) {
                    cartIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    cartIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if (dataItemEntity2.getBuy_type() == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (dataItemEntity2.getBuy_type() == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (dataItemEntity2.getBuy_type() == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                cartIcon2.setTag(R.id.selected_item, dataItemEntity2);
                parentLayout2.setTag(R.id.selected_item, dataItemEntity2);
                ptButton2.setTag(R.id.selected_item, dataItemEntity2);

                if (!TextTimeUtils.isEmptyOrNull(dataItemEntity2.getIntro())) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    String[] s = dataItemEntity2.getIntro().split(",");
                    for (int i = 0; i < s.length; i++) {
                        TextView tv = new TextView(FloorAdapter.getContext(FloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != s.length) {
                            params.rightMargin = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 2.0F);
                        }
                        tv.setText(s[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), android.R.color.white));

                        tv.setTextColor(Color.parseColor("#FF5660"));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tv.setLayoutParams(params);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                // An odd item count leaves the right cell empty. It keeps its space so the left
                // cell does not stretch.
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shop row: logo, name with activity badges, address, open state and popularity and sales
     * counts.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView closedText;

        public ImageView shopImage;

        public TextView shopNameText;

        public TextView distanceText;

        public TextView addressText;

        public TextView saleCountText;

        public TextView collectCountText;

        public ImageView shopLevelIcon;

        public ShopHolder(View itemView) {
            super(itemView);
            closedText = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            addressText = (TextView) itemView.findViewById(R.id.shop_address);
            saleCountText = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIcon = (ImageView) itemView.findViewById(R.id.shop_level_iv);
        }

        @Override
        public void onClick(View v) {
            // The entity is read from the tag that refreshData set on itemView. A row that was
            // never bound has no tag, so the click does nothing.
            EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (dataItemEntity != null) {
                EbussinessCommonFragmentActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), 1001, dataItemEntity.getShop_id());
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity dataItemEntity) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, dataItemEntity.getLogos());
            setShowContent(dataItemEntity, dataItemEntity.getShop_name(), shopNameText);
            // Cleared on every bind, so a recycled row never shows the previous shop's distance.
            distanceText.setText(null);
            addressText.setText(dataItemEntity.getAddress());
            // 1 shows "暂停营业" and 2 shows "休息中". Any other value hides the label.
            if (dataItemEntity.getIsclose() == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
            } else if (dataItemEntity.getIsclose() == 2) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            }else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 " + dataItemEntity.getCollect_count());
            saleCountText.setText("销量 " + dataItemEntity.getSale_count());
            itemView.setTag(R.id.selected_position, dataItemEntity);
            itemView.setOnClickListener(this);
        }

        /**
         * Builds the shop name with one image badge in front for each activity bit set. Does
         * nothing when the entity is null.
         */
        public final void setShowContent(EbussinessFloorModuleDataItemEntity dataItemEntity, String shopNameEnd, TextView nameTextView) {
            if (dataItemEntity == null) {
                return;
            }
            Logger.logError("===暂停营业=====4===="+dataItemEntity.getShop_name());
            // This visibility is provisional. refreshData sets closedText again after this call,
            // and that later branch decides what is shown.
            if (dataItemEntity.getIsclose()==0){
                closedText.setVisibility(View.GONE);
            }else if (dataItemEntity.getIsclose()==1){
                closedText.setVisibility(View.VISIBLE);
            }
            // The builder and the spannable belong to the adapter and are shared by every shop
            // row. Clearing the builder first keeps the previous row's markers and name out of
            // this one. This only works while binding stays on one thread.
            FloorAdapter.getStringBuilder(FloorAdapter.this).setLength(0);
            // activity flag bits: 1 spell group, 2 spike, 4 business-wide, 8 group buy
            if ((dataItemEntity.getActivity_flag() & 1) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[spellgroupbuy]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 2) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[spike]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 4) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[bussinessall]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 8) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[groupbuy]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            // The markers are appended before the name, so indexOf finds each badge ahead of any
            // matching text in the name. Each bit adds at most one marker, followed by one space.
            FloorAdapter.getStringBuilder(FloorAdapter.this).append(shopNameEnd);
            FloorAdapter.setSpannable(FloorAdapter.this, new SpannableString(FloorAdapter.getStringBuilder(FloorAdapter.this)));
            int position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[spellgroupbuy]");
            if (position >= 0) {
                // The end offsets 15, 7, 14 and 10 are the lengths of "[spellgroupbuy]",
                // "[spike]", "[bussinessall]" and "[groupbuy]", so each span covers exactly its
                // marker. Changing a marker literal means changing its length here too. For
                // example, flag 5 (1|4) gives "[spellgroupbuy] [bussinessall] name", with spans
                // over 0–15 and 16–30.
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getSpellGroupSpan(FloorAdapter.this), position, position + 15, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[spike]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getSpikeSpan(FloorAdapter.this), position, position + 7, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[bussinessall]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getBussinessAllSpan(FloorAdapter.this), position, position + 14, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[groupbuy]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getGroupBuySpan(FloorAdapter.this), position, position + 10, 1);
            }
            nameTextView.setText(FloorAdapter.getSpannable(FloorAdapter.this));
        }
    }

    /**
     * Row with nothing to bind.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same hand-over as TabHeadHolder: the shared tab float view is detached first, then
            // attached here, ending up in whichever of the two holders was built last.
            if (FloorAdapter.getTabFloatView(FloorAdapter.this) != null) {
                FloorAdapter.this.removeTabFloatView();
                headLayout.addView(FloorAdapter.getTabFloatView(FloorAdapter.this));
            }
        }
    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The float view is detached from its previous container first, since addView fails on
            // a view that still has a parent.
            if (FloorAdapter.getFloatView(FloorAdapter.this) != null) {
                FloorAdapter.this.removeFloatView();
                headLayout.addView(FloorAdapter.getFloatView(FloorAdapter.this));
            }
        }

        /**
         * Binding is a no-op. The row's content is the attached float view.
         */
        public void refreshData(List dataList, List infoList) {

        }
    }

}
