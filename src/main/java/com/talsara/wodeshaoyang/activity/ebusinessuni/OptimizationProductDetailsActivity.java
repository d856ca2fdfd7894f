/*
 * Product detail screen that requests a product by id and, from the reply's typeid, shows an
 * ordinary or a group-purchase detail fragment. The launchers put detailId in the extras, plus
 * typeId "0", "1" or "2" together with periods or paincBuyFromTime. initData copies these into
 * fields and sends the request. The reply is handled in dispatchNetResponse, which controls the
 * load view and swaps in the chosen fragment. A group-purchase fragment can register through
 * setSelectedFragment and is then asked first whenever back is pressed.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.OptimizationProductDetailsBinding;
import app.strings.Messages;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ToastUtil;
import app.util.ViewStyles;

import org.json.JSONObject;

/**
 * 优化后的的详情页
 *
 */
public class OptimizationProductDetailsActivity extends BaseActivity implements OptimizationProductGrouppurchaseFragment.BackHandlerInterface {
    private OptimizationProductDetailsBinding binding;

    /**
     * These four fields come from the launch extras and are null when their key is absent. They
     * are passed unchanged to the request.
     */
    private String prodId;
    private String typeId;
    private String periods;
    private String paincBuyFromTime;

    /**
     * Set only through setSelectedFragment, and null until a fragment calls it.
     */
    private OptimizationProductGrouppurchaseFragment selectedFragment;

    /**
     * Puts no typeId, so typeId stays null in initData.
     */
    public static void laucnher(Context context, String prodId) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        // The new-task flag allows launching from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnher(Context context, String prodId, String periods, String paincBuyFromTime) {
        // periods is checked before the time. For example, periods "3" starts the group launch
        // whatever the time is, while periods "0" with time "5" starts the timed launch. If both
        // are null or "0", the general launch runs.
        if (periods != null && !"0".equals(periods)) {
            laucnherGroup(context, prodId, periods);
        } else {
            if (paincBuyFromTime != null && !"0".equals(paincBuyFromTime)) {
                laucnherTime(context, prodId, paincBuyFromTime);
            } else {
                laucnherGeneral(context, prodId);
            }
        }
    }

    public static void laucnherGeneral(Context context, String prodId) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("typeId", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnherGroup(Context context, String prodId, String periods) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("periods", periods);
        bundle.putString("typeId", "1");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnherTime(Context context, String prodId, String paincBuyFromTime) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("paincBuyFromTime", paincBuyFromTime);
        bundle.putString("typeId", "2");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = OptimizationProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras every field stays null, and the request is still sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            typeId = bundle.getString("typeId");
            periods = bundle.getString("periods");
            paincBuyFromTime = bundle.getString("paincBuyFromTime");
        }
        getProductgDetailData();
        // Tapping the failure view resends the same request with the same fields.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initThere();
        binding.titleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initThere() {
        initStatusBar();
        ViewStyles.applyIconBackgrounds(binding.titleBar.containerLayout, null);
        ViewStyles.applyIconBackgrounds(binding.titleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarMlayout, 0);
        binding.titleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    }

    @Override
    public void onBackPressed() {
        boolean isReturnPerson = false;
        if (selectedFragment != null) {
            // A true result means the fragment handled back itself, so the activity stays open.
            isReturnPerson = selectedFragment.onBackPressed();
        }
        if (!isReturnPerson) {
            super.onBackPressed();
        }
    }

    /**
     * 获取商品详情数据
     */
    private void getProductgDetailData() {
        // The loading state set here is cleared by hideAll in dispatchNetResponse once the reply
        // with id 70406 arrives.
        binding.loadview.showLoading();
        OptimizationRequestHelper.getOptimizationProderDetailUni(this, prodId, typeId, paincBuyFromTime, periods);
    }

    @Override
    public void dispatchNetResponse(String key, int id, String errmsg, Object obj) {
        // Only replies with id 70406 are handled here; any other id leaves the load view
        // unchanged.
        if (id == 70406) {
            binding.loadview.hideAll();
            // On success errmsg holds the response JSON. Its "msg" value is itself JSON that is
            // parsed into the entity.
            if ("500".equals(key)) {// 请求成功
                try {
                    JSONObject jobect = new JSONObject(errmsg);
                    String msg = jobect.getString("msg");
                    OptProdShopDetailsEntity mDetailsEntity = (OptProdShopDetailsEntity) JsonUtils.fromJson2(msg, OptProdShopDetailsEntity.class);
                    DetailModeType detailModeType = getProductType(mDetailsEntity);
                    showDetailFragmnet(detailModeType, mDetailsEntity);
                } catch (Exception e) {
                    binding.loadview.showNoData();
                }
            } else if ("-1".equals(key)) {
                ToastUtil.showShort(mActivity, Messages.networkError());
                binding.loadview.showFailure();
            } else {// 业务失败
                if (obj != null) {
                    binding.loadview.showFailureMsg(obj.toString());
                } else {
                    binding.loadview.showFailure();
                }
            }
        }
    }


    /**
     * 获取商品类型
     */
    private DetailModeType getProductType(OptProdShopDetailsEntity entity) {
        // A null entity yields a null type, and showDetailFragmnet then shows nothing. For
        // example, typeid 1 gives GROUPPURCHASE, while 0 or 2 give ORDINARY.
        DetailModeType type = null;
        if (entity != null) {
            if (entity.getTypeid() != 1) {//1为团购
                type = DetailModeType.ORDINARY;
            } else {
                type = DetailModeType.GROUPPURCHASE;
            }
            return type;
        }
        return type;
    }


    /**
     * 展示详情页面
     */
    private void showDetailFragmnet(DetailModeType detailModeType, OptProdShopDetailsEntity detailsEntity) {
        if (detailModeType != null) {
            switch (detailModeType) {
                case ORDINARY:
                    changeFragment(OptimizationProductOrdinaryFragment.newInstance(detailsEntity));
                    break;
                case GROUPPURCHASE:
                    changeFragment(OptimizationProductGrouppurchaseFragment.newInstance(detailsEntity));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 商品详情类型
     */
    public enum DetailModeType {
        ORDINARY, GROUPPURCHASE,
    }

    /**
     * replace removes whatever fragment is in the container first, so a reply after a retry swaps
     * out the earlier one rather than stacking on it.
     */
    public void changeFragment(BaseFragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.optimization_product_details_container, targetFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setSelectedFragment(OptimizationProductGrouppurchaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here. The activity finishes unless a registered
            // fragment handles back and typeId is "1". For example, with typeId "2" the activity
            // finishes even when the fragment returns true. The fragment is not asked at all when
            // none is registered.
            if (selectedFragment == null || !selectedFragment.onBackPressed() || !"1".equals(typeId)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
