/*
 * Hosts GalvoLioFragment as the whole page. launcher starts the screen from any Context.
 * setRootView inflates the layout, and initWidget sets up the status bar, then adds a new fragment
 * instance in a single transaction.
 */
package com.talsara.wodeshaoyang.activity.gohome.vip;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.GoHomeJoinVipBinding;
import app.coupon2.GalvoLioFragment;

public class GoHomeJoinVipActivity extends BaseActivity{

    public GalvoLioFragment fragment;

    public GoHomeJoinVipBinding binding;

    /**
     * NEW_TASK allows starting from a non-Activity Context; CLEAR_TOP closes activities above an
     * existing instance in the task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, GoHomeJoinVipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Nothing is loaded here; only the base class behaviour runs.
        super.initData();

    }

    @Override
    public void setRootView() {
        binding = GoHomeJoinVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initWidget() {

        initStatusBar();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fragment = GalvoLioFragment.newInstance();
        // The page body is entirely the GalvoLioFragment placed into news_base_content_layout.
        // This activity adds nothing else but the status bar.
        ft.add(R.id.news_base_content_layout, fragment);
        // commit schedules the transaction; the fragment is attached when the main thread runs it,
        // not within this call.
        ft.commit();

    }
}
