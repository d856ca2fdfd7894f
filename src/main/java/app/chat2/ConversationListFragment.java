/*
 * Shows a combined message list that merges IM SDK conversations with push notifications stored in
 * local databases, and lets the user open, pin, unpin or delete each entry. Loading starts in
 * checkLoginAndRefresh or refreshData, passes through ensureChatLogin, which re-enters itself
 * until the SDK session and chat credentials settle, and ends in buildConversationList, which
 * merges, deduplicates and orders entries before a ConversationsCallback fills the shared
 * conversationInfos list. Fresh notifications arrive through dispatchNetResponse, are written to
 * the push databases, and then trigger a reload. Login state comes from the application object and
 * EventBus string events, and pin state lives in ChatSet records keyed by user id and conversation
 * id.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MessageSettingActivity;
import com.talsara.wodeshaoyang.activity.im.IMPushChatActivity;
import com.talsara.wodeshaoyang.activity.im.IMSearchTalkerActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MemberListBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.NotificationBean;
import com.talsara.wodeshaoyang.data.database.ChatPushConversationDB;
import com.talsara.wodeshaoyang.data.database.ChatPushMessageDB;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.ChatUserDraftDB;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.im.ChatPushMessage;
import com.talsara.wodeshaoyang.data.im.ChatSet;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.talsara.wodeshaoyang.data.im.NewMsgGroup;
import com.talsara.wodeshaoyang.enums.EaseChatOpType;
import com.talsara.wodeshaoyang.enums.PushType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter2.ConversationPushAdapter;
import app.binding.NotificationInfoBinding;
import app.callback.ListCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.chat3.CommonUtils;
import app.dialog.BottomMenuDialog;
import app.dialog.DialogHelper;
import app.prefs.AppPrefs;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import app.util.DisplayUtils;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is both the list UI and the response target for remote requests; every list change
 * mutates conversationInfos in place and then calls notifyDataSetChanged on the adapter built over
 * it.
 */
public class ConversationListFragment extends BaseFragment{
    private NotificationInfoBinding mBinding;
    private View mSearchBarView,tipMainView,tipErrorMainView;
    private TextView tipLabelTex,tipErrorLabelTex;

    private Context attachedContext;

    /**
     * Backing list for the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps pointing at this same instance.
     */
    List<ChatPushConversation> conversationInfos;
    /**
     * Maps an SDK conversation ID to the converted ConversationInfo; only group conversations are
     * put here, and the adapter receives this same map.
     */
    Map<String,ConversationInfo> hxMap;

    private ConversationPushAdapter mAdapter;

    LoginBean mLoginBean;

    PrefsStore userInfoStore;

    /**
     * Read from the "back" argument; when true the title bar gets a back icon that forwards to the
     * activity's back handling.
     */
    boolean isBack;
    /**
     * Cleared in initData by app-level flags, by a failed SDK login, or when fresh chat
     * credentials cannot be obtained; once false, ensureChatLogin reports a null result at once.
     */
    boolean chatEnabled = true;
    PrefsStore messageSettingStore;


    /**
     * Starts true so the first onResume or onHiddenChanged skips a reload that initWidget has
     * already done; login callbacks set it true again for the same reason.
     */
    private boolean resumeRefreshData=true;
    /**
     * Tracks onHiddenChanged so that resumes and SDK login events do not reload while the fragment
     * is hidden.
     */
    private boolean isHidden;
    /**
     * Kept as a field because the menu item listeners are built before the dialog exists and must
     * dismiss it when clicked.
     */
    BottomMenuDialog moreMenu;
    /**
     * Filter mode from the "filtertype" argument; the value 101 keeps only JOB and RECURITE push
     * entries in buildConversationList.
     */
    private int mFilterType = 0;
    /**
     * Suffix of the preference key that remembers whether the notification-permission prompt was
     * declined.
     */
    String showAccount;

    public ConversationListFragment(){

    }

