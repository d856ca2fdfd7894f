/*
 * Fragment counterpart of the title-bar activity. inflaterView inflates a base container, inserts
 * the view returned by the abstract createContentView into its content frame, then finds and wires
 * the status spacer, title bar, load view and upload indicator. Most of these views are public
 * fields, so subclasses can change them directly once inflaterView has run. Title-bar taps are
 * routed through static getters that take the fragment as holder, and only the two right-side
 * getters return stored listeners. The load state methods check the load view for null, while
 * setRightEnable, setRightTxt and setTitle assume the views exist.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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

import app.util.ViewStyles;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class BaseTitleBarFragment extends BaseFragment {
    public View statusBarView;
    public FrameLayout titleBarContainer;
    public FrameLayout contentContainer;
    public View titleBarView;
    public LoadDataView loadDataView;

    public View titleBarLineView;

    public TextView centerTitleText;
    public ImageView centerIcon;

    public TextView leftTxt;
    public ImageView leftIcon;

    public TextView rightTxt;
    public ImageView rightIcon;

    public View leftMainView;
    public View rightMainView;

    public Button rightMsgBtn;

    public ImageView rightIcon1;
    public ImageView leftIcon1;

    public RelativeLayout uploadLayout;
    public ImageView uploadIcon;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached, because the fragment
        // returns this root itself.
        View titleView = inflater.inflate(R.layout.base_container_layout2, container, false);
        titleBarContainer = (FrameLayout) titleView.findViewById(R.id.base_titlebar);
        contentContainer = (FrameLayout) titleView.findViewById(R.id.base_content);
        // createContentView runs before initView, so the title-bar fields are still null while
        // subclass code in it runs.
        View view = createContentView(inflater, container, savedInstanceState);
        contentContainer.addView(view, 0);
        initView(titleView);
        return titleView;
    }

    private void initView(View view) {
        statusBarView = view.findViewById(R.id.public_title_bar_layout_stabar);
        statusBarView.setVisibility(View.VISIBLE);
        // As in the activity, the spacer gets the status bar's height and the content frame is
        // pulled up by the same amount through a negative top margin; the cast requires a
        // LinearLayout parent.
        statusBarView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        contentContainer.setFitsSystemWindows(true);
        ((LinearLayout.LayoutParams)contentContainer.getLayoutParams()).topMargin = -NavigationBarUtils.getStatusBarHeight(mContext);

        // Hidden at start so the content shows until a load state is requested.
        loadDataView = (LoadDataView) view.findViewById(R.id.base_loadview);
        loadDataView.setVisibility(View.GONE);
        titleBarView = view.findViewById(R.id.public_title_bar_layout);
        titleBarLineView = view.findViewById(R.id.base_titlebar_line);


        ViewStyles.applyIconBackgrounds(titleBarView, titleBarLineView);
        ViewStyles.applyIconBackgrounds(statusBarView, titleBarLineView);
        rightMsgBtn = (Button) view.findViewById(R.id.base_titlebar_right_msgicon);

        centerTitleText = (TextView) view.findViewById(R.id.base_titlebar_center_txt);
        ViewStyles.applyThemeTextColor(centerTitleText);
        centerIcon = (ImageView) view.findViewById(R.id.base_titlebar_center_icon);
        leftTxt = (TextView) view.findViewById(R.id.base_titlebar_left_txt);
        ViewStyles.applyThemeTextColor(leftTxt);
        leftIcon = (ImageView) view.findViewById(R.id.base_titlebar_left_icon);
        leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        rightTxt = (TextView) view.findViewById(R.id.base_titlebar_right_txt);
        ViewStyles.applyThemeTextColor(rightTxt);
        rightIcon = (ImageView) view.findViewById(R.id.base_titlebar_right_icon);
        rightIcon1 = (ImageView) view.findViewById(R.id.base_titlebar_right_icon1);
        leftIcon1 = (ImageView) view.findViewById(R.id.base_titlebar_left_icon1);

        leftMainView = view.findViewById(R.id.base_titlebar_left_main);
        rightMainView = view.findViewById(R.id.base_titlebar_right_main);

        // getLeftClickListener's result is not used, so the tap always ends by finishing the host
        // activity.
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLeftClickListener(BaseTitleBarFragment.this);
                getActivity().finish();
            }
        });
        // The listener is fetched through the static getter at tap time; with none set, the tap
        // does nothing.
        rightMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRightClickListener(BaseTitleBarFragment.this) != null) {
                    getRightClickListener(BaseTitleBarFragment.this).onClick(v);
                }
            }
        });
        // rightClickListener1 has no setter here and is assigned through its public field.
        rightIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRightClickListener1(BaseTitleBarFragment.this) != null) {
                    getRightClickListener1(BaseTitleBarFragment.this).onClick(v);
                }
            }
        });
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });
        // The value returned by getCenterClickListener is discarded, so a centre tap has no
        // further effect.
        centerTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCenterClickListener(BaseTitleBarFragment.this);
            }
        });
        initUploadView(view);
    }

    /**
     * Final, so subclasses cannot change this wiring. The tap starts TaskListActivity using the
     * fragment's mContext, obtained through getHostContext.
     */
    public final void initUploadView(View view){
        uploadIcon = (ImageView) view.findViewById(R.id.upload_icon);
        uploadLayout = (RelativeLayout) view.findViewById(R.id.upload_ly);
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostContext(BaseTitleBarFragment.this), TaskListActivity.class);
                startActivity(intent);
            }
        });
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void LoadingFarlureClickCallBack();

    /**
     * Both branches cast the upload icon's drawable to AnimationDrawable, so that icon must hold
     * one; the animation is stopped before hiding.
     */
    public void showUploadView(boolean isshow) {
        if (isshow) {
            uploadLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) uploadIcon.getDrawable()).start();
        } else {
            ((AnimationDrawable) uploadIcon.getDrawable()).stop();
            uploadLayout.setVisibility(View.GONE);

        }
    }

    /** Shows or hides the upload-in-progress indicator of the title bar (same as showUploadView). */
    public void setLoadingState(boolean isLoading) {
        showUploadView(isLoading);
    }

    /**
     * Both are read at tap time through the static getters, so assigning them later takes effect
     * on the next tap.
     */
    public FragmentRightClickListener rightClickListener;
    public FragmentRightClickListener rightClickListener1;

    public void setRightClickListener(final FragmentRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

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

    public void loadNoData() {
        if (loadDataView != null) {
            loadDataView.showNoData();
        }
    }

    public void loadNoPermission(int statuscode, String detail) {
        if (loadDataView != null) {
            loadDataView.showNoPermissionDetail(statuscode, detail, null, null);
        }
    }

    public void setNoPermissionClickCallBack(LoadDataView.NoPermissionClickListener clickCallBack) {
        if (loadDataView != null) {
            loadDataView.setNoPermissionClickCallBack(clickCallBack);
        }
    }

    /**
     * Only a status code of exactly 0 shows the failure state; other codes change nothing.
     */
    public void loadFailure(int statuscode) {
        if (statuscode == 0) {
            loadFailure();
        }
    }

    /**
     * Only a status code of exactly 0 shows the no-data state.
     */
    public void loadNoData(int statuscode) {
        if (statuscode == 0) {
            loadNoData();
        }
    }

    public void setRightEnable(boolean isEnable) {
        rightMainView.setEnabled(isEnable);
    }

    /**
     * For null or empty text, both the right text and the right icon end up hidden, because the
     * icon is hidden before the text check.
     */
    public void setRightTxt(String righttext) {
        rightTxt.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        if (TextTimeUtils.isEmptyOrNull(righttext)) {
            rightTxt.setVisibility(View.GONE);
        } else {
            rightTxt.setText(righttext);
        }

    }
    public void setTitle(String title) {
        centerTitleText.setText(title);
    }

    public View getTitleBarView() {
        return titleBarView;
    }

    /**
     * Always returns null, whatever holder is passed.
     */
    public static FragmentLeftClickListener getLeftClickListener(BaseTitleBarFragment holder) {
      return null;
    }

    public static Context getHostContext(BaseTitleBarFragment holder){
        return holder.mContext;
    }

    public static FragmentRightClickListener getRightClickListener(BaseTitleBarFragment holder) {
        return holder.rightClickListener;
    }

    public static FragmentRightClickListener getRightClickListener1(BaseTitleBarFragment holder) {
        return holder.rightClickListener1;
    }
    public static FragmentCenterClickListener getCenterClickListener(BaseTitleBarFragment holder) {
       return null;
    }

    /**
     * Declares no methods, and no code here returns a non-null instance of it.
     */
    public interface FragmentLeftClickListener {
    }

    public interface FragmentRightClickListener {
        public void onClick(View view);
    }

    public interface FragmentCenterClickListener {
    }

}
