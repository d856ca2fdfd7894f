/*
 * Sizes a BalanceScrollView to full width and a height given by the caller, then passes it the
 * items and the page indicator found in the same root view; the timer methods only forward to the
 * scroll view.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

import java.util.List;

public class BalanceBanner {
    private Context context;
    private BalanceScrollView scrollView;
    private CarouselPageIndicatorView indicator;

    public BalanceBanner(View rootView, int height) {
        this.context = rootView.getContext();
        this.scrollView = (BalanceScrollView) rootView.findViewById(R.id.balance_ad_scroll);
        this.indicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.balance_indicator_layout);

        // The cast needs the scroll view's parent to be a RelativeLayout; the params are changed
        // and then set back so that the new size is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // The height is in pixels.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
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
