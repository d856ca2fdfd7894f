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
import eventbus.AppEventBus;
import imageloader.AppImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the shopping home page. Each row's view type is the template code of its floor
 * entity, so rewriting a template changes which holder draws that row.
 */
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
    private AdViewHolder adViewHolder;
    private AssembleListViewHolder assembleListViewHolder;
    private SpikeListViewHolder spikeListViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    // 滑动状态
    private int scrollstate;

    private BaseActivity mAct;
    private Context mContext;
    private LayoutInflater mInflater;
    private int screenWidth;
    private int shopImgWidth;

    private MenuItemClickListener menuItemClickListener;
    private OnShopEventClickListener onShopCarClickListener;
    private OnShowMoreCouponClickListener moreCouponClickListener;
    private TypeScreenCallBack typeScreenCallBack;
    private int mD9;

    private FragmentManager manager;

    private int mHomeType;

    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
    private EbussinessFloorModuleDataItemEntity bean;
    private EbActivityProdListBean item1;
    private CenteredImageSpan mGroupBuySpan = null;
    private CenteredImageSpan mSpellGroupBuySpan = null;
    private CenteredImageSpan mSpikedSpan = null;
    private CenteredImageSpan mBussinessSpan = null;
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    public BussProListTabHolder bussProListTabHolder;
    public PanicBuyShopConditionHolder panicBuyShopConditionHolder;
    public SpellGroupShopTabHolder spellGroupShopTabHolder;
    public SpellGroupShopTimeHolder spellGroupShopTimeHolder;

    private AppImageLoader mImageLoader = AppImageLoader.getInstance();


    public boolean isHideAdBg() {
        return hideAdBg;
    }

    private boolean hideAdBg;


    public boolean isLoadMore() {
        return isLoadMore;
    }

    private boolean isLoadMore;
    private int levelImgHeight;
    private int levelImgWidth;

    private View.OnClickListener mActivityGroupBtnListen, mOnActivityGroupItemClickListener;
    private String shopId;
    private int order;
    private int typeItemStatus;
    private Map<Integer, AppHomeTemplatesEntity> viewTypeMap;
    private View floatView;

    /**
     * The context must be a BaseActivity, because the cast below throws otherwise. The floor list
     * is copied, so rows added later never change the caller's list. A null floorList leaves
     * mFloorList null, and getItemCount then reports 0.
     */
    public EbussinessHomeAdapter(Context context, EbussinessIndexBean homeResultBean,
                                 List<EbussinessFloorDataEntity> floorList, FragmentManager manager) {
        super();
        this.mContext = context;
        this.mAct = (BaseActivity) context;
        if (floorList != null) {
            this.mFloorList = new ArrayList<>(floorList);
        }
        refreshHomeData(homeResultBean, mFloorList);
        mInflater = LayoutInflater.from(context);
        this.homeResultBean = homeResultBean;
        this.manager = manager;
        initparams();
    }

    /**
     * Turns server templates into row templates and appends the extra rows for product and
     * business lists. Floors whose template matches none of the branches keep their template.
     * isLoadMore is only ever set to true here, never reset.
     */
    private void caluteFloorList(List<EbussinessFloorDataEntity> floorList) {
        if (floorList == null) return;
        for (EbussinessFloorDataEntity entity : floorList) {
            if (entity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {
                // An empty, null or "0" module type selects the variant without text. The same
                // rule applies to the next two templates.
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
                // Only a floor with a non-empty cat_id1 becomes a tab floor with appended product
                // rows. Without one, the floor keeps the ProductList template.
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
                            EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                            entity1.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                            List<EbussinessFloorModuleDataItemEntity> list2 = new ArrayList<>();
                            list2.add(item1);
                            if (item2 != null) {
                                list2.add(item2);
                            }
                            entity1.setProItemList(list2);
                            mFloorList.add(entity1);
                        }
                    }
                }

            } else if (entity.getTemplate() == EBussinessTemplateType.BussinessList.getCode()) {
                // Business floors follow the same cat_id1 rule, but each shop gets its own row.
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
     * Sizes are in pixels from the current display. shopImgWidth is a quarter of the screen plus
     * 10dp: on a 1080px screen at density 3 that is 270 + 30 = 300. levelImgHeight keeps a 96:32
     * ratio, so 45dp at density 3 (135px) gives 45px.
     */
    private void initparams() {
        menuItemClickListener = new MenuItemClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels;
        shopImgWidth = (int) (screenWidth / 4.0f) + NavigationBarUtils.dpToPx(mContext, 10.0f);
        mContext.getResources().getDimension(R.dimen.home_modular_padding);
        int widthPixels = NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels;
        mD9 = mContext.getResources().getColor(R.color.gray_d9);
        mRadio = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        mDrawable = mContext.getDrawable(R.mipmap.eb_activity_remind);
        mDp_14 = NavigationBarUtils.dpToPx(mContext, 16.0f);
        // mDp_14 holds 16dp. The bounds must be set before the drawable is drawn, or it has no
        // size.
        mDrawable.setBounds(0, 0, mDp_14, mDp_14);
        setAppendImgFlag();
        levelImgWidth = NavigationBarUtils.dpToPx(mContext, 45.0f);
        levelImgHeight = (int) (levelImgWidth * 32.0f / 96f);
    }


    /**
     * Builds the four 13dp square flag spans once, so list rows can reuse them. Each drawable gets
     * its bounds before it is wrapped, because image spans draw at the drawable's bounds.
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
     * Null or empty input is returned unchanged, so a null price stays null.
     */
    public String formatPrice(String s) {
        if (TextTimeUtils.isEmptyOrNull(s)) {
            return s;
        }
        return MoneyUtil.format(NumberUtil.parse(s));
    }

    @Override
    public int getItemViewType(int position) {
        return mFloorList.get(position).getTemplate();
    }

    @Override
    public int getItemCount() {
        return mFloorList == null ? 0 : mFloorList.size();
    }

    public List<EbussinessFloorDataEntity> getmFloorList() {
        return mFloorList;
    }

    /**
     * Opens the link stored in the clicked view's tag. Tags of any other type are ignored.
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
     * Handler() binds to the looper of the thread that creates the adapter, so the adapter must be
     * built on a thread with a Looper. msg.obj must be a NetStatus. The progress dialog is closed
     * for every response, including tags that match no case.
     */
    @SuppressLint("HandlerLeak")
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAct.cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            int reponseTag = status.reponseTag;
            switch (reponseTag) {
                case 2:
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), status.object);
                    break;
                case 1150994: // 加入购物车
                    // The cart call reports success as "500" and a network failure as "-1". Any
                    // other value shows the returned object or the fallback text.
                    if ("500".equals(status.info)) {
                        AppToast.showShort(mContext, CartToasts.addCartSuccess());
                        // 向全局广播，刷新购物车数量
                        AppEventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(status.info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), status.object);
                    }
                    break;
                // After login, the pending add-to-cart is sent again with the user's id. mHomeType
                // 1 uses bean and mHomeType 2 uses item1, so that field must already be set. Any
                // other home type sends nothing. This handler is passed along, so the reply is
                // handled here.
                case 1299: // 登录
                    UniLoginInfoBean userBean = (UniLoginInfoBean) status.object;
                    if (mHomeType == 1) {
                        EbussinessHelper.addCartUni(mContext, userBean.getId(), bean.getId(), null, 1, mDataCallBackHandler);
                    } else if (mHomeType == 2) {
                        EbussinessHelper.addCart(mContext, userBean.getId(), item1.id, null, 1, mDataCallBackHandler);
                    }
                    break;
            }
        }
    };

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

    public interface OnShowMoreCouponClickListener {
        void popWindow();
    }

    private int mRadio;

    private Drawable mDrawable;
    private int mDp_14;

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private EbussinessMainTypeMode typeItemMode;
        private View mItemView;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Only the first non-empty list builds the type mode. Later calls just notify it and do
         * not pass the new list. A null or empty list does nothing.
         */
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

    private Handler mHandler = new Handler();
    // 每秒刷新一次倒计时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            mHandler.postDelayed(runnable, 1000L);
        }
    };

    private HashMap<View, HourCountdown> timerMap = new HashMap<>();


    private GradientDrawable rectangBgDrawable;

    /**
     * Clears pv first so it holds only floatView. addView throws if floatView still has another
     * parent.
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

    public interface TypeScreenCallBack {
        public void onScreenTypeListener(int position);
    }

    private View floatTabView;


    /**
     * If both tab holders exist, the spell-group holder gets the view and the product-list holder
     * does not.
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
        LinearLayout pv;
        RecyclerView mTimeRecyclerview;
        TabLayout tabLayout;

        public PanicBuyShopConditionHolder(Context context, View view) {
            super(view);

            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // floatView is detached from its current parent before it is added here, since a view
            // may have only one parent.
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


}
