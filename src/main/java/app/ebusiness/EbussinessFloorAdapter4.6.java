package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.callback.LoginCallback;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.HashMap;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter
{
    public Context context;
    public LayoutInflater inflater;
    public ScreenTypeListener screenTypeListener;
    public EbussinessIndexBean indexBean;
    public View.OnClickListener itemClickListener;
    public androidx.fragment.app.m_2 fragmentManager;
    public int currentPositon;
    public PopWindowCallback popWindowCallback;
    public GradientDrawable btnBackground;
    public View tabstatus;
    public View tabstatus2;
    public TabHeadHolder tabHeadHolder;
    public SpellGroupTabHolder tabFloatHolder;
    public PaintBuyTimeItemHolder paintBuyTimeHolder;

    public boolean hasBussinessList;
    /**
     * Maps each button TextView to the HourCountdown currently running for it.
     */
    public HashMap cachedViews = new HashMap<>();
    public int cornerRadius;
    public int buttonColor;

    public int accentColor;
    public int grayColor;
    public CenteredImageSpan msFlag;

    public int screenType;
    public int sortMode;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public CenteredImageSpan exposureHelper;
    public StringBuilder appendImgBuilder;
    public SpannableString priceSpan;
    public int iconSize;

    /**
     * Holder with nothing to bind, and refreshData does nothing.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder
    {
        public EmptyHolder(Context context, View itemView)
        {
            super(itemView);
        }

        public void refreshData()
        {
        }
    }

    public class DottedLineHolder2 extends RecyclerView.ViewHolder
    {
        public View dottedLine;

        public DottedLineHolder2(Context context, View itemView)
        {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
        }
    }

    public class GroupProdHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv;
        public TextView numTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView imgIv;
        public TextView btnTv;
        public RelativeLayout btnRl;
        public ImageView spellgroupShopIcon;
        public TextView spellgroupShopName;
        public TextView spellgroupTypeLabel;

        public GroupProdHolder(Context context, View itemView)
        {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            spellgroupShopIcon = itemView.findViewById(R.id.spellgroup_shop_icon);
            spellgroupShopName = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            spellgroupTypeLabel = itemView.findViewById(R.id.spellgroup_type_label);

            // The buy and item click listeners are shared adapter listeners. They identify the
            // item through the R.id.selected_item tag set in refreshData.
            btnRl.setOnClickListener(EbussinessFloorAdapter4.getBuyClickListener(EbussinessFloorAdapter4.this));
            itemView.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
        }

        /**
         * 倒计时
         */
        private void countTimer(final EbActivityProdListBean bean, TextView btnTV, final RelativeLayout btnRL)
        {
            final String beanId = bean.id;
            long time;
            // Times are compared in milliseconds, so starttime and endtime are treated as seconds.
            // The 1000L literal keeps the multiplication in long arithmetic. Before the start the
            // countdown runs to starttime, and afterwards it runs to endtime. Once endtime has
            // passed, time comes out negative. For example, starttime 100 and a clock reading of
            // 40000 ms give 100*1000 - 40000 = 60000 ms.
            if(System.currentTimeMillis() < (bean.starttime * 1000L))
            {
                time = (bean.starttime * 1000L) - System.currentTimeMillis();
            }
            else
            {
                time = (bean.endtime * 1000L) - System.currentTimeMillis();
            }

            // Only one countdown is kept per button TextView, keyed by that view in cachedViews.
            // The old one is cancelled first, so a recycled holder bound to a new bean does not
            // keep a stale timer ticking for the previous bean.
            HourCountdown countdown = (HourCountdown) EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).get(btnTV);
            if(countdown != null)
            {
                countdown.cancel();
            }
            countdown = new HourCountdown(time, 100);
            countdown.start();
            EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).put(btnTV, countdown);
            countdown.setListenerWithLabel(new HourCountdown.HourTickListener()
            {
                public void hourMinuteSecond(String hour, String min, String second, String label) {
                    // The listener is registered with beanId as its label, and ticks carrying any
                    // other label are ignored. Only the tick that reaches 0:0:0 for this bean
                    // re-evaluates the button.
                    if(label.equals(beanId))
                    {
                        if("0".equals(hour) && "0".equals(min) && "0".equals(second))
                        {
                            // Re-running setBtn moves the button to its next state. A waiting item
                            // becomes in progress and starts a new countdown to endtime. An
                            // in-progress item becomes ended, and that branch starts no timer, so
                            // the chain of countdowns stops there.
                            setBtn(bean, btnRL, btnTV);
                        }
                    }
                }
            }, beanId);
        }

        /**
         * Only group types 2 to 5 have their own label. Any other value, including 0 and 1, shows
         * 普通团.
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
         * Sets the button's text, background and icon from the bean's time window and stock, and
         * records the state in bean.btnstatus.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout lyBuyAll, TextView tvBuyAll)
        {
            // The order of these checks decides which state wins. Ended is tested first, then sold
            // out (onhand <= 0), then not yet started, and anything else counts as in progress. A
            // sold-out item therefore shows 售罄 even before its start time. btnstatus records the
            // result: 0 ended, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress.
            if(System.currentTimeMillis() > bean.endtime * 1000L)
            {
                EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_over));
                //拼团结束
                bean.btnstatus = 0;
            }
            else if(bean.onhand <= 0)
            {
                EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                tvBuyAll.setText("售罄");
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a countdown, so the button switches to the ended
                // state when endtime passes.
                countTimer(bean, tvBuyAll, lyBuyAll);
                //售罄
                bean.btnstatus = 1;
            }
            //等待
            else if(System.currentTimeMillis() < (bean.starttime * 1000L))
            {
                if(bean.isalert == 1)
                {
                    EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                    lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                    tvBuyAll.setCompoundDrawables(null, null, null, null);
                    tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_cancel_reminder));
                    //取消提醒
                    bean.btnstatus = 3;
                }
                else
                {
                    EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                    lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));

                    tvBuyAll.setCompoundDrawables(EbussinessFloorAdapter4.getBuyIcon(EbussinessFloorAdapter4.this), null, null, null);
                    tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_reminder));
                    //提醒
                    bean.btnstatus = 2;
                }
                countTimer(bean, tvBuyAll, lyBuyAll);
            }
            else
            {
                countTimer(bean, tvBuyAll, lyBuyAll);
                // 拼单中
                ViewStyles.applyRoundedBackground(lyBuyAll);
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_ing));

                bean.btnstatus = 4;
            }

        }


        /**
         * A null bean leaves the views and tags untouched.
         */
        public void refreshData(EbActivityProdListBean bean)
        {
            if(bean != null)
            {
                numTv.setText("已团" + bean.totalMember + "件");

                // 设置拼团类型标签样式
                spellgroupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast requires shop_send_flag_shape to inflate as a GradientDrawable. Any
                // other drawable type throws ClassCastException here.
                GradientDrawable background = (GradientDrawable) spellgroupTypeLabel.getBackground();
                background.setColor(Color.parseColor("#FEEAEB"));
                spellgroupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                spellgroupTypeLabel.setText(getGroupTypeLabel(bean.group_type));

                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18, 13, 13));
                String originalPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(bean.oldPrice));
                originalPriceTv.setText("原价:" + originalPrice);
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                setBtn(bean, btnRl, btnTv);

                spellgroupShopName.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupShopIcon, bean.logos);
                // The bound bean is stored on the button and on the row, so click handling reads
                // the bean from the view instead of from a position.
                btnRl.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }
    }

    public interface PopWindowCallback
    {
        void popWindow();
    }

    public class GroupBuyShopItemHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv;
        public TextView originalPriceTv;
        public TextView priceTv;
        public ImageView imgIv;
        public View btnShopcarLy;
        public ImageView spellgroupShopIcon;
        public TextView spellgroupShopName;
        public FlowLayout flagLayout;

        public GroupBuyShopItemHolder(Context context, View itemView)
        {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnShopcarLy = itemView.findViewById(R.id.btn_shopcar_ly);
            spellgroupShopIcon = itemView.findViewById(R.id.spellgroup_shop_icon);
            spellgroupShopName = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15dp, and each tag view created in refreshData reuses this
            // height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15);
            btnShopcarLy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The bean comes from the view tag set in refreshData. If no bean was ever
                    // bound, the tap is ignored.
                    final EbActivityProdListBean bean = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if(bean != null)
                    {
                        // Adding to the cart needs a logged-in user. The action runs inside the
                        // login callback so that loginBean.id is available for addCart.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), new LoginCallback() {
                            public void onLogin(LoginBean loginBean) {
                                // The item is added to the cart directly only when attr_flag is
                                // "0" or empty and bit 0x40 of buy_type is clear. In every other
                                // case the details page opens instead.
                                if (("0".equals(bean.attr_flag)
                                        || TextTimeUtils.isEmptyOrNull(bean.attr_flag))
                                        && (bean.buy_type & 0x40) == 0) {
                                    // The progress dialog is shown before the asynchronous addCart
                                    // call, which reports back to the adapter's add-cart handler.
                                    EbussinessFloorAdapter4.getBaseActivity(EbussinessFloorAdapter4.this).showProgressDialog();
                                    EbussinessHelper.addCart(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),
                                            loginBean.id, bean.id, null, 1, EbussinessFloorAdapter4.getAddCartHandler(EbussinessFloorAdapter4.this));
                                } else {
                                    // 跳转至商品详情页
                                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.id, true);
                                }
                            }
                        });
                    }
                }
            });
            itemView.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
        }

        public void refreshData(EbActivityProdListBean bean)
        {
            if(bean != null)
            {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18, 13, 13));
                originalPriceTv.setText(bean.sale_count + "人已付款");
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                spellgroupShopName.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupShopIcon, bean.logos);
                // The cart button and the row both carry the bean, and the cart click handler
                // above reads it back from its view.
                btnShopcarLy.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
                // A null ptag hides the row with INVISIBLE, which keeps its space in the layout. A
                // non-null but empty list leaves the row visible and empty.
                if (bean.ptag != null) {
                    // The holder is recycled, so the old tags are removed first. Otherwise tags
                    // from earlier beans would pile up.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        // Each tag uses the fixed 15dp row height set in the constructor.
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != bean.ptag.size()) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2);
                        }
                        textView.setText(bean.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable) textView.getBackground();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(textView);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    public class ShopCateAndProdHolder extends RecyclerView.ViewHolder
    {
        /**
         * selectedType uses its own codes (2 recommend, 1 sales, 3 price), which are not the
         * listener codes. Recommend sends 0, sales sends 1 and price sends 2 to
         * onScreenTypeListener.
         */
        public int selectedType = 2;//2:推荐，1:销量，3:价格
        public  int  colorNormal;
        public  int  colorSelected;
        public TextView recommendTv;
        public TextView saleNumTv;
        public TextView priceLevelTv;
        public AppBarLayout appBarLayout;
        public LinearLayout shopMenuContainer;
        public RecyclerView headerListView;
        public VerticalViewPager contentViewPager;
        public View    recommendView;
        public View    saleNumView;
        public View    priceLevelView;
        public View  typeHeadPad;
        public RelativeLayout recommendLayout;
        public RelativeLayout saleNumLayout;
        public RelativeLayout priceLevelLayout;

        public ShopCateAndProdHolder(Context context, View itemView)
        {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendTv = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            typeHeadPad=itemView.findViewById(R.id.type_head_pad);
            appBarLayout = (AppBarLayout) itemView.findViewById(R.id.appbar_layout);
            shopMenuContainer = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_contaier_main);
            headerListView = (RecyclerView) itemView.findViewById(R.id.takeaway_shopmenu_contaier_headerlistview);
            contentViewPager = (VerticalViewPager) itemView.findViewById(R.id.takeaway_shopmenu_content_viewpager);
            Logger.logError("==========ShopProDefaultListViewHolder============");
            colorNormal = SkinTheme.getInstance().getDarkTextColor();
            colorSelected = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);

            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records selectedType and notifies the listener, but it does not
                    // restyle the tabs. The highlight comes from screenType the next time
                    // refreshData runs.
                    selectedType = 2;
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = 1;

                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = 3;

                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(2);
                    }
                }
            });


        }


        /**
         * Gives the two unselected tabs the normal colour and the selected tab the theme colour.
         */
        private void setTypeTitleColor(TextView nomP1,TextView nomP2,TextView selP) {
            nomP1.setTextColor(colorNormal);
            nomP2.setTextColor(colorNormal);
            selP.setTextColor(colorSelected);
        }

        /**
         * Shows the underline only under the selected tab, in the selected colour, and sets the
         * price tab's sort icon.
         */
        private void setTypeTitleVisible(View nomV1,View nomV2,View selV) {
            nomV1.setVisibility(View.GONE);
            nomV2.setVisibility(View.GONE);
            selV.setVisibility(View.VISIBLE);
            selV.setBackgroundColor(colorSelected);
            int dp5 = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5);
            // The price tab icon reflects the sort direction only while price is the active screen
            // type. sortMode 1 shows the up arrow, and any other sortMode shows the down arrow.
            // Outside the price screen it shows the unchecked icon.
            if (EbussinessFloorAdapter4.getScreenType(EbussinessFloorAdapter4.this) == 2) {
                if (EbussinessFloorAdapter4.getSortMode(EbussinessFloorAdapter4.this) == 1) {
                    Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_up);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's own size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    priceLevelTv.setCompoundDrawablePadding(dp5);
                } else {
                    Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    priceLevelTv.setCompoundDrawablePadding(dp5);
                }
            } else {
                Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(dp5);
            }
        }

        /**
         * Highlights the tab matching screenType, then binds the category list and the content
         * pager when types exist.
         */
        public void refreshData()
        {
            // Only screenType 0, 1 and 2 restyle the tabs. Any other value leaves the previous
            // colours and underline in place.
            switch (EbussinessFloorAdapter4.getScreenType(EbussinessFloorAdapter4.this)){
                case 0://默认
                    setTypeTitleVisible(saleNumView,priceLevelView,recommendView);
                    setTypeTitleColor(saleNumTv,priceLevelTv,recommendTv);
                    break;
                case 1://销量
                    setTypeTitleVisible(recommendView,priceLevelView,saleNumView);
                    setTypeTitleColor(recommendTv,priceLevelTv,saleNumTv);
                    break;
                case 2://价格
                    setTypeTitleVisible(recommendView,saleNumView,priceLevelView);
                    setTypeTitleColor(recommendTv,saleNumTv,priceLevelTv);
                    break;
            }
            Logger.logError("==========refreshData============");
            List<EbussinessTypeBean> types = EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getTypes();
            EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getProd_data().getLike();
            // With null or empty types nothing is bound, and the header list keeps whatever
            // adapter it already had.
            if(types!=null&&!types.isEmpty()) {
                EbussinessFloorAdapter4.bindTypes(EbussinessFloorAdapter4.this,types,headerListView,contentViewPager,selectedType);
                int           i=0;
                // Marks the type at currentPositon as selected without clearing the others. If
                // currentPositon is not below types.size(), no type is marked.
                for(EbussinessTypeBean bean:types){
                    if(i==EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this)){
                        bean.setIsselect(true);
                    }
                    i++;
                }
                // A new CategoryAdapter and layout manager are created on every refresh.
                EbussinessFloorAdapter4.setCategoryAdapter(EbussinessFloorAdapter4.this,new CategoryAdapter(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),types));
                LinearLayoutManager layoutManager=new LinearLayoutManager(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), RecyclerView.VERTICAL, false);
                headerListView.setLayoutManager(layoutManager);
                headerListView.setAdapter(EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this));
                EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every type is cleared and then only the tapped one is marked, so at most
                        // one stays selected. The view tag must hold an Integer position.
                        for (EbussinessTypeBean indexBean : EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            indexBean.setIsselect(false);
                        }
                        EbussinessFloorAdapter4.setCurrentPosition(EbussinessFloorAdapter4.this, (Integer) view.getTag());
                        EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).getType(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this)).setIsselect(true);
                        EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();
                        // The same index drives both the header list and the content pager, so the
                        // pager pages are expected to follow the order of the types.
                        headerListView.smoothScrollToPosition(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this));
                        contentViewPager.setCurrentItem(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this));
                    }
                });

            }




        }

    }


    public interface ClickCallback{
        void onClick();
    }

    public interface ScreenTypeListener
    {
        /**
         * 0 recommend, 1 sales, 2 price. These codes differ from
         * ShopCateAndProdHolder.selectedType.
         */
        void onScreenTypeListener(int screenType);//0:推荐，1:销量，2:价格
    }


}
