/*
 * Shows the optimization section's home screen as a paged list that can be pulled to refresh, and
 * keeps its cart badge up to date. initWidget sets up the theme and list, seeds the shortcut
 * categories from the app data cache, and sends the first index request. dispatchNetResponse
 * stores each successful index reply and hands it to bindIndexResult, which turns it into typed
 * rows for the adapter. The fields page and shortCutFlag decide what is requested and how a reply
 * is bound: page 0 clears the rows and refreshes the header keyword, the share fields and the cart
 * badge, while later pages only append rows. The cart count is also updated by request 16, by the
 * cart screen's result and by EventBus events.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptIndexResultBean;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.enums.OptimizationIndexType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.optimization.OptimizationAdapter;
import app.binding.OptimizationMainBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.IdWrapper;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优选首页
 */
public class OptimizationIndexActivity extends BaseActivity {

  public OptimizationMainBinding binding;
  //消息数量
  public int msgNumber = 0;
  //分享的内容
  public String shareUrl, shareContent;
  public String shareTitle;
  public TextView keywordText;
  //首页view
  public View headView;
  //适配器和数据
  public OptimizationAdapter adapter;
  //显示内容
  public List indexEntities;
  /**
   * Request code used to open the cart screen; onActivityResult reads the returned cart count only
   * when this code comes back with RESULT_OK.
   */
  public int requestCode = 2010;

  //购车数量等数据
  public OptIndexResultBean result;
  //登录对象相关
  public LoginBean loginBean;
  //上铺菜单的滑动距离
  public int scrollDistance = 0;
  /**
   * Set in initWidget to 1.5 times the screen height; once scrollDistance goes past it, the
   * back-to-top button meanUp is shown.
   */
  public int scrollThreshold = 0;
  /**
   * Next page to request. It is reset to 0 on refresh or retry, and bindIndexResult increments it
   * only after a reply that holds at least 10 products.
   */
  public int page = 0;
  //   是否进行商城快捷分类   1 为有值需要加载快捷分类   0 表示后台没有快捷分类不显示第二条
  public int shortCutFlag = 1;

  /**
   * Shortcut categories shown in the second row on page 0. They are filled from the cache in
   * initShortCutTypes, or from the first reply that carries types, and then reused on later
   * refreshes.
   */
  public List shortCutTypes;

