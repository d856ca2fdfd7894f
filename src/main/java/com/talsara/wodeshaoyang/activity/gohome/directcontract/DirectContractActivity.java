/*
 * Shows a screen that hosts one GoHomeFragment. launcher starts the activity, setRootView inflates
 * the view binding, and initWidget adds a fresh fragment into news_base_content_layout. initWidget
 * needs setRootView to have set the content view first, or the container id is not found.
 */
package com.talsara.wodeshaoyang.activity.gohome.directcontract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.ActivityDirectConBinding;
import app.gohome.pay.GoHomeFragment;

public class DirectContractActivity extends BaseActivity {
    public ActivityDirectConBinding binding;
    public GoHomeFragment contractFragment;


    public static void launcher(Context context) {
        Intent intent = new Intent(context, DirectContractActivity.class);
        // setFlags overwrites any flags already on the intent, so it must precede addFlags.
        // CLEAR_TOP finishes activities above an existing instance of this screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets a non-Activity context, such as an Application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        initStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        contractFragment = GoHomeFragment.newInstance();
        transaction.add(R.id.news_base_content_layout, contractFragment);
        transaction.commit();
    }

    @Override
    public void setRootView() {
        binding = ActivityDirectConBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
