/*
 * Resizes the banner scroll view inside a settlement-page container and passes carousel and timer
 * calls on to it. Both constructors find the scroll view and its indicator by id and stretch the
 * scroll view to the full screen width. The first constructor derives the height from a 240:640
 * ratio, and the second takes the height in pixels.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

import java.util.List;

/**
 * 结算单页广告轮播对象
 */
public class BalanceAdView {

    // 上下文
    public Context context;

    // 横幅广告图片轮播滚动视图
    public BalanceScrollView balanceScrollView;

    // 图片轮播指数器
    public CarouselPageIndicatorView indicatorView;

    /**
     * 初始化节目广告轮播视图
     *
     * @param adView  - 广告轮播的容器视图
     */
    public BalanceAdView(View adView) {
        context = adView.getContext();

        balanceScrollView = (BalanceScrollView) adView.findViewById(R.id.balance_ad_scroll);

        indicatorView = (CarouselPageIndicatorView) adView.findViewById(R.id.balance_indicator_layout);

        // 指定广告轮播视图的横幅广告的固定长宽比例坚持图片缩放时不改变其原先的比例
        BaseApplication.getInstance();
        int screenWidth = BaseApplication.screenWidth;
        // The cast applies to the double product, and then integer division truncates. A
        // 1080-pixel screen gives 259200 / 640 = 405 pixels, and a 720-pixel screen gives 270.
        int adHeight = (int) (screenWidth * 240.0) / 640;

        // The cast needs the scroll view's parent to be a RelativeLayout, or a ClassCastException
        // is thrown.
        RelativeLayout.LayoutParams adLayout = (RelativeLayout.LayoutParams) balanceScrollView.getLayoutParams();

        adLayout.width = screenWidth;
        adLayout.height = adHeight;

        // Setting the params back is what makes the new size apply at the next layout pass.
        balanceScrollView.setLayoutParams(adLayout);
    }

    /**
     * 启动结算单页顶端的横幅广告图片轮播器
     *
     * @param adsList - 要显示的广告列表
     */
    public void startCarousel(List adsList) {
        balanceScrollView.start(context, adsList, indicatorView);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        balanceScrollView.startTimer();
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        balanceScrollView.stopTimer();
    }

    /**
     * 初始化结算单页顶端的轮播广告区
     *
     * @param adView      - 广告所在视图
     * @param adImgHeight - 轮播广告图的高度，单位为像素
     */
    public BalanceAdView(View adView, int adImgHeight) {
        context = adView.getContext();

        balanceScrollView = (BalanceScrollView) adView.findViewById(R.id.balance_ad_scroll);

        indicatorView = (CarouselPageIndicatorView) adView.findViewById(R.id.balance_indicator_layout);

        // 指定广告轮播视图的横幅广告的长宽
        BaseApplication.getInstance();
        int screenWidth = BaseApplication.screenWidth;

        RelativeLayout.LayoutParams adLayout = (RelativeLayout.LayoutParams) balanceScrollView.getLayoutParams();

        adLayout.width = screenWidth;
        // The height is used exactly as given, so the banner keeps the screen width but no fixed
        // aspect ratio.
        adLayout.height = adImgHeight;

        balanceScrollView.setLayoutParams(adLayout);
    }

}
