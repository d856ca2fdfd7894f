/*
 * Shows a dialog inviting the user to join another user's group purchase, with the starter's
 * masked phone name, avatar and remaining time. A countdown updates the time text every second and
 * relabels the join button when it finishes. The timer is cancelled by the close icon and again on
 * any dismissal. Tapping join forwards the click to the caller's listener and then closes the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.CountdownTimer2;
import app.util.PhoneUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

/**
 * 参与拼团弹窗
 *
 */
public class GroupBuyDialog extends Dialog {

    private TextView nameView;
    private CircleImageView iconView;
    private TextView groupNameView;
    private TextView timeView;
    private TextView joinView;
    private ImageView closeView;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View.OnClickListener joinClickListener;
    /**
     * The entity's time field is treated as seconds and converted to milliseconds for the
     * countdown.
     */
    private final EbProDetailBean.GroupsPanicsEntity groupEntity;
    private Context context;

    /**
     * Must be set before the join view is tapped. The listener receives the join view, whose tag
     * holds the group entity.
     */
    public void setJoinClickListener(View.OnClickListener joinClickListener) {
        this.joinClickListener = joinClickListener;
    }

    public GroupBuyDialog(Context context, EbProDetailBean.GroupsPanicsEntity info) {
        super(context, R.style.dialog);
        this.context = context;
        this.groupEntity = info;
    }

    private CountdownTimer2 countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vv = LayoutInflater.from(context).inflate(R.layout.dialog_ebussiness_join_group_layout, null);
        this.setContentView(vv);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View main = vv.findViewById(R.id.dialog_layout);
        // The dialog takes five sixths of the screen width; for example, 1080 px gives 900 px.
        main.getLayoutParams().width = (int) (BaseApplication.screenWidth * 5f / 6f);
        nameView = vv.findViewById(R.id.name_tv);
        closeView = vv.findViewById(R.id.colse_iv);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) countDownTimer.cancel();
                dismiss();
            }
        });
        iconView = vv.findViewById(R.id.icon_iv);
        groupNameView = vv.findViewById(R.id.name_group_tv);
        timeView = vv.findViewById(R.id.time_tv);
        joinView = vv.findViewById(R.id.join_tv);

        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 40);
        ViewStyles.applyBackgroundRadius(joinView, radius);


        nameView.setText(PhoneUtils.maskPhone(groupEntity.username));
        imageLoader.loadImageAdaptive(iconView, groupEntity.photo);
        groupNameView.setText("参与 " + PhoneUtils.maskPhone(groupEntity.username) + " 的拼团");


        long time = groupEntity.time;

        // 扣除数据刷新后已经过去的时间
        long delta = 0;
        if (AppConfig.lastRefreshTime > 0) {
            delta = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }

        // Only a positive time is converted; zero or a negative value is passed to the timer
        // unchanged. For example, 3600 s refreshed 20 s ago gives 3,600,000 − 20,000 = 3,580,000
        // ms. With no recorded refresh time, delta stays 0.
        if (time > 0) {
            time = (time * 1000 - delta);
        }

        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountdownTimer2(time, 1000, "0", 2);
        countDownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                timeView.setText("剩余时间 " + hour + ":" + minute + ":" + second);
            }
        });

        countDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
            @Override
            public void onFinish(String finishId) {
                joinView.setText("已结束");
            }
        });
        countDownTimer.start();
        // Cancelling here stops the timer however the dialog closes, including back press and
        // touches outside it.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) countDownTimer.cancel();
            }
        });


        // The tag lets the join listener recover the group entity from the clicked view.
        joinView.setTag(groupEntity);
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinClickListener != null) joinClickListener.onClick(v);
                dismiss();
            }
        });
    }
}
