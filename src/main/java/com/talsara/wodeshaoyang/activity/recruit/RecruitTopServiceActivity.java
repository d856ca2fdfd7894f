/*
 * Screen describing the paid top-placement service, with buttons to reach customer service by
 * message or by phone. requestTopInfo starts the load from initWidget and again when the user taps
 * the load-failure view. The reply's top_date value is placed into the second rule of the fixed
 * explanation text.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;

import app.binding.RecruitTopServiceBinding;
import app.util2.Logger;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.StringFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitTopServiceActivity extends BaseTitleBarActivity2 {
    public RecruitTopServiceBinding binding;

    @Override
    public void setRootView() {
        binding = RecruitTopServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        requestTopInfo();
    }

    @Override
    public void dispatchNetResponse(String code, int flag, String msg, Object bean) {
        super.dispatchNetResponse(code, flag, msg, bean);
        switch (flag) {
            //置顶服务说明
            case 593969:
                // Called before the code is checked, so the loading state ends whether the request
                // succeeded or failed.
                loadSuccess();
                if (code.equals("500")) {
                    try {
                        JSONObject jObject = new JSONObject(bean.toString());
                        // optString returns an empty string when the key is missing, so the text
                        // then shows no hour count.
                        String topDate = jObject.optString("top_date");
                        String topMsg = "1.采用按次付费方式,所购买的次数可用于置顶您发布的任意一条招聘信息"
                                + "\n2.单次置顶服务可以使置顶信息在前排展示" + topDate + "小时"
                                + "\n3.为了保证置顶服务的优质性,最新置顶的信息将排在最前面"
                                + "\n4.信息被置顶后不可取消";
                        binding.recruitTopServiceTv.setText(topMsg);
                    } catch (JSONException e) {
                        // A reply that does not parse as JSON is only logged, and the text view
                        // keeps its previous content.
                        Logger.logError(e.toString());
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
        }
    }



    /**
     * 请求置顶服务说明
     */
    public final void requestTopInfo() {
        loading();
        RecruiRequestHelper.getRecruitWorkToPexPlain(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("置顶服务");

        binding.messageKefuLayout.setOnClickListener(this);
        binding.phoneKefuLayout.setOnClickListener(this);

        requestTopInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_kefu_layout:
                ActivityLauncher.startActivityClearTop(mContext, KeFuActivity.class);
                break;

            case R.id.phone_kefu_layout:
                // The phone number comes from the application's cached home data; an empty number
                // skips dialling.
                String phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                if (phone.isEmpty()) {
                    break;
                }
                String phoneTxt = StringFormatter.getPhoneCallText(mContext, phone);
                Uri uri = Uri.parse(phoneTxt);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
        }

    }
}
