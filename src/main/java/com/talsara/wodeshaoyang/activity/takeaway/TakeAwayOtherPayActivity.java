/*
 * Shows a pay-for-me page for a takeaway order passed in through the intent: the user's masked
 * phone, the amount to pay, the shop and a goods list, all under a payment countdown. initWidget
 * reads the user and the order, then starts the countdown, binds the order and builds the list.
 * When the countdown reaches zero it locks sharing and offers to reorder. Sharing snapshots the
 * page with the detail views hidden, rounds the image and sends it to WeChat as a mini-program
 * path carrying the order id and the hide-switch choice. Both back routes reopen the order details
 * and finish the page, and onDestroy stops the timer.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import dialog.AlertDialogUtil;
import app.callback.VoidCallback;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.CountdownTimer;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.config.ServerIds;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;
import app.binding.TakeawayOtherPayBinding;
import app.takeaway.adapter.TakeAwayGoodsAdapter;

/**
 * @Description: 外卖代付页
 */
public class TakeAwayOtherPayActivity extends BaseTitleBarActivity2 {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public TakeawayOtherPayBinding binding;
    public LoginBean user;
    public TakeawayOrderBean orderBean;
    public CountdownTimer countdownTimer;

    /**
     * The order travels as a Serializable extra under "TAKEAWAY_ORDER_BEAN", the same key
     * initWidget reads back.
     */
    public static void launch(Context context, TakeawayOrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAKEAWAY_ORDER_BEAN", orderBean);
        ActivityLauncher.startActivityWithBundle(context, TakeAwayOtherPayActivity.class, bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("找人代付");

        // The user comes from the stored preference under "APP_USER_KEY", and the header lines
        // below use it directly, so this page expects a stored user.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("TAKEAWAY_ORDER_BEAN");
        // The title-bar back button routes through onBackPressed, so both ways out open the order
        // details page.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                TakeAwayOtherPayActivity.this.onBackPressed();
            }
        });
        // Runs before bindOrderInfo. With no order or no remaining time no timer is created, and
        // the minute and second views are never updated.
        startCountdown();

        bindOrderInfo();

        imageLoader.loadImageAdaptive(binding.myHeadImage, user.headimage);
        // Masks the first seven characters, so an 11-digit mobile such as 12345678901 shows as
        // *******8901. A mobile shorter than seven characters makes substring throw.
        binding.myMobileText.setText("*******" + user.mobile.substring(7));
        binding.myNicknameText.setText(user.nickname + "发起了订单代付请求~");

        binding.sendToOtherText.setOnClickListener(v -> onShareClick(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.prodList.setLayoutManager(layoutManager);
        // The adapter is given the order's sub list as it stands.
        TakeAwayGoodsAdapter adapter = new TakeAwayGoodsAdapter(orderBean.sub);
        binding.prodList.setAdapter(adapter);
    }

    public final void startCountdown() {
        // The string "false" doubles as the no-countdown marker. It is kept when there is no order
        // and compared against what getRemainTime returns. Any other value must parse as a long,
        // or parseLong throws.
        String timeStr = "false";
        if (orderBean != null) {
            timeStr = DateUtils.getRemainTime(orderBean.getTime, orderBean.countdown);
        }
        if (timeStr.equals("false")) {
            return;
        }
        countdownTimer = new CountdownTimer(Long.parseLong(timeStr), 10);
        countdownTimer.start();
        countdownTimer.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onCountdown(int highMin, int lowMin, int highSec, int lowSec) {
                // Each unit arrives as two separate digits, so concatenating onto "" gives "07"
                // for 0 and 7 rather than the sum 7.
                binding.timeMinText.setText("" + highMin + lowMin);
                binding.timeSecText.setText("" + highSec + lowSec);
                // At 00:00 the timer is cancelled and the share button disabled. A dialog that
                // cannot be dismissed then offers to reorder, opening the shop by the order's
                // company_id with its prod_count.
                if (highMin == 0 && lowMin == 0 && highSec == 0 && lowSec == 0) {
                    countdownTimer.cancel();
                    binding.sendToOtherText.setEnabled(false);
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "重新下单", "支付超时，请重新下单", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                            shopBean.prod_count = orderBean.prod_count;
                            shopBean.id = orderBean.company_id;
                            ActivityLauncher.startTakeAwayShop(mContext, shopBean, shopBean.prod_count, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets only the amount and the shop name, and does nothing when no order was passed.
     */
    public final void bindOrderInfo() {
        if (orderBean == null) {
            return;
        }
        binding.toPayMoneyText.setText(orderBean.actual_fee);
        binding.shopNameText.setText(orderBean.shop_name);
    }

    public final void onShareClick(View view) {
        shareOrder();
    }

    /**
     * 组装ShareObj对象，将其分享出去
     */
    public final void shareOrder() {
        ShareObj shareObj = new ShareObj();

        // These views are hidden only while the root is captured as a bitmap, so the shared image
        // leaves out the goods list, tip, dividers, shop name and hide switch. They are shown
        // again before the null check, so a failed capture still leaves the page whole.
        binding.prodList.setVisibility(View.GONE);
        binding.toPayTip.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
        binding.viewEndLine.setVisibility(View.GONE);
        binding.shopNameText.setVisibility(View.GONE);
        binding.hideText.setVisibility(View.GONE);
        binding.hideSwitch.setVisibility(View.GONE);
        Bitmap bitmap = BitmapUtils.viewToBitmap(binding.getRoot(), true);
        binding.prodList.setVisibility(View.VISIBLE);
        binding.toPayTip.setVisibility(View.VISIBLE);
        binding.viewLine.setVisibility(View.VISIBLE);
        binding.viewEndLine.setVisibility(View.VISIBLE);
        binding.shopNameText.setVisibility(View.VISIBLE);
        binding.hideText.setVisibility(View.VISIBLE);
        binding.hideSwitch.setVisibility(View.VISIBLE);
        if (bitmap == null) {
            AppToast.showShort(mContext, "分享失败");
            return;
        }
        // Corners are rounded by 5dp converted to pixels, for example 15px on a 3x-density screen.
        Bitmap bt = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
        shareObj.setImageData(bt);
        shareObj.setShareContentType(0);
        shareObj.setPlatform(Wechat.NAME);
        shareObj.setWxUserName(UploadPaths.getWxAppId());
        // The path's last argument is read at share time: 2 when the hide switch is checked, 1
        // otherwise.
        String path = UrlBuilder.orderOtherPayPath(ServerIds.appIdA, orderBean.orderid, binding.hideSwitch.isChecked() ? 2 : 1);
        shareObj.setWxPath(path);
        shareObj.setTitle("Hi，你和我的距离只差一次代付~");
        shareObj.setContent("Hi，你和我的距离只差一次代付~");
        shareObj.setShareUrl(BaseApplication.getInstance().getHomeResult().getAbout().share_url);
        // mContext is cast to BaseActivity, so this call needs the activity itself as context.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void setRootView() {
        binding = TakeawayOtherPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen. It opens the details page for the same
        // order and finishes this one.
        TakeAwayOrderDetailsActivity.start(mContext, orderBean);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the ticks so the listener no longer writes to the binding or shows the timeout
        // dialog after the page is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
