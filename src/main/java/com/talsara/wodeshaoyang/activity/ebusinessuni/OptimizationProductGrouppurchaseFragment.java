/*
 * Shows a group-buy product detail screen built from an OptProdShopDetailsEntity passed in through
 * the fragment arguments. Three child pages (basic info, detail info, comments) take turns in one
 * container, and title-bar back presses move between them. A bottom bar offers chat, the cart with
 * a count badge, and a buy button that opens a quantity popup and finally launches
 * OrderPaymentActivity with an order built from the entity. Cart, buy and collect go through
 * LoginActivity.loginWithListener; when no mUniLoginBean is cached, the code calls
 * UserRemoteRequestHelper.loginUni and records the pending action in mUnitype for the 1299 case of
 * dispatchNetResponse to resume. The host activity must implement BackHandlerInterface.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.binding.GroupPurchaseDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 主要功能：优化的详情界面
 */
public class OptimizationProductGrouppurchaseFragment extends BaseFragment {
    /**
     * View binding created in inflaterView; initTheme, initData and the bottom bar reach every
     * view through it, so they must run after inflation.
     */
    private GroupPurchaseDetailsBinding binding;

    /**
     * Stores the entity under "proddetail", the same key inflaterView reads back; a null entity is
     * simply left out of the bundle.
     */
    public static BaseFragment newInstance(OptProdShopDetailsEntity entity) {
        OptimizationProductGrouppurchaseFragment productDetailsFragment = new OptimizationProductGrouppurchaseFragment();
        Bundle args = new Bundle();
        if (entity != null) {
            args.putSerializable("proddetail", entity);
        }
        productDetailsFragment.setArguments(args);
        return productDetailsFragment;
    }

    /**
     * Contract for the host activity: onCreate refuses any host without it, and onResume passes
     * this fragment to it on every resume.
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(OptimizationProductGrouppurchaseFragment selectedFragment);
    }

    /**
     * The child page currently shown in the container. changeFragment hides it before showing
     * another, and the back handling compares it with basicInfoFragment to choose between
     * returning to page 0 and leaving.
     */
    private BaseFragment baseFragment;
    /**
     * The three child pages are created lazily on their first changeFragment call and afterwards
     * only hidden or shown, so each keeps its state while the user switches pages.
     */
    private OptimizationGrouppurchaseBasicInfoFragment basicInfoFragment;
    private BaseFragment detailInfoFragment;
    private BaseFragment commentInfoFragment;
    private OptProdShopDetailsEntity mDetailsEntity;
    private LoginBean mLoginBean;
    /**
     * Read from preferences under "APP_UNI_USER_KEY" in initData and replaced by the 1299 result;
     * cart, collect and buy requests use its id, and while it is null those actions call loginUni
     * first.
     */
    private UniLoginInfoBean mUniLoginBean;
    protected BackHandlerInterface backHandlerInterface;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Quantity shared by the popup's text field, its plus and minus buttons, the submit checks and
     * buyNew; goBuy resets it to 1 before each popup.
     */
    private int mProductBuyCount = 1;
    //用户登录成功后要调与活动相关的功能
    private int mUnitype;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initTheme must follow at once because it styles views of this
        // binding, and mBuyBtnTv is taken from the same binding.
        binding = GroupPurchaseDetailsBinding.inflate(inflater, null, false);
        View rootView = binding.getRoot();
        initTheme();
        // The rest of the fragment dereferences mDetailsEntity without null checks, so the
        // fragment relies on newInstance having been given a non-null entity.
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        mBuyBtnTv = binding.productDetailsBuyTv;

        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        // Loaded before the click handlers are set, so an already stored second login lets cart,
        // buy and collect skip loginUni.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        // Shows the basic info page first; this must run before any changeFragment(1) or (2),
        // which hide baseFragment and need it set.
        changeFragment(0);

        initbottomView();

