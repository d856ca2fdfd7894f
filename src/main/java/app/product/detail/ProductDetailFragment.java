/*
 * Renders one product's detail page from a product entity serialized into the fragment's
 * arguments. The page covers the image pager, the title with promotion icons, prices, a promotion
 * countdown, service names, coupon and activity summaries, the first comment and the merchant
 * card. newInstance stores the entity under "proddetail". initData copies it into detailEntity,
 * and initWidget resets each section, reads the arguments again and sends the entity through
 * displayData to the display methods. The two countdown timer fields are replaced whenever a
 * countdown is shown again and are cancelled in onDestroy. Taps that leave this page go through
 * the parent fragment, and only when that parent is a ProductDetailParentFragment.
 */
package app.product.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponShopActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsCouponEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.binding.ProductDetailBaseinfoBinding;
import app.callback.VoidCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.CountdownTimer2;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;

import java.util.List;

/**
 * Anonymous listeners inside this class reach mContext, binding and the entity through the static
 * accessors that take the instance, rather than touching the fields directly.
 */
public class ProductDetailFragment extends BaseFragment {
    /**
     * Set in inflaterView; every init and display method dereferences it, so they only work after
     * inflaterView has run.
     */
    public ProductDetailBaseinfoBinding binding;
    /**
     * Filled in initData from the "proddetail" argument, and null if newInstance was given null.
     * The popups, showPanicBuyView and several click listeners dereference it without a check;
     * openCouponShop is the only place that tests it.
     */
    public FindProdShopDetailsEntity detailEntity;

    /**
     * At most one countdown per promotion kind is kept here, so a new countdown for the same kind
     * can cancel the old one before taking its place.
     */
    public CountdownTimer2 panicBuyTimer;
    public CountdownTimer2 limitBuyTimer;
    /**
     * Placeholder markers appended to the title text in setShowContent; each one is then covered
     * by an image span, so the marker text itself is never seen.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";

    /**
     * Same role as the other markers, for the new-buyer badge.
     */
    public final String newBuyTag = "[newbuy]";

