/*
 * Fills a progress bar in steps of 10, one every 100 ms up to 300, after a purchase, then posts
 * the purchase's result event and closes; a back press finishes early with the same result. A
 * delayed runnable and the handler callback take turns: each runnable adds 10 and sends an empty
 * message, and that message schedules the next runnable until progress reaches progressMax. The
 * event posted depends on the type of the recharge_object extra.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyOperaEntity;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

import app.event.CodeData;

import app.util.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;
/**
 * 购买成功后显示进度，结束时发送结果
 */
public class RecruitRechargeSuccedActivity extends BaseTitleBarActivity2 {
    public NumberProgressBar progressBar;
    /**
     * 300 at 10 per step is 30 steps, about three seconds plus handler latency.
     */
    public int progressMax = 300;
    public int progress = 0;

    public RecruitBuyOperaEntity rechargeObject;
    public int rechargeType;

    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            if (progress < progressMax) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progress += 10;
                        progressBar.setMax(progressMax);
                        progressBar.setProgress(progress);
                        if (progress < progressMax) {
                            handler.sendEmptyMessage(0);
                        } else {
                            finishWithResult();
                        }
                    }
                }, 100);
            } else {
                finishWithResult();
            }
            return false;
        }
    });

    /**
     * Packs the purchase into the recharge_object extra, which initWidget reads unconditionally.
     */
    public static void start33(Context context, RecruitBuyOperaEntity rechargeObject) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("recharge_object", rechargeObject);
        ActivityLauncher.startActivityWithBundle(context, RecruitRechargeSuccedActivity.class, bundle);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        rechargeObject = (RecruitBuyOperaEntity) getIntent().getSerializableExtra("recharge_object");
        rechargeType = rechargeObject.type;

        setTitle("购买成功");
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress += 10;
                progressBar.setMax(progressMax);
                progressBar.setProgress(progress);
                handler.sendEmptyMessage(0);
            }
        }, 100);
        progressBar = (NumberProgressBar) findViewById(R.id.recruit_progress_bar);
    }

    /**
     * 设置根布局
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_recharge_succed_layout);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending runnables and messages so no progress step or result post runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    public final void finishWithResult() {
        // Type 1118224 posts 1118229 and also opens the enterprise recruitment screen; 1118225 to
        // 1118227 each post their own code; any other type posts nothing and the screen stays
        // open, back press included.
        switch (rechargeType) {
            case 1118224:
                EventBus.getDefault().post(new CodeData(1118229, rechargeObject.object));
                RecruitEnterpriseRecruitmentActivity.start30(mContext, 1, true);
                finish();
                break;
            case 1118225:
                EventBus.getDefault().post(new CodeData(1118225, rechargeObject.object));
                finish();
                break;
            case 1118226:
                EventBus.getDefault().post(new CodeData(1118226, rechargeObject.object));
                finish();
                break;
            case 1118227:
                EventBus.getDefault().post(new CodeData(1118227, rechargeObject.object));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

}
