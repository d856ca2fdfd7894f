/*
 * Confirmation dialog shown before dialing a number taken from a YellowPageBean540. Confirming
 * dismisses the dialog, hands the number to the activity's requestPhonePerssion, and saves the
 * entry to the yellow-page or phone-info call-history store depending on type. When the network is
 * up it also posts a request that uploads the call count. The request helper reports back through
 * the handler field, which only logs server messages.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import app.util.StringFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCallDialog2 extends Dialog {
    private BaseActivity activity;
    private YellowPageBean540 yellowPageBean;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private LinearLayout dialogLayout;
    private int type = 0;//0:黄页   其他:电话信息
    /**
     * Used only for a non-zero type: it is stamped on the bean before saving and sent with the
     * call-count request.
     */
    private int subId = 0;
    public PhoneCallDialog2(BaseActivity context, YellowPageBean540 yellowPageBean,int type,int subId) {
        super(context, R.style.red_dialog);
        this.activity = context;
        this.yellowPageBean = yellowPageBean;
        this.type = type;
        this.subId = subId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_comfirm_layout1);
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        cancelButton = (TextView) findViewById(R.id.no);
        confirmButton = (TextView) findViewById(R.id.yes);

        // The dialog takes four fifths of the screen width, e.g. 1080 px gives 864 px.
        int dialogWidth = (int)(NavigationBarUtils.getScreenWidth(activity)*4f/5f);
        dialogLayout.getLayoutParams().width = dialogWidth;

        // 隐藏单个按钮的布局
        LinearLayout oneBtnLayout = (LinearLayout) findViewById(R.id.one_btn_layout);
        oneBtnLayout.setVisibility(View.GONE);

        titleView.setText(activity.getString(R.string.dialog_title_phone_call));
        cancelButton.setText(activity.getString(R.string.dialog_public_cancel_btn));
        confirmButton.setText(activity.getString(R.string.dialog_call_sure_btn));

        // The telephone number is inserted into the confirm message through the string resource's
        // format.
        String message = StringFormatter.getFormattedString(activity, R.string.dialog_content_phone_call_show, yellowPageBean.getTelephone());

        messageView.setText(message);

        // 取消， 直接关闭
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 呼叫，关闭之后呼叫，再调用接口添加拨打次数
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first so the dialog is gone before the permission flow and dialing
                // start.
                dismiss();
                activity.requestPhonePerssion(yellowPageBean.getTelephone());
                if(type == 0){
                    YellowPageCallHistoryDB.getInstance(activity).saveOrUpdate(yellowPageBean);//黄页插入历史数据
                }else{
                    yellowPageBean.setSubId(subId);
                    PhoneInfoCallHistoryDB.getInstance(activity).saveOrUpdate(yellowPageBean);//电话信息插入历史数据
                }

                if (AppHelper.isNetworkAvailable(activity)) {//添加拨打接口次数
                    // post defers the request to the handler's looper instead of running it inside
                    // the click.
                    handler.post(new Runnable() {
                        public void run() {
                            // User info comes from the user-info store under "APP_USER_KEY";
                            // without a stored user the id sent is null.
                            LoginBean userInfo = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).get("APP_USER_KEY");
                            if(type == 0){
                                String userid = userInfo != null ? userInfo.id : null;
                                // The shop id is sent as a string, and the helper delivers its
                                // result to the same handler.
                                YellowPageRequestHelper.setCallCount(activity, userid, yellowPageBean.getShopid() + "", handler);//拨打电话上传接口
                            }else{
                                String userid = userInfo != null ? userInfo.id : null;
                                PhoneInfoRequestHelper.setCallCount(activity,subId,userid,yellowPageBean.getShopid() + "", handler);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the dialog; every message it receives must carry a NetStatus in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetStatus status = (NetStatus) msg.obj;
            int reponseTag = status.reponseTag;
            switch (reponseTag) {
                // Both tags share one branch that only logs.
                case 4356:
                case 6148:
                    try {
                        // Only a "500" info is parsed: the msg field of the JSON body is logged,
                        // and malformed JSON is logged at debug level instead.
                        if ("500".equals(status.info)) {
                            JSONObject jsonObject = new JSONObject(status.json);
                            String msgInfo = jsonObject.optString("msg");
                            Logger.logInfoWithTag("TAG", "msgInfo: " + msgInfo);
                        }
                    } catch (JSONException e) {
                        Logger.logDebugWithTag("TAG", "callphone is error!!!");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
