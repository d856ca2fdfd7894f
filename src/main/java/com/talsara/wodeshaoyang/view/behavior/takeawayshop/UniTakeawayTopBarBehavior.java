/*
 * Changes the shop page's top bar as the content panel, the view it depends on, moves up and down.
 * On the first dependency callback it sizes the bar and sets up its background. After that, each
 * change measures how far the panel has risen above its first seen position. That distance is
 * turned into a fade progress, which sets the background alpha, the icon set, the title or search
 * bar and the status bar icon color. bindShop sets the shop mode that picks title or search, and
 * the focus icon follows the shop's collect flag and the current fade.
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;

public class UniTakeawayTopBarBehavior extends CoordinatorLayout.Behavior {

    public Context context;
    public CoordinatorLayout parentLayout;
    public View headerView;

    public View titleBarBg;
    public  RelativeLayout topLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public Button msgButton;
    public TextView centerText;
    public ImageView focusIcon;
    public ImageView searchIcon;
    public TextView titleText;
    public View searchView;
    public RelativeLayout searchLayout;


    public int topLayoutHeight;
    /**
     * Scales 340 units of a 750-wide layout to the screen width, then takes 30%. On a 1080px-wide
     * screen this gives 1.44 × 340 × 0.3 ≈ 146.9px.
     */
    public float fadeDistance;              // how much of the header uses the fading
    /**
     * The panel's Y taken as fully unfaded; it is captured only while still 0, so a first reading
     * of 0 is taken again on the next change.
     */
    public double initialTranslation;
    public float currentTranslation;
    public UniTakeAwayOutShopBean shopBean;
    /**
     * The from value passed to bindShop; 1 and 3 show the shop title and focus icon, while other
     * values use the search bar.
     */
    public int shopMode;
    public float fadeProgress;

    public UniTakeawayTopBarBehavior() {}

    public UniTakeawayTopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fadeDistance = (NavigationBarUtils.getScreenWidth(context) / 750f) * 340 * 0.3f;

    }
    /** 首次依赖回调时初始化顶栏 */
    public boolean firstLayout = true;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        this.parentLayout = parent;
        this.headerView = child;

        // The views are looked up on every layout pass, so bindShop and updateFade need at least
        // one layout to have happened first.
        bindViews(child);
        return handled;
    }

    // ── 视图绑定 ──
    private void bindViews(View root) {
        titleBarBg = root.findViewById(R.id.title_bar_bg);
        topLayout = (RelativeLayout)root.findViewById(R.id.top);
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

    // ── 安排顶栏高度 ──
    private void setupTopBar() {
        // In immersive mode the bar grows by the status bar height and starts with white status
        // bar icons over the image underneath.
        ViewStyles.applyIconBackgrounds(titleBarBg, null);
        if(SkinTheme.getInstance().isImmersiveMode()){
            //全面屏模式
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(context);
            topLayoutHeight = statusBarHeight +  NavigationBarUtils.dp2px(context, 50);
            topLayout.getLayoutParams().height = topLayoutHeight;
            setLightStatusBar(false);
        }else {
            topLayoutHeight = NavigationBarUtils.dp2px(context, 50);
            topLayout.getLayoutParams().height = topLayoutHeight;
        }

    }

    /** 设置状态栏亮色（图标和文字变深色）或暗色（图标和文字变白色） */
    public void setLightStatusBar(boolean light) {
        // Has an effect only in immersive mode with an Activity context; only the light-status-bar
        // bit changes, and all other visibility flags are kept.
        if (SkinTheme.getInstance().isImmersiveMode() && context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView != null ) {
                final int flags = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(light ?
                        (flags |  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) :
                        (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        }

    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Ties the bar to the content layout, the same view whose translation the content behavior
        // changes.
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first callback only sets up the bar; no fade is applied until the next change.
        if (firstLayout) {  // 仅在首次布局时安排顶栏
            firstLayout = false;
            setupTopBar();
        } else {
            if (initialTranslation == 0) {
                initialTranslation = dependency.getTranslationY();
            }
            updateFade(dependency.getTranslationY());
            // Passes the change on to any views that depend on the header.
            parent.dispatchDependentViewsChanged(child);
        }
        return true;
    }

    /**
     * Stores the Y in currentTranslation so updateFocusIcon can pick the same state later.
     */
    private void updateFade(float translationY) {
        currentTranslation = translationY;
        if (translationY < initialTranslation) {
            // Progress is the rise divided by fadeDistance. With an initial Y of 600 and
            // fadeDistance 146.9, a Y of 520 gives about 0.54.
            fadeProgress = (float) ((initialTranslation - translationY) / fadeDistance);
            // Values above 0.95 are set to fully opaque so the bar shows no faint see-through, and
            // progress past 1 also gives 1.
            float alpha = fadeProgress > 0.95f ? 1f : fadeProgress;
            titleBarBg.setAlpha(alpha);
            // From 30% progress the bar counts as solid: dark icons (white in dark skin), a gray
            // title and a light status bar.
            if (fadeProgress >= 0.3f) {
                if (SkinTheme.getInstance().isDarkSkin()) {
                    leftIcon.setImageResource(R.mipmap.garden_back);
                    rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
                    searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
                } else {
                    leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
                    rightIcon.setImageResource(R.mipmap.takeaway_store_more_blak);
                    searchIcon.setImageResource(R.mipmap.takeaway_store_search_blak);
                }
                titleText.setTextColor(context.getColor(R.color.gray_23));
                if (shopMode == 1 || shopMode == 3) {
                    // shopBean is read only in modes 1 and 3, which bindShop sets together with
                    // the bean.
                    updateFocusIcon(shopBean.collect_flag);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                    searchView.setBackgroundResource(R.drawable.takeaway_center_edit_up_search_titlebar);
                }
                setLightStatusBar(true);
            } else {
                titleText.setTextColor(context.getColor(android.R.color.white));
                leftIcon.setImageResource(R.mipmap.garden_back);
                rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
                searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
                setLightStatusBar(false);
                if (shopMode == 1 || shopMode == 3) {
                    titleText.setVisibility(View.GONE);
                    updateFocusIcon(shopBean.collect_flag);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // At or below the first seen position the bar is fully transparent, with white icons
            // and status bar icons.
            titleText.setTextColor(context.getColor(android.R.color.white));
            leftIcon.setImageResource(R.mipmap.garden_back);
            rightIcon.setImageResource(R.mipmap.takeaway_store_more_white);
            searchIcon.setImageResource(R.mipmap.takeaway_store_search_white);
            titleBarBg.setAlpha(0.0f);
            setLightStatusBar(false);
            if (shopMode == 1 || shopMode == 3) {
                titleText.setVisibility(View.GONE);
                updateFocusIcon(shopBean.collect_flag);
            } else {
                searchLayout.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindShop(UniTakeAwayOutShopBean shop, int from) {
        this.shopBean = shop;
        this.shopMode = from;
        // Mode 2 hides the title and focus icon; every other mode shows the shop name and the
        // focus icon.
        if (from == 2) {
            focusIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(shop.name);
            titleText.setVisibility(View.VISIBLE);
            focusIcon.setVisibility(View.VISIBLE);
        }
    }

    public void syncWithContent() {
        // Reads the translation of the content layout, then refreshes the fade and notifies views
        // depending on the header.
        View content = parentLayout.findViewById(R.id.takeaway_content_layout_ll);
        // Lets callers refresh the bar after a jump that gave no dependency callback; parentLayout
        // must already be set by onLayoutChild.
        if (initialTranslation == 0) {
            initialTranslation = content.getTranslationY();
        }
        updateFade(content.getTranslationY());
        parentLayout.dispatchDependentViewsChanged(headerView);
    }

    public void updateFocusIcon(int collectFlag) {
        // Reads the currentTranslation and fadeProgress left by the last updateFade, so it should
        // follow that call to stay in step.
        if (currentTranslation < initialTranslation) {
            if (fadeProgress >= 0.3f) {
                // A collected shop always shows the collected icon; otherwise the icon is white
                // unless the bar is at least 30% solid on a light skin.
                if (collectFlag == 1) {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
                } else {
                    if (SkinTheme.getInstance().isDarkSkin()) {
                        focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
                    } else {
                        focusIcon.setImageResource(R.mipmap.takeaway_store_focus_normal_blak);
                    }
                }
            } else {
                if (collectFlag == 1) {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
                } else {
                    focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
                }
            }
        } else {
            if (collectFlag == 1) {
                focusIcon.setImageResource(R.mipmap.takeaway_store_focus);
            } else {
                focusIcon.setImageResource(R.mipmap.takeaway_store_focus_white);
            }
        }
    }
}
