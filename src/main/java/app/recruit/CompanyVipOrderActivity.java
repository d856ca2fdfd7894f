/*
 * Runs the enterprise recruitment-package purchase screen as a fragment: it loads the user's
 * packages and saved company details, lets the user pick a package and fill in contact data, then
 * takes payment. Control starts in inflaterView, which registers for EventBus and calls initView;
 * server replies come back through dispatchNetResponse, switched on the request id. A purchase
 * runs submitOrder → payment dialog → payOrder → submitCompanyInfo, and the order reply is routed
 * by handlePayWay to Alipay or WeChat. Alipay success and the local pay-result broadcast both end
 * in queryOrderStatus. selectedIndex, vipList, payWay, the payment flags and orderBean are shared
 * across these steps and must be set in that order.
 */
package app.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaymentDialog;
import com.talsara.wodeshaoyang.activity.recruit.RecruitRechargeSuccedActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyOperaEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.binding.RecruitEnterpriseRecruitmentBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.event.CodeData;
import app.event.KeyedObject;
import wxpay.WeixinPayer;
import app.recruit.adapter.EnterpriseRecruitmentAdapter;
import app.span.MaxLengthWatcher;
import app.strings.ErrorMessages;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业招聘服务
 */
public class CompanyVipOrderActivity extends BaseBindingFragment {
    /**
     * Read from user preferences in initView; when null, the list, submit and status-query
     * requests are all skipped.
     */
    public LoginBean loginBean;
    public Dialog dialog;
    /**
     * Position of the chosen package in vipList, or -1 while none is chosen; submitOrder refuses
     * to continue at -1.
     */
    public int selectedIndex = -1;

    /**
     * Server result for the package screen, set by the 593940 reply; submitOrder reads its
     * balances, so a purchase needs this reply first.
     */
    public RecruitEtpIndexBean indexBean;

    /**
     * Backs vipAdapter; setData refills it in place so the adapter keeps the same list object.
     */
    public List vipList;
    public EnterpriseRecruitmentAdapter vipAdapter;
    public RecruitEnterpriseRecruitmentBinding binding;
    public LocalBroadcastManager localBroadcastManager;
    // 支付宝回调时根据该字段来查询支付
    public OtherAddOrderBean orderBean;
    /**
     * Payment type picked in the dialog; handlePayWay compares it with the Alipay and WeChat type
     * strings.
     */
    public String payWay;
    /**
     * Bit mask from the payment dialog: 1 balance, 2 use balance, 4 city balance, 8 other balance.
     */
    public int payFlags;
    /**
     * These four flags are recomputed from payFlags in payOrder before each submission.
     */
    public int balanceFlag;
    public int cityFlag;
    public int useBalanceFlag;
    public int otherFlag;

