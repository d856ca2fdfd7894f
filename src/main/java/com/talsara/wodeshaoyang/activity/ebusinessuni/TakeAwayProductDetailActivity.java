/*
 * Shows a swipeable pager of takeaway product-detail pages for one shop, with a cart bar at the
 * bottom that totals the shop's stored cart. A static launcher puts the shop id, the product id
 * list, the start position and the entry type in the intent. getIntentData reads them back, and
 * getProdsData turns each product id into a ProductDetailFragment whose list the pager adapter
 * then shows. Event-bus subscribers link the pages to the activity: a product-detail bean sets the
 * current shop data, cart events and cart-list callbacks rerun caluteShopcartCount, and flag
 * events close the page or toggle pull interception. Each recompute reads TakeawayShopcartDB
 * afresh, fills the bar through showShopCarNumberView and isReduce, and wires the checkout button
 * to SelOkListen and selOk.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundLayout;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.binding.TakeawayProductDetailBinding;

import app.event.CheckedFlag;
import app.event.SelectedFlag;

import app.popup.SharePopup;

import app.strings.OrderToasts;

import app.takeaway.adapter.ShopPagerAdapter;
import app.takeaway2.ProductDetailFragment;

import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bounce.BounceDistanceListener;

public class TakeAwayProductDetailActivity extends BaseActivity {
  /**
   * Bundle keys shared by the launchers and getIntentData; the entry type and the battery goods
   * use the literal keys "entrytype" and "takeaway_battery" instead.
   */
  public static final String TAKEAWAY_SHOP_ID = "shopid";
  public static final String TAKEAWAY_MERCHANT_DATA = "merchant";
  public static final String TAKEAWAY_PRO_LIST = "prodlist";
  public static final String TAKEAWAY_PROD_ID = "prodid";
  public static final String TAKEAWAY_SHOW_MERCHANT = "showmerchant";
  public static final String TAKEAWAY_POSITION = "position";

  /**
   * Cart rows are queried by this id, so every total and badge shown covers only this shop's cart.
   */
  private String                  shopId;

  private TakeawayProductDetailBinding binding;
  /**
   * The pager adapter takes this list when initWiewPagerAndReBoundLayout runs; getProdsData fills
   * it with one fragment per product id, in prodList order.
   */
  private List<Fragment>          fragmentList = new ArrayList<>();

  private boolean isReqShopHave = false;//是否有必买商品
  private boolean isPublicShopHave = false;//是否有同店购商品

  /**
   * Last unread-message count from onMessageNumberLisener; it drives the message button and the
   * badge on the second menu item in showMoreItem.
   */
  private int                        msgNumber;
  private UniLoginInfoBean           mUniLoginBean;
  private List<TakeAwayShopCartEntity750> mShopCartList;
  private LoginBean mLoginBean;
  /**
   * Whether meal fees count toward reduction thresholds in isReduce; initShopCartWigdit sets it
   * from the about entry's market box value, and any value other than 0 or 1 keeps the default
   * true.
   */
  private boolean opeanMealfee=true ;

  private TakeAwayOutShopBean temShopBean;
  private ArrayList<String> prodList;
  private TakeAwayProdDetailBean mTakeAwayProdDetailBean;
  private SelOkListen okListen;
  /**
   * Meal-fee total from the last caluteShopcartCount run; isReduce removes it from the total when
   * meal fees are hidden and adds it back before a pay price is shown.
   */
  private double countMealfee;

  private TakeAwayProdDetailItem mTakeAwayProdDetailItem;
  private boolean mShowMerchatnInfo;

  /**
   * Page requested by the launcher; initWiewPagerAndReBoundLayout falls back to page 0 when it is
   * out of range.
   */
  private int position;

  /**
   * Index from the latest onPageScrolled call, read when scrolling changes state to decide on the
   * first-page and last-page toasts.
   */
  private int curPosition = 0;

  /**
   * Optional battery goods passed by the DETAIL and SEARCH launchers; it goes to the fragments and
   * to order submission, and is null for the OTHER launcher.
   */
  private BatteryGoodsEntity mGoodsEntity;
  
  @Override public void setRootView() {
    binding = TakeawayProductDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Paired with the unregister in onDestroy; the four subscriber methods below receive events
    // only between the two calls.
    EventBus.getDefault().register(this);
  }

  @Override public void initData() {
    super.initData();
    getIntentData();
    getProdsData();
  }

  @Override public void initWidget() {
    super.initWidget();
    overridePendingTransition(R.anim.anim_activity_in, 0);
    // Cached uni login info; selOk reads it again from preferences before checking out, and a 1299
    // response replaces it.
    mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
    initStatusBar();
    initWiewPagerAndReBoundLayout();
    initSkin();
    initShopCartWigdit();
    binding.returnButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Closing goes through the event bus: this activity's own SelectedFlag subscriber receives
        // the flag and plays the 500 ms close animation, and any other subscriber receives it as
        // well.
        EventBus.getDefault().post(new SelectedFlag(true));

      }
    });

    binding.expandLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        showMoreItem(binding.barLayout);
      }
    });
    binding.cartBinding.bottomMenuLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The cart list needs the shop from the product-detail bean, so taps are ignored until
        // that bean has arrived by event, and also while the shop is marked closed.
        if (mTakeAwayProdDetailBean == null) {
          return;
        }
        if (TakeAwayScheduleUtils.isShopMarkedClosed(mTakeAwayProdDetailBean.getOutShop())){
          return;
        }
        showShopCartListPopWindow();
      }
    });

  }

  /**
   * 初始状态栏
   */
  private void initSkin() {
    // The title bar is 50 dp tall; with a translucent status bar it also spans the status bar,
    // e.g. at density 3 with a 72 px status bar it becomes 150 + 72 = 222 px.
    if (SkinTheme.getInstance().isTranslucentStatusBar()) {
      binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext)
          + NavigationBarUtils.dpToPx(mContext, 50);
    } else {
      binding.barLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
    }
  }

  /**
   * 初始化ViewPager
   */
  private void initWiewPagerAndReBoundLayout() {
    // The adapter gets fragmentList as it is at this moment, so getProdsData has to have filled it
    // beforehand for pages to appear and for the start position to pass the range check.
    ShopPagerAdapter adapter = new ShopPagerAdapter(getSupportFragmentManager(), fragmentList);
    binding.viewPager.setAdapter(adapter);
    Logger.logError("===============position = "+position +" fragmentList size = "+fragmentList.size());
    // Clamp example with 5 fragments: position 3 opens page 3, while 5 or -1 opens page 0;
    // position 0 takes the else side but lands on the same page.
    binding.viewPager.setCurrentItem(position > 0 && position < fragmentList.size() ? position : 0);
    binding.viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl());
    binding.rootReBoundLayout.setPullType(ReBoundLayout.PullType.TOP);
    // A pull down from the top is intercepted by default; CheckedFlag events can switch this off
    // so the child content takes the touch.
    binding.rootReBoundLayout.setIsIntercept(true);
    binding.rootReBoundLayout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());
  }

  @Override public void onBackPressed() {
    // An open cart list is detected by shopCartLayout having child views, so back first empties
    // that layout and only the next press leaves the activity.
    if (getShopCartIsShow()){
      shopCartDismissClose();
    }else {
      super.onBackPressed();
    }
  }

  /**
   * Any count above 0 shows the message button; 0 or a negative count hides it.
   */
  @Override public void onMessageNumberLisener(int msgNumbers) {
    msgNumber = msgNumbers;
    if (msgNumber > 0) {
      binding.rightMsgButton.setVisibility(View.VISIBLE);
    } else {
      binding.rightMsgButton.setVisibility(View.GONE);
    }
  }

  /**
   * 收到关闭标记时关闭页面
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMobileEvent(SelectedFlag selectedFlag) {
    // Only a true flag closes the page, with a 500 ms slide-down; a false flag does nothing.
    if (selectedFlag == null) return;
    if (selectedFlag.selected) {
      closeActivity(500);
    }
  }


  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Slides the whole rebound layout 5000 px down over duration milliseconds and finishes the
   * activity after the same delay, so the finish lands when the slide ends.
   */
  private void closeActivity(int duration) {
    // 显示关闭动画
    binding.rootReBoundLayout.animate()
        .translationY(5000)
        .setDuration(duration);

    // 动画结束后关闭页面
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        finish();
      }
    }, duration);
  }

  @Override public void dispatchNetResponse(String resultCode, final int eventID, String msg,
                                            Object result) {
    super.dispatchNetResponse(resultCode, eventID, msg, result);
    switch (eventID) {

      // For event 1299 the result code "500" is the only one whose result is kept as the uni login
      // bean; any other code shows the failure toast. The progress dialog is cancelled in both
      // cases.
      case 1299:
        cancelProgressDialog();
        if (resultCode.equals("500")) {
          mUniLoginBean = (UniLoginInfoBean) result;
        } else {
          AppToast.showShort(mContext, "获取优你用户信息失败");
        }
        break;
      default:
        break;
    }
  }

  /**
   * Stores the latest product-detail bean, whose shop drives the cart tap, reduction tips,
   * checkout button, share data and order submission, then recomputes the cart with it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMobileEvent(final TakeAwayProdDetailBean takeAwayProdDetailBean) {
    if (takeAwayProdDetailBean == null) return;
    this.mTakeAwayProdDetailBean = takeAwayProdDetailBean;
    updateShopCartDatas();
  }

  private boolean getShopCartIsShow() {
    return binding.shopCartLayout.getChildCount() > 0;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMobileEvent(CheckedFlag flag) {
    // A null flag is treated like a checked one and keeps pull interception on; only an unchecked
    // flag releases it.
    if (flag == null) {
      binding.rootReBoundLayout.setIsIntercept(true);
      return;
    }
    if (flag.checked) {
      binding.rootReBoundLayout.setIsIntercept(true);
    } else {
      binding.rootReBoundLayout.setIsIntercept(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onShopCartEvent(
      TakeAwayShopCartEvent cartEvent) {
    if (cartEvent == null) return;
    // UPDATE and SHOP_CART_ANIM both recompute the cart from the database, the latter after
    // playing the add-to-cart animation; other types, including the SHOP_CAR_NUMBER event this
    // class posts on clear, are ignored here.
    switch (cartEvent.eventType) {
      case UPDATE:
        updateShopCartDatas();
        break;
      case SHOP_CART_ANIM:
        ShopCartViews.playShopcartAnim(mContext, binding.cartBinding.takeawayShopmenuBottommenuShopcart);
        updateShopCartDatas();
        break;
      default:
        break;
    }
  }

  /**
   * Common entry point for refreshing the cart bar; event handlers reach caluteShopcartCount
   * through it.
   */
  private void updateShopCartDatas() {
    caluteShopcartCount();
  }
  /**
   * Hides the hint and removes the cart list views; removing the children is what makes
   * getShopCartIsShow report the cart as closed.
   */
  private void shopCartDismissClose() {
    binding.cartBinding.shopcartHintTv.setVisibility(View.GONE);
    binding.shopCartLayout.removeAllViews();
  }

  /**
   * 计算购物车的东西
   */
  private void caluteShopcartCount() {
    // Reloads every cart row of this shop and builds four sums per row: the pay price
    // (normalAllPrice), meal fees, a VIP-aware list price and the plain list price. Meal fees are
    // then added to the three price sums, and their differences against the pay price give the two
    // savings used below.
    List<TakeAwayShopCartEntity750> shopcartList = null;
    // Both flags are reset on each run so they reflect only the rows found now; bindCheckoutButton
    // receives them.
    isReqShopHave = false;
    isPublicShopHave = false;
    int count = 0;
    double shopCarMealFeeTotalPrice = 0;
    double shopCarVipPrice = 0;
    double originalPrice = 0;
    double normalAllPrice = 0,normalPayPrice;
    TakeawayShopcartDB shopcartDB =
        TakeawayShopcartDB.getInstance(mContext);
    shopcartList = shopcartDB.queryAll(shopId);
    mShopCartList = shopcartList;

    if (shopcartList != null) {
      for (TakeAwayShopCartEntity750 shopCart : shopcartList) {
        if (shopCart.getTmust()==3) {//有必买商品
          isReqShopHave = true;
        }

        if (shopCart.getTmust()==0 || shopCart.getTmust()==5 || shopCart.getTmust()==6) {//有同店够商品
          isPublicShopHave = true;
        }

        // The badge count sums AppHelper.getCartCount over all rows, including rows whose price
        // work later throws.
        count += AppHelper.getCartCount(shopCart);

        // An exception from one row (for example an unparsable product price) is printed and skips
        // the rest of that row's sums, while sums already added for it stay.
        try {
          // Rows whose moreFlag matches none of the four promotion types are charged
          // getShopCarCount times the parsed product price, e.g. 3 × 12.5 adds 37.5.
          if (shopCart.getMoreFlag() != TakeawayProductType.Discount.getSortOrder()
              && shopCart.getMoreFlag() != TakeawayProductType.MoreBuy.getSortOrder()
              && shopCart.getMoreFlag() != TakeawayProductType.HalfPrice.getSortOrder()
              && shopCart.getMoreFlag() != TakeawayProductType.VipPrice.getSortOrder()) {
            // 普通商品按单价计算
            if (AppHelper.getCartCount(shopCart) != 0) {
              double prodPrice = Double.valueOf(shopCart.getProdPrice());
              normalAllPrice = MoneyUtil.add2(normalAllPrice, MoneyUtil.multiply5(shopCart.getShopCarCount(), prodPrice));
            }
          } else {
            // For promotion rows, stock and discountNum choose among the cases below; a stock of 0
            // with a positive discountNum charges every unit at the product price.
            int stock, discountNum;
            stock = shopCart.getStockNum();
            discountNum = shopCart.getDiscountNum();

            if (AppHelper.getCartCount(shopCart) != 0) {
              // VIP rows use the discount price only when isSupercouponUser is true; otherwise
              // they pay the product price.
              if (shopCart.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                //vip价
                int shopCarCount = shopCart.getShopCarCount();
                if (UploadPaths.isSupercouponUser()) {
                  normalAllPrice = MoneyUtil.add2(normalAllPrice,
                      MoneyUtil.multiply5(shopCarCount, shopCart.getDicountPrice()));
                } else {
                  normalAllPrice = MoneyUtil
                      .add2(normalAllPrice, MoneyUtil.multiply4(shopCarCount, shopCart.getProdPrice()));
                }
              } else if (discountNum > 0 && stock == 0) {
                normalAllPrice = MoneyUtil.add2(normalAllPrice,
                    MoneyUtil.multiply4(shopCart.getShopCarCount(), shopCart.getProdPrice()));
              } else if (stock > 0 && stock < discountNum) {
                // 优惠数量受库存限制
                int c = shopCart.getShopCarCount();
                /*
                第二份半价
                 */
                if (shopCart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                  // For HalfPrice only half the units, rounded down, get the discount price, e.g.
                  // 5 units give c = 2.
                  c = c / 2;
                }

                // Here stock lies between 1 and discountNum - 1 and caps the discounted units.
                // E.g. HalfPrice, 5 units, stock 1, discountNum 3: c = 2 > 1, so 1 unit at the
                // discount price and 4 at the product price. With stock 2 instead, c = 2 is not
                // above it: 2 at the discount price and, for HalfPrice, the other 3 at the product
                // price.
                if (c > stock) {
                  int other = shopCart.getShopCarCount() - stock;
                  normalAllPrice =
                      MoneyUtil.add2(normalAllPrice, MoneyUtil.multiply5(stock, shopCart.getDicountPrice()));
                  normalAllPrice = MoneyUtil
                      .add2(normalAllPrice, MoneyUtil.multiply4(other, shopCart.getProdPrice()));
                } else {
                  normalAllPrice =
                      MoneyUtil.add2(normalAllPrice, MoneyUtil.multiply5(c, shopCart.getDicountPrice()));
                  // Outside HalfPrice, c equals the whole count, so every unit was already charged
                  // at the discount price and nothing is left over.
                  if (shopCart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                    int g = shopCart.getShopCarCount() - c;
                    normalAllPrice = MoneyUtil
                        .add2(normalAllPrice, MoneyUtil.multiply4(g, shopCart.getProdPrice()));
                  }
                }
              } else {
                // All other stock and discountNum combinations are capped by discountNum instead.
                // E.g. Discount, 4 units, discountNum 2: c = 4 > 2, so 2 at the discount price and
                // 2 at the product price. HalfPrice, 4 units, discountNum 5: c = 2, so 2 at the
                // discount price and 2 at the product price.
                int c = shopCart.getShopCarCount();
                /*
                * 第二份半价
                * */
                if (shopCart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                  c = c / 2;
                }

                if (c > discountNum) {
                  int other = shopCart.getShopCarCount() - discountNum;

                  normalAllPrice = MoneyUtil
                      .add2(normalAllPrice, MoneyUtil.multiply5(discountNum, shopCart.getDicountPrice()));
                  normalAllPrice = MoneyUtil
                      .add2(normalAllPrice, MoneyUtil.multiply4(other, shopCart.getProdPrice()));
                } else {
                  normalAllPrice = MoneyUtil.add2(normalAllPrice, MoneyUtil.multiply5(c, shopCart.getDicountPrice()));

                  if (shopCart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                    int g = shopCart.getShopCarCount()- c;
                    normalAllPrice = MoneyUtil.add2(normalAllPrice, MoneyUtil.multiply4(g, shopCart.getProdPrice()));
                  }
                }
              }
            }
          }

          // 餐费、vip价和原价
          int cartCount = AppHelper.getCartCount(shopCart);
          // Meal fee, VIP-aware price and list price all use getCartCount; the VIP-aware sum
          // differs from the list price only on VipPrice rows when isSupercouponUser is true.
          shopCarMealFeeTotalPrice = MoneyUtil.add2(shopCarMealFeeTotalPrice,
              MoneyUtil.multiply5(cartCount, shopCart.getMealfee()));
          if (shopCart.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()
              && UploadPaths.isSupercouponUser()) {
            shopCarVipPrice = MoneyUtil.add2(shopCarVipPrice,
                MoneyUtil.multiply5(cartCount, shopCart.getDicountPrice()));
          } else {
            shopCarVipPrice = MoneyUtil
                .add2(shopCarVipPrice, MoneyUtil.multiply4(cartCount, shopCart.getProdPrice()));
          }
          originalPrice = MoneyUtil.add2(originalPrice,
              MoneyUtil.multiply4(cartCount, shopCart.getProdPrice()));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    // Meal fees are added to all three sums so the savings below compare totals on the same
    // footing.
    normalPayPrice = MoneyUtil.add2(normalAllPrice,shopCarMealFeeTotalPrice);
    double shopCarVipActPrice = MoneyUtil.add2(shopCarVipPrice, shopCarMealFeeTotalPrice);

      /*计算原价*/
     double shopCarOriginalActPrice = MoneyUtil.add2(originalPrice , shopCarMealFeeTotalPrice);

      countMealfee = shopCarMealFeeTotalPrice;
      // Worked example: one Discount row at price 10, discount price 6, 2 units, discountNum 1,
      // stock 5, meal fee 1. The pay price is 6 + 10 + 2 = 18, the VIP-aware and list totals are
      // 20 + 2 = 22, so both savings are 4 and the struck-through price shows 22.
      double shopCarFreePrice = MoneyUtil.subtract3(shopCarVipActPrice, normalPayPrice);//vip优惠价
      double shopCarOriginalFreePrice = MoneyUtil.subtract3(shopCarOriginalActPrice, normalPayPrice);//原价计算的优惠价，显示用
      // The struck-through list price shows only when there is a saving against it; isReduce may
      // later show it anyway and overwrite its text.
      if (shopCarOriginalFreePrice > 0) {
          binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
      } else {
          binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
      }

    binding.cartBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(shopCarOriginalActPrice+ "")));

    // Runs after the cost-price text is set, since isReduce, reached from here, may overwrite both
    // the total and the cost price.
    showShopCarNumberView(count, normalPayPrice, shopCarFreePrice, shopCarOriginalFreePrice);
    if (mTakeAwayProdDetailBean != null) {
      // sendType 1 shows the mention label; any other value hides it.
      if (mTakeAwayProdDetailBean.getOutShop().sendType == 1) {
        binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
      } else {
        binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
      }
      // mostAmount is the shop's least_money minus what the cart will be charged; e.g. least_money
      // 20 and a pay price of 18 leave 2. With least-money type 0 the VIP saving is added back
      // first, so the same cart with a saving of 4 gives 20 - 22 = -2.
      double mostAmount = MoneyUtil.subtract3(mTakeAwayProdDetailBean.getOutShop().least_money, normalPayPrice);
      if (UploadPaths.getLeastMoneyType2() == 0) {
        mostAmount = MoneyUtil.subtract3(mTakeAwayProdDetailBean.getOutShop().least_money,
            MoneyUtil.add2(normalPayPrice,shopCarFreePrice));
      }

      // bindCheckoutButton receives the item count, the remaining amount, the shop and both tmust
      // flags to set up the checkout button.
      ShopCartViews.bindCheckoutButton(count, mContext, mostAmount, mTakeAwayProdDetailBean.getOutShop(),
              binding.cartBinding.takeawayShopmenuBottommenuOk, isPublicShopHave, isReqShopHave);
      // While okListen stays null, each recompute attaches a new SelOkListen.
      binding.cartBinding.takeawayShopmenuBottommenuOk.setOnClickListener((okListen == null ? new SelOkListen() : okListen));
      calculateMoneyShowFee(mTakeAwayProdDetailBean.getOutShop());
    } else {
      // Without a product-detail bean only the mention label is hidden; the checkout button and
      // the fee texts are not bound.
      binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
    }
  }

  private void calculateMoneyShowFee(TakeAwayOutShopBean outShop) {
    // A null shop leaves the start and old-start fee texts as they are.
    if (outShop == null) return;
    ShopCartViews.bindShippingFee(outShop, binding.cartBinding.takeawayShopmenuBottommenuStart, binding.cartBinding.takeawayShopmenuBottommenuStartOld);

  }

  private void showShopCarNumberView(int count, double shopCarActPrice, double shopCarFreePrice,
      double shopCarOriginalFreePrice) {
    // INVISIBLE rather than GONE keeps the badge's layout space when the cart is empty.
    if (count > 0) {
      binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
      ShopCartViews.showShopcartIcon(binding.cartBinding.takeawayShopmenuBottommenuShopcart);
    } else {
      ShopCartViews.showNoDataIcon(binding.cartBinding.takeawayShopmenuBottommenuShopcart);
      binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
    }
    binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(count));
    // The total first shows the pay price including meal fees; isReduce may replace it with that
    // price minus a reached reduction tier.
    binding.cartBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(shopCarActPrice + "")));

    isReduce(shopCarFreePrice, shopCarActPrice,shopCarOriginalFreePrice);
  }

  /**
   * 满减优惠逻辑
   *
   * @param shopCarPrice             购物车优惠金额
   * @param shopCarAllPrice          购物车金额（含餐费）
   * @param shopCarOriginalFreePrice 按原价计算的优惠金额
   */
  private void isReduce(double shopCarPrice, double shopCarAllPrice,double shopCarOriginalFreePrice) {
    // Reduction tiers come from the shop in the detail bean, so nothing is shown before that bean
    // arrives.
    if (mTakeAwayProdDetailBean == null) return;
    // With meal fees hidden, tier comparisons use the total minus countMealfee; it is added back
    // before any pay price is shown.
    if (!opeanMealfee){//隐藏餐费
      shopCarAllPrice = MoneyUtil.subtract3(shopCarAllPrice,countMealfee);
    }
    binding.reduceTipsText.setVisibility(View.VISIBLE);
    StringBuilder builder = new StringBuilder();

    // Any positive VIP saving takes precedence: the tip shows the list-price saving when that is
    // positive, else the VIP saving, and tier reductions are neither listed nor applied to the
    // total.
    if (shopCarPrice > 0) {//直接显示
      if (shopCarOriginalFreePrice>0){
        builder.append("已减" + PriceFormatter.currencySymbol());
        builder.append(MoneyUtil.formatDisplayPrice("" + shopCarOriginalFreePrice));
      }else{
        builder.append("已减" + PriceFormatter.currencySymbol());
        builder.append(MoneyUtil.formatDisplayPrice("" + shopCarPrice));
      }


    } else {
      List<TakeAwayReductionEntity> reductionEntities = mTakeAwayProdDetailBean.getOutShop().marketReductionList;
      if (reductionEntities != null && !reductionEntities.isEmpty()) {
        // Sorts the shop bean's own tier list in place, ascending by full, so the scan below can
        // stop at the first tier above the total.
        Collections.sort(reductionEntities, new Comparator<TakeAwayReductionEntity>() {
          @Override public int compare(TakeAwayReductionEntity entity, TakeAwayReductionEntity t1) {
            if (entity.getFull() < t1.getFull()) {
              return -1;
            } else if (entity.getFull() > t1.getFull()) {
              return 1;
            }
            return 0;
          }
        });
      }
      if (reductionEntities != null && reductionEntities.size() > 0) {
        // A total of 0 or less lists every tier as full and cut pairs separated by tabs, without
        // currency symbols.
        if (shopCarAllPrice <= 0) {
          for (int t = 0; t < reductionEntities.size(); t++) {
            TakeAwayReductionEntity entity = reductionEntities.get(t);
            builder.append("满");
            builder.append(MoneyUtil.formatDisplayPrice("" + entity.getFull()));
            builder.append("减");
            builder.append(MoneyUtil.formatDisplayPrice("" + entity.getCut()));
            if (t != reductionEntities.size() - 1) builder.append("\t");
          }
        } else {
          // Finds the highest tier whose full is at or below the total. With tiers 20/3 and 40/8,
          // a total of 15 matches none, 25 matches index 0 and 45 matches index 1.
          int index = 0, target_index = -1;
          TakeAwayReductionEntity temp = null;
          for (int t = 0; t < reductionEntities.size(); t++) {
            TakeAwayReductionEntity entity = reductionEntities.get(t);
            if (entity.getFull() > shopCarAllPrice) break;
            index = t;
            temp = entity;
            target_index = index;
          }
          // No tier reached: the tip offers the lowest tier and the gap, e.g. a total of 15 gives
          // full 20, cut 3 and 5 still to go.
          if (target_index == -1) {
            TakeAwayReductionEntity first = reductionEntities.get(0);
            double cha = MoneyUtil.subtract3(first.getFull(), shopCarAllPrice);
            if (!opeanMealfee){//如果是关闭餐费
              shopCarAllPrice = MoneyUtil.add2(shopCarAllPrice,countMealfee);
            }
            builder.append("满");
            builder.append(PriceFormatter.currencySymbol());
            builder.append(MoneyUtil.formatDisplayPrice("" + first.getFull()));
            builder.append("减");
            builder.append(PriceFormatter.currencySymbol()+MoneyUtil.formatDisplayPrice("" + first.getCut()));
            builder.append("，还差");
            builder.append(PriceFormatter.currencySymbol()+MoneyUtil.formatDisplayPrice("" + cha));
          } else {
            // A higher tier exists: e.g. a total of 25 shows 3 already cut and 40 - 25 = 15 more
            // to spend for a cut of 8. At 45, the last tier, only the cut of 8 is shown.
            if (target_index < reductionEntities.size() - 1) {//去发现下一个高优惠
              TakeAwayReductionEntity target = reductionEntities.get(target_index + 1);
              double cha = MoneyUtil.subtract3(target.getFull(), shopCarAllPrice);
              builder.append("已减");
              builder.append(PriceFormatter.currencySymbol());
              builder.append(MoneyUtil.formatDisplayPrice("" + temp.getCut()));
              builder.append("，再买");
              builder.append(PriceFormatter.currencySymbol()+MoneyUtil.formatDisplayPrice("" + cha));
              builder.append("减");
              builder.append(PriceFormatter.currencySymbol()+MoneyUtil.formatDisplayPrice("" + target.getCut()));
            } else {
              builder.append("已减");
              builder.append(PriceFormatter.currencySymbol());
              builder.append(MoneyUtil.formatDisplayPrice("" + temp.getCut()));
            }
            if (!opeanMealfee){//如果是关闭餐费
              shopCarAllPrice = MoneyUtil.add2(shopCarAllPrice,countMealfee);
            }
            // The reached cut is applied to the displayed total, e.g. 25 - 3 = 22, and the
            // struck-through price becomes the pre-cut total plus any positive list-price saving.
            if (temp!=null) {
              double normalPayPrice = MoneyUtil.subtract3(shopCarAllPrice,temp.getCut());
              binding.cartBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(normalPayPrice + "")));
              //原价优惠
              if (shopCarOriginalFreePrice>0){
                shopCarAllPrice= MoneyUtil.add2(shopCarAllPrice,shopCarOriginalFreePrice);
              }
              binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
              binding.cartBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol()+MoneyUtil.formatDisplayPrice("" + shopCarAllPrice));
            }
          }
        }
      } else {
        binding.reduceTipsText.setVisibility(View.GONE);
      }
    }

    // Products whose pbshow and k are both 0 never show the tip; otherwise it shows only when it
    // has text and the shop is not closed.
    if (mTakeAwayProdDetailBean.getProdDetail().getPbshow()==0
        &&mTakeAwayProdDetailBean.getProdDetail().getK()==0){
      binding.reduceTipsText.setVisibility(View.GONE);
    }else{
      if (builder.length() > 0 && !TakeAwayScheduleUtils.isShopClosed(mTakeAwayProdDetailBean.getOutShop())) {
        binding.reduceTipsText.setText(builder.toString());
        binding.reduceTipsText.setVisibility(View.VISIBLE);
      } else {
        binding.reduceTipsText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 显示购物车列表
   */
  private void showShopCartListPopWindow() {
    // Callers need a non-null detail bean; the list view is bound to shopCartLayout, whose child
    // views getShopCartIsShow checks.
    TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
    shopCartListView.bind(binding.shopCartLayout, binding.reduceTipsText, binding.cartBinding.shopcartHintTv,
            mTakeAwayProdDetailBean.getOutShop(), new TakeawayShopCartListView.ShopCartCallback() {
      @Override public void onClearBack() {
        // On clear, totals are recomputed from the database first, the list is closed, and a
        // SHOP_CAR_NUMBER event with count 0 is posted for other subscribers.
        caluteShopcartCount();
        shopCartDismissClose();
        TakeAwayShopCartEvent cartEvent =
            new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
        cartEvent.setShopCarNumber(0);
        EventBus.getDefault().post(cartEvent);
      }

      @Override public void onShopCartDisimiss() {
        shopCartDismissClose();
      }

      @Override public void onRefreshShopCar() {
        caluteShopcartCount();
      }
    });
    shopCartListView.show();
  }

  /**
   * 清空购物车里面全部的数据
   */
  private void deleteAll(String shopId) {
    // Removes every cart row stored for the given shop id.
    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
  }

  private void initShopCartWigdit() {
    // 给显示价格加删除线
    binding.cartBinding.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
    // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
    // strike-through.
    binding.cartBinding.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
    AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
    if (entity != null) {
      switch (entity.getMarketBox()){
        case 0:
          opeanMealfee = false ;
          break ;
        case 1:
          opeanMealfee=true ;
          break ;
      }
    }

    ShopCartViews.applyRoundBackground(binding.cartBinding.takeawayShopmenuBottommenuOk,mContext);

  }

  /**
   * Chooses which ProductDetailFragment factory getProdsData uses for each page.
   */
  public static enum EntryType {
    OTHER,
    DETAIL,
    SEARCH
  }

  /**
   * Static: whichever launcher ran last sets it, getIntentData restores it from the intent, and
   * getProdsData reads it to pick the fragment
   * factory. Starting this activity without a launcher leaves it null, and the switch on it would
   * throw.
   */
  public static EntryType entryType;

  /**
   * Plain entry: shows merchant info and passes no shop bean or battery goods, so pages are built
   * from shop and product ids only.
   */
  public static void launcher(final Context context, final String shopId, final ArrayList<String> prodList, final int position) {
    entryType = EntryType.OTHER;
    Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("entrytype", EntryType.OTHER);
    bundle.putString(TAKEAWAY_SHOP_ID, shopId);
    bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, true);
    bundle.putStringArrayList(TAKEAWAY_PRO_LIST, prodList);
    bundle.putInt(TAKEAWAY_POSITION, position);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Detail entry: passes the shop bean and optional battery goods and hides merchant info; pages
   * use newInstanceWithMerchant.
   */
  public static void launcher(final Context context, final String shopId,
                              final TakeAwayOutShopBean shop, BatteryGoodsEntity entity, final ArrayList<String> prodList, final int position) {
    entryType = EntryType.DETAIL;
    Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("entrytype", EntryType.DETAIL);
    bundle.putString(TAKEAWAY_SHOP_ID, shopId);
    bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, false);
    bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shop);
    if(entity!=null){
      bundle.putSerializable("takeaway_battery", entity);
    }
    bundle.putStringArrayList(TAKEAWAY_PRO_LIST, prodList);
    bundle.putInt(TAKEAWAY_POSITION, position);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Search entry: like the detail entry, but the caller decides whether merchant info is shown;
   * pages use newInstanceFull.
   */
  public static void launcherNew(final Context context, final String shopId, final TakeAwayOutShopBean shop, final boolean isShowMerchantInfo, BatteryGoodsEntity entity, final ArrayList<String> prodList, final int position) {
    entryType = EntryType.SEARCH;
    Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("entrytype", EntryType.SEARCH);
    bundle.putString(TAKEAWAY_SHOP_ID, shopId);
    bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shop);
    bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, isShowMerchantInfo);
    if(entity!=null){
      bundle.putSerializable("takeaway_battery", entity);
    }
    bundle.putStringArrayList(TAKEAWAY_PRO_LIST, prodList);
    bundle.putInt(TAKEAWAY_POSITION, position);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  private void getIntentData() {
    // Relies on extras being present, as every launcher provides them; absent optional values such
    // as the battery goods or the shop bean come back null, and the position defaults to 0.
    shopId = getIntent().getExtras().getString(TAKEAWAY_SHOP_ID);
    mGoodsEntity = (BatteryGoodsEntity)getIntent().getExtras().getSerializable("takeaway_battery");
    mShowMerchatnInfo = getIntent().getExtras().getBoolean(TAKEAWAY_SHOW_MERCHANT);
    temShopBean = (TakeAwayOutShopBean) getIntent().getSerializableExtra(TAKEAWAY_MERCHANT_DATA);
    prodList = getIntent().getStringArrayListExtra(TAKEAWAY_PRO_LIST);
    position = getIntent().getIntExtra(TAKEAWAY_POSITION,0);
    EntryType intentEntryType = (EntryType) getIntent().getSerializableExtra("entrytype");
    if (intentEntryType != null) {
      entryType = intentEntryType;
    }
    Logger.logError("=============================getIntentData=======================================position = " +position);

  }

  /**
   * Builds one fragment per product id in prodList order, so a page index equals its list index; a
   * null prodList leaves the pager empty and duplicate ids give duplicate pages.
   */
  private void getProdsData() {
    if (prodList==null){
      return;
    }
    fragmentList.clear();
    for (String prodId : prodList){
      switch (entryType){
        case DETAIL:
          fragmentList.add(ProductDetailFragment.newInstanceWithMerchant(mContext,shopId,prodId,temShopBean,mGoodsEntity));
          break;
        case SEARCH:
          fragmentList.add(ProductDetailFragment.newInstanceFull(mContext, shopId, prodId, temShopBean, mShowMerchatnInfo,mGoodsEntity));
          break;
        case OTHER:
          fragmentList.add(ProductDetailFragment.newInstance(mContext, shopId, prodId));
          break;
        default:
          break;
      }
    }
  }

  /**
   * Moves the title bar and pager along with the pull and decides on release whether the pull
   * closes the page; the two int overloads do nothing.
   */
  public final class OnBounceDistanceChangeListenerImpl implements BounceDistanceListener {

    private OnBounceDistanceChangeListenerImpl() {
    }

    @Override public void onDistanceChange(float bounceDistance) {
      binding.barLayout.setTranslationY(bounceDistance);
      binding.viewPager.setTranslationY(bounceDistance);
    }

    @Override
    public void onDistanceChange(int viewPagerBounceDistance, int listViewBounceDistance) {

    }

    @Override public void onFingerUp(float distance, long duration) {
      // A release beyond a quarter of the screen height closes the page with a 300 ms slide, e.g.
      // more than 600 px on a 2400 px screen; either way the bar and pager animate back to 0 over
      // the given duration.
      if (distance > NavigationBarUtils.getScreenHeight(mContext)/4){
        closeActivity(300);
      }
      binding.barLayout.animate().translationY(0).setDuration(duration).setInterpolator(
          new AccelerateDecelerateInterpolator());
      binding.viewPager.animate().translationY(0).setDuration(duration).setInterpolator(
          new AccelerateDecelerateInterpolator());
    }

    @Override
    public void onFingerUp(int viewPagerBounceDistance, int listViewBounceDistance) {

    }
  }


  /**
   * Shows edge toasts when a drag on the first or last page ends without the page having moved.
   */
  public final class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
    private boolean isFlipFlag = false;

    private OnPageChangeListenerImpl() {
    }

    @Override public void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
      curPosition = position;
      if (positionOffsetPixels > 0) {//如果滑动，那么为true
        this.isFlipFlag = true;
      }
    }

    @Override public void onPageSelected(int position) {

    }



    @Override
    public void onPageScrollStateChanged(int state) {
      // Works only with more than one product. isFlipFlag is cleared on every state change, so at
      // idle (state 0) it is true only if an offset above 0 was seen since the previous change; a
      // drag against the first or last page sees none and gets the toast.
      if (prodList!=null && prodList.size()>1){
        if (state==0 && !isFlipFlag){
          if (curPosition==0){
            Toast.makeText(mContext,"前面没有啦",Toast.LENGTH_SHORT).show();
          } else if(prodList.size()-1 == curPosition){
            Toast.makeText(mContext,"最后一个啦",Toast.LENGTH_SHORT).show();
          }
        }
        isFlipFlag = false;
      }
    }
  }


  /**
   * Builds a popup from factory codes 1002 and 1003, the latter carrying the unread count, plus
   * the share data; the callback returns false for every item, and the popup is anchored to the
   * title bar.
   */
  private void showMoreItem(View view) {
    List<OMenuItem> menuItems = new ArrayList<>();
    menuItems.add(MenuItemFactory.createMenuItem(1002));
    OMenuItem menuItem = MenuItemFactory.createMenuItem(1003);
    menuItem.setMsgNumber(msgNumber);
    menuItems.add(menuItem);
    SharePopup sharePopup = new SharePopup(this, menuItems,new MenuItemCallback() {
      @Override public boolean onCallBack(OMenuItem item, int type) {
        return false;
      }
    }, false);
    sharePopup.showShareLists(getShareObj());
    sharePopup.togglePopup(view);
  }

  /**
   * Share data comes from the shop in the detail bean, with share type 403 and the shop id as
   * text; it stays null until that bean has arrived.
   */
  private ShareObj getShareObj() {
    ShareObj shareObj = null;
    if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null) {
      TakeAwayOutShopBean shopInfoBean = mTakeAwayProdDetailBean.getOutShop();
      shareObj = new ShareObj();
      String imgUrl = shopInfoBean.picture;
      shareObj.setTitle(shopInfoBean.name);
      shareObj.setContent(shopInfoBean.address);
      shareObj.setImgUrl(imgUrl);
      shareObj.setShareUrl(shopInfoBean.share_url);
      shareObj.setShareType(403);
      shareObj.setShareId(String.valueOf(shopInfoBean.id));
    }
    return shareObj;
  }

  /**
   * The checkout button's text doubles as its state: if it equals
   * OrderToasts.noRequiredItemSelected(), the cart closes and a toast names the shop's required
   * category instead of checking out; any other text goes to selOk.
   */
  public final class SelOkListen implements View.OnClickListener {

    private SelOkListen() {

    }

    @Override
    public void onClick(View v) {
      if (v instanceof TextView
          && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText())) {
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null) {
          shopCartDismissClose();
          ToastHelper.showShort(
              "需选择" + mTakeAwayProdDetailBean.getOutShop().requiredName + "下的商品才可下单哦");
          return;
        }
      } else {
        selOk();
      }
    }
  }

  /**
   * Re-reads both login beans on each tap and does nothing while the shop is marked closed.
   * Without a user it starts login and, once logged in, requests the uni login with the mobile
   * number but does not submit; with a user the order is submitted for the shop with the battery
   * goods.
   */
  public void selOk() {
    if (TakeAwayScheduleUtils.isShopMarkedClosed(mTakeAwayProdDetailBean.getOutShop())){
      return;
    }
    shopCartDismissClose();
    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    mUniLoginBean =
        (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
    if (mLoginBean == null) {
      LoginActivity.loginWithListener(mContext, new LoginCallback() {
        @Override public void onLogin(LoginBean result) {
          mLoginBean = result;
          UserRemoteRequestHelper.loginUni(TakeAwayProductDetailActivity.this,
              mLoginBean.mobile);
        }
      });
    } else {
      TakeAwayCommitOrderEntity orderEntity = new TakeAwayCommitOrderEntity();
      orderEntity.shopInfoBean = mTakeAwayProdDetailBean.getOutShop();//商家信息
      ShopCartViews.submitOrder(mContext, mTakeAwayProdDetailBean.getOutShop(),mGoodsEntity,null);
    }
  }
}
