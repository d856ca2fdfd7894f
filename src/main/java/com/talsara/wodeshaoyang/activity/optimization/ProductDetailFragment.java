/*
 * Shows a group-purchase product detail screen: a title bar, a child-fragment container that
 * switches between an info page, a tab page and a comment list, and a bottom bar with chat, cart
 * and buy actions. The product entity arrives serialized in the fragment arguments and is read in
 * inflaterView. initData then shows the first child page and sets up the cart badge and the buy
 * button. Buying, chatting, opening the cart and toggling the favorite each go through
 * LoginActivity.loginWithListener first and store the returned user in loginUser. The buy popup
 * shares buyCount with the fragment, and buyNew turns it into an OrderPaymentEntity; network
 * replies come back through dispatchNetResponse keyed by an integer flag.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;
import app.popup.SharePopup;
import app.chat3.ChatManager;
import app.product.detail2.ProductInfoFragment;
import app.product.detail2.ProductDetailTabFragment;
import app.product.detail.ProductCommentFragment;
import app.strings.Messages;
import app.strings.CartMessages;
import app.binding.GroupPurchaseDetailsBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.image2.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ProductDetailFragment extends BaseFragment {

    public GroupPurchaseDetailsBinding binding;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public QBadgeView cartBadge;
    /**
     * Shared by the popup's text watcher, its plus and minus buttons, and buyNew; goBuy and
     * initbottomView reset it to 1.
     */
    public int buyCount = 1;//购物车加减数量
    /**
     * Filled in onResume from the chat manager's total unread count and passed to the message menu
     * item in showMoreItem.
     */
    public int msgNumber = 0;
    /**
     * Read from the arguments in inflaterView; newInstance stores it under "proddetail" only when
     * a non-null entity is given.
     */
    public OptProdShopDetailsEntity product;
    public TextView bottomLayout;
    public ProductInfoFragment detailFragment;//商品详情
    public BaseFragment groupDetailFragment;
    public BaseFragment commentFragment;//评论
    /**
     * The child page now visible; changeFragment hides it before showing the next one, and the
     * back button and onBackPressed compare it with detailFragment.
     */
    public BaseFragment currentFragment;
    public LoginBean loginUser;
    //库存
    public int stockCount;
    /**
     * The hosting activity, cast in onCreate; onResume hands this fragment to it on every resume.
     */
    public BackHandlerInterface backHandler;
    public int tabTitleId = R.id.panicbuying_top_1;

    public interface BackHandlerInterface {
        void setSelectedFragment(ProductDetailFragment fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching to an activity that does not implement BackHandlerInterface fails at once with
        // a ClassCastException, so backHandler is non-null for the rest of the lifecycle.
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandler = (BackHandlerInterface) getActivity();
        }
    }

    /**
     * The bundle is always set, even when it stays empty, so getArguments() in inflaterView
     * returns a bundle rather than null.
     */
    public static BaseFragment newInstance(OptProdShopDetailsEntity prorduct) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        if (prorduct != null) {
            bundle.putSerializable("proddetail", prorduct);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // binding must be assigned before initTheme runs, because initTheme reads its views and
        // registers click listeners on them.
        binding = GroupPurchaseDetailsBinding.inflate(inflater, null, false);
        View rootView = binding.getRoot();
        initTheme();
        product = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String evt) {
        // Reacts only to the string event that equals "csl.loginchangstate.broadcast" ignoring
        // case; it reloads the stored user from preferences and asks for the cart count again.
        if (!TextTimeUtils.isEmptyOrNull(evt) && evt.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            //登录状态发生变化
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    /**
     * Sends no request when no user is logged in; any reply is handled in dispatchNetResponse.
     */
    private void getCartCntThread() {
        if (loginUser != null) {
            RemoteRequestHelper.getCartCnt(this, loginUser.id);
        }
    }

    /**
     * Themes both title bars and registers this fragment as click listener for back, expand, chat,
     * cart and buy; onClick then dispatches by view id.
     */
    private void initTheme() {
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);

        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);
        binding.tvCenterTitle.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivExpand.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.topTitlebarBack.setOnClickListener(this);
        binding.ivExpand.setOnClickListener(this);
        binding.productDetailsBottomChatLayout.setOnClickListener(this);
        binding.productShopcarFl.setOnClickListener(this);
        binding.productDetailsBuyTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back first returns to the detail page when another child page is showing, and finishes
        // the activity only from the detail page.
        if (id == R.id.top_titlebar_back) {
            if (currentFragment != detailFragment) {
                changeFragment(0);
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.iv_expand) {
            showMoreItem(true);
        } else if (id == R.id.product_details_bottom_chat_layout) {
            goChat();
        } else if (id == R.id.product_shopcar_fl) {
            // The cart needs a login; it is opened for a result with request code 1001, which
            // onActivityResult matches to refresh the badge.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean u) {
                    loginUser = u;
                    CartActivity.launcherForResult(ProductDetailFragment.this, loginUser.id, 1001);
                }
            });
        } else if (id == R.id.product_details_buy_tv) {
            goBuy();
        }
    }

    /**
     * Returns true when it consumed the press by switching back to the detail page; false leaves
     * the press to the host.
     */
    public boolean onBackPressed() {
        if (currentFragment != detailFragment) {
            changeFragment(0);
            return true;
        }
        return false;
    }


    /**
     * 0、1为详情，2为评论
     */
    public void changeFragment(int position) {
        // Each child page is created on first use and added to the container, and later only
        // shown; the previous page is hidden, not removed, so created pages keep their state. For
        // example, changeFragment(2) from the detail page sets the title, hides the detail page,
        // adds a ProductCommentFragment for product.getPid() and makes it current; a back press
        // then calls changeFragment(0), which hides the comments and shows the detail page again.
        // A position other than 0, 1 or 2 leaves the screen unchanged.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                binding.tvCenterTitle.setText("拼团商品详情");
                // On the very first call currentFragment is still null, so this branch adds the
                // detail page without hiding anything.
                if (detailFragment == null) {
                    detailFragment = ProductInfoFragment.newInstance(product);
                    transaction.add(R.id.optimization_product_details_container, detailFragment).commit();
                } else {
                    transaction.hide(currentFragment).show(detailFragment).commit();
                }
                currentFragment = detailFragment;
                break;
            case 1:
                binding.tvCenterTitle.setText("拼团商品详情");
                if (groupDetailFragment == null) {
                    groupDetailFragment = ProductDetailTabFragment.newInstance(product);
                    transaction.hide(currentFragment)
                            .add(R.id.optimization_product_details_container, groupDetailFragment)
                            .commit();
                } else {
                    transaction.hide(currentFragment)
                            .show(groupDetailFragment)
                            .commit();
                }
                currentFragment = groupDetailFragment;
                break;
            case 2:
                binding.tvCenterTitle.setText("全部评论");
                if (commentFragment == null) {
                    commentFragment = ProductCommentFragment.newInstance(product.getPid());
                    transaction.hide(currentFragment)
                            .add(R.id.optimization_product_details_container, commentFragment)
                            .commit();
                } else {
                    transaction.hide(currentFragment)
                            .show(commentFragment)
                            .commit();
                }
                currentFragment = commentFragment;
                break;
        }
    }

    /**
     * Attaches the badge to the cart frame and shows the product's cart count. The buy button
     * starts red; for typeid 2 it turns gray and returns early when remainingUntil(getTime()) is
     * not "false", or when remainingUntil(getEndtime()) is "false". goBuy runs the same two tests
     * and shows a toast for each.
     */
    private void initbottomView() {
        bottomLayout = binding.productDetailsBuyTv;
        // The badge is built on the application context.
        cartBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        cartBadge.d(binding.productShopcarFl);
        showShopCartView(product.getCart());
        binding.productDetailsBuyTv.setBackgroundResource(R.color.red_dark);
        if (product.getTypeid() == 2) {
            if (!DateUtils.remainingUntil(product.getTime()).equals("false")) {
                binding.productDetailsBuyTv.setBackgroundResource(R.color.gray_8d);
                return;
            } else {
                if (DateUtils.remainingUntil(product.getEndtime()).equals("false")) {
                    //超时不能购买
                    binding.productDetailsBuyTv.setBackgroundResource(R.color.gray_8d);
                    return;
                }
            }
        }
        buyCount = 1;
    }

    /**
     * The single place the badge count is pushed; it serves the initial count, the network reply
     * and the cart screen result.
     */
    private void showShopCartView(int cnt) {
        cartBadge.e(cnt);
    }

    /**
     * After login, a product with clerk_cnt above zero opens KeFuActivity for its shop. Otherwise
     * chat needs a non-empty userid other than "0", a nickname and an hxuname; then ChatManager is
     * initialised and a chat with hxuname is opened, else a toast explains chat is unavailable.
     */
    public void goChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean u) {
                loginUser = u;
                if (product.getClerk_cnt() > 0) {
                    //多客服
                    KeFuActivity.launcher(mContext, product.getShopid());
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(product.getUserid())
                            && !product.getUserid().equals("0")
                            && !TextTimeUtils.isEmptyOrNull(product.getNickname())
                            && !TextTimeUtils.isEmptyOrNull(product.getHxuname())
                            ) {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(product.getHxuname(), false);
                    } else {
                        AppToast.showShort(mContext, CartMessages.chatUnavailable());
                    }
                }
            }
        });
    }

    /**
     * Checks the same time window as initbottomView, but with toasts. It then resets buyCount so
     * every popup starts at one, and opens the popup only after login, anchored to the back
     * button's window.
     */
    public void goBuy() {
        if (product.getTypeid() == 2) {
            if (!DateUtils.remainingUntil(product.getTime()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.notStarted());
                return;
            } else {
                if (DateUtils.remainingUntil(product.getEndtime()).equals("false")) {
                    //超时不能购买
                    AppToast.showShort(mContext, CartMessages.alreadyEnded());
                    return;
                }
            }
        }
        buyCount = 1;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean u) {
                loginUser = u;
                setBuyPopWindow(binding.topTitlebarBack == null ? null : binding.topTitlebarBack, product);
            }
        });
    }

    /**
     * 收藏
     */
    public final void collection(final OptProdShopDetailsEntity product) {
        // A null product does nothing. Otherwise, after login, a collect_flag of "1" sends a
        // delete request and any other value sends an add request, both with type 9. The progress
        // dialog shown here is closed by dispatchNetResponse.
        if (product != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean u) {
                    loginUser = u;
                    if ("1".equals(product.getCollect_flag())) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment.this,
                                9,
                                "" + product.getId(), loginUser.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductDetailFragment.this,
                                Integer.valueOf(product.getId()), 9, loginUser.id);
                    }
                }
            });
        }
    }

    @Override
    public void dispatchNetResponse(String code, int flag, String message, Object resultData) {
        // Every reply closes the progress dialog before the flag is examined.
        cancelProgressDialog();
        switch (flag) {
            // On code "500" the bean's count, when present, is stored on product and the badge is
            // refreshed; "-1" shows a network error, and any other code shows the server message.
            case 16:
                if ("500".equalsIgnoreCase(code)) {
                    //更新购物车数量
                    ShopCartBean bean = (ShopCartBean) resultData;
                    if (bean != null) {
                        product.setCart(bean.getCnt());
                    }
                    showShopCartView(product.getCart());
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            // On success the flag becomes "1", so the next collection call takes the delete path
            // and showMoreItem passes 1 to the popup.
            case 1795:
                if ("500".equals(code)) {
                    //收藏成功,修改收藏状态
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    product.setCollect_flag("1");
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resultData);
                }
                break;
            // On success the flag goes back to "0", so the next collection call adds the favorite
            // again.
            case 1794:
                if ("500".equals(code)) {
                    //取消成功,修改收藏状态
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    product.setCollect_flag("0");
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resultData);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when the cart was opened; a missing "shopcount" extra
        // counts as 0, and only the badge is refreshed here.
        if (requestCode == 1001) {
            //购物车
            if (data != null) {
                int shopCnt = data.getIntExtra("shopcount", 0);
                showShopCartView(shopCnt);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示未读
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }

        backHandler.setSelectedFragment(this);
    }

    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData() {
        super.initData();
        // The detail page must be shown first so currentFragment is set before any other page can
        // be chosen or back is pressed.
        changeFragment(0);
        initbottomView();
    }

    /**
     * 设置弹出框
     */
    public void setBuyPopWindow(View tv, final OptProdShopDetailsEntity e) {
        // Builds a full-width popup from the attribute layout. It is focusable and dismisses on
        // outside touches; a background drawable is set, which PopupWindow needs for outside
        // touches to dismiss it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow window = new PopupWindow(contentView, w, h);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();
        View ml = contentView.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView productImageRiv = (RoundedImageView) contentView.findViewById(R.id.prod_show_img);
        TextView prodMoneyTV = (TextView) contentView.findViewById(R.id.prod_money_tv);
        TextView prodStockTV = (TextView) contentView.findViewById(R.id.prod_stock_tv);
        //最终加入购物车和购买按钮
        TextView submit_tv = (TextView) contentView.findViewById(R.id.submit_tv);
        ImageView closeImg = (ImageView) contentView.findViewById(R.id.close_exit_iv);
        ImageView redImageView = (ImageView) contentView.findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) contentView.findViewById(R.id.addImageView);
        TextView propertyTextView = (TextView) contentView.findViewById(R.id.property);
        EditText buyNumberText = (EditText) contentView.findViewById(R.id.buy_Number);
        // The property row, the attributes block and the stock text are hidden, leaving image,
        // price and the quantity controls.
        propertyTextView.setVisibility(View.INVISIBLE);
        buyNumberText.clearFocus();
        // Starts at the current buyCount, which is 1 after goBuy, with the cursor after the last
        // digit.
        buyNumberText.setText(String.valueOf(buyCount));
        buyNumberText.setSelection(String.valueOf(buyCount).length());
        // A click selects all the text so typing replaces the number.
        buyNumberText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选中全部文字
                if (!TextTimeUtils.isEmptyOrNull(buyNumberText.getText().toString())) {
                    buyNumberText.setSelection(0, buyNumberText.getText().toString().length());
                }
            }
        });

        buyNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = s.toString();
                if (TextTimeUtils.isEmptyOrNull(v)) {
                    //空串
                    buyCount = 1;
                    return;
                } else if ("0".equals(v) && getMaxCount() >= 1) {
                    buyCount = 1;
                    buyNumberText.setText("1");
                    return;
                } else {
                    Integer newV = Integer.valueOf(v);
                    if (newV > getMaxCount()) {
                        //大于最大数量
                        buyNumberText.setText(String.valueOf(getMaxCount()));
                        if (getMaxCount() != 0) {
                            AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                        }
                        buyCount = getMaxCount();
                    } else {
                        buyCount = newV;
                    }
                }
                // Keeps the cursor after the last digit once the text has been rewritten.
                buyNumberText.setSelection(String.valueOf(buyCount).length());
            }
        });
        // All five controls get a BuyPopListener over the same window and entity, and it tells
        // them apart by view id.
        ml.setOnClickListener(new BuyPopListener(window, e));
        closeImg.setOnClickListener(new BuyPopListener(window, e));
        addImageView.setOnClickListener(new BuyPopListener(window, e));
        redImageView.setOnClickListener(new BuyPopListener(window, e));
        submit_tv.setOnClickListener(new BuyPopListener(window, e));

        //布局中的动画
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.animation_display_layout);
        // Only the inner layout slides in; the outer popup area is not animated.
        Animation per = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
        layout.setAnimation(per);

        imageLoader.loadImageAdaptive(productImageRiv, e.getSmall_image());

        View main = contentView.findViewById(R.id.product_attrs_main);
        TextView attrName1 = (TextView) contentView.findViewById(R.id.product_attrs1_title);
        TextView attrName2 = (TextView) contentView.findViewById(R.id.product_attrs2_title);
        main.setVisibility(View.GONE);
        prodStockTV.setVisibility(View.GONE);
        String price = e.getDiscount_price();
        // A negative stock is treated as 9999, so the zero-stock and submit checks then pass.
        stockCount = e.getGi();
        if (stockCount < 0) {
            stockCount = 9999;
        }
        // The discount price is parsed as a double and trimmed by d2int, so "12.0" shows as 12 and
        // "12.5" as 12.5.
        prodMoneyTV.setText(PriceFormatter.formatPrice(d2int(Double.parseDouble(price))));
        prodStockTV.setText("库存" + stockCount + "件");

        // Zero stock disables the submit button and gives it the no-product background;
        // BuyPopListener also checks for zero on submit.
        if (stockCount == 0) {
            //库存0的时候
            submit_tv.setEnabled(false);
            submit_tv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submit_tv.setEnabled(true);
            submit_tv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        //可以PopupWindow的输入框获得焦点
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the window that holds the anchor view.
        window.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Drops the fraction only when there is none, for example 3.0 gives "3" while 3.25 gives
     * "3.25".
     */
    private String d2int(double d) {
        int i = (int) d;
        if (i == d) {
            return String.valueOf(i);
        }
        return String.valueOf(d);
    }

    /**
     * The available count is getGi minus getSale_count, capped by getMax_num when that is not
     * negative, and then capped at 200. For example, gi 50, sale 10 and max_num 5 give 40, then 5;
     * with max_num -1 the result stays 40; gi 500 and sale 0 give 500, then 200.
     */
    private int getMaxCount() {
        int maxCount = 0;
        if (product.getMax_num() < 0) {
            //不限制
            maxCount = (product.getGi() - product.getSale_count());
        } else {
            maxCount = (product.getGi() - product.getSale_count());
            if (maxCount > product.getMax_num()) {
                maxCount = product.getMax_num();
            }
        }
        if (maxCount > 200) {
            //超过最大只
            maxCount = 200;
        }
        return maxCount;
    }

    /**
     * Builds the order for the payment screen with order type 2 and a product entity marked with
     * panic buy 2. The total is NumberFormats.multiply4 of buyCount and the discount price, and
     * the shop name comes from a string resource rather than the product.
     */
    private void buyNew() {
        OrderPaymentEntity payment = new OrderPaymentEntity();
        payment.setCashFlag(0);
        payment.setInvoice(product.getInvoice());
        payment.setSendType(0);
        payment.setShopId(product.getShopid());
        payment.setShopName(getString(R.string.optimization_main_title));
        // sendType is set to 0 just above, so the product's shipping fee is the one used.
        if (payment.getSendType() == 1) {
            payment.setShippingFee(0.0);
        } else {
            payment.setShippingFee(product.getShipping_fee());
        }
        OrderProductEntity productEntity = new OrderProductEntity();
        productEntity.setProductId(String.valueOf(product.getPid()));
        productEntity.setProductName(product.getName());
        productEntity.setBuyCount(buyCount);
        productEntity.setJfBuyType(0);
        productEntity.setPanicBuy(2);//拼团购买
        productEntity.setSmallImage(product.getSmall_image());
        productEntity.setTime_buy(0);
        productEntity.setNewBuyFlag(0);
        productEntity.setTypeId(product.getTypeid());
        productEntity.setPerid(product.getPerid());
        productEntity.setPrice(Double.valueOf(product.getDiscount_price()));
        payment.setOrderProductEntity(productEntity);
        payment.setOrderPayMoney(NumberFormats.multiply4(buyCount, product.getDiscount_price()));
        payment.setOrderType(2);
        OrderPaymentActivity.launcher(mContext, payment, payment.getOrderType());
    }

    /**
     * An inner class, so it reads and writes the fragment's buyCount and stockCount and calls
     * getMaxCount and buyNew directly.
     */
    public class BuyPopListener implements View.OnClickListener {
        public PopupWindow popupWindow;
        public OptProdShopDetailsEntity product;

        public BuyPopListener(PopupWindow window, OptProdShopDetailsEntity e) {
            this.popupWindow = window;
            this.product = e;
        }

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // Dismissing also clears popupWindow, so a second close click and the post-login
            // dismiss skip it.
            if (vId == R.id.close_exit_iv || vId == R.id.attr_popwindow_layout) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } else if (vId == R.id.redImageView) {
                //减
                if (buyCount > 1) {
                    buyCount--;
                }
                TextView buyNumberText = (TextView) popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumberText.setText(String.valueOf(buyCount));
            } else if (vId == R.id.addImageView) {
                // Rises only while below getMaxCount(); at the limit a toast shows, except when
                // the limit is 0.
                if (buyCount < getMaxCount()) {
                    buyCount++;
                } else {
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                }
                TextView buyNumberText = (TextView) popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumberText.setText(String.valueOf(buyCount));
            } else if (vId == R.id.submit_tv) {
                // Submit needs stock above zero and a buyCount from 1 to stockCount; login comes
                // next, then buyNew opens the payment screen and the popup is dismissed.
                if (stockCount == 0) {
                    AppToast.showShort(mContext, CartMessages.outOfStock());
                    return;
                }
                if (stockCount < buyCount || buyCount < 1) {
                    AppToast.showShort(mContext, CartMessages.invalidBuyCount());
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean u) {
                        loginUser = u;
                        buyNew();//跳转到支付界面
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
            }
        }
    }

    public void showMoreItem(boolean showEdit) {
        // With showEdit, the list holds menu types 1002 and 1003, the latter carrying the unread
        // count, plus 1009 when a product is present.
        List<OMenuItem> menuItems = new ArrayList();
        if (showEdit) {
            menuItems.add(MenuItemFactory.createMenuItem(1002));
            OMenuItem messageItem = MenuItemFactory.createMenuItem(1003);
            messageItem.setMsgNumber(msgNumber);
            menuItems.add(messageItem);
            if (product != null) {
                menuItems.add(MenuItemFactory.createMenuItem(1009));
            }
        }
        SharePopup sharePopup = new SharePopup((BaseActivity) getActivity(), menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem clickItem, int pos) {
                // Only type 1009 is handled here, by calling collection; for any other type the
                // callback returns false.
                boolean handled = false;
                switch (clickItem.getType()) {
                    case 1009://收藏
                        collection(product);
                        handled = true;
                        break;
                }
                return handled;
            }
        });
        // The stored collect flag is parsed to an int, so the popup can reflect the current
        // favorite state.
        if (product != null && !TextTimeUtils.isEmptyOrNull(product.getCollect_flag())) {
            sharePopup.setFavoriteCollect(Integer.valueOf(product.getCollect_flag()));
        }
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(binding.topTitlebarLayout);
    }

    /**
     * The share image is the small image, or else the first entry of getImages(), or else null.
     * Share type 21 and the product id are set; with no product, an empty ShareObj is returned.
     */
    private ShareObj getShareObj() {
        ShareObj obj = new ShareObj();
        if (product != null) {
            obj = new ShareObj();
            String imgUrl = null;
            if (!TextTimeUtils.isEmptyOrNull(product.getSmall_image())) {
                imgUrl = product.getSmall_image();
            } else if (product.getImages() != null && product.getImages().length > 0) {
                imgUrl = product.getImages()[0];
            }
            obj.setTitle(product.getName());
            obj.setContent(product.getDescription());
            obj.setImgUrl(imgUrl);
            obj.setShareUrl(product.getShareUrl());
            obj.setShareType(21);
            obj.setShareId(String.valueOf(product.getId()));
        }
        return obj;
    }
}
