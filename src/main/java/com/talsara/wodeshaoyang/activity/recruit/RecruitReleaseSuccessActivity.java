/*
 * Confirmation screen shown after a recruitment post is published; it offers to publish another
 * post of the same job type, to open the posted-jobs list, or to share the post. `launch` passes
 * the post as a serializable extra, `initData` reads it back together with the stored user, and
 * `initWidget` styles the buttons and shows the share bar only when a post, a user and a share URL
 * are all present. Clicks are handled in `onClick`, and each share button is routed through
 * `shareToPlatform` with a code from 1 to 4.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;

import app.binding.RecruitReleaseSuccessBinding;

import app.util.ActivityLauncher;
import app.util.AnalyticsUtil;
import app.util.DrawableFactory;
import app.util.ShareHelper;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class RecruitReleaseSuccessActivity extends BaseTitleBarActivity2 {
    public RecruitReleaseSuccessBinding binding;
    public ForumPostEntity post;
    public LoginBean loginBean;

    /**
     * Starts this screen for the given post. The post is carried under the "result" key, which
     * `initData` reads back.
     */
    public static void launch(Context context, ForumPostEntity post) {
        AnalyticsUtil.onPageStart();
        Intent intent = new Intent(context, RecruitReleaseSuccessActivity.class);
        // `setFlags` replaces any earlier flags, so CLEAR_TOP is set first and NEW_TASK is added
        // afterwards. NEW_TASK lets a non-Activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result",post);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = RecruitReleaseSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void initData() {
        super.initData();
        // The user comes from the stored preference object. If no one is logged in it is null, and
        // the share bar stays hidden.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The key must match the one used in `launch`. Without that extra, `post` stays null and
        // the share bar is hidden.
        post = (ForumPostEntity) getIntent().getSerializableExtra("result");


    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String message, Object daObj) {
        super.dispatchNetResponse(status, requestCode, message, daObj);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle("");
        ViewStyles.applyRoundedBackground(binding.orderDetailsTv);
        // 主色描边圆角背景
        int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int primary = SkinTheme.getInstance().getPrimaryColor();
        int transparent = Color.TRANSPARENT;
        GradientDrawable outlineDrawable = DrawableFactory.createRoundDrawable(
                transparent,
                strokeWidth,
                primary,
                0,0,cornerRadius,cornerRadius,cornerRadius,cornerRadius
        );
        binding.homeTv.setBackgroundDrawable(outlineDrawable);
        binding.homeTv.setTextColor(primary);

        // 需要登录且有分享链接才显示分享入口
        if (post == null || loginBean == null || TextTimeUtils.isEmptyOrNull(post.getShare_url())) {
            binding.bottomShare.setVisibility(View.GONE);
        } else {
            binding.bottomShare.setVisibility(View.VISIBLE);
        }

        binding.orderDetailsTv.setOnClickListener(this);
        binding.homeTv.setOnClickListener(this);
        binding.homeTv.setOnClickListener(this);
        binding.shareWxTv.setOnClickListener(this);
        binding.shareWxfTv.setOnClickListener(this);
        binding.shareQqTv.setOnClickListener(this);
        binding.shareQqzoneTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.order_details_tv) {
            //继续发布招聘
            if (post.getJobtype()==1){
                RecruitIssueFullTimeJobActivity.launcher(mContext);
            }else{
                RecruitIssuePartTimeJobActivity.launcher(mContext);
            }

            // Finishing keeps this confirmation off the back stack once the user moves on.
            finish();
        } else if (id == R.id.home_tv) {
            //打开已发布职位列表
            ActivityLauncher.startActivityClearTop(mContext, RecruitPostedJobActivity.class);
            finish();
        }else if (id == R.id.share_wx_tv) {
            //分享到微信
            shareToPlatform(1);
        }else if (id == R.id.share_wxf_tv){
            //分享到朋友圈
            shareToPlatform(2);
        }else if (id == R.id.share_qq_tv){
            //分享到QQ
            shareToPlatform(3);

        }else if (id == R.id.share_qqzone_tv){
            //分享到QQ空间
            shareToPlatform(4);

        }
    }
    /**
     * 分享到指定平台：1 微信，2 朋友圈，3 QQ，4 QQ空间
     */
    private void shareToPlatform(int platform) {
        // This reads the application-wide login bean rather than the `loginBean` field set in
        // `initData`. The guard below repeats the visibility check, so a share click does nothing
        // if either value is missing.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        ShareObj shareObj = new ShareObj();
        if (post == null || loginBean == null || TextTimeUtils.isEmptyOrNull(post.getShare_url())) {
            return;
        }
        String plat;
        switch (platform) {
            case 1:
                plat = Wechat.NAME;
                break;
            case 2:
                plat = WechatMoments.NAME;
                break;
            case 3:
                plat = QQ.NAME;
                break;
            case 4:
                plat = QZone.NAME;
                break;
            // Unknown codes fall through to an empty platform name, and the share is still
            // attempted.
            default:
                plat = "";
                break;
        }
        shareObj.setContent(post.getShare_desc());
        shareObj.setImgUrl(post.getShare_img());
        // The share link is the post's URL with extra parameters appended by `UrlBuilder`,
        // including the sharing user's id.
        shareObj.setShareUrl(UrlBuilder.appendChanceParams(post.getShare_url(), "1", loginBean.id, 1));
        shareObj.setTitle(post.getShare_title());
        shareObj.setUserId(loginBean.id);
        shareObj.setShareId(post.getId());
        shareObj.setPlatform(plat);
        // The success callback does nothing, so this screen does not react to a completed share.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, new ShareHelper.ShareCallback() {
            @Override
            public void onSuccess() {
            }
        }, false);
    }
}
