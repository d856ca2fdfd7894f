/*
 * Hosts the takeaway home screen by placing a TakeAwayMainFragment in jumpshop_container. The
 * static launchers start either this activity or, when AppConfig.buildCode is 377,
 * TakeAwayMainDHBActivity. Only the two-argument launcher passes a template id, as the "tplId"
 * string extra. initData turns that extra into templateId and hands it to
 * TakeAwayMainFragment.newInstance.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.config.AppConfig;
import app.takeaway2.TakeAwayMainFragment;
import app.util2.Logger;

public class TakeAwayMainActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context. CLEAR_TOP removes
     * screens stacked above an existing instance of the target.
     */
    public static void launchClearTop(Context context) {
        if(AppConfig.buildCode == 377){
            Intent intent = new Intent(context, TakeAwayMainDHBActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else{
            Intent intent = new Intent(context, TakeAwayMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launcher(Context context) {
        if(AppConfig.buildCode == 377){
            Intent intent = new Intent(context, TakeAwayMainDHBActivity.class);
            context.startActivity(intent);
        }
        else{
            Intent intent = new Intent(context, TakeAwayMainActivity.class);
            context.startActivity(intent);
        }

    }
    /**
     * Stays 0 unless a non-empty "tplId" extra is supplied.
     */
    public int templateId;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

    }


    @Override
    public void initData() {
        super.initData();

        initStatusBar();
        if (null != getIntent()) {
            String tempId = getIntent().getStringExtra("tplId");
            if (null != tempId && !tempId.isEmpty()) {
                // The extra must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                templateId = Integer.parseInt(tempId);
            }

        }

        // A new fragment is built on every initData, and replace swaps out anything already in the
        // container.
        TakeAwayMainFragment takeAwayMainFragment = TakeAwayMainFragment.newInstance(0, templateId, 0);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.jumpshop_container, takeAwayMainFragment);
        beginTransaction.commit();
    }

    public static void launcher(Context mContext, String tplId) {
        // In the 377 branch the tplId argument is not forwarded to TakeAwayMainDHBActivity.
        if(AppConfig.buildCode == 377){
            Intent intent = new Intent(mContext, TakeAwayMainDHBActivity.class);
            mContext.startActivity(intent);
        }
        else{
            Intent intent = new Intent(mContext, TakeAwayMainActivity.class);
            intent.putExtra("tplId", tplId);
            mContext.startActivity(intent);
        }
    }



    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String responseString, Object obj) {
        super.dispatchNetResponse(resultCode, requestCode, responseString, obj);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the value stored under "android:support:fragments" in outState with null.
            // Any failure is only logged, so saving state continues.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("TakeawayMainActivity onSaveInstanceState is error!!!");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
