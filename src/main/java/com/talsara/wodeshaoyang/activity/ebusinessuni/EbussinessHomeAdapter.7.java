package com.talsara.wodeshaoyang.activity.ebusinessuni;
import app.ebusiness.ShopPicAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;

import callback.LoginCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.DrawableFactory;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util.PriceFormatter;
import app.util.ForumUtils;

import app.countdown.HourCountdown;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private int mHomeType;
    private Context mContext;
    private FragmentManager manager;
    private EbussinessFloorModuleDataItemEntity bean;
    private EbussinessIndexBean homeResultBean;
    private com.talsara.wodeshaoyang.base.BaseActivity mAct;
    private GradientDrawable rectangBgDrawable;
    private int mD9;
    private int mRadio;
    private Drawable mDrawable;
    private EbActivityProdListBean item1;
    private Handler mDataCallBackHandler;
    private View.OnClickListener mOnActivityGroupItemClickListener;
    private View.OnClickListener mActivityGroupBtnListen;
    /**
     * One countdown per button view, so a rebind can cancel the timer it replaces.
     */
    private HashMap<View, HourCountdown> timerMap = new HashMap<>();
    private View floatTabView;

    /**
     * Group item row. Its button and countdown follow the item's start, end and stock.
     */
    public class SpellGroupShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, numTv, priceTv, originalPriceTv, btnTv, shopNameTv, groupTypeLabelTv;
        ImageView imgIv, shopImgIv;
        RelativeLayout btnRl;

        public SpellGroupShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabelTv = (TextView) itemView.findViewById(R.id.spellgroup_type_label);

            // These listeners are read when the holder is built. The fields must be assigned
            // before any holder is created, or the clicks get null listeners.
            btnRl.setOnClickListener(mActivityGroupBtnListen);
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        /**
         * Counts down to the next state change of a group item and re-runs setBtn when it reaches
         * zero.
         */
        private void countTimer(final EbActivityProdListBean datas, final TextView btnTv, final RelativeLayout btnRl) {
            final String key = datas.id;
            long timer;
            // starttime and endtime are in seconds and are scaled to milliseconds before comparing
            // with the clock, e.g. starttime 100 becomes 100000. Before the start the countdown
            // runs to the start, and after it to the end; past the end the duration is negative.
            if (System.currentTimeMillis() < datas.starttime * 1000L) {
                timer = datas.starttime * 1000L - System.currentTimeMillis();
            } else {
                timer = datas.endtime * 1000L - System.currentTimeMillis();
            }

            // Timers are keyed by the button TextView. A recycled holder would otherwise leave the
            // previous item's countdown running against the same view, so the old one is cancelled
            // first.
            HourCountdown countDownTimer = timerMap.get(btnTv);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            HourCountdown newCountDownTimer = new HourCountdown(timer, 100);
            newCountDownTimer.start();
            timerMap.put(btnTv, newCountDownTimer);
            // The label is the item id. A tick only acts when its label matches, and at zero
            // setBtn re-evaluates the state, which starts the next countdown from start to end.
            newCountDownTimer.setListenerWithLabel(new HourCountdown.HourTickListener() { //这里的key即为标记
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    if (label.equals(key)) {
                        // The state is re-evaluated only when hour, minute and second all read
                        // "0".
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            setBtn(datas, btnRl, btnTv);
                        }
                    }
                }
            }, key);
        }

        /**
         * group_type 2 to 5 get their own label, and every other value falls back to the default
         * label.
         */
        private String getGroupTypeLabel(int group_type) {
            String label = "普通团";
            switch (group_type) {
                case 2:
                    label = "随机免单团";
                    break;
                case 3:
                    label = "团长免单";
                    break;
                case 4:
                    label = "团长返佣团";
                    break;
                case 5:
                    label = "阶梯团";
                    break;
            }
            return label;
        }

        /**
         * Sets the button look and text for the item's state and keeps a countdown running until
         * the item ends.
         */
        private void setBtn(EbActivityProdListBean datas, RelativeLayout btnRl, TextView btnTv) {

            // The order of checks sets priority: ended beats sold out, and sold out beats not
            // started or running. btnstatus records the result: 0 ended, 1 sold out, 2 reminder
            // offered, 3 reminder set, 4 running.
            if (System.currentTimeMillis() > datas.endtime * 1000L) {
                rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btnRl.setBackgroundDrawable(rectangBgDrawable);
                btnTv.setCompoundDrawables(null, null, null, null);
                btnTv.setText(mContext.getString(R.string.spell_group_over));
                datas.btnstatus = 0;

            } else {
                if (datas.onhand <= 0) {
                    rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btnRl.setBackgroundDrawable(rectangBgDrawable);
                    btnTv.setText("售罄");
                    btnTv.setCompoundDrawables(null, null, null, null);

                    // Sold-out items still run a countdown so the button flips to ended when
                    // endtime passes.
                    countTimer(datas, btnTv, btnRl);
                    datas.btnstatus = 1;

                } else {
                    if (System.currentTimeMillis() < datas.starttime * 1000L) {
                        if (datas.isalert == 1) {
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(null, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                            datas.btnstatus = 3;

                        } else {
                            // Only the reminder-offered state gets the green background and the
                            // mDrawable icon.
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(mDrawable, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_reminder));
                            datas.btnstatus = 2;

                        }
                        countTimer(datas, btnTv, btnRl);
                    } else {
                        countTimer(datas, btnTv, btnRl);
                        ViewStyles.applyRoundedBackground(btnRl);
                        btnTv.setCompoundDrawables(null, null, null, null);
                        btnTv.setText(mContext.getString(R.string.spell_group_ing));
                        datas.btnstatus = 4;

                    }
                }
            }
        }

        /**
         * A null bean leaves the views unchanged from their previous bind.
         */
        public void refreshData(EbActivityProdListBean datas) {
            if (datas != null) {
                numTv.setText("已团" + datas.totalMember + "件");
                groupTypeLabelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast needs shop_send_flag_shape to inflate as a GradientDrawable; any other
                // drawable type throws ClassCastException.
                GradientDrawable backgroundDrawable = (GradientDrawable) groupTypeLabelTv.getBackground();
                backgroundDrawable.setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabelTv.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabelTv.setText(getGroupTypeLabel(datas.group_type));

                // The price is styled at sizes 18, 13 and 13.
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, datas.price, 18, 13, 13));

                // The original price is trimmed first and then formatted.
                String oriPriceStr = ForumUtils.trimLargeNumberString(datas.oldPrice);
                oriPriceStr = PriceFormatter.format(oriPriceStr);
                originalPriceTv.setText("原价:" + oriPriceStr);
                titleTv.setText(datas.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, datas.picture);

                setBtn(datas, btnRl, btnTv);

                shopNameTv.setText(datas.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopImgIv, datas.logos);

                // Click listeners get the bean back through the R.id.selected_item tag, so both
                // views are tagged on every bind.
                btnRl.setTag(R.id.selected_item, datas);
                itemView.setTag(R.id.selected_item, datas);

            }
        }
    }

    /**
     * Product row with a cart button and tag labels. Tapping the cart button requires login first.
     */
    public class GroupBuyShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, priceTv, originalPriceTv, shopNameTv;
        FlowLayout lv_flagLayout;
        ImageView imgIv, shopImgIv;
        View btnRl;

        public GroupBuyShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnRl = itemView.findViewById(R.id.btn_shopcar_ly);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            lv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // This height is 15dp, and each tag below reuses it as its own height.
            lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            btnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mHomeType and item1 are adapter fields so the login callback and the
                    // mDataCallBackHandler response can read them. Every holder shares them, so
                    // the last tap wins.
                    mHomeType = 2;
                    item1 = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    if (item1 != null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {

                            @Override
                            public void onLogin(LoginBean bean) {
                                // A null, empty or "0" attr_flag goes through loginUni with a
                                // progress dialog, and the result arrives on mDataCallBackHandler.
                                // Any other value opens the product detail page instead.
                                if ("0".equals(item1.attr_flag) || TextTimeUtils.isEmptyOrNull(item1.attr_flag)) {
                                    mAct.showProgressDialog();
                                    UserRemoteRequestHelper.loginUni(mContext, bean.mobile, mDataCallBackHandler);
                                } else {
                                    EBussinessProdDetailsActivity.launcher(mContext, item1.id, true);
                                }
                            }
                        });
                    }
                }
            });
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        public void refreshData(EbActivityProdListBean datas) {
            if (datas != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, datas.price, 18, 13, 13));
                originalPriceTv.setText(datas.sale_count + "人已付款");
                titleTv.setText(datas.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, datas.picture);

                shopNameTv.setText(datas.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopImgIv, datas.logos);

                // An in_cart of 0 hides the cart button; any other value shows it.
                if (datas.in_cart == 0) {
                    btnRl.setVisibility(View.GONE);
                } else {
                    btnRl.setVisibility(View.VISIBLE);
                }

                btnRl.setTag(R.id.selected_item, datas);
                itemView.setTag(R.id.selected_item, datas);

                if (datas.ptag != null) {
                    // The holder is recycled, so old tags are cleared before the new ones are
                    // added.
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < datas.ptag.size(); i++) {
                        TextView tv_view = new TextView(mContext);
                        //这里设置的是特殊的FlowLayout.FlowLayoutParams();实质是MarginLayoutParams实现
                        FlowLayout.FlowLayoutParams rp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
                        if (i != datas.ptag.size()) {
                            rp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tv_view.setText(datas.ptag.get(i));
                        tv_view.setGravity(Gravity.CENTER);
                        tv_view.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv_view.setMaxLines(1);
                        GradientDrawable backgroundDrawable = (GradientDrawable) tv_view.getBackground();
                        backgroundDrawable.setColor(Color.parseColor("#FEEAEB"));
                        tv_view.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv_view.setTextColor(Color.parseColor("#FF5660"));
                        tv_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv_view.setLayoutParams(rp);
                        lv_flagLayout.addView(tv_view);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the row's space when an item has no tags.
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Album row showing up to four pictures from homeResultBean, with a "more" button that opens
     * all of them.
     */
    public class ShopPicViewHolder extends RecyclerView.ViewHolder {
        public HomeModularTitlerView homeModularTitlerView;
        public GridView mGridView;
        public List<EbussinessShopPicEntity> oneShoppingBeanList;
        public ShopPicAdapter adapter;

        public ShopPicViewHolder(Context context, View itemView) {
            super(itemView);
            homeModularTitlerView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            homeModularTitlerView.showMoreButton();
            homeModularTitlerView.hideTips();
            homeModularTitlerView.setTitle("商家相册");
            homeModularTitlerView.setDescription("");
            homeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picList = new ArrayList<>();
                    // The viewer gets the full shop_pic list, not just the four shown.
                    // homeResultBean must be non-null when the button is tapped.
                    for (EbussinessShopPicEntity item : homeResultBean.getShop_pic()) {
                        picList.add(item.getPicture());
                    }
                    MerchantPhotosActivity.start(mContext, picList.toArray(new String[picList.size()]), 0);
                }
            });
            mGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            mGridView.setNumColumns(4);
            oneShoppingBeanList = new ArrayList<>();
            adapter = new ShopPicAdapter(context, oneShoppingBeanList);
            mGridView.setAdapter(adapter);
        }

        public void refreshData() {

            // With no pictures the method returns early, and the grid keeps whatever it showed
            // before.
            if (homeResultBean == null || homeResultBean.getShop_pic() == null || homeResultBean.getShop_pic().isEmpty()) {
                return;
            }
            oneShoppingBeanList.clear();
            int size = homeResultBean.getShop_pic().size();
            // At most four pictures, one row of the four-column grid.
            if (size > 4) {
                size = 4;
            }
            for (int i = 0; i < size; i++) {
                oneShoppingBeanList.add(homeResultBean.getShop_pic().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private EbussinessMainTypeMode typeItemMode;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public void initData(List<AppShortcutEntity> shortcutEntity) {
            boolean isNull = shortcutEntity == null;
            // The mode object is created once per holder. Later calls keep the list passed first
            // and only ask it to refresh.
            if (!isNull && !shortcutEntity.isEmpty() && shortcutEntity.size() > 0) {
                if (typeItemMode == null) {
                    typeItemMode = new EbussinessMainTypeMode(mItemView, manager, shortcutEntity);
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Header row that hosts the shared floating tab view.
     */
    public class BussProListTabHolder extends RecyclerView.ViewHolder {
        LinearLayout pv;

        public BussProListTabHolder(Context context, View itemView) {
            super(itemView);
            pv = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // addView throws if floatTabView still has a parent, so removeTabFloatView runs before
            // it.
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }
    }

}
