/*
 * Shows a centred dialog for a daily task. Its confirm button shares the task to WeChat Moments
 * through ShareHelper, and its close icon dismisses it. onCreate inflates the layout, reads the
 * logged-in user, attaches both buttons to onClick and sizes the card and header from the screen
 * width. onClick relies on onCreate having run first, since it reads that user along with the
 * task's share fields. The caller's listener is told only when the share reports success.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;

import app.config.AppConfig;
import app.util.ShareHelper;
import app.util2.NavigationBarUtils;

public class DayTaskDialog extends Dialog implements View.OnClickListener{
    private View rootLayout;
    private TextView confirmButton;
    private ImageView closeButton;
    private Context context;
    private LoginBean user;
    /**
     * Optional; when null, nothing is notified after a successful share.
     */
    private ShareDialog2.OnShareListener callback;
    private JoinTaskBean.DayTask task;

    public DayTaskDialog(Context context, JoinTaskBean.DayTask task, ShareDialog2.OnShareListener callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Builds the share from the task's text, image and link, with AppConfig's parameter
            // appended to the link and share type 0.
            case R.id.btn_tv:
                ShareObj obj = new ShareObj();
                String platform = WechatMoments.NAME;
                obj.setContent(this.task.share_desc);
                obj.setImgUrl(this.task.share_img);
                obj.setShareUrl(this.task.share_url + AppConfig.UrlParams.chanceAppParam);
                obj.setTitle(this.task.share_title);
                obj.setUserId(this.user.id);
                obj.setShareType(0);
                obj.setPlatform(platform);
                // The context must be a BaseActivity, or this cast throws ClassCastException.
                ShareHelper.getInstance().shareWithCallback((BaseActivity)context, obj, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        if(callback!=null){
                            callback.onShare();
                        }
                    }
                }, false);
                // The dialog is dismissed right after the share starts, without waiting for its
                // outcome; the callback can still fire later.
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
        setContentView(R.layout.dialog_battery_daytask_layout);
        // The user is read once here, and onClick uses its id.
        this.user = BaseApplication.getInstance().getLoginBean();
        getWindow().setGravity(Gravity.CENTER);

        this.rootLayout = findViewById(R.id.root_ll);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.confirmButton = (TextView) findViewById(R.id.btn_tv);
        this.closeButton = (ImageView)findViewById(R.id.close_iv);
        ImageView headImg = (ImageView)findViewById(R.id.img_head_iv);

        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        ImageView imgiv = (ImageView)findViewById(R.id.img_iv);
        TextView title = (TextView)findViewById(R.id.title_tv);
        TextView declaration = (TextView)findViewById(R.id.declaration_tv);

        // Card width is 90% of the screen in integer math: 1080 gives 972.
        int rootWidth = NavigationBarUtils.getScreenWidth(context) * 9 / 10;
        this.rootLayout.getLayoutParams().width = rootWidth;
        // The header is 30dp narrower than the card.
        rootWidth-= NavigationBarUtils.dpToPx(context, 30);
        headImg.getLayoutParams().width = rootWidth;
        // Keeps the header at a 287:620 height-to-width ratio: with 972px and 3px per dp, 882 *
        // 287 / 620 = 408.
        headImg.getLayoutParams().height = (int)(rootWidth * 287 / 620f);
    }
}
