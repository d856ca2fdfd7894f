/*
 * Shows one Taobao product from a TaobaoGoodsBean passed in the launch intent, then requests the
 * full details and fills in prices, images, coupon and rebate amounts. Network results come back
 * through dispatchNetResponse, chosen by request code. One response fills the page through
 * showGoodsDetails. The other delivers a purchase link that opens a web page, starts the share
 * screen, or shows an authorization dialog. Taps on buy, coupon, collect and share first pass
 * through login, and pendingShare records which kind of tap asked for the link.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import app.ebusiness.AdFragmentPagerAdapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsDetailsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.dialog.AuthorizationDialog;

import callback.LoginCallback;
import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.SpanFormatter;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.AppToast;

import app.strings.Messages;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.router.LinkRouter;

import app.binding.TaobaoProdDetailsActivityBinding;

import app.display.RebateTextHelper;

/**
 * Life cycle hooks setRootView, initData and initWidget set up the binding, read the intent bean,
 * and build the pager before the first details request goes out.
 */
public class TaobaoProdDetailsActivity extends BaseActivity{

    /**
     * Summary bean from the intent; supplies numIid for requests and the coupon and commission
     * values used in price maths.
     */
    public TaobaoGoodsBean goodsBean;
    /**
     * Stays null until a details response succeeds, which getShareObj checks for.
     */
    public TaobaoGoodsDetailsBean goodsDetails;
    public TaobaoProdDetailsActivityBinding binding;
    /**
     * Backing list for the image pager; it is cleared and refilled on each successful details
     * response.
     */
    public ArrayList<PhotoItem> photoItems;
    public AdFragmentPagerAdapter pagerAdapter;
    /**
     * True when the pending link request came from the share button and false when it came from a
     * buy-style tap.
     */
    public boolean pendingShare;

    /**
     * The whole bean travels under the "goodsId" key, and initData must read it back with the same
     * key.
     */
    public static void start(Context context, TaobaoGoodsBean goodsId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsId", goodsId);
        ActivityLauncher.startActivityWithBundle(context,
                TaobaoProdDetailsActivity.class,
                bundle);
    }

