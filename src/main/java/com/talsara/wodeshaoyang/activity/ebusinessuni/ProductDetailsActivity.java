/*
 * Shows one product's detail page. It reads the product id and flags from the launch extras, asks
 * FindRequestHelper for the details, and on a reply tagged 4129 parses the entity and swaps in one
 * of three detail fragments. The static laucnher overloads route callers: ladder-buy list items go
 * to DorleTiaProdDetailsActivity, ids starting with '-' open this activity, and every other id
 * ends in EBussinessProdDetailsActivity. The load view is shared state: each request sets it
 * loading, each reply hides it or switches it to a failure, network-error or message state, and
 * its failure click repeats the same request.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

import app.binding.FindProductDetailsBinding;

import app.event.BatteryEvent;

import app.strings.Messages;

import app.util.AppToast;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class ProductDetailsActivity
        extends
            BaseActivity {

    /**
     * Created in setRootView; every view access below goes through it, so it is null before then.
     */
    private FindProductDetailsBinding binding;

    private String prodId;
    private int panicBuy;
    private int jfbuy;
    private String paincBuyFromTime;
    private BatteryGoodsEntity goodsEntity;

    /**
     * A ladder_buy of 1 goes to DorleTiaProdDetailsActivity; any other value falls through to the
     * id-only overload below.
     */
    public static void laucnher(Context context, FindProdListBean bean) {
        if (bean.ladder_buy == 1) {
            DorleTiaProdDetailsActivity.laucnher(context, bean.id);
        } else {
            laucnher(context, bean.id);
        }
    }

    /**
     * This is the only overload that starts this activity itself, and it stores only detailId and
     * jfbuy. FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context.
     */
    public static void laucnher(Context context, String detailId, int jfbuy) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putInt("jfbuy", jfbuy);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    public static void laucnher(Context context, String detailId) {
        // ids beginning with '-' are opened in this activity with jfbuy set to 1
        if (detailId != null && detailId.startsWith("-")) {
            laucnher(context, detailId, 1);
        } else {
            // Any other id, null included, reaches EBussinessProdDetailsActivity through the
            // overload chain below.
            laucnher(context, detailId, 0, null);
        }
    }

    public static void laucnher(Context context, String detailId, BatteryGoodsEntity goodsEntity) {
        laucnher(context, detailId, 0, null, goodsEntity);
    }

    public static void laucnher(Context context, String detailId, int jfbuy, String buyFromTime) {
        laucnher(context, detailId, jfbuy, buyFromTime, null);
    }

    /**
     * End of the chain: jfbuy and buyFromTime are not forwarded; only the id and goodsEntity go
     * on.
     */
    public static void laucnher(Context context, String detailId, int jfbuy, String buyFromTime, BatteryGoodsEntity goodsEntity) {
        EBussinessProdDetailsActivity.launcher(context, detailId, goodsEntity);
    }

    @Override
    public void setRootView() {
        binding = FindProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Keys missing from the bundle read as 0 for getInt and as null for getString and
        // getSerializable. A launch through the three-argument laucnher therefore leaves panicBuy
        // at 0, and paincBuyFromTime and goodsEntity at null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            panicBuy = bundle.getInt("panicBuy");
            jfbuy = bundle.getInt("jfbuy");
            paincBuyFromTime = bundle.getString("paincBuyFromTime");
            goodsEntity = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTitleBar();
        // A tap on the failure state repeats the request with the same stored arguments.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData(prodId, panicBuy, paincBuyFromTime);
            }
        });
        getProductgDetailData(prodId, panicBuy, paincBuyFromTime);
        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitleBar() {
        // With a translucent status bar, the placeholder view takes the bar's height so the title
        // bar sits below it; otherwise the placeholder is removed.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.statusbar.setVisibility(View.VISIBLE);
            binding.statusbar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this);
        } else {
            binding.statusbar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.statusbar, null);
        ViewStyles.applyIconBackgrounds(binding.publicBaseTitleBar.containerLayout, null);
        binding.publicBaseTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    }

    /**
     * Shows the loading state before requesting; jfbuy comes from the field, so it is always the
     * launch value.
     */
    private void getProductgDetailData(String detailId, int panicBuy, String paincBuyFromTime) {
        binding.loadview.showLoading();
        FindRequestHelper.getProdDetailUni(this, detailId, panicBuy, paincBuyFromTime, jfbuy);
    }

    @Override
    public void dispatchNetResponse(String errorcode, int flag, String jsondata, Object result) {
        super.dispatchNetResponse(errorcode, flag, jsondata, result);
        switch (flag) {
            case 4129 :
                binding.loadview.hideLoading();
                // Here "500" is the success branch. The body's "msg" field holds the detail as a
                // JSON string, which is parsed a second time into FindProdShopDetailsEntity.
                if ("500".equals(errorcode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsondata);
                        String msg = jsonObject.getString("msg");
                        FindProdShopDetailsEntity shopDetailsEntity = (FindProdShopDetailsEntity) JsonUtils.fromJson2(msg, FindProdShopDetailsEntity.class);
                        Logger.logError("================获取商品详情信息======================");
                        DetailModeType type = getProductType(shopDetailsEntity);
                        showDetailFragmnet(type, shopDetailsEntity);
                    } catch (Exception e) {
                        binding.loadview.showLoadFailure();
                    }
                } else if ("-1".equals(errorcode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadview.showNetworkError();
                } else if ("502".equals(errorcode)) {
                    // Posts BatteryEvent(8) on the default EventBus before showing the error, so
                    // subscribers are told of this code.
                    EventBus.getDefault().post(new BatteryEvent(8));
                    if (result != null) {
                        binding.loadview.showFailureMsg(result.toString());
                    } else {
                        binding.loadview.showLoadFailure();
                    }
                } else {
                    // Other codes show the server's message when result carries one, else the
                    // generic failure.
                    if (result != null) {
                        binding.loadview.showFailureMsg(result.toString());
                    } else {
                        binding.loadview.showLoadFailure();
                    }
                }
                break;
            default :
                break;
        }
    }

    /**
     * Group buy takes priority over integral: an entity with group_buy 1 and jfbuy_type 2 is
     * GROUPPURCHASE, and only when both are 0 is it ORDINARY. A null entity gives null, and
     * showDetailFragmnet then adds nothing.
     */
    private DetailModeType getProductType(FindProdShopDetailsEntity shopDetailsEntity) {
        if (shopDetailsEntity != null) {
            if (shopDetailsEntity.getGroup_buy() != 0) {
                return DetailModeType.GROUPPURCHASE;
            } else if (shopDetailsEntity.getJfbuy_type() != 0) {
                return DetailModeType.INTEGRAL;
            } else {
                return DetailModeType.ORDINARY;
            }
        }
        return null;
    }

    private void showDetailFragmnet(DetailModeType type, FindProdShopDetailsEntity shopDetailsEntity) {
        if (type != null) {
            switch (type) {
                case ORDINARY :
                    // Only the ordinary fragment receives the battery goods from the launch
                    // extras.
                    shopDetailsEntity.setBattery(goodsEntity);
                    changeFragment(ProductOrdinaryFragment.newInstance(shopDetailsEntity));
                    break;
                case GROUPPURCHASE :
                    changeFragment(ProductGrouppurchaseFragment.newInstance(shopDetailsEntity));
                    break;
                case INTEGRAL :
                    changeFragment(ProductIntegralFragment.newInstance(shopDetailsEntity));
                    break;
                default :
                    break;
            }
        }
    }

    public enum DetailModeType {
                                /**
                                 * 普通模式详情
                                 */
                                ORDINARY,
                                /**
                                 * 拼团详情
                                 */
                                GROUPPURCHASE,
                                /**
                                 * JF商品详情
                                 */
                                INTEGRAL
    }

    /**
     * Replaces whatever is in the container, so a repeated reply swaps out the old detail
     * fragment. commitAllowingStateLoss lets the commit run even after the activity state is
     * saved; in that case the change is not restored.
     */
    public void changeFragment(BaseFragment baseFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, baseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }
}
