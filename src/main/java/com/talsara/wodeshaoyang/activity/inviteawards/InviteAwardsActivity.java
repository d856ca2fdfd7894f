/*
 * Shows the user's invitation page: a banner header that collapses as the app bar scrolls, with a
 * title bar that fades in over it, and two tabs that are built only after the invite data request
 * succeeds. initWidget sizes the banner, works out scrollRange, attaches the offset listener, then
 * shows the loading view and sends the request for the stored user. dispatchNetResponse handles
 * request code 20504 and either builds the tabs or shows a failure state, and tapping that state
 * repeats the request. An "orderId" extra, given at launch or through onNewIntent, selects the
 * second tab.
 */
package com.talsara.wodeshaoyang.activity.inviteawards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.InviteAwardsBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import forum.adapter.TitledFragmentPagerAdapter;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.InviteawardsActivityMainBinding;
import app.invite.InviteAwardsFragment;
import app.invite.InviteAwardsFragment2;
import app.strings.Messages;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请页
 */

public class InviteAwardsActivity extends BaseActivity {


    /**
     * When non-empty, the pager opens on index 1, the InviteAwardsFragment added second in
     * addFragment.
     */
    public String orderId;

    public LoginBean loginBean;
    public InviteAwardsFragment prizeFragment;
    public InviteAwardsFragment2 ruleFragment;
    /**
     * Rebuilt by addFragment on every call to setupTabs.
     */
    public List fragments;
    /**
     * Pixels the app bar must scroll before the title bar is fully opaque: banner height minus the
     * 50dp bar, and minus the status bar as well in immersive mode.
     */
    public int scrollRange;

    public InviteAwardsBean inviteBean;
    public InviteawardsActivityMainBinding binding;

    public static void launcher(Context cxt, String orderId) {
        Intent intent = new Intent(cxt, InviteAwardsActivity.class);
        // 清除已经存在的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets callers start this page from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        cxt.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = InviteawardsActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Read here so that setupTabs, which runs later on a successful response, can pick the
        // starting tab.
        orderId = getIntent().getStringExtra("orderId");
        SkinTheme.getInstance().applyHeight(mContext, binding.publicTitleBarMlayout, Color.TRANSPARENT);
        binding.titleTv.setText(getResources().getString(R.string.new_my_invite_prize));
        //标题颜色
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());

        ViewStyles.applyStyle(binding.titleBarBg, null);
        ViewStyles.applyStyle(binding.publicTitleBarMlayout, null);


        // Keeps the banner at a 720:381 ratio; for example, a 1080 px wide screen gives 1080 * 381
        // / 720 = 571.5, truncated to 571 px.
        int pictrueHeight = (int) (NavigationBarUtils.getScreenWidth(mContext) * 381 / 720.0);
        binding.imgTv.getLayoutParams().height = pictrueHeight;
        binding.imgTv.getLayoutParams().width = NavigationBarUtils.getScreenWidth(mContext);

