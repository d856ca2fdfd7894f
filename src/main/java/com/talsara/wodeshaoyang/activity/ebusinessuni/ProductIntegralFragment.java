/*
 * Shows a points-exchange product detail screen built from a serialized product entity, and lets
 * the user pick an option, set a quantity and a delivery mode, and start a points order. initData
 * reads the entity, copies its point balance into the saved login, and flattens its attribute rows
 * into selectable option nodes. initWidget then builds the option chips, fills the views and wires
 * the clicks. Option choice, quantity edits and delivery mode all write shared fields
 * (prodJfCount, prodOnhand, buyPrice, mBuyCount, sendType, checkEntity), and showBottomPriceJF
 * turns these into the bottom total and the exchange button state. Collecting needs a login and a
 * UniLoginInfoBean, which dispatchNetResponse resolves, and an order-success broadcast resets the
 * screen through clear.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ProdDetailsCommentActivity;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.binding.ProductIntegralDetailsBinding;
import popup.DeliveryPopup;
import app.image2.ImageLoader;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.popup.SharePopup;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// 积分商品详情
public class ProductIntegralFragment extends BaseFragment {
    /**
     * View binding inflated in inflaterView. Every view access below goes through it, so it must
     * be set before initWidget runs.
     */
    private ProductIntegralDetailsBinding binding;
    private LocalBroadcastManager mBroadcastManager;
    private PaySuccedReceiver mPaySuccedReceiver;
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Points cost of one item for the current option. It starts from the entity's jfcount and is
     * replaced by the price of each option node the user taps.
     */
    private int prodJfCount;
    /**
     * The user's point balance as carried on the product entity. initData writes it into the
     * stored login score, which the affordability checks read.
     */
    private int myJfCount;
    /**
     * Unread chat count, refreshed in onResume and passed to the points menu item in the more
     * popup.
     */
    private int msgNumber;
    /**
     * Set to 1 by collection, so that a successful 1299 response goes on to collect or uncollect
     * entity1.
     */
    private int mUnitype;
    /**
     * Product captured by collection, so the collect step can run after the asynchronous 1299
     * response arrives.
     */
    private FindProdShopDetailsEntity entity1;
    /**
     * One option node per distinct first-level attribute key. When this list is null or empty, the
     * product needs no option selection before quantity changes.
     */
    List<FindElviZoNodeEntity> attrNodes1;
    /**
     * Cash part of the price for one item, shown next to the points. It is replaced by the
     * buy_price of the selected option node.
     */
    private float buyPrice;
    /**
     * Stock cap for the quantity. It is passed through getLeftCount, so negative stock becomes
     * 9999.
     */
    private int prodOnhand;

    /**
     * initData reads the "proddetail" argument without a check, so callers are expected to pass a
     * non-null entity.
     */
    public static ProductIntegralFragment newInstance(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        ProductIntegralFragment mProductDetailsFragment = new ProductIntegralFragment();
        Bundle bundle = new Bundle();
        if (mFindProdShopDetailsEntity != null) {
            bundle.putSerializable("proddetail", mFindProdShopDetailsEntity);
        }
        mProductDetailsFragment.setArguments(bundle);
        return mProductDetailsFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root to its container.
        binding = ProductIntegralDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();

        // Restores the entity that newInstance stored. Everything after this line depends on it
        // being present.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) bundle.getSerializable("proddetail");

        prodJfCount = mFindProdShopDetailsEntity.getJfcount();
        buyPrice = mFindProdShopDetailsEntity.getBuy_price();
        myJfCount = mFindProdShopDetailsEntity.getJifen();
        // Stock goes through getLeftCount, so a negative on-hand value such as -1 caps the
        // quantity at 9999.
        prodOnhand = getLeftCount(mFindProdShopDetailsEntity.getOnhand());
        // Reads both saved logins. mUniLoginBean decides later whether collection must first run
        // loginUni.
        mLoginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.readObject("APP_UNI_USER_KEY");

        if (mLoginBean != null) {
            // Overwrites the stored score with the balance from the product response. The
            // app-level bean is updated too, because onResume reloads mLoginBean from mAppcation.
            mLoginBean.score = "" + myJfCount;
            mUserPreference.saveObject(mLoginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(mLoginBean);
        }

        // Requires a non-null attribute list, because the loop in initElviZoNodeList iterates it
        // directly. attrNodes1 must be built here, before initWidget calls initProductAttribe.
        initElviZoNodeList(mFindProdShopDetailsEntity.getAttrList());
    }

    // 库存为负数时视为不限量
    private int getLeftCount(int count) {
        // For example, -1 returns 9999, 0 returns 0 (quantity editing is then disabled), and 7
        // returns 7.
        if (count < 0) {
            count = 9999;
        }
        return count < 0 ? 0 : count;
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        Logger.logError("==========ProductIntegralFragment===========initWidget=======");

        // Order matters here. initProductAttribe auto-selects the first option, which sets
        // prodJfCount, buyPrice and prodOnhand before displayData renders prices and the bottom
        // total.
        initImagesViewPager();
        initProductCommentInfoView();
        initProductAttribe();
        displayData(mFindProdShopDetailsEntity);
        initTheme();

        binding.topTitlebarBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        binding.topTitlebarMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(binding.topTitlebarMore);
            }
        });

        //右下角立即购买层++按钮操作
        binding.takeawayShopmenuListcontentItemAddicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buyCountAdd();

            }
        });

        //右下角立即购买层--按钮操作
        binding.takeawayShopmenuListcontentItemReduceicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buyCountReduce();

            }
        });

        //点击商家
        binding.shopStoreinfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                laucnherMerchantInfo();
            }
        });



        binding.productDetailsBuyTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goJFExchange();
            }
        });

        //点击立即购买
        binding.rlBuyItNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the regular product linked by jprod_id. displayProductGoBuyInfo shows this
                // row only when that id is greater than 0.
                ProductDetailsActivity.laucnher(mContext, String.valueOf(mFindProdShopDetailsEntity.getJprod_id()));
            }
        });

        binding.productDetailImgtxtBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goProDetailImgTxtInfo();
            }
        });

        //点击选择配送方式
        binding.tvReceiveMethod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                receiveMethod();
            }
        });

        binding.takeawayShopmenuListcontentItemCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 1 but is left empty in the box. Text that is not a valid
                // int, such as a value past the int range, becomes Integer.MAX_VALUE and is then
                // clamped to the stock below.
                int number = 1;
                if (s.length() > 0) {
                    try {
                        number = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        number = Integer.MAX_VALUE;
                    }
                }
                // Resetting the text fires this watcher again with "1", which then passes the
                // checks without another change.
                if (number < 0) {
                    binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(1));
                    number = 1;
                }
                // For example, typing 50 with prodOnhand 8 rewrites the box to 8. The nested
                // watcher call sees 8 and stops, and this outer call goes on with 8.
                if (number > prodOnhand) {
                    number = prodOnhand;
                    binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(number));
                }
                // A value of 0 passes both checks and reaches buyCount. goJFExchange rejects
                // counts below 1 at order time.
                buyCount(number);
            }
        });

        // With no stock the box cannot be typed into. The +/- buttons still run, and their
        // clamping keeps the count at 0.
        if (prodOnhand == 0) {
            //如果商品数量为0，则设置商品数量按钮不能编辑
            binding.takeawayShopmenuListcontentItemCount.setEnabled(false);
        } else {
            binding.takeawayShopmenuListcontentItemCount.setEnabled(true);
        }

    }

    //region 点击配送方式
    public void receiveMethod() {
        // The popup starts on index 0 when the label currently reads home delivery, and on 1
        // otherwise (pickup).
        DeliveryPopup deliveryPopup = new DeliveryPopup(mActivity, "送货上门".equals(binding.tvReceiveMethod.getText()) ? 0 : 1);
        deliveryPopup.showAt(binding.tvReceiveMethod);
        deliveryPopup.setListener(new DeliveryPopup.DeliveryListener() {
            @Override
            public void onDeliveryToHome() {
                // sendType 0 means delivery. showBottomPriceJF and goJFExchange add the shipping
                // fee to the points total only in this mode.
                sendType = 0;
                binding.tvReceiveMethod.setText("送货上门");
                binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
                showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                // Restores the fee text saved when pickup was chosen. If nothing was saved yet,
                // the current text is kept.
                binding.freeShippingTv.setText(!TextTimeUtils.isEmpty(shippingFeeStr) ? shippingFeeStr : binding.freeShippingTv.getText());
            }

            @Override
            public void onPickUp() {
                sendType = 1;
                binding.tvReceiveMethod.setText("上门自提");
                // The tip appends the platform phone from the home result. This assumes the home
                // result and its about section are already loaded.
                binding.tvReceiveMethodTips.setText("请与平台联系取货地址" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                // Saves the delivery fee text before it is replaced, so that delivery can show it
                // again. It does not save when the box already reads "免运费" and a saved value
                // exists, so a free label never overwrites a real fee. For example, "运费10" is
                // saved, then the box shows "免运费".
                if (!"免运费".equals(binding.freeShippingTv.getText().toString().trim()) || TextTimeUtils.isEmpty(shippingFeeStr)) {
                    shippingFeeStr = binding.freeShippingTv.getText().toString().trim();
                }
                binding.freeShippingTv.setText("免运费");
            }
        });
    }
    //endregion

    private String shippingFeeStr = "";

    /**
     * Collect/uncollect for the given product. It stores the entity and mUnitype first, so that a
     * deferred 1299 response can repeat this branch.
     */
    private void collection(final FindProdShopDetailsEntity entity) {
        mUnitype = 1;
        entity1 = entity;
        if (entity != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean mloginbean) {
                    mLoginBean = mloginbean;
                    // Without a UniLoginInfoBean, the collect request waits. loginUni's reply
                    // (behavior 1299) performs the collect in dispatchNetResponse.
                    if (mUniLoginBean == null) {
                        UserRemoteRequestHelper.loginUni(ProductIntegralFragment.this, mLoginBean.mobile);
                    } else {
                        //收藏
                        if ("1".equals(entity.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");

                            MineRemoteRequestHelper.deteteCollectDataUni(ProductIntegralFragment.this, 16, entity.getId() + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(ProductIntegralFragment.this, entity.getId(), 16, mUniLoginBean.getId());
                        }
                    }
                }
            });
        }
    }

    private void showMoreItem(View rightmoreBtn) {
        // Builds the popup menu: items 1002 and 1003 always, with the unread count on 1003, plus
        // the collect item 1009 only when an entity exists.
        List<OMenuItem> menus = new ArrayList<>();
        menus.add(MenuItemFactory.create(1002));
        OMenuItem mIntegralItem = MenuItemFactory.create(1003);
        mIntegralItem.setMsgNumber(msgNumber);
        menus.add(mIntegralItem);

        if (mFindProdShopDetailsEntity != null) {
            OMenuItem mCollectionItem = MenuItemFactory.create(1009);
            menus.add(mCollectionItem);
        }

        SharePopup popup = new SharePopup((BaseActivity) mActivity, menus,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        // Only 1009 is handled here and returns true. Any other type returns
                        // false.
                        int type = item.getType();
                        switch (type) {
                            case 1009:
                                collection(mFindProdShopDetailsEntity);
                                return true;

                            default:
                                return false;
                        }
                    }
                });
        // The collect flag is parsed to an int to set the favorite state; an empty flag skips
        // this.
        if(mFindProdShopDetailsEntity!=null && !TextTimeUtils.isEmpty(mFindProdShopDetailsEntity.getCollect_flag())){
            popup.setFavoriteCollect(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
        }
        popup.setShareObj(getShareObj());
        popup.show(rightmoreBtn);

    }

    /**
     * Returns null when there is no entity. Otherwise the share image prefers small_image and
     * falls back to the first of images; if both are missing, the image is null.
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (mFindProdShopDetailsEntity != null) {
            obj = new ShareObj();
            String imgPath = null;
            if (!TextTimeUtils.isEmpty(mFindProdShopDetailsEntity.getSmall_image())) {
                imgPath = mFindProdShopDetailsEntity.getSmall_image();
            } else {
                if (mFindProdShopDetailsEntity.getImages() != null && mFindProdShopDetailsEntity.getImages().length > 0) {
                    imgPath = mFindProdShopDetailsEntity.getImages()[0];
                }
            }
            obj.setTitle(mFindProdShopDetailsEntity.getName());
            obj.setContent(mFindProdShopDetailsEntity.getDescription());
            obj.setImgUrl(imgPath);
            obj.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
            obj.setShareType(1);
            obj.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
        }
        return obj;
    }

    private void initTheme() {
        // In immersive mode the title bar grows by the status bar height. For example, a 24px
        // status bar plus 50dp gives 24px + dpToPx(50).
        if (SkinTheme.getInstance().isImmersive()) {
            binding.topTitlebarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50f);
        } else {
            binding.topTitlebarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
        binding.ivExpand.setImageDrawable(SkinTheme.getInstance().getExpandDrawable());
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);

    }

    /**
     * Builds the option area and its title. With options, the title is "选择商品" + first node's
     * parent name + "及" + "数量"; without options it is just "选择商品数量".
     */
    private void initProductAttribe() {
        binding.productAttribeFl.setVisibility(View.VISIBLE);
        StringBuffer selAttr = new StringBuffer();
        selAttr.append("选择商品");
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            showJfPriceView(prodJfCount, prodOnhand);
            selAttr.append(attrNodes1.get(0).getNodeParentName()).append("及");
        }

        // This also auto-clicks the first option (see showOneAttr1ListView), which sets
        // checkEntity and the option's price and stock.
        showOneAttr1ListView(binding.productAttribeFl);
        // Syncs the quantity box with mBuyCount, which is 1 on first load and after clear.
        showBuyCount(mBuyCount);
        selAttr.append("数量");
        binding.productAttribeTitle.setText(selAttr.toString());
    }

    private void initProductCommentInfoView() {
        //评论相关内容处理
        binding.detail.discussHeadImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comment entity comes from the tag set in displayCommentInfo, so this only
                // works after a comment has been bound.
                ProdDetailsCommentEntity entity1 = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, entity1.getUserid());
            }
        });

        binding.detail.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity entity1 = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, entity1.getUserid());
            }
        });

        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is tagged on this view only when comments exist. The null check
                // skips the launch otherwise.
                FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (entity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(entity.getId()));
                }
            }
        });

        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (entity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(entity.getId()));
                }
            }
        });

    }

    /**
     * Flattens attribute rows into attrNodes1, one node per first-level option. Rows are grouped
     * by a "__"-joined key, in the order keys are first seen (LinkedHashMap). Existing nodes are
     * cleared, so a repeat call rebuilds the list.
     */
    private void initElviZoNodeList(List<FindElviZoEntity> list) {
        for (FindElviZoEntity entity : list) {
            Logger.logError("====initProdAttrNodeList====entity=" + entity.toString());
        }
        if (attrNodes1 != null) {
            attrNodes1.clear();
        } else {
            attrNodes1 = new ArrayList<FindElviZoNodeEntity>();
        }

        LinkedHashMap<String, List<FindElviZoNodeEntity>> userLeaveMap = new LinkedHashMap<String, List<FindElviZoNodeEntity>>();
        LinkedHashMap<String, FindElviZoEntity> elviZoMap = new LinkedHashMap<String, FindElviZoEntity>();
        for (FindElviZoEntity entity : list) {
            String key;
            // Rows without a second level (pTwoid empty or "0") carry discount price, stock and
            // buy_price in the key, giving eight parts. Rows with a second level use only five
            // parts, so rows that share the first-level option merge into one key.
            if (TextTimeUtils.isEmpty(entity.getpTwoid()) || "0".equals(entity.getpTwoid())) {
                key = entity.getpOneId() + "__" + entity.getpOneName() + "__" + entity.getOneId() + "__" + entity.getOneName() + "__" + entity.getId() + "__" + entity.getDiscountPrice() + "__" + entity.getOnhane() + "__" + entity.getBuy_price();
            } else {
                key = entity.getpOneId() + "__" + entity.getpOneName() + "__" + entity.getOneId() + "__" + entity.getOneName() + "__" + entity.getId();
            }
            elviZoMap.put(key, entity);
            List<FindElviZoNodeEntity> nodelList;
            // Rows with the same key reuse one child list, so repeated second-level values collect
            // under a single parent key.
            if (userLeaveMap.containsKey(key)) {
                nodelList = userLeaveMap.get(key);
            } else {
                nodelList = new ArrayList<FindElviZoNodeEntity>();
                userLeaveMap.put(key, nodelList);
            }
            // Rows without a second level only register their key. A child node is built only for
            // rows that have a second-level id.
            if (TextTimeUtils.isEmpty(entity.getpTwoid()) || "0".equals(entity.getpTwoid())) {
                continue;
            }
            FindElviZoNodeEntity child = new FindElviZoNodeEntity();
            child.setNodeId(entity.getTwoId());
            child.setNodeName(entity.getTwoName());
            child.setNodeParentId(entity.getpTwoid());
            child.setNodeParentName(entity.getpTwoname());
            child.setPrice(entity.getDiscountPrice());
            child.setOnhand(entity.getOnhane());
            child.setBuy_price(entity.getBuy_price());
            nodelList.add(child);
        }
        // Each key is split back into a node. For example, "3__Color__7__Red__12__50.0__8__9.9"
        // gives parent 3/Color, node 7/Red, jif id 12, price 50.0, stock 8 and buy_price 9.9.
        if (!userLeaveMap.isEmpty()) {
            Iterator<String> mParentItor = userLeaveMap.keySet().iterator();
            while (mParentItor.hasNext()) {
                FindElviZoNodeEntity mparentNodeEntity = new FindElviZoNodeEntity();
                String parentInfo = mParentItor.next();
                String[] infos = parentInfo.split("__");
                mparentNodeEntity.setNodeParentId(infos[0]);
                mparentNodeEntity.setNodeParentName(infos[1]);
                mparentNodeEntity.setNodeId(infos[2]);
                mparentNodeEntity.setNodeName(infos[3]);
                mparentNodeEntity.setJifId(infos[4]);
                // Five-part keys from two-level rows stop here, so price, stock and buy_price are
                // not set on those nodes.
                if (infos.length > 5) {
                    mparentNodeEntity.setPrice(Double.parseDouble(infos[5]));
                }
                if (infos.length > 6) {
                    mparentNodeEntity.setOnhand(Integer.parseInt(infos[6]));
                }
                if (infos.length > 7) {
                    mparentNodeEntity.setBuy_price(Float.parseFloat(infos[7]));
                }


                attrNodes1.add(mparentNodeEntity);
            }
        }
    }


    /***************************************** tag 点击********************************/

    public void buyCount(int number) {
        // Typed quantity handler, called from the text watcher. It refuses while options exist and
        // none is selected, clamps to stock, remembers the count for the selected option in
        // buyCountMap, then refreshes the box and the bottom total.
        if (attrNodes1 != null && !attrNodes1.isEmpty() && checkEntity == null) {
            AppToast.show(mContext, CartMessages.selectAttrTip());
            return;
        }
        mBuyCount = number;
        if (mBuyCount > prodOnhand) {
            AppToast.show(mContext, CartMessages.stockShortTip());
            mBuyCount = prodOnhand;
            // Rewriting the box re-enters the watcher with the clamped value, which is now within
            // stock.
            binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(prodOnhand));
        }
        if (checkEntity != null) {
            buyCountMap.put(checkEntity.getNodeId(), mBuyCount);
        }
        showBuyCount(mBuyCount);
        showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
    }

    /**
     * + button. For example, with count 8 and stock 8 it shows the stock toast and stays at 8.
     */
    public void buyCountAdd() {
        if (attrNodes1 != null && !attrNodes1.isEmpty() && checkEntity == null) {
            AppToast.show(mContext, CartMessages.selectAttrTip());
            return;
        }
        mBuyCount++;
        if (mBuyCount > prodOnhand) {
            AppToast.show(mContext, CartMessages.stockShortTip());
            mBuyCount = prodOnhand;
        }
        if (checkEntity != null) {
            buyCountMap.put(checkEntity.getNodeId(), mBuyCount);
        }
        showBuyCount(mBuyCount);
        showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
    }

    /**
     * - button. It floors at 1 and then caps at stock, in that order; with stock 0 the count
     * therefore ends at 0.
     */
    public void buyCountReduce() {
        if (attrNodes1 != null && !attrNodes1.isEmpty() && checkEntity == null) {
            AppToast.show(mContext, CartMessages.selectAttrTip());
            return;
        }
        mBuyCount--;
        if (mBuyCount < 1) {
            mBuyCount = 1;
        }
        if (mBuyCount > prodOnhand) {
            mBuyCount = prodOnhand;
        }
        if (checkEntity != null) {
            buyCountMap.put(checkEntity.getNodeId(), mBuyCount);
        }
        showBuyCount(mBuyCount);
        showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
    }


    /**
     * Exchange button. It stops if the shop is closed, then after login checks the option, the
     * count and the balance before opening order payment with an order built from the entity and
     * current fields.
     */
    public void goJFExchange() {// 点击立即兑换
        // 店家是否休息
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            AppToast.show(mActivity, CartMessages.shopClosedTip());
            return;
        }

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean mloginbean) {
                mLoginBean = mloginbean;
                List<FindElviZoNodeEntity> checkAttrList = null;
                // Only the first checked node is taken and marked level 1. When options exist, no
                // check means the order is refused.
                if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                    checkAttrList = new ArrayList<FindElviZoNodeEntity>();
                    for (FindElviZoNodeEntity pnode : attrNodes1) {
                        if (pnode.ischeck()) {
                            pnode.setLevel(1);
                            checkAttrList.add(pnode);
                            break;
                        }
                    }
                    if (checkAttrList.isEmpty()) {
                        AppToast.show(mContext, CartMessages.selectAttrTip());
                        return;
                    }
                }
                if (mBuyCount < 1) {
                    AppToast.show(mContext, CartMessages.minCountTip());
                    return;
                }
                // The balance comes from the login score that initData overwrote. A missing or
                // non-numeric score counts as 0.
                int myjfTotal = 0;
                try {
                    myjfTotal = Integer.parseInt(mLoginBean.score);
                } catch (Exception e) {
                }
                int prodJfTotal ;
                // Delivery adds the fee once, not per item. For example, 150 points × 2 + fee 20 =
                // 320; pickup gives 300.
                if (sendType == 0) {
                    prodJfTotal = prodJfCount * mBuyCount + (int) mFindProdShopDetailsEntity.getShipping_fee();
                } else {
                    prodJfTotal = prodJfCount * mBuyCount;
                }
                if (myjfTotal < prodJfTotal) {
                    AppToast.show(mContext, CartMessages.pointsShortTip());
                    return;
                }
                OrderPaymentEntity entity = new OrderPaymentEntity();
                entity.setCashFlag(mFindProdShopDetailsEntity.getCash_flag());
                entity.setDeduct(mFindProdShopDetailsEntity.getDeduct());
                entity.setGive(mFindProdShopDetailsEntity.getGive());
                entity.setInvoice(mFindProdShopDetailsEntity.getInvoice());
                // This entity send type is overwritten by setSendType(sendType) below, so the
                // user's choice is what the order carries.
                entity.setSendType(mFindProdShopDetailsEntity.getSendType());
                entity.setShopId(mFindProdShopDetailsEntity.getShopid());
                entity.setShopName(mFindProdShopDetailsEntity.getShopname());
                OrderProductEntity orderProductEntity = new OrderProductEntity();
                orderProductEntity.setProductId(String.valueOf(mFindProdShopDetailsEntity.getId()));
                orderProductEntity.setProductName(mFindProdShopDetailsEntity.getName());
                orderProductEntity.setBuyCount(mBuyCount);
                orderProductEntity.setJfBuyType(mFindProdShopDetailsEntity.getJfbuy_type());
                orderProductEntity.setPanicBuy(mFindProdShopDetailsEntity.getPanic_buy());
                orderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy());
                orderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag());
                orderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy());
                orderProductEntity.setSmallImage(mFindProdShopDetailsEntity.getSmall_image());
                orderProductEntity.setPrice(prodJfCount);
                orderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());
                orderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());
                orderProductEntity.setCheckAttrList(checkAttrList);
                entity.setOrderProductEntity(orderProductEntity);

                // Pay amount is count × points per item, with no shipping. The fee is set
                // separately below.
                entity.setOrderPayMoney(NumberFormats.multiply(mBuyCount, prodJfCount));

                entity.setReturnEntityList(mFindProdShopDetailsEntity.getReturnEntityList());
                entity.setFromTime(mFindProdShopDetailsEntity.getFrom_time());
                entity.setToTime(mFindProdShopDetailsEntity.getTo_time());
                entity.setRestToTime(mFindProdShopDetailsEntity.getRest_to());
                entity.setRestFromTime(mFindProdShopDetailsEntity.getRest_from());
                entity.setSendType(sendType);
                // Pickup orders carry a zero shipping fee, matching the total shown at the bottom.
                if (sendType == 1) {//自取
                    entity.setShippingFee(0.0);
                } else {
                    entity.setShippingFee(mFindProdShopDetailsEntity.getShipping_fee());
                }
                //限制配送最低收费
                entity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());
                entity.setOrderType(1);//商品积分兑换下单
                entity.setBuyCount(mBuyCount);
                // Passes the cash part per item for the current option alongside the points price.
                entity.setBuy_price(buyPrice);
                OrderPaymentActivity.launcher(mContext, entity, entity.getOrderType());
            }
        });
    }


    public void goProDetailImgTxtInfo() {// 点击图文详情
        // A non-empty h5url opens the web view with sharing off. Otherwise the native page shows
        // image_desc and description.
        if (!TextTimeUtils.isEmpty(mFindProdShopDetailsEntity.getH5url())) {
            Bundle mbundle = new Bundle();
            mbundle.putString("uri_key", mFindProdShopDetailsEntity.getH5url());
            mbundle.putString("name", getString(R.string.title_prod_graphic_details));
            mbundle.putBoolean("shareflag", false);
            ActivityLauncher.start(mContext, WebViewActivity.class, mbundle);
        } else {
            ProdGraphicDetailsActivity.launcher(mContext, mFindProdShopDetailsEntity.getImage_desc(), mFindProdShopDetailsEntity.getDescription());
        }
    }

    //点击商家信息
    public void laucnherMerchantInfo() {
        // Merchant type 0 opens the e-business shop page (1001) by jcom_id. Any other type opens
        // the takeaway shop with its product count.
        if (mFindProdShopDetailsEntity.getJcom_type() == 0) {
            EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(mFindProdShopDetailsEntity.getJcom_id()));
        } else {
            TakeAwayOutShopBean entity = new TakeAwayOutShopBean();
            entity.id = "" + mFindProdShopDetailsEntity.getJcom_id();
            entity.prod_count = mFindProdShopDetailsEntity.getJprod_count();
            ActivityLauncher.startTakeawayShop(mContext, entity, entity.prod_count, 0);
        }
    }

    /************************************************* tag end **************************************************/

    int mBuyCount = 1;
    /**
     * 0 = home delivery, 1 = pickup. displayBottomNavInfo and clear reset it to 0.
     */
    private int sendType = 0;



    /*****************************************商品规格选择时公共方法**************************************/

    Map<String, Integer> buyCountMap = new HashMap<String, Integer>();
    /**
     * Node currently selected in the option chips, or null when none is selected. buyCountMap
     * keeps the last quantity per node id, so switching options restores each option's own count.
     */
    FindElviZoNodeEntity checkEntity;

    private View getAttrView(FindElviZoNodeEntity entity) {
        // Inflates a fresh chip item with no parent; the entity argument is not read here.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
        return convertView;
    }

    /**
     * 多层规格选择--->所有分类名称分组，再根据分组相关联的分类信息名称
     *
     * @param flowlayout
     */
    private void showOneAttr1ListView(final FlowLayout flowlayout) {
        // Rebuilds one CheckBox chip per option node. A tap makes that chip the single selection,
        // applies its points price, cash price and stock, then restores that option's saved
        // quantity.
        flowlayout.removeAllViews();
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
            return;
        }
        for (int i = 0; i < attrNodes1.size(); i++) {
            final FindElviZoNodeEntity nodeEntity = attrNodes1.get(i);
            View itemview = getAttrView(nodeEntity);
            final CheckBox checkIcon = (CheckBox) itemview.findViewById(R.id.reprot_gride_item_check_iv);
            checkIcon.setText(nodeEntity.getNodeName());
            checkIcon.setChecked(false);
            checkIcon.setTag(nodeEntity);
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkEntity = (FindElviZoNodeEntity) v.getTag();
                    // Walks every chip and checks only the one whose node id matches the tapped
                    // node. ischeck is kept in step, because goJFExchange reads it.
                    for (int j = 0; j < flowlayout.getChildCount(); j++) {
                        CheckBox checkIcon = (CheckBox) flowlayout.getChildAt(j).findViewById(R.id.reprot_gride_item_check_iv);
                        FindElviZoNodeEntity child = (FindElviZoNodeEntity) checkIcon.getTag();
                        if (checkEntity.getNodeId() == child.getNodeId()) {
                            checkIcon.setChecked(true);
                            child.setIscheck(true);
                        } else {
                            checkIcon.setChecked(false);
                            child.setIscheck(false);
                        }
                    }
                    // Node price is truncated to int points. For example, 99.9 becomes 99.
                    prodJfCount = (int) checkEntity.getPrice();
                    buyPrice = checkEntity.getBuy_price();
                    Logger.logError("===============checkEntity=" + checkEntity.toString());
                    // Stock must be updated before refreshBuyCount, because that call's setText
                    // runs the watcher, which clamps against prodOnhand.
                    prodOnhand = getLeftCount(checkEntity.getOnhand());
                    showJfPriceView(prodJfCount, prodOnhand);
                    showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                    // Runs last, so the watcher-triggered buyCount sees the new checkEntity and
                    // stock.
                    refreshBuyCount(checkEntity.getNodeId());
                }
            });
            flowlayout.addView(itemview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Auto-selects the first chip once it is added, so a fresh layout always starts with
            // one option chosen.
            if (i == 0) {
                checkIcon.performClick();
            }
        }
    }

    /*****************************************商品规格选择时公共方法--END**************************************/

    private void refreshBuyCount(String nodeId) {
        // Restores the quantity saved for this node, or 1 when none is saved or the id is empty.
        // Each setText re-enters the watcher, which recomputes totals and may clamp to stock.
        if (!TextTimeUtils.isEmpty(nodeId)) {
            if (buyCountMap.containsKey(nodeId)) {
                mBuyCount = buyCountMap.get(nodeId);
                binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(mBuyCount));
            } else {
                mBuyCount = 1;
                binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(mBuyCount));
            }
        } else {
            mBuyCount = 1;
            binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(mBuyCount));
        }
    }

    private void showBuyCount(int number) {
        String text = String.valueOf(number);
        // Writes only when the text differs, so it does not fire the watcher again with the same
        // value or move the cursor.
        if (!text.equals(binding.takeawayShopmenuListcontentItemCount.getText().toString())) {
            binding.takeawayShopmenuListcontentItemCount.setText(text);
        }
    }


    /**
     * Unit price line. For example, 200 points with buyPrice 9.9 shows "200<points name>+9.9元",
     * and with buyPrice 0 just "200<points name>". It also shows the remaining stock count.
     */
    private void showJfPriceView(int jfcount, int onhand) {
        StringBuffer totalJf = new StringBuffer();
        if (jfcount > 0) {
            totalJf.append(jfcount).append(UploadPaths.getPointsName());
        }
        StringBuffer priceStr = new StringBuffer();
        if (buyPrice > 0) {
            priceStr.append(buyPrice).append("元");
        }
        if (!TextTimeUtils.isEmpty(priceStr.toString())) {
            totalJf.append("+");
        }
        binding.priceJfTv.setText(totalJf.append(priceStr).toString());
        binding.leftCountTv.setText("还剩" + onhand + "件");
    }

    /**
     * Bottom total and balance state. type 0 adds the fare once. For example, 100 × 3 + 10 = 310
     * on delivery and 300 on pickup; the cash part becomes multiply(buyPrice, count).
     */
    private void showBottomPriceJF(int price, int count, int deliveryFare, int type) {
        int totalPrice;
        if (type == 0) {
            totalPrice = price * count + deliveryFare;
        } else {
            totalPrice = price * count;
        }

        StringBuffer totalJf = new StringBuffer();
        if (totalPrice > 0) {
            totalJf.append(totalPrice).append(UploadPaths.getPointsName());
        }
        StringBuffer priceStr = new StringBuffer();
        if (buyPrice > 0) {
            priceStr.append(NumberFormats.multiply(buyPrice, count)).append("元");
        }
        if (!TextTimeUtils.isEmpty(priceStr.toString())) {
            totalJf.append("+");
        }
        binding.productDetailsBottomPriceJfTv.setText(totalJf.append(priceStr).toString());

        // Without a login the balance line is hidden and the button keeps its current state.
        if (null != mLoginBean) {
            binding.productDetailsBottomJfLeftTv.setVisibility(View.VISIBLE);
            int score = 0;
            try {
                score = Integer.parseInt(mLoginBean.score);
            } catch (Exception e) {

            }
            int remain = score - totalPrice;
            // For example, score 250 against total 310 shows "还差60", greys the button and sets it
            // not clickable. A score of 400 shows "还剩90" and restores "立即兑换".
            if (remain < 0) {
                binding.productDetailsBottomJfLeftTv.setText("还差" + (totalPrice - score) + UploadPaths.getPointsName());
                binding.productDetailsBuyTv.setClickable(false);
                binding.productDetailsBuyTv.setText("积分不足");
                binding.productDetailsBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_bcbcbc));
            } else {
                binding.productDetailsBottomJfLeftTv.setText("还剩" + remain + UploadPaths.getPointsName());
                binding.productDetailsBuyTv.setClickable(true);
                binding.productDetailsBuyTv.setText("立即兑换");
                binding.productDetailsBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_ff5000));
            }
        } else {
            binding.productDetailsBottomJfLeftTv.setVisibility(View.GONE);
        }
    }

    private void initImagesViewPager() {
        // The image area is square, with side equal to the screen width.
        final int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(mparams);
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Keeps the dot indicator in step with the page that is showing.
                binding.pageIndicator.setSelPosition(index);
            }

            @Override
            public void onPageScrolled(int index, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fills every section from the entity. displayBottomNavInfo runs last and resets delivery
     * mode, which clear relies on.
     */
    private void displayData(FindProdShopDetailsEntity mProdShopDetailsEntity) {
        if (mProdShopDetailsEntity != null) {
            displayProductImagesData(mProdShopDetailsEntity.getImages());

            displayProductBaseInfo(mProdShopDetailsEntity);

            displayCommentInfo(mProdShopDetailsEntity);//商品评论

            displayProductMerchantInfo(mProdShopDetailsEntity);//商家信息

            displayProductGoBuyInfo(mProdShopDetailsEntity);//立即购买

            displayBottomNavInfo(mProdShopDetailsEntity);//底部导航

        }
    }

    private void displayCommentInfo(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        // Only the first comment is rendered. With no comments the whole discussion block is
        // hidden and no tags are set.
        List<ProdDetailsCommentEntity> comments = mFindProdShopDetailsEntity.getComments();

        if (comments != null && comments.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity dcEntity = comments.get(0);

            binding.detail.discussHeadImg.setTag(R.id.selected_view, dcEntity);
            ImageLoader.getInstance().display(binding.detail.discussHeadImg, dcEntity.getHeadimage());

            binding.detail.userLy.setNickNameTv(PhoneUtils.maskPhone(dcEntity.getNickname()));
            binding.detail.userLy.setLevelMt(dcEntity.mtitle);
            binding.detail.userLy.setLevelValue(dcEntity.level + "");
            // lc is prefixed with "#", so it must be a hex color string that Color.parseColor
            // accepts.
            binding.detail.userLy.setColor(Color.parseColor("#" + dcEntity.lc));
            binding.detail.userLy.setMedalPicture(dcEntity.getMedal_pic());
            binding.detail.userLy.nameText.setTag(R.id.selected_view, dcEntity);

            binding.detail.discussTimeTv.setText(DateUtils.formatTime(dcEntity.getTime()));
            // Score is halved for the bar; for example, "8" shows 4 stars.
            binding.detail.discussGradeRatbar.setRating(Float.valueOf(dcEntity.getScore()) / 2);
            binding.detail.discussInfoTv.setText(dcEntity.getContent());
            Linkify.addLinks(binding.detail.discussInfoTv, Linkify.ALL);

            // Thumbnail size is a quarter of the screen width minus 60dp, fitting four pictures
            // per row.
            CommentPictureAdapter mPictureAdapter = new CommentPictureAdapter(mContext, mFindProdShopDetailsEntity.getComments().get(0).getThb_pictures(),
                    mFindProdShopDetailsEntity.getComments().get(0).getPictures(), (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 60)) / 4);
            binding.detail.discussShowPicture.setAdapter(mPictureAdapter);
            binding.moreCommentAllcountTv.setText("全部评论(" + mFindProdShopDetailsEntity.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, mFindProdShopDetailsEntity);
            binding.discussLayout.setTag(R.id.selected_view, mFindProdShopDetailsEntity);
        } else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    private void displayProductBaseInfo(FindProdShopDetailsEntity mProdShopDetailsEntity) {
        if (mProdShopDetailsEntity.getRecommended() == 1) {
            binding.recommendIv.setVisibility(View.VISIBLE);
        } else {
            binding.recommendIv.setVisibility(View.GONE);
        }

        //标题
        binding.infoTitle.setText(mProdShopDetailsEntity.getName());

        //运费
        if (mProdShopDetailsEntity.getSendType() == 0) {
            // Delivery products show the fee in points, for example "运费10<points name>"; a fee of
            // zero or less, or any non-zero send type, shows free shipping.
            if (mProdShopDetailsEntity.getShipping_fee() <= 0) {
                binding.freeShippingTv.setText("免运费");
            } else {
                binding.freeShippingTv.setText("运费" + (int) mProdShopDetailsEntity.getShipping_fee() + UploadPaths.getPointsName());
            }
        }else{
            binding.freeShippingTv.setText("免运费");
        }

        //价格
        showJfPriceView(prodJfCount, prodOnhand);
        binding.priceTv.setText("门市价: " + PriceFormatter.format(mProdShopDetailsEntity.getPrice()));
        //售出数量
        binding.soldShopTv.setText(mProdShopDetailsEntity.getSale_count() + "人已兑换");
    }

    private void displayProductGoBuyInfo(FindProdShopDetailsEntity mProdShopDetailsEntity) {
        // The buy-now row appears only when the entity links a regular product id above 0.
        if (mProdShopDetailsEntity != null && mProdShopDetailsEntity.getJprod_id() > 0) {
            binding.rlBuyItNow.setVisibility(View.VISIBLE);
        } else {
            binding.rlBuyItNow.setVisibility(View.GONE);
        }
    }

    private void displayProductImagesData(String[] images) {
        if (images != null && images.length > 0) {
            AdPagerAdapter mPageAdapter = new AdPagerAdapter(getChildFragmentManager(), images);
            binding.productDetailImagesVp.setAdapter(mPageAdapter);
            // The indicator is set up only for more than one image; a single image shows no dots.
            if (images.length > 1) {
                binding.pageIndicator.setCount(images.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    //商家信息
    private void displayProductMerchantInfo(FindProdShopDetailsEntity mProdShopDetailsEntity) {
        // Hidden when there is no merchant id above 0.
        if (mProdShopDetailsEntity == null || mProdShopDetailsEntity.getJcom_id() <= 0) {
            binding.shopStoreinfoLayout.setVisibility(View.GONE);
            return;
        }
        binding.shopStoreinfoLayout.setVisibility(View.VISIBLE);

        //头像
        ImageLoader.getInstance().display(binding.ivMerchantHead, mProdShopDetailsEntity.getJcom_pic());
        binding.tvMerchantName.setText(mProdShopDetailsEntity.getJcom_name());
        binding.tvMerchantAd.setText(mProdShopDetailsEntity.getJshop_ad());
        binding.tvFansNumber.setText("粉丝 " + mProdShopDetailsEntity.getJcom_fans());

    }

    /********************************底部导航****************************************/
    private void displayBottomNavInfo(FindProdShopDetailsEntity mProdShopDetailsEntity) {
        // Resets to home delivery and restores its label and tip, then recomputes the total with
        // the fee.
        sendType = 0;
        binding.tvReceiveMethod.setText("送货上门");
        binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
        showBottomPriceJF(prodJfCount, mBuyCount, (int) mProdShopDetailsEntity.getShipping_fee(), sendType);
    }

    /********************************底部导航 end****************************************/

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the login from the application, which initData updated, so a login made
        // elsewhere shows the balance line here.
        mLoginBean = mAppcation.getLoginBean();
        if (mLoginBean != null) {
            showBottomPriceJF(prodJfCount, mBuyCount, (int) mFindProdShopDetailsEntity.getShipping_fee(), sendType);
        }

        // Unread chat count drives the badge and is reused by showMoreItem.
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    private int getMsgNumber() {
        return ChatManager.getInstance().getUnreadCount();
    }

    /*****************************消息更新接收**************************************/
    @Override
    public void registerBroadcast() {
        // Listens on the local broadcast manager for the order-success action; each receipt resets
        // the screen through clear.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.product.order.success.action");
        mPaySuccedReceiver = new PaySuccedReceiver();
        mBroadcastManager.registerReceiver(mPaySuccedReceiver, filter);
    }

    @Override
    public void unRegisterBroadcast() {
        // Uses the manager and receiver created in registerBroadcast, so that must have run first.
        mBroadcastManager.unregisterReceiver(mPaySuccedReceiver);
    }

    public class PaySuccedReceiver extends BroadcastReceiver {
        private PaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            clear();
        }
    }

    /**
     * Restores the product-level price, stock, quantity and delivery mode after a successful
     * order, and clears every option selection.
     */
    private void clear() {
        prodJfCount = mFindProdShopDetailsEntity.getJfcount();
        buyPrice = mFindProdShopDetailsEntity.getBuy_price();
        prodOnhand = getLeftCount(mFindProdShopDetailsEntity.getOnhand());
        mBuyCount = 1;
        if (attrNodes1 != null) {
            for (FindElviZoNodeEntity entity : attrNodes1) {
                entity.setIscheck(false);
            }
        }
        // This setText runs the watcher with the old checkEntity still set, which writes 1 into
        // buyCountMap. The next line then clears the map.
        binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(mBuyCount));
        buyCountMap.clear();
        checkEntity = null;
        sendType = 0;
        // Rebuilds the chips and auto-selects the first option again, so checkEntity and prices
        // come back from that node.
        initProductAttribe();
        displayData(mFindProdShopDetailsEntity);
    }

    @Override
    public void dispatchNetResponse(String code, int behavier, String err_msg, Object obj) {
        // "500" counts as success here. 4130 and 1795 are collect replies, 1794 is the uncollect
        // reply and 1299 is the loginUni reply; "-1" shows a toast and other codes show the server
        // message in a dialog.
        switch (behavier) {
            case 4130:
            case 1795:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.show(mContext, Messages.collectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        // Updates the local flag, so the next collect tap or popup shows the
                        // collected state.
                        mFindProdShopDetailsEntity.setCollect_flag("1");
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.show(mActivity, Messages.failedTip());
                    } else {
                        util.ResponseUtils.showErrorDialog(mActivity, Messages.failedTitle(), err_msg);
                    }
                }
                break;

            case 1794:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.show(mContext, Messages.cancelCollectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("0");
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.show(mActivity, Messages.failedTip());
                    } else {
                        util.ResponseUtils.showErrorDialog(mActivity, Messages.failedTitle(), err_msg);
                    }
                }
                break;
            case 1299:
                cancelProgressDialog();
                if (code.equals("500")) {
                    // Keeps the new bean, so later collect taps skip loginUni.
                    mUniLoginBean = (UniLoginInfoBean) obj;
                    // Only a loginUni call started by collection (mUnitype 1) resumes the collect
                    // toggle for entity1.
                    if (mUnitype == 1) {
                        if ("1".equals(entity1.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(this, 16, entity1.getId() + "", mUniLoginBean.getId());
                        } else {
                            //收藏
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(this, entity1.getId(), 16, mUniLoginBean.getId());
                        }
                    }
                } else {
                    AppToast.show(mContext, "获取优你用户信息失败");
                }
                break;
            default:
                break;
        }
    }
}
