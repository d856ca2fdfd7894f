/*
 * Shows one leaderboard in an AutoRefreshLayout list, chosen by a type letter and a time index
 * from the arguments, with a footer for the signed-in user's own entry. The first request starts
 * from initWidget or from setUserVisibleHint, whichever runs once the view exists and the page is
 * visible. A pull-to-refresh, a retry or a login-change event restarts it. dispatchNetResponse
 * routes both the list reply and the follow reply by status code. After a follow change it posts a
 * RecentFanRow, which every registered instance's messageEventBus applies to matching rows.
 */
package app.forum.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MasterListFragmentBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.event.RecentFanRow;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import forum.adapter.ForumPictureAdapter;
import forum.adapter.ForumTopListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row taps on avatar, follow button and pictures arrive through onItemAction; footer taps arrive
 * through onClick.
 */
public class ForumTopFragment extends BaseBindingFragment implements ForumTopListAdapter.OnTopItemActionListener {

    public MasterListFragmentBinding binding;

    /**
     * Set in inflaterView so that setUserVisibleHint cannot request data before the binding and
     * adapter exist.
     */
    public boolean readyToLoad;

    /**
     * Holds 8 dp in pixels. bindTopList restores this spacing when rows exist and sets 0 when only
     * the footer entry is shown.
     */
    public int itemSpacing;

    public CircleImageView headIconIv;
    public TextView numberTv;
    public MyGridView pictureGrid;
    public UserPerInfoView userInfoView;
    public View footerView;
    public ImageView levelIv;
    public ForumPictureAdapter pictureAdapter;

    public String topType; // 榜单类型
    /**
     * Used directly as an index into timeLabels, so it must be "0" or "1" for every type except
     * "e".
     */
    public String timeType; // 时间类型    今天:0    本月:1

    public LoginBean currentUser;
    /**
     * Shared by the footer picture adapter and its viewer callback. bindMyInfo refills it in
     * place, so both keep seeing the same list instance.
     */
    public List<ForumTopListBean.ForumTopListEntity.PictureBean> picList = new ArrayList<>();
    public String[] timeLabels = new String[]{"今日", "本月"};

    public List<ForumTopListBean.ForumTopListEntity> topList = new ArrayList<>();

    //榜单列表适配器
    public ForumTopListAdapter topAdapter;

    public String rule;
    //是否已经请求过数据
    public boolean loaded;

    //控制关注或取消的 状态值
    public int focusState;

    //关注内容项:被关注者ID
    public String focusUserId;
    /**
     * Captured when the button is tapped, so that updateFocusButton can restyle the same view when
     * the reply arrives. A second tap before the reply replaces it.
     */
    public TextView focusTv;

    /**
     * 创建榜单Fragment
     */
    public static ForumTopFragment newInstance(String topType, String timesType) {
        // These keys are read back in inflaterView and must match exactly, including the
        // lower-case "timetype".
        Bundle bundle = new Bundle();
        bundle.putString("topType", topType);
        bundle.putString("timetype", timesType);
        ForumTopFragment forumTopFragment = new ForumTopFragment();
        forumTopFragment.setArguments(bundle);
        return forumTopFragment;
    }

    /**
     * 请求top内容列表
     */
    private void requestTopList() {
        // The flag is set before the request goes out, so initWidget and setUserVisibleHint do not
        // start a second one. The refresh, retry and login paths skip this check and always
        // request.
        loaded = true;
        ForumRequestHelper.getTopList(ForumTopFragment.this, topType, timeType);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the loading-failure view.
        requestTopList();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MasterListFragmentBinding.inflate(inflater, container, false);
        AutoRefreshLayout rootView = binding.getRoot();

        // Requires the arguments set by newInstance. topType must be known here, before
        // initWidget, because initFooterView and the list adapter both read it.
        topType = getArguments().getString("topType");//榜单类型
        timeType = getArguments().getString("timetype");//时间类型(今天:0    本月:1)

        //注册该FRAGMENT的EVENTBUS.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //视图已创建
        readyToLoad = true;
        return rootView;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 8.0F);

        // This may yield no user. bindTopList checks currentUser for null before matching rows.
        currentUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
        binding.bottomMenLayout.setVisibility(View.GONE);

