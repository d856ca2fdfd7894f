/*
 * Wraps each activity layout in a base container that adds a status-bar spacer, a themed title
 * bar, a LoadDataView and an upload indicator. Both setContentView overloads end in the View one.
 * That overload inflates the container, places the subclass view in its content frame, hands the
 * wrapper to BaseActivity, then finds and wires the title-bar views. Afterwards subclasses set the
 * title, side buttons and icons, register click listeners through the setters, and drive the load
 * view through the loading, success, failure, no-data and no-permission methods. Those state
 * methods check the load view for null; the title-bar and background methods assume setContentView
 * has already run.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class BaseTitleBarActivity2 extends BaseActivity {

    /**
     * Public so subclasses can reach the title-bar frame directly; showTitleBar toggles it as a
     * whole.
     */
    public FrameLayout titleBarContainerView;
    private FrameLayout contentContainerView;

    private LoadDataView loadDataView;
    private View titleBarLineView;
    public View getTitleBarLineView() {
        return titleBarLineView;
    }

    private View titleBarView;
    public View getTitleBarView() {
        return titleBarView;
    }

    private View staBarView;
    private Button rightMsgBtn;

    private ImageView rightIcon1Iv;
    private ImageView leftIcon1Iv;


    private TextView centerTxtTv;
    private ImageView centerIconIv;

    private TextView leftTxtTv;
    private ImageView leftIconIv;

    private TextView rightTxtTv;
    private ImageView rightIconIv;

    private View leftMainView;
    private View rightMainView;

    private ImageView uploadImageView;
    public ImageView getUploadImageView() {
        return uploadImageView;
    }

    private RelativeLayout uploadLy;
    public RelativeLayout getUploadLy() {
        return uploadLy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates without a parent and passes the result to the View overload, so both routes end in
     * the same wrapper.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // The subclass view goes in at index 0 of the content frame, ahead of any children the
        // container layout already places there.
        View baseContainerView = LayoutInflater.from(this).inflate(R.layout.base_container_layout, null);
        titleBarContainerView = baseContainerView.findViewById(R.id.base_titlebar);
        contentContainerView = (FrameLayout) baseContainerView.findViewById(R.id.base_content);
        contentContainerView.addView(view, 0);
        // initView looks views up through the activity's findViewById rather than on
        // baseContainerView, so it runs after the wrapper has been handed to BaseActivity here and
        // after initStatusBar.
        super.setTitleBarContainerView(baseContainerView);

        initStatusBar();
        initView();
    }

    private void initView() {
        staBarView = findViewById(R.id.public_title_bar_layout_stabar);
        staBarView.setVisibility(View.VISIBLE);
        // The spacer takes the status bar's height, and the content frame gets the same value as a
        // negative top margin, so the content is pulled up under the spacer by exactly that
        // amount. With a status bar height of 72 px, the spacer is 72 px tall and the margin is
        // -72. The cast on the margin line requires the content frame's parent to be a
        // LinearLayout.
        staBarView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        contentContainerView.setFitsSystemWindows(true);
        ((LinearLayout.LayoutParams)contentContainerView.getLayoutParams()).topMargin = -NavigationBarUtils.getStatusBarHeight(mContext);
        // Hidden at start so the wrapped content shows until a load state is requested.
        loadDataView = (LoadDataView) findViewById(R.id.base_loadview);
        loadDataView.setVisibility(View.GONE);
        titleBarView = findViewById(R.id.public_title_bar_layout);
        titleBarLineView = findViewById(R.id.base_titlebar_line);
        // The same line view is passed for both the title bar and the status-bar spacer, so both
        // get the theme backgrounds.
        ViewStyles.applyIconBackgrounds(titleBarView, titleBarLineView);
        ViewStyles.applyIconBackgrounds(staBarView, titleBarLineView);

        rightMsgBtn = (Button) findViewById(R.id.base_titlebar_right_msgicon);

        centerTxtTv = (TextView) findViewById(R.id.base_titlebar_center_txt);
        ViewStyles.applyThemeTextColor(centerTxtTv);
        centerIconIv = (ImageView) findViewById(R.id.base_titlebar_center_icon);
        leftTxtTv = (TextView) findViewById(R.id.base_titlebar_left_txt);
        ViewStyles.applyThemeTextColor(leftTxtTv);
        leftIconIv = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        // The left icon's image comes from the current SkinTheme, not from the layout.
        leftIconIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        rightTxtTv = (TextView) findViewById(R.id.base_titlebar_right_txt);
        ViewStyles.applyThemeTextColor(rightTxtTv);
        rightIconIv = (ImageView) findViewById(R.id.base_titlebar_right_icon);
        rightIcon1Iv = (ImageView) findViewById(R.id.base_titlebar_right_icon1);
        leftIcon1Iv = (ImageView) findViewById(R.id.base_titlebar_left_icon1);
        leftMainView = findViewById(R.id.base_titlebar_left_main);
        rightMainView = findViewById(R.id.base_titlebar_right_main);
        // With no left listener the tap finishes the activity. Once a listener is set, the
        // activity no longer finishes on its own, and the listener must do it if that is wanted.
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick();
                } else {
                    finish();
                }
            }
        });
        // The right area and the second right icon each have their own listener; a tap with no
        // listener set does nothing.
        rightMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(v);
                }
            }
        });
        rightIcon1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener1 != null) {
                    mOnRightClickListener1.onClick(v);
                }
            }
        });
        // Failure-state taps reach the abstract LoadingFarlureClickCallBack that every subclass
        // implements.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });

        centerTxtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCenterClickListener != null) {
                    mOnCenterClickListener.onClick(v);
                }
            }
        });

        initUploadView();
    }

    /**
     * Tapping the upload area always opens TaskListActivity, whether or not the indicator is
     * currently shown as animating.
     */
    private void initUploadView(){
        uploadImageView = (ImageView) findViewById(R.id.upload_icon);
        uploadLy = (RelativeLayout) findViewById(R.id.upload_ly);
        uploadLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskListActivity.class);
                startActivity(intent);
            }
        });
    }

    public void showTitleBar(boolean isShow) {
        if (isShow) {
            titleBarContainerView.setVisibility(View.VISIBLE);
        } else {
            titleBarContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the title bar row is affected; the status-bar spacer has its own toggle in
     * showTitleBarStatuView. GONE frees the row's layout space.
     */
    public void showTitleBarView(boolean isShow) {
        titleBarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showTitleBarStatuView(boolean isShow) {
        staBarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The colour is applied to the load view's root, not to the activity window.
     */
    public void setBackgroundColor(int color) {
        loadDataView.setRootViewBackgroudColor(color);
    }

    public void setLoadNoDataTipTextColor(int textColor) {
        loadDataView.setLoadNoDataTipTextColor(textColor);
    }

    public void setLoadNodataIconVisible(int state) {
        loadDataView.setLoadNodataIconVisible(state);
    }

    /**
     * Unlike setBackgroundColor, this sets the resource on the load view itself rather than
     * through its root-colour setter.
     */
    public void setBackgroundResource(int resid) {
        loadDataView.setBackgroundResource(resid);
    }

    public void loading() {
        if (loadDataView != null) {
            loadDataView.showLoading();
        }
    }

    /**
     * statusmsg goes in the second argument with the last two null. The title and detail overloads
     * further down do the reverse: they leave the second argument null and fill the last two.
     */
    public void loadNoPermission(int statuscode, String statusmsg) {
        if (loadDataView != null) {
            loadDataView.showNoPermissionDetail(statuscode, statusmsg, null, null);
        }
    }

    public void loadSuccess() {
        if (loadDataView != null) {
            loadDataView.hideAll();
        }
    }

    public void loadFailure() {
        if (loadDataView != null) {
            loadDataView.showFailure();
        }
    }


    public void loadFailure(String detail) {

        if (loadDataView != null) {
            loadDataView.showFailureMsg(detail);
        }
    }


    public void loadNoData() {
        if (loadDataView != null) {
            loadDataView.showNoData();
        }
    }

    public void loadNoData(String detail) {
        if (loadDataView != null) {
            loadDataView.showNoDataMsg(detail);
        }
    }

    public void loadNoData(String title, String detail) {
        if (loadDataView != null) {
            loadDataView.showNoDataMsgContent(title, detail);
        }
    }

    public void loadNoPermission() {
        if (loadDataView != null) {
            loadDataView.showNoPermission();
        }
    }

    public void loading(String detail) {
        if (loadDataView != null) {
            loadDataView.showLoadingMsg(detail);
        }
    }

    public void setOnLoadNodataClickCallBack(LoadDataView.NoDataClickListener clickCallBack) {
        if (loadDataView != null) {
            loadDataView.setmNoDataClickCallBack(clickCallBack);
        }
    }

    public void setNoPermissionClickCallBack(LoadDataView.NoPermissionClickListener clickCallBack) {
        if (loadDataView != null) {
            loadDataView.setNoPermissionClickCallBack(clickCallBack);
        }
    }

    public abstract void LoadingFarlureClickCallBack();

    /**
     * Shows only the no-data state, and only for a status code of exactly 0, so it behaves the
     * same as loadNoData(int).
     */
    public void loadNoDataOrFailure(int statuscode) {
        if (statuscode == 0) {
            loadNoData();
        }
    }

    public void loadNoData(int statuscode) {
        if (statuscode == 0) {
            loadNoData();
        }
    }

    /**
     * Only a status code of exactly 0 shows the failure state; other codes leave the load view
     * unchanged.
     */
    public void loadFailure(int statuscode) {
        if (statuscode == 0) {
            loadFailure();
        }
    }

    public void loadNoData(String title, String detail, String buttonTxt, int statuscode) {
        if (loadDataView != null) {
            loadDataView.showNoDataDetail(statuscode, title, detail, buttonTxt);
        }
    }

    /**
     * Passes a fixed status code of -1 together with the title and detail.
     */
    public void loadNoPermission(String title, String detail, String buttonTxt) {
        if (loadDataView != null) {
            loadDataView.showNoPermissionDetail(-1, null, title, detail);
        }
    }

    public void loadNoPermission(int statuscode, String title, String detail, String buttonTxt) {
        if (loadDataView != null) {
            loadDataView.showNoPermissionDetail(statuscode, null, title, detail);
        }
    }

    /**
     * Shows the icon and hides the title text. setTitle does not make the text visible again, so
     * once an icon is set, later titles stay hidden.
     */
    public void setTitleIcon(int resId) {
        centerIconIv.setVisibility(View.VISIBLE);
        centerTxtTv.setVisibility(View.GONE);
        centerIconIv.setImageResource(resId);
    }

    /**
     * A null drawable leaves the centre views as they were.
     */
    public void setTitleIcon(Drawable drawable) {
        if (drawable != null) {
            centerIconIv.setVisibility(View.VISIBLE);
            centerTxtTv.setVisibility(View.GONE);
            centerIconIv.setImageDrawable(drawable);
        }
    }

    public void setTitle(String title) {
        centerTxtTv.setText(title);
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are first set
     * to its minimum size. The drawable must not be null. The 5 dp gap is converted to pixels for
     * the current density.
     */
    public void setTitleTxtDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        centerTxtTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5.0F));
        centerTxtTv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Either drawable may be null, which leaves that side of the title text empty.
     */
    public void setTitleTxtDrawable(Drawable leftDrawable, Drawable rightDrawable) {
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }
        centerTxtTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5.0F));
        centerTxtTv.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    /**
     * Replaces the left icon with text; no method here shows the icon again.
     */
    public void setLeftBtn(String left) {
        leftTxtTv.setVisibility(View.VISIBLE);
        leftTxtTv.setText(left);
        leftIconIv.setVisibility(View.GONE);
    }

    /**
     * Ids of 0 or less are ignored, keeping whatever the right side already shows.
     */
    public void setRightIcon(int resId) {
        if (resId > 0) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageResource(resId);
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (drawable != null) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageDrawable(drawable);
        }
    }

    /**
     * leftIcon1Iv is made INVISIBLE rather than GONE, so it keeps taking its space on the left
     * while the right icon is shown.
     */
    public void setRight1Icon(int resId) {
        if (resId > 0) {
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageResource(resId);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }

    public void setRight1Icon(Drawable drawable) {
        if (drawable != null) {
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageDrawable(drawable);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The text is made visible and the icon hidden first; for null or empty text the text is then
     * hidden too, so both right views end up hidden. For example, setRightTxt("") after
     * setRightIcon(...) leaves the right side blank.
     */
    public void setRightTxt(String righttext) {
        rightTxtTv.setVisibility(View.VISIBLE);
        rightIconIv.setVisibility(View.GONE);
        if (TextTimeUtils.isEmptyOrNull(righttext)) {
            rightTxtTv.setVisibility(View.GONE);
        } else {
            rightTxtTv.setText(righttext);
        }
    }

    /**
     * Disabling stops taps on the right area; rightIcon1Iv has its own listener and is not
     * affected.
     */
    public void setRightEnable(boolean isEnable) {
        rightMainView.setEnabled(isEnable);
    }

    public void showRightMsgNum(boolean isshow) {
        rightMsgBtn.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    /**
     * Both branches cast the upload icon's drawable to AnimationDrawable, so that icon must hold
     * one or the cast throws. The animation is stopped before the area is hidden.
     */
    public void showUploadView(boolean isshow) {
        if (isshow) {
            uploadLy.setVisibility(View.VISIBLE);
            ((AnimationDrawable) uploadImageView.getDrawable()).start();
        } else {
            ((AnimationDrawable) uploadImageView.getDrawable()).stop();
            uploadLy.setVisibility(View.GONE);

        }
    }

    /**
     * Listeners are read only at tap time, so they can be set before or after setContentView.
     */
    private TitleLeftClickListener mOnLeftClickListener;

    public void setmOnLeftClickListener(TitleLeftClickListener mOnLeftClickListener) {
        this.mOnLeftClickListener = mOnLeftClickListener;
    }

    private TitleRightClickListener mOnRightClickListener;

    public void setmOnRightClickListener(TitleRightClickListener mOnRightClickListener) {
        this.mOnRightClickListener = mOnRightClickListener;
    }

    private TitleRightClickListener mOnRightClickListener1;

    public void setmOnRightClickListener1(TitleRightClickListener mOnRightClickListener1) {
        this.mOnRightClickListener1 = mOnRightClickListener1;
    }

    private TitleCenterClickListener mOnCenterClickListener;

    public void setmOnCenterClickListener(TitleCenterClickListener mOnCenterClickListener) {
        this.mOnCenterClickListener = mOnCenterClickListener;
    }

    /**
     * Unlike the centre and right listeners, the left one receives no view.
     */
    public interface TitleLeftClickListener {
        void onClick();
    }

    public interface TitleCenterClickListener {
        void onClick(View view);
    }

    public interface TitleRightClickListener {
        void onClick(View view);
    }
}
