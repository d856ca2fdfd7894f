/*
 * Restyles the shop's top bar as the content layout it depends on scrolls. The first dependency
 * callback sizes the bar. After that, each change turns the content's rise above its first
 * recorded translation into a collapse progress. The progress fades in the bar background and, at
 * 0.3 or more, switches the icons, title color and status bar text to the collapsed style.
 * shopType decides whether the title and focus icon or a search box are shown. onLayoutChild binds
 * the views, and bindShop must supply shopBean before scrolling, because the type 1 and 3 paths
 * read its collect_flag.
 */
package com.talsara.wodeshaoyang.view.behavior.takeawayshop;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;

public class TakeawayTopBarBehavior extends CoordinatorLayout.Behavior {
    /**
     * Set in setupTopBar and written to the top layout's height.
     */
    public int topBarHeight;//距离顶部的位移量
    public RelativeLayout topLayout;
    public View titleBarBg;
    public RelativeLayout searchLayout;
    public ImageView leftIcon, rightIcon, searchIcon, focusIcon;//头部图标
    public Button msgButton;//消息
    public TextView titleText;//标题
    public View searchView, headerView;
    public TextView centerText;

    /**
     * Last translation passed to applyScrollProgress; updateFocusIcon compares it with the
     * baseline.
     */
    public float currentTranslation;//当前的translationY值
    /**
     * Rise divided by scrollRange; it has no upper bound, so it can exceed 1.
     */
    public float collapseProgress;//顶部栏折叠进度
    /**
     * Zero means not yet recorded; it is filled from the first change after setup or from
     * refreshScrollState.
     */
    public double initialTranslation;//初始的translationY值
    /**
     * Rise needed for progress 1. Example: a 1080px-wide screen gives 1080 / 750 * 340 * 0.3 =
     * 146.88px.
     */
    public float scrollRange;

    public boolean firstLayout = true;
    public Context context;
    public TakeAwayOutShopBean shopBean;

    public int shopType;//商属于那一类

    public CoordinatorLayout parentLayout;

    public TakeawayTopBarBehavior() {
    }

