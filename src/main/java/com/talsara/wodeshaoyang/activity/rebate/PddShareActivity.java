/*
 * Shows sharing options for one product and fetches its share link. open makes the user log in
 * first, then starts the activity with the product bean as a serializable extra. initData reads
 * the bean back, shows the computed earnings and, if a login is stored, requests the link.
 * bindTabSwitch moves between a poster fragment and a link fragment through changeFragment.
 * dispatchNetResponse stores the returned url on the bean and passes it to whichever of those
 * fragments already exist.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import app.binding.PddShareBinding;
import callback.LoginCallback;
import app.rebate.ui.PddLinkFragment;
import app.rebate.ui.PddSharePosterFragment;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.Logger;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PddShareActivity extends BaseActivity {
    public PddShareBinding binding;
    public LoginBean loginBean;

    /**
     * The fragment now shown in the container; changeFragment hides it when another one is chosen.
     */
    public BaseFragment currentFragment;
    /**
     * Holds the PddSharePosterFragment, which is shown for topnav_img_rb.
     */
    public PddSharePosterFragment linkFragment;
    /**
     * Holds the PddLinkFragment, which is shown for topnav_text_rb.
     */
    public PddLinkFragment textFragment;
    public String shareUrl;
    public PddProdDetailsBean prodDetails;

    public static void open(Context context, PddProdDetailsBean detailsBean) {
        // The activity is started only inside onLogin, so it opens after a login result.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailsBean", detailsBean);
                ActivityLauncher.startActivityWithBundle(context, PddShareActivity.class, bundle);
            }
        });
    }

    /**
     * Fragments are hidden rather than removed, so each keeps its state; the isAdded check means
     * it is added to the container only once. A null choice or the current fragment is ignored.
     * commitAllowingStateLoss lets the commit run even after state is saved, but the change can
     * then be lost on restore.
     */
    private void changeFragment(BaseFragment baseFragment) {
        if (null != baseFragment && baseFragment != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (!baseFragment.isAdded()) {
                ft.add(R.id.container, baseFragment);
            }
            ft.show(baseFragment);
            ft.commitAllowingStateLoss();
            currentFragment = baseFragment;
        }
    }

    private void bindTabSwitch() {
        // The listener is set before the image button is checked, so that check fires it and shows
        // the poster fragment at start. Each fragment is created on first selection.
        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.topnav_img_rb) {
                    if (linkFragment == null) {
                        linkFragment = PddSharePosterFragment.newInstance(prodDetails);
                    }
                    changeFragment(linkFragment);
                } else if (checkedId == R.id.topnav_text_rb) {
                    if (textFragment == null) {
                        textFragment = PddLinkFragment.newInstance(prodDetails);
                    }
                    changeFragment(textFragment);
                }
            }
        });
        ((RadioButton)binding.topnavRg.findViewById(R.id.topnav_img_rb)).setChecked(true);
    }


    @Override
    public void dispatchNetResponse(String parentUrl, int tag, String message, Object object) {
        // Only tag 606210 is handled. The "msg" field of message is itself a JSON string, so it is
        // parsed twice. On a parse failure the error is logged and the reply is dropped, with the
        // loading view already hidden.
        if (tag == 606210) {
            binding.loadDataView.hideAll();
            if ("500".equals(parentUrl)) {
                JSONObject json = null;
                try {
                    json = new JSONObject(new JSONObject(message).optString("msg"));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                if (json == null) {
                    return;
                }
                shareUrl = json.optString("url");
                // Fragments created later are built from this bean, which now carries the url.
                // Fragments that already exist receive the url through setUrl and loadImage.
                prodDetails.url = shareUrl;
                if (textFragment != null) {
                    textFragment.setUrl(shareUrl);
                }
                if (linkFragment != null) {
                    linkFragment.loadImage(shareUrl);
                }
            } else if ("-1".equals(parentUrl)) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showFailure();
            } else if (object != null) {
                binding.loadDataView.showNoDataMsg(object.toString());
            } else {
                binding.loadDataView.showNoData();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        prodDetails = (PddProdDetailsBean) getIntent().getSerializableExtra("detailsBean");
        // Earnings label: revenue comes from goodsPrice and couponDiscount. It is combined with
        // promotionRateShare, then scaled by 1e-05, and shown through formatTwoDecimalsDown and
        // PriceFormatter.
        double revenue = NumberFormats.subtract3(prodDetails.goodsPrice, prodDetails.couponDiscount);
        double totalPrice = NumberFormats.multiply6(1e-05, NumberFormats.multiply6(prodDetails.promotionRateShare, revenue));
        binding.revenueTv.setText("分享链接购买成功，您将获得：" + PriceFormatter.format(NumberFormats.formatTwoDecimalsDown(totalPrice)));

        loginBean = BaseApplication.getInstance().getLoginBean();
        // Without a stored login, no request is sent and the loading view stays hidden.
        if (loginBean != null) {
            binding.loadDataView.showLoading();
            RebateRequestHelper.getPddGoodsLink(this, loginBean.id, prodDetails.goodsId);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.forumIndexTmp3Topbar);
        // bindTabSwitch builds its fragments from prodDetails, which initData sets.
        bindTabSwitch();
        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PddShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
