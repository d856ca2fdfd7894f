/*
 * Shows a forum section's introduction page: header picture, title, description, notice, follow
 * button with follower and post counts, and three one-row lists of moderators, opinion leaders and
 * experts. initWidget reads the section id and name from the intent, binds one ForumTypeAdapter to
 * each shared list and sends the section-info request. dispatchNetResponse switches on the request
 * code to handle section info, notice publishing, follow toggling and follow-state replies,
 * redrawing the page through loadTypeInfo and showTypeInfo. A login-change tag arriving at the
 * EventBus subscriber sets a flag that onResume uses to re-query the follow state.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTypeInfoBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import forum.adapter.ForumTypeAdapter;
import app.binding.ForumTypeIntroduceBinding;
import app.callback.LoginCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.event.FocusChangedEvent;
import app.image2.ImageLoader;
import app.image.IntPair;
import app.router.LinkRouter;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：板块介绍
 */
public class ForumTypeIntroduceActivity extends BaseTitleBarActivity2 {
    public ForumTypeIntroduceBinding binding;
    public String typeId;     // 板块id
    public String typeName;   // 板块名称
    /**
     * Stays null until a section-info reply is loaded, so the follow and notice-edit click
     * handlers need a successful load first; only the title-bar handler checks it.
     */
    public ForumTypeInfoBean typeInfo;
    /**
     * Each of the three lists is the same instance its adapter was built with, so loadTypeInfo
     * fills it in place; an empty result leaves a single null placeholder entry.
     */
    public List<ForumTypeInfoBean.ForumTypeInfoEntity> moderators;
    public List<ForumTypeInfoBean.ForumTypeInfoEntity> leaders;
    public List<ForumTypeInfoBean.ForumTypeInfoEntity> specialists;
    /**
     * Index 0, 1 and 2 label the moderator, leader and expert adapters in that order.
     */
    public String[] tabTitles = {"版主", "意见领袖", "牛B专家"};
    public LoginBean loginUser;
    public ForumTypeAdapter moderatorAdapter;
    public ForumTypeAdapter leaderAdapter;
    public ForumTypeAdapter specialistAdapter;
    /**
     * Set by onLoginEvent when a logged-in user is found, and cleared at the top of every network
     * reply; onResume reads it.
     */
    public boolean loginStateChanged;

