/*
 * Loads the group-buy index for an optional shop, then builds one list page per product type in a
 * ViewPager and rotates a notice bar through recent-purchase entries. requestIndex starts the
 * load, dispatchNetResponse receives the answer, and bindIndexData rebuilds the shared page,
 * title, tab-view and notice lists before setupTabs and bindNotice use them. The notice bar runs
 * on a java.util.Timer whose task posts each flip to the UI thread. The flip is chained through
 * two animations sharing noticeIndex and count. The timer is stopped whenever the notice data is
 * rebuilt or the view is destroyed.
 */
package app.ebusiness2;

import app.ebusiness.FragmentPageAdapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.SpellGroupFragmentBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// 拼团首页
public class EbGroupIndexFragment extends BaseFragment {
    public SpellGroupFragmentBinding binding;
    public String shopId;
    /**
     * Custom tab views, kept in the same order as tabTitles so onPageSelected can restyle a tab by
     * page index.
     */
    public List tabViews;
    public List tabTitles;
    public List pageFragments;
    /**
     * Index of the tab currently drawn as selected; onPageSelected uses it to undo the old
     * highlight before moving it.
     */
    public int currentTab;
    public EbActivityIndexBean indexBean; //首页返回数据
    /**
     * Set from -20dp in initData, so it is negative and pulls the bottom layout toward its
     * neighbours rather than pushing it away.
     */
    public int margin; // 公告条布局的边距

    public List notices;
    /**
     * Position in notices of the text now shown; only the in-animation's end callback moves it,
     * wrapping at count.
     */
    public int noticeIndex;
    public int count;
    public TimerTask noticeTask;
    public Timer noticeTimer;
    public Animation inAnim; //文字向上移出的动画
    public Animation outAnim; //文字从下方移入的动画

