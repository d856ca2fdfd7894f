/*
 * Shows one tiered group-buy product: the detail id passed to the launcher is loaded through
 * DorleTiaRequestHelper, and the replies come back through dispatchNetResponse. A successful
 * detail reply stores prodDetails, updates the badge and shows the info fragment. From the bottom
 * bar the user can open the cart, chat with the shop or share. The buy path opens a quantity popup
 * whose count is clamped by getMaxBuyCount, and submitting it runs commitOrder. commitOrder picks
 * the ladder tier price and opens the order screen. prodDetails, buyCount and stock are shared
 * across these steps, and the popup and order code read prodDetails, so both need a loaded detail
 * first.
 */
package com.talsara.wodeshaoyang.activity.dorletia;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.helper.DorleTiaRequestHelper;
import com.talsara.wodeshaoyang.data.dorletia.LadderBuyNumBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaNotifyBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaOrderProdEntity;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaProdDetailsBean;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.binding.ProductDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.image2.ImageLoader;
import app.ralvovik.DorleTiaProdDetailsFragment;
import app.popup.SharePopup;
import app.product.detail.ProductDetailFragment3;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class DorleTiaProdDetailsActivity extends BaseActivity {
    public ProductDetailsBinding binding;

    /**
     * currentFragment is whichever of the two tab fragments is visible; it stays null until the
     * first switchTab(0) after a detail response.
     */
    public BaseFragment currentFragment, productDetailsFragment;
    public DorleTiaProdDetailsFragment productInfoFragment;

    public QBadgeView cartBadge;
    public TextView cartView;
    /**
     * Holds the unread total computed in onResume; showShareMenu shows it on menu item 1003.
     */
    public int cartCount = 0;
    /**
     * Null until the first successful detail response; every buy, chat, share and popup path
     * dereferences it.
     */
    public DorleTiaProdDetailsBean prodDetails;
    public String detailId;

    public LoginBean loginUser;

    /**
     * Set only by requestRefresh, and cleared by switchTab(0) when it rebinds an existing info
     * fragment. The first load leaves it false because that call creates the fragment.
     */
    public boolean needRefresh;
    /**
     * Quantity shared by the popup's text watcher, the plus/minus buttons and commitOrder. It
     * keeps its value between popups.
     */
    public int buyCount = 1;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The start value 2 is overwritten with prodDetails.getOnhand() (or 9999 when negative) each
     * time showAttrPopup runs, and the submit check reads it.
     */
    public int stock = 2;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as an
     * application context. The id travels under "detailId", the key initData reads.
     */
    public static void laucnher(Context mContext, String detailId) {
        Intent intent = new Intent(mContext, DorleTiaProdDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = ProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar();
        // 显示load加载
        binding.loadDataView.showLoading();
        initTheme();
        // A tap on the failure view retries the same detail request, using the detailId kept from
        // initData.
        binding.loadDataView.setmFarlureClickCallBack(() -> getData());
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // detailId stays null when the intent has no extras, and that null is what the detail
            // request receives.
            detailId = extras.getString("detailId");
        }
        loginUser = BaseApplication.getInstance().getLoginBean();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        cartView = binding.productDetailsBuyTv;
        cartBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        cartBadge.d(binding.productShopcarFl);
        binding.topTitlebarBack.setOnClickListener(this);
        binding.expandIv.setOnClickListener(this);
        binding.productDetailsBottomChatLayout.setOnClickListener(this);
        binding.productShopcarFl.setOnClickListener(this);
        binding.productDetailsBuyTv.setOnClickListener(this);
        binding.productInviteFriendsTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理改变购物车数量返回的情况
        if (requestCode == 1001 && data != null) {
            int shopcount = data.getIntExtra("shopcount", 0);
            // shopcount falls back to 0 when the result has no such extra, so the badge is reset
            // to 0.
            updateBadgeCount(shopcount);
        }
    }

    private void initTheme() {
        // Icon backgrounds are applied before the top bar height is set and again afterwards, this
        // time including the nav line.
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.topTitlebarLayout, 0);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);

        binding.tvCenterTitle.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.expandIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.top_titlebar_back) {
            // Back from the picture-and-text tab returns to the info tab instead of closing the
            // screen.
            if (currentFragment != productInfoFragment) {
                switchTab(0);
            } else {
                this.finish();
            }
        } else if (id == R.id.iv_expand) {
            showShareMenu(true);
        } else if (id == R.id.product_details_bottom_chat_layout) {// 联系卖家
            contactShop();
        } else if (id == R.id.product_shopcar_fl) {// 查看购物车
            // loginWithListener runs onLogin once a login is available. The cart is opened with
            // request code 1001 so onActivityResult can refresh the badge from its result.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    DorleTiaProdDetailsActivity.this.loginUser = loginUser;
                    // 页面跳转，并等待返回参数请求更新已获得最新的购物车商品数量显示
                    CartActivity.launcherForResult(DorleTiaProdDetailsActivity.this, loginUser.id, 1001);
                }
            });
        } else if (id == R.id.product_details_buy_tv) {// 点击购买
            if (loginUser != null) {
                // A full group is deposit_status 2 with a deposit_count string equal to max_people
                // as text, e.g. "10" versus 10. A logged-in user then gets the popup directly,
                // without a fresh limit request.
                if (prodDetails.getDeposit_status() == 2 && prodDetails.getDeposit_count().equals("" + prodDetails.getMax_people())) {
                    AppToast.showShort(mContext, getString(R.string.dorletia_number_full));
                } else {
                    showAttrPopup(binding.topTitlebarBack, prodDetails);
                }
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        DorleTiaProdDetailsActivity.this.loginUser = loginUser;
                        if (prodDetails.getDeposit_status() == 2 && prodDetails.getDeposit_count().equals("" + prodDetails.getMax_people())) {
                            AppToast.showShort(mContext, getString(R.string.dorletia_number_full));
                        } else {
                            // After a fresh login the purchase limit is requested first. Its reply
                            // (type 70660) stores last_buy and then opens the popup.
                            DorleTiaRequestHelper.getMaxNumCnt(DorleTiaProdDetailsActivity.this, loginUser.id, prodDetails.getId(), prodDetails.getPerid());
                        }
                    }
                });
            }
        } else if (id == R.id.product_invite_friends_tv) {// 邀请好友看商品
            showShareMenu(false);
        }
    }

    private void contactShop() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                DorleTiaProdDetailsActivity.this.loginUser = loginUser;
                // Shops with clerks open the support screen by shop id. Otherwise a direct chat
                // opens only when userid is non-empty and not "0" and both nickname and hxuname
                // are present.
                if (prodDetails.getClerk_cnt() > 0) {// 跳转至客服聊天
                    KeFuActivity.launcher(mContext, prodDetails.getShopid());
                } else {// 跳转至买家聊天
                    boolean isEmptyUser = TextTimeUtils.isEmptyOrNull(prodDetails.getUserid());
                    boolean isZeroUser = !isEmptyUser && prodDetails.getUserid().equals("0");
                    boolean isMobileEmpty = TextTimeUtils.isEmptyOrNull(prodDetails.getNickname());
                    boolean isHxEmpty = TextTimeUtils.isEmptyOrNull(prodDetails.getHxuname());
                    if (!isEmptyUser && !isZeroUser && !isMobileEmpty && !isHxEmpty) {
                        // The chat manager is initialised right before the chat is opened on the
                        // hxuname account.
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(prodDetails.getHxuname(), false);
                    } else {
                        AppToast.showShort(mContext, CartMessages.contactUnavailable());
                    }
                }
            }
        });
    }

    private void getData() {
        DorleTiaRequestHelper.getLadderProdDetail(this, detailId);
    }

    /**
     * Returns null until details are loaded. The image is small_image, or else the first entry of
     * images, or null when neither exists.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (prodDetails != null) {
            String shareImgUrl = null;
            //优先小图，其次详情图第一张
            if (!TextTimeUtils.isEmptyOrNull(prodDetails.getSmall_image())) {
                shareImgUrl = prodDetails.getSmall_image();
            } else if (prodDetails.getImages() != null && prodDetails.getImages().length > 0) {
                shareImgUrl = prodDetails.getImages()[0];
            }
            shareObj = new ShareObj();
            shareObj.setTitle(prodDetails.getName());
            shareObj.setContent(prodDetails.getDescription());
            shareObj.setImgUrl(shareImgUrl);
            shareObj.setShareUrl(prodDetails.getShareUrl());
            shareObj.setShareType(22);
            shareObj.setShareId(String.valueOf(prodDetails.getId()));
        }
        return shareObj;
    }

    /**
     * showMore adds menu items 1002 and 1003 ahead of the share targets, with cartCount on 1003.
     * The callback returns false for every item.
     */
    public void showShareMenu(boolean showMore) {
        List<OMenuItem> momoMenu = new ArrayList<>();
        if (showMore) {
            momoMenu.add(MenuItemFactory.createMenuItem(1002));
            OMenuItem oMenuItem = MenuItemFactory.createMenuItem(1003);
            oMenuItem.setMsgNumber(cartCount);
            momoMenu.add(oMenuItem);
        }
        SharePopup sharePopup = new SharePopup(this, momoMenu, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(binding.topTitlebarLayout);
    }
    /**
     * Adds the two ChatManager unread counts. The first count is added only when positive, so e.g.
     * -1 and 3 give 3 and 2 and 3 give 5.
     */
    private int getCartTotal() {
        int countGoods = ChatManager.getInstance().getChatUnreadCount();
        int countMsg   = ChatManager.getInstance().getLoginUnread();
        int cartCount  = 0;
        if (countGoods > 0) {
            cartCount = countMsg + countGoods;
        } else {
            cartCount = countMsg;
        }
        return cartCount;
    }
    public final void updateBadgeCount(int count) {
        cartBadge.e(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the right-hand marker follows counts that changed while
        // the screen was hidden.
        cartCount = getCartTotal();
        if (cartCount > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the badge from the cart count in the loaded details and colours the buy button dark
     * red; it is called after each successful detail load.
     */
    public final void updateCartBadge() {
        updateBadgeCount(prodDetails.getCart());
        binding.productDetailsBuyTv.setBackgroundResource(R.color.red_dark);
    }

    /**
     * The flag makes the next detail response rebind the existing info fragment instead of only
     * showing it again.
     */
    public void requestRefresh() {
        needRefresh = true;
        DorleTiaRequestHelper.getLadderProdDetail(this, detailId);
    }

    public void switchTab(int i) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        switch (i) {
            case 0://商品信息
                binding.tvCenterTitle.setText("商品详情");
                // The first show only adds the fragment, since there is no current fragment to
                // hide yet.
                if (productInfoFragment == null) {
                    productInfoFragment = DorleTiaProdDetailsFragment.newInstance(prodDetails);
                    fm.add(R.id.product_details_container, productInfoFragment).commit();
                } else {
                    if (needRefresh) {
                        needRefresh = false;
                        // The fragment's countdown is cancelled before rebinding, so the old timer
                        // does not keep running alongside the new details.
                        if (productInfoFragment.countdownTimer != null) {
                            productInfoFragment.countdownTimer.cancel();
                        }
                        productInfoFragment.bindDetails(prodDetails);
                    }
                    fm.hide(currentFragment).show(productInfoFragment).commit();
                }
                currentFragment = productInfoFragment;
                break;
            case 1://图文详情
                binding.tvCenterTitle.setText("商品详情");
                if (productDetailsFragment == null) {
                    // The picture-and-text fragment is built once from description, image_desc,
                    // specs and tips. Later visits reuse it even after a refresh.
                    FindProdShopDetailsEntity data = new FindProdShopDetailsEntity();
                    data.setDescription(prodDetails.getDescription());
                    data.setImage_desc(prodDetails.getImage_desc());
                    data.setSpecs(prodDetails.getSpecs());
                    data.setTips(prodDetails.getTips());
                    productDetailsFragment = ProductDetailFragment3.newInstance(data);
                    fm.hide(currentFragment).add(R.id.product_details_container, productDetailsFragment).commit();
                } else {
                    fm.hide(currentFragment).show(productDetailsFragment).commit();
                }
                currentFragment = productDetailsFragment;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the title-bar back button, except that a null current fragment (nothing
            // loaded yet) also finishes.
            if (currentFragment != null && currentFragment != productInfoFragment) {
                switchTab(0);
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dispatchNetResponse(String status, int reqeustType, String msg, Object resultObj) {
        super.dispatchNetResponse(status, reqeustType, msg, resultObj);
        // The progress dialog is closed for every response type before it is handled.
        cancelProgressDialog();
        switch (reqeustType) {
            case 16://显示购物车数量
                if ("500".equalsIgnoreCase(status)) {
                    ShopCartBean tmp = (ShopCartBean) resultObj;
                    if (tmp != null) {
                        // The cart count is written only when a ShopCartBean came back, but the
                        // badge is updated from prodDetails either way. This branch needs
                        // prodDetails to be loaded already.
                        prodDetails.setCart(tmp.getCnt());
                    }
                    updateBadgeCount(prodDetails.getCart());
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 70658://商品详情信息
                // Loading and failure views are hidden first; each branch below then shows the
                // state it needs.
                binding.loadDataView.hideAll();
                if ("500".equals(status)) {
                    // A "500" reply that lacks a DorleTiaProdDetailsBean is treated as empty data,
                    // not as a failure.
                    if (resultObj != null && (resultObj instanceof DorleTiaProdDetailsBean)) {
                        prodDetails = (DorleTiaProdDetailsBean) resultObj;
                        updateCartBadge();
                        switchTab(0);
                    } else {
                        binding.loadDataView.showNoData();
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if ("-1".equals(status)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    //处理显示逻辑
                    if (resultObj == null) {
                        binding.loadDataView.showFailure();
                    } else {
                        // When the failure carries an object, its toString text is shown in the
                        // failure view.
                        binding.loadDataView.showFailureMsg(resultObj.toString());
                    }
                    //处理具体提示信息
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), resultObj);
                }
                break;

            case 70660://限购数量
                if ("500".equalsIgnoreCase(status)) {
                    LadderBuyNumBean tmp = (LadderBuyNumBean) resultObj;
                    if (tmp != null) {
                        // The returned last_buy becomes one of the caps in getMaxBuyCount, so the
                        // popup opened next clamps the quantity to it.
                        prodDetails.setLast_buy(tmp.getLast_buy());
                    }
                    //弹出规格参数选择框
                    showAttrPopup(binding.topTitlebarBack, prodDetails);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示商品规格属性选择
     *
     * @param view
     */
    public final void showAttrPopup(View view, DorleTiaProdDetailsBean product) {
        // A new popup and a fresh set of listeners are built on every call, and the quantity box
        // starts from the current buyCount.
        View lladerPopup = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        PopupWindow window = new PopupWindow(lladerPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        //点击外部可以取消弹框
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        //刷新状态
        window.update();
        View popupWindowView = lladerPopup.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView imgView = lladerPopup.findViewById(R.id.prod_show_img);
        ImageView exitIv = lladerPopup.findViewById(R.id.close_exit_iv);
        TextView priceTv = lladerPopup.findViewById(R.id.prod_money_tv);
        TextView stockTv = lladerPopup.findViewById(R.id.prod_stock_tv);
        TextView submitTv = lladerPopup.findViewById(R.id.submit_tv);
        TextView wuguigeTv = lladerPopup.findViewById(R.id.property);
        ImageView redImageView = lladerPopup.findViewById(R.id.redImageView);
        ImageView addImageView = lladerPopup.findViewById(R.id.addImageView);
        EditText buyNumber = lladerPopup.findViewById(R.id.buy_Number);
        // This product kind has no selectable attributes, so the property label is hidden and the
        // attribute block is removed.
        wuguigeTv.setVisibility(View.INVISIBLE);
        buyNumber.clearFocus();
        buyNumber.setText(String.valueOf(buyCount));
        buyNumber.setSelection(String.valueOf(buyCount).length());
        buyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(buyNumber.getText().toString())) {
                    // A tap on the quantity box selects its whole text so the next digit typed
                    // replaces it.
                    buyNumber.setSelection(0, buyNumber.getText().toString().length());
                }
            }
        });
        buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // When the text is empty, buyCount becomes 1 but the box stays empty, so
                // submitting still uses 1.
                if (TextTimeUtils.isEmptyOrNull(text)) {
                    buyCount = 1;
                    return;
                } else {
                    // "0" is replaced by "1" only when at least one item can be bought. The
                    // setText fires this watcher again, which then stores 1.
                    if ("0".equals(text) && getMaxBuyCount() >= 1) {
                        buyCount = 1;
                        buyNumber.setText(String.valueOf(1));
                        return;
                    } else {
                        // Digits above the cap are cut back; e.g. with a cap of 3, typing 7 sets
                        // the text to "3", shows a toast and stores 3. The toast is skipped when
                        // the cap is 0.
                        Integer cnt = Integer.valueOf(text);
                        if (cnt > getMaxBuyCount()) {
                            buyNumber.setText(String.valueOf(getMaxBuyCount()));
                            if (getMaxBuyCount() != 0) {
                                AppToast.showShort(mContext, "最多只能购买" + getMaxBuyCount() + "件哦");
                            }
                            buyCount = getMaxBuyCount();
                        } else {
                            buyCount = cnt;
                        }
                    }
                }
                // The cursor goes to the end of the stored count's text.
                buyNumber.setSelection((String.valueOf(buyCount)).length());
            }
        });


        // Each view gets its own listener instance, so clearing popupWindow inside one listener
        // leaves the others still holding the window.
        submitTv.setOnClickListener(new AttrPopupClickListener(window, product));
        exitIv.setOnClickListener(new AttrPopupClickListener(window, product));
        popupWindowView.setOnClickListener(new AttrPopupClickListener(window, product));
        addImageView.setOnClickListener(new AttrPopupClickListener(window, product));
        redImageView.setOnClickListener(new AttrPopupClickListener(window, product));


        RelativeLayout payPopLayout = lladerPopup.findViewById(R.id.animation_display_layout);
        //添加动画
        Animation anim = AnimationUtils.loadAnimation(lladerPopup.getContext(), R.anim.shopwindow_translate_in);
        payPopLayout.setAnimation(anim);
        imageLoader.loadImageAdaptive(imgView, product.getSmall_image());

        View attributesMainLayout = lladerPopup.findViewById(R.id.product_attrs_main);
        TextView attrs1NameTv = lladerPopup.findViewById(R.id.product_attrs1_title);
        TextView attrs2NameTv = lladerPopup.findViewById(R.id.product_attrs2_title);
        attributesMainLayout.setVisibility(View.GONE);

        // Stock comes from prodDetails, not from the product argument; every call in this class
        // passes the same object. A negative onhand counts as 9999 here.
        stock = prodDetails.getOnhand();
        if (stock < 0) {
            stock = 9999;
        }
        // The deposit price string is parsed as a double and trimmed by formatNumber, e.g. "30.0"
        // shows as 30, before PriceFormatter formats it.
        priceTv.setText(PriceFormatter.formatPrice(formatNumber(Double.parseDouble(prodDetails.getDeposit_price()))));
        stockTv.setText("库存" + stock + "件");
        // With zero stock the submit button is disabled and restyled, and the listener also
        // refuses to submit.
        if (stock == 0) {
            submitTv.setEnabled(false);
            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTv.setEnabled(true);
            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        //设置窗口模式
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The cap is the smallest of max_buy, onhand, max_people and last_buy, where each negative
     * value counts as 200, and it never exceeds 200. For example max_buy -1 (200), onhand 5,
     * max_people 10 and last_buy 3 give 3. Any 0 gives 0.
     */
    public final int getMaxBuyCount() {
        int maxCount;
        //确定最大值
        if (prodDetails.getMax_buy() < 0) {
            maxCount = 200;
        } else {
            maxCount = prodDetails.getMax_buy();
        }
        int onhand;
        if (prodDetails.getOnhand() < 0) {
            onhand = 200;
        } else {
            onhand = prodDetails.getOnhand();
        }
        if (maxCount > onhand) {
            maxCount = onhand;
        }

        int maxPeople;
        if (prodDetails.getMax_people() < 0) {
            maxPeople = 200;
        } else {
            maxPeople = prodDetails.getMax_people();
        }
        if (maxCount > maxPeople) {
            maxCount = maxPeople;
        }
        int lastBuy;
        if (prodDetails.getLast_buy() < 0) {
            lastBuy = 200;
        } else {
            lastBuy = prodDetails.getLast_buy();
        }
        if (maxCount > lastBuy) {
            maxCount = lastBuy;
        }

        if (maxCount > 200) {
            maxCount = 200;
        }
        return maxCount;
    }


    public class AttrPopupClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;
        public DorleTiaProdDetailsBean product;

        public AttrPopupClickListener(PopupWindow popupWindow, DorleTiaProdDetailsBean product) {
            this.popupWindow = popupWindow;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Tapping the close icon or the outer layout dismisses the window. Only this
            // listener's reference is cleared afterwards.
            if (id == R.id.close_exit_iv || id == R.id.attr_popwindow_layout) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } else if (id == R.id.redImageView) {//购物减少
                // The minus button never takes buyCount below 1. Writing the text fires the
                // quantity watcher, which applies the cap again.
                if (buyCount > 1) {
                    buyCount--;
                }
                TextView buyNumber = popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumber.setText(String.valueOf(buyCount));


            } else if (id == R.id.addImageView) {//购物增加
                // The plus button stops at getMaxBuyCount and shows a toast there, unless the cap
                // is 0.
                if (buyCount < getMaxBuyCount()) {
                    buyCount++;
                } else {
                    if (getMaxBuyCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxBuyCount() + "件哦");
                    }
                }
                TextView buyNumber = popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumber.setText(String.valueOf(buyCount));

            } else if (id == R.id.submit_tv) {//提交订单
                if (stock != 0) {
                    // The quantity must be between 1 and stock. Stock may be 9999 when onhand was
                    // negative, while the cap stays at most 200.
                    if (stock < buyCount || buyCount < 1) {
                        AppToast.showShort(mContext, CartMessages.buyCountInvalid());
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                DorleTiaProdDetailsActivity.this.loginUser = loginUser;
                                // The order screen is opened before this popup is dismissed.
                                commitOrder();
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            }
                        });

                    }
                } else {
                    AppToast.showShort(mContext, CartMessages.stockEmpty());
                }

            }
        }
    }

    public final String formatNumber(double number) {
        // Whole values drop the decimal part, e.g. 12.0 gives "12", while 12.5 stays "12.5".
        if ((int) number == number) {
            return String.valueOf((int) number);
        } else {
            return String.valueOf(number);
        }
    }

    public final void commitOrder() {
        String bargainPrice = prodDetails.getDeposit_price();
        // deposit_count is a numeric string. When it differs from max_people, the current buyer is
        // counted too, e.g. "3" becomes 4.
        int peopleCount = Integer.valueOf(prodDetails.getDeposit_count()); //梯购人数
        if (peopleCount != prodDetails.getMax_people()) { //最大可梯购人数
            peopleCount = Integer.valueOf(prodDetails.getDeposit_count()) + 1;
        }
        List<DorleTiaNotifyBean> ladder = prodDetails.getLadder(); //梯购配置信息
        String balancePrice = "1";
        // The last ladder entry is read first, so the ladder must be non-empty. Any count at or
        // past that entry's num takes its price.
        if (peopleCount >= ladder.get(ladder.size() - 1).getNum()) {
            balancePrice = ladder.get(ladder.size() - 1).getPrice();
        } else {
            // Below the last tier, an exact num match or a count strictly between entry i and
            // entry i+1 takes entry i's price. For example, nums 2, 5 and 10 with a count of 4
            // take the price at num 2. The && stops before reading i+1 at the last index, because
            // the count is already below that entry's num. A count below the first tier keeps "1".
            for (int i = 0; i < ladder.size(); i++) {
                if (peopleCount == ladder.get(i).getNum()) {
                    balancePrice = ladder.get(i).getPrice();
                }
                if (peopleCount > ladder.get(i).getNum() && peopleCount < ladder.get(i + 1).getNum()) {
                    balancePrice = ladder.get(i).getPrice();
                }
            }
        }
        // balancePrice is replaced by the result of NumberFormats.subtract2 on the tier price and
        // the deposit price. Both totals then go through NumberFormats.multiply4 with buyCount and
        // the matching unit price.
        balancePrice = NumberFormats.subtract2(balancePrice, bargainPrice) + "";
        double bargainAll = NumberFormats.multiply4(buyCount, bargainPrice);
        double balanceAll = NumberFormats.multiply4(buyCount, balancePrice);
        DorleTiaOrderProdEntity entity = new DorleTiaOrderProdEntity();
        entity.setProductId(prodDetails.getId());
        entity.setProductName(prodDetails.getName());
        entity.setShopName(prodDetails.getShopname());
        entity.setSmallImage(prodDetails.getSmall_image());
        entity.setBuyCount(buyCount);
        entity.setBargainPrice(bargainPrice);
        entity.setBargainAll(bargainAll);
        entity.setBalancePrice(balancePrice);
        entity.setBalanceAll(balanceAll);
        // The entity carries the ids, names, image, quantity, unit prices and totals to the order
        // screen.
        DorleTiaCommitOrderActivity.launch(mContext, entity);
    }
}
