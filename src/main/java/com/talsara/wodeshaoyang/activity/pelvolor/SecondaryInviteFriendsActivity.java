/*
 * Shows the invite-friends screen for the two-level distribution scheme: the visitor's invite
 * code, a QR image of the invite link, a list of invitees and a share button. initData turns dp
 * and screen-width ratios into pixel sizes and styles the bottom card and copy button, and
 * initWidget wires listeners, creates the list adapter and calls getData. The reply arrives in
 * dispatchNetResponse, which stores inviteBean and fills the views through bindInviteData.
 * Scrolling feeds updateHeaderAlpha, which fades the header in using scrollThreshold and
 * backDrawable from initData.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryInviteBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.pelvolor.adapter.InviteAdapter;
import app.callback.MenuItemCallback;
import app.binding.SecondaryInviteFriendsBinding;
import app.popup.SharePopup;
import qrcode.QrCodeUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;

/**
 * 二级分销邀请好友
 */
public class SecondaryInviteFriendsActivity extends BaseActivity {

    /**
     * Created in setRootView and read by almost every method, so setRootView has to have run
     * before initData, initWidget or any listener touches a view.
     */
    public SecondaryInviteFriendsBinding binding;
    public LoginBean loginBean;
    public SecondaryInviteBean inviteBean;
    public InviteAdapter adapter;
    /**
     * The same list object is given to InviteAdapter in initWidget; bindInviteData appends to it
     * and notifies the adapter, so assigning a new list here would leave the adapter showing the
     * old one.
     */
    public ArrayList inviteList;
    /**
     * Copy of the white back icon tinted with the theme colour in initData, shown once the header
     * is at least 30% opaque.
     */
    public Drawable backDrawable;
    /**
     * 110dp in pixels, used as both width and height of the generated QR bitmap.
     */
    public int qrCodeSize;
    /**
     * Stays 0 unless the theme uses a translucent status bar; it is subtracted from
     * scrollThreshold so the fade ends sooner when the header sits under the status bar.
     */
    public int statusBarHeight;
    public int screenWidth;
    public int scrollThreshold;  // 滚动阈值，超过此值后背景完全不透明
    public int whiteColor;

    public static void launch(Context context) {
        ActivityLauncher.startActivityClearTop(context, SecondaryInviteFriendsActivity.class);
    }

    /**
     * 更新头部View的透明度
     * 从第0像素到scrollThreshold，透明度从0渐变到1
     */
    private void updateHeaderAlpha(int scrollY) {
        // Scroll events can only act once the binding and header exist.
        if (binding != null && binding.headLayout != null) {

            if (scrollY <= scrollThreshold) {

                // Linear fade, e.g. with scrollThreshold 528 px, scrollY 264 gives 0.5 and scrollY
                // 510 gives about 0.966, which the next check rounds up to fully opaque.
                float alpha = (float) scrollY / scrollThreshold;
                if (alpha > 0.95f) {

                    alpha = 1f;
                }
                binding.headLayout.setAlpha(alpha);

                // 改变左侧Back图标的颜色
                if (alpha >= 0.3f) {
                    // From 0.3 alpha up, the header is opaque enough that themed title and icon
                    // read better than white; below that, the white icon and title are used over
                    // the banner.
                    binding.leftImage.setImageDrawable(backDrawable);
                    binding.titleText.setTextColor(SkinTheme.getInstance().getThemeColor());
                } else {
                    // 透明时使用白色
                    binding.titleText.setTextColor(getColor(R.color.white));
                    binding.leftImage.setImageResource(R.mipmap.ebussiness_shop_back);
                }

            } else {

                // Past the threshold the ratio would exceed 1, so the header is pinned fully
                // opaque with the themed colours.
                binding.headLayout.setAlpha(1f);
                binding.titleText.setTextColor(SkinTheme.getInstance().getThemeColor());
                binding.leftImage.setImageDrawable(backDrawable);
            }
        }
    }

