/*
 * Loads and shows one product's detail page for the id in the "detailId" extra. initData copies
 * the extras into fields. initWidget then shows the loading view and requests the detail. A
 * successful 622595 response puts either ProdDetailFragment (direct items, with the extra beans
 * and list) or ProdDetailFragment2 into the container and shows the content; status 502 shows an
 * empty message instead. The fragment last passed to changeFragment decides how back is handled,
 * and video playback is paused in onPause and released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import androidx.fragment.app.FragmentTransaction;

import app.binding.GohomeProdDetailBinding;
import app.ebusiness2.ProductDetailFragment2;
import app.ebusiness2.ProductDetailFragment3;
import app.ebusiness2.ProductDetailFragment4;
import app.ebusiness2.ProductDetailFragment5;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.Logger;
import gohome.detail.ProdDetailFragment;
import gohome.detail.ProdDetailFragment2;
import app.video.VideoPlayerManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 回家项目-产品详情 页
 */
public class GoHomeProdDetailActivity extends BaseActivity {

    /**
     * The last fragment given to changeFragment; onBackPressed checks its type so it can close a
     * full-screen video before leaving.
     */
    public BaseFragment fragment;

    public GohomeProdDetailBinding binding;


    public String detailId;
    public boolean isDirect; //是否是直投
    public List serverWorkEntityList;
    public EmployBean employBean;
    public GoHomeProdBean prodBean;
    public EmpProdBean empProdBean;

    /**
     * Every argument goes into the bundle. serverWorkEntityList is cast to Serializable, so a
     * non-null list must be a serializable implementation or the cast throws. NEW_TASK lets a
     * non-Activity context start the screen.
     */
    public static void start(Context context , String detailId, boolean isDirect, EmployBean employBean
            , GoHomeProdBean prodBean, EmpProdBean empProdBean, List serverWorkEntityList) {
        Intent intent = new Intent(context, GoHomeProdDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putBoolean("isDirect",isDirect);
        bundle.putSerializable("employBean", employBean);
        bundle.putSerializable("prodBean",prodBean);
        bundle.putSerializable("empProdBean",empProdBean);
        bundle.putSerializable("serverWorkEntityList", (Serializable) serverWorkEntityList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts only the id, so initData sees isDirect false and null beans, and a successful load
     * shows ProdDetailFragment2.
     */
    public static void launcher(Context context, String detailId) {
        Intent intent = new Intent(context, GoHomeProdDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * commitAllowingStateLoss lets the swap go through even when a response arrives after the
     * activity's state was saved, where commit would throw; such a change may be lost if the
     * activity is recreated.
     */
    public void changeFragment(BaseFragment baseFragment) {
        fragment = baseFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, baseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dispatchNetResponse(String status, int threadCode, String message, Object responseData) {
        super.dispatchNetResponse(status, threadCode, message, responseData);
        switch (threadCode) {
            // This response only closes the progress dialog and logs the bean; nothing on screen
            // changes.
            case 71938:
                cancelProgressDialog();
                if ("500".equals(status)) { // 请求成功
                    if (responseData != null && responseData instanceof EbProDetailBean) {
                        EbProDetailBean bean = (EbProDetailBean) responseData;
                        Logger.logError("============EB_PRO_DETAIL==============" + bean.toString());

                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 622595:
                cancelProgressDialog();
                if ("500".equals(status)) { // 请求成功
                    if (responseData != null && responseData instanceof GoHomeProdDetailBean) {
                        GoHomeProdDetailBean bean = (GoHomeProdDetailBean) responseData;
                        Logger.logError("============GO_home_PRO_DETAIL==============" + bean.toString());
                        // isDirect, read in initData, picks the fragment, and only the direct one
                        // receives employBean, prodBean, empProdBean and the list. showContent
                        // runs after the swap, so the loading view is replaced only once a
                        // fragment is set.
                        if (isDirect) {
                            changeFragment(ProdDetailFragment.newInstance(bean, true, employBean, prodBean, empProdBean, serverWorkEntityList));
                        } else {
                            changeFragment(ProdDetailFragment2.newInstance(bean, false));
                        }
                        binding.loadDataView.showContent();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if ("502".equals(status)) { // 商品不存在或者已下架
                    binding.loadDataView.showEmpty("商品不存在或者已下架");
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        binding = GohomeProdDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        initStatusBar();
        getProductgDetailData();
    }

    public void getProductgDetailData() {
        binding.loadDataView.showLoading();
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // A missing login sends an empty user id and the request still goes out.
        String userid = loginBean == null ? "" : loginBean.id;
        // detailId is read from the intent in initData, so initData must have run before this
        // request is sent.
        GoHomeRequestHelper.getGoHomeProdDetailThread(this, userid, detailId);
    }

    @Override
    public void initData() {
        detailId = getIntent().getStringExtra("detailId");
        isDirect = getIntent().getBooleanExtra("isDirect", false);
        employBean = (EmployBean) getIntent().getSerializableExtra("employBean");
        prodBean = (GoHomeProdBean)getIntent().getSerializableExtra("prodBean");
        empProdBean = (EmpProdBean)getIntent().getSerializableExtra("empProdBean");
        serverWorkEntityList = (List)getIntent().getSerializableExtra("serverWorkEntityList");
    }

    @Override
    public void onBackPressed() {
        // For each fragment type that has a videoPlayer, back first leaves full-screen playback,
        // and only a press outside full screen closes the activity. Any other fragment, or none
        // yet, goes straight to the default behavior.
        if (fragment instanceof ProductDetailFragment2) {
            ProductDetailFragment2 fragment2 = (ProductDetailFragment2) fragment;
            if (fragment2.videoPlayer != null && fragment2.videoPlayer.isFullScreen()) {
                fragment2.videoPlayer.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof ProductDetailFragment4) {
            ProductDetailFragment4 fragment2 = (ProductDetailFragment4) fragment;
            if (fragment2.videoPlayer != null && fragment2.videoPlayer.isFullScreen()) {
                fragment2.videoPlayer.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof ProductDetailFragment3) {
            ProductDetailFragment3 fragment2 = (ProductDetailFragment3) fragment;
            if (fragment2.videoPlayer != null && fragment2.videoPlayer.isFullScreen()) {
                fragment2.videoPlayer.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof ProductDetailFragment5) {
            ProductDetailFragment5 fragment2 = (ProductDetailFragment5) fragment;
            if (fragment2.videoPlayer != null && fragment2.videoPlayer.isFullScreen()) {
                fragment2.videoPlayer.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof ProdDetailFragment2) {
            ProdDetailFragment2 fragment2 = (ProdDetailFragment2) fragment;
            if (fragment2.videoPlayer != null && fragment2.videoPlayer.isFullScreen()) {
                fragment2.videoPlayer.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback from any fragment when the screen leaves the foreground.
        // releaseAll in onDestroy frees the players, and binding is cleared after that.
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.releaseAll();
        binding = null;
    }
}
