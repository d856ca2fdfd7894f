/*
 * Shows one rebate product's details for the logged-in user: images in a pager, prices, coupon,
 * shop and service texts. launchActivity starts it only after login, with a goodsId. initWidget
 * relies on goodsId, loginUser and pictures being set in initData, then builds the pager and
 * requests the details. dispatchNetResponse routes replies by stateCode: the detail reply fills
 * the screen through bindGoodsDetail, and the link replies open a web page at a URL read from
 * resultNote. Coupon, buy and shop clicks request those links, and the title bar's right button
 * opens a share popup built from the loaded details.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import app.ebusiness.AdFragmentPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.PddProdDetailsActivityBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.display.RebateTextHelper;
import app.popup.SharePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PddProdDetailsActivity extends BaseActivity {
    /**
     * Detail bean from the last successful reply; null until it arrives, and getShareObj returns
     * null while it is null.
     */
    public PddProdDetailsBean goodsBean;
    public AdFragmentPagerAdapter pagerAdapter;
    public PddProdDetailsActivityBinding binding;
    /**
     * Same list instance given to AdFragmentPagerAdapter, so bindGoodsDetail refills it in place
     * and notifies the adapter instead of replacing it.
     */
    public ArrayList pictures;
    public String goodsId;
    /**
     * Read once in initData; getData sends its id with the detail request.
     */
    public LoginBean loginUser;
    public GradientDrawable roundedBackground;


    private void bindGoodsDetail() {
        // Strike-through marks the price before the coupon.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        // Amounts are scaled by 0.01 for display, so a goodsPrice of 1990 shows as 19.9 before
        // formatting.
        double zkPrice = NumberFormats.multiply(goodsBean.goodsPrice, 0.01);
        binding.originalPriceTv.setText(PriceFormatter.formatPrice(NumberFormats.formatNumber(zkPrice)));

        // Price after the coupon: goodsPrice 1990 minus couponDiscount 500 gives 1490, scaled to
        // 14.9, then passed as text to the span builder with sizes 26, 13 and 13.
        double discountPrice = NumberFormats.subtract(goodsBean.goodsPrice, goodsBean.couponDiscount);
        double price = NumberFormats.multiply(discountPrice, 0.01);
        Spannable sp = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatNumberText(String.valueOf(price)), 26, 13, 13);
        binding.priceTv.setText(sp);

        RebateTextHelper.showPlatformRebateText(mContext, 2, binding.goodsNameTv, goodsBean.goodsName);
        binding.salesVolumeTv.setText("已拼" + goodsBean.salesTip + "件");
        binding.shopNameTv.setText(goodsBean.mallName);
        if (!TextTimeUtils.isEmptyOrNull(goodsBean.goodsDesc)) {
            binding.productDetailsTv.setText(goodsBean.goodsDesc);
        } else {
            binding.productDetailsTv.setText("");
        }
        // Cleared first so a reload does not repeat images; when picList is null or empty the list
        // stays empty and neither the indicator nor the adapter is updated.
        pictures.clear();
        if (goodsBean.picList != null && !goodsBean.picList.isEmpty()) {
            for (int i = 0; i < goodsBean.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(goodsBean.picList.get(i));
                item.setDetialId(goodsBean.goodsId);
                item.setInfoType(11);
                pictures.add(item);
            }
            // The indicator starts at the first image, for example "1/5" for five pictures.
            updatePageIndicator(1);
            binding.pageindicatorTv.setVisibility(View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
        }
        // The coupon row shows only when there is a discount and coupons remain; otherwise it is
        // hidden.
        if ((goodsBean.couponDiscount > 0) && (goodsBean.couponRemainQuantity > 0)) {
            double couponDiscount = NumberFormats.multiply(goodsBean.couponDiscount, 0.01);
            String couponPrice = PriceFormatter.formatCouponPrice(NumberFormats.formatNumberText("" + couponDiscount));
            SpannableString spannableString = new SpannableString(couponPrice + "优惠券");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(mContext, 20));
            // The size span covers all but the last character of the formatted coupon price, so
            // that last character and the appended "优惠券" keep the view's text size.
            spannableString.setSpan(absoluteSizeSpan, 0, couponPrice.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.couponPriceTv.setText(spannableString);
            // Start and end times are multiplied by 1000L to turn seconds into milliseconds, and
            // the long literal keeps the product in long arithmetic.
            binding.couponTimeTv.setText("使用期限:" + DateUtils.formatMillis(goodsBean.couponStartTime * 1000L, "yyyy-MM-dd") +
                    "至" + DateUtils.formatMillis(goodsBean.couponEndTime * 1000L, "yyyy-MM-dd"));
            binding.couponLl.setVisibility(View.VISIBLE);
        } else {
            binding.couponLl.setVisibility(View.GONE);
        }

        binding.descriptionTv.setText(goodsBean.descTxt);
        binding.logisticsTv.setText(goodsBean.lgstTxt);
        binding.serviceTv.setText(goodsBean.servTxt);


        // Both commissions use the post-coupon price and a rate scaled by 0.001: a rate of 50 on
        // 14.9 gives 0.745 before formatting.
        double sharePrice = NumberFormats.multiply(goodsBean.promotionRateShare, price);
        String sharePriceStr = NumberFormats.formatNumber(NumberFormats.multiply(0.001, sharePrice));

        binding.sharePriceTv.setText(PriceFormatter.formatPrice(sharePriceStr));

        double bugPrice = NumberFormats.multiply(goodsBean.promotionRate, price);
        String bugPriceStr = NumberFormats.formatNumber(NumberFormats.multiply(0.001, bugPrice));
        binding.bugPriceTv.setText(PriceFormatter.formatPrice(bugPriceStr));

    }

    private void getData() {
        // The reply is handled in dispatchNetResponse, where the case that expects a
        // PddProdDetailsBean binds it.
        RebateRequestHelper.getPddGoodsDesc(PddProdDetailsActivity.this, loginUser.id, goodsId);
    }

    @Override
    public void dispatchNetResponse(String interFlag, int stateCode, String resultNote, Object resultObj) {
        // stateCode tells which request the reply belongs to, and interFlag "500" or "-1"
        // separates success from network failure within each case; any other code is ignored.
        switch (stateCode) {
            case 606209:
                // The loading view is hidden first, then replaced by the no-data or failure view
                // when the payload is missing or of the wrong type.
                binding.loadDataView.hideAll();
                if ("500".equals(interFlag)) {
                    if (null != resultObj && resultObj instanceof PddProdDetailsBean) {
                        goodsBean = (PddProdDetailsBean) resultObj;
                        bindGoodsDetail();
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(interFlag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    // For other flags the payload's text, when present, becomes the no-data
                    // message.
                    if (null != resultObj) {
                        binding.loadDataView.showNoDataMsg(resultObj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            case 606210:
            case 606212:
                // The goods link and shop link requests both open a progress dialog in onClick, so
                // it is closed here before the reply is handled.
                cancelProgressDialog();
                if ("500".equals(interFlag)) {
                    JSONObject jsonObject = null;
                    try {
                        // resultNote is JSON whose "msg" field holds a second JSON string; the
                        // page URL is that inner object's "url". A parse error is logged and no
                        // page opens.
                        jsonObject = new JSONObject(new JSONObject(resultNote).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    if (jsonObject != null) {
                        String url = jsonObject.optString("url");
                        // The link opens as a web page titled with the rebate string resource.
                        LinkRouter.openWebPageNoShare(mContext, url, mContext.getString(R.string.rebate_pdd), 0);
                    }
                } else if ("-1".equals(interFlag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), resultNote);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayoutStabar, 0);

        // A 4dp radius converted to pixels is applied to all four corners of one drawable, which
        // the three tag texts share.
        int roundRadius = NavigationBarUtils.dpToPx(mContext, 4f);
        int color = Color.parseColor("#81c268");
        roundedBackground = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius);
        binding.descriptionTv.setBackgroundDrawable(roundedBackground);
        binding.logisticsTv.setBackgroundDrawable(roundedBackground);
        binding.serviceTv.setBackgroundDrawable(roundedBackground);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        // The image area is made square, screen width on both sides.
        int width = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(width, width);
        binding.productDetailImagesRl.setLayoutParams(mapParams);

        // Retry shows the loading state again and re-sends the detail request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });
        setupViewPager();
        binding.loadDataView.showLoading();

        getData();

        // These views route their clicks to onClick below.
        binding.basetitlebarLeftContainer.setOnClickListener(this);
        binding.basetitlebarRightContainer.setOnClickListener(this);
        binding.couponLl.setOnClickListener(this);
        binding.merchantinfoCollectTv.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.buyLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        goodsId = getIntent().getStringExtra("goodsId");
        // Snapshot of the logged-in user; launchActivity opens this screen only from a login
        // callback.
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Created here because setupViewPager in initWidget hands this list to the pager adapter.
        pictures = new ArrayList();
    }

    @Override
    public void setRootView() {
        // binding must be inflated here before initWidget reaches its views.
        binding = PddProdDetailsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    /**
     * 分享对象
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        // Share data is built only when the details are loaded and both shareUrl and shareDesc are
        // non-empty. Otherwise null is passed to the popup.
        if (goodsBean != null && !TextTimeUtils.isEmptyOrNull(goodsBean.shareUrl) && !TextTimeUtils.isEmptyOrNull(goodsBean.shareDesc)) {
            obj = new ShareObj();
            obj.setTitle(goodsBean.shareTitle);
            obj.setContent(goodsBean.shareDesc);
            obj.setImgUrl(goodsBean.shareImg);
            obj.setShareType(33);
            obj.setShareUrl(goodsBean.shareUrl);//分享链接
        }
        return obj;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_titlebar_left_container) {
            finish();
        } else if (v.getId() == R.id.base_titlebar_right_container) {
            showMoreItem(v);
        } else if (v.getId() == R.id.coupon_ll) {
            showProgressDialog();
            RebateRequestHelper.getPddGoodsLink(PddProdDetailsActivity.this, BaseApplication.getInstance().getLoginUserId(), goodsBean.goodsId);
        } else if (v.getId() == R.id.merchantinfo_collect_tv) {
            showProgressDialog();
            RebateRequestHelper.getPddStoreLink(PddProdDetailsActivity.this, BaseApplication.getInstance().getLoginUserId(), goodsBean.mallId);
        } else if (v.getId() == R.id.share_tv) {
            PddShareActivity.open(mContext, goodsBean);
        } else if (v.getId() == R.id.buy_tv) {
            showProgressDialog();
            RebateRequestHelper.getPddGoodsLink(PddProdDetailsActivity.this, BaseApplication.getInstance().getLoginUserId(), goodsBean.goodsId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void launchActivity(final Context context, final String goodsId) {
        // The start happens only inside the login callback, with goodsId carried in the bundle
        // that initData reads.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsId);
                ActivityLauncher.startActivityWithBundle(context, PddProdDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 弹出
     */
    private void showMoreItem(View anchorView) {
        // The menu list is empty, so the popup shows only the share targets built from
        // getShareObj, which may be null.
        List<OMenuItem> menuItems = new ArrayList<>();
        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(anchorView);
    }


    public final void setupViewPager() {
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions count from 0, so the indicator shows position plus one: position
                // 2 of 5 images reads "3/5".
                updatePageIndicator(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The adapter holds the pictures list; bindGoodsDetail refills it and then calls
        // notifyDataSetChanged.
        pagerAdapter = new AdFragmentPagerAdapter(getSupportFragmentManager(), pictures);
        binding.productDetailImagesVp.setAdapter(pagerAdapter);
    }

    public final void updatePageIndicator(int currentPage) {
        binding.pageindicatorTv.setText(currentPage + "/" + pictures.size());
    }
}
