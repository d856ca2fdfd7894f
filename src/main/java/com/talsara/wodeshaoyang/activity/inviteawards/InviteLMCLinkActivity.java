/*
 * Loads the share title and description for the alliance link of the logged-in user, shows them,
 * and returns the loaded LMCShareInfoBean to the calling fragment when the link text is tapped.
 * initWidget shows loading and requests the data by username. The response under request code
 * 73749 either fills the views or shows a failure state, and the retry callback repeats the
 * request.
 */
package com.talsara.wodeshaoyang.activity.inviteawards;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LMCShareInfoBean;

import app.util2.TextTimeUtils;
import app.binding.InviteAwardsBinding;

public class InviteLMCLinkActivity extends BaseTitleBarActivity2 {

    public InviteAwardsBinding binding;
    public LoginBean loginBean;
    public LMCShareInfoBean shareInfo;


    public static void startForResult(Fragment frag, int requestCode) {
        Intent intent = new Intent(frag.getActivity(), InviteLMCLinkActivity.class);
        frag.startActivityForResult(intent, requestCode);
    }

    /**
     * Dereferences loginBean, so a logged-in user is required.
     */
    private void getData() {
        LuckHelper.getLMCShareInfo(this, loginBean.username);
    }

    private void initTitleBar() {
        setTitle("吃喝玩乐美大联盟");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String resultString, Object resultData) {
        // 联盟分享信息请求
        if (requestCode == 73749) {
            // Loading is cleared first, and each branch below then sets its own state.
            loadSuccess();
            if ("500".equals(code)) {
                shareInfo = (LMCShareInfoBean) resultData;
                showShareInfo(shareInfo);
            } else if ("-1".equals(code)) {
                loadFailure();
            } else if (resultData != null && !TextTimeUtils.isEmptyOrNull(resultData.toString())) {
                loadFailure(resultData.toString());
            } else {
                loadFailure();
            }
        }
    }

    /**
     * A null bean shows the no-data state instead of the text.
     */
    public final void showShareInfo(LMCShareInfoBean info) {
        if (info != null) {
            binding.titleText.setText(info.share_title);
            binding.contentText.setText(info.share_desc);
        } else {
            loadNoData();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read before getData, which needs the username.
        loginBean = BaseApplication.getInstance().getLoginBean();
        initTitleBar();
        loading();
        getData();

        binding.linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // shareInfo stays null until a successful response, so a tap before then returns
                // RESULT_OK with a null extra.
                intent.putExtra("shareinfo", shareInfo);
                setResult(RESULT_OK, intent);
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
        binding = InviteAwardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
