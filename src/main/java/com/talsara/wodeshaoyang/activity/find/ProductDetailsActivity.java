/*
 * Shows one product's detail screen: it reads the product id and purchase flags from the launch
 * extras, requests the detail, and on a "500" reply picks group-buy, points or ordinary mode to
 * choose which fragment fills the container. The loading view shows progress, failure with retry,
 * or an empty message while the request is pending or has failed. The static laucnher overloads
 * decide the screen: ladder-buy items open DorleTiaProdDetailsActivity, ids starting with "-" open
 * this activity in points mode, and all other ids end up in EBussinessProdDetailsActivity.
 */
package com.talsara.wodeshaoyang.activity.find;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.event.BatteryEvent;
import app.product.detail.ProductDetailParentFragment;
import app.product.detail.ProductGroupBuyFragment;
import app.product.detail.ProductIntegralFragment;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.binding.FindProductDetailsBinding;

import org.json.JSONObject;

public class ProductDetailsActivity extends BaseActivity {
    private FindProductDetailsBinding binding;

    /**
     * Product id sent with the detail request; read from the "detailId" extra.
     */
    private String detailId;
    /**
     * Read with getInt, so it is 0 when the launch bundle has no "panicBuy" key, as with the
     * three-argument laucnher.
     */
    private int panicBuy;
    private int jfBuy;//1 = yes ; 0 = no;
    private String panicBuyFromTime;//秒杀开始时间

    /**
     * Optional battery goods from the "isBattery" extra; attached to the detail only in ORDINARY
     * mode.
     */
    private BatteryGoodsEntity batteryGoods;

    /**
     * Selects which detail fragment showDetailFragment creates.
     */
    private enum DetailModeType {

        ORDINARY,
        GROUPPURCHASE,
        INTEGRAL
    }

    /**
     * A translucent skin shows the status-bar placeholder at the system status-bar height so the
     * title bar sits below it; otherwise the placeholder takes no space.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.statusbar.setVisibility(View.VISIBLE);
            binding.statusbar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this);
        } else {
            binding.statusbar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.statusbar,null);
        ViewStyles.applyIconBackgrounds(binding.publicBaseTitleBar.containerLayout,null);

        binding.publicBaseTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    }

    /**
     * Ladder-buy items (ladder_buy == 1) go to DorleTiaProdDetailsActivity; all others go through
     * the String overload, which picks the screen from the id.
     */
    public static void laucnher(Context context, FindProdListBean dataBean) {
        if (dataBean.ladder_buy == 1) {
            DorleTiaProdDetailsActivity.laucnher(context, dataBean.id);
        } else {
            laucnher(context, dataBean.id);
        }
    }

    /**
     * 商品详情类型
     *
     * @see #dispatchNetResponse(String, int, String, Object)
     */
    private DetailModeType resolveDetailMode(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        // A nonzero group-buy flag wins over the points flag: group_buy 1 with jfbuy_type 1 gives
        // GROUPPURCHASE, and only 0 for both gives ORDINARY. A null entity gives null, and
        // showDetailFragment then shows nothing.
        if (findProdShopDetailsEntity != null) {
            //是否团购
            if (findProdShopDetailsEntity.getGroup_buy() != 0) {
                return DetailModeType.GROUPPURCHASE;
            } else {
                //是否积分
                if (findProdShopDetailsEntity.getJfbuy_type() != 0) {
                    return DetailModeType.INTEGRAL;
                } else {
                    return DetailModeType.ORDINARY;
                }
            }
        }
        return null;
    }

