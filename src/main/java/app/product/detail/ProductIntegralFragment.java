/*
 * Shows a points-redemption product page. It reads a serialized product entity from the fragment
 * arguments and derives the points price, cash price and stock from it, then builds a flat list of
 * attribute nodes and renders the images, comment preview, merchant, attribute chips, quantity
 * stepper and delivery choice. Attribute clicks, count edits and the delivery popup all change the
 * shared fields jfPrice, buyPrice, leftCount, buyCount, selectedAttr and sendType, and each change
 * re-renders the bottom total through showBottomPriceJF. initWidget reads shopDetail and
 * attrNodes, so it relies on initData having run first. A local order-success broadcast calls
 * clear to reset the page, and favorite responses come back through dispatchNetResponse.
 */
package app.product.detail;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ProdDetailsCommentActivity;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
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
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.binding.ProductIntegralDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.DeliveryPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 * 积分金额商品
 */
public class ProductIntegralFragment extends BaseFragment {

    /**
     * View binding created in inflaterView. Every method that touches a view goes through it, so
     * none of them may run before inflation.
     */
    public ProductIntegralDetailsBinding binding;

    public FindProdShopDetailsEntity shopDetail;
    public InstoreProdDetatilImgListAdapter imgAdapter;

    //积分价格
    public int jfPrice;
    //金额价格
    public float buyPrice;
    /**
     * Points balance that arrives with the product. initData copies it into the stored login
     * user's score, and both the bottom total and the redemption check compare against that score.
     */
    public int userJifen;
    /**
     * Starts at 1. The stepper, the text watcher and changeBuyCount clamp it to leftCount, and
     * refreshBuyCount or clear reset it when the attribute changes or the page resets.
     */
    public int buyCount = 1;
    /**
     * Stock for the current product or selected attribute after getLeftCount, so a negative stock
     * is held here as 9999.
     */
    public int leftCount;
    /**
     * Quantity last chosen for each attribute node id. refreshBuyCount restores it when the user
     * switches back to that attribute, and clear empties it.
     */
    public Map<String, Integer> countByAttr = new HashMap<>();
    /**
     * Built by initElviZoNodeList with one node per distinct attribute key, in first-seen order.
     * The chips are created from it, and goJFExchange scans it for the checked node.
     */
    public List<FindElviZoNodeEntity> attrNodes;//属性值节点
    /**
     * Stays null until a chip is clicked. showOneAttr1ListView clicks the first chip
     * automatically, so it is normally set whenever attrNodes is non-empty.
     */
    public FindElviZoNodeEntity selectedAttr;
    public int msgNumber;
    public LoginBean loginUser;
    public LocalBroadcastManager broadcastManager;
    public ProductOrderReceiver orderReceiver;
    /**
     * Holds the shipping text when the user switches to pickup, so that switching back to home
     * delivery can put it back in freeShippingTv.
     */
    public String savedAddress = "";
    //送货方式 0送货上门 1 上门自提
    public int sendType = 0;
    /**
     * Backing list shared with imgAdapter. initProdImgList refills it in place so the adapter
     * keeps the same reference.
     */
    public List<ProdImgBean> prodImgs = new ArrayList<>();

