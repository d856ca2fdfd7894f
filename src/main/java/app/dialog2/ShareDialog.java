/*
 * Presents a two-choice share card for a link: one button shares to WeChat chat and the other to
 * WeChat Moments, both through shareTo. The constructor only stores the link, image, title and
 * text. onCreate inflates the layout, wires the buttons and sets the card to 80% of the screen
 * width. The close icon hides the dialog rather than dismissing it, so the same instance can be
 * shown again without onCreate running again.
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

import app.util.ShareHelper;
import app.util.WxPathUtil;
import app.util2.NavigationBarUtils;

public class ShareDialog extends Dialog implements View.OnClickListener{
    private View rootLayout;
    private TextView wxButton, wxFriendButton;
    private Context context;
    private LoginBean user;
    private ShareObj shareObj;
    private String shareUrl;
    private String imageUrl;
    private String title;
    private String content;

    public ShareDialog(Context context, String shareUrl, String imageUrl, String title, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.title = title;
        this.content = content;
    }

    /**
     * Type 1 targets WeChat and type 2 targets WeChat Moments; any other type leaves the platform
     * empty.
     */
    private void shareTo(int type){
        // Reads the current login here, which shadows the field set in onCreate.
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        this.shareObj = new ShareObj();
        // Without a link, a logged-in user or a title, nothing is shared and the dialog stays
        // open.
        if(this.shareUrl!=null && user!= null && title != null) {
            String platform = "";
            switch (type){
                case 1:
                    platform = Wechat.NAME;
                    break;
                case 2:
                    platform = WechatMoments.NAME;
                    break;
            }
            shareObj.setContent(content);
            shareObj.setImgUrl(imageUrl);
            // Extra parameters built from the user id are appended to the link before sharing.
            shareObj.setShareUrl(WxPathUtil.appendChanceParams(shareUrl, "1", user.id, 1));
            shareObj.setTitle(this.title);
            shareObj.setUserId(user.id);
            shareObj.setPlatform(platform);
            // The success callback is empty, so the outcome is not reported; the context must be a
            // BaseActivity for this cast.
            ShareHelper.getInstance().shareWithCallback((BaseActivity)context, shareObj, new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess() {
                }
            }, false);
            // The dialog closes as soon as the share is started.
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_wx_tv: //微信
                shareTo(1);
                break;
            case R.id.share_wxf_tv: //朋友圈
                shareTo(2);
                break;
            case R.id.close_iv: //关闭
                // hide() keeps the dialog attached, unlike the dismiss() used after sharing.
                this.hide();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_buy_success_layout);
        this.user = BaseApplication.getInstance().getLoginBean();
        getWindow().setGravity(Gravity.CENTER);

        this.rootLayout = findViewById(R.id.root_ll);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.wxButton = (TextView) findViewById(R.id.share_wx_tv);
        this.wxFriendButton = (TextView)findViewById(R.id.share_wxf_tv);
        View closeButton = findViewById(R.id.close_iv);

        wxButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        // 80% of a 1080px screen gives an 864px card.
        int rootWidth = NavigationBarUtils.getScreenWidth(context) * 8 / 10;
        this.rootLayout.getLayoutParams().width = rootWidth;
    }
}