    /**
     * The shop id may be null or empty; initWidget and bindIndexData then treat the screen as the
     * general index rather than one shop's.
     */
    public static EbGroupIndexFragment newInstance(String shopId) {
        EbGroupIndexFragment fragment = new EbGroupIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String tag, int requestCode, String jsonMessage, Object retObj) {
        switch (requestCode) {
            case 1150992: // 拼团首页
                // Every outcome below replaces the loading state, so it is hidden first.
                binding.loadDataView.hideAll();
                if ("500".equals(tag)) {//请求成功
                    // A success tag whose payload is missing or of another type is shown as an
                    // empty page rather than parsed.
                    if (retObj == null || !(retObj instanceof EbActivityIndexBean)) {
                        binding.loadDataView.showNoData();
                        return;
                    }
                    indexBean = (EbActivityIndexBean) retObj;
                    bindIndexData(indexBean);
                } else if ("-1".equals(tag)) {//处理网络错误
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    //业务失败
                    if (retObj != null) {
                        // On a business failure the payload's text is shown as the empty-state
                        // message.
                        binding.loadDataView.showNoDataMsg(retObj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds every page from scratch, so a retry does not stack pages or notices on top of
     * earlier ones.
     */
    private void bindIndexData(EbActivityIndexBean data) {
        pageFragments.clear();
        tabTitles.clear();
        tabViews.clear();
        notices.clear();
        // Without product types there is still one untyped page (type 0) when a shop id is known;
        // without either there is nothing to show.
        if (data.type == null || data.type.isEmpty()) {
            if (TextTimeUtils.isEmptyOrNull(shopId)) {
                binding.loadDataView.showNoData();
                return;
            } else {
                pageFragments.add(EbGroupListFragment.newInstance(0, data.prodlist, shopId));
                binding.typeTab.setVisibility(View.GONE);
            }
        } else {
            // With two or more types each gets a tab and a page; only the first page receives the
            // already-loaded products, and the others fetch their own when shown.
            if (data.type != null && data.type.size() > 1) {
                for (int i = 0; i < data.type.size(); i++) {
                    if (i == 0) {//第一页带上已返回的列表
                        pageFragments.add(EbGroupListFragment.newInstance(data.type.get(i).getId(), data.prodlist, shopId));
                    } else {//其余页不带列表
                        pageFragments.add(EbGroupListFragment.newInstance(data.type.get(i).getId(), null, shopId));
                    }
                    tabTitles.add(data.type.get(i).getTitle());
                }
            } else {
                // A single type gets one page with no tab strip, and tabTitles stays empty so
                // setupTabs adds no custom tabs.
                pageFragments.add(EbGroupListFragment.newInstance(data.type.get(0).getId(), data.prodlist, shopId));
                binding.typeTab.setVisibility(View.GONE);
            }
        }
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getChildFragmentManager(), pageFragments);
        setupTabs(pageAdapter);
        bindNotice(data);
    }

    private void setupTabs(FragmentPageAdapter pageAdapter) {
        binding.deliveryViewpager.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) below is
        // expected to exist for each title index.
        binding.typeTab.setupWithViewPager(binding.deliveryViewpager);
        for (int i = 0; i < tabTitles.size(); ++i) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
            TextView title = (TextView) tabView.findViewById(R.id.txt_title);
            title.setText((CharSequence) tabTitles.get(i));
            View img = tabView.findViewById(R.id.img_title);
            img.setBackgroundColor(getResources().getColor(R.color.white));
            // The first tab starts highlighted, matching the ViewPager's initial page 0.
            if (i == 0) {
                img.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.white));
                title.getPaint().setFakeBoldText(true);
            }
            binding.typeTab.getTabAt(i).setCustomView(tabView);
            tabViews.add(tabView);
        }
        binding.deliveryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Clears the old tab's bold text and underline image, then highlights the new one.
                // For example, swiping from page 0 to 2 dims tab 0, highlights tab 2 and stores 2.
                if (tabViews == null) {
                    return;
                }

                TextView titleTv = ((TextView) ((View) tabViews.get(currentTab)).findViewById(R.id.txt_title));
                titleTv.setTextColor(getResources().getColor(R.color.takeaway_transparent_50_withe));
                titleTv.getPaint().setFakeBoldText(false);
                (((View) tabViews.get(currentTab)).findViewById(R.id.img_title)).setVisibility(View.GONE);

                TextView title = ((TextView) ((View) tabViews.get(i)).findViewById(R.id.txt_title));
                title.getPaint().setFakeBoldText(true);
                title.setTextColor(getResources().getColor(R.color.white));
                (((View) tabViews.get(i)).findViewById(R.id.img_title)).setVisibility(View.VISIBLE);
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 根据最新购买列表显示公告条
     */
    private void bindNotice(EbActivityIndexBean data) {
        // With no recent purchases the timer is stopped, the bar is hidden but keeps its space,
        // and both vertical margins of the bottom layout take the negative margin.
        if (data.newbuylist == null || data.newbuylist.isEmpty()) {
            stopNoticeTimer();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            lp.setMargins(0, margin, 0, margin);
            binding.bottomLl.setLayoutParams(lp);
            binding.infoLl.setVisibility(View.INVISIBLE);
            return;
        }
        notices.addAll(data.newbuylist);
        if (notices == null || notices.isEmpty()) {
            stopNoticeTimer();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            lp.setMargins(0, margin, 0, margin);
            binding.bottomLl.setLayoutParams(lp);
            binding.infoLl.setVisibility(View.INVISIBLE);

        } else {
            // With notices present only the bottom margin stays negative, so the bottom layout no
            // longer overlaps the shown bar from above.
            binding.infoLl.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            lp.setMargins(0, 0, 0, margin);
            binding.bottomLl.setLayoutParams(lp);
            // The animations must exist before the timer starts, since the first timer task starts
            // inAnim.
            initFlipAnimation();
            startNoticeTimer();
        }
    }

    /**
     * Builds the two slide animations and resets the rotation to the first notice.
     */
    private void initFlipAnimation() {
        count = notices.size();
        noticeIndex = 0;
        // 初始化动画（按文字高度的0.8倍位移）
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.infoTv.measure(w, h);
        int itemHeight = (int) (binding.infoTv.getMeasuredHeight() * 0.8);
        inAnim = AnimationUtils2.createTranslateAnimation(0, 0, 0, -itemHeight, 300);
        outAnim = AnimationUtils2.createTranslateAnimation(0, 0, itemHeight, 0, 300);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) { //移出结束后切换到下一条
                // The callback may fire after the view is gone, so it checks the binding first.
                // With three notices the index runs 0, 1, 2 and then wraps back to 0.
                if (binding != null && binding.infoTv != null) {
                    noticeIndex++;
                    if (noticeIndex == count) { //循环到第一条
                        noticeIndex = 0;
                    }
                    binding.infoTv.setText((CharSequence) notices.get(noticeIndex));
                    binding.infoTv.startAnimation(outAnim);//文字从下方重新进入
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Any running timer is cancelled first, so rebinding never leaves two timers flipping the same
     * view.
     */
    private void startNoticeTimer() {
        stopNoticeTimer(); //（定时切换公告）
        // A single notice is shown statically; only two or more start the flip, first after 2
        // seconds and then every 2 seconds.
        if (notices.size() > 1) {
            noticeTimer = new Timer();
            noticeTask = new TimerTask() {
                @Override
                public void run() {
                    if (binding == null || binding.infoTv == null) return;
                    // TimerTask runs on the timer's own thread, so starting the animation is
                    // posted to the view's UI thread.
                    binding.infoTv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (binding == null || binding.infoTv == null) return;
                            binding.infoTv.startAnimation(inAnim); //向上滚动，文字离开
                        }
                    });
                }
            };
            noticeTimer.schedule(noticeTask, 2000, 2000);
        }
        // Shows the current notice immediately, so the bar is not blank while it waits for the
        // first tick.
        binding.infoTv.setText((CharSequence) notices.get(noticeIndex));
    }

