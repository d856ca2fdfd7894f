package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.callback.LoginCallback;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the e-business floor list. It holds views for shortcuts, shop photos, group-buy
 * cards and product cards, and moves the two float views into header holders when they are
 * created.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public CenteredImageSpan floatHelper;

    public Context context;
    public List list;
    public EbussinessIndexBean homeData;
    public BaseActivity baseActivity;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public m_2 fragmentManager;

    public HashMap cache = new HashMap();


    public int floorType;

    public LayoutInflater inflater;

    public View tabFloatView;
    public View floatView;

    public final String currencySymbol;
    public final String spikeTag;
    public final String emptyText;

    public FloatHeadHolder footHolder;
    public boolean floatAttached;

    public int cartRequestCode;


    /**
     * The tab float view is moved into this holder's layout. The removal call comes before addView
     * because Android throws when adding a view that still has a parent.
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);

            if (getTabFloatView(EbussinessFloorAdapter.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter.this));
            }

        }
    }


    public class TypeHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);

            // Same move as in FloatHeadHolder, but for the float view: it must leave its old
            // parent before being added here.
            if (getFloatView(EbussinessFloorAdapter.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(getFloatView(EbussinessFloorAdapter.this));
            }


        }

        public void refreshData(List shops, List products) {

        }
    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {

        public ShortcutPager ip;
        public View rootView;

        public ShortcutHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public void initData(List shortcutEntities) {

            // A null or empty list leaves the holder untouched, and no pager is created.
            if (shortcutEntities != null && !shortcutEntities.isEmpty() && shortcutEntities.size() > 0) {

                // The pager is built once, from the first non-empty list. Later calls do not pass
                // the new list in; they only call notifyDataChanged.
                if (ip == null) {
                    List toPager = new ArrayList();

                    // 超过30个时只显示前29个，最后一个为"更多"
                    if (shortcutEntities.size() > 30) {
                        for (int i = 0; i < 29; i++) {
                            toPager.add(((AppShortcutEntity) shortcutEntities.get(i)));
                        }
                        AppShortcutEntity moreEntity = new AppShortcutEntity();
                        moreEntity.setId("0");
                        moreEntity.setTitle("更多");
                        toPager.add(moreEntity);
                        ip = new ShortcutPager(rootView, getFragmentManager(EbussinessFloorAdapter.this), toPager);

                    } else {
                        ip = new ShortcutPager(rootView, getFragmentManager(EbussinessFloorAdapter.this), shortcutEntities);
                    }

                } else {
                    ip.notifyDataChanged();
                }
            }
        }
    }

    public class ShopPhotosHolder extends RecyclerView.ViewHolder {

        public GridView gridView;
        public ShopPicAdapter photoAdapter;
        public HomeModularTitlerView titlerView;
        public List shopPics;

        public ShopPhotosHolder(Context context, View itemView) {
            super(itemView);
            titlerView = itemView.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");

            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    // This collects the picture of every shop_pic entry, not just the four in the
                    // grid, and opens the viewer at index 0.
                    List ss = new ArrayList();
                    for (EbussinessShopPicEntity s : getHomeData(EbussinessFloorAdapter.this).getShop_pic()) {
                        ss.add(s.getPicture());
                    }

                    MerchantPhotosActivity.start(getContext(EbussinessFloorAdapter.this),
                            (String[]) ss.toArray(new String[ss.size()]), 0);
                }
            });

            gridView = itemView.findViewById(R.id.oneshop_gridView);
            // Four columns match the cap of four pictures in refreshData, so the grid is a single
            // row.
            gridView.setNumColumns(4);
            shopPics = new ArrayList();
            photoAdapter = new ShopPicAdapter(context, shopPics);
            gridView.setAdapter(photoAdapter);
        }

        /**
         * When the home data or its shop_pic list is null or empty, the previously shown pictures
         * stay, because clear only runs on non-empty data.
         */
        public void refreshData() {

            if (getHomeData(EbussinessFloorAdapter.this) != null) {
                if (getHomeData(EbussinessFloorAdapter.this).getShop_pic() != null
                        && !getHomeData(EbussinessFloorAdapter.this).getShop_pic().isEmpty()) {
                    shopPics.clear();

                    // This is the smaller of the list size and 4. Seven pictures give 4; two give
                    // 2.
                    int maxCount = getHomeData(EbussinessFloorAdapter.this).getShop_pic().size() > 4 ? 4
                            : getHomeData(EbussinessFloorAdapter.this).getShop_pic().size();

                    for (int i = 0; i < maxCount; i++) {
                        shopPics.add(getHomeData(EbussinessFloorAdapter.this).getShop_pic().get(i));
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    public class GroupBuyHolder extends RecyclerView.ViewHolder {

        public TextView numView;
        public TextView priceView;
        public TextView originalPriceView;

        public TextView typeLabelView;

        public TextView titleView;

        public RelativeLayout buttonLayout;
        public ImageView imageView;
        public TextView buttonView;
        public SingleLineFlowLayout tagLayout;

        public ImageView shopIconView;
        public TextView shopNameView;


        public GroupBuyHolder(Context context, View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            numView = itemView.findViewById(R.id.num_tv);
            priceView = itemView.findViewById(R.id.price_tv);
            originalPriceView = itemView.findViewById(R.id.original_price_tv);
            imageView = itemView.findViewById(R.id.img_iv);

            buttonView = itemView.findViewById(R.id.btn_tv);
            buttonLayout = itemView.findViewById(R.id.btn_rl);

            shopIconView = itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = itemView.findViewById(R.id.spellgroup_shop_name);

            typeLabelView = itemView.findViewById(R.id.spellgroup_type_label);

            tagLayout = itemView.findViewById(R.id.label_fl);

            // Both listeners are shared by the adapter. They find the item through the
            // R.id.selected_item tag that refreshData sets.
            buttonLayout.setOnClickListener(getButtonClickListener(EbussinessFloorAdapter.this));

            itemView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
        }


        /**
         * One countdown is kept per TextView in the timer map. The old one is cancelled before
         * replacing it, because a recycled holder would otherwise run two timers against the same
         * label. Times are in seconds and are scaled to milliseconds. Before the start it counts
         * to starttime, otherwise to endtime. For example, with starttime 1000 and the clock at
         * 999,400 ms, it counts 600 ms.
         */
        private void countTimer(EbActivityProdListBean o, TextView tv, RelativeLayout buttonLayout) {

            String ss = o.id;
            long millisInFuture = 0;

            if (System.currentTimeMillis() < o.starttime * 1000L) {
                millisInFuture = o.starttime * 1000L - System.currentTimeMillis();
            } else {
                millisInFuture = o.endtime * 1000L - System.currentTimeMillis();
            }

            HourCountdown timer = (HourCountdown) getCountdownTimers(EbussinessFloorAdapter.this).get(tv);
            if (timer != null) {
                timer.cancel();
            }

            timer = new HourCountdown(millisInFuture, 100);

            timer.start();
            getCountdownTimers(EbussinessFloorAdapter.this).put(tv, timer);

            // 倒计时结束时刷新按钮状态
            timer.setListenerWithLabel(new HourCountdown.CountDownTickListenerWithLabel() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    if (label.equals(ss) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(o, buttonLayout, tv);
                    }
                }
            }, ss);


        }

        /**
         * Group types 1 to 5 map to labels. Any other value falls back to "普通团".
         */
        private String getGroupTypeLabel(int groupType) {

            String str = "普通团";

            switch (groupType) {
                case 1:
                    str = "普通团";
                    break;
                case 2:

                    str = "随机免单团";
                    break;
                case 3:

                    str = "团长免单";
                    break;
                case 4:

                    str = "团长返佣团";
                    break;
                case 5:

                    str = "阶梯团";
                    break;
            }
            return str;
        }

        /**
         * Branch order matters. The end time is checked before stock, so an ended item shows as
         * over even with stock left. btnstatus records the result: 0 over, 1 sold out, 2 not
         * started without reminder, 3 not started with reminder, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean o, RelativeLayout buttonLayout, TextView tv) {

            if (System.currentTimeMillis() > o.endtime * 1000L) {
                applyBackground(EbussinessFloorAdapter.this,
                        DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                tv.setCompoundDrawables(null, null, null, null);
                tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_over));
                o.btnstatus = 0;

            } else {
                if (o.onhand > 0) {
                    // 有库存
                    if (System.currentTimeMillis() < o.starttime * 1000L) {
                        // 未开始
                        if (o.isalert == 1) { // 已设置提醒
                            applyBackground(EbussinessFloorAdapter.this,
                                    DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                            buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                            tv.setCompoundDrawables(null, null, null, null);
                            tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                            o.btnstatus = 3;
                        } else { // 未设置提醒
                            applyBackground(EbussinessFloorAdapter.this,
                                    DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                            buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                            tv.setCompoundDrawables(getCartIcon(EbussinessFloorAdapter.this), null, null, null);
                            tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_reminder));
                            o.btnstatus = 2;
                        }

                        countTimer(o, tv, buttonLayout);
                    } else {
                        //正在拼团
                        countTimer(o, tv, buttonLayout);
                        ViewStyles.applyRoundedBackground(buttonLayout);
                        tv.setCompoundDrawables(null, null, null, null);
                        tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_ing));

                        o.btnstatus = 4;
                    }
                } else {
                    // 已售罄
                    applyBackground(EbussinessFloorAdapter.this,
                            DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                    getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                    getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                    tv.setText("售罄");
                    tv.setCompoundDrawables(null, null, null, null);
                    // A sold-out item still runs a countdown, so the button is re-evaluated when
                    // the phase changes.
                    countTimer(o, tv, buttonLayout);

                    o.btnstatus = 1;
                }
            }
        }

        /**
         * The label background is cast to GradientDrawable. This relies on shop_send_flag_shape
         * inflating to a shape drawable; any other type throws ClassCastException.
         */
        public void refreshData(EbActivityProdListBean o) {

            if (o != null) {
                numView.setText("已团" + o.totalMember +"件");
                typeLabelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) typeLabelView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                typeLabelView.setTextColor(Color.parseColor("#FF5660"));
                typeLabelView.setText(getGroupTypeLabel(o.group_type));


                priceView.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), o.price, 18, 13, 13));
                String s = ForumUtils.trimLargeNumberString(o.oldPrice);

                originalPriceView.setText("原价:" + PriceFormatter.formatPrice(s));


                titleView.setText(o.name);

                ImageLoader.getInstance().loadImageAdaptive(imageView, o.picture);


                setBtn(o, buttonLayout, buttonView);

                shopNameView.setText(o.shopname);


                ImageLoader.getInstance().loadImageAdaptive(shopIconView, o.logos);

                // The bound bean is stored as a view tag, so the shared button and card listeners
                // can read which item was clicked.
                buttonLayout.setTag(R.id.selected_item, o);
                itemView.setTag(R.id.selected_item, o);



                // Tags are rebuilt only for a non-empty list. Otherwise the row becomes INVISIBLE
                // rather than GONE, so it still takes its space and cards keep the same height.
                if (o.ptag != null && o.ptag.size() > 0) {
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < o.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        // Each tag is as tall as the tag row's layout height.
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagLayout.getLayoutParams().height);
                        if (i != o.ptag.size()) {
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(o.ptag.get(i));

                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        tagLayout.addView(tv);
                    }
                } else {
                    tagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public class ProductHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView priceView;
        public TextView originalPriceView;

        public ImageView imageView;
        public FlowLayout flagLayout;

        public View shopCartButton;

        public ImageView shopIconView;
        public TextView shopNameView;


        public ProductHolder(Context context, View rootView) {

            super(rootView);

            titleView = rootView.findViewById(R.id.title_tv);
            priceView = rootView.findViewById(R.id.price_tv);
            originalPriceView = rootView.findViewById(R.id.original_price_tv);
            imageView = rootView.findViewById(R.id.img_iv);
            shopCartButton = rootView.findViewById(R.id.btn_shopcar_ly);

            shopIconView = rootView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = rootView.findViewById(R.id.spellgroup_shop_name);

            flagLayout = rootView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15 dp. Tag heights in refreshData are taken from this
            // value.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 15);


            shopCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbActivityProdListBean o = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    if (o != null) {
                        // The cart button works only after login. The callback runs with the
                        // logged-in bean, whose id is sent with the cart request.
                        LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // 无规格且不是特殊购买类型时直接加入购物车，否则进入详情页
                                if ("0".equals(o.attr_flag) || TextTimeUtils.isEmptyOrNull(o.attr_flag)) {
                                    if ((o.buy_type & 0x40) == 0) {


                                        // The progress dialog is shown before the request. The
                                        // add-to-cart result goes to the adapter's message
                                        // handler.
                                        getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();

                                        EbussinessHelper.addCart(getContext(EbussinessFloorAdapter.this), bean.id, o.id, null, 1,
                                                getMessageHandler(EbussinessFloorAdapter.this));


                                        return;
                                    }
                                }
                                EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter.this), o.id, true);
                            }
                        });

                    }
                }
            });


            // The card click uses the adapter's shared listener. It relies on the item tag that
            // refreshData sets.
            itemView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
        }

        public void refreshData(EbActivityProdListBean o) {

            if (o != null) {
                priceView.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), o.price, 18, 13, 13));
                originalPriceView.setText(o.sale_count + "人已付款");


                titleView.setText(o.name);

                ImageLoader.getInstance().loadImageAdaptive(imageView, o.picture);

                shopNameView.setText(o.shopname);

                ImageLoader.getInstance().loadImageAdaptive(shopIconView, o.logos);

                shopCartButton.setTag(R.id.selected_item, o);
                itemView.setTag(R.id.selected_item, o);


                // Only a null ptag hides the row. An empty list leaves it visible with no tags,
                // unlike GroupBuyHolder, which hides it on empty too.
                if (o.ptag != null) {

                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < o.ptag.size(); i++) {

                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != o.ptag.size()) {
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }

                        tv.setText(o.ptag.get(i));


                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }

                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