    /**
     * Packs the "type_id" and "type_name" extras that initWidget reads back.
     */
    public static void launcher(Context context, String typeId, String typeName) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", typeId);
        bundle.putString("type_name", typeName);
        ActivityLauncher.startActivityWithBundle(context, ForumTypeIntroduceActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        moderators = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>();
        leaders = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>();
        specialists = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>();
        // Null when no user is stored; showTypeInfo then hides the notice edit button.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void setRootView() {
        binding = ForumTypeIntroduceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        typeId = getIntent().getStringExtra("type_id");
        typeName = getIntent().getStringExtra("type_name");
        // typeName must be read first, because initTitleBar uses it as the title.
        initTitleBar();
        initModeratorList();
        initLeaderList();
        initSpecialistList();
        // The loading view stays up until dispatchNetResponse hides it; its failure click below
        // resends the same request.
        ForumRequestHelper.bbsTypeLnfo(this, typeId);
        binding.loadDataView.showLoading();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                ForumRequestHelper.bbsTypeLnfo(ForumTypeIntroduceActivity.this, typeId);
            }
        });
        binding.typeHeadGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping follow goes through login first, and the request runs in the callback
                // with the user it receives.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ForumTypeIntroduceActivity.this.loginUser = loginUser;
                        showProgressDialog();
                        // A focus of "0" means not followed, so 1 is sent to follow; any other
                        // value sends 0 to unfollow.
                        requestFocus(ForumTypeIntroduceActivity.this.loginUser.id, typeInfo.id, typeInfo.focus.equals("0") ? 1 : 0);
                    }
                });
            }
        });
        binding.noticeEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumTypeIntroduceActivity.this, ForumTypeNoticeActivity.class);
                String temp = binding.noticeTv.getText().toString().trim();
                // When the notice is null or empty the text view shows the "暂无板块公告" placeholder,
                // so an empty string is passed instead of that placeholder.
                intent.putExtra("content", TextHelper.isNullOrEmpty(typeInfo.notice) ? "" : temp);
                // The notice editor returns result code 306 only on submit, which onActivityResult
                // checks.
                startActivityForResult(intent, 306);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code rather than the request code; backing out of the editor sets no
        // result, so that path skips this block.
        if (resultCode == 306) {
            // The new notice is stored before the request so the 16728 success branch can display
            // it from typeInfo.
            typeInfo.notice = data.getExtras().getString("content");
            // Needs loginUser; the edit button that leads here is shown only to a logged-in user
            // whose bbs_type_id matches this section.
            ForumRequestHelper.bbsNotice(this, loginUser.id, typeId, typeInfo.notice);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle(typeName);
        setRightTxt(getString(R.string.forum_active_rule));
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // 活动规则
                if (typeInfo != null) {
                    // Opens the rule page at typeInfo.url, and does nothing before the section
                    // info has loaded.
                    LinkRouter.openWebPageNoShare(ForumTypeIntroduceActivity.this, typeInfo.url,
                            getString(R.string.forum_active_rule), 0);
                }
            }
        });
    }

    private void requestFocus(String loginUserId, String bbsTypeId, int isAttention) {
        ForumRequestHelper.bbsTopicFocus(this, loginUserId, 0, bbsTypeId, isAttention);
    }

    public final void initLeaderList() {
        // Each cell is a quarter of the screen wide and 4:3 tall, and the list is given exactly
        // one cell's height; for example a 1080 px screen gives 270 by 360.
        int width = (int) (NavigationBarUtils.getScreenWidth(this) / 4.0F);
        int height = (int) (width * 4 / 3.0F);
        ViewGroup.LayoutParams params = binding.introduceFadebackadminList.getLayoutParams();
        params.height = height;
        IntPair intPair = new IntPair(width, height);
        leaderAdapter = new ForumTypeAdapter(this, leaders, intPair, tabTitles[1]);
        binding.introduceFadebackadminList.setAdapter(leaderAdapter);
        binding.introduceFadebackadminList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null entries are the empty-list placeholder, so tapping one opens nothing.
                if (leaders.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, leaders.get(position).id);
                }
            }
        });
    }

    /**
     * Same sizing and click handling as initLeaderList, applied to the moderator list.
     */
    public final void initModeratorList() {
        int width = (int) (NavigationBarUtils.getScreenWidth(this) / 4.0F);
        int height = (int) (width * 4 / 3.0F);
        ViewGroup.LayoutParams params = binding.introduceAdminList.getLayoutParams();
        params.height = height;
        IntPair intPair = new IntPair(width, height);
        moderatorAdapter = new ForumTypeAdapter(this, moderators, intPair, tabTitles[0]);
        binding.introduceAdminList.setAdapter(moderatorAdapter);
        binding.introduceAdminList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (moderators.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, moderators.get(position).id);
                }
            }
        });
    }

    /**
     * Same sizing and click handling as initLeaderList, applied to the expert list.
     */
    public final void initSpecialistList() {
        int width = (int) (NavigationBarUtils.getScreenWidth(this) / 4.0F);
        int height = (int) (width * 4 / 3.0F);
        ViewGroup.LayoutParams params = binding.introduceExpertList.getLayoutParams();
        params.height = height;
        IntPair intPair = new IntPair(width, height);
        specialistAdapter = new ForumTypeAdapter(this, specialists, intPair, tabTitles[2]);
        binding.introduceExpertList.setAdapter(specialistAdapter);
        binding.introduceExpertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (specialists.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, specialists.get(position).id);
                }
            }
        });
    }

    private void loadForumBbsList() {
        // Runs only when a user is logged in and the section info has loaded; the 16739 branch
        // redraws the follow button from its reply.
        if (loginUser != null && typeInfo != null) {  // 关注情况，登录在之前已经判断，在此判断是否为空
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginUser.id, typeId + "", typeInfo.id);
        }
    }

    /**
     * Appends the reply's people to the existing lists rather than replacing them, then gives any
     * list that is still empty one null entry so the adapter has a cell to show; for example a
     * null or empty moderator array leaves moderators as [null].
     */
    public void loadTypeInfo(ForumTypeInfoBean bean) {
        typeInfo = bean;
        if (typeInfo != null) {
            showTypeInfo(bean);
            List<ForumTypeInfoBean.ForumTypeInfoEntity> moderators = bean.moderator;
            if (moderators != null && !moderators.isEmpty()) {
                this.moderators.addAll(moderators);
            }
            if (this.moderators.size() < 1) {
                this.moderators.add(null);
            }
            moderatorAdapter.setItems(this.moderators);

            List<ForumTypeInfoBean.ForumTypeInfoEntity> leaders = bean.leader;
            if (leaders != null && !leaders.isEmpty()) {
                this.leaders.addAll(leaders);
            }
            if (this.leaders.size() < 1) {
                this.leaders.add(null);
            }
            leaderAdapter.setItems(this.leaders);

            List<ForumTypeInfoBean.ForumTypeInfoEntity> specialists = bean.specialist;
            if (specialists != null && !specialists.isEmpty()) {
                this.specialists.addAll(specialists);
            }
            if (this.specialists.size() < 1) {
                this.specialists.add(null);
            }
            specialistAdapter.setItems(this.specialists);
            specialistAdapter.notifyDataSetChanged();
        }
    }

    public final void showTypeInfo(ForumTypeInfoBean bean) {
        // Fills the header from the bean; the title uses typeName from the intent, not a field of
        // the bean.
        ImageLoader.getInstance().loadImageAdaptive(binding.headIv, bean.pic);
        binding.titleTv.setText(typeName);
        // The colour comes from AppHelper.getCategoryColor over the home result's forum categories
        // and the section name, with gray_8d passed as the last argument.
        binding.titleTv.setTextColor(AppHelper.getCategoryColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(), typeName, mContext.getResources().getColor(R.color.gray_8d)));
        if (TextHelper.isNullOrEmpty(bean.desc)) {
            binding.descTv.setText("暂无模块描述");
        } else {
            binding.descTv.setText(bean.desc);
        }
        if (TextHelper.isNullOrEmpty(bean.notice)) {
            binding.noticeTv.setText("暂无板块公告");
        } else {
            binding.noticeTv.setText(bean.notice);
        }
        // "0" draws the red forum_btn_gz_label style; any other value draws the gray
        // forum_btn_ugz_label style.
        if ("0".equals(bean.focus)) {
            binding.typeHeadGz.setBackgroundResource(R.drawable.forum_focus_shape);
            binding.typeHeadGz.setText(R.string.forum_btn_gz_label);
            binding.typeHeadGz.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        } else {
            binding.typeHeadGz.setBackgroundResource(R.drawable.forum_focus_no_shape);
            binding.typeHeadGz.setText(R.string.forum_btn_ugz_label);
            binding.typeHeadGz.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
        }
        binding.browseNumberTv.setText(String.valueOf(bean.focusNumber));
        binding.tznumberTv.setText(String.valueOf(bean.postNumber));
        // The edit button is hidden when logged out or when bbs_type_id is 0, and shown only when
        // bbs_type_id equals this section id; any other id leaves its visibility unchanged.
        if (loginUser == null) {
            binding.noticeEditTv.setVisibility(View.GONE);
        } else {
            if (loginUser.bbs_type_id == 0) {
                binding.noticeEditTv.setVisibility(View.GONE);
            } else if (typeId.equals(String.valueOf(loginUser.bbs_type_id))) {
                binding.noticeEditTv.setVisibility(View.VISIBLE);
            }
        }
        // Broadcasts the section id, focus flag and follower count; Integer.valueOf throws
        // NumberFormatException if id or focus is not numeric.
        EventBus.getDefault().post(new FocusChangedEvent(Integer.valueOf(bean.id), Integer.valueOf(bean.focus), bean.focusNumber));
    }

    @Override
    public void dispatchNetResponse(String netFlag, int requestCode, String info, Object obj) {
        // Every reply, whatever its code, hides the loading view and clears the login flag.
        binding.loadDataView.hideAll();
        loginStateChanged = false;
        switch (requestCode) {
            case 16727:  // 板块信息
                // In every branch below, "500" is treated as success and "-1" as a network error.
                if ("500".equals(netFlag)) {
                    if (obj != null && obj instanceof ForumTypeInfoBean) {
                        loadTypeInfo((ForumTypeInfoBean) obj);
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } else if (netFlag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    // Other flags show the no-data view, with obj's text as the message when one
                    // was returned.
                    if (obj != null) {
                        binding.loadDataView.showNoDataMsg(obj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            case 16728: //发布公告
                cancelProgressDialog();
                if ("500".equals(netFlag)) {
                    // Displays the notice that onActivityResult stored before sending the request.
                    binding.noticeTv.setText(typeInfo.notice);
                    AppToast.showShort(mActivity, Messages.publishSuccess());
                } else if (netFlag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            case 16725:  // 关注
                cancelProgressDialog();
                if ("500".equals(netFlag)) {
                    // Flips the local focus flag and adjusts the count by one, then clamps it at
                    // zero; for example unfollowing with focusNumber 0 gives -1, which becomes 0.
                    if (typeInfo.focus.equals("0")) {
                        AppToast.showShort(mContext, ToastMessages.followSuccess());
                        typeInfo.focus = "1";
                        typeInfo.focusNumber += 1;
                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfollowSuccess());
                        typeInfo.focus = "0";
                        typeInfo.focusNumber -= 1;
                    }
                    if (typeInfo.focusNumber < 0) {
                        typeInfo.focusNumber = 0;
                    }
                    showTypeInfo(typeInfo);
                } else if ("504".equalsIgnoreCase(netFlag)) {
                    typeInfo.focus = "1";
                    showTypeInfo(typeInfo);
                } else if ("-1".equals(netFlag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            case 16739:  // 获取帖子关注点赞列表
                if ("500".equals(netFlag)) {
                    ForumLoginZanListBean bean = (ForumLoginZanListBean) obj;
                    if (bean != null) {
                        // Converts the reply's focus to a string and redraws only the follow
                        // button; the counters stay as they were.
                        typeInfo.focus = bean.focus + "";
                        if ("0".equals(typeInfo.focus)) {
                            binding.typeHeadGz.setBackgroundResource(R.drawable.forum_focus_shape);
                            binding.typeHeadGz.setText(R.string.forum_btn_gz_label);
                            binding.typeHeadGz.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            binding.typeHeadGz.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            binding.typeHeadGz.setText(R.string.forum_btn_ugz_label);
                            binding.typeHeadGz.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String tag) {
        if (!TextTimeUtils.isEmptyOrNull(tag)) {
            // Only this tag rereads the stored user; any other string posted to the bus is
            // ignored.
            if (tag.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                loginUser = bean;
                if (bean != null) {
                    loginStateChanged = true;
                } else {
                    loginStateChanged = false;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the follow state after a login change; the flag stays set until the next
        // network reply clears it.
        if (loginStateChanged) {
            loadForumBbsList();
        }
    }
}
