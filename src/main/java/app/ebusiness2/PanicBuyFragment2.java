/*
 * Shows a flash-sale screen with a horizontal time strip, a tab bar of product types over a
 * ViewPager of PanicBuyFragment pages, and a rotating line of purchase notices. initWidget wires
 * the views and calls loadPanicIndex, and the reply arrives in dispatchNetResponse, which stores
 * indexBean and passes it to bindIndexData. That method fills the time strip on first load,
 * rebuilds pages and tabs through setupTabs, and then drives the notice bar through
 * setupNoticeBar, setupNoticeAnimation and startNoticeTimer. Picking a time slot sets selectedFlag
 * and reloads, so selectedFlag and tabIndex are state shared between the click handlers and the
 * rebinding code.
 */
package app.ebusiness2;

import app.ebusiness.FragmentPageAdapter;
import app.ebusiness.PanicBuyingTimeAdapter;
import app.util.AnimationUtils2;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.ToastUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.strings.Messages;
import app.popup.SharePopup;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.binding.PanicBuyBinding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PanicBuyFragment2 extends BaseFragment {
    private PanicBuyBinding binding;//app:布局绑定类
    private List<Fragment> pagerItems;//app:子Fragment集合
    private List<View> tabViews;//app:TabLayout子项视图集合
    private List<String> tabTitles;//app:TabLayout子项标题
    /**
     * Must point at the highlighted tab, because onPageSelected restyles tabViews.get(tabIndex)
     * back to normal before highlighting the new page.
     */
    private int tabIndex;//app:TabLayout当前项索引值
    private List<String> noticeTexts;//app:悬浮通知内容
    private int noticeCount;//app:悬浮通知总计条数
    private int noticeIndex;//app:当前展示悬浮通知索引值
    private TimerTask noticeTimerTask;//app:悬浮通知定时任务
    private Timer noticeTimer;//app:悬浮通知定时器
    private Animation enterAnim;//app:悬浮框进入动画
    private Animation exitAnim;//app:悬浮框离开动画

    private String shopId;//app:商店id
    private EbActivityIndexBean indexBean;//app:返回数据类
    private PanicBuyingTimeAdapter timeAdapter;//app:时间轴adapter
    private List<EbActivityTimeListBean> timeList;//app:时间列表
    /**
     * Stays empty until a slot is known; while it is empty bindIndexData fills the time strip, and
     * once it is set later replies leave the strip alone.
     */
    private String selectedFlag;//app:时间标记
    private int noticeMargin;//app:最底部View的Margin值

    /**
     * Only the shop id goes into the arguments bundle. A non-empty value hides the share button
     * and lets a single page be built when no types come back.
     */
    public static PanicBuyFragment2 newInstance(String shopId) {
        PanicBuyFragment2 fragment = new PanicBuyFragment2();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the first load and for retries from the failure view, and it shows the full-page
     * loading state. A slot click uses a progress dialog instead. The reply comes back through
     * dispatchNetResponse.
     */
    private void loadPanicIndex(){
        binding.loadDataView.showLoading();
        EbussinessHelper.getEbussinessPanicIndex(this,null,1,0,selectedFlag,shopId);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PanicBuyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Converts -20 dp to pixels once, giving a negative value that setupNoticeBar reuses as a
        // margin on bottomLl.
        noticeMargin=NavigationBarUtils.dpToPx(mContext,-20);
        pagerItems = new ArrayList<>();
        tabViews = new ArrayList<>();
        tabTitles = new ArrayList<>();
        noticeTexts = new ArrayList<>();
        timeList=new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        int r = NavigationBarUtils.dpToPx(mContext,20f);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.rlRight,0);
        GradientDrawable drawable=DrawableFactory.createGradientDrawable(Color.parseColor("#FF285B")
        ,Color.parseColor("#E31D1E"),0,0,0,0,0,0f,0f,r,r);
        binding.llTitleBar.setBackground(drawable);
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadPanicIndex();
            }
        });
        //时间轴
        int w = (int)((double)NavigationBarUtils.getScreenWidth(mContext)/5);
        timeAdapter = new PanicBuyingTimeAdapter(mContext,timeList,w);
        timeAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the slot bean as a tag keyed by the view's own id; clicks on
                // views without such a tag are ignored.
                if(view.getTag(view.getId())!=null&&view.getTag(view.getId()) instanceof EbActivityTimeListBean){
                    EbActivityTimeListBean bean = (EbActivityTimeListBean)view.getTag(view.getId());
                    selectedFlag=bean.flag;
                    // The reply rebuilds the tabs with the first one highlighted, so tabIndex is
                    // reset to match before the request goes out.
                    tabIndex=0;
                    showProgressDialog();
                    EbussinessHelper.getEbussinessPanicIndex(PanicBuyFragment2.this,
                            null,0,0,selectedFlag,shopId);
                }
            }
        });
        binding.timeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        binding.timeRecyclerview.setAdapter(timeAdapter);
        //读取page数据
        loadPanicIndex();
        //侦听点击
        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        //点击分享
        binding.rightMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(binding.rightAnchor);
            }
        });
        //点击进入提醒页
        binding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reminder page opens only from the login callback, so it needs a signed-in
                // user.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userData) {
                        EBussinessRemindActivity.laucnher(mContext,2,null);
                    }
                });
            }
        });
        if(!TextTimeUtils.isEmptyOrNull(shopId)){
            binding.rightMoreIv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载时间
     */
    private void loadTimeList(){
        // Copies the slots and picks the selected one. The loop keeps the last entry whose select
        // is 1: for five slots with select 1 at index 2, selectedFlag becomes that slot's flag and
        // the strip scrolls to position 2. If no slot is marked, the first slot's flag is used and
        // the strip does not scroll.
        timeList.clear();
        if(indexBean.times==null||indexBean.times.isEmpty())
            return;
        timeList.addAll(indexBean.times);
        timeAdapter.notifyDataSetChanged();
        int selectedIndex=0;
        for(int i=0;i<indexBean.times.size();i++){
            EbActivityTimeListBean bean = indexBean.times.get(i);
            if(bean.select==1){
                selectedFlag=bean.flag;
                selectedIndex=i;
            }
        }
        if(TextTimeUtils.isEmptyOrNull(selectedFlag)){
            selectedFlag=indexBean.times.get(0).flag;
        }else{
            binding.timeRecyclerview.scrollToPosition(selectedIndex);
        }
    }

    /**
     * 【app:绑定首页数据】
     */
    private void bindIndexData(EbActivityIndexBean bean) {
        // Clears all four lists, because each reply rebuilds pages, tabs and notices from scratch.
        pagerItems.clear();
        tabTitles.clear();
        tabViews.clear();
        noticeTexts.clear();
        // After a slot click selectedFlag is already set, so the strip keeps its current contents.
        if(TextTimeUtils.isEmptyOrNull(selectedFlag)){
            loadTimeList();
        }
        List<ProdTypeEntity> list = bean.type;
        // Without types and without a shop id, the no-data view is shown and the pager and notice
        // bar are skipped.
        if (list == null||list.isEmpty()) {
            if(TextTimeUtils.isEmptyOrNull(shopId)){
                binding.loadDataView.showNoData();
                return;
            }
            // With a shop id, one untitled page is built with type id 0 and this reply's product
            // list, and the tab bar is hidden.
            pagerItems.add(PanicBuyFragment.newInstance(0,bean.prodlist,selectedFlag,shopId));
            binding.typeTab.setVisibility(View.GONE);
        }else {
            if (bean.type != null && bean.type.size() > 1) {
                for (int i = 0; i < bean.type.size(); i++) {
                    // Only the first page receives the preloaded product list; the others get null
                    // for it.
                    if(i==0)
                        pagerItems.add(PanicBuyFragment.newInstance(bean.type.get(i).getId(),bean.prodlist,selectedFlag,shopId));
                    else
                        pagerItems.add(PanicBuyFragment.newInstance(bean.type.get(i).getId(),null,selectedFlag,shopId));
                    // Titles are collected only for two or more types, so tabTitles and tabViews
                    // stay empty for a single page.
                    tabTitles.add(bean.type.get(i).getTitle());
                }
                binding.typeTab.setVisibility(View.VISIBLE);
            } else {
                pagerItems.add(PanicBuyFragment.newInstance(bean.type.get(0).getId(),bean.prodlist,selectedFlag,shopId));
                binding.typeTab.setVisibility(View.GONE);
            }
        }
        setupTabs(new FragmentPageAdapter(getChildFragmentManager(), pagerItems));
        //悬浮文本
        setupNoticeBar(bean);
    }

    /**
     * 【app:设置Tab和ViewPager】
     */
    private void setupTabs(FragmentPageAdapter adapter) {
        binding.deliveryViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so getTabAt(i) exists for each title index;
        // the custom views then replace the default tab look.
        binding.typeTab.setupWithViewPager(binding.deliveryViewpager);
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
            TextView title = view.findViewById(R.id.txt_title);
            title.setText(tabTitles.get(i));
            View img = view.findViewById(R.id.img_title);
            img.setBackgroundColor(getResources().getColor(R.color.red));
            if (i == 0) {
                img.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.red));
                title.getPaint().setFakeBoldText(true);
            } else {
                title.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            }
            binding.typeTab.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }
        //Tab侦听事件
        binding.deliveryViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the old tab at tabIndex black and hides its indicator, then highlights the
                // new position. Moving from tab 0 to tab 2 un-bolds tab 0, bolds tab 2 and sets
                // tabIndex to 2.
                if (tabViews == null) return;
                TextView titleTv = tabViews.get(tabIndex).findViewById(R.id.txt_title);
                titleTv.setTextColor(getResources().getColor(R.color.black));
                titleTv.getPaint().setFakeBoldText(false);
                View r = tabViews.get(tabIndex).findViewById(R.id.img_title);
                r.setVisibility(View.GONE);

                titleTv = tabViews.get(position).findViewById(R.id.txt_title);
                titleTv.getPaint().setFakeBoldText(true);
                titleTv.setTextColor(getResources().getColor(R.color.red));
                r = tabViews.get(position).findViewById(R.id.img_title);
                r.setVisibility(View.VISIBLE);
                tabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 【app:悬浮通知栏】
     */
    private void setupNoticeAnimation() {
        // Caches the count used to wrap the index and restarts at the first text.
        noticeCount = noticeTexts.size();
        noticeIndex = 0;
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the text view's natural height even before
        // layout.
        binding.infoTv.measure(measureSpecWidth, measureSpecHeight);
        // The slide distance is 80 percent of that height. For a 50 px line the exit moves up 40
        // px and the enter starts 40 px below, each over 300 ms.
        int distance = (int) (binding.infoTv.getMeasuredHeight() * 0.8);
        exitAnim = AnimationUtils2.createTranslateAnimation(0, 0, 0, -distance, 300);
        enterAnim = AnimationUtils2.createTranslateAnimation(0, 0, distance, 0, 300);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (binding == null || binding.infoTv == null) return;
                // Advances cyclically, so three texts show in the order 0, 1, 2, 0. The new text
                // is set while the view is off position, and then it slides back in.
                noticeIndex = (noticeIndex + 1 == noticeCount) ? 0 : noticeIndex + 1;
                binding.infoTv.setText(noticeTexts.get(noticeIndex));
                binding.infoTv.startAnimation(enterAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 【app:开启悬浮通知】
     */
    private void startNoticeTimer() {
        // 先取消计时任务
        cancelNoticeTimer();
        // A timer starts only for two or more texts; a single text is shown without animation.
        if (noticeTexts.size() > 1) {
            // A new Timer is created each time because a cancelled Timer cannot schedule again.
            noticeTimer = new Timer();
            noticeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (binding == null || binding.infoTv == null) return;
                    // TimerTask runs on the timer's background thread, so the animation start is
                    // posted to the view's UI thread.
                    binding.infoTv.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.infoTv.startAnimation(exitAnim);
                        }
                    });
                }
            };
            // First rotation after 2000 ms, then every 2000 ms, while each exit or enter animation
            // takes 300 ms.
            noticeTimer.schedule(noticeTimerTask, 2000, 2000);
        }
        // Shows the current text at once; setupNoticeAnimation has already reset noticeIndex to 0.
        binding.infoTv.setText(noticeTexts.get(noticeIndex));
    }

    /**
     * 【app:悬浮框通知】
     */
    private void setupNoticeBar(EbActivityIndexBean bean) {
        // Without notices the timer stops, bottomLl gets the negative margin at top and bottom,
        // and the notice row goes INVISIBLE, which keeps its space in the layout.
        if(bean.newbuylist==null||bean.newbuylist.isEmpty()){
            cancelNoticeTimer();
            ViewGroup.MarginLayoutParams layoutParams= new
                    LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            layoutParams.setMargins(0,noticeMargin,0,noticeMargin);
            binding.bottomLl.setLayoutParams(layoutParams);
            binding.infoLl.setVisibility(View.INVISIBLE);
            return;
        }
        // noticeTexts was cleared in bindIndexData, so it now holds only this reply's notices.
        noticeTexts.addAll(bean.newbuylist);
        if (noticeTexts != null && !noticeTexts.isEmpty()) {
            binding.infoLl.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams= new
                    LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            // With notices shown, only the bottom margin stays negative.
            layoutParams.setMargins(0,0,0,noticeMargin);
            binding.bottomLl.setLayoutParams(layoutParams);
            // Must run before startNoticeTimer, since it sets noticeCount and noticeIndex, which
            // the timer and the first setText rely on.
            setupNoticeAnimation();
            startNoticeTimer();
        } else {
            cancelNoticeTimer();
            ViewGroup.MarginLayoutParams layoutParams= new
                    LinearLayout.LayoutParams(binding.bottomLl.getLayoutParams());
            layoutParams.setMargins(0,noticeMargin,0,noticeMargin);
            binding.bottomLl.setLayoutParams(layoutParams);
            binding.infoLl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 【app:取消悬浮框通知】
     */
    private void cancelNoticeTimer() {
        // The null checks cover the case where no timer was ever started because there were fewer
        // than two notices.
        if (noticeTimerTask != null)
            noticeTimerTask.cancel();
        if (noticeTimer != null)
            noticeTimer.cancel();
    }

    /**
     * 【app:分享】
     */
    private void showMoreItem(View view) {
        // The popup gets an empty menu list and a callback that returns false for every item; the
        // share content comes from getShareObj.
        List<OMenuItem> listsShare = new ArrayList<>();
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, listsShare, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        ShareObj shareObj = getShareObj();//分享
        sharePopup.showShareLists(shareObj);
        sharePopup.togglePopup(view);
    }

    /**
     * 【app:分享数据】
     */
    private ShareObj getShareObj(){
        // Stays null unless indexBean has a non-empty shareUrl and shareDesc; title and image are
        // copied without checks.
        ShareObj obj=null;
        if(indexBean!=null&&!TextTimeUtils.isEmptyOrNull(indexBean.shareUrl)&&
        !TextTimeUtils.isEmptyOrNull(indexBean.shareDesc)){
            obj=new ShareObj();
            obj.setTitle(indexBean.shareTitle);
            obj.setContent(indexBean.shareDesc);
            obj.setImgUrl(indexBean.shareImg);
            obj.setShareType(31);
            obj.setShareUrl(indexBean.shareUrl);
        }
        return obj;
    }

    @Override
    public void dispatchNetResponse(String errCode, int requestCode, String requestException, Object response) {
        // Runs for every reply and closes the dialog opened by a slot click.
        cancelProgressDialog();
        if (requestCode == 1150997) {
            binding.loadDataView.hideAll();
            // "500" with an EbActivityIndexBean response is the only path that binds data; the
            // same code with any other response shows the no-data view.
            if ("500".equals(errCode)) {
                if (response != null && response instanceof EbActivityIndexBean) {
                    indexBean = (EbActivityIndexBean) response;
                    bindIndexData(indexBean);//app:绑定首页数据
                } else {
                    //app:数据为空
                    binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(errCode)) {
                // The failure view's retry callback calls loadPanicIndex again.
                ToastUtil.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showFailure();
            } else {
                // For any other code, the response's toString text is shown as the no-data
                // message.
                if (response != null) {
                    binding.loadDataView.showNoDataMsg(response.toString());
                } else {
                    binding.loadDataView.showNoData();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the notice timer before the view is torn down so it no longer posts animations to
        // infoTv.
        cancelNoticeTimer();
        super.onDestroyView();
    }
}
