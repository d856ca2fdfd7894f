/*
 * Loads one product's details and shows them in a fragment chosen by the product's type. The
 * static launcher methods put detailId, and optionally typeId, periods and a panic-buy time, into
 * the intent. initData reads these extras and sends request 70406, and the JSON "msg" field of its
 * reply is parsed into OptProdShopDetailsEntity. resolveModeType maps typeid 1 to the group
 * fragment and any other value to the ordinary fragment, and changeFragment swaps the chosen one
 * into the container. currentFragment, set through setSelectedFragment, gets the first chance to
 * handle back presses.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.OptimizationProductDetailsBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class OptimizationProductDetailsActivity extends BaseActivity implements
    ProductDetailFragment.BackHandlerInterface {

  public OptimizationProductDetailsBinding binding;

  /**
   * Assigned only in setSelectedFragment and null until then; the back handling skips it while it
   * is null.
   */
  public ProductDetailFragment currentFragment;
  public String detailId;
  public String typeId;
  public String periods;
  /**
   * Read in initData from the intent key "paincBuyFromTime", the same key laucnherTime writes.
   */
  public String panicBuyFromTime;

  /**
   * Chosen in resolveModeType from the parsed entity's typeid.
   */
  public enum DetailModeType {
    ORDINARY, GROUPPURCHASE
  }

  @Override
  public void setRootView() {
    binding = OptimizationProductDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Sends all four fields; any the launcher did not pass are null.
   */
  private void getProductgDetailData() {
    //    显示正在加载状态
    binding.loadview.showLoading();
    OptimizationRequestHelper.getOptimizationProderDetail(this, detailId, typeId, panicBuyFromTime,
        periods);
  }

  @Override
  public void dispatchNetResponse(String errCode, int requestId, String errMsg, Object obj) {
    switch (requestId) {
      case 70406:
        //          隐藏所有的状态如加载状态出错状态等
        binding.loadview.hideAll();
        // The details are taken from errMsg, not obj. It is parsed as JSON, and its "msg" string
        // is converted into the entity.
        if ("500".equals(errCode)) {
          //        首先进行解析数据
          try {
            //              解析数据  StringToBean
            JSONObject jsonObject = new JSONObject(errMsg);
            OptProdShopDetailsEntity modelBean = (OptProdShopDetailsEntity) JsonUtils.fromJson2(
                jsonObject.getString("msg"), OptProdShopDetailsEntity.class);
            //            显示不同模式的呈现
            showDetailFragment(resolveModeType(modelBean), modelBean);
          } catch (Exception e) {
            // Any JSON or conversion failure shows the no-data view instead of a fragment.
            binding.loadview.showNoData();
          }
        } else if ("-1".equals(errCode)) {
          AppToast.showShort(mActivity, Messages.networkError());
          binding.loadview.showFailure();
        } else {
          if (obj != null) {
            binding.loadview.showFailureMsg(obj.toString());
          } else {
            binding.loadview.showFailure();
          }
        }
        break;
    }
  }

  @Override
  public void initData() {
    super.initData();
    //解析获取detailId等参数
    Bundle extras = getIntent().getExtras();
    // Without extras all four fields stay null, and the request is still sent.
    if (extras != null) {
      detailId = extras.getString("detailId");
      typeId = extras.getString("typeId");
      periods = extras.getString("periods");
      panicBuyFromTime = extras.getString("paincBuyFromTime");
    }
    //    请求获取数据
    getProductgDetailData();
    //  重试按钮监听
    binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
      @Override
      public void onclick() {
        // Retry repeats the same request with the same fields.
        getProductgDetailData();
      }
    });
  }

  public final void initThere() {
    //设置状态栏颜色，以及高度
    initStatusBar();
    ViewStyles.applyIconBackgrounds(binding.titleBar.containerLayout, null);
    //    进行皮肤的改变
    ViewStyles.applyIconBackgrounds(binding.titleBarMlayout, null);
    SkinTheme.getInstance()
        .applyTopBarHeight(mContext, binding.titleBarMlayout, 0);
    binding.titleBar.ivLeft.setImageDrawable(SkinTheme.getInstance()
        .getThemeIcon1());
  }

  @Override
  public void initWidget() {
    super.initWidget();
    //    进行初始化状态栏
    initThere();
    binding.titleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onBackPressed() {
    //   1.首先交给Fragment 处理
    ProductDetailFragment selectedFragment = currentFragment;
    // super.onBackPressed runs when no fragment is set or when the fragment's onBackPressed
    // returns false.
    if (selectedFragment == null || !selectedFragment.onBackPressed()) {
      //     2.最后自己没办法处理  就交给super  处理
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Other keys go to the default handling.
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, keyEvent);
    }
    // Back always returns true here. The screen finishes unless a fragment is set, its
    // onBackPressed returns true and typeId is "1". For example, with typeId "0" it finishes even
    // when the fragment returned true.
    ProductDetailFragment bF = this.currentFragment;
    if (bF == null || !bF.onBackPressed() || !"1".equals(this
        .typeId)) {
      finish();
    }
    return true;
  }

  /**
   * 取得产品成交类型改变fragment
   */
  public final DetailModeType resolveModeType(OptProdShopDetailsEntity detailModel) {
    if (detailModel != null) {
      // Only typeid 1 maps to GROUPPURCHASE. A null entity gives null, which showDetailFragment
      // ignores, leaving the container empty.
      switch (detailModel.getTypeid()) {
        case 1:
          //   拼团产品
          return DetailModeType.GROUPPURCHASE;
        default:
          //    ORDINARY 默认情况
          return DetailModeType.ORDINARY;
      }
    } else {
      return null;
    }
  }

  /**
   * 显示商品详情
   */
  public final void showDetailFragment(DetailModeType detailModeType,
      OptProdShopDetailsEntity detailsEntity) {
    if (detailModeType != null) {
      switch (detailModeType) {
        case ORDINARY:
          //     进行fargment 内容的动态变更
          changeFragment(app.product.detail2.ProductDetailFragment.newInstance(detailsEntity));
          break;
        case GROUPPURCHASE:
          changeFragment(ProductDetailFragment.newInstance(detailsEntity));
          break;
      }
    }
  }

  public void changeFragment(BaseFragment newFragment) {
    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.optimization_product_details_container, newFragment);
    // commitAllowingStateLoss lets the swap go through even when the reply arrives after the state
    // has been saved, though the change may then be lost on restore.
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void setSelectedFragment(ProductDetailFragment detailFragment) {
    this.currentFragment = detailFragment;
  }

  /**
   * 只传商品ID开启页面
   */
  public static void laucnher(Context mContext, String detailId) {
    // Sets no typeId, so onKeyDown finishes the screen on back.
    Intent mIntent = new Intent(mContext,
        OptimizationProductDetailsActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
    // activity.
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Bundle mBundle = new Bundle();
    mBundle.putString("detailId", detailId);
    mIntent.putExtras(mBundle);
    mContext.startActivity(mIntent);
  }

  /**
   * 普通产品详情开启页面
   */
  public static void laucnherGeneral(Context mContext, String detailId) {
    Intent mIntent = new Intent(mContext,
        OptimizationProductDetailsActivity.class);
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Bundle mBundle = new Bundle();
    mBundle.putString("detailId", detailId);
    //  0 类型为普通产品
    mBundle.putString("typeId", "0");
    mIntent.putExtras(mBundle);
    mContext.startActivity(mIntent);
  }

  /**
   * 通过期号呈现我们的拼团内容的新的界面
   */
  public static void laucnherGroup(Context mContext, String detailId, String periods) {
    Intent mIntent = new Intent(mContext,
        OptimizationProductDetailsActivity.class);
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Bundle mBundle = new Bundle();
    mBundle.putString("detailId", detailId);
    mBundle.putString("periods", periods);
    // 1 打开商品详情为拼团形式
    mBundle.putString("typeId", "1");
    mIntent.putExtras(mBundle);
    mContext.startActivity(mIntent);
  }

  /**
   * 通过限时时间呈现限时购内容的界面
   */
  public static void laucnherTime(Context mContext, String detailId, String timeer) {
    Intent mIntent = new Intent(mContext,
        OptimizationProductDetailsActivity.class);
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Bundle mBundle = new Bundle();
    mBundle.putString("detailId", detailId);
    mBundle.putString("paincBuyFromTime", timeer);
    // 2 打开商品详情为限时购形式
    mBundle.putString("typeId", "2");
    mIntent.putExtras(mBundle);
    mContext.startActivity(mIntent);
  }

  /**
   * 根据期号和限时时间判断显示普通商品、拼团商品还是限时购商品
   */
  public static void laucnher(Context mContext, String detailId, String periods,
      String timeTimer) {
    // A null or "0" value counts as absent, and periods is checked before the time. For example,
    // periods "3" opens the group mode whatever the time is, while periods "0" with time "0" opens
    // the ordinary mode.
    if (periods == null || "0".equals(periods)) {
      if (timeTimer == null || "0".equals(timeTimer)) {
        //      ---普通商品流程------
        laucnherGeneral(mContext, detailId);
      } else {
        laucnherTime(mContext, detailId, timeTimer);
      }
    } else {
      //      ----拼团流程 ---
      laucnherGroup(mContext, detailId, periods);
    }
  }
}
