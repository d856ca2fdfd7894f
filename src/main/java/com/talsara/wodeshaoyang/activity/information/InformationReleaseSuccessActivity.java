/*
 * Shows the outcome of a submitted listing, passed as a ForumPostEntity in the "result" extra,
 * with a pending-review or published message, a pin-to-top button and share buttons. The pin
 * button sends request 602121 with the post id and a type translated by mapInfoType. A "500" reply
 * opens the pin success page with a fresh entity carrying the id, type and returned share fields,
 * while "506" opens the pin charge page. Sharing builds a ShareObj from the post's share fields
 * and the logged-in user and hands it to ShareHelper.
 */
package com.talsara.wodeshaoyang.activity.information;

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
import com.talsara.wodeshaoyang.data.helper.InformationHelper;

import app.binding.InformationReleaseSuccessBinding;
import app.strings.Messages;
import app.util.AnalyticsUtil;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.ShareHelper;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 类描述：信息发布成功界面
 */

public class InformationReleaseSuccessActivity extends BaseTitleBarActivity2 {
    public InformationReleaseSuccessBinding binding;

    public ForumPostEntity post;
    /**
     * Read from the user preferences under "APP_USER_KEY" and used for the pin request; sharing
     * reads the application's login bean instead.
     */
    public LoginBean user;

    public static void launch(Context context, ForumPostEntity forum) {
        // The event is tracked on every launch, before the activity starts.
        AnalyticsUtil.trackEvent();
        Intent intent = new Intent(context, InformationReleaseSuccessActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result", forum);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Read as Serializable, matching the putExtra in launch; initWidget reads status and name
        // from it directly, so the extra must be present.
        post = (ForumPostEntity) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle("");
        ViewStyles.applyRoundedBackground(binding.orderDetailsTv);

        // A half-dp stroke and a five-dp corner radius, converted to pixels; the text gets the
        // same primary color so the outline and label match.
        int dp = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        int dpBorderRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);
        int color = SkinTheme.getInstance().getPrimaryColor();
        GradientDrawable border = DrawableFactory.createRoundDrawable(Color.parseColor("#ffffff"), dp, color,
                0, 0, dpBorderRadius,
                dpBorderRadius, dpBorderRadius, dpBorderRadius);
        binding.homeTv.setBackgroundDrawable(border);
        binding.homeTv.setTextColor(color);

        // Status "0" means under review; any other status shows the category name, or nothing
        // after the prefix when the name is null.
        if ("0".equals(post.getStatus())) {//审核中
            binding.informationReleaseSuccessInfo.setText("信息已提交审核");
        } else {
            binding.informationReleaseSuccessInfo.setText("您的信息已成功发布在" + (post.getInfotypeName()==null?"":post.getInfotypeName()));
        }
        // Pinning is offered only when istop is 1 and status is "1".
        if (post.getIstop() == 1 &&"1".equals(post.getStatus())) {//置顶
            binding.homeTv.setVisibility(View.VISIBLE);
        } else {
            binding.homeTv.setVisibility(View.GONE);
        }
        // Share buttons need a post, a preference user and a non-empty share URL; shareToPlatform
        // applies a similar test before sharing.
        if (post != null && user != null && !TextTimeUtils.isEmptyOrNull(post.getShare_url())) {
            binding.bottomShare.setVisibility(View.VISIBLE);
        } else {
            binding.bottomShare.setVisibility(View.GONE);
        }

        binding.orderDetailsTv.setOnClickListener(this);
        binding.homeTv.setOnClickListener(this);
        binding.imgIv.setOnClickListener(this);
        binding.shareWxTv.setOnClickListener(this);
        binding.shareWxfTv.setOnClickListener(this);
        binding.shareQqTv.setOnClickListener(this);
        binding.shareQqzoneTv.setOnClickListener(this);

    }