    /**
     * A null mode leaves the container empty; otherwise the matching fragment replaces whatever is
     * in it.
     */
    private void showDetailFragment(DetailModeType detailModeType, FindProdShopDetailsEntity findProdShopDetailsEntity) {
        if (detailModeType != null) {
            BaseFragment baseFragment;
            switch (detailModeType) {
                case ORDINARY:
                    // Only the ordinary page gets the battery goods attached before the entity is
                    // handed to the fragment.
                    findProdShopDetailsEntity.setBattery(batteryGoods);
                    baseFragment = ProductDetailParentFragment.newInstance(findProdShopDetailsEntity);
                    changeFragment(baseFragment);
                    break;

                case GROUPPURCHASE:
                    baseFragment = ProductGroupBuyFragment.newInstance(findProdShopDetailsEntity);
                    changeFragment(baseFragment);
                    break;

                case INTEGRAL:
                    baseFragment = ProductIntegralFragment.newInstance(findProdShopDetailsEntity);
                    changeFragment(baseFragment);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * replace swaps out any earlier detail fragment in the container, and because nothing is added
     * to the back stack, Back finishes the activity instead of popping the fragment.
     */
    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss() is asynchronous and does not throw if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only responses with request code 4129 are handled here, and the loading view is hidden
     * before any branch runs.
     */
    @Override
    public void dispatchNetResponse(String returnCode, int requestCode, String jsonStr, Object obj) {
        super.dispatchNetResponse(returnCode, requestCode, jsonStr, obj);
        if (requestCode == 4129) {
            //关闭
            binding.loadview.hideAll();

            // The "500" branch reads the "msg" field of the JSON as the product entity; bad JSON,
            // a missing "msg" or a failed conversion all end in the no-data view.
            if ("500".equals(returnCode)) {
                try {
                    FindProdShopDetailsEntity findProdShopDetailsEntity = (FindProdShopDetailsEntity) JsonUtils.fromJson2(new JSONObject(jsonStr).getString("msg"), FindProdShopDetailsEntity.class);
                    Logger.logError("================获取商品详情信息======================");
                    DetailModeType detailModeType = resolveDetailMode(findProdShopDetailsEntity);
                    showDetailFragment(detailModeType, findProdShopDetailsEntity);
                } catch (Exception e) {
                    binding.loadview.showNoData();
                }
            } else if ("-1".equals(returnCode)) {
                // A "-1" code shows a network-error toast and the failure view, whose retry
                // callback set in initWidget repeats the request.
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadview.showFailure();
            } else if ("502".equals(returnCode)) {
                // A "502" code posts BatteryEvent(8) to the EventBus, then shows the same message
                // or empty view as the final else branch.
                EventBus.getDefault().post(new BatteryEvent(8));

                if (obj != null) {
                    binding.loadview.showNoDataMsg(obj.toString());
                } else {
                    binding.loadview.showNoData();
                }
            } else {
                // Any other code shows obj's text when present, else the plain no-data view.
                if (obj != null) {
                    binding.loadview.showNoDataMsg(obj.toString());
                } else {
                    binding.loadview.showNoData();
                }
            }
        }
    }

    /**
     * Shows the loading state before the request; jfBuy is taken from the field, not from a
     * parameter.
     */
    private void getProductgDetailData(String detailId, int panicBuy, String paincBuyFromTime) {
        binding.loadview.showLoading();
        FindRequestHelper.getProdDetail(this, detailId, panicBuy, paincBuyFromTime, jfBuy);
    }

    @Override
    public void initData() {
        super.initData();
        // Missing keys leave their defaults: getString gives null and getInt gives 0, so a bundle
        // holding only "detailId" and "jfbuy" leaves panicBuy 0 and the start time and battery
        // goods null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailId = bundle.getString("detailId");
            panicBuy = bundle.getInt("panicBuy");
            jfBuy = bundle.getInt("jfbuy");
            panicBuyFromTime = bundle.getString("paincBuyFromTime");
            batteryGoods = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        initTitleBar();
        // The retry callback and the first request both read the fields filled by initData.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData(detailId, panicBuy, panicBuyFromTime);
            }
        });

        getProductgDetailData(detailId, panicBuy, panicBuyFromTime);

        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = FindProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    /**
     * Puts only "detailId" and "jfbuy" into the extras.
     */
    public static void laucnher(Context context, String detailId, int jfBuy) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在非activity中启动必须添加的flag
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putInt("jfbuy", jfBuy);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnher(Context context, String detailId) {
        // An id such as "-123" opens this activity with jfbuy 1; "123" or null goes through the
        // four-argument overload to EBussinessProdDetailsActivity.
        if (detailId != null && detailId.startsWith("-")) {
            laucnher(context, detailId, 1);
        } else {
            laucnher(context, detailId, 0, null);
        }

    }

    public static void laucnher(Context context, String detailId, BatteryGoodsEntity batteryGoodsEntity) {
        laucnher(context, detailId, 0, null, batteryGoodsEntity);
    }

    public static void laucnher(Context context, String detailId, int panicBuy, String paincBuyFromTime) {
        laucnher(context, detailId, panicBuy, paincBuyFromTime, null);
    }

    public static void laucnher(Context context, String detailId, int panicBuy, String paincBuyFromTime, BatteryGoodsEntity batteryGoodsEntity) {

        // Forwards only detailId and the battery entity.
        EBussinessProdDetailsActivity.launcher(context, detailId, batteryGoodsEntity);
    }
}
