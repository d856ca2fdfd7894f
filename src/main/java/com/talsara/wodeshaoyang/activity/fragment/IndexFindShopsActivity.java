/*
 * Hosts one fragment, created by PageType for the FIND id, inside the container layout; it adds
 * the fragment only when the container is empty.
 */
package com.talsara.wodeshaoyang.activity.fragment;

import androidx.fragment.app.FragmentTransaction;

import app.home.PageType;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

public class IndexFindShopsActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // After recreation the fragment manager restores the fragment it held, so adding again
        // would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.forum_mapping_container_layout) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.forum_mapping_container_layout, PageType.create(PageType.FIND.getId()));
        transaction.commit();
    }
}
