/*
 * Hosts the forum index fragment, created with true, in a single container inside its own screen.
 */
package com.talsara.wodeshaoyang.activity.forum;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.forum.ui.ForumIndexFragment2;
import app.util2.Logger;

public class ForumJumpIndexActivity extends BaseActivity {

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        Logger.logError("=================ForumJumpIndexActivity===============initWidget=======");
        // Adds the fragment only when the container is empty. After the activity is recreated, the
        // fragment manager restores the fragment, and this check keeps it from being added a
        // second time.
        if (getSupportFragmentManager().findFragmentById(R.id.forum_mapping_container_layout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.forum_mapping_container_layout, ForumIndexFragment2.newInstance(true));
            transaction.commit();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }
}
