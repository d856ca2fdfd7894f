/*
 * Shows a list of PDD ad themes as an auto-advancing image carousel built on ViewPager, with an
 * optional dot indicator. start() must be called first: it stores the context, ads and indicator,
 * installs the adapter and a page listener, and for more than one ad starts the timer and jumps to
 * a far-off page so swiping works both ways. The adapter reports Integer.MAX_VALUE pages and maps
 * each page to an ad by modulo, so the loop does not run out. One Handler carries both the
 * auto-scroll runnable and the network reply for a tapped ad; that reply either opens a web page
 * or shows a toast.
 */
package com.talsara.wodeshaoyang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddAdThemeBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.dialog.ProgressDialogManager;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.List;

import app.span.ViewPagerScroller;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.router.LinkRouter;
import app.strings.Messages;
import app.image2.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PddBalanceScrollView extends ViewPager {

    /**
     * Index into ads of the page shown. It is kept in the range 0..size-1 by the modulo in
     * onPageSelected and is pushed to the indicator.
     */
    private int currentPosition = 0;
    /**
     * Auto-scroll delay in milliseconds. A value of 0 makes start() skip creating the scroller and
     * the timer.
     */
    private int intervalMillis = 3000;
    private LayoutInflater inflater;
    private List<PddAdThemeBean> ads;
    /**
     * Set only by start(). Image loading, the click request and the response routing all use this
     * context, so they need start() to have run first.
     */
    private Context context;
    private ProgressDialogManager loadingDialog;

    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private CarouselPageIndicatorView indicator;
    private ViewPagerScroller autoScrollTimer;
    /**
     * Follows the attach and detach callbacks. instantiateItem only starts an image load while
     * this is true.
     */
    private boolean attached = false;
    private ThemeClickListener clickListener = new ThemeClickListener();
    /**
     * True between startTimer and stopTimer. autoScrollRunnable stops rescheduling itself once
     * this turns false, and onPageSelected ignores page changes while it is false.
     */
    private boolean timerRunning;
    /**
     * Multiplier for the starting page. With 3 ads the carousel opens at page 600, which is ad 0
     * because 600 % 3 is 0.
     */
    private final static int loopFactor = 200;

    public PddBalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
    }

    public void dismissLoading() {
        // The dialog is cancelled only while it is showing. The reference is then cleared, so a
        // repeated call does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void showLoading() {
        showLoadingWithTips(null);
    }

    public void showLoadingWithTips(String tips) {
        if (TextTimeUtils.isBlankString(tips)) tips = getResources().getString(R.string.loading_dialog_default_tips);
        loadingDialog = DialogHelper.Indicators.showLoading(context, tips, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any action other than ACTION_UP, including MOVE and CANCEL, pauses auto-scroll. Only a
        // finger lift restarts it with a full interval, so after a CANCEL the timer stays stopped
        // until the next UP.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(ev);
    }

    public static final Interpolator EASE_OUT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float f) {
            // Quintic ease-out: shifting f down by one, raising it to the fifth power and adding
            // one maps 0 to 0, 1 to 1 and 0.5 to 0.96875. Most of the movement therefore happens
            // early in the scroll.
            --f;
            return f * f * f * f * f + 1.0F;
        }
    };

    public void start(Context context, final List<PddAdThemeBean> ads, CarouselPageIndicatorView indicatorView) {
        this.context = context;
        this.indicator = indicatorView;
        this.ads = ads;
        // Clears any earlier timer before the adapter is replaced, so a second call to start()
        // does not leave an older tick running.
        stopTimer();
        this.setAdapter(new BannerPagerAdapter());
        setOvalLayout();
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index and indicator update only when the list is non-empty and the timer is
                // running. Pages selected while auto-scroll is stopped leave currentPosition
                // unchanged.
                if (PddBalanceScrollView.this.ads.size() > 0 && timerRunning) {

                    // Maps the virtual page to an ad, e.g. page 601 with 3 ads gives 1.
                    currentPosition = position % PddBalanceScrollView.this.ads.size();

                    if (indicator != null)
                        indicator.setSelPosition(currentPosition);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With a single ad, no ads or a zero interval, no scroller is created, no timer runs and
        // the pager stays on page 0.
        if (intervalMillis != 0 && ads.size() > 1) {
            autoScrollTimer = new ViewPagerScroller(context, EASE_OUT_INTERPOLATOR);
            // Installs the custom scroller built with EASE_OUT_INTERPOLATOR on this pager, so page
            // changes follow that curve.
            autoScrollTimer.installOn(this, 1000);
            startTimer();
        }
        if (this.ads.size() > 1)
            setCurrentItem(getStartPageIndex());
    }

    private void setOvalLayout() {
        // Without an indicator the dots are skipped entirely. Otherwise the old dots are removed,
        // and new ones are added only for more than one ad, so a single ad shows no dots.
        if (indicator == null) return;
        indicator.removeAllViews();
        if (this.ads.size() > 1) {
            indicator.addIndicators(this.ads.size());
            currentPosition = 0;
            indicator.setSelPosition(currentPosition);
        }
    }

    // start far from page 0 so the carousel can also be swiped backwards
    private int getStartPageIndex() {
        return this.ads.size() * loopFactor;
    }

    private class BannerPagerAdapter extends PagerAdapter {

        // more than one ad loops endlessly
        @Override
        public int getCount() {
            // One ad gives a count of 1 with no looping, zero ads give an empty pager, and
            // anything else gives Integer.MAX_VALUE virtual pages.
            if (ads.size() == 1) return ads.size();
            if (ads.size() == 0) return 0;
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the inflated root view returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Page to ad by modulo, e.g. page 602 with 4 ads shows ad 2. getCount returns 0 for an
            // empty list, so the division by zero is not reached.
            PddAdThemeBean ad = ads.get(position % ads.size());

            View convertView;
            ImageView imgMask;
            ImageView imgAdBanner;
            convertView = inflater.inflate(R.layout.ebussiness_ad_item, null);
            imgMask = convertView.findViewById(R.id.ebussiness_play_iv);
            imgAdBanner = convertView.findViewById(R.id.ebussiness_img_iv);
            imgAdBanner.setOnClickListener(clickListener);
            // The ad rides on the banner's tag under R.id.selected_view, so the single shared
            // ThemeClickListener can tell which ad was tapped.
            imgAdBanner.setTag(R.id.selected_view, ad);
            imgAdBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int width = 0;
            int height = 0;

            // The size comes from the pager's own layout params and stays 0 when none are set. The
            // banner's height is also set to match the pager.
            if (getLayoutParams() != null) {
                width = getLayoutParams().width;
                height = getLayoutParams().height;
                imgAdBanner.getLayoutParams().height = getLayoutParams().height;
            }

            // Pages built while the view is detached get no image request.
            if (PddBalanceScrollView.this.attached) {
                imageLoader.loadImageWithCallback(context,
                        imgAdBanner,
                        null,
                        ad.imageUrl,
                        imageLoader.getPlaceholder(),
                        imageLoader.getPlaceholder(),
                        width, height,
                        null);
            }

            container.addView(convertView, 0);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = ((View) object);
            ImageView img = view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = img.getDrawable();
            // A GIF is stopped and the image is cleared before the page is removed, so a discarded
            // page does not keep animating.
            if (drawable != null && drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
            }
            img.setImageBitmap(null);
            container.removeView(view);
        }
    }


    private class ThemeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            PddAdThemeBean ad = (PddAdThemeBean) v.getTag(R.id.selected_view);
            // Sends the logged-in user id and the tapped ad's id. The reply arrives on
            // responseHandler, which closes the loading dialog shown next.
            RebateRequestHelper.getPddThemeLink(context, BaseApplication.getInstance().getLoginUserId(), ad.id, responseHandler);
            showLoading();
        }
    }


    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            dismissLoading();
            // Only tag 606213 gets any handling; replies with other tags just close the loading
            // dialog.
            switch (netStatus.reponseTag) {
                // theme link response
                case 606213:

                    dismissLoading();
                    // For "500", the msg field of the response json holds a second JSON string,
                    // and its url is opened as a web page titled with rebate_pdd. "-1" shows the
                    // network error toast. Anything else shows the operation-failed message or
                    // netStatus.object.
                    if ("500".equals(netStatus.info)) {

                        JSONObject msjObject = null;
                        try {
                            msjObject = new JSONObject(new JSONObject(netStatus.json).optString("msg"));

                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }

                        String playUrl = msjObject.optString("url");
                        LinkRouter.openWebPageNoShare(getAdContext(), playUrl, getAdContext().getString(R.string.rebate_pdd), 0);
                    } else if ("-1".equals(netStatus.info)) {
                        AppToast.showShort(getAdContext(), Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(getAdContext(), Messages.operationFailed(), netStatus.object);
                    }
                    break;
            }
        }
    };


    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick advances one page and reposts itself on the same handler. The loop
            // continues every interval until stopTimer clears the flag and the queue.
            if (timerRunning) {
                setCurrentItem(getCurrentItem() + 1);
                getResponseHandler().postDelayed(this, getIntervalMillis());
            }
        }
    };

    public void startTimer() {
        // The queue is cleared first only when the timer is not already running. The runnable is
        // then posted to fire one interval from now.
        if (!timerRunning) {
            stopTimer();
        }
        timerRunning = true;
        responseHandler.postDelayed(autoScrollRunnable, intervalMillis);
    }

    public void stopTimer() {
        timerRunning = false;
        // The null token removes every pending runnable and message on responseHandler, not only
        // the scroll tick. The network reply travels on that same handler.
        responseHandler.removeCallbacksAndMessages(null);
    }

    private int getIntervalMillis() {
        return intervalMillis;
    }

    private Handler getResponseHandler() {
        return responseHandler;
    }

    private Context getAdContext() {
        return context;
    }

}
