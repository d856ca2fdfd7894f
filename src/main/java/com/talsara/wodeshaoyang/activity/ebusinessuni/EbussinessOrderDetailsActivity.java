/*
 * Shows one e-commerce order's details by fetching them and then placing one of two detail
 * fragments in eb_details_layout. The launchActivity overloads pack the order id, source, pay
 * value, an optional battery goods entity and an in-store flag into extras. initWidget and
 * onNewIntent read these back into fields and call loadingDetailsData, which shows the loading
 * view and asks EbussinessHelper for the details using the stored Uni user id. The reply reaches
 * dispatchNetResponse, which picks the fragment from the mapped order status, passes order, source
 * and pay as its arguments and may open a share dialog. Failures show a message whose tap repeats
 * the same fetch.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.dialog2.ShareDialog;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;

/**
 * 电商订单详情Activity
 *
 */

public class EbussinessOrderDetailsActivity extends BaseActivity {

    /**
     * Extra key for the order id, written by the launch methods and read back in initWidget and
     * onNewIntent.
     */
    public static final String EB_ORDER_ID = "eb_id";

    /**
     * 订单号
     */
    private String orderid;

    public static final String EB_ORDER_SOURCE = "eb_source";

    /**
     * 订单来源
     */
    private int orderSource;

    /**
     * Pay value from the launch extras, defaulting to 0. It is written under the "pay" key but
     * forwarded to the fragment under EB_PAY.
     */
    private int pay;

    public static final String EB_PAY = "eb_pay";

    private LoadDataView mLoadDataView;

    /**
     * 电池柜货道
     */
    private BatteryGoodsEntity mGoodsEntity;
    /*Uni 登录用户*/
    private UniLoginInfoBean mUniLoginBean;

    private LoginBean mLoginBean;

    /**
     * Bundle key under which the fetched order details reach the detail fragment.
     */
    public static final String EB_ORDER_DETAILS = "eb_order";


    /**
     * When true, loadData sends no request.
     */
    private boolean isInstore;

    /*初始化UI*/
    private void initView() {
        mLoadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        View mToolbartotalBarStatueview = findViewById(R.id.public_title_bar_layout_stabar);
        ImageView mLeftMenuBtn = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        TextView mTitletv = (TextView) findViewById(R.id.base_titlebar_center_txt);
        View flLeftMenu = findViewById(R.id.base_titlebar_left_main);
        // Tapping the failure view retries through loadingDetailsData, using the same fields as
        // the last attempt.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });
        mToolbartotalBarStatueview.setVisibility(View.VISIBLE);
        // Sizes the status-bar spacer to the real status-bar height so the title bar sits below
        // it.
        mToolbartotalBarStatueview.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);

        // Tints the theme's back icon with the theme colour, matching the title text.
        Drawable dr = SkinTheme.getInstance().getThemeIcon1();
        dr.setTint(SkinTheme.getInstance().getThemeColor());
        mLeftMenuBtn.setImageDrawable(dr);

        mTitletv.setTextColor(SkinTheme.getInstance().getThemeColor());
        mTitletv.setText("订单详情");
        flLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * These convenience overloads fill a missing entity with null and a missing pay with 0. None
     * of them sets isInstore, so the reader's default of false applies.
     */
    public static void launchActivity(Context context, String id, int source) {
        launchActivity(context, id, source, null, 0);
    }

    public static void launchActivity(Context context, String id, int source, BatteryGoodsEntity entity) {
        launchActivity(context, id, source, entity, 0);
    }

    public static void launchActivity(Context context, String id, int source, int pay) {
        launchActivity(context, id, source, null, pay);
    }

    /**
     * The entity extra is added only when present; otherwise readers get null from
     * getSerializable. NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP closes
     * activities above an existing instance in the task.
     */
    public static void launchActivity(Context context, String id, int source, BatteryGoodsEntity entity, int pay) {
        Bundle extras = new Bundle();
        extras.putString(EB_ORDER_ID, id);
        extras.putInt(EB_ORDER_SOURCE, source);
        extras.putInt("pay", pay);
        if (entity != null) {
            extras.putSerializable("Entity", entity);
        }
        Intent intent = new Intent(context, EbussinessOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);

    }

    /**
     * Same as the five-argument overload, plus the isInstore extra.
     */
    public static void launchActivity(Context context, String id, int source, BatteryGoodsEntity entity, int pay, boolean isInstore) {
        Bundle extras = new Bundle();
        extras.putString(EB_ORDER_ID, id);
        extras.putInt(EB_ORDER_SOURCE, source);
        extras.putInt("pay", pay);
        extras.putBoolean("isInstore", isInstore);
        if (entity != null) {
            extras.putSerializable("Entity", entity);
        }
        Intent intent = new Intent(context, EbussinessOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);

    }


