/*
 * Drives the partner-joining checklist: it fetches the user's join tasks, lists them with up to
 * four step indicators, and marks tasks done as actions finish. initWidget builds the list over
 * the shared tasks array and calls getData; the 598022 response feeds showTasks. showTasks then
 * shows the finished state or the no-threshold state, or fills the list. Row clicks record
 * selectedPosition and start a task-specific action, while later network responses and EventBus
 * BatteryEvents set is_ok on tasks. Each such change calls refreshProgress, which recounts
 * completed tasks and redraws the indicators. The activity registers on the EventBus in
 * setRootView and unregisters in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;

import app.battery.JoinTaskAdapter;

import app.binding.BatteryJoinTaskBinding;

import config.AppConfig;

import dialog.AlertDialogUtil;

import app.event.BatteryEvent;

import app.strings.Messages;

import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.ShareHelper;
import util.ToastUtil;

import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryJoinTaskActivity extends BaseTitleBarActivity2 {

    public BatteryJoinTaskBinding binding;
    public JoinTaskAdapter adapter;
    public List tasks;
    public LoginBean user;
    /**
     * Holds the last join-task response. refreshProgress writes status 1 into it, so it must be
     * set before any progress refresh.
     */
    public JoinTaskBean joinTaskData;
    /**
     * Row whose action is in flight. Responses 598033 and 598034 and events 7 and 8 update the
     * task at this index.
     */
    public int selectedPosition;
    /**
     * cornerRadius holds pixels converted from 10dp.
     */
    public int whiteColor, greenColor, grayTextColor, lightGrayColor, cornerRadius;
    public GradientDrawable grayBackground, greenBackground;

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry shows the loading state again and repeats the task request.
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String acFlag, int what, String jsonMessage, Object valueObject) {
        super.dispatchNetResponse(acFlag, what, jsonMessage, valueObject);
        switch (what) {
            case 598022:
                // The loading state is cleared before any branch, so that each branch can then
                // switch to content, no data or failure.
                loadSuccess();
                if ("500".equals(acFlag)) {
                    if (valueObject != null && valueObject instanceof JoinTaskBean) {
                        joinTaskData = (JoinTaskBean) valueObject;
                        showTasks(joinTaskData);
                    } else {
                        // A "500" reply that carries no JoinTaskBean is shown as no data.
                        loadNoData();
                    }
                } else if ("-1".equals(acFlag)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    if (valueObject != null) {
                        // A non-null valueObject becomes the failure text through toString.
                        loadFailure(valueObject.toString());
                    } else {
                        loadFailure();
                    }
                }

                break;
            case 598033:
                cancelProgressDialog();
                if ("500".equals(acFlag)) {
                    // On "500" the selected task gets is_ok 0, so it is not counted as completed
                    // until a later update sets it back to 1.
                    AlertDialogUtil.showNonCancelableDialog(mContext, "", "我知道了", "已通知，请等待管理员审核", null).show();
                    ((JoinTaskBean.JoinTask) tasks.get(selectedPosition)).is_ok = 0;
                    adapter.notifyDataSetChanged();
                    refreshProgress();
                } else if ("-1".equals(acFlag)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonMessage);
                }

                break;
            case 598034:
                cancelProgressDialog();
                if ("500".equals(acFlag)) {
                    if (valueObject != null && valueObject instanceof JoinTaskBean) {
                        JoinTaskBean joinTaskBean = (JoinTaskBean) valueObject;
                        // A returned status of 1 switches straight to the finished state without
                        // touching the list. Otherwise, and also when no bean comes back, the
                        // selected task is marked done and progress is recounted, which may itself
                        // reach the finished state.
                        if (joinTaskBean.status == 1) {
                            binding.descTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
                            binding.recycler.setVisibility(View.GONE);
                            binding.takeNumLl.setVisibility(View.GONE);
                        } else {
                            //刷新进度
                            ((JoinTaskBean.JoinTask) tasks.get(selectedPosition)).is_ok = 1;
                            adapter.notifyDataSetChanged();
                            refreshProgress();
                        }
                    } else {
                        //刷新进度
                        ((JoinTaskBean.JoinTask) tasks.get(selectedPosition)).is_ok = 1;
                        adapter.notifyDataSetChanged();
                        refreshProgress();
                    }
                } else if ("-1".equals(acFlag)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonMessage);
                }

                break;
        }
    }

    @Override
    public void setRootView() {
        binding = BatteryJoinTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering here pairs with the unregister in onDestroy; onBatteryEvent only receives
        // events while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        whiteColor = getResources().getColor(R.color.white);
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 10.0F);
        int color = Color.parseColor("#FAD3BD");
        // The same rounded drawable instance is set on both the rule panel and the task panel.
        GradientDrawable rectangle2 = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.ruleView.setBackgroundDrawable(rectangle2);
        binding.taskView.setBackgroundDrawable(rectangle2);

        greenColor = getResources().getColor(R.color.green_15);
        grayTextColor = Color.parseColor("#BFBFBF");
        lightGrayColor = Color.parseColor("#E9E9E9");
        // Oval backgrounds for the step numbers: gray for pending steps, green for completed ones.
        grayBackground = DrawableFactory.createOvalDrawable(lightGrayColor, 0, lightGrayColor, 0, 0);
        greenBackground = DrawableFactory.createOvalDrawable(greenColor, 0, greenColor, 0, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("加入合伙人");

        ArrayList taskList = new ArrayList();
        // tasks and the adapter share this list instance, so showTasks and the event handlers
        // change it in place and then notify the adapter.
        tasks = taskList;
        adapter = new JoinTaskAdapter(mContext, taskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        adapter.setClickListener(itemClickListener);
        binding.recycler.setAdapter(adapter);

        loading();

        getData();
    }

    public void getData() {
        // Without a logged-in user no request is sent, and the loading state stays on screen.
        if (user != null) {
            BatteryRequestHelper.joinTask(this, user.id, "0", 0);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view's tag carries its list position as an Integer, and other tags are
            // ignored. Task types other than 1 to 4 do nothing.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(position);
                switch (task.type) {
                    // Type 1 sends its request directly, behind a progress dialog.
                    case 1:
                        showProgressDialog();
                        selectedPosition = position;
                        BatteryRequestHelper.joinTaskOffsiteNumber(BatteryJoinTaskActivity.this, user.id, task.id);
                        break;
                    // Type 2 shares to WeChat Moments first, and the share is reported to the
                    // server only from the onSuccess callback. The share URL gets AppConfig's
                    // parameter by plain string concatenation.
                    case 2://分享
                        selectedPosition = position;
                        ShareObj shareObj = new ShareObj();
                        String platform = WechatMoments.NAME;
                        shareObj.setContent(task.share_desc);
                        shareObj.setImgUrl(task.share_img);
                        shareObj.setShareUrl(task.share_url + AppConfig.UrlParams.chanceAppParam);
                        shareObj.setTitle(task.share_title);
                        shareObj.setUserId(user.id);
                        shareObj.setPlatform(platform);
                        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext,
                                shareObj, new ShareHelper.ShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showProgressDialog();
                                        BatteryRequestHelper.joinTaskShare(BatteryJoinTaskActivity.this, user.id, task.id);
                                    }
                                }, false);
                        break;
                    // Types 3 and 4 only record the position and open another screen; their tasks
                    // are marked done later, in onBatteryEvent.
                    case 3:
                        selectedPosition = position;
                        CouponDetailsBuyActivity.openWithBattery(mContext, task.target, task.id, 0);
                        break;
                    case 4:
                        selectedPosition = position;
                        BatteryGoodsEntity entity = new BatteryGoodsEntity(2, task.id);
                        ProductDetailsActivity.laucnher(mContext, task.target, entity);
                        break;
                }
            }
        }
    };

    public final void showTasks(JoinTaskBean bean) {
        // Reads status from joinTaskData, which dispatchNetResponse set to this same bean just
        // before the call. Status 1 or 2 shows the finished state, and a null or empty task list
        // shows the no-threshold state. Otherwise the list is replaced and progress is recounted.
        if (joinTaskData.status == 1 || joinTaskData.status == 2) {//满足入伙条件
            binding.descTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
            binding.recycler.setVisibility(View.GONE);
            binding.takeNumLl.setVisibility(View.GONE);
        } else if (bean.jointask == null || bean.jointask.isEmpty()) {
            showNoTaskState();
        } else {
            binding.recycler.setVisibility(View.VISIBLE);
            tasks.clear();
            tasks.addAll(bean.jointask);
            binding.descTv.setText("为了您更好熟悉平台规则,首次接受任务需要完成全部合伙人任务");
            adapter.notifyDataSetChanged();
            refreshProgress();
        }

    }

    public final void showNoTaskState() {
        binding.takeNumLl.setVisibility(View.GONE);
        binding.descTv.setText("当前没有入伙门槛，只要接单就成为合伙人啦");
        binding.recycler.setVisibility(View.GONE);
    }

    public final void refreshProgress() {
        // k counts tasks whose is_ok is above 0. When every task is done (k == num), status
        // becomes 1 and a BatteryEvent of type 2 is posted; onBatteryEvent has no type 2 branch,
        // so this does not loop back. An empty list also gives k == num == 0. Example: 3 tasks
        // with 2 done leads to updateStepStates(3, 2).
        int num = tasks.size();
        int k = 0;
        for (int i = 0; i < tasks.size(); i++) {
            JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(i);
            if (task.is_ok > 0) {
                k++;
            }
        }

        if (k == num) {
            joinTaskData.status = 1;
            EventBus.getDefault().post(new BatteryEvent(2));
        }

        if (joinTaskData.status == 1) {
            binding.descTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
            binding.recycler.setVisibility(View.GONE);
            binding.takeNumLl.setVisibility(View.GONE);
        } else {
            updateStepStates(num, k);
        }

    }

    public final void updateStepStates(int num, int k) {
        // Starts from a reset state, with all four numbers visible and gray, so that a smaller
        // count following a larger one redraws correctly.
        binding.line3.setVisibility(View.VISIBLE);
        binding.line4.setVisibility(View.VISIBLE);
        binding.num3.setVisibility(View.VISIBLE);
        binding.num4.setVisibility(View.VISIBLE);

        binding.num1.setBackground(grayBackground);
        binding.num1.setTextColor(grayTextColor);
        binding.num2.setBackground(grayBackground);
        binding.num2.setTextColor(grayTextColor);
        binding.num3.setBackground(grayBackground);
        binding.num3.setTextColor(grayTextColor);
        binding.num4.setBackground(grayBackground);
        binding.num4.setTextColor(grayTextColor);

        // num decides how many indicators show: 0 or 1 hides the whole row, and 2 to 4 show that
        // many. Above 4 no case matches, so the reset state stays and takeNumLl keeps its previous
        // visibility.
        switch (num) {
            case 0:
            case 1:
                binding.takeNumLl.setVisibility(View.GONE);
                break;
            case 2:
                binding.takeNumLl.setVisibility(View.VISIBLE);
                binding.line3.setVisibility(View.GONE);
                binding.line4.setVisibility(View.GONE);
                binding.num3.setVisibility(View.GONE);
                binding.num4.setVisibility(View.GONE);
                break;
            case 3:
                binding.takeNumLl.setVisibility(View.VISIBLE);
                binding.line4.setVisibility(View.GONE);
                binding.num4.setVisibility(View.GONE);
                break;
            case 4:
                binding.takeNumLl.setVisibility(View.VISIBLE);
                break;
        }
        // k turns the first k numbers green with white text; 0 or anything above 4 leaves all of
        // them gray. Example: num 3 and k 2 show num1 and num2 green, num3 gray and num4 hidden.
        switch (k) {
            case 1:
                binding.num1.setBackground(greenBackground);
                binding.num1.setTextColor(whiteColor);
                break;
            case 2:
                binding.num1.setBackground(greenBackground);
                binding.num1.setTextColor(whiteColor);
                binding.num2.setBackground(greenBackground);
                binding.num2.setTextColor(whiteColor);
                break;
            case 3:
                binding.num1.setBackground(greenBackground);
                binding.num1.setTextColor(whiteColor);
                binding.num2.setBackground(greenBackground);
                binding.num2.setTextColor(whiteColor);
                binding.num3.setBackground(greenBackground);
                binding.num3.setTextColor(whiteColor);
                break;
            case 4:
                binding.num1.setBackground(greenBackground);
                binding.num1.setTextColor(whiteColor);
                binding.num2.setBackground(greenBackground);
                binding.num2.setTextColor(whiteColor);
                binding.num3.setBackground(greenBackground);
                binding.num3.setTextColor(whiteColor);
                binding.num4.setBackground(greenBackground);
                binding.num4.setTextColor(whiteColor);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. Types 0 and 7 mark type-3 tasks done, and
     * types 8 and 1 mark type-4 tasks done. Types 7 and 8 also report the selected task with
     * updateTask, passing 3 or 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        if (event.type == 0) {
            if (tasks != null && !tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(i);
                    if (task.type == 3) {
                        task.is_ok = 1;
                    }
                    adapter.notifyDataSetChanged();
                    refreshProgress();
                }
            }
        } else if (event.type == 7) {
            // Types 7 and 8 return early when there is no user or no task, since they read user.id
            // and the task at selectedPosition.
            if (user == null || tasks == null || tasks.isEmpty()) return;
            BatteryRequestHelper.updateTask(BatteryJoinTaskActivity.this, user.id,
                    ((JoinTaskBean.JoinTask) tasks.get(selectedPosition)).id, 3);
            if (tasks != null && !tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(i);
                    if (task.type ==3  ) {
                        task.is_ok = 1;
                    }
                    adapter.notifyDataSetChanged();
                    refreshProgress();
                }
            }
        } else if (event.type == 8) {
            if (user == null || tasks == null || tasks.isEmpty()) return;
            if (tasks != null && !tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(i);
                    if (task.type == 4) {
                        task.is_ok = 1;
                    }
                    adapter.notifyDataSetChanged();
                    refreshProgress();
                }
                // Here the update is reported after the local marking, whereas type 7 reports it
                // before.
                BatteryRequestHelper.updateTask(BatteryJoinTaskActivity.this, user.id, ((JoinTaskBean.JoinTask) tasks.get(selectedPosition)).id, 4);
            }
        } else if (event.type == 1) {
            if (tasks != null && !tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    JoinTaskBean.JoinTask task = (JoinTaskBean.JoinTask) tasks.get(i);
                    if (task.type == 4) {
                        task.is_ok = 1;
                    }
                    adapter.notifyDataSetChanged();
                    refreshProgress();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
