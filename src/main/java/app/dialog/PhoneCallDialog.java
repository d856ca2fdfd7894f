/*
 * Asks the user to confirm a phone call to the given number. Cancel only closes the dialog.
 * Confirm first, when a network is available, posts a request through RecruiRequestHelper to
 * record the call for recruitId. It then closes the dialog and asks the activity to request the
 * phone permission for the number. The handler receives the request's NetStatus and only logs the
 * server "msg" for one specific tag and info pair.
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
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;

import app.util.AppHelper;
import app.util.StringFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拨打电话对话框
 */
public class PhoneCallDialog extends Dialog {
    //holding的ui视图
    private TextView message, titleTv, cancelButton, confirmButton;
    //布局父view
    private LinearLayout parentLayout;
    //详情信息
    private String recruitId, phone;
    //网络请求回调
    private Handler handler;
    //activity
    private BaseActivity activity;

    public PhoneCallDialog(BaseActivity activity, String recruitId, String phone) {
        super(activity, R.style.red_dialog);
        // A Handler with no arguments binds to the looper of the thread that creates it, so the
        // dialog must be constructed on a thread that has a looper. Results arrive as NetStatus
        // objects in msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                NetStatus status = (NetStatus) msg.obj;
                // Only this tag and an info value of "500" are inspected, and the result is logged
                // only. All other results are ignored, and nothing on screen changes.
                if (status.reponseTag == 593928
                        && "500".equals(status.info)) {
                    try {
                        JSONObject json = new JSONObject(status.json);
                        String msgInfo = json.optString("msg");
                        Logger.logInfoWithTag("TAG", "msgInfo: " + msgInfo);
                    } catch (JSONException e) {
                        Logger.logDebugWithTag("TAG", "callphone is error!!!");
                    }

                }
            }
        };
        this.activity = activity;
        this.recruitId = recruitId;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_comfirm_layout1);

        parentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        message = (TextView) findViewById(R.id.dialog_message);
        cancelButton = (TextView) findViewById(R.id.no);
        confirmButton = (TextView) findViewById(R.id.yes);

        int w = NavigationBarUtils.getScreenWidth(activity);
        // The card is four fifths of the screen width. For example, 1080 px gives 864.
        int width = (int) (w * 4.0f / 5);
        parentLayout.getLayoutParams().width = width;
        // root linearlayout
        LinearLayout one_btn_layout = (LinearLayout) findViewById(R.id.one_btn_layout);
        // The layout's single-button row is hidden because this dialog uses the cancel and confirm
        // pair.
        one_btn_layout.setVisibility(View.GONE);
        // 设置显示信息
        titleTv.setText(activity
                .getString(R.string.dialog_title_phone_call));
        cancelButton.setText(activity
                .getString(R.string.dialog_public_cancel_btn));
        confirmButton.setText(activity
                .getString(R.string.dialog_call_sure_btn));

        // The phone number is inserted into the string resource's format placeholder.
        String msg = StringFormatter.getFormattedString(activity, R.string.dialog_content_phone_call_show, phone);
        message.setText(msg);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isNetworkAvailable(activity)) {
                    //网络请求,让服务器记录下这个拨打电话事件
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           RecruiRequestHelper.recruitWorkCallTell(activity, recruitId, handler);
                       }
                   });
                }
                // Dismissal and the permission request happen whatever the network state, so the
                // call still goes ahead when the recording request is skipped.
                dismiss();
                activity.requestPhonePerssion(phone);
            }
        });
    }
}
