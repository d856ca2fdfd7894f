/*
 * Opens the in-store home screen. initWidget reads the detail id, then builds a location from the
 * saved takeaway address or asks startLbs for a live fix. Every path ends in loadData, which
 * requests the index through PeldaLinHelper. dispatchNetResponse settles the load view and passes
 * a bean to onIndexLoaded, which caches search keywords and swaps in the home fragment. location
 * and detailId are shared between these steps, and setRootView must inflate binding before
 * initWidget uses it.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.peldalin.detail.PeldaLinHomeFragment;

import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;

import java.util.ArrayList;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.PeldalinActivityBinding;

/**
 * Entry screen of the in-store home. It resolves a location from the saved takeaway address or a
 * live fix, requests the index, and then hosts PeldaLinHomeFragment.
 */
public class PeldaLinIndexActivity extends BaseActivity implements View.OnClickListener {

    public PeldalinActivityBinding binding;
    /**
     * initWidget and onNewIntent overwrite this with the "detailId" extra. getStringExtra returns
     * null when that extra is absent, so the empty default does not survive such a launch.
     */
    public String detailId = "";
    /**
     * Stays null until a saved address or a successful fix fills it; while null, loadData sends
     * empty coordinates.
     */
    public LocationEntity location;
    public PeldaLinIndexBean indexBean;

    public static void launcher(Context context, String detailId) {
        Intent intent = new Intent(context, PeldaLinIndexActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);
    }

    private void loadData() {
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        binding.loadDataView.showLoading();
        // Keywords are asked for (flag 1) only when no shop list is cached app-wide and no detail
        // id was given. For example, a first launch with detailId "" sends 1, and a launch with an
        // id sends 0.
        boolean shouldShowKeywords;
        if(BaseApplication.getInstance().getShopList() ==null && TextTimeUtils.isEmptyOrNull(detailId)){
            shouldShowKeywords = true;
        }else{
            shouldShowKeywords = false;
        }

        // Longitude and latitude go out as decimal strings built by concatenation; without a
        // location both are empty strings.
        if(location != null){
            PeldaLinHelper.getActInStoreIndexInfo(this,detailId, "" + location.getLng(),"" + location.getLat(),shouldShowKeywords?1:0);
        }else{
            PeldaLinHelper.getActInStoreIndexInfo(this,detailId, "","",shouldShowKeywords?1:0);
        }
    }

    @Override
    public void dispatchNetResponse(String requestKey, int requestCode, String errorMsg, Object object) {
        super.dispatchNetResponse(requestKey,requestCode,errorMsg,object);
        // Only the index request is handled here; the base class has already seen every response.
        if (requestCode == 1216609){
            // The loader is hidden before branching, so each outcome then shows the bean content,
            // the empty view or a message.
            binding.loadDataView.hideAll();
            if(requestKey.equals("500")){
                if(object != null){
                    indexBean = (PeldaLinIndexBean) object;
                    onIndexLoaded(indexBean);
                }else{
                    binding.loadDataView.showNoData();
                }
            }else if(requestKey.equals("-1")){
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showNoData();
            }else {
                // Any other key with a payload uses the payload's toString as the empty-view
                // message.
                if(object != null){
                    binding.loadDataView.showNoDataMsg(object.toString());
                }else{
                    binding.loadDataView.showNoData();
                }
            }
        }
    }

    public final void onIndexLoaded(PeldaLinIndexBean bean){
        boolean shouldShowKeywords;
        // Same rule as in loadData, checked again when the reply arrives.
        if(BaseApplication.getInstance().getShopList() ==null && TextTimeUtils.isEmptyOrNull(detailId)){
            shouldShowKeywords = true;
        }else{
            shouldShowKeywords = false;
        }

        if(shouldShowKeywords){
            if(bean.getKeywords() != null && bean.getKeywords().size() != 0){
                BaseApplication.getInstance().setShopList(bean.getKeywords());
            }else{
                BaseApplication.getInstance().setShopList(new ArrayList<>());
            }
        }
        // commitAllowingStateLoss lets the swap go through even when the reply lands after the
        // activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ebussiness_main_content, PeldaLinHomeFragment.newInstanceWithBean(detailId,bean)).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        Logger.logError("===========DaoDianIndexActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        if(getIntent() != null){
            detailId = getIntent().getStringExtra("detailId");
        }
        // With a saved takeaway address, its longitude and latitude strings are parsed to doubles,
        // its address text fills both address and POI name, and data loads at once.
        if(BaseApplication.getInstance().getTakeAwayAddress() == null){
            startLbs();
        }else {
            location = new LocationEntity();
            location.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            location.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            location.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            location.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
            loadData();
        }
        // Retry from the failure view reruns loadData with the current location, without a new
        // fix.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent, so the detail id read below comes
        // from it.
        setIntent(intent);
        initStatusBar();
        if(getIntent() != null){
            detailId = getIntent().getStringExtra("detailId");
        }
        // Unlike initWidget, a new intent always asks for a live fix and ignores the saved
        // takeaway address.
        startLbs();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = PeldalinActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void startLbs(){
        // Request code 1 tags this permission request. Each outcome, whether located, failed to
        // locate or denied, ends in loadData, so the index is requested with or without
        // coordinates.
        PermissionUtils.requestLocationPermission(
                this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog("正在定位当前位置...");
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                cancelProgressDialog();
                                loadData();
                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                cancelProgressDialog();
                                // The position is read back through
                                // LocationUtils.getLastLocation() rather than taken from the
                                // tencentLocation argument.
                                location = LocationUtils.getLastLocation();
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        loadData();//未获取到权限时也加载数据
                    }
                }
        );
    }
}
