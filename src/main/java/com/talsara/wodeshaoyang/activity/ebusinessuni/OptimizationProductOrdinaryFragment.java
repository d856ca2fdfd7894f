/*
 * Backs a product detail screen: it reads one product entity from its arguments, derives stock for
 * time-limited products (typeid 2), and flattens the product's attribute rows into two option
 * levels. The screen shows three child pages ("商品", "详情", "评论") and a bottom bar for chat, cart
 * and buying. Buy and add-to-cart go through an attribute popup where the user picks options and a
 * quantity; submitting then either sends an add-to-cart request or opens the order payment screen.
 * Two logins gate these actions: a LoginActivity callback that yields mLoginBean, and a second
 * login (mUniLoginBean). When the second login is missing, UserRemoteRequestHelper.loginUni is
 * called, and its reply (action 1299 in dispatchNetResponse) resumes whichever action mUnitype
 * recorded. The popup, its listeners and the order builders share selection state through
 * selOnhand, selProPrice, mProductBuyCount and attrNodesIndex1/2.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.adapter.ShopFragmentPagerAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.binding.ProductDetailsBinding2;
import app.event.IdWrapper;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class OptimizationProductOrdinaryFragment extends BaseFragment {

    /**
     * Assigned inside every LoginActivity callback and reloaded from preferences on the login
     * broadcast; getCartCntThread does nothing while it is null.
     */
    private LoginBean mLoginBean;
    /**
     * Read from preferences under "APP_UNI_USER_KEY" in initWidget and replaced by the action 1299
     * reply; while it is null, each guarded action calls loginUni instead of proceeding.
     */
    private UniLoginInfoBean mUniLoginBean;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private OptProdShopDetailsEntity mDetailsEntity;

    public ImageView mTopback;
    /**
     * Stock of the currently chosen variant. -2 marks "not yet set"; setBuyPopWindow replaces it
     * with the product's onhand, and any negative value becomes 9999. Once set, it keeps its value
     * across popups and caps getMaxBuyCount.
     */
    private int selOnhand = -2;
    /**
     * Unit price of the chosen variant as a plain-number string from formatPriceText; buyNew
     * parses it back to a double for the order line and total.
     */
    private String selProPrice;
    /**
     * Quantity shared by the popup text watcher, the +/- buttons and the order builders; it is
     * reset to 1 by goBuy and whenever an option is clicked.
     */
    private int mProductBuyCount = 1;
    /**
     * Option currently checked at each level, tagged with level 1 or 2 when clicked; the level
     * becomes the numeric suffix of the keys in the add-to-cart JSON, and a null value at a level
     * that has options blocks popup submit.
     */
    private FindElviZoNodeEntity attrNodesIndex1 = null;
    private FindElviZoNodeEntity attrNodesIndex2 = null;
    /**
     * First-level options (one per distinct parent/child pair) and the second-level options, both
     * rebuilt by initElviZoNodeList.
     */
    List<FindElviZoNodeEntity> attrNodes1;
    List<FindElviZoNodeEntity> attrNodes2;

    /**
     * Unread chat total read in onResume; it toggles the message dot and is copied onto the 1003
     * menu item.
     */
    private int msgNumber;//自定义消息数量

    private List<Fragment> mFragmentList;

    /**
     * Pending action to resume after the second login: 1 opens the cart, 2 shows the buy popup, 3
     * sends add-to-cart, 4 toggles the favourite. Case 1299 of dispatchNetResponse branches on it.
     */
    private int mUnitype;

    /**
     * goBuy's flag (1 add to cart, 0 buy now), kept so that case 1299 can reopen the popup in the
     * same mode.
     */
    private int flag1;

    /**
     * Entity remembered by collection() so that case 1299 can finish the favourite toggle after
     * the second login.
     */
    private OptProdShopDetailsEntity entity1;

    private ProductDetailsBinding2 binding;

    /**
     * Badge attached to the cart button; showShopCartView is the single place that sets its
     * number.
     */
    QBadgeView productShopcarNumberBadge;

    /**
     * The entity is stored under "proddetail" only when it is non-null, but initData dereferences
     * it unconditionally, so callers must pass a real entity.
     */
    public static BaseFragment newInstance(OptProdShopDetailsEntity findProdShopDetailsEntity) {
        OptimizationProductOrdinaryFragment productDetailFragment = new OptimizationProductOrdinaryFragment();
        Bundle bundle = new Bundle();
        if (null != findProdShopDetailsEntity) {
            bundle.putSerializable("proddetail", findProdShopDetailsEntity);
        }
        productDetailFragment.setArguments(bundle);
        return productDetailFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without a parent; binding then holds every view that the other methods touch.
        binding = ProductDetailsBinding2.inflate(inflater, null, false);
        View view = binding.getRoot();
        // Registered here and unregistered in onDestroyView, so login broadcasts reach
        // onLoginEvent only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void initData() {

        // Reads the serialized product back from the arguments; later methods use this
        // mDetailsEntity, not the argument copy.
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");


        //类型2：库存按 gi 减去销量计算
        if (mDetailsEntity.getTypeid() == 2) {
            // For typeid 2, onhand is overwritten: a negative gi is kept as is (getMaxBuyCount
            // then treats it as the 9999 cap); otherwise onhand = gi - sale_count, for example gi
            // 100 and sale_count 30 give 70.
            if (mDetailsEntity.getGi() < 0) {
                mDetailsEntity.setOnhand(mDetailsEntity.getGi());
            } else {
                mDetailsEntity.setOnhand(mDetailsEntity.getGi() - mDetailsEntity.getSale_count());
            }
        }

        // Builds attrNodes1/attrNodes2 now, so the lists are ready before any popup is shown.
        initElviZoNodeList(mDetailsEntity.getAttrList());

    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        mTopback = binding.titleBackIcon;
        // Takes the stored second login; null here means later actions will trigger loginUni
        // first.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        initTheme();
        // initbottomView and initTabLayoutAndViewPager both read mDetailsEntity, so they rely on
        // initData having set it.
        initbottomView();
        initTabLayoutAndViewPager();
        binding.titleBackIcon.setOnClickListener(this);
        binding.titleMoreLayout.setOnClickListener(this);
        binding.chatLayout.setOnClickListener(this);
        binding.addToCartText.setOnClickListener(this);
        binding.buyText.setOnClickListener(this);
        binding.shopcartLayout.setOnClickListener(this);
    }

    private void initTheme() {
        binding.titleBackIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.expandIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, binding.topLine);
        ViewStyles.applyIconBackgrounds(binding.titleBar, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleBar);
        ViewStyles.styleTabLayout(binding.titleTabLayout);
    }

    private void initbottomView() {

        // The badge uses the application context and is attached to the cart layout, and it starts
        // with the cart count carried by the product.
        productShopcarNumberBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        productShopcarNumberBadge.bindTarget(binding.shopcartLayout);
        showShopCartView(mDetailsEntity.getCart());
        // Time-limited products (typeid 2) hide the add-to-cart button and keep only "buy now".
        if (mDetailsEntity.getTypeid() == 2) {
            binding.addToCartText.setVisibility(View.GONE);
        } else {
            binding.addToCartText.setVisibility(View.VISIBLE);
        }

        binding.buyText.setBackgroundResource(R.color.red_dark);
        binding.addToCartText.setBackgroundResource(R.color.yellow_fe);

        if (mDetailsEntity.getTypeid() == 2) {
            // In this file, a result from DateUtils.remainingUntil(start) other than "false" is
            // treated as "not started" (goBuy shows notStarted for the same test). The buy button
            // is then greyed out and disabled, and the method returns early.
            if (!DateUtils.remainingUntil(mDetailsEntity.getTime()).equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.buyText.setEnabled(false);//还没开始的话 不让点击
                binding.addToCartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
            // A result of "false" for the end time is treated as "ended" (goBuy shows ended).
            // Again the button is disabled and the method returns early.
            if (DateUtils.remainingUntil(mDetailsEntity.getEndtime()).equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.buyText.setEnabled(false);
                binding.addToCartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        // Reached only when the product can be bought right now.
        mProductBuyCount = 1; //点详情的时候 购买数量恢复

    }

    private void initTabLayoutAndViewPager() {
        // The page order here fixes the indices that goToImgTxtFragment (1) and
        // goToCommentFragment (2) select.
        String[] titles = {"商品", "详情", "评论"};
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    mFragmentList.add(OptimizationProductOrdinaryBasicInfoFragment.newInstance(mDetailsEntity));
                    break;
                case 1:
                    mFragmentList.add(OptimizationProductDetailInfoFragment.newInstance(mDetailsEntity));
                    break;
                case 2:
                    mFragmentList.add(ProductOrdinaryCommentInfoFragment.newInstance(mDetailsEntity.getPid()));
                    break;
            }
            binding.titleTabLayout.addTab(
                    binding.titleTabLayout.newTab().setText(titles[i])
            );
        }

        // Child pages use the child fragment manager, so they live inside this fragment. An
        // offscreen limit of 3 keeps all three pages alive while the user switches between them.
        ShopFragmentPagerAdapter adapter = new ShopFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
        binding.productPager.setAdapter(adapter);
        binding.productPager.setOffscreenPageLimit(3);
        binding.titleTabLayout.setupWithViewPager(binding.productPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles added in the loop
        // are set again on the rebuilt tabs.
        binding.titleTabLayout.getTabAt(0).setText(titles[0]);
        binding.titleTabLayout.getTabAt(1).setText(titles[1]);
        binding.titleTabLayout.getTabAt(2).setText(titles[2]);
    }

    /**
     * Requires the first login. If the shop has clerks (clerk_cnt > 0), the user goes to
     * KeFuActivity for the shop. Otherwise a direct chat needs a userid other than empty or "0", a
     * nickname and an hxuname; if any is missing, a toast is shown and no chat opens.
     */
    public void goChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if(mDetailsEntity.getClerk_cnt() > 0){
                    KeFuActivity.launcher(mContext,mDetailsEntity.getShopid());
                }else {
                    if (TextTimeUtils.isEmptyOrNull(mDetailsEntity.getUserid())||mDetailsEntity.getUserid().equals("0") ||TextTimeUtils.isEmptyOrNull(mDetailsEntity.getNickname()) || TextTimeUtils.isEmptyOrNull(mDetailsEntity.getHxuname())) {
                        AppToast.showShort(mContext, CartMessages.chatUnavailable());
                        return;
                    }
                    // The chat manager is initialised before openChat opens a conversation with
                    // the seller's hxuname.
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(mDetailsEntity.getHxuname(), false);
                }
            }
        });
    }

    /**
     * Sends the cart-count request only when both logins exist; the count reaches the badge
     * through dispatchNetResponse.
     */
    private void getCartCntThread() {
        if (mLoginBean != null&&mUniLoginBean!= null) {
            RemoteRequestHelper.getCartCnt(this,mUniLoginBean.getId());
        }
    }

    /**
     * Records the mode and sets mUnitype to 2 first, so a second-login reply reopens the popup in
     * the same mode. Typeid 2 products outside their start/end window get a toast and stop here.
     */
    public void goBuy(int flag) {
        flag1 = flag;
        mUnitype = 2;
        if (mDetailsEntity.getTypeid() == 2) {
            if (!DateUtils.remainingUntil(mDetailsEntity.getTime()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.notStarted());
                return;
            }
            if (DateUtils.remainingUntil(mDetailsEntity.getEndtime()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.ended());
                return;
            }
        }
        // Every purchase attempt starts from a quantity of 1.
        mProductBuyCount = 1;
        // popupAttrBox returns true, so this method always takes the login-then-popup branch
        // below.
        boolean isPopup = popupAttrBox();
        if (isPopup) { //需要登陆
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;

                    if(mUniLoginBean!=null){
                        // With both logins the popup opens at once, anchored to the back icon;
                        // otherwise loginUni runs and case 1299 opens it.
                        setBuyPopWindow(binding.titleBackIcon, mDetailsEntity, flag);
                    }else{
                        UserRemoteRequestHelper.loginUni(OptimizationProductOrdinaryFragment.this,mLoginBean.mobile);
                    }

                }
            });
        } else {
            // Direct add-to-cart or buy without the popup.
            if (flag == 1) {
                addCart();
            } else {
                buyNew();
            }
        }
    }

    /**
     * 是否弹出属性选择窗口
     */
    private boolean popupAttrBox() {
        // Constant true: goBuy always shows the attribute popup.
        return true;
    }


    /**
     * 初始化可选规格数据
     */
    private void initElviZoNodeList(List<FindElviZoEntity> findElviZoEntities) {
        // The lists are cleared in place when they already exist, so any reference to them sees
        // the rebuilt contents.
        if (attrNodes1 != null)
            attrNodes1.clear();
        else
            attrNodes1 = new ArrayList<FindElviZoNodeEntity>();
        if (attrNodes2 != null)
            attrNodes2.clear();
        else
            attrNodes2 = new ArrayList<FindElviZoNodeEntity>();

        // LinkedHashMap keeps the first-seen order of parent/child keys, so options appear in the
        // order the server sent them; repeated keys collapse into one first-level option.
        Map<String, List<FindElviZoNodeEntity>> attrMap = new LinkedHashMap<String, List<FindElviZoNodeEntity>>();
        Map<String, FindElviZoEntity> keyAttrMap = new LinkedHashMap<String, FindElviZoEntity>();
        if (findElviZoEntities != null) {
            for (FindElviZoEntity attrEntity : findElviZoEntities) {
                // Group key is "pOneId__pOneName__oneId__oneName"; the second loop splits it back
                // on "__" into parent id, parent name, id and name.
                String attrTitle = attrEntity.getpOneId() + "__"
                        + attrEntity.getpOneName() + "__" + attrEntity.getOneId()
                        + "__" + attrEntity.getOneName();
                keyAttrMap.put(attrTitle, attrEntity);
                List<FindElviZoNodeEntity> mEntities;
                if (attrMap.containsKey(attrTitle))
                    mEntities = attrMap.get(attrTitle);
                else {
                    mEntities = new ArrayList<FindElviZoNodeEntity>();
                    attrMap.put(attrTitle, mEntities);
                }
                // Rows with no pTwoid or with pTwoid "0" still create their first-level group, but
                // they add no second-level node.
                if (TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid()))
                    continue;
                else {
                    FindElviZoNodeEntity nodeEntity = new FindElviZoNodeEntity();
                    double price = 0.0d;
                    nodeEntity.setNodeId(attrEntity.getTwoId());
                    nodeEntity.setNodeName(attrEntity.getTwoName());
                    nodeEntity.setNodeParentId(attrEntity.getpTwoid());
                    nodeEntity.setNodeParentName(attrEntity.getpTwoname());
                    // Second-level nodes are given a price of 0; the price actually shown comes
                    // from the matching attribute row in getSelAttrEntity.
                    nodeEntity.setPrice(price);
                    nodeEntity.setOnhand(attrEntity.getOnhane());

                    mEntities.add(nodeEntity);
                }
            }
        }
        // Turns each distinct key into one first-level node. With rows oneId A/twoId S and oneId
        // A/twoId M, attrNodes1 gets a single node A.
        if (!attrMap.isEmpty()) {
            Iterator<String> keyIterator = attrMap.keySet().iterator();
            FindElviZoNodeEntity attrNodeEntity;
            while (keyIterator.hasNext()) {
                attrNodeEntity = new FindElviZoNodeEntity();
                String attrTitle = keyIterator.next();
                String[] attrTitle1 = attrTitle.split("__");
                attrNodeEntity.setNodeParentId(attrTitle1[0]);
                attrNodeEntity.setNodeParentName(attrTitle1[1]);
                attrNodeEntity.setNodeId(attrTitle1[2]);
                attrNodeEntity.setNodeName(attrTitle1[3]);
                List<FindElviZoNodeEntity> tmp = attrMap.get(attrTitle);
                // Options start unchecked; showOneAttr1ListView later checks the first one when
                // the popup opens.
                attrNodeEntity.setIscheck(false);
                if (tmp != null) {
                    attrNodes2.clear();
                    attrNodes2.addAll(tmp);
                }
                attrNodes1.add(attrNodeEntity);
            }
        }
    }


    @SuppressLint("WrongConstant")
    public void setBuyPopWindow(View v, final OptProdShopDetailsEntity findProdShopDetailsEntity, final int flag) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so touches outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        View layout = view.findViewById(R.id.attr_popwindow_layout);
        final RoundedImageView prodShowImg = view.findViewById(R.id.prod_show_img);
        ImageView close_exit_iv = view.findViewById(R.id.close_exit_iv);
        final TextView prodMoneyTv = view.findViewById(R.id.prod_money_tv);
        final TextView prodStockTv = view.findViewById(R.id.prod_stock_tv);
        final TextView submitTv = view.findViewById(R.id.submit_tv);
        final TextView submitTip = view.findViewById(R.id.submit_tip);
        ImageView redImageView = view.findViewById(R.id.redImageView);
        ImageView addImageView = view.findViewById(R.id.addImageView);
        EditText buyNumber = view.findViewById(R.id.buy_Number);
        buyNumber.clearFocus();
        // The start value is written before the TextWatcher is attached, so this first setText
        // bypasses the clamping logic.
        buyNumber.setText(String.valueOf(mProductBuyCount));
        buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
        final EditText buyNumberEditText = buyNumber;
        // Tapping the field selects its whole text, so typing replaces the old number.
        buyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(buyNumberEditText.getText().toString())) {
                    buyNumberEditText.setSelection(0, buyNumberEditText.getText().toString().length());
                }
            }
        });
        // Keeps mProductBuyCount between 1 and getMaxCount. Calls to setText here run this watcher
        // again with the clamped text, and the value is then in range, so it settles after one
        // extra pass.
        buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();
                // An empty field leaves the text empty but counts as 1.
                if (TextTimeUtils.isEmptyOrNull(temp)) {
                    mProductBuyCount = 1;
                    return;
                }
                // "0" is turned into "1" when at least one item can be bought. If the limit is 0,
                // it falls through and the count stays 0, which submit then rejects.
                if ("0".equals(temp)) {
                    if (getMaxCount() >= 1) {
                        mProductBuyCount = 1;
                        buyNumberEditText.setText("1");
                        return;
                    }
                }
                // Example: with a limit of 5, typing "12" rewrites the field to "5", shows the
                // limit toast and stores 5. The re-entry sees "5" and keeps it.
                Integer buyCount = Integer.valueOf(temp);
                if (buyCount > getMaxCount()) {
                    buyNumberEditText.setText(String.valueOf(getMaxCount()));
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = buyCount;
                }
                // Puts the cursor at the end of the digits of the kept count.
                buyNumberEditText.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });
        // One listener per control, all sharing the same popup and mode;
        // AttrPopWindowListener.onClick branches on the view id.
        layout.setOnClickListener(new AttrPopWindowListener(popupWindow, findProdShopDetailsEntity, flag));
        close_exit_iv.setOnClickListener(new AttrPopWindowListener(popupWindow, findProdShopDetailsEntity, flag));
        addImageView.setOnClickListener(new AttrPopWindowListener(popupWindow, findProdShopDetailsEntity, flag));
        redImageView.setOnClickListener(new AttrPopWindowListener(popupWindow, findProdShopDetailsEntity, flag));
        submitTv.setOnClickListener(new AttrPopWindowListener(popupWindow, findProdShopDetailsEntity, flag));
        RelativeLayout contentDisplay = view.findViewById(R.id.animation_display_layout);
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in);
        contentDisplay.setAnimation(animation);
        mImageLoader.loadImageAdaptive(prodShowImg, findProdShopDetailsEntity.getSmall_image());
        View mainAttrsLayout = view.findViewById(R.id.product_attrs_main);
        TextView attrs1Title = view.findViewById(R.id.product_attrs1_title);
        FlowLayout mAttrs1FlowLayout = view.findViewById(R.id.product_attrs1_fl);
        FlowLayout mAttrs2FlowLayout = view.findViewById(R.id.product_attrs2_fl);
        TextView attrs2Title = view.findViewById(R.id.product_attrs2_title);
        String proPrice = findProdShopDetailsEntity.getDiscount_price();
        // On the first popup, selOnhand takes the product's onhand; a negative onhand (such as -1)
        // becomes 9999 so that it never blocks the limit checks.
        if (selOnhand == -2) selOnhand = findProdShopDetailsEntity.getOnhand();
        if (selOnhand < 0) selOnhand = 9999;
        // Option rows are built only when first-level options exist; the second level is shown
        // only when attrNodes2 is non-empty. Without options the whole attribute section is
        // hidden.
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            String title1 = attrNodes1.get(0).getNodeParentName();
            attrs1Title.setText(title1);
            showOneAttr1ListView(mAttrs1FlowLayout, prodMoneyTv, prodStockTv, submitTv, buyNumberEditText);
            if(attrNodes2!=null&&!attrNodes2.isEmpty()){
                String title2 = attrNodes2.get(0).getNodeParentName();
                attrs2Title.setText(title2);
                showOneAttr2ListView(mAttrs2FlowLayout,prodMoneyTv, prodStockTv, submitTv, buyNumberEditText);
            }
        } else {
            mainAttrsLayout.setVisibility(View.GONE);
        }
        // attrNodesIndex1 stays null only when nothing was auto-selected; the base discount price
        // is then shown and stored as selProPrice for buyNew. Otherwise the variant price set by
        // the auto-click is shown.
        if (attrNodesIndex1 == null) {
            prodMoneyTv.setText(PriceFormatter.format(formatPriceText(Double.parseDouble(proPrice))));
            selProPrice = proPrice;
        } else {
            prodMoneyTv.setText(PriceFormatter.format(formatPriceText(Double.parseDouble(selProPrice))));
        }
        prodStockTv.setText("库存" + selOnhand + "件");
        // Submit is disabled when either the chosen variant or the product itself has zero stock.
        if (selOnhand == 0 || mDetailsEntity.getOnhand() == 0) {
            submitTv.setEnabled(false);
            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTv.setEnabled(true);
            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the mode set by the first, so ADJUST_RESIZE is the mode in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Renders the first-level options as checkboxes whose tag is their node. A click acts like a
     * radio group: it checks the clicked node, unchecks the others and looks up the matching
     * attribute row to refresh price, stock and the submit button.
     */
    private void showOneAttr1ListView(final FlowLayout attrs1FlowLayout, final TextView prodMoneyTv, final TextView prodStockTv, final TextView submitTv, final EditText buyNumber) {
        attrs1FlowLayout.removeAllViews();
        if (attrNodes1 == null || attrNodes1.isEmpty()) return;
        for (int i = 0; i < attrNodes1.size(); i++) {
            FindElviZoNodeEntity nodeEntity = attrNodes1.get(i);
            View view = getAttrView(nodeEntity);
            CheckBox checkBox = view.findViewById(R.id.reprot_gride_item_check_iv);
            checkBox.setText(nodeEntity.getNodeName());
            checkBox.setChecked(nodeEntity.ischeck());
            checkBox.setTag(nodeEntity);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FindElviZoNodeEntity nodeEntity1 = (FindElviZoNodeEntity) v.getTag();
                    for (int j = 0; j < attrs1FlowLayout.getChildCount(); j++) {
                        View view1 = attrs1FlowLayout.getChildAt(j);
                        CheckBox checkBox1 = view1.findViewById(R.id.reprot_gride_item_check_iv);
                        FindElviZoNodeEntity node = (FindElviZoNodeEntity) checkBox1.getTag();
                        // The clicked node becomes attrNodesIndex1 with level 1; the "1" suffix is
                        // used in the add-to-cart keys "pid1"/"id1".
                        if (nodeEntity1.getNodeId() == node.getNodeId()) {
                            checkBox1.setChecked(true);
                            node.setIscheck(true);
                            attrNodesIndex1 = node;
                            attrNodesIndex1.setLevel(1);
                        } else {
                            checkBox1.setChecked(false);
                            node.setIscheck(false);
                        }
                    }
                    //修改价格
                    FindElviZoNodeEntity attrNodeEntity2 = null;
                    // The lookup pairs the new first-level id with whichever second-level node is
                    // checked, or null if none is.
                    if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                        for (FindElviZoNodeEntity nodeEntity2 : attrNodes2) {
                            if (nodeEntity2.ischeck()) {
                                attrNodeEntity2 = nodeEntity2;
                                break;
                            }
                        }
                    }
                    String pidStr = null;
                    if (attrNodeEntity2 != null)
                        pidStr = attrNodeEntity2.getNodeId();
                    // Note the argument order: this level's id is passed as pid and the
                    // second-level id as id, matching oneId/twoId in getSelAttrEntity.
                    FindElviZoEntity attrEntity = getSelAttrEntity(nodeEntity1.getNodeId(), pidStr);

                    if (attrEntity != null) {
                        double proPrice = attrEntity.getDiscountPrice();
                        selProPrice = formatPriceText(proPrice);
                        prodMoneyTv.setText(PriceFormatter.format(selProPrice));
                        int onhand = attrEntity.getOnhane();
                        // An onhand of -1 is shown and stored as 9999; 0 greys the submit button,
                        // and the check below disables it.
                        if (onhand == -1) {
                            prodStockTv.setText("库存9999件");
                            selOnhand = 9999;
                        } else {
                            if (onhand == 0)
                                submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                            prodStockTv.setText("库存" + onhand + "件");
                            selOnhand = onhand;
                        }
                    }
                    // Recomputed after every click, so picking an in-stock variant enables submit
                    // again.
                    if (selOnhand == 0||mDetailsEntity.getOnhand() == 0) {
                        submitTv.setEnabled(false);
                        submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                    } else {
                        submitTv.setEnabled(true);
                        submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                    }
                    // Changing the option resets the quantity; setText runs the watcher, which
                    // clamps against the new stock.
                    mProductBuyCount = 1;
                    buyNumber.setText("1");
                }
            });
            attrs1FlowLayout.addView(
                    view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Clicked after addView, because the handler walks the layout's children and the box
            // must already be among them; this preselects the first option and fills price and
            // stock.
            if (i == 0) checkBox.performClick();

        }
    }

    /**
     * Mirror of showOneAttr1ListView for the second level: it sets attrNodesIndex2 with level 2
     * and pairs the clicked id with the checked first-level node.
     */
    private void showOneAttr2ListView(final FlowLayout attrs2FlowLayout, final TextView prodMoneyTv, final TextView prodStockTv, final TextView submitTv, final EditText buyNumber) {
        attrs2FlowLayout.removeAllViews();
        if (attrNodes2 == null || attrNodes2.isEmpty()) return;
        for (int i = 0; i < attrNodes2.size(); i++) {
            FindElviZoNodeEntity nodeEntity = attrNodes2.get(i);
            View view = getAttrView(nodeEntity);
            CheckBox checkBox = view.findViewById(R.id.reprot_gride_item_check_iv);
            checkBox.setText(nodeEntity.getNodeName());
            checkBox.setChecked(nodeEntity.ischeck());
            checkBox.setTag(nodeEntity);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FindElviZoNodeEntity nodeEntity1 = (FindElviZoNodeEntity) v.getTag();
                    for (int j = 0; j < attrs2FlowLayout.getChildCount(); j++) {
                        View view1 = attrs2FlowLayout.getChildAt(j);
                        CheckBox checkBox1 = view1.findViewById(R.id.reprot_gride_item_check_iv);
                        FindElviZoNodeEntity node = (FindElviZoNodeEntity) checkBox1.getTag();
                        if (nodeEntity1.getNodeId() == node.getNodeId()) {
                            checkBox1.setChecked(true);
                            node.setIscheck(true);
                            attrNodesIndex2 = node;
                            attrNodesIndex2.setLevel(2);
                        } else {
                            checkBox1.setChecked(false);
                            node.setIscheck(false);
                        }
                    }
                    //修改价格
                    FindElviZoNodeEntity attrNodeEntity1 = null;
                    if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                        for (FindElviZoNodeEntity nodeEntity2 : attrNodes1) {
                            if (nodeEntity2.ischeck()) {
                                attrNodeEntity1 = nodeEntity2;
                                break;
                            }
                        }
                    }
                    String pidStr = null;
                    if (attrNodeEntity1 != null)
                        pidStr = attrNodeEntity1.getNodeId();
                    // Here the checked first-level id is passed as pid and the clicked
                    // second-level id as id.
                    FindElviZoEntity attrEntity = getSelAttrEntity(pidStr, nodeEntity1.getNodeId());

                    if (attrEntity != null) {
                        double proPrice = attrEntity.getDiscountPrice();
                        selProPrice = formatPriceText(proPrice);
                        prodMoneyTv.setText(PriceFormatter.format(selProPrice));
                        int onhand = attrEntity.getOnhane();
                        if (onhand == -1) {
                            prodStockTv.setText("库存9999件");
                            selOnhand = 9999;
                        } else {
                            if (onhand == 0)
                                submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                            prodStockTv.setText("库存" + onhand + "件");
                            selOnhand = onhand;
                        }
                    }
                    if (selOnhand == 0||mDetailsEntity.getOnhand() == 0) {
                        submitTv.setEnabled(false);
                        submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                    } else {
                        submitTv.setEnabled(true);
                        submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                    }
                    mProductBuyCount = 1;
                    buyNumber.setText("1");
                }
            });
            attrs2FlowLayout.addView(
                    view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Preselects the first second-level option just as the first level does.
            if (i == 0) checkBox.performClick();

        }
    }

    private View getAttrView(FindElviZoNodeEntity nodeEntity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
        return view;
    }

    /**
     * Returns the first row of mDetailsEntity's attribute list whose oneId equals pid and whose
     * twoId equals id, or null. Both sides go through String.valueOf, so a null pid or id becomes
     * "null" and matches only a row whose value also prints as "null".
     */
    private FindElviZoEntity getSelAttrEntity(String pid, String id) {
        List<FindElviZoEntity> attrEntities = mDetailsEntity.getAttrList();
        if (attrEntities == null || attrEntities.isEmpty()) return null;
        for (FindElviZoEntity attrEntity : attrEntities) {
            if (String.valueOf(attrEntity.getOneId()).equals(String.valueOf(pid))
                    && String.valueOf(attrEntity.getTwoId()).equals(String.valueOf(id))) {
                return attrEntity;
            }
        }
        return null;
    }

    /**
     * Whole values drop the decimal part: 12.0 gives "12", while 12.5 fails the int comparison and
     * gives "12.5".
     */
    private String formatPriceText(double price) {
        int tmp1 = 0x00;
        String priceStr;
        if ((tmp1 = (int) price) == price)
            priceStr = String.valueOf(tmp1);
        else
            priceStr = String.valueOf(price);
        return priceStr;
    }

    /**
     * Click handler shared by the popup's close button, backdrop, minus, plus and submit controls.
     * Its popup reference is cleared after dismissal, which is per instance.
     */
    public class AttrPopWindowListener implements View.OnClickListener {

        private PopupWindow mPopupWindow;
        private OptProdShopDetailsEntity popFindProdShopDetailsEntity;
        private int flag;

        public AttrPopWindowListener(PopupWindow mPopupWindow, OptProdShopDetailsEntity popFindProdShopDetailsEntity, int flag) {
            super();
            this.mPopupWindow = mPopupWindow;
            this.popFindProdShopDetailsEntity = popFindProdShopDetailsEntity;
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The close icon and the outer layout both dismiss the popup.
            if (id == R.id.close_exit_iv || id == R.id.attr_popwindow_layout) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }

            } else if (id == R.id.redImageView) {
                // Minus never goes below 1; the text update goes through the watcher.
                if (mProductBuyCount <= 1) {
                } else {
                    mProductBuyCount--;
                }
                View view = mPopupWindow.getContentView();
                TextView amountEditText = view.findViewById(R.id.buy_Number);
                amountEditText.setText(String.valueOf(mProductBuyCount));
            } else if (id == R.id.addImageView) {
                // Plus stops at getMaxCount; the limit toast is skipped when the limit is 0.
                if (mProductBuyCount < getMaxCount()) {
                    mProductBuyCount++;
                } else {
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }

                }
                View view = mPopupWindow.getContentView();
                TextView amountEditText = view.findViewById(R.id.buy_Number);
                amountEditText.setText(String.valueOf(mProductBuyCount));
            } else if (id == R.id.submit_tv) {
                // Submit needs stock, a nonzero quantity and stock at least as large as the
                // quantity. For example, selOnhand 3 with quantity 5 gives stockNotEnough, and
                // selOnhand 0 gives outOfStock.
                if (selOnhand != 0 && mProductBuyCount != 0) {
                    if (selOnhand >= mProductBuyCount) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                // After login, each level that has options must have a selection;
                                // the first missing one stops submit with the selectAttr toast.
                                if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                                    if (attrNodesIndex1 == null) {
                                        AppToast.showShort(mContext, CartMessages.selectAttr());
                                        return;
                                    } else {
                                        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                                            if (attrNodesIndex2 == null) {
                                                AppToast.showShort(mContext, CartMessages.selectAttr());
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Flag 1 adds to the cart and flag 0 buys now; the popup is closed
                                // only after one of them has been started.
                                if (flag == 1) {
                                    addCart();
                                } else if (flag == 0) {
                                    buyNew();
                                }
                                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                    mPopupWindow.dismiss();
                                    mPopupWindow = null;
                                }
                            }
                        });
                    } else {
                        AppToast.showShort(mContext, CartMessages.stockNotEnough());
                    }
                } else {
                    AppToast.showShort(mContext, CartMessages.outOfStock());
                }
            }
        }
    }

    /**
     * Builds a one-product order from the current selection and opens OrderPaymentActivity as
     * order type 2. The unit price comes from selProPrice, the quantity from mProductBuyCount, and
     * the chosen option nodes go along as the check list.
     */
    private void buyNew() { //立即购买

        List<FindElviZoNodeEntity> attrNodes = new ArrayList<>();
        if (attrNodesIndex1 != null) {
            attrNodes.add(attrNodesIndex1);
        }
        if (attrNodesIndex2 != null) {
            attrNodes.add(attrNodesIndex2);
        }

        OrderPaymentEntity mOrderPaymentEntity = new OrderPaymentEntity();
        mOrderPaymentEntity.setCashFlag(0);
        mOrderPaymentEntity.setInvoice(mDetailsEntity.getInvoice());
        mOrderPaymentEntity.setSendType(0);
        mOrderPaymentEntity.setShopId(mDetailsEntity.getShopid());
        mOrderPaymentEntity.setShopName(getString(R.string.optimization_main_title));
        // sendType was set to 0 two lines above, so the shipping fee comes from the product.
        if (mOrderPaymentEntity.getSendType() == 1) {
            mOrderPaymentEntity.setShippingFee(0);
        } else {
            mOrderPaymentEntity.setShippingFee(mDetailsEntity.getShipping_fee());
        }
        final OrderProductEntity orderProductEntity1 = new OrderProductEntity();
        orderProductEntity1.setProductId(String.valueOf(mDetailsEntity.getPid()));
        orderProductEntity1.setProductName(mDetailsEntity.getName());
        orderProductEntity1.setBuyCount(mProductBuyCount);
        orderProductEntity1.setJfBuyType(0);
        orderProductEntity1.setPanicBuy(2);
        orderProductEntity1.setSmallImage(mDetailsEntity.getSmall_image());
        orderProductEntity1.setTime_buy(0);
        orderProductEntity1.setNewBuyFlag(0);
        orderProductEntity1.setNewBuyFlag(0);
        // For typeid 2, the product's time string is parsed as "yyyy-MM-dd HH:mm:ss" and stored in
        // seconds (milliseconds / 1000); if parsing fails, the time is left unset.
        if (mDetailsEntity.getTypeid() == 2) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            long timestamp = 0;
            try {
                date = format.parse(mDetailsEntity.getTime());
                timestamp = date.getTime() / 1000;
                orderProductEntity1.setTime(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        orderProductEntity1.setTypeId(mDetailsEntity.getTypeid());
        orderProductEntity1.setPerid(mDetailsEntity.getPerid());
        orderProductEntity1.setExpid(mDetailsEntity.getExpid());
        // selProPrice must already hold a number, which setBuyPopWindow or an option click
        // provides.
        double price = Double.valueOf(selProPrice);
        orderProductEntity1.setPrice(price);
        orderProductEntity1.setCheckAttrList(attrNodes);

        mOrderPaymentEntity.setOrderProductEntity(orderProductEntity1);

        // The total is built from quantity and unit price, for example 3 × 12.5 = 37.5.
        mOrderPaymentEntity.setOrderPayMoney(NumberFormats.multiply5(mProductBuyCount, price));  //总额
        mOrderPaymentEntity.setOrderType(2);
        OrderPaymentActivity.launcher(mContext, mOrderPaymentEntity, mOrderPaymentEntity.getOrderType());


    }

    /**
     * Requires both logins. It builds the variant JSON from the selected nodes and sends the
     * add-to-cart request with oacid, pid and quantity as strings. The reply arrives as action
     * 70409.
     */
    private void addCart() { //增加到购物车

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {

                mLoginBean = loginBean;
                if(mUniLoginBean!= null){
                    List<FindElviZoNodeEntity> attrNodes = new ArrayList<>();
                    if (attrNodesIndex1 != null) {
                        attrNodes.add(attrNodesIndex1);
                    }
                    if (attrNodesIndex2 != null) {
                        attrNodes.add(attrNodesIndex2);
                    }

                    // Keys carry the node level, for example {"pid1": parent1, "id1": id1, "pid2":
                    // parent2, "id2": id2}; a missing level simply has no keys.
                    JSONObject jsonObject = new JSONObject();
                    for (FindElviZoNodeEntity node : attrNodes) {
                        if (node != null) {
                            try {
                                jsonObject.put("pid" + node.getLevel(), node.getNodeParentId());
                                jsonObject.put("id" + node.getLevel(), node.getNodeId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // mUnitype is set to 3 before the request, and a progress dialog stays up
                    // until dispatchNetResponse cancels it.
                    mUnitype = 3;
                    showProgressDialog();
                    OptimizationRequestHelper.addShopCar(OptimizationProductOrdinaryFragment.this,
                            mUniLoginBean.getId(),
                            mDetailsEntity.getOacid()+"",
                            mDetailsEntity.getPid(),
                            mProductBuyCount + "",
                            jsonObject);
                }else{
                    UserRemoteRequestHelper.loginUni(OptimizationProductOrdinaryFragment.this,mLoginBean.mobile);
                }

            }
        });
    }

    /**
     * Page indices follow the list built in initTabLayoutAndViewPager: 1 is the detail page, 2 the
     * comments.
     */
    public void goToCommentFragment() {
        binding.productPager.setCurrentItem(2);
    }

    public void goToImgTxtFragment() {
        binding.productPager.setCurrentItem(1);
    }

    /**
     * Reacts to the string broadcast that marks a login change, reloading the first login from
     * preferences and refreshing the cart badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        if (!TextTimeUtils.isEmptyOrNull(msg) && msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Matches view ids, not binding fields.
        if (id == R.id.top_titlebar_back) {
            mActivity.finish();
        } else if (id == R.id.top_titlebar_more) {
            showMoreItem(true);
        } else if (id == R.id.product_details_bottom_chat_layout) {
            goChat();
        } else if (id == R.id.product_details_addshopcart_tv) { //添加购物车
            goBuy(1);
        } else if (id == R.id.product_details_buy_tv) {  //立购
            goBuy(0);
        } else if (id == R.id.product_shopcar_fl) {  //进入购物车
            // The cart opens for result 1001, so onActivityResult can refresh the badge. Without
            // the second login, loginUni runs and case 1299 opens the cart because mUnitype is 1.
            mUnitype = 1;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if(mUniLoginBean!= null){
                        CartActivity.launcherForResult(OptimizationProductOrdinaryFragment.this, mUniLoginBean.getId(), 1001);
                    }else{
                        UserRemoteRequestHelper.loginUni(OptimizationProductOrdinaryFragment.this,mLoginBean.mobile);
                    }
                }
            });

        }
    }

    /**
     * Caps the purchasable count at 200. For example, if getMaxBuyCount gives 9999, the cap is
     * 200.
     */
    private int getMaxCount() {

        return getMaxBuyCount(mDetailsEntity) <= 200 ? getMaxBuyCount(mDetailsEntity) : 200;
    }

    /**
     * For typeid 2 it takes the smaller of stock (9999 when onhand is negative) and max_num
     * (ignored when negative). For typeid 0, onhand -1 means 9999. Any other typeid yields 0.
     */
    private int getMaxBuyCount(OptProdShopDetailsEntity productEntity) { //返回 最大可购买
        int tempCount = 0;

        if (mDetailsEntity.getTypeid() == 2) {

            int limit_count = 9999;
            if (productEntity.getOnhand() >= 0)
                limit_count = productEntity.getOnhand();

            if (productEntity.getMax_num() < 0) {
                tempCount = limit_count;
            } else {
                if (limit_count > productEntity.getMax_num()) {
                    // Example: onhand 50 and max_num 5 give 5.
                    tempCount = productEntity.getMax_num(); // 库存和最大限购数量 哪个小 就是最大的
                } else {
                    tempCount = limit_count;
                }
            }

        } else if (mDetailsEntity.getTypeid() == 0) {

            if (productEntity.getOnhand() == -1) {
                tempCount = 9999;
            } else {
                tempCount = productEntity.getOnhand();
            }
        }


        // The variant stock also caps the result. For example, a product limit of 5 with selOnhand
        // 3 gives 3. selOnhand must already hold a real value, as it does once setBuyPopWindow has
        // run.
        tempCount = tempCount <= selOnhand ? tempCount : selOnhand; //这是规格
        return tempCount;
    }

    @Override
    public void dispatchNetResponse(String URL, int actionId, String errorMsg, Object responseObj) {
        JSONObject jsonObject;
        cancelProgressDialog();
        switch (actionId) {
            case 16:
                if ("500".equalsIgnoreCase(URL)) {
                    final ShopCartBean bean = (ShopCartBean) responseObj;
                    // The cart count from the reply replaces the stored one and refreshes the
                    // badge.
                    if (null != bean) mDetailsEntity.setCart(bean.getCnt());
                    showShopCartView(mDetailsEntity.getCart());
                } else if ("-1".equals(URL)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), errorMsg);
                }
                break;

            case 1299:
                cancelProgressDialog();
                if (URL.equals("500")){ //成功
                    mUniLoginBean = (UniLoginInfoBean) responseObj; //登录对象
                    // The second login just succeeded: it is stored, then the action recorded in
                    // mUnitype is resumed with the same data that the original path used.
                    if (mUnitype == 1){
                        CartActivity.launcherForResult(OptimizationProductOrdinaryFragment.this, mUniLoginBean.getId(), 1001);
                    }else if (mUnitype == 2){
                        setBuyPopWindow(binding.titleBackIcon, mDetailsEntity, flag1);
                    }else if (mUnitype == 3){
                        List<FindElviZoNodeEntity> attrNodes = new ArrayList<>();
                        if (attrNodesIndex1 != null) {
                            attrNodes.add(attrNodesIndex1);
                        }
                        if (attrNodesIndex2 != null) {
                            attrNodes.add(attrNodesIndex2);
                        }

                        JSONObject jsonObject1 = new JSONObject();
                        for (FindElviZoNodeEntity node : attrNodes) {
                            if (node != null) {
                                try {
                                    jsonObject1.put("pid" + node.getLevel(), node.getNodeParentId());
                                    jsonObject1.put("id" + node.getLevel(), node.getNodeId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mUnitype = 3;
                        showProgressDialog();
                        OptimizationRequestHelper.addShopCar(OptimizationProductOrdinaryFragment.this,
                                mUniLoginBean.getId(),
                                mDetailsEntity.getOacid()+"",
                                mDetailsEntity.getPid(),
                                mProductBuyCount + "",
                                jsonObject1);
                    }else if (mUnitype == 4){
                        // entity1 was set by collection() before the login began.
                        if ("1".equals(entity1.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectData(OptimizationProductOrdinaryFragment.this, 9, entity1.getId() + "",mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collection(OptimizationProductOrdinaryFragment.this, Integer.valueOf(entity1.getId()), 9,mUniLoginBean.getId());
                        }
                    }

                }else {
                    AppToast.showShort(mContext,"获取优你用户信息失败");
                }
                break;
            case 70409:
                cancelProgressDialog();
                // The add-to-cart reply is read from errorMsg: its "msg" field is itself a JSON
                // string holding add_count.
                if (Integer.valueOf(URL) == 500) {
                    try {
                        jsonObject = new JSONObject(errorMsg);
                        String jsonContet = jsonObject.getString("msg");
                        JSONObject cartCntJson = new JSONObject(jsonContet);
                        int addCount = cartCntJson.getInt("add_count");
                        // The badge counts distinct adds, not quantity, so a nonzero add_count
                        // raises it by 1.
                        if (addCount != 0) {
                            mDetailsEntity.setCart(mDetailsEntity.getCart() + 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showShopCartView(mDetailsEntity.getCart());
                    // The new count is also posted on the EventBus so that other screens can
                    // update.
                    EventBus.getDefault().post(new IdWrapper(mDetailsEntity.getCart()));
                    AppToast.showShort(mContext, CartMessages.addCartSuccess());
                } else if ("-1".equals(URL)){
                    AppToast.showShort(mActivity,Messages.networkError());
                }else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), errorMsg);
                }
                break;

            case 1795:
                if ("500".equals(URL)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    // The local flag follows the server, so the next toggle in collection() sends
                    // a removal.
                    mDetailsEntity.setCollect_flag("1");
                } else if ("-1".equals(URL)){
                    AppToast.showShort(mActivity,Messages.networkError());
                }else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), responseObj);
                }
                break;

            case 1794:
                if ("500".equals(URL)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    // A successful removal resets the flag to "0", so the next toggle adds the
                    // favourite again.
                    mDetailsEntity.setCollect_flag("0");
                } else if ("-1".equals(URL)){
                    AppToast.showShort(mActivity,Messages.networkError());
                }else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), responseObj);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Single place where the cart badge number changes.
     */
    private void showShopCartView(int count) { //显示 购物车数量
        productShopcarNumberBadge.setBadgeNumber(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is refreshed on every resume and stored for the menu's message item.
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Takes "shopcount" from the cart screen's result; the badge is left unchanged when no
            // data comes back.
            case 1001:
                if (null != data) showShopCartView(data.getIntExtra("shopcount", 0));
                break;
        }
    }

    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * Builds the menu from factory items (1002, 1003 with the unread count, and 1009 when the
     * product is known). Only 1009 is handled here, and it toggles the favourite; other types
     * return false from the callback.
     */
    public void showMoreItem(boolean showMsg) {

        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        if (showMsg) {
            OMenuItem item2 = MenuItemFactory.createMenuItem(1002);
            menuItems.add(item2);
            OMenuItem item1 = MenuItemFactory.createMenuItem(1003);
            item1.setMsgNumber(msgNumber);
            menuItems.add(item1);
            if(mDetailsEntity!= null){
                OMenuItem item = MenuItemFactory.createMenuItem(1009);
                menuItems.add(item);
            }

        }

        SharePopup menuPopup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {

                switch (item.getType()) {
                    case 1009:
                        collection(mDetailsEntity);
                        return true;
                }

                return false;
            }
        });
        // The popup's favourite state is set from collect_flag parsed as an integer.
        if(mDetailsEntity != null&&!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getCollect_flag())){
            menuPopup.setFavoriteCollect(Integer.valueOf(mDetailsEntity.getCollect_flag()));
        }
        menuPopup.showShareLists(getShareObj());
        menuPopup.togglePopup(binding.titleMoreLayout);
    }

    private ShareObj getShareObj(){
        ShareObj shareObj = null;
        if (mDetailsEntity != null){
            shareObj = new ShareObj();
            String img = null;
            // The share image is small_image when present, otherwise the first entry of images,
            // otherwise null.
            if (!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getSmall_image())){
                img = mDetailsEntity.getSmall_image();
            }else if (mDetailsEntity.getImages() != null && mDetailsEntity.getImages().length > 0){
                img = mDetailsEntity.getImages()[0];
            }
            shareObj.setTitle(mDetailsEntity.getName());
            shareObj.setContent(mDetailsEntity.getDescription());
            shareObj.setImgUrl(img);
            shareObj.setShareUrl(mDetailsEntity.getShareUrl());
            // Type 21 and the product id identify the shared item; without product details the
            // method returns null.
            shareObj.setShareType(21);
            shareObj.setShareId(String.valueOf(mDetailsEntity.getId()));

        }
        return shareObj;
    }


    /**
     * Stores the entity and sets mUnitype to 4 before login, so case 1299 can finish the toggle. A
     * flag of "1" sends a removal (answered as 1794), and any other value sends an add (answered
     * as 1795); both use collect type 9.
     */
    private void collection(final OptProdShopDetailsEntity findProdEntity) {

        if (findProdEntity != null) {
            entity1 = findProdEntity;
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if(mUniLoginBean!= null){
                        if ("1".equals(findProdEntity.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectData(OptimizationProductOrdinaryFragment.this, 9, findProdEntity.getId() + "",mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collection(OptimizationProductOrdinaryFragment.this, Integer.valueOf(findProdEntity.getId()), 9,mUniLoginBean.getId());
                        }
                    }else{
                        UserRemoteRequestHelper.loginUni(OptimizationProductOrdinaryFragment.this,mLoginBean.mobile);
                    }
                }
            });
        }
    }

}
