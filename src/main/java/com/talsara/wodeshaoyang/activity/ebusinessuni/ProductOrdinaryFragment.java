/*
 * Shows one product's detail pager and runs its buy, add-to-cart, cart, chat and favourite
 * actions. initData turns the product's attribute list into one-level and two-level nodes. A popup
 * renders them as checkable chips, and each chip click stores the matching entry's price and stock
 * in selProPrice and selOnhand, which the quantity controls and submit read. Actions pass
 * LoginActivity.loginWithListener first; while mUniLoginBean is null the action is stored in
 * mUnitype, loginUni is requested, and dispatchNetResponse resumes it when the reply arrives. That
 * method also applies cart-count, cart-add and favourite replies by request code, and an EventBus
 * subscription refreshes the cart count after login changes.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.adapter.ShopFragmentPagerAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.AppHelper;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util.AppToast;
import app.image2.ImageLoader;
import app.strings.CartMessages;
import app.strings.Messages;
import app.popup.SharePopup;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.event.BatteryEvent;
import app.event.IdWrapper;
import app.binding.OrdinaryProductDetailsBinding;
import app.chat3.ChatManager;
import app.product.detail.ProductCommentFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductDetailFragment3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品详情主类
 */

public class ProductOrdinaryFragment extends BaseFragment {
    /**
     * View binding inflated in inflaterView; every widget this class touches is reached through
     * it, so it must be set before initWidget or any click handler runs.
     */
    private OrdinaryProductDetailsBinding binding;
    /**
     * Request code passed to CartActivity.launcherForResult from goToShopCart and from the 1299
     * reply; onActivityResult matches it to read the "shopcount" extra back.
     */
    public static final int REQUESTCODE_SHOPCARLIST = 1001;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Product shown by this screen, read from the "proddetail" argument in initData; most methods
     * read flags and prices from it, and network replies update its cart count and collect flag in
     * place.
     */
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
    private LoginBean mLoginBean;//登陆需要的数据
    /**
     * Stays null until a 1299 reply succeeds; every buy, cart and favourite action checks it and
     * requests loginUni while it is null.
     */
    private UniLoginInfoBean mUniLoginBean;//登陆需要的数据
    private int mProductBuyCount = 1;      //产品数量
    /**
     * Badge attached to the cart layout in initbottomView; showShopCartView hands each new cart
     * count to it.
     */
    QBadgeView productShopcarNumberBadge;
    /**
     * Unread chat total captured in onResume and shown on the message item of the more menu.
     */
    private int msgNumber;
    /**
     * One-level attribute nodes, one per distinct parent/one pair in the attribute list; their
     * ischeck flags record which chip is selected in the popup.
     */
    List<FindElviZoNodeEntity> attrNodes1;
    /**
     * Two-level attribute nodes rendered as the popup's second chip row; their ischeck flags mark
     * the selected one.
     */
    List<FindElviZoNodeEntity> attrNodes2;
    /**
     * Unit price string for the current selection: the product's low price when the popup opens,
     * replaced after each matching chip click; sent to the cart request and parsed for the order.
     */
    private String selProPrice;
    private int selOnhand;//选中商品的库存
    private int mUnitype;//1:立即购买，2：加入购物车，3：购物车列表，4：收藏
    /**
     * Product stored by collection so the 1299 reply can finish a favourite toggle that was
     * started before platform login completed.
     */
    private FindProdShopDetailsEntity entity1;

