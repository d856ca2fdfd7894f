/*
 * Dialog announcing a win, sized from the screen width against a design that is 720 units wide.
 * onCreate scales each view proportionally and wires the close image and the text area to onClick,
 * which dismisses the dialog after either tap. The text area also starts a login flow and, once a
 * user is returned, opens that user's winning record screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.callback.LoginCallback;
import app.util2.NavigationBarUtils;

public class WinningDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public WinningDialog(Context context) {
        super(context, R.style.red_dialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing extra happens here; the dismiss after the switch closes the dialog.
            case R.id.oneshop_winning_closeimg:
                // 取消
                break;

            case R.id.oneshop_winning_txtly:
                // 查看中奖记录
                LoginActivity.loginWithListener(context, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean bean) {
                        // The callback can run after the dialog is gone, so it uses the saved
                        // context; a null bean opens nothing.
                        if (bean != null) {
                            OneShoppingMyWinnerRecordActivity.launcher(context, bean.id);
                        }
                    }
                });
                break;
        }

        // Runs for every click, including the one that starts the login flow.
        dismiss();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneshop_dialog_winning_layout);

        RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.oneshop_winning_main);
        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
        int width = metrics.widthPixels;

        // Example with a 1080 px width: main layout 1080x900, background 840x750, close button
        // 120, its container 960x810, tip height 682, text area 769x180.
        float scaleWidth = width * 1f;
        int layoutHeight = (int) (scaleWidth * 600f / 720f);
        mainlayout.getLayoutParams().width = width;
        mainlayout.getLayoutParams().height = layoutHeight;

        ImageView img_rebg = (ImageView) findViewById(R.id.oneshop_winning_rebg);
        int rebgWidth = (int) (scaleWidth * 560f / 720f);
        int recgHeight = (int) (rebgWidth * 500f / 560f);
        img_rebg.getLayoutParams().width = rebgWidth;
        img_rebg.getLayoutParams().height = recgHeight;

        ImageView img_close = (ImageView) findViewById(R.id.oneshop_winning_closeimg);
        int closeSize = (int) (width / 9f);
        img_close.getLayoutParams().width = closeSize;
        img_close.getLayoutParams().height = closeSize;
        img_close.setOnClickListener(this);

        RelativeLayout closely = (RelativeLayout) findViewById(R.id.oneshop_winning_closeimg_ly);
        int closelyWidth = rebgWidth + closeSize;
        int closelyHeight = recgHeight + closeSize / 2;
        closely.getLayoutParams().width = closelyWidth;
        closely.getLayoutParams().height = closelyHeight;

        ImageView img_tip = (ImageView) findViewById(R.id.oneshop_winning_tipimg);
        int imgtipHeight = (int) (455f * scaleWidth / 720f);
        img_tip.getLayoutParams().width = width;
        img_tip.getLayoutParams().height = imgtipHeight;

        LinearLayout txt_ly = (LinearLayout) findViewById(R.id.oneshop_winning_txtly);
        int txtWidh = (int) (513f * scaleWidth / 720f);
        int txtHeight = (int) (layoutHeight * 120F / 600f);
        txt_ly.getLayoutParams().width = txtWidh;
        txt_ly.getLayoutParams().height = txtHeight;
        txt_ly.setOnClickListener(this);

        TextView tv_tip = (TextView) findViewById(R.id.oneshop_winning_termno);
        tv_tip.setVisibility(View.GONE);

        TextView txtview = (TextView) findViewById(R.id.oneshop_winning_prodname);
        txtview.setText("查看中奖记录>>");
        // Text size is a third of the text area height in pixels, e.g. 60 px when the area is 180
        // px.
        txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtHeight / 3f);
    }
}
