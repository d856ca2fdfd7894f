/*
 * Shows sharing options for one Taobao item passed in as a serialized extra: a text with the
 * expected earnings and two tabs that switch between a poster fragment and a copy-password
 * fragment. launch starts the screen only after login succeeds. initData computes the earnings,
 * and initTabs builds each fragment on its first selection. changeFragment keeps added fragments
 * alive, hiding the current one and showing the chosen one.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callback.LoginCallback;
import app.binding.PddShareBinding;
import app.rebate.ui.CopyPasswordFragment;
import app.rebate.ui.SharePosterFragment;
import app.util.ActivityLauncher;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;

public class TaobaoShareActivity extends BaseActivity {
    public PddShareBinding binding;

    /**
     * The fragment now shown; changeFragment compares against it to skip repeat selections and to
     * know which one to hide.
     */
    public BaseFragment currentFragment;
    public BaseFragment posterFragment;
    public BaseFragment passwordFragment;
    public TaobaoGoodsBean goodsBean;
    public LoginBean loginBean;

    public static void launch(final Context context, final TaobaoGoodsBean bean) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                Bundle bundle = new Bundle();
                // initData reads the item back under this same key.
                bundle.putSerializable("detailsBean", bean);
                ActivityLauncher.startActivity(context, TaobaoShareActivity.class, bundle);
            }
        });
    }

    @Override
    public void setRootView() {
        binding = PddShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initData() {
        super.initData();
        // launch always puts this extra, and the code below needs it to be non-null.
        goodsBean = (TaobaoGoodsBean) getIntent().getSerializableExtra("detailsBean");
        double toupon = 0.0;
        //是否有优惠券
        if (goodsBean.couponAmount > 0 && goodsBean.couponRemainCount > 0) {
            toupon = goodsBean.couponAmount;
        } else {
            toupon = 0.00;
        }
        // Earnings = (zkFinalPrice - coupon) * commissionRate * 0.01; e.g. price 100, coupon 20
        // and rate 10 give 80, then 800, then 8.
        double real = NumberFormats.subtract(goodsBean.zkFinalPrice, toupon);
        double direct = NumberFormats.multiply(real, goodsBean.commissionRate);
        double toConsumer = NumberFormats.multiply(0.01, direct);

        binding.revenueTv.setText("分享链接购买成功，您将获得：" + PriceFormatter.format(NumberFormats.round(toConsumer)));

        loginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.forumIndexTmp3Topbar);
        initTabs();
        // No request is made on this screen, so the loading view is hidden at once.
        binding.loadDataView.hideLoading();

        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initTabs() {
        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.topnav_img_rb) {

                    if (posterFragment == null) {
                        posterFragment = SharePosterFragment.newInstance(goodsBean);
                    }
                    changeFragment(posterFragment);

                } else if (i == R.id.topnav_text_rb) {
                    if (passwordFragment == null) {
                        passwordFragment = CopyPasswordFragment.newInstance(goodsBean);
                    }
                    changeFragment(passwordFragment);
                }
            }
        });

        // The listener is set first, so checking this button fires it and the poster tab shows on
        // open.
        RadioButton button = binding.topnavRg.findViewById(R.id.topnav_img_rb);
        button.setChecked(true);
    }

    private void changeFragment(BaseFragment fragment) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Each fragment is added only once; later switches just hide and show it, so its state is
        // kept.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment);
        }
        transaction.show(fragment);
        // Allowing state loss lets a switch commit even after the state has been saved, without
        // throwing.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No request is answered on this screen, so the body is empty.
     */
    @Override
    public void dispatchNetResponse(String rspId, int requestId, String desc, Object bean) {

    }
}