        binding.topTitlebarBack.setOnClickListener(this);
        binding.ivExpand.setOnClickListener(this);
        binding.productDetailsBottomChatLayout.setOnClickListener(this);
        binding.productShopcarFl.setOnClickListener(this);
        binding.productDetailsBuyTv.setOnClickListener(this);
    }

    /**
     * Applies the shared skin: icon backgrounds on the title bar, the default top bar height, the
     * title color and the back and more icons.
     */
    private void initTheme() {
        SkinTheme skinTheme = SkinTheme.getInstance();
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.topTitlebarLayout);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);
        binding.tvCenterTitle.setTextColor(skinTheme.getTitleTextColor());
        binding.topTitlebarBack.setImageDrawable(skinTheme.getThemeIcon1());
        binding.ivExpand.setImageDrawable(skinTheme.getThemeIcon6());
    }

    TextView mBuyBtnTv;
    QBadgeView productShopcarNumberBadge;

    /**
     * Builds the cart badge, shows the cart count carried by the entity, and colors the buy button
     * red by default. For type id 2 it turns gray when DateUtils.remainingUntil on the start time
     * does not return "false", or on the end time returns "false". Each gray case returns early,
     * so mProductBuyCount keeps its previous value instead of being reset to 1.
     */
    private void initbottomView() {
        productShopcarNumberBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        productShopcarNumberBadge.d(binding.productShopcarFl);
        showShopCartView(mDetailsEntity.getCart());
        binding.productDetailsBuyTv.setBackgroundResource(R.color.red_dark);
        if (mDetailsEntity.getTypeid() == 2) {
            if (!DateUtils.remainingUntil(mDetailsEntity.getTime()).equals(
                    "false")) {
                binding.productDetailsBuyTv.setBackgroundResource(R.color.gray_8d);
                return;
            }
            if (DateUtils.remainingUntil(mDetailsEntity.getEndtime()).equals(
                    "false")) {
                binding.productDetailsBuyTv.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        mProductBuyCount = 1;

    }

    /**
     * Returns the most units a user may buy: stock (getGi) minus sold count, further limited by
     * getMax_num when that is not negative, then capped at 200. For example gi 50, sale count 10
     * and max_num 5 give 5; max_num -1 gives 40; gi 500 with nothing sold and max_num -1 gives
     * 200. The result is zero or negative when sales reach or pass stock.
     */
    private int getMaxCount() {
        int maxCount = 0;
        if (mDetailsEntity.getMax_num() < 0) {
            maxCount = mDetailsEntity.getGi() - mDetailsEntity.getSale_count();
        } else {
            maxCount = (mDetailsEntity.getGi() - mDetailsEntity.getSale_count());
            if (maxCount > mDetailsEntity.getMax_num())
                maxCount = mDetailsEntity.getMax_num();
        }
        if (maxCount > 200)
            return 200;
        return maxCount;
    }

    /**
     * Used at startup, after a cart count reply and when CartActivity returns a count.
     */
    private void showShopCartView(int shopcount) {
        productShopcarNumberBadge.e(shopcount);
    }

    /**
     * Switches the container between page 0 (basic info), 1 (detail info) and 2 (comments for the
     * product pid), setting the title each time. A page is added on first use and afterwards only
     * hidden and shown. The first add for page 0 hides nothing because no page is shown yet. Any
     * other type leaves the transaction uncommitted and changes nothing.
     */
    public void changeFragment(int type) {
        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();

        switch (type) {
            case 0:
                binding.tvCenterTitle.setText("拼团商品详情");
                if (basicInfoFragment == null) {
                    basicInfoFragment = OptimizationGrouppurchaseBasicInfoFragment.newInstance(mDetailsEntity);
                    ft.add(
                            R.id.optimization_product_details_container,
                            basicInfoFragment).commit();
                } else {
                    ft.hide(baseFragment).show(basicInfoFragment)
                            .commit();
                }
                // Recording the visible page here is what the next hide call and both back checks
                // depend on.
                baseFragment = basicInfoFragment;
                break;
            case 1:
                binding.tvCenterTitle.setText("拼团商品详情");
                if (detailInfoFragment == null) {
                    detailInfoFragment = OptimizationProductDetailInfoFragment
                            .newInstance(mDetailsEntity);
                    ft.hide(baseFragment).add(
                            R.id.optimization_product_details_container,
                            detailInfoFragment).commit();
                } else {
                    ft.hide(baseFragment).show(detailInfoFragment)
                            .commit();
                }
                baseFragment = detailInfoFragment;
                break;
            case 2:
                binding.tvCenterTitle.setText("全部评论");
                if (commentInfoFragment == null) {
                    commentInfoFragment = ProductOrdinaryCommentInfoFragment
                            .newInstance(mDetailsEntity.getPid());
                    ft.hide(baseFragment)
                            .add(
                                    R.id.optimization_product_details_container,
                                    commentInfoFragment).commit();
                } else {
                    ft.hide(baseFragment).show(commentInfoFragment)
                            .commit();
                }
                baseFragment = commentInfoFragment;
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast when the host lacks BackHandlerInterface, since onResume calls
        // backHandlerInterface without a null check.
        if (getActivity() instanceof BackHandlerInterface) {
            backHandlerInterface = (BackHandlerInterface) getActivity();
        } else {
            throw new ClassCastException(
                    "Hosting activity must implement BackHandlerInterface");
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * EventBus delivers String events on the main thread. Only the login-state broadcast string,
     * matched ignoring case, reloads the stored login bean and asks for a fresh cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventType) {
        if (!TextTimeUtils.isEmptyOrNull(eventType) && eventType.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    /**
     * Does nothing while no second login bean is cached, so the badge keeps its current count.
     */
    private void getCartCntThread() {
        if (mUniLoginBean != null) {
            RemoteRequestHelper.getCartCntUni(this, mUniLoginBean.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Refreshes the unread chat count on every resume; the same msgNumber later goes into the
        // message item of showMoreItem.
        super.onResume();
        msgNumber = getMsgNumber();// 消息数目
        if (msgNumber > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
        // Registers this fragment with the host on each resume, as the BackHandlerInterface
        // contract requires.
        backHandlerInterface.setSelectedFragment(this);
    }

    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to CartActivity.launcherForResult; the count comes from
        // the "shopcount" extra and falls back to 0 when that extra is missing.
        if (requestCode == 1001
                && data != null) {
            int cartCount = data.getIntExtra("shopcount", 0);
            showShopCartView(cartCount);
        }
    }


    @Override
    public void dispatchNetResponse(String tokenString, int requestCode, String msg, Object result) {
        // Closing the dialog before the switch means every reply, including failures, ends the
        // progress dialog shown by collect or uncollect.
        cancelProgressDialog();
        switch (requestCode) {
            case 16:// 获取购物车
                // "500" takes the update path, "-1" shows the network error and anything else
                // shows the server message. The badge is refreshed from the entity even when the
                // bean is null, which keeps the previous count.
                if ("500".equalsIgnoreCase(tokenString)) {
                    ShopCartBean bean = (ShopCartBean) result;
                    if (bean != null) {
                        mDetailsEntity.setCart(bean.getCnt());
                    }
                    showShopCartView(mDetailsEntity.getCart());

                } else if ("-1".equals(tokenString)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1795://收藏
                if ("500".equals(tokenString)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    // Keeps the entity's collect flag current, so the next showMoreItem marks the
                    // favorite state and the next collection call sends the opposite request.
                    mDetailsEntity.setCollect_flag("1");
                } else if ("-1".equals(tokenString)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;
            case 1794://取消收藏
                if ("500".equals(tokenString)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    mDetailsEntity.setCollect_flag("0");
                } else if ("-1".equals(tokenString)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;

            // Resumes the action saved in mUnitype once the second login bean arrives. Any other
            // token only shows a failure toast, and the pending action is not run.
            case 1299://优你登录成功
                cancelProgressDialog();
                if (tokenString.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) result;
                    if (mUnitype == 1) {
                        CartActivity.launcherForResult(
                                this,
                                mUniLoginBean.getId(),
                                1001);
                    } else if (mUnitype == 2) {
                        setBuyPopWindow(binding.topTitlebarBack, mDetailsEntity);
                    } else if (mUnitype == 3) {
                        buyNew();
                    } else if (mUnitype == 4) {
                        // Uses entity1, saved by collection, and toggles it: flag "1" removes the
                        // collect, anything else adds it, both with the same 9 type code that
                        // collection uses.
                        if (entity1 != null && "1".equals(entity1.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(this,
                                    9, "" + entity1.getId(), mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(this, Integer.valueOf(entity1.getId()), 9, mUniLoginBean.getId());
                        }
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches title-bar and bottom-bar clicks by view id.
        int id = view.getId();
        if (id == R.id.top_titlebar_back) {
            // From the detail or comment page the back icon returns to basic info; it closes the
            // activity only when basic info is already shown.
            if (!(baseFragment == basicInfoFragment)) {
                changeFragment(0);
            } else {
                getActivity().finish();
            }
            //分享
        } else if (id == R.id.iv_expand) {
            showMoreItem(true);
            //客服聊天
        } else if (id == R.id.product_details_bottom_chat_layout) {
            goChat();
            //购物车列表
        } else if (id == R.id.product_shopcar_fl) {
            // Set before login, so that a loginUni reply arriving in the 1299 case can still open
            // the cart.
            mUnitype = 1;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        CartActivity.launcherForResult(
                                OptimizationProductGrouppurchaseFragment.this,
                                mUniLoginBean.getId(),
                                1001);
                    } else {
                        UserRemoteRequestHelper.loginUni(OptimizationProductGrouppurchaseFragment.this, mLoginBean.mobile);
                    }
                }
            });
            //立即购买
        } else if (id == R.id.product_details_buy_tv) {
            goBuy();
        }
    }

    /**
     * Follows the same rule as the back icon. It returns true after switching back to page 0, and
     * false when basic info is already visible and the press is left to the caller.
     */
    public boolean onBackPressed() {
        if (!(baseFragment == basicInfoFragment)) {
            changeFragment(0);
            return true;
        }
        return false;
    }

    /**
     * Stock figure for the open popup, taken from getGi with negative values replaced by 9999;
     * submit compares the quantity against it.
     */
    private int selOnhand;

    @SuppressLint("WrongConstant")
    public void setBuyPopWindow(View v, OptProdShopDetailsEntity mDetailsEntity) {
        View mAttrPopWindowContentView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        final PopupWindow mPopupWindow = new PopupWindow(mAttrPopWindowContentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so the focusable, outside-touchable popup can be dismissed
        // by touching outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();
        View attrPopWindowLayout = mAttrPopWindowContentView.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prodShowImg = (RoundedImageView) mAttrPopWindowContentView.findViewById(R.id.prod_show_img);
        ImageView closeIv = (ImageView) mAttrPopWindowContentView.findViewById(R.id.close_exit_iv);
        TextView moneyTv = (TextView) mAttrPopWindowContentView.findViewById(R.id.prod_money_tv);
        TextView stockTv = (TextView) mAttrPopWindowContentView.findViewById(R.id.prod_stock_tv);
        TextView submitTv = (TextView) mAttrPopWindowContentView.findViewById(R.id.submit_tv);
        View propertyTv = (TextView) mAttrPopWindowContentView.findViewById(R.id.property);

        ImageView redImageView = (ImageView) mAttrPopWindowContentView.findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) mAttrPopWindowContentView.findViewById(R.id.addImageView);

        final EditText buyNumber = (EditText) mAttrPopWindowContentView.findViewById(R.id.buy_Number);
        propertyTv.setVisibility(View.INVISIBLE);

        buyNumber.clearFocus();
        // The field starts from the shared quantity, with the cursor placed after its last digit.
        buyNumber.setText(String.valueOf(mProductBuyCount));
        buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
		  
		 /*
		  * 点击文本框可修改数量
		  */
        buyNumber.setOnClickListener(new View.OnClickListener() {
            // Tapping a non-empty field selects all its text, so typing replaces the old quantity.
            public void onClick(View paramAnonymousView) {
                if (!TextTimeUtils.isEmptyOrNull(buyNumber.getText().toString()))
                    buyNumber.setSelection(0, buyNumber.getText().toString().length());
            }
        });

		  /*
		  * 输入商品数量
		  */
        buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etBuyNumTxt = s.toString();
                if (TextTimeUtils.isEmptyOrNull(etBuyNumTxt)) {
                    mProductBuyCount = 1;
                    return;
                }

                // When the maximum is 0 or less, "0" falls through to the parse below and sets the
                // count to 0, which the submit check then rejects.
                if ("0".equals(etBuyNumTxt) && getMaxCount() >= 1) {
                    mProductBuyCount = 1;
                    buyNumber.setText("1");
                    return;
                }

                Integer tmpCount = Integer.valueOf(etBuyNumTxt);
                if (tmpCount > getMaxCount()) {
                    buyNumber.setText(String.valueOf(getMaxCount()));
                    if (getMaxCount() != 0)
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = tmpCount;
                }

                buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });

        // Each view gets its own listener instance over the same popup and entity; the listener
        // switches on the clicked view id.
        attrPopWindowLayout.setOnClickListener(new AttrPopWindowListener(
                mPopupWindow, mDetailsEntity));
        closeIv.setOnClickListener(new AttrPopWindowListener(
                mPopupWindow, mDetailsEntity));
        addImageView.setOnClickListener(new AttrPopWindowListener(
                mPopupWindow, mDetailsEntity));
        redImageView.setOnClickListener(new AttrPopWindowListener(
                mPopupWindow, mDetailsEntity));
        submitTv.setOnClickListener(new AttrPopWindowListener(
                mPopupWindow, mDetailsEntity));

        RelativeLayout animationDisplayLayout = (RelativeLayout) mAttrPopWindowContentView.findViewById(R.id.animation_display_layout);
        Animation translateAnimation = AnimationUtils.loadAnimation(
                mAttrPopWindowContentView.getContext(),
                R.anim.shopwindow_translate_in);
        animationDisplayLayout.setAnimation(translateAnimation);
        // mImageLoader is the shared ImageLoader instance taken when the fragment is built.
        mImageLoader.displayImage(prodShowImg, mDetailsEntity.getSmall_image());
        View product_attrs_main = mAttrPopWindowContentView.findViewById(R.id.product_attrs_main);
        TextView product_attrs1_title = (TextView) mAttrPopWindowContentView.findViewById(R.id.product_attrs1_title);
        TextView product_attrs2_title = (TextView) mAttrPopWindowContentView.findViewById(R.id.product_attrs2_title);
        product_attrs_main.setVisibility(View.GONE);
        stockTv.setVisibility(View.GONE);
        String discount_price = mDetailsEntity.getDiscount_price();

        //获取选中商品库存
        selOnhand = mDetailsEntity.getGi();
        // A negative stock is replaced by 9999, so the zero-stock and quantity checks on submit do
        // not block the purchase.
        if (selOnhand < 0) {
            selOnhand = 9999;
        }

        // The discount price string is parsed and passed through d2int, so "19.0" becomes "19" and
        // "19.5" stays "19.5" before AppInfo.formatPrice.
        moneyTv.setText(AppInfo.formatPrice(d2int(Double.parseDouble(discount_price))));
        stockTv.setText("库存" + selOnhand + "件");

        // Zero stock disables submit and swaps in the no-product background; the submit listener
        // also checks this case.
        if (selOnhand == 0) {
            submitTv.setEnabled(false);
            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTv.setEnabled(true);
            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Turns a double into text, dropping the ".0" when it holds a whole number: 12.0 gives "12"
     * and 12.5 gives "12.5".
     */
    private String d2int(double value) {
        int intValue = (int) value;
        if (intValue == value) {
            return String.valueOf(intValue);
        } else {//带小数点
            return String.valueOf(value);
        }
    }

    /**
     * Inner class so it can read and change the fragment's mProductBuyCount and mUnitype directly;
     * it also holds its own reference to the popup.
     */
    public class AttrPopWindowListener implements View.OnClickListener {
        private PopupWindow mPopupWindow;
        private OptProdShopDetailsEntity popFindProdShopDetailsEntity;

        public AttrPopWindowListener(PopupWindow mPopupWindow, OptProdShopDetailsEntity popFindProdShopDetailsEntity) {
            super();
            this.mPopupWindow = mPopupWindow;
            this.popFindProdShopDetailsEntity = popFindProdShopDetailsEntity;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The close icon and the outer layout both dismiss the popup; the reference is cleared
            // in this listener instance only.
            if (id == R.id.close_exit_iv || id == R.id.attr_popwindow_layout) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            } else if (id == R.id.redImageView) {
                // Minus stops at 1 and writes the count back into the field, which also runs the
                // text watcher.
                if (mProductBuyCount > 1) {
                    mProductBuyCount--;
                }
                TextView buNumber = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                buNumber.setText(String.valueOf(mProductBuyCount));
            } else if (id == R.id.addImageView) {
                // Plus stops at getMaxCount, with a toast at the limit unless the limit is zero.
                if (mProductBuyCount < getMaxCount()) {
                    mProductBuyCount++;
                } else {
                    if (getMaxCount() != 0)
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                }
                TextView buyNumber = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumber.setText(String.valueOf(mProductBuyCount));
            } else if (id == R.id.submit_tv) {
                // Set before validation and login, so a second login that finishes in the 1299
                // case still runs buyNew.
                mUnitype = 3;
                if (selOnhand == 0) {
                    AppToast.showShort(mContext, CartMessages.outOfStockTip());
                    return;
                }
                // Rejects quantities above the popup's stock figure or below 1. With the 9999
                // stock from a negative getGi, only the lower bound and the getMaxCount clamping
                // still apply.
                if (selOnhand < mProductBuyCount || mProductBuyCount < 1) {
                    AppToast.showShort(mContext, CartMessages.invalidCountTip());
                    return;
                }

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        if (mUniLoginBean != null) {
                            buyNew();
                        } else {
                            UserRemoteRequestHelper.loginUni(OptimizationProductGrouppurchaseFragment.this, mLoginBean.mobile);
                        }
                        // The popup closes only once the login callback fires, whichever branch
                        // ran.
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds the order for OrderPaymentActivity from the entity and mProductBuyCount. It holds one
     * product line at the discount price, the shop id and invoice from the entity, and the shop
     * name from the optimization_main_title string. Send type is set to 0 just above the check, so
     * the shipping fee always comes from the entity.
     */
    private void buyNew() {
        OrderPaymentEntity orderPaymentEntity = new OrderPaymentEntity();
        orderPaymentEntity.setCashFlag(0);
        orderPaymentEntity.setInvoice(mDetailsEntity.getInvoice());
        orderPaymentEntity.setSendType(0);
        orderPaymentEntity.setShopId(mDetailsEntity.getShopid());
        String shopName = getString(R.string.optimization_main_title);
        orderPaymentEntity.setShopName(shopName);
        if (orderPaymentEntity.getSendType() == 1) {
            orderPaymentEntity.setShippingFee(0.0);
        } else {
            orderPaymentEntity.setShippingFee(mDetailsEntity.getShipping_fee());

        }
        OrderProductEntity orderProductEntity = new OrderProductEntity();
        orderProductEntity.setProductId(String.valueOf(mDetailsEntity.getPid()));
        orderProductEntity.setProductName(mDetailsEntity.getName());
        orderProductEntity.setBuyCount(mProductBuyCount);
        orderProductEntity.setJfBuyType(0);
        orderProductEntity.setPanicBuy(2);
        orderProductEntity.setSmallImage(mDetailsEntity.getSmall_image());
        orderProductEntity.setTime_buy(0);
        orderProductEntity.setNewBuyFlag(0);
        orderProductEntity.setTypeId(mDetailsEntity.getTypeid());
        orderProductEntity.setPerid(mDetailsEntity.getPerid());
        // Parsed from the same discount price string the popup displays, so the order price and
        // the shown price agree.
        orderProductEntity.setPrice(Double.valueOf(mDetailsEntity.getDiscount_price()));
        orderPaymentEntity.setOrderProductEntity(orderProductEntity);
        // The payment amount is computed by NumberFormats.multiply4 from the quantity and the
        // discount price string.
        orderPaymentEntity.setOrderPayMoney(NumberFormats.multiply4(
                mProductBuyCount, mDetailsEntity.getDiscount_price()));
        // Order type 2 is stored in the entity and also passed to the launcher as its type
        // argument.
        orderPaymentEntity.setOrderType(2);
        OrderPaymentActivity.launcher(mContext,
                orderPaymentEntity, orderPaymentEntity.getOrderType());
    }

    /**
     * Unread chat count cached by onResume and shown in the message menu item.
     */
    int msgNumber = 0;

    /**
     * Opens the title bar's more menu. With flag true it lists item 1002, the message item 1003
     * carrying msgNumber, and the collect item 1009 when an entity is present; with flag false the
     * item list is empty. The share data from getShareObj is passed either way. Only item 1009 is
     * handled here, by calling collection; other types return false.
     */
    public void showMoreItem(boolean flag) {

        List<OMenuItem> moreMenuItemList = new ArrayList<OMenuItem>();
        if (flag) {
            moreMenuItemList.add(MenuItemFactory.createMenuItem(1002));
            // 消息
            OMenuItem item3 = MenuItemFactory.createMenuItem(1003);
            item3.setMsgNumber(msgNumber);
            moreMenuItemList.add(item3);
            if (mDetailsEntity != null)
                moreMenuItemList.add(MenuItemFactory.createMenuItem(1009));
        }
        SharePopup pop = new SharePopup(
                (BaseActivity) getActivity(), moreMenuItemList,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        switch (item.getType()) {
                            case 1009: {
                                collection(mDetailsEntity);
                                return true;
                            }
                        }

                        return false;
                    }
                });
        //判断是否有收藏
        if (mDetailsEntity != null && !TextTimeUtils.isEmptyOrNull(mDetailsEntity.getCollect_flag())) {
            pop.setFavoriteCollect(Integer.valueOf(mDetailsEntity.getCollect_flag()));
        }
        pop.showShareLists(getShareObj());
        pop.togglePopup(binding.topTitlebarLayout);
    }

    /**
     * Entity saved for the 1299 case, for when collecting needs a second login first.
     */
    private OptProdShopDetailsEntity entity1;

    /**
     * 收藏
     */
    private void collection(OptProdShopDetailsEntity entity) {
        if (entity != null) {
            entity1 = entity;
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        if ("1".equals(entity.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(OptimizationProductGrouppurchaseFragment.this,
                                    9, "" + entity.getId(), mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(OptimizationProductGrouppurchaseFragment.this, Integer.valueOf(entity.getId()), 9, mUniLoginBean.getId());
                        }
                    } else {
                        UserRemoteRequestHelper.loginUni(OptimizationProductGrouppurchaseFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    /*
      购买
     */
    public void goBuy() {
        mUnitype = 2;
        if(mDetailsEntity.getTypeid() == 1){
            if (!DateUtils.remainingUntil(mDetailsEntity.getTime()).equals(
                    "false")) {
                AppToast.showShort(mContext,
                        CartMessages.notStartedTip());
                return;
            }
            if (DateUtils.remainingUntil(mDetailsEntity.getEndtime()).equals(
                    "false")) {
                AppToast.showShort(mContext,
                        CartMessages.endedTip());
                return;
            }
        }
        mProductBuyCount =1;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if (mUniLoginBean != null) {
                    setBuyPopWindow(binding.topTitlebarBack, mDetailsEntity);
                } else {
                    UserRemoteRequestHelper.loginUni(OptimizationProductGrouppurchaseFragment.this, mLoginBean.mobile);
                }
            }
        });
    }


    private int selTabId = R.id.panicbuying_top_1;

    /**
     * Builds share data with share type 21 and the entity id. The image is the small image, else
     * the first of getImages, else null when neither exists. Without an entity an empty ShareObj
     * is returned.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        if (mDetailsEntity != null) {
            shareObj = new ShareObj();
            String image = null;
            if (!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getSmall_image())) {
                image = mDetailsEntity.getSmall_image();
            } else if (mDetailsEntity.getImages() != null && mDetailsEntity.getImages().length > 0) {
                image = mDetailsEntity.getImages()[0];
            }

            shareObj.setTitle(mDetailsEntity.getName());
            shareObj.setContent(mDetailsEntity.getDescription());
            shareObj.setImgUrl(image);
            shareObj.setShareUrl(mDetailsEntity.getShareUrl());
            shareObj.setShareType(21);
            shareObj.setShareId(String.valueOf(mDetailsEntity.getId()));
        }
        return shareObj;
    }

    /**
     * After login, opens the shop's customer service screen when the shop has clerks. Otherwise it
     * opens a direct chat with the entity's hxuname, but only when userid is set and not "0" and
     * nickname and hxuname are both non-empty; in every other case it shows the no-service tip.
     * This path does not use the second login bean.
     */
    public void goChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if (mDetailsEntity.getClerk_cnt() > 0) {
                    KeFuActivity.launcher(mContext, mDetailsEntity.getShopid());
                } else {

                    if (TextTimeUtils.isEmptyOrNull(mDetailsEntity.getUserid()) || mDetailsEntity.getUserid().equals("0") ||
                            TextTimeUtils.isEmptyOrNull(mDetailsEntity.getNickname()) ||
                            TextTimeUtils.isEmptyOrNull(mDetailsEntity.getHxuname())
                            ) {
                        AppToast.showShort(mContext, CartMessages.noServiceTip());
                    } else {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(mDetailsEntity.getHxuname(), false);
                    }
                }
            }
        });
    }
}
