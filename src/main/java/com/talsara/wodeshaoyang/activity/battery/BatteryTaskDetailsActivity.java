/*
 * Shows a task's detail page: a WebView loads the task URL, and a native bottom bar offers buy,
 * comment, share, forward or end-task buttons. The three static launchers set a "from" mode. Mode
 * 3 fetches the task by id and builds the WebView only when the detail response arrives. Modes 1
 * and 2 carry a list bean and URL and load at once. In mode 3, buy, comment and share taps pass
 * through checkJoined, which may send a join request; the tap is saved in pendingAction so
 * dispatchNetResponse can replay it through continuePendingAction. Page JavaScript reaches the
 * activity through the "chanceapp" bridge to supply listing fields, open a media preview and relay
 * network requests, whose results go back to the page with evaluateJavascript.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.battery.fragment.NewsDiscussDialog;

import dialog.DialogHelper;

import app.dialog2.DayTaskDialog;
import app.dialog2.JoinTaskDialog;
import app.dialog2.ShareDialog2;

import app.callback.VoidCallback;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.ContextHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import util.WebViewHelper2;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;

import app.strings.Messages;

import app.binding.BatteryTaskDetailsBinding;

import app.event.BeanRecord;

import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;
import com.talsara.wodeshaoyang.data.battery.MyTaskListBean;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.information.CarDetailBean;
import com.talsara.wodeshaoyang.data.information.PublicShareBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BatteryTaskDetailsActivity extends BaseTitleBarActivity2 {
    public BatteryTaskDetailsBinding binding;
    public String url;
    public String userId;
    /**
     * Mode set by the launchers: 3 from launchById, and 1 or 2 as the caller chooses. initData,
     * initWidget, checkJoined and onEventBus all branch on it.
     */
    public int from;
    /**
     * Read from the intent in mode 1 or from the detail response in mode 3. Mode 2 fills
     * myTaskBean instead and leaves this null.
     */
    public TaskListBean taskBean;
    public MyTaskListBean myTaskBean;
    public AbsoluteSizeSpan sizeSpan;
    public String detailId;
    public String infoUserId;
    //环信id
    public String hxUserName;
    //头像
    public String headImage;
    //昵称
    public String nickname;
    //电话
    public String mobile;
    /**
     * Stays "0" until the page sends a detail entity through the bridge.
     */
    public String collectFlag = "0";
    /**
     * Raw list filled from the page's detail entity. The preview iterates it as strings, and
     * shareClick passes it on, possibly still null if the page has not reported yet.
     */
    public List images;
    //视频
    public String video;
    public String videoPic;
    public int ctype;
    //任务类型
    public int taskType;
    //是否加载错误
    public boolean loadError;
    public String taskId;
    /**
     * Tap waiting for a join to finish: 0 none, 1 comment, 2 share, 3 goods. It is set before
     * checkJoined so that a join response arriving later can replay it.
     */
    public int pendingAction;
    /**
     * Kept because shareClick chooses between forwarding and sharing by the tapped view's id, so
     * the replay needs the same view.
     */
    public View pendingShareView;
    /**
     * Written by onPageStarted and read by the bridge's request callback. volatile makes the
     * latest write visible to whichever thread runs that callback.
     */
    private volatile String currentPageUrl;


    /**
     * Mode 3 entry: only an id and a type are passed, and initData requests the full task itself.
     */
    public static void launchById(Context context, String detailId, int taskType) {
        Bundle bundle = new Bundle();
        bundle.putString("", detailId);
        bundle.putInt("type", taskType);
        bundle.putInt("from", 3);
        ActivityLauncher.startActivityWithBundle(context, BatteryTaskDetailsActivity.class, bundle);
    }

    /**
     * The caller picks from. initData casts the bean to MyTaskListBean only when from is 2, so a
     * mismatched pair fails with a ClassCastException there.
     */
    public static void launchWithMyTask(Context context, String xuanfu_detail_url, MyTaskListBean item, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("url", xuanfu_detail_url);
        bundle.putSerializable("bean", item);
        bundle.putInt("from", from);
        ActivityLauncher.startActivityWithBundle(context, BatteryTaskDetailsActivity.class, bundle);
    }

    /**
     * Meant for from 1, where initData casts the serialized bean to TaskListBean and takes the
     * task type from it.
     */
    public static void launchWithTask(Context context, String xuanfu_detail_url, TaskListBean bean, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("url", xuanfu_detail_url);
        bundle.putSerializable("bean", bean);
        bundle.putInt("from", from);
        ActivityLauncher.startActivityWithBundle(context, BatteryTaskDetailsActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = BatteryTaskDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            userId = loginBean.id;
        }
        setTitle("");
        from = getIntent().getExtras().getInt("from");
        if (from == 3) {
            taskType = getIntent().getExtras().getInt("type");
            taskId = getIntent().getExtras().getString("");
            //加载任务详情
            loading();
            BatteryRequestHelper.getTastDetail(this, userId, taskId, taskType);
        } else {
            url = getIntent().getExtras().getString("url");
            if (from == 1) {
                taskBean = (TaskListBean) getIntent().getExtras().getSerializable("bean");
                taskType = taskBean.getType();
            } else if (from == 2) {
                myTaskBean = (MyTaskListBean) getIntent().getExtras().getSerializable("bean");
                taskType = myTaskBean.getType();
            }
            loading();
            //拼接参数
            url = UrlBuilder.appendChanceParams(url, String.valueOf(from), userId, 0);
        }
        // Applied in every mode, even to buttons that stay hidden.
        ViewStyles.applyTransparentBackground(binding.finishTaskTv);
        ViewStyles.applyTransparentBackground(binding.shareTv);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        //加载任务详情
        BatteryRequestHelper.getTastDetail(this, userId, taskId, taskType);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (from != 3) {
            initWebView();
            if (from == 1) {
                showBottomBar();
            } else if (from == 2) {
                int taskMode = myTaskBean.getStatus();
                if (taskMode == 1) {
                    binding.finishTaskTv.setVisibility(View.VISIBLE);
                    // The text "结束任务(佣金不退还)" has 11 characters, so the span from 4 to 11 covers
                    // the parenthesised note "(佣金不退还)" and draws it at 12dp.
                    sizeSpan = new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(mContext, 12.0F));
                    String shareText = "结束任务(佣金不退还)";
                    SpannableString shareString = new SpannableString(shareText);
                    shareString.setSpan(sizeSpan, 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.finishTaskTv.setText(shareString);
                } else {
                    binding.finishTaskTv.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are attached in every mode; showBottomBar decides which of these views can be
        // seen.
        binding.commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到评论
                commentClick();
            }
        });
        binding.buyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsClick();
            }
        });
        binding.productShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v);
            }
        });
        binding.commentShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v);
            }
        });
        binding.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v);
            }
        });
        binding.finishTaskTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTaskClick();
            }
        });
    }

    /**
     * The pending action is marked 3 first and cleared once checkJoined passes. A non-empty pid
     * opens product details; otherwise a non-empty company id opens the shop with its product
     * count; otherwise a toast is shown. Both routes carry a BatteryGoodsEntity built from 3 and
     * the task id.
     */
    public void goodsClick() {
        pendingAction = 3;
        if (checkJoined()) {
            pendingAction = 0;
            if (!TextTimeUtils.isEmptyOrNull(taskBean.getPid())) {
                BatteryGoodsEntity entity = new BatteryGoodsEntity(3, taskBean.getId());
                ProductDetailsActivity.laucnher(mContext, taskBean.getPid(), entity);
            } else if (!TextTimeUtils.isEmptyOrNull(taskBean.getCompanyId())) {
                BatteryGoodsEntity entity = new BatteryGoodsEntity(3, taskBean.getId());
                TakeAwayOutShopBean bea = new TakeAwayOutShopBean();
                bea.id = taskBean.getCompanyId();
                bea.prod_count = taskBean.getProCount();
                ActivityLauncher.startTakeAwayByMode(mContext, bea.id, bea.prod_count, 0, entity);
            } else {
                MessageUtils.showToastText(mContext, "");
            }
        }
    }

    /**
     * Copies id, admin flag, type and comment count from the task's news bean into a
     * NewsDiscussBean and opens the discussion dialog. showBottomBar shows the comment bar only
     * when that news bean exists.
     */
    public void commentClick() {
        pendingAction = 1;
        if (checkJoined()) {
            NewsDiscussBean newsDiscussBean = new NewsDiscussBean();
            TaskListBean.NewsBean info = taskBean.getNewsBean();
            newsDiscussBean.setNewsId(info.id);
            newsDiscussBean.setIsAdmin(info.isAdmin);
            newsDiscussBean.setType(info.type);
            newsDiscussBean.setCommentCnt(info.commentCnt);
            new NewsDiscussDialog(mContext, newsDiscussBean).show();
        }
    }

    /**
     * Asks for confirmation. On confirm it shows progress and sends the update for the current
     * my-task id. The 598036 branch of dispatchNetResponse then hides the button.
     */
    public void endTaskClick() {
        DialogHelper.showMessageDialog(mContext, ContextHelper.resolve(mContext), true, true, null,
                "你确定结束此任务？\n结束后佣金不退还", "", "", -1, -1, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                BatteryRequestHelper.tastUpdate(BatteryTaskDetailsActivity.this, userId, myTaskBean.getId());
            }
        }, null);
    }

    /**
     * The share_tv button on a type 14 task opens the contacts screen to forward the task. Every
     * other share view, or type, opens the share screen with the current images.
     */
    public void shareClick(View v) {
        pendingAction = 2;
        pendingShareView = v;
        if (checkJoined()) {
            pendingAction = 0;
            pendingShareView = null;
            if (v.getId() == R.id.share_tv && taskBean.getType() == 14) {
                //转发
                BatteryContactsActivity.launch(mContext, taskBean);
            } else {
                BatteryShareActivity.start(mContext, taskBean, images);
            }
        }
    }

    /**
     * Modes 1 and 2 always pass. Mode 3 fails with a toast when isBattery is 0 or when the status
     * is neither 1 nor 2, and passes when already joined. Otherwise it shows progress, sends a
     * join request and returns false; the caller's pendingAction stays set for the response to
     * replay.
     */
    public final boolean checkJoined() {
        if (from == 3) {
            if (taskBean.getIsBattery() == 0) {
                AppToast.showShort(mContext, "当前城市未开通此功能");
                return false;
            } else if (taskBean.getStatus() != 1 && taskBean.getStatus() != 2) {
                AppToast.showShort(mContext, "当前用户状态异常，请联系平台");
                return false;
            } else {
                if (taskBean.getIsJoin() == 1) {
                    return true;
                }
                //参与任务
                showProgressDialog();
                BatteryRequestHelper.joinTask(this, userId, taskBean.getId(), taskBean.getType());
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String msg, Object obj) {
        super.dispatchNetResponse(code, requestCode, msg, obj);
        cancelProgressDialog();
        switch (requestCode) {
            // Detail response: the bean is stored before showBottomBar, which reads it. The URL is
            // rebuilt from the bean with the same appended parameters as modes 1 and 2, and only
            // then is the WebView created and loaded.
            case 598032:
                //任务详情
                if (code.equals("500")) {
                    if (obj != null && obj instanceof TaskListBean) {
                        taskBean = (TaskListBean) obj;
                        url = taskBean.getUrl();
                        url = UrlBuilder.appendChanceParams(url, String.valueOf(from), userId, 0);
                        taskType = taskBean.getType();
                        initWebView();
                        showBottomBar();
                    } else {
                        loadFailure();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    loadFailure();
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            // Join response. With no jointask entries and no daytask, the task is marked joined
            // and the saved tap is replayed. A daytask opens its dialog, whose share action
            // reports updateTask with the day task id and 5, without replaying the tap. A
            // non-empty jointask list opens the join dialog instead. Success without a
            // JoinTaskBean also counts as joined.
            case 598022:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (obj != null && obj instanceof JoinTaskBean) {
                        JoinTaskBean b = (JoinTaskBean) obj;
                        List<JoinTaskBean.JoinTask> jointask = b.jointask;
                        if (jointask == null || jointask.isEmpty()) {
                            JoinTaskBean.DayTask dayTask = b.daytask;
                            if (dayTask == null) {
                                // Marking the task joined before replaying matters: the replayed
                                // click calls checkJoined again, which would otherwise send
                                // another join request.
                                taskBean.setIsJoin(1);
                                continuePendingAction();
                            } else {
                                DayTaskDialog dayTaskDialog = new DayTaskDialog(mContext, b.daytask, new ShareDialog2.OnShareListener() {
                                    @Override
                                    public void onShare() {
                                        BatteryRequestHelper.updateTask(BatteryTaskDetailsActivity.this, userId, dayTask.id, 5);
                                    }
                                });
                                dayTaskDialog.show();
                            }
                        } else {
                            //弹窗显示
                            JoinTaskDialog joinTaskDialog = new JoinTaskDialog(mContext);
                            joinTaskDialog.show();
                        }
                    } else {
                        taskBean.setIsJoin(1);
                        continuePendingAction();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // End-task response: a status of 1 becomes 3 in the local bean, and the button is
            // hidden on any success.
            case 598036:
                if (code.equals("500")) {
                    if (myTaskBean.getStatus() == 1) {
                        myTaskBean.setStatus(3);
                    }
                    binding.finishTaskTv.setVisibility(View.GONE);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(String respCode, int reqCode, String originalJson, Object parsedData, Object reqParam) {
        super.dispatchNetResponseWithReqParam(respCode, reqCode, originalJson, parsedData, reqParam);
        switch (reqCode) {
            case 1245185:
                if ("500".equals(respCode)) {
                    HashMap<String, String> mapParams = (HashMap<String, String>) reqParam;
                    JsonObject result = JsonUtils.parseObject(originalJson);
                    result.addProperty("uuid", mapParams.get("uuid"));
                    result.addProperty("info", "500");
                    String resultJson = JsonUtils.toJson3(result);
                    binding.takeawayWebView.evaluateJavascript("javascript:doRequestRs(" + resultJson + ")", null);
                } else {
                    HashMap<String, String> mapParams = (HashMap<String, String>) reqParam;
                    JsonObject result = JsonUtils.parseObject(originalJson);
                    result.addProperty("uuid", mapParams.get("uuid"));
                    result.addProperty("info", respCode);
                    result.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.publishFailed(), originalJson));
                    String resultJson = JsonUtils.toJson3(result);
                    binding.takeawayWebView.evaluateJavascript("javascript:doRequestRs(" + resultJson + ")", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replays the tap saved by pendingAction. A share replay needs the saved view; 0 or any other
     * value does nothing.
     */
    public final void continuePendingAction() {
        switch (pendingAction) {
            case 1:
                commentClick();
                break;
            case 2:
                if (pendingShareView != null) {
                    shareClick(pendingShareView);
                }
                break;
            case 3:
                goodsClick();
                break;
            default:
                break;
        }

    }

    /**
     * Type 1 shows the product bar with the bounty formatted to two decimals in both price views.
     * Type 2 with a news bean registers for EventBus comment-count updates and shows the comment
     * bar. Type 2 without one, type 14 (after its text is set) and every other type show only the
     * share button.
     */
    public final void showBottomBar() {
        if (taskBean.getType() == 1) {
            binding.productLl.setVisibility(View.VISIBLE);
            String c = PriceFormatter.formatPrice(NumberFormats.formatTwoDecimals(taskBean.getBounty()));
            binding.buyPriceTv.setText(c);
            binding.productSharePriceTv.setText(c);
        } else {
            if (taskBean.getType() == 2) {
                if (taskBean.getNewsBean() != null) {
                    EventBus.getDefault().register(this);
                    binding.commentNumTv.setVisibility(View.VISIBLE);
                    // Comment count display: above 999 shows "999+", 0 hides the badge, and
                    // anything else shows the number. For example, 1200 gives "999+" and 37 gives
                    // "37".
                    if (taskBean.getNewsBean().commentCnt > 999) {
                        binding.commentNumTv.setText("999+");
                    } else if (taskBean.getNewsBean().commentCnt == 0) {
                        binding.commentNumTv.setVisibility(View.GONE);
                    } else {
                        binding.commentNumTv.setText(taskBean.getNewsBean().commentCnt + "");
                    }
                    binding.commentLl.setVisibility(View.VISIBLE);
                    ViewStyles.applyBackgroundRadius(binding.commentShareTv, NavigationBarUtils.dpToPx(mContext, 20.0F));
                } else {
                    binding.shareTv.setVisibility(View.VISIBLE);
                }
            } else if (taskBean.getType() == 14) {
                binding.shareTv.setText("");
                binding.shareTv.setVisibility(View.VISIBLE);
            } else {
                binding.shareTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventBus(BeanRecord event) {
        // Ignored in mode 2. An event applies only when its name equals this task's news id and
        // its count field is 65557; its status then becomes the new comment count, shown with the
        // same 999+ and zero rules as showBottomBar.
        if (null != event && from != 2 && taskBean.getType() == 2) {
            if (null != taskBean && null != taskBean.getNewsBean() && event.getName().equals(taskBean.getNewsBean().id) && event.getCount() == 65557) {
                taskBean.getNewsBean().commentCnt = event.getStatus();
                binding.commentNumTv.setVisibility(View.VISIBLE);
                if (taskBean.getNewsBean().commentCnt > 999) {
                    binding.commentNumTv.setText("999+");
                } else if (taskBean.getNewsBean().commentCnt == 0) {
                    binding.commentNumTv.setVisibility(View.GONE);
                } else {
                    binding.commentNumTv.setText(taskBean.getNewsBean().commentCnt + "");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        //反注册
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 初始化  webView
     */
    private void initWebView() {
        // Sets up the view, a download handler and the bridge callbacks, then registers the bridge
        // as "chanceapp" before loadUrl, so the first loaded page can already call it.
        WebViewHelper2.setupWebView(binding.takeawayWebView);
        binding.takeawayWebView.requestFocusFromTouch();
        DemoJavascriptInterface webJavascriptInterface = new DemoJavascriptInterface(mContext, binding.takeawayWebView);
        // Downloads are handed to another app with ACTION_VIEW. If no app can open the link, the
        // exception is swallowed and nothing happens.
        binding.takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        });
        // Parses the page's detail entity by task type: 8 as a car, 10 as a used item, anything
        // else as a house. It copies contact, media and collect fields into the activity for the
        // preview. A failed parse leaves the previous values in place.
        webJavascriptInterface.setBatteryDetailsCallBack(new DemoJavascriptInterface.BatteryDetailsCallInterface() {
            @Override
            public void onDetails(String entity, String shareEntity) {
                PublicShareBean pEntity = (PublicShareBean) JsonUtils.fromJson2(shareEntity, PublicShareBean.class);
                switch (taskType) {
                    case 8:
                        CarDetailBean car = (CarDetailBean) JsonUtils.fromJson2(entity, CarDetailBean.class);
                        if (car != null) {
                            detailId = car.id;
                            mobile = car.mobile;
                            infoUserId = car.userid;
                            hxUserName = car.hxuname;
                            headImage = car.headimage;
                            nickname = car.nickname;
                            images = car.images;
                            video = car.video;
                            videoPic = car.vpic;
                            collectFlag = car.collect_flag + "";
                        }
                        break;
                    case 10:
                        UsedDetailBean used = (UsedDetailBean) JsonUtils.fromJson2(entity, UsedDetailBean.class);
                        if (used != null) {
                            detailId = used.getId();
                            mobile = used.getMobile();
                            infoUserId = used.getUserid();
                            hxUserName = used.getHxuname();
                            headImage = used.getHeadimage();
                            nickname = used.getNickname();
                            images = used.getImages();
                            video = used.getVideo();
                            videoPic = used.getVpic();
                            collectFlag = used.getCollect_flag();
                        }
                        break;
                    default:
                        HouseDetailBean detial = (HouseDetailBean) JsonUtils.fromJson2(entity, HouseDetailBean.class);
                        if (detial != null) {
                            detailId = detial.getId();
                            mobile = detial.getMobile();
                            infoUserId = detial.getUserid();
                            hxUserName = detial.getHxuname();
                            headImage = detial.getHeadimage();
                            nickname = detial.getNickname();
                            images = detial.getImages();
                            video = detial.getVideo();
                            videoPic = detial.getVpic();
                            collectFlag = detial.getCollect_flag();
                        }
                        break;
                }
            }
        });

        webJavascriptInterface.setBatteryDetailsOperationCallBack(new DemoJavascriptInterface.BatteryDetailsOperation() {
            @Override
            public void onOperation(String json) {
                // Moved to the UI thread because this step reads the detail fields and starts an
                // activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logDebugWithTag("TAG", json);
                        try {
                            JSONObject object = new JSONObject(json);
                            String id = object.optString("");
                            int type = object.optInt("type");
                            ctype = object.optInt("ctype");
                            int num = object.optInt("num");
                            int froms = object.optInt("froms");
                            // Opens the preview only for other froms values, for example 0 or 1; 2
                            // through 5 do nothing here.
                            if (froms != 2 && froms != 3 && froms != 4 && froms != 5) {
                                //图片视频预览
                                List<PhotoItem> videoPicturesList = new ArrayList<>();
                                // The video, when present, goes first with its cover picture as
                                // URL, followed by each image. num is passed unchanged as the
                                // preview's starting index.
                                if (!TextTimeUtils.isEmptyOrNull(video)) {
                                    PhotoItem vItem = new PhotoItem();
                                    vItem.setUrl(videoPic);
                                    vItem.setVideo(video);
                                    vItem.setDetialId(detailId);
                                    vItem.setInfoType(taskType);
                                    videoPicturesList.add(vItem);
                                }
                                if (images != null && images.size() > 0) {
                                    for (String i : (List<String>) images) {
                                        PhotoItem item = new PhotoItem();
                                        item.setUrl(i);
                                        item.setDetialId(detailId);
                                        item.setInfoType(taskType);
                                        videoPicturesList.add(item);
                                    }
                                }
                                VideoPictureBrowseActivity.start(mContext, videoPicturesList, num, true);
                            }
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    }
                });

            }
        });

        webJavascriptInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String json) {
                // Requests are relayed only while the current page's host matches the task URL's
                // host, ignoring case. After navigation to another host they are dropped silently.
                if (!isTaskPage(currentPageUrl)) {
                    return;
                }
                // The body must be non-empty valid JSON with a non-empty url. The uuid travels
                // with the request and comes back in dispatchNetResponseWithReqParam.
                if (!TextTimeUtils.isEmptyOrNull(json) && JsonUtils.isJson(json)) {
                    WebRequestBean webRequestBean = (WebRequestBean) JsonUtils.fromJson2(json, WebRequestBean.class);
                    if (webRequestBean != null && !TextTimeUtils.isEmptyOrNull(webRequestBean.getUrl())) {
                        WebViewHelper.getCommonData(BatteryTaskDetailsActivity.this, webRequestBean.getUrl(), webRequestBean.getParams(), webRequestBean.getUuid(), userId);
                    }
                }
            }
        });
        binding.takeawayWebView.addJavascriptInterface(webJavascriptInterface, "chanceapp");
        binding.takeawayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 此时应该让图片自动加载
                if (binding != null && binding.takeawayWebView != null) {
                    if (binding.takeawayWebView.getSettings() != null) {
                        binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
                    }
                }
                if (!loadError) {
                    loadSuccess();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                loadError = false;
                if (binding != null && binding.takeawayWebView != null) {
                    if (binding.takeawayWebView.getSettings() != null) {
                        binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
                    }
                }
                loading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                loadNoData(description+"");
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                    @Override
                    public void onclick() {
                        binding.takeawayWebView.loadUrl(failingUrl);
                    }
                });

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当用户点击一个超链接并且goto a URL就会回调该方法（该方法告诉WebViews开始加载超链接指向的URL）
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    if (url != null) {
                        if (url.startsWith("")) {
                            String phone = url.substring(4);
                            BatteryTaskDetailsActivity.this.requestPhonePerssion(phone);
                        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                //没有安装相应软件，不处理
                            }
                        } else {
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            //没有安装相应软件，不处理
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        binding.takeawayWebView.loadUrl(url);


    }

    /**
     * Compares only hosts, taken from the task URL after its parameters were appended. An empty
     * page URL, an empty task URL or a task URL without a host gives false.
     */
    private boolean isTaskPage(String pageUrl) {
        String taskUrl = url;
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(taskUrl)) {
            return false;
        }
        String taskHost = Uri.parse(taskUrl).getHost();
        return taskHost != null && taskHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.initData();
        this.initWidget();
    }
}