    public static ConversationListFragment create() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        return conversationListFragment;
    }

    /**
     * Arguments are stored in a Bundle so they survive recreation of the fragment; initData reads
     * them back under the same keys.
     */
    public static ConversationListFragment newInstance(boolean isBack, int filterType) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putBoolean("back", isBack);
        args.putInt("filtertype", filterType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity is kept as the context for SDK login and for toasts raised from
        // SDK callbacks.
        attachedContext = activity;
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NotificationInfoBinding.inflate(inflater, container, false);
        return mBinding.getRootView();
    }

    @Override
    public void initData() {
        super.initData();

        // Seeds the login bean from the saved user object; checkLoginAndRefresh later replaces it
        // with the application's current bean.
        mLoginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        userInfoStore = new PrefsStore(mContext, "APP_USER_INFO");

        if (getArguments() != null) {
            isBack = getArguments().getBoolean("back");
            mFilterType = getArguments().getInt("filtertype", 0);
        }
        this.messageSettingStore = new PrefsStore(mContext, "APP_MESSAGE_SETTING_INFO");

        // Registration here is matched by the unregister call in onDestroy; without it
        // onLoginEvent would never receive login broadcasts.
        EventBus.getDefault().register(this);
        // Chat is switched off when the app is outdated, when the ICP flag is 1 or higher, or when
        // the chat flag is 0, so no SDK login or credential request is attempted.
        if (UploadPaths.isAppOutdated()
                || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            chatEnabled = false;
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // The list and header views must exist before checkLoginAndRefresh, because it toggles
        // their visibility and fills the adapter.
        initTopBar();
        initConversationList();
        checkLoginAndRefresh();
        showNotificationPermissionDialog();
    }

    /**
     * Builds the title bar: a back icon only when isBack is set, and a settings icon that always
     * shows.
     */
    private void initTopBar() {
        String title = "消息";
        mBinding.titlebarCenterTxt.setText(title);

        if (isBack) {
            mBinding.titlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
            mBinding.titlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        mBinding.titlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getSettingIcon());
        mBinding.titlebarRightIcon.setVisibility(View.VISIBLE);
        mBinding.titlebarRightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The settings page opens from the login callback after the fragment has adopted
                // the returned user and refreshed with it.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        // Setting the flag first makes the next onResume skip a reload, since
                        // checkLoginAndRefresh already runs here.
                        resumeRefreshData = true;
                        checkLoginAndRefresh();
                        ActivityLauncher.startActivityClearTop(mContext, MessageSettingActivity.class);
                    }
                });

            }
        });


        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, mBinding.publicTitleBarLayout);
        ViewStyles.applyIconBackgrounds(mBinding.publicTitleBarLayout, mBinding.titlebarLine);
        ViewStyles.applyThemeTextColor(mBinding.titlebarCenterTxt);
    }

    /**
     * Builds the list header with a search bar, a login tip and an error tip, wires item actions
     * to the adapter, and enables pull-down refresh only.
     */
    private void initConversationList() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.ease_search_bar, null);
        mSearchBarView = headView.findViewById(R.id.query);
        mSearchBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMSearchTalkerActivity.launch(getActivity());
            }
        });
        tipMainView = headView.findViewById(R.id.tip_main);
        conversationInfos = new ArrayList<>();
        hxMap = new HashMap<>();
        // The adapter receives the same list and map instances this fragment later edits, so later
        // updates only need notifyDataSetChanged.
        mAdapter = new ConversationPushAdapter(mContext, conversationInfos,hxMap);
        mAdapter.setListener(new ConversationPushAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                ChatPushConversation conversationInfo = conversationInfos.get(position);
                int type = conversationInfo.getType();
                // Negative types mark SDK chat entries, because buildConversationList sets type -1
                // on them; non-negative types are push notification groups.
                if(type < 0){
                    ChatManager.getInstance().init(mContext);
                    // The chat type is the SDK conversation type plus 1000; V2TIM_GROUP is 2, so
                    // 1002 opens the chat as a group chat and any other value opens it as a
                    // one-to-one chat.
                    ChatManager.getInstance().openChat(conversationInfo.getHxuserid(),conversationInfo.getChattype() == 1002);
                }else {
                    // These three push types open a linked page instead of the push chat screen,
                    // so their unread count is cleared and saved here.
                    if (type == PushType.REDPAKAGE.getPosition() || type == PushType.COUPON.getPosition() || type == PushType.WATHER.getPosition()) {
                        conversationInfo.setUnreadcount(0);//标记为已读
                        ChatPushConversationDB.getInstance(mContext).saveOrUpdate(conversationInfo);

                        // The stored message is looked up by push id and type, and its mapping
                        // JSON, when present, is parsed into a shortcut mapping that the router
                        // opens.
                        ChatPushMessage mChatPushMessage = ChatPushMessageDB.getInstance(mContext).findChatMessage(conversationInfo.getPushid(),type);
                        String mappingstring = mChatPushMessage.getMapping();
                        if (!TextTimeUtils.isEmptyOrNull(mappingstring)) {
                            Gson gson = new Gson();
                            AppShortcutEntity.Mapping mapping = gson.fromJson(mappingstring, AppShortcutEntity.Mapping.class);
                            if (mapping != null) {
                                //跳转页面

                                LinkRouter.launchShortcutMapping(mContext,null,mapping);

                            }
                        }

                    } else {
                        IMPushChatActivity.start(mContext, conversationInfo);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
                showConversationMenu(conversationInfos.get(position));
            }

            @Override
            public void onItemTop(int position) {
                // The pin toggle reads the ChatSet for the current user, with "0" when logged out;
                // only a top value of 1 counts as pinned, and a missing set means the entry gets
                // pinned.
                LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
                String id = "0";
                if (mLoginBean != null) {
                    id = mLoginBean.id;
                }
                ChatPushConversation conversationInfo = conversationInfos.get(position);
                ChatSet chatSet = userInfoStore.getChatSet(id,conversationInfo.getHxuserid());
                if(chatSet!=null && chatSet.getTop()==1){
                    unpinConversation(conversationInfo);
                }else {
                    pinConversation(conversationInfo);
                }
            }

            @Override
            public void onItemDelete(int position) {
                ChatPushConversation conversationInfo = conversationInfos.get(position);
                deleteConversation(conversationInfo);
            }
        });
        mBinding.notificationList.setAdapter(mAdapter);

        // Tapping the login tip runs the same login-then-refresh path as the settings icon, minus
        // opening the settings page.
        tipMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        resumeRefreshData = true;
                        checkLoginAndRefresh();
                    }
                });
            }
        });
        tipLabelTex = (TextView) headView.findViewById(R.id.tip_label);
        tipErrorMainView = headView.findViewById(R.id.tip_error_main);
        tipErrorLabelTex = (TextView) headView.findViewById(R.id.tip_error_label);

        // The header is added to the inner ListView after setAdapter, and the pull-to-refresh mode
        // only allows pulling from the start.
        mBinding.notificationList.getRefreshableView().addHeaderView(headView);
        mBinding.notificationList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mBinding.notificationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down refresh reloads conversations and requests notifications;
                // dispatchNetResponse ends the refresh spinner when the notification response
                // comes in.
                refreshData(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

    }

    private void refreshEmptyState() {
    }

    /**
     * Resets the header views, then chooses a path by the application's login bean: logged out
     * shows the login prompt, logged in shows the search bar and reloads through refreshData.
     */
    private void checkLoginAndRefresh() {
        tipMainView.setVisibility(View.GONE);
        mSearchBarView.setVisibility(View.GONE);
        tipErrorMainView.setVisibility(View.GONE);
        mBinding.uploadLayout.setVisibility(View.GONE);
        // The application's login bean is the source of truth here and overrides whatever initData
        // or a login callback stored.
        mLoginBean = mAppcation.getLoginBean();
        if (mLoginBean == null) {
            tipMainView.setVisibility(View.VISIBLE);
            showProgressDialog();
            // With no login bean, ensureChatLogin reports null at once, so this callback always
            // takes the empty branch and then still requests public notifications.
            ensureChatLogin(new ConversationsCallback() {
                @Override
                public void onLoaded(List<ChatPushConversation> conversations) {
                    cancelProgressDialog();
                    conversationInfos.clear();
                    if (conversations != null && !conversations.isEmpty()) {
                        conversationInfos.addAll(conversations);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The login state is checked again because it may have changed while the
                        // request ran; a logged-in user with nothing to show gets one blank entry
                        // instead of the no-data view.
                        if (mAppcation.getLoginBean() != null) {
                            mBinding.loadDataView.hideAll();
                            conversationInfos.clear();
                            ChatPushConversation conversationInfo = new ChatPushConversation();
                            conversationInfos.add(conversationInfo);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mBinding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_msg_icon, "登录后聊天更流畅", null, "点击登录");
                            mBinding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                                @Override
                                public void onclick() {
                                    LoginActivity.launcher(mContext);
                                }
                            });
                        }
                    }
                    // Notifications are requested even when logged out; fetchNotificationsNow then
                    // sends the user id "0".
                    fetchNotificationsNow();
                }
            });
            return;
        } else {
            mSearchBarView.setVisibility(View.VISIBLE);
            tipMainView.setVisibility(View.GONE);
        }

        refreshData(null);
        String conversations2Str = AppPrefs.getInstance().getChatMsgListFlag(mLoginBean.id);
        List<ChatPushConversation> conversationList = null;
        if (!TextTimeUtils.isEmptyOrNull(conversations2Str)) {
            conversationList = JsonUtils.fromJsonArray(conversations2Str, ChatPushConversation.class);
        }
        if (conversationList != null) {

        } else {
            if (mLoginBean != null) {
                if (TextTimeUtils.isEmptyOrNull(mLoginBean.hxuname)) {

                }
            }
        }
    }

    /**
     * Falls back to user id "0" when there is no login bean or its id is blank, and passes this
     * fragment as the receiver of the request.
     */
    private void fetchNotificationsNow() {
        LoginBean loginBean = mLoginBean;
        String userId = "0";
        if (loginBean != null && !TextTimeUtils.isBlankString(loginBean.id)) {
            userId = mLoginBean.id;
        }
        SystemRemoteRequestHelper.getNotification(this, userId);
    }

    /**
     * Receives the merged conversation list, or null when chat is unavailable, when the SDK list
     * request fails, or when the SDK is not logged in.
     */
    public interface ConversationsCallback {
        void onLoaded(List<ChatPushConversation> result);
    }

    /**
     * Re-enters itself after each asynchronous step (logout, login, credential refresh) until it
     * can fetch SDK conversations or must report null; each re-entry follows a state change such
     * as the SDK being logged in, chatEnabled cleared, or credentials replaced.
     */
    private void ensureChatLogin(ConversationsCallback callback) {
        if (mLoginBean == null) {
            callback.onLoaded(null);
            return;
        }
        if (!chatEnabled) {
            callback.onLoaded(null);
            return;
        }

        // Credentials are stale when the name or password is empty or when the current time in
        // seconds has reached expire; for example, with expire 1000 and now 1000, a refresh is
        // needed.
        boolean needNetwork = false;
        if (TextTimeUtils.isEmptyOrNull(mLoginBean.hxuname)) {
            needNetwork = true;
        }
        if (TextTimeUtils.isEmptyOrNull(mLoginBean.hxupass)) {
            needNetwork = true;
        }
        long currentUTCTime = System.currentTimeMillis()/1000;
        if (currentUTCTime >= mLoginBean.expire) {
            needNetwork = true;
        }
        // When valid credentials belong to a different user than the one logged into the SDK, the
        // SDK session is logged out first, and the method re-enters whether logout succeeds or
        // fails.
        if(!needNetwork && TUILogin.isUserLogined() && !TUILogin.getLoginUser().equals(mLoginBean.hxuname)){
            TUILogin.logout(new TUICallback() {
                @Override
                public void onError(int code, String desc) {
                    ensureChatLogin(callback);
                }

                @Override
                public void onSuccess() {
                    ensureChatLogin(callback);
                }
            });
            return;
        }
        // Before asking the server, credentials cached on the application are copied into the
        // login bean and checked with the same three tests.
        if(needNetwork){
            ChatInfo chatInfo = BaseApplication.getInstance().getChatInfo();
            if(chatInfo != null){
                needNetwork = false;
                mLoginBean.hxuname = chatInfo.username;
                mLoginBean.hxupass = chatInfo.userpass;
                mLoginBean.expire = chatInfo.expire;
                if(TextTimeUtils.isEmptyOrNull(mLoginBean.hxuname)){
                    needNetwork = true;
                }else if(TextTimeUtils.isEmptyOrNull(mLoginBean.hxupass)){
                    needNetwork = true;
                }else{
                    currentUTCTime = System.currentTimeMillis()/1000;
                    if(currentUTCTime >= mLoginBean.expire){
                        needNetwork = true;
                    }
                }

            }
        }

        if (!needNetwork) {
            // If the SDK is already logged in, control falls through to the conversation fetch
            // below; otherwise login starts and ChatLoginCallback resumes the chain.
            if (TUILogin.isUserLogined()) {

            }else{
                TUILogin.login(attachedContext, Integer.parseInt("0"), mLoginBean.hxuname, mLoginBean.hxupass, new ChatLoginCallback(this,callback));
                return;
            }
        }
        // Stale credentials trigger a remote request whose reply MsgCountHandler handles; request
        // type 2 is used when the name or password is missing and type 1 when only expiry forced
        // the refresh.
        if(chatEnabled && needNetwork){
            MsgCountHandler mHandler = new MsgCountHandler(this,callback);
            int msgType = 1;
            if(TextTimeUtils.isEmptyOrNull(mLoginBean.hxuname) || TextTimeUtils.isEmptyOrNull(mLoginBean.hxupass)){
                msgType = 2;
            }
            UserRemoteRequestHelper.clearMsgCount(msgType, mHandler);
            return;
        }
        if(TUILogin.isUserLogined()){
            // Requests up to 100 SDK conversations starting from sequence 0; only that first page
            // is merged into the list.
            V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback() {
                @Override
                public void onSuccess(Object result) {
                    V2TIMConversationResult resultObj = (V2TIMConversationResult) result;
                    buildConversationList(resultObj, callback);
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onLoaded(null);
                }
            });
            return;
        }else{
            callback.onLoaded(null);
        }

    }

    /**
     * On success the new credentials are written into the login bean, saved, and cached on the
     * application; otherwise the saved home result gets chat flag 0, so the next initData disables
     * chat.
     */
    private void updateChatInfo(boolean isUpdate, ChatInfo chatInfo) {
        if(isUpdate && chatInfo!=null){
            mLoginBean.hxuname = chatInfo.username;
            mLoginBean.hxupass = chatInfo.userpass;
            mLoginBean.expire = chatInfo.expire;
            BaseApplication.getInstance().saveLoginBean(mLoginBean);
            BaseApplication.getInstance().setChatInfo(chatInfo);
        }else{
            HomeResultBean result = BaseApplication.getInstance().getHomeResult();
            result.getAbout().setChatFlag(0);
            BaseApplication.getInstance().saveHomeResult(result);
        }

    }

    /**
     * Merges SDK conversations with stored push conversations: SDK entries are converted first,
     * push entries are filtered and deduplicated by type, then everything is sorted by time with
     * pinned entries moved to the front.
     */
    private void buildConversationList(V2TIMConversationResult resultObj, ConversationsCallback callback) {
        List<ChatPushConversation> conversations = new ArrayList<>();
        String userId = "0";
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }
        List<V2TIMConversation> ids = resultObj.getConversationList();
        if(ids!=null && !ids.isEmpty()){
        // Group IDs are read from the user info store under the SDK's current login user, and
        // group conversations are checked against them.
        List groupIds = BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).getChatGroup(V2TIMManager.getInstance().getLoginUser());
        for (int i = 0; i < ids.size(); i++) {
            V2TIMConversation conversation = ids.get(i);
            if(conversation.getType() == V2TIMConversation.V2TIM_GROUP){
                // groups the user no longer belongs to are removed locally
                if(!groupIds.contains(conversation.getGroupID())){
                    V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), null);
                    continue;
                }

            }
            ConversationInfo conversationInfo = ConversationUtils.convertV2TIMConversation(conversation);
            // Conversations without a last message are left out of the list entirely.
            V2TIMMessage msg = conversation.getLastMessage();
            if (msg != null) {
                ChatPushConversation chatConversation = new ChatPushConversation();
                chatConversation.setEmMessage(msg);
                chatConversation.setContent(CommonUtils.getMessageDigest(msg, mContext));
                chatConversation.setType(-1);
                // SDK timestamps are in seconds and push timestamps in milliseconds, so this
                // converts, for example, 1000 s to 1000000 ms to keep the time sort consistent.
                chatConversation.setTimestamp(msg.getTimestamp()*1000);
                chatConversation.setUnreadcount(conversation.getUnreadCount());
                String converId = "";
                if(conversation.getType() == V2TIMConversation.V2TIM_C2C){
                    converId = conversation.getUserID();
                }else{
                    converId = conversation.getGroupID();
                }
                chatConversation.setHxuserid(converId);
                // Adding 1000 to the SDK type gives the chat type that onItemClick compares with
                // 1002 to decide group chat.
                chatConversation.setChattype(conversation.getType() + 1000);
                chatConversation.setTitle(conversation.getShowName());
                // One-to-one entries use the peer's face URL as the icon, while group entries get
                // a null icon and register their ConversationInfo in hxMap.
                if(conversation.getType() == V2TIMConversation.V2TIM_C2C){
                    chatConversation.setAdvicon(conversation.getFaceUrl());
                }else{
                    hxMap.put(conversation.getConversationID(),conversationInfo);
                    chatConversation.setAdvicon(null);
                }
                // The SDK conversation ID is kept as the push id, which deleteConversation later
                // passes to the SDK delete call.
                chatConversation.setPushid(conversation.getConversationID());

                conversations.add(chatConversation);
                chatConversation.setUserid(mLoginBean.id);
            }

        }

        }

        // Push conversations are loaded for the current user id, or "0" when logged out.
        List<ChatPushConversation> pushConversations = ChatPushConversationDB.getInstance(mContext).findAllByUserId(userId);
        // Filter 101 keeps only JOB and RECURITE push types; other filter values keep everything.
        if (mFilterType == 101 && pushConversations != null) {
            List filteredConversations = new ArrayList();
            for(ChatPushConversation pushConversation : pushConversations) {
                if(pushConversation.getType() == PushType.JOB.getPosition() || pushConversation.getType() == PushType.RECURITE.getPosition()) {
                    filteredConversations.add(pushConversation);
                }
            }
            pushConversations = filteredConversations;
        }
        dedupeByType(pushConversations);
        if (pushConversations != null && !pushConversations.isEmpty()) {
            conversations.addAll(pushConversations);
        }
        sortConversationsByTime(conversations);
        sortPinnedFirst(conversations);
        callback.onLoaded(conversations);
    }

    /**
     * Keeps one push entry per type, the one with the largest timestamp, and parses each entry's
     * attribute JSON into a NewMsgGroup on the way; for example, two type-3 entries at 1000 and
     * 2000 ms leave only the 2000 one.
     */
    private void dedupeByType(List<ChatPushConversation> conversations) {
        Map<String, ChatPushConversation> latestByType = new HashMap<>();
        if(conversations == null || conversations.isEmpty()){
            return;
        }
        for (ChatPushConversation item : conversations) {
            if (item == null) {
                continue;
            }
            String attribute = item.getAttribute();
            if (!TextTimeUtils.isEmptyOrNull(attribute)) {
                NewMsgGroup newMsgGroup = (NewMsgGroup) JsonUtils.fromJson2(attribute, NewMsgGroup.class);
                item.setNewMsgGroup(newMsgGroup);
            }
            String typeKey = item.getType() + "";
            if (latestByType.containsKey(typeKey)) {
                ChatPushConversation cached = latestByType.get(typeKey);
                // A tie keeps the entry seen first, because replacement needs a strictly newer
                // timestamp.
                if (cached.getTimestamp() < item.getTimestamp()) {
                    latestByType.put(typeKey, item);
                }
            } else {
                latestByType.put(typeKey, item);
            }
        }
        // If every item was null nothing was collected, and the list is returned as it was instead
        // of being emptied.
        if(latestByType.isEmpty()){
            return;
        }
        // The rebuilt list follows HashMap key order, which is arbitrary; sortConversationsByTime
        // later fixes the order.
        conversations.clear();
        for (String key : latestByType.keySet()) {
            conversations.add(latestByType.get(key));
        }
    }

    /**
     * Pairs each conversation with its timestamp, sorts the pairs newest first, and writes them
     * back into the same list instance so callers keep their reference.
     */
    private void sortConversationsByTime(List<ChatPushConversation> conversations) {
        List<Pair<Long, ChatPushConversation>> combined = new ArrayList<>();
        synchronized (conversations) {
            for (ChatPushConversation conversation : conversations) {
                combined.add(new Pair<Long, ChatPushConversation>(conversation.getTimestamp(), conversation));
            }
        }

        // A sort failure is only logged, and the list is still rebuilt from the pairs.
        try {
            sortByTimestampDesc(combined);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        List<ChatPushConversation> ordered = new ArrayList<>();
        for (Pair<Long, ChatPushConversation> pair : combined) {
            ordered.add(pair.second);
        }
        conversations.clear();
        conversations.addAll(ordered);
    }

    /**
     * Orders by the Long timestamp in descending order; equal values compare as 0, so
     * Collections.sort, being stable, keeps their input order.
     */
    private void sortByTimestampDesc(List<Pair<Long, ChatPushConversation>> conversations) {
        Collections.sort(conversations, new Comparator<Pair<Long, ChatPushConversation>>() {
            @Override
            public int compare(Pair<Long, ChatPushConversation> lhs, Pair<Long, ChatPushConversation> rhs) {
                if (lhs.first.equals(rhs.first)) {
                    return 0;
                }
                if (rhs.first > lhs.first) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Moves pinned conversations to the front, ordered by pin time newest first, and keeps the
     * rest in their existing time order.
     */
    private void sortPinnedFirst(List<ChatPushConversation> conversations) {
        String userId = "0";
        if (mAppcation.getLoginBean() == null) {
            userId = "0";
        } else {
            userId = mAppcation.getLoginBean().id;
        }
        List<ChatPushConversation> topList = new ArrayList<>();
        List<ChatSet> topSetList = new ArrayList<>();
        List<ChatPushConversation> result = new ArrayList<>();
        if (conversations == null) {
            return;
        }

        for (ChatPushConversation conversation : conversations) {
            // Appending an empty string turns a null hxuserid into the text "null" for the lookup
            // key.
            ChatSet set = userInfoStore.getChatSet(userId, conversation.getHxuserid() + "");
            if (set != null && set.getTop() == 1) {
                set.setUserid(userId);
                set.setConversationid(conversation.getHxuserid());
                topSetList.add(set);
            }
        }
        if(!topSetList.isEmpty()){
            // A larger toptime sorts first; for example, A pinned at 5000 and B at 9000 give the
            // order B, A.
            Collections.sort(topSetList, new Comparator<ChatSet>() {
                @Override
                public int compare(ChatSet lhs, ChatSet rhs) {
                    if (lhs.getToptime() == rhs.getToptime()) {
                        return 0;
                    }
                    if (rhs.getToptime() > lhs.getToptime()) {
                        return 1;
                    }
                    return -1;
                }
            });
            // Each pinned set is matched to the first conversation with an equal hxuserid;
            // conversations with a null hxuserid never match.
            for (ChatSet in : topSetList) {
                for (ChatPushConversation out : conversations) {
                    if (out.getHxuserid() != null && out.getHxuserid().equals(in.getConversationid())) {
                        topList.add(out);
                        break;
                    }
                }
            }
        }

        result.addAll(topList);
        // Remaining conversations are appended in their current order, skipping any already placed
        // in the pinned group by equals.
        for (ChatPushConversation inItem : conversations) {
            boolean isfind = false;
            for (ChatPushConversation out : topList) {
                if (out.equals(inItem)) {
                    isfind = true;
                    break;
                }
            }
            if (!isfind) {
                result.add(inItem);
            }
        }
        conversations.clear();
        conversations.addAll(result);
    }

    /**
     * Returns early before the view binding or list exists; otherwise it shows progress, runs the
     * full load chain, and swaps in the result.
     */
    private void reloadConversations() {
        if (mBinding == null) {
            return;
        }
        if (mBinding.notificationList == null) {
            return;
        }
        showProgressDialog();
        ensureChatLogin(new ConversationsCallback() {
            @Override
            public void onLoaded(List<ChatPushConversation> conversations) {
                cancelProgressDialog();
                // A non-empty result replaces the whole list; an empty or null one shows a blank
                // entry when logged in, or a login prompt when not.
                if (conversations != null && !conversations.isEmpty()) {
                    mBinding.loadDataView.hideAll();
                    conversationInfos.clear();
                    conversationInfos.addAll(conversations);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if (mAppcation.getLoginBean() != null) {
                    mBinding.loadDataView.hideAll();
                    conversationInfos.clear();
                    ChatPushConversation conversationInfo = new ChatPushConversation();
                    conversationInfos.add(conversationInfo);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mBinding.loadDataView.showNoDataMsgContent("登录后发现更多精彩", "点击登录");
                    mBinding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                        @Override
                        public void onclick() {
                            LoginActivity.launcher(mContext);
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the ChatSet when missing, marks it pinned with the current time in milliseconds as
     * the pin-order key, saves it, and reloads so sortPinnedFirst applies it.
     */
    private void pinConversation(ChatPushConversation entity) {
        String userId = "0";
        if (mAppcation.getLoginBean() == null) {
            userId = "0";
        } else {
            userId = mAppcation.getLoginBean().id;
        }
        ChatSet exitSet = mUserPreference.getChatSet(userId, entity.getHxuserid());
        if (exitSet == null) {
            exitSet = new ChatSet();
            exitSet.setUserid(userId);
            exitSet.setConversationid(entity.getHxuserid());
        }
        exitSet.setTop(1);
        exitSet.setToptime(System.currentTimeMillis());
        mUserPreference.saveChatSet(userId, entity.getHxuserid(), exitSet);
        reloadConversations();
    }

    /**
     * Mirrors pinConversation with top set to 0; the timestamp is updated too but only matters for
     * pinned sets.
     */
    private void unpinConversation(ChatPushConversation entity) {
        String userId = "0";
        if (mAppcation.getLoginBean() == null) {
            userId = "0";
        } else {
            userId = mAppcation.getLoginBean().id;
        }
        ChatSet exitSet = mUserPreference.getChatSet(userId, entity.getHxuserid());
        if (exitSet == null) {
            exitSet = new ChatSet();
            exitSet.setUserid(userId);
            exitSet.setConversationid(entity.getHxuserid());
        }
        exitSet.setTop(0);
        exitSet.setToptime(System.currentTimeMillis());
        mUserPreference.saveChatSet(userId, entity.getHxuserid(), exitSet);
        reloadConversations();
    }

    /**
     * SDK entries, with a negative type, are deleted through the SDK by conversation ID and need a
     * logged-in session; push entries are deleted from both push databases by user id and type.
     */
    private void deleteConversation(ChatPushConversation entity) {
        String userId = "0";
        if (mAppcation.getLoginBean() == null) {
            userId = "0";
        } else {
            userId = mAppcation.getLoginBean().id;
        }
        if (entity.getType() < 0) {
            if(TUILogin.isUserLogined()){
                V2TIMManager.getConversationManager().deleteConversation(entity.getPushid(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // After SDK deletion succeeds, the saved draft for that user and chat id
                        // is dropped, the list reloads, and a local broadcast asks other lists to
                        // refresh.
                        ChatUserDraftDB.getInstance(mContext).delete(entity.getUserid(), entity.getHxuserid());
                        reloadConversations();
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST"));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        AppToast.showShort(attachedContext, "删除失败");
                    }
                });
            }else{
                AppToast.showShort(attachedContext, "暂时不能删除，请稍后再试");
            }

        } else {
            // Deleting by type removes every stored push conversation and message of that type for
            // this user, which matches dedupeByType showing one entry per type.
            ChatPushConversationDB.getInstance(mContext).deleteConversationByWhere(userId, entity.getType());
            ChatPushMessageDB.getInstance(mContext).delete(userId, entity.getType());
            reloadConversations();
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST"));
        }

    }

    /**
     * Builds a bottom menu with either a pin or an unpin item, chosen by the stored ChatSet,
     * followed by a delete item.
     */
    private void showConversationMenu(final ChatPushConversation entity) {
        List<OMenuItem> bottomMenuItems = new ArrayList<OMenuItem>();

        OMenuItem itemremove = new OMenuItem();
        itemremove.setType(EaseChatOpType.REMOVE.getValue());
        itemremove.setName(EaseChatOpType.REMOVE.getLabel());

        String userId = "0";
        if (mAppcation.getLoginBean() == null) {
            userId = "0";
        } else {
            userId = mAppcation.getLoginBean().id;
        }

        ChatSet exitSet = mUserPreference.getChatSet(userId, entity.getHxuserid());
        if (exitSet == null) {
            OMenuItem itemtop = new OMenuItem();
            itemtop.setType(EaseChatOpType.TOP.getValue());
            itemtop.setName(EaseChatOpType.TOP.getLabel());
            bottomMenuItems.add(itemtop);
        } else {
            if (exitSet.getTop() == 1) {
                OMenuItem itemtop = new OMenuItem();
                itemtop.setType(EaseChatOpType.UNTOP.getValue());
                itemtop.setName(EaseChatOpType.UNTOP.getLabel());
                bottomMenuItems.add(itemtop);
            } else {
                OMenuItem itemtop = new OMenuItem();
                itemtop.setType(EaseChatOpType.TOP.getValue());
                itemtop.setName(EaseChatOpType.TOP.getLabel());
                bottomMenuItems.add(itemtop);
            }
        }
        bottomMenuItems.add(itemremove);

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.setTitle(null);

        // Each item's type code is mapped back to the enum to pick its action; any other type gets
        // no entry in the dialog.
        for (OMenuItem item : bottomMenuItems) {
            EaseChatOpType type = EaseChatOpType.ofCode(item.getType());
            switch (type) {
                case REMOVE:
                    builder.addItem(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreMenu.dismiss();
                            deleteConversation(entity);
                        }
                    });
                    break;
                case TOP:
                    builder.addItem(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreMenu.dismiss();
                            pinConversation(entity);
                        }
                    });
                    break;

                case UNTOP:
                    builder.addItem(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreMenu.dismiss();
                            unpinConversation(entity);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // moreMenu is assigned before show, so the item listeners, which read the field when
        // clicked, dismiss this dialog.
        moreMenu = builder.create();
        moreMenu.show();
    }

    /**
     * Prompts to enable notifications only when the system reports them disabled and the user has
     * not declined before under this key.
     */
    private void showNotificationPermissionDialog() {
        showAccount = BaseApplication.getInstance().getAppCachePath();
        // The remembered choice is keyed by the app cache path, so the prompt state is kept
        // separately for each such path.
        boolean notificationOpen = mSplashPreference.getBoolean("notification_open_" + showAccount, true);
        boolean isNotificationOpen = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (!isNotificationOpen && notificationOpen) {
            app.dialog.AlertDialogUtil.showOptionalDialog(mContext, DisplayUtils.getDialogWidth(mContext), false, true, PermissionUtils.getFullExperienceTitle(mContext), PermissionUtils.getNotificationLabel(), "去设置", "暂不设置", R.mipmap.permission_notification, -1, -1, new VoidCallback() {
                @Override
                public void onCallBack() {
                    RomPermissionHelper.openAppDetailsSettings(mContext);
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Declining stores false, so later calls do not show the prompt again for the
                    // same key.
                    mSplashPreference.putBoolean("notification_open_" + showAccount, false);
                }
            });
        }
    }
    /**
     * Delivered on the main thread, so the view updates in checkLoginAndRefresh run safely; both
     * event strings are compared ignoring case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (!TextTimeUtils.isEmptyOrNull(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
            checkLoginAndRefresh();
        }else if (!TextTimeUtils.isEmptyOrNull(event) && event.equalsIgnoreCase("csl.hxloginchangstate.broadcast")) {
            Logger.logDebug("登录环信刷新");
            // An SDK login change reloads only while the fragment is visible; onResume and
            // onHiddenChanged handle the refresh when it comes back.
            if(!isHidden){
                Logger.logDebug("重新刷新数据");
                mLoginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                checkLoginAndRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Showing the fragment reloads unless resumeRefreshData says a reload already happened, and
     * the flag is then cleared so later shows do reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            if (resumeRefreshData) {

            } else {
                checkLoginAndRefresh();
            }
            resumeRefreshData = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes follow the same one-shot skip as onHiddenChanged, and never reload while hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefreshData) {

        } else if (!isHidden) {
            checkLoginAndRefresh();
        }
        resumeRefreshData = false;
    }

    /**
     * Handles two response tags: 1026 saves member profiles as chat users, and 2049 stores
     * notifications as push conversations and messages; each parses its list only when code equals
     * "500".
     */
    @Override
    public void dispatchNetResponse(String code, int reponseTag, String info, Object object) {
        if (reponseTag == 1026) {
            if (code.equals("500")) {
                List<MemberListBean> memberListBeans = (List<MemberListBean>) object;
                if (memberListBeans != null && !memberListBeans.isEmpty()) {
                    for (MemberListBean bean : memberListBeans) {
                        ChatUser chatUser =  new ChatUser();
                        // Each member's hxname becomes the chat user id and its id becomes the
                        // username, in line with how chat users are keyed elsewhere.
                        chatUser.setUserid(bean.getHxname());
                        chatUser.setUsername(bean.getId());
                        chatUser.setNickname(bean.getNickname());
                        chatUser.setHead(bean.getHeadimage());
                        chatUser.setSex(bean.getType());
                        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                    }
                    reloadConversations();
                }
            }
        } else if (reponseTag == 2049) {
            // The pull-to-refresh spinner is stopped for any 2049 response, whatever its code.
            mBinding.notificationList.onRefreshComplete();
            if ("500".equals(code)) {
                List<NotificationBean> notificationBeans = (List<NotificationBean>) object;
                if (notificationBeans != null && !notificationBeans.isEmpty()) {

                    for (NotificationBean notificationBean : notificationBeans) {

                        int notificationType = notificationBean.getMsg_group();
                        String attribute = null;
                        // A positive new_msg_group overrides msg_group as the type, and its logo,
                        // name and type are saved as JSON in the attribute, which dedupeByType
                        // parses back.
                        if(notificationBean.getNew_msg_group() > 0){
                            notificationType = notificationBean.getNew_msg_group();
                            NewMsgGroup  newMsgGroup = new NewMsgGroup();
                            newMsgGroup.setLogo(notificationBean.getNew_msg_pic());
                            newMsgGroup.setName(notificationBean.getNew_msg_name());
                            newMsgGroup.setType(notificationBean.getNew_msg_group());
                            attribute = JsonUtils.toJson3(newMsgGroup);
                        }
                        // Entries with a blank id, a negative type, or the push id "0" are skipped
                        // before any database write.
                        if (TextTimeUtils.isEmptyOrNull(notificationBean.getId())) {
                            continue;
                        }
                        if (notificationType < 0) {
                            continue;
                        }
                        String pushId = notificationBean.getId();
                        if (TextTimeUtils.isEmptyOrNull(pushId) || "0".equals(pushId)) {
                            continue;
                        }
                        ChatPushConversation chatConversation = new ChatPushConversation();
                        ChatPushMessage mChatMessage = new ChatPushMessage();
                        chatConversation.setTitle(notificationBean.getTitle());
                        mChatMessage.setTitle(notificationBean.getTitle());
                        chatConversation.setContent(notificationBean.getMessage());
                        mChatMessage.setContent(notificationBean.getMessage());
                        // send_time is in seconds and is scaled to milliseconds to match SDK
                        // entries, for example 1000 s gives 1000000 ms.
                        chatConversation.setTimestamp(notificationBean.getSend_time() * 1000L);
                        mChatMessage.setTimestamp(notificationBean.getSend_time() * 1000L);
                        chatConversation.setPushid(pushId);
                        mChatMessage.setPushid(pushId);
                        chatConversation.setType(notificationType);
                        mChatMessage.setType(notificationType);
                        chatConversation.setAdvicon(notificationBean.getAd_img());
                        mChatMessage.setAdvicon(notificationBean.getAd_img());
                        chatConversation.setAttribute(attribute);
                        mChatMessage.setAttribute(attribute);
                        mChatMessage.setMapping(JsonUtils.toJson3(notificationBean.getMapping()));

                        if (notificationBean.getLifemsg() != null && !notificationBean.getLifemsg().isEmpty()) {
                            mChatMessage.setSubarraysnum(notificationBean.getLifemsg().size());
                            mChatMessage.setSubarrays(JsonUtils.toJson3(notificationBean.getLifemsg()));
                        }

                        LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
                        // Entries for a specific user are stored under the logged-in id, and only
                        // while logged in; entries with user id "0" are stored under "0" whatever
                        // the login state.
                        if (!"0".equals(notificationBean.getUserid())) {
                            if (mLoginBean != null) {
                                chatConversation.setUserid(mLoginBean.id);
                                mChatMessage.setUserid(mLoginBean.id);
                                // The unread count adds one to the stored entry of the same type,
                                // so an entry with 3 unread becomes 4, and a new type starts at 1.
                                ChatPushConversation mEMConversation = ChatPushConversationDB.getInstance(mContext).findByType(notificationBean.getUserid(), notificationType);
                                if (mEMConversation != null) {
                                    chatConversation.setUnreadcount(mEMConversation.getUnreadcount() + 1);
                                } else {
                                    chatConversation.setUnreadcount(1);
                                }
                                ChatPushConversationDB.getInstance(mContext).saveOrUpdateServier(chatConversation);
                                ChatPushMessageDB.getInstance(mContext).saveOrUpdate(mChatMessage);
                            }
                        } else {
                            chatConversation.setUserid("0");
                            mChatMessage.setUserid("0");
                            ChatPushConversation mEMConversation = ChatPushConversationDB.getInstance(mContext).findByType(notificationBean.getUserid(), notificationType);
                            if (mEMConversation != null) {
                                chatConversation.setUnreadcount(mEMConversation.getUnreadcount() + 1);
                            } else {
                                chatConversation.setUnreadcount(1);
                            }
                            ChatPushConversationDB.getInstance(mContext).saveOrUpdateServier(chatConversation);
                            ChatPushMessageDB.getInstance(mContext).saveOrUpdate(mChatMessage);
                        }

                        // The list reloads and the refresh broadcast is sent once for each stored
                        // notification, not once after the whole batch.
                        reloadConversations();
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST"));
                    }
                }

            }
        }
    }

    /**
     * Returns before the view binding or list exists; otherwise it reloads conversations and
     * requests notifications, whose reply lands in dispatchNetResponse.
     */
    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        if (mBinding == null) {
            return;
        }
        if (mBinding.notificationList == null) {
            return;
        }

        reloadConversations();
        if (chatEnabled) {
            refreshEmptyState();
        }
        fetchNotificationsNow();
    }

    /**
     * Static class with an explicit fragment reference that resumes ensureChatLogin once the SDK
     * login finishes.
     */
    public static class ChatLoginCallback extends TUICallback {
        private final ConversationListFragment fragment;
        private final ConversationsCallback callback;

        public ChatLoginCallback(ConversationListFragment fragment, ConversationsCallback callback) {
            this.fragment = fragment;
            this.callback = callback;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.logDebug("登录聊天服务器失败 code: " + errorCode + "  desc: " + errorMsg);
            // A login error clears chatEnabled before re-entry, so the chain ends by reporting
            // null instead of retrying the login.
            fragment.chatEnabled = false;
            fragment.ensureChatLogin(callback);
        }

        @Override
        public void onSuccess() {
            Logger.logDebug("登录聊天服务器成功");
            ChatManager.getInstance().refreshSession(true, true);
            // Re-entry waits until the joined-group load reports back; ensureChatLogin then sees a
            // logged-in SDK and fetches conversations.
            ChatManager.getInstance().loadJoinedGroups(new ChatLoginListener(this));
        }

        /**
         * Ignores the loaded groups and only resumes the load chain for its owner callback.
         */
        public static class ChatLoginListener implements ListCallback {
            private final ChatLoginCallback owner;

            public ChatLoginListener(ChatLoginCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onListLoaded(List result) {
                owner.fragment.ensureChatLogin(owner.callback);
            }
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that created it in
     * ensureChatLogin.
     */
    private static class MsgCountHandler extends Handler {
        private final ConversationListFragment fragment;
        private final ConversationsCallback callback;

        public MsgCountHandler(ConversationListFragment fragment, ConversationsCallback callback) {
            this.fragment = fragment;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            // Only tag 86081 is handled; a parsed ChatInfo refreshes the credentials and retries,
            // while any other outcome disables chat before retrying, which ends the chain with
            // null.
            if (status.reponseTag == 86081) {
                if ("500".equals(status.info)) {
                    ChatInfo chatInfo = (ChatInfo) JsonUtils.fromJson2((String) status.object, ChatInfo.class);
                    if(chatInfo != null){
                        fragment.updateChatInfo(true,chatInfo);
                        fragment.ensureChatLogin(callback);
                        return;
                    }
                }
                fragment.updateChatInfo(false,null);
                fragment.chatEnabled = false;
                fragment.ensureChatLogin(callback);
            }
        }
    }
}
