/*
 * Loads one supply-chain product's details and shows them in a SupplyProdDetailFragment inside
 * find_product_details_container, or shows loading, failure or no-data states in the LoadDataView.
 * initWidget reads pop and then calls getSupplyProductDetailData, which reads shopId and goodsId,
 * shows the loading state and asks EbussinessHelper for the data. The result comes back through
 * dispatchNetResponse under task id 1151057, and its type string picks the branch. A retry tap on
 * the failure view and onNewIntent both run the request again.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.binding.SupplyProdDetailsBinding;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.strings.Messages;
import app.util2.Logger;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyProDetailBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

public class SupplyChainGoodsDetailsActivity extends BaseActivity {

    private SupplyProdDetailsBinding binding;
    private String shopId = "";
    private String goodsId = "";
    private BaseFragment mCurrentFragment;
    private int pop;
    private LoginBean mLoginBean;


    /**
     * replace leaves only one fragment in the container. commitAllowingStateLoss lets a response
     * that arrives after the state was saved still swap the fragment, at the risk of losing that
     * change on restore.
     */
    public void changeFragment(BaseFragment fragment) {
        mCurrentFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.find_product_details_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dispatchNetResponse(String type, int taskId, String response, Object values) {
        super.dispatchNetResponse(type, taskId, response, values);
        switch (taskId) {
            // Only this task id is handled; any other id gets just the base class handling.
            case 1151057:
                // "500" is the success branch. A bean already in values is used directly;
                // otherwise the raw response text is parsed.
                if ("500".equals(type)) {
                    if (values != null && values instanceof EbSupplyProDetailBean) {
                        changeFragment(SupplyProdDetailFragment.newInstance((EbSupplyProDetailBean) values));
                    } else {
                        // The response is converted by AppHelper and then parsed as
                        // EbSupplyProDetailBean. This branch passes pop to the fragment, while the
                        // branch above does not.
                        String MsgJson = AppHelper.getJsonMessageOr(mContext, "", response);
                        EbSupplyProDetailBean objectEntity =
                                (EbSupplyProDetailBean) JsonUtils.fromJson2(MsgJson, EbSupplyProDetailBean.class);
                        changeFragment(SupplyProdDetailFragment.newInstance(
                                objectEntity,
                                pop));
                    }
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else if ("502".equals(type)) {
                    if (values != null) {
                        binding.loadDataView.showNoDataMsg(values.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }

                } else {
                    if (values != null) {
                        binding.loadDataView.showNoDataMsg(values.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }

                }
                break;
        }
    }


    /**
     * 获取供应链商品详情
     */
    public void getSupplyProductDetailData() {
        // The extras are read again on every call, and an absent extra gives null, which is passed
        // on to the helper.
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            goodsId = getIntent().getStringExtra("goodsId");
            binding.loadDataView.showLoading();
            EbussinessHelper.getSupplyProDetail(this, shopId, goodsId);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        Logger.logError("================EBussinessProdDetailActivity===============initWidget================");
        super.initWidget();
        super.initStatusBar();
        // Links the failure view's click to a fresh request, so retry uses the same path as the
        // first load.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getSupplyProductDetailData();
            }
        });
        // Read before the request starts so it is set by the time the response arrives. It
        // defaults to 0 when the extra is absent.
        pop = getIntent().getIntExtra("pop", 0);
        getSupplyProductDetailData();
        binding.titleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the whole load again when the existing instance receives a new intent.
        getSupplyProductDetailData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void setRootView() {
        binding = SupplyProdDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }
}
