/*
 * Shows the details of one e-commerce order. launchActivity packs the order id, source page, pay
 * value and an optional goods entity into the intent, and initWidget or onNewIntent reads them
 * back into fields. Both then call loadingDetailsData, which shows the loading state and asks
 * EbussinessHelper for the order. The reply arrives in dispatchNetResponse, which hides the
 * loading view and uses the mapped order status to pick one of two detail fragments. It then hands
 * that fragment the parsed bean, or shows a failure message; tapping that message runs
 * loadingDetailsData again.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.ebusiness2.EbOrderDetailsFragment;
import app.ebusiness2.OrderDetailsFragment;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.OrderStatusHelper;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import app.dialog2.ShareDialog;

/**

* @desc  : 电商订单详情页
*/
public class EbussinessOrderDetailsActivity extends BaseActivity {


    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_order_details);
    }

    public LoadDataView loadDataView;

    private void initView(){
        //状态栏
        View statusBarView = findViewById(R.id.public_title_bar_layout_stabar);
        ImageView img_left_back = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        TextView pageTitle = (TextView)findViewById(R.id.base_titlebar_center_txt);
        View leftMain = findViewById(R.id.base_titlebar_left_main);
        // A tap on the failure state retries through loadingDetailsData, so the retry shows the
        // loading state again and reuses whatever order id, source and goods entity the fields
        // hold at that moment.
        loadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                //失败点击回调
                loadingDetailsData();
            }
        });

        //调整自定状态栏的高度
        statusBarView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The height comes from NavigationBarUtils so the custom status bar strip in the layout
        // matches the system status bar.
        layoutParams.height = NavigationBarUtils.getStatusBarHeight(mContext);

        //设置皮肤
        Drawable drawable = SkinTheme.getInstance().getThemeIcon1();
        drawable.setTint(SkinTheme.getInstance().getThemeColor());
        img_left_back.setImageDrawable(drawable);
        pageTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
        pageTitle.setText("订单详情");

        //添加事件
        leftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
    }

    public static void launchActivity(Context context, String orderId, int sourcePage){
        // A plain launch has no goods entity and a pay value of 0.
        launchActivity(context, orderId, sourcePage,null,0);
    }
    public static void launchActivity(Context context, String orderId, int sourcePage, BatteryGoodsEntity goodsEntity){
        // A launch with a goods entity keeps the pay value at 0.
        launchActivity(context, orderId, sourcePage, goodsEntity,0);
    }
    /**
     * Both shorter overloads end here. The bundle keys must match the keys that initWidget and
     * onNewIntent read back.
     */
    public static void launchActivity(Context context, String orderId, int sourcePage, BatteryGoodsEntity goodsEntity, int pay){
        Bundle bundle = new Bundle();
        bundle.putString("eb_id", orderId); //订单id
        bundle.putInt("eb_source", sourcePage);

        bundle.putInt("pay", pay);

        // When goodsEntity is null the "Entity" key is left out, so getSerializable("Entity")
        // yields null on the receiving side.
        if (goodsEntity != null) {
            bundle.putSerializable("Entity", goodsEntity);
        }
        Intent new_intent = new Intent(context, EbussinessOrderDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. If an
        // existing instance receives the intent, onNewIntent reloads using the new extras.
        new_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new_intent.putExtras(bundle);
        context.startActivity(new_intent);
    }

    /**
     * The order id sent to EbussinessHelper on every load; it is replaced whenever a new intent
     * arrives.
     */
    public String orderId; //订单id
    /**
     * The source page from "eb_source" (default 1). It is sent with the request and also passed on
     * to the fragments.
     */
    public int source;
    public LoginBean loginUser;
    /**
     * The value from the "pay" extra (default 0). It is forwarded to the fragments as "eb_pay".
     */
    public int payType;
    /**
     * The goods entity from the launch. It is sent with the first request and cleared after a
     * successful response.
     */
    public BatteryGoodsEntity goodsEntity;
    public OrderDetailsFragment orderDetailFragment;
    /**
     * Holds whichever fragment is in use, so a later response can refresh the fragment that is
     * already attached instead of creating a new one.
     */
    public EbOrderDetailsFragment serviceFragment;


    @Override
    public void dispatchNetResponse(String url, int requestCode, String errorCode, Object data) {
        super.dispatchNetResponse(url, requestCode, errorCode, data);
        // Only this request code is handled here; any other code only reaches super.
        if (requestCode == 1151012) {
            //电商订单详情
            Logger.logError("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE====1=");

            //关闭一些加载显示数据
            loadDataView.hideAll();
            cancelProgressDialog();
            // In this callback the url argument carries the result code. "500" takes the success
            // branch, "-1" the network-error branch, and any other value shows the server's
            // message.
            if ("500".equals(url)) {
                //获取成功
                EbOrderDetailsBean orderDetailsBean = (EbOrderDetailsBean) data;
                // Clearing the entity means a later retry sends null to getEcOrderDetails instead
                // of the entity from the launch.
                goodsEntity = null;
                // A null bean shows the "解析出错!" failure. After either fragment is set up, a
                // ShareDialog is also shown on each successful load if the share title and share
                // url are both non-empty.
                if (orderDetailsBean != null) {
                    FragmentManager childFragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eb_order", orderDetailsBean);
                    bundle.putInt("eb_source", source);
                    bundle.putInt("eb_pay",payType);

                    int status = OrderStatusHelper.mapOrderStatus(orderDetailsBean.getOrderType());
                    // Nine mapped status values go to EbOrderDetailsFragment and every other value
                    // goes to OrderDetailsFragment. For example, 5 picks the first branch and 7
                    // falls through to the second.
                    if (status==12 ||status == 6 || status == 5 || status == 3|| status==4 || status==11
                            || status == 8 || status == 9 || status == 10) {
                        // When the fragment is already attached, it gets the new bundle directly
                        // and refreshData is called; no transaction is committed on this path.
                        if (serviceFragment != null && serviceFragment.isAdded()) {
                            serviceFragment.setArguments(bundle);
                            serviceFragment.refreshData(bundle);
                        } else {
                            serviceFragment = new EbOrderDetailsFragment();
                            serviceFragment.setArguments(bundle);
                            // replace removes whatever fragment sits in eb_details_layout. So if
                            // one response maps into the other status group, the two fragment
                            // types swap.
                            fragmentTransaction.replace(R.id.eb_details_layout, serviceFragment);
                            fragmentTransaction.commit();
                        }
                    } else {
                        if (orderDetailFragment != null && orderDetailFragment.isAdded()) {
                            orderDetailFragment.setArguments(bundle);
                            orderDetailFragment.refreshData(bundle);
                        } else {
                            orderDetailFragment = new OrderDetailsFragment();
                            orderDetailFragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.eb_details_layout, orderDetailFragment);
                            fragmentTransaction.commit();
                        }
                    }

                    //这里是分享
                    if (!TextTimeUtils.isEmptyOrNull(orderDetailsBean.getAshareTitle())&&
                            !TextTimeUtils.isEmptyOrNull(orderDetailsBean.getAshareUrl())){
                        //填充分享页面
                        new ShareDialog(mContext,orderDetailsBean.getAshareUrl(),orderDetailsBean.getAshareImg(),
                                orderDetailsBean.getAshareTitle(),orderDetailsBean.getAshareDesc()).show();
                    }



                } else {
                    loadDataView.showFailureMsg("解析出错!");
                }
            } else if ("-1".equals(url)) {
                loadDataView.showFailureMsg(Messages.networkError());
            } else {
                // AppHelper turns errorCode into a message, falling back to the generic
                // load-failed text. The result overwrites errorCode and is then displayed.
                errorCode = AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errorCode);
                loadDataView.showFailureMsg(errorCode);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        Logger.logError("==================EbussinessOrderDetailsActivity=========订单详情========");

        this.initStatusBar();
        // initView has to run before loadingDetailsData because it assigns loadDataView, which
        // loadingDetailsData uses straight away.
        this.initView();
        //获取传递过来的参数
        orderId = getIntent().getStringExtra("eb_id");
        payType = getIntent().getIntExtra("pay", 0);
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // Missing extras fall back to source 1 and pay 0.
        source = getIntent().getIntExtra("eb_source", 1);
        // loadData reads loginUser.id, so a login bean is expected to be present before the first
        // load.
        loginUser = BaseApplication.getInstance().getLoginBean();
        //初始化数据
        loadingDetailsData();
    }

    public void loadData() {
        // The reply for this request comes back through dispatchNetResponse under the request code
        // checked there.
        EbussinessHelper.getEcOrderDetails(this,orderId,loginUser.id,source,goodsEntity);
    }

    public void loadingDetailsData(){
        // The loading state is shown before the request so that dispatchNetResponse's hideAll has
        // something to clear.
        loadDataView.showLoading();
        loadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取传递过来的参数
        orderId = intent.getStringExtra("eb_id");
        // onNewIntent reads the same keys as initWidget, so every field is replaced from the new
        // intent before the reload.
        payType = intent.getIntExtra("pay", 0);
        goodsEntity = (BatteryGoodsEntity) intent.getExtras().getSerializable("Entity");
        source = intent.getIntExtra("eb_source", 1);
        loginUser = BaseApplication.getInstance().getLoginBean();
        //初始化数据
        loadingDetailsData();
    }
}
