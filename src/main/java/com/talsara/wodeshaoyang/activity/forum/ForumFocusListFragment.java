/*
 * Shows one forum user's profile tab, with signature, nickname, sex, age, city, medals, one-yuan
 * purchase records and counts of posts. initData reads the user id from the arguments and the
 * logged-in user from preferences. initWidget then builds the medal grid, starts two requests and
 * wires up clicks and scrolling. Both replies come back through dispatchNetResponse, which picks a
 * binder by event number. The binders fill the binding and enable only the entries that have a
 * non-zero count. The click handlers open the record, release and red packet screens for the same
 * userId.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyCommentActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingORecordActivity;
import com.talsara.wodeshaoyang.activity.redpacke.MyRedPacketActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PersonalBean;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import forum.adapter.MedalAdapter;

import app.binding.PersonalDataTabItemBinding;
import app.router.LinkRouter;
import app.util.PhoneUtils;
import app.util.UrlBuilder;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户资料Tab页：个人信息、勋章及发布统计
 */
public class ForumFocusListFragment extends BaseFragment {

    /**
     * Running total of absolute scroll deltas, so it becomes positive after the first scroll
     * movement and only grows after that.
     */
    public int scrollDistance;

    /**
     * Callback the host can register to learn when the user has scrolled this tab back up to its
     * top.
     */
    public interface OnScrollTopListener {
        void onScrollTop();
    }

    public OnScrollTopListener scrollListener;

    public PersonalDataTabItemBinding binding;

    // user id
    public String userId;

    /**
     * Set by the forum-info reply and passed as "where_data" by the show-order and red packet
     * clicks, so those screens get null until that reply arrives.
     */
    public FourmUserInfoBean forumUserInfo;

    public LoginBean loginUser;

    public List localCities;

    public String[] sexNames;
    // 是否是自己
    public int selfMode;

    public boolean viewCreated;// view is create
    public boolean loaded;//has loaded data

    /**
     * The adapter wraps the medals list itself, so changing medals and then calling
     * notifyDataSetChanged is how the grid gets refreshed.
     */
    public MedalAdapter medalAdapter;

    public List medals;

    /**
     * Holds the last successful personal-info reply, or null if the reply carried no body.
     */
    public PersonalBean personalInfo;//个人信息

    private void loadFailure(String msg) {
        // The "-1" code passes null here, so the load view gets no message text in that case.
        binding.loadView.showError(msg);
    }

    private void loadSuccess() {
        binding.loadView.showContent();
    }

    private void loading() {
        binding.loadView.showLoading();
    }

    /**
     * Shows the loading state first, then fires both requests; whichever reply comes first
     * switches the load view away from loading.
     */
    private void loadData() {
        loading();
        //获取用户信息
        requestPersonInfo();
        //获取个人和他人的个人信息
        loadUserInfo();
    }

    /**
     * 获取个人和他人的个人信息
     */
    private void loadUserInfo() {
        // With no usable id the forum-info request is never sent, so the one-yuan and post counts
        // keep their layout defaults.
        if (userId != null && !TextTimeUtils.isBlankString(userId)) {
            ForumRequestHelper.userinfor(ForumFocusListFragment.this, userId);
        }
    }

