package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.callback.LoginCallback;
import app.countdown.HourCountdown;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.ForumUtils;
import app.util.SpanFormatter;
import app.util.ButtonStyler;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家首页
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {

    public int buttonColor;
    public GradientDrawable bgDrawable;
    public int disabledColor;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener btnClickListener;
    public int moreClickIndex;
    public Drawable activityRemindIcon;
    public boolean tabFloatViewAdded;
    public int columnCount;
    public String shopId;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler mHandler = new Handler();
    /**
     * Holds each group-buy button view's running HourCountdown, so a later bind can find it and
     * cancel it.
     */
    public HashMap cache = new HashMap<>();
    public CenteredImageSpan dataProvider;
    public Context context;
    public List items;// 数据
    public LayoutInflater inflater;
    public FragmentManager fragmentManager;

    public class HeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public HeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The float view is detached from its current parent before it is added here. A View
            // can have only one parent, and addView would throw if it were still attached.
            if (EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this) != null) {
                EbussinessFloorAdapter6.this.removeFloatView();
                headLayout.addView(EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this));
            }
        }

        public void refreshData(List filter, List tabs) {

        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public HeaderHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same hand-over as the head holder, but for the tab float view.
            if (EbussinessFloorAdapter6.getTabFloatView(EbussinessFloorAdapter6.this) != null) {
                EbussinessFloorAdapter6.this.removeTabFloatView();
                headLayout.addView(EbussinessFloorAdapter6.getTabFloatView(EbussinessFloorAdapter6.this));
            }
        }
    }

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager adapter;
        public View contentView;

        public ShortCutHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }

        public void initData(List midinfos) {
            if (midinfos != null && !midinfos.isEmpty() && midinfos.size() > 0) {
                // The pager is built once per holder from the first non-empty list. Later binds
                // only notify it, and the list passed then is not handed to it. A null or empty
                // list leaves the pager as it was.
                if (adapter == null) {
                    adapter = new ShortcutPager(contentView,
                            EbussinessFloorAdapter6.getFragmentManager(EbussinessFloorAdapter6.this), midinfos);
                } else {
                    adapter.notifyDataChanged();
                }
            }
        }
    }

    public class CartProdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView priceView;
        public TextView originalPriceView;
        public ImageView imgView;
        public View cartButton;
        public ImageView shopIconView;
        public TextView shopNameView;
        public FlowLayout flagLayout;

        public CartProdViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgView = (ImageView) itemView.findViewById(R.id.img_iv);
            cartButton = itemView.findViewById(R.id.btn_shopcar_ly);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The tag row is fixed at 15dp, and each tag below takes this same height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15.0F);
            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The product comes from the tag set in refreshData. Until the holder is
                    // bound, the tag is null and a tap does nothing.
                    final EbActivityProdListBean product = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if (product != null) {
                        // The cart action runs only inside the login callback, so loginBean.id is
                        // available for addCart.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // Go to the detail page when attr_flag is non-empty and not "0",
                                // or when bit 0x40 of buy_type is set. For example, buy_type 0x41
                                // opens the detail page. Otherwise one unit is added to the cart
                                // directly, and the result goes to the UI handler.
                                if (!"0".equals(product.attr_flag) && !StringUtil.isEmptyOrNull(product.attr_flag) || (product.buy_type & 0x40) != 0) {
                                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), product.id, true);
                                } else {
                                    EbussinessFloorAdapter6.getBaseActivity(EbussinessFloorAdapter6.this).showProgressDialog();
                                    EbussinessHelper.addCart(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), loginBean.id, product.id, null, 1,
                                            EbussinessFloorAdapter6.getUiHandler(EbussinessFloorAdapter6.this));
                                }
                            }
                        });
                    }
                }
            });
            // The whole card shares the "more" listener, and the product tag on itemView
            // identifies the card.
            itemView.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
        }

        public void refreshData(EbActivityProdListBean prod) {
            if (prod != null) {
                priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), prod.price, 18f, 13f, 13f));
                // In this layout the original-price view shows the paid count. For example, 23
                // shows "23人已付款".
                originalPriceView.setText(prod.sale_count + "人已付款");
                titleView.setText(prod.name);
                ImageLoader.getInstance().loadImageAdaptive(imgView, prod.picture);
                shopNameView.setText(prod.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, prod.logos);
                cartButton.setTag(R.id.selected_item, prod);
                itemView.setTag(R.id.selected_item, prod);
                // A null tag list hides the row with INVISIBLE, so its 15dp height is still
                // reserved. An empty list leaves the row visible but empty. removeAllViews clears
                // tags left from the previous product bound to this recycled holder.
                if (prod.ptag != null) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    FlowLayout.FlowLayoutParams params = null;
                    for (int i = 0; i < prod.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        // Every tag is as tall as the row and as wide as its text.
                        params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        // no trailing margin after the last tag
                        if (i != prod.ptag.size() - 1) {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2.0F);
                        }
                        textView.setText(prod.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable infoViewDrawble = (GradientDrawable) textView.getBackground();
                        infoViewDrawble.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout.addView(textView);
                    }

                } else {
                    flagLayout.setVisibility(View.INVISIBLE);

                }

            }
        }
    }

    public class ShopPhotoViewHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titlerView;
        public GridView shopGridView;
        public List shopPics;
        public ShopPicAdapter shopPicAdapter;

        public ShopPhotoViewHolder(Context context, View itemView) {
            super(itemView);
            titlerView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titlerView.initTitleStyle();
            titlerView.showMore();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");

            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> arrays = new ArrayList<>();
                    // "More" gathers every picture in the index bean, not just the four in the
                    // grid, and opens the gallery at the first one.
                    for (EbussinessShopPicEntity bean : EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic()) {
                        arrays.add(bean.getPicture());
                    }
                    MerchantPhotosActivity.start(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), arrays.toArray(new String[arrays.size()]), 0);
                }
            });
            shopGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            shopGridView.setNumColumns(4);
            shopPics = new ArrayList();
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGridView.setAdapter(shopPicAdapter);
        }

        /**
         * 刷新数据
         */
        public void refreshData() {
            // With no index bean or no pictures, the grid keeps what it showed before.
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this) == null
                    || EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic() == null
                    || EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().isEmpty()) {

            } else {
                shopPics.clear();
                int num = EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().size();
                // At most four pictures are shown, filling the single row of the 4-column grid.
                // For example, 9 pictures show the first 4.
                if (num > 4) {
                    num = 4;
                }
                for (int i = 0; i < num; i++) {
                    shopPics.add((EbussinessShopPicEntity) EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().get(i));
                }
                shopPicAdapter.notifyDataSetChanged();
            }

        }
    }

    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numView;
        public TextView priceView;
        public TextView originalPriceView;
        public ImageView imgView;
        public TextView btnView;
        public RelativeLayout btnLayout;
        public ImageView shopIconView;
        public TextView shopNameView;
        public TextView typeLabelView;

        public GroupBuyViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            numView = (TextView) itemView.findViewById(R.id.num_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgView = (ImageView) itemView.findViewById(R.id.img_iv);
            btnView = (TextView) itemView.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            typeLabelView = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            btnLayout.setOnClickListener(EbussinessFloorAdapter6.getBtnClickListener(EbussinessFloorAdapter6.this));
            // The whole item shares the "more" listener, and the product tag on itemView shows
            // which item was tapped.
            itemView.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
        }

        public static void applyBtn(GroupBuyViewHolder holder,EbActivityProdListBean bean,RelativeLayout layout, TextView textView){
            holder.setBtn(bean, layout, textView);

        }

        private void countTimer(EbActivityProdListBean bean, final TextView btnView, final RelativeLayout btnLayout) {

            final String productId = bean.id;
            final EbActivityProdListBean activityProdListBean = bean;

            long leftTime = 0;
            // starttime and endtime are in seconds, so they are scaled by 1000L to compare with
            // currentTimeMillis. Before the start, the countdown runs to the start; after it, to
            // the end. For example, starttime 1,700,000,000 becomes 1,700,000,000,000 ms.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                leftTime = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                leftTime = bean.endtime * 1000L - System.currentTimeMillis();
            }
            // The cache is keyed by the button view, so when a recycled holder is bound to another
            // product, the old product's countdown is cancelled first. Without this, two timers
            // would drive the same button.
            HourCountdown timer = (HourCountdown) EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).get(btnView);
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 100 ms.
            timer = new HourCountdown(leftTime, 100L);
            timer.start();
            EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).put(btnView, timer);
            // The timer carries productId as its label, and only a tick whose label matches this
            // product acts. At 0:0:0 setBtn runs again, which picks the next state (for example
            // upcoming to in progress) and starts a fresh timer for it.
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    String tagId = label;
                    if (tagId.equals(productId)) {
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            GroupBuyViewHolder.applyBtn(GroupBuyViewHolder.this, activityProdListBean, btnLayout, btnView);
                        }
                    }
                }
            }, productId);
        }

        /**
         * Only group types 2 to 5 have their own label. Any other value, including 0 and 1, shows
         * as a normal group.
         */
        private String getGroupTypeLabel(int groupType) {
            switch (groupType) {
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";
                default:
                    return "普通团";
            }
        }

        /**
         * The order of checks sets which state wins. Ended is checked before stock, so an ended
         * sold-out item shows as ended. btnstatus records the state chosen: 0 ended, 1 sold out, 2
         * upcoming with no reminder, 3 upcoming with a reminder set, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout layout, TextView view) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                // Each branch first replaces the shared bgDrawable field and then applies it. The
                // field always holds the background built most recently, whichever holder built
                // it.
                layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                view.setCompoundDrawables(null, null, null, null);
                view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_over));
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                view.setText("售罄");
                view.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a countdown, so its button is worked out again when
                // the start or end time is reached.
                countTimer(bean, view, layout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {

                if (bean.isalert == 1) {
                    EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                    EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    view.setCompoundDrawables(null, null, null, null);
                    view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter6.setBgDrawable(EbussinessFloorAdapter6.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));

                    view.setCompoundDrawables(EbussinessFloorAdapter6.getActivityRemindIcon(EbussinessFloorAdapter6.this), null, null, null);
                    view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean, view, layout);
            } else {
                countTimer(bean, view, layout);
                ButtonStyler.applyRoundedBackground(layout);
                view.setCompoundDrawables(null, null, null, null);
                view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_ing));
                bean.btnstatus = 4;
            }
        }


        public void refreshData(EbActivityProdListBean prod) {
            if (prod != null) {
                // For example, totalMember 5 shows "已团5件".
                numView.setText("已团" + prod.totalMember + "件");
                typeLabelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                GradientDrawable infoViewDrawble = (GradientDrawable) typeLabelView.getBackground();
                infoViewDrawble.setColor(Color.parseColor("#FEEAEB"));
                typeLabelView.setTextColor(Color.parseColor("#FF5660"));
                typeLabelView.setText(getGroupTypeLabel(prod.group_type));

                priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), prod.price, 18f, 13f, 13f));
                //处理原价
                String oldPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(prod.oldPrice));
                originalPriceView.setText("原价:" + oldPrice);
                titleView.setText(prod.name);
                ImageLoader.getInstance().loadImageAdaptive(imgView, prod.picture);
                // setBtn runs on every bind, so each rebind picks the button state and countdown
                // from the current time again.
                setBtn(prod, btnLayout, btnView);
                shopNameView.setText(prod.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, prod.logos);
                // The product tag on the button lets the shared button listener tell which product
                // was tapped.
                btnLayout.setTag(R.id.selected_item, prod);
                itemView.setTag(R.id.selected_item, prod);
            }
        }
    }
}
