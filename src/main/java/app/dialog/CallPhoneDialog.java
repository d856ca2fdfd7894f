/*
 * Bottom sheet that shows a shop's two phone numbers. When one is tapped, it closes, asks the
 * hosting activity for call permission with that number, saves the shop to a call history and
 * reports the call to the server. callType picks both the history store and the request helper,
 * and subId travels only with the phone-info path. The report runs through the dialog's own
 * handler, which also receives the server reply and only logs error text; nothing is shown to the
 * user.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.PhoneInfoCallHistoryDB;
import com.talsara.wodeshaoyang.data.database.YellowPageCallHistoryDB;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import app.util.AppHelper;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneDialog extends Dialog {

    public BaseActivity activity;
    public YellowPageBean540 shop;
    // 0 records the call in the yellow page history, otherwise in the phone info history
    public int callType = 0;
    /**
     * Written onto the shop and sent with the call count only when callType is non-zero; otherwise
     * it is ignored.
     */
    public int subId = 0;
    public CallPhoneDialog(BaseActivity activity, YellowPageBean540 shop, int callType, int subId) {
        super(activity, R.style.red_dialog);
        this.activity = activity;
        this.shop = shop;
        this.callType = callType;
        this.subId = subId;
    }

    /**
     * Shared by both number rows. The history write happens whether or not the network is up; only
     * the server count is skipped offline.
     */
    public final void recordCall(String phoneNum) {
        dismiss();
        activity.requestPhonePerssion(phoneNum);
        if (callType == 0) {
            YellowPageCallHistoryDB.getInstance(activity).saveOrUpdate(shop);
        } else {
            shop.setSubId(subId);
            PhoneInfoCallHistoryDB.getInstance(activity).saveOrUpdate(shop);
        }

        if (AppHelper.isNetworkAvailable(activity)) {
            handler.post(new Runnable() {
                public void run() {
                    // The user is looked up inside the runnable. With no stored user the count is
                    // sent with a null id, and the shop id is turned into a string by
                    // concatenation.
                    LoginBean user = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).getObject("APP_USER_KEY");
                    if (callType == 0) {
                        // Passing handler routes the server reply back to handleMessage below.
                        YellowPageRequestHelper.setCallCount(activity, (user == null) ? null : user.id, "" + (shop.getShopid()), handler);
                    } else {
                        PhoneInfoRequestHelper.setCallCount(activity, subId, (user == null) ? null : user.id, "" + (shop.getShopid()), handler);
                    }
                }

            });
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the dialog; the posted runnable and the replies both run there.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is assumed to be a NetStatus; a message carrying any other object type would
            // throw here.
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                // Only these two response tags are examined; every other reply falls through the
                // switch untouched.
                case 4356:
                case 6148: {
                    if ("500".equals(netStatus.info)) // 接口返回错误
                    {
                        try {
                            // The error text comes from the msg field of the reply JSON and is
                            // only logged.
                            String msgInfo = new JSONObject(netStatus.json).optString("msg");
                            Logger.logInfoWithTag("TAG", "msgInfo: " + msgInfo);
                        } catch (JSONException e) {
                            Logger.logDebugWithTag("TAG", "callphone is error!!!");
                        }
                    }

                    break;
                }
            }
        }

    };

    /**
     * Each call returns a new listener. The number dialed is the trimmed text currently shown in
     * the tapped view, so whatever onCreate put there is what gets called.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    String num = ((TextView) view).getText().toString().trim();
                    recordCall(num);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_bottom_lay);

        // 初始化对话框布局
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        final RelativeLayout bottomMain = (RelativeLayout) findViewById(R.id.bottommenu_main);
        // Forces the content to the full screen width on top of the window's MATCH_PARENT width.
        bottomMain.getLayoutParams().width = NavigationBarUtils.getScreenWidth(activity);

        final TextView telephoneTv = (TextView) findViewById(R.id.telephone_tv);
        final TextView telephone1Tv = (TextView) findViewById(R.id.telephone1_tv);
        final TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {   
        	@Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A row whose number is empty still calls recordCall, with an empty string, when tapped.
        telephoneTv.setText(shop.getTelephone());
        telephone1Tv.setText(shop.getTelephone1());

        telephoneTv.setOnClickListener(createClickListener());
        telephone1Tv.setOnClickListener(createClickListener());
    }

}
