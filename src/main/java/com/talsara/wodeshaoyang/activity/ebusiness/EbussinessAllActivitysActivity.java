/*
 * Hosts the fragment that lists all promotions and passes it the page id from the intent. When
 * initData runs, the fragment is placed into the container of the takeaway home layout that
 * setRootView inflates.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.ebusiness2.EbussinessAllActivitysFragment;

public class EbussinessAllActivitysActivity extends BaseActivity {
    private EbussinessAllActivitysFragment fragment;


    public static void launcher(Context context, String pageId) {
        Intent intent = new Intent(context, EbussinessAllActivitysActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageid", pageId);
        context.startActivity(intent);
    }


    @Override
    public void initData(){
        super.initData();
        initStatusBar();
        // A missing intent gives the fragment a null page id. replace swaps out any fragment
        // already in the container.
        fragment = EbussinessAllActivitysFragment.newInstance(null != getIntent() ? getIntent().getStringExtra("pageid") : null);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(com.talsara.wodeshaoyang.R.id.jumpshop_container, fragment);
        ft.commit();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

}