    public TakeawayTopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scrollRange = (NavigationBarUtils.getScreenWidth(context) / 750.0F) * 340.0F *0.3F;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first callback only sizes the bar, relying on onLayoutChild having already bound the
        // views.
        if (firstLayout) {
            firstLayout = false;
            setupTopBar();
        } else {
            if (initialTranslation == 0) {
                initialTranslation = dependency.getTranslationY();
            }
            applyScrollProgress(dependency.getTranslationY());
            // Re-dispatches so that views depending on the top bar are updated too.
            parent.dispatchDependentViewsChanged(child);
        }
        return true;
    }


    /**
     * 绑定所有View
     *
     * @param root 父视图
     */
    public final void bindViews(View root) {
        titleBarBg = root.findViewById(R.id.title_bar_bg);
        topLayout = root.findViewById(R.id.top);
        leftIcon = root.findViewById(R.id.left_iv);
        rightIcon = root.findViewById(R.id.right_iv);
        msgButton = root.findViewById(R.id.right_msgicon_btn);
        focusIcon = root.findViewById(R.id.takeaway_focus_img_iv);
        searchIcon = root.findViewById(R.id.search_iv);
        titleText = root.findViewById(R.id.title_bar_tv);
        searchView = root.findViewById(R.id.search_view);
        centerText = root.findViewById(R.id.iv_center);
        searchLayout = root.findViewById(R.id.search_layout);
    }

    /**
     * 初始化顶部栏状态
     */
    public final void setupTopBar() {
        ViewStyles.applyIconBackgrounds(titleBarBg, null);

        // With a translucent status bar, the bar grows by the status bar height, and the status
        // bar starts with light text over the transparent bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int statusHeight = NavigationBarUtils.getStatusBarHeight(context);//获取statusBar高度
            topBarHeight = NavigationBarUtils.dpToPx(context, 50.0F) + statusHeight;
            topLayout.getLayoutParams().height = topBarHeight;

            // 状态栏使用浅色文字
            setLightStatusBar(false);
        } else {
            topBarHeight = NavigationBarUtils.dpToPx(context, 50.0F);
            topLayout.getLayoutParams().height = topBarHeight;
        }
    }

    public void bindShop(TakeAwayOutShopBean shopBean, int shopType) {
        this.shopBean = shopBean;
        this.shopType = shopType;

        // shopType 2 hides the title and focus icon; any other type shows the shop name and the
        // focus icon. bindViews must have run first.
        if (shopType == 2) {
            focusIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(shopBean.name);
            //展开开始就显示焦点
            titleText.setVisibility(View.VISIBLE);
            focusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按内容布局当前的位移刷新顶部栏
     */
    public void refreshScrollState() {
        // Reapplies the bar state from the content's current translation without waiting for a
        // dependency event. It needs onLayoutChild to have set parentLayout and headerView.
        View content = parentLayout.findViewById(R.id.takeaway_content_layout_ll);
        if (initialTranslation == 0) {
            initialTranslation = content.getTranslationY();
        }
        applyScrollProgress(content.getTranslationY());
        parentLayout.dispatchDependentViewsChanged(headerView);
    }

    /**
     * 根据收藏状态、折叠进度和主题设置关注图标
     */
    public void updateFocusIcon(int collect_flag) {
        // A collected shop (flag 1) always shows the same icon. An uncollected shop shows the
        // white icon, except when the bar is at least 0.3 collapsed under a non-light theme, where
        // the black variant is used.
        if (currentTranslation < initialTranslation) {//顶部栏有变动
            if (collapseProgress >= 0.3f) { // 收缩状态
                if (collect_flag == 1) {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
                } else {
                    //根据主题状态判断
                    if (SkinTheme.getInstance().isLightTheme()) {
                        focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
                    } else {
                        focusIcon.setImageResource(R.mipmap.takeaway_store_focus_normal_blak);
                    }
                }
            } else { // 展开状态
                // 根据是否已收藏选择图标
                if (collect_flag == 1) {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
                } else {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
                }
            }
        } else {
            if (collect_flag == 1) {
                focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
            } else {
                focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
            }
        }
    }

    public final void applyScrollProgress(float currentTranslationY) {
        // Stored so updateFocusIcon, called below, sees the same position.
        currentTranslation = currentTranslationY;

        // Only a rise above the baseline counts; at or below it, the bar is fully transparent with
        // white icons.
        if (currentTranslationY < initialTranslation) {//顶部栏有变动

            // Example: baseline 600, current 500 and scrollRange 146.88 give progress 0.68, so the
            // background alpha is 0.68 and the collapsed style applies.
            collapseProgress = (float) ((initialTranslation - currentTranslationY) / scrollRange);

            // Anything above 0.95, including progress past 1, is shown as fully opaque.
            titleBarBg.setAlpha(collapseProgress > 0.95f ? 1 : collapseProgress);

            // Every call sets all icons again, so crossing 0.3 in either direction switches the
            // style.
            if (collapseProgress >= 0.3f) {
                //根据主题状态判断
                if (SkinTheme.getInstance().isLightTheme()) {
                    leftIcon.setImageResource(R.mipmap.garden_back);
                    rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
                    searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
                } else {
                    leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
                    rightIcon.setImageResource(R.mipmap.takeaway_store_more_blak);
                    searchIcon.setImageResource(R.mipmap.takeaway_store_search_blak);
                }
                titleText.setTextColor(context.getResources().getColor(R.color.gray_23));

                // Types 1 and 3 show the title and focus icon; other types show the search box and
                // hide the separate search icon.
                if (shopType == 1 || shopType == 3) {//不显示搜索框
                    updateFocusIcon(shopBean.collect_flag);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    //需要显示搜索框
                    searchLayout.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);//搜索框 出现后 搜索图标就不需要显示了
                    searchView.setBackgroundResource(R.drawable.takeaway_center_edit_up_search_titlebar);//顶部搜索框的背景色
                }
                setLightStatusBar(true);//顶部的 状态栏 变为亮色
            } else {
                titleText.setTextColor(context.getResources().getColor(android.R.color.white));
                //透明
                leftIcon.setImageResource(R.mipmap.garden_back);
                rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
                searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
                setLightStatusBar(false);

                // Below the threshold, types 1 and 3 hide the title, while other types hide the
                // search box and bring the search icon back.
                if (shopType == 1 || shopType == 3) {//不显示搜索框
                    titleText.setVisibility(View.GONE);
                    updateFocusIcon(shopBean.collect_flag);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //透明
            titleText.setTextColor(context.getResources().getColor(android.R.color.white));
            leftIcon.setImageResource(R.mipmap.garden_back);
            rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
            searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
            titleBarBg.setAlpha(0);
            setLightStatusBar(false);//顶部的 状态栏 变为暗色
            if (shopType == 1 || shopType == 3) {//不显示搜索框
                titleText.setVisibility(View.GONE);
                updateFocusIcon(shopBean.collect_flag);
            } else {
                searchLayout.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebinds views on every layout pass and caches the parent and header for refreshScrollState.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        parentLayout = parent;
        headerView = child;
        bindViews(headerView);
        return handled;
    }
    //设置 状态栏文字颜色
    public void setLightStatusBar(boolean isDarkStatusBar) {
        // Does nothing unless the status bar is translucent and the context is an Activity. Only
        // the one visibility bit is set or cleared; all other flags are kept.
        if (!SkinTheme.getInstance().isTranslucentStatusBar()){
            return;
        }
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView != null) {
                int flags = decorView.getSystemUiVisibility();
                if (isDarkStatusBar) {
                    // 设置深色文字
                    flags |= 0x2000; // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR - 使用状态栏文字变为黑色
                } else {
                    // 设置浅色文字
                    flags &= ~0x2000; // 清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR，使用状态栏文字变为白色
                }
                decorView.setSystemUiVisibility(flags);
            }
        }
    }
}
