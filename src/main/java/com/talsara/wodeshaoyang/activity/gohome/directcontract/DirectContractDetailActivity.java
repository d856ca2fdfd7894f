/*
 * Shows the detail screen for one EmployBean. start stores the bean in the intent under the key
 * "employBean", and initData reads it back under that same key. initWidget then passes it to a new
 * EmployeeDetailFragment added into news_base_content_layout. initWidget needs initData to have
 * run first, or employBean is still null when the fragment is built.
 */
package com.talsara.wodeshaoyang.activity.gohome.directcontract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;

import app.binding.ActivityDirectConDetailBinding;
import app.gohome.pay.EmployeeDetailFragment;

public class DirectContractDetailActivity extends BaseActivity {
    public ActivityDirectConDetailBinding binding;
    public EmployBean employBean;
    public EmployeeDetailFragment detailFragment;

    public static void start(Context context, EmployBean bean) {
        Intent intent = new Intent(context, DirectContractDetailActivity.class);
        // setFlags replaces the intent's flags, then addFlags ORs in NEW_TASK, which a
        // non-Activity context needs to start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("employBean", bean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the one in start; without that extra, getSerializableExtra returns
        // null.
        employBean = (EmployBean) getIntent().getSerializableExtra("employBean");
    }

    @Override
    public void initWidget() {
        initStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        detailFragment = EmployeeDetailFragment.newInstance(employBean);
        transaction.add(R.id.news_base_content_layout, detailFragment);
        transaction.commit();
    }

    @Override
    public void setRootView() {
        binding = ActivityDirectConDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
