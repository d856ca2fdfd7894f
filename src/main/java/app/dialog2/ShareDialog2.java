/*
 * A centred dialog that offers WeChat friends and Moments. onCreate sets the title, hides the
 * friends option when wxShare is 1 and sizes the root. onClick turns the tapped view into a
 * platform type for shareTo, which builds a ShareObj from the constructor's values and the
 * logged-in user and hands it to ShareHelper. The listener is told only through ShareHelper's
 * success callback.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;

import app.config.AppConfig;
import app.util.ShareHelper;
import app.util2.NavigationBarUtils;

/**
 * Dialog for sharing a task to WeChat friends (type 1) or Moments (type 2). The listener is told
 * once the share has gone out, so the caller can report the task as done.
 */
public class ShareDialog2 extends Dialog implements View.OnClickListener {

    /** The task was shared. */
    public interface OnShareListener {
        void onShare();
    }

    private View rootLayout;
    private final Context context;
    /** 微信分享小程序状态：0-无 1-有公众号并开通了小程序、关联了pid 2-有公众号并开通了小程序 */
    private final int wxShare;
    private final String shareUrl;
    private final String imageUrl;
    private final String title;
    private final String content;
    private final OnShareListener listener;

    public ShareDialog2(Context context, int wxShare, String shareUrl, String imageUrl, String title,
                        String content, OnShareListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.wxShare = wxShare;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public int getWxShare() {
        return wxShare;
    }

    /**
     * Shares nothing and stays open unless shareUrl and a logged-in user are present.
     */
    private void shareTo(int type) {
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        if (shareUrl == null || user == null) {
            return;
        }
        ShareObj shareObj = new ShareObj();
        // Only type 1 picks WeChat friends; any other type, 2 included, goes to Moments.
        shareObj.setPlatform(type == 1 ? Wechat.NAME : WechatMoments.NAME);
        shareObj.setContent(content);
        shareObj.setImgUrl(imageUrl);
        // The parameter string from AppConfig is appended directly to shareUrl, so the shared link
        // is the two strings joined as they stand.
        shareObj.setShareUrl(shareUrl + AppConfig.UrlParams.chanceAppParam);
        shareObj.setTitle(title);
        shareObj.setUserId(user.id);
        shareObj.setShareType(0);
        // context must be a BaseActivity, or this cast throws.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) context, shareObj, new ShareHelper.ShareCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onShare();
                }
            }
        }, false);
        // Dismisses right after handing the share to ShareHelper, whatever the outcome; the
        // listener hears of success only through onSuccess, not through this dismissal.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Views other than the three registered ids fall through and do nothing.
        int id = v.getId();
        if (id == R.id.share_wx_tv) { //微信
            shareTo(1);
        } else if (id == R.id.share_wxf_tv) { //朋友圈
            shareTo(2);
        } else if (id == R.id.close_iv) { //关闭
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_share_layout);
        getWindow().setGravity(Gravity.CENTER);
        // A tap outside the dialog or the back key closes it without calling shareTo, so the
        // listener is never told in that case.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        rootLayout = findViewById(R.id.root_ll);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(title);
        findViewById(R.id.share_wx_tv).setOnClickListener(this);
        // A wxShare of 0 or 2 keeps both options; 1 removes the friends entry with GONE, leaving
        // only Moments.
        findViewById(R.id.share_wx_tv).setVisibility(wxShare == 1 ? View.GONE : View.VISIBLE); // 1: Moments only
        findViewById(R.id.share_wxf_tv).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        // Root width is 80% of the screen, so 1080 becomes 864.
        rootLayout.getLayoutParams().width = NavigationBarUtils.getScreenWidth(context) * 8 / 10;
    }
}
