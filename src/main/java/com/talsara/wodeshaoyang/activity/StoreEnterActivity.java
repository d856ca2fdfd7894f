/*
 * Merchant application screen: collects a name, phone, address, introduction and shop type, then
 * sends them with MineRemoteRequestHelper.shopRequestThread. initWidget calls initView, which
 * wires the title bar's submit button, sizes the banner, listens to the shop-type radio group and
 * prefills the name and phone from the logged-in user. The reply comes back through
 * dispatchNetResponse, which closes the progress dialog and shows a non-cancelable confirmation
 * that finishes the screen, a network-error toast, or a failure message.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.binding.MyStoreEnterBinding;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;

/**
 * 商家入驻
 */

public class StoreEnterActivity extends BaseTitleBarActivity2 {
    /**
     * -1 means no type is chosen yet and blocks submission; the radio listener sets 1, 2 or 0 from
     * the checked button.
     */
    public int shopType = -1;
    public MyStoreEnterBinding binding;

    private void initView() {
        setTitle("商家入驻");
        setRightTxt("提交");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submitStoreEnter();
            }
        });

        // The banner spans the full screen width with height in a 185:720 ratio, e.g. a
        // 1080-pixel-wide screen gives 1080 * 185 / 720 = 277 after integer division.
        binding.enterImg.getLayoutParams().width = BaseApplication.screenWidth;
        binding.enterImg.getLayoutParams().height=BaseApplication.screenWidth* 185 / 720;

        //店铺类型选择
        binding.typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id, which is the same as checkedId here; an id outside
                // the three branches leaves shopType unchanged.
                int id = group.getCheckedRadioButtonId();
                if(id == R.id.type_takeaway)
                    shopType = 1;
                else if(id == R.id.type_yellow)
                    shopType = 2;
                else if(id == R.id.type_publish_shope)
                    shopType = 0;
            }
        });

        fillUserInfo();
    }



    /**
     * Fields are checked in order (name, phone, address, introduction, type), and the first
     * failure shows its own toast and stops; because of trim, whitespace-only input counts as
     * empty.
     */
    public final void submitStoreEnter(){
        String name = binding.nameEt.getText().toString().trim();
        //判断用户名是否为空
        if (TextTimeUtils.isEmptyOrNull(name)) {
            AppToast.showShort(mContext, CommonToasts.realNamePrompt());
            return;
        }

        String phone = binding.phoneEt.getText().toString().trim();
        //判断手机号是否为空
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            AppToast.showShort(mContext, CommonToasts.contactPhonePrompt());
            return;
        }

        String address = binding.addressEt.getText().toString().trim();
        //判断地址是否为空
        if (TextTimeUtils.isEmptyOrNull(address)) {
            AppToast.showShort(mContext, CommonToasts.detailAddressNull());
            return;
        }

        String development = binding.enterIntroduceEt.getText().toString().trim();
        //判断入驻介绍是否为空
        if (TextTimeUtils.isEmptyOrNull(development)) {
            AppToast.showShort(mContext, CommonToasts.residenceNotePrompt());
            return;
        }

        if(shopType == -1){
            AppToast.showShort(mContext, CommonToasts.selectMerchantType());
            return;
        }

        // The dialog is closed in dispatchNetResponse when the reply arrives.
        showProgressDialog(Messages.submittingData());
        MineRemoteRequestHelper.shopRequestThread(this, address, name, phone, development, shopType);
    }


    //填充用户信息
    public final void fillUserInfo(){
        // Without a login bean the name and phone fields stay blank for manual entry.
        LoginBean bean = mAppcation.getLoginBean();
        if(bean == null){
            return;
        }
        binding.nameEt.setText(bean.nickname);
        binding.phoneEt.setText(bean.mobile);
    }


    /**
     * cancelProgressDialog runs for every response, including ones with other request codes.
     */
    @Override
    public void dispatchNetResponse(String type, int requestCode,
                                    String url, Object result) {
        super.dispatchNetResponse(type, requestCode, url, result);
        cancelProgressDialog();
        // 申请商家入驻
        if (requestCode == 4871) {
            // Type "500" is handled as success, "-1" as a network error, and any other type shows
            // the result, or a generic failure text, through showToastOrFallback.
            if ("500".equals(type)) {
                AlertDialogUtil.showNonCancelableDialog(this,
                        "入驻提示", "确定",
                        "入驻申请成功,请耐心等待平台电话联系!", new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                // The screen closes only after the user confirms the
                                // non-cancelable dialog.
                                finish();
                            }
                        });
            } else if ("-1".equals(type)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(this, Messages.operationFailed(),result);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
    }

    @Override
    public void setRootView() {
        binding= MyStoreEnterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