        //列表项宽度
        int itemAndPicWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 24.0F)) / 4;

        // The footer views must exist before any reply arrives, because bindMyInfo writes into
        // them. For the row width, a 1080 px screen minus 24 dp (72 px at density 3) gives 1008 /
        // 4 = 252 px.
        initFooterView();
        topAdapter = new ForumTopListAdapter(itemAndPicWidth, mContext, topList, topType, timeType);

        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Load-more is enabled but onLoadMore does nothing and the end marker is shown at once, so
        // only pull-to-refresh reloads.
        binding.autoRefreshLayout.showNoMoreData();
        binding.autoRefreshLayout.setItemSpacing(itemSpacing);
        binding.autoRefreshLayout.setAdapter(topAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                requestTopList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        topAdapter.setActionListener(this);

        // If the page is already visible when the widgets are set up, load now; otherwise
        // setUserVisibleHint starts the first load later.
        if (!loaded && getUserVisibleHint()) {
            loading();
            requestTopList();
        }
    }

    /**
     * 响应用户关注结果的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow recentFanRow) {
        // Only events tagged 65555 and carrying a fan are handled; dispatchNetResponse posts with
        // this same tag.
        if (recentFanRow.position != 65555 || recentFanRow.fan == null) return;
        // 更新对应项的关注状态
        for (int i = 0; i < topList.size(); i++) {
            if ((topList.get(i).id).equals(recentFanRow.fan.id)) {
                // Both sides are compared as text because the row stores focus as a String. For
                // example, a row holding "0" and an event focus of 1 ends with the row holding
                // "1".
                if (!((topList.get(i).focus) + "").equals((recentFanRow.fan.focus) + "")) {
                    topList.get(i).focus = ((recentFanRow.fan.focus) + "");
                }
                // Only the first row with a matching id is updated.
                break;
            }
        }

        // The list is redrawn even when no row matched.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 内容列表项三个控件(关注、头像、图片)的监听回调
     */
    @Override
    public void onItemAction(int transitionNumber1, View changeImageView, String objectId, String[] pictures, String[] thumbnails, String nickname) {
        // The tapped view's id decides the action: avatar, follow button or picture area.
        int viewId = changeImageView.getId();
        if (viewId == R.id.head_icon_iv) {
            ForumMyHomePageActivity.launchActivity(mContext, objectId);
        } else if (viewId == R.id.focus_tv) {
            // Kept in fields because the follow request is sent later, inside the login callback.
            focusTv = (TextView) changeImageView;
            focusUserId = objectId;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean currentUser) {
                    ForumTopFragment.this.currentUser = currentUser;
                    // Tapping the button on one's own row opens the activity-rules page instead of
                    // following. bindTopList marks that row with focus "-1".
                    if (focusUserId.equals(ForumTopFragment.this.currentUser.id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", UrlBuilder.activeRuleUrl());
                        bundle.putString("name", "活跃规则");
                        bundle.putBoolean("shareflag", false);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                        return;
                    }
                    // The button text picks the direction. "关注" sends action 1 and records
                    // focusState 0; any other text sends action 0 and records focusState 1.
                    // focusState therefore holds the state before the request.
                    if ("关注".equals(focusTv.getText())) {
                        ForumRequestHelper.userFocus(ForumTopFragment.this, ForumTopFragment.this.currentUser.id, focusUserId, 1);
                        focusState = 0;
                    } else {
                        ForumRequestHelper.userFocus(ForumTopFragment.this, ForumTopFragment.this.currentUser.id, focusUserId, 0);
                        focusState = 1;
                    }
                    showProgressDialog();
                }
            });
        } else if (viewId == R.id.root_layout) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            // Pictures and thumbnails are paired by index, so thumbnails must be at least as long
            // as pictures.
            for (int i = 0; i < pictures.length; ++i) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(pictures[i]);
                photoItem.setThb_url(thumbnails[i]);
                photoItems.add(photoItem);
            }
            // transitionNumber1 is passed as the viewer's position argument, the same slot the
            // footer callback fills with the tapped index.
            ActivityLauncher.showImages(mContext, photoItems, transitionNumber1);
        }
    }

    @Override
    public void dispatchNetResponse(String requestTag, int statusCode, String message, Object object) {
        // statusCode tells which request replied; requestTag carries the outcome. "500" is handled
        // as success, "-1" shows the network error toast, and anything else shows the server
        // message.
        switch (statusCode) {
            case 16723://请求top内容列表
                // The loading indicator stops before the tag is examined, so every reply ends the
                // refresh, whatever its outcome.
                binding.autoRefreshLayout.finishLoading();
                binding.autoRefreshLayout.showNoMoreData();
                if (requestTag.equals("500")) {
                    // A reply whose object is null or not a ForumTopListBean is treated as no
                    // data.
                    if (object != null && object instanceof ForumTopListBean) {
                        loadSuccess();
                        ForumTopListBean topListBean = (ForumTopListBean) object;
                        rule = topListBean.rule;
                        bindTopList(topListBean);
                    } else {
                        loadNodata();
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if (requestTag.equals("-1")) {
                    binding.autoRefreshLayout.showLoadFailed();
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 16681://用户关注
                // The progress dialog shown in the login callback is closed on every outcome.
                cancelProgressDialog();
                if ("500".equals(requestTag)) {
                    // 构造EventBus事件
                    ForumRecentFansBean fanBean = new ForumRecentFansBean();
                    fanBean.id = focusUserId;
                    // focusState 0 means the user was not following, so success switches the
                    // button to the followed style, and the event carries focus 1.
                    if (focusState == 0) {
                        AppToast.showShort(mContext, ToastMessages.focusSuccess());
                        updateFocusButton(1);
                        fanBean.focus = 1;
                    } else if (focusState == 1) {
                        AppToast.showShort(mContext, ToastMessages.cancelFocusSuccess());
                        updateFocusButton(0);
                        fanBean.focus = 0;
                    }
                    // This fragment also receives the event, so its own list rows pick up the new
                    // state.
                    EventBus.getDefault().post(new RecentFanRow(65555, fanBean));
                } else if (requestTag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String strEvent) {
        // Empty or null events are ignored.
        if (TextTimeUtils.isEmptyOrNull(strEvent)) {
            return;
        }
        // On a login change the user is reread and the list reloaded, so the user's own row and
        // footer match the new account.
        if (strEvent.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            currentUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
            loading();
            requestTopList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible, its view exists and no request has been made
        // yet.
        if (isVisibleToUser && !loaded && readyToLoad) {
            loading();
            requestTopList();
        }
    }

    /**
     * Builds the footer for the user's own entry. The footer is attached to the list only later,
     * through bindMyInfo.
     */
    public final void initFooterView() {
        footerView = View.inflate(mContext, R.layout.forum_item_top_list_footer_layout, null);
        levelIv = footerView.findViewById(R.id.level_iv);
        numberTv = footerView.findViewById(R.id.number_tv);
        headIconIv = footerView.findViewById(R.id.head_icon_iv);
        pictureGrid = footerView.findViewById(R.id.picture_gv);
        userInfoView = footerView.findViewById(R.id.user_ly);
        // For example, a 1080 px screen minus 20 dp (60 px at density 3) gives 1020 / 4 = 255 px
        // per picture.
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 4;
        pictureAdapter = new ForumPictureAdapter(itemWidth, picList);
        pictureGrid.setAdapter(pictureAdapter);
        headIconIv.setOnClickListener(this);
        // Only type "c" shows the activity-rules link. The other types use INVISIBLE, so the link
        // keeps its layout space.
        if (topType.equals("c")) {
            footerView.findViewById(R.id.active_rules_tv).setOnClickListener(this);
            footerView.findViewById(R.id.active_rules_tv).setVisibility(View.VISIBLE);
        } else {
            footerView.findViewById(R.id.active_rules_tv).setVisibility(View.INVISIBLE);

        }
        pictureAdapter.setCallback(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object varargs, int position) {
                ArrayList<PhotoItem> photoItems = new ArrayList<>();
                // The viewer gets the whole footer picture list and opens at the tapped position.
                for (ForumTopListBean.ForumTopListEntity.PictureBean pic : picList) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(pic.pic);
                    photoItem.setThb_url(pic.thbpic);
                    photoItems.add(photoItem);
                }
                ActivityLauncher.showImages(mContext, photoItems, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_icon_iv) {
            // The footer avatar always opens the current user's own home page.
            ForumMyHomePageActivity.launchActivity(mContext, currentUser.id);
            return;
        } else if (v.getId() == R.id.active_rules_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", UrlBuilder.activeRuleUrl());
            bundle.putString("name", "活跃规则");
            bundle.putBoolean("shareflag", false);
            ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
            return;
        }

    }


    /**
     * If levelColor is null, this returns before the footer is attached, so no footer appears.
     */
    public void bindMyInfo(ForumTopListBean.ForumTopListEntity myInfo) {
        if (myInfo.levelColor == null) return;
        binding.autoRefreshLayout.setFooterView(footerView);
        // The nickname goes through maskPhone before it is shown.
        userInfoView.setNickNameTv(PhoneUtils.maskPhone(myInfo.nickname));
        userInfoView.setMedalPicture(myInfo.medalPicture);
        // The color arrives without a leading '#'. For example, "ff8800" is parsed as "#ff8800".
        userInfoView.setColor(Color.parseColor("#" + myInfo.levelColor));
        userInfoView.setLevelValue(myInfo.levelId + "");
        userInfoView.setLevelMt(myInfo.medalTitle);
        ImageLoader.getInstance().loadImageAdaptive(headIconIv, myInfo.headimage);

        // Type "e" uses no time label. The other types take timeLabels[timeType], so timeType "1"
        // selects the second label.
        switch (topType) {
            case "a":
                numberTv.setText(getString(R.string.forum_riches_top_marked, timeLabels[Integer.valueOf(timeType)], myInfo.num, myInfo.pictureTotal));
                break;
            case "b":
                numberTv.setText(getString(R.string.forum_snatch_top_marked, timeLabels[Integer.valueOf(timeType)], myInfo.num, myInfo.pictureTotal));
                break;
            case "c":
                numberTv.setText(getString(R.string.forum_active_top_marked, timeLabels[Integer.valueOf(timeType)], myInfo.num, myInfo.pictureTotal));
                break;
            case "d":
                numberTv.setText(getString(R.string.forum_fans_top_marked, timeLabels[Integer.valueOf(timeType)], myInfo.num, myInfo.pictureTotal));
                break;
            case "e":
                numberTv.setText(getString(R.string.forum_sign_top_marked, myInfo.num, myInfo.pictureTotal));
                break;
            case "f":
                numberTv.setText(getString(R.string.forum_lucky_top_marked, timeLabels[Integer.valueOf(timeType)], myInfo.num, myInfo.pictureTotal));
                break;
            default:
                break;
        }
        // The list is refilled in place, then handed back to the adapter.
        picList.clear();
        picList.addAll(myInfo.pictureList);
        pictureAdapter.setPictures(picList);
    }

    //绑定TOP列表数据
    public void bindTopList(ForumTopListBean topListBean) {
        // The list is cleared first, so a reply without rows empties it.
        topList.clear();
        if (topListBean != null && topListBean.topList != null && topListBean.topList.size() > 0) {
            topList.addAll(topListBean.topList);
            binding.autoRefreshLayout.setItemSpacing(itemSpacing);
            if (topListBean.myInfo != null && currentUser != null) {
                for (int i = 0; i < topListBean.topList.size(); i++) {
                    // When the user appears among the rows, the footer is removed and their row,
                    // which is the same object now held in topList, gets focus "-1". The method
                    // then returns after its own redraw.
                    if (topListBean.topList.get(i).id.equals(currentUser.id)) {
                        binding.autoRefreshLayout.setFooterView(null);
                        topListBean.topList.get(i).focus = "-1";
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        return;
                    }
                }
                // The user has an entry but is not among the listed rows, so their entry is shown
                // in the footer.
                bindMyInfo(topListBean.myInfo);
            } else {
                binding.autoRefreshLayout.setFooterView(null);
            }
        } else if (topListBean != null && topListBean.myInfo != null && topListBean.myInfo.id != null && currentUser != null) {
            binding.autoRefreshLayout.setItemSpacing(0);
            bindMyInfo(topListBean.myInfo);
        } else {
            loadNodata();
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 根据关注状态更新关注按钮
     */
    private void updateFocusButton(int focusState) {
        // 0 shows the follow style and 1 shows the followed style; any other value leaves the
        // button unchanged.
        switch (focusState) {
            case 0://未关注
                Drawable drawableLeft = mContext.getDrawable(R.mipmap.forum_good_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would not appear.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                focusTv.setCompoundDrawables(drawableLeft, null, null, null);
                focusTv.setText("关注");
                focusTv.setTextColor(Color.parseColor("#f41c1c"));
                focusTv.setBackground(mContext.getDrawable(R.drawable.forum_actor_active_good_shape));
                break;
            case 1://已关注
                focusTv.setCompoundDrawables(null, null, null, null);
                focusTv.setText("取消关注");
                focusTv.setTextColor(Color.parseColor("#9e9e9e"));
                focusTv.setBackground(mContext.getDrawable(R.drawable.gray_round_normal_shape));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration done in inflaterView.
        super.onDestroy();
        // 注销EventBus事件
        EventBus.getDefault().unregister(this);
    }


}
