/*
 * Shows a swipeable guide built from whichever drawables named page_1 to page_4 exist, then opens
 * MainActivity. initData collects the found resource ids into pages in that order. initWidget
 * binds GuidePagerAdapter and the page indicator to them and shows the go button only on the last
 * page, or from the start when there is at most one page. Tapping go on the last page stores false
 * under the app cache path plus "_first_open", forwards the launch extras to MainActivity and
 * finishes. The adapter decodes each page bitmap once, keeps it by position, and recycles them all
 * in onDestroy.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.UserGuideBinding;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity{

    public UserGuideBinding mUserGuideBinding;

    /**
     * Set only by onPageSelected and starts at 0; onGuideFinished compares it with the last page
     * index.
     */
    public int currentPage;
    /**
     * Drawable ids as Integer, in page order with missing pages skipped: if page_3 is absent it
     * holds three ids and the last index is 2.
     */
    public List pages = new ArrayList();
    public GuidePagerAdapter pagerAdapter;

    @Override
    public void setRootView() {
        mUserGuideBinding = UserGuideBinding.inflate(getLayoutInflater());
        setContentView(mUserGuideBinding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        Resources res = getResources();
        String packageName = getPackageName();

        // getIdentifier returns 0 when no resource has that name, which is why each id is checked
        // for being above 0 before it is added.
        int id = res.getIdentifier("page_1", "drawable", packageName);
        int id2 = res.getIdentifier("page_2", "drawable", packageName);
        int id3 = res.getIdentifier("page_3", "drawable", packageName);
        int id4 = res.getIdentifier("page_4", "drawable", packageName);

        if (id > 0) {
            pages.add(id);
        }
        if (id2 > 0) {
            pages.add(id2);
        }
        if (id3 > 0) {
            pages.add(id3);
        }
        if (id4 > 0) {
            pages.add(id4);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mUserGuideBinding.pager.setAdapter(pagerAdapter = new GuidePagerAdapter(this));
        mUserGuideBinding.pager.setCurrentItem(0);

        // Page changes are observed through the indicator, which is bound to the pager on this
        // line.
        mUserGuideBinding.indicator.setViewPager(mUserGuideBinding.pager);
        mUserGuideBinding.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With four pages the button appears only at position 3 and hides again when the
                // user swipes back.
                if (position == pages.size() - 1) {
                    mUserGuideBinding.splashBtnGo.setVisibility(View.VISIBLE);
                } else {
                    mUserGuideBinding.splashBtnGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // With zero or one page no later selection would reveal the button, so it is shown at
        // once; the indicator is made invisible but keeps its space.
        if (pages.size() <= 1) {
            mUserGuideBinding.splashBtnGo.setVisibility(View.VISIBLE);
            mUserGuideBinding.indicator.setVisibility(View.INVISIBLE);
        }

        mUserGuideBinding.splashBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuideFinished();
            }
        });
    }

    public final void goToMain() {
        Intent intent = new Intent();
        // Forwards the launching intent's extras, using 0 for "from" and -1 for "type" when they
        // are absent.
        intent.putExtra("INTENT_JPUSH_EXTRA_KEY", this.getIntent().getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
        intent.putExtra("from", this.getIntent().getIntExtra("from", 0));
        intent.putExtra("type", this.getIntent().getIntExtra("type", -1));
        intent.setClass(mActivity, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onGuideFinished() {
        // Acts only on the last page. With a single page, currentPage 0 equals index 0, so the tap
        // goes through.
        if (currentPage == pages.size() - 1) {
            String key = BaseApplication.getInstance().getAppCachePath() + "_first_open";
            mSplashPreference.putBoolean(key, false);
            goToMain();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerAdapter.recycleBitmaps();
    }

    public class GuidePagerAdapter extends PagerAdapter {

        public Context context;
        /**
         * imageViews and bitmaps are parallel lists indexed by page position, both padded with
         * null in instantiateItem.
         */
        public ArrayList imageViews = new ArrayList();
        public ArrayList bitmaps = new ArrayList();
        public LayoutInflater inflater;

        public GuidePagerAdapter(Context ctx) {
            this.context = ctx;
            inflater = getLayoutInflater();
        }

        public void recycleBitmaps() {
            // Each view's bitmap is cleared before the bitmap is recycled, so no view keeps a
            // recycled bitmap; already recycled or never decoded slots are skipped.
            if (imageViews.isEmpty() == false) {

                for (int i = 0; i < imageViews.size(); i++) {
                    ImageView imgView = (ImageView) imageViews.get(i);
                    if (imgView != null) {
                        imgView.setImageBitmap(null);
                    }

                    Bitmap bitmap = (Bitmap) bitmaps.get(i);
                    if (bitmap != null && bitmap.isRecycled() == false) {
                        bitmap.recycle();
                    }
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager v = (ViewPager) container;
            // Only detaches the view; the cached view and bitmap stay in the lists and are
            // re-added by instantiateItem.
            v.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // Views are created once and stored at their position. Slots not yet requested hold
            // null.
            while (imageViews.size() <= position) {
                imageViews.add(null);
                bitmaps.add(null);
            }
            if (imageViews.get(position) == null) {
                ImageView imgView = new ImageView(BaseApplication.getInstance());
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The stored Integer is unboxed into the drawable id; decoding happens only the
                // first time a position is requested.
                int resId = (Integer) pages.get(position);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                imgView.setImageBitmap(bitmap);

                imageViews.set(position, imgView);
                bitmaps.set(position, bitmap);
            }

            parent.addView((View) imageViews.get(position));
            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity.
            return imageViews.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
