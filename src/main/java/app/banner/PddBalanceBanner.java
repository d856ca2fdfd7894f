/*
 * Sizes a PddBalanceScrollView to the screen width with a 352:750 height ratio, then forwards item
 * display and timer control to it, together with the indicator from the same root view.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.PddBalanceScrollView;

import java.util.List;

public class PddBalanceBanner {
    private Context context;
    private PddBalanceScrollView scrollView;
    private CarouselPageIndicatorView indicator;

    public PddBalanceBanner(View rootView) {
        this.context = rootView.getContext();
        this.scrollView = (PddBalanceScrollView) rootView.findViewById(R.id.balance_ad_scroll);
        this.indicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.balance_indicator_layout);

        BaseApplication.getInstance();
        int width = BaseApplication.screenWidth;
        // Multiplying before dividing keeps the integer math exact until the final truncation: a
        // width of 1080 gives 1080 * 352 / 750 = 506.
        int height = width * 352 / 750;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        scrollView.setLayoutParams(layoutParams);
    }

    public void showItems(List items) {
        scrollView.start(context, items, indicator);
    }

    public void startTimer() {
        scrollView.startTimer();
    }

    public void stopTimer() {
        scrollView.stopTimer();
    }
}