    private void getData() {

        // Without a logged-in user no request is sent and the loading view stays as it is; the
        // answer comes back through dispatchNetResponse.
        if (loginBean != null) {
            SecondaryHelper.getInviteDistribut(this, loginBean.isDistributor);
        }
    }


    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object is built only when data has loaded and either the link or the description
        // is non-empty; otherwise null goes to the popup.
        if (inviteBean != null && (!TextTimeUtils.isEmptyOrNull(inviteBean.url)
                || !TextTimeUtils.isEmptyOrNull(inviteBean.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(inviteBean.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(inviteBean.shareDesc);
            shareObj.setShareUrl(inviteBean.url);
            shareObj.setImgUrl(inviteBean.shareImg);
            shareObj.setShareType(1112);
        }
        return shareObj;
    }

    /**
     * 显示二维码布局，隐藏邀请码布局
     */
    public void showCopyPanel() {
        // Despite the name, this swaps to the QR layout; it runs when the code layout is tapped,
        // and hideCopyPanel swaps back, so exactly one of the two is visible.
        binding.invitationQrCodeLayout.setVisibility(View.VISIBLE);
        binding.invitationCodeLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏二维码布局，显示邀请码布局
     */
    public void hideCopyPanel() {
        binding.invitationQrCodeLayout.setVisibility(View.GONE);
        binding.invitationCodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定数据到View
     */
    public final void bindInviteData(SecondaryInviteBean bean) {
        // Fills the code text, then draws the QR only for a non-empty URL, leaving the previous
        // image otherwise; rows are appended to inviteList, so a second call adds to the rows
        // already there.
        binding.codeText.setText(bean.inviteCode);

        // 生成二维码
        if (!TextTimeUtils.isEmptyOrNull(bean.url)) {
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(
                    bean.url,
                    qrCodeSize,
                    qrCodeSize
            );
            binding.qrCodeImage.setImageBitmap(qrCodeBitmap);
        }

        // 设置列表数据
        inviteList.addAll(bean.list);
        // The invitee heading is hidden when there are no rows to show.
        if (inviteList == null || inviteList.isEmpty()) {
            binding.inviteText.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据实际屏幕宽度调整banner高度，保持750:80比例
     */
    public final void adjustBannerHeight() {
        //设置宽度
        binding.imageView3.getLayoutParams().width = screenWidth;
        //设置高度，按 750:80 比例
        binding.imageView3.getLayoutParams().height = (int) (screenWidth * 80 / 750.0f);
    }

    @Override
    public void dispatchNetResponse(String tag, int netTaskId, String strMessage, Object responseData) {
        // The base class handles the response first; this screen reacts only to request id 610321,
        // the one getData starts.
        super.dispatchNetResponse(tag, netTaskId, strMessage, responseData);
        if (netTaskId == 610321) {
            // Every reply clears the loading state first, so each branch below then shows its own
            // state, or none once data is bound.
            binding.loadDataView.hideAll();
            if ("500".equals(tag)) {

                // The instanceof check also rejects null; any other payload type counts as no
                // data.
                if (null != responseData && responseData instanceof SecondaryInviteBean) {
                    inviteBean = (SecondaryInviteBean) responseData;
                    bindInviteData(inviteBean);
                } else {
                    //无数据
                    binding.loadDataView.showNoData();
                }

            } else if ("-1".equals(tag)) {
                //网络错误
                AppToast.showShort(mContext, Messages.networkError());
                // Tapping the failure view calls getData again, through the callback set in
                // initWidget.
                binding.loadDataView.showFailure();

            } else if ("502".equals(tag)) {
                //无数据
                if (null != responseData) {
                    // The payload's text is shown as the empty-state message when present.
                    binding.loadDataView.showNoDataMsg(responseData.toString());
                } else {
                    binding.loadDataView.showNoData();
                }
            } else {

                if (null != responseData) {
                    // Any other tag is treated as a failure, showing the payload text if one came
                    // with it.
                    binding.loadDataView.showFailureMsg(responseData.toString());
                } else {
                    binding.loadDataView.showFailure();
                }

            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read once here; getData checks it before each request.
        loginBean = BaseApplication.getInstance().getLoginBean();
        //初始化 StatusBar
        initStatusBar();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarLayout, 0);
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.headLayout);
            // Recorded only in translucent mode; e.g. at density 3, 200dp is 600 px, minus a 72 px
            // status bar gives a 528 px fade distance.
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        //设置返回按钮的 drawable ，
        backDrawable = getDrawable(R.mipmap.prod_back_white_img);
        // The tint makes the back icon match the theme colour used for the title once the header
        // fades in.
        backDrawable.setTint(SkinTheme.getInstance().getThemeColor());
        //定义二维码的宽和高
        qrCodeSize = NavigationBarUtils.dpToPx(mContext, 110);
        // 设置滚动阈值：200dp 减去状态栏高度
        scrollThreshold = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        //获取屏幕宽度
        screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        //计算边距
        float margin = screenWidth * 30 / 750f;
        //设置边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        // Side margins scale from a 750-wide design, e.g. a 1080 px screen gives 1080 * 30 / 750 =
        // 43.2, cast to 43 px on each side.
        params.setMargins((int) margin, 0, (int) margin, 0);
        //为属性赋值
        binding.bottomLayout.setLayoutParams(params);
        //获取圆角半径
        int radius = NavigationBarUtils.dpToPx(mContext, 15);
        //获取白色
        whiteColor = getResources().getColor(R.color.white);
        //设置圆角
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                whiteColor, 0, 0, 0, 0,
                0, 0, radius, radius);
        //设置背景
        binding.bottomLayout.setBackgroundDrawable(drawable);
        //设置圆角半径
        int copyCodeRadius = radius / 2;
        //设置边框颜色
        int borderColor = getResources().getColor(R.color.base_dividingline_color);
        //创建背景
        GradientDrawable background = DrawableFactory.createRoundDrawable(
                Color.TRANSPARENT, 1, borderColor, 0, 0,
                copyCodeRadius, copyCodeRadius, copyCodeRadius, copyCodeRadius);
        //设置背景
        binding.copyCodeText.setBackgroundDrawable(background);
        //调整banner 图高度，保持750:80 比例
        adjustBannerHeight();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 设置ScrollView滚动监听
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Only the vertical offset matters for the header fade.
                updateHeaderAlpha(scrollY);
            }
        });
        //显示加载中
        binding.loadDataView.showLoading();
        // Retry path after a failed or empty load re-runs the same request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {

                getData();
            }
        });

