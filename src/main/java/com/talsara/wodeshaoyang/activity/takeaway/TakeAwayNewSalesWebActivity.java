/*
 * Shows a takeaway promotion web page in a WebView and links the page's JavaScript to native
 * share, shop, login and order screens. initWidget reads typeId and sportId from the intent,
 * builds url (only when typeId is "9"), then calls initWebView, which loads url at its end. The
 * page talks back through the "chanceapp" bridge: the title callback fills marketingEntity, which
 * sets the title and the share data. The purchase callback fills salesEntity and either opens the
 * shop or runs login and then identifyUser. identifyUser's reply, request 5670 in
 * dispatchNetResponse, opens the order commit screen or a new-user dialog.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.binding.TakeawayWebViewBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import util.WebViewHelper2;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayNewSalesWebActivity extends BaseTitleBarActivity2 {
  /**
   * Unread count from onMessageNumberLisener; buildMenuItems copies it onto menu item 1003.
   */
  public int msgNumber;
  /**
   * Page address; assigned in initWidget only for typeId "9". isTrustedUrl also uses it as the
   * base host and scheme.
   */
  public String url;



  public TakeawayWebViewBinding binding;

  public String sportId;
  public String typeId;
  /**
   * Filled by the page's title callback; stays null until the page reports it, so getShareObj
   * returns null before then.
   */
  public TakeAwayMarketingEntity marketingEntity;

  /**
   * Filled by the page's purchase callback; identifyUser and the 5670 response read its shop, buy
   * and plat fields.
   */
  public TakeAwayNewSalesEntity salesEntity;

    /**
     * 构造菜单
     */
    private List<OMenuItem> buildMenuItems() {
      List<OMenuItem> menuItems = new ArrayList<OMenuItem>();

      // The share item is added only when the factory returns one, while item 1003 is always
      // added, so the list holds one or two items.
      OMenuItem share= MenuItemFactory.createMenuItem(1002);
      OMenuItem other = MenuItemFactory.createMenuItem(1003);
      other.setMsgNumber(msgNumber);
      if (share != null) menuItems.add(share);

      menuItems.add(other);
      return menuItems;
    }

  /**
   * Stores typeId and sportId under the same keys initWidget reads back.
   */
  public static void start38(Context context,String typeId,String sportid) {
    Bundle bundle = new Bundle();
    bundle.putString("typeId",typeId);
    bundle.putString("sportId",sportid);
    ActivityLauncher.startActivityWithBundle(context, TakeAwayNewSalesWebActivity.class, bundle);
  }


    /**
     * 右上角按钮点击事件
     */
    private void showShareMenu(View v) {

      SharePopup popupwindow = new SharePopup(TakeAwayNewSalesWebActivity.this, buildMenuItems(),
          new MenuItemCallback() {

            // Returns false for every item, so this callback does nothing of its own.
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
              return false;
            }
          });
      // getShareObj returns null when the page has not yet sent its title data.
      popupwindow.showShareLists(getShareObj());
      popupwindow.togglePopup(v);
    }
  /**
   * Returns true only when target's host equals url's host, ignoring case, and target's scheme is
   * "https" or the same as url's scheme. For example, an http target on the same host fails when
   * url is https, while an https target on that host passes whatever url's scheme is.
   */
  private boolean isTrustedUrl(String target) {
    // An empty target, or an empty page url, gives false.
    if (TextUtils.isEmpty(target) || TextUtils.isEmpty(url)) return false;
    Uri base = Uri.parse(url);
    Uri uri = Uri.parse(target);
    String scheme = uri.getScheme();
    return uri.getHost() != null && uri.getHost().equalsIgnoreCase(base.getHost())
        && ("https".equalsIgnoreCase(scheme) || (scheme != null && scheme.equalsIgnoreCase(base.getScheme())));
  }

  private ShareObj getShareObj() {
    ShareObj shareObj = null;
    if(marketingEntity == null){
      return shareObj;
    }

    shareObj = new ShareObj();
    shareObj.setTitle(marketingEntity.shareTitle);
    shareObj.setContent(marketingEntity.shareDesc);
    shareObj.setImgUrl(marketingEntity.shareImgUrl);
    shareObj.setShareUrl(marketingEntity.shareLink);
    // Share type 27 is passed to the share popup together with the marketingEntity fields.
    shareObj.setShareType(27);
    return shareObj;
  }

  /**
     * 初始化webview
     */
    @SuppressLint("JavascriptInterface")

  private void initWebView() {
    WebViewHelper2.setupWebView(binding.takeawayWebView);
    binding.takeawayWebView.requestFocusFromTouch();

    DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext);
    dji.setmWebView(binding.takeawayWebView);
    // The bridge object is exposed to page scripts under the name "chanceapp"; the two callbacks
    // set below are how its calls reach this activity.
    binding.takeawayWebView.addJavascriptInterface(dji,"chanceapp");
    dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
      @Override
      public void showTitle(String result) {
        // Each call replaces marketingEntity; the title is set through post so setTitle runs on
        // the view's UI thread.
        marketingEntity = (TakeAwayMarketingEntity) JsonUtils.fromJson2(result, TakeAwayMarketingEntity.class);
        binding.takeawayWebView.post(new Runnable() {
          @Override
          public void run() {
            if(marketingEntity != null){
              setTitle(marketingEntity.title);
            }
          }
        });

      }
    });

      // Downloads are handed to any app that handles ACTION_VIEW for the URI; if the launch
      // throws, for example because no app matches, the exception is ignored.
      binding.takeawayWebView.setDownloadListener(new DownloadListener() {
          @Override
          public void onDownloadStart(String url, String arg1, String arg2, String arg3, long arg4) {
              try {
                  Uri dmUri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, dmUri);
                  startActivity(intent);
              } catch (Exception e) {

              }
          }
      });

    dji.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
      @Override
      public void onOutShopResult(String result) {
        try {
          // Parsing into a JSONObject first means malformed JSON is caught and logged instead of
          // reaching fromJson2.
          JSONObject jsonObject = new JSONObject(result);
          salesEntity = (TakeAwayNewSalesEntity) JsonUtils.fromJson2(jsonObject.toString(), TakeAwayNewSalesEntity.class);

          Logger.logInfoWithTag("TAG","result: "+result);

          if(salesEntity != null){
            // isType 0 opens the shop with shopId and buyCount; any other value asks for login,
            // then sends the identity request.
            if(salesEntity.isType == 0){
              TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
              takeAwayOutShopBean.id = salesEntity.shopId;
              takeAwayOutShopBean.prod_count = salesEntity.buyCount;
              ActivityLauncher.startTakeAwayShop(mContext,takeAwayOutShopBean,takeAwayOutShopBean.prod_count,1);
            }else {
              LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                  identifyUser(loginBean);
                }
              });
            }
          }
        } catch (JSONException e) {
          Logger.logError(e.toString());
        }

      }
    });






      binding.takeawayWebView.setWebViewClient(new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              if (binding != null && binding.takeawayWebView != null
                  && binding.takeawayWebView.getSettings() != null) {
                  // Images are blocked in onPageStarted and unblocked here, so they load after the
                  // page text; the progress bar is also hidden here.
                  binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
              }
              if (binding != null && binding.webviewProgressBar != null) {
                  binding.webviewProgressBar.setVisibility(View.GONE);
              }

          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
              super.onPageStarted(view, url, favicon);
              if (binding != null && binding.takeawayWebView != null
                  && binding.takeawayWebView.getSettings() != null) {
                  binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
              }
              if (binding != null && binding.webviewProgressBar != null) {
                  binding.webviewProgressBar.setVisibility(View.VISIBLE);
              }

          }

          @Override
          public void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
              super.onReceivedError(view, errorCode, description, failingUrl);

          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
              // A null hit test result means the navigation did not come from a touched element;
              // such URLs are handled here and never loaded by default. For "tel:123", "123" goes
              // to the phone permission request. A same-host URL loads in this view, and anything
              // else goes to an external app.
              WebView.HitTestResult hitTestResult = view.getHitTestResult();
              if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                  if (url != null) {
                      if (url.startsWith("tel:")) {
                          String telPhone = url.substring("tel:".length());
                          requestPhonePerssion(telPhone);
                      } else if (isTrustedUrl(url)) {
                          view.loadUrl(url);
                      } else {
                          try {
                              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                              startActivity(intent);
                          } catch (Exception e) {

                          }
                      }

                  }
                  return true;
              }
              // Hit types 0 and 2 are the unknown and phone types of WebView.HitTestResult;
              // same-host URLs keep default loading and others open externally.
              if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == 0 || hitTestResult.getType() == 2)) {
                  if (hitTestResult != null) {
                      if (isTrustedUrl(url)) {

                          return super.shouldOverrideUrlLoading(view, url);
                      } else {
                          try {
                              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                              startActivity(intent);
                          } catch (Exception e) {

                          }
                      }
                  }

                  return true;
              }

              // Any remaining http or https link to another host opens in an external app.
              if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                  try {
                      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                      startActivity(intent);
                  } catch (Exception e) {

                  }
                  return true;
              }
              return super.shouldOverrideUrlLoading(view, url);
          }
      });
    // url must already be set by initWidget, since this is the only load call.
    binding.takeawayWebView.loadUrl(url);

  }


  /**
   * Runs on the UI thread: it shows the progress dialog and sends the identity request. The reply
   * comes back as request 5670 in dispatchNetResponse.
   */
  public final void identifyUser(LoginBean loginBean) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showProgressDialog();
        TakeAwayRequestHelper.takeawayUserShoppingIdentity(TakeAwayNewSalesWebActivity.this, loginBean.id, salesEntity.shopId, salesEntity.buyId, salesEntity.platid);
      }
    });
  }

  @Override
  public void dispatchNetResponse(String message, int requestid, String oper, Object jsonbean) {
    super.dispatchNetResponse(message, requestid, oper, jsonbean);
    // The progress dialog is cancelled for every response before the request id is checked.
    cancelProgressDialog();
    if(requestid == 5670){
      // "500" is success: platguest 1 goes to the order commit screen with salesEntity. Otherwise
      // a new-user dialog leads to TakeAwayMainActivity in mode 1. "-1" shows a network error, and
      // other codes show an operation-failed message.
      if (message.equals("500")) {

        TakeAwayBalanceAddressBean data5401 = (TakeAwayBalanceAddressBean) jsonbean;
        if(data5401 !=null && data5401.getPlatguest() == 1){
          TakeAwayNewSalesCommitOrderActivity.start(mContext,salesEntity);
        }else {
          DialogHelper.Dialogs.showNewUserDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
              ActivityLauncher.startActivityWithMode(mContext, TakeAwayMainActivity.class, 1);
            }
          });
        }

      } else if (message.equals("-1")) {
        AppToast.showShort(mContext, Messages.networkError());
      }
      else {
        AppToast.showShort(mContext, Messages.operationFailed());
      }

    }


  }

  @Override
  public void LoadingFarlureClickCallBack() {

  }

  /**
   * 初始化组件
   */
  @Override
  public void initWidget() {
    super.initWidget();
    typeId = getIntent().getStringExtra("typeId");
    sportId = getIntent().getStringExtra("sportId");
    // Only typeId "9" builds url, from the app id, sportId and typeId.
    if(typeId.equals("9")){
      url = UrlBuilder.limitOverlordUrl(ServerIds.appIdA,sportId,typeId);
    }
    setRightIcon(SkinTheme.getInstance().getThemeIcon6());
    setmOnRightClickListener(new TitleRightClickListener() {
      @Override
      public void onClick(View v) {
        showShareMenu(v);
      }
    });

    // Called last, after url and the title bar listener are set, because initWebView loads url.
    initWebView();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onMessageNumberLisener(int num) {
    msgNumber = num;
    // The badge is shown only for a positive count; zero or negative hides it.
    if (msgNumber > 0) {
      showRightMsgNum(true);
    }else{
      showRightMsgNum(false);
    }
  }


  @Override
  public void setRootView() {
    // Inflated before initWidget runs, and used by the WebView setup and its callbacks.
    binding = TakeawayWebViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

}
