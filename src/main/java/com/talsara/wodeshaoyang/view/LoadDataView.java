/*
 * A status panel that shows one of four states over other content: loading, load failed, no data
 * or no permission. initViews inflates the four state views into this layout, styles their buttons
 * and hides them all. Each show method makes the panel visible, shows its state, hides the other
 * three, fills in an icon or text only when one is given, and starts or stops the loading
 * animation. hideAll also hides the panel itself. The failure and no-data retry buttons appear
 * once a callback is set, and most methods near the end are alternate names that forward to these
 * core methods.
 */
package com.talsara.wodeshaoyang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.RomPermissionHelper;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class LoadDataView extends LinearLayout {
    public View loadingView;
    public View loadFailView;
    public View noDataView;
    public View noPermissionView;

    public ImageView loadingProgress;
    public TextView loadingMsg;

    public ImageView loadFailIcon;
    public TextView loadFailMsg;

    public ImageView noDataIcon;
    public TextView noDataMsg;
    public TextView noDataContent;

    public ImageView noPermissionIcon;
    public TextView noPermissionTv;
    public TextView noPermissionSettingTv;
    public TextView noPermissionRetryTv;
    public FrameLayout rootFrame;

    public Context context;
    public TextView loadFailRetry;
    public TextView noDataRetry;

    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // 初始化界面
        int white = context.getColor(R.color.white);
        // Button colors: a white fill with the skin's primary color for text and stroke, rebuilt
        // the same way by setNoDataRetryStyle.
        int primary = SkinTheme.getInstance().getPrimaryColor();
        int gray = context.getColor(R.color.gray_a1);
        int black = context.getColor(R.color.base_txt_one_color);

        // A 17dp corner radius shared by all styled buttons.
        final int radiu = NavigationBarUtils.dpToPx(context, 17);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to this view, so v is this view
        // itself.
        View v = inflater.inflate(R.layout.loaddata_layout, this);//加载布局

        // An empty listener still makes the view clickable, so taps on the panel are consumed
        // instead of reaching views behind it.
        v.setOnClickListener(new OnClickListener() {//处理事件
            @Override
            public void onClick(View v) {
            }
        });

        // 初始化loading view
        loadingView = v.findViewById(R.id.loading);
        loadingProgress = (ImageView) v.findViewById(R.id.loading_progress);
        loadingMsg = (TextView) v.findViewById(R.id.loading_msg);
        loadingView.setVisibility(View.GONE);
        rootFrame = (FrameLayout) v.findViewById(R.id.load_data_root_view);

        // 初始化 加载失败 view
        loadFailView = v.findViewById(R.id.load_faile);
        loadFailIcon = (ImageView) v.findViewById(R.id.load_faile_icon);
        loadFailMsg = (TextView) v.findViewById(R.id.load_faile_msg);
        loadFailRetry = (TextView) v.findViewById(R.id.load_faile_retry);
        styleButton(loadFailRetry, white, primary, radiu);
        // Stays hidden until setmFarlureClickCallBack supplies a callback.
        loadFailRetry.setVisibility(GONE);
        loadFailRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failureCallback != null) {
                    // The panel switches back to loading before the callback runs, so the caller
                    // only has to show the next state or call hideAll once its reload ends.
                    showLoading();
                    failureCallback.onclick();
                }
            }
        });
        loadFailView.setVisibility(View.GONE);

        // 初始化 无数据 view
        noDataView = v.findViewById(R.id.load_nodata);
        noDataIcon = (ImageView) v.findViewById(R.id.load_nodata_icon);
        noDataMsg = (TextView) v.findViewById(R.id.load_nodata_msg);
        noDataContent = (TextView) v.findViewById(R.id.load_nodata_content);
        noDataRetry = (TextView) v.findViewById(R.id.load_nodata_retry);

        final int hPadding = NavigationBarUtils.dpToPx(context, 15);
        final int vPadding = NavigationBarUtils.dpToPx(context, 10);
        styleButton(noDataRetry, white, primary, radiu);
        noDataRetry.setVisibility(GONE);
        noDataRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noDataCallback != null) {
                    noDataCallback.onclick();
                }
            }
        });
        noDataView.setVisibility(View.GONE);

        // 初始化无权限view
        noPermissionView = v.findViewById(R.id.load_noper);
        noPermissionIcon = (ImageView) v.findViewById(R.id.load_noper_icon);
        noPermissionTv = (TextView) v.findViewById(R.id.load_noper_tv);
        noPermissionSettingTv = (TextView) v.findViewById(R.id.load_noper_setting);
        noPermissionRetryTv = (TextView) v.findViewById(R.id.load_noper_retry);
        styleButton(noPermissionRetryTv, white, primary, radiu);
        // The settings button uses the base text color instead of the primary color.
        styleButton(noPermissionSettingTv, white, black, radiu);

        // This button's visibility is changed only by setNoPermissionClickCallBack.
        noPermissionRetryTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noPermissionCallback != null) {
                    noPermissionCallback.onclick();
                }
            }
        });//设置权限进行操作

        noPermissionSettingTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != noPermissionSetCallback) {
                    noPermissionSetCallback.onclick();
                } else {
                    // Without a callback, the settings button opens the permission manager through
                    // RomPermissionHelper.
                    RomPermissionHelper.openMiuiPermissionManager(context);
                }
            }
        });
        noPermissionView.setVisibility(View.GONE);
    }

    public final void styleButton(TextView button, int bgColor, int textColor, final int radiu) {
        // The background is built by DrawableFactory from the fill color, a 0.5dp width, the text
        // color and the same radius on all four corners.
        final int strokeWidthPx = NavigationBarUtils.dpToPx(context, 0.5f);
        button.setBackground(DrawableFactory.createRoundDrawable(bgColor, strokeWidthPx, textColor, 0, 0, radiu, radiu, radiu, radiu));
        button.setTextColor(textColor);
    }

    @Override
    @SuppressLint("ResourceType")
    public void setBackgroundResource(int resid) {
        // Non-positive ids are ignored, and the resource goes to the inner root frame rather than
        // to this view.
        if (resid > 0) {
            rootFrame.setBackgroundResource(resid);
        }
    }

    public void showFailure() {//显示消息失败
        // -1 means keep the current icon, since only ids above 0 are applied.
        showFailureIcon(-1);
    }

    public void showFailureMsg(String msg) {
        showFailureIconMsg(-1, msg);
    }

    public void showFailureIcon(int icon) {//显示失败的图标
        showFailureIconMsg(icon, null);
    }

    public void showNoData() {
        showNoDataIcon(-1);
    }

    public void showNoDataIcon(int icon) {
        showNoDataDetail(icon, null, null, null);
    }

    public void showNoDataMsg(String msg) {
        showNoDataDetail(-1, msg, null, null);
    }

    public void showNoDataMsgContent(String msg, String bottom) {
        showNoDataDetail(-1, msg, null, bottom);
    }

    /**
     * A null or empty msg or bottom keeps whatever text those views already had, while an empty
     * content hides the content line; for example showNoDataMsg("x") keeps the icon and button
     * text and hides the content line.
     */
    public void showNoDataDetail(int icon, String msg, String content, String bottom) {
        setVisibility(VISIBLE);

        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noPermissionView.setVisibility(View.GONE);

        if (icon > 0) {
            noDataIcon.setImageResource(icon);
        }

        if (!TextTimeUtils.isEmptyOrNull(msg)) {//显示消息
            noDataMsg.setText(msg);
        }

        if (!TextTimeUtils.isEmptyOrNull(bottom)) {
            noDataRetry.setText(bottom);
        }

        if (!TextTimeUtils.isEmptyOrNull(content)) {
            noDataContent.setVisibility(VISIBLE);
            noDataContent.setText(content);
        } else {
            noDataContent.setVisibility(GONE);
        }

        updateLoadingAnim(false);
    }

    public void showLoading() {
        showLoadingMsg(null);
    }

    public void showLoadingMsg(String msg) {
        // The loading view is shown and animated before the other states are hidden; a null or
        // empty msg keeps the earlier loading text.
        setVisibility(VISIBLE);

        loadingView.setVisibility(View.VISIBLE);
        updateLoadingAnim(true);
        if (!TextTimeUtils.isEmptyOrNull(msg)) {
            loadingMsg.setText(msg);
        }

        loadFailView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noPermissionView.setVisibility(View.GONE);
    }

    public void showNoPermission() {
        showNoPermissionIcon(-1, null);
    }

    public void showNoPermissionIcon(int icon, String msg) {
        showNoPermissionDetail(icon, msg, null, null);
    }

    /**
     * Unlike showNoDataDetail, here bottom sets the settings button text and content sets the
     * retry button text.
     */
    public void showNoPermissionDetail(int icon, String msg, String bottom, String content) {
        setVisibility(VISIBLE);

        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noPermissionView.setVisibility(View.VISIBLE);

        if (icon > 0) {
            noPermissionIcon.setImageResource(icon);
        }

        if (!TextTimeUtils.isEmptyOrNull(msg)) {
            noPermissionTv.setText(msg);
        }

        if (!TextTimeUtils.isEmptyOrNull(bottom)) {
            noPermissionSettingTv.setText(bottom);
        }

        if (!TextTimeUtils.isEmptyOrNull(content)) {
            noPermissionRetryTv.setText(content);
        }

        updateLoadingAnim(false);
    }

    public void showFailureIconMsg(int icon, String msg) {
        setVisibility(VISIBLE);

        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.VISIBLE);
        noPermissionView.setVisibility(View.GONE);

        if (icon > 0) {
            loadFailIcon.setImageResource(icon);
        }

        if (!TextTimeUtils.isEmptyOrNull(msg)) {
            loadFailMsg.setText(msg);
        }

        updateLoadingAnim(false);
    }

    /**
     * 显示或隐藏加载动画，配置了加载图片地址时使用该图片。
     *
     * @param isShow
     */
    public final void updateLoadingAnim(boolean isShow) {
        // Any exception from this chain, such as a missing home result, leaves gif null and falls
        // back to the built-in animation.
        String gif = null;
        try {
            gif = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();//获取加载图片地址
        } catch (Exception e) {
        }

        if (isShow) {
            loadingProgress.setVisibility(View.VISIBLE);

            if (TextTimeUtils.isEmptyOrNull(gif)) {
                // The cast needs loading_anim to be an AnimationDrawable, and it is started by
                // hand because setting it does not start it.
                loadingProgress.setImageResource(R.drawable.loading_anim);
                ((AnimationDrawable) loadingProgress.getDrawable()).start();
            } else {
                // A configured URL is loaded into the same image view by ImageLoader instead.
                ImageLoader.getInstance().loadImageSafe(getContext(), loadingProgress, gif);
            }
        } else {
            // Only the built-in drawable is an AnimationDrawable to stop; with a URL the view is
            // just hidden.
            if (TextTimeUtils.isEmptyOrNull(gif)) {
                ((AnimationDrawable) loadingProgress.getDrawable()).stop();//让原有的运动的动画停止
            }
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public void setLoadFailIconVisible(int visible) {
        loadFailIcon.setVisibility(visible);
    }

    public void setLoadFailureTipTextColor(int color) {
        loadFailMsg.setTextColor(color);
    }

    public void setLoadNoDataTipTextColor(int color) {
        noDataMsg.setTextColor(color);
    }

    public void setLoadNodataIconVisible(int visible) {
        noDataIcon.setVisibility(visible);
    }

    public interface NoPermissionClickListener {
        void onclick();
    }

    public void setNoPermissionClickCallBack(NoPermissionClickListener noPermissionCallback) {
        this.noPermissionCallback = noPermissionCallback;
        // The retry button is shown only while a callback is set, so a null callback removes it.
        if (null != noPermissionCallback) {
            noPermissionRetryTv.setVisibility(VISIBLE);
        } else {
            noPermissionRetryTv.setVisibility(GONE);
        }
    }

    public void setNoPermissionSetClickCallBack(NoPermissionClickListener noPermissionCallback) {
        // Only stores the callback; the settings button's visibility is not changed, and a null
        // callback makes it fall back to the permission manager.
        this.noPermissionSetCallback = noPermissionCallback;
    }

    /**
     * Unlike the show methods, this also hides the panel itself, so the content beneath shows.
     */
    public void hideAll() {
        setVisibility(GONE);
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noPermissionView.setVisibility(View.GONE);

        updateLoadingAnim(false);
    }

    public void setNoDataRetryStyle(boolean isDefaultStyle, int color) {
        // The default style rebuilds the rounded primary-colored button; otherwise the background
        // is removed and only the given text color is used.
        if (isDefaultStyle) {
            int white = context.getColor(R.color.white);
            int primary = SkinTheme.getInstance().getPrimaryColor();
            final int radiu = NavigationBarUtils.dpToPx(context, 17);
            styleButton(noDataRetry, white, primary, radiu);
        } else {
            noDataRetry.setBackground(null);
            noDataRetry.setTextColor(color);
        }
    }

    public void setRootViewBackgroudColor(int color) {
        rootFrame.setBackgroundColor(color);
    }

    public static interface FailureClickListener {
        void onclick();
    }

    public static interface NoDataClickListener {
        void onclick();
    }

    public FailureClickListener failureCallback;

    public NoPermissionClickListener noPermissionCallback;
    public NoPermissionClickListener noPermissionSetCallback;

    public void setmFarlureClickCallBack(FailureClickListener callback) {
        this.failureCallback = callback;
        if (null != failureCallback) {
            loadFailRetry.setVisibility(VISIBLE);
        } else {
            loadFailRetry.setVisibility(GONE);
        }

    }

    public NoDataClickListener noDataCallback;

    public void setmNoDataClickCallBack(NoDataClickListener callback) {
        this.noDataCallback = callback;
        if (null != noDataCallback) {
            noDataRetry.setVisibility(VISIBLE);
        } else {
            noDataRetry.setVisibility(GONE);
        }
    }

    // ---- the names the callers use for the states and listeners above ----

    public interface OnRetryClickListener extends FailureClickListener {
    }

    /**
     * These interfaces add no methods, so an implementation of any of them can be passed to the
     * setter of its base listener.
     */
    public interface FailureClickCallBack extends FailureClickListener {
    }

    public interface FarlureClickCallBack extends FailureClickListener {
    }

    public interface onRetryClickLisener extends FailureClickListener {
    }

    public interface OnEmptyClickListener extends NoDataClickListener {
    }

    public interface NoPermissionClickCallBack extends NoPermissionClickListener {
    }

    public interface OnNoPermissionClickCallBack extends NoPermissionClickListener {
    }

    /**
     * Same as setmNoDataClickCallBack, including showing or hiding the retry button.
     */
    public void setOnLoadNodataClickCallBack(NoDataClickListener callback) {
        setmNoDataClickCallBack(callback);
    }

    /**
     * This method and the eight after it all end in hideAll.
     */
    public void showContent() {
        hideAll();
    }

    public void showSuccess() {
        hideAll();
    }

    public void hideLoading() {
        hideAll();
    }

    public void dismissLoading() {
        hideAll();
    }

    public void finishLoading() {
        hideAll();
    }

    public void stopLoading() {
        hideAll();
    }

    public void dismiss() {
        hideAll();
    }

    public void hide() {
        hideAll();
    }

    public void loadComplete() {
        hideAll();
    }

    /**
     * Loading aliases; with no text, the previous loading message stays.
     */
    public void startLoading() {
        showLoading();
    }

    public void showLoadingMessage(String msg) {
        showLoadingMsg(msg);
    }

    /**
     * Empty-state aliases go to showNoData or showNoDataMsg, so they keep the current icon and
     * button text and hide the content line.
     */
    public void showEmpty() {
        showNoData();
    }

    public void showEmptyState() {
        showNoData();
    }

    public void showEmpty(String msg) {
        showNoDataMsg(msg);
    }

    public void showEmptyMessage(String msg) {
        showNoDataMsg(msg);
    }

    public void showNoDataMessage(String msg) {
        showNoDataMsg(msg);
    }

    public void showEmptyText(String msg) {
        showNoDataMsg(msg);
    }

    public void showMessage(String msg) {
        showNoDataMsg(msg);
    }

    /**
     * Full no-data aliases pass all four arguments in the same order as showNoDataDetail.
     */
    public void showEmpty(int icon, String msg, String content, String bottom) {
        showNoDataDetail(icon, msg, content, bottom);
    }

    public void showEmptyState(int icon, String msg, String content, String bottom) {
        showNoDataDetail(icon, msg, content, bottom);
    }

    /**
     * Error aliases without arguments show the failure state with its current icon and message.
     */
    public void showError() {
        showFailure();
    }

    public void showErrorState() {
        showFailure();
    }

    public void showDefaultError() {
        showFailure();
    }

    public void showDataError() {
        showFailure();
    }

    public void showLoadFailure() {
        showFailure();
    }

    public void showLoadFailed() {
        showFailure();
    }

    public void showLoadError() {
        showFailure();
    }

    public void showFailed() {
        showFailure();
    }

    public void showNetError() {
        showFailure();
    }

    public void showNetworkError() {
        showFailure();
    }

    /**
     * Icon aliases keep the current failure message.
     */
    public void showError(int icon) {
        showFailureIcon(icon);
    }

    public void showLoadError(int icon) {
        showFailureIcon(icon);
    }

    public void showFailed(int icon) {
        showFailureIcon(icon);
    }

    public void showNetError(int icon) {
        showFailureIcon(icon);
    }

    public void showNetworkError(int icon) {
        showFailureIcon(icon);
    }

    /**
     * Message aliases keep the current failure icon.
     */
    public void showError(String msg) {
        showFailureMsg(msg);
    }

    public void showErrorMessage(String msg) {
        showFailureMsg(msg);
    }

    public void showErrorText(String msg) {
        showFailureMsg(msg);
    }

    public void showFailureMessage(String msg) {
        showFailureMsg(msg);
    }

    public void showNetError(String msg) {
        showFailureMsg(msg);
    }

    public void showNetworkError(String msg) {
        showFailureMsg(msg);
    }

    /**
     * Overloads by argument type: a String goes to the message form and an int goes to the icon
     * form.
     */
    public void showLoading(String msg) {
        showLoadingMsg(msg);
    }

    public void showNoData(String msg) {
        showNoDataMsg(msg);
    }

    public void showFailure(String msg) {
        showFailureMsg(msg);
    }

    public void showFailure(int icon) {
        showFailureIcon(icon);
    }

    public void showEmptyView(int icon, String msg, String content, String bottom) {
        showNoDataDetail(icon, msg, content, bottom);
    }
}