    private void stopNoticeTimer() {
        // Both are cancelled; the fields keep the cancelled objects and are replaced on the next
        // start.
        if (noticeTask != null) noticeTask.cancel();
        if (noticeTimer != null) noticeTimer.cancel();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SpellGroupFragmentBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            shopId = getArguments().getString("shopId");
        }
        // Negative on purpose: bindNotice applies it as an overlapping margin.
        margin = NavigationBarUtils.dpToPx(mContext, -20.0F);
        pageFragments = new ArrayList();
        tabViews = new ArrayList();
        tabTitles = new ArrayList();
        notices = new ArrayList();

    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        int dp20 = NavigationBarUtils.dpToPx(mContext, 20);
        // Sizes the status-bar spacer view before the gradient title bar is drawn beneath it.
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.stateView, 0);
        int startColor = Color.parseColor("#FE375E");
        int endColor = Color.parseColor("#951ED2");
        // The title bar gets a gradient between two fixed colours, with 20dp values passed as the
        // last two radii.
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor, 0,
                0, 0, 0, 0, 0f, 0f, dp20, dp20);
        binding.llTitleBar.setBackground(gradientDrawable);
        // Tapping the failure view repeats the same request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                requestIndex();
            }
        });
        requestIndex();
        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
        // When showing one shop, the more and search buttons are hidden, so their click branches
        // are only reachable on the general index.
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            binding.rightMoreIv.setVisibility(View.GONE);
            binding.searchIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.left_iv) {//点击了返回按钮
            getActivity().finish();
        } else if (vid == R.id.right_more_iv) {
            showMoreItem(binding.rlTitleBar);
        } else if (vid == R.id.search_iv) {//点击搜索按钮
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (vid == R.id.remind_iv) {//点击提醒按钮
            // The remind screen opens only after a successful login; the callback is given the
            // login result but does not use it.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                public void onLogin(LoginBean loginBean) {
                    EBussinessRemindActivity.laucnher(mContext, 1, null);
                }
            });
        }
    }

    /**
     * The popup gets an empty menu list and a callback that always returns false. Its share
     * content comes from getShareObj, which may be null.
     */
    private void showMoreItem(View anchor) {
        ArrayList shareMenuList = new ArrayList();
        SharePopup sharePow = new SharePopup((BaseActivity) mActivity, shareMenuList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int i) {
                return false;
            }
        });
        sharePow.showShareLists(getShareObj());
        sharePow.togglePopup(anchor);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object is built only when the loaded index has both a share URL and a
        // description. Title and image are passed through even if empty, and otherwise null is
        // returned.
        if (indexBean != null
                && !TextTimeUtils.isEmptyOrNull(indexBean.shareUrl)
                && !TextTimeUtils.isEmptyOrNull(indexBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(indexBean.shareTitle);
            shareObj.setContent(indexBean.shareDesc);
            shareObj.setImgUrl(indexBean.shareImg);//如果需要显示图片传Url
            shareObj.setShareType(31);
            shareObj.setShareUrl(indexBean.shareUrl);
        }
        return shareObj;
    }

    private void requestIndex() {
        binding.loadDataView.showLoading();
        // Passes null where the list fragment passes its type; the answer arrives in
        // dispatchNetResponse under the same request code the list fragment handles.
        EbussinessHelper.getEbussinessGroupIndex(this, shopId, null, 1, 0);
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view is torn down so no queued flip starts an animation on a
        // destroyed view.
        stopNoticeTimer();
        super.onDestroyView();
    }


}