        // In immersive mode the title bar sits under the status bar, so both the minimum height
        // and scrollRange include it; for example, 571 - 150 (50dp at 3x) - 72 = 349.
        if (SkinTheme.getInstance().isImmersive()) {
            binding.imgTv.setMinimumHeight(NavigationBarUtils.dp2px(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext));
            scrollRange = pictrueHeight - NavigationBarUtils.dp2px(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.imgTv.setMinimumHeight(NavigationBarUtils.dp2px(mContext, 50));
            scrollRange = pictrueHeight - NavigationBarUtils.dp2px(mContext, 50);
        }

        // 监听Toolbar与Banner联动效果
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so its
                // absolute value is the distance scrolled.
                updateTitleAlpha(Math.abs(verticalOffset));
            }
        });

        // Can be null, in which case requestInviteData sends nothing.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.loadDataView.showLoading();
        requestInviteData();

        // The failure view's tap callback shows loading again and repeats the same request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                requestInviteData();
            }
        });

    }

    /**
     * Sends the request only when a user is stored; the response arrives through
     * dispatchNetResponse.
     */
    public void requestInviteData() {

        if (loginBean != null) {
            MineRemoteRequestHelper.myInvite(this, loginBean.id);
        }
    }

    /**
     * Maps the scroll distance to title bar opacity as offset / scrollRange, snapped to 1 above
     * 0.95. With scrollRange 349 and offset 175 the alpha is about 0.50, so the themed back icon
     * and title color are used; below 0.3 the bar uses white text and a fixed back icon over the
     * banner. Past scrollRange the bar is fully opaque.
     */
    private void updateTitleAlpha(int offset) {
        float toolBarBackAlpha;
        if (binding != null && binding.titleBarBg != null) {
            if (offset <= scrollRange) {
                toolBarBackAlpha = (float) offset / scrollRange;
                if (toolBarBackAlpha > 0.95f) {
                    toolBarBackAlpha = 1f;
                }
                binding.titleBarBg.setAlpha(toolBarBackAlpha);
                binding.publicTitleBarMlayout.setAlpha(toolBarBackAlpha > 0.95f ? 1f : toolBarBackAlpha);
                if (toolBarBackAlpha >= 0.3f) {
                    binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
                    binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
                } else {
                    binding.ivLeft.setImageResource(R.mipmap.garden_back);
                    binding.titleTv.setTextColor(Color.WHITE);
                }
            } else if (offset > scrollRange) {
                binding.titleBarBg.setAlpha(1);
                binding.publicTitleBarMlayout.setAlpha(1);
                binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
                binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs only after a successful invite response. Titles come from invite_array, and array[i] is
     * read for each tab position, so the array needs an entry for each fragment.
     */
    private void setupTabs() {
        addFragment();
        String[] array = getResources().getStringArray(R.array.invite_array);
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, array);
        binding.contentPager.setAdapter(adapter);
        binding.typeTablayout.setupWithViewPager(binding.contentPager);
        for (int i = 0; i < binding.typeTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.typeTablayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Inflated without a parent because setCustomView attaches the view to the tab.
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(mContext).inflate(R.layout.invite_tab, null);
            TextView news_title = view.findViewById(R.id.news_title);
            news_title.setText(array[i]);
            tab.setCustomView(view);
        }

        // A non-empty orderId opens the second tab.
        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            binding.contentPager.setCurrentItem(1);
        }
    }

    /**
     * Insertion order fixes the tab positions: InviteAwardsFragment2 at index 0 and
     * InviteAwardsFragment at index 1.
     */
    private void addFragment() {
        fragments = new ArrayList();
        ruleFragment = new InviteAwardsFragment2();
        fragments.add(ruleFragment);
        prizeFragment = new InviteAwardsFragment();
        fragments.add(prizeFragment);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the new extras.
        setIntent(intent);

        orderId = getIntent().getStringExtra("orderId");
        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            binding.contentPager.setCurrentItem(1);
        }

    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String resultString, Object resultData) {
        super.dispatchNetResponse(code, requestCode, resultString, resultData);
        // Loading is hidden for every response, before the request code is checked, so each branch
        // below then sets its own state.
        binding.loadDataView.hideLoading();
        // 我的邀请请求
        if (requestCode == 20504) {
            // For this request, "500" is the success code and "-1" a network failure.
            if (code.equals("500")) {
                inviteBean = (InviteAwardsBean) resultData;
                setupTabs();
            } else if (code.equals("-1")) {
                AppToast.show(mActivity, Messages.getNetworkErrorMessage());
                binding.loadDataView.showFailure();
            } else {
                // Other codes show the server's "msg" text, or the plain failure view if it is
                // empty. A body that is not JSON or has no "msg" is logged and shows the failure view.
                try {
                    JSONObject jb = new JSONObject(resultString);
                    String msg = jb.getString("msg");
                    if (!TextTimeUtils.isEmptyOrNull(msg)) {
                        binding.loadDataView.showFailureMessage(msg);
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } catch (JSONException e) {
                    Logger.error(e.toString());
                    binding.loadDataView.showFailure();
                }
            }
        }
    }

}