    /**
     * Builds the fragment with the product serialized under "proddetail"; when the argument is
     * null the bundle is left without that key.
     */
    public static ProductOrdinaryFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        ProductOrdinaryFragment productOrConfDetailFrag = new ProductOrdinaryFragment();
        Bundle b = new Bundle();
        if (findProdShopDetailsEntity != null)
            b.putSerializable("proddetail", findProdShopDetailsEntity);
        productOrConfDetailFrag.setArguments(b);
        return productOrConfDetailFrag;
    }

    @Override
    public View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflated with a null parent and attachToParent false, so the hosting container attaches
        // the root itself.
        binding = OrdinaryProductDetailsBinding.inflate(paramLayoutInflater, null, false);
        RelativeLayout localView = binding.getRoot();
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so each inflate must be balanced by a destroy.
        EventBus.getDefault().register(this);
        return localView;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the product passed by newInstance, then derives attrNodes1 and attrNodes2 from its
        // attribute list.
        Bundle bundle = getArguments();
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) bundle.getSerializable("proddetail");
        initElviZoNodeList(mFindProdShopDetailsEntity.getAttrList());
    }

    @Override
    public void initWidget(View paramView) {
        super.initWidget(paramView);
        Logger.logError("==========ProductOrdinaryFragment===========initWidget=======");
        // The bottom bar, battery check and pager setup all read mFindProdShopDetailsEntity, so
        // they rely on initData having set it; the pager passes it on to each tab fragment.
        initbottomView();
        setBattery();
        initTabLayoutAndViewPager();
        initTheme();

        binding.titlebarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the hosting activity, not just this fragment.
                mActivity.finish();
            }
        });

        binding.titlebarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the more menu anchored to the title-bar button.
                showMoreItem(binding.titlebarMore);
            }
        });

        // Buy and add-to-cart both open the attribute popup, with flag 0 and 1, after their own
        // sale checks; the cart icon opens the cart list and the chat area opens shop chat.
        binding.buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBuy();
            }
        });
        binding.addShopcartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToShopCart();
            }
        });
        binding.shopcarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShopCart();
            }
        });
        binding.bottomChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goChat();
            }
        });
    }

    //初始化商品属性节点列表
    private void initElviZoNodeList(List<FindElviZoEntity> attrList) {
        // Clears and reuses the lists when they already exist, so every rebuild starts from empty
        // lists.
        if (attrNodes1 != null) {
            attrNodes1.clear();
        } else {
            attrNodes1 = new ArrayList<>();
        }
        if (attrNodes2 != null) {
            attrNodes2.clear();
        } else {
            attrNodes2 = new ArrayList<>();
        }
        //一级属性 -> 其下的二级属性节点
        LinkedHashMap<String, List<FindElviZoNodeEntity>> attrMap = new LinkedHashMap<>();
        AbstractMap<String, FindElviZoEntity> attrEntityMap = new LinkedHashMap<>();
        if (attrList != null) {
            for (FindElviZoEntity entity : attrList) {
                // Groups entries by their one-level identity: for example, pOneId "5", pOneName
                // "Size", oneId "7" and oneName "L" give the key "5__Size__7__L". Entries sharing
                // that key add their two-level nodes to the same list, and LinkedHashMap keeps
                // first-seen order.
                String key = entity.getpOneId() + "__" + entity.getpOneName() + "__" + entity.getOneId() + "__"
                        + entity.getOneName();
                attrEntityMap.put(key, entity);
                List<FindElviZoNodeEntity> twoNodes;
                if (attrMap.containsKey(key)) {
                    twoNodes = attrMap.get(key);
                } else {
                    twoNodes = new ArrayList<>();
                    attrMap.put(key, twoNodes);
                }
                // Entries whose pTwoid is empty or "0" contribute only their one-level key, so a
                // product with a single attribute level ends with an empty attrNodes2.
                if (!TextTimeUtils.isEmptyOrNull(entity.getpTwoid()) && !"0".equals(entity.getpTwoid())) {
                    FindElviZoNodeEntity twoNode = new FindElviZoNodeEntity();
                    twoNode.setNodeId(entity.getTwoId());
                    twoNode.setNodeName(entity.getTwoName());
                    twoNode.setNodeParentId(entity.getpTwoid());
                    twoNode.setNodeParentName(entity.getpTwoname());
                    // The node price follows the same priority as getAttrLowPrice: the
                    // limited-time price when time_buy is 1, else the panic price when panic_buy
                    // is 1, else the discount price.
                    twoNode.setPrice(mFindProdShopDetailsEntity.getTime_buy() == 1 ? entity.getLimitTimePrice()
                            : mFindProdShopDetailsEntity.getPanic_buy() == 1 ? entity.getPanicPrice()
                            : entity.getDiscountPrice());
                    // Stock is copied from onhane; the chip click handlers later treat -1 as 9999.
                    twoNode.setOnhand(entity.getOnhane());
                    twoNodes.add(twoNode);
                }
            }
        }
        if (!attrMap.isEmpty()) {
            for (String key : attrMap.keySet()) {
                FindElviZoNodeEntity oneNode = new FindElviZoNodeEntity();
                // Splits the key back into the four parts in the order they were joined: parent
                // id, parent name, node id, node name.
                String[] keyParts = key.split("__");
                oneNode.setNodeParentId(keyParts[0]);
                oneNode.setNodeParentName(keyParts[1]);
                oneNode.setNodeId(keyParts[2]);
                oneNode.setNodeName(keyParts[3]);
                List<FindElviZoNodeEntity> twoNodes = attrMap.get(key);
                // Every one-level node starts unchecked; the popup checks the first one by
                // clicking it.
                oneNode.setIscheck(false);
                if (twoNodes != null) {
                    // attrNodes2 is cleared and refilled for each key, so after the loop it holds
                    // only the two-level nodes of the last key. With keys A then B, only B's
                    // two-level nodes remain.
                    attrNodes2.clear();
                    attrNodes2.addAll(twoNodes);
                }
                attrNodes1.add(oneNode);
            }
        }
    }

    //初始化底端菜单数据
    private void initbottomView() {
        // Creates the cart badge from the application context and hands it the cart layout through
        // d; the badge must exist before showShopCartView is called below.
        productShopcarNumberBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        productShopcarNumberBadge.d(binding.shopcarLayout);

        // Button label: limited-time and panic products show "购买"; otherwise sendType 1 shows
        // "立即预约" and everything else "购买". For example, time_buy 0, panic_buy 0 and sendType 1
        // give "立即预约".
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            binding.buyText.setText("购买");
        } else if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
            binding.buyText.setText("购买");
        } else if (mFindProdShopDetailsEntity.getSendType() == 1) {
            binding.buyText.setText("立即预约");
        } else
            binding.buyText.setText("购买");

        if (mFindProdShopDetailsEntity.getPanic_buy() == 1 || mFindProdShopDetailsEntity.getTime_buy() == 1
                || mFindProdShopDetailsEntity.getNewBuyFlag() == 1) {  //抢购、限时、新客商品不显示加入购物车按钮
            binding.addShopcartText.setVisibility(View.GONE);
        } else {
            binding.addShopcartText.setVisibility(View.VISIBLE);
        }
        // The initial badge count comes from the product's cart field; dispatchNetResponse
        // replaces it after cart requests.
        showShopCartView(mFindProdShopDetailsEntity.getCart());

        // Colours are first reset to the active red and yellow; the checks below may override both
        // with gray and return early.
        binding.buyText.setBackgroundResource(R.color.red_dark);
        binding.addShopcartText.setBackgroundResource(R.color.yellow_fe);
        if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {         //是否抢购
            String mResult = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getPanic_end());
            // When remainingUntil yields the string "false" for the panic end time, both buttons
            // turn gray. The early return also skips the buy-count reset and the closed-shop toast
            // below.
            if (mResult.equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
            // A panic product whose panic_buy_flag is not 1 is grayed the same way, even when its
            // end time has not passed.
            if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {         //是否是限时购买,结束后按钮置灰
            String mResult = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getTime_date());
            if (mResult.equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }

        // Reached only when no sale has ended: resets the quantity and warns if the shop is
        // closed, without disabling the buttons; goBuy and addToShopCart refuse closed shops
        // themselves.
        mProductBuyCount = 1;
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.shopClosed());
        }
    }

    //刷新购物车的数量
    private void showShopCartView(int number) {
        // Passes the count straight to the badge's e method; callers supply either the product's
        // cart field or the count returned by CartActivity.
        productShopcarNumberBadge.e(number);
    }

    //获取最大购买数量
    private int getMaxBuyCount(FindProdShopDetailsEntity goodsProduct) {
        // The limit comes from the active sale mode, then is capped by selOnhand and by the
        // new-customer rule. Example: time_buy 1 with time_count 0 gives 9999, and selOnhand 35
        // caps it to 35; with newBuyFlag 1 it drops to 1. A plain product with onhand -1 starts at
        // 200.
        int mNumberCount;
        if (goodsProduct.getTime_buy() == 1) {                                    //限时购买的最大限制
            mNumberCount = goodsProduct.getTime_count();
            // A time_count of zero is treated as 9999 before the stock cap.
            if (mNumberCount == 0) {
                mNumberCount = 9999;
            }
        } else if (goodsProduct.getPanic_buy() == 1) {                         //是否是抢购
            mNumberCount = goodsProduct.getPanic_buy_max();
            if (mNumberCount == 0) {
                mNumberCount = 9999;
            }
        } else {                                                            //最大购买
            mNumberCount = goodsProduct.getOnhand() == -1 ? 200 : goodsProduct.getOnhand();
        }

        // selOnhand is the stock of the current popup selection, so this result depends on
        // setBuyPopWindow or a chip click having set it; a selOnhand of 0 makes the limit 0.
        mNumberCount = mNumberCount > selOnhand ? selOnhand : mNumberCount;
        //新客商品限购1件
        if (goodsProduct.getNewBuyFlag() == 1 && mNumberCount > 1) {
            mNumberCount = 1;
        }

        return mNumberCount;
    }

    //获取max
    private int getMaxCount() {
        // Caps getMaxBuyCount at 200: 9999 becomes 200 while 35 stays 35. When the first result is
        // 200 or less, getMaxBuyCount is called a second time.
        if (getMaxBuyCount(mFindProdShopDetailsEntity) > 200) return 200;
        else return getMaxBuyCount(mFindProdShopDetailsEntity);
    }

    private void setBattery() {                 //可购数量不大于0时发送电池事件
        // Runs only when the product carries a battery object with a non-empty aid. The count
        // repeats getMaxBuyCount's sale-mode logic but without the selOnhand cap.
        if (mFindProdShopDetailsEntity.isBattery() != null && !TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.isBattery().getAid())) {
            int mNumberCount;
            if (mFindProdShopDetailsEntity.getTime_buy() == 1) {                                    //限时购买的最大限制
                mNumberCount = mFindProdShopDetailsEntity.getTime_count();
                if (mNumberCount == 0) {
                    mNumberCount = 9999;
                }
            } else if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {                         //是否是抢购
                mNumberCount = mFindProdShopDetailsEntity.getPanic_buy_max();
                if (mNumberCount == 0) {
                    mNumberCount = 9999;
                }
            } else {                                                            //最大购买
                mNumberCount = mFindProdShopDetailsEntity.getOnhand() == -1 ? 200 : mFindProdShopDetailsEntity.getOnhand();
            }
            // Because any count of 0 or less is also at most 1, this posts BatteryEvent(8) exactly
            // when the count is 0 or negative, such as a plain product with onhand 0; time and
            // panic limits of 0 become 9999 and never trigger it.
            if ((mFindProdShopDetailsEntity.getNewBuyFlag() != 1 || mNumberCount <= 1) && mNumberCount <= 0) {
                EventBus.getDefault().post(new BatteryEvent(8));
            }
        }
    }

    /**
     * Inflates one chip layout without a parent; callers set the CheckBox text, tag and listener.
     */
    private View getAttrView(FindElviZoNodeEntity entity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
        return view;
    }

    //设置属性选择的popwindow
    private void setBuyPopWindow(View parent, final FindProdShopDetailsEntity popFindProdShopDetailsEntity, final int flag) {          //设置属性对话框
        // Builds the attribute and quantity popup and shows it at the bottom of parent. flag is
        // handed to every AttrPopWindowListener and selects cart add (1) or direct order (any
        // other value) on submit. Price and stock are reset here, then each chip row auto-clicks
        // its first item, so a selection exists before the user acts.
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the quantity EditText can take input; touches outside the window dismiss
        // it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 响应返回键必须的语句。
        mPopupWindow.update();
        View dismiss_layout = view.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prodImg = (RoundedImageView) view.findViewById(R.id.prod_show_img);
        ImageView closeViews = (ImageView) view.findViewById(R.id.close_exit_iv);
        TextView proMoney = (TextView) view.findViewById(R.id.prod_money_tv);
        TextView prodNumber = (TextView) view.findViewById(R.id.prod_stock_tv);
        TextView submitTV = (TextView) view.findViewById(R.id.submit_tv);
        TextView submitTip = (TextView) view.findViewById(R.id.submit_tip);
        ImageView reproduceView = (ImageView) view.findViewById(R.id.redImageView);
        ImageView increaseView = (ImageView) view.findViewById(R.id.addImageView);
        final EditText buyNumber = (EditText) view.findViewById(R.id.buy_Number); //用于输入商品数量
        // Starts with the current mProductBuyCount, which goBuy and addToShopCart reset to 1
        // before opening the popup.
        buyNumber.clearFocus();

        buyNumber.setText(String.valueOf(mProductBuyCount));
        buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
        // Tapping the field selects its whole text, so typing replaces the number.
        buyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(buyNumber.getText().toString())) {
                    buyNumber.setSelection(0, buyNumber.getText().toString().length());
                }
            }
        });
        buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String buyCount = s.toString();
                if (TextTimeUtils.isEmptyOrNull(buyCount)) {
                    mProductBuyCount = 1;
                    return;
                } else if ("0".equals(buyCount) && getMaxCount() >= 1) {
                    mProductBuyCount = 1;
                    buyNumber.setText("1");
                    return;
                }
                Integer mBuyCount = Integer.valueOf(s.toString());
                if (mBuyCount > getMaxCount()) {
                    buyNumber.setText(String.valueOf(getMaxCount()));
                    // No toast is shown when the limit is 0, so a sold-out selection quietly
                    // forces the field to 0.
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = mBuyCount;
                }

                // Keeps the cursor after the last digit of the accepted value.
                buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });

        // Each clickable view gets its own listener instance bound to this popup, product and
        // flag; the instances share the window but each keeps its own reference to it.
        dismiss_layout.setOnClickListener(new AttrPopWindowListener(mPopupWindow, popFindProdShopDetailsEntity, flag));
        closeViews.setOnClickListener(new AttrPopWindowListener(mPopupWindow, popFindProdShopDetailsEntity, flag));
        increaseView.setOnClickListener(new AttrPopWindowListener(mPopupWindow, popFindProdShopDetailsEntity, flag));
        reproduceView.setOnClickListener(new AttrPopWindowListener(mPopupWindow, popFindProdShopDetailsEntity, flag));
        submitTV.setOnClickListener(new AttrPopWindowListener(mPopupWindow, popFindProdShopDetailsEntity, flag));

        RelativeLayout attrLayout = (RelativeLayout) view.findViewById(R.id.animation_display_layout);
        // Slide-in animation for the popup's content area.
        Animation mAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in);
        attrLayout.setAnimation(mAnimation);
        mImageLoader.loadImageAdaptive(prodImg, popFindProdShopDetailsEntity.getSmall_image());

        final View attrMainLayout = view.findViewById(R.id.product_attrs_main);
        TextView attr1title = (TextView) view.findViewById(R.id.product_attrs1_title);
        final FlowLayout proAttr1FL = (FlowLayout) view.findViewById(R.id.product_attrs1_fl);
        final FlowLayout proAttr2FL = (FlowLayout) view.findViewById(R.id.product_attrs2_fl);
        TextView attr2title = (TextView) view.findViewById(R.id.product_attrs2_title);

        // The minimum-order tip appears only for products that isBaseProduct accepts.
        if (isBaseProduct(popFindProdShopDetailsEntity)) {
            submitTip.setText("温馨提示：本店满" + PriceFormatter.formatPrice("" + popFindProdShopDetailsEntity.getLeastMoney()) + "起送");
            submitTip.setVisibility(View.VISIBLE);
        } else {
            submitTip.setVisibility(View.GONE);
        }

        // Initial price and stock come from the product itself: getLowPrice picks the sale-mode
        // price string, and a negative onhand becomes 9999. Both are replaced once a chip click
        // finds a matching attribute entry.
        String proMoneyStr = getLowPrice(popFindProdShopDetailsEntity);
        selOnhand = popFindProdShopDetailsEntity.getOnhand() < 0 ? 9999 : popFindProdShopDetailsEntity.getOnhand();
        // The price string is parsed to a double and re-rendered through d2int, so "12.0" is shown
        // as 12.
        proMoney.setText(PriceFormatter.formatMoney(d2int(Double.parseDouble(proMoneyStr))));//需要处理的单位
        selProPrice = proMoneyStr;
        // The first row is built before the second, and each row auto-clicks its first chip. The
        // second row's click sees the first row's selection, so the final price and stock belong
        // to the first one-level and first two-level pair. Without one-level nodes, the whole
        // attribute section is hidden.
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            attr1title.setText(attrNodes1.get(0).getNodeParentName());
            showOneAttr1ListView(proAttr1FL, proMoney, prodNumber, submitTV, buyNumber);
            if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                attr2title.setText(attrNodes2.get(0).getNodeParentName());
                showOneAttr2ListView(proAttr2FL, proMoney, prodNumber, submitTV, buyNumber);
            }
        } else {
            attrMainLayout.setVisibility(View.GONE);
        }

        // The stock label and submit state here reflect selOnhand after the auto-clicks; zero
        // disables submit and switches it to the no-stock shape.
        prodNumber.setText("库存" + selOnhand + "件");
        if (selOnhand == 0) {
            submitTV.setEnabled(false);
            submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTV.setEnabled(true);
            submitTV.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        // Resize mode keeps the quantity field visible above the soft keyboard.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Per-attribute price with the same priority as the node prices in initElviZoNodeList.
     */
    private double getAttrLowPrice(FindProdShopDetailsEntity entity, FindElviZoEntity findElviZoEntity) {
        // Returns a double taken from one attribute entry, unlike getLowPrice, which returns the
        // product-level price as a string.
        double mLowPrice = 0.00;
        if (entity.getTime_buy() == 1) {                                    //限时购买的最小价格
            mLowPrice = findElviZoEntity.getLimitTimePrice();
        } else if (entity.getPanic_buy() == 1) {                         //是否是抢购
            mLowPrice = findElviZoEntity.getPanicPrice();
        } else {                                                            //折扣价
            mLowPrice = findElviZoEntity.getDiscountPrice();
        }
        return mLowPrice;
    }

    /**
     * Product-level price used before any attribute is chosen: time_price or panic_buy_price
     * turned into text by concatenation, else the discount_price string as it is.
     */
    private String getLowPrice(FindProdShopDetailsEntity entity) {
        String mLowPrice = "";
        if (entity.getTime_buy() == 1) {                                    //限时购买的最小价格
            mLowPrice = entity.getTime_price() + "";
        } else if (entity.getPanic_buy() == 1) {                         //是否是抢购
            mLowPrice = entity.getPanic_buy_price() + "";
        } else {                                                            //折扣价
            mLowPrice = entity.getDiscount_price();
        }
        return mLowPrice;
    }

    /**
     * Fills the first chip row from attrNodes1. Each chip carries its node as the tag. A click
     * checks that chip and unchecks the rest, looks up the attribute entry for this node plus any
     * checked two-level node, then updates price, stock, submit state and quantity.
     */
    private void showOneAttr1ListView(final FlowLayout proAttr1FL, final TextView proMoney, final TextView prodNumber,
                                      final TextView submitTV, final EditText buyNumber) {
        // Starts from an empty row before adding one chip per node.
        proAttr1FL.removeAllViews();
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (int i = 0; i < attrNodes1.size(); i++) {
                FindElviZoNodeEntity entity = attrNodes1.get(i);
                View proAttrNodeView = getAttrView(entity);
                CheckBox proNode1 = (CheckBox) proAttrNodeView.findViewById(R.id.reprot_gride_item_check_iv);
                proNode1.setText(entity.getNodeName());
                // Chips start unchecked; clearAttrList has already cleared the node ischeck flags
                // before the popup opened.
                proNode1.setChecked(false);
                proNode1.setTag(entity);
                proNode1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindElviZoNodeEntity clickAttr = (FindElviZoNodeEntity) v.getTag();
                        for (int i = 0; i < proAttr1FL.getChildCount(); i++) {
                            View child = proAttr1FL.getChildAt(i);
                            CheckBox checkBox = (CheckBox) child.findViewById(R.id.reprot_gride_item_check_iv);
                            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) checkBox.getTag();
                            // The check state is mirrored into the node's ischeck flag, which the
                            // other row's click handler and the submit step read to find the
                            // selection.
                            if (clickAttr.getNodeId() == entity.getNodeId()) {
                                checkBox.setChecked(true);
                                entity.setIscheck(true);
                            } else {
                                checkBox.setChecked(false);
                                entity.setIscheck(false);
                            }
                        }
                        FindElviZoNodeEntity oneSelAttr = null;
                        String proAttr2 = null;//可为空值
                        // Finds the checked two-level node, if any; on the first auto-click none
                        // is checked yet, so proAttr2 stays null.
                        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                            for (FindElviZoNodeEntity entity : attrNodes2) {
                                if (entity.ischeck()) {
                                    oneSelAttr = entity;
                                    break;
                                }
                            }
                        }
                        if (oneSelAttr != null)
                            proAttr2 = oneSelAttr.getNodeId();

                        // With proAttr2 null, the lookup compares against "null", so a match then
                        // needs an entry whose twoId also renders as "null"; otherwise entity is
                        // null and price and stock keep their previous values.
                        FindElviZoEntity entity = getSelAttrEntity(clickAttr.getNodeId(), proAttr2);
                        if (entity != null) {
                            // The stored price is the d2int string: 25.0 becomes "25" and 25.5
                            // stays "25.5". The order later parses this same string.
                            double price = getAttrLowPrice(mFindProdShopDetailsEntity, entity);
                            selProPrice = d2int(price);//需要处理的单位
                            proMoney.setText(PriceFormatter.formatMoney(d2int(price)));

                            int onhane = entity.getOnhane();
                            // A stock of -1 is shown and stored as 9999.
                            if (onhane == -1) {
                                prodNumber.setText("库存9999件");
                                selOnhand = 9999;
                            } else {
                                if (onhane == 0) {
                                    submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                                }
                                prodNumber.setText("库存" + onhane + "件");
                                selOnhand = onhane;
                            }
                        }
                        // Submit state is re-evaluated even when no entry matched, using whatever
                        // selOnhand held before.
                        if (selOnhand == 0) {
                            submitTV.setEnabled(false);
                            submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                        } else {
                            submitTV.setEnabled(true);
                            submitTV.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                        }
                        // Any chip change resets the quantity to 1; setText also runs the popup's
                        // TextWatcher.
                        mProductBuyCount = 1;
                        buyNumber.setText("1");
                    }
                });
                proAttr1FL.addView(proAttrNodeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Auto-clicking the first chip after adding it gives the row a default selection;
                // performClick runs the listener above synchronously.
                if (i == 0) {
                    proNode1.performClick();
                }
            }
        }
    }

    /**
     * Mirrors showOneAttr1ListView for the second row: a click checks one two-level node and looks
     * up the entry with the checked one-level node. Because this row is built after the first, its
     * first auto-click sees the first row's selection and sets the popup's initial price and
     * stock.
     */
    private void showOneAttr2ListView(final FlowLayout proAttr2FL, final TextView proMoney, final TextView prodNumber,
                                      final TextView submitTV, final EditText buyNumber) {
        proAttr2FL.removeAllViews();
        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
            for (int i = 0; i < attrNodes2.size(); i++) {
                FindElviZoNodeEntity entity = attrNodes2.get(i);
                View proAttrNodeView = getAttrView(entity);
                CheckBox proNode1 = (CheckBox) proAttrNodeView.findViewById(R.id.reprot_gride_item_check_iv);
                proNode1.setText(entity.getNodeName());
                proNode1.setChecked(false);
                proNode1.setTag(entity);
                proNode1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindElviZoNodeEntity clickAttr = (FindElviZoNodeEntity) v.getTag();
                        for (int i = 0; i < proAttr2FL.getChildCount(); i++) {
                            View child = proAttr2FL.getChildAt(i);
                            CheckBox checkBox = (CheckBox) child.findViewById(R.id.reprot_gride_item_check_iv);
                            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) checkBox.getTag();
                            if (clickAttr.getNodeId() == entity.getNodeId()) {
                                checkBox.setChecked(true);
                                entity.setIscheck(true);
                            } else {
                                checkBox.setChecked(false);
                                entity.setIscheck(false);
                            }
                        }
                        FindElviZoNodeEntity oneSelAttr = null;
                        String proAttr1 = null;//可为空值
                        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                            for (FindElviZoNodeEntity entity : attrNodes1) {
                                if (entity.ischeck()) {
                                    oneSelAttr = entity;
                                    break;
                                }
                            }
                        }
                        if (oneSelAttr != null)
                            proAttr1 = oneSelAttr.getNodeId();

                        // The argument order is swapped relative to the first row: the checked
                        // one-level id comes first, then the clicked two-level id.
                        FindElviZoEntity entity = getSelAttrEntity(proAttr1, clickAttr.getNodeId());
                        if (entity != null) {
                            double price = getAttrLowPrice(mFindProdShopDetailsEntity, entity);
                            selProPrice = d2int(price);//需要处理的单位
                            proMoney.setText(PriceFormatter.formatMoney(d2int(price)));
                            int onhane = entity.getOnhane();
                            if (onhane == -1) {
                                prodNumber.setText("库存9999件");
                                selOnhand = 9999;
                            } else {
                                if (onhane == 0) {
                                    submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                                }
                                prodNumber.setText("库存" + entity.getOnhane() + "件");
                                selOnhand = onhane;
                            }
                        }
                        if (selOnhand == 0) {
                            submitTV.setEnabled(false);
                            submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                        } else {
                            submitTV.setEnabled(true);
                            submitTV.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                        }
                        // Same quantity reset as in the first row.
                        mProductBuyCount = 1;
                        buyNumber.setText("1");
                    }
                });
                proAttr2FL.addView(proAttrNodeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    proNode1.performClick();
                }
            }
        }
    }

    /**
     * Linear search of the product's attribute list for the first entry whose oneId and twoId
     * render to the same strings as the arguments; String.valueOf makes null arguments compare as
     * "null". Returns null when nothing matches or the list is empty.
     */
    private FindElviZoEntity getSelAttrEntity(String attr1, String attr2) {
        FindElviZoEntity oneEntity = null;
        List<FindElviZoEntity> attrEntityList = mFindProdShopDetailsEntity.getAttrList();
        if (attrEntityList != null && !attrEntityList.isEmpty()) {
            for (FindElviZoEntity entity : attrEntityList) {
                if (String.valueOf(entity.getOneId()).equals(String.valueOf(attr1)) &&
                        String.valueOf(entity.getTwoId()).equals(String.valueOf(attr2))) {
                    oneEntity = entity;
                    break;
                }
            }
        }
        return oneEntity;
    }

    /**
     * Handles every clickable view in the popup by view id. The close areas dismiss it, and minus
     * and plus change mProductBuyCount. Submit validates stock and quantity, requires login and
     * checks the attribute selection, then either adds to the cart (flag 1) or builds an order and
     * opens OrderPaymentActivity.
     */
    public class AttrPopWindowListener implements View.OnClickListener {
        private PopupWindow mPopupWindow;
        private FindProdShopDetailsEntity popFindProdShopDetailsEntity;
        private int flag;

        public AttrPopWindowListener(PopupWindow mPopupWindow, FindProdShopDetailsEntity popFindProdShopDetailsEntity, int flag) {
            this.mPopupWindow = mPopupWindow;
            this.popFindProdShopDetailsEntity = popFindProdShopDetailsEntity;
            this.flag = flag;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Dismissing clears only this instance's reference; the other listener instances still
            // hold the window.
            if (viewId == R.id.close_exit_iv || viewId == R.id.attr_popwindow_layout) {              //消除弹窗的控件
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            } else if (viewId == R.id.redImageView) {                 //产品数量减少
                // Minus never goes below 1; updating the field re-runs the TextWatcher clamp.
                if (mProductBuyCount > 1) {
                    mProductBuyCount--;
                }
                TextView buyNumber = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumber.setText(String.valueOf(mProductBuyCount));
            } else if (viewId == R.id.addImageView) {                //产品数量增加
                // Plus stops at getMaxCount and toasts the limit unless that limit is 0.
                if (mProductBuyCount < getMaxCount()) {
                    mProductBuyCount++;
                } else {
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                }
                TextView buyNumber = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumber.setText(String.valueOf(mProductBuyCount));
            } else if (viewId == R.id.submit_tv) {
                // Stock 0 is rejected first, then a quantity above selOnhand or below 1; for
                // example, selOnhand 3 with quantity 5 gives the invalid-count toast.
                if (selOnhand == 0) {
                    AppToast.showShort(mContext, CartMessages.outOfStock());
                    return;
                } else if (selOnhand < mProductBuyCount || mProductBuyCount < 1) {  //判断商品数量
                    AppToast.showShort(mContext, CartMessages.invalidCount());
                    return;
                }
                /**
                 * 1、商品属性选中。（通用商品展示属性选中项checkbox，假单品商品没有属性列表）
                 * 2、展示数量大于等于1，并且不大于库存数量。
                 * */
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginbean) {
                        // Runs after login succeeds; the cart path below also uses mUniLoginBean,
                        // which is already set whenever this popup was opened.
                        mLoginBean = loginbean;
                        // A new-customer product is refused when the login bean's order_first_used
                        // is 1.
                        if (popFindProdShopDetailsEntity.getNewBuyFlag() == 1 && mLoginBean.order_first_used == 1) {
                            AppToast.showShort(mContext, CartMessages.newBuyUsed());
                            return;
                        }
                        // Collects at most one checked node per level and tags it with level 1 or
                        // 2; the level becomes the suffix of the pid and id keys in the cart JSON.
                        List<FindElviZoNodeEntity> checkAttrList = new ArrayList<>();
                        boolean hasOneAttr = false, hasTwoAttr = false;
                        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                            hasOneAttr = true;
                            for (FindElviZoNodeEntity entity : attrNodes1) {
                                if (entity.ischeck()) {
                                    entity.setLevel(1);
                                    checkAttrList.add(entity);
                                    break;
                                }
                            }
                            if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                                hasTwoAttr = true;
                                for (FindElviZoNodeEntity entity : attrNodes2) {
                                    if (entity.ischeck()) {
                                        entity.setLevel(2);
                                        checkAttrList.add(entity);
                                        break;
                                    }
                                }
                            }
                        }
                        // When one-level nodes exist, at least one must be checked, and when
                        // two-level nodes also exist, both must be; products without attributes
                        // pass with an empty list.
                        if (hasOneAttr && checkAttrList.isEmpty()) {
                            AppToast.showShort(mContext, CartMessages.selectAttr());
                            return;
                        } else {
                            if (hasTwoAttr && checkAttrList.size() < 2) {
                                AppToast.showShort(mContext, CartMessages.selectAttr());
                                return;
                            }
                        }
                        if (flag == 1) {
                            // For a two-level pick the payload holds pid1, id1, pid2 and id2 taken
                            // from the checked nodes' parent and node ids; a failed put is only
                            // logged.
                            JSONObject jsonObject = new JSONObject();
                            for (FindElviZoNodeEntity entity : checkAttrList) {
                                try {
                                    jsonObject.put("pid" + entity.getLevel(), entity.getNodeParentId());
                                    jsonObject.put("id" + entity.getLevel(), entity.getNodeId());
                                } catch (JSONException e) {
                                    Logger.logError(e.toString());
                                }
                            }
                            // The progress dialog is closed when the 4130 reply reaches
                            // dispatchNetResponse.
                            showProgressDialog();
                            FindRequestHelper.addShopCarUni(ProductOrdinaryFragment.this, mUniLoginBean.getId(), popFindProdShopDetailsEntity.getShopid(),//添加到购物车的列表
                                    "" + popFindProdShopDetailsEntity.getId(), popFindProdShopDetailsEntity.getName(),
                                    selProPrice, "" + mProductBuyCount, jsonObject);
                        } else {
                            // Direct-buy path: copies the shop's hours, rest times, payment and
                            // delivery settings from the popup's product into the payment entity.
                            OrderPaymentEntity mOrderPaymentEntity = new OrderPaymentEntity();
                            mOrderPaymentEntity.setFromTime(popFindProdShopDetailsEntity.getFrom_time());
                            mOrderPaymentEntity.setToTime(popFindProdShopDetailsEntity.getTo_time());
                            mOrderPaymentEntity.setRestFromTime(popFindProdShopDetailsEntity.getRest_from());
                            mOrderPaymentEntity.setRestToTime(popFindProdShopDetailsEntity.getRest_to());
                            mOrderPaymentEntity.setCashFlag(popFindProdShopDetailsEntity.getCash_flag());
                            mOrderPaymentEntity.setDeduct(popFindProdShopDetailsEntity.getDeduct());
                            mOrderPaymentEntity.setGive(popFindProdShopDetailsEntity.getGive());
                            mOrderPaymentEntity.setInvoice(popFindProdShopDetailsEntity.getInvoice());
                            mOrderPaymentEntity.setSendType(popFindProdShopDetailsEntity.getSendType());
                            mOrderPaymentEntity.setShopId(popFindProdShopDetailsEntity.getShopid());
                            mOrderPaymentEntity.setShopName(popFindProdShopDetailsEntity.getShopname());
                            // Orders with sendType 1 carry a shipping fee of 0; all others take
                            // the product's shipping_fee.
                            if (mOrderPaymentEntity.getSendType() == 1) {
                                mOrderPaymentEntity.setShippingFee(0.0);
                            } else {
                                mOrderPaymentEntity.setShippingFee(popFindProdShopDetailsEntity.getShipping_fee());
                            }

                            OrderProductEntity mOrderProductEntity = new OrderProductEntity();
                            mOrderProductEntity.setProductId(String.valueOf(popFindProdShopDetailsEntity.getId()));
                            mOrderProductEntity.setProductName(popFindProdShopDetailsEntity.getName());
                            mOrderProductEntity.setBuyCount(mProductBuyCount);
                            mOrderProductEntity.setJfBuyType(popFindProdShopDetailsEntity.getJfbuy_type());
                            mOrderProductEntity.setPanicBuy(popFindProdShopDetailsEntity.getPanic_buy());
                            mOrderProductEntity.setSmallImage(popFindProdShopDetailsEntity.getSmall_image());
                            // The sale flags and group-buy times here come from
                            // mFindProdShopDetailsEntity, which is the same object every caller in
                            // this class passes as the popup product.
                            mOrderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy());
                            mOrderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag());
                            mOrderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy());
                            mOrderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());
                            mOrderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());
                            // selProPrice is parsed back to a double here, so it must hold a
                            // numeric string.
                            mOrderProductEntity.setPrice(Double.valueOf(selProPrice));
                            mOrderProductEntity.setCheckAttrList(checkAttrList);
                            mOrderPaymentEntity.setOrderProductEntity(mOrderProductEntity);

                            // The total is computed from the quantity and the same price string
                            // through NumberFormats.multiply4, and order type 1 is also passed to
                            // the launcher.
                            mOrderPaymentEntity.setOrderPayMoney(NumberFormats.multiply4(mProductBuyCount, selProPrice));
                            mOrderPaymentEntity.setReturnEntityList(popFindProdShopDetailsEntity.getReturnEntityList());
                            mOrderPaymentEntity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());
                            mOrderPaymentEntity.setOrderType(1);                   //1-商品详情
                            mOrderPaymentEntity.setBattery(mFindProdShopDetailsEntity.isBattery());
                            OrderPaymentActivity.launcher(mContext, mOrderPaymentEntity, mOrderPaymentEntity.getOrderType());
                        }

                        // Both paths close the popup after dispatching; the validation failures
                        // above return early and leave it open.
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                        }
                    }
                });
            }
        }
    }

    //购物车列表
    public void goToShopCart() {
        // Records action 3 so the 1299 reply can open the cart if platform login has not happened
        // yet; otherwise it launches CartActivity for a result carrying the cart count.
        mUnitype = 3;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginbean) {
                mLoginBean = loginbean;
                if (mUniLoginBean != null) {
                    CartActivity.launcherForResult(ProductOrdinaryFragment.this, mLoginBean.id, REQUESTCODE_SHOPCARLIST);
                } else {
                    UserRemoteRequestHelper.loginUni(ProductOrdinaryFragment.this, mLoginBean.mobile);
                }
            }
        });
    }

    //加入购物车
    public void addToShopCart() {
        // Blocks the cart action with a toast when the panic sale has ended or is not open, or
        // when the limited-time sale has ended. These are the same tests that gray the buttons in
        // initbottomView, but here they stop the action.
        if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {         //是否抢购
            String mResult = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getPanic_end());
            if (mResult.equals("false")) {
                AppToast.showShort(mContext, CartMessages.panicEnded());
                return;
            }
            if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
                AppToast.showShort(mContext, CartMessages.panicUnavailable());
                return;
            }
        }
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            String mResult1 = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getTime_date());
            if (mResult1.equals("false")) {
                AppToast.showShort(mContext, CartMessages.timeBuyEnded());
                return;
            }
        }
        // The quantity resets to 1 before the closed-shop check, so even a refused attempt leaves
        // it at 1.
        mProductBuyCount = 1;
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.shopClosed());
            return;
        }

        // Action 2 is recorded before login so the 1299 reply can reopen the popup in cart mode
        // (flag 1).
        mUnitype = 2;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginbean) {
                mLoginBean = loginbean;
                if (mUniLoginBean != null) {
                    // Selections are cleared so the popup's auto-clicks start with no checked
                    // nodes.
                    clearAttrList();
                    setBuyPopWindow(binding.titlebarBackImage, mFindProdShopDetailsEntity, 1);
                } else {
                    UserRemoteRequestHelper.loginUni(ProductOrdinaryFragment.this, mLoginBean.mobile);
                }
            }
        });
    }

    //去购买
    public void goBuy() {
        // Same sale and closed-shop checks as addToShopCart, then opens the popup with flag 0,
        // which leads to OrderPaymentActivity on submit; action 1 lets the 1299 reply do the same
        // after platform login.
        if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {         //是否抢购
            String mResult = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getPanic_end());
            if (mResult.equals("false")) {
                AppToast.showShort(mContext, CartMessages.panicEnded());
                return;
            }
            if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
                AppToast.showShort(mContext, CartMessages.panicUnavailable());
                return;
            }

        }
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            String mResult1 = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getTime_date());
            if (mResult1.equals("false")) {
                AppToast.showShort(mContext, CartMessages.timeBuyEnded());
                return;
            }
        }
        mProductBuyCount = 1;
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            AppToast.showShort(mContext, CartMessages.shopClosed());
            return;
        }
        mUnitype = 1;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginbean) {
                mLoginBean = loginbean;
                if (mUniLoginBean != null) {
                    clearAttrList();
                    setBuyPopWindow(binding.titlebarBackImage, mFindProdShopDetailsEntity, 0);
                } else {
                    UserRemoteRequestHelper.loginUni(ProductOrdinaryFragment.this, mLoginBean.mobile);
                }
            }
        });
    }

    //聊天
    public void goChat() {
        // After login, a shop with at least one clerk opens shop chat by shop id. Otherwise chat
        // needs a non-empty userid other than "0", a nickname and a hxuname; ChatManager is
        // initialised before the conversation with hxuname is opened.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginbean) {
                mLoginBean = loginbean;
                if (mFindProdShopDetailsEntity.getClerk_cnt() > 0) {//有店员
                    KeFuActivity.startShopChat(mContext, mFindProdShopDetailsEntity.getShopid(), 0);
                } else {//无店员
                    if (TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getUserid()) || mFindProdShopDetailsEntity.getUserid().equals("0") ||
                            TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getNickname()) ||
                            TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getHxuname())) {
                        AppToast.showShort(mContext, CartMessages.chatUnavailable());
                        return;
                    }
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(mFindProdShopDetailsEntity.getHxuname(), false);
                }
            }
        });
    }

    /**
     * Unchecks every node in both lists, so neither row's cross lookup nor submit finds a
     * selection left from an earlier popup.
     */
    private void clearAttrList() {

        if (attrNodes1 != null) {
            for (FindElviZoNodeEntity entity : attrNodes1) {
                entity.setIscheck(false);
            }
        }
        if (attrNodes2 != null) {
            for (FindElviZoNodeEntity entity : attrNodes2) {
                entity.setIscheck(false);
            }
        }
    }

    /**
     * Refreshes the unread chat total on each resume and shows the message button only when it is
     * above 0; showMoreItem reuses the same count.
     */
    @Override
    public void onResume() {
        super.onResume();
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgButton.setVisibility(View.GONE);
        }
    }


    /**
     * Only the cart-list request is handled; a null Intent leaves the badge unchanged, and a
     * missing "shopcount" extra sets it to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_SHOPCARLIST) {
            if (data != null) {
                int shopCartNum = data.getIntExtra("shopcount", 0);
                showShopCartView(shopCartNum);
            }
        }
    }

    /**
     * Receives every network reply for this fragment, with paramInt as the request code,
     * paramString1 compared as a status, paramString2 the raw body and paramObject the parsed
     * result. Most cases apply the result on "500", toast a request failure on "-1", and otherwise
     * show the body's message through showJsonMessageToast.
     */
    @Override
    public void dispatchNetResponse(String paramString1, int paramInt, String paramString2, Object paramObject) {
        switch (paramInt) {
            case 16: {//更新购物车列表信息
                // A null bean keeps the previous cart count, but the badge is still refreshed.
                if ("500".equalsIgnoreCase(paramString1)) {
                    ShopCartBean bean = (ShopCartBean) paramObject;
                    if (bean != null) {
                        mFindProdShopDetailsEntity.setCart(bean.getCnt());
                    }
                    showShopCartView(mFindProdShopDetailsEntity.getCart());
                } else if ("-1".equals(paramString1))
                    AppToast.showShort(mActivity, Messages.requestFailed());
                else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.defaultError(), paramString2);
                }
                break;
            }

            case 4130: {         //添加到购物车
                cancelProgressDialog();
                // The add_count value inside the JSON-encoded msg string decides the increment:
                // any nonzero value adds exactly 1 to the cart count, whatever quantity was
                // chosen. A parse failure is logged, and the badge still refreshes with the old
                // count.
                if (Integer.valueOf(paramString1) == 500) {
                    try {
                        JSONObject json = new JSONObject(paramString2);
                        JSONObject json1 = new JSONObject(json.getString("msg"));
                        if (json1.getInt("add_count") != 0) {          //add_count不为0时购物车数量加1
                            mFindProdShopDetailsEntity.setCart(mFindProdShopDetailsEntity.getCart() + 1);
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    showShopCartView(mFindProdShopDetailsEntity.getCart());
                    // Posts the new cart count, wrapped in IdWrapper, to other EventBus
                    // subscribers.
                    EventBus.getDefault().post(new IdWrapper(mFindProdShopDetailsEntity.getCart()));
                    AppToast.showShort(mContext, CartMessages.addCartSuccess());
                } else if ("-1".equals(paramString1))
                    AppToast.showShort(mActivity, Messages.requestFailed());
                else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.defaultError(), paramString2);
                }
                break;
            }
            case 1795: {             //收藏
                cancelProgressDialog();
                // Setting collect_flag to "1" makes the next favourite tap in the more menu take
                // the cancel branch.
                if ("500".equals(paramString1)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("1");
                    }
                } else if ("-1".equals(paramString1))
                    AppToast.showShort(mActivity, Messages.requestFailed());
                else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.defaultError(), paramString2);
                }
                break;
            }
            case 1794: {                  //取消收藏
                cancelProgressDialog();
                // Resetting collect_flag to "0" makes the next favourite tap collect again.
                if ("500".equals(paramString1)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("0");
                    }
                } else if ("-1".equals(paramString1))
                    AppToast.showShort(mActivity, Messages.requestFailed());
                else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.defaultError(), paramString2);
                }
                break;
            }

            case 1299: {            //获取平台用户信息后继续之前的操作
                cancelProgressDialog();
                // Stores the platform login bean, then resumes the action recorded in mUnitype.
                // Value 1 opens the popup for direct buy, 2 opens it for cart add, 3 opens the
                // cart list, and 4 toggles the favourite on entity1 by its collect_flag; any other
                // value only stores the bean.
                if (paramString1.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) paramObject;
                    if (mUnitype == 1) {
                        clearAttrList();
                        setBuyPopWindow(binding.titlebarBackImage, mFindProdShopDetailsEntity, 0);
                    } else if (mUnitype == 2) {
                        clearAttrList();
                        setBuyPopWindow(binding.titlebarBackImage, mFindProdShopDetailsEntity, 1);
                    } else if (mUnitype == 3) {
                        CartActivity.launcherForResult(this, mLoginBean.id, REQUESTCODE_SHOPCARLIST);
                    } else if (mUnitype == 4) {
                        if ("1".equals(entity1.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(this, 1, entity1.getId() + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(this, entity1.getId(), 1, mUniLoginBean.getId());
                        }
                    }
                } else {
                    // A failure leaves mUniLoginBean null, so the next action requests loginUni
                    // again.
                    AppToast.showShort(mContext, "获取示例平台用户信息失败");
                }
                break;
            }
        }
    }

    /**
     * Listens on the main thread for string actions. When the action matches the login-change
     * string ignoring case, it reloads the login bean from preferences under "APP_USER_KEY" and
     * asks for the cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (!TextTimeUtils.isEmptyOrNull(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //获取购物车的数量
    private void getCartCntThread() {
        // Needs both the app login bean and the platform login bean; otherwise no request is sent
        // and the badge keeps its count. The reply arrives as case 16.
        if (mLoginBean != null && mUniLoginBean != null)
            RemoteRequestHelper.getCartCntUni(this, mUniLoginBean.getId());
    }

    /**
     * Drops a zero fractional part: 12.0 gives "12" and 12.5 gives "12.5". The int cast truncates,
     * so values outside the int range never equal their cast and keep the double's own text.
     */
    private String d2int(double paramDouble) {
        int i1 = (int) paramDouble;
        if (i1 == paramDouble)
            return String.valueOf(i1);
        return String.valueOf(paramDouble);
    }

    /**
     * Reads the unread total from the ChatManager singleton on every call.
     */
    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * 判断产品是否为基础产品（有起送价的普通商品）
     */
    private boolean isBaseProduct(FindProdShopDetailsEntity goodsProduct) {
        // True only when sendType is 0, leastMoney is above 0 and group_buy is 0 or less, and
        // panic_buy, time_buy, jfbuy_type and newBuyFlag are each not 1. Example: sendType 0,
        // leastMoney 20 and no sale flags give true; the same with newBuyFlag 1 gives false.
        if (goodsProduct.getSendType() == 0 && goodsProduct.getLeastMoney() > 0 &&
                goodsProduct.getGroup_buy() <= 0 && goodsProduct.getPanic_buy() != 1 &&
                goodsProduct.getTime_buy() != 1 && goodsProduct.getJfbuy_type() != 1
                && goodsProduct.getNewBuyFlag() != 1) {
            return true;
        } else {
            return false;
        }
    }

    //更多菜单数据
    private void showMoreItem(View view) {
        // Builds menu items of types 1002 and 1003, the latter carrying msgNumber, plus 1009 when
        // a product is loaded. The callback returns true only for 1009, where it calls collection.
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuItemFactory.createMenuItem(1002));
        // 添加带消息数的菜单项
        OMenuItem mMenuItem = MenuItemFactory.createMenuItem(1003);
        mMenuItem.setMsgNumber(msgNumber);
        menuItems.add(mMenuItem);
        if (mFindProdShopDetailsEntity != null)
            menuItems.add(MenuItemFactory.createMenuItem(1009));

        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() != 1009) {
                    return false;
                }
                collection(mFindProdShopDetailsEntity);
                return true;
            }
        });
        // The favourite state is passed as an int parsed from collect_flag, and only when that
        // flag is non-empty.
        if (mFindProdShopDetailsEntity != null && !TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getCollect_flag()))
            sharePopup.setFavoriteCollect(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
        // 取出分享内容并显示分享
        ShareObj shareObj = getShareObj();
        sharePopup.showShareLists(shareObj);

        // 显示弹窗
        sharePopup.togglePopup(view);
    }

    // 获取分享内容
    private ShareObj getShareObj() {
        // Returns null when no product is loaded. The image is small_image when non-empty, else
        // the first entry of images, else null; the title, description, share URL and id come from
        // the product, and the share type is 1.
        ShareObj shareObj = null;
        if (mFindProdShopDetailsEntity != null) {
            shareObj = new ShareObj();
            String imgUrl = null;
            if (!TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getSmall_image())) {
                imgUrl = mFindProdShopDetailsEntity.getSmall_image();
            } else if (mFindProdShopDetailsEntity.getImages() != null
                    && mFindProdShopDetailsEntity.getImages().length > 0) {
                imgUrl = mFindProdShopDetailsEntity.getImages()[0];
            }
            shareObj.setTitle(mFindProdShopDetailsEntity.getName());
            shareObj.setContent(mFindProdShopDetailsEntity.getDescription());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
            shareObj.setShareType(1);
            shareObj.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
        }

        return shareObj;
    }

    /**
     * 跳转到评论
     */
    public void goToCommentFragment() {
        // Index 2 is the comment tab, added third in initTabLayoutAndViewPager; changing that
        // order changes this index.
        binding.viewPager.setCurrentItem(2);
    }

    /**
     * 跳转到图文
     */
    public void goToImgTxtFragment() {
        // Index 1 is the ProductDetailFragment3 tab, added second in initTabLayoutAndViewPager.
        binding.viewPager.setCurrentItem(1);
    }

    //收藏
    private void collection(final FindProdShopDetailsEntity entity) {
        // Stores the product and action 4 before login so the 1299 reply can finish the toggle.
        // With mUniLoginBean set, collect_flag "1" sends the delete request and any other value
        // sends the collect request, each under a progress dialog that the reply closes. A null
        // product records the action and does nothing else.
        entity1 = entity;
        mUnitype = 4;
        if (entity != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginbean) {
                    mLoginBean = loginbean;
                    if (mUniLoginBean != null) {
                        if ("1".equals(entity.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(ProductOrdinaryFragment.this, 1, entity.getId() + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(ProductOrdinaryFragment.this, entity.getId(), 1, mUniLoginBean.getId());
                        }
                    } else {
                        UserRemoteRequestHelper.loginUni(ProductOrdinaryFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    //初始化标签页和ViewPager
    private void initTabLayoutAndViewPager() {

        // Tab titles; their order fixes the page indexes used by goToImgTxtFragment and
        // goToCommentFragment.
        String[] CONTENT = new String[]{
                "商品", "详情", "评论",
        };

        List<Fragment> fragmentList = new ArrayList<>();
        // Builds the product, detail and comment fragments in title order, each from the current
        // product; the comment fragment receives only the product id as a string.
        for (int i = 0; i < CONTENT.length; i++) {
            switch (i) {
                case 0: {
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance(this.mFindProdShopDetailsEntity);
                    fragmentList.add(productDetailFragment);
                    break;
                }

                case 1: {
                    ProductDetailFragment3 productDetailFragment3 = ProductDetailFragment3.newInstance(this.mFindProdShopDetailsEntity);
                    fragmentList.add(productDetailFragment3);
                    break;
                }

                case 2: {
                    ProductCommentFragment productCommentFragment = ProductCommentFragment.newInstance(String.valueOf(mFindProdShopDetailsEntity.getId()));
                    fragmentList.add(productCommentFragment);
                    break;
                }
                default:
            }
            binding.titlebarTabLayout.addTab(binding.titlebarTabLayout.newTab().setText(CONTENT[i]));
        }

        ShopFragmentPagerAdapter adapter = new ShopFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps all three pages alive once they are
        // created.
        binding.viewPager.setOffscreenPageLimit(CONTENT.length);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the titles are set
        // again on the rebuilt tabs below; the getTabAt indexes assume exactly three pages.
        binding.titlebarTabLayout.setupWithViewPager(binding.viewPager);

        binding.titlebarTabLayout.getTabAt(0).setText(CONTENT[0]);
        binding.titlebarTabLayout.getTabAt(1).setText(CONTENT[1]);
        binding.titlebarTabLayout.getTabAt(2).setText(CONTENT[2]);
    }

    /**
     * The title bar is 50dp high, plus the status bar height when the theme uses a translucent
     * status bar; for example, a 72px status bar and 150px for 50dp give 222px.
     */
    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titlebarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else
            binding.titlebarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);

        // The back and more icons come from the current skin theme, and shared styles are then
        // applied to the bar, its line and the tab layout.
        binding.titlebarBackImage.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());//返回
        binding.expandImage.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());//更多
        ViewStyles.applyIconBackgrounds(binding.titlebarLayout, binding.topnavLine);
        ViewStyles.styleTabLayout(binding.titlebarTabLayout);
    }
}
