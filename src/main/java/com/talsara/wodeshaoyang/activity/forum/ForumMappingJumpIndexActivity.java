/*
 * Hosts one forum home fragment under a title bar, choosing the fragment class from the BBS
 * template type and the home result's about.bbsTemplate value. The title comes from the launch
 * extra, falling back to a string resource. It also offers a login-gated route to the post
 * publishing screen.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.callback.LoginCallback;
import app.util2.TextTimeUtils;
import app.forum.ForumMainFragment3;
import app.util.ActivityLauncher;
import app.util.UploadPaths;

public class ForumMappingJumpIndexActivity extends BaseTitleBarActivity2 {

    public Fragment fragment;

    public static void launcher(Context context, String title) {
        Intent intent = new Intent(context, ForumMappingJumpIndexActivity.class);
        // NEW_TASK allows a start from a non-activity context; CLEAR_TOP finishes any activities
        // above an existing instance in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("title", title);

        context.startActivity(intent);

    }

    public void checkLoginThenPublish() {
        // openPublishPost runs only from the login callback, so only once the user is logged in.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                openPublishPost();
            }
        });
    }

    // 发帖
    public final void openPublishPost() {
        // The bundle is empty, so the publish screen gets no arguments.
        Bundle bundle = new Bundle();
        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        String title = getIntent().getStringExtra("title");
        if (!TextTimeUtils.isEmptyOrNull(title))
            setTitle(title);
        else
            setTitle(mContext.getResources().getString(R.string.forum_index_tmp3_topnav_label_socail));

        // After recreation the fragment manager may already hold a fragment in the container, and
        // that one is reused.
        if (fragment == null)
            fragment = getSupportFragmentManager().findFragmentById(R.id.forum_mapping_container_layout);
        if (fragment == null) {
            AppAboutEntity about = BaseApplication.getInstance()
                    .getHomeResult().getAbout();
            // Four outcomes: template type 2 with bbsTemplate 0 gives ForumMainFragment, otherwise
            // app.forum.ForumMainFragment2; any other type with bbsTemplate 0 gives
            // app.forum.ui.ForumMainFragment2, otherwise ForumMainFragment3. A null about takes
            // the non-zero branch.
            if (UploadPaths.getBbsTemplateType() == 2) {
                if (about != null && about.bbsTemplate == 0)
                    fragment = ForumMainFragment.newInstance((Bundle) null);
                else
                    fragment = app.forum.ForumMainFragment2.newInstanceWithArgs(null);
            } else {
                if (about != null && about.bbsTemplate == 0)
                    fragment = app.forum.ui.ForumMainFragment2.newInstanceWithArgs(null);
                else
                    fragment = ForumMainFragment3.newInstanceWithArgs(null);
            }
        }

        // Adding only when not yet added keeps a restored fragment from being added a second time.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.forum_mapping_container_layout, fragment);
            ft.commit();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
