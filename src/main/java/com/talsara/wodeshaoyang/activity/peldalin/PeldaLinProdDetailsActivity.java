/*
 * Opens a product's detail screen from a product id, fetches the product's details, and shows one
 * of several detail fragments in a single container. The launcher methods pack the id and display
 * options into intent extras, initData reads them into fields, and initWidget starts the first
 * fetch. getProductgDetailData runs that fetch again on retry from the load view and on a new
 * intent. dispatchNetResponse copies the launch options into the returned bean, resolveDetailMode
 * turns its pType and buyType bit flags into a DetailModeType, and showDetailFragment maps that
 * mode to a fragment. Back presses first leave full-screen video, and pausing or destroying the
 * screen pauses or releases all video players.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.peldalin.detail.PeldaLinProductDetailFragment;
import app.peldalin.detail.PeldaLinProDetailFragment;
import app.peldalin.detail.ProdDetailFragment;
import app.peldalin.detail.ProductDetailFragment;
import app.peldalin.detail.ProductDetailFragment2;
import app.peldalin.detail.ProductDetailFragment3;

import app.ebusiness2.ProductDetailFragment4;
import app.ebusiness2.ProductDetailFragment5;

import app.binding.ProdDetailsBinding;
import app.checkout.CouponHelper;
import app.event.BatteryEvent;
import app.strings.Messages;
import app.util.AppToast;

import app.video.VideoPlayer;
import app.video.VideoPlayerManager;
import app.util2.Logger;

import java.util.ArrayList;

public class PeldaLinProdDetailsActivity extends BaseActivity {


    /**
     * Set in setRootView; every later view access, including the load view and the title bar, goes
     * through this binding.
     */
    public ProdDetailsBinding binding;
    public LoginBean loginBean;//用户信息

    /**
     * The fragment last passed to changeFragment; onBackPressed checks its class to decide whether
     * a full-screen video must be closed first.
     */
    public BaseFragment currentFragment;//当前显示的Fragment

    public String detailId;//商品id
    /**
     * Copied into the first successful detail response and then reset to false, so a retry or a
     * new intent no longer carries it.
     */
    public boolean isShowArr;
    public boolean isSecondary; //是否是二级界面进来的
    public BatteryGoodsEntity batteryGoods;//  从电池柜子过来的商品详情
    public String notesId;
    /**
     * Copied into each response bean as mIsPin and then reset to false in the same step.
     */
    public boolean isPin;
    /**
     * Read from the extras in initData and copied into each response bean.
     */
    public int dId;

    /**
     * 一般购买
     * 拼团购买
     * 秒杀购买
     * 虚拟货币支付
     * 限时打折
     */
    public enum DetailModeType {

        /**
         * ORDINARY comes only from pType 0 with buyType bit 1; for pType bit 1 that same bit gives
         * VIRTUAL, and for pType bit 2 it gives PACKAGE.
         */
        ORDINARY,//普通
        SPELLGROUP,//拼团购买
        PANICBUYING,//秒杀购买
        VIRTUAL,    //虚拟货币支付
        GROUPBUY,   //团购
        PACKAGE,    //套餐
        DISCOUNT;   //限时折扣
    }

    /**
     * Shorthand that launches with the arrow flag off and no battery goods, notes id or secondary
     * flag.
     */
    public static void launcher(Context context, String detailId) {
        launcher(context, detailId, false);
    }

    /**
     * 跳转详情页面
     *
     * @param detailId 商品id
     */
    public static void launcher(Context context, String detailId, boolean isShowArr) {
        launcher(context, detailId, isShowArr, null, null, false, 0);
    }

    /**
     * 跳转详情页面
     */
    public static void launcher(Context content, String detailId, boolean isShowArr, BatteryGoodsEntity batteryGoods, String notesId,
                                boolean isSecondary, int dId) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity, such as the application.
        Intent intent = new Intent(content, PeldaLinProdDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putBoolean("isShowArr", isShowArr);
        bundle.putBoolean("isSecondary", isSecondary);

        bundle.putInt("", dId);

        // Battery goods and notes id are written only when present; when absent, initData reads
        // them back as null.
        if (batteryGoods != null) {
            bundle.putSerializable("isBattery", batteryGoods);
        }
        if (notesId != null) {
            bundle.putString("notesId", notesId);
        }
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    /**
     * 二级界面跳二级界面
     */
    public static void launcherSecondary(Context content, String detailId) {
        // Same as the full launcher, but with isSecondary set to true.
        launcher(content, detailId, false, null, null, true, 0);
    }

    @Override
    public void setRootView() {
        binding = ProdDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // The login is read here and again before each fetch, so the fetch uses the latest login.
        loginBean = BaseApplication.getInstance().getLoginBean();
        Bundle dataBun = getIntent().getExtras();
        // Without extras every field keeps its default, so detailId stays null and is sent that
        // way.
        if (dataBun != null) {
            detailId = dataBun.getString("detailId");
            isShowArr = dataBun.getBoolean("isShowArr", false);
            isSecondary = dataBun.getBoolean("isSecondary", false);
            batteryGoods = (BatteryGoodsEntity) dataBun.getSerializable("isBattery");
            notesId = dataBun.getString("notesId");
            dId = dataBun.getInt("", 0);
        }
    }

    @Override
    public void initWidget() {
        Logger.logError("================EBussinessProdDetailActivity===============initWidget================");
        super.initWidget();
        super.initStatusBar();
        // Retry reruns the same request with the fields as they are at that moment.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });
        getProductgDetailData();

        //--标题栏的返回按钮
        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }


    /**
     * 获取详情数据
     */
    public void getProductgDetailData() {
        // The loading view stays until dispatchNetResponse replaces it with the page, a no-data
        // view or a failure view.
        binding.loadview.showLoading();
        // A login made since the last fetch is picked up here; with no login the user id is sent
        // as "0".
        this.loginBean = BaseApplication.getInstance().getLoginBean();
        // The flag is 1 only while the application has no shop list; the success branch then
        // always stores one, so later fetches send 0.
        int flag = 0;
        if (BaseApplication.getInstance().getShopList() == null) {
            flag = 1;
        } else {
            flag = 0;
        }
        PeldaLinHelper.getProDetail(this, detailId, loginBean == null ? "0" : loginBean.id, flag);
    }


    @Override
    public void dispatchNetResponse(String what, int method, String errorCode, Object netResponse) {
        super.dispatchNetResponse(what, method, errorCode, netResponse);
        // Only responses with this request code are handled here; all others return after the base
        // class has seen them.
        if (method != 1216616)
            return;

        // The "500" result builds the page; any payload that is not a detail bean shows the
        // no-data view.
        if ("500".equals(what)) {
            if (netResponse != null && (netResponse instanceof PeldaLinProDetailBean)) {
                PeldaLinProDetailBean detail = (PeldaLinProDetailBean) netResponse;
                Logger.logError(detail.toString() + "");
                // The launch options reach the chosen fragment inside the bean, since each
                // fragment is built from the bean alone.
                detail.isShowArr = isShowArr;
                detail.notesId = notesId;
                detail.isSecondary = isSecondary;
                detail.mIsPin = isPin;
                detail.dId = dId;
                isPin = false;


                // Reset after the first use, so reloads do not show it again.
                isShowArr = false;//显示过一次后，就不再显示了

                // Filled only once: keywords are used when non-empty, otherwise an empty list, so
                // the shop list is never null afterwards.
                if (BaseApplication.getInstance().getShopList() == null) {
                    if (detail.keywords != null && detail.keywords.size() > 0) {
                        BaseApplication.getInstance().setShopList(detail.keywords);
                    } else {
                        BaseApplication.getInstance().setShopList(new ArrayList<>());
                    }
                }

                DetailModeType mode = resolveDetailMode(detail);//根据标记位判断类型

                showDetailFragment(mode, detail);
                binding.loadview.hideAll();
            } else {
                binding.loadview.showNoData();
            }

        } else if ("-1".equals(what)) {
            AppToast.showShort(mActivity, Messages.networkError());
            binding.loadview.showFailure();

        } else if ("502".equals(what)) {
            // With battery goods, the battery event is posted before the server's message is
            // shown.
            if (batteryGoods != null) {
                EventBus.getDefault().post(new BatteryEvent(8));
            }

            if (netResponse != null) {
                binding.loadview.showFailureMsg(netResponse.toString());
            } else {
                binding.loadview.showNoData();
            }
        } else {
            // Any other result code shows the payload text, or the no-data view when there is
            // none.
            if (netResponse != null) {
                binding.loadview.showFailureMsg(netResponse.toString());
            } else {
                binding.loadview.showNoData();
            }

        }
    }

    /**
     * 标记位判断类型
     */
    public final DetailModeType resolveDetailMode(PeldaLinProDetailBean proBean) {
        // Within each product type, buyType bits are tested from 0x80 down to 1, so the first set
        // bit in that order wins: buyType 0x86 (0x80|4|2) gives DISCOUNT, and buyType 6 (4|2)
        // gives SPELLGROUP.
        if (proBean == null)
            return null;
        DetailModeType mode = null;
        // pType 0 is matched by equality, the others by single bits tested in the order 1, 2, 4,
        // 8, 0x10, 0x20, so pType 3 (1|2) takes the bit-1 branch.
        if (proBean.pType == 0) {//普通商品
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else if ((proBean.buyType & 8) == 8) {//团购模式
                mode = DetailModeType.GROUPBUY;
            } else if ((proBean.buyType & 4) == 4) {//拼团模式
                mode = DetailModeType.SPELLGROUP;
            } else if ((proBean.buyType & 2) == 2) {//秒杀模式
                mode = DetailModeType.PANICBUYING;
            } else if ((proBean.buyType & 1) == 1) {//正常销售模式
                mode = DetailModeType.ORDINARY;
            } else {
                // When no known buyType bit is set, the failure view is shown and the method
                // returns null.
                binding.loadview.showFailure();
            }

        } else if ((proBean.pType & 1) == 1) {
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else if ((proBean.buyType & 8) == 8) {//团购模式
                mode = DetailModeType.GROUPBUY;
            } else if ((proBean.buyType & 4) == 4) {//拼团模式
                mode = DetailModeType.SPELLGROUP;
            } else if ((proBean.buyType & 2) == 2) {//秒杀模式
                mode = DetailModeType.PANICBUYING;
            } else if ((proBean.buyType & 1) == 1) {//虚拟货币模式
                mode = DetailModeType.VIRTUAL;
            } else {
                binding.loadview.showFailure();
            }
        } else if ((proBean.pType & 2) == 2) {//套餐
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else if ((proBean.buyType & 8) == 8) {//团购模式
                mode = DetailModeType.GROUPBUY;
            } else if ((proBean.buyType & 4) == 4) {//拼团模式
                mode = DetailModeType.SPELLGROUP;
            } else if ((proBean.buyType & 2) == 2) {//秒杀模式
                mode = DetailModeType.PANICBUYING;
            } else if ((proBean.buyType & 1) == 1) { //套餐模式
                mode = DetailModeType.PACKAGE;
            } else {
                binding.loadview.showFailure();
            }
        } else if ((proBean.pType & 4) == 4) {
            // For pType bits 4, 8, 0x10 and 0x20 only the discount bit is tested; any other
            // buyType, including 0, gives VIRTUAL.
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else {
                mode = DetailModeType.VIRTUAL;
            }
        } else if ((proBean.pType & 8) == 8) {
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else {
                mode = DetailModeType.VIRTUAL;
            }
        } else if ((proBean.pType & 0x10) == 0x10) {
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else {
                mode = DetailModeType.VIRTUAL;
            }
        } else if ((proBean.pType & 0x20) == 0x20) {
            if ((proBean.buyType & 0x80) == 0x80) {//限时打折
                mode = DetailModeType.DISCOUNT;
            } else {
                mode = DetailModeType.VIRTUAL;
            }
        } else {
            // A pType with none of the tested bits, such as 0x40, shows the failure view and
            // returns null.
            binding.loadview.showFailure();
        }
        return mode;
    }


    /**
     * 开始显示详情的页面
     */
    public final void showDetailFragment(DetailModeType mode, PeldaLinProDetailBean detail) {
        // Runs before the null-mode check, so the shop is recorded even when no fragment is shown;
        // without a login the user id is empty.
        CouponHelper.recordRecentShop(loginBean != null ? loginBean.id : "", detail.companyId);

        //如果是电池柜过来的，就会有实体，没有的话就是空的
        if (batteryGoods != null) {
            detail.setBattery(batteryGoods);
        }


        // A null mode shows no fragment, but the shop has already been recorded.
        if (mode == null) {
            return;
        }

        switch (mode) {
            case SPELLGROUP://拼团
                Logger.logError("===================showDetailFragmnet======拼团====");

                // For the group, flash-sale and group-buy modes the battery event is posted when
                // activityAllSale is 0; the other modes test onhand instead.
                if (detail.activityAllSale == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(ProductDetailFragment3.newInstance(detail));
                break;
            case PANICBUYING://秒杀
                Logger.logError("===================showDetailFragmnet=====秒杀=====");

                if (detail.activityAllSale == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(ProductDetailFragment2.newInstance(detail));
                break;
            // ORDINARY and VIRTUAL share one fragment and the same onhand check.
            case ORDINARY://普通
            case VIRTUAL://虚拟商品

                Logger.logError("===================showDetailFragmnet======虚拟类商品====");
                if (detail.onhand == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(PeldaLinProDetailFragment.newInstance(detail));
                break;
            case GROUPBUY://团购商品

                Logger.logError("===================showDetailFragmnet=======团购商品===");

                if (detail.activityAllSale == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(ProductDetailFragment.newInstance(detail));
                break;
            case PACKAGE://套餐商品

                Logger.logError("===================showDetailFragmnet======套餐商品====");
                if (detail.onhand == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(ProdDetailFragment.newInstance(detail));
                break;
            case DISCOUNT://限时限量商品

                Logger.logError("===================showDetailFragmnet======限时限量商品====");
                if (detail.onhand == 0) {
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                }

                changeFragment(PeldaLinProductDetailFragment.newInstance(detail));
                break;

        }
    }

    /**
     * 切换fragment
     */
    public void changeFragment(BaseFragment fragment) {
        // Stored before the commit, so onBackPressed sees the new fragment as soon as this
        // returns.
        this.currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss lets the replace run even after the state is saved, for example
        // when the response arrives while the screen is in the background; in that case the change
        // can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // For the four fragment classes that expose a videoPlayer, a back press during full screen
        // only leaves full screen; every other case uses the default back behavior.
        if (currentFragment == null) {
            super.onBackPressed();
        } else if (currentFragment instanceof ProductDetailFragment) {
            VideoPlayer videoManager = ((ProductDetailFragment) currentFragment).videoPlayer;
            if (videoManager != null && videoManager.isFullScreen()) {
                videoManager.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment4) {
            VideoPlayer videoManager = ((ProductDetailFragment4) currentFragment).videoPlayer;
            if (videoManager != null && videoManager.isFullScreen()) {
                videoManager.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment3) {
            VideoPlayer videoManager = ((ProductDetailFragment3) currentFragment).videoPlayer;
            if (videoManager != null && videoManager.isFullScreen()) {
                videoManager.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment5) {
            VideoPlayer videoManager = ((ProductDetailFragment5) currentFragment).videoPlayer;
            if (videoManager != null && videoManager.isFullScreen()) {
                videoManager.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared player manager stops playback in whichever fragment is showing once
        // the screen leaves the foreground.
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players are released after the base cleanup, so no player outlives the screen.
        VideoPlayerManager.releaseAll();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the fields read at creation; initData does not run again here, so the new
        // intent's extras are not read.
        getProductgDetailData();
    }
}
