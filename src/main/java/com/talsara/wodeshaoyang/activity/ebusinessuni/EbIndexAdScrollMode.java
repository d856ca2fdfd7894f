/*
 * Sizes and styles an ad carousel found in an inflated layout and feeds it a list of ads. A
 * constructor finds the carousel, its indicator and its container. It gives the carousel the full
 * screen width and a height scaled from an aspect ratio. setBalanceScroll may restyle and resize
 * the carousel by ad count before handing the ads and indicator to the carousel's start method,
 * and start and stop drive its timer. Sizes and the background choice read the screen width and
 * the home result from the BaseApplication singleton, so that data must be available before either
 * constructor runs.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import transformer.CardPageTransformer;

import java.util.List;

import app.util2.NavigationBarUtils;
import app.util.PhoneUtils;

public class EbIndexAdScrollMode {
    private BalanceScrollView mBalanceScrollView;//图片轮播
    private CarouselPageIndicatorView mIndicatorLayout;//导航点布局
    private Context mContext;
    /**
     * Layout variant: 1 selects the 340/640 ratio or the ad-template size, and any other value
     * selects the 240/640 ratio. The two-argument constructor leaves it at 0.
     */
    private int showtype;
    private View blacnceManView;
    /**
     * When true, the carousel spans the full width with no side inset, and setBalanceScroll leaves
     * its paging style and size as they are.
     */
    private boolean useOri = false;

    public EbIndexAdScrollMode(View view,int showtype ,boolean useOri) {
        mContext = view.getContext();
        this.useOri = useOri ;
        this.showtype = showtype;
        mBalanceScrollView = view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = view.findViewById(R.id.balance_indicator_layout);
        // Only this constructor sets the indicator mode; the two-argument constructor leaves the
        // indicator as inflated.
        mIndicatorLayout.setMode(1);
        blacnceManView = view.findViewById(R.id.balance_ad_layout);
        if(showtype == 1){
            mIndicatorLayout.setModeColor(1);
            int screenWidth = BaseApplication.getInstance().screenWidth;
            AdTplSizeEntity adTplSizeEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            int mBalanceScrollViewHeight;
            // The template size is used only when both sides are positive, which also keeps the
            // division below from dividing by zero.
            if(adTplSizeEntity != null && adTplSizeEntity.getHeight() > 0 && adTplSizeEntity.getWidth() > 0){
                // Integer math multiplies before dividing. Example: screen 1080 px, 40 dp = 120 px
                // at density 3, template 750x300 gives 960*300/750 = 384. The 40 dp matches the 20
                // dp per side that setBalanceScroll pads for several ads.
                mBalanceScrollViewHeight =(screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* adTplSizeEntity.getHeight() / adTplSizeEntity.getWidth();
            }else {
                // Fallback ratio 340/640: with 960 px of usable width, 960*340/640 = 510.
                mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* 340.0 / 640.0);
            }
            //640  340
            ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
            // The width stays at the full screen; only the height follows the inset page width.
            mBalanceScrollViewLp.width = screenWidth;
            mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
            mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);


            int topTemplate  = BaseApplication.getInstance().getHomeResult().getTop_template();
            String topImg = BaseApplication.getInstance().getHomeResult().getTop_img();
            // The container is white for top templates 1 to 3, or for template 4 when a top image
            // is present; otherwise it is transparent.
            if((topTemplate == 1 || topTemplate == 2 || topTemplate == 3) || (topTemplate == 4 && PhoneUtils.isNotEmpty(topImg))){
                blacnceManView.setBackgroundResource(R.color.white);
            }else {
                blacnceManView.setBackgroundResource(R.color.transparent);
            }
        }else {
            if(useOri){
                int screenWidth = BaseApplication.getInstance().screenWidth;
                // There is no inset here: a screen 1080 px wide gives 1080*240/640 = 405.
                int mBalanceScrollViewHeight = (int) (screenWidth * 240.0 / 640d);
                ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                mBalanceScrollViewLp.width = screenWidth;
                mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
            }else {
                int screenWidth = BaseApplication.getInstance().screenWidth;
                // Inset by 40 dp, as in the several-ad layout: 960 px of usable width gives
                // 960*240/640 = 360.
                int mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* 240.0 / 640.0);
                ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                mBalanceScrollViewLp.width = screenWidth;
                mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
            }
        }
    }

    public void setBalanceScroll(List<AppAdvEntity> ads){
        setBalanceScroll(ads, null);
    }



    /**
     * Applies the same value to top and bottom and sets the container's left and right padding to
     * zero.
     */
    public void setPadTop(int padding){
        blacnceManView.setPadding(0,padding ,0 , padding );
    }

    public void start(){
        mBalanceScrollView.startTimer();
    }

    public void stop(){
        mBalanceScrollView.stopTimer();
    }


    public void setBalanceScroll(List<AppAdvEntity> ads, final ViewPager.OnPageChangeListener listener){
        // A null or empty list, or useOri, skips all restyling here; the list still goes to start
        // below unchanged.
        if(ads != null && ads.size() > 0 && !useOri){
            // Single ad: 10 dp of padding per side, so the height uses the screen width minus 20
            // dp; no page margin is set on this path.
            if(ads.size() <= 1){
                mBalanceScrollView.setPageTransformer(true,new CardPageTransformer());
                // With clipToPadding off, pages draw into the side padding instead of being cut at
                // it.
                mBalanceScrollView.setClipToPadding(false);
                int padding = NavigationBarUtils.dpToPx(mContext, 10);
                mBalanceScrollView.setPadding(padding,0,padding,0);
                mBalanceScrollView.setImgRadio(NavigationBarUtils.dpToPx(mContext, 10));
                if(showtype == 1){
                    int screenWidth = BaseApplication.getInstance().screenWidth;
                    AdTplSizeEntity adTplSizeEntity =BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    int mBalanceScrollViewHeight;
                    if(adTplSizeEntity != null && adTplSizeEntity.getHeight() > 0 && adTplSizeEntity.getWidth() > 0){
                        mBalanceScrollViewHeight =(screenWidth - NavigationBarUtils.dpToPx(mContext, 20))* adTplSizeEntity.getHeight() / adTplSizeEntity.getWidth();
                    }else {
                        mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 20))* 340.0 / 640.0);
                    }
                    ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                    mBalanceScrollViewLp.width = screenWidth;
                    mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                    mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
                }else {
                    int screenWidth = BaseApplication.getInstance().screenWidth;
                    int mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 20))* 240.0 / 640.0);
                    ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                    mBalanceScrollViewLp.width = screenWidth;
                    mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                    mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
                }
            }else {
                {
                    // Several ads: a 10 dp gap between pages and 20 dp of side padding, so
                    // neighbouring pages can show in the padding. The height uses the screen width
                    // minus 40 dp, the same inset as the constructor.
                    int padding = NavigationBarUtils.dpToPx(mContext, 10);
                    mBalanceScrollView.setPageMargin(padding);
                    mBalanceScrollView.setPageTransformer(true,new CardPageTransformer());
                    mBalanceScrollView.setClipToPadding(false);
                    int padding1 = NavigationBarUtils.dpToPx(mContext, 20);
                    mBalanceScrollView.setPadding(padding1,0,padding1,0);
                    mBalanceScrollView.setImgRadio(NavigationBarUtils.dpToPx(mContext, 10));
                    if(showtype == 1){
                        int screenWidth = BaseApplication.getInstance().screenWidth;
                        AdTplSizeEntity adTplSizeEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                        int mBalanceScrollViewHeight;
                        if(adTplSizeEntity != null && adTplSizeEntity.getHeight() > 0 && adTplSizeEntity.getWidth() > 0){
                            mBalanceScrollViewHeight =(screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* adTplSizeEntity.getHeight() / adTplSizeEntity.getWidth();
                        }else {
                            mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* 340.0 / 640.0);
                        }
                        ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                        mBalanceScrollViewLp.width = screenWidth;
                        mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                        mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
                    }else {
                        int screenWidth = BaseApplication.getInstance().screenWidth;
                        int mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* 240.0 / 640.0);
                        ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
                        mBalanceScrollViewLp.width = screenWidth;
                        mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
                        mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
                    }
                }
            }
        }



        // Runs for every input, including null or empty lists and useOri, after any resizing
        // above.
        mBalanceScrollView.start(mContext, ads, mIndicatorLayout, listener);
    }


    /**
     * Does not set showtype, so it stays 0 and setBalanceScroll later uses the 240/640 ratio. The
     * indicator mode and the container background are not set here.
     */
    public EbIndexAdScrollMode(View view , boolean useOri) {
        this.useOri = useOri ;
        mContext = view.getContext();
        mBalanceScrollView = view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = view.findViewById(R.id.balance_indicator_layout);
        blacnceManView = view.findViewById(R.id.balance_ad_layout);

        if(useOri){
            int screenWidth = BaseApplication.getInstance().screenWidth;
            int mBalanceScrollViewHeight = (int) (screenWidth * 240.0 / 640d);
            ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
            mBalanceScrollViewLp.width = screenWidth;
            mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
            mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
        }else {
            int screenWidth = BaseApplication.getInstance().screenWidth;
            int mBalanceScrollViewHeight =(int)((screenWidth - NavigationBarUtils.dpToPx(mContext, 40))* 240.0 / 640.0);
            ViewGroup.LayoutParams mBalanceScrollViewLp = mBalanceScrollView.getLayoutParams();
            mBalanceScrollViewLp.width = screenWidth;
            mBalanceScrollViewLp.height = mBalanceScrollViewHeight;
            mBalanceScrollView.setLayoutParams(mBalanceScrollViewLp);
        }


    }



}
