/*
 * Search header bar with a back icon, a more icon and a tappable search field. initView inflates
 * the layout, sizes an optional status-bar spacer, applies skin icons and a gray rounded
 * background, and wires each of the three views to a listener field. Those fields are read at
 * click time, so the setters may be called at any point, and a null listener simply ignores the
 * tap.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.DrawableFactory;
import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

/**
 * 资讯搜索控件
 */
public class InformationSearchLayout extends RelativeLayout {

    public Context context;
    public ImageView returnImage;
    public ImageView searchImage;
    public TextView searchEdit;
    public OnClickListener leftListener;
    public OnClickListener rightListener;
    public OnClickListener centerListener;
    public View statusBar;

    public InformationSearchLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InformationSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InformationSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.information_public_head_search, this, true);
        returnImage = (ImageView) view.findViewById(R.id.return_iv);
        searchImage = (ImageView) view.findViewById(R.id.search_tv);
        searchEdit = (TextView) view.findViewById(R.id.search_et);
        statusBar = view.findViewById(R.id.root_Rl_status);
        //状态栏设置
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the content starts under it, so the spacer is shown at
            // the status bar's height to push the bar below it.
            statusBar.setVisibility(View.VISIBLE);
            statusBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(context);
        } else {
            // Otherwise the spacer is removed from layout entirely and takes no height.
            statusBar.setVisibility(View.GONE);
        }
        returnImage.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        searchImage.setImageDrawable(SkinTheme.getInstance().getMoreIcon());
        setDefaultBg(searchEdit);

        // Each handler reads a field instead of capturing a listener, so later setter calls take
        // effect without registering again.
        returnImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });
        searchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (centerListener != null) {
                    centerListener.onClick(v);
                }
            }
        });
    }

    public void setCenterListener(OnClickListener centerListener) {
        this.centerListener = centerListener;
    }

    public void setOnLeftListener(OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * 设置默认背景
     */
    private void setDefaultBg(TextView tv) {
        // The corner radius comes from dpToPx with 3.0, and the same gray_f1 color is passed twice
        // to createRoundDrawable.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 3.0f);
        int bgColor = context.getResources().getColor(R.color.gray_f1);
        tv.setBackground(DrawableFactory.createRoundDrawable(bgColor, 0, bgColor, 0, 0
                , radius, radius, radius, radius));
    }

}
