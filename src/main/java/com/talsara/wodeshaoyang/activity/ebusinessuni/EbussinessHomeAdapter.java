/*
 * Feeds a RecyclerView with the rows of a store home page, one row per EbussinessFloorDataEntity
 * whose template code is also the view type. refreshHomeData turns the response into that flat
 * list: it copies the server floors, lets caluteFloorList rewrite some templates and append
 * product and merchant rows, puts SHOPHEAD, Ad and ShortCut rows at the head, and appends activity
 * and liked-product rows at the end. onCreateViewHolder pairs each code with a layout and one of
 * the inner holder classes, and onBindViewHolder casts to that class and binds the floor, while
 * many holders also read homeResultBean when clicked. A one-second runnable and a map of
 * countdowns keep activity buttons and timers current between startTimer and stopTimer.
 * Add-to-cart clicks go through login, a login-info request and a cart request, whose replies all
 * arrive in mDataCallBackHandler.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.countdown.HourCountdown;
import app.event.ShopCartEvent;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MoneyUtil;
import app.util.NumberUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.AppHomeTemplatesEntity;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import org.greenrobot.eventbus.EventBus;
import imageloader.AppImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.ViewGroup;
import app.util.DrawableFactory;
import app.util2.Logger;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import app.image2.ImageLoader;
import app.ebusiness.AnnouncementAdapter;
import app.ebusiness.AnnouncementAdapter2;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import callback.LoginCallback;
import app.util.SkinTheme;
import app.chat3.ChatManager;
import app.map.MapNavigator;
import app.checkout.CouponHelper;
import menu.MenuDialog;
import android.util.TypedValue;
import app.ebusiness.ProductMenuPagerAdapter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.ebusiness.ShopPicAdapter;
import android.widget.GridView;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import app.util.PriceFormatter;
import app.util.ForumUtils;
import androidx.annotation.NonNull;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import androidx.cardview.widget.CardView;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import app.timer.CountdownTimer;
import app.util.NumberFormats;
import app.ebusiness.AssembleScrollerAdapter;
import app.ebusiness.BannerGridScroller;
import app.ebusiness.MerchantPagerAdapter;
import app.ebusiness.ProductScrollAdapter;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import popup.ScrollerPopup;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.animation.DecelerateInterpolator;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import java.lang.reflect.Field;
import com.talsara.wodeshaoyang.view.IGridView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import android.widget.FrameLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    /**
     * 首页数据
     */
    private EbussinessIndexBean homeResultBean;
    /**
     * 首页floorList数据
     */
    private List<EbussinessFloorDataEntity> mFloorList;
    // 广告指示器点事件监听
    private ViewPager.OnPageChangeListener adOnpagerChangeLister;
    /**
     * Last Ad holder bound; startTimer and stopTimer reach the banner through it. Nothing clears
     * it, so it keeps pointing at a holder after that row has been recycled.
     */
    private AdViewHolder adViewHolder;
    /**
     * Each keeps the last bound holder of its template so timeRefresh can update it every second;
     * binding a second row of the same template replaces the first one here.
     */
    private AssembleListViewHolder assembleListViewHolder;
    private SpikeListViewHolder spikeListViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    /**
     * Size of the shop header frame from the latest global layout pass, shared by every
     * ShopHeadViewHolder; both stay 0 until one frame has been measured.
     */
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    // 滑动状态
    private int scrollstate;

    /**
     * The same object as mContext, typed as BaseActivity so the cart flow can open and close the
     * progress dialog.
     */
    private BaseActivity mAct;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Screen width in pixels from the display metrics, read by several holder constructors to size
     * pictures and layouts.
     */
    private int screenWidth;
    /**
     * Side of the square pictures in the three-picture floors and the cell width handed to the
     * eight-picture grids: a quarter of the screen plus 10dp. On a 1080px screen at density 3 that
     * is 270 + 30 = 300px.
     */
    private int shopImgWidth;

    /**
     * One listener shared by all item layouts of OneBigTwoSmallHolder and TwoSmallOneBigHolder;
     * each layout's tag, set at bind, carries the item that a tap opens.
     */
    private MenuItemClickListener menuItemClickListener;
    /**
     * Host callback for the cells of ShopProListItemViewHolder; every call is skipped while it is
     * null, and it is read at tap time, so it may be set after rows exist.
     */
    private OnShopEventClickListener onShopCarClickListener;
    private OnShowMoreCouponClickListener moreCouponClickListener;
    /**
     * Told 0, 1 or 2 when the recommend, sales or price label of the condition row is tapped. The
     * row's highlight only changes after setTypeItemStatus and a rebind.
     */
    private TypeScreenCallBack typeScreenCallBack;
    /**
     * Gray fill of inactive activity buttons: ended, sold out, and not started with a reminder
     * already set.
     */
    private int mD9;

    /**
     * Passed on to EbussinessMainTypeMode and MerchantPagerAdapter when those are built.
     */
    private FragmentManager manager;

    /**
     * Chooses the cart call made when the login-info reply (tag 1299) arrives: 1 adds `bean` with
     * addCartUni, 2 adds `item1` with addCart. Each cart tap sets it just before its request, so
     * the reply follows whichever tap came last.
     */
    private int mHomeType;

    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
    /**
     * Item of the last cart tap in DProListItemViewHolder, read again in the login callback and in
     * the handler; a second tap before the reply replaces it.
     */
    private EbussinessFloorModuleDataItemEntity bean;
    /**
     * Item of the last cart tap in GroupBuyShopProListItemViewHolder, used like `bean` but for
     * mHomeType 2.
     */
    private EbActivityProdListBean item1;
    /**
     * Flag spans built once by setAppendImgFlag; setShowContent places these same instances over
     * the markers in every merchant name it builds.
     */
    private CenteredImageSpan mGroupBuySpan = null;
    private CenteredImageSpan mSpellGroupBuySpan = null;
    private CenteredImageSpan mSpikedSpan = null;
    private CenteredImageSpan mBussinessSpan = null;
    /**
     * Buffer that setShowContent empties and refills for each merchant name; mSpannableStr keeps
     * the last string built from it.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    /**
     * Recorded on bind. The first three host the floating views in their pv layouts for
     * addFloatView, addTabFloatView and the remove methods; the time holder is the one timeRefresh
     * redraws every second.
     */
    public BussProListTabHolder bussProListTabHolder;
    public PanicBuyShopConditionHolder panicBuyShopConditionHolder;
    public SpellGroupShopTabHolder spellGroupShopTabHolder;
    public SpellGroupShopTimeHolder spellGroupShopTimeHolder;

    private AppImageLoader mImageLoader = AppImageLoader.getInstance();


    public boolean isHideAdBg() {
        return hideAdBg;
    }

    /**
     * With no shop in the response, true hides the background bar and spacer under the banner and
     * adds a 5dp top pad. Only AdViewHolder's constructor reads it, so it must be set before that
     * row is created.
     */
    private boolean hideAdBg;


    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Set true by caluteFloorList when a product or merchant list floor carries a first category
     * id. refreshHomeData never resets it; only setLoadMore does.
     */
    private boolean isLoadMore;
    private int levelImgHeight;
    private int levelImgWidth;

    /**
     * Host listeners attached in the constructors of the activity item holders, so they must be
     * set before those rows are created; holders made earlier keep the value they saw, null
     * included.
     */
    private View.OnClickListener mActivityGroupBtnListen, mOnActivityGroupItemClickListener;
    /**
     * Written into a single-picture floor's mapping just before that floor's tap jumps.
     */
    private String shopId;
    /**
     * Price sort direction drawn on the condition row while typeItemStatus is 2: 1 draws the up
     * icon, any other value the down icon.
     */
    private int order;
    /**
     * Selected label of the condition row: 0 recommend, 1 sales, 2 price.
     * ShopHeadConditionHolder.refreshData leaves the row unchanged for any other value.
     */
    private int typeItemStatus;
    private Map<Integer, AppHomeTemplatesEntity> viewTypeMap;
    /**
     * Host-supplied view that the panic-buy condition row shows in its pv layout. An Android view
     * can have only one parent, so the code detaches it from the previous row before adding it to
     * a new one.
     */
    private View floatView;

    /**
     * The context must be a BaseActivity, or the cast below throws ClassCastException. The
     * caller's floor list is copied, so rows appended later never change its size, but
     * caluteFloorList still rewrites template codes on the entity objects it shares with the
     * caller.
     */
    public EbussinessHomeAdapter(Context context, EbussinessIndexBean homeResultBean,
                                 List<EbussinessFloorDataEntity> floorList, FragmentManager manager) {
        super();
        this.mContext = context;
        this.mAct = (BaseActivity) context;
        // A null floor list leaves mFloorList null only until refreshHomeData below sets a fresh
        // list.
        if (floorList != null) {
            this.mFloorList = new ArrayList<>(floorList);
        }
        // Builds the rows before mInflater exists; that order works because refreshHomeData
        // inflates nothing.
        refreshHomeData(homeResultBean, mFloorList);
        mInflater = LayoutInflater.from(context);
        this.homeResultBean = homeResultBean;
        this.manager = manager;
        // Sizes, the reminder icon and the flag spans are computed here; holders are created only
        // later by RecyclerView, and their constructors read these values.
        initparams();
    }

    /**
     * Called with mFloorList itself. It walks a copy because rows are added to mFloorList during
     * the loop; added rows land at the end of the whole list, after every original floor, not next
     * to the floor they came from. Floors of other templates are left untouched.
     */
    private void caluteFloorList(List<EbussinessFloorDataEntity> floorList) {
        if (floorList == null) return;
        for (EbussinessFloorDataEntity entity : new ArrayList<>(floorList)) {
            // The three picture floors switch to their no-text template when module_type is null,
            // empty or "0"; any other value keeps the template with text.
            if (entity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {
                if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                    entity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
                } else {
                    entity.setTemplate(EBussinessTemplateType.OneBigTwoSmall.getCode());
                }
            } else if (entity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.getCode()) {
                if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                    entity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
                } else {
                    entity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.getCode());
                }
            } else if (entity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.getCode()) {
                if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                    entity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
                } else {
                    entity.setTemplate(EBussinessTemplateType.TwoLineEightPic.getCode());
                }
            } else if (entity.getTemplate() == EBussinessTemplateType.ProductList.getCode()) {
                // A product list with a first category id becomes the tab row, and its hot items
                // follow as DPROLISTITEM rows. Without a category id it stays a ProductList floor
                // drawn by ProListViewHolder.
                if (entity.getModule_cat() != null && !TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())) {
                    isLoadMore = true;
                    entity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                    List<EbussinessFloorModuleDataItemEntity> list = entity.getModule_data().getHot();
                    if (list != null && !list.isEmpty()) {
                        // 每两个商品合成一行
                        for (int m = 0; m < list.size(); m++) {
                            EbussinessFloorModuleDataItemEntity item1 = list.get(m);
                            EbussinessFloorModuleDataItemEntity item2 = null;
                            if (list.size() > m + 1) {
                                item2 = list.get(m + 1);
                                m++;
                            }
                            // Each row is a new floor entity carrying only its template and item
                            // list, which DProListItemViewHolder reads back through
                            // getProItemList.
                            EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                            entity1.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                            List<EbussinessFloorModuleDataItemEntity> list2 = new ArrayList<>();
                            list2.add(item1);
                            if (item2 != null) {
                                list2.add(item2);
                            }
                            entity1.setProItemList(list2);
                            // Added to mFloorList rather than to the list being walked, so the
                            // rows become adapter rows even when another list is passed in.
                            mFloorList.add(entity1);
                        }
                    }
                }

            } else if (entity.getTemplate() == EBussinessTemplateType.BussinessList.getCode()) {
                // A merchant list with a first category id becomes the tab row and each shot item
                // its own DBUSSLISTITEM row; without a category id it stays a BussinessList floor
                // with its own pager.
                if (entity.getModule_cat() != null && !TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())) {
                    isLoadMore = true;
                    entity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                    List<EbussinessFloorModuleDataItemEntity> list = entity.getModule_data().getShot();
                    if (list != null && !list.isEmpty()) {
                        for (int m = 0; m < list.size(); m++) {
                            EbussinessFloorModuleDataItemEntity item1 = list.get(m);
                            EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                            entity1.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                            entity1.setBussinessItemList(item1);
                            mFloorList.add(entity1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once from the constructor; everything set here is later read by holder constructors and
     * by the activity button code.
     */
    private void initparams() {
        menuItemClickListener = new MenuItemClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels;
        shopImgWidth = (int) (screenWidth / 4.0f) + NavigationBarUtils.dpToPx(mContext, 10.0f);
        mContext.getResources().getDimension(R.dimen.home_modular_padding);
        int widthPixels = NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels;
        mD9 = mContext.getResources().getColor(R.color.gray_d9);
        mRadio = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        // Icon of the not-started, not-reminded button. setCompoundDrawables draws a drawable only
        // inside the bounds already set on it, so they are fixed here to 16dp square.
        mDrawable = mContext.getDrawable(R.mipmap.eb_activity_remind);
        mDp_14 = NavigationBarUtils.dpToPx(mContext, 16.0f);
        mDrawable.setBounds(0, 0, mDp_14, mDp_14);
        setAppendImgFlag();
        // Sized at 45dp wide with a 96:32 ratio, e.g. 135px wide gives 45px high at density 3.
        levelImgWidth = NavigationBarUtils.dpToPx(mContext, 45.0f);
        levelImgHeight = (int) (levelImgWidth * 32.0f / 96f);
    }


    /**
     * Builds the four flag spans used by setShowContent. Each icon gets 13dp bounds first, because
     * an image span draws its drawable at the bounds it already has.
     */
    private void setAppendImgFlag() {
        mContentStr = new StringBuilder();
        Drawable groupBuy = mContext.getDrawable(R.mipmap.ebussiness_pt_flag);
        int dp_13 = NavigationBarUtils.dpToPx(mContext, 13.0f);
        groupBuy.setBounds(0, 0, dp_13, dp_13);
        mGroupBuySpan = new CenteredImageSpan(groupBuy);

        Drawable spellGroupBuy = mContext.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        spellGroupBuy.setBounds(0, 0, dp_13, dp_13);
        mSpellGroupBuySpan = new CenteredImageSpan(spellGroupBuy);

        Drawable spiked = mContext.getDrawable(R.mipmap.ebussiness_ms_flag);
        spiked.setBounds(0, 0, dp_13, dp_13);
        mSpikedSpan = new CenteredImageSpan(spiked);

        Drawable bussiness = mContext.getDrawable(R.mipmap.ebussiness_sl_flag);
        bussiness.setBounds(0, 0, dp_13, dp_13);
        mBussinessSpan = new CenteredImageSpan(bussiness);

    }

    /**
     * Null or empty input is returned unchanged; anything else goes through NumberUtil.parse and
     * then MoneyUtil.format, so the result depends on how those two treat non-numeric text.
     */
    public String formatPrice(String s) {
        if (TextTimeUtils.isEmptyOrNull(s)) {
            return s;
        }
        return MoneyUtil.format(NumberUtil.parse(s));
    }

    /**
     * The template code is the view type, so rows sharing a code share recycled holders;
     * onCreateViewHolder turns the code back into an EBussinessTemplateType.
     */
    @Override
    public int getItemViewType(int position) {
        return mFloorList.get(position).getTemplate();
    }

    /**
     * A null list counts as no rows.
     */
    @Override
    public int getItemCount() {
        return mFloorList == null ? 0 : mFloorList.size();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<EbussinessFloorDataEntity> getmFloorList() {
        return mFloorList;
    }

    /**
     * Jump handler keyed on the tapped view's tag: a PublicLinkEntity jumps with its title, an
     * EbussinessFloorModuleDataItemEntity with its link title, and any other tag, null included,
     * does nothing.
     */
    public class MenuItemClickListener implements View.OnClickListener {

        private MenuItemClickListener() {
        }

        @Override
        public void onClick(View v) {

            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity bean = (PublicLinkEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, bean.getTitle(), bean.getMapping());
                return;
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity bean = (EbussinessFloorModuleDataItemEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, bean.getLink_title(), bean.getMapping());
            }
        }
    }

    /**
     * Receives the replies of the login-info and cart requests on the looper of the thread that
     * built the adapter. Every reply first closes the progress dialog opened by the tap. msg.obj
     * must be a NetStatus; tags not listed below change nothing else.
     */
    @SuppressLint("HandlerLeak")
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAct.cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            int reponseTag = status.reponseTag;
            switch (reponseTag) {
                // Failed request: status.object and a generic failure text go to
                // showToastOrFallback.
                case 2:
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), status.object);
                    break;
                case 1150994: // 加入购物车
                    // Cart reply: info "500" counts as success, "-1" as a network error, and any
                    // other value as a failure.
                    if ("500".equals(status.info)) {
                        AppToast.showShort(mContext, CartToasts.addCartSuccess());
                        // 向全局广播，刷新购物车数量
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(status.info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), status.object);
                    }
                    break;
                // Login-info reply: the stored item of the last cart tap is added with quantity 1
                // for the returned user id, and this same handler then receives the cart reply.
                // status.object must be a UniLoginInfoBean; an mHomeType other than 1 or 2 adds
                // nothing.
                case 1299: // 登录
                    UniLoginInfoBean userBean = (UniLoginInfoBean) status.object;
                    if (mHomeType == 1) {
                        // bean is read now, not when the tap happened, so it is the product of the
                        // latest DProListItemViewHolder cart tap.
                        EbussinessHelper.addCartUni(mContext, userBean.getId(), bean.getId(), null, 1, mDataCallBackHandler);
                    } else if (mHomeType == 2) {
                        EbussinessHelper.addCart(mContext, userBean.getId(), item1.id, null, 1, mDataCallBackHandler);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks that ShopProListItemViewHolder makes with the product stored in the tapped view's
     * tag.
     */
    public interface OnShopEventClickListener {
        /**
         * 参团
         */
        public void onPingTuanclick(EbProdListBean data);

        /**
         * 加入购物车
         */
        public void onShopCarclick(EbProdListBean data);

        /**
         * 进入详情页
         */
        public void onItemclick(EbProdListBean data);
    }

    /**
     * Called when the coupon strip of the shop header is tapped.
     */
    public interface OnShowMoreCouponClickListener {
        void popWindow();
    }

    /**
     * 4dp in pixels, set in initparams, e.g. 12px at density 3; every activity button corner uses
     * it.
     */
    private int mRadio;

    /**
     * Icon of the not-reminded button with 16dp square bounds from initparams; mDp_14 holds that
     * side length in pixels.
     */
    private Drawable mDrawable;
    private int mDp_14;

    /**
     * Row of shortcut menu entries. The EbussinessMainTypeMode is created from the first non-empty
     * menu list; later binds only call adapterNotifyDataSetChanged on it. A null or empty list
     * leaves the row untouched.
     */
    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private EbussinessMainTypeMode typeItemMode;
        private View mItemView;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        public void initData(List<AppShortcutEntity> list) {
            if (list != null && !list.isEmpty() && list.size() > 0) {
                if (typeItemMode == null) {
                    typeItemMode = new EbussinessMainTypeMode(mItemView, manager, list);
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handler for the one-second refresh chain; startTimer posts runnable on it and stopTimer
     * removes it.
     */
    private Handler mHandler = new Handler();
    // 每秒刷新一次倒计时
    private Runnable runnable = new Runnable() {
        // Posts itself again after every refresh. startTimer removes any pending run before
        // posting, so at most one chain runs at a time.
        @Override
        public void run() {
            timeRefresh();
            mHandler.postDelayed(runnable, 1000L);
        }
    };

    /**
     * One running HourCountdown per activity button TextView. Starting a countdown for a button
     * cancels the one already mapped to it, and stopTimer cancels and clears all of them.
     */
    private HashMap<View, HourCountdown> timerMap = new HashMap<>();
    /**
     * Set when stopTimer cancelled at least one countdown, so the next startTimer rebinds every
     * row and the activity cards start their countdowns again.
     */
    private boolean countdownsCancelled;


    /**
     * Last background built by the activity cards; each call overwrites it, so it only serves as a
     * scratch reference.
     */
    private GradientDrawable rectangBgDrawable;

    /**
     * Moves floatView into the panic-buy condition row after emptying that row's layout; with no
     * recorded holder nothing happens. floatView must have no other parent, since addView throws
     * IllegalStateException for a view that already has one.
     */
    public void addFloatView() {
        if (panicBuyShopConditionHolder != null) {
            panicBuyShopConditionHolder.pv.removeAllViews();
            panicBuyShopConditionHolder.pv.addView(floatView);
        }

    }

    public int getScrollstate() {
        return scrollstate;
    }

    /**
     * Receives the index of the tapped sort label in ShopHeadConditionHolder.
     */
    public interface TypeScreenCallBack {
        public void onScreenTypeListener(int position);
    }

    /**
     * Host-supplied tab view shown in the spell-group tab row or the product and merchant tab row.
     */
    private View floatTabView;


    /**
     * Moves floatTabView into a tab row, preferring the spell-group holder when both are recorded;
     * with neither recorded nothing happens. As with addFloatView, the view must be detached
     * before it is added.
     */
    public void addTabFloatView() {
        if (spellGroupShopTabHolder != null) {
            spellGroupShopTabHolder.pv.removeAllViews();
            spellGroupShopTabHolder.pv.addView(floatTabView);
        } else if (bussProListTabHolder != null) {
            bussProListTabHolder.pv.removeAllViews();
            bussProListTabHolder.pv.addView(floatTabView);
        }
    }

    /**
     * 排序
     */
    public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {
        /**
         * Hosts floatView. The constructor empties the layout of the previously recorded condition
         * holder through removeFloatView, because the field still points at that one until this
         * holder is bound, and then adds floatView here.
         */
        LinearLayout pv;
        RecyclerView mTimeRecyclerview;
        TabLayout tabLayout;

        public PanicBuyShopConditionHolder(Context context, View view) {
            super(view);

            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A null floatView leaves the layout as inflated.
            if (floatView != null) {
                removeFloatView();
                pv.addView(floatView);
            }
        }

        public void refreshData(List<ProdTypeEntity> typeEntities, List<EbActivityTimeListBean> timeEntities) {

        }

    }

    /**
     * 拼团店铺
     */
    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {
        /**
         * Hosts floatTabView. removeTabFloatView empties the layout of whichever tab holder is
         * recorded, then the view is added here; the field moves to this holder only at bind.
         */
        LinearLayout pv;

        public SpellGroupShopTabHolder(Context context, View view) {
            super(view);
            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }
    }


    /**
     * Tab row shared by PROLIST_SHOPTAB and BUSSLIST_SHOPTAB; it takes floatTabView the same way
     * as SpellGroupShopTabHolder.
     */
    public class BussProListTabHolder extends RecyclerView.ViewHolder {
        LinearLayout pv;

        public BussProListTabHolder(Context context, View view) {
            super(view);
            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }

    }


    /**
     * Holders that only record themselves (Ad, both tab rows, the spell-group tab) bind nothing
     * here; their content was set when they were created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int postion) {
        // The floor's template code picks the case below, and each case casts the holder to one
        // class. The holder must therefore have been created for the same template, or the cast
        // throws ClassCastException. If ofCode returns null, nothing is bound. An unlisted type
        // falls to default and binds nothing.
        EBussinessTemplateType type = EBussinessTemplateType.ofCode(mFloorList.get(postion).getTemplate());
        final EbussinessFloorDataEntity floorData = mFloorList.get(postion);

        // Every row, even one with an unknown template, gets its position as the plain tag.
        holder.itemView.setTag(postion);
        if (type == null) {
            return;
        }
        switch (type) {
            case SHOPHEAD:
                ((ShopHeadViewHolder) holder).refreshData();
                break;
            //门店列表条件行
            case SHOPCONDITION:
                ((ShopHeadConditionHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProListItemViewHolder) holder).refreshData(floorData.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupShopProListItemViewHolder)holder).refreshData(floorData.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyShopProListItemViewHolder)holder).refreshData(floorData.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPicViewHolder) holder).refreshData();
                break;
            case Ad:
                // Ad content was set in AdViewHolder's constructor; binding only records the
                // holder for startTimer and stopTimer.
                adViewHolder = (AdViewHolder) holder;
                break;
            //快捷菜单
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                // The menu comes from homeResultBean, not from the floor entry, which carries only
                // the template.
                shortCutViewHolder.initData(homeResultBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                bussProListTabHolder = (BussProListTabHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemViewHolder) holder).refreshData(floorData.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((DMerchantListItemHolder) holder).refreshData(floorData.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((SpellGroupShopTabSpaceHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                spellGroupShopTabHolder = (SpellGroupShopTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                panicBuyShopConditionHolder = (PanicBuyShopConditionHolder) holder;
                // getExpansion() is not null here, because refreshHomeData adds this row only
                // inside its expansion check.
                panicBuyShopConditionHolder.refreshData(homeResultBean.getExpansion().type,homeResultBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PainBuyShopProListItemViewHolder) holder).refreshData(floorData.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // Recorded so timeRefresh can redraw its countdown every second.
                spellGroupShopTimeHolder= (SpellGroupShopTimeHolder) holder;
                spellGroupShopTimeHolder.refreshData(floorData.getActivityProItem());
                break;
            case Single:
                ((SingleViewHolder) holder).refreshData(floorData);
                break;
            case L3R3:
                ((L3R3ViewHolder) holder).refreshData(floorData);
                break;
            case T2B3:
                ((T2B3ViewHolder) holder).refreshData(floorData);
                break;
            case T1B4:
                ((T1B4ViewHolder) holder).refreshData(floorData);
                break;
            case BussinessList:
                ((BussinessListViewHolder) holder).refreshData(floorData);
                break;
            case ProductList:
                ((ProListViewHolder) holder).refreshData(floorData);
                break;
            case AssembleList:
                // Recorded for the one-second refresh before it is bound; the spike holder below
                // is handled the same way.
                assembleListViewHolder = (AssembleListViewHolder) holder;
                assembleListViewHolder.refreshData(floorData);
                break;
            case SpikeList:
                spikeListViewHolder = (SpikeListViewHolder) holder;
                spikeListViewHolder.refreshData(floorData);
                break;
            case AutoTransLR:
                ((AutoTransLRViewHolder) holder).refreshData(floorData);
                break;
            case AutoTransTB:
                ((AutoTransTBViewHolder) holder).refreshData(floorData);
                break;
            case OneBigTwoSmall:
                ((OneBigTwoSmallHolder) holder).refreshData(floorData);
                break;
            case OneBigTwoSmallNoTxt:
                ((OneBigTwoSmallHolderNoTxt) holder).refreshData(floorData);
                break;
            case TwoSmallOneBig:
                ((TwoSmallOneBigHolder) holder).initData(floorData);
                break;
            case TwoSmallOneBigNoTxt:
                ((TwoSmallOneBigHolderNoTxt) holder).initData(floorData);
                break;
            case TwoLineEightPic:
                ((TwoLineEightPicHolder) holder).initData(floorData);
                break;
            case TwoLineEightPicNoTxt:
                ((TwoLineEightPicHolderNoTxt) holder).initData(floorData);
                break;
            case TxtLeftPicRight:
                ((TxtLeftPicRightHolder) holder).initData(floorData);
                break;
            case TxtRightPicLeft:
                ((TxtRightPicLeftHolder) holder).initData(floorData);
                break;
            case ThreePicInLine:
                ((ThreePicInLineHolder) holder).initData(floorData);
                break;
            case MODE8TwoPic:
                ((Mode8TwoPicHolder) holder).refreshData(floorData);
                break;
            case Cutome:
                ((CustomeViewHolder) holder).refreshData(floorData);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceItemHolder) holder).refreshData(floorData);
                break;
            default:
                break;

        }
    }

    /**
     * 空白处占位 holder
     */
    public class EmptySpaceItemHolder extends RecyclerView.ViewHolder {

        View emptyView;
        public EmptySpaceItemHolder(View itemView) {
            super(itemView);
            emptyView=itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * Sets the spacer height from getSpaceHeight(), used as pixels.
         */
        public void refreshData(EbussinessFloorDataEntity floorData) {
            ViewGroup.LayoutParams layoutParams= emptyView.getLayoutParams();
            layoutParams.height=floorData.getSpaceHeight();
        }
    }

    /**
     * Spacer placed before the spell-group tab row when the activity type is 5; it only shows its
     * layout.
     */
    public class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder{

        public SpellGroupShopTabSpaceHolder(final Context context, View itemView) {
            super(itemView);
        }
        public void refreshData() {
        }
    }


    /**
     * 虚线分割条
     */
    public class DotLineViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        public DotLineViewHolder(Context context, View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Gives the line a 5dp height and a background from DrawableFactory.createLineDrawable,
         * using the title bar line color with a 1dp width and 5dp dash and gap values.
         */
        public void initView(){
            int color = mContext.getResources().getColor(R.color.titlebar_line_color);
            int lineWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
            int dottedWidth = NavigationBarUtils.dpToPx(mContext, 5.0F);
            int gapWidth = NavigationBarUtils.dpToPx(mContext, 5.0F);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 5.0F);
            lineView.setBackground(DrawableFactory.createLineDrawable(color, lineWidth, color, dottedWidth, gapWidth));
        }
    }

    /**
     * 分割线
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        public LineViewHolder(Context context, View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Uses the dotted-line layout, shrunk to 1dp and left without a custom background.
         */
        public void initView(){
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 1.0F);
        }
    }

    /**
     * 空holder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fallback row for codes that ofCode does not know and for templates without a case; it
         * binds nothing.
         */
        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    /**
     * Pairs each template with a layout and a holder; onBindViewHolder relies on the same pairs.
     * Views are inflated with a null parent, so the layout_ attributes of each root element are
     * dropped and RecyclerView gives the row default layout params from its layout manager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD://商家头 :
                    Logger.logError("=======Home========SHOPHEAD====");
                    view = mInflater.inflate(R.layout.ebussiness_template_shophead, null);
                    holder = new ShopHeadViewHolder(mContext, view);
                    break;
                case SHOPCONDITION://商品条件筛选:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                    holder = new ShopHeadConditionHolder(mContext, view);
                    break;
                case SHOPPROLIST://商品列表:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ShopProListViewHolder(mContext, view);
                    break;
                case SHOPPROLISTITEM://商品列表子项:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ShopProListItemViewHolder(mContext, view);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    holder = new SpellGroupShopProListItemViewHolder(mContext, view);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    holder = new GroupBuyShopProListItemViewHolder(mContext, view);
                    break;
                case SHOPPIC://商家图片:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = mInflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    holder = new ShopPicViewHolder(mContext, view);
                    break;
                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = mInflater.inflate(R.layout.uni_ebussiness_public_item_balance_ad_layout, null);
                    holder = new AdViewHolder(mContext, view);
                    break;
                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                    holder = new ShortCutViewHolder(view);
                    break;
                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    holder = new BussProListTabHolder(mContext, view);
                    break;

                case DPROLISTITEM://点餐商品列表子项:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // SHOPPROLISTITEM and DPROLISTITEM share this two-cell layout but bind
                    // different item types.
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new DProListItemViewHolder(mContext, view);
                    break;
                case DBUSSLISTITEM://点餐商家列表子项:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    holder = new DMerchantListItemHolder(view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    holder = new SpellGroupShopTabSpaceHolder(mContext, view);
                    break;
                case SPELLGROUP_SHOPTAB://拼团商品tab:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    holder = new SpellGroupShopTabHolder(mContext, view);
                    break;
                case PAINBUY_SHOP_CONDITION://秒杀商品列表条件筛选:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = mInflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    holder = new PanicBuyShopConditionHolder(mContext, view);
                    break;
                case PAINBUY_SHOP_ITEM://抢购商品列表:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    holder = new PainBuyShopProListItemViewHolder(view);
                    break;
                case PAINBUY_SHOP_TIME_ITEM://拼团抢购时间:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = mInflater.inflate(R.layout.spell_group_list_head_item, null);
                    holder = new SpellGroupShopTimeHolder(view);
                    break;
                case Single://单图单文本:
                    Logger.logError("=======Home========Single====");
                    view = mInflater.inflate(R.layout.ebussiness_template_single, null);
                    holder = new SingleViewHolder(mContext, view);
                    break;
                case L3R3://左三个图右三个图:
                    Logger.logError("=======Home========L3R3====");
                    view = mInflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    holder = new L3R3ViewHolder(mContext, view);
                    break;
                case T2B3://上两个图下三个图:
                    Logger.logError("=======Home========T2B3====");
                    view = mInflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    holder = new T2B3ViewHolder(mContext, view);
                    break;
                case T1B4://上一个图下四个图:
                    Logger.logError("=======Home========T1B4====");
                    view = mInflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    holder = new T1B4ViewHolder(mContext, view);
                    break;
                case BussinessList://商家列表:
                    Logger.logError("=======Home========BussinessList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    holder = new BussinessListViewHolder(mContext, view);
                    break;
                case ProductList://商品列表:
                    Logger.logError("=======Home========ProductList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ProListViewHolder(mContext, view);
                    break;
                case AssembleList://拼团:
                    Logger.logError("=======Home========AssembleList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    holder = new AssembleListViewHolder(mContext, view);
                    break;
                case SpikeList://秒杀列表:
                    Logger.logError("=======Home========SpikeList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    holder = new SpikeListViewHolder(mContext, view);
                    break;
                case AutoTransLR://左右滚动模块:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = mInflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    holder = new AutoTransLRViewHolder(mContext, view);
                    break;
                case AutoTransTB://上下滚动:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    holder = new AutoTransTBViewHolder(mContext, view);
                    break;
                case DotLine://虚线分割条
                    Logger.logError("=======Home========DotLine====");
                    view = mInflater.inflate(R.layout.ebussiness_template_line, null);
                    // DotLine and SolidLine get their holders here but have no bind case, so they
                    // only show what the constructors set.
                    holder = new DotLineViewHolder(mContext, view);
                    break;
                case SolidLine://实线分割条
                    Logger.logError("=======Home========SolidLine====");
                    view = mInflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new LineViewHolder(mContext, view);
                    break;
                case OneBigTwoSmall://一大两小
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_1, null);
                    holder = new OneBigTwoSmallHolder(view);
                    break;
                case OneBigTwoSmallNoTxt://一大两小无文字
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_3, null);
                    holder = new OneBigTwoSmallHolderNoTxt(view);
                    break;
                case TwoSmallOneBig://两小一大
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_2, null);
                    holder = new TwoSmallOneBigHolder(view);
                    break;
                case TwoSmallOneBigNoTxt://两小一大无文字
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_4, null);
                    holder = new TwoSmallOneBigHolderNoTxt(view);
                    break;
                case TwoLineEightPic://两行8图
                    Logger.logError("=======Home========TwoLineEightPic====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new TwoLineEightPicHolder(view);
                    break;
                case TwoLineEightPicNoTxt://两行8图无文字
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    // Both eight-picture variants use the same layout; only the adapter mode
                    // chosen in their holders differs.
                    view = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new TwoLineEightPicHolderNoTxt(view);
                    break;
                case TxtLeftPicRight://左文字右图片
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    view = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    holder = new TxtLeftPicRightHolder(view);
                    break;
                case TxtRightPicLeft://左图片右文字
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    // Both text-and-picture variants share one layout; the side of the picture
                    // comes from the mode given to ProductShoppeTypeAdapter.
                    view = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);//模型和左文字右图片一致，没有则需要新建
                    holder = new TxtRightPicLeftHolder(view);
                    break;
                case ThreePicInLine://同行三图
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_6, null);
                    holder = new ThreePicInLineHolder(view);
                    break;
                case MODE8TwoPic://两行上面一个图
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_8, null);
                    holder = new Mode8TwoPicHolder(view);
                    break;
                case Cutome://自定义模块，头部显示一段文字，下面附带一个模块
                    Logger.logError("=======Home========Cutome====");
                    view = mInflater.inflate(R.layout.ebussiness_template_custome, null);
                    holder = new CustomeViewHolder(mContext, view);
                    break;
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = mInflater.inflate(R.layout.recruit_main_foot, null);
                    holder = new EmptySpaceItemHolder(view);
                    break;
                default:
                    Logger.logError("=======Home========default====");
                    view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    holder = new EmptyViewHolder(mContext, view);
                    break;
            }
        } else {
            view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new EmptyViewHolder(mContext, view);
        }
        return holder;
    }


    /**
     * Lets the host reset the flag that caluteFloorList only ever sets to true.
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * Listener for the activity buttons; the holders read it only in their constructors.
     */
    public void setmActivityGroupBtnListen(View.OnClickListener mActivityGroupBtnListen) {
        this.mActivityGroupBtnListen = mActivityGroupBtnListen;
    }

    /**
     * Listener for the activity item bodies; the holders read it only in their constructors.
     */
    public void setmOnActivityGroupItemClickListener(View.OnClickListener mOnActivityGroupItemClickListener) {
        this.mOnActivityGroupItemClickListener = mOnActivityGroupItemClickListener;
    }

    /**
     * Read only when AdViewHolder is created.
     */
    public void setHideAdBg(boolean hideAdBg) {
        this.hideAdBg = hideAdBg;
    }

    /**
     * Used at the next bind of the condition row while typeItemStatus is 2.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setAdOnpagerChangeLister(ViewPager.OnPageChangeListener adOnpagerChangeLister) {
        this.adOnpagerChangeLister = adOnpagerChangeLister;
    }

    /**
     * Empties the recorded tab row's layout and returns floatTabView for the caller to place
     * elsewhere, preferring the spell-group holder; returns null when no tab holder is recorded.
     * The returned view is null too if setFloatTabView was never called.
     */
    public View removeTabFloatView() {
        if (spellGroupShopTabHolder != null) {
            spellGroupShopTabHolder.pv.removeAllViews();
            return floatTabView;
        } else if (bussProListTabHolder != null) {
            bussProListTabHolder.pv.removeAllViews();
            return floatTabView;
        }
        return null;
    }

    /**
     * Only stored; rows take it when their holders are created or when addTabFloatView runs.
     */
    public void setFloatTabView(View floatTabView) {
        this.floatTabView = floatTabView;
    }

    /**
     * Empties the recorded condition row's layout and returns floatView, or null when no condition
     * holder is recorded.
     */
    public View removeFloatView() {
        if (panicBuyShopConditionHolder != null) {
            panicBuyShopConditionHolder.pv.removeAllViews();
            return floatView;
        }
        return null;
    }

    /**
     * Only stored; rows take it when their holders are created or when addFloatView runs.
     */
    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setScrollstate(int scrollstate) {
        this.scrollstate = scrollstate;
    }

    /**
     * Banner row at the top. Content is set once in the constructor from homeResultBean; later
     * binds only record the holder, so a new ad list reaches the row only through a newly created
     * holder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        EbIndexAdScrollMode mAdScrollMode;
        View bgView;
        View bg_head_bar_ly;
        View balance_ad_scroll_space;

        public AdViewHolder(Context context, View itemView) {
            super(itemView);
            this.mItemView = itemView;
            bgView = itemView.findViewById(R.id.bg_head_bar);
            bg_head_bar_ly = itemView.findViewById(R.id.bg_head_bar_ly);
            balance_ad_scroll_space = itemView.findViewById(R.id.balance_ad_scroll_space);
            ViewGroup.LayoutParams layoutParams = balance_ad_scroll_space.getLayoutParams();
            // Spacer under the title area: status bar height plus 50dp, e.g. 72 + 150 = 222px at
            // density 3 with a 72px status bar.
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50f);
            initData();
        }

        /**
         * Three layouts: with a shop, the scroll mode is built with true and both the background
         * bar and spacer are hidden; without a shop and with hideAdBg, both are hidden and a 5dp
         * top pad is added; otherwise both show and the bar's image follows the selected page.
         * Null or empty ads change nothing.
         */
        public void initData() {
            if (homeResultBean.getAds() != null && homeResultBean.getAds().size() > 0) {
                if (homeResultBean.getShop() != null) {
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new EbIndexAdScrollMode(mItemView, true);
                    }
                    bg_head_bar_ly.setVisibility(View.GONE);
                    balance_ad_scroll_space.setVisibility(View.GONE);
                    mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                } else {
                    if (hideAdBg) {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        mAdScrollMode.setPadTop(NavigationBarUtils.dpToPx(mContext, 5f));
                        bg_head_bar_ly.setVisibility(View.GONE);
                        balance_ad_scroll_space.setVisibility(View.GONE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                    } else {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        bg_head_bar_ly.setVisibility(View.VISIBLE);
                        balance_ad_scroll_space.setVisibility(View.VISIBLE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // position % size keeps the index inside the list when the pager
                                // reports positions beyond it, e.g. position 7 with 3 ads picks
                                // index 1.
                                List<AppAdvEntity> adList = homeResultBean.getAds();
                                if (adList.size() > 0) {
                                    AppAdvEntity appAdvEntity = adList.get(position % adList.size());
                                    String bgUrl = appAdvEntity.imageUrl;
                                    // Prefer the dedicated background image, fall back to the ad image itself
                                    if (!TextTimeUtils.isEmptyOrNull(appAdvEntity.image_bac)) {
                                        ImageLoader.getInstance().loadViewBackground(bgView, appAdvEntity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadViewBackgroundSized(bgView, bgUrl, 10, 3);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
            }
        }

        /**
         * Calls stop before start, so each call restarts from a stopped state; nothing happens
         * before initData has created the scroll mode.
         */
        public void startTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    /**
     * Takes effect at the next bind of the condition row; the caller must notify the adapter.
     */
    public void setTypeItemStatus(int status) {
        this.typeItemStatus = status;
    }

    /**
     * Read at tap time, so it may be set after the header exists.
     */
    public void setMoreCouponClickListener(OnShowMoreCouponClickListener moreCouponClickListener) {
        this.moreCouponClickListener = moreCouponClickListener;
    }

    /**
     * Read at tap time, so it may be set after rows exist.
     */
    public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }

    /**
     * Read at tap time; the labels do nothing while it is null.
     */
    public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
        this.typeScreenCallBack = typeScreenCallBack;
    }


    /**
     * Rebuilds every row from scratch and does not notify; callers must call notifyDataSetChanged.
     * Floors are copied and processed by caluteFloorList, then ShortCut, Ad and SHOPHEAD are each
     * inserted at index 0, so the head reads SHOPHEAD, Ad, ShortCut. Rows appended by
     * caluteFloorList come before the activity rows and the liked-product rows added at the end.
     */
    public void refreshHomeData(EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> accessories) {
        this.homeResultBean = homeResultBean;
        // A new list each call, so rows appended by caluteFloorList in an earlier call are never
        // repeated.
        this.mFloorList = new ArrayList<>();
        // A null floor list still gives head, activity and liked rows from homeResultBean.
        if (accessories != null) {
            mFloorList.addAll(accessories);
        }
        if (accessories != null) {
            caluteFloorList(mFloorList);
        }
        if (homeResultBean != null) {
            if (homeResultBean.getMenu() != null && !homeResultBean.getMenu().isEmpty()) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.ShortCut.getCode());
                // Inserted first, so the Ad and SHOPHEAD rows added below end up above it.
                mFloorList.add(0, bean);
            }
        }

        if (homeResultBean != null) {
            if (homeResultBean.getAds() != null && !homeResultBean.getAds().isEmpty()) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.Ad.getCode());
                mFloorList.add(0, bean);
            }
        }
        if (homeResultBean != null) {

            if (homeResultBean.getShop() != null) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
                mFloorList.add(0, bean);
            }

        }
        if (homeResultBean != null) {
            if (homeResultBean.getExpansion() != null) {
                // Activity type 3: one SPELLGROUP_SHOPTAB row when type categories exist, then a
                // GROUPBUY_SHOP_ITEM row per product. Types other than 3, 4 and 5 add no rows.
                if (homeResultBean.getExpansion().activityType == 3){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    if (type != null && !type.isEmpty()) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {
                        for (int j = 0; j < prodlist.size(); j++) {
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                            bean.setActivityProItem(prodlist.get(j));
                            mFloorList.add(bean);
                        }
                    }
                }else if (homeResultBean.getExpansion().activityType == 4){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    ArrayList<EbActivityTimeListBean> times = homeResultBean.getExpansion().times;
                    // Activity type 4: a condition row when either the types or the times list has
                    // entries; && binds tighter than ||, so each list is checked on its own.
                    if (type != null && !type.isEmpty() || times != null && !times.isEmpty()) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {

                        {
                            // One time header row bound to the first product only; e.g. 3 products
                            // give this header followed by 3 item rows.
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                            bean.setActivityProItem(prodlist.get(0));
                            mFloorList.add(bean);
                        }
                        {
                            for (int j = 0; j < prodlist.size(); j++) {
                                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                                bean.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                                bean.setActivityProItem(prodlist.get(j));
                                mFloorList.add(bean);
                            }
                        }
                    }
                }else if (homeResultBean.getExpansion().activityType == 5){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    // Activity type 5: a spacer and a tab row only when types exist, then a
                    // SPELLGROUP_SHOP_ITEM row per product.
                    if (type != null && !type.isEmpty()) {
                        EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                        bean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                        mFloorList.add(bean);
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {
                        for (int j = 0; j < prodlist.size(); j++) {
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                            bean.setActivityProItem(prodlist.get(j));
                            mFloorList.add(bean);
                    }
                }
            }
            }
        }

        if (homeResultBean != null) {
            if (homeResultBean.getProd_data() != null) {
                if (homeResultBean.getProd_data().getLike() != null && !homeResultBean.getProd_data().getLike().isEmpty()) {
                    List<EbProdListBean> like = homeResultBean.getProd_data().getLike();
                    EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                    bean.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
                    // The condition row goes before the liked rows, so its sort labels sit above
                    // them.
                    mFloorList.add(bean);
                    // Liked products are laid out two per row
                    for (int j = 0; j < like.size(); j += 2) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                        List<EbProdListBean> proList = new ArrayList<>();
                        proList.add(like.get(j));
                        // j moves by 2, so 5 products give rows (0,1), (2,3) and (4); a row with
                        // one product shows its second cell as invisible.
                        if (j + 1 < like.size()) {
                            proList.add(like.get(j +1));
                        }
                        bean1.setProList(proList);
                        mFloorList.add(bean1);
                    }
                }
            }
        }
    }


    /**
     * Read when a single-picture floor is tapped.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Resumes the banner, removes any pending refresh and posts a new one that runs at once and
     * then every second.
     */
    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
        // Countdowns cancelled by stopTimer are started again by rebinding their rows.
        if (countdownsCancelled) {
            countdownsCancelled = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Stops the banner and the refresh chain and cancels every countdown. countdownsCancelled is
     * set only when countdowns existed, so the rebind in startTimer happens only then.
     */
    public void stopTimer() {
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
        mHandler.removeCallbacks(runnable);
        if (!timerMap.isEmpty()) {
            for (HourCountdown countdown : timerMap.values()) {
                countdown.cancel();
            }
            timerMap.clear();
            countdownsCancelled = true;
        }
    }

    /**
     * Reaches only the last recorded holder of each kind; kinds with no recorded holder are
     * skipped.
     */
    public void timeRefresh() {
        if (spikeListViewHolder != null) {
            spikeListViewHolder.refreshTimeData();
        }
        if (assembleListViewHolder != null) {
            assembleListViewHolder.refreshTime();
        }
        if (spellGroupShopTimeHolder != null) {
            spellGroupShopTimeHolder.refreshTime();
        }

    }

    /**
     * Shop header. Its tap handlers read homeResultBean.getShop() when tapped, not when bound, and
     * stop when it is null.
     */
    public class ShopHeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopIconIv;
        private TextView shopNameIv;
        private ImageView shopGoodIv;
        private LimitScrollerView dynamicBanner;
        private View dynamicAdView;
        private TextView shopConactTv;
        private TextView shopaddressTv;
        private View shopHeadSpaceView;
        private TextView descTv;
        private ImageView addressIv;
        private View shop_head_bg;
        private TextView orderBtn;
        private View shopHeadBgFl;
        private TextView tv_is_close;
        private View shopContentView;
        LinearLayout ll_coupon;
        SingleLineFlowLayout flowlayout_coupon;
        ImageView iv_more_coupon;

        private AnnouncementAdapter adapter;

        private List<EbussinessAnnouncementEntity> announcementList;

        public ShopHeadViewHolder(final Context context, View itemView) {
            super(itemView);
            ll_coupon = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            flowlayout_coupon = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            iv_more_coupon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);

            shopIconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameIv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIv = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shop_head_bg = itemView.findViewById(R.id.shop_head_bg);
            descTv = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopaddressTv = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpaceView = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);

            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIv = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            Drawable addressDrawable1 = mContext.getDrawable(R.mipmap.cs_find_sq_icon);

            addressDrawable1.setTint(Color.parseColor("#FFFFFF"));
            addressIv.setImageDrawable(addressDrawable1);

            // 沉浸式状态栏时加上状态栏高度
            if (SkinTheme.getInstance().isImmersiveStatusBar()) {
                // e.g. 210 + 72 = 282px at density 3 with a 72px status bar; without an immersive
                // bar only the 210px.
                shopHeadSpaceView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 70.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                shopHeadSpaceView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 70.0F);
            }
            // 点击店铺信息打开地图导航
            shopContentView = itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }
                    String lat = shopBean.latitude;
                    String lng = shopBean.longitude;
                    // Both coordinates are needed; an empty one makes the tap do nothing.
                    if (TextTimeUtils.isEmpty(lat) || TextTimeUtils.isEmpty(lng)) {
                        return;
                    }
                    MapNavigator.openMap(mContext, lat, lng);
                }
            });
            // 联系商家
            shopConactTv = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int greenColor = mContext.getResources().getColor(R.color.order_price);
            float conactRadius = NavigationBarUtils.dip2px(mContext, 10.0F);
            shopConactTv.setBackground(DrawableFactory.createRoundDrawable(greenColor,
                    1, greenColor, 0, 0, conactRadius, conactRadius, conactRadius, conactRadius));
            shopConactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConactDialog();
                }
            });

            int orderColor = mContext.getResources().getColor(R.color.orange);
            float orderRadius = NavigationBarUtils.dip2px(mContext, 10.0F);
            orderBtn.setBackground(DrawableFactory.createRoundDrawable(orderColor,
                    1, orderColor, 0, 0, orderRadius, orderRadius, orderRadius, orderRadius));
            // Opens hx_url as a web page titled with the shop name; an empty url or missing shop
            // does nothing.
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }
                    String hx_url = shopBean.hx_url;
                    if (TextTimeUtils.isEmpty(hx_url)) {
                        return;
                    }
                    MappingUtils.mappingJumpTOWeb(mContext, shopBean.hx_url, shopBean.shopname);
                }
            });
        }

        /**
         * Menu with two entries keyed by id: "1" opens online service through callServiceShow; any
         * other id requests the shop's cmobile through BaseActivity's phone permission request. An
         * empty cmobile stops there.
         */
        private void showConactDialog() {
            List<OMenuItem> menuList = new ArrayList<>();
            OMenuItem nMenuItem = new OMenuItem();
            nMenuItem.setId("1");
            nMenuItem.setName("在线客服");
            menuList.add(nMenuItem);

            OMenuItem aMenuItem = new OMenuItem();
            aMenuItem.setId("2");
            aMenuItem.setName("拨打商家电话");
            menuList.add(aMenuItem);

            MenuDialog menuDialog = new MenuDialog(mContext, menuList, null);
            menuDialog.show();
            menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shopBean = homeResultBean.getShop();
                        if (shopBean == null) {
                            return;
                        }

                        String cmobile = shopBean.cmobile;
                        if (TextTimeUtils.isEmpty(cmobile)) {
                            return;
                        }

                        // 发拨打电话请求
                        ((BaseActivity) mContext).requestPhonePerssion(cmobile);
                    }
                }
            });
        }

        /**
         * Runs after login. hxuname must be non-empty for either path; shops with clerk_cnt above
         * 0 open KeFuActivity's shop chat, others initialise ChatManager and open a chat with
         * hxuname.
         */
        private void callServiceShow() {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }

                    String hxuname = shopBean.hxuname;
                    if (TextTimeUtils.isEmpty(hxuname)) {
                        return;
                    }

                    if (shopBean.clerk_cnt > 0) {
                        KeFuActivity.startShopChat(mContext,shopBean.shopid,0);
                    }else {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(shopBean.hxuname,false);
                    }
                }
            });
        }

        /**
         * Shows the coupon strip only when the shop has coupon labels; a tap on it goes to
         * moreCouponClickListener through OnShowMoreCouponClickListenerImpl. No shop or no labels
         * hide it.
         */
        private void initCoupon(FindMerchantBean shop) {
            if (shop != null) {
                List<EbCouponLabelBean> listCoupon = shop.getCoupon_label();
                if (listCoupon != null && listCoupon.size() > 0) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    List<EbCouponLabelBean> coupons = shop.getCoupon_label();
                    CouponHelper.showCouponTags(mContext, flowlayout_coupon, coupons);
                    ll_coupon.setOnClickListener(new OnShowMoreCouponClickListenerImpl());
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }
            } else {
                ll_coupon.setVisibility(View.GONE);
            }
        }

        /**
         * Binds from homeResultBean.getShop(), not from the floor; without a shop the row keeps
         * its previous content. isclose 0 hides the closed label, 1 shows it, any other value
         * keeps the last state. The order button needs both is_cards_general 1 and a non-empty
         * hx_url.
         */
        private void refreshData() {
            final FindMerchantBean shopBean = homeResultBean.getShop();
            if (shopBean == null) {
                return;
            }
            initCoupon(shopBean);
            Logger.logError("===暂停营业=====3===="+shopBean.shopname);
            int isclose=shopBean.isclose;
            if (isclose ==0){
                tv_is_close.setVisibility(View.GONE);
            }else if (isclose ==1){
                tv_is_close.setVisibility(View.VISIBLE);
            }


            if (shopBean.is_cards_general==1 && !TextTimeUtils.isEmpty(shopBean.hx_url)) {//普通规则的正常展示在线下单
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }
            // Kept on the holder so the scroller, the ad view and the popup all read the list of
            // this bind.
            announcementList = homeResultBean.getAnnouncement();
            descTv.setText(null);
            shopNameIv.setText(null);
            shopaddressTv.setText(null);
            // 测量出最大的高度
            ViewTreeObserver vto2 = shopHeadBgFl.getViewTreeObserver();
            // Waits for a layout pass so the background is loaded at the frame's measured size,
            // then removes itself, so it fires once per bind.
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    mMeasuredWidth = shopHeadBgFl.getMeasuredWidth();
                    mMeasuredHeight = shopHeadBgFl.getMeasuredHeight();
                    // 加载Bar图片
                    ImageLoader.getInstance().loadViewBackgroundWithSize(shop_head_bg, shopBean.logos, 10, 3, mMeasuredWidth, mMeasuredHeight);
                    // 加载完移除
                    shopHeadBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            vto2.addOnGlobalLayoutListener(layoutListener);
            // Sizes measured during an earlier bind are applied at once; the first bind still sees
            // 0 and relies on the listener.
            if (mMeasuredHeight != 0 && mMeasuredWidth != 0) {
                shop_head_bg.getLayoutParams().height = mMeasuredHeight;
                shop_head_bg.getLayoutParams().width = mMeasuredWidth;
            }
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv, shopBean.logos);
            shopNameIv.setText(shopBean.shopname);
            // e.g. collect_count 12 and like_count 3 give "12人关注· 3人赞".
            String descStr = String.format("%1$s人关注·" + " %2$s人赞", "" + shopBean.collect_count, "" + shopBean.like_count);
            descTv.setText(descStr);
            shopaddressTv.setText(shopBean.address);

            // 广告
            if (announcementList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                // A tap anywhere in the scroller opens the full list, not only the tapped
                // announcement.
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                    }
                });
                // The adapter is created once per holder with the list of the first bind; later
                // binds reuse it and only restart or pause the scroller.
                if (adapter == null) {
                    adapter = new AnnouncementAdapter(mContext, announcementList);
                    dynamicBanner.setDataAdapter(adapter);
                    adapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                        @Override
                        public void onItem(EbussinessAnnouncementEntity entity) {
                            showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                        }
                    });
                }
                // One announcement, or none, stays still; more are scrolled.
                if (announcementList.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                // A null list hides the scroller but keeps its space.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (announcementList != null) {
                        showServiceDescriptionPopWindow(view, announcementList);
                    }
                }
            });
        }

        /**
         * Full-screen popup listing every announcement; tapping the dim area, the close button or
         * a row dismisses it. h is the screen height minus 110dp and the status bar, and the sheet
         * starts h/3 from the top, e.g. (2340 - 330 - 72) / 3 = 646px at density 3.
         */
        private void showServiceDescriptionPopWindow(final View parent, final List<EbussinessAnnouncementEntity> annousementList) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            final View view = factory.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            int h = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels - NavigationBarUtils.dip2px(mContext, 110.0F) - NavigationBarUtils.getStatusBarHeight(mContext);
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.update();
            // A background drawable lets outside touches dismiss the popup on older Android
            // versions, which ignore setOutsideTouchable without one.
            popup.setBackgroundDrawable(new BitmapDrawable());
            final View mainLayout = view
                    .findViewById(R.id.forum_rewardlist_pop_main);
            TextView mTitleTv = (TextView) view.findViewById(R.id.rewardList_pop_title);
            mTitleTv.setText("动态公告");
            // 点击关闭弹窗
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            ListView listview = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);
            listview.setAdapter(new AnnouncementAdapter2(listview, annousementList));
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EbussinessAnnouncementEntity entity = annousementList.get(position);
                    // Type "1" rows use LinkRouter when the mapping has an id and type "1000",
                    // otherwise they open getUrl() as a web page; rows of other types route only
                    // when a mapping exists. Every tap closes the popup.
                    if ("1".equals(entity.getType())) {//兼容webview
                        if (entity.getMapping() != null && !TextTimeUtils.isEmpty(entity.getMapping().getId()) && "1000".equals(entity.getMapping().getType())) {
                            app.router.LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                        } else {
                            MappingUtils.mappingJumpTOWeb(mContext, entity.getUrl(), entity.getTitle());
                        }
                    } else {
                        if (entity.getMapping() != null) {
                            app.router.LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                        }
                    }
                    popup.dismiss();
                }
            });

            view.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            // 由下至上弹出
            LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams layoutPs = (RelativeLayout.LayoutParams) popLayout.getLayoutParams();
            layoutPs.setMargins(0, h / 3, 0, 0);
            popLayout.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in));
            // 解决将键盘覆盖问题

            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        }

        /**
         * Forwards the coupon strip tap to the host; does nothing while no listener is set.
         */
        public final class OnShowMoreCouponClickListenerImpl implements View.OnClickListener {
            private OnShowMoreCouponClickListenerImpl() {
            }

            @Override
            public void onClick(View v) {
                if (moreCouponClickListener == null) {
                    return;
                }
                moreCouponClickListener.popWindow();
            }
        }
    }

    /**
     * Sort label row. Taps only report 0, 1 or 2 to typeScreenCallBack; the highlight and price
     * icon come from typeItemStatus and order at bind, so the host changes those and rebinds.
     */
    public class ShopHeadConditionHolder extends RecyclerView.ViewHolder {
        View recommendView;
        TextView recommendTv;
        RelativeLayout recommendLayout;
        View saleNumView;
        TextView saleNumTv;
        RelativeLayout saleNumLayout;
        View priceLevelView;
        TextView priceLevelTv;
        RelativeLayout priceLevelLayout;
        View btnMoreView;
        View padView;
        int defColor;
        int selColor;

        public ShopHeadConditionHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendTv = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
            btnMoreView = itemView.findViewById(R.id.home_br_more_btn);
            padView = itemView.findViewById(R.id.type_head_pad);
            // Hidden by default and shown below only when the response has a shop id; the tap
            // checks the shop id again.
            btnMoreView.setVisibility(View.GONE);

            // Label colors come from the current SkinTheme when the holder is created.
            defColor = SkinTheme.getInstance().getNormalColor();
            selColor = SkinTheme.getInstance().getSelectedColor();
            padView.setVisibility(View.VISIBLE);
            // 有店铺时显示更多按钮
            if (homeResultBean.getShop() != null && !TextTimeUtils.isEmpty(homeResultBean.getShop().shopid)) {
                btnMoreView.setVisibility(View.VISIBLE);
            }
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeResultBean.getShop() != null && !TextTimeUtils.isEmpty(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext, homeResultBean.getShop().shopid, 0);
                    }
                }
            });
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(0);
                    }
                }
            });

            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(1);
                    }
                }
            });

            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * The first two labels get the normal color and the third the selected one.
         */
        private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
            textView1.setTextColor(defColor);
            textView2.setTextColor(defColor);
            textView3.setTextColor(selColor);
        }

        /**
         * Hides the first two indicators, shows the third in the selected color, and draws the
         * price icon from typeItemStatus and order.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selColor);

            // 价格排序图标：未选中、升序、降序
            int space = NavigationBarUtils.dip2px(mContext, 5.0F);
            // Any status but 2 shows the neutral icon; with 2, order 1 shows up and any other
            // order down. Each icon gets its own minimum size as bounds, which
            // setCompoundDrawables needs.
            if (typeItemStatus != 2) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                priceLevelTv.setCompoundDrawablePadding(space);
            } else {
                if (order == 1) {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                    priceLevelTv.setCompoundDrawablePadding(space);
                } else {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                    priceLevelTv.setCompoundDrawablePadding(space);
                }
            }
        }

        /**
         * The third argument of each call is the selected label: 0 recommend, 1 sales, 2 price.
         */
        public void refreshData() {
            switch (typeItemStatus) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
        }
    }


    /**
     * Shop product pager with fixed tabs for sales, price and most viewed. Tabs, listeners and the
     * adapter are built on the first bind from homeResultBean.getProd_data(); later binds only
     * notify the adapter.
     */
    public class ShopProListViewHolder extends RecyclerView.ViewHolder  {

        final String[] tabName = {"销量", "价格", "浏览最多"};
        public TabLayout tabLayout;
        public ViewPager vpager;
        private ProductMenuPagerAdapter mShortCutAdapter;
        private List<View> tabViewList = new ArrayList<>();
        private View btnMoreView;

        public ShopProListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            btnMoreView=itemView.findViewById(R.id.home_br_more_btn);
            btnMoreView.setVisibility(View.GONE);

            // The more button shows only with a shop id, and the tap checks again.
            if (homeResultBean.getShop()!=null&&!TextTimeUtils.isEmptyOrNull(homeResultBean.getShop().shopid)) {
                btnMoreView.setVisibility(View.VISIBLE);
            }

            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeResultBean.getShop()!=null&&!TextTimeUtils.isEmptyOrNull(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext,homeResultBean.getShop().shopid,0);
                    }

                }
            });
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity productLlistBean) {

            // Lists are added in the order sale, price, hot; a null list is left out of the pages.
            List<List<EbussinessFloorModuleDataItemEntity>> pagerList = new ArrayList<>();
            // Ends up holding the size of the largest non-null list among sale, price and hot.
            int mMaxPagerCount = 0;
            if (productLlistBean != null) {
                if (productLlistBean.getSale() != null) {
                    pagerList.add(productLlistBean.getSale());
                    mMaxPagerCount = Math.max(mMaxPagerCount, productLlistBean.getSale().size());
                }
                if (productLlistBean.getPrice() != null) {
                    pagerList.add(productLlistBean.getPrice());
                    mMaxPagerCount = Math.max(mMaxPagerCount, productLlistBean.getPrice().size());
                }
                if (productLlistBean.getHot() != null) {
                    pagerList.add(productLlistBean.getHot());
                    mMaxPagerCount = Math.max(mMaxPagerCount, productLlistBean.getHot().size());
                }

            }
            mShortCutAdapter = new ProductMenuPagerAdapter(mContext, pagerList);

            // two products per row: row count times row height plus the gaps between rows
            int tempRow=mMaxPagerCount / 2 + ((mMaxPagerCount % 2) > 0 ? 1 : 0);
            // e.g. the largest list holds 5 items: tempRow is 3 and the height 3 x 281dp + 2 x
            // 10dp = 863dp; no items give 0.
            int max_height = NavigationBarUtils.dpToPx(mContext, 281) * tempRow
                    + NavigationBarUtils.dpToPx(mContext, 10) * Math.max(tempRow-1, 0);
            vpager.getLayoutParams().height = max_height;


            // One custom tab view per title; only the first starts with its underline visible.
            for (int i = 0; i < tabName.length; i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitleTv = inflate.findViewById(R.id.tv_tab_name);
                View tabFooterV=inflate.findViewById(R.id.tv_tab_buddge);
                tabTitleTv.setText(tabName[i]);
                tabTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab saleTab = tabLayout.newTab();
                saleTab.setCustomView(inflate);
                tabViewList.add(inflate);
                tabLayout.addTab(saleTab);
                if(i==0) {
                    tabFooterV.setVisibility(View.VISIBLE);
                }else {
                    tabFooterV.setVisibility(View.INVISIBLE);
                }
            }
            // Pager and tabs follow each other: a swipe selects the tab, and a tab selection moves
            // the pager and the underline.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabCountV = tabViewList.get(i);
                        if (tabCountV == null) {
                            return;
                        }
                        View tabBudgeV = tabCountV.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tabBudgeV.setVisibility(View.VISIBLE);
                        } else {
                            tabBudgeV.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
              vpager.setAdapter(mShortCutAdapter);
        }

        public void refreshData() {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(homeResultBean.getProd_data());
            }

        }

    }

    /**
     * Two-cell product row for liked products. Every tappable view carries its product in tag
     * R.id.selected_item, and onClick passes it to onShopCarClickListener by view id.
     */
    public class ShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        View parentV2;
        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        FlowLayout gv_flagLayout2;
        ImageView shopCarIV2;
        TextView pt_btn_tv2;

        public  ShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentV = itemView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Tag views are created at this 15dp height.
            gv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);


            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);



            parentV2 = itemView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            shopCarIV2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }

        /**
         * Cart icons call onShopCarclick, cell bodies onItemclick and the activity button
         * onPingTuanclick; nothing happens without a tagged product or a listener.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    EbProdListBean itemBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(itemBean);
                    }

                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                {
                    EbProdListBean itemBean2 = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean2 != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onItemclick(itemBean2);
                    }
                }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    EbProdListBean itemBean3 = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean3 != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onPingTuanclick(itemBean3);
                    }
                    break;
            }
        }

        /**
         * Takes at most the first two products; a missing one leaves its cell invisible, so the
         * remaining cell keeps half the row.
         */
        public void refreshData(List<EbProdListBean> item) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1=null;
            EbProdListBean item2=null;
            if(item!=null&&!item.isEmpty()){
                item1=item.get(0);
                if (item.size()>1){
                    item2=item.get(1);
                }
            }
            Logger.logError("==========refreshData============");
            if(item1!=null) {

                Logger.logError("==========refreshData===========item1.name=" + item1.name+" item1.buy_type=" + item1.buy_type);
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(gv_productIcon, item1.picture);
                gv_shopTitleTv.setText(item1.name);
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, item1.price));
                // buy_type 0 shows the cart icon; 1 and 36 show the spell-group label, 2 the spike
                // label and 3 the group-buy label, and any other value shows neither control.
                if (item1.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }

                // The tags are what onClick reads back.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);

                // A null ptag hides the flag layout but keeps its space; otherwise old tags are
                // removed and one tag view per entry is added, all but the last with a 2dp right
                // margin.
                if (item1.ptag != null) {
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView flagTv = new TextView(mContext);
                        ViewGroup.MarginLayoutParams plp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size() - 1) {
                            plp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        flagTv.setText(item1.ptag.get(i));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        GradientDrawable bgDrawabe = (GradientDrawable) flagTv.getBackground();
                        bgDrawabe.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTv.setTextColor(Color.parseColor("#FF5660"));
                        // Tags use 9dp text on the shop_send_flag_shape background.
                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTv.setLayoutParams(plp);
                        gv_flagLayout.addView(flagTv);
                    }
                } else {
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }else{
                parentV.setVisibility(View.INVISIBLE);
            }

            Logger.logError("==========refreshData===========item2" );
            if(item2!=null){

                Logger.logError("==========refreshData===========item2.name=" + item2.name+" item2.buy_type=" + item2.buy_type);

                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(gv_productIcon2, item2.picture);
                gv_shopTitleTv2.setText(item2.name);
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                gv_couponPriceTv2.setText(SpanFormatter.priceSpan(mContext, item2.price));
                if (item2.buy_type == 0) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }


                if(item1.in_cart==0){
                    shopCarIV.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.VISIBLE);
                }

                if(item2.in_cart==0){
                    shopCarIV2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.VISIBLE);
                }

                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView flagTv = new TextView(mContext);
                        ViewGroup.MarginLayoutParams plp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size() - 1) {
                            plp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        flagTv.setText(item2.ptag.get(i));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        GradientDrawable bgDrawabe = (GradientDrawable) flagTv.getBackground();
                        bgDrawabe.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTv.setTextColor(Color.parseColor("#FF5660"));
                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTv.setLayoutParams(plp);
                        gv_flagLayout2.addView(flagTv);
                    }
                } else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else{
                parentV2.setVisibility(View.INVISIBLE);
            }


        }

    }

    /**
     * Spell-group product card. Button and body listeners come from the adapter fields at
     * creation; setBtn sets the button from the time, stock and reminder flag and stores the state
     * in btnstatus.
     */
    public class SpellGroupShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, numTv, priceTv, originalPriceTv, btnTv, shopNameTv, groupTypeLabelTv;
        ImageView imgIv, shopImgIv;
        RelativeLayout btnRl;

        public SpellGroupShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabelTv = (TextView) itemView.findViewById(R.id.spellgroup_type_label);

            btnRl.setOnClickListener(mActivityGroupBtnListen);
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        /**
         * Counts to starttime while it is in the future, otherwise to endtime; both are seconds
         * and become milliseconds here, e.g. a starttime 90 s ahead gives a 90 000 ms countdown.
         * When this item's countdown reports 0/0/0, setBtn runs again and picks the next state.
         */
        private void countTimer(final EbActivityProdListBean datas, final TextView btnTv, final RelativeLayout btnRl) {
            final String key = datas.id;
            long timer;
            if (System.currentTimeMillis() < datas.starttime * 1000L) {
                timer = datas.starttime * 1000L - System.currentTimeMillis();
            } else {
                timer = datas.endtime * 1000L - System.currentTimeMillis();
            }

            // A countdown already running for this button, from an earlier bind or item, is
            // cancelled before the new one starts.
            HourCountdown countDownTimer = timerMap.get(btnTv);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 100 ms; the map entry lets stopTimer and the next call cancel it.
            HourCountdown newCountDownTimer = new HourCountdown(timer, 100);
            newCountDownTimer.start();
            timerMap.put(btnTv, newCountDownTimer);
            newCountDownTimer.setListenerWithLabel(new HourCountdown.HourTickListener() { //这里的key即为标记
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    // The label check makes the listener react only to the countdown of this
                    // item's id.
                    if (label.equals(key)) {
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            setBtn(datas, btnRl, btnTv);
                        }
                    }
                }
            }, key);
        }

        /**
         * Maps group_type 2 to 5 to their labels; 1 and any unlisted value give the ordinary group
         * label.
         */
        private String getGroupTypeLabel(int group_type) {
            String label = "普通团";
            switch (group_type) {
                case 2:
                    label = "随机免单团";
                    break;
                case 3:
                    label = "团长免单";
                    break;
                case 4:
                    label = "团长返佣团";
                    break;
                case 5:
                    label = "阶梯团";
                    break;
            }
            return label;
        }

        /**
         * Button states kept in btnstatus: 0 ended, 1 sold out, 2 not started without reminder, 3
         * not started with reminder, 4 running. Every state but ended starts a countdown, so the
         * button changes again at the next start or end time.
         */
        private void setBtn(EbActivityProdListBean datas, RelativeLayout btnRl, TextView btnTv) {

            if (System.currentTimeMillis() > datas.endtime * 1000L) {
                rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btnRl.setBackgroundDrawable(rectangBgDrawable);
                btnTv.setCompoundDrawables(null, null, null, null);
                btnTv.setText(mContext.getString(R.string.spell_group_over));
                datas.btnstatus = 0;

            } else {
                // Stock is checked only before endtime, so an ended item shows ended even with no
                // stock left.
                if (datas.onhand <= 0) {
                    rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btnRl.setBackgroundDrawable(rectangBgDrawable);
                    btnTv.setText("售罄");
                    btnTv.setCompoundDrawables(null, null, null, null);

                    countTimer(datas, btnTv, btnRl);
                    datas.btnstatus = 1;

                } else {
                    // Before the start, isalert 1 means a reminder is set and shows the cancel
                    // text on gray; otherwise the green button with the reminder icon.
                    if (System.currentTimeMillis() < datas.starttime * 1000L) {
                        if (datas.isalert == 1) {
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(null, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                            datas.btnstatus = 3;

                        } else {
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(mDrawable, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_reminder));
                            datas.btnstatus = 2;

                        }
                        countTimer(datas, btnTv, btnRl);
                    } else {
                        countTimer(datas, btnTv, btnRl);
                        ViewStyles.applyRoundedBackground(btnRl);
                        btnTv.setCompoundDrawables(null, null, null, null);
                        btnTv.setText(mContext.getString(R.string.spell_group_ing));
                        datas.btnstatus = 4;

                    }
                }
            }
        }

        public void refreshData(EbActivityProdListBean datas) {
            if (datas != null) {
                // e.g. totalMember 8 shows "已团8件".
                numTv.setText("已团" + datas.totalMember + "件");
                groupTypeLabelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                GradientDrawable backgroundDrawable = (GradientDrawable) groupTypeLabelTv.getBackground();
                backgroundDrawable.setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabelTv.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabelTv.setText(getGroupTypeLabel(datas.group_type));

                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, datas.price, 18, 13, 13));

                String oriPriceStr = ForumUtils.trimLargeNumberString(datas.oldPrice);
                oriPriceStr = PriceFormatter.format(oriPriceStr);
                originalPriceTv.setText("原价:" + oriPriceStr);
                titleTv.setText(datas.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, datas.picture);

                setBtn(datas, btnRl, btnTv);

                shopNameTv.setText(datas.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopImgIv, datas.logos);

                // The adapter's listeners read the product from this tag.
                btnRl.setTag(R.id.selected_item, datas);
                itemView.setTag(R.id.selected_item, datas);

            }
        }
    }

    /**
     * Group-buy product card. The cart button shows only when in_cart is not 0; a tap sets
     * mHomeType to 2 and item1, then asks for login.
     */
    public class GroupBuyShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, priceTv, originalPriceTv, shopNameTv;
        FlowLayout lv_flagLayout;
        ImageView imgIv, shopImgIv;
        View btnRl;

        public GroupBuyShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnRl = itemView.findViewById(R.id.btn_shopcar_ly);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            lv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            btnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomeType = 2;
                    item1 = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    if (item1 != null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {

                            @Override
                            public void onLogin(LoginBean bean) {
                                // Products whose attr_flag is empty or "0" go to the cart through
                                // the login-info request and mDataCallBackHandler; others open the
                                // detail page with true as the extra flag.
                                if ("0".equals(item1.attr_flag) || TextTimeUtils.isEmptyOrNull(item1.attr_flag)) {
                                    mAct.showProgressDialog();
                                    UserRemoteRequestHelper.loginUni(mContext, bean.mobile, mDataCallBackHandler);
                                } else {
                                    EBussinessProdDetailsActivity.launcher(mContext, item1.id, true);
                                }
                            }
                        });
                    }
                }
            });
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        public void refreshData(EbActivityProdListBean datas) {
            if (datas != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, datas.price, 18, 13, 13));
                // e.g. sale_count 35 shows "35人已付款".
                originalPriceTv.setText(datas.sale_count + "人已付款");
                titleTv.setText(datas.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, datas.picture);

                shopNameTv.setText(datas.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopImgIv, datas.logos);

                if (datas.in_cart == 0) {
                    btnRl.setVisibility(View.GONE);
                } else {
                    btnRl.setVisibility(View.VISIBLE);
                }

                btnRl.setTag(R.id.selected_item, datas);
                itemView.setTag(R.id.selected_item, datas);

                // A null ptag hides the flag layout; otherwise old tags are removed and one tag
                // view per entry is added, all but the last with a 2dp right margin.
                if (datas.ptag != null) {
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < datas.ptag.size(); i++) {
                        TextView tv_view = new TextView(mContext);
                        //这里设置的是特殊的FlowLayout.FlowLayoutParams();实质是MarginLayoutParams实现
                        FlowLayout.FlowLayoutParams rp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
                        if (i != datas.ptag.size() - 1) {
                            rp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tv_view.setText(datas.ptag.get(i));
                        tv_view.setGravity(Gravity.CENTER);
                        tv_view.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv_view.setMaxLines(1);
                        GradientDrawable backgroundDrawable = (GradientDrawable) tv_view.getBackground();
                        backgroundDrawable.setColor(Color.parseColor("#FEEAEB"));
                        tv_view.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv_view.setTextColor(Color.parseColor("#FF5660"));
                        tv_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv_view.setLayoutParams(rp);
                        lv_flagLayout.addView(tv_view);
                    }
                } else {
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shop album row with a four-column grid. The more button opens every picture in
     * MerchantPhotosActivity starting at index 0.
     */
    public class ShopPicViewHolder extends RecyclerView.ViewHolder {
        public HomeModularTitlerView homeModularTitlerView;
        public GridView mGridView;
        public List<EbussinessShopPicEntity> oneShoppingBeanList;
        public ShopPicAdapter adapter;

        public ShopPicViewHolder(Context context, View itemView) {
            super(itemView);
            homeModularTitlerView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            homeModularTitlerView.showMoreButton();
            homeModularTitlerView.hideTips();
            homeModularTitlerView.setTitle("商家相册");
            homeModularTitlerView.setDescription("");
            homeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picList = new ArrayList<>();
                    for (EbussinessShopPicEntity item : homeResultBean.getShop_pic()) {
                        picList.add(item.getPicture());
                    }
                    MerchantPhotosActivity.launchActivity(mContext, picList.toArray(new String[picList.size()]), 0);
                }
            });
            mGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            mGridView.setNumColumns(4);
            oneShoppingBeanList = new ArrayList<>();
            // The adapter keeps oneShoppingBeanList, which refreshData clears and refills, so
            // notifyDataSetChanged shows the new pictures.
            adapter = new ShopPicAdapter(context, oneShoppingBeanList);
            mGridView.setAdapter(adapter);
        }

        public void refreshData() {

            // No response or no pictures leaves the grid as it was.
            if (homeResultBean == null || homeResultBean.getShop_pic() == null || homeResultBean.getShop_pic().isEmpty()) {
                return;
            }
            oneShoppingBeanList.clear();
            int size = homeResultBean.getShop_pic().size();
            // At most the first four pictures are shown, e.g. 7 pictures show 4.
            if (size > 4) {
                size = 4;
            }
            for (int i = 0; i < size; i++) {
                oneShoppingBeanList.add(homeResultBean.getShop_pic().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Two-cell row built by caluteFloorList from a product list's hot items. Cart taps go through
     * login and the adapter's handler; body and activity-button taps open the product detail.
     */
    public class DProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        FlowLayout gv_flagLayout2;
        ImageView shopCarIV2;
        TextView pt_btn_tv2;

        View parentV2;

        public DProListItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            parentV=itemView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            ViewGroup.LayoutParams layoutParams = gv_flagLayout.getLayoutParams();
            layoutParams.height = NavigationBarUtils.dpToPx(mContext, 15);
            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);

            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);

            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);


            parentV2=itemView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams LayoutParams2 = gv_flagLayout2.getLayoutParams();
            LayoutParams2.height = NavigationBarUtils.dpToPx(mContext, 15);
            shopCarIV2 = (ImageView) itemView.findViewById(R.id.shopcar2);

            pt_btn_tv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Cart tap: mHomeType 1 and bean are set before login. After login, product_aflag 0
            // starts the login-info request that ends in addCartUni; other values open the detail
            // page with true as the extra flag.
            if (i == R.id.shopcar2 || i == R.id.shopcar) {
                mHomeType =1;
                bean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if(bean.getProduct_aflag() ==0){
                            mAct.showProgressDialog();
                            UserRemoteRequestHelper.loginUni(mContext,loginBean.mobile,mDataCallBackHandler);
                        }else {
                            EBussinessProdDetailsActivity.launcher(mContext, bean.getId(),true);
                        }
                    }
                });
            }
            else if(i == R.id.parent_layout2
                    || i ==R.id.parent_layout
                    || i ==R.id.pt_btn_tv || i ==R.id.pt_btn_tv2){//查看详情

                // The tag is set in refreshData, and invisible cells receive no taps, so a tapped
                // cell carries its item.
                EbussinessFloorModuleDataItemEntity prodItem = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext,prodItem.getId());
            }

        }

        /**
         * Takes at most the first two items; a missing one leaves its cell invisible.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {
            /****第一个*****/
            EbussinessFloorModuleDataItemEntity itemEntity = null;
            EbussinessFloorModuleDataItemEntity itemEntity2 = null;
            if(dataList != null && !dataList.isEmpty()){
                itemEntity = dataList.get(0);
                if(dataList.size() >1){
                    itemEntity2 = dataList.get(1);
                }
            }
            if(itemEntity != null){
                parentV.setVisibility(View.VISIBLE);

                mImageLoader.loadImageAdaptive(gv_productIcon,itemEntity.getPicture());
                gv_shopTitleTv.setText(itemEntity.getName());
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num),itemEntity.getSale_count()+""));
                gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext,itemEntity.getPrice()));

                //右侧按钮:普通购买(0)显示购物车按钮，拼团、秒杀等活动显示活动按钮
                if(itemEntity.getBuy_type() == 0){
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if(itemEntity.getBuy_type() == 1){//拼团
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    }else if(itemEntity.getBuy_type() == 2){//秒杀
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    }else if(itemEntity.getBuy_type() == 3){//团购
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }

                shopCarIV.setTag(R.id.selected_item,itemEntity);
                parentV.setTag(R.id.selected_item,itemEntity);
                pt_btn_tv.setTag(R.id.selected_item,itemEntity);

                // intro is split on commas into tags, e.g. "new,hot" gives two; an empty intro
                // hides the layout but keeps its space.
                if(!TextTimeUtils.isEmptyOrNull(itemEntity.getIntro())){
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    String[] strings = itemEntity.getIntro().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        TextView tagTextView = new TextView(mContext);
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout.getLayoutParams().height);

                        if (i != strings.length - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tagTextView.setText(strings[i]);
                        tagTextView.setGravity(Gravity.CENTER);
                        tagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagTextView.setMaxLines(1);
                        ((GradientDrawable) tagTextView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tagTextView.setTextColor(Color.parseColor("#FF5660"));
                        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tagTextView.setLayoutParams(params);
                        gv_flagLayout.addView(tagTextView);
                    }
                }else {
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }else {
                parentV.setVisibility(View.INVISIBLE);
            }

            /************第二个************/

            if(itemEntity2 != null){
                parentV2.setVisibility(View.VISIBLE);

                mImageLoader.loadImageAdaptive(gv_productIcon2,itemEntity2.getPicture());
                gv_shopTitleTv2.setText(itemEntity2.getName());
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num),itemEntity2.getSale_count()+""));
                gv_couponPriceTv2.setText(SpanFormatter.priceSpan(mContext,itemEntity2.getPrice()));

                //右侧按钮:普通购买(0)显示购物车按钮，拼团、秒杀等活动显示活动按钮
                if(itemEntity2.getBuy_type() == 0){
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if(itemEntity2.getBuy_type() == 1){//拼团
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    }else if(itemEntity2.getBuy_type() == 2){//秒杀
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    }else if(itemEntity2.getBuy_type() == 3){//团购
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }


                if(itemEntity.getIn_cart() == 0){
                    shopCarIV.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.VISIBLE);
                }

                if(itemEntity2.getIn_cart() == 0){
                    shopCarIV2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.VISIBLE);
                }

                shopCarIV2.setTag(R.id.selected_item,itemEntity2);
                parentV2.setTag(R.id.selected_item,itemEntity2);
                pt_btn_tv2.setTag(R.id.selected_item,itemEntity2);

                if(!TextTimeUtils.isEmptyOrNull(itemEntity2.getIntro())){
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    String[] strings = itemEntity2.getIntro().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        TextView tagTextView = new TextView(mContext);
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout2.getLayoutParams().height);

                        if (i != strings.length - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tagTextView.setText(strings[i]);
                        tagTextView.setGravity(Gravity.CENTER);
                        tagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagTextView.setMaxLines(1);
                        ((GradientDrawable) tagTextView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tagTextView.setTextColor(Color.parseColor("#FF5660"));
                        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tagTextView.setLayoutParams(params);
                        gv_flagLayout2.addView(tagTextView);
                    }
                }else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Merchant row built by caluteFloorList. A tap opens EbussinessCommonFragmentActivity with
     * 1001 and the shop id of the item in the row's tag.
     */
    public class DMerchantListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView closedwonTv;
        ImageView shopIv;
        TextView shopNameTv;
        TextView distanceTv;
        TextView shop_addressTv;
        TextView sale_count_tv;
        TextView collect_count_tv;
        ImageView shopLevelIv;

        public DMerchantListItemHolder(@NonNull View itemView) {
            super(itemView);
            /***商户布局****/
            closedwonTv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);

            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            shop_addressTv = (TextView) itemView.findViewById(R.id.shop_address);
            sale_count_tv = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIv = (ImageView) itemView.findViewById(R.id.shop_level_iv);
        }

        /**
         * Puts one marker per set activity_flag bit in front of the name, in the order 1
         * spell-group, 2 spike, 4 all-business, 8 group-buy, each followed by a space, then covers
         * each marker with its flag span. e.g. flag 5 gives "[spellgroupbuy] [bussinessall] name",
         * drawn as two icons and the name.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity goodsBean, String s, TextView view) {
            if (goodsBean == null) return;
            Logger.logError("===暂停营业=====4===="+goodsBean.getShop_name());
            if (goodsBean.getIsclose() == 0) {
                closedwonTv.setVisibility(View.GONE);
            } else if (goodsBean.getIsclose() == 1) {
                closedwonTv.setVisibility(View.VISIBLE);
            }
            // The shared buffer is emptied first so text from the previous merchant does not carry
            // over.
            mContentStr.setLength(0);
            if ((goodsBean.getActivity_flag() & 1) > 0) {
                mContentStr.append("[spellgroupbuy]");
                mContentStr.append(" ");
            }
            if ((goodsBean.getActivity_flag() & 2) > 0) {
                mContentStr.append("[spike]");
                mContentStr.append(" ");
            }

            if ((goodsBean.getActivity_flag() & 4) > 0) {
                mContentStr.append("[bussinessall]");
                mContentStr.append(" ");
            }

            if ((goodsBean.getActivity_flag() & 8) > 0) {
                mContentStr.append("[groupbuy]");
                mContentStr.append(" ");
            }
            mContentStr.append(s);
            mSpannableStr = new SpannableString(mContentStr);
            int start = mContentStr.indexOf("[spellgroupbuy]");
            int end = start + "[spellgroupbuy]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mSpellGroupBuySpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[spike]");
            end = start + "[spike]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mSpikedSpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[bussinessall]");
            end = start + "[bussinessall]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mBussinessSpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[groupbuy]");
            end = start + "[groupbuy]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mGroupBuySpan, start, end,
                        1);
            }
            view.setText(mSpannableStr);
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity == null) return;
            EbussinessCommonFragmentActivity.launcher(mContext,1001,entity.getShop_id());

        }

        public void refreshData(EbussinessFloorModuleDataItemEntity itemEntity) {
            ImageLoader.getInstance().loadImageAdaptive(shopIv, itemEntity.getLogos());
            setShowContent(itemEntity,itemEntity.getShop_name(), shopNameTv);
            distanceTv.setText(null);
            shop_addressTv.setText(itemEntity.getAddress());

            // This runs after setShowContent's isclose check, so its result is what shows: 1 shows
            // "暂停营业", 2 "休息中", any other value hides the label.
            if(itemEntity.getIsclose() == 1){
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("暂停营业");
            }else if(itemEntity.getIsclose() == 2){
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("休息中");
            }else {
                closedwonTv.setVisibility(View.GONE);
            }
            collect_count_tv.setText("人气 "+itemEntity.getCollect_count());
            sale_count_tv.setText("销量 "+itemEntity.getSale_count());

            // onClick reads the item back from this tag; the listener is set again on each bind.
            itemView.setTag(R.id.selected_position, itemEntity);
            itemView.setOnClickListener(this);

        }

    }


    /**
     * Single picture floor. The picture spans the row minus side margins, and its height comes
     * from a size in the file name or else a 620:228 ratio.
     */
    public class SingleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView priceTv;
        public ImageView couponImgView;
        public View contentView;
        public int mRadio = 0;
        private ImageView videoPlayIv;
        private int imgWidth = 0;
        private int imgHeight = 0;
        private CardView cardView;

        public SingleViewHolder(Context context, View view) {
            super(view);
            couponImgView = view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = view.findViewById(R.id.ebussiness_template_single_price);
            contentView = view.findViewById(R.id.ebussiness_template_single_content);
            videoPlayIv = view.findViewById(R.id.ebussiness_play_iv);
            cardView = view.findViewById(R.id.ebussiness_template_single_cardview);
            mRadio = NavigationBarUtils.dpToPx(mContext, 10.0F);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EbussinessFloorModuleDataItemEntity itemBean = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
                    if (itemBean != null && itemBean.getMapping() != null) {
                        // Before jumping, the adapter's shopId is written into the item's mapping,
                        // changing that mapping object for everyone holding it.
                        itemBean.getMapping().setShopid(shopId);
                        MappingUtils.mappingForumJump(mContext, itemBean.getLink_title(), itemBean.getMapping());
                    }
                }
            });

            DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
            int width = dm.widthPixels;
            imgWidth = width;
            // e.g. 1080px wide gives 1080 * 228 / 620 = 397px high.
            imgHeight = (int) (imgWidth * 228f / 620f);
            couponImgView.getLayoutParams().height = imgHeight;

            // Play icon side: a third of the picture height, capped at 40dp; e.g. 397px high gives
            // 132, capped to 120px at density 3.
            int padding = NavigationBarUtils.dpToPx(mContext, 40f);
            int maxheight = (int) (imgHeight / 3f);
            if (maxheight > padding) {

            } else {
                padding = maxheight;
            }
            videoPlayIv.getLayoutParams().width = padding;
            videoPlayIv.getLayoutParams().height = padding;
        }

        /**
         * Reads width and height from the last two underscore parts of the file name, e.g.
         * ".../a_750_300.jpg" gives {750, 300}. Returns null for an empty url, no dot after the
         * last slash, fewer than three parts, or parts that are not integers.
         */
        private int[] getwh(String url) {
            if (TextTimeUtils.isEmptyOrNull(url)) {
                return null;
            }
            int[] wh = null;
            int last = url.lastIndexOf("/");
            int lastDot = url.lastIndexOf(".");
            if (last < lastDot) {
                String substring = url.substring(last + 1, lastDot);

                String[] split = substring.split("_");
                if (split.length > 2) {
                    try {
                        int[] parsed = new int[2];
                        String w1 = split[split.length - 2];
                        String h1 = split[split.length - 1];
                        parsed[0] = Integer.parseInt(w1);
                        parsed[1] = Integer.parseInt(h1);
                        wh = parsed;
                    } catch (Exception e) {
                    }
                }
            }

            return wh;
        }

        /**
         * Hides the text panel and play icon first, so a recycled row shows them only when this
         * floor asks. Side padding is home_modular_margin when margin L or R is above 0, top
         * padding when T or B is; with no side padding the card gets square corners.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            contentView.setVisibility(View.GONE);
            videoPlayIv.setVisibility(View.GONE);
            if (data != null) {
                //----------------------------- 处理间距------------------------------------------------
                int mx = 0;
                int my = 0;
                if (data.getMargin() != null) {


                    if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                        mx = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                        my = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }

                }
                if (mx == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(mRadio);
                }
                itemView.setPadding(mx, my, mx, 0);
                DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(mContext);
                int width = dm.widthPixels;
                // The picture fills the width left after both side paddings.
                imgWidth = width - mx * 2;
                imgHeight = (int) (imgWidth * 228f / 620f);
                couponImgView.getLayoutParams().height = imgHeight;
                //----------------------------- 处理间距------------------------------------------------


                EbussinessFloorModuleDataEntity module_data = data.getModule_data();

                if (module_data != null) {

                    List<EbussinessFloorModuleDataItemEntity> listdata = module_data.getData();

                    if (listdata != null && !listdata.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity itemBean = listdata.get(0);

                        int[] wh = getwh(itemBean.getPic());

                        if (wh != null && wh.length > 1) {
                            // e.g. width 1020 and a 750x300 name give 1020 * 300 / 750 = 408px.
                            imgHeight = (int) ((float) imgWidth * wh[1] / wh[0]);
                            couponImgView.getLayoutParams().height = imgHeight;
                        } else {
                            imgHeight = (int) (imgWidth * 228f / 620f);
                            couponImgView.getLayoutParams().height = imgHeight;
                        }
                        if (itemBean.getMapping() != null)
                            if ("79".equals(itemBean.getMapping().getType())) {
                                videoPlayIv.setVisibility(View.VISIBLE);
                            }
                        itemView.setTag(R.id.selected_position, itemBean);
                        // The image is requested at the computed width and height.
                        ImageLoader.getInstance().loadImageWithCallback(mContext, couponImgView,
                                null, itemBean.getPic(), null, null, imgWidth, imgHeight, null);
                        int pf = 0;
                        int tf = 0;
                        if (itemBean.getMagic_data() != null) {
                            pf = itemBean.getMagic_data().getPf();
                            tf = itemBean.getMagic_data().getTf();

                        }
                        // The text panel shows only when a flag is set and a name or price exists;
                        // each flag then shows its own field, with the other kept invisible.
                        if ((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(itemBean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(itemBean.getProduct_price()))) {

                            contentView.setVisibility(View.VISIBLE);
                            if (tf > 0) {
                                titleTv.setVisibility(View.VISIBLE);
                                titleTv.setText(itemBean.getProduct_name());
                            } else {
                                titleTv.setVisibility(View.INVISIBLE);
                            }
                            if (pf > 0) {
                                priceTv.setVisibility(View.VISIBLE);
                                priceTv.setText(formatPrice(itemBean.getProduct_price()));
                            } else {
                                priceTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Panic-buy product card with a sales progress bar. Listeners come from the adapter fields at
     * creation; setBtn sets the button as in the spell-group card but with the panic-buy running
     * text.
     */
    public class PainBuyShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        View root;
        MagicProgressBar progressBar;
        TextView lastNumTv;
        LinearLayout buyingLl;
        TextView scheduleTv;
        TextView finishTv;
        TextView priceTv;
        TextView originalPriceTv;
        ImageView imgIv;
        TextView btnTv;
        RelativeLayout btnRl;


        public PainBuyShopProListItemViewHolder(View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            root = itemView.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumTv = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLl = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishTv = (TextView) itemView.findViewById(R.id.finish_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);

            root.setOnClickListener(mOnActivityGroupItemClickListener);
            btnRl.setOnClickListener(mActivityGroupBtnListen);

        }

        @Override
        public void onClick(View v) {


        }

        /**
         * Counts to starttime while it is ahead, else to endtime, replacing any countdown on the
         * same button; when this item's countdown reports 0/0/0, setBtn picks the next state.
         */
        private void countTimer(final EbActivityProdListBean bean, final TextView btnTv, final RelativeLayout btnRl) {

            final String key = bean.id;
            long time = 0;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                time = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                time = bean.endtime * 1000L - System.currentTimeMillis();
            }
            CountdownTimer countDownTimer = timerMap.get(btnTv);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            final HourCountdown hourCountdown = new HourCountdown(time, 100L);

            hourCountdown.start();

            timerMap.put(btnTv, hourCountdown);
            hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {

                    if (label.equals(key)) {
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            // 结束计时器，处理逻辑


                            setBtn(bean, btnRl, btnTv);


                        }
                    }

                }


            }, key);

        }

        /**
         * Same states and btnstatus values as the spell-group card: 0 ended, 1 sold out, 2 not
         * started without reminder, 3 not started with reminder, 4 running. Stock is checked only
         * before endtime.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnRl, TextView btnTv) {

            if (System.currentTimeMillis() > bean.endtime * 1000L) {//结束状态
                rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                        mRadio, mRadio, mRadio, mRadio);
                btnRl.setBackgroundDrawable(rectangBgDrawable);
                btnTv.setText(mContext.getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus=0;
            } else {

                if (bean.onhand <= 0) {//售罄
                    rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                            mRadio, mRadio, mRadio, mRadio);
                    btnRl.setBackgroundDrawable(rectangBgDrawable);
                    btnTv.setText("售罄");
                    btnTv.setCompoundDrawables(null, null, null, null);
                    countTimer(bean, btnTv, btnRl);
                    bean.btnstatus=1;
                } else {
                    if (System.currentTimeMillis() < bean.starttime * 1000L) { //未开始
                        if (bean.isalert == 1) {//预约过
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                                    mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(null, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                            bean.btnstatus=3;
                        } else {
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(mDrawable, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_reminder));
                            bean.btnstatus=2;
                        }
                        countTimer(bean, btnTv, btnRl);
                    } else {
                        countTimer(bean, btnTv, btnRl);
                        ViewStyles.applyRoundedBackground(btnRl);
                        btnTv.setText(mContext.getString(R.string.panic_buying_ing));
                        btnTv.setCompoundDrawables(null, null, null, null);
                        bean.btnstatus=4;
                    }
                }
            }

        }

        public void refreshData(EbActivityProdListBean itemData) {
            // Square picture 29% of the screen width, e.g. 313px on a 1080px screen.
            int mWid = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.29);
            ViewGroup.LayoutParams layoutParams = imgIv.getLayoutParams();
            layoutParams.height = mWid;
            layoutParams.width = mWid;
            // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
            // switched on again right after.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            originalPriceTv.getPaint().setAntiAlias(true);
            // Progress is sold over sold plus left; e.g. 30 sold and 70 left give 0.3. No stock
            // and no sales give 0.
            int total = itemData.onhand + itemData.sale_count;
            progressBar.setPercent(total > 0 ? (float) (itemData.sale_count * 1d / total) : 0f);
            ImageLoader.getInstance().loadImageAdaptive(imgIv, itemData.picture);

            double schedule = total > 0 ? itemData.sale_count * 1d / total * 100 : 0;


            // Above 70% the counter row is replaced by a finished text: sold out once sale_count
            // reaches the total, almost sold out before that, e.g. 71 of 100 sold.
            if (schedule > 70) {
                buyingLl.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (itemData.sale_count >= total) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }
            } else {
                buyingLl.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + itemData.sale_count + "件");
                // The percent keeps one decimal unless it is 0, e.g. 33.333... shows "33.3%" and
                // 50.0 shows "50%".
                String pencent = "" + schedule;

                int ind = pencent.indexOf(".");
                if (ind > 0 && pencent.length() >= (ind + 2)) {

                    String substring = pencent.substring(0, ind);
                    String substring1 = pencent.substring(ind + 1, ind + 2);

                    int i = Integer.parseInt(substring1);
                    if (i == 0) {
                        pencent = substring;
                    } else {
                        pencent = substring + "." + substring1;
                    }

                }
                scheduleTv.setText(pencent + "%");
            }

            setBtn(itemData, btnRl, btnTv);


            // The adapter's listeners read the product from these tags.
            root.setTag(R.id.selected_item, itemData);
            btnRl.setTag(R.id.selected_item, itemData);

            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, itemData.price, 18f, 13f, 13f));
            String ss = NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(itemData.oldPrice));
            String s = PriceFormatter.format(ss);
            originalPriceTv.setText(s);
            titleTv.setText(itemData.name);
        }
    }

    /**
     * Time header of the panic-buy list, bound to the first product. timeRefresh calls refreshTime
     * every second, which binds the stored product again and recomputes the text.
     */
    public class SpellGroupShopTimeHolder extends RecyclerView.ViewHolder {
        TextView mTimeTv;
        EbActivityProdListBean ebActivityProdListBean;

        public SpellGroupShopTimeHolder(View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        /**
         * text 0 counts to endtime, any other value to starttime. The seconds are split into
         * hours, minutes and seconds, each padded to two digits; e.g. 3725 s gives 01:02:05, and
         * hours are not capped, so 100000 s gives 27:46:40.
         */
        private void countTimer(EbActivityProdListBean bean, int text) {


            if (text == 0) {
                int time = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = 0;
                int m = 0;
                int s = 0;


                h = time / 60 / 60;
                int temp = time % 3600;
                m = temp / 60;
                s = temp % 60;


                String hString = h < 10 ? "0" + h : "" + h;
                String mString = m < 10 ? "0" + m : "" + m;
                String sString = s < 10 ? "0" + s : "" + s;
                mTimeTv.setText("本场剩余时长" + hString + ":" + mString + ":" + sString);
            } else {

                int time = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = 0;
                int m = 0;
                int s = 0;


                h = time / 60 / 60;
                int temp = time % 3600;
                m = temp / 60;
                s = temp % 60;


                String hString = h < 10 ? "0" + h : "" + h;
                String mString = m < 10 ? "0" + m : "" + m;
                String sString = s < 10 ? "0" + s : "" + s;
                mTimeTv.setText("本场距开始时长" + hString + ":" + mString + ":" + sString);
            }

        }

        /**
         * Before starttime the text shows the time to start, after endtime it is hidden, and in
         * between it shows the time left.
         */
        public void refreshData(EbActivityProdListBean bean) {
            ebActivityProdListBean = bean;
            if (System.currentTimeMillis() < (ebActivityProdListBean.starttime * 1000L)) {//没开始倒计时
                countTimer(bean, 1);
                mTimeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > (ebActivityProdListBean.endtime * 1000L)) {//结束
                mTimeTv.setVisibility(View.GONE);
            } else {//显示倒计时
                countTimer(bean, 0);
                mTimeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reached only after a bind stored the product, because timeRefresh uses holders recorded
         * in onBindViewHolder, which binds them at once.
         */
        public void refreshTime() {
            refreshData(ebActivityProdListBean);
        }
    }

    /**
     * L3R3（左三右三）
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //模块
        public CardView cardView;
        //标题
        public TextView titleTv;

        //图片
        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        //视频播放按钮
        public ImageView imgL1Play;
        public ImageView imgL2Play;
        public ImageView imgL3Play;
        public ImageView imgR1Play;
        public ImageView imgR2Play;
        public ImageView imgR3Play;

        //承载商品信息的容器
        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        //标题
        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        //价格
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        //圆角
        public int radio;

        /**
         * Column width is half of the screen minus 45dp. L1 and R3 are tall at 406:331, the others
         * short at 198:331; e.g. 1080px at density 3 gives 472.5 wide, 579 tall and 282 short.
         * Play icons are a third of their picture's height, capped at 40dp: 120 and 94 here.
         */
        public L3R3ViewHolder(Context context, View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            radio = NavigationBarUtils.dpToPx(mContext, 10);
            titleTv = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            imgL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            imgL1Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            imgL2Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            imgL3Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            imgR1Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            imgR2Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            imgR3Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            float width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 45)) / 2.0F;
            int height1 = (int) (width * 406 / 331f);
            int height3 = (int) (width * 198 / 331f);

            //大图的高
            imgL1.getLayoutParams().height = height1;
            //小图的高
            imgL2.getLayoutParams().height = height3;
            imgL3.getLayoutParams().height = height3;

            imgR1.getLayoutParams().height = height3;
            imgR2.getLayoutParams().height = height3;
            imgR3.getLayoutParams().height = height1;

            int pError = NavigationBarUtils.dpToPx(mContext, 40);
            int large = (int) (height1 / 3f) > pError ? pError : (int) (height1 / 3f);
            int small = (int) (height3 / 3f) > pError ? pError : (int) (height3 / 3f);

            imgL1Play.getLayoutParams().width = large;
            imgL1Play.getLayoutParams().height = large;
            imgR3Play.getLayoutParams().width = large;
            imgR3Play.getLayoutParams().height = large;

            imgL2Play.getLayoutParams().width = small;
            imgL2Play.getLayoutParams().height = small;
            imgL3Play.getLayoutParams().width = small;
            imgL3Play.getLayoutParams().height = small;
            imgR1Play.getLayoutParams().width = small;
            imgR1Play.getLayoutParams().height = small;
            imgR2Play.getLayoutParams().width = small;
            imgR2Play.getLayoutParams().height = small;

        }

        /**
         * Jumps with the item tagged on the picture; a picture with no tag or no mapping does
         * nothing.
         */
        @Override
        public void onClick(View v) {
            Object vTag = v.getTag(R.id.selected_position);
            if (vTag != null) {
                EbussinessFloorModuleDataItemEntity mData = (EbussinessFloorModuleDataItemEntity) vTag;
                if (mData != null && mData.getMapping() != null) {
                    MappingUtils.mappingForumJump(mContext, mData.getLink_title(), mData.getMapping());
                }
            }

        }

        /**
         * Hides every slot first so a recycled row shows only this floor's items. Items fill slots
         * in the order L1, R1, R2, L2, L3, R3; items beyond six are ignored.
         */
        public void refreshData(EbussinessFloorDataEntity mData) {
            //图片的隐藏
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);

            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

            imgL1Play.setVisibility(View.GONE);
            imgL2Play.setVisibility(View.GONE);
            imgL3Play.setVisibility(View.GONE);

            imgR1Play.setVisibility(View.GONE);
            imgR2Play.setVisibility(View.GONE);
            imgR3Play.setVisibility(View.GONE);

            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);

            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);

            if (mData != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(mData.getCfg_name());
                // A color that does not parse is ignored and the title keeps its previous color.
                try {
                    String color = "#" + mData.getColor();
                    int mColor = Color.parseColor(color);
                    titleTv.setTextColor(mColor);
                } catch (Exception e) {

                }
                // Side padding is home_modular_margin when margin L or R is above 0, top padding
                // when T or B is; no side padding gives square card corners.
                int l = 0;
                int t = 0;
                if (mData.getMargin() != null) {
                    int masDis = 0;
                    if (mData.getMargin().getL() > 0 || mData.getMargin().getR() > 0) {
                        masDis = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    int tbMagin = 0;
                    if (mData.getMargin().getT() > 0 || mData.getMargin().getB() > 0) {
                        tbMagin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    l = masDis;
                    t = tbMagin;
                }
                itemView.setPadding(l, t, l, 0);

                if (l == 0) {
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(radio);
                }

                //背景颜色
                if (!TextTimeUtils.isEmptyOrNull(mData.getBgcolor())) {
                    // A background that does not parse keeps the previous color; no background at
                    // all resets the card to white.
                    try {
                        String color = "#" + mData.getBgcolor();
                        int mColor = Color.parseColor(color);
                        cardView.setCardBackgroundColor(mColor);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> childList = null;
                if (mData.getModule_data() != null) {
                    childList = mData.getModule_data().getData();
                }
                if (childList != null && !childList.isEmpty()) {
                    for (int k = 0; k < childList.size(); k++) {
                        EbussinessFloorModuleDataItemEntity moduleDataItemEntity = childList.get(k);
                        int pf = 0;
                        int tf = 0;
                        if (moduleDataItemEntity.getMagic_data() != null) {
                            pf = moduleDataItemEntity.getMagic_data().getPf();
                            tf = moduleDataItemEntity.getMagic_data().getTf();
                        }

                        switch (k) {
                            case 0:
                                //第一张图
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL1, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    // A product panel shows only when a flag is set and a name or
                                    // price exists; each flag then shows its own field and leaves
                                    // the other invisible.
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }

                                        titleL1.setText(moduleDataItemEntity.getProduct_name());
                                        priceL1.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }
                                // Mapping type "79" shows the play icon over the picture; every
                                // other item hides it.
                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //第二张图
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR1, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }

                                        titleR1.setText(moduleDataItemEntity.getProduct_name());
                                        priceR1.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //第三张图
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR2, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }

                                        titleR2.setText(moduleDataItemEntity.getProduct_name());
                                        priceR2.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //第四张图
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL2, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(moduleDataItemEntity.getProduct_name());
                                        priceL2.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //第五张图
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL3, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(moduleDataItemEntity.getProduct_name());
                                        priceL3.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                //第六张图
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR3, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }

                                        titleR3.setText(moduleDataItemEntity.getProduct_name());
                                        priceR3.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR3Play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Top row of two pictures and bottom row of three. Slots fill in the order T1, T2, B1, B2, B3;
     * further items are ignored.
     */
    public class T2B3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView titleTv;

        public ImageView imgT1;
        public ImageView imgT1Play;

        public ImageView imgT2;
        public ImageView imgT2Play;

        public ImageView imgB1;
        public ImageView imgB1Play;

        public ImageView imgB2;
        public ImageView imgB2Play;

        public ImageView imgB3;
        public ImageView imgB3Play;

        public View contentT1;
        public TextView titleT1;
        public TextView priceT1;

        public View contentT2;
        public TextView titleT2;
        public TextView priceT2;

        public View contentB1;
        public TextView titleB1;
        public TextView priceB1;

        public View contentB2;
        public TextView titleB2;
        public TextView priceB2;

        public View contentB3;
        public TextView titleB3;
        public TextView priceB3;

        public int radio;

        public T2B3ViewHolder(Context context, View itemview) {
            super(itemview);
            titleTv = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemview.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imgT1 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            imgT1Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            imgT2Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            imgB1Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            imgB2Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            imgB3Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            titleT1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            priceT1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // Top pictures use L3R3's short height, half of the screen minus 45dp at 198:331;
            // bottom ones a third of the screen minus 50dp. e.g. 1080px at density 3 gives 282 and
            // 310.
            int playHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 45.0f)) / 2.0f * 198 / 331);
            int normalHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 50.0f)) / 3.0f);
            imgT1.getLayoutParams().height = playHeight;
            imgT2.getLayoutParams().height = playHeight;
            imgB1.getLayoutParams().height = normalHeight;
            imgB2.getLayoutParams().height = normalHeight;
            imgB3.getLayoutParams().height = normalHeight;
            radio = NavigationBarUtils.dpToPx(mContext, 10.0f);
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity ebussinessFloorModuleDataItemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (ebussinessFloorModuleDataItemEntity != null && ebussinessFloorModuleDataItemEntity.getMapping() != null) {
                MappingUtils.mappingForumJump(mContext,
                        ebussinessFloorModuleDataItemEntity.getLink_title(), ebussinessFloorModuleDataItemEntity.getMapping());
            }
        }

        /**
         * Hides every slot first; a null floor returns with all slots hidden. Title and background
         * colors that do not parse keep their previous value, and no background resets to white.
         */
        public void refreshData(EbussinessFloorDataEntity ebussinessFloorDataEntity) {
            //数据清空
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);

            if (ebussinessFloorDataEntity == null) {
                return;
            }
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(ebussinessFloorDataEntity.getCfg_name());//楼层的标题
            try {//标题颜色
                int titleColor = Color.parseColor("#" + ebussinessFloorDataEntity.getColor());
                titleTv.setTextColor(titleColor);
            } catch (Exception e) {
            }

            int padding = 0;
            int paddingTop = 0;
            if (ebussinessFloorDataEntity.getMargin() != null) {
                if (ebussinessFloorDataEntity.getMargin().getL() > 0 || ebussinessFloorDataEntity.getMargin().getR() > 0) {
                    padding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (ebussinessFloorDataEntity.getMargin().getT() > 0 || ebussinessFloorDataEntity.getMargin().getB() > 0) {
                    paddingTop = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(padding, paddingTop, padding, 0);
            if (padding == 0) {
                cardView.setRadius(0);
            } else {
                cardView.setRadius(radio);
            }
            //背景色设置
            if (!TextTimeUtils.isEmptyOrNull(ebussinessFloorDataEntity.getBgcolor())) {
                try {
                    int bgColor = Color.parseColor("#" + ebussinessFloorDataEntity.getBgcolor());
                    cardView.setCardBackgroundColor(bgColor);
                } catch (Exception e) {
                }
            } else {//默认
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            //楼层商品
            List<EbussinessFloorModuleDataItemEntity> myitems = null;
            if (ebussinessFloorDataEntity.getModule_data() != null) {
                myitems = ebussinessFloorDataEntity.getModule_data().getData();
            }
            if (myitems == null || myitems.isEmpty()) {
                return;
            }
            for (int i = 0; i < myitems.size(); i++) {
                EbussinessFloorModuleDataItemEntity myItem = myitems.get(i);
                //是否显示商品名称
                int priceFlag = 0;//商品价格显示标志
                int titleFlag = 0;//商品名称显示标志
                if (myItem.getMagic_data() != null) {
                    priceFlag = myItem.getMagic_data().getPf();
                    titleFlag = myItem.getMagic_data().getTf();
                }
                switch (i) {
                    case 0:
                        imgT1.setVisibility(View.VISIBLE);
                        imgT1.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgT1,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        // A panel needs a flag and a name or price; each flag then shows its own
                        // field.
                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentT1.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceT1.setVisibility(View.VISIBLE);
                            } else {
                                priceT1.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleT1.setVisibility(View.VISIBLE);
                            } else {
                                titleT1.setVisibility(View.INVISIBLE);
                            }
                            titleT1.setText(myItem.getProduct_name());
                            priceT1.setText(formatPrice(myItem.getProduct_price()));
                        }
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgT1Play.setVisibility(View.VISIBLE);
                        } else {
                            imgT1Play.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        imgT2.setVisibility(View.VISIBLE);
                        imgT2.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgT2,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentT2.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceT2.setVisibility(View.VISIBLE);
                            } else {
                                priceT2.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleT2.setVisibility(View.VISIBLE);
                            } else {
                                titleT2.setVisibility(View.INVISIBLE);
                            }
                            titleT2.setText(myItem.getProduct_name());
                            priceT2.setText(formatPrice(myItem.getProduct_price()));
                        }

                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgT2Play.setVisibility(View.VISIBLE);
                        } else {
                            imgT2Play.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        imgB1.setVisibility(View.VISIBLE);
                        imgB1.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgB1,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB1.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceB1.setVisibility(View.VISIBLE);
                            } else {
                                priceB1.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB1.setVisibility(View.VISIBLE);
                            } else {
                                titleB1.setVisibility(View.INVISIBLE);
                            }
                            titleB1.setText(myItem.getProduct_name());
                            priceB1.setText(formatPrice(myItem.getProduct_price()));
                        }

                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB1Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB1Play.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        imgB2.setVisibility(View.VISIBLE);
                        imgB2.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgB2,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB2.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceB2.setVisibility(View.VISIBLE);
                            } else {
                                priceB2.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB2.setVisibility(View.VISIBLE);
                            } else {
                                titleB2.setVisibility(View.INVISIBLE);
                            }
                            titleB2.setText(myItem.getProduct_name());
                            priceB2.setText(formatPrice(myItem.getProduct_price()));
                        }

                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB2Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB2Play.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        imgB3.setVisibility(View.VISIBLE);
                        imgB3.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext,
                                imgB3, null, myItem.getPic(), null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB3.setVisibility(View.VISIBLE);
                            titleB3.setText(myItem.getProduct_name());
                            if (priceFlag > 0) {
                                priceB3.setVisibility(View.VISIBLE);
                            } else {
                                priceB3.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB3.setVisibility(View.VISIBLE);
                            } else {
                                titleB3.setVisibility(View.INVISIBLE);
                            }
                            priceB3.setText(formatPrice(myItem.getProduct_price()));
                        }

                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB3Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB3Play.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * One wide picture over four. Slots fill in the order T1, B1, B2, B3, B4; further items are
     * ignored.
     */
    public class T1B4ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTv;
        public CardView cardView;
        public ImageView imgT1, imgB1, imgB2, imgB3, imgB4;
        public ImageView imgT1Play, imgB1Play, imgB2Play, imgB3Play, imgB4Play;
        public View contentT1, contentB1, contentB2, contentB3, contentB4;
        public TextView titleT1, titleB1, titleB2, titleB3, titleB4;
        public TextView priceT1, priceB1, priceB2, priceB3, priceB4;

        public int radio;

        public T1B4ViewHolder(Context context, View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imgT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            imgT1Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            imgB1Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            imgB2Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            imgB3Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            imgB4Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            int d45Px = NavigationBarUtils.dpToPx(mContext, 45f);
            screenWidth = screenWidth - d45Px;
            // Top height is the inner width at 200:670, bottom height half the inner width at
            // 198:331; e.g. 1080px at density 3 gives an inner width of 945 and heights of 282 and
            // 282.
            int imgHeightT1 = (screenWidth * 200) / 670;

            int imgHeightB = (int) ((screenWidth / 2.0f * 198) / 331);

            imgT1.getLayoutParams().height = imgHeightT1;
            imgB1.getLayoutParams().height = imgHeightB;
            imgB2.getLayoutParams().height = imgHeightB;
            imgB3.getLayoutParams().height = imgHeightB;
            imgB4.getLayoutParams().height = imgHeightB;

            radio = NavigationBarUtils.dpToPx(mContext, 10f);

            // play icons are a third of the image height, capped at 40dp
            int playLeW = NavigationBarUtils.dpToPx(mContext, 40f);
            int palyH = (int) (imgHeightT1 / 3.0f);
            if (palyH > playLeW) {
                palyH = playLeW;
            }
            int palyHB = (int) (imgHeightB / 3.0f);
            if (palyHB > playLeW) {
                palyHB = playLeW;
            }

            imgT1Play.getLayoutParams().width = palyH;
            imgT1Play.getLayoutParams().height = palyH;
            imgB1Play.getLayoutParams().width = palyHB;
            imgB1Play.getLayoutParams().height = palyHB;
            imgB2Play.getLayoutParams().width = palyHB;
            imgB2Play.getLayoutParams().height = palyHB;
            imgB3Play.getLayoutParams().width = palyHB;
            imgB3Play.getLayoutParams().height = palyHB;
            imgB4Play.getLayoutParams().width = palyHB;
            imgB4Play.getLayoutParams().height = palyHB;
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (null != itemEntity && null != itemEntity.getMapping()) {
                MappingUtils.mappingForumJump(mContext, itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Hides every slot first; a null floor returns with all slots hidden. Colors that do not
         * parse keep their previous value, and no background resets to white.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            imgT1.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            imgB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            if (null == entity) {
                return;
            }
            titleTv.setText(entity.getCfg_name());
            try {
                int color = Color.parseColor("#" + entity.getColor());
                titleTv.setTextColor(color);
            } catch (Exception e) {
            }

            int padingStart = 0;
            int padingTop = 0;
            if (null != entity.getMargin()) {
                if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                    padingStart = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                    padingTop = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            if (padingStart == 0) {
                cardView.setRadius(0f);
            } else {
                cardView.setRadius(radio);
            }
            itemView.setPadding(padingStart, padingTop, padingStart, 0);

            if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                try {
                    int bgcolor = Color.parseColor("#" + entity.getBgcolor());
                    cardView.setCardBackgroundColor(bgcolor);
                } catch (Exception e) {
                }
            } else {
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            List<EbussinessFloorModuleDataItemEntity> moduleList = null;
            if (null != entity.getModule_data()) {
                moduleList = entity.getModule_data().getData();
            }

            if (null != moduleList && !moduleList.isEmpty()) {
                for (int i = 0; i < moduleList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity itemEntity = moduleList.get(i);
                    int pfFlag = 0;
                    int tfFlag = 0;
                    if (null != itemEntity.getMagic_data()) {
                        pfFlag = itemEntity.getMagic_data().getPf();
                        tfFlag = itemEntity.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            imgT1.setVisibility(View.VISIBLE);
                            imgT1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgT1,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);

                                    if (pfFlag > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }

                                    titleT1.setText(itemEntity.getProduct_name());
                                    priceT1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgT1Play.setVisibility(View.VISIBLE);
                            } else {
                                imgT1Play.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            imgB1.setVisibility(View.VISIBLE);
                            imgB1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB1,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(itemEntity.getProduct_name());
                                    priceB1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB1Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB1Play.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            imgB2.setVisibility(View.VISIBLE);
                            imgB2.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB2,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(itemEntity.getProduct_name());
                                    priceB2.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB2Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB2Play.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            imgB3.setVisibility(View.VISIBLE);
                            imgB3.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB3,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    titleB3.setText(itemEntity.getProduct_name());
                                    priceB3.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB3Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB3Play.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            imgB4.setVisibility(View.VISIBLE);
                            imgB4.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB4,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB4.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB4.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB4.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB4.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB4.setVisibility(View.INVISIBLE);
                                    }
                                    titleB4.setText(itemEntity.getProduct_name());
                                    priceB4.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB4Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB4Play.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Merchant list with fixed tabs 人气 and 销量 over the shot and ssale lists. Built on the first
     * bind only; later binds only notify the adapter.
     */
    public class BussinessListViewHolder extends RecyclerView.ViewHolder {
        private EbussinessTemplateBussinesslistPagerVAdapter mShortCutAdapter;
        private List<View> tabViewList = new ArrayList<View>();

        final String[] tabName = {"人气", "销量"};
        public TabLayout tabLayout;
        public ViewPager vpager;

        public BussinessListViewHolder(Context context, View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            vpager = itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {
            List<List<EbussinessFloorModuleDataItemEntity>> mShotList = new ArrayList<>();

            int count = 0;
            if (null != entity) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();
                if (null != moduleDataEntity) {
                    List<EbussinessFloorModuleDataItemEntity> shotList = moduleDataEntity.getShot();
                    if (null != shotList) {
                        mShotList.add(shotList);
                    }

                    List<EbussinessFloorModuleDataItemEntity> ssaleList = moduleDataEntity.getSsale();
                    if (null != ssaleList) {
                        mShotList.add(ssaleList);
                        // Only the ssale list sets the height: its size times 120.5dp, e.g. 4
                        // merchants give 482dp.
                        count = ssaleList.size();
                    }
                }
            }

            mShortCutAdapter = new EbussinessTemplateBussinesslistPagerVAdapter(mContext, mShotList);
            vpager.setAdapter(mShortCutAdapter);

            for (int i = 0; i < tabName.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView title = (TextView) view.findViewById(R.id.tv_tab_name);
                View tvBuddge = view.findViewById(R.id.tv_tab_buddge);
                title.setText(tabName[i]);
                title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(view);
                tabViewList.add(view);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvBuddge.setVisibility(View.INVISIBLE);
                }
            }

            // Pager and tabs follow each other as in ShopProListViewHolder.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if (tabViewList == null || tabViewList.size() == 0) return;
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabSelect = tabViewList.get(i);
                        if (tabSelect == null) return;
                        View tvBuddge = tabSelect.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvBuddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            int height = count * NavigationBarUtils.dpToPx(mContext, 120.5f);

            vpager.getLayoutParams().height = height;
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (null != mShortCutAdapter) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(entity);
            }
        }
    }

    /**
     * Opens a ScrollerPopup of the list anchored at the given view.
     */
    public final class OnAssembleClickListenerImpl implements View.OnClickListener {

        Context context;
        LimitScrollerView productListBanner;
        List<EbussinessFloorModuleDataProductItemEntity> list;
        View view;

        public OnAssembleClickListenerImpl(Context context, LimitScrollerView banner,
                                           List<EbussinessFloorModuleDataProductItemEntity> list,
                                           View view) {
            this.context = context;
            this.productListBanner = banner;
            this.list = list;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            ScrollerPopup popup = new ScrollerPopup(context, list);
            popup.show(view);


        }
    }

    /**
     * Spike module row with a countdown and a product scroller; rows without spike products are
     * hidden.
     */
    public class SpikeListViewHolder extends RecyclerView.ViewHolder {

        private TextView lefttimeTv;
        private LimitScrollerView productListBanner;
        //产品列表数据
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        public ProductScrollAdapter adapter;

        public SpikeListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = itemView.findViewById(R.id.spikelist_banner);
            lefttimeTv = itemView.findViewById(R.id.spikelist_lefttime);
            dataList = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                int margin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int top = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                // Side and top padding are always home_modular_margin here.
                itemView.setPadding(margin, top, margin, 0);

                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null && module.getSpike() != null) {
                    EbussinessFloorModuleDataItemEntity item = module.getSpike();
                    if (item == null || item.getProduct() == null || item.getProduct().isEmpty()) {
                        itemView.setVisibility(View.GONE);
                        return;
                    }
                    itemView.setVisibility(View.VISIBLE);

                    // refreshTimeData reads the item back from this tag, every second through
                    // timeRefresh.
                    lefttimeTv.setTag(item);

                    refreshTimeData();
                    dataList.clear();
                    if (item.getProduct() != null) {
                        dataList.addAll(item.getProduct());
                    }
                    if (!dataList.isEmpty()) {
                        productListBanner.setVisibility(View.VISIBLE);
                        // The adapter is created once per holder with dataList, which is cleared
                        // and refilled on each bind.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(mContext, dataList, 2);
                            productListBanner.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(mContext, item.getId());
                                }
                            });
                        }
                        // Three or fewer products: the limit becomes the count and scrolling
                        // pauses right after starting; more products scroll.
                        if (dataList.size() <= 3) {
                            productListBanner.setLimit(dataList.size());
                            productListBanner.startScroll();
                            productListBanner.pause();
                        } else {
                            productListBanner.startScroll();
                        }
                    } else {
                        productListBanner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * endtime is in seconds and must be numeric, since Long.parseLong throws otherwise; an
         * empty one leaves the text. status 0 or 2 shows the start wording, others the end
         * wording, both with the time left to endtime.
         */
        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity dataEntity = (EbussinessFloorModuleDataItemEntity) lefttimeTv.getTag();
            if (dataEntity != null) {
                String endtime = dataEntity.getEndtime();
                if(TextTimeUtils.isEmptyOrNull(endtime)) {
                    return;
                }
                long leftTime = Long.parseLong(endtime) - (System.currentTimeMillis() / 1000);
                if (leftTime <= 0) {
                    lefttimeTv.setText("已结束");
                } else {
                    String time = DateUtils2.formatDurationFull((int) leftTime);
                    if (dataEntity.getStatus() == 0 || dataEntity.getStatus() == 2) {
                        lefttimeTv.setText("距离开始还剩：" + time);
                    } else {
                        lefttimeTv.setText("距离结束还剩：" + time);
                    }
                }
            }
        }
    }

    /**
     * Group-buy module row with the live group count and a product scroller; a more link opens all
     * products when there are over three.
     */
    public class AssembleListViewHolder extends RecyclerView.ViewHolder {
        private TextView assembnleCountTv;
        private LimitScrollerView productListBanner;
        private TextView tv_more;
        public AssembleScrollerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;

        public AssembleListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = itemView.findViewById(R.id.assemblelist_banner);
            assembnleCountTv = itemView.findViewById(R.id.assemblelist_leftnum);
            tv_more = itemView.findViewById(R.id.tv_more);
            dataList = new ArrayList<>();
        }

        /**
         * Returns "剩余 " and the padded time left to endtime in seconds, "已结束" once it has passed,
         * and null with no item or endtime.
         */
        public String formatTime(EbussinessFloorModuleDataProductItemEntity item) {
            if (item != null) {
                String endTimeStr = item.getEndtime();
                if(TextTimeUtils.isEmptyOrNull(endTimeStr)) {
                    return null;
                }
                long leftTime = Long.parseLong(endTimeStr) - (System.currentTimeMillis() / 1000);
                if (leftTime <= 0) {
                    return "已结束";
                }
                return "剩余 " + DateUtils2.formatDurationPadded((int) leftTime);
            }
            return null;
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                int margin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int top = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(margin, top, margin, 0);

                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null && module.getGroup() != null) {
                    EbussinessFloorModuleDataItemEntity item = module.getGroup();
                    if (item == null || item.getProduct() == null || item.getProduct().isEmpty()) {
                        itemView.setVisibility(View.GONE);
                        return;
                    }
                    itemView.setVisibility(View.VISIBLE);
                    String numStr = "正在拼团";
                    String allStr = item.getGroup_num() + "人" + numStr;

                    //构造一个SpannableString
                    SpannableString spanString = new SpannableString(allStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f41c1c"));

                    //将这个Span应用于指定范围的字体
                    spanString.setSpan(span, 0, allStr.length() - numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    assembnleCountTv.setText(spanString);

                    dataList.clear();
                    if (item.getProduct() != null) {
                        dataList.addAll(item.getProduct());
                    }
                    if (!dataList.isEmpty()) {
                        // A new listener each bind, holding the same dataList object that was just
                        // refilled.
                        tv_more.setOnClickListener(new OnAssembleClickListenerImpl(mContext, productListBanner, dataList, tv_more));
                        productListBanner.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            adapter = new AssembleScrollerAdapter(mContext, dataList);
                            adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(mContext, item.getId());
                                }
                            });
                            productListBanner.setDataAdapter(adapter);
                        }
                        // Three or fewer: no more link, limit set to the count and scrolling
                        // paused right after starting.
                        if (dataList.size() <= 3) {
                            tv_more.setVisibility(View.GONE);
                            productListBanner.setLimit(dataList.size());
                            productListBanner.startScroll();
                            productListBanner.pause();
                        } else {

                            tv_more.setVisibility(View.VISIBLE);
                            productListBanner.startScroll();

                        }
                    } else {
                        productListBanner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Calls sortViews on the scroller once an adapter exists; timeRefresh drives it every
         * second.
         */
        public void refreshTime() {
            if (productListBanner != null && adapter != null) {
                productListBanner.sortViews();
            }
        }
    }

    /**
     * Auto-advancing pager of merchant pages, three items per page. The pager takes no swipes; a
     * handler moves it one page every 5 s while the row is attached.
     */
    public class AutoTransLRViewHolder extends RecyclerView.ViewHolder {

        private CardView carView;
        private TextView titleTv;

        private NoScrollViewPager viewPager;

        private MerchantPagerAdapter mShortCutAdapter;

        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;
        private List<AppAdvEntity> mAdDataList; // 广告列表

        //自动翻页定时器
        private Handler mHandler = new Handler();
        private int mScrollTime = 5000;
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    mHandler.postDelayed(this, mScrollTime);
                }
            }
        };

        public AutoTransLRViewHolder(Context context, View view) {
            super(view);
            viewPager = (NoScrollViewPager) view.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_autotranslr_title);
            carView = (CardView) view.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
            // Page turns run only while the row is attached to a window.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stop();
                }
            });
        }

        public void initView() {
            viewPager.setNoScroll(true);

            mAdDataList = new ArrayList<>();
            mAdDataList.add(new AppAdvEntity());
            mAdDataList.add(new AppAdvEntity());

            // Pager height is a third of the screen minus 30dp, e.g. (1080 - 90) / 3 = 330px.
            int screenWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dip2px(mContext, 30.0F);
            int adHeight = (int) (screenWidth / 3f);
            viewPager.getLayoutParams().height = adHeight;

            // dataList is still null here; refreshData hands the grouped pages over later.
            mShortCutAdapter = new MerchantPagerAdapter(manager, dataList);
            viewPager.setAdapter(mShortCutAdapter);

            // Swaps ViewPager's private mScroller by reflection for a ViewPagerScroller with a
            // 2000 ms duration; if that fails the default speed stays.
            try {
                // 替换 ViewPager 的滚动器以放慢翻页动画
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mField.set(viewPager, scroller);
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        /**
         * Clears pending page turns and schedules the next after 1 s. Pages are grouped once per
         * holder, by the first floor with data, e.g. 7 items give pages of 3, 3 and 1.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            mHandler.removeCallbacksAndMessages(null);
            if (data != null) {
                // hide_bg 1 makes the card transparent, any other value white.
                if (data.getHide_bg() == 1) {
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                } else {
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);

                mHandler.postDelayed(mRunnable, 1000);
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null && dataList == null) {
                    List<EbussinessFloorModuleDataItemEntity> list = module.getData();
                    if (list != null) {
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> medata = null;
                        for (int i = 0; i < list.size(); i++) {
                            if (i % 3 == 0) {
                                medata = new ArrayList<>();
                                dataList.add(medata);
                            }
                            medata.add(list.get(i));
                        }
                    }
                }
            }
            if (mShortCutAdapter == null) {
                mShortCutAdapter = new MerchantPagerAdapter(manager, dataList);
                viewPager.setAdapter(mShortCutAdapter);
            } else {
                mShortCutAdapter.setMerchantTypes(dataList);
                mShortCutAdapter.notifyDataSetChanged();
            }
        }


        /**
         * First page turn 3 s after attach, clearing any pending turn.
         */
        public void start() {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, 3000);
        }

        public void stop() {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Product list floor without a category id, with fixed tabs 人气 and 销量 over the hot and sale
     * lists.
     */
    public class ProListViewHolder extends RecyclerView.ViewHolder {
        // tab滑动导航条
        public TabLayout tabLayout;
        // 商品栏PagerAdapter
        private ProductMenuPagerAdapter mShortCutAdapter;
        public ViewPager vpager;
        // TabItemView
        private List<View> tabViewList = new ArrayList<>();
        // The floor the tabs and pages were last built from.
        private EbussinessFloorDataEntity boundData;

        final String[] tabName = new String[]{"人气", "销量"};

        public ProListViewHolder(Context context, View temView) {
            super(temView);

            tabLayout = temView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = temView.findViewById(R.id.ebussiness_template_plist_viewpager);

        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();
            int sailNum = 0;
            if (data != null) {
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> hot = module.getHot();
                    if (hot != null) {
                        dataList.add(hot);
                    }
                    List<EbussinessFloorModuleDataItemEntity> sale = module.getSale();
                    if (sale != null) {
                        dataList.add(sale);
                        sailNum = sale.size();
                    }
                }
            }
            mShortCutAdapter = new ProductMenuPagerAdapter(mContext, dataList);

            // 每行两个商品，按销量列表的行数计算高度
            int lineNum = (sailNum % 2 > 0 ? 1 : 0) + sailNum / 2;
            // e.g. 5 sale items: lineNum 3 and the height 3 x 281dp + 2 x 10dp = 863dp.
            int height = lineNum * NavigationBarUtils.dip2px(mContext, 281.0F) + (lineNum - 1) * NavigationBarUtils.dip2px(mContext, 10.0F);
            vpager.getLayoutParams().height = height;


            for (int i = 0; i < tabName.length; i++) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tv_tab_name = tabView.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabName[i]);
                tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViewList.add(tabView);

                tabLayout.addTab(tab);

                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    tabLayout.getTabAt(i).select();//选择到哪个页面就把对应的位置设置为选中状态
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if ((tabViewList == null) || (tabViewList.size() == 0)) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabView = tabViewList.get(i);
                        if (tabView == null) {
                            return;
                        }
                        View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        } else {
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            vpager.setAdapter(mShortCutAdapter);
        }


        /**
         * Tabs, listeners and the adapter are built again when the bind brings another floor; the
         * ones from the earlier bind are removed first. The same floor only notifies the adapter,
         * so the selected tab is kept.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (mShortCutAdapter != null) {
                if (data == boundData) {
                    mShortCutAdapter.notifyDataSetChanged();
                    return;
                }
                tabLayout.clearOnTabSelectedListeners();
                vpager.clearOnPageChangeListeners();
                tabLayout.removeAllTabs();
                tabViewList.clear();
            }
            boundData = data;
            initTabLayoutAndViewPager(data);
        }
    }

    /**
     * Scrolling banner of pages of three items each, grouped once per holder from the first floor
     * that has data.
     */
    public class AutoTransTBViewHolder extends RecyclerView.ViewHolder {
        public BannerGridScroller adapter;
        public LimitScrollerView productListBanner;
        TextView titleTv;
        CardView cardView;
        //产品列表数据
        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;

        public AutoTransTBViewHolder(Context context, View view) {
            super(view);
            productListBanner = view.findViewById(R.id.autotranstb_banner);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                if (data.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> list = module.getData();
                    // The grouping runs only while dataList is null, so later floors bound to this
                    // holder reuse the first pages.
                    if (dataList == null && list != null) {
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> medata = null;
                        for (int i = 0; i < list.size(); i++) {
                            if (i % 3 == 0) {
                                medata = new ArrayList<>();
                                dataList.add(medata);
                            }
                            medata.add(list.get(i));
                        }
                    }
                }
            }
            if (dataList != null && !dataList.isEmpty()) {
                productListBanner.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(mContext, dataList);
                    productListBanner.setDataAdapter(adapter);
                }
                // One page stays still; more pages scroll.
                if (dataList.size() <= 1) {
                    productListBanner.setLimit(dataList.size());
                    productListBanner.startScroll();
                    productListBanner.pause();
                } else {
                    productListBanner.startScroll();
                }
            } else {
                productListBanner.setVisibility(View.INVISIBLE);
            }
        }
    }

    //1大2小
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        /**
         * Three square pictures of shopImgWidth under a centre area half the screen tall; play
         * icons a third of shopImgWidth capped at 40dp, e.g. 300 / 3 = 100px. The three item
         * layouts share menuItemClickListener, which opens the item tagged on them.
         */
        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);

            int halfWith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height = halfWith;

            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            int defaultWH = NavigationBarUtils.dpToPx(mContext, 40.0F);
            int playIconWH = (int) (shopImgWidth / 3f);
            if (playIconWH > defaultWH) {
                playIconWH = defaultWH;
            }

            pic_1_play.getLayoutParams().width = playIconWH;
            pic_1_play.getLayoutParams().height = playIconWH;

            pic_2_play.getLayoutParams().width = playIconWH;
            pic_2_play.getLayoutParams().height = playIconWH;

            pic_3_play.getLayoutParams().width = playIconWH;
            pic_3_play.getLayoutParams().height = playIconWH;

            item1Layout.setOnClickListener(menuItemClickListener);

            item2Layout.setOnClickListener(menuItemClickListener);

            item3Layout.setOnClickListener(menuItemClickListener);
        }

        /**
         * Hides all three items, then shows and tags one per data entry; entries beyond three are
         * ignored. Color strings go to parseColor without a guard, so they must be valid hex
         * digits without the '#'.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        switch (i) {
                            case 0:
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                item1TitleTv.setText(itemEntity.getLink_title());
                                item1SubTitleTv.setText(itemEntity.getSubtitle());
                                item1DescpTv.setText(itemEntity.getDescription());
                                item1Layout.setTag(itemEntity);

                                String title_color;
                                String subtitle_color;
                                String description_color;
                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                item2TitleTv.setText(itemEntity.getLink_title());
                                item2SubTitleTv.setText(itemEntity.getSubtitle());
                                item2DescpTv.setText(itemEntity.getDescription());
                                item2Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                item3TitleTv.setText(itemEntity.getLink_title());
                                item3SubTitleTv.setText(itemEntity.getSubtitle());
                                item3DescpTv.setText(itemEntity.getDescription());
                                item3Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }
    }

    //1大2小
    public class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        /**
         * Pictures only, with the centre area half the screen tall; each picture gets its own
         * MenuItemPositionClickListener at bind.
         */
        public OneBigTwoSmallHolderNoTxt(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = screenWidth / 2;
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

        }

        /**
         * Hides the three pictures, then shows one per entry up to three, each with a new listener
         * for its item. Colors must parse, as in OneBigTwoSmallHolder.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        switch (i) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;

        private View lineView;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        /**
         * Same sizing and shared listener as OneBigTwoSmallHolder, plus a transparent 10dp spacer
         * line.
         */
        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);

            int halfWith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height = halfWith;

            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            item1Layout.setOnClickListener(menuItemClickListener);

            item2Layout.setOnClickListener(menuItemClickListener);

            item3Layout.setOnClickListener(menuItemClickListener);

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 10.0F);
        }

        /**
         * Items beyond three are ignored and colors must parse, as in OneBigTwoSmallHolder.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        switch (i) {
                            case 0:
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                item1TitleTv.setText(itemEntity.getLink_title());
                                item1SubTitleTv.setText(itemEntity.getSubtitle());
                                item1DescpTv.setText(itemEntity.getDescription());
                                item1Layout.setTag(itemEntity);

                                String title_color;
                                String subtitle_color;
                                String description_color;
                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                item2TitleTv.setText(itemEntity.getLink_title());
                                item2SubTitleTv.setText(itemEntity.getSubtitle());
                                item2DescpTv.setText(itemEntity.getDescription());
                                item2Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                item3TitleTv.setText(itemEntity.getLink_title());
                                item3SubTitleTv.setText(itemEntity.getSubtitle());
                                item3DescpTv.setText(itemEntity.getDescription());
                                item3Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Jumps to the link of the item fixed at creation; pictures get a new one on each bind, so the
     * item always matches the bound floor.
     */
    public class MenuItemPositionClickListener implements View.OnClickListener {

        private EbussinessFloorModuleDataItemEntity linkEntity;

        public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity entity) {
            this.linkEntity = entity;
        }

        @Override
        public void onClick(View v) {
            MappingUtils.mappingForumJump(mContext, linkEntity.getLink_title(), linkEntity.getMapping());
        }
    }



    /**
     * 两小一大的首页模块，没有商品标题和商品价格
     */
    public class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private LinearLayout centreLayout;   //图片布局

        private View lineView;

        /**
         * Pictures only, centre area half the screen tall, with a transparent 10dp spacer line.
         */
        public TwoSmallOneBigHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);


            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = screenWidth/2;

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            // Hides the three pictures, then shows one per entry up to three, each with a new
            // listener for its item.
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataItemList = null;
                if(listdata.getModule_data() != null){
                    dataItemList = listdata.getModule_data().getData();
                }
                if(dataItemList != null && dataItemList.size()>0){
                    for(int i = 0;i<dataItemList.size();i++){
                        EbussinessFloorModuleDataItemEntity tempItem = dataItemList.get(i);
                        switch (i){
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_1, tempItem.getPic());
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;

                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_2, tempItem.getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;

                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_3, tempItem.getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The links of a two-line eight-picture floor, one per item of listdata.getModule_data(), in
     * the same order. A missing module or item list gives an empty list.
     */
    private List<PublicLinkEntity> buildLinkList(EbussinessFloorDataEntity listdata) {
        List<PublicLinkEntity> linkList = new ArrayList<>();
        List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
        if(listdata.getModule_data() != null){
            dateItemList = listdata.getModule_data().getData();
        }
        if(dateItemList != null){
            PublicLinkEntity tempLink ;
            for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                tempLink = new PublicLinkEntity();
                tempLink.setDcolor(tempEntity.getDescription_color());
                tempLink.setDescp(tempEntity.getDescription());
                // A non-numeric id leaves the link's id at its default.
                try {
                    tempLink.setId(Integer.parseInt(tempEntity.getId()));
                } catch (Exception e) {
                }
                tempLink.setMapping(tempEntity.getMapping());
                tempLink.setPic(tempEntity.getPic());
                tempLink.setScolor(tempEntity.getSubtitle_color());
                tempLink.setSubtitle(tempEntity.getSubtitle());
                tempLink.settColor(tempEntity.getTitle_color());
                tempLink.setTitle(tempEntity.getLink_title());
                linkList.add(tempLink);
            }
        }
        return linkList;
    }

    /**
     * 一排四个商家模块界面(带文字说明，展示在两行)
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView fourGridView;      //八个模块

        private ProductListAdapter4 eightAdapter;   //八个模块的adapter
        List<PublicLinkEntity> linkList;

        private View lineView;

        public TwoLineEightPicHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            // Mode 1 here and 0 in the no-text variant, with shopImgWidth as the cell size.
            eightAdapter = new ProductListAdapter4(mContext,1,shopImgWidth);
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                // The link list is built again on every bind from listdata.getModule_data(), so a
                // recycled holder shows the items of the floor it is bound to.
                linkList = buildLinkList(listdata);
                eightAdapter.setItems(linkList);
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * 一排四个商家模块界面(不带文字说明，展示在两行)
     */
    public class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView fourGridView;      //8个模块的内容

        private ProductListAdapter4 eightAdapter;   //八个模块的adapter
        List<PublicLinkEntity> linkList;

        private View lineView;

        public TwoLineEightPicHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            eightAdapter = new ProductListAdapter4(mContext,0,shopImgWidth);
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                // The list is rebuilt from this floor on every bind, as in TwoLineEightPicHolder.
                linkList = buildLinkList(listdata);
                eightAdapter.setItems(linkList);
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * 左边文字右边图片的商品列表
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView itemGv;
        private List<PublicLinkEntity> linkList;
        private ProductShoppeTypeAdapter itemAdapter;

        private View lineView;

        /**
         * Left text, right picture list; the adapter is created with mode 0 here and 1 in
         * TxtRightPicLeftHolder.
         */
        public TxtLeftPicRightHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            itemAdapter = new ProductShoppeTypeAdapter(mContext,0,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                // A module_type other than null, empty or "0" turns on separators: 1px vertical
                // spacing and isLine 1.
                int isLine = 0;  //全部都不分线
                if(!TextTimeUtils.isEmptyOrNull(listdata.getModule_type()) && !"0".equals(listdata.getModule_type())){
                    isLine = 1;  //分线
                    itemGv.setVerticalSpacing(1);
                }else{
                    isLine = 0;  //不分线
                    itemGv.setVerticalSpacing(0);
                }

                // The list object is reused and refilled from this floor on every bind.
                if(linkList == null){
                    linkList = new ArrayList<>();
                }else{
                    linkList.clear();
                }

                List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                if(listdata.getModule_data() != null){
                    dateItemList = listdata.getModule_data().getData();
                }
                if(dateItemList != null){
                    PublicLinkEntity tempLink ;
                    for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                        tempLink = new PublicLinkEntity();
                        tempLink.setDcolor(tempEntity.getDescription_color());
                        tempLink.setDescp(tempEntity.getDescription());
                        try {
                            tempLink.setId(Integer.parseInt(tempEntity.getId()));
                        } catch (Exception e) {
                        }
                        tempLink.setMapping(tempEntity.getMapping());
                        tempLink.setPic(tempEntity.getPic());
                        tempLink.setScolor(tempEntity.getSubtitle_color());
                        tempLink.setSubtitle(tempEntity.getSubtitle());
                        tempLink.settColor(tempEntity.getTitle_color());
                        tempLink.setTitle(tempEntity.getLink_title());
                        linkList.add(tempLink);
                    }
                }

                itemAdapter.setItems(linkList,isLine);
                itemGv.setAdapter(itemAdapter);
            }
        }
    }


    /**
     * 右边文字左边图片的商品列表
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView itemGv;
        private List<PublicLinkEntity> linkList;
        private ProductShoppeTypeAdapter itemAdapter;

        private View lineView;

        public TxtRightPicLeftHolder(View view) {
            super(view);

            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            // Mode 1 gives the picture-left counterpart of TxtLeftPicRightHolder.
            itemAdapter = new ProductShoppeTypeAdapter(mContext,1,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            if (listdata != null){

                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                int isLine = 0;  //全部都不分线
                if(!TextTimeUtils.isEmptyOrNull(listdata.getModule_type()) && !"0".equals(listdata.getModule_type())){
                    isLine = 1;  //分线
                    itemGv.setVerticalSpacing(1);
                }else{
                    isLine = 0;  //不分线
                    itemGv.setVerticalSpacing(0);
                }

                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                itemAdapter.setItems(linkList,isLine);
                itemGv.setAdapter(itemAdapter);
            }
        }
    }


    /**
     * 一排三个图片的宣传图
     */
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题
        private IGridView itemGridView;         //列表内容
        private int imgHeight;      //统一图片的高度
        private AdBannerAdapter threePicAdapter;
        private List<PublicLinkEntity> linkList;


        private View lineView;

        public ThreePicInLineHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGridView = (IGridView) view.findViewById(R.id.item_gv);

            // Three pictures a row, each (screen - 30dp) / 3 tall, e.g. (1080 - 90) / 3 = 330px;
            // the grid is given the same height.
            imgHeight = (screenWidth-NavigationBarUtils.dpToPx(mContext,10.0F)*3)/3;
            itemGridView.getLayoutParams().height = imgHeight;
            threePicAdapter = new AdBannerAdapter(mContext,imgHeight);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                itemGridView.setAdapter(threePicAdapter);
                threePicAdapter.setItems(linkList);
            }
        }

    }


    /**
     * 模式8的两图首页模块
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;

        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;  //模式8数据的adapter
        private List<PublicLinkEntity> linkList;

        private View lineView;

        public Mode8TwoPicHolder(View view) {
            super(view);

            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) view.findViewById(R.id.item_gv);

            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }


        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void refreshData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){

                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }


                // A new list per bind, so a recycled row shows this floor's links.
                linkList = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                if(listdata.getModule_data() != null){
                    dateItemList = listdata.getModule_data().getData();
                }
                if(dateItemList != null){
                    PublicLinkEntity tempLink ;
                    for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                        tempLink = new PublicLinkEntity();
                        tempLink.setDcolor(tempEntity.getDescription_color());
                        tempLink.setDescp(tempEntity.getDescription());
                        try {
                            tempLink.setId(Integer.parseInt(tempEntity.getId()));
                        } catch (Exception e) {
                        }
                        tempLink.setMapping(tempEntity.getMapping());
                        tempLink.setPic(tempEntity.getPic());
                        tempLink.setScolor(tempEntity.getSubtitle_color());
                        tempLink.setSubtitle(tempEntity.getSubtitle());
                        tempLink.settColor(tempEntity.getTitle_color());
                        tempLink.setTitle(tempEntity.getLink_title());
                        linkList.add(tempLink);
                    }
                }

                //配置模式8的数据
                mode8DataAdapter.setAdapterData(linkList);
                itemGv.setAdapter(mode8DataAdapter);

            }
        }
    }

    public interface PaincBuyTabSelCallBack {
        void onTabCheck(int position);
    }

    /**
     * Free-form floor: each item sits on an 8-column grid, positioned by its magic data and drawn
     * as a picture in a FrameLayout. Cells are squares of screen width / 8, e.g. 135px on a 1080px
     * screen.
     */
    public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout contentainerView;
        float nums = 8.0f;
        int maxLineIndex = 7;
        int sWidth;
        int sHeight;

        public CustomeViewHolder(Context context, View itemView) {
            super(itemView);
            contentainerView = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            sWidth = NavigationBarUtils.getScreenWidth(mContext);
            sHeight = sWidth;
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                // Old pictures are removed first, so each bind rebuilds the whole floor.
                contentainerView.removeAllViews();
                EbussinessFloorModuleDataEntity moduleDataEntity = dataEntity.getModule_data();
                if (moduleDataEntity != null && moduleDataEntity.getData() != null && !moduleDataEntity.getData().isEmpty()) {

                    List<EbussinessFloorModuleDataItemEntity> moduleItems = moduleDataEntity.getData();
                    // Rows are shifted up by the smallest start row, so the topmost item touches
                    // the top of the floor.
                    int top = spaceTopLine(moduleItems);
                    for (EbussinessFloorModuleDataItemEntity item : moduleItems) {

                        EbussinessMagicPosData magicPosData = caluteMagicData(item, top);
                        // Items without usable position data are skipped.
                        if (magicPosData == null) {
                            continue;
                        }
                        View rootView = createIV(magicPosData);
                        rootView.setTag(R.id.selected_position, item);
                        rootView.setOnClickListener(this);
                        ImageView imv = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imv, null, item.getPic(), null, null, 0, 0, null);
                        // 视频和图像区分
                        ImageView playIv = (ImageView) rootView.findViewById(R.id.ebussiness_play_iv);
                        playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Mapping type "79" shows the play icon over the picture.
                        boolean isPlayItem = item.getMapping() != null && "79".equals(item.getMapping().getType());
                        if (isPlayItem) {
                            playIv.setVisibility(View.VISIBLE);
                        } else {
                            playIv.setVisibility(View.GONE);
                        }
                        contentainerView.addView(rootView);
                    }
                }
            }
        }

        /**
         * Sizes the inflated view and its picture to the item's cells and places it by left and
         * top margins; the play icon is a third of the height, capped at 40dp.
         */
        public View createIV(EbussinessMagicPosData posData) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            frameLayoutParams.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            rootView.setLayoutParams(frameLayoutParams);
            int standardWidth = NavigationBarUtils.dpToPx(mContext, 40.0f);
            int compareWidth = (int) (posData.getHeight() / 3.0f);
            if (compareWidth > standardWidth) {
                compareWidth = standardWidth;
            }
            ImageView playIv = rootView.findViewById(R.id.ebussiness_play_iv);
            playIv.getLayoutParams().width = compareWidth;
            playIv.getLayoutParams().height = compareWidth;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return rootView;
        }

        /**
         * bpos is "row,col" of the top-left cell, and w and h are sizes in cells. e.g. screen
         * 1080, bpos "2,3", w 2, h 1 and a shift of 2 give margins left 405 and top 0 and a 270 x
         * 135px view. Rows above the shift clamp to 0. Needs non-empty bpos and epos, and integer
         * numbers, or parseInt throws.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int top) {
            if (item != null) {
                float floatWidth = sWidth / nums;
                EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
                if (magicEntity != null && !TextTimeUtils.isEmptyOrNull(magicEntity.getBpos()) && !TextTimeUtils.isEmptyOrNull(magicEntity.getEpos())) {
                    String[] sPos = magicEntity.getBpos().split(",");
                    if (sPos.length >= 2) {
                        EbussinessMagicPosData posData = new EbussinessMagicPosData();
                        int topIndex = Integer.parseInt(sPos[0]) - top;
                        int leftIndex = Integer.parseInt(sPos[1]);
                        topIndex = topIndex >= 0 ? topIndex : 0;
                        posData.setMarginLeft((int) (floatWidth * leftIndex));
                        posData.setMarginTop((int) (floatWidth * topIndex));

                        int moduleHeight = magicEntity.getH();
                        int moduleWidth = magicEntity.getW();
                        posData.setHeight((int) (moduleHeight * floatWidth));
                        posData.setWidth((int) (moduleWidth * floatWidth));
                        return posData;
                    }
                }
            }
            return null;
        }

        /**
         * Smallest start row among items with a two-part bpos, starting from maxLineIndex 7, so it
         * never exceeds 7; an empty list gives 0. Row parts must be integers.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {
            int min = maxLineIndex;
            int top = 0;
            if (list != null && !list.isEmpty()) {
                for (EbussinessFloorModuleDataItemEntity item :
                        list) {
                    EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
                    if (magicEntity != null && !TextTimeUtils.isEmptyOrNull(magicEntity.getBpos())) {
                        String[] position = magicEntity.getBpos().split(",");
                        if (position.length >= 2) {
                            int cMin = Integer.parseInt(position[0]);
                            if (cMin < min) {
                                min = cMin;
                            }
                        }
                    }
                }
                top = min;
            }
            return top;
        }

        /**
         * Every view built in refreshData carries its item in this tag.
         */
        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity dataEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            MappingUtils.mappingForumJump(mContext, dataEntity.getLink_title(), dataEntity.getMapping());
        }
    }
}
