/*
 * Sizes and runs a carousel of advertisement entries held in a BalanceScrollView, together with a
 * page indicator and an outer layout. A constructor finds the three views in the given root and
 * sets the carousel's width and height from the static screen width, the template type and the
 * disabled flag. showAds then adjusts padding, page margin and height to the number of ads and
 * hands the list, the indicator and an optional page listener to the scroll view. Clicks reach an
 * AdClickListener only after setListener wraps it in the scroll view's item listener.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

import transformer.CardPageTransformer;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class BalanceAdView2 {
    /**
     * Read at click time by the wrapper that refreshListener installs, so assigning it directly
     * changes where clicks go, but does nothing if no wrapper was installed yet.
     */
    public AdClickListener listener;
    public BalanceScrollView scrollView;
    public CarouselPageIndicatorView indicator;
    public View adLayout;
    public Context context;
    /**
     * When true, the carousel takes the full screen width with ratio 240/640, and showAds leaves
     * the layout alone.
     */
    public boolean disabled = false;
    /**
     * Only the value 1 selects the size-driven layout; the two-argument constructor leaves it at
     * 0.
     */
    public int templateType;
    /**
     * Width and height ratio for template 1; a null size or a non-positive dimension falls back to
     * 340/640.
     */
    public AdTplSizeEntity adSize;

    public BalanceAdView2(View view, int templateType, boolean disabled, AdTplSizeEntity adSize) {
        context = view.getContext();
        this.disabled = disabled;
        this.templateType = templateType;
        // The root must contain these ids, since the scroll view and indicator are used below
        // without null checks.
        scrollView = view.findViewById(R.id.balance_ad_scroll);
        indicator = view.findViewById(R.id.balance_indicator_layout);
        indicator.setMode(1);
        adLayout = view.findViewById(R.id.balance_ad_layout);
        if (templateType == 1) {
            indicator.setModeColor(1);
            BaseApplication.getInstance();
            // The static ScreenWidth field is read after getInstance(); every size below is in
            // pixels.
            int ScreenWidth = BaseApplication.ScreenWidth;
            if (adSize == null)
                adSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            int height;
            // With ScreenWidth 1080 and 40dp = 120px, the fallback height is 960 * 340 / 640 =
            // 510; an adSize of 750x300 gives 960 * 300 / 750 = 384, truncated by integer
            // division.
            if (adSize == null || !(adSize.getHeight() > 0) || !(adSize.getWidth() > 0))
                height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * 340 / 640d);
            else
                height = (ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * adSize.getHeight() / adSize.getWidth();
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenWidth;
            lp.height = height;
            scrollView.setLayoutParams(lp);
            // getHomeResult() must return a value here, since its fields are read without a null
            // check.
            int top_template = BaseApplication.getInstance().getHomeResult().getTop_template();
            String top_img = BaseApplication.getInstance().getHomeResult().getTop_img();
            // top_template 1, 2 or 3, or 4 without an image, gives white; 4 with an image and any
            // other value give transparent.
            if (top_template == 1) {
                adLayout.setBackgroundResource(R.color.white);
            } else if (top_template == 2) {
                adLayout.setBackgroundResource(R.color.white);
            } else if (top_template == 3) {
                adLayout.setBackgroundResource(R.color.white);
            } else if (top_template == 4 && TextTimeUtils.isEmptyOrNull(top_img)) {
                adLayout.setBackgroundResource(R.color.white);
            } else {
                adLayout.setBackgroundResource(R.color.transparent);
            }
        } else if (disabled) {
            BaseApplication.getInstance();
            int ScreenWidth = BaseApplication.ScreenWidth;
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenWidth;
            lp.height = (int) (ScreenWidth * 240 / 640d);
            scrollView.setLayoutParams(lp);
        } else {
            BaseApplication.getInstance();
            int ScreenWidth = BaseApplication.ScreenWidth;
            // Default case uses a 40dp inset with ratio 240/640, e.g. (1080 - 120) * 240 / 640 =
            // 360.
            int height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * 240 / 640d);
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenWidth;
            lp.height = height;
            scrollView.setLayoutParams(lp);
        }
        // Stored after the template-1 fallback, so showAds sees the home result's size instead of
        // null.
        this.adSize = adSize;
        // listener is still null at this point, so nothing is installed; setListener is what wires
        // the click callback.
        refreshListener();
    }

    /**
     * templateType stays 0, adSize stays null and the indicator mode is left unset, so showAds
     * always takes its 240/640 branches for instances built here.
     */
    public BalanceAdView2(View view, boolean disabled) {
        this.disabled = disabled;
        context = view.getContext();
        scrollView = view.findViewById(R.id.balance_ad_scroll);
        indicator = view.findViewById(R.id.balance_indicator_layout);
        adLayout = view.findViewById(R.id.balance_ad_layout);
        if (disabled) {
            BaseApplication.getInstance();
            int ScreenWidth = BaseApplication.ScreenWidth;
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenWidth;
            lp.height = (int) (ScreenWidth * 240 / 640d);
            scrollView.setLayoutParams(lp);
        } else {
            BaseApplication.getInstance();
            int ScreenWidth = BaseApplication.ScreenWidth;
            int height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * 240 / 640d);
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenWidth;
            lp.height = height;
            scrollView.setLayoutParams(lp);
        }
        refreshListener();
    }

    /**
     * Same as showAds with no page-change listener.
     */
    public void setAds(List<AppAdvEntity> adList) {
        showAds(adList, null);
    }

    /**
     * 轮播图
     *
     * @param adList                数据
     * @param onPageChangeListener  轮播操作
     */
    public void showAds(List<AppAdvEntity> adList, ViewPager.OnPageChangeListener onPageChangeListener) {
        // A null or empty list, or a disabled view, skips all re-layout; the list is still passed
        // to start below.
        if (adList != null && adList.size() > 0 && !disabled) {
            // A single ad gets a 10dp inset on each side and no page margin, so its height is
            // based on the screen minus 20dp.
            if (adList.size() <= 1) {
                scrollView.setPageTransformer(true, new CardPageTransformer());
                scrollView.setClipToPadding(false);
                int margin = NavigationBarUtils.dpToPx(context, 10);
                scrollView.setPadding(margin, 0, margin, 0);
                scrollView.setImgRadio(NavigationBarUtils.dpToPx(context, 10));
                if (templateType == 1) {
                    BaseApplication.getInstance();
                    int ScreenWidth = BaseApplication.ScreenWidth;
                    if (adSize == null)
                        adSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    int height;
                    // Same fallback as in the constructor, but with a 20dp inset: 1080 with 20dp =
                    // 60px gives 1020 * 340 / 640 = 541.
                    if (adSize == null || !(adSize.getHeight() > 0) || !(adSize.getWidth() > 0))
                        height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 20)) * 340 / 640d);
                    else
                        height = (ScreenWidth - NavigationBarUtils.dpToPx(context, 20)) * adSize.getHeight() / adSize.getWidth();
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.width = ScreenWidth;
                    lp.height = height;
                    scrollView.setLayoutParams(lp);
                } else {
                    BaseApplication.getInstance();
                    int ScreenWidth = BaseApplication.ScreenWidth;
                    int height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 20)) * 240 / 640d);
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.width = ScreenWidth;
                    lp.height = height;
                    scrollView.setLayoutParams(lp);
                }
            } else {
                // Several ads get a 10dp gap between pages and 20dp side padding, with
                // clipToPadding off so content can draw into the padding; the height uses the same
                // 40dp inset as the constructor.
                int margin = NavigationBarUtils.dpToPx(context, 10);
                scrollView.setPageMargin(margin);
                scrollView.setPageTransformer(true, new CardPageTransformer());
                scrollView.setClipToPadding(false);
                margin = NavigationBarUtils.dpToPx(context, 20);
                scrollView.setPadding(margin, 0, margin, 0);
                scrollView.setImgRadio(NavigationBarUtils.dpToPx(context, 10));
                if (templateType == 1) {
                    BaseApplication.getInstance();
                    int ScreenWidth = BaseApplication.ScreenWidth;
                    if (adSize == null)
                        adSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    int height;
                    if (adSize == null || !(adSize.getHeight() > 0) || !(adSize.getWidth() > 0))
                        height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * 340 / 640d);
                    else
                        height = (ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * adSize.getHeight() / adSize.getWidth();
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.width = ScreenWidth;
                    lp.height = height;
                    scrollView.setLayoutParams(lp);
                } else {
                    BaseApplication.getInstance();
                    int ScreenWidth = BaseApplication.ScreenWidth;
                    int height = (int) ((ScreenWidth - NavigationBarUtils.dpToPx(context, 40)) * 240 / 640d);
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.width = ScreenWidth;
                    lp.height = height;
                    scrollView.setLayoutParams(lp);
                }
            }
        }
        // Runs on every call whichever branch was taken, so null, empty or disabled lists are
        // passed on as they are.
        scrollView.start(context, adList, indicator, onPageChangeListener);
    }

    /**
     * Replaces the listener and installs the wrapper; passing null only clears the field and
     * leaves any earlier wrapper on the scroll view.
     */
    public void setListener(AdClickListener listener) {
        this.listener = listener;
        refreshListener();
    }

    public interface AdClickListener {
        void onAdClick(AppAdvEntity advEntity);
    }

    /**
     * Installs a wrapper that forwards item clicks to the current listener field; it does nothing
     * while either listener or scrollView is null.
     */
    public final void refreshListener() {
        if (listener != null && scrollView != null) {
            scrollView.setOnItemBtnListener(new BalanceScrollView.OnItemBtnListener() {
                @Override
                public void onItemBtnClick(AppAdvEntity advEntity) {
                    listener.onAdClick(advEntity);
                }
            });
        }
    }

    /**
     * Sets only top and bottom padding of the outer layout; left and right are forced to 0.
     */
    public void setAdPadding(int newPadding) {
        adLayout.setPadding(0, newPadding, 0, newPadding);
    }
    public void startAutoScroll() {//开启轮播
        scrollView.startTimer();
    }
    public void stopAutoScroll() {//关闭轮播
        scrollView.stopTimer();
    }
}