    /**
     * Runs only after goodsDetails is set from a successful response; goodsBean, photoItems and
     * pagerAdapter must already exist.
     */
    private void showGoodsDetails() {

        // Strike-through marks zkFinalPrice as the price before the coupon.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceText.getPaint().setAntiAlias(true);
        binding.originalPriceText.setText(PriceFormatter.withCurrencySymbol(NumberFormats.formatTwoDecimalsDown(goodsDetails.zkFinalPrice)));
        //标题
        RebateTextHelper.showPlatformRebateText(mContext, goodsDetails.userType, binding.goodsNameText, goodsDetails.title);


        binding.salesVolumeText.setText("月销: " + goodsDetails.volume);
        binding.shopNameText.setText(goodsDetails.nick);

        // Clearing first keeps a retry or a repeated response from adding duplicate images.
        photoItems.clear();

        //图片
        if (goodsDetails.smallImages != null && !goodsDetails.smallImages.isEmpty()) {
            for (int i = 0; i < goodsDetails.smallImages.size(); i++) {
                PhotoItem info = new PhotoItem();
                info.setType(0);
                info.setUrl(goodsDetails.smallImages.get(i));
                info.setDetialId(goodsDetails.numIid);
                info.setInfoType(11);
                photoItems.add(info);
            }
            // The counter starts at page 1 of the list size, e.g. "1/5" for five images; it is
            // only shown when there is a real gallery.
            updatePageCounter(1);
            binding.pageIndicatorText.setVisibility(View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
        } else {
            // With no gallery, the single main picture fills the pager, and the page counter keeps
            // its default visibility.
            PhotoItem info = new PhotoItem();
            info.setType(0);
            info.setUrl(goodsDetails.pictUrl);
            info.setDetialId(goodsDetails.numIid);
            info.setInfoType(11);
            photoItems.add(info);
            pagerAdapter.notifyDataSetChanged();
        }

        // Coupon value subtracted from the price, zeroed below when the coupon is absent or used
        // up.
        double couponPriceValue = goodsBean.couponAmount;
        //优惠券
        if (goodsBean.couponAmount > 0 && goodsBean.couponRemainCount > 0) {
            String couponDiscount = NumberFormats.formatDisplayPrice(goodsBean.couponAmount + "");
            String couponPrice = couponDiscount + PriceFormatter.currencyUnit() + "优惠券";
            SpannableString couponSpan = new SpannableString(couponPrice);
            // Only the leading amount digits are enlarged. For example, "20" followed by the unit
            // and "优惠券" gets the 20dp size on its first two characters.
            couponSpan.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(mContext, 20)),
                    0, couponDiscount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.couponPriceText.setText(couponSpan);
            binding.couponTimeText.setText("使用期限:" + goodsBean.couponStartTime +
                    "至" + goodsBean.couponEndTime);
            binding.couponLayout.setVisibility(View.VISIBLE);
        } else {
            binding.couponPriceText.setVisibility(View.INVISIBLE);
            binding.couponLayout.setVisibility(View.GONE);
            couponPriceValue = 0d;
        }
        //优惠价格
        double discountPrice = NumberFormats.subtract3(goodsDetails.zkFinalPrice, couponPriceValue);

        Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(mContext,
                NumberFormats.formatDisplayPrice(String.valueOf(discountPrice)),
                26f, 13f, 13f);
        binding.priceText.setText(priceSpan);

        //返利
        if (goodsBean.commissionRate > 0) {
            binding.bugPriceText.setText(PriceFormatter.withCurrencySymbol(
                    NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01d, NumberFormats.multiply6(goodsBean.commissionRate, discountPrice)))));
        }

        // The share reward shows the same amount as the buy reward.
        if (goodsBean.commissionRate > 0) {
            binding.sharePriceText.setText(PriceFormatter.withCurrencySymbol(
                    NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01d, NumberFormats.multiply6(goodsBean.commissionRate, discountPrice)))));
        }

        binding.locationText.setText(goodsDetails.provcity);

    }

    private void updatePageCounter(int page) {
        // Shows a one-based position over the total, e.g. "3/5".
        binding.pageIndicatorText.setText(page + "/" + photoItems.size());
    }

    /**
     * Sends the details request for goodsBean.numIid; its answer arrives in dispatchNetResponse.
     */
    private void getData() {
        RebateRequestHelper.getTaobaoGoodsDesc(TaobaoProdDetailsActivity.this,
                goodsBean.numIid);

    }

    @Override
    public void dispatchNetResponse(String status, int reqCode, String message, Object response) {
        switch (reqCode) {

            // 商品详情
            case 606224:
                // The loading state is cleared before any branch, so each outcome then shows its
                // own state.
                binding.loadDataView.hideAll();
                // Only "500" is handled as success here, and a null or wrong-typed body still ends
                // in the no-data view.
                if ("500".equals(status)) {
                    if (response != null && response instanceof TaobaoGoodsDetailsBean) {
                        goodsDetails = (TaobaoGoodsDetailsBean) response;
                        showGoodsDetails();
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    // For any other status, the response text, if present, becomes the empty-state
                    // message.
                    if (response != null) {
                        binding.loadDataView.showNoDataMsg(response.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;

            // 商品链接
            case 606225:
                // Closes the progress dialog opened by the tap that sent the link request.
                cancelProgressDialog();
                if ("500".equals(status)) {

                    if (response != null && response instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) response;
                        // isAuth 1 means the link can be used at once; any other value shows an
                        // authorization dialog with authUrl.
                        if (linkBean.isAuth == 1) {
                            if (pendingShare == true) {
                                // Storing the link on goodsBean lets later share or buy taps skip
                                // the request.
                                goodsBean.setLinkBean(linkBean);
                                TaobaoShareActivity.launch(mContext, goodsBean);
                            } else {
                                //跳转到淘宝详情界面 goodsBean
                                openCouponLink(linkBean);
                            }

                        } else {
                            AuthorizationDialog dialog = new AuthorizationDialog(mActivity,
                                    linkBean.authUrl);
                            dialog.show();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext,
                                Messages.operationFailed(), message);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext,
                            Messages.operationFailed(), message);
                }


                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();

        // Restores the bean stored by start under the same key.
        goodsBean = (TaobaoGoodsBean) getIntent().
                getSerializableExtra("goodsId");
        // Must be created before setupViewPager builds the adapter from it.
        photoItems = new ArrayList<>();


    }

    @Override
    public void initWidget() {
        super.initWidget();

        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayoutStabar, 0);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        //设置View的宽高 宽高1:1
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the image area a square as wide as the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesLayout.setLayoutParams(params);
        //初始化商品信息的加载状态
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });

        // The adapter must exist before getData, because the response path calls
        // notifyDataSetChanged on it.
        setupViewPager();
        binding.loadDataView.showLoading();
        getData();


        binding.titlebarLeftContainer.setOnClickListener(this);
        binding.titlebarRightContainer.setOnClickListener(this);
        binding.couponLayout.setOnClickListener(this);
        binding.merchantInfoCollectText.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;
            case R.id.base_titlebar_right_container:
                showMoreItem(v);
                break;
            case R.id.coupon_ll:
            case R.id.buy_tv:
            case R.id.merchantinfo_collect_tv:
                // Buy, coupon and collect taps share one path. After login, a stored authorized
                // link opens directly; otherwise a link is requested with pendingShare false.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean data) {
                        if (goodsBean.getLinkBean() != null &&
                                goodsBean.getLinkBean().isAuth == 1) {
                            //跳转到淘宝详情界面 goodsBean
                            openCouponLink(goodsBean.getLinkBean());
                        } else {
                            pendingShare = false;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this,
                                    goodsBean.numIid,
                                    data.id);
                        }
                    }
                });

                break;
            case R.id.share_tv:
                // Same login gate as buying, but an authorized stored link starts the share
                // screen, and a new request sets pendingShare true.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean data) {
                        if (goodsBean.getLinkBean() != null &&
                                goodsBean.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launch(mContext, goodsBean);
                        } else {
                            pendingShare = true;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this,
                                    goodsBean.numIid,
                                    data.id);
                        }
                    }
                });
                break;
        }

    }

    public final void openCouponLink(TaobaoGoodsLinkBean linkBean) {
        // Prefers the short coupon URL and falls back to couponClickUrl when it is empty or null.
        if (!TextTimeUtils.isEmptyOrNull(linkBean.couponShortUrl)) {
            LinkRouter.openWebPageTheme(mContext, linkBean.couponShortUrl,
                    mContext.getString(R.string.rebate_product_details), 0,

                    false);
        } else {
            LinkRouter.openWebPageTheme(mContext, linkBean.couponClickUrl,
                    mContext.getString(R.string.rebate_product_details), 0,

                    false);
        }
    }

    /**
     * Returns null unless details are loaded and both shareUrl and shareDesc are non-empty; title
     * and image are copied without checks.
     */
    private ShareObj getShareObj() {
        ShareObj shareobj = null;
        if (goodsDetails != null &&
                !TextTimeUtils.isEmptyOrNull(goodsDetails.shareUrl) &&
                !TextTimeUtils.isEmptyOrNull(goodsDetails.shareDesc)) {
            shareobj = new ShareObj();
            shareobj.setTitle(goodsDetails.shareTitle);
            shareobj.setContent(goodsDetails.shareDesc);
            shareobj.setImgUrl(goodsDetails.shareImg);
            shareobj.setShareType(33);
            shareobj.setShareUrl(goodsDetails.shareUrl);
        }
        return shareobj;
    }

    /** 分享弹窗显示 */
    private void showMoreItem(View view) {
        List<OMenuItem> items = new ArrayList<>();
        SharePopup sharePopup = new SharePopup(
                (BaseActivity) mActivity,
                items,
                new MenuItemCallback() {

                    @Override
                    public boolean onCallBack(OMenuItem item, int identity) {

                        return false;
                    }

                }, false, false, true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViewPager() {
        binding.productDetailImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager's position counts from zero, so one is added for display.
                updatePageCounter(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter = new AdFragmentPagerAdapter(getSupportFragmentManager(), photoItems);
        binding.productDetailImagesPager.setAdapter(pagerAdapter);
    }

    @Override
    public void setRootView() {
        // Inflates the view binding that every other method uses through the binding field.
        binding = TaobaoProdDetailsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

}
