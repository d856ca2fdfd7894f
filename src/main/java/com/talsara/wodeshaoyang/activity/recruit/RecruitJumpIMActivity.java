/*
 * Hosts exactly one fragment in a fixed container, chosen by the int extra "type": 101 for a
 * conversation list, 102 for applied jobs and 103 for favorite jobs. A missing extra counts as
 * 101, so the launcher without a type opens the conversation list.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.chat2.ConversationListFragment;
import app.recruit.AppliedJobFragment;
import app.recruit.FavoriteJobFragment;

public class RecruitJumpIMActivity extends BaseActivity {

    public static void launcher(Context context) {
        Intent intent = new Intent(context, RecruitJumpIMActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launcher(Context context, int type) {
        Intent intent = new Intent(context, RecruitJumpIMActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // If the container already holds a fragment, as after the FragmentManager restores state
        // on recreation, nothing is added, so no second copy is stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.forum_mapping_container_layout) != null) {
            return;
        }
        int type = getIntent().getIntExtra("type", 101);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 101:
                transaction.add(R.id.forum_mapping_container_layout, ConversationListFragment.newInstance(true, 101));
                transaction.commit();
                break;
            case 102:
                transaction.add(R.id.forum_mapping_container_layout, AppliedJobFragment.newInstance());
                transaction.commit();
                break;
            case 103:
                transaction.add(R.id.forum_mapping_container_layout, FavoriteJobFragment.newInstance());
                transaction.commit();
                break;
            // Any other type value leaves the container empty.
            default:
                break;
        }

    }

}
