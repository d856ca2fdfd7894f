package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public EbussinessIndexBean indexBean;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public StringBuilder flagBuilder;
    public SpannableString flagText;
    public Context context;
    public LayoutInflater inflater;
    public ScreenTypeListener screenTypeListener;
    public CenteredImageSpan imageSpan;
    public CenteredImageSpan labelSpan;
    public androidx.fragment.app.m_2 fragmentHost;
    public HeadHolder headHolder;
    public View tabFloatView;
    public String shopId;
    public CountdownHolder floatHeadHolder;
    public Handler handler = new Handler();
    /**
     * Holds one running countdown per text view so a rebind can cancel the earlier one.
     */
    public HashMap countTimers = new HashMap<>();
    public int grayColor;
    public GradientDrawable btnBackground;
    public int radius;
    public BaseActivity baseActivity;
    public View.OnClickListener groupClickListener;
    public View.OnClickListener itemClickListener;
    public int backgroundColor;
    public int currentTabPosition;

    public class ShopAlbumHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public ShopPicAdapter picAdapter;
        public List shopPics;
        public HomeModularTitlerView titlerView;

        public ShopAlbumHolder(Context context, View view) {
            super(view);
            titlerView = (HomeModularTitlerView) view.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");
            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    // The gallery gets every shop picture, not just the four shown in the grid,
                    // and opens at index 0.
                    List imgs = new ArrayList();
                    for(EbussinessShopPicEntity ebussinessShopPic: EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop_pic()){
                        imgs.add(ebussinessShopPic.getPicture());
                    }
                    MerchantPhotosActivity.start14(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),(String[]) imgs.toArray(new String[imgs.size()]), 0x00);

                }
            });

            gridView = (GridView) view.findViewById(R.id.oneshop_gridView);
            gridView.setNumColumns(4);
            shopPics = new ArrayList();
            picAdapter = new ShopPicAdapter(context, shopPics);
            gridView.setAdapter(picAdapter);
        }

        public void refreshData() {
            EbussinessFloorAdapter3 adapter = EbussinessFloorAdapter3.this;
            // A null or empty picture list leaves the previously shown pictures in place, because
            // clear() only runs once data is present.
            if (EbussinessFloorAdapter3.getIndexBean(adapter) != null && EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic() != null
                    && !EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().isEmpty()) {
                shopPics.clear();
                int shopPicsLength = EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().size();
                // At most four pictures, matching the four grid columns. For example, 9 pictures
                // show the first 4.
                if (shopPicsLength > 4) {
                    shopPicsLength = 4;
                }
                for (int i = 0; i < shopPicsLength; i++) {
                    shopPics.add((EbussinessShopPicEntity) EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().get(i));
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface ProdClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }


    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder2(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);

        }
    }


    public class CateAndProListHolder extends RecyclerView.ViewHolder {
        public AppBarLayout appbarLayout;
        public RecyclerView headerListView;
        public VerticalViewPager contentPager;
        public LinearLayout shopmenuContainer;
        public int selectedColor;
        public int normalColor;
        public int selectedTab = 2;
        public TextView recommendTv;
        public TextView saleNumTv;
        public TextView priceLevelTv;
        public View recommendView;
        public View saleNumView;
        public View priceLevelView;
        public View typeHeadPad;
        public RelativeLayout recommendLayout;
        public RelativeLayout saleNumLayout;
        public RelativeLayout priceLevelLayout;

        public CateAndProListHolder(Context context, View view) {
            super(view);
            recommendView = view.findViewById(R.id.recommend_view);
            recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) view.findViewById(R.id.recommend_layout);
            saleNumView = view.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) view.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) view.findViewById(R.id.sale_num_layout);
            priceLevelView = view.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) view.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) view.findViewById(R.id.price_level_layout);
            typeHeadPad = view.findViewById(R.id.type_head_pad);
            appbarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);

            shopmenuContainer = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_contaier_main);
            headerListView = (RecyclerView) view.findViewById(R.id.takeaway_shopmenu_contaier_headerlistview);
            contentPager = (VerticalViewPager) view.findViewById(R.id.takeaway_shopmenu_content_viewpager);


            Logger.logError("==========ShopProDefaultListViewHolder============");

            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);
            recommendTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // selectedTab and the screen type use different numbering: recommend is tab 2
                    // and type 0, sales is tab 1 and type 1, price is tab 3 and type 2. The
                    // default of 2 therefore matches recommend.
                    selectedTab = 2;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(0);
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedTab = 1;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(1);
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedTab = 3;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(2);
                }
            });

        }

        private void setTypeTitleColor(TextView view1, TextView view2, TextView selectedView) {
            view1.setTextColor(normalColor);
            view2.setTextColor(normalColor);
            selectedView.setTextColor(selectedColor);
        }

        private void setTypeTitleVisible(View view1, View view2, View selectedView) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            selectedView.setVisibility(View.VISIBLE);
            selectedView.setBackgroundColor(selectedColor);
            // 5 dp converted to pixels for the current display, used as the gap between the price
            // text and its arrow.
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5.0f);
            // the price tab shows an unchecked, ascending or descending arrow
            if (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this) != 2) {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else if (EbussinessFloorAdapter3.getPriceSortOrder(EbussinessFloorAdapter3.this) == 1) {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_up);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_down);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }

        public void refreshData() {
            // Screen types 0, 1 and 2 style the recommend, sales and price tabs. Any other value
            // leaves the previous styling as it was.
            switch (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
            Logger.logError("==========refreshData============");
            // Requires indexBean and its prod_data to be non-null here; either one being null
            // throws NullPointerException.
            List<EbussinessTypeBean> tabs = EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getTypes();
            EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getProd_data().getLike();
            if (!(tabs == null || tabs.isEmpty())) {  //如果分类不为null:

                EbussinessFloorAdapter3.loadFloors(EbussinessFloorAdapter3.this, tabs, headerListView, contentPager, selectedTab);
                //处理头标签
                int i = 0;
                for (EbussinessTypeBean tab : tabs) {
                    // Marks the tab at the stored position as selected but clears none of the
                    // others, so selection flags already set on the beans stay set.
                    if (i == EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this)) {
                        tab.setIsselect(true);
                    }
                    i++;
                }

                // A new ShopState is built on every refresh, and the click listener is set on that
                // new instance after it becomes the adapter.
                EbussinessFloorAdapter3.setTabBridge(EbussinessFloorAdapter3.this,
                        new ShopState(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), tabs));
                LinearLayoutManager layoutManager = new LinearLayoutManager(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), RecyclerView.VERTICAL, false);
                headerListView.setLayoutManager(layoutManager);
                headerListView.setAdapter(EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this));
                EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).setOnItemClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clears every tab before marking the clicked one, so only one tab is
                        // selected afterwards. The position comes from the view's tag and must be
                        // an Integer, or the cast throws ClassCastException.
                        for (EbussinessTypeBean type : (List<EbussinessTypeBean>) EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).getTypes()) {
                            type.setIsselect(false);
                        }
                        EbussinessFloorAdapter3.setCurrentTabPosition(EbussinessFloorAdapter3.this, ((Integer) v.getTag()).intValue());
                        EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this)
                                .getType(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this)).setIsselect(true);
                        EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).notifyDataSetChanged();
                        // The header list and the pager are both moved to the same index, so tab
                        // positions must line up with pager pages.
                        headerListView.smoothScrollToPosition(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this));
                        contentPager.setCurrentItem(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this));
                    }
                });
            }
        }
    }


    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View view) {
            super(view);
            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // The shared float view is detached first so each new head holder can take it over.
            if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                EbussinessFloorAdapter3.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }

    }


    public class GroupBuyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout btnLayout;
        public TextView btnTv;
        public ImageView imgIv;
        public TextView numTv;
        public TextView priceTv;
        public TextView originalPriceTv;//原价
        public TextView titleTv;
        public TextView groupTypeLabel;
        public ImageView shopIcon;
        public TextView shopNameTv;

        public GroupBuyHolder(Context context, View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            numTv = (TextView) view.findViewById(R.id.num_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            shopIcon = (ImageView) view.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) view.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabel = (TextView) view.findViewById(R.id.spellgroup_type_label);
            btnLayout.setOnClickListener(EbussinessFloorAdapter3.getBtnClickListener(EbussinessFloorAdapter3.this));
            view.setOnClickListener(EbussinessFloorAdapter3.getProdClickListener(EbussinessFloorAdapter3.this));
        }

        /**
         * Counts down to the start while the group buy has not begun, and to the end once it has.
         * Times on the product are in seconds, hence the factor 1000. For example, starttime
         * 1,700,000,000 with the clock at 1,699,999,940,000 ms gives 60,000 ms until the start.
         */
        private void countTimer(final EbActivityProdListBean prod, final TextView textView, final RelativeLayout layout) {
            final String proId = prod.id;
            long toEndTime = 0;
            if (System.currentTimeMillis() < prod.starttime * 1000L) {
                toEndTime = prod.starttime * 1000L - System.currentTimeMillis();
            } else {
                toEndTime = prod.endtime * 1000L - System.currentTimeMillis();
            }
            // Timers are keyed by the text view, not the product, because a recycled row reuses
            // its views for another product. Cancelling the old timer stops it from ticking for
            // the product that was bound before.
            HourCountdown oldTimer = (HourCountdown) EbussinessFloorAdapter3.getCountTimers(EbussinessFloorAdapter3.this).get(textView);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            HourCountdown timer = new HourCountdown(toEndTime, 100L);
            timer.start();
            EbussinessFloorAdapter3.getCountTimers(EbussinessFloorAdapter3.this).put(textView, timer);
            // The listener is set after start() and filters on the product id. It reacts only when
            // hour, minute and second are all the string "0". setBtn then re-evaluates the state
            // and, unless the buy has ended, starts the next countdown, so a not-started item
            // moves on to counting down to its end.
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                public void hourMinuteSecond(String hour, String minute, String second, String mProId) {
                    if (mProId.equals(proId) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(prod, layout, textView);
                    }
                }
            }, proId);
        }


        /**
         * The checks run in a fixed order: ended, sold out (onhand <= 0), not started, then
         * running. A product past its end time always shows as over, even with stock left.
         * btnstatus records which branch ran: 0 over, 1 sold out, 2 remind, 3 cancel reminder, 4
         * running.
         */
        private void setBtn(EbActivityProdListBean prod, RelativeLayout layout, TextView textView) {
            EbussinessFloorAdapter3 adapter = EbussinessFloorAdapter3.this;
            if (System.currentTimeMillis() > prod.endtime * 1000L) {
                // Each call replaces the drawable in the single adapter-wide btnBackground field,
                // so the field holds whatever any holder set last.
                EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                        0,
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_over));
                prod.btnstatus = 0;
            } else if (prod.onhand <= 0) {
                EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                        0,
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                textView.setText("售罄");
                textView.setCompoundDrawables(null, null, null, null);
                countTimer(prod, textView, layout);
                prod.btnstatus = 1;
            } else if (System.currentTimeMillis() < prod.starttime * 1000L) {
                // isalert == 1 means a reminder is already set, so the button offers to cancel it
                // instead.
                if (prod.isalert == 1) {
                    EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                            0,
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
                    prod.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0,
                            0,
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                    textView.setCompoundDrawables(EbussinessFloorAdapter3.getActivityRemindIcon(adapter), null, null, null);
                    textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_reminder));
                    prod.btnstatus = 2;
                }
                countTimer(prod, textView, layout);
            } else {
                countTimer(prod, textView, layout);
                ViewStyles.applyRoundedBackground(layout);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_ing));
                prod.btnstatus = 4;
            }
        }

        /**
         * A null bean leaves whatever the recycled row showed before.
         */
        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                numTv.setText("已团" + bean.totalMember + "件");
                // The cast below requires this resource to inflate as a GradientDrawable, or it
                // throws ClassCastException.
                groupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) groupTypeLabel.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabel.setText(getGroupTypeLabel(bean.group_type));
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), bean.price, 18.0f, 13.0f, 13.0f));
                String price2 = ForumUtils.trimLargeNumberString(bean.oldPrice);
                price2 = PriceFormatter.formatPrice(price2);
                originalPriceTv.setText("原价:" + price2);
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                setBtn(bean, btnLayout, btnTv);
                shopNameTv.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                // Both clickable views carry the product under R.id.selected_item. The click
                // listeners read it back from there.
                btnLayout.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }

        /**
         * Values outside 2 to 5, including 1, fall back to the default label.
         */
        private String getGroupTypeLabel(int i) {
            switch (i) {
                case 1:
                default:
                    return "普通团";
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";


            }
        }
    }

    public class GroupBuyItemHolder extends RecyclerView.ViewHolder {
        public View shopcarBtn;
        public ImageView imgIv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public TextView titleTv;
        public ImageView shopIcon;
        public TextView shopNameTv;
        public FlowLayout flagLayout;

        public GroupBuyItemHolder(Context context, View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            shopcarBtn = view.findViewById(R.id.btn_shopcar_ly);
            shopIcon = (ImageView) view.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) view.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) view.findViewById(R.id.flag_layout);
            // Fixes the tag row at 15 dp. Each tag below uses this same height for its layout
            // params.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f);

            shopcarBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final EbActivityProdListBean prod = (EbActivityProdListBean) v.getTag(R.id
                            .selected_item);
                    if (prod != null) {
                        // Adding to the cart needs a logged-in user, so the action runs inside the
                        // login callback with the id of the returned account.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), new LoginCallback() {
                            public void onLogin(LoginBean loginBean) {
                                // The product goes straight into the cart only when attr_flag is
                                // "0", empty or null, and bit 64 of buy_type is clear. Otherwise
                                // the details screen opens. For example, buy_type 65 has bit 64
                                // set and opens details, while buy_type 1 is added directly.
                                if (("0".equals(prod.attr_flag) || TextTimeUtils.isEmptyOrNull(prod
                                        .attr_flag)) && (prod.buy_type & 64) == 0) {
                                    EbussinessFloorAdapter3.getBaseActivity(EbussinessFloorAdapter3.this).showProgressDialog();
                                    // Adds quantity 1 without attributes. The outcome is delivered
                                    // through the adapter's handler; the progress dialog shown
                                    // above is left for that side to close.
                                    EbussinessHelper.addCart(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), loginBean.id, prod.id, null,
                                            1, EbussinessFloorAdapter3.getHandler(EbussinessFloorAdapter3.this));
                                    return;
                                }
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), prod.id, true);
                            }
                        });
                    }
                }
            });
            view.setOnClickListener(EbussinessFloorAdapter3.getProdClickListener(EbussinessFloorAdapter3.this));
        }

        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), bean.price, 18.0f, 13.0f, 13.0f));
                originalPriceTv.setText(bean.sale_count+"人已付款");
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                shopNameTv.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                shopcarBtn.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
                if (bean.ptag != null) {
                    // Old tags are removed first because a recycled holder would otherwise keep
                    // the previous product's tags.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.ptag.size(); i++) {
                        TextView tagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout
                                .FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams()
                                .height);
                        if (i != bean.ptag.size()) {
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f);
                        }
                        tagText.setText(bean.ptag.get(i));
                        // 17 is Gravity.CENTER, which centres the text both ways.
                        tagText.setGravity(17);
                        tagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagText.setMaxLines(1);
                        ((GradientDrawable) tagText.getBackground()).setColor(Color.parseColor
                                ("#FEEAEB"));
                        tagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color
                                .white));
                        tagText.setTextColor(Color.parseColor("#FF5660"));
                        tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tagText.setLayoutParams(layoutParams);
                        flagLayout.addView(tagText);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the row's space, so cards with and without
                    // tags keep the same height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
