/*
 * Shows a bottom sheet where the user agrees or declines before an address is used. Tapping the
 * checkbox row flips the checkbox. Tapping the confirm text stores 1 or 0 under "address_agree" in
 * the "sensitive" SharedPreferences, passes the same value to the listener, and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 隐私协议对话框
 */
public class AddressAgreementDialog extends Dialog {
    //dialog的监听
    private AgreementListener listener;
    //context
    private Context context;
    //隐私的协议判断check
    private CheckBox agreeCheckBox;
    private LinearLayout agreeLayout;
    private TextView agreeText;

    /**
     * The context is kept for inflating the layout and for opening the preferences later. The
     * listener may be null, because saveAgreement checks it before calling.
     */
    public AddressAgreementDialog(Context context, AgreementListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero decor padding and a MATCH_PARENT width make the sheet span the full screen width,
        // and bottom gravity anchors it to the bottom edge.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sensitive_layout, null);
        setContentView(contentView);

        // 协议布局
        agreeLayout = contentView.findViewById(R.id.ll_checkbox);
        agreeCheckBox = contentView.findViewById(R.id.cancel_result_cb);
        agreeText = contentView.findViewById(R.id.tv_agree);

        RelativeLayout mRootLayout = contentView.findViewById(R.id.dialog_type_root_layout);
        ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
        // The root is set to half the screen height kept by the application, so 1920 px gives 960.
        // This changes the existing params object in place.
        layoutParams.height = BaseApplication.getInstance().screenHeight / 2;

        // 确定
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAgreement();
            }
        });
        // true:同意,false:不同意
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the checkbox, so a tap anywhere in the row, not only on
                // the box itself, changes the choice.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            }
        });
    }

    /**
     * 保存隐私协议的
     */
    private void saveAgreement() {
        // The choice is read only at confirm time. apply() updates the in-memory preferences at
        // once and writes them to disk in the background.
        boolean isAgree = agreeCheckBox.isChecked();
        if (isAgree) {
            context.getSharedPreferences("sensitive", Context.MODE_PRIVATE).edit().putInt("address_agree", 1).apply();
        } else {
            context.getSharedPreferences("sensitive", Context.MODE_PRIVATE).edit().putInt("address_agree", 0).apply();
        }
        if (listener != null) {
            listener.onAgreementResult(isAgree ? 1 : 0);
        }
        // The dialog closes on every confirm, whether the user agreed or not, and only after the
        // value is stored and reported.
        dismiss();
    }

    /**
     * 协议的回调
     */
    public interface AgreementListener {
        /**
         * The value is 1 when the box was checked and 0 when it was not, which matches the stored
         * preference.
         */
        void onAgreementResult(int isAgree);
    }
}