    @Override
    public void dispatchNetResponse(String result, int requestID, String msgError, Object data) {
        super.dispatchNetResponse(result, requestID, msgError, data);
        switch (requestID) {
            case 602121:
                // Cancels the dialog shown by the home_tv click.
                cancelProgressDialog();
                if ("500".equals(result)) {//信息置顶成功
                    ForumPostEntity forumPost= (ForumPostEntity) data;
                    // A new entity is built so the pin success page receives only the type, id and
                    // share fields; without a returned post the share fields stay unset.
                    ForumPostEntity forumPostEntity=new ForumPostEntity();
                    forumPostEntity.setInfotype(post.getInfotype());
                    forumPostEntity.setId(post.getId());
                    if (forumPost!=null){
                        forumPostEntity.setShare_url(forumPost.getShare_url());
                        forumPostEntity.setShare_title(forumPost.getShare_title());
                        forumPostEntity.setShare_img(forumPost.getShare_img());
                        forumPostEntity.setShare_desc(forumPost.getShare_desc());
                    }
                    InformationTopSuccessActivity.start(mContext,forumPostEntity);
                    finish();
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    // After the failure toast, "506" also opens the pin charge page with the
                    // translated type and the post id.
                    if ("506".equals(result)) {
                        InformationTopChargeActivity.launcher(mContext, mapInfoType(post.getInfotype()), post.getId());
                    }
                }
                break;
        }
    }

    /**
     * Converts the post's infotype into the code used by the pin request and the charge page. For
     * example, 5 gives 6, 3 gives 1 and 8 gives 4; 2 and 7 stay the same, and any unlisted value
     * gives 0.
     */
    private int mapInfoType(int type){
        switch (type) {
            case 5:
                return 6;
            case 2:
                return 2;
            case 3:
                return 1;
            case 6:
                return 3;
            case 9:
                return 5;
            case 7:
                return 7;
            case 8:
                return 4;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.order_details_tv) {//查看我的发布
            // Opens the user's releases filtered by this post's infotype, then closes this screen.
            InformationMyReleaseActivity.start21(mContext, post.getInfotype());
            finish();
        } else if (viewId == R.id.home_tv) {//信息置顶
            showProgressDialog();
            // user.id comes from the preference user, so that user must be non-null here; the
            // reply arrives in the 602121 branch.
            InformationHelper.infomationOperationTop(this, user.id, post.getId(), mapInfoType(post.getInfotype()));
        } else if (viewId == R.id.share_wx_tv) {//微信好友
            shareToPlatform(1);
        } else if (viewId == R.id.share_wxf_tv) {//微信朋友圈
            shareToPlatform(2);
        } else if (viewId == R.id.share_qq_tv) {//QQ
            shareToPlatform(3);
        } else if (viewId == R.id.share_qqzone_tv) {//QQ空间
            shareToPlatform(4);
        }
    }
    /**
     * Types 1 to 4 pick the Wechat, WechatMoments, QQ and QZone platform names from the sharing
     * SDK. Nothing is shared unless the post, the application login bean and the share URL are all
     * present. The share URL gets extra parameters, including the user id, from UrlBuilder, and
     * mContext must be a BaseActivity for the cast.
     */
    public final void shareToPlatform(int type) {
        BaseApplication application = BaseApplication.getInstance();
        LoginBean user = application.getLoginBean();
        ShareObj shareObj = new ShareObj();
        if (post != null && user != null && !TextTimeUtils.isEmptyOrNull(post.getShare_url())) {
            String platform = "";
            switch (type) {
                case 1:
                    platform = Wechat.NAME;
                    break;

                case 2:
                    platform = WechatMoments.NAME;
                    break;

                case 3:
                    platform = QQ.NAME;
                    break;

                case 4:
                    platform = QZone.NAME;
                    break;
            }
            shareObj.setContent(post.getShare_desc());
            shareObj.setImgUrl(post.getShare_img());
            shareObj.setShareUrl(UrlBuilder.appendChanceParams(post.getShare_url(), "1", user.id, 1));
            shareObj.setTitle(post.getShare_title());
            shareObj.setUserId(user.id);
            shareObj.setPlatform(platform);
            ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess() {
                }
            }, false);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = InformationReleaseSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
