/*
 * Shows the detail page for one hotel room. start packs the shop id, room id, stay dates and price
 * type into the intent, initData reads them back, and initWidget asks HotelRequestHelper for the
 * room detail. The reply comes back through dispatchNetResponse, which picks a detail fragment by
 * action id, response code and bean type, and swaps it into the container via changeFragment.
 * changeFragment records the shown fragment in currentFragment, which onBackPressed inspects so
 * that a full-screen video is closed before the activity itself. onPause and onDestroy pause and
 * release players through VideoPlayerManager.
 */
package com.talsara.wodeshaoyang.activity.hotel.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.gohome.EmpProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.HotelRoomDetailBean;

import app.hotel.detail.HotelRoomDetailFragment;
import app.hotel.detail.HotelRoomDetailFragment2;

import app.ebusiness2.ProductDetailFragment2;
import app.ebusiness2.ProductDetailFragment3;
import app.ebusiness2.ProductDetailFragment4;
import app.ebusiness2.ProductDetailFragment5;

import gohome.detail.ProdDetailFragment;
import gohome.detail.ProdDetailFragment2;

import app.binding.HotelRoomReserBinding;

import app.video.VideoPlayerManager;

import app.strings.Messages;

import util.ToastUtil;

import app.util2.Logger;

import java.util.List;

public class HotelRoomReserActivity extends BaseActivity {

    public HotelRoomReserBinding binding;
    public int shopId;
    public int roomId;
    public int priceType;
    public String startDate;
    public String endDate;
    public LoginBean loginUser;
    public BaseFragment currentFragment;

    public boolean useEmployFlow;
    public EmployBean employBean;
    public GoHomeProdBean goHomeProdBean;
    public EmpProdBean empProdBean;
    public List prodList;