  @Override
  public void setRootView() {
    binding = OptimizationMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Does nothing until a user is known; loginBean is set only by the cart login callback or by the
   * login-change event.
   */
  private void loadCartCount() {
    if (loginBean != null) {
      RemoteRequestHelper.getCartCnt(this, loginBean.id);
    }
  }

  /**
   * Also creates shortCutTypes, which bindIndexResult later appends to, so this must run before
   * the first reply is bound. The flag becomes 0 when cached types exist and 1 otherwise, and
   * loadData sends it, so this step comes before loadData in initWidget.
   */
  private void initShortCutTypes() {
    //         初始的时候我们使用缓存的快捷分类
    List<ProdTypeEntity> adapterTypeIn = mAppcation.getDataCache()
        .getOptParTypeArray();
    shortCutTypes = new ArrayList<>();
    if (adapterTypeIn != null && adapterTypeIn.size() > 0) {
      shortCutFlag = 0;
      shortCutTypes.addAll(adapterTypeIn);
    } else {
      shortCutFlag = 1;
    }
  }

  /**
   * 构造分享的类
   */
  private ShareObj getShareObj() {
    //分享的类
    ShareObj shareObj = null;
    // Returns null when both the URL and the content are empty. Otherwise a missing title falls
    // back to the screen title string, and that string is written back into shareTitle.
    if (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareContent)) {
      shareObj = new ShareObj();
      if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
        shareTitle = getResources().getString(R.string.optimization_main_title);
      }
      shareObj.setTitle(shareTitle);
      shareObj.setContent(shareContent);
      shareObj.setShareType(21);
      shareObj.setShareUrl(shareUrl);
    }
    return shareObj;
  }

  /**
   * 初始化列表数据
   */
  private void initListView() {
    headView = LayoutInflater.from(mContext).inflate(R.layout.optimization_search_item_head, null);
    keywordText = (TextView) headView.findViewById(R.id.iv_center);
    headView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        OptimizationSearchActivity.launch(mContext, 6);
      }
    });
    //-----------自定义内容操作-----------------------
    binding.autoRefreshLayout.setHeaderView(headView);
    binding.autoRefreshLayout.setItemSpacing(0);
    binding.autoRefreshLayout.setAdapter(adapter);
    //----------监听滑动-----------------------
    binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // onScrolled reports only deltas, so dy is summed into a running offset; onClick resets
        // the sum to 0 when meanUp scrolls the list back to the top.
        scrollDistance = scrollDistance + dy;
        if (scrollDistance > scrollThreshold) {
          binding.meanUp.setVisibility(View.VISIBLE);
        } else {
          binding.meanUp.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      }
    });
    //----------监听刷新-----------------------
    binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
      @Override
      public void onLoadMore() {
        // Uses the current page, which bindIndexResult has already advanced after a full page.
        loadData();
      }

      @Override
      public void onRefresh() {
        // Re-reads the cache before resetting, so a refresh asks with flag 1 only when no shortcut
        // types are cached.
        updateShortCutFlag();
        resetAndLoad();
      }
    });

    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
      @Override
      public void onclick() {
        //          重新加载
        updateShortCutFlag();
        resetAndLoad();
      }
    });
  }

  /**
   * 初始化主题
   */
  private void initTheme() {
    ViewStyles.applyIconBackgrounds(binding.titleBarBg, null);
    ViewStyles.applyIconBackgrounds(binding.titleBarContainer, null);
    SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleBarContainer);
    binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
    binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
    binding.buyCartIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon12());
  }

  /**
   * 发起请求加载数据
   */
  private void loadData() {
    // The request carries page and shortCutFlag as they are at call time, so callers must set both
    // first.
    OptimizationRequestHelper.getOptimizationIndex(this, page, shortCutFlag);
  }

  /**
   * 显示内容的下拉更多
   */
  private void showMoreItem(View titleBar) {
    List<OMenuItem> shareItems = new ArrayList<>();
    shareItems.add(MenuItemFactory.createMenuItem(1002));
    OMenuItem cartItem = MenuItemFactory.createMenuItem(1003);
    // The second item shows the message count last reported through onMessageNumberLisener.
    cartItem.setMsgNumber(msgNumber);
    shareItems.add(cartItem);

    SharePopup sharePopup = new SharePopup(OptimizationIndexActivity.this, shareItems,
        new MenuItemCallback() {
          @Override
          public boolean onCallBack(OMenuItem menuItem, int msgNum) {
            return false;
          }
        });
    // getShareObj returns null when no share URL or content has been received, and that null is
    // passed on as it is.
    sharePopup.showShareLists(getShareObj());
    sharePopup.togglePopup(titleBar);
  }

  @Override
  public void initData() {
    super.initData();
    // The adapter is given this same list instance, so bindIndexResult edits it in place and then
    // notifies the layout.
    indexEntities = new ArrayList();
    adapter = new OptimizationAdapter(this, indexEntities);
  }

  /**
   * 更新快捷分类的标志
   */
  public final void updateShortCutFlag() {
    // Uses the same flag rule as initShortCutTypes but leaves shortCutTypes unchanged.
    List<ProdTypeEntity> adapterTypeIn = mAppcation.getDataCache()
        .getOptParTypeArray();
    if (adapterTypeIn != null && adapterTypeIn.size() > 0) {
      shortCutFlag = 0;
    } else {
      shortCutFlag = 1;
    }
  }

  /**
   * 重置和重新加载数据
   */
  public final void resetAndLoad() {
    // Only resets the counter; the list is cleared later, when the page-0 reply is bound, so the
    // old rows stay visible while loading.
    page = 0;
    loadData();
  }

  /**
   * Zero or negative counts hide the badge; a count of 3 shows the text "3".
   */
  public void showCartCount(int cartCount) {
    if (cartCount > 0) {
      binding.cartNumberTv.setVisibility(View.VISIBLE);
      binding.cartNumberTv.setText(cartCount + "");
    } else {
      binding.cartNumberTv.setVisibility(View.GONE);
    }
  }

  /**
   * 绑定索引数据
   */
  public final void bindIndexResult(OptIndexResultBean indexResult) {
    // Rows are appended in a fixed order: ads, shortcut row, panic buy, one fixed image ad, group
    // buy, then (on page 0) a product header, then product pairs. A null reply changes nothing,
    // not even the load-more state.
    if (indexResult == null) {
      return;
    }
    if (page == 0) {
      indexEntities.clear();
      adapter.setIsPageZero(true);
      //显示热的关键字
      if (!TextTimeUtils.isEmptyOrNull(indexResult.keyword)) {
        keywordText.setText(indexResult.keyword);
      }
      //          处理分享链接
      shareUrl = result.share_url;
      // The share fields and the cart count are read from the result field, not from indexResult;
      // dispatchNetResponse assigns result to the same object before it calls this method.
      shareContent = result.share_txt;
      shareTitle = result.shareTitle;
      //            显示购物车数量
      showCartCount(result.cart);
    } else {
      adapter.setIsPageZero(false);

    }
    //      ------处理快捷方式信息---------------------
    //      处理广告的相关内容
    if (indexResult.advList != null && indexResult.advList.size() > 0) {
      // Ad rows are added for every page whose reply has ads, not only for page 0.
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.Ad.getCode());
      adBget.setDataObject(indexResult.advList);
      indexEntities.add(adBget);
    }

    //      处理解决第二条快捷菜单的内容数据
    if (shortCutTypes != null && shortCutTypes.size() > 0 && page == 0) {
      // On page 0, held shortcut types take priority. On later pages, or when none are held, a
      // shortcut row is built from the reply's types if it has any.
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.ShortCut.getCode());
      adBget.setDataObject(shortCutTypes);
      indexEntities.add(adBget);
      shortCutFlag = 0;
    } else if (indexResult.types != null && indexResult.types.size() > 0) {
//        如果有快捷菜单则显示
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.ShortCut.getCode());
      adBget.setDataObject(indexResult.types);
      indexEntities.add(adBget);
      //          将这个获得的值缓存起来
      List<ProdTypeEntity> adapterTypeIn = mAppcation.getDataCache()
          .getOptParTypeArray();
      // The reply's types replace the cached list's contents and are also appended to
      // shortCutTypes, so later page-0 binds take the first branch.
      if (adapterTypeIn != null) {
        adapterTypeIn.clear();
        adapterTypeIn.addAll(indexResult.types);
        shortCutTypes.addAll(indexResult.types);
      } else {
        // When there is no cached list yet, a new copy of the types is stored in the cache.
        List<ProdTypeEntity> newTypes = new ArrayList<>();
        newTypes.addAll(indexResult.types);
        shortCutTypes.addAll(indexResult.types);
        mAppcation.getDataCache()
            .setOptParTypeArray(newTypes);
      }
      shortCutFlag = 0;
    }
    mAppcation.getDataCache();

    //      处理限时抢购的内容
    if (indexResult.panic != null && indexResult.panic.size() > 0) {
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.PanicBuy.getCode());
      adBget.setDataObject(indexResult.panic);
      indexEntities.add(adBget);
    }
    //      处理优化图片广告
    if (indexResult.fixAdList != null && indexResult.fixAdList.size() > 0
        && indexResult.fixAdList.get(0)
        .getImageUrl() != null) {
      // Only the first fixed ad is shown, and only when its image URL is not null.
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.IFixAd.getCode());
      adBget.setDataObject(indexResult.fixAdList.get(0));
      indexEntities.add(adBget);
    }
    //      处理拼团信息的显示
    if (indexResult.group != null && indexResult.group.size() > 0) {
      ProductIndexEntity adBget = new ProductIndexEntity();
      adBget.setIndex_type(OptimizationIndexType.SpellGroup.getCode());
      adBget.setDataObject(indexResult.group);
      indexEntities.add(adBget);
    }
    //推荐商品，两个一行显示
    if (indexResult.prod != null && indexResult.prod.size() > 0) {
      //            显示推荐商品的标头
      if (page == 0) {
        ProductIndexEntity adBget = new ProductIndexEntity();
        adBget.setIndex_type(OptimizationIndexType.ProductHead.getCode());
        indexEntities.add(adBget);
      }
      // Products are paired into grid rows of two, and an odd last product gets a one-item row.
      // For example, 5 products give the rows [0,1], [2,3] and [4]. The local list named result
      // hides the field of that name inside this loop.
      for (int i = 0; i < indexResult.prod.size(); i += 2) {
        ProductIndexEntity adBget = new ProductIndexEntity();
        adBget.setIndex_type(OptimizationIndexType.ProductGrid.getCode());
        List<OptimizationProdListBean> result = new ArrayList<>(2);
        result.add(indexResult.prod.get(i));
        if (i + 1 < indexResult.prod.size()) {
          result.add(indexResult.prod.get(i + 1));
          adBget.setDataObject(result);
          indexEntities.add(adBget);
        } else {
          adBget.setDataObject(result);
          indexEntities.add(adBget);
          break;
        }
      }
    }
    //    处理是否需要加载下一页
    if (indexResult.prod == null || indexResult.prod.size() < 10) {
      // Fewer than 10 products marks the last page. For example, 7 products show no-more-data and
      // keep page as it is, while 10 products move page from 0 to 1 and re-enable load-more.
      binding.autoRefreshLayout.showNoMoreData();
    } else {
      page++;
      binding.autoRefreshLayout.resetLoadStatus();
    }
    binding.autoRefreshLayout.notifyDataSetChanged();
  }

  @Override
  public void dispatchNetResponse(String errCode, int requestId, String errMsg, Object obj) {
    //      隐藏所有的状态如加载状态出错状态等
    binding.loadDataView.hideAll();
    // Every reply, whatever its id, first hides the status views and stops any refresh or
    // load-more spinner.
    binding.autoRefreshLayout.finishLoading();
    switch (requestId) {
      //        进行主页请求的信息
      case 70401:
        if ("500".equalsIgnoreCase(errCode)) {
          //        如果请求返回成功 那么这个时候我们的code是约定好的为500
          if (obj != null && obj instanceof OptIndexResultBean) {
            // The reply is kept so that request 16 can later update its cart count.
            result = (OptIndexResultBean) obj;
            bindIndexResult(result);
          } else {
            //          显示其实没有数据
            binding.loadDataView.showNoData();
          }
        } else if ("-1".equals(errCode)) {
          // A code of -1 counts as a network failure. On page 0 the full-screen retry view
          // appears; on later pages only the load-more footer reports the failure.
          AppToast.showShort(mActivity, Messages.networkError());
          if (page == 0) {
            binding.loadDataView.showFailure();
          } else {
            binding.autoRefreshLayout.showLoadFailed();
          }
        } else if (page == 0) {
          if (obj != null) {
            binding.loadDataView.showFailureMsg(obj.toString());
          } else {
            binding.loadDataView.showFailure();
          }
        } else {
          binding.autoRefreshLayout.showLoadFailed();
        }

        break;
      case 16:
        if ("500".equalsIgnoreCase(errCode)) {
          // A null cart is ignored. The count is also written into result.cart, which is the field
          // a page-0 bind reads.
          ShopCartBean cart = (ShopCartBean) obj;
          if (cart != null) {
            if (result != null) {
              result.cart = cart.getCnt();
            }
            //                刷新购物车数量
            showCartCount(cart.getCnt());
          }
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
        }
        break;
    }
  }

  @Override
  public void initWidget() {
    super.initWidget();
    // Registered here and unregistered in onDestroy, so onCartEvent and onLoginEvent receive
    // events only while the screen exists.
    EventBus.getDefault()
        .register(this);
    initStatusBar();
    // For example, a screen 1920 px high gives a threshold of 2880.
    scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    //设置顶部颜色
    initTheme();
    //初始化列表等
    initListView();
    //显示正在加载状态
    binding.loadDataView.showLoading();
    //      进行本地加载快捷分类的内容
    initShortCutTypes();
    //请求获取的相关内容
    loadData();
    binding.leftIv.setOnClickListener(this);
    binding.rightLayout.setOnClickListener(this);
    binding.buyCartLayout.setOnClickListener(this);
    binding.meanUp.setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      // A missing extra gives 0, which hides the badge.
      int countCart = data.getIntExtra("shopcount", 0);
      showCartCount(countCart);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCartEvent(IdWrapper event) {
    // The event's id is used as the new cart count.
    showCartCount(event.id);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.left_iv) {
      finish();
    } else if (viewId == R.id.rl_right) {
      showMoreItem(binding.titleBarLayout);
    } else if (viewId == R.id.rlayout_buy_cart) {
      // The cart opens only after the login callback supplies a user; that user's id is stored for
      // later cart-count requests.
      LoginActivity.loginWithListener(mContext, new LoginCallback() {
        @Override
        public void onLogin(LoginBean lBean) {
          //              保存登录对象
          loginBean = lBean;
          //             进入购车界面
          CartActivity.launcherForResult(OptimizationIndexActivity.this, loginBean.id, requestCode);
        }
      });
    } else if (viewId == R.id.mean_up) {
      // Resetting scrollDistance keeps the running offset in step with the list's new position at
      // the top.
      binding.autoRefreshLayout.scrollToPositionAt(0);
      scrollDistance = 0;
      binding.meanUp.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault()
        .unregister(this);
  }

  /**
   * 登录状态改变监听
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(String event) {
    if (TextTimeUtils.isEmptyOrNull(event)) {
      return;
    }
    // Only this exact broadcast string, compared without case, reloads the stored user and its
    // cart count; other strings posted on the bus are ignored.
    if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
      //          重新获取用户信息
      loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
      loadCartCount();
    }
  }

  @Override
  public void onMessageNumberLisener(int messageNumber) {

    msgNumber = messageNumber;
    // msgNumber is stored first so that the share menu shows the latest count when it opens.
    if (messageNumber > 0) {
      binding.rightMsgNum.setVisibility(View.VISIBLE);
    } else {
      binding.rightMsgNum.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The adapter's timer is stopped on pause and restarted in onResume, so it runs only while the
    // screen is in the foreground.
    adapter.stopTimer();
  }

  @Override
  public void onResume() {
    super.onResume();
    adapter.startTimer();
  }
}
