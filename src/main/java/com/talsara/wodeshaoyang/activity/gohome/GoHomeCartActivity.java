/*
 * Hosts a single cart fragment on its own screen: setRootView inflates the layout, and initWidget
 * sets up the status bar and then adds a new CartFragment into the layout's content container,
 * with no other logic of its own.
 */
package com.talsara.wodeshaoyang.activity.gohome;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.GoHomeCartBinding;

import app.cart.CartFragment;

public class GoHomeCartActivity extends BaseActivity {

    public GoHomeCartBinding binding;
    public CartFragment fragment;

    /**
     * CLEAR_TOP closes any activities above an existing instance in the task, and NEW_TASK lets a
     * non-Activity context such as an application context start it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, GoHomeCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction roomManageTransaction = fragmentManager.beginTransaction();
        fragment = CartFragment.newInstance();
        // news_base_content_layout must exist in the layout set in setRootView, since the
        // fragment's view is placed into that container.
        roomManageTransaction.add(R.id.news_base_content_layout, fragment);
        roomManageTransaction.commit();
    }

    @Override
    public void setRootView() {
        binding = GoHomeCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
