/*
 * Shows the forum topic main screen inside a titled activity. The title comes from the "title"
 * extra, or falls back to a default when that is empty. initWidget sets the title and places a new
 * TopicMainFragment into the layout container.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.util2.TextTimeUtils;
import app.forum.ui.TopicMainFragment;

/**
 * 页面跳转话题
 */
public class ForumTopicJumpActivity extends BaseTitleBarActivity2 {

    /**
     * 设置页面title
     */
    private void applyTitle() {
        Intent titleIntent = getIntent();
        String title = titleIntent.getStringExtra("title");
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            setTitle(title);
        } else {
            setTitle("话题");
        }
    }

    /**
     * 启动 activity
     */
    public static void launcher(Context context, String title) {
        Intent it = new Intent(context, ForumTopicJumpActivity.class);
        // CLEAR_TOP reuses an existing instance above which other activities are cleared, and
        // NEW_TASK lets a non-Activity context start it.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("title", title);
        context.startActivity(it);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        applyTitle();
        TopicMainFragment fragment = new TopicMainFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace puts a fresh fragment into the container from the layout set in setRootView, so
        // that layout must define jumpshop_container.
        transaction.replace(R.id.jumpshop_container, fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_jumptopic_main);
    }

    @Override
    public void dispatchNetResponse(String status, int reqId, String responseJson, Object loadingTag) {
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 不做处理
    }
}