    public PayResultReceiver payReceiver;
    public String payOrderId = "";
    public String contactName;
    public String contactTel;
    public String companyName;
    public List paymentList;
    public String payResult;
    /**
     * Set by PayResultReceiver on the first broadcast it handles and cleared in payWeixin; while
     * true, further pay broadcasts are ignored.
     */
    public boolean payInProgress;
    /**
     * 提交资料
     */
    public final void submitOrder() {
        // Fields are checked in screen order and the first empty one stops the submit with its own
        // toast.
        contactName = binding.etpRementEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactName)) {
            AppToast.showShort(mContext, JobPostToasts.enterName());
            return;
        }
        contactTel = binding.etpRementPhoneEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactTel)) {
            AppToast.showShort(mContext, JobPostToasts.enterContactPhone());
            return;
        }

        companyName = binding.etpRementCompanyEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(companyName)) {
            AppToast.showShort(mContext, JobPostToasts.fillCompanyName());
            return;
        }

        if (selectedIndex == -1) {
            AppToast.showShort(mContext, JobPostToasts.selectPackage());
            return;
        }

        // The payment dialog opens only when the app's home result lists at least one payment
        // method.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {
            // The order bean only feeds the payment dialog: balances come from indexBean and both
            // total and actual fee are the chosen package's costprice.
            final AddOrderBean order = new AddOrderBean();
            order.setBalance(indexBean.balance);
            order.setCityBalance(indexBean.cityBalance);
            order.setOtherBalance(indexBean.otherBalance);
            order.setTotal_fee(((RecruitEtpVipBean) vipList.get(selectedIndex)).costprice);
            order.setActual_fee(((RecruitEtpVipBean) vipList.get(selectedIndex)).costprice);
            List<AddOrderInfoEntity> list = new ArrayList<>();
            AddOrderInfoEntity infoEntity = new AddOrderInfoEntity();
            // A single order entry with a fixed id; onPayment copies its id into payOrderId.
            infoEntity.setOrderno("eb100101010");
            infoEntity.setOrderid("eb100101010");
            list.add(infoEntity);
            order.setOrder(list);
            order.setRedDisable(true);

            GoHomePaymentDialog paymentDialog = new GoHomePaymentDialog(mContext, order, 0, new GoHomePaymentDialog.PaymentListener() {
                @Override
                public void onPayment(String paymentType, int payFlags, List paymentList) {
                    if (order.getOrder() != null) {
                        payOrderId = order.getOrder().get(0).getOrderid();
                    } else {
                        payOrderId = "eb100101010";
                    }

                    payWay = paymentType;

                    // Stored in fields because payOrder and submitCompanyInfo read them from
                    // there.
                    CompanyVipOrderActivity.this.payFlags = payFlags;
                    CompanyVipOrderActivity.this.paymentList = paymentList;
                    payOrder(order, paymentType);
                }

                @Override
                public void onClose() {
                    // Closing the dialog only shows a notice; no request is sent and the OK
                    // callback is empty.
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
                }
            });
            paymentDialog.show();
        } else {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
        }

    }



    /**
     * 支付订单
     */
    private void payOrder(AddOrderBean order, final String paymentType) {
        // WeChat is refused before any request when its app is not installed, so no order is
        // created.
        if (PayWayType.WEIXIN_TYPE.getType().equals(paymentType) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        // 提交订单交易请求
        showProgressDialog("正在为您提交订单支付数据...");
        // This id array is built from the order entries but not passed on by payOrder.
        JSONArray jsonArray = new JSONArray();
        List<AddOrderInfoEntity> list = order.getOrder();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i).getOrderid());
            }
        }
        // Flags are reset first, then bits applied in order, later bits overriding earlier ones.
        // Example: payFlags 5 (1|4) sets balance to 1, then bit 4 sets city 1 and balance 0;
        // payFlags 12 (4|8) sets city 1, then bit 8 clears city and sets other 1.
        balanceFlag = 0;
        cityFlag = 0;
        useBalanceFlag = 0;
        otherFlag = 0;
        if ((payFlags & 1) == 1) {
            balanceFlag = 1;
            cityFlag = 0;
        }
        if ((payFlags & 2) == 2) {
            useBalanceFlag = 1;
        }
        //城市余额
        if ((payFlags & 4) == 4) {
            cityFlag = 1;
            balanceFlag = 0;
            otherFlag = 0;
        }
        if ((payFlags & 8) == 8) {
            cityFlag = 0;
            otherFlag = 1;
        }

        // The actual order is created by submitting company data together with the package and the
        // flags; its reply arrives as id 4885.
        submitCompanyInfo(contactName, contactTel, companyName);
    }

    /**
     * Starts Alipay with the order string from the server reply; a success callback only triggers
     * a server-side status check rather than being trusted directly.
     */
    private void payAlipay(OtherAddOrderBean bean) {
        PayOrder order = new PayOrder();
        order.setRemark(bean.orderid + "");
        order.setSubject("券包费用");
        order.setPayUrl(bean.al_orderinfo);
        order.setPayType(bean.getAl_type());//交易类型
        AlipayHelper pay = new AlipayHelper(getActivity());
        pay.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder order) {
                queryOrderStatus();
            }

            @Override
            public void onPayFailre(int error_code) {
                String msg;
                // 6001 gets the cancelled message; every other error code shows a generic failure.
                if (error_code == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, ErrorMessages.payPending());
            }
        });
    }

    /**
     * Copies the WeChat prepay fields from the server reply into the SDK request; the outcome
     * comes back later through the local broadcast handled by PayResultReceiver.
     */
    private void payWeixin(OtherAddOrderBean bean) {
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setApikey(bean.wx_apikey);
        weixin.setAppid(bean.wx_appid);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);
        weixin.setWpackage(bean.wx_package);
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, "券包费用", bean.orderid + "", weixin);
        // Cleared so that the next pay-result broadcast is handled.
        payInProgress = false;
    }

    /**
     * 查询支付结果
     */
    private void queryOrderStatus() {
        // Needs both the user and the order reply from 4885; without orderBean there is no order
        // id to query.
        if (loginBean != null && orderBean != null) {
            MineRemoteRequestHelper.getCouponOtherOrderStatus(this, loginBean.id, orderBean.orderid);
        }
    }

    private void initView() {
        int width = BaseApplication.screenWidth;
        // Keeps the banner at a 1080:407 ratio of the screen width, e.g. 720 px wide gives
        // 720*407/1080 = 271 px.
        binding.etpRementTopIv.getLayoutParams().height = width * 407 / 1080;
        NavigationBarUtils.dpToPx(mContext, 10.0F);
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        vipList = new ArrayList<>();
        vipAdapter = new EnterpriseRecruitmentAdapter(mContext, vipList);
        binding.etpRementSetmealList.setAdapter(vipAdapter);
        binding.etpRementSetmealList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only marks the choice in the adapter; nothing is sent until submit.
                selectedIndex = position;
                vipAdapter.setSelectedPosition(selectedIndex);
            }
        });
        // Caps the contact name field at 16 characters.
        binding.etpRementEdit.addTextChangedListener(new MaxLengthWatcher(16, binding.etpRementEdit));

        // Runs after the adapter is attached, so the reply handled in setData can fill it.
        loadVipList();
        binding.etpRementCallphoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone3();
            }
        });

        binding.etpRementSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }


    /**
     * 加载会员信息数据表
     */
    public final void loadVipList(){
        // No user means no request and no loading state.
        if (loginBean != null) {
            loading();
            RecruiRequestHelper.recruitWorkComVipList(this,loginBean.id);
        }
    }


    /**
     * 设置企业信息
     */
    private void setData() {
        // 显示电话号码
        if(indexBean != null){
            // The app's configured service phone takes precedence whenever the about entity
            // exists, even over indexBean.mobile; callPhone3 later dials whatever this text view
            // shows.
            AppAboutEntity appAboutEntity = mAppcation.getHomeResult().getAbout();
            if (appAboutEntity != null) {
                binding.etpRementCallphoneTv.setText(appAboutEntity.phone);
            } else if (!TextTimeUtils.isEmptyOrNull(indexBean.mobile)) {
                binding.etpRementCallphoneTv.setText(indexBean.mobile);
            }

            // Saved contact details prefill the form only when present, so an empty server value
            // leaves user input untouched.
            if (!TextTimeUtils.isEmptyOrNull(indexBean.contactname)) {
                binding.etpRementEdit.setText(indexBean.contactname);
            }

            if (!TextTimeUtils.isEmptyOrNull(indexBean.contacttel)) {
                binding.etpRementPhoneEdit.setText(indexBean.contacttel);
            }

            if (!TextTimeUtils.isEmptyOrNull(indexBean.companyName)) {
                binding.etpRementCompanyEdit.setText(indexBean.companyName);
            }

            // 数据
            List<RecruitEtpVipBean> vipbeanlist = indexBean.viplist;
            if (vipbeanlist != null && vipbeanlist.size() > 0) {
                vipList.clear();
                vipList.addAll(indexBean.viplist);
                // Preselects the package whose id matches the user's current vipid; if none
                // matches, selectedIndex keeps its previous value.
                for (int i = 0; i < vipList.size(); i++) {
                    if (((RecruitEtpVipBean) vipList.get(i)).id == indexBean.vipid) {
                        selectedIndex = i;
                        vipAdapter.setSelectedPosition(selectedIndex);
                        break;
                    }
                }
                vipAdapter.notifyDataSetChanged();
            }

            int radius = NavigationBarUtils.dpToPx(mContext, 10.0F);
            ViewStyles.applyBackgroundPaddedRadius(binding.etpRementSubmitBtn,
                    0, radius, 0, radius);
            binding.etpRementSubmitBtn.setText("立即购买");

            // Scroll reset is delayed 100 ms so it runs after the list relayout; the null check
            // covers a view that is gone by then.
            binding.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(binding != null && binding.scrollView != null){
                        binding.scrollView.scrollTo(0, 0);
                    }
                }
            }, 100L);
        }
    }


    /**
     * 提交企业信息
     */
    public final void submitCompanyInfo(String contactname,String contacttel,String companyName){

        if (loginBean != null) {
            showProgressDialog();
            // Requires a valid selectedIndex; callers are submitOrder's path after its -1 check
            // and onRecruitBuyEvent.
            RecruitEtpVipBean bean = (RecruitEtpVipBean) vipList.get(selectedIndex);
            // costprice is sent in two positions, along with the package's download, publish, top
            // and refresh totals and the derived pay flags.
            RecruiRequestHelper.getNewWorkCompayService(this,loginBean.id,bean.id+"",null,
                    1,contactname,contacttel,companyName,0,0,bean.costprice+"",
                    bean.totaldown+"",bean.totalpublish+"",bean.totaltop+"",
                    bean.totalref+"",bean.costprice+"",payWay,
                    balanceFlag,cityFlag,otherFlag,paymentList);
        }
    }

    /**注册广播**/
    private void registerBroadReceiver(){
        // Must match the action checked in PayResultReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, intentFilter);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration here pairs with unregister in onDestroyView.
        binding = RecruitEnterpriseRecruitmentBinding.inflate(inflater, container, false);
        ScrollView view  =binding.getRoot();
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void initData() {
        // The receiver registered here is removed in onDestroy, which assumes initData ran.
        registerBroadReceiver();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dispatchNetResponse(String tag, int id, String url, Object json) {
        super.dispatchNetResponse(tag, id, url, json);
        // Each case is one request id; tag "500" means success and "-1" a network failure.
        switch (id) {

            case 593940:
                if(tag.equals("500")){
                    loadSuccess();
                    // Replaces the screen data and redraws it, including the package preselection.
                    indexBean = (RecruitEtpIndexBean)json;
                    setData();
                }else if(tag.equals("-1")){
                    loadFailure(Messages.loadFailedCheckNetwork());
                }else {
                    loadFailure();
                }
                break;
            case 4885:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    // Kept in the field because queryOrderStatus later needs its orderid.
                    orderBean = (OtherAddOrderBean) json;
                    if (orderBean != null) {
                        handlePayWay(orderBean);
                    } else {
                        AppToast.showShort(mActivity, "提交失敗");

                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), url);
                }
                break;
            // Success here and in 593972 posts the 1052694 event and opens the success screen with
            // the selected package.
            case 4886:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    // 支付成功
                    EventBus.getDefault().post(new KeyedObject(null, 1052694));
                    RecruitBuyOperaEntity dataEntity = new RecruitBuyOperaEntity();
                    dataEntity.type = 1118224;
                    dataEntity.object = vipList.get(selectedIndex);
                    RecruitRechargeSuccedActivity.start33(mContext, dataEntity);

                } else if (tag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (tag.equals("506")) {
                    try {
                        JSONObject object = new JSONObject(url);
                        String msg = object.getString("msg");
                        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                loadVipList();
                            }
                        });
                    } catch (Exception e) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), json);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), json);
                }
                break;
            // Only success and network failure are handled here; other tags show nothing.
            case 593972:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    // 支付成功
                    EventBus.getDefault().post(new KeyedObject(null, 1052694));
                    RecruitBuyOperaEntity dataEntity = new RecruitBuyOperaEntity();
                    dataEntity.type = 1118224;
                    dataEntity.object = vipList.get(selectedIndex);
                    RecruitRechargeSuccedActivity.start33(mContext, dataEntity);

                } else if (tag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                }
                break;
        }
    }

    public void callPhone3() {
        // Reads the number shown on screen, so it depends on setData having filled the text view.
        final String phone = binding.etpRementCallphoneTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            return;
        }
        dialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                // Dismisses first, then asks for the call permission with that number.
                requestPhonePerssion(phone);
            }
        });
    }

    public void handlePayWay(OtherAddOrderBean orderBean) {
        // order_pay "0" means nothing is left to pay, so success is shown at once without any
        // payment SDK.
        if (orderBean.order_pay.equals("0")) {
            //购买成功
            // 支付成功
            EventBus.getDefault().post(new KeyedObject(null, 1052694));
            RecruitBuyOperaEntity dataEntity = new RecruitBuyOperaEntity();
            dataEntity.type = 1118224;
            dataEntity.object = vipList.get(selectedIndex);
            RecruitRechargeSuccedActivity.start33(mContext, dataEntity);
        } else {
            if (PayWayType.ALIPAY_TYPE.getType().equals(payWay)) {
                payAlipay(orderBean);
            } else if (PayWayType.WEIXIN_TYPE.getType().equals(payWay)) {
                payWeixin(orderBean);
            }
        }
    }


    /**
     * Receives WeChat pay results sent as local broadcasts with an int "code" extra.
     */
    public class PayResultReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("csl.find.shop.pay.succed.broadcast")){
                // The guard is set before the switch, so even a failure or cancel code blocks
                // later broadcasts until payWeixin clears it.
                if(payInProgress){
                    return;
                }
                payInProgress = true;
                // 200 is success and triggers a server status query; 201 failure and 202 cancel
                // only show a dialog; any other code, including a missing extra (-1), does
                // nothing.
                int code = intent.getIntExtra("code",-1);
                switch (code){
                    case 200:
                        payResult = null;
                        queryOrderStatus();
                        break;
                    case 201:
                        AlertDialogUtil.showNonCancelableDialog(mContext,"提示","确定","支付失败!",null);
                        break;
                    case 202:
                        AlertDialogUtil.showNonCancelableDialog(mContext,"提示","确定","您取消了支付!",null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 监听购买成功的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData codeObject) {
        //监听购买成功广播
        switch (codeObject.code) {
            // Resubmits the company data when the 1118224 event arrives, but only if all three
            // contact fields from the last submit are still filled.
            case 1118224:
                if(!TextTimeUtils.isEmptyOrNull(contactName) && !TextTimeUtils.isEmptyOrNull(contactTel) &&
                        !TextTimeUtils.isEmptyOrNull(companyName)){
                    submitCompanyInfo(contactName,contactTel,companyName);
                }
                break;
            default:
                break;
        }
    }


}
