/*
 * Turns an ad or banner tap into in-app navigation. The two entity front ends unpack a mapping
 * into the long argument list of dispatchAction and convert its parent id list to an int array.
 * dispatchAction first tries to open a WeChat mini program. If that doesn't happen, it matches the
 * string type code against a chain of branches that start activities directly or after a login
 * step, sometimes followed by a takeaway login-info step, and then reports the click.
 * OrderLoginCallback and its nested OrderDetailCallback carry the arguments across that two-step
 * asynchronous login before opening order details or the order list.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.find.NewUserProductActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.limittime.LimittimeGoodsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayNewSalesWebActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwaySetMealActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayWebViewActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniWebViewActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniCouponCenterActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniMineCouponActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniOrderListActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniCouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.Param;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.util.IntentNavigator;
import app.util.ShareHelper;
import app.util2.TextTimeUtils;

import java.util.List;

      /**
       * Holds only static members; being abstract keeps it from being instantiated directly, so
       * every use goes through the static entry points.
       */
      public abstract class ActionRouter {

          /**
           * Routes one action and returns false from both of its exit points. Order of checks:
           * WeChat mini program, then the type code. The varargs parent_id is null when a caller
           * passes a null int[], so every branch guards against null before indexing. Index 0
           * usually selects a subtype or tab and index 1 is read only in the login branches.
           * flags_num equal to 1 means start with FLAG_ACTIVITY_NEW_TASK alone; any other value
           * adds FLAG_ACTIVITY_CLEAR_TOP.
           */
          public static boolean dispatchAction(final Context context, String value, String type, String id, int prod_count, String webUrl, int alert,
                                               int flags_num, final String ad_id, final String ad_type, int point_id_bekabel, String wx_applets, String wx_appage,int list_type,
                                               int... parent_id) {

              // A mini program launch needs both the app's WeChat app id and a target mini program
              // id to be non-empty; otherwise routing falls through to the type code.
              if(!TextTimeUtils.isEmptyOrNull(ShareHelper.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(wx_applets)) {
                  // The API object is created per call from the configured app id, so no WeChat
                  // state is kept between dispatches.
                  IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ShareHelper.getWxAppId());

                  // When WeChat is not installed, nothing is launched here and the type code below
                  // decides the destination instead.
                  if(wxApi.isWXAppInstalled()) {
                      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                      req.userName = wx_applets;  //原始微信ID
                      if(!TextTimeUtils.isEmptyOrNull(wx_appage)){
                          req.path = wx_appage;           //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                      }
                      // Always targets the released build of the mini program.
                      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                      wxApi.sendReq(req);
                      // The click is reported here because the early return below skips the report
                      // at the end of the type chain.
                      sendAdClick(context, ad_id, ad_type);
                      // Returning here means a mapping that names a mini program never also opens
                      // an in-app page.
                      return false;
                  }
              }

              // A blank type or "0" means no navigation, and in that case no ad click is reported
              // either, since sendAdClick for this path sits inside the same block.
              if (!TextTimeUtils.isBlankString(type) && !"0".equals(type)) {
                  // One shared intent is reused by several branches; each branch that uses it sets
                  // its own class and flags before starting it.
                  Intent mIntent = new Intent();
                  if (type.equalsIgnoreCase("1")) {
                      isValid(id);
                  } else if (type.equalsIgnoreCase("2")
                          || type.equalsIgnoreCase("3")
                          || type.equalsIgnoreCase("4")
                          || type.equalsIgnoreCase("5")
                          || type.equalsIgnoreCase("6")
                          || type.equalsIgnoreCase("7")
                          || type.equalsIgnoreCase("8")
                          || type.equalsIgnoreCase("9")
                          || type.equalsIgnoreCase("10")
                          || type.equalsIgnoreCase("11")) {

                  } else if (type.equalsIgnoreCase("12")) { // 外卖首页
                      // Example: flags_num 1 gives NEW_TASK only; flags_num 0 gives CLEAR_TOP here
                      // and NEW_TASK from the next line, so CLEAR_TOP|NEW_TASK.
                      if(flags_num == 1) {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      } else {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      }
                      // NEW_TASK is added in every case because the context may not be an
                      // Activity, and Android requires that flag to start an activity from such a
                      // context.
                      mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      // A valid shop id opens that shop directly; prod_count travels both inside
                      // the bean and as a separate argument.
                      if(isValid(id)) {
                          UniTakeAwayOutShopBean outShopBean = new UniTakeAwayOutShopBean();
                          outShopBean.id = id;
                          outShopBean.prod_count = prod_count;
                          IntentNavigator.openTakeawayShop(context, outShopBean, prod_count, flags_num);
                      } else {
                          // Only a parent list of exactly one element opens the category screen
                          // with that element as TAKEAWAY_TYPE_ID; null, empty or longer lists
                          // fall back to the takeaway home.
                          if(parent_id != null && parent_id.length == 1){
                              mIntent.setClass(context, UniTakeAwayInTypeActivity.class);
                              mIntent.putExtra("TAKEAWAY_TYPE_ID",parent_id[0]);
                              context.startActivity(mIntent);
                          } else {
                              UniTakeAwayMainActivity.launcher(context);
                          }
                      }
                  } else if (type.equalsIgnoreCase("13")) {

                  } else if (type.equalsIgnoreCase("14")) {
                      // Login must finish before the takeaway login-info call, since it needs the
                      // mobile number from the returned LoginBean.
                      LoginActivity.loginWithListener(context, new LoginCallback() {
                          @Override
                          public void onLogin(LoginBean loginBean) {
                              // The second, asynchronous step exchanges the app login for takeaway
                              // login info before anything that depends on it runs.
                              UniLoginHelper.login(context, loginBean.mobile, new UniLoginInfoCallback() {
                                  @Override
                                  public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {

                                      if(isValidId(id)) {
                                          if(parent_id != null && parent_id.length > 1){
                                              int secondId = parent_id[1];
                                          }
                                      } else {
                                          if(parent_id != null && parent_id.length > 0){
                                              int firstId = parent_id[0];
                                          }
                                      }
                                  }
                              });
                          }
                      });
                  } else if (type.equalsIgnoreCase("15")) {
                      // A named callback class carries id, parent_id and flags_num through both
                      // login steps; see OrderDetailCallback for the final choice between the
                      // detail page and the list.
                      LoginActivity.loginWithListener(context, new OrderLoginCallback(context, id, parent_id, flags_num));
                  } else if (type.equalsIgnoreCase("16")) {

                  } else if (type.equalsIgnoreCase("17")) {

                  } else if (type.equalsIgnoreCase("18")) {

                  } else if (type.equalsIgnoreCase("19")) {

                  } else if (type.equalsIgnoreCase("20")) {//限时购
                      // Same flag rule as the takeaway home: CLEAR_TOP|NEW_TASK unless flags_num
                      // is 1.
                      if(flags_num == 1) {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      } else {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      }
                      mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      // A valid id opens the detail page for that product under the detailId key;
                      // without one, the limited-time list opens instead.
                      if(isValid(id)){
                          Bundle mBundle = new Bundle();
                          mBundle.putString("detailId",String.valueOf(id));
                          mIntent.setClass(context, ProductDetailsActivity.class);
                          mIntent.putExtras(mBundle);
                          context.startActivity(mIntent);
                      } else {
                          //限时购
                          mIntent.setClass(context, LimittimeGoodsActivity.class);
                          context.startActivity(mIntent);
                      }
                  } else if(type.equalsIgnoreCase("21")) {
                      // The flags set here are combined with NEW_TASK in each sub-branch that
                      // starts an activity.
                      if(flags_num == 1) {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      } else {
                          mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      }
                      // The literal "-1" wins over all other checks and opens the user's own
                      // coupons; equals on the constant side also makes a null id fall through.
                      if("-1".equals(id)){
                          mIntent.setClass(context, UniMineCouponActivity.class);
                          mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          context.startActivity(mIntent);
                      } else if(isValid(id) && parent_id != null && parent_id.length > 0){
                          Bundle mBundle = new Bundle();
                          switch (parent_id[0]) {
                              case 3:

                                  break;
                              case 4:
                                  // The buy screen receives the coupon id as a string extra and is
                                  // started only after login succeeds.
                                  mIntent.setClass(context, UniCouponDetailsBuyActivity.class);
                                  mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  mBundle.putString("couponId", String.valueOf(id));

                                  mIntent.putExtras(mBundle);
                                  // The intent is fully built before login so the callback starts
                                  // it with class, flags and extras already in place.
                                  final Intent finalIntent = mIntent;
                                  LoginActivity.loginWithListener(context, new LoginCallback() {
                                      @Override
                                      public void onLogin(LoginBean loginBean) {
                                          context.startActivity(finalIntent);
                                      }
                                  });
                                  break;
                              default:
                                  break;
                          }
                      } else {
                          // The fallback, reached with a null or "0" id, opens the coupon center
                          // on a tab derived from list_type.
                          mIntent.setClass(context, UniCouponCenterActivity.class);
                          mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          // Example: list_type 1 gives tab 2, list_type 2 gives tab 3, and any
                          // other value, including 0, keeps tab 1.
                          int couponTab = 1;
                          if (list_type == 1) {
                              couponTab = 2;
                          } else if(list_type == 2) {
                              couponTab = 3;
                          }
                          mIntent.putExtra(UniCouponCenterActivity.TYPE_KEY, couponTab);
                          context.startActivity(mIntent);
                      }
                  } else if (type.equalsIgnoreCase("22")) {

                  } else if (type.equalsIgnoreCase("23")) {

                  } else if (type.equalsIgnoreCase("24")) {

                  } else if (type.equalsIgnoreCase("25")) {
                      // Reads the stored user object under APP_USER_KEY from the application's
                      // user info store; null means no one is logged in.
                      final LoginBean loginBean = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).getObject("APP_USER_KEY");
                      mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      // With no stored user the login screen opens; otherwise the stored mobile
                      // number goes straight to the takeaway login-info call without showing
                      // login.
                      if(loginBean == null){
                          context.startActivity(mIntent.setClass(context, LoginActivity.class));
                      } else {
                          UniLoginHelper.login(context, loginBean.mobile, new UniLoginInfoCallback() {
                              @Override
                              public void onLoginInfoLoaded(UniLoginInfoBean infoBean) {
                              }
                          });
                      }
                  } else if (type.equalsIgnoreCase("26")) {
                      context.startActivity(mIntent);
                  } else if (type.equalsIgnoreCase("27")) {//新人产品
                      // Uses a fresh intent rather than the shared one, so flags left by other
                      // branches cannot leak in.
                      Intent productIntent = new Intent(context,NewUserProductActivity.class);
                      productIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      productIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      context.startActivity(productIntent);
                  } else if (type.equalsIgnoreCase("28")
                          || type.equalsIgnoreCase("29")
                          || type.equalsIgnoreCase("30")
                          || type.equalsIgnoreCase("31")
                          || type.equalsIgnoreCase("32")
                          || type.equalsIgnoreCase("33")
                          || type.equalsIgnoreCase("34")
                          || type.equalsIgnoreCase("35")
                          || type.equalsIgnoreCase("36")
                          || type.equalsIgnoreCase("37")
                          || type.equalsIgnoreCase("38")) {

                  } else if (type.equalsIgnoreCase("39")) {

                  } else if (type.equalsIgnoreCase("41")
                          || type.equalsIgnoreCase("42")) {

                  } else if (type.equalsIgnoreCase("43") ||
                          type.equalsIgnoreCase("44") ||
                          type.equalsIgnoreCase("45")) {

                  } else if (type.equalsIgnoreCase("46")) {// 首页
                      // Goes back to the main screen: CLEAR_TOP removes activities above an
                      // existing MainActivity in the task, and the go_home extra is passed along
                      // to it.
                      Intent mainIntent = new Intent(context, MainActivity.class);
                      mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      mainIntent.putExtra("go_home", 1012);
                      context.startActivity(mainIntent);
                  } else if (type.equalsIgnoreCase("47") ||
                          type.equalsIgnoreCase("48")) {

                  } else if (type.equalsIgnoreCase("49")) {
                      int webType;
                      // Example: parent_id {9} gives webType 9 and opens the new-sales page; a
                      // null or empty list gives webType 0 and the general takeaway web view.
                      if(parent_id != null && parent_id.length > 0){
                          webType = parent_id[0];
                      } else {
                          webType = 0;
                      }
                      if(webType == 9) {
                          // Both targets receive strings; concatenating a null id yields the text
                          // "null", not a null reference.
                          UniTakeAwayNewSalesWebActivity.launch(context, "" + webType, "" + id);
                      } else {
                          UniTakeAwayWebViewActivity.start(context, "" + webType, "" + id);
                      }
                  } else if (type.equalsIgnoreCase("50")
                          || type.equalsIgnoreCase("51")
                          || type.equalsIgnoreCase("52")
                          || type.equalsIgnoreCase("53")
                          || type.equalsIgnoreCase("54")) {

                  } else if (type.equalsIgnoreCase("55")) {
                      LoginActivity.loginWithListener(context, new LoginCallback() {
                          @Override
                          public void onLogin(LoginBean loginBean) {
                          }
                      });

                  } else if (type.equalsIgnoreCase("56") ||
                          type.equalsIgnoreCase("57") ||
                          type.equalsIgnoreCase("58") ||
                          type.equalsIgnoreCase("59") ||
                          type.equalsIgnoreCase("60")) {

                  } else if (type.equalsIgnoreCase("63")) { // 外卖套餐活动
                      // String.valueOf turns a null id into "null" before it reaches the set-meal
                      // screen.
                      UniTakeAwaySetMealActivity.start(context, String.valueOf(id));

                  } else if (type.equalsIgnoreCase("64") ||
                          type.equalsIgnoreCase("65") ||
                          type.equalsIgnoreCase("66") ||
                          type.equalsIgnoreCase("67") ||
                          type.equalsIgnoreCase("68") ||
                          type.equalsIgnoreCase("69") ||
                          type.equalsIgnoreCase("70") ||
                          type.equalsIgnoreCase("71") ||
                          type.equalsIgnoreCase("72") ||
                          type.equalsIgnoreCase("73") ||
                          type.equalsIgnoreCase("74") ||
                          type.equalsIgnoreCase("75") ||
                          type.equalsIgnoreCase("76") ||
                          type.equalsIgnoreCase("77") ||
                          type.equalsIgnoreCase("78") ||
                          type.equalsIgnoreCase("79") ||
                          type.equalsIgnoreCase("80") ||
                          type.equalsIgnoreCase("81") ||
                          type.equalsIgnoreCase("82") ||
                          type.equalsIgnoreCase("83") ||
                          type.equalsIgnoreCase("84") ||
                          type.equalsIgnoreCase("85") ||
                          type.equalsIgnoreCase("86") ||
                          type.equalsIgnoreCase("87")) {

                  } else if (type.equalsIgnoreCase("88")) {
                      IntentNavigator.openGalvoLioPage(context);
                  } else if (type.equalsIgnoreCase("90") ||
                          type.equalsIgnoreCase("89") ||
                          type.equalsIgnoreCase("91") ||
                          type.equalsIgnoreCase("92") ||
                          type.equalsIgnoreCase("93") ||
                          type.equalsIgnoreCase("94") ||
                          type.equalsIgnoreCase("96") ||
                          type.equalsIgnoreCase("97")) {

                  } else if (type.equalsIgnoreCase("98")) {
                      isValid(id);
                  } else if (type.equalsIgnoreCase("200") ||
                          type.equalsIgnoreCase("201") ||
                          type.equalsIgnoreCase("202") ||
                          type.equalsIgnoreCase("203") ||
                          type.equalsIgnoreCase("204") ||
                          type.equalsIgnoreCase("205") ||
                          type.equalsIgnoreCase("206") ||
                          type.equalsIgnoreCase("207") ||
                          type.equalsIgnoreCase("95") ||
                          type.equalsIgnoreCase("108") ||
                          type.equalsIgnoreCase("109")) {

                  } else if (type.equalsIgnoreCase("40")
                          ) { //我的外卖订单
                      // The order list opens only after login and only when the id is null, empty
                      // or "0"; a valid id leads to no launch on this path.
                      LoginActivity.loginWithListener(context, new LoginCallback() {
                          @Override
                          public void onLogin(LoginBean loginBean) {
                              if(!isValidId(id)) {
                                  int orderType = 0;
                                  if(parent_id != null && parent_id.length > 0){
                                      orderType = parent_id[0];
                                  }
                                  // Example: parent_id {2} gives orderType 2 and a null list gives
                                  // 0; "pick" is passed here, while the order callback class
                                  // passes "out".
                                  UniOrderListActivity.lanuchActivity(context,orderType,"pick", flags_num);
                              }
                          }
                      });
                  } else if (type.equalsIgnoreCase("208") ||
                          type.equalsIgnoreCase("209") ||
                          type.equalsIgnoreCase("210") ||
                          type.equalsIgnoreCase("211") ||
                          type.equalsIgnoreCase("212") ||
                          type.equalsIgnoreCase("213") ||
                          type.equalsIgnoreCase("214"))
                  {

                  } else if(type.equalsIgnoreCase("1000")) { //web跳转
                      // An empty or null URL opens nothing, although the click below is still
                      // reported.
                      if(!TextTimeUtils.isEmptyOrNull(webUrl)) {
                          // Only a parent list of exactly {1} hides sharing; any other list, or
                          // none, opens the shareable web view.
                          if(parent_id != null && parent_id.length == 1 && parent_id[0] == 1) {
                              openWebViewNoShare(context, webUrl,  "", flags_num);
                          } else {
                              openWebView(context, webUrl,  "", flags_num);
                          }
                      }
                  } else if (type.equalsIgnoreCase("-1")

                          || type.equalsIgnoreCase("300")
                          || type.equalsIgnoreCase("301")
                          || type.equalsIgnoreCase("302")
                          ) {

                  } else if(type.equalsIgnoreCase("373")){
                      new Bundle();
                  }  else if(type.equalsIgnoreCase("383")){

                  } else if(type.equalsIgnoreCase("400")) {

                  } else if (type.equalsIgnoreCase("410")) {

                  } else if (type.equalsIgnoreCase("411")) {

                  } else if (type.equalsIgnoreCase("412")) {
                  } else if (type.equalsIgnoreCase("314")) {
                      LoginActivity.loginWithListener(context, new LoginCallback() {
                          @Override
                          public void onLogin(LoginBean loginBean) {
                              if(isValidId(id)) {
                                  if(parent_id != null && parent_id.length > 1){
                                      int secondId = parent_id[1];
                                  }
                              } else {
                                  if(parent_id != null && parent_id.length > 0){
                                      int firstId = parent_id[0];
                                  }
                              }
                          }
                      });
                  }
                  // Reported for every non-blank, non-"0" type that reaches this point, including
                  // types whose branch opens nothing. For login-gated branches it runs right away,
                  // before the user finishes logging in.
                  sendAdClick(context, ad_id, ad_type);
              }
              return false;
          }

          /**
           * Rejects whatever TextTimeUtils.isEmptyOrNull flags, as well as the literal "0".
           * Example: "0" gives false and "12" gives true.
           */
          public static boolean isValid(String id) {
              return !TextTimeUtils.isEmptyOrNull(id) && !"0".equals(id);
          }

          //点击广告统计
          public static void sendAdClick(Context context, String ad_id, String ad_type){

              // Both identifiers are required; a mapping with no ad data makes no network call.
              if (TextTimeUtils.isEmptyOrNull(ad_id) || TextTimeUtils.isEmptyOrNull(ad_type)) {
                  return;
              }

              // The request is named adclick and carries the two identifiers as its only
              // parameters.
              Param param = new Param("adclick");
              param.add("ad_id", ad_id);
              param.add("ad_type", ad_type);
              // Sent through HttpHelper in SOAP mode with no result handling shown here. new
              // Handler() binds to the calling thread's Looper, so this must be called on a thread
              // that has one, such as the main thread.
              HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 16, new Handler());
          }

          /**
           * Entry point for PublicMappingEntity. It returns nothing, unlike dispatchMapping, and
           * ignores the result of dispatchAction.
           */
          public static void dispatchEntity(Context context, String value, PublicMappingEntity entity) {
              if (entity == null) {
                  return;
              }
              String type = entity.getType();
              List<Integer> parent = entity.getParent_id();
              // Repeats the blank and "0" check so a non-navigating entity is dropped before its
              // parent list is converted.
              if (!TextTimeUtils.isBlankString(type) && !"0".equals(type)) {
                  int[] parent_id = null;
                  // An empty list leaves parent_id null rather than a zero-length array, so the
                  // branches treat it the same as a missing list.
                  if (parent != null && parent.size() > 0) {
                      parent_id = new int[parent.size()];
                      for (int i = 0; i < parent.size(); i++) {
                          // Auto-unboxing means a null element in the list throws
                          // NullPointerException here.
                          parent_id[i] = parent.get(i);
                      }
                  }
                  // The entity id is passed both as id and as webUrl. alert, flags_num and the
                  // point argument are fixed at 0, so flag-sensitive branches always use
                  // CLEAR_TOP|NEW_TASK.
                  dispatchAction(context, value, type, entity.getId(), entity.getProd_count(), entity.getId(), 0, 0, entity.getAd_id(), entity.getAd_type(), 0, entity.wx_applets, entity.wx_appage, entity.list_type,parent_id);
              }
          }

          //分发跳转事件
          public static boolean dispatchMapping(Context context, String value, AppAdvEntity.Mapping mapping) {
              // A null mapping returns false without touching the type chain.
              if (mapping == null) {
                  return false;
              }
              String type = mapping.getType();
              List<Integer> parent = mapping.getParent_id();
              // Same blank and "0" filter and list conversion as dispatchEntity; the only
              // difference in the call is that the mapping's alert value is forwarded.
              if (!TextTimeUtils.isBlankString(type) && !"0".equals(type)) {
                  int[] parent_id = null;
                  if (parent != null && parent.size() > 0) {
                      parent_id = new int[parent.size()];
                      for (int i = 0; i < parent.size(); i++) {
                          parent_id[i] = parent.get(i);
                      }
                  }
                  // Returns whatever dispatchAction returns, which is false on both of its exit
                  // points.
                  return dispatchAction(context, value, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.list_type,parent_id);
              }
              return false;
          }


          /**
           * Delegates to isValid, so both names accept and reject exactly the same ids.
           */
          public static boolean isValidId(String id) {
              return isValid(id);
          }

          /**
           * Opens the in-app web view with sharing enabled and NEW_TASK, so any Context, including
           * a non-Activity one, can call it.
           */
          public static void openShareWebView(Context context, String url, String title){
              Intent intent = new Intent(context,UniWebViewActivity.class);
              intent.putExtra("uri_key",url);
              intent.putExtra("name",title);
              intent.putExtra("shareflag",true);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intent);
          }

          /**
           * Builds the same intent as openShareWebView, with shareflag true; the startMode
           * argument does not change the flags.
           */
          public static void openWebView(Context context, String url, String title, int startMode){
              Intent intent = new Intent(context,UniWebViewActivity.class);
              intent.putExtra("uri_key",url);
              intent.putExtra("name",title);
              intent.putExtra("shareflag",true);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intent);
          }

          /**
           * Differs from openWebView only in passing shareflag false, which the route for type
           * 1000 chooses when parent_id is exactly {1}.
           */
          public static void openWebViewNoShare(Context context, String url, String title, int startMode){
              Intent intent = new Intent(context,UniWebViewActivity.class);
              intent.putExtra("uri_key",url);
              intent.putExtra("name",title);
              intent.putExtra("shareflag",false);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intent);
          }

          /**
           * Keeps the routing arguments of type 15 alive across the asynchronous login so the
           * second step can still use them.
           */
          public static class OrderLoginCallback implements LoginCallback {

              /**
               * Either an order id, leading to details, or null, empty or "0", leading to the
               * order list.
               */
              private final String id;
              private final Context context;
              /**
               * Only element 0 is read, as the order type for the list.
               */
              private final int[] parent_id;
              private final int flags_num;

              /**
               * Stores the arguments as given; the array is kept by reference, not copied.
               */
              public OrderLoginCallback(Context context, String id, int[] parent_id, int flags_num) {
                  this.id = id;
                  this.context = context;
                  this.parent_id = parent_id;
                  this.flags_num = flags_num;
              }

              /**
               * Runs after the user logs in and starts the takeaway login-info step, passing
               * itself along wrapped in OrderDetailCallback.
               */
              @Override
              public void onLogin(LoginBean loginBean) {
                  // The mobile number from the fresh login is what the takeaway login-info call
                  // needs.
                  UniLoginHelper.login(context, loginBean.mobile, new OrderDetailCallback(this));
              }

              /**
               * A static nested class, so it reaches the routing arguments through the explicit
               * outer reference rather than an implicit one.
               */
              public static class OrderDetailCallback implements UniLoginInfoCallback {
                  private final OrderLoginCallback outer;

                  public OrderDetailCallback(OrderLoginCallback outer) {
                      this.outer = outer;
                  }

                  @Override
                  public void onLoginInfoLoaded(final UniLoginInfoBean uniLoginInfoBean) {
                      if(isValidId(outer.id)) {
                          // Passes the order id as a string along with the id from the loaded
                          // takeaway login info.
                          UniTakeAwayOrderDetailsActivity.launcher(outer.context, outer.id + "", uniLoginInfoBean.getId());
                      } else {
                          // Example: parent_id {3} opens the list with type 3; a null or empty
                          // array gives type 0, and the list opens in "out" mode with the original
                          // flags_num.
                          int orderType = 0;
                          if (outer.parent_id != null && outer.parent_id.length > 0) {
                              orderType = outer.parent_id[0];
                          }
                          UniOrderListActivity.lanuchActivity(outer.context, orderType, "out", outer.flags_num);
                      }
                  }
              }
          }
      }