    /**
     * The bundle keys written here ("shopid", "roomid", "sdate", "edate", "ptype") must match the
     * ones initData reads. FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the
     * application start this screen.
     */
    public static void start(Context mContext, int shopId, int id, String startDate, String endDate, int mPriceType) {
        Intent intent = new Intent(mContext, HotelRoomReserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("shopid", shopId);
        bundle.putInt("roomid", id);
        bundle.putString("sdate", startDate);
        bundle.putString("edate", endDate);
        bundle.putInt("ptype", mPriceType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * currentFragment is assigned before the transaction so onBackPressed sees the new page even
     * while the commit is pending. replace removes whatever fragment held the container.
     * commitAllowingStateLoss lets a network reply that arrives after state was saved still swap
     * pages, at the cost of losing that change if the activity is later restored.
     */
    public void changeFragment(BaseFragment targetFragment) {
        currentFragment = targetFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, targetFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each action id expects its own bean type, and only a "500" code whose data is that type
     * replaces the page and reveals it. A "-1" code only shows a network-error toast, leaving the
     * load view as it was.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int actionId, String errMsg, Object data) {
        super.dispatchNetResponse(responseCode, actionId, errMsg, data);
        switch (actionId) {
            case 71938:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (data != null && data instanceof EbProDetailBean) {
                        EbProDetailBean targetBean = (EbProDetailBean) data;
                        Logger.logError("============EB_PRO_DETAIL==============" + targetBean.toString());
                        changeFragment(HotelRoomDetailFragment2.newInstance(targetBean));
                        binding.loadView.showContent();
                    }

                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                }
                break;
            case 622595:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (data != null && data instanceof GoHomeProdDetailBean) {
                        GoHomeProdDetailBean targetBean = (GoHomeProdDetailBean) data;
                        Logger.logError("============GO_home_PRO_DETAIL==============" + targetBean.toString());
                        // Chooses ProdDetailFragment, which also receives employBean,
                        // goHomeProdBean, empProdBean and prodList, over ProdDetailFragment2,
                        // which gets only the bean.
                        if (useEmployFlow) {
                            changeFragment(ProdDetailFragment.newInstance(targetBean, true, employBean, goHomeProdBean, empProdBean, prodList));
                        } else {
                            changeFragment(ProdDetailFragment2.newInstance(targetBean, false));
                        }

                        binding.loadView.showContent();
                    }

                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else if ("502".equals(responseCode)) {
                    // For "502" no fragment is shown; the load view displays the message in place
                    // of content.
                    binding.loadView.showMessage("商品不存在或者已下架");
                }
                break;
            case 626692:
                if ("500".equals(responseCode)) {
                    if (data != null && data instanceof HotelRoomDetailBean) {
                        HotelRoomDetailBean targetBean = (HotelRoomDetailBean) data;
                        Logger.logError("============Hotel_ROOM_DETAIL==============" + targetBean.toString());
                        // The intent's "ptype" extra picks the layout: a missing extra reads as 0
                        // and gets HotelRoomDetailFragment2, while for example ptype 1 gets
                        // HotelRoomDetailFragment. Both receive the same stay dates.
                        if (priceType == 0) {
                            changeFragment(HotelRoomDetailFragment2.newInstance(targetBean, startDate, endDate));
                        } else {
                            changeFragment(HotelRoomDetailFragment.newInstance(targetBean, startDate, endDate));
                        }
                        binding.loadView.showContent();
                    }

                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                }
                break;
        }
    }

    /**
     * 获取商品详情
     */
    public void getProductgDetailData() {
        // Puts the load view into its loading state until a response branch calls showContent. A
        // guest with no LoginBean is sent with an empty uid.
        binding.loadView.showLoading();
        String uid = "";
        LoginBean userLogin = BaseApplication.getInstance().getLoginBean();
        if (userLogin != null) {
            uid = userLogin.id;
        }
        HotelRequestHelper.getHotelRoomDetail(this, uid, shopId, roomId, startDate, endDate);

    }

    /**
     * Missing int extras read as 0 and missing dates as null; these fields are then passed
     * unchanged to the request and the fragments.
     */
    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        shopId = getIntent().getIntExtra("shopid", 0);
        roomId = getIntent().getIntExtra("roomid", 0);
        priceType = getIntent().getIntExtra("ptype", 0);
        startDate = getIntent().getStringExtra("sdate");
        endDate = getIntent().getStringExtra("edate");
    }

    /**
     * The detail request reads shopId, roomId and the dates, so it needs initData to have filled
     * them first.
     */
    @Override
    public void initWidget() {
        initStatusBar();
        getProductgDetailData();
    }

    /**
     * When the current page's player is full screen, Back only leaves full screen and a second
     * press closes the activity. HotelRoomDetailFragment2 keeps its player in floatingPlayer, the
     * other listed fragments in videoPlayer. Any other fragment, or none, closes at once.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof ProductDetailFragment2) {
            ProductDetailFragment2 fragment = (ProductDetailFragment2) currentFragment;
            if (fragment.videoPlayer != null && fragment.videoPlayer.isFullScreen()) {
                fragment.videoPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else if (currentFragment instanceof ProductDetailFragment4) {
            ProductDetailFragment4 fragment = (ProductDetailFragment4) currentFragment;
            if (fragment.videoPlayer != null && fragment.videoPlayer.isFullScreen()) {
                fragment.videoPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else if (currentFragment instanceof ProductDetailFragment3) {
            ProductDetailFragment3 fragment = (ProductDetailFragment3) currentFragment;
            if (fragment.videoPlayer != null && fragment.videoPlayer.isFullScreen()) {
                fragment.videoPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else if (currentFragment instanceof ProductDetailFragment5) {
            ProductDetailFragment5 fragment = (ProductDetailFragment5) currentFragment;
            if (fragment.videoPlayer != null && fragment.videoPlayer.isFullScreen()) {
                fragment.videoPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else if (currentFragment instanceof ProdDetailFragment2) {
            ProdDetailFragment2 fragment = (ProdDetailFragment2) currentFragment;
            if (fragment.videoPlayer != null && fragment.videoPlayer.isFullScreen()) {
                fragment.videoPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else if (currentFragment instanceof HotelRoomDetailFragment2) {
            HotelRoomDetailFragment2 fragment = (HotelRoomDetailFragment2) currentFragment;
            if (fragment.floatingPlayer != null && fragment.floatingPlayer.isFullScreen()) {
                fragment.floatingPlayer.exitFullScreen();
            } else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases every player through VideoPlayerManager and drops the view binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.releaseAll();
        binding = null;
    }

    /**
     * Pauses playback whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pausePlayer();
    }

    /**
     * Builds the content view from the generated binding, which every other method reaches through
     * binding.
     */
    @Override
    public void setRootView() {
        binding = HotelRoomReserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