    /**
     * Needs binding and mContext, so it must run after inflaterView; it also has to run before any
     * reply is bound, because bindPersonalInfo writes into medals and medalAdapter.
     */
    private void initMedalAdapter() {
        // 计算各个详情lable的布局宽度
        int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 125.f)) / 3;
        // One cell is the screen width minus 125dp, split by three; if dpToPx gives 375 px on a
        // 1080 px screen, each cell is (1080 - 375) / 3 = 235 px.
        medals = new ArrayList();
        medalAdapter = new MedalAdapter(medals, width);
        binding.selfMedalGv.setAdapter(medalAdapter);
    }

    /**
     * 提示为空
     */
    private void showEmptyState() {
        binding.loadView.showEmpty();
    }

    /**
     * Stores the id under the "userid" key, which initData reads back with a null default.
     */
    public static ForumFocusListFragment newInstance(String userId) {
        ForumFocusListFragment hftragment = new ForumFocusListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        hftragment.setArguments(bundle);
        return hftragment;
    }

    /**
     * 获取用户信息
     */
    private void requestPersonInfo() {
        String id;
        // A null or blank id is sent as "0", unlike loadUserInfo, which skips its request in that
        // case.
        if (userId == null || TextTimeUtils.isBlankString(userId)) {
            id = "0";
        } else {
            id = userId;
        }
        MineRemoteRequestHelper.getPersonInfo(ForumFocusListFragment.this, id);
    }

    private void bindPersonalInfo(PersonalBean bean) {
        // The literal text "null" is treated like a blank value, so a serialized null never shows
        // as the signature.
        if (TextTimeUtils.isBlankString(bean.isign) || bean.isign.equals("null")) {
            binding.signContentTv.setText("该用户很懒，什么都没有留下");
        } else {
            binding.signContentTv.setText(bean.isign);
        }

        if (!TextTimeUtils.isBlankString(bean.nickname) && !bean.nickname.equals("null")) {
            // The nickname is run through maskPhone before display; a blank or "null" nickname
            // leaves the view's current text unchanged.
            String name = PhoneUtils.maskPhone(bean.nickname);
            binding.nicknameSettingTv.setText(name);
        }

        // Sex values 0 to 2 index into the self_sex string array; any other value leaves the sex
        // text as it was.
        switch (bean.sex) {
            case 0:
                binding.sexNameTv.setText(sexNames[0]);
                break;
            case 1:
                binding.sexNameTv.setText(sexNames[1]);
                break;
            case 2:
                binding.sexNameTv.setText(sexNames[2]);
                break;
            default:
                break;
        }
        // Only a blank birthday maps to "未知"; a non-blank value goes straight to calculateAge,
        // which must be able to split it on "-".
        if (!TextTimeUtils.isBlankString(bean.birthday)) {
            String age = calculateAge(bean.birthday);
            binding.ageNameTv.setText(age);
        } else {
            binding.ageNameTv.setText("未知");
        }
        // Province and city are shown only as a pair; if either is blank the whole field shows
        // "未知".
        if (!TextTimeUtils.isBlankString(bean.province) && !TextTimeUtils.isBlankString(bean.city)) {
            binding.cityAddressTv.setText(bean.province + " " + bean.city);
        } else {
            binding.cityAddressTv.setText("未知");
        }

        // A non-empty list replaces the grid contents and updates the medal count. An empty or
        // null list instead appends a single placeholder cell named "暂无勋章" and leaves the count
        // text alone.
        if (bean.medals != null && bean.medals.size() > 0) {
            medals.clear();
            medals.addAll(bean.medals);
            medalAdapter.notifyDataSetChanged();
            binding.selfMedalCount.setText(String.valueOf(bean.medals.size()));
        } else {
            //添加无勋章的holder
            FourmUserInfoBean.MedalsEntity medal = new FourmUserInfoBean().new MedalsEntity();
            medal.name = "暂无勋章";
            medal.pic = "NULL";
            medals.add(medal);
            medalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int event, String msg, Object response) {
        // The content view is shown before the reply is checked; the empty and error branches
        // below then replace it.
        loadSuccess();
        switch (event) {
            case 4097:
                // Event 4097 carries a PersonalBean. "500" is handled as success, "-1" gives an
                // error with no text, and any other code shows the server message.
                if ("500".equals(code)) {
                    personalInfo = (PersonalBean) response;
                    if (personalInfo != null) {
                        bindPersonalInfo(personalInfo);
                    } else {
                        showEmptyState();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(null);
                } else {
                    loadFailure(msg);
                }
                break;
            // Event 16391 carries a FourmUserInfoBean and uses the same code rules. code.equals
            // would throw on a null code, whereas the "500".equals form above would not.
            case 16391:
                if (code.equals("500")) {
                    forumUserInfo = (FourmUserInfoBean) response;
                    if (forumUserInfo != null) {
                        bindForumUserInfo(forumUserInfo);
                    } else {
                        showEmptyState();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(null);
                } else {
                    loadFailure(msg);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = PersonalDataTabItemBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        mContext = rootView.getContext();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments assumes the fragment was created through newInstance or given some
        // arguments bundle.
        userId = getArguments().getString("userid", null);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        localCities = (List) mPlateformPreference.getObject("APP_PLATEFORM_CITY_LOCAL_KEY");
        sexNames = getResources().getStringArray(R.array.self_sex);

        // Hiding with GONE also removes the one-yuan section's space from the layout.
        int oneyuanFlag = UploadPaths.getOneyuanFlag();
        // 一元夺宝 1是开启；0是关闭
        if (oneyuanFlag == 1) {
            binding.selfDuobaoRl.setVisibility(View.VISIBLE);
        } else {
            binding.selfDuobaoRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);

        initMedalAdapter();

        // The requests go out before the click and scroll listeners are set, but their replies
        // come back through dispatchNetResponse, so the binding is already in place.
        loadData();

        // Sets only the underline flag on the medal-rule link's paint, then turns anti-aliasing
        // back on.
        binding.selfMedalGz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.selfMedalGz.getPaint().setAntiAlias(true);

        // 判断查看的用户是否是自己
        if (loginUser != null && loginUser.id.equals(userId)) {
            selfMode = 1;
            binding.hisRentingTv.setText(String.format(getResources().getString(R.string.forum_self_is_zufan), "我"));
            binding.hisSecondTv.setText(String.format(getResources().getString(R.string.forum_self_is_used), "我"));
            binding.hisRedpacketTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "我"));
        }

        binding.mainScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // dy is positive when the content moves back toward its top. For example,
                // oldScrollY 40 and scrollY 0 give dy 40, which adds 40 to scrollDistance and,
                // since scrollY is 0, calls onScrollTop.
                int dy = oldScrollY - scrollY;
                scrollDistance += Math.abs(dy);
                Logger.logDebug(scrollY + "--" + oldScrollY);
                if (scrollDistance > 0) {
                    if( scrollY == 0) {
                        //向上滑动并滑出顶部
                        if (dy > 0) {
                            if (scrollListener != null) {
                                scrollListener.onScrollTop();
                            }
                        }
                    }
                }
            }
        });

        binding.selfMedalGz.setOnClickListener(this);
        binding.myOnecityItem.setOnClickListener(this);
        binding.myWinItem.setOnClickListener(this);
        binding.myShoworderItem.setOnClickListener(this);
        binding.rentingLayout.setOnClickListener(this);
        binding.secondLayout.setOnClickListener(this);
        binding.redpacketLayout.setOnClickListener(this);
    }

    // 计算年龄
    public String calculateAge(String brithDay) {
        // Only the year fields are used: the birthday's leading field is subtracted from the
        // current year, so months and days are ignored. A non-numeric first field makes parseInt
        // throw NumberFormatException.
        String[] strs = brithDay.split("-");
        Date myDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String myDateString = sdf.format(myDate);
        String[] str = myDateString.split("-");
        int age = Integer.parseInt(str[0]) - Integer.parseInt(strs[0]);

        return age + "岁";
    }

    @Override
    public void onClick(View v) {
        // The intent is created on every click but only used by the show-order and red packet
        // branches.
        Intent intent = new Intent();
        if (v.getId() == R.id.self_medal_gz) {
            LinkRouter.openWebPageNoShare(mContext, UrlBuilder.medalRuleUrl(), "勋章规则", 0);
        } else if (v.getId() == R.id.my_onecity_item) {// 查看一元购买的纪录
            OneShoppingORecordActivity.launcher(mContext, userId);
        } else if (v.getId() == R.id.my_win_item) {// 查看中奖记录
            OneShoppingMyWinnerRecordActivity.launcher(mContext, userId);
        } else if (v.getId() == R.id.my_showorder_item) {// 查看晒单
            intent.setClass(mContext, OneShoppingMyCommentActivity.class);
            intent.putExtra("where_come", 1);
            intent.putExtra("where_data", forumUserInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.renting_tv) {
            // The release screen gets category 2 for renting and 7 for second-hand, together with
            // the viewed user id.
            InformationMyReleaseActivity.start20(mContext, 2, userId);
        } else if (v.getId() == R.id.second_tv) {
            InformationMyReleaseActivity.start20(mContext, 7, userId);
        } else if (v.getId() == R.id.redpacket_tv) {
            intent.setClass(mContext, MyRedPacketActivity.class);
            intent.putExtra("where_come", 1);
            intent.putExtra("where_data", forumUserInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);// 判断当前页面是否显示，如果显示
        if (isVisibleToUser) {
            // Loads once, the first time the tab becomes visible with viewCreated true; the loaded
            // flag keeps later visibility changes from fetching again.
            if (!loaded && viewCreated) { // 且为第一次加载，加载数据
                loaded = true;
                loadData();
            }
        }
    }

    public void setScrollTopListener(OnScrollTopListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void bindForumUserInfo(FourmUserInfoBean forumUserInfo){
        // Reads the forumUserInfo field, not the parameter; dispatchNetResponse assigns the field
        // before calling, so the two are the same object.
        FourmUserInfoBean.OneYuanEntity oneyuan = this.forumUserInfo.oneyuan;
        if (oneyuan != null) {
            // A zero count makes the row unclickable and keeps the label text. A non-zero count
            // appends it, so an order count of 3 gives the label followed by "  (3)".
            if (oneyuan.order == 0) {
                binding.myOnecityItem.setClickable(false);
            } else {
                binding.myOnecityItem.setClickable(true);
                binding.orderRecordTv.setText(getResources()
                        .getString(R.string.forum_selfinfo_order_record_lable)
                        + "  (" + oneyuan.order + ")");
            }

            if (oneyuan.win == 0) {
                binding.myWinItem.setClickable(false);
            } else {
                binding.myWinItem.setClickable(true);
                binding.winRecordTv.setText(getResources()
                        .getString(R.string.forum_selfinfo_win_record_lable)
                        + "  (" + oneyuan.win + ")");
            }

            if (oneyuan.cmt == 0) {
                binding.myShoworderItem.setClickable(false);
            } else {
                binding.myShoworderItem.setClickable(true);
                binding.baskRecordTv.setText(getResources()
                        .getString(R.string.forum_selfinfo_bask_record_lable)
                        + "  (" + oneyuan.cmt + ")");
            }
            binding.selfDuobaoHeadLabel.setText(""+oneyuan.total);

        } else {
            // Without one-yuan data, all three record rows are disabled and their labels are left
            // unchanged.
            binding.myWinItem.setClickable(false);
            binding.myOnecityItem.setClickable(false);
            binding.myShoworderItem.setClickable(false);
        }

        // Each of the three post counts follows one rule: zero shows "该用户尚未发布" and disables the
        // row, and any other value shows the number and makes the row clickable.
        if (this.forumUserInfo.house == 0) {
            binding.rentingNumberTv.setText("该用户尚未发布");
            binding.rentingLayout.setClickable(false);
        } else {
            binding.rentingNumberTv.setText(this.forumUserInfo.house + "");
            binding.rentingLayout.setClickable(true);
        }

        if (this.forumUserInfo.used == 0) {
            binding.secondNumberTv.setText("该用户尚未发布");
            binding.secondLayout.setClickable(false);
        } else {
            binding.secondNumberTv.setText(this.forumUserInfo.used + "");
            binding.secondLayout.setClickable(true);
        }

        if (this.forumUserInfo.lucky == 0) {
            binding.redpacketNumberTv.setText("该用户尚未发布");
            binding.redpacketLayout.setClickable(false);
        } else {
            binding.redpacketNumberTv.setText(this.forumUserInfo.lucky + "");
            binding.redpacketLayout.setClickable(true);
        }
    }

}
