/*
 * Hosts a one-to-one chat screen. initData reads the chat user, message id and forwarded message
 * from the launching intent's extras. initWidget then sets the title bar and adds an
 * ImagePickActivity fragment, given those same extras, into R.id.container. The static instance
 * field points at this screen from initWidget until onDestroy. onResume and onPause add and remove
 * the class's simple name as an active key in BaseApplication, and back presses are handed to the
 * fragment.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.im.ChatProMessage;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import app.chat2.ImagePickActivity;
import config.AppConfig;
import app.util.SkinTheme;

public class ChatActivity extends BaseTitleBarActivity2 {
    /**
     * Set in initWidget and cleared in onDestroy, so it is null whenever no chat screen has been
     * set up or the last one was destroyed.
     */
    public static ChatActivity instance;
    public ChatProMessage proMessage;
    public String userId;
    public String msgId;
    public LoginBean loginUser = null;
    public ChatUser chatUser = null;
    /**
     * Becomes true on back press and on destroy, and is never reset within this class.
     */
    public boolean exiting = false;

    public ImagePickActivity chatDelegate;

    private void initTitleBar() {
        // The local chatUser hides the field of the same name. The title prefers the nickname
        // stored in ChatUserDB for this userId and falls back to the raw userId when no record
        // exists.
        ChatUser chatUser = ChatUserDB.getInstance(getApplicationContext()).findByUserId(userId);
        if (chatUser != null)
            setTitle(chatUser.getNickname());
        else
            setTitle(userId);
        setRightIcon(SkinTheme.getInstance().getThemeIcon16());
        // The right title icon opens ChatSettingActivity for the same userId.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                ChatSettingActivity.launcher(mContext, userId);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public final void onDataSaved() {
    }

    public final void onChatPaused() {
    }

    @Override
    public void dispatchNetResponse(String url, int requestId, String response, Object object) {
        super.dispatchNetResponse(url, requestId, response, object);
        // Only replies tagged 5381 are handled. A "500" url saves through EMClientNumDB, stores
        // 500 in BaseApplication.defaultCode and calls onDataSaved. A "502" url stores 502 and
        // closes the screen, and any other url changes nothing.
        if (requestId == 5381) {
            if ("500".equals(url)) {
                EMClientNumDB.getInstance(mContext).save();
                BaseApplication.defaultCode = 500;

                onDataSaved();
            } else if ("502".equals(url)) {
                BaseApplication.defaultCode = 502;
                finish();
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        AppConfig.active = false;
        loginUser = mAppcation.getLoginBean();


        // getExtras() must be non-null and hold a "chatUser" Serializable, because userId is read
        // from it below. initTitleBar and onNewIntent both rely on userId being set.
        chatUser = (ChatUser) getIntent().getExtras().getSerializable("chatUser");
        msgId = getIntent().getExtras().getString("msgId");
        proMessage = (ChatProMessage) getIntent().getExtras().getSerializable("promessage");
        userId = chatUser.getUserid();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        instance = this;
        chatDelegate = new ImagePickActivity();
        // The fragment gets the full extras bundle, so it sees the same chatUser, msgId and
        // promessage entries.
        chatDelegate.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatDelegate).commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        //从用户缓存中 读取是否存在
        LoginBean lu = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The active key is registered only while a login user is cached under APP_USER_KEY, but
        // onPause removes it unconditionally.
        if (lu != null) {
            //存放当前Activity表示
            BaseApplication.getInstance().addActiveKey(ChatActivity.class.getSimpleName());
        }

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.em_activity_chat);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.getInstance().removeActiveKey(ChatActivity.class.getSimpleName());
        onChatPaused();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatActivity.instance = null;
        exiting = true;
    }

    /**
     * 返回上一步
     */
    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is up to the fragment's onBackPressed. With
        // no fragment, back does nothing.
        exiting = true;

        if (chatDelegate != null) {
            chatDelegate.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        // An intent for a different userId replaces this screen by finishing and relaunching with
        // that intent. Because the comparison reads the "userId" string extra, an intent without
        // it (null) also takes the relaunch path.
        if (!this.userId.equals(userId)) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

}