    /**
     * Stores the entity under "proddetail", which is the key initData reads it back from.
     */
    public static ProductIntegralFragment newInstance(FindProdShopDetailsEntity entity) {
        ProductIntegralFragment fragment = new ProductIntegralFragment();
        Bundle bundle = new Bundle();
        if (entity != null) {
            bundle.putSerializable("proddetail", entity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached. The base fragment receives the root that is
        // returned here.
        binding = ProductIntegralDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        shopDetail = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        jfPrice = shopDetail.getJfcount();
        buyPrice = shopDetail.getBuy_price();
        userJifen = shopDetail.getJifen();
        // Maps a negative on-hand value to 9999 before anything displays or compares stock.
        leftCount = getLeftCount(shopDetail.getOnhand());
        // Overwrites the stored login user's score with the balance from this product, then saves
        // it to preferences and the application. onResume reloads loginUser from the application,
        // and the points checks parse that score.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            loginUser.score = "" + userJifen;
            mUserPreference.saveObject(loginUser, "APP_USER_KEY");
            mAppcation.setLoginBean(loginUser);
        }
        // Attribute nodes must exist before initWidget builds the chips and before the first
        // chip's prices replace the product-level ones.
        initElviZoNodeList(shopDetail.getAttrList());
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("==========ProductIntegralFragment===========initWidget=======");
        // initProductAttribe runs before displayData on purpose. Its chip setup clicks the first
        // chip, which loads that node's points price, cash price and stock, so the price views and
        // bottom total drawn by displayData already reflect the default attribute.
        initImagesViewPager();
        initProductCommentInfoView();
        initProductAttribe();
        displayData(shopDetail);
        initTheme();

        binding.topTitlebarBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });
        //分享
        binding.topTitlebarMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreItem(binding.topTitlebarMore);
                    }
                });

        binding.takeawayShopmenuListcontentItemAddicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCountAdd();
            }
        });

        binding.takeawayShopmenuListcontentItemReduceicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCountReduce();
            }
        });

        binding.shopStoreinfoLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        laucnherMerchantInfo();
                    }
                });

        //积分兑换
        binding.productDetailsBuyTv.setOnClickListener(v -> {
            goJFExchange();
        });
        //去抢购
        binding.rlBuyItNow.setOnClickListener(v -> {
            // Opens the regular product detail for the linked product id. displayProductGoBuyInfo
            // shows this row only when that id is greater than 0.
            ProductDetailsActivity.laucnher(mContext, String.valueOf(shopDetail.getJprod_id()));
        });
        //图文详情
        binding.productDetailImgtxtBtn.setOnClickListener(v -> {
            goProDetailImgTxtInfo();
        });
        //配送
        binding.tvReceiveMethod.setOnClickListener(v -> {
            receiveMethod();
        });

        // Keeps the typed quantity valid. Setting text inside afterTextChanged re-enters this
        // watcher, and the nested call finds the text already matching, so it stops there before
        // passing the count to changeBuyCount.
        binding.takeawayShopmenuListcontentItemCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当内容被清空时
                int newCount = 1;
                // Empty text counts as 1. Text that is not a number or is too large for an int
                // becomes Integer.MAX_VALUE, which the stock cap below then lowers to leftCount.
                if (s.length() > 0) {
                    try {
                        newCount = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        newCount = Integer.MAX_VALUE;
                    }
                }
                // Negative values become 1. Zero passes through, and goJFExchange rejects a count
                // below 1.
                if (newCount < 0) {
                    newCount = 1;
                    binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(newCount));
                }
                // Example: leftCount 5 and typed "12" gives newCount 5 and the field is rewritten
                // to "5". When leftCount is 0 every entry collapses to 0.
                if (newCount > leftCount) {
                    newCount = leftCount;
                    binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(newCount));
                }
                //避免无限循环
                if (!String.valueOf(newCount).equals(s.toString())) {
                    binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(newCount));
                }
                changeBuyCount(newCount);
            }
        });
        // Checked once, after the first chip click has set leftCount. The enabled state is not
        // re-evaluated when another attribute is selected later.
        if (leftCount == 0) {
            binding.takeawayShopmenuListcontentItemCount.setEnabled(false);
        } else {
            binding.takeawayShopmenuListcontentItemCount.setEnabled(true);
        }
    }

    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The title bar is 50dp tall, plus the status bar height when the theme draws under a
            // translucent status bar.
            binding.topTitlebarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.topTitlebarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivExpand.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);
    }

    /**
     * A null entity leaves every section as inflated. Otherwise each section is drawn in turn, and
     * the last one sets sendType and the bottom total.
     */
    private void displayData(FindProdShopDetailsEntity entity) {
        if (entity != null) {
            displayProductImagesData(entity.getImages());
            displayProductBaseInfo(entity);
            initProdImgList(entity);
            displayCommentInfo(entity);
            displayProductMerchantInfo(entity);
            displayProductGoBuyInfo(entity);
            displayBottomNavInfo(entity);
        }
    }

    private void initProductCommentInfoView() {
        // These listeners read their comment or product from the R.id.selected_view tag that
        // displayCommentInfo sets. The two product listeners check for null because that tag is
        // set only when comments exist.
        binding.detail.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity itemBean = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, itemBean.getUserid());
            }
        });

        binding.detail.userLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity itemBean = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, itemBean.getUserid());
            }
        });

        //查看更多评论
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (entity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(entity.getId()));
                }
            }
        });
        //点评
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
     * Previews only the first comment. The rating bar receives half the score, so a score of "8"
     * shows 4 stars. Each picture cell is a quarter of the screen width minus 60dp: on a 1080px
     * screen at density 3 that is (1080 - 180) / 4 = 225px. With no comments, only discussLayout
     * is hidden.
     */
    private void displayCommentInfo(FindProdShopDetailsEntity entity) {
        List<ProdDetailsCommentEntity> comments = entity.getComments();
        //商品评论信息
        if (comments != null && comments.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity itemBean = comments.get(0);
            binding.detail.discussHeadImg.setTag(R.id.selected_view, itemBean);
            ImageLoader.getInstance().loadImageAdaptive(binding.detail.discussHeadImg, itemBean.getHeadimage());
            binding.detail.userLy.setNickNameTv(PhoneUtils.maskPhone(itemBean.getNickname()));
            binding.detail.userLy.setLevelMt(itemBean.mtitle);
            binding.detail.userLy.setLevelValue("" + itemBean.level);
            binding.detail.userLy.setColor(Color.parseColor("#" + itemBean.lc));
            binding.detail.userLy.setMedalPicture(itemBean.getMedal_pic());
            binding.detail.userLy.setTag(R.id.selected_view, itemBean);
            binding.detail.discussTimeTv.setText(DateUtils.formatRelativeTime(itemBean.getTime()));
            binding.detail.discussGradeRatbar.setRating(Float.valueOf(itemBean.getScore()) / 2);
            binding.detail.discussInfoTv.setText(itemBean.getContent());
            Linkify.addLinks(binding.detail.discussInfoTv, Linkify.ALL);
            CommentPictureAdapter commentadapter = new CommentPictureAdapter(mContext,
                    entity.getComments().get(0).getThb_pictures(),
                    entity.getComments().get(0).getPictures(),
                    (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0F)) / 4);
            binding.detail.discussShowPicture.setAdapter(commentadapter);

            //查看详情
            binding.moreCommentAllcountTv.setText("全部评论(" + entity.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, entity);
            //点评
            binding.discussLayout.setTag(R.id.selected_view, entity);
        } else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 发起或取消收藏
     */
    private void collection(FindProdShopDetailsEntity shopDetail) {
        if (shopDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    if ("1".equals(shopDetail.getCollect_flag())) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductIntegralFragment.this, 16, shopDetail.getId() + "", loginUser.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductIntegralFragment.this, shopDetail.getId(), 16, loginUser.id);
                    }
                }
            });
        }
    }

    /**
     * 弹出更多条目
     *
     * @param view
     */
    private void showMoreItem(View view) {
        // Builds the popup menu from factory items 1002 and 1003, where 1003 carries the unread
        // message count. Item 1009 is added when a product is loaded. The callback consumes 1009
        // by toggling the favorite and returns false for every other type.
        List<OMenuItem> menu_items = new ArrayList<>();
        OMenuItem item1 = MenuItemFactory.createMenuItem(1002);
        menu_items.add(item1);

        OMenuItem item2 = MenuItemFactory.createMenuItem(1003);
        item2.setMsgNumber(msgNumber);
        menu_items.add(item2);

        if (shopDetail != null) {
            OMenuItem menuItem = MenuItemFactory.createMenuItem(1009);
            menu_items.add(menuItem);
        }
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, menu_items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1009) {//收藏
                    collection(shopDetail);
                    return true;
                }
                return false;
            }
        });
        // Passes the current favorite state to the popup so it can reflect whether the product is
        // already collected.
        if (shopDetail != null && !TextTimeUtils.isEmptyOrNull(shopDetail.getCollect_flag())) {
            sharePopup.setFavoriteCollect(Integer.valueOf(shopDetail.getCollect_flag()));
        }
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * Returns null when there is no product. The icon is the small image, or else the first
     * gallery image, or else null.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (shopDetail != null) {
            shareObj = new ShareObj();
            String iconUrl = null;
            if (!TextTimeUtils.isEmptyOrNull(shopDetail.getSmall_image())) {
                iconUrl = shopDetail.getSmall_image();
            } else {
                if (shopDetail.getImages() != null && shopDetail.getImages().length > 0) {
                    iconUrl = shopDetail.getImages()[0];
                }
            }
            shareObj.setTitle(shopDetail.getName());
            shareObj.setContent(shopDetail.getDescription());
            shareObj.setImgUrl(iconUrl);
            shareObj.setShareUrl(shopDetail.getShareUrl());
            shareObj.setShareType(1);
            shareObj.setShareId(String.valueOf(shopDetail.getId()));
        }
        return shareObj;
    }

    /**
     * The page indicator is set up only when there is more than one image. The page listener in
     * initImagesViewPager moves its selection as pages change.
     */
    private void displayProductImagesData(String[] urls) {
        if (urls != null && urls.length > 0) {
            AdPagerAdapter adapter = new AdPagerAdapter(getChildFragmentManager(), urls);
            binding.productDetailImagesVp.setAdapter(adapter);
            if (urls.length > 1) {
                binding.pageIndicator.setIndicatorCount(urls.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * 初始图片ViewPager
     */
    private void initImagesViewPager() {
        //viewPager1高度=宽度
        int viewPagerWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the image area square, with its height equal to the screen width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewPagerWidth, viewPagerWidth);
        binding.productDetailImagesRl.setLayoutParams(layoutParams);
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                binding.pageIndicator.setSelPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void displayProductBaseInfo(FindProdShopDetailsEntity entity) {
        if (entity.getRecommended() == 1) {
            binding.recommendIv.setVisibility(View.VISIBLE);
        } else {
            binding.recommendIv.setVisibility(View.GONE);
        }
        binding.infoTitle.setText(entity.getName());
        //0送货上门 1 上门自提
        if (entity.getSendType() == 0) {
            if (entity.getShipping_fee() <= 0) {
                binding.freeShippingTv.setText("免运费");
            } else {
                binding.freeShippingTv.setText("运费" + (int) entity.getShipping_fee() + UploadPaths.getPointsName());
            }
        } else {
            binding.freeShippingTv.setText("免运费");
        }
        showJfPriceView(jfPrice, leftCount);
        binding.priceTv.setText("门市价: " + PriceFormatter.formatPrice(entity.getPrice()));
        binding.soldShopTv.setText(entity.getSale_count() + "人已兑换");
    }

    /**
     * Inflates a new chip item without a parent, so each node gets its own view.
     */
    private View getAttrView(FindElviZoNodeEntity entity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
        return view;
    }

    /**
     * 属性值数据
     *
     * @param attrList 属性值的列表
     */
    private void initElviZoNodeList(List<FindElviZoEntity> attrList) {
        // Flattens the attribute list into chip nodes, one per distinct key; entries that produce
        // the same key are merged. Example: an entry without a second level that has parent "3",
        // parent name "颜色", first level "7" and "红", id "21", price 100.0, stock 5 and buy price
        // 9.9 produces an 8-part key. That key becomes a node with id "7", jifId "21", price
        // 100.0, onhand 5 and buy price 9.9.
        for (FindElviZoEntity temp : attrList) {
            Logger.logError("====initProdAttrNodeList====entity=" + temp.toString());
        }
        // The existing list is cleared rather than appended to, so a repeated call does not
        // duplicate chips.
        if (attrNodes != null) {
            attrNodes.clear();
        } else {
            attrNodes = new ArrayList<FindElviZoNodeEntity>();
        }
        Map<String, List<FindElviZoNodeEntity>> map = new LinkedHashMap<>();
        Map<String, FindElviZoEntity> mapCheck = new LinkedHashMap<>();
        // 键: 父级id__父级名称__第一级id__第一级名称__id, 无第二级时再加 价格__库存__购买价
        for (FindElviZoEntity attrEntity : attrList) {
            String mapKey = "";
            // When there is no second level ("0" or empty), price, stock and buy price are carried
            // in the key. Otherwise the key has five parts, so the resulting node's price, onhand
            // and buy price are left unset.
            if (TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid())) {
                mapKey = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() + "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName() + "__" + attrEntity.getId()
                        + "__" + attrEntity.getDiscountPrice() + "__" + attrEntity.getOnhane() + "__" + attrEntity.getBuy_price();
            } else {
                mapKey = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() + "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName() + "__" + attrEntity.getId();
            }
            mapCheck.put(mapKey, attrEntity);
            List<FindElviZoNodeEntity> ntemp;
            if (map.containsKey(mapKey)) {
                ntemp = map.get(mapKey);
            } else {
                ntemp = new ArrayList<>();
                map.put(mapKey, ntemp);
            }
            // Second-level entries also add a child node under their key. Only the keys are turned
            // into attrNodes below.
            if (TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid())) {
                continue;
            }
            FindElviZoNodeEntity nodeEntity = new FindElviZoNodeEntity();
            nodeEntity.setNodeId(attrEntity.getTwoId());
            nodeEntity.setNodeName(attrEntity.getTwoName());
            nodeEntity.setNodeParentId(attrEntity.getpTwoid());
            nodeEntity.setNodeParentName(attrEntity.getpTwoname());
            nodeEntity.setPrice(attrEntity.getDiscountPrice());
            nodeEntity.setOnhand(attrEntity.getOnhane());
            nodeEntity.setBuy_price(attrEntity.getBuy_price());
            ntemp.add(nodeEntity);
        }
        if (!map.isEmpty()) {
            Iterator<String> keyIterator = map.keySet().iterator();
            while (keyIterator.hasNext()) {
                String keyTemp = keyIterator.next();
                FindElviZoNodeEntity entity = new FindElviZoNodeEntity();
                // The split relies on "__" separating fields. Parts 5 to 7 are parsed only when
                // present, which matches the longer key form.
                String[] mapkeys = keyTemp.split("__");
                entity.setNodeParentId(mapkeys[0]);
                entity.setNodeParentName(mapkeys[1]);
                entity.setNodeId(mapkeys[2]);
                entity.setNodeName(mapkeys[3]);
                entity.setJifId(mapkeys[4]);
                if (mapkeys.length > 5) {
                    entity.setPrice(Double.parseDouble(mapkeys[5]));
                }
                if (mapkeys.length > 6) {
                    entity.setOnhand(Integer.parseInt(mapkeys[6]));
                }
                if (mapkeys.length > 7) {
                    entity.setBuy_price(Float.parseFloat(mapkeys[7]));
                }
                attrNodes.add(entity);
            }
        }
    }

    /**
     * Example: -1 becomes 9999, 0 stays 0 and 12 stays 12.
     */
    private int getLeftCount(int count) {
        if (count < 0) {
            //无限
            count = 9999;
        }
        count = count < 0 ? 0 : count;
        return count;
    }

    /**
     * 显示积分或购买价格
     */
    public final void showJfPriceView(int jfprice, int leftCount) {
        String priceJF = "";
        String priceBy = "";
        if (jfprice > 0) {
            priceJF = jfprice + UploadPaths.getPointsName();
        }
        if (buyPrice > 0) {
            priceBy = buyPrice + "元";
        }
        String flag = "";
        if (!TextTimeUtils.isEmptyOrNull(priceBy)) {
            flag = "+";
        } else {
            flag = "";
        }
        binding.priceJfTv.setText(priceJF + flag + priceBy);
        binding.leftCountTv.setText("还剩" + leftCount + "件");
    }

    /**
     * 生成流式布局
     */
    private void showOneAttr1ListView(FlowLayout fl) {
        fl.removeAllViews();
        if (attrNodes == null || attrNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < attrNodes.size(); i++) {
            final FindElviZoNodeEntity temp = attrNodes.get(i);
            View v = getAttrView(temp);
            CheckBox cb = (CheckBox) v.findViewById(R.id.reprot_gride_item_check_iv);
            cb.setText(temp.getNodeName());
            cb.setChecked(false);
            cb.setTag(temp);
            cb.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedAttr = (FindElviZoNodeEntity) v.getTag();
                            for (int j = 0; j < fl.getChildCount(); j++) {
                                View childView = fl.getChildAt(j);
                                CheckBox cb = (CheckBox) childView.findViewById(R.id.reprot_gride_item_check_iv);
                                FindElviZoNodeEntity entity = (FindElviZoNodeEntity) cb.getTag();
                                if (selectedAttr.getNodeId() == entity.getNodeId()) {
                                    cb.setChecked(true);
                                    entity.setIscheck(true);
                                } else {
                                    cb.setChecked(false);
                                    entity.setIscheck(false);
                                }
                            }
                            jfPrice = (int) selectedAttr.getPrice();
                            buyPrice = selectedAttr.getBuy_price();
                            Logger.logError("===============checkEntity=" + selectedAttr.toString());
                            leftCount = getLeftCount(selectedAttr.getOnhand());
                            showJfPriceView(jfPrice, leftCount);
                            showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
                            refreshBuyCount(selectedAttr.getNodeId());
                        }
                    }
            );
            fl.addView(v, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The first chip is clicked after it has been added to the layout, so the check loop
            // finds it among the children and a default attribute is selected.
            if (i == 0) {
                //初始化默认选择
                cb.performClick();
            }
        }
    }

    /**
     * 购买产品数量改变
     *
     * @param count
     */
    public final void changeBuyCount(int count) {
        if (attrNodes != null && !attrNodes.isEmpty()) {
            if (selectedAttr == null) {
                AppToast.showShort(mContext, CartMessages.selectAttrHint());
                return;
            }
        }
        buyCount = count;
        if (buyCount > leftCount) {
            AppToast.showShort(mContext, CartMessages.exceedLimitHint());
            buyCount = leftCount;
            binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(buyCount));
        }
        if (selectedAttr != null) {
            //存储选中的属性值存储购买个数
            countByAttr.put(selectedAttr.getNodeId(), buyCount);
        }
        showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
    }

    /**
     * 数量增加减少
     */
    public void buyCountAdd() {
        if (attrNodes != null && !attrNodes.isEmpty()) {
            if (selectedAttr == null) {
                AppToast.showShort(mContext, CartMessages.selectAttrHint());
                return;
            }
        }
        buyCount++;
        if (buyCount > leftCount) {
            AppToast.showShort(mContext, CartMessages.exceedLimitHint());
            buyCount = leftCount;
        }
        if (selectedAttr != null) {
            //存储选中的属性值存储购买个数
            countByAttr.put(selectedAttr.getNodeId(), buyCount);
        }
        showBuyCount(buyCount);
        showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
    }

    public void buyCountReduce() {
        if (attrNodes != null && !attrNodes.isEmpty()) {
            if (selectedAttr == null) {
                AppToast.showShort(mContext, CartMessages.selectAttrHint());
                return;
            }
        }
        // The count is floored at 1 first and then capped at stock, so with zero stock it ends at
        // 0.
        buyCount--;
        if (buyCount < 1) {
            buyCount = 1;
        }
        if (buyCount > leftCount) {
            buyCount = leftCount;
        }
        if (selectedAttr != null) {
            //存储选中的属性值存储购买个数
            countByAttr.put(selectedAttr.getNodeId(), buyCount);
        }
        showBuyCount(buyCount);
        showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
    }

    /**
     * Setting this text fires the quantity watcher, which sends the value through changeBuyCount
     * again.
     */
    public final void showBuyCount(int count) {
        binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(count));
    }

    /**
     * 显示底部购买价格
     */
    public final void showBottomPriceJF(int jfprice, int proCount, int sendPrice, int send_type) {
        String priceJF = "";
        String priceBy = "";
        if (send_type == 0) {
            jfprice = jfprice * proCount + sendPrice;
        } else {
            jfprice = jfprice * proCount;
        }
        if (jfprice > 0) {
            priceJF = jfprice + UploadPaths.getPointsName();
        }
        if (buyPrice > 0) {
            priceBy = NumberFormats.multiply5(buyPrice, proCount) + "元";
        }
        String flag = "";
        if (!TextTimeUtils.isEmptyOrNull(priceBy)) {
            flag = "+";
        } else {
            flag = "";
        }
        binding.productDetailsBottomPriceJfTv.setText(priceJF + flag + priceBy);
        if (loginUser != null) {
            binding.productDetailsBottomJfLeftTv.setVisibility(View.VISIBLE);
            int userscore = 0;
            try {
                userscore = Integer.parseInt(loginUser.score);
            } catch (Exception e) {
            }
            int leftScore = userscore - jfprice;
            if (leftScore < 0) {
                binding.productDetailsBottomJfLeftTv.setText("还差" + (jfprice - userscore) + UploadPaths.getPointsName());
                binding.productDetailsBuyTv.setClickable(false);
                binding.productDetailsBuyTv.setText("积分不足");
                binding.productDetailsBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_bcbcbc));
            } else {
                binding.productDetailsBottomJfLeftTv.setText("还剩" + leftScore + UploadPaths.getPointsName());
                binding.productDetailsBuyTv.setClickable(true);
                binding.productDetailsBuyTv.setText("立即兑换");
                binding.productDetailsBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_ff5000));
            }
        } else {
            binding.productDetailsBottomJfLeftTv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示送货方式
     *
     * @param entity
     */
    public final void displayBottomNavInfo(FindProdShopDetailsEntity entity) {
        sendType = entity.getSendType();
        //0送货上门 1 上门自提
        if (sendType == 0) {
            binding.tvReceiveMethod.setText("送货上门");
            binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
            showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
            if (!TextTimeUtils.isEmptyOrNull(savedAddress)) {
                binding.freeShippingTv.setText(savedAddress);
            }
        } else {
            binding.tvReceiveMethod.setText("上门自提");
            binding.tvReceiveMethodTips.setText("请与平台联系取货地址" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
            showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
            savedAddress = binding.freeShippingTv.getText().toString().trim();
            binding.freeShippingTv.setText("免运费");
        }
        showBottomPriceJF(jfPrice, buyCount, (int) entity.getShipping_fee(), sendType);
    }


    /**
     * 显示商家信息
     *
     * @param entity
     */
    public final void displayProductMerchantInfo(FindProdShopDetailsEntity entity) {
        // The merchant card is shown only for a merchant id greater than 0.
        if (entity != null && entity.getJcom_id() > 0) {
            binding.shopStoreinfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.ivMerchantHead, entity.getJcom_pic());
            binding.tvMerchantName.setText(entity.getJcom_name());
            binding.tvMerchantAd.setText(entity.getJshop_ad());
            binding.tvFansNumber.setText("粉丝 " + entity.getJcom_fans());
        } else {
            binding.shopStoreinfoLayout.setVisibility(View.GONE);
        }
    }

    public final void displayProductGoBuyInfo(FindProdShopDetailsEntity entity) {
        if (entity != null && entity.getJprod_id() > 0) {
            binding.rlBuyItNow.setVisibility(View.VISIBLE);
        } else {
            binding.rlBuyItNow.setVisibility(View.GONE);
        }
    }

    /**
     * 积分兑换
     *
     * @param
     */
    public void goJFExchange() {
        if (shopDetail.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.productClosedHint());
            return;
        }
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                List<FindElviZoNodeEntity> checkAttrList = null;
                if (attrNodes != null && !attrNodes.isEmpty()) {
                    checkAttrList = new ArrayList<FindElviZoNodeEntity>();
                    for (FindElviZoNodeEntity entity : attrNodes) {
                        if (entity.ischeck()) {
                            entity.setLevel(1);
                            checkAttrList.add(entity);
                            break;
                        }
                    }
                    if (checkAttrList.isEmpty()) {
                        AppToast.showShort(mContext, CartMessages.selectAttrHint());
                        return;
                    }
                }
                if (buyCount < 1) {
                    AppToast.showShort(mContext, CartMessages.minCountHint());
                    return;
                }
                if (buyCount > leftCount) {
                    AppToast.showShort(mContext, CartMessages.exceedLimitHint());
                    return;
                }
                int userscore = 0;
                try {
                    userscore = Integer.parseInt(loginUser.score);
                } catch (Exception e) {
                }
                int needScore = 0;
                //0送货上门
                if (sendType == 0) {
                    needScore = jfPrice * buyCount + (int) shopDetail.getShipping_fee();
                } else {
                    needScore = jfPrice * buyCount;
                }
                if (userscore < needScore) {
                    AppToast.showShort(mContext, CartMessages.insufficientPointsHint());
                    return;
                }

                OrderPaymentEntity orderPaymentEntity = new OrderPaymentEntity();
                orderPaymentEntity.setCashFlag(shopDetail.getCash_flag());
                orderPaymentEntity.setDeduct(shopDetail.getDeduct());
                orderPaymentEntity.setGive(shopDetail.getGive());
                orderPaymentEntity.setInvoice(shopDetail.getInvoice());
                orderPaymentEntity.setSendType(shopDetail.getSendType());
                orderPaymentEntity.setShopId(shopDetail.getShopid());
                orderPaymentEntity.setShopName(shopDetail.getShopname());

                OrderProductEntity orderProductEntity = new OrderProductEntity();
                orderProductEntity.setProductId(String.valueOf(shopDetail.getId()));
                orderProductEntity.setProductName(shopDetail.getName());
                orderProductEntity.setBuyCount(buyCount);
                orderProductEntity.setJfBuyType(shopDetail.getJfbuy_type());
                orderProductEntity.setPanicBuy(shopDetail.getPanic_buy());
                orderProductEntity.setTime_buy(shopDetail.getTime_buy());
                orderProductEntity.setNewBuyFlag(shopDetail.getNewBuyFlag());
                orderProductEntity.setGroupBuy(shopDetail.getGroup_buy());
                orderProductEntity.setSmallImage(shopDetail.getSmall_image());
                orderProductEntity.setPrice(jfPrice);
                orderProductEntity.setGbuy_end_time(shopDetail.getGbuy_end_time());
                orderProductEntity.setGbuy_use_time(shopDetail.getGbuy_use_time());
                orderProductEntity.setCheckAttrList(checkAttrList);
                //订单中的商品
                orderPaymentEntity.setOrderProductEntity(orderProductEntity);
                // Pay money is price × count without the fee. The fee is passed separately and set
                // to 0 for pickup, so the example above carries 400 plus a shipping fee of 10.
                orderPaymentEntity.setOrderPayMoney(NumberFormats.multiply5(buyCount, jfPrice));
                //此次退货信息
                orderPaymentEntity.setReturnEntityList(shopDetail.getReturnEntityList());
                orderPaymentEntity.setFromTime(shopDetail.getFrom_time());
                orderPaymentEntity.setToTime(shopDetail.getTo_time());
                orderPaymentEntity.setRestToTime(shopDetail.getRest_to());
                orderPaymentEntity.setRestFromTime(shopDetail.getRest_from());
                // Overrides the entity's delivery method set above with the user's current choice
                // from the popup.
                orderPaymentEntity.setSendType(sendType);
                //上门自提 运费0  其他设置
                if (sendType == 1) {
                    orderPaymentEntity.setShippingFee(0);
                } else {
                    orderPaymentEntity.setShippingFee(shopDetail.getShipping_fee());
                }
                orderPaymentEntity.setLeastMoeny(shopDetail.getLeastMoney());
                //跳转到支付列表,订单类型orderType
                orderPaymentEntity.setOrderType(1);
                orderPaymentEntity.setBuyCount(buyCount);
                orderPaymentEntity.setBuy_price(buyPrice);
                OrderPaymentActivity.launcher(mContext, orderPaymentEntity, orderPaymentEntity.getOrderType());
            }
        });
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestTag, String message, Object resultObj) {
        switch (requestTag) {
            case 1795:
            case 4130: {
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (shopDetail != null) {
                        shopDetail.setCollect_flag("1");
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
            }
            break;
            case 1794: {
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (shopDetail != null) {
                        shopDetail.setCollect_flag("0");
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void registerBroadcast() {
        // Listens on the local broadcast manager for the order-success action. The receiver resets
        // the page through clear. Unregistering uses the same manager and receiver, so it needs
        // this method to have run first.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter orderFilter = new IntentFilter("com.talsara.wodeshaoyang.product.order.success.action");
        orderReceiver = new ProductOrderReceiver();
        broadcastManager.registerReceiver(orderReceiver, orderFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        broadcastManager.unregisterReceiver(orderReceiver);
    }

    public class ProductOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            clear();
        }
    }

    /**
     * Restores the product-level prices and stock and unchecks every node. The count text is set
     * while selectedAttr is still set, so the watcher's write into countByAttr is discarded by the
     * clear that follows. initProductAttribe then clicks the first chip again, and displayData
     * takes sendType from the entity once more.
     */
    public final void clear() {
        jfPrice = shopDetail.getJfcount();
        buyPrice = shopDetail.getBuy_price();
        leftCount = getLeftCount(shopDetail.getOnhand());
        buyCount = 1;
        if (attrNodes != null) {
            for (FindElviZoNodeEntity entity : attrNodes) {
                entity.setIscheck(false);
            }
        }
        binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(buyCount));
        countByAttr.clear();
        selectedAttr = null;
        sendType = 0;
        initProductAttribe();
        displayData(shopDetail);
    }

    //图文详情
    public void goProDetailImgTxtInfo() {
        if (!TextTimeUtils.isEmptyOrNull(shopDetail.getH5url())) {
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", shopDetail.getH5url());//产品详情
            bundle.putString("name", getString(R.string.title_prod_graphic_details));
            bundle.putBoolean("shareflag", false);
            ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
        } else {
            ProdGraphicDetailsActivity.launcher(mContext, shopDetail.getImage_desc(), shopDetail.getDescription());
        }
    }

    /**
     * 切换 规格形式
     */
    public final void initProductAttribe() {
        binding.productAttribeFl.setVisibility(View.VISIBLE);
        StringBuffer sbTitle = new StringBuffer();
        sbTitle.append("选择商品");
        if (attrNodes != null && !attrNodes.isEmpty()) {
            showJfPriceView(jfPrice, leftCount);
            sbTitle.append(attrNodes.get(0).getNodeParentName());
            sbTitle.append("及");
        }
        showOneAttr1ListView(binding.productAttribeFl);
        showBuyCount(buyCount);
        sbTitle.append("数量");
        binding.productAttribeTitle.setText(sbTitle.toString());
    }

    /**
     * Merchant type 0 opens the common merchant page with code 1001. Any other type opens the
     * takeaway shop with the merchant id and product count.
     */
    public void laucnherMerchantInfo() {
        //商家类型0普通商家 1外卖商家
        if (shopDetail.getJcom_type() == 0) {
            EbussinessCommonFragmentActivity.launcher(mContext,
                    1001, String.valueOf(shopDetail.getJcom_id()));
        } else {
            final TakeAwayOutShopBean shangjiaentity = new TakeAwayOutShopBean();
            shangjiaentity.id = "" + shopDetail.getJcom_id();
            shangjiaentity.prod_count = shopDetail.getJprod_count();
            ActivityLauncher.startTakeAwayShop(mContext, shangjiaentity, shopDetail.getJprod_count(), 0);
        }
    }

    public final void initProdImgList(FindProdShopDetailsEntity entity) {
        // A new adapter is created on each call, including from clear. The list is refilled in
        // place only when content images exist, and otherwise the list is hidden.
        imgAdapter = new InstoreProdDetatilImgListAdapter(prodImgs);
        binding.recyclerviewProdImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recyclerviewProdImg.setAdapter(imgAdapter);
        String[] imgset = entity.getContent_url();
        if (imgset != null && imgset.length > 0) {
            binding.productDetailsTv.setVisibility(View.VISIBLE);
            binding.recyclerviewProdImg.setVisibility(View.VISIBLE);
            //本地必须的数据
            prodImgs.clear();
            for (int i = 0; i < imgset.length; i++) {
                ProdImgBean temp = new ProdImgBean();
                temp.setPicture(imgset[i]);
                prodImgs.add(temp);
            }
            imgAdapter.notifyDataSetChanged();
        } else {
            binding.recyclerviewProdImg.setVisibility(View.GONE);
            binding.productDetailsTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loginUser = mAppcation.getLoginBean();
        if (loginUser != null) {
            showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
        }
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * Preselects pickup (1) unless the label currently reads "送货上门". The two callbacks mirror the
     * branches of displayBottomNavInfo: they set sendType, the labels and the saved shipping text,
     * and redraw the total.
     */
    public void receiveMethod() {
        DeliveryPopup popup = new DeliveryPopup(mActivity, !"送货上门".equals(binding.tvReceiveMethod.getText()) ? 1 : 0);
        popup.showAt(binding.tvReceiveMethod);
        popup.setListener(new DeliveryPopup.DeliveryListener() {
            @Override
            public void onDeliveryToHome() {
                sendType = 0;
                binding.tvReceiveMethod.setText("送货上门");
                binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
                showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
                if (!TextTimeUtils.isEmptyOrNull(savedAddress)) {
                    binding.freeShippingTv.setText(savedAddress);
                }
            }

            @Override
            public void onPickUp() {
                sendType = 1;
                binding.tvReceiveMethod.setText("上门自提");
                binding.tvReceiveMethodTips.setText("请与平台联系取货地址" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                showBottomPriceJF(jfPrice, buyCount, (int) shopDetail.getShipping_fee(), sendType);
                savedAddress = binding.freeShippingTv.getText().toString().trim();
                binding.freeShippingTv.setText("免运费");
            }
        });
    }

    /**
     * Restores the count remembered for this node, or 1 if there is none. The setText fires the
     * quantity watcher, which caps the value at the stock the click handler has just loaded and
     * passes it through changeBuyCount.
     */
    public final void refreshBuyCount(final String nodeId) {
        if (!TextTimeUtils.isEmptyOrNull(nodeId)) {
            if (countByAttr.containsKey(nodeId)) {
                //存储选中的属性值 存储购买个数
                buyCount = countByAttr.get(nodeId);
                binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(buyCount));
            } else {
                buyCount = 1;
                binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(1));
            }
        } else {
            buyCount = 1;
            binding.takeawayShopmenuListcontentItemCount.setText(String.valueOf(1));
        }
    }

}
