/*
 * Drives the screen where a user rates a finished takeaway order, optionally attaches photos and
 * optionally tips. initWidget reads the order from the intent extra "entity" and builds every
 * view, so it must run before any handler that reads order. Submitting sends the scores and text
 * through TakeAwayRequestHelper, and dispatchNetResponse tag 5649 either finishes the screen or
 * hands the photos to UploadImgService; uploadReceiver then tracks that upload to its end. Tipping
 * runs as a chain of requests: fetch balances, open the payment dialog, create the tip order, then
 * pay by balance, Alipay or WeChat Pay, and finally applyRewardState.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsMakeMoneyBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.TakeawayOrderEvaluationBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.BottomMenuDialog;
import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.dialog.TimeSelectDialog2;
import app.event.BatteryPublishRecord;
import app.file.FileUtils2;
import app.image.IntPair;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.takeaway.adapter.LabelAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import adapter2.ForumRewardTipAdapter;
import forum.adapter.PublishImageAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wxpay.WeixinPayer;
import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

//外卖的评价页面，包括商品质量、配送效率、配送服务、态度评价。
public class TakeAwayNewOrderEvaluationActivity extends BaseTitleBarActivity2 {

    /**
     * View binding inflated in setRootView; every widget access in this class goes through it.
     */
    public TakeawayOrderEvaluationBinding binding;


    /**
     * Picked photos plus, while there are fewer than four photos, one placeholder item with an
     * empty local path that the grid shows as the add button. New photos are inserted at index 0,
     * so the placeholder stays last.
     */
    public List<ForumPublishContentImgsItem> imgList = new ArrayList<>();
    public PublishImageAdapter imageAdapter;


    /**
     * User read from preferences in initData; the tip requests and payment status calls use its
     * id.
     */
    public LoginBean cachedUser;

    /**
     * Cell size in pixels computed in initWidget; new photos are scaled to imageWidth by
     * imageWidth, and imageHeight gets the same value.
     */
    public int imageWidth;
    public int imageHeight;
    public BottomMenuDialog addPicPopup;

    /**
     * Delivery-slot picker built in initDeliveryTime; its list backs the lateness calculation in
     * submitEvaluation.
     */
    public TimeSelectDialog2 timePopup;
    /**
     * Position in timePopup's list chosen by the user; it stays 0 until a slot is picked.
     */
    public int selectedTimeIndex;
    /**
     * User returned by the login callback at submit time; it is null before that, so image names
     * fall back to "1001".
     */
    public LoginBean loginUser;
    /**
     * Path of the file the camera app was told to write; it is kept across recreation by
     * onSaveInstanceState and read back in onActivityResult.
     */
    public String photoPath;
    public LabelAdapter attitudeAdapter;
    public LabelAdapter serviceAdapter;
    public ProgressDialog2 progressDialog;
    public List rewardList;
    public ForumRewardTipAdapter rewardAdapter;

    /**
     * Order times in "yyyy-MM-dd HH:mm" form, the pattern submitEvaluation uses to parse
     * plannedTime.
     */
    public String plannedTime;
    public String finishTime;

    public double rewardMoney;//打赏金额
    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager broadcastManager;
    public String payType;
    /**
     * Bit flags from the payment dialog: 1 means red packet, 4 means balance, 8 means city
     * balance; requestOtherAddOrder decodes them.
     */
    public int payFlags;
    public List extraList;
    /**
     * Set once a pay-result broadcast has been handled so repeated broadcasts are ignored;
     * payByWeixin clears it before each WeChat attempt.
     */
    public boolean payHandled;
    public OtherAddOrderBean otherOrderBean;
    public TakeawayOrderBean order;
    public RunErrandsMakeMoneyBean runErrandsBean;
    /**
     * Order id recorded when the user confirms a payment; falls back to a fixed literal when the
     * order has no id.
     */
    public String paymentOrderId = "";
    /**
     * Server id of the posted comment; uploadReceiver ignores upload broadcasts whose task id
     * differs from it.
     */
    public String taskId;

    //打赏金额选项
    private void initRewardView() {
        // Four options with ids 0 to 3 and values 2, 5, 10 and 0. Item id 3 has value 0, so
        // picking it as built here leaves rewardMoney at 0.
        rewardList = new ArrayList();
        ForumRewardMoneyEntity o1 = new ForumRewardMoneyEntity();
        o1.setId(0);
        o1.setIscheck(false);
        o1.setValue(2);
        o1.setImgRecoureId(R.mipmap.mineral);
        rewardList.add(o1);
        ForumRewardMoneyEntity o2 = new ForumRewardMoneyEntity();
        o2.setId(1);
        o2.setIscheck(false);
        o2.setValue(5);
        o2.setImgRecoureId(R.mipmap.drumstick);
        rewardList.add(o2);
        ForumRewardMoneyEntity o3 = new ForumRewardMoneyEntity();
        o3.setId(2);
        o3.setIscheck(false);
        o3.setValue(10);
        o3.setImgRecoureId(R.mipmap.hamburg);
        rewardList.add(o3);
        ForumRewardMoneyEntity customer = new ForumRewardMoneyEntity();
        customer.setId(3);
        customer.setIscheck(false);
        customer.setValue(0);
        customer.setImgRecoureId(R.mipmap.cash);
        rewardList.add(customer);
        rewardAdapter = new ForumRewardTipAdapter(binding.rewardGridView, mContext, rewardList);
        // The adapter receives the order's reward flag so it can render an already-rewarded state.
        rewardAdapter.setRewardStatus(order.reward_flag);
        binding.rewardGridView.setAdapter(rewardAdapter);

        rewardAdapter.setClickListener(new ForumRewardTipAdapter.TipClickListener() {
            @Override
            public void onItemClick(View view) {
                ForumRewardMoneyEntity tag = (ForumRewardMoneyEntity) view.getTag();
                // The tapped view's tag carries its option entity. Only a positive amount switches
                // the confirm button to the active background, so a 0 option leaves the button
                // looking inactive.
                rewardMoney = tag.getValue();
                if (rewardMoney > 0) {
                    binding.sureTipText.setBackgroundResource(R.drawable.add_tip_sure_txt_shape1);
                }
            }
        });
    }

    //打赏
    private void showPaymentDialog(RunErrandsMakeMoneyBean result) {
        // The payment methods come from the application's cached home result; with none configured
        // the user is told to contact support and no dialog opens.
        List<?> mPaymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (mPaymentList == null || mPaymentList.size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        // Builds a one-line payment bill for the tip: the balances come from the server result and
        // the fee is rewardMoney. For a 5 tip, actualFee is 5.0 and the single EbOrderStatus fee
        // is 5.0.
        final EbOrderPayBean payBeans = new EbOrderPayBean();
        payBeans.balance = result.getBalance();
        payBeans.cityBalance = result.getCityBalance();
        payBeans.otherBalance = result.getOtherBalance();
        payBeans.redmoney = result.getRedmoney();
        payBeans.setActualFee(rewardMoney);
        List<EbOrderStatus> list = new ArrayList<>();
        EbOrderStatus ebOrderStatus = new EbOrderStatus();
        ebOrderStatus.setFee(rewardMoney);
        ebOrderStatus.setShopbalance(1);
        list.add(ebOrderStatus);
        payBeans.setOrder(list);
        // Red packets are disabled for tips.
        payBeans.redDisable = true;

        PaymentDialog dialog = new PaymentDialog(mContext, payBeans, 0, null,
                new PaymentDialog.PaymentListener() {
                    @Override
                    public void onClose() {
                        // Closing the dialog only shows a notice, and its callback does nothing,
                        // so no request is sent.
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new
                                VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }

                                });
                    }

                    @Override
                    public void onPayment(String type, int flag,
                                          List redentity) {
                        // Records the chosen type, flags and extra list in fields before the
                        // request, because dispatchNetResponse and payByType read them when the
                        // reply comes back.
                        if (order.orderid != null) {
                            paymentOrderId = order.orderid;
                        } else {
                            paymentOrderId = "eb100101010";
                        }
                        payType = type;
                        payFlags = flag;
                        extraList = redentity;
                        requestOtherAddOrder(payType);
                    }
                });
        dialog.show();
    }

    //支付宝支付
    private void payByAlipay(OtherAddOrderBean otheraddOrderBean) {
        // The Alipay order is made from the server reply to the tip-order request: its id goes in
        // the remark, and al_orderinfo is the pay URL.
        PayOrder payOrder = new PayOrder();
        payOrder.setRemark(otheraddOrderBean.orderid + "");
        payOrder.setSubject("小费费用");
        payOrder.setPayUrl(otheraddOrderBean.al_orderinfo);
        payOrder.setPayType(otheraddOrderBean.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(final PayOrder alipayOrder) {
                // On success, reports status "9" for the server tip order; the reply arrives
                // through dispatchNetResponse.
                MineRemoteRequestHelper.otherorderstatus1(TakeAwayNewOrderEvaluationActivity.this, cachedUser.id, otherOrderBean.orderid, "9");
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(TakeAwayNewOrderEvaluationActivity.this, ErrorMessages.payWaitResult());
            }

            @Override
            public void onPayFailre(int msgId) {
                // Code 6001 maps to the cancel text resource; any other code shows a generic
                // failure message.
                String msg = (msgId == 6001) ? getResources().getString(R.string.alipay_cancel_pay) : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, null);
            }
        });
    }

    //外卖加小费
    private void requestOtherAddOrder(String payType) {
        // 余额与城市余额只取其一，后者优先
        int payuseRedpaperButton = (payFlags & 1) == 1 ? 1 : 0;
        int payuseBalanceButton = 0, payuseCityButton = 0;
        // Example: flags 13 (1+4+8) leave red 0, balance 0 and city 1; flags 5 give red 0 and
        // balance 1; flags 1 give red 1 only.
        if ((payFlags & 4) == 4) {
            payuseRedpaperButton = 0;
            payuseBalanceButton = 1;
        }
        if ((payFlags & 8) == 8) {
            payuseBalanceButton = 0;
            payuseCityButton = 1;
        }
        // Type 9 and the amount as a decimal string, for example "5.0", are sent. The reply
        // arrives as tag 4885.
        MineRemoteRequestHelper.getOtherAddOrder1(this, cachedUser.id, 9, rewardMoney + "", order.orderid, payType, payuseRedpaperButton, payuseBalanceButton, payuseCityButton, extraList);
    }

    //微信支付
    private void payByWeixin(OtherAddOrderBean otheraddOrderBean) {

        // Copies the WeChat prepay fields from the server reply into the entity given to
        // WeixinPayer. The result comes back later through PayResultReceiver.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setApikey(otheraddOrderBean.wx_apikey);
        weixin.setAppid(otheraddOrderBean.wx_appid);
        weixin.setNoncestr(otheraddOrderBean.wx_noncestr);
        weixin.setPartnerid(otheraddOrderBean.wx_partnerid);
        weixin.setPrepayid(otheraddOrderBean.wx_prepayid);
        weixin.setSign(otheraddOrderBean.wx_sign);
        weixin.setTimestamp(otheraddOrderBean.wx_timestamp);
        weixin.setWpackage(otheraddOrderBean.wx_package);
        weixin.setWxAppage(otheraddOrderBean.wxAppage);
        weixin.setWxApplets(otheraddOrderBean.wxApplets);
        WeixinPayer weixinPayer = new WeixinPayer(mContext, "小费费用", "" + otheraddOrderBean.orderid, weixin);
        // Cleared so the next pay-result broadcast is processed.
        payHandled = false;
    }

    /**
     * Shared by both comment fields. It only warns once the text reaches 100 characters; it does
     * not cut the text.
     */
    public TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: typing the 100th character triggers the toast, and every edit after that
            // triggers it again.
            if (editable.length() >= 100) {
                AppToast.showShort(mContext, "最多100字哦~");
            }
        }
    };

    @Override
    public void setRootView() {
        binding = TakeawayOrderEvaluationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
    }

    //注册图片上传广播并读取当前用户
    @Override
    public void initData() {
        // Both upload actions share one receiver. onDestroy unregisters it, so initData must have
        // run before the activity is destroyed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
        // The user is read from the stored user preference.
        cachedUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * Responses delivered as messages carry a NetStatus in obj.
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            NetStatus tempkey = (NetStatus) message.obj;
            int response = tempkey.reponseTag;
            switch (response) {
                // Tag 4133 closes the base progress dialog; info "500" marks success and applies
                // the tipped state.
                case 4133:
                    cancelProgressDialog();
                    if ("500".equals(tempkey.info)) {
                        applyRewardState();
                    }
                    break;
            }
        }
    };

    //添加图片弹窗：相册或拍照
    private void showAddPicPop() {
        // The first item opens the album and the second opens the camera; each dismisses the sheet
        // after starting its action.
        addPicPopup = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        addPicPopup.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        addPicPopup.dismiss();
                    }
                })
                .create();
        addPicPopup.show();
    }

    //选择图片
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The limit counts the placeholder. With only the placeholder, 5 - 1 = 4 photos
                // may be picked; with two photos and the placeholder, 5 - 3 = 2. resultForImages
                // then drops the fifth entry, which is the placeholder.
                int maxCount = 5 - imageAdapter.getItems().size();
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, maxCount, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List imgFiles) {
                        if (null != imgFiles && !imgFiles.isEmpty()) {
                            resultForImages(imgFiles);
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    //拍照
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                        // Null means no usable picture folder, and the storage-insufficient toast
                        // is shown instead.
                        File fileFolder = FileUtils2.getPictureDir(mContext, false);
                        //私有目录不需要什么危险权限申请
                        if (fileFolder != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The file is named by the current milliseconds so each shot gets a
                            // new name.
                            String imgname = System.currentTimeMillis() + ".png";
                            File file = new File(fileFolder, imgname);
                            photoPath = file.getPath();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //通过fileProvider创建一个content类型的Uri
                                Uri imgUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            } else {
                                Uri imgUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            }
                            // Request code 1001 is matched in onActivityResult.
                            startActivityForResult(intent, 1001);
                        } else {
                            AppToast.showShort(mContext, Messages.storageInsufficient());
                        }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    //跳转大图
    private void gotoShowImgs(int index) {
        ActivityLauncher.showForumImages(this, imgList, index);
    }

    //进行上传
    private void goupload(TaskInfoEntity taskInfo) {
        // The task entity goes to UploadImgService as a serializable extra, and progress comes
        // back through uploadReceiver.
        Intent intent = new Intent(this, UploadImgService.class); // 用Intent传递参数
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent); // 开启服务
    }

    //显示自定义弹窗
    private void showCustomProcessDialog() {
        // A new dialog is made on each call and stored in progressDialog, which the upload
        // receiver and the dismiss helper use.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new
                                                    DialogInterface.OnDismissListener() { //dialog消失监听接口

                                                        @Override
                                                        public void onDismiss(DialogInterface arg0) {  //dialog消失的处理动作

                                                        }
                                                    });
        // Touching outside the dialog does not dismiss it, so the user cannot leave it during a
        // submit or upload.
        progressDialog.setCanceledOnTouchOutside(false);//点击边界以外的地方dialog不会消失

        progressDialog.show();
    }

    //图片上传失败弹窗
    public Dialog postFailureDialog = null;

    //dialog消失
    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was ever created or it is already gone.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //图片上传失败调用的方法
    private void postFailure(UploadItem uploadItem) {
        // The progress dialog is closed first so the failure dialog is not stacked under it.
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    //显示图片上传失败弹窗
    private void showPostFailureDialog(final UploadItem uploadItem) {
        // Any earlier failure dialog is dismissed so only one stays open.
        if (null != postFailureDialog && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = app.util.DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry works only with a network. It reloads the saved task by task id, user id
                // and type from TaskInfoDB and restarts the upload service with it.
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    progressDialog.showProgressView();
                    TaskInfoEntity taskInfo = TaskInfoDB.getInstance(TakeAwayNewOrderEvaluationActivity.this).queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(taskInfo);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Giving up closes the screen.
                postFailureDialog.dismiss();
                finish();
            }
        });
        // The back key is consumed, so the dialog can only close through its two buttons.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    //发表成功
    private void postSuccess(PublishSetBean result) {
        dismissCustomProcessDialog();
        // Event 4115 with the order id, the same event the no-photo success path posts, before
        // closing the screen.
        EventBus.getDefault().post(new BatteryPublishRecord(4115, order.orderid));
        finish();
    }

    //图片上传进度与结果广播
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            UploadItem uploadItem;
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only broadcasts for this screen's comment id and the takeaway task type are
                // handled; taskId stays null until pulishImgs sets it.
                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.TAKEAWAY_ORDER
                        .getValue() == uploadItem.getType()) {
                    // Task status 2 means the whole task finished and 3 means it failed; other
                    // statuses are ignored.
                    if (uploadItem.getStatus() == 2) {//上传成功
                        //内容发布成功
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {//上传失败
                        //上传失败
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//上传图片
                uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.TAKEAWAY_ORDER.getValue
                        () == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 1) {
                        //正在上传
                        //进行刷新界面
                        int total;
                        // Counts real photos, leaving out the placeholder. Examples: two photos
                        // plus the placeholder (size 3) give 2; three photos plus the placeholder
                        // (size 4, last path empty) give 3; four photos (size 4) give 4.
                        if (imgList.size() < 4) {
                            total = imgList.size() - 1;
                        } else {
                            total = imgList.size();
                            if (imgList.size() == 4 && TextTimeUtils.isEmptyOrNull(imgList.get(imgList.size() -
                                    1).getLocalPic())) {
                                total = imgList.size() - 1;
                            }
                        }
                        // Shows progress as done over total; with a total of 3 and leftcount 1,
                        // the text reads 2/3.
                        progressDialog.setProgress(uploadItem.getProcess());
                        progressDialog.setMessage("正在上传图片" + (total - uploadItem.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess
                                ());

                    } else {
                        //上传结束
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() +
                                "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    //发表
    private void submitEvaluation() {
        // Hides the keyboard first. Without a network, isNetwork returns false and nothing is
        // sent.
        closeKeyBoard();
        if (!isNetwork()) {
            return;
        }
        // The login helper hands back the signed-in user; all checks and the request run inside
        // this callback.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginUser = bean;
                // forbid == 1 blocks posting.
                if (loginUser.forbid == 1) {
                    AppToast.showShort(mContext, Messages.accountForbidden());
                    return;
                }
                // Shop-side scores are always sent; the delivery part below is added only when its
                // section is visible.
                int goodsScore = binding.qualityScoreView.getScore();
                int shopScore = binding.storeScoreView.getScore();
                String content = binding.takeawayCommentEdit.getText().toString();
                if (TextTimeUtils.isEmptyOrNull(content)) {
                    AppToast.showShort(mContext, OrderToasts.commentEmpty());
                    return;
                }
                //1为匿名，2为不匿名
                int anonymous = binding.anonymousCheckBox.isChecked() ? 1 : 2;
                // Visibility is set by initDeliveryViews, so the delivery checks apply only to
                // orders that show a delivery rating.
                if (binding.takeawaySenderScoreLayout.getVisibility() == View.VISIBLE) {
                    int deliveryScore = binding.takeawaySenderScoreView.getScore();
                    String deliveryContent = binding.takeawaySenderCommentEdit.getText().toString();
                    // One of the on-time or late boxes must be checked, because onClick allows
                    // both to end up unchecked.
                    if (!binding.cbOkTimeCheckBox.isChecked() && !binding.noOkTimeCheckBox.isChecked()) {
                        AppToast.showShort(mContext, OrderToasts.deliveryStateEmpty());
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(deliveryContent)) {
                        AppToast.showShort(mContext, OrderToasts.deliveryCommentEmpty());
                        return;
                    }
                    // The pattern must match the planned_time string; a ParseException is only
                    // logged, so the dialog never opens and nothing is sent.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        //所选送达时间与预计送达时间相差的分钟数
                        int lateMinutes;
                        // Lateness is the chosen slot's epoch milliseconds minus the parsed
                        // planned time, in whole minutes. Example: a slot 1,500,000 ms after the
                        // planned time gives 1,500,000 / 60000 = 25. On time sends 0.
                        if (binding.noOkTimeCheckBox.isChecked()) {
                            Date date = format.parse(plannedTime);
                            lateMinutes = (int) ((((TakeAwayDiscussTimeEntity) timePopup.getTimeList()
                                    .get(selectedTimeIndex)).millisecond - date.getTime()) / 60000L);
                        } else {
                            lateMinutes = 0;
                        }
                        showCustomProcessDialog();
                        // The reply arrives as tag 5649 in dispatchNetResponse; imgList is passed
                        // with its placeholder.
                        TakeAwayRequestHelper.outShopCmtSubmit(TakeAwayNewOrderEvaluationActivity.this, loginUser.id,
                                order.orderid, "" + goodsScore, "" + deliveryScore, content, "" + lateMinutes,
                                imgList, anonymous, shopScore, deliveryContent, true);
                    } catch (ParseException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    // Without a delivery section, the delivery score and lateness are sent as "0"
                    // and the delivery comment as null.
                    showCustomProcessDialog();
                    TakeAwayRequestHelper.outShopCmtSubmit(TakeAwayNewOrderEvaluationActivity.this, loginUser.id,
                            order.orderid, "" + goodsScore, "0", content, "0", imgList, anonymous, shopScore,
                            null, false);
                }
            }
        });
    }

    private void pulishImgs(final String taskSubId, final String taskId) {
        // Size above 1 means at least one real photo besides the placeholder. The progress dialog
        // opened by submitEvaluation must still exist here.
        if (imgList.size() > 1) {
            progressDialog.showProgressView();
            //步骤二:获取上传图片列表,保存上传图片数据在数据表中
            this.taskId = taskId;
            // The task row saved in TaskInfoDB is what the service reads and what a retry reloads.
            // The comment id is stored as task id and the order id as sub-id.
            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(taskId);
            taskInfo.setTaskSubId(taskSubId);
            taskInfo.setTaskInfo(binding.takeawayCommentEdit.getText().toString());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(loginUser.id);
            taskInfo.setTasktype(TaskType.TAKEAWAY_ORDER.getValue());
            taskInfo.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskInfo);
            // Only items with a local path, which leaves out the placeholder, become rows in
            // ImgUploadDB under the comment id, each with upload status 0.
            for (ForumPublishContentImgsItem bean : imgList) {
                if (!TextTimeUtils.isEmptyOrNull(bean.getLocalPic())) {
                    UploadImgEntity entity = new UploadImgEntity();
                    entity.setLocalPic(bean.getLocalPic());
                    entity.setLocalThumbPic(bean.getLocalthbPic());
                    entity.setServerPicUrl(bean.getPic());
                    entity.setServerThumbPicUrl(bean.getThbpic());
                    entity.setPh(bean.getPh());
                    entity.setPw(bean.getPw());
                    entity.setTime(System.currentTimeMillis());
                    entity.setRecordeId(taskId);
                    entity.setUploadStatus(0);
                    entity.setRecordeType(TaskType.TAKEAWAY_ORDER.getValue());
                    ImgUploadDB.getInstance(this).save(entity);
                }
            }
            // The service starts only after both tables are written.
            goupload(taskInfo);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("评价订单");
        setRightTxt("发表");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        //获取到order，表示的是各种订单
        order = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");
        // The order must be present in the intent; every later step reads its fields.
        plannedTime = order.planned_time;
        finishTime = order.finish_time;

        // When the order was finished no later than planned, the late-delivery section is hidden.
        if (DateUtils.isBeforeOrEqual(finishTime, plannedTime)) {
            binding.noTimeSendLayout.setVisibility(View.GONE);
        }

        // Flag "1" means a tip was already given, so the confirm button is disabled and
        // relabelled.
        if (order.reward_flag.equals("1")) {
            binding.sureTipText.setEnabled(false);
            binding.sureTipText.setClickable(false);
            binding.sureTipText.setText("已打赏");
        } else {
            binding.sureTipText.setEnabled(true);
            binding.sureTipText.setClickable(true);
            binding.sureTipText.setText("确认打赏");
        }

        //图片宽度：屏幕宽减去边距除以图片的布局列数
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Four columns with 40dp of margins in total. Example: a 1080 px screen at density 3 gives
        // (1080 - 120) / 4 = 240 px per cell.
        imageHeight = imageWidth = (screenWidth - AppHelper.dpToPx(this, 40.0F)) / 4;

        // The initial placeholder that shows as the add button.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imgList.add(item);
        imageAdapter = new PublishImageAdapter(this, imgList, new IntPair(imageWidth, imageWidth));
        binding.takeawayOrderPostGridView.setAdapter(imageAdapter);
        // Delete taps on grid items come back to this activity's onClick.
        imageAdapter.setDeleteListener(this);

        binding.takeawayOrderPostGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                closeKeyBoard();

                // An empty local path marks the placeholder, so it opens the add sheet; a real
                // photo opens the viewer at that position.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imageAdapter.getItems().get(position)).getLocalPic())) {//加号按钮
                    showAddPicPop();
                } else {//显示图片的大图
                    gotoShowImgs(position);
                }
            }
        });

        //相关的标签页
        binding.qualityScoreView.setNameTv("商品质量");
        binding.storeScoreView.setNameTv("店家服务");
        binding.takeawaySenderScoreView.setNameTv("配送服务");
        initRewardView();
        initAttitudeTags();
        initServiceTags();

        // On-time starts checked, and initDeliveryTime runs after this because its slot callback
        // may flip the boxes.
        binding.cbOkTimeCheckBox.setChecked(true);
        initDeliveryTime();
        initCheckStates();
        initDeliveryViews();


        //确认打赏
        binding.sureTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "-1" makes the button inert. Otherwise a positive amount first asks the
                // server for the user's balances, and that reply arrives as tag 71440.
                if (!order.reward_flag.equals("-1")) {
                    if (rewardMoney > 0) {
                        showProgressDialog();
                        RunErrandsHelper.getRunnerOrderMakeMoney(TakeAwayNewOrderEvaluationActivity.this, cachedUser.id, order.orderid, 3);
                    } else {
                        AppToast.showShort(TakeAwayNewOrderEvaluationActivity.this, "请选择打赏金额");
                    }
                }
            }
        });

        // The pay-result receiver is registered here, and onDestroy unregisters it.
        registerBroadReceiver();

        binding.cbOkLayout.setOnClickListener(this);
        binding.noSendCheckLayout.setOnClickListener(this);
        binding.anonymousLayout.setOnClickListener(this);
        binding.sendTimeText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful camera capture with request code 1001 is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (photoPath == null) {
                    return;// 没拍成功.
                }
                IntPair pair = new IntPair();
                pair.setFirst(imageWidth);
                pair.setSecond(imageWidth);
                // The photo is converted to a local file scaled to the square grid cell.
                LocalImageHelper.LocalFile file = BitmapUtils.toLocalFile(photoPath, pair);
                resultForImages(file);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Orders that reward points for commenting ask before leaving. The first button closes the
        // screen; the second does nothing, so the user stays.
        if (order != null && order.add_jifen_cmt > 0) {
            app.util.DialogHelper.Dialogs.showCustomDialog(mContext,
                    "确定放弃" + order.add_jifen_cmt + UploadPaths.getPointsName(),
                    TextTimeUtils.highlightFirst(mContext, "现在离开将无法获得" + order.add_jifen_cmt + UploadPaths.getPointsName(), "" + order.add_jifen_cmt),
                    "放弃" + UploadPaths.getPointsName(),
                    "继续评价",
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    },
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {


                        }
                    }
            );
        } else {
            super.onBackPressed();
        }
    }

    //定义垃圾桶的操作，可根据标志位进行图片的删除，移除列表中的任意一项
    private void removeItem(final ForumPublishContentImgsItem item) {
        // Removes the tapped photo. If fewer than four items remain and none is a placeholder, a
        // new placeholder is appended so the add button comes back.
        imgList.remove(item);
        if (imgList.size() < 4) {
            //没有加号项时补上一个
            boolean hasAddItem = false;
            for (ForumPublishContentImgsItem forumPublishContentImgsItem : imgList) {
                if (TextTimeUtils.isEmptyOrNull(forumPublishContentImgsItem.getLocalPic())) {
                    hasAddItem = true;
                    break;
                }
            }
            if (!hasAddItem) {
                ForumPublishContentImgsItem forumPublishContentImgsItem1 = new ForumPublishContentImgsItem();
                imgList.add(forumPublishContentImgsItem1);
            }
        }
        // Resetting the adapter makes the grid redraw from imgList.
        binding.takeawayOrderPostGridView.setAdapter(imageAdapter);
    }

    //删除的接口按钮
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete icon carries its item in the tag keyed by R.id.selected_view.
        if (id == R.id.forum_grid_item_delete) {//子项垃圾桶
            removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));

        } else if (id == R.id.cb_ok_layout) {//准时送达
            // Tapping on-time when it is checked only unchecks it and leaves late as it was;
            // tapping it when unchecked checks it and clears late. Both boxes can therefore end
            // unchecked.
            if (binding.cbOkTimeCheckBox.isChecked()) {
                binding.cbOkTimeCheckBox.setChecked(false);
                if (binding.noOkTimeCheckBox.isChecked()) {
                    binding.noOkTimeCheckBox.setChecked(true);
                }
            } else {
                binding.cbOkTimeCheckBox.setChecked(true);
                if (binding.noOkTimeCheckBox.isChecked()) {
                    binding.noOkTimeCheckBox.setChecked(false);
                }
            }
        } else if (id == R.id.no_send_check_layout) {//未设置送达时间
            // Mirror of the on-time handling for the late box.
            if (binding.noOkTimeCheckBox.isChecked()) {
                binding.noOkTimeCheckBox.setChecked(false);
                if (binding.cbOkTimeCheckBox.isChecked()) {
                    binding.cbOkTimeCheckBox.setChecked(true);
                }
            } else {
                binding.noOkTimeCheckBox.setChecked(true);
                if (binding.cbOkTimeCheckBox.isChecked()) {
                    binding.cbOkTimeCheckBox.setChecked(false);
                }
            }
        } else if (id == R.id.anonymous_layout) {//匿名评论
            binding.anonymousCheckBox.setChecked(!binding.anonymousCheckBox.isChecked());
        } else if (id == R.id.send_time_tv) {//设置时间
            // Opens the delivery-slot picker built in initDeliveryTime.
            timePopup.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播监听
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver
                (uploadReceiver);
        // Both receivers are removed here; broadcastManager is set only in registerBroadReceiver,
        // which initWidget calls.
        broadcastManager.unregisterReceiver(payResultReceiver);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera path must survive the activity being recreated while the camera app is in
        // front; the image list is saved too.
        outState.putString("filePath", photoPath);
        outState.putParcelableArrayList("fileList", (ArrayList) imgList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring reads back only the camera path.
        photoPath = savedInstanceState.getString("filePath");
    }

    //根据配送方式显示或隐藏配送评分
    public final void initDeliveryViews() {
        // Either sendType 1 or sendFlag 1 hides the delivery rating; otherwise the rating is shown
        // with a default score of 10.
        if (order.sendType == 1 || order.sendFlag == 1) {//隐藏配送评分
            binding.takeawaySenderScoreLayout.setVisibility(View.GONE);
        } else {//显示配送评分
            binding.takeawaySenderScoreLayout.setVisibility(View.VISIBLE);
            binding.takeawaySenderScoreView.setCheckInScore(10);
        }
    }

    public final void initDeliveryTime() {

        List<TakeAwayDiscussTimeEntity> list = new ArrayList<>();
        // If either time is missing, or no slots can be built, the late section is hidden and the
        // picker gets an empty list.
        if (TextUtils.isEmpty(plannedTime) || TextUtils.isEmpty(finishTime)) {
            binding.noTimeSendLayout.setVisibility(View.GONE);
        } else {
            List<TakeAwayDiscussTimeEntity> timeList = DateUtils.buildTimeSlots(plannedTime, finishTime);
            if (timeList != null) {
                list.addAll(timeList);
            } else {
                binding.noTimeSendLayout.setVisibility(View.GONE);
            }
        }
        //获取时间选择列表
        if (list.size() > 0) {
            // The first slot is shown as the default label, in the price colour.
            binding.sendTimeText.setText(Html.fromHtml(AppHelper.buildColoredText("送达时间: ", list.get(0).time, getResources().getColor(R.color.order_price))));
        }
        // Index 0 is preselected in the picker.
        timePopup = new TimeSelectDialog2(this, list, 0);
        timePopup.setListener(new TimeSelectDialog2.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String selected, int position) {
                // Picking a slot stores its index, checks late and clears on-time, then updates
                // the label and closes the picker.
                selectedTimeIndex = position;
                binding.noOkTimeCheckBox.setChecked(true);
                if (binding.cbOkTimeCheckBox.isChecked()) {
                    binding.cbOkTimeCheckBox.setChecked(false);
                }
                binding.sendTimeText.setText(Html.fromHtml(AppHelper.buildColoredText("送达时间: ", selected, getResources().getColor(R.color.order_price))));
                if (timePopup != null && timePopup.isShowing()) {
                    timePopup.dismiss();
                }
            }
        });
    }

    //默认评分，并默认匿名评论
    public final void initCheckStates() {

        // Both shop scores start at 10, and comments start anonymous.
        binding.qualityScoreView.setCheckInScore(10);
        binding.storeScoreView.setCheckInScore(10);
        binding.anonymousCheckBox.setChecked(true);
    }

    //设置标签，检测其数据
    private void initAttitudeTags() {

        String[] attitudelabels = {"态度很好", "主动联系"};
        //态度标签
        attitudeAdapter = new LabelAdapter(mContext, attitudelabels);
        binding.takeawayCommentSenderLabelGridView.setAdapter(attitudeAdapter);
        binding.takeawayCommentSenderLabelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label is appended to the main comment with a comma separator.
                // Example: "好吃" plus "态度很好" becomes "好吃,态度很好", 7 characters. Over 100 characters,
                // the text is left as it was and a warning is shown.
                attitudeAdapter.setSelectedPosition(position);
                String label = attitudeAdapter.getLabels()[position];
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(binding.takeawayCommentEdit.getText().toString
                        ())) {
                    builder.append(label);
                } else {
                    builder.append(binding.takeawayCommentEdit.getText().toString());
                    builder.append(",");
                    builder.append(label);
                }
                // Focus is forced and the cursor moved to the end so the user can keep typing
                // after the label.
                if (builder.toString().length() <= 100) {
                    binding.takeawayCommentEdit.setText(builder.toString());
                    binding.takeawayCommentEdit.setSelection(builder.toString().length());
                    binding.takeawayCommentEdit.setFocusable(true);
                    binding.takeawayCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawayCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }

            }
        });
        binding.takeawayCommentEdit.addTextChangedListener(commentWatcher);
        // For build code 875 the attitude label grid is hidden; the listener and text watcher are
        // still attached.
        if (AppConfig.buildCode == 875) {
            binding.takeawayCommentSenderLabelGridView.setVisibility(View.GONE);
        } else {
            binding.takeawayCommentSenderLabelGridView.setVisibility(View.VISIBLE);
        }
    }

    public final void initServiceTags() {
        String[] servicelabels = {"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "包装精美", "安全专业", "餐品完整"};
        //服务标签
        serviceAdapter = new LabelAdapter(mContext, servicelabels);
        binding.takeawayCommentLabelGridView.setAdapter(serviceAdapter);
        binding.takeawayCommentLabelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same appending rule as the attitude labels, but service labels go into the
                // delivery comment field with the same 100-character limit.
                serviceAdapter.setSelectedPosition(position);
                String label = serviceAdapter.getLabels()[position];
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(binding.takeawaySenderCommentEdit.getText().toString
                        ())) {
                    builder.append(label);
                } else {
                    builder.append(binding.takeawaySenderCommentEdit.getText().toString());
                    builder.append(",");
                    builder.append(label);
                }
                if (builder.toString().length() <= 100) {
                    binding.takeawaySenderCommentEdit.setText(builder.toString());
                    binding.takeawaySenderCommentEdit.setSelection(builder.toString().length());
                    binding.takeawaySenderCommentEdit.setFocusable(true);
                    binding.takeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawaySenderCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }
            }
        });
        binding.takeawaySenderCommentEdit.addTextChangedListener(commentWatcher);
    }

    //注册支付结果广播
    private void registerBroadReceiver() {
        // Listens for the payment-result broadcast that PayResultReceiver handles.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    //相册选择图片后的处理
    private void resultForImages(List items) {
        // Null or empty selections leave the list unchanged.
        if (null == items || items.isEmpty()) {//如果items为空
            return;
        }

        //否则将imgList进行拼接
        for (int i = 0; i < items.size(); i++) {//然后将文件内容取出存到item，再存到相册List中
            LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) items
                    .get(i);
            // Decoding with inJustDecodeBounds reads only the width and height without loading the
            // pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);

            // The server image name is built from the index, the user id or "1001" before login,
            // the file type and the size; the thumbnail name is derived from it.
            String url = loginUser != null ? loginUser.id : "1001";
            String imgName = AppHelper.buildImagePath(i, url, GifUtils.getFileType(file.getOriginalUri
                    ()), options.outWidth, options.outHeight);
            item.setPic(imgName);
            item.setThbpic(AppHelper.toThumbnailName(imgName));

            // Each picked file is inserted at the front, so the last picked ends up first and the
            // placeholder stays last.
            imgList.add(0, item);
        }

        // The list is capped at four by dropping index 4. Example: three photos plus the
        // placeholder plus one new photo is 5 items, and the placeholder at index 4 is dropped.
        if (imgList.size() > 4) {
            imgList.remove(4);
        }
        binding.takeawayOrderPostGridView.setAdapter(imageAdapter);
    }

    //拍照动作
    private void resultForImages(LocalImageHelper.LocalFile file) {
        // Same as the list version for one camera photo, always with index 0 in the server name.
        if (file == null) {
            return;
        }

        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(file.getOriginalUri());
        item.setLocalthbPic(file.getThumbnailUri());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);

        String fn = loginUser != null ? loginUser.id : "1001";
        String imgName = AppHelper.buildImagePath(0, fn, GifUtils.getFileType(file.getOriginalUri())
                , options.outWidth, options.outHeight);
        item.setPic(imgName);
        item.setThbpic(AppHelper.toThumbnailName(imgName));

        imgList.add(0, item);

        if (imgList.size() > 4) {
            imgList.remove(4);
        }
        binding.takeawayOrderPostGridView.setAdapter(imageAdapter);

    }

    private void closeKeyBoard() {
        try {
            // When no view has focus, getCurrentFocus returns null, and the exception it causes is
            // caught and logged here.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View localView = getCurrentFocus();
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    public void payByType(OtherAddOrderBean otherAddOrderBean) {
        // Payment type strings come from the payment dialog; types other than Alipay and WeChat do
        // nothing.
        if (PayWayType.ALIPAY_TYPE.getValue().equals(payType)) {
            payByAlipay(otherAddOrderBean);
        } else if (PayWayType.WEIXIN_TYPE.getValue().equals(payType)) {
            payByWeixin(otherAddOrderBean);
        }
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestTag, String msgInfo, Object srcObject) {
        super.dispatchNetResponse(responseCode, requestTag, msgInfo, srcObject);
        // The base class handles the response first, then this switch acts on the request tag.
        switch (requestTag) {
            case 5649://提交评价
                // "500" means success. The reply's "msg" field is itself a JSON string holding
                // add_jifen, add_empiric and the new comment id; a missing integer throws and is
                // reported as a failed comment.
                if (responseCode.equals("500")) {
                    try {
                        JSONObject jsonObj = new JSONObject(msgInfo);
                        JSONObject data = new JSONObject(jsonObj.getString("msg"));
                        int jifen = data.getInt("add_jifen");//奖励的积分数量
                        int jingyan = data.getInt("add_empiric");//奖励的经验
                        String id = data.optString("id");
                        StringBuilder builder = new StringBuilder();
                        // Example: 5 points and 10 experience build "获得5" plus the points name
                        // plus "10经验"; with neither, the text is "评论成功!".
                        if (jifen > 0 || jingyan > 0) {
                            builder.append("获得");
                            if (jifen > 0) {
                                builder.append(jifen);
                                builder.append(UploadPaths.getPointsName());
                            }
                            if (jingyan > 0) {
                                builder.append(jingyan);
                                builder.append("经验");
                            }
                        } else {
                            builder.append("评论成功!");
                        }

                        // More than one item means at least one real photo, so the screen stays
                        // open and the upload starts; the reward text is shown only on the
                        // no-photo path.
                        int count = imgList.size();
                        if (count > 1) {
                            pulishImgs(order.orderid, id);
                        } else {
                            AppToast.showShort(mContext, builder.toString());
                            dismissCustomProcessDialog();
                            EventBus.getDefault().post(new BatteryPublishRecord(4115, order.orderid));
                            finish();
                        }


                    } catch (JSONException e1) {
                        // Parse failures close the dialog and report a failed comment, and the
                        // screen stays open.
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.commentFailed());
                    }

                } else if ("-1".equals(responseCode)) {

                    // "-1" gives the generic failure toast; other codes let the helper show the
                    // server message or fall back to it.
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.commentFailed());

                } else {

                    dismissCustomProcessDialog();

                    AppHelper.showToastOrFallback(mContext, Messages.commentFailed(), srcObject);
                }

                break;

            case 4885://给外卖老板送小费
                cancelProgressDialog();
                // Tag 4885 answers the tip-order request. order_pay "0" means nothing is left to
                // pay through an external channel, so the tip is applied at once; otherwise
                // payByType opens the matching pay channel.
                if (responseCode.equals("500")) {
                    OtherAddOrderBean resultBean = (OtherAddOrderBean) srcObject;
                    otherOrderBean = resultBean;
                    if (otherOrderBean != null) {
                        if (otherOrderBean.order_pay.equals("0")) {//无需再支付
                            applyRewardState();
                        } else {
                            payByType(otherOrderBean);
                        }
                    } else {
                        AppToast.showShort(mActivity, "提交失敗");
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msgInfo);
                }
                break;
            case 4886://打赏结果
                cancelProgressDialog();
                // Tag 4886 success applies the tipped state.
                if (responseCode.equals("500")) {
                    applyRewardState();
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msgInfo);
                }
                break;
            case 71440://请求打赏
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    // Tag 71440 must return a RunErrandsMakeMoneyBean; its balances feed the
                    // payment dialog.
                    if (srcObject != null && srcObject instanceof RunErrandsMakeMoneyBean) {
                        runErrandsBean = (RunErrandsMakeMoneyBean) srcObject;
                        showPaymentDialog((runErrandsBean));
                    } else {
                        AppToast.showShort(this, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(responseCode)) {
                    // Network failure also shows the base no-data state; other errors show the
                    // failure state with srcObject's text.
                    loadNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure(srcObject != null ? srcObject.toString() : null);
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msgInfo);
                }
                break;

        }

    }

    /**
     * 支付结果广播接收
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is set before the code is read, so only the first broadcast per attempt is
            // acted on, even when it carries no known code (-1).
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (payHandled) {
                    return;
                }
                payHandled = true;
                int code = intent.getIntExtra("code", -1);
                // Code 200 reports status "9" for the tip order; 201 and 202 only show a message.
                switch (code) {
                    case 200://微信订单支付成功
                        MineRemoteRequestHelper.otherorderstatus1(TakeAwayNewOrderEvaluationActivity.this, cachedUser.id, otherOrderBean.orderid, "9");
                        break;
                    case 201://微信订单支付失败
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);//微信订单取消支付
                        break;
                }
            }
        }
    }

    //微信支付结果
    private void weixinPayToOrder(int PayResult) {
        // Only 201 and 202 show a message; any other value only closes the base progress dialog.
        cancelProgressDialog();
        switch (PayResult) {
            case 201://微信付款失敗
                DialogHelper
                        .showNonCancelableDialog(mContext, "提示", "确定",
                                "支付失败!", null);
                break;
            case 202://微信付款被取消
                DialogHelper
                        .showNonCancelableDialog(mContext, "提示", "确定",
                                "您取消了支付!", null);
                break;
        }
    }


    //打赏成功后更新界面
    private void applyRewardState() {
        // Posts event 4128 with the amount and order id, locks the confirm button, marks the
        // adapter as rewarded with "1" and clears every option's check before refreshing the grid.
        AppToast.showShort(this, ErrorMessages.rewardSuccess());
        EventBus.getDefault().post(new BatteryPublishRecord(4128, rewardMoney, order.orderid));
        binding.sureTipText.setEnabled(false);
        binding.sureTipText.setClickable(false);
        binding.sureTipText.setText("已打赏");
        binding.sureTipText.setBackgroundResource(R.drawable.add_tip_sure_txt_shape);
        rewardAdapter.setRewardStatus("1");
        for (ForumRewardMoneyEntity entity : (List<ForumRewardMoneyEntity>) rewardList) {
            entity.setIscheck(false);
        }
        rewardAdapter.notifyDataSetChanged();
    }
}
