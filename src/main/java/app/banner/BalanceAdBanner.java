/*
 * Sizes a UniBalanceScrollView to the full screen width with a 640:240 height ratio, then passes
 * the data list, the indicator and the timer calls on to it.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.UniBalanceScrollView;

import java.util.List;

public class BalanceAdBanner {
    private Context context;
    private UniBalanceScrollView scrollView;
    private CarouselPageIndicatorView indicator;

    public BalanceAdBanner(View v){
        context = v.getContext();
        scrollView = (UniBalanceScrollView) v.findViewById(R.id.balance_ad_scroll);
        indicator = (CarouselPageIndicatorView) v.findViewById(R.id.balance_indicator_layout);
        BaseApplication.getInstance();
        int screenWidth = BaseApplication.screenWidth;
        // The division is integer division after the cast, e.g. a 1080 px width gives 259200 / 640
        // = 405 px.
        int h = (int) (screenWidth * 240.0) / 640;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = h;
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * Gives the scroll view its data together with the indicator found in the same root view.
     */
    public void start(List datas){
        scrollView.start(context, datas, indicator);
    }

    public void startTimer(){
        scrollView.startTimer();
    }

    public void stopTimer() {
        scrollView.stopTimer();
    }
}
