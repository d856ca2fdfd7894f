/*
 * Shows an order's details. initWidget, or onNewIntent for an instance that is reused, reads the
 * order id, source, pay type and optional goods from the extras. loadingDetailsData then shows the
 * loader and asks PeldaLinHelper for the details. dispatchNetResponse packs the reply into a
 * bundle and derives a status type from the order type bits or OrderStatusHelper. It then hosts
 * one of three fragments in eb_details_layout, reusing one that is already added, and may show a
 * share dialog.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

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
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.peldalin.detail.PeldaLinReserveOrderDetailsFragment;
import app.peldalin.detail.EbFictitiousOrderDetailsFragment;

import app.dialog2.ShareDialog;

import app.ebusiness2.OrderDetailsFragment;

import app.util.AppHelper;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class PeldaLinOrderDetailsActivity extends BaseActivity {

    /**
     * Assigned in initView, which is why initWidget calls initView before loadingDetailsData uses
     * this view.
     */
    public LoadDataView loadDataView;
    public String orderId;
    public LoginBean user;
    /**
     * Read from "eb_source" with default 1; it goes both into the request and into each fragment's
     * bundle.
     */
    public int source;
    public int payType;
    public BatteryGoodsEntity goods;
    /**
     * The three fragment fields let a later reply update a fragment that is already added instead
     * of replacing it.
     */
    public OrderDetailsFragment defaultFragment;
    public EbFictitiousOrderDetailsFragment orderFragment;
    public PeldaLinReserveOrderDetailsFragment specialFragment;


    private void initView() {
        loadDataView= (LoadDataView) findViewById(R.id.load_data_view);
        View statusBar = findViewById(R.id.public_title_bar_layout_stabar);
        ImageView backBtn = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        TextView title = (TextView) findViewById(R.id.base_titlebar_center_txt);
        View backBtn2 = findViewById(R.id.base_titlebar_left_main);

        loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });

        // The status bar placeholder is made visible, and its existing LayoutParams object gets
        // the system status bar height in pixels.
        statusBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams statusBarParams = statusBar.getLayoutParams();
        statusBarParams.height = NavigationBarUtils.getStatusBarHeight(mContext);

        // The back icon is tinted with the skin theme colour, and the title text uses the same
        // colour.
        Drawable drawable = SkinTheme.getInstance().getThemeIcon1();
        drawable.setTint(SkinTheme.getInstance().getThemeColor());
        backBtn.setImageDrawable(drawable);
        title.setTextColor(SkinTheme.getInstance().getThemeColor());

        title.setText("订单详情");

        backBtn2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PeldaLinOrderDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Keeps pay type 0 and passes the goods through.
     */
    public static void launchActivity(Context context, String orderId, int source,BatteryGoodsEntity goods){
        launchActivity(context,orderId,source,goods,0);
    }

    @Override
    public void dispatchNetResponse(String requestKey, int requestCode, String errorMsg, Object object) {
        super.dispatchNetResponse(requestKey, requestCode, errorMsg, object);
        if (requestCode == 1216641) {
            Logger.logError("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE====1=");
            loadDataView.hideAll();
            cancelProgressDialog();
            if ("500".equals(requestKey)) {
                // 加载成功
                EbOrderDetailsBean detailsBean = (EbOrderDetailsBean) object;
                detailsBean.setType_id(1);
                // goods is cleared once details arrive, so a later retry or reload requests
                // without the goods entity.
                goods = null;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Fragments read the bean, source and pay type under the keys "eb_order",
                // "eb_source" and "eb_pay".
                Bundle bundle = new Bundle();
                bundle.putSerializable("eb_order", detailsBean);
                bundle.putInt("eb_source",source);
                bundle.putInt("eb_pay",payType);
                // 0x40 与 0x40000 标记优先于订单状态映射
                int orderType = detailsBean.getOrderType();
                int statusType;
                // Bit 0x40 is tested first. For example, 0x40040 yields 5, 0x40000 alone yields
                // 17, and with neither bit set OrderStatusHelper decides.
                if((orderType & 0x40) == 0x40){
                    statusType = 5;
                }else if((orderType & 0x40000) == 0x40000){
                    statusType = 17;
                }else{
                    statusType = OrderStatusHelper.mapOrderStatus(orderType);
                }
                // Status types 3 to 6 and 8 to 12 use EbFictitiousOrderDetailsFragment and 17 uses
                // the reserve fragment. Every other value, such as 7 or 13, falls to
                // OrderDetailsFragment.
                if ( statusType == 3 || statusType == 4 || statusType == 5
                        || statusType == 6 || statusType == 8 || statusType == 9
                        || statusType == 10 || statusType == 11
                        || statusType == 12) {
                    // A fragment that is already added gets the new bundle and refreshes itself.
                    // Otherwise a new one replaces the container content, and only those replace
                    // paths commit the transaction opened above.
                    if (orderFragment != null && orderFragment.isAdded()) {
                        orderFragment.setArguments(bundle);
                        orderFragment.reload();
                    } else {
                        orderFragment=new EbFictitiousOrderDetailsFragment();
                        orderFragment.setArguments(bundle);
                        transaction.replace(R.id.eb_details_layout, orderFragment);
                        transaction.commit();
                    }
                } else {
                    if (statusType == 17) {
                        if(specialFragment != null && specialFragment.isAdded()){
                            specialFragment.setArguments(bundle);
                            specialFragment.setupViews();
                        }else{
                            specialFragment = new PeldaLinReserveOrderDetailsFragment();
                            specialFragment.setArguments(bundle);
                            transaction.replace(R.id.eb_details_layout,specialFragment);
                            transaction.commit();
                        }
                    }else{
                        if (defaultFragment != null && defaultFragment.isAdded()) {
                            defaultFragment.setArguments(bundle);
                            defaultFragment.initViews();
                        } else {
                            defaultFragment = new OrderDetailsFragment();
                            defaultFragment.setArguments(bundle);
                            transaction.replace(R.id.eb_details_layout, defaultFragment);
                            transaction.commit();
                        }
                    }

                }

                // The share dialog appears only when both the share title and the share URL are
                // non-empty; the image and description are passed as given.
                if(!TextTimeUtils.isEmptyOrNull(detailsBean.getAshareTitle()) && !TextTimeUtils.isEmptyOrNull(detailsBean.getAshareUrl())){
                    ShareDialog dialog = new ShareDialog(mContext,detailsBean.getAshareUrl(),detailsBean.getAshareImg(),detailsBean.getAshareTitle(),detailsBean.getAshareDesc());
                    dialog.show();
                }

            } else if ("-1".equals(requestKey)) {
                loadDataView.showFailureMsg(Messages.networkError());
            } else {
                // Other keys show a failure message built by AppHelper.getJsonMessageOr from
                // errorMsg, with the generic load-failed text as the alternative.
                loadDataView.showFailureMsg(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errorMsg));
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("==================EbussinessOrderDetailsActivity=========订单详情========");
        initStatusBar();
        initView();
        // launchActivity always attaches a bundle, so getExtras() has one for its intents.
        // "Entity" is present only when goods were given, otherwise goods stays null.
        orderId = getIntent().getStringExtra("eb_id");
        payType = getIntent().getIntExtra("pay",0);
        goods = (BatteryGoodsEntity)getIntent().getExtras().getSerializable("Entity");
        source = getIntent().getIntExtra("eb_source",1);
        user = BaseApplication.getInstance().getLoginBean();
        loadingDetailsData();
    }

    public void loadData(){
        // Uses user.id from the login bean read in initWidget or onNewIntent.
        PeldaLinHelper.getPeldaLinOrderDetails(this, orderId, user.id,source,goods);
    }
    /**
     * 加载详情数据
     */
    public void loadingDetailsData() {
        loadDataView.showLoading();
        loadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the extra reads from initWidget so a reused instance loads the new order; the
        // views set up by initView are kept.
        orderId = intent.getStringExtra("eb_id");
        payType = intent.getIntExtra("pay",0);
        goods = (BatteryGoodsEntity)intent.getExtras().getSerializable("Entity");
        source = intent.getIntExtra("eb_source",1);
        user = BaseApplication.getInstance().getLoginBean();
        loadingDetailsData();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_order_details);
    }

    public static void launchActivity(Context context, String orderId,int source) {
        launchActivity(context, orderId, source,null,0);
    }

    public static void launchActivity(Context context, String orderId,int source,int payType) {
        launchActivity(context, orderId, source,null,payType);
    }

    public static void launchActivity(Context context, String orderId,int source,BatteryGoodsEntity goods,int payType) {
        Bundle bundle = new Bundle();
        bundle.putString("eb_id", orderId);
        bundle.putInt("eb_source",source);
        bundle.putInt("pay",payType);
        if(goods != null){
            bundle.putSerializable("Entity",goods);
        }
        Intent intent = new Intent(context, PeldaLinOrderDetailsActivity.class);
        // setFlags replaces any flags with CLEAR_TOP, then NEW_TASK is added. CLEAR_TOP removes
        // the activities above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
