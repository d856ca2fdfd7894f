/*
 * Activity base that wraps every content view in a shared container holding a status bar spacer, a
 * title bar and a load-state view, and wires up the title bar's controls. setContentView inflates
 * the container, puts the subclass view inside it, passes the whole tree to
 * setTitleBarContainerView, then calls initStatusBar and initView. initView finds the bar's views
 * by id, applies theme colors and icons, and attaches click handlers. All view fields stay null
 * until setContentView runs. Subclasses react to taps through listeners set from outside or by
 * overriding the protected hooks, and must implement LoadingFarlureClickCallBack for a tap on the
 * failure view.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BaseTitleBarActivity extends BaseActivity {
    /**
     * titlebar 标题栏容器；
     */
    public FrameLayout titleBarContainer;
    public FrameLayout contentContainer;
    /**
     * 状态栏View
     */
    public View statusBarView;
    /**
     * titleBarLayout 标题栏容器
     * titleBarLine 底部分割线
     */
    public View titleBarLayout, titleBarLine;
    /**
     * 标题栏中间标题文字;
     * centerIcon,标题文字前面的小图标；
     */
    public TextView centerTitleText;
    public ImageView centerIcon;

    /**
     * 左侧文字，
     * 左侧图标
     * 左侧图标1
     * 左侧容器
     */
    public TextView leftText;
    public ImageView leftIcon, leftSecondIcon;
    public View leftContainer;

    /**
     * 右侧消息按钮
     * 右侧文字，
     * 右侧图标
     * 右侧图标1（图片）
     * 右侧容器
     */
    public Button rightMsgButton;
    public TextView rightText;
    public ImageView rightIcon;
    public ImageView rightSecondIcon;
    public View rightContainer;


    public LoadDataView loadDataView;

    public RelativeLayout uploadLayout;
    public ImageView uploadIcon;

    /**
     * Null means a tap on the left side finishes the activity.
     */
    public TitleLeftClickListener titleLeftClickListener;


    /**
     * 左侧标题栏点击监听器；
     */
    public void setTitleLeftClickListener(TitleLeftClickListener pListener) {
        this.titleLeftClickListener = pListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so layout params on the root of the layout file are not
        // applied; the view is then wrapped by setContentView(View).
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // The subclass view is placed in the container before the tree goes to
        // setTitleBarContainerView, and initView looks views up only after that, so its
        // findViewById calls can reach the container's children.
        View contentview =LayoutInflater.from(this)
                .inflate(R.layout.base_container_layout,
                        null);
        titleBarContainer = (FrameLayout) contentview
                .findViewById(R.id.base_titlebar);

        contentContainer = (FrameLayout) contentview
                .findViewById(R.id.base_content);
        // Index 0 puts the subclass view before any children the container already has, so those
        // children draw above it.
        contentContainer.addView(view, 0);
        super.setTitleBarContainerView(contentview);
        initStatusBar();
        initView();
    }

    private void initView() {
        statusBarView = findViewById(R.id.public_title_bar_layout_stabar);
        statusBarView.setVisibility(View.VISIBLE);
        // The spacer takes the status bar height, while the content container is pulled up by the
        // same amount with a negative top margin and fitsSystemWindows. The cast requires the
        // container's parent to be a LinearLayout.
        ViewGroup.LayoutParams mParams = statusBarView.getLayoutParams();
        mParams.height = NavigationBarUtils.getStatusBarHeight(mContext);
        contentContainer.setFitsSystemWindows(true);
        LinearLayout.LayoutParams contentLayParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        contentLayParams.topMargin = -NavigationBarUtils.getStatusBarHeight(mContext);


        loadDataView = (LoadDataView) findViewById(R.id.base_loadview);
        loadDataView.setVisibility(View.GONE);

        titleBarLayout = findViewById(R.id.public_title_bar_layout);
        titleBarLine = findViewById(R.id.base_titlebar_line);

        // Theme backgrounds are applied to the title bar and to the status bar spacer, each paired
        // with the bottom line.
        ViewStyles.applyIconBackgrounds(titleBarLayout, titleBarLine);
        ViewStyles.applyIconBackgrounds(statusBarView, titleBarLine);

        rightMsgButton = (Button) findViewById(R.id.base_titlebar_right_msgicon);

        centerTitleText = (TextView) findViewById(R.id.base_titlebar_center_txt);
        ViewStyles.applyThemeTextColor(centerTitleText);
        centerIcon = (ImageView) findViewById(R.id.base_titlebar_center_icon);


        leftText = (TextView) findViewById(R.id.base_titlebar_left_txt);

        ViewStyles.applyThemeTextColor(leftText);
        leftIcon = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());


        rightText = (TextView) findViewById(R.id.base_titlebar_right_txt);

        ViewStyles.applyThemeTextColor(rightText);

        rightIcon = (ImageView) findViewById(R.id.base_titlebar_right_icon);


        rightSecondIcon = (ImageView) findViewById(R.id.base_titlebar_right_icon1);
        leftSecondIcon = (ImageView) findViewById(R.id.base_titlebar_left_icon1);

        leftContainer = findViewById(R.id.base_titlebar_left_main);
        rightContainer = findViewById(R.id.base_titlebar_right_main);

        // A set TitleLeftClickListener replaces the default action, which is to finish the
        // activity.
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTitleLeftClickListener() != null) {
                    getTitleLeftClickListener().onClick();
                } else {
                    finish();
                }
            }
        });

        // Both run on each tap, the external listener first and then the overridable hook; the
        // hook's return value is ignored.
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onClick(v);
                }
                onRightContainerClick();
            }
        });

        rightSecondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightSecondIconClick();
            }
        });


        // A tap on the failure state of the load view calls the subclass retry hook.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });
        centerTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenterTitleClick();
            }
        });
        initUploadView();
    }


    /**
     * Final, so subclasses cannot change it; a tap on the upload area opens TaskListActivity.
     */
    public final void initUploadView() {
        uploadIcon = (ImageView) findViewById(R.id.upload_icon);
        uploadLayout = (RelativeLayout) findViewById(R.id.upload_ly);
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskListActivity.class);
                startActivity(intent);
            }
        });
    }


    public abstract void LoadingFarlureClickCallBack();

    /**
     * Hiding uses GONE, so the title bar takes no space.
     */
    public void showTitleBar(boolean pIsShow) {
        if (pIsShow) {
            titleBarContainer.setVisibility(View.VISIBLE);
        } else {

            titleBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The left icon and the left text are shown one at a time: this shows the themed icon and
     * hides the text, and setLeftBtn does the reverse.
     */
    public void showLeftIcon() {
        leftText.setVisibility(View.GONE);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    }


    public void setLeftBtn(String title) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(title);
        leftIcon.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        centerTitleText.setText(title);
    }

    /**
     * Shows the text on the right of the title bar in place of the right icon; null or empty text
     * hides it.
     */
    public void setRightTxt(String righttext) {
        rightIcon.setVisibility(View.GONE);
        if (righttext == null || righttext.isEmpty()) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(righttext);
        }
    }

    /**
     * Runs before onRightContainerClick on a tap of the right container; when it is null, only the
     * hook runs.
     */
    public OnRightClickListener onRightClickListener;

    /** The right of the title bar (its text or icon) runs the listener when tapped. */
    public void setmOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }

    /** Same as setTitleLeftClickListener: the left of the title bar runs it instead of finishing. */
    public void setmOnLeftClickListener(TitleLeftClickListener pListener) {
        setTitleLeftClickListener(pListener);
    }

    /**
     * These three methods check for null because loadDataView exists only after setContentView;
     * before that they do nothing.
     */
    public void loading() {
        if (loadDataView != null) {
            loadDataView.showLoading();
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

    protected TitleLeftClickListener getTitleLeftClickListener() {
        return titleLeftClickListener;
    }

    /**
     * 标题栏右边容器点击，可在子类中重写；
     */
    protected RightClickCallback onRightContainerClick() {
        return null;
    }

    /**
     * 标题栏中间标题点击，可在子类中重写；
     */
    protected CenterClickCallback onCenterTitleClick() {
        return null;
    }

    /**
     * 标题栏右边第二个点击，可在子类中重写；
     */
    protected RightClickCallback onRightSecondIconClick() {
        return null;
    }


    /**
     * Callback for the left of the title bar; unlike OnRightClickListener, it receives no view.
     */
    public static interface TitleLeftClickListener {
        public abstract void onClick();
    }

    public static interface OnRightClickListener {
        void onClick(View view);
    }

    /**
     * Empty types used only as return types of the click hooks, whose results the click handlers
     * ignore.
     */
    public static interface RightClickCallback {

    }

    public static interface CenterClickCallback {

    }
}
