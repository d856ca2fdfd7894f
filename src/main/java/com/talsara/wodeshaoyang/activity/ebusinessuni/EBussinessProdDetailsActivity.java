/*
 * Shows one product's detail page: it requests the product, classifies it from its pType and
 * buyType bit flags, and puts in the fragment that matches that class. The static launchers pack
 * the caller's options into intent extras. initData, and onNewIntent for a reused instance, read
 * them back into fields, and getProductgDetailData sends the request. dispatchNetResponse copies
 * those options onto the returned bean, clears the one-shot flags and passes the bean to
 * getProductType and showDetailFragmnet. changeFragment records the shown fragment so the back key
 * can leave full-screen video first, and the shared video player is paused and released along with
 * the activity's lifecycle.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.ProdDetailsBinding;
import app.checkout.CouponHelper;
import app.event.BatteryEvent;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.Logger;

import app.video.VideoPlayer;

import app.video.VideoPlayerManager;

import bus.MessageBus;

public class EBussinessProdDetailsActivity extends BaseActivity {
    /**
     * Last fragment passed to changeFragment; onBackPressed inspects its type to reach that
     * fragment's video player.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Copied onto the first detail bean that arrives and then reset to false, so a later reload in
     * this instance goes without it unless onNewIntent reads it again.
     */
    private boolean isShowArr = false;
    private boolean isSecondary = false;
    /**
     * One-shot flag set only by getProductgDetailDataWond.
     */
    private boolean mIsPin = false;
    /**
     * Passed through from launcherPromote and copied onto the bean; every other entry point leaves
     * it at 0.
     */
    private int dId = 0;
    private boolean isInstore;//是否在门店

    /**
     * getProductType yields one of these, or null, and showDetailFragmnet maps each constant to
     * its own fragment class.
     */
    public enum DetailModeType {
        ORDINARY, //普通
        SPELLGROUP,//拼团
        PANICBUYING,//秒杀
        VIRTUAL,//虚拟类
        GROUPBUY,//团购
        PACKAGE//套餐
    }

    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;

    /**
     * Non-null only when the caller passed a goods entity. Its presence decides whether stock
     * checks and 502 responses post BatteryEvent(8), and it is attached to the bean with
     * setBattery.
     */
    private BatteryGoodsEntity goodsEntity;

    private ProdDetailsBinding binding;

    /**
     * Each short overload forwards to a full launcher, filling every option it lacks with false,
     * null or 0.
     */
    public static void launcher(Context context, String detailId) {
        launcher(context, detailId, false);
    }

    public static void launcherPromote(Context context, String detailId, int dId) {
        launcher(context, detailId, false, null, null, false, dId);
    }

    public static void launcherSecondary(Context context, String detailId) {
        launcher(context, detailId, false, null, null, true, 0);
    }

    public static void launcher(Context context, String detailId, String notesId) {
        launcher(context, detailId, false, null, notesId, false, 0);
    }

    public static void launcher(Context context, String detailId, boolean isShowArr) {
        launcher(context, detailId, isShowArr, null, null, false, 0);
    }

    public static void launcher(Context context, String detailId, BatteryGoodsEntity goodsEntity) {
        launcher(context, detailId, false, goodsEntity, null, false, 0);
    }

    public static void launcher(Context context, String detailId, boolean isShowArr, boolean isInstore) {
        launcher(context, detailId, isShowArr, null, null, false, 0, isInstore);
    }

    /**
     * Extra keys written here must match the ones read in initData and onNewIntent. This overload
     * never writes "isInstore", so the reader falls back to false.
     */
    public static void launcher(Context context, String detailId, boolean isShowArr, BatteryGoodsEntity goodsEntity, String notesId, boolean isSecondary, int dId) {
        Intent intent = new Intent(context, EBussinessProdDetailsActivity.class);
        // Needed for startActivity to work when the context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putBoolean("isShowArr", isShowArr);
        bundle.putBoolean("isSecondary", isSecondary);
        bundle.putInt("dId", dId);
        // The goods entity and notesId are added only when non-null, so on the reading side an
        // absent key yields null.
        if (goodsEntity != null) {
            bundle.putSerializable("isBattery", goodsEntity);
        }
        if (notesId != null) {
            bundle.putString("notesId", notesId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus the "isInstore" flag, which the virtual and package
     * fragments receive.
     */
    public static void launcher(Context context, String detailId, boolean isShowArr, BatteryGoodsEntity goodsEntity, String notesId, boolean isSecondary, int dId, boolean isInstore) {
        Intent intent = new Intent(context, EBussinessProdDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putBoolean("isShowArr", isShowArr);
        bundle.putBoolean("isSecondary", isSecondary);
        bundle.putInt("dId", dId);
        bundle.putBoolean("isInstore", isInstore);
        if (goodsEntity != null) {
            bundle.putSerializable("isBattery", goodsEntity);
        }
        if (notesId != null) {
            bundle.putString("notesId", notesId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initWidget() {
        Logger.logError("================EBussinessProdDetailActivity===============initWidget================");
        super.initWidget();
        super.initStatusBar();
        // Tapping the failure view resends the same detail request.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });
        // First load of the detail; the outcome arrives through dispatchNetResponse.
        getProductgDetailData();

        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String prodId;
    private String notesId;

    //获取商品详情数据
    public void getProductgDetailData() {
        binding.loadview.showLoading();
        // Login data is read again on every request, so a login or logout since the last load
        // affects the user id that is sent.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // Sends "0" as the user id when no uni login object is stored.
        EbussinessHelper.getProDetailUni(this, prodId, mUniLoginBean == null ? "0" : mUniLoginBean.getId());
    }

    /**
     * Same request as getProductgDetailData, but it sets mIsPin. The
     * response handler copies mIsPin onto the bean and then clears it, so the flag applies to one
     * response only.
     */
    public void getProductgDetailDataWond() {
        binding.loadview.showLoading();
        mIsPin = true;
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");


        EbussinessHelper.getProDetailUni(this, prodId, mUniLoginBean == null ? "0" : mUniLoginBean.getId());
    }

    @Override
    public void setRootView() {
        // The view binding must exist before initWidget and the response handling, because both
        // use binding.loadview.
        binding = ProdDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // Without extras every field keeps its default and prodId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            isShowArr = bundle.getBoolean("isShowArr", false);
            isSecondary = bundle.getBoolean("isSecondary", false);
            // getSerializable returns null when the key is absent, so the cast leaves goodsEntity
            // null.
            goodsEntity = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
            notesId = bundle.getString("notesId");
            dId = bundle.getInt("dId", 0);
            isInstore = bundle.getBoolean("isInstore", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video player is handled through static manager calls, so it is paused when this
        // screen leaves the foreground.
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the activity is destroyed.
        VideoPlayerManager.releasePlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the intent that first started the
        // activity, and the old extras would be read again.
        setIntent(intent);//把新的意图赋值给原意图
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            isShowArr = bundle.getBoolean("isShowArr", false);
            isSecondary = bundle.getBoolean("isSecondary", false);
            goodsEntity = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
            notesId = bundle.getString("notesId");
            dId = bundle.getInt("dId", 0);
            isInstore = bundle.getBoolean("isInstore", false);
        }

        // Every option is reset from the new extras; an option missing from the new intent falls
        // back to false, null or 0 and does not keep its old value.
        getProductgDetailData();//重新获取商品详情
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String descrip, Object data) {
        super.dispatchNetResponse(status, requestCode, descrip, data);
        // Only request code 71938, the detail response, is handled here; all other codes are left
        // to the superclass.
        switch (requestCode) {
            case 71938:
                // The detail bean is taken only on status "500"; "-1", "502" and any other status
                // are handled by the branches below.
                if ("500".equals(status)) {
                    // A "500" response whose data is not an EbProDetailBean counts as empty.
                    if (data == null || !(data instanceof EbProDetailBean)) {
                        binding.loadview.showNoData();
                    } else {
                        EbProDetailBean bean = (EbProDetailBean) data;
                        Logger.logError("============EB_PRO_DETAIL==============" + bean.toString());
                        // The fragments read the launch options from the bean, so the options are
                        // copied onto it before the fragment is created.
                        bean.isShowArr = isShowArr;
                        bean.notesId = notesId;
                        bean.isSecondary = isSecondary;
                        bean.mIsPin = mIsPin;
                        bean.dId = dId;

                        // When the address has no address_id, its id is copied in, so code that
                        // reads address_id still gets a value.
                        if (null != bean.address && bean.address.address_id == 0) {
                            bean.address.address_id = bean.address.id;
                        }
                        //获取到商品详情类型
                        mIsPin = false;
                        // The two flags are cleared only after being copied onto the bean, so a
                        // retry or reload does not apply them again.
                        isShowArr = false;
                        DetailModeType type = getProductType(bean);
                        showDetailFragmnet(type, bean);
                        // When the type is null, getProductType has already switched the load view
                        // to failure, so it is not hidden here.
                        if (type != null) {
                            binding.loadview.hideAll();
                        }
                    }
                } else if ("-1".equals(status)) {
                    // Shows a toast and leaves the failure view up, whose click listener resends
                    // the request.
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadview.showFailure();
                } else if ("502".equals(status)) {
                    // When launched with a goods entity, a 502 response posts BatteryEvent(8)
                    // before the message is shown.
                    if (goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    if (data != null) {
                        binding.loadview.showNoDataMsg(data.toString());
                    } else {
                        binding.loadview.showNoData();
                    }
                } else {
                    // For other statuses the data's text is shown as the empty message when there
                    // is data.
                    if (data != null) {
                        binding.loadview.showNoDataMsg(data.toString());
                    } else {
                        binding.loadview.showNoData();
                    }
                }
                break;
        }
    }

    /**
     * 形参为商品详情数据类，用于判断商品类型
     */
    private DetailModeType getProductType(EbProDetailBean bean) {
        // Stays null when the bean is null or no rule matches; a null result makes
        // showDetailFragmnet skip the fragment swap.
        DetailModeType mType = null;
        if (bean != null) {
            //商品类型有：普通商品（现货）、普通商品（虚拟）、套餐商品
            int pType = bean.pType;
            // Bits are tested from high to low and the first set bit wins. For example, buyType 12
            // (8 and 4) gives GROUPBUY and buyType 5 (4 and 1) gives SPELLGROUP. Only the 1 bit
            // depends on pType: ORDINARY for 0, VIRTUAL for 1 and PACKAGE for 2.
            if (pType == 0) {
                //&按位与运算符，如果相对应的位都是1，则结果为1，否则0
                if ((bean.buyType & 8) == 8) {
                    mType = DetailModeType.GROUPBUY;//团购
                } else if ((bean.buyType & 4) == 4) {
                    mType = DetailModeType.SPELLGROUP;//拼团
                } else if ((bean.buyType & 2) == 2) {
                    mType = DetailModeType.PANICBUYING;//秒杀
                } else if ((bean.buyType & 1) == 1) {
                    mType = DetailModeType.ORDINARY;//普通
                } else {
                    // No known bit set (for example buyType 0): the failure view is shown and null
                    // is returned.
                    binding.loadview.showFailure();
                }
            } else if (pType == 1) {
                if ((bean.buyType & 8) == 8) {
                    mType = DetailModeType.GROUPBUY;//团购
                } else if ((bean.buyType & 4) == 4) {
                    mType = DetailModeType.SPELLGROUP;//拼团
                } else if ((bean.buyType & 2) == 2) {
                    mType = DetailModeType.PANICBUYING;//秒杀
                } else if ((bean.buyType & 1) == 1) {
                    mType = DetailModeType.VIRTUAL;//虚拟
                } else {
                    binding.loadview.showFailure();
                }
            } else if (pType == 2) {
                if ((bean.buyType & 8) == 8) {
                    mType = DetailModeType.GROUPBUY;//团购
                } else if ((bean.buyType & 4) == 4) {
                    mType = DetailModeType.SPELLGROUP;//拼团
                } else if ((bean.buyType & 2) == 2) {
                    mType = DetailModeType.PANICBUYING;//秒杀
                } else if ((bean.buyType & 1) == 1) {
                    mType = DetailModeType.PACKAGE;//套餐
                } else {
                    binding.loadview.showFailure();
                }
            } else {
                // A pType other than 0, 1 or 2 also ends in failure and null.
                binding.loadview.showFailure();
            }
        }
        return mType;
    }

    private void showDetailFragmnet(DetailModeType mType, EbProDetailBean bean) {
        // Runs before the type check, so the shop is recorded even when no fragment is shown; a
        // logged-out user is recorded with an empty id.
        CouponHelper.recordRecentShop((mUniLoginBean != null ? mUniLoginBean.getId() : ""), bean.companyId);
        // The launch-time goods entity is attached to the bean before the fragment is created from
        // it.
        if (goodsEntity != null) {
            bean.setBattery(goodsEntity);
        }
        if (mType != null) {
            switch (mType) {
                case ORDINARY://普通
                    Logger.logError("===================showDetailFragmnet=========普通=");
                    // For ORDINARY, VIRTUAL and PACKAGE the stock test is onhand == 0, and the
                    // event is posted only when a goods entity was passed in.
                    if (bean.onhand == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdOrdinaryFragment.newInstance(bean));
                    break;
                case SPELLGROUP://拼团
                    Logger.logError("===================showDetailFragmnet======拼团====");
                    // For the activity-based types (spell group, panic buying, group buy),
                    // activityAllSale == 0 is the test instead of onhand.
                    if (bean.activityAllSale == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdSpellgroupFragment.newInstance(bean));
                    break;
                case PANICBUYING://秒杀
                    Logger.logError("===================showDetailFragmnet=====秒杀=====");
                    if (bean.activityAllSale == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdPanicBuyingFragment.newInstance(bean));
                    break;
                case VIRTUAL://虚拟类
                    Logger.logError("===================showDetailFragmnet======虚拟类商品====");
                    if (bean.onhand == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    // Only the virtual and package fragments receive the in-store flag.
                    changeFragment(EBussinessProdVirtualFragment.newInstance(bean, isInstore));
                    break;
                case GROUPBUY://团购
                    Logger.logError("===================showDetailFragmnet=======团购商品===");
                    if (bean.activityAllSale == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdGroupbuyFragment.newInstance(bean));
                    break;
                case PACKAGE://套餐
                    Logger.logError("===================showDetailFragmnet======套餐商品====");
                    if (bean.onhand == 0 && goodsEntity != null) {
                        MessageBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdPackageFragment.newInstance(bean, isInstore));
                    break;

            }
        }
    }

    public void changeFragment(BaseFragment fragment) {
        // Stored before the transaction runs, so onBackPressed sees the new fragment even while
        // the commit is pending.
        mCurrentFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.find_product_details_container, fragment);
        // commit is asynchronous, so the replacement happens on a later main-thread pass and not
        // within this call.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // For the ordinary, spell group, panic buying and virtual fragments, a back press while
        // their video is full screen only leaves full screen. The group buy and package fragments
        // are not checked.
        if (mCurrentFragment instanceof EBussinessProdOrdinaryFragment) {
            VideoPlayer videoPlayer = ((EBussinessProdOrdinaryFragment) mCurrentFragment).smallVideoHelper;
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return;
            }
        } else if (mCurrentFragment instanceof EBussinessProdSpellgroupFragment) {
            VideoPlayer videoPlayer = ((EBussinessProdSpellgroupFragment) mCurrentFragment).smallVideoHelper;
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return;
            }
        } else if (mCurrentFragment instanceof EBussinessProdPanicBuyingFragment) {
            VideoPlayer videoPlayer = ((EBussinessProdPanicBuyingFragment) mCurrentFragment).smallVideoHelper;
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return;
            }
        } else if (mCurrentFragment instanceof EBussinessProdVirtualFragment) {
            VideoPlayer videoPlayer = ((EBussinessProdVirtualFragment) mCurrentFragment).smallVideoHelper;
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return;
            }
        }
        // Reached when no full-screen video took the press, so the activity handles back as usual.
        super.onBackPressed();
    }
}
