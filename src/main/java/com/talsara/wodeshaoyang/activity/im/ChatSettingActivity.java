/*
 * Shows per-chat settings for one user id. It displays the partner's avatar, nickname and username
 * from ChatUserDB, two switches for the top and uncall flags, and rows that open the media,
 * search, background, clear-history and report screens. setRootView loads the cached login user,
 * the "userid" extra and the stored ChatSet before initWidget binds them, and falls back to a new
 * ChatSet when none is saved. Each switch change writes 1 or 0 into chatSet and saves it with
 * mUserPreference.saveChatSet, keyed by login user id and chat user id.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.im.ChatSet;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.talsara.wodeshaoyang.enums.ReportFromType;

import app.binding.ChatSettingBinding;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.util2.TextTimeUtils;

public class ChatSettingActivity extends BaseTitleBarActivity2 {

    public LoginBean loginUser;
    public String userId;
    /**
     * Holds the top and uncall flags as ints. The switches here write only 1 for on and 0 for off.
     */
    public ChatSet chatSet;
    public ChatSettingBinding binding;

    public static void launcher(Context context, String userId) {

        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    private void setTitleBar() {
        setTitle("");
    }

    public final void clearRecords(String userId) {
        MessageUtils.showToastText(mContext, "");
    }

    public final void bindUserInfo() {
        ChatUser user = ChatUserDB.getInstance(this).findByUserId(userId);

        // When the user has no cached record, the nickname and number texts are cleared and the
        // avatar is left as the layout set it.
        if (user != null) {
            ImageLoader.getInstance().loadImageAdaptive(binding.headImage, user.getHead());
            binding.nicknameText.setText(user.getNickname());
            binding.userNumberText.setText(user.getUsername());
        } else {
            binding.nicknameText.setText(null);
            binding.userNumberText.setText(null);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String url, int requestId, String response, Object object) {
        super.dispatchNetResponse(url, requestId, response, object);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        bindUserInfo();
        // The initial switch state mirrors the saved flag, and only the value 1 counts as on.
        binding.topStatusToggle.e(chatSet.getTop() == 1);
        binding.topStatusToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                chatSet.setTop(1);
                // Every toggle saves at once, so the setting persists without a separate save
                // step. loginUser must be non-null for loginUser.id.
                mUserPreference.saveChatSet(loginUser.id, userId, chatSet);
                binding.topStatusToggle.e(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                chatSet.setTop(0);
                mUserPreference.saveChatSet(loginUser.id, userId, chatSet);
                binding.topStatusToggle.e(false);
            }
        });

        binding.uncallStatusToggle.e(chatSet.getUncall() == 1);
        binding.uncallStatusToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                chatSet.setUncall(1);
                mUserPreference.saveChatSet(loginUser.id, userId, chatSet);
                binding.uncallStatusToggle.e(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                chatSet.setUncall(0);
                mUserPreference.saveChatSet(loginUser.id, userId, chatSet);
                binding.uncallStatusToggle.e(false);
            }
        });

        binding.filesLayout.setOnClickListener(this);
        binding.recordLayout.setOnClickListener(this);
        binding.recordBgLayout.setOnClickListener(this);
        binding.clearRecordLayout.setOnClickListener(this);
        binding.reportLayout.setOnClickListener(this);

    }


    /**
     * The five rows registered in initWidget are told apart here by their R.id.chatset_* ids.
     */
    @Override
    public void onClick(View v) {
        final int vid = v.getId();

        if (vid == R.id.chatset_files) {//聊天视频与图片
            ChatFileActivity.launcher(mContext, userId);
        } else if (vid == R.id.chatset_record) {//搜索聊天记录
            ChatSearchActivity.launcher(mContext, userId);
        } else if (vid == R.id.chatset_recordbg) {//设置聊天背景
            ChatSettingBGImgActivity.launcher(mContext, userId);
        } else if (vid == R.id.chatset_clearrecord) {//清空聊天记录
            // The dialog width is four fifths of the screen width, so 1080 px gives 864. The
            // VoidCallback given here runs clearRecords, and the final listener argument is null.
            AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "", "是否清空聊天记录", "", "",
                    -1, -1,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            clearRecords(userId);
                        }
                    },
                    null);

        } else if (vid == R.id.chatset_report) {//举报
            // The report target is the cached username when one exists. Otherwise it is the part
            // of userId before the first "_", so "1024_abc" gives "1024" and an id without "_" is
            // used whole. With no record and an empty or null userId, it stays "0".
            ChatUser user = ChatUserDB.getInstance(getApplicationContext()).findByUserId(userId);
            String chatTo = "0";
            if (user != null) {
                chatTo = user.getUsername();
            } else {
                if (!TextTimeUtils.isEmptyOrNull(userId)) {
                    String[] userInfos = userId.split("_");
                    chatTo = userInfos[0];
                }
            }
            ReportActivity.launch(mContext, chatTo, ReportFromType.PERSON.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setRootView() {
        binding = ChatSettingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // loginUser must be non-null here because the ChatSet lookup below uses loginUser.id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        userId = getIntent().getStringExtra("userid");
        setTitleBar();
        // Settings are stored per pair of login user and chat user. A missing entry yields a fresh
        // ChatSet, so initWidget can always read chatSet.
        chatSet = mUserPreference.getChatSet(loginUser.id, userId);
        if (null == chatSet) {
            chatSet = new ChatSet();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
