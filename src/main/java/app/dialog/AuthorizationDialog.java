/*
 * Shows a centred dialog three quarters of the screen wide that the user can close by pressing
 * back, tapping outside it, or pressing its single rounded button. All setup happens in onCreate,
 * once the layout is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class AuthorizationDialog extends Dialog {

    public String content;
    public Context context;

    public AuthorizationDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_taobao_authorization_layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width comes from the screen width cached in BaseApplication, and the multiply runs
        // before the integer divide: 1080 px gives 1080 * 3 / 4 = 810.
        lp.width = BaseApplication.screenWidth * 3 / 4;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        View button = findViewById(R.id.tv_submit);
        // Rounds the button with a 25 dp corner radius, converted to pixels for this context's
        // density.
        ViewStyles.applyBackgroundRadius(button, NavigationBarUtils.dpToPx(context, 25.0F));

        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss(), so any cancel listener fires here just as
                // it does for a back press or an outside tap.
                AuthorizationDialog.this.cancel();
            }
        });
    }
}
