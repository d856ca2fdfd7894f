/*
 * Hosts a forum home fragment as a standalone screen. It chooses among four fragment variants from
 * the app-wide bbs template type and the cached home result's bbsTemplate, then adds the chosen
 * one to ll_root when the widgets are set up.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMainFragment;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.binding.ReleaseForumBinding;
import app.forum.ui.ForumMainFragment2;
import app.util.UploadPaths;

public class InformationReleaseForumActivity extends BaseTitleBarActivity2 {
    public ReleaseForumBinding binding;

    /**
     * Leaves the container empty when the home result or its about section is missing. Template
     * type 2 picks ForumMainFragment or app.forum.ForumMainFragment2; any other type picks the
     * imported app.forum.ui.ForumMainFragment2 or ForumMainFragment3. In each pair, bbsTemplate 0
     * chooses the first.
     */
    private void init() {
        BaseFragment fragmentMain;
        BaseApplication application = BaseApplication.getInstance();
        HomeResultBean homeResult = application.getHomeResult();
        if (homeResult == null) {
            return;
        }
        AppAboutEntity about = homeResult.getAbout();
        if (about == null) {
            return;
        }
        int bbsTemplateType = UploadPaths.getBbsTemplateType();
        boolean isTemplateTypeTwo = (bbsTemplateType == 2);
        if (isTemplateTypeTwo) {
            if (about.bbsTemplate == 0) {
                fragmentMain = ForumMainFragment.newInstance(false);
            } else {
                fragmentMain = app.forum.ForumMainFragment2.newInstanceWithHint(false);
            }
        } else {
            if (about.bbsTemplate == 0) {
                fragmentMain = ForumMainFragment2.newInstanceWithFloat(false);
            } else {
                fragmentMain = app.forum.ForumMainFragment3.newInstanceHint(false);
            }
        }

        // Adds rather than replaces, so each call would stack another fragment in ll_root; init
        // runs once, from initWidget.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_root, fragmentMain);
        transaction.commit();
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, InformationReleaseForumActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void dispatchNetResponse(String result, int requestID, String msgError, Object data) {
        super.dispatchNetResponse(result, requestID, msgError, data);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        // The left title button only closes the screen.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        init();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ReleaseForumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
