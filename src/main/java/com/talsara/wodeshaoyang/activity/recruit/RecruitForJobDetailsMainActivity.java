/*
 * Shows a swipeable series of job detail pages, one fragment per job id, and offers sharing and
 * reporting for whichever page is current. Launch extras carry the id list, the start position and
 * paging values; initWidget reads them, clamps the position and builds the pager. Detail beans
 * reach beanMap through putBean, and the share and report actions do nothing until the current
 * job's bean is there. Near the end of a full page of ids, a PagedPayload is posted on EventBus,
 * and a matching reply of kind 1052933 appends ids and refreshes the adapter.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.RecruitDetailsBinding2;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.event.PagedPayload;
import app.popup.SharePopup;
import app.recruit.RecruitJobDetailFragment;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.enums.ReportFromType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitForJobDetailsMainActivity extends BaseTitleBarActivity2 {

    public LoginBean loginBean;
    public String userId;
    public RecruitDetailsBinding2 binding;

    /**
     * Raw list of job id strings indexed by pager position; it grows when onForJobEvent appends a
     * further page.
     */
    public List jobIds;
    /**
     * These values come from the launch extras and are echoed back in paged requests; loadFrom
     * must equal a reply's total for that reply to be accepted.
     */
    public int jobPosition, page, pageCount, loadFrom;

    public RecruitPagerAdapter pagerAdapter;

    /**
     * Detail beans keyed by jobid; share, poster and report actions look up the current page's id
     * here and stay silent when it is absent.
     */
    public Map<String, RecruitWorkDetailsBean> beanMap = new HashMap<String, RecruitWorkDetailsBean>();

    public SharePopup shareMenu;
    /**
     * Last count passed to onMessageNumberLisener.
     */
    public int msgNum = 0;

    /**
     * Creates a RecruitJobDetailFragment per id on demand; getCount reads jobIds live, so
     * notifyDataSetChanged is needed after ids are appended.
     */
    public class RecruitPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;

        public RecruitPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return jobIds.size();
        }

        @Override
        public Fragment getItem(int position) {

            // The cast is needed because jobIds is a raw List.
            return RecruitJobDetailFragment.newInstance((String) jobIds.get(position));
        }

    }

    /**
     * Wraps one id in a one-element list and passes 0 for the position and for every paging value.
     */
    public static void start(Context context, String jobId) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(jobId);
        startWithJobs(context, list, 0, 0, 0, 0);
    }

    /**
     * The bundle keys must match those read in initWidget; note that pageNo is stored under
     * "pagecount".
     */
    public static void startWithJobs(Context context, ArrayList<String> jobIds, int jobPosition, int page, int pageNo, int loadFrom) {

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("jobs", jobIds);
        bundle.putInt("jobposition", jobPosition);
        bundle.putInt("page", page);
        bundle.putInt("pagecount", pageNo);
        bundle.putInt("loadfrom", loadFrom);
        ActivityLauncher.launch(context, RecruitForJobDetailsMainActivity.class, bundle,
                1);
    }

    /**
     * Leaves userId unchanged when no login bean was stored.
     */
    private void fillUserId() {
        if (loginBean != null)
            userId = loginBean.id;
    }

    /**
     * Builds a fresh popup on each call; the callback acts only on item type 1029 and returns
     * false for every item.
     */
    private void showShareMenu(View view) {

        shareMenu = new SharePopup(this, null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {

                if (item.getType() == 1029) {

                    int alreadyPosition = binding.pager.getCurrentItem();
                    if (jobIds != null && alreadyPosition < jobIds.size()) {
                        String id = (String) jobIds.get(alreadyPosition);
                        if (beanMap.containsKey(id)) {
                            RecruitWorkDetailsBean bean = beanMap.get(id);
                            if (bean != null) {

                                // A code is requested only when a WeChat app id is configured and
                                // none was fetched yet; the reply arrives in
                                // dispatchNetResponseWithReqParam under 6160, which sets
                                // wxCodeFlag, so a second tap goes straight to the poster.
                                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !bean.wxCodeFlag) {
                                    showProgressDialog();
                                    PhoneInfoRequestHelper.getWxCode(RecruitForJobDetailsMainActivity.this, bean.jobid, 8);

                                } else {
                                    PosterImageShareActivity.startRecruit(mContext, bean);
                                }
                            }
                        }
                    }

                    // The popup is hidden for type 1029 even when no bean was found.
                    shareMenu.hidePopup();
                }
                return false;
            }
        }, 2, true);

        // getShareObj returns null when the current job's bean has not arrived yet.
        shareMenu.showShareLists(getShareObj());
        shareMenu.togglePopup(view);
    }

    /**
     * Builds share data from the current page's bean: the title falls back to bean.title when
     * shareTitle is empty, and content is set only when shareTxt is non-empty.
     */
    private ShareObj getShareObj() {

        ShareObj shareObj = null;

        int alreadyPosition = binding.pager.getCurrentItem();
        if (jobIds != null && alreadyPosition < jobIds.size()) {
            String id = (String) jobIds.get(alreadyPosition);
            if (beanMap.containsKey(id)) {
                RecruitWorkDetailsBean bean = beanMap.get(id);
                if (bean != null) {

                    shareObj = new ShareObj();

                    if (TextTimeUtils.isEmptyOrNull(bean.shareTitle)) {
                        shareObj.setTitle(bean.title);
                    } else {
                        shareObj.setTitle(bean.shareTitle);
                    }

                    if (!TextTimeUtils.isEmptyOrNull(bean.shareTxt)) {
                        shareObj.setContent(bean.shareTxt);
                    }

                    shareObj.setShareUrl(bean.shareUrl);
                    shareObj.setShareType(24);
                    shareObj.setImgUrl(bean.sharePic);
                    shareObj.setShareId(String.valueOf(bean.jobid));

                        // With a WeChat app id configured, a mini-program name, path and
                        // screenshot are added; jobid must be numeric text here, since
                        // Integer.parseInt throws NumberFormatException otherwise.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {

                            shareObj.setWxUserName(UploadPaths.getWxAppId());
                            shareObj.setWxPath(UrlBuilder.infoDetailPath(ServerIds.appIdA, 8, Integer.parseInt(bean.jobid)));
                            // Captures the whole root view; image data is attached only when the
                            // capture succeeds.
                            Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                            if (bitmap != null) {
                                shareObj.setImageData(BitmapUtils.toImageData(bitmap, NavigationBarUtils.dip2px(mContext, 5.0f)));
                            }
                        }

                }
            }
        }

        return shareObj;
    }

    /**
     * Opens the report screen for the current page's job, doing nothing until its bean is loaded.
     */
    private void reportCurrentJob() {

        int curPos = binding.pager.getCurrentItem();
        if (jobIds != null && curPos < jobIds.size()) {

            String id = (String) jobIds.get(curPos);
            if (beanMap.containsKey(id)) {

                RecruitWorkDetailsBean bean = beanMap.get(id);
                if (bean != null) {
                    ReportActivity.launch(this, bean.jobid, ReportFromType.RECRUIT.getPosition());
                }
            }
        }
    }

    // Nudges the pager sideways and back to hint that more jobs can be swiped.
    public final void startScrollAnimation() {

        // A quarter of the screen width, e.g. 270px on a 1080px-wide screen; baseX is read once so
        // both halves scroll relative to the same start.
        float endX = NavigationBarUtils.getScreenWidth(mContext) / 4.0f;
        final int baseX = binding.pager.getScrollX();

        // Goes out from 0 to endX over 500ms; right then returns from endX to 0 over another
        // 500ms.
        final ValueAnimator left = ValueAnimator.ofFloat(0, endX);
        left.setDuration(500);
        left.setStartDelay(0);

        final ValueAnimator right = ValueAnimator.ofFloat(endX, 0);
        left.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator va) {

                // Skips scrolling once the activity is destroyed, since the animator can still
                // tick afterwards.
                if (!isDestoryed()) {
                    float f = (Float) va.getAnimatedValue();
                    binding.pager.scrollTo(baseX + (int) f, 0);
                }
            }
        });

        left.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                // right starts only from here, so the return begins after the outward move ends.
                if (!isDestoryed()) {
                    right.start();
                }
            }
        });

        // right is configured below after left starts; this holds because right cannot start
        // before left's 500ms finish.
        left.start();

        // back
        right.setDuration(500);
        right.setStartDelay(0);
        right.setRepeatCount(0);
        right.setRepeatMode(ValueAnimator.RESTART);
        right.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator va) {

                if (!isDestoryed()) {
                    float f = (Float) va.getAnimatedValue();
                    binding.pager.scrollTo(baseX + (int) f, 0);
                }
            }
        });
    }

    /**
     * Offscreen limit 1 keeps one page on each side of the current one alive.
     */
    public final void setupPager() {

        pagerAdapter = new RecruitPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 拉取更多数据
                if (jobIds.size() % pageCount == 0 && (position + 5) >= jobIds.size()) {
                    // Asks for more only when the id count is an exact multiple of pageCount and
                    // the selected page is within 5 of the end; e.g. with pageCount 10 and 20 ids,
                    // selecting position 15 gives 20 % 10 == 0 and 15 + 5 >= 20, so a request is
                    // posted, while 25 ids never pass. Each selection in that range posts again
                    // until ids arrive.
                    PagedPayload pagedPayload = new PagedPayload(1052932);
                    // total carries loadFrom, pageSize carries page and pageNo carries pageCount;
                    // onForJobEvent reads them back the same way.
                    pagedPayload.total = loadFrom;
                    pagedPayload.pageSize = page;
                    pagedPayload.pageNo = pageCount;
                    EventBus.getDefault().post(pagedPayload);

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // jobPosition was already clamped to the last index in initWidget.
        binding.pager.setCurrentItem(jobPosition);

        // The swipe hint plays only when at least one job follows the start position, 800ms after
        // setup.
        if (jobIds != null && jobPosition < jobIds.size() - 1) {
            mMainLoopHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startScrollAnimation();
                }
            }, 800);

        }
    }

    /**
     * Null beans are ignored; a bean with a jobid already present replaces the earlier one.
     */
    public void putBean(RecruitWorkDetailsBean bean) {
        if (bean != null) {
            beanMap.put(bean.jobid, bean);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Flag "500" means success and "-1" a network error; for any other flag the message is parsed
     * from json with a default fallback.
     */
    @Override
    public void dispatchNetResponse(String flag, int subId, String json, Object bean) {
        super.dispatchNetResponse(flag, subId, json, bean);
        switch (subId) {
            case 593926: {

                switch (flag) {
                    case "500":


                        loadSuccess();
                        break;

                    case "-1":

                        loadFailure(Messages.networkError());
                        break;

                    default:

                        loadFailure(AppHelper.parseJsonMessage(RecruitForJobDetailsMainActivity.this, Messages.loadDataFailed(), json));
                        break;
                }
            }
            break;
            case 593927: {
                // The progress dialog is dismissed before the flag is checked, so it closes on
                // every outcome.
                cancelProgressDialog();

                switch (flag) {

                    case "500":
                        RecruitCollectApplyBean collectApplyBean = (RecruitCollectApplyBean) bean;
                        break;

                    case "-1":
                        AppToast.showShort(mActivity, Messages.networkError());
                        break;

                    default:
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                        break;
                }

            }
            break;

            default:
                break;
        }
    }

    /**
     * Handles the reply to getWxCode; the request map's "subjectid" entry names the bean it
     * belongs to.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String flag, int subId, String json, Object bean, Object reqParam) {

        super.dispatchNetResponseWithReqParam(flag, subId, json, bean, reqParam);
        switch (subId) {
            case 6160:
                cancelProgressDialog();
                HashMap<String, String> map = (HashMap<String, String>) reqParam;
                if (beanMap.containsKey(map.get("subjectid"))) {
                    RecruitWorkDetailsBean bean1 = beanMap.get(map.get("subjectid"));
                    if (bean1 != null) {
                        // Set before the success check, so a failed fetch is not retried and the
                        // poster still opens, without a code image.
                        bean1.wxCodeFlag = true;
                        if ("500".equals(flag) && bean != null) {
                            String response = (String) bean;
                            // The "img" field is stored only when the response parses and the
                            // field is non-empty; a JSON error leaves wxCodeImg as it was.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String wxCodeImg = jsonObject.optString("img");
                                if (!TextUtils.isEmpty(wxCodeImg)) {
                                    bean1.wxCodeImg = wxCodeImg;
                                }
                            } catch (JSONException e) {

                            }
                        }
                        PosterImageShareActivity.startRecruit(mContext, bean1);
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void initWidget() {

        super.initWidget();
        Logger.logError("============================================recruit=============================2");
        // The title reads "Job details".
        setTitle("职位详情");

        // The first right icon opens the share menu; the second one, below, reports the current
        // job.
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {

                Logger.logError("============================================recruit============222=================2");
                showShareMenu(v);
            }
        });

        setRight1Icon(SkinTheme.getInstance().getThemeIcon10());
        setmOnRightClickListener1(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                reportCurrentJob();
            }
        });


        // The extras must be read before setupPager, which uses jobIds and jobPosition.
        jobIds = getIntent().getStringArrayListExtra("jobs");
        jobPosition = getIntent().getIntExtra("jobposition", 0);
        page = getIntent().getIntExtra("page", 0);
        // pagecount defaults to 10 when the extra is absent.
        pageCount = getIntent().getIntExtra("pagecount", 10);
        loadFrom = getIntent().getIntExtra("loadfrom", 0);

        // Clamps an out-of-range start to the last page; e.g. 3 ids with jobposition 5 becomes 2.
        if (jobPosition > (jobIds.size() - 1)) {
            jobPosition = jobIds.size() - 1;
        }

        // The stored user may be absent, in which case userId stays unset.
        loginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        fillUserId();

        setupPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView so the bus no longer delivers to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the badge on the right icon only for a positive count.
     */
    @Override
    public void onMessageNumberLisener(int num) {

        msgNum = num;
        if (num > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Runs on the main thread; only kind 1052933 is handled, and a reply is applied only when its
     * total equals loadFrom, so replies for another list are ignored. The new ids are appended,
     * the paging values updated from the payload, and the adapter refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload data) {

        if (data == null)
            return;
        switch (data.kind) {

            case 1052933: {

                if (data.entries != null && loadFrom == data.total) {
                    jobIds.addAll(data.entries);
                    pageCount = data.pageNo;
                    page = data.pageSize;
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    /**
     * Creates the binding that every other method reads and registers for EventBus events.
     */
    @Override
    public void setRootView() {
        binding = RecruitDetailsBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

}