    @Override
    public void dispatchNetResponse(String respCode, int requestCode, String message, Object response) {
        super.dispatchNetResponse(respCode, requestCode, message, response);
        switch (requestCode) {
            // Handles the details reply. It hides the loading view and dialog first, so every
            // outcome below replaces them with content or a message.
            case 1151012: // 订单详情
                Logger.logError("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE====1=");

                mLoadDataView.hideAll();
                cancelProgressDialog();
                // The code treats "500" as success. "-1" shows the network-error message, and any
                // other code shows the server message or a generic one through
                // AppHelper.getJsonMessageOr.
                if ("500".equals(respCode)) {
                    EbOrderDetailsBean orderDetailsBean = (EbOrderDetailsBean) response;
                    FragmentTransaction mfa = getSupportFragmentManager().beginTransaction();
                    Fragment eoff = null;
                    // Clears the goods entity once the details are back, so a later retry through
                    // loadData passes null for it.
                    mGoodsEntity = null;
                    Bundle bundle = new Bundle();
                    if (orderDetailsBean != null) {
                        bundle.putSerializable(EB_ORDER_DETAILS, orderDetailsBean);
                        bundle.putInt(EB_ORDER_SOURCE, orderSource);
                        bundle.putInt(EB_PAY, pay);
                        // The mapped status chooses the fragment: the listed values get
                        // EbFictitiousOrderDetailsFragment and any other value gets
                        // EbPublicOrderDetailsFragment. For example, a mapped 7 goes to the public
                        // one.
                        int productorderStatus = OrderStatusHelper.mapOrderStatus(orderDetailsBean.getOrderType());
                        if (productorderStatus == 3 || productorderStatus == 4 || productorderStatus == 5 ||
                                productorderStatus == 6 || productorderStatus == 8 ||
                                productorderStatus == 9 || productorderStatus == 10 ||
                                productorderStatus == 11 || productorderStatus == 12) {
                            Logger.logError("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE===2==");

                            eoff = new EbFictitiousOrderDetailsFragment();
                            eoff.setArguments(bundle);
                            mfa.replace(R.id.eb_details_layout, eoff);
                        } else {
                            Logger.logError("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE===3==");

                            eoff = new EbPublicOrderDetailsFragment();
                            eoff.setArguments(bundle);
                            mfa.replace(R.id.eb_details_layout, eoff);
                        }
                        // replace swaps out any fragment from an earlier load, so after a new
                        // intent or a retry only the latest order is shown.
                        mfa.commit();

                        // A share dialog opens only when both the title and the URL are non-empty;
                        // the image and description are passed as they are.
                        if (!TextTimeUtils.isEmptyOrNull(orderDetailsBean.getAshareTitle())) {
                            if (!TextTimeUtils.isEmptyOrNull(orderDetailsBean.getAshareUrl())) {
                                ShareDialog shareDialog = new ShareDialog(mContext, orderDetailsBean.getAshareUrl(), orderDetailsBean.getAshareImg(), orderDetailsBean.getAshareTitle(),orderDetailsBean.getAshareDesc());
                                shareDialog.show();
                            }
                        }

                    } else {
                        mLoadDataView.showFailureMsg("解析出错!");
                    }

                } else if ("-1".equals(respCode)) {
                    mLoadDataView.showFailureMsg(Messages.networkError());
                } else {
                    mLoadDataView.showFailureMsg(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), message));
                }
                break;
        }
    }

    /**
     * Views are set up before the extras are read, so mLoadDataView exists when loadingDetailsData
     * shows it. getExtras() is dereferenced directly, so the launch must carry extras, which every
     * launchActivity overload supplies.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("==================EbussinessOrderDetailsActivity=========订单详情========");
        initStatusBar();
        initView();
        orderid = getIntent().getStringExtra(EB_ORDER_ID);
        pay = getIntent().getIntExtra("pay", 0);
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // The source defaults to 1 when the extra is absent.
        orderSource = getIntent().getIntExtra(EB_ORDER_SOURCE, 1);
        isInstore = getIntent().getExtras().getBoolean("isInstore", false);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The Uni user comes from the same preference key that the mine fragment writes; loadData
        // reads its id.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        loadingDetailsData();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_order_details);
    }

    /**
     * Sends the request only when isInstore is false; the reply arrives in dispatchNetResponse.
     */
    public void loadData() {
        if (!isInstore) {
            EbussinessHelper.getEcOrderDetailsUni(EbussinessOrderDetailsActivity.this, orderid, mUniLoginBean.getId(), orderSource, mGoodsEntity);
        }
    }

    public void loadingDetailsData() {
        mLoadDataView.showLoading();
        loadData();
    }

    /**
     * Replaces every field from the new intent and reloads, so an instance that is reused shows
     * the details for the new order id.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderid = intent.getStringExtra(EB_ORDER_ID);
        pay = intent.getIntExtra("pay", 0);
        mGoodsEntity = (BatteryGoodsEntity) intent.getExtras().getSerializable("Entity");
        orderSource = intent.getIntExtra(EB_ORDER_SOURCE, 1);
        isInstore = intent.getExtras().getBoolean("isInstore", false);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        loadingDetailsData();
    }
}
