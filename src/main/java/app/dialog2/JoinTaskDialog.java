/*
 * Shows a centred prompt where confirm opens the task-joining screen through ActivityLauncher and
 * the close icon closes it, with both dismissing the dialog. onCreate inflates the layout, wires
 * the two buttons and sizes the card and its background image from the screen width.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.battery.BatteryJoinTaskActivity;

import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;

public class JoinTaskDialog extends Dialog implements View.OnClickListener{
    private View rootLayout;
    private TextView confirmButton;
    private ImageView closeButton;
    private Context context;

    public JoinTaskDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_tv:
                // Launches BatteryJoinTaskActivity through the launcher's clear-top helper, then
                // closes this dialog.
                ActivityLauncher.startActivityClearTop(context, BatteryJoinTaskActivity.class);
                dismiss();
                break;
            case R.id.close_iv: //关闭
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_join_task_layout);
        getWindow().setGravity(Gravity.CENTER);

        this.rootLayout = findViewById(R.id.root_ll);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.confirmButton = (TextView) findViewById(R.id.btn_tv);
        this.closeButton = (ImageView)findViewById(R.id.close_iv);
        ImageView dialogBg = (ImageView)findViewById(R.id.img_iv);

        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        // Card width is six sevenths of the screen, truncated: 1080 gives 925.
        int rootWidth = NavigationBarUtils.getScreenWidth(context) * 6 / 7;
        this.rootLayout.getLayoutParams().width = rootWidth;
        rootWidth-= NavigationBarUtils.dpToPx(context, 40);
        dialogBg.getLayoutParams().width = rootWidth;
        // The background is 40dp narrower than the card and keeps a 286:627 height-to-width ratio;
        // 805px wide gives 367 high.
        dialogBg.getLayoutParams().height = (int)(rootWidth * 286 / 627f);
    }
}