        //初始化
        inviteList = new ArrayList();
        // The adapter shares inviteList, so bindInviteData only needs to append and notify.
        adapter = new InviteAdapter(binding.listView, inviteList);
        binding.listView.setAdapter(adapter);

        //加载数据
        getData();

        // Tapping either layout swaps to the other one.
        binding.invitationCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyPanel();
            }
        });

        binding.invitationQrCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCopyPanel();
            }
        });

        binding.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share popup is anchored to the header view.
                showMoreItem(binding.headLayout);
            }
        });

        binding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.copyCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 数据尚未加载时无邀请码可复制
                if (inviteBean == null) {
                    // Nothing to copy until a response has set inviteBean.
                    return;
                }
                //获取剪贴板
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //设置复制的内容
                clipboardManager.setText(inviteBean.inviteCode);
                //提示复制成功
                AppToast.showShort(mContext, CommonToasts.copySuccess());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click handler by view id, doing the same as the listeners set in initWidget for the back
     * icon and copy button.
     */
    public void onMIvLeftClicked(View view) {
        int vid = view.getId();
        if (vid == R.id.iv_left) {
            finish();
        } else if (vid == R.id.copy_code_tv) {
            // 数据尚未加载时无邀请码可复制
            if (inviteBean == null) {
                return;
            }
            //获取剪贴板
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            //设置复制的内容
            clipboardManager.setText(inviteBean.inviteCode);
            //提示复制成功
            AppToast.showShort(mContext, CommonToasts.copySuccess());
        }
    }

    @Override
    public void setRootView() {
        // Inflating here assigns binding before the other setup methods use it.
        binding = SecondaryInviteFriendsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void showMoreItem(View view) {
        // The popup gets an empty menu list, so only share targets are offered.
        ArrayList<OMenuItem> list = new ArrayList();

        SharePopup sharePopup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem mItem, int position) {

                // Returning false means menu taps are not handled here.
                return false;
            }
        }, false, false, true);

        // The share data can be null when nothing has loaded or both link and description are
        // empty.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }
}
