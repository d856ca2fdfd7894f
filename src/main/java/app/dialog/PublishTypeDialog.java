/*
 * Popup with two choices that both start trip publishing after login: one uses
 * PrivoTecAddType.FINDMAN and the other FINDCAR. onCreate sizes both buttons and routes their
 * clicks to onClick. onClick asks LoginActivity for a logged-in user, and the callback then starts
 * PrivoTecAddTripActivity with that user's id. The dialog closes one second after the click
 * through a delayed Handler post, whether or not login has completed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecAddTripActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.enums.PrivoTecAddType;

import app.binding.PrivotecPublishTypePopBinding;
import app.callback.LoginCallback;
import app.util2.NavigationBarUtils;

public class PublishTypeDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Passed to start34 as is; nothing in this class assigns it, so it stays false.
     */
    private boolean enabled;
    /**
     * Created with the looper of the thread that builds the dialog, so the delayed dismiss runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private PrivotecPublishTypePopBinding binding;

    public PublishTypeDialog(Context context) {
        super(context, R.style.red_dialog);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        final int i = view.getId();
        if (i == R.id.privotec_publishtype_popwindow_findman) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    PrivoTecAddTripActivity.start34(context, loginBean.id, PrivoTecAddType.FINDMAN, enabled);
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
            // Returning here means a findman click never reaches the findcar check.
            return;
        }
        if (i == R.id.privotec_publishtype_popwindow_findcar) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    PrivoTecAddTripActivity.start34(context, loginBean.id, PrivoTecAddType.FINDCAR, enabled);
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivotecPublishTypePopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both buttons get 390/500 of the screen width, so a 1080-pixel-wide screen gives 842.
        int width = (int)(NavigationBarUtils.getDisplayMetrics2(context).widthPixels * 390.0f / 500.0f);
        binding.privotecPublishtypePopwindowFindman.getLayoutParams().width = width;
        binding.privotecPublishtypePopwindowFindcar.getLayoutParams().width = width;

        binding.privotecPublishtypePopwindowFindman.setOnClickListener(this);
        binding.privotecPublishtypePopwindowFindcar.setOnClickListener(this);
    }
}