    /**
     * A Bundle is always attached, even when the entity is null, so getArguments() is non-null
     * later; with a null entity the key is simply absent and reading it back yields null.
     */
    public static ProductDetailFragment newInstance(FindProdShopDetailsEntity detailEntity) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        if (detailEntity != null) {
            args.putSerializable("proddetail", detailEntity);
        }
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 显示优凭卷弹出框
     */
    private void showDiscountPopWindow(final View locationView) {
        // Builds a full-screen popup listing the reduce, return and give promotions using the same
        // tip builders as the activity summary, plus a card for the first gift item, then slides
        // the content panel in.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 绑定布局的View
        final View view = inflater.inflate(R.layout.find_product_detail_discountinfo_popwindow, null);
        DisplayMetrics outMetrics = NavigationBarUtils.getDisplayMetrics2(mContext);
        // The panel's top margin is one third of the screen height left after 110dp and the status
        // bar. For example, with a height of 2000 px, 110dp at 330 px and a 75 px status bar,
        // marginTop is 1595 and the panel starts 531 px down (integer division).
        int marginTop = outMetrics.heightPixels - NavigationBarUtils.dpToPx(mContext, 110) - NavigationBarUtils.getStatusBarHeight(mContext);
        // 绑定窗口大小
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets a touch outside the content dismiss the popup;
        // PopupWindow on older platform versions only reacts to outside touches when a background
        // drawable is set, hence the empty BitmapDrawable below.
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.update();
        // 设置背景颜色
        pw.setBackgroundDrawable(new BitmapDrawable());
        // The root view fills the window, so a tap on the area around the panel dismisses it, just
        // as the close button does.
        view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        view.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        View reduceMain = view.findViewById(R.id.product_couponinfo_reduce_main);
        View returnMain = view.findViewById(R.id.product_couponinfo_return_main);
        View giveMain = view.findViewById(R.id.product_couponinfo_give_main);
        TextView reduceDesc = (TextView) view.findViewById(R.id.product_couponinfo_reduce_desc);
        TextView returnDesc = (TextView) view.findViewById(R.id.product_couponinfo_return_desc);
        TextView giveDesc = (TextView) view.findViewById(R.id.product_couponinfo_give_desc);
        // Each tip builder returns an empty string for a null or empty list, which hides that row
        // instead of showing an empty label.
        String reduceTips = getReduceTip(detailEntity.getDeduct());
        if (!TextTimeUtils.isEmptyOrNull(reduceTips)) {
            reduceMain.setVisibility(View.VISIBLE);
            reduceDesc.setText(reduceTips);
        } else {
            reduceMain.setVisibility(View.GONE);
        }

        String returnTips = getRetunTip(detailEntity.getReturnEntityList());
        if (!TextTimeUtils.isEmptyOrNull(returnTips)) {
            returnMain.setVisibility(View.VISIBLE);
            returnDesc.setText(returnTips);
        } else {
            returnMain.setVisibility(View.GONE);
        }
        String giveTips = getGiveTip(detailEntity.getGive());
        if (!TextTimeUtils.isEmptyOrNull(giveTips)) {
            giveMain.setVisibility(View.VISIBLE);
            giveDesc.setText(giveTips);
        } else {
            giveMain.setVisibility(View.GONE);
        }
        //赠送商品详情
        View product_discountinfo_product_main = view.findViewById(R.id.discountinfo_product_main);
        ImageView product_discountinfo_product_icon = (ImageView) view.findViewById(R.id.discountinfo_product_icon);
        TextView product_discountinfo_product_title = (TextView) view.findViewById(R.id.discountinfo_product_title);
        TextView product_discountinfo_product_price = (TextView) view.findViewById(R.id.discountinfo_product_price);
        TextView product_discountinfo_product_givecount = (TextView) view.findViewById(R.id.discountinfo_product_givecount);
        // Only the first gift entry gets the detail card, even when several gifts are configured.
        List<GiveEntity> giveEntities = detailEntity.getGive();
        if (giveEntities != null && !giveEntities.isEmpty()) {
            GiveEntity selectGiveEntity = giveEntities.get(0);
            product_discountinfo_product_main.setVisibility(View.VISIBLE);
            product_discountinfo_product_title.setText(selectGiveEntity.getName());
            product_discountinfo_product_price.setText(String.valueOf(selectGiveEntity.getPrc()));
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing; the next call turns it back on.
            product_discountinfo_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            product_discountinfo_product_price.getPaint().setAntiAlias(true);
            product_discountinfo_product_givecount.setText("已赠送" + selectGiveEntity.getScnt() + "件");
            ImageLoader.getInstance().loadImageAdaptive(product_discountinfo_product_icon, selectGiveEntity.getPic());
        } else {
            product_discountinfo_product_main.setVisibility(View.GONE);
        }
        ScrollView didiMain = (ScrollView) view.findViewById(R.id.forum_rewardlist_pop_secmain);
        // The cast requires the panel's parent in the popup layout to be a RelativeLayout.
        // Changing the params before showAtLocation means the margin applies on the first layout
        // pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) didiMain.getLayoutParams();
        layoutParams.setMargins(0, marginTop / 3, 0, 0);
        Animation mAnimationSecond = AnimationUtils.loadAnimation(view
                .getContext(), R.anim.shopwindow_translate_in);
        // setAnimation only schedules the slide; it runs when the panel is first drawn, which is
        // when the popup appears.
        didiMain.setAnimation(mAnimationSecond);

        pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With MATCH_PARENT size, NO_GRAVITY and a 0,0 offset, the anchor view only supplies the
        // window token; it does not affect where the popup sits.
        pw.showAtLocation(locationView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * This and the other Context accessors below all return the same mContext; they exist so
     * anonymous listeners can pass the host context to launchers.
     */
    public static Context getActivityContext(ProductDetailFragment instance) {
        return instance.mContext;
    }

    public static FindProdShopDetailsEntity getDetailEntity(ProductDetailFragment instance) {
        return instance.detailEntity;
    }

    public static ProductDetailBaseinfoBinding getBinding(ProductDetailFragment instance) {
        return instance.binding;
    }

    /**
     * A blank or null number does nothing. Otherwise a confirmation dialog is shown, and only its
     * confirm callback passes the same number on to requestPhonePerssion.
     */
    private void callPhone(final String phone){
        if(!TextTimeUtils.isEmptyOrNull(phone)){
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(phone);
                }
            });
        }
    }

    public static Context getHostContext(ProductDetailFragment instance) {
        return instance.mContext;
    }

    /**
     * Static bridges like this one let listeners call the private popup and phone methods through
     * the instance.
     */
    public static void showServiceDescriptionFromClick(ProductDetailFragment instance, View locationView) {
        instance.showServiceDescriptionPopWindow(locationView);
    }

    public static void showDiscountPopWindowFromClick(ProductDetailFragment instance, View locationView) {
        instance.showDiscountPopWindow(locationView);
    }

    public static void callPhoneFromClick(ProductDetailFragment instance, String phone) {
        instance.callPhone(phone);
    }

    public static Context getShopContext(ProductDetailFragment instance) {
        return instance.mContext;
    }

    public static Context getProfileContext(ProductDetailFragment instance) {
        return instance.mContext;
    }

    public static Context getReplyContext(ProductDetailFragment instance) {
        return instance.mContext;
    }

    /**
     * Same popup setup and slide-in as the discount popup, but the panel holds a ListView fed
     * straight from the entity's service list, so it can show every service rather than the three
     * inline slots.
     */
    private void showServiceDescriptionPopWindow(final View locationView) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 绑定布局的View
        final View view = inflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        DisplayMetrics outMetrics = NavigationBarUtils.getDisplayMetrics2(mContext);
        int marginTop = outMetrics.heightPixels - NavigationBarUtils.dpToPx(mContext, 110) - NavigationBarUtils.getStatusBarHeight(mContext);
        // 绑定窗口大小
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.update();
        // 设置背景颜色
        pw.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);
        ServiceDescriptionAdapter serviceDescriptionAdapter = new ServiceDescriptionAdapter(listView, detailEntity.getServices());
        listView.setAdapter(serviceDescriptionAdapter);

        view.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        View didiMain = view.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) didiMain.getLayoutParams();
        layoutParams.setMargins(0, marginTop / 3, 0, 0);

        Animation mAnimationSecond = AnimationUtils.loadAnimation(view
                .getContext(), R.anim.shopwindow_translate_in);
        didiMain.setAnimation(mAnimationSecond);

        pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw.showAtLocation(locationView, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Appends one marker per active promotion to the name, then swaps each marker for a square
     * icon as tall as the text. For name "Tea" with group_buy 2 and recommended 1, the text is
     * "Tea [groupbuy] [recommed]"; the group icon covers 4..14 and the recommend icon covers
     * 15..25.
     */
    private void setShowContent(FindProdShopDetailsEntity detailEntity, String name, TextView textView) {
        StringBuffer showContent = new StringBuffer();
        showContent.setLength(0);
        showContent.append(name);

        // Group buy counts as active for any positive value, while the other flags must be exactly
        // 1. The append order fixes the order in which the icons appear after the name.
        if (detailEntity.getGroup_buy() > 0) {
            showContent.append(" ");
            showContent.append(groupBuyTag);
        }
        if (detailEntity.getRecommended() == 1) {
            showContent.append(" ");
            showContent.append(recommendTag);
        }
        if (detailEntity.getPanic_buy() == 1) {
            showContent.append(" ");
            showContent.append(fastBuyTag);
        }
        if (detailEntity.getTime_buy() == 1) {
            showContent.append(" ");
            showContent.append(limitBuyTag);
        }
        if(detailEntity.getNewBuyFlag() == 1){
            showContent.append(" ");
            showContent.append(newBuyTag);
        }


        SpannableString spannableString = new SpannableString(showContent);
        //拼团
        int groupBuyIndex = showContent.indexOf(groupBuyTag);
        final int groupBuyLength = groupBuyIndex + groupBuyTag.length();
        // The text size in pixels is truncated to int and used for both width and height, so every
        // badge is a square that matches the font.
        int textSize = (int) textView.getTextSize();
        // All five drawables are loaded and bounded on every call, even for tags that were not
        // appended; only the spans whose marker is found are attached.
        Drawable d = mContext.getDrawable(R.mipmap.commodity_03);
        d.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan span = new CenteredImageSpan(d);

        Drawable drawable2 = mContext.getDrawable(R.mipmap.commodity_05);
        drawable2.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan span2 = new CenteredImageSpan(drawable2);

        Drawable panicBuyRawDrawable = mContext.getDrawable(R.mipmap.commodity_13);
        panicBuyRawDrawable.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan panicBuyDrawAble = new CenteredImageSpan(panicBuyRawDrawable);

        Drawable limitBuyRawDrawable = mContext.getDrawable(R.mipmap.commodity_07);
        limitBuyRawDrawable.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan limitBuyDrawAble = new CenteredImageSpan(limitBuyRawDrawable);

        //新人购
        Drawable newBuyRawDrawable = mContext.getDrawable(R.mipmap.commodity_new_buy_flag);
        newBuyRawDrawable.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan newBuyDrawAble = new CenteredImageSpan(newBuyRawDrawable);

        // indexOf returns -1 for a marker that was not appended, so this check skips absent tags;
        // the end offsets are computed before the check but only used inside it.
        if (groupBuyIndex >= 0) {
            spannableString.setSpan(span, groupBuyIndex, groupBuyLength, 1);
        }
        int recommendIndex = showContent.indexOf(recommendTag);
        final int recommendlength = recommendIndex + recommendTag.length();
        if (recommendIndex >= 0) {
            spannableString.setSpan(span2, recommendIndex, recommendlength, 1);
        }

        int fastBuyIndex = showContent.indexOf(fastBuyTag);
        final int fastBuylength = fastBuyIndex + fastBuyTag.length();
        if (fastBuyIndex >= 0) {
            spannableString.setSpan(panicBuyDrawAble, fastBuyIndex, fastBuylength, 1);
        }

        int limitBuyIndex = showContent.indexOf(limitBuyTag);
        final int limitBuylength = limitBuyIndex + limitBuyTag.length();
        if (limitBuyIndex >= 0) {
            spannableString.setSpan(limitBuyDrawAble, limitBuyIndex, limitBuylength, 1);
        }

        int newBuyBuyIndex = showContent.indexOf(newBuyTag);
        final int newBuyBuyLength = newBuyBuyIndex + newBuyTag.length();
        if (newBuyBuyIndex >= 0) {
            spannableString.setSpan(newBuyDrawAble, newBuyBuyIndex, newBuyBuyLength, 1);
        }
        textView.setText(spannableString);
    }

    /**
     * 显示线下体验
     */
    public final void showOfflineExperience() {
        // Reuses the limit-time panel for in-store products, hiding both end-time views so no
        // countdown text from an earlier promotion stays visible.
        binding.limitTimeTag.setText("到店体验");
        binding.limitTimeLayout.setVisibility(View.VISIBLE);
        binding.limitTimeBuyCount.setVisibility(View.VISIBLE);
        binding.limitTimeBuyCount.setText("加入购物车可同时结算，下单完成生成二维码即可到店消费!");
        binding.limitTimeEndTime.setVisibility(View.GONE);
        binding.limitTimeEndTimeLabel.setVisibility(View.GONE);
    }

    /**
     * Picks one promotion panel in fixed priority: limited-time first, then panic buy, then
     * offline experience (sendType 1); with none of them the panel is hidden.
     * displayProductBaseInfo picks the price in the same priority.
     */
    public final void refreshPromotionView(FindProdShopDetailsEntity prodDetailsEntity) {
        if (prodDetailsEntity.getTime_buy() == 1) {
            showLimitTimeView(prodDetailsEntity.getTime_buy(), prodDetailsEntity.getTime_date(), prodDetailsEntity.getTime_count());
        } else if (prodDetailsEntity.getPanic_buy() == 1) {
            showPanicBuyView(prodDetailsEntity.getPanic_buy(), prodDetailsEntity.getPanic_end(), prodDetailsEntity.getPanic_buy_max());
        } else if (prodDetailsEntity.getSendType() == 1) {
            showOfflineExperience();
        } else {
            binding.limitTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the end is more than a day away, only a whole-day count is shown and no timer runs.
     * Otherwise DateUtils.remainingUntil yields either "false" for a finished promotion or a
     * numeric string that drives a one-second countdown.
     */
    public final void showLimitTimeView(int timeBuy, String timeDate, int timeCount) {
        if (timeBuy == 1) {
            binding.limitTimeLayout.setVisibility(View.VISIBLE);
            binding.limitTimeTag.setText("限时优惠");
            // A per-person limit of 0 or less hides the limit line rather than printing zero.
            if (timeCount > 0) {
                binding.limitTimeBuyCount.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCount.setText("每人购" + timeCount + "次");
            } else {
                binding.limitTimeBuyCount.setVisibility(View.GONE);
            }

            int daysUntil = DateUtils.daysUntil(timeDate);
            if (daysUntil > 0) {
                binding.limitTimeEndTimeLabel.setText("距离限时优惠结束还剩" + daysUntil + "天");
                binding.limitTimeEndTime.setVisibility(View.GONE);
            } else {
                String  remainingUntil = DateUtils.remainingUntil(timeDate);
                // "false" is the ended marker; returning early leaves no timer running for this
                // promotion.
                if (remainingUntil.equals("false")) {
                    binding.limitTimeEndTimeLabel.setText("已结束");
                    binding.limitTimeEndTime.setVisibility(View.GONE);
                    return;
                }
                binding.limitTimeEndTime.setTag(remainingUntil);
                // Cancelling first keeps a single countdown writing into limitTimeEndTime when
                // this method is called again.
                if (limitBuyTimer != null) {
                    limitBuyTimer.cancel();
                }
                // Long.parseLong throws NumberFormatException for any string that is neither
                // "false" nor a number, so remainingUntil must return one of those two forms.
                limitBuyTimer = new CountdownTimer2(Long.parseLong(remainingUntil), 1000L, remainingUntil, 2);
                limitBuyTimer.setTimeView(binding.limitTimeEndTime);
                limitBuyTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                    @Override
                    public void onFinish(String remainingTime) {
                        // When the countdown finishes, the binding is read again and null-checked
                        // before the label changes to "已结束" (ended) and the time view is hidden.
                        if (getBinding(ProductDetailFragment.this) != null && getBinding(ProductDetailFragment.this).limitTimeEndTimeLabel != null) {
                            getBinding(ProductDetailFragment.this).limitTimeEndTimeLabel.setText("已结束");
                        }
                        if (getBinding(ProductDetailFragment.this) != null && getBinding(ProductDetailFragment.this).limitTimeEndTime != null) {
                            getBinding(ProductDetailFragment.this).limitTimeEndTime.setVisibility(View.GONE);
                        }
                    }
                });
                limitBuyTimer.start();
            }
        } else {
            binding.limitTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showLimitTimeView, but reads detailEntity.getPanic_buy_flag() from the field rather
     * than a parameter. Any flag other than 1 shows "等待开抢" (waiting to start) in place of a day
     * count or countdown, so this needs initData to have filled the field.
     */
    public final void showPanicBuyView(int isPabicBuy, String panicBuyEndTime, int panicBuyMax) {
        if (isPabicBuy == 1) {
            binding.limitTimeTag.setText("限时抢购");
            binding.limitTimeLayout.setVisibility(View.VISIBLE);
            if (panicBuyMax > 0) {
                binding.limitTimeBuyCount.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCount.setText("每人购" + panicBuyMax + "次");
            } else {
                binding.limitTimeBuyCount.setVisibility(View.GONE);
            }
            // With more than a day left, no timer is started in either flag case.
            int daysUntil = DateUtils.daysUntil(panicBuyEndTime);
            if (daysUntil > 0) {
                if (detailEntity.getPanic_buy_flag() != 1) {
                    binding.limitTimeEndTimeLabel.setText("等待开抢");
                    binding.limitTimeEndTime.setVisibility(View.GONE);
                } else {
                    binding.limitTimeEndTimeLabel.setText("距离限时抢购结束还剩" + daysUntil + "天");
                    binding.limitTimeEndTime.setVisibility(View.GONE);
                }
            } else {
                String  remainingUntil = DateUtils.remainingUntil(panicBuyEndTime);
                if (remainingUntil.equals("false")) {
                    binding.limitTimeEndTimeLabel.setText("已结束");
                    binding.limitTimeEndTime.setVisibility(View.GONE);
                } else {
                    // The countdown is only created when the flag is 1; with a running sale ending
                    // within a day, this is the one path that starts panicBuyTimer.
                    if (detailEntity.getPanic_buy_flag() != 1) {
                        binding.limitTimeEndTimeLabel.setText("等待开抢");
                        binding.limitTimeEndTime.setVisibility(View.GONE);
                    } else {
                        binding.limitTimeEndTime.setTag(remainingUntil);
                        // As with the limit timer, any earlier panic countdown is cancelled before
                        // a new one takes over the same view.
                        if (panicBuyTimer != null) {
                            panicBuyTimer.cancel();
                        }
                        panicBuyTimer = new CountdownTimer2(Long.parseLong(remainingUntil), 1000L, remainingUntil, 2);
                        panicBuyTimer.setTimeView(binding.limitTimeEndTime);
                        panicBuyTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                            @Override
                            public void onFinish(String remainingTime) {
                                if (getBinding(ProductDetailFragment.this) != null && getBinding(ProductDetailFragment.this).limitTimeEndTimeLabel != null) {
                                    getBinding(ProductDetailFragment.this).limitTimeEndTimeLabel.setText("已结束");
                                }
                                if (getBinding(ProductDetailFragment.this) != null && getBinding(ProductDetailFragment.this).limitTimeEndTime != null) {
                                    getBinding(ProductDetailFragment.this).limitTimeEndTime.setVisibility(View.GONE);
                                }
                            }
                        });
                        panicBuyTimer.start();
                    }
                }
            }
        } else {
            binding.limitTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the promotion panel hidden until refreshPromotionView decides which promotion, if any,
     * to show.
     */
    public final void initLimitTimeView() {
        binding.limitTimeLayout.setVisibility(View.GONE);
    }

    public final void initEmptyPlaceholder() {

    }

    /**
     * A negative stock value is shown as 9999, while zero and positive values pass through: -1
     * gives 9999, 0 gives 0 and 12 gives 12.
     */
    private int getLeftCount(int onhand) {
        if (onhand < 0) {
            onhand = 9999;
        }

        return onhand < 0 ? 0 : onhand;
    }

    /**
     * Shows only the first comment. The comment entity is stored as a tag on the avatar and on the
     * name, and the product entity on the more-comments views, for the listeners set in
     * initProductCommentInfoView. With no comments the whole discussion block is hidden.
     */
    private void displayCommentInfo(FindProdShopDetailsEntity detailEntity) {
        List<ProdDetailsCommentEntity> commentEntities = detailEntity.getComments();
        if (commentEntities != null && commentEntities.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity prodDetailsCommentEntity = commentEntities.get(0);
            binding.detailHeader.discussHeadImg.setTag(R.id.selected_view, prodDetailsCommentEntity);
            ImageLoader.getInstance().loadImageAdaptive(binding.detailHeader.discussHeadImg, prodDetailsCommentEntity.getHeadimage());
            // The nickname goes through PhoneUtils.maskPhone before display.
            binding.detailHeader.userLy.setNickNameTv(PhoneUtils.maskPhone(prodDetailsCommentEntity.getNickname()));
            binding.detailHeader.userLy.setLevelMt(prodDetailsCommentEntity.mtitle);
            binding.detailHeader.userLy.setLevelValue(prodDetailsCommentEntity.level + "");
            // Color.parseColor throws IllegalArgumentException unless "#" plus the lc value forms
            // a valid color string.
            binding.detailHeader.userLy.setColor(Color.parseColor("#" + prodDetailsCommentEntity.lc));
            binding.detailHeader.userLy.setMedalPicture(prodDetailsCommentEntity.getMedal_pic());
            binding.detailHeader.userLy.nameText.setTag(R.id.selected_view, prodDetailsCommentEntity);
            binding.detailHeader.discussTimeTv.setText(DateUtils.formatTimeAgo(prodDetailsCommentEntity.getTime()));
            // The score is halved for the star bar, so a score of 8 shows as 4.0 stars.
            binding.detailHeader.discussGradeRatbar.setRating(Float.valueOf(prodDetailsCommentEntity.getScore()) / 2);
            binding.detailHeader.discussInfoTv.setText(prodDetailsCommentEntity.getContent());
            Linkify.addLinks(binding.detailHeader.discussInfoTv, Linkify.ALL);
            // The thumbnail size fits four pictures in the screen width minus 60dp: for example,
            // 1080 px minus 180 px leaves 900, so each item is 225 px.
            int itemSize = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60)) / 4;
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext,
                    detailEntity.getComments().get(0).getThb_pictures(),
                    detailEntity.getComments().get(0).getPictures(), itemSize);
            binding.detailHeader.discussShowPicture.setAdapter(commentPictureAdapter);
            binding.moreCommentAllCountTv.setText("全部评论(" + detailEntity.getComment_count() + ")");

            binding.moreCommentTv.setTag(R.id.selected_view, detailEntity);
            binding.discussLayout.setTag(R.id.selected_view, detailEntity);
        } else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar and name listeners cast the tag set by displayCommentInfo; the two more-comments
     * targets only act when the parent is a ProductDetailParentFragment, and otherwise a tap does
     * nothing.
     */
    private void initProductCommentInfoView() {
        binding.detailHeader.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProdDetailsCommentEntity prodDetailsCommentEntity = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(getProfileContext(ProductDetailFragment.this), prodDetailsCommentEntity.getUserid());
            }
        });
        binding.detailHeader.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProdDetailsCommentEntity prodDetailsCommentEntity = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(getReplyContext(ProductDetailFragment.this), prodDetailsCommentEntity.getUserid());
            }
        });

        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ProductDetailParentFragment) {
                    ((ProductDetailParentFragment) parentFragment).goToCommentFragment();
                }
            }
        });

        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ProductDetailParentFragment) {
                    ((ProductDetailParentFragment) parentFragment).goToCommentFragment();
                }
            }
        });
    }

    /**
     * Pulling up at the end of the scroll view switches to the image-text page. onRefreshComplete
     * is called straight away, so the pull indicator resets instead of waiting for a load.
     */
    public final void initSlideView() {
        binding.detailScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.detailScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ProductDetailParentFragment) {
                    ((ProductDetailParentFragment) parentFragment).goToImgTxtFragment();
                }
                getBinding(ProductDetailFragment.this).detailScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Joins one "满cost减money" entry per deduct rule with commas between entries and none at the
     * end, for example "满A减B,满C减D". Each amount is the formatDisplayPrice output, and a null or
     * empty list yields an empty string.
     */
    private String getReduceTip(List<DeductEntity> deductEntities) {
        StringBuffer reduceTips = new StringBuffer();

        if (deductEntities != null) {
            for (int i = 0; i < deductEntities.size(); i++) {
                DeductEntity deductEntity = deductEntities.get(i);
                reduceTips.append("满");
                reduceTips.append(NumberFormats.formatDisplayPrice(String.valueOf(deductEntity.getCost())));
                reduceTips.append("减");
                reduceTips.append(NumberFormats.formatDisplayPrice(String.valueOf(deductEntity.getMoney())));
                if (i != deductEntities.size() - 1) {
                    reduceTips.append(",");
                }
            }
        }
        return reduceTips.toString();
    }

    /**
     * Each entry reads "每满cost返money,max封顶", with every amount formatted and then prefixed with
     * the currency symbol. The same comma joins the parts inside an entry and separates entries,
     * and a null or empty list gives an empty string.
     */
    private String getRetunTip(List<ReturnEntity> returnEntities) {
        StringBuffer returnTips = new StringBuffer();
        if (returnEntities != null) {
            for (int i = 0; i < returnEntities.size(); i++) {
                ReturnEntity returnEntity = returnEntities.get(i);
                returnTips.append("每满");
                returnTips.append(PriceFormatter.formatWithSymbol(NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getCost()))));
                returnTips.append("返");
                returnTips.append(PriceFormatter.formatWithSymbol(NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getMoney()))));
                returnTips.append(",");
                returnTips.append(PriceFormatter.formatWithSymbol(NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getMax_money()))));
                returnTips.append("封顶");
                if (i != returnEntities.size() - 1) {
                    returnTips.append(",");
                }
            }
        }
        return returnTips.toString();
    }

    /**
     * Each entry reads "满cost赠送" followed by the gift name, its count and "份". The count is
     * appended directly after the name with no separator, entries are joined by commas, and a null
     * or empty list gives an empty string.
     */
    private String getGiveTip(List<GiveEntity> givEntities) {
        StringBuffer giveTips = new StringBuffer();
        if (givEntities != null) {
            for (int i = 0; i < givEntities.size(); i++) {
                GiveEntity giveEntity = givEntities.get(i);
                giveTips.append("满");
                giveTips.append(NumberFormats.formatDisplayPrice(String.valueOf(giveEntity.getCost())));
                giveTips.append("赠送");
                giveTips.append(giveEntity.getName());
                giveTips.append(giveEntity.getCount());
                giveTips.append("份");
                if (i != givEntities.size() - 1) {
                    giveTips.append(",");
                }
            }
        }
        return giveTips.toString();
    }

    /**
     * Fills the price block. The flag checks inside setShowContent read the detailEntity field
     * while the name comes from the argument; both normally hold the same arguments entity.
     */
    private void displayProductBaseInfo(FindProdShopDetailsEntity detailEntity) {
        binding.moneySymbolTv.setText(PriceFormatter.getSymbol());
        if (detailEntity.getRecommended() == 1) {
            binding.recommendIv.setVisibility(View.VISIBLE);
        } else {
            binding.recommendIv.setVisibility(View.GONE);
        }
        setShowContent(this.detailEntity, detailEntity.getName(), binding.infoTitle);
        // sendType 0 shows the shipping fee. Any other type hides the line and shows it again only
        // when a last location exists, with the distance from that location to the shop.
        if(detailEntity.getSendType()== 0){
            if (detailEntity.getShipping_fee() == 0) {
                binding.freeShippingTv.setText("免运费");
            } else {
                binding.freeShippingTv.setText("运费" + PriceFormatter.formatWithSymbol(detailEntity.getShipping_fee() + ""));
            }
        }else{
                binding.freeShippingTv.setVisibility(View.GONE);
            LocationEntity lastLocationEntity = LocationUtils.getLastLocation();
                if(lastLocationEntity!= null){
                    binding.freeShippingTv.setVisibility(View.VISIBLE);
                    // Double.valueOf needs the shop's longitude and latitude strings to parse as
                    // numbers. The line stays visible even when formatGeoDistance returns empty,
                    // keeping its earlier text.
                    String formatGeoDistance = AppHelper.formatGeoDistance(lastLocationEntity.getLng(), lastLocationEntity.getLat(), Double.valueOf(detailEntity.getLongitude()), Double.valueOf(detailEntity.getLatitude()));
                    if(!TextTimeUtils.isEmptyOrNull(formatGeoDistance)){
                        binding.freeShippingTv.setVisibility(View.VISIBLE);
                        binding.freeShippingTv.setText(formatGeoDistance+"之内");
                    }

                }
        }
        String tmpStr;
        // The displayed price follows the same priority as refreshPromotionView, so the price
        // always matches the promotion panel shown below it.
        if (detailEntity.getTime_buy() == 1) {
            tmpStr = detailEntity.getTime_price() + "";
            binding.priceTv.setText(tmpStr);
        } else if (detailEntity.getPanic_buy() == 1) {
            binding.priceTv.setText(detailEntity.getPanic_buy_price());
        } else {
            binding.priceTv.setText(detailEntity.getDiscount_price());
        }
        tmpStr = detailEntity.getPrice() + "";
        binding.primeCostTv.setText(PriceFormatter.formatWithSymbol(tmpStr));
        // As in the gift card, setFlags drops anti-aliasing, which the next line restores.
        binding.primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.primeCostTv.getPaint().setAntiAlias(true);

        refreshPromotionView(detailEntity);
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // When the home result's sale_cnt_flag is 1, the monthly sales format string is used;
        // otherwise, or when the home data or its about section is null, the plain sales string is
        // used.
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            binding.soldShopTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), detailEntity.getSale_count() + ""));
        } else {
            binding.soldShopTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), detailEntity.getSale_count() + ""));
        }
        binding.leftCountTv.setText("还剩" + getLeftCount(detailEntity.getOnhand()) + "件");
    }

    /**
     * Business hours are shown as the from and to values joined by a hyphen; the three score
     * fields are set as returned by the entity getters.
     */
    private void displayMerchantinfo(FindProdShopDetailsEntity detailEntity) {
        ImageLoader.getInstance().loadImageAdaptive(binding.merchantIconIv, detailEntity.getHeadimage());
        binding.merchantNameTv.setText(detailEntity.getShopname());
        String time = detailEntity.getFrom_time() + "-" + detailEntity.getTo_time();
        binding.merchantBusinessHourTv.setText(time);
        binding.merchantFollowCountTv.setText(detailEntity.getCom_collect() + "");
        binding.merchantDescriptionTv.setText(detailEntity.getCom_quality_score());
        binding.merchantLogisticsTv.setText(detailEntity.getCom_logistics_score());
        binding.merchantServiceTv.setText(detailEntity.getCom_service_score());
    }

    /**
     * At most three service names appear inline. All three slots are hidden first, so a shorter
     * list leaves the unused slots hidden, and entries past the third are only seen in the service
     * popup.
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> serviceDescEntityList) {
        if (serviceDescEntityList != null && !serviceDescEntityList.isEmpty()) {
            binding.serviceMainLayout.setVisibility(View.VISIBLE);
            binding.serviceDescrip1.setVisibility(View.GONE);
            binding.serviceDescrip2.setVisibility(View.GONE);
            binding.serviceDescrip3.setVisibility(View.GONE);
            for (int i = 0; i < serviceDescEntityList.size(); i++) {
                FindProdShopDetailsNotifyEntity serviceDescription = serviceDescEntityList.get(i);
                if (i == 0) {
                    binding.serviceDescrip1.setVisibility(View.VISIBLE);
                    binding.serviceDescrip1.setText(serviceDescription.getName());
                } else if (i == 1) {
                    binding.serviceDescrip2.setVisibility(View.VISIBLE);
                    binding.serviceDescrip2.setText(serviceDescription.getName());
                } else if (i == 2) {
                    binding.serviceDescrip3.setVisibility(View.VISIBLE);
                    binding.serviceDescrip3.setText(serviceDescription.getName());
                }
            }
        } else {
            binding.serviceMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty array leaves the pager without an adapter. The indicator is only set up for
     * two or more images, so a single image shows no dots.
     */
    private void displayProductImagesData(String[] imagesUrls) {
        if (imagesUrls != null && imagesUrls.length > 0) {
            AdPagerAdapter adPagerAdapter = new AdPagerAdapter(getChildFragmentManager(), imagesUrls);
            binding.detailImagesPager.setAdapter(adPagerAdapter);
            if (imagesUrls.length > 1) {
                binding.pageIndicator.setCount(imagesUrls.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * A null entity leaves every section in the hidden state set earlier in initWidget.
     */
    private void displayData(FindProdShopDetailsEntity prodDetailsEntity) {
        if (prodDetailsEntity != null) {
            displayProductImagesData(prodDetailsEntity.getImages());
            displayProductBaseInfo(prodDetailsEntity);
            displayServiceDescData(prodDetailsEntity.getServices());
            displayCouponActivityData(prodDetailsEntity.getDeduct(), prodDetailsEntity.getGive(), prodDetailsEntity.getReturnEntityList());
            displayUnCouponData(prodDetailsEntity.getCoupons());
            displayAddress(prodDetailsEntity);
            displayCommentInfo(prodDetailsEntity);
            displayMerchantinfo(prodDetailsEntity);
        }
    }

    /**
     * The image area is made square at the full screen width. Page changes only move the
     * indicator, and scroll events are ignored.
     */
    private void initImagesViewPager() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams detailImagesParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.detailImagesLayout.setLayoutParams(detailImagesParams);
        binding.detailImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getBinding(ProductDetailFragment.this).pageIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initServiceDescriptionView() {
        binding.serviceMainLayout.setVisibility(View.GONE);
    }

    public final void hideCouponContainer() {
        binding.productCouponActivityMain.setVisibility(View.GONE);
    }

    public final void hideUnCouponView() {
        binding.productCouponMain.setVisibility(View.GONE);

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class attaches the returned root itself.
        binding = ProductDetailBaseinfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        // getArguments() is not null-checked here, which relies on the fragment being built by
        // newInstance, as that always attaches a Bundle.
        detailEntity = (FindProdShopDetailsEntity) args.getSerializable("proddetail");
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // Every section is put into its hidden or default state before displayData, so each
        // display method only needs to show what the data actually has.
        initImagesViewPager();
        initSlideView();
        initLimitTimeView();
        initEmptyPlaceholder();
        initProductCommentInfoView();
        initServiceDescriptionView();
        hideUnCouponView();
        hideCouponContainer();

        Bundle args = getArguments();
        if (args != null) {
            // This reads a fresh copy from the arguments; the listeners below use the detailEntity
            // field instead.
            FindProdShopDetailsEntity prodDetailsEntity = (FindProdShopDetailsEntity) args.getSerializable("proddetail");
            displayData(prodDetailsEntity);
        }


        binding.productCouponMain.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCouponShop();
                    }
                }
        );
        binding.merchantInfoLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the merchant's shop page by shop id from the field, which throws
                        // if the entity was null.
                        EbussinessCommonFragmentActivity.launcher(getActivityContext(ProductDetailFragment.this), 1001, getDetailEntity(ProductDetailFragment.this).getShopid());
                    }
                }
        );

        binding.serviceInfoMoreLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both popups anchor to the image area only to get a window token, since
                        // they fill the whole screen.
                        showServiceDescriptionFromClick(ProductDetailFragment.this, getBinding(ProductDetailFragment.this).detailImagesLayout);
                    }
                }
        );
        binding.productCouponActivityMoreLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDiscountPopWindowFromClick(ProductDetailFragment.this, getBinding(ProductDetailFragment.this).detailImagesLayout);
                    }
                }
        );

        binding.imageTextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProdGraphicDetailsActivity.launcher(getHostContext(ProductDetailFragment.this), getDetailEntity(ProductDetailFragment.this).getImage_desc(), getDetailEntity(ProductDetailFragment.this).getDescription());
                    }
                }
        );

        binding.merchantPhoneIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callPhoneFromClick(ProductDetailFragment.this, getDetailEntity(ProductDetailFragment.this).getPhone());
                    }
                }
        );
        binding.merchantAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shop's latitude and longitude strings to the map launcher unchanged.
                MapNavigator.openMap(getShopContext(ProductDetailFragment.this), getDetailEntity(ProductDetailFragment.this).getLatitude(), getDetailEntity(ProductDetailFragment.this).getLongitude());
            }
        });

    }

    //获取优惠券
    public void openCouponShop() {
        // Does nothing when there is no entity; otherwise it starts the coupon shop with the shop
        // id under the "shop_id_coupons" extra.
        if (detailEntity != null) {
            Intent intent = new Intent(mContext, CouponShopActivity.class);
            intent.putExtra("shop_id_coupons", detailEntity.getShopid());
            startActivity(intent);
        }
    }

    /**
     * Shows up to two coupon labels: type 1 reads as a discount rate, for example 8 gives "8折优惠券",
     * and any other type shows the formatted money amount. It also makes the outer
     * coupon-and-activity layout visible, which displayCouponActivityData shares.
     */
    public final void displayUnCouponData(List<FindProdShopDetailsCouponEntity> couponEntities) {
        if (couponEntities != null && !couponEntities.isEmpty()) {
            binding.productCouponActivityMainLayout.setVisibility(View.VISIBLE);
            binding.productCouponMain.setVisibility(View.VISIBLE);
            binding.productCoupon1.setVisibility(View.GONE);
            binding.productCoupon2.setVisibility(View.GONE);
            for (int i = 0; i < couponEntities.size(); i++) {
                FindProdShopDetailsCouponEntity couponEntity = couponEntities.get(i);
                if (i == 0) {
                    binding.productCoupon1.setVisibility(View.VISIBLE);

                    if (couponEntity.getType() == 1) {
                        binding.productCoupon1.setText(couponEntity.getDiscount() + "折优惠券");
                    } else {
                        binding.productCoupon1.setText(PriceFormatter.formatPrice(couponEntity.getMoney() + "") + "优惠券");
                    }

                } else if (i == 1) {
                    binding.productCoupon2.setVisibility(View.VISIBLE);
                    if (couponEntity.getType() == 1) {
                        binding.productCoupon2.setText(couponEntity.getDiscount() + "折优惠券");
                    } else {
                        binding.productCoupon2.setText(PriceFormatter.formatPrice(couponEntity.getMoney() + "") + "优惠券");
                    }
                }
            }
        } else {
            binding.productCouponMain.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the one-line activity summary in reduce, give, return order, which differs from the
     * popup's reduce, return, give order. Each present part is prefixed with "." and the first two
     * are followed by a tab, so with reduce and return present the text is ".reduce\t.return".
     */
    public final void displayCouponActivityData(List<DeductEntity> deductEntities, List<GiveEntity> givEntities, List<ReturnEntity> returnEntities) {

        StringBuffer activityDescription = new StringBuffer();
        String reduceTip = getReduceTip(deductEntities);
        if (!TextTimeUtils.isEmptyOrNull(reduceTip)) {
            activityDescription.append(".");
            activityDescription.append(reduceTip);
            activityDescription.append("\t");
        }

        String giveTip = getGiveTip(givEntities);
        if (!TextTimeUtils.isEmptyOrNull(giveTip)) {
            activityDescription.append(".");
            activityDescription.append(giveTip);
            activityDescription.append("\t");
        }

        String returnTip = getRetunTip(returnEntities);
        if (!TextTimeUtils.isEmptyOrNull(returnTip)) {
            activityDescription.append(".");
            activityDescription.append(returnTip);
        }

        // Only the inner activity row is hidden when nothing applies; the outer layout keeps
        // whatever visibility displayUnCouponData gave it.
        if (!TextTimeUtils.isEmptyOrNull(activityDescription.toString())) {
            binding.productCouponActivityMainLayout.setVisibility(View.VISIBLE);
            binding.productCouponActivityMain.setVisibility(View.VISIBLE);
            binding.productCouponActivityDesc.setText(activityDescription.toString());
        } else {
            binding.productCouponActivityMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(String url, int statusCode, String response, Object object) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panicBuyTimer != null) {
            panicBuyTimer.cancel();
        }
        if (limitBuyTimer != null) {
            limitBuyTimer.cancel();
        }
    }
    /**
     * The address text is always set, but the address row is only visible for sendType 1, the same
     * value that selects the offline-experience panel.
     */
    public final void displayAddress(FindProdShopDetailsEntity prodDetailsEntity){
        binding.gpsAddressTv.setText(prodDetailsEntity.getAddress());
        if(prodDetailsEntity.getSendType()== 1){
            binding.gpsParentLayout.setVisibility(View.VISIBLE);
        }else{
            binding.gpsParentLayout.setVisibility(View.GONE);
        }
    }
}
