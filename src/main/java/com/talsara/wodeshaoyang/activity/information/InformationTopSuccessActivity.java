/*
 * Confirms that a post was pinned and offers to open the user's releases or share the post. The
 * post arrives as the "result" extra and the user is read from preferences, both in initData
 * before initWidget uses them. Share buttons appear only when a post, a user and a non-empty share
 * URL all exist, and shareToPlatform checks the same conditions before sharing.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;

import app.binding.InformationSuccessBinding;
import app.util.AnalyticsUtil;
import app.util.ShareHelper;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

/**
 * 信息置顶成功
 *
 */
public class InformationTopSuccessActivity extends BaseTitleBarActivity2 {
    
    private LoginBean loginUser;
    
    private ForumPostEntity forumPost;
    
    private InformationSuccessBinding binding;
    
    /**
     * Tracks the event before launching. NEW_TASK allows starting from a non-activity context, and
     * CLEAR_TOP removes any activities above an existing instance of this screen.
     */
    public static void start(Context context, ForumPostEntity result) {
        AnalyticsUtil.track();
        Intent intent = new Intent(context, InformationTopSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }
    
    @Override
    public void LoadingFarlureClickCallBack() {
    
    }
    
    @Override
    public void dispatchNetResponse(String stateCode, int resultCode, String msg,
                                    Object result) {
        super.dispatchNetResponse(stateCode, resultCode, msg, result);
        
    }
    
    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The post is read back with getSerializableExtra, matching the object put under "result"
        // in start.
        forumPost = (ForumPostEntity) getIntent().getSerializableExtra("result");
    }
    
    @Override
    public void initWidget() {
        super.initWidget();
        //设置沉浸状态栏
        initStatusBar();
        setTitle("置顶成功");
        ViewStyles.applyRoundedBackground(binding.orderDetailsTv);
        // This condition uses the login bean from preferences, while shareToPlatform uses the one
        // held by BaseApplication.
        if (forumPost != null && loginUser != null && !TextTimeUtils.isEmptyOrNull(forumPost.getShare_url())) {
            binding.bottomShare.setVisibility(View.VISIBLE);
        } else {
            binding.bottomShare.setVisibility(View.GONE);
        }
        
        binding.orderDetailsTv.setOnClickListener(this);
        binding.shareWxTv.setOnClickListener(this);
        binding.shareWxfTv.setOnClickListener(this);
        binding.shareQqTv.setOnClickListener(this);
        binding.shareQqzoneTv.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Each share button passes its platform code to shareToPlatform: 1 WeChat, 2 WeChat
        // Moments, 3 QQ, 4 QZone.
        if (i == R.id.order_details_tv) {
            // 整体跳转，直接关闭该界面
            InformationMyReleaseActivity.start21(mContext, forumPost.getInfotype());
            finish();
        } else if (i == R.id.share_wx_tv) {
            shareToPlatform(1);
        } else if (i == R.id.share_wxf_tv) {
            shareToPlatform(2);
        } else if (i == R.id.share_qq_tv) {
            shareToPlatform(3);
        } else if (i == R.id.share_qqzone_tv) {
            shareToPlatform(4);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    public void setRootView() {
        binding = InformationSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    /**
     * 分享到微信、qq等平台
     *
     * @param type 1微信 2微信朋友圈 3qq分享 4qq空间
     */
    private void shareToPlatform(int type) {
        // If there is no post, no logged-in user or no share URL, the method returns without
        // sharing anything.
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        ShareObj obj = new ShareObj();
        if (forumPost != null && bean != null && !TextTimeUtils.isEmptyOrNull(forumPost.getShare_url())) {
            // A type outside 1–4 leaves the platform name empty, and the share is still sent with
            // it.
            String platformName = "";
            switch (type) {
                case 1://微信
                    platformName = Wechat.NAME;
                    break;
                case 2://微信朋友圈
                    platformName = WechatMoments.NAME;
                    break;
                case 3://QQ
                    platformName = QQ.NAME;
                    break;
                case 4://QQ空间
                    platformName = QZone.NAME;
                    break;
            }
            obj.setContent(forumPost.getShare_desc());
            obj.setImgUrl(forumPost.getShare_img());
            // The share link gets the user id and fixed values appended through UrlBuilder before
            // it is passed on.
            obj.setShareUrl(UrlBuilder.appendChanceParams(forumPost.getShare_url(), "1",
                    bean.id, 1));
            obj.setTitle(forumPost.getShare_title());
            obj.setUserId(bean.id);
            obj.setPlatform(platformName);
            // The context is cast to BaseActivity for the share helper; the success callback does
            // nothing.
            ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, obj,
                    new ShareHelper.ShareCallback() {
                        @Override
                        public void onSuccess() {
                        
                        }
                    }, false);
        }
    }
}
