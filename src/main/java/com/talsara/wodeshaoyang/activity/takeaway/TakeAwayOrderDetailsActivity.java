/*
 * Shows the details of one takeaway order, choosing one of three detail fragments from the order's
 * delivery and status fields. The screen opens either with a serialized order ("entity") through
 * start, or with order and user id strings through launcher. initWidget then resolves userId and
 * orderId and sends request 5656. dispatchNetResponse handles that reply: it updates the loading
 * view, shows the coupon and share prompts only on the first load after an entity launch, and
 * passes the order to showOrderPage. Back presses go to the current fragment when it is one of the
 * two types that handle them.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.TakeawayOrderDetailsBinding;
import app.dialog2.ShareDialog;
import app.takeaway2.TakeawayOrderDetailFragment;
import app.takeaway2.TakeawayOrderDetailFragment2;
import app.takeaway2.TakeawayOrderDetailFragment3;
import app.util2.TextTimeUtils;

import java.util.Date;

public class TakeAwayOrderDetailsActivity extends BaseActivity {

  /**
   * Set while a detail request is pending; cleared after every response.
   */
  public boolean loading;
  public LoginBean loginUser;
  /**
   * 1 only when opened with an entity. The first successful response resets it to 0, so the coupon
   * and share prompts appear once. It is also sent with each request.
   */
  public int firstLoad;

  public TakeawayOrderDetailsBinding binding;
  public TakeawayOrderBean orderBean;
  public String userId;
  public String orderId;
  /**
   * Kept so onBackPressed can hand back presses to the shown fragment.
   */
  public BaseFragment currentFragment;

  /**
   * Sends orderBean.goodsEntity when there is one; a successful response clears it, so later
   * requests send null.
   */
  public final void requestOrderDetail(String userid, String orderid) {
    loading = true;
    TakeAwayRequestHelper.getOutOrderDetail(this, userid,orderid,1, firstLoad,
        orderBean == null?null:orderBean.goodsEntity);
  }

  /**
   * The order must travel as a Serializable extra, since initWidget reads it with
   * getSerializableExtra.
   */
  public static void start(Context context, TakeawayOrderBean entity) {
    Intent intent = new Intent(context, TakeAwayOrderDetailsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("entity", entity);
    context.startActivity(intent);
  }
  /**
   * Passes only ids, so firstLoad stays 0 and no coupon or share prompt appears.
   */
  public static void launcher(Context context, String orderId,String userId) {
    Intent intent = new Intent(context, TakeAwayOrderDetailsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("userid", userId);
    intent.putExtra("orderid",orderId);
    context.startActivity(intent);
  }



  /**
   * Reuses the ids resolved in initWidget, with a progress dialog reading "refreshing order".
   */
  public void refreshOrder(){
    showProgressDialog("正在刷新订单");
    requestOrderDetail(userId,orderId );
  }

  // 按配送方式和订单、配送状态选择详情页
  public final void showOrderPage(TakeawayOrderBean itemBean){
    // With sendType 0, sendFlag 0, gomaporder 0, order_status 2 or 5 and sender_status 0 to 2,
    // Fragment3 is chosen. With sendType and sendFlag 0 otherwise, it is Fragment2; for example,
    // status 5 with sender_status 3 gives Fragment2. Any non-zero sendType or sendFlag gives
    // TakeawayOrderDetailFragment.
    if (itemBean.sendType == 0 && itemBean.sendFlag == 0) {
      if(itemBean.gomaporder == 0 ){
        if( (itemBean.order_status == 2
            || itemBean.order_status == 5)
            && (itemBean.sender_status == 0
            || itemBean.sender_status == 1
            || itemBean.sender_status == 2))
        {
          changeFragment(TakeawayOrderDetailFragment3.newInstance(itemBean));
        }
        else{
          changeFragment(TakeawayOrderDetailFragment2.newInstance(itemBean));
        }

      }else{
        changeFragment(TakeawayOrderDetailFragment2.newInstance(itemBean));
      }

    }else{
      changeFragment(TakeawayOrderDetailFragment.newInstance(itemBean));
    }
  }

  public void changeFragment(final BaseFragment baseFragment) {
    currentFragment = baseFragment;
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // Replaces without adding to the back stack, so Back never pops an earlier detail page.
    ft.replace(R.id.find_product_details_container, baseFragment);
    ft.commit();
  }

  @Override
  public void dispatchNetResponse(String message, int requestid, String oper, Object jsonbean) {
    super.dispatchNetResponse(message, requestid, oper, jsonbean);
    // Only the order detail reply, id 5656, is handled; it clears the dialog and the loading view
    // first.
    if (requestid == 5656) {
      cancelProgressDialog();
      binding.loadDataView.hideAll();
      if (message.equals("500")) {
        if(orderBean!= null){
          orderBean.goodsEntity = null;
        }
        if (jsonbean != null && jsonbean instanceof TakeawayOrderBean) {
          final TakeawayOrderBean itemBean = (TakeawayOrderBean) jsonbean;
          // Stamps the order with the current local time as "yyyy-MM-dd HH:mm:ss".
          itemBean.getTime = DateUtils.formatDateWithPattern(new Date(),
              "yyyy-MM-dd HH:mm:ss");
          if(firstLoad == 1){
            // 优惠券提醒
            firstLoad = 0;
            if (itemBean.coupons != null && !itemBean.coupons.isEmpty()) {
              // Coupons are saved under a preference key, then the top activity on ActivityStack
              // shows the coupon window; any exception there is ignored.
              mUserPreference.saveObject(itemBean.coupons,"APP_COUPON_MESSAGE_KEY");
              // 显示优惠券提示框
              try {
                BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                baseActivity.showCouponMessageWindow();
              } catch (Exception e) {
              }
            }
            // The share dialog appears only when both the share title and the share URL are
            // non-empty.
            if (!TextTimeUtils.isEmptyOrNull(itemBean.getAshareTitle())&&!TextTimeUtils.isEmptyOrNull(itemBean.getAshareUrl())
               ) {
              new ShareDialog(mContext, itemBean.getAshareUrl(),        itemBean.getAshareImg(),
                  itemBean.getAshareTitle(), itemBean.getAshareDesc()).show();
            }
          }

          showOrderPage(itemBean);

        }else{
          // A reply that is not an order shows its text as the failure message, or a plain failure
          // when it is null.
          if (jsonbean != null)
            binding.loadDataView.showFailureMsg(jsonbean.toString());
          else
            binding.loadDataView.showFailure();
        }
      } else if (message.equals("-1")) {
        if (jsonbean != null)
          binding.loadDataView.showFailureMsg(jsonbean.toString());
        else
          binding.loadDataView.showFailure();
      } else {
        if (jsonbean != null)
          binding.loadDataView.showFailureMsg(jsonbean.toString());
        else
          binding.loadDataView.showFailure();
      }
    }

    // Runs for every response id, not just 5656.
    loading = false;
  }

  @Override
  public void onBackPressed() {

    if(currentFragment != null){

      // Fragment2 and TakeawayOrderDetailFragment handle back themselves; Fragment3, or no
      // fragment, uses the default behaviour.
      if(currentFragment instanceof TakeawayOrderDetailFragment2){
        ((TakeawayOrderDetailFragment2)currentFragment).onBackPressed();
      }else if(currentFragment instanceof TakeawayOrderDetailFragment){
        ((TakeawayOrderDetailFragment)currentFragment).onBackPressed();
      }else {
        super.onBackPressed();
      }
    }else {
      super.onBackPressed();
    }


  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void initWidget() {
    super.initWidget();
    super.initStatusBar();
    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");
    orderId = getIntent().getStringExtra("orderid");
    userId = getIntent().getStringExtra("userid");
    // For an entity launch, the logged-in user's id and the entity's orderid replace the intent
    // ids.
    if(orderBean != null){
      userId = loginUser.id;
      orderId = orderBean.orderid;
      firstLoad = 1;
    }
    // An empty or "0" user id falls back to the logged-in user's id.
    if(TextTimeUtils.isEmptyOrNull(userId)||userId.equals("0")){
      userId = loginUser.id;
    }
    // Tapping the failure view shows loading again and repeats the request with the same ids.
    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
      @Override
      public void onclick() {
        binding.loadDataView.showLoading();
        requestOrderDetail(userId, orderId);
      }
    });
    binding.loadDataView.showLoading();
    requestOrderDetail(userId, orderId);


  }


  @Override
  public void setRootView() {
    binding = TakeawayOrderDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

}
