/*
 * Shows the forum index fragment under a title taken from the launch extra, or the fixed "达人"
 * label when that extra is empty or null. The fragment is put into the container each time
 * initWidget runs, and network responses are ignored.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.util2.TextTimeUtils;
import app.forum.ui.ForumIndexFragment;

public class ForumMasterJumpActivity extends BaseTitleBarActivity2 {

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        if (!TextTimeUtils.isEmptyOrNull(title))
            setTitle(title);
        else
            setTitle("达人");
    }

    public static void launcher(Context context, String title) {
        Intent intent = new Intent(context, ForumMasterJumpActivity.class);
        // NEW_TASK lets non-activity contexts start this screen; CLEAR_TOP finishes activities
        // above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("title", title);

        context.startActivity(intent);

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitle();

        Fragment fragment = ForumIndexFragment
                .newInstanceWithArgs(null);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // replace keeps one fragment in the container even if initWidget runs again;
        // commitAllowingStateLoss lets the commit go through after the state has been saved,
        // though the change may then be lost on restore.
        ft.replace(R.id.jumpshop_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_jumptopic_main);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String status, int method, String message,
                                    Object data) {
    }

}
