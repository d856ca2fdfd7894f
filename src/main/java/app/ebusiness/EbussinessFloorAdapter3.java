package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbProductListFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.banner.ShortcutPager;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import android.view.ViewGroup;
import app.util2.Logger;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.dialog.MenuDialog;
import app.map.MapNavigator;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopDetailActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import android.util.TypedValue;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import android.widget.GridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import app.countdown.HourCountdown;
import app.util.ForumUtils;
import me.kaelaela.verticalviewpager.VerticalViewPager;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import android.graphics.Paint;
import app.timer.CountdownTimer;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import android.view.animation.DecelerateInterpolator;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import java.lang.reflect.Field;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.view.IGridView;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {

    public Context context;
    public BaseActivity baseActivity;
    public AdBannerHolder adBannerHolder;
    public ShortCutHolder prodListHolder;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter and
     * throws if that thread has none. Build the adapter on the main thread so the countdown ticks
     * touch views on that thread.
     */
    public Handler handler = new Handler();
    public HashMap holderMap = new HashMap<>();
    public int imageWidth;
    public int screenWidth;
    public ActionListener refreshListener;
    public LinkClickListener clickListener;
    public String shopId;

    public ProductClickListener productClickListener;
    public EbussinessIndexBean indexBean;
    public boolean bussinessListFlag;
    public List floorList;
    public SpikeListHolder bottomTabHolder;
    public RecyclerView.ViewHolder shopTabHolder;
    public RecyclerView.ViewHolder productTabHolder;
    public RecyclerView.ViewHolder businessTabHolder;
    public int backgroundColor;

    public CategoryAdapter tabAdapter;
    public Object floorPopup;
    public BaseBindingFragment progressCallback;
    public Fragment fragment;

    /** The fragment that hosts the list (its child fragment manager backs the pagers). */
    public void setCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public GradientDrawable tagBackground;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener moreClickListener;
    public boolean loaded;
    public int headCount;
    public int listCount;
    public int bottomCount;
    public List tabList;
    public int selectedPosition;
    public int tabPosition;
    public LinkedHashMap prodTabMap = new LinkedHashMap<>();
    public LinkedHashMap bussTabMap = new LinkedHashMap<>();
    public int floorCounter = 0;
    public Map timeMap = new HashMap<>();

    public interface ProductClickListener {
        void onItemclick(EbProdListBean prod);

        void onPingTuanclick(EbProdListBean prod);

        void onShopCarclick(EbProdListBean prod);
}

    public interface ActionListener {

        void onAction();
}

    public androidx.fragment.app.FragmentManager fragmentManager;
    public int pageIncrement = 1;

    /**
     * Builds the adapter from the home index data and a list of floors. The floors are copied into
     * a new list, so later adds or removes on the caller's list do not change what the adapter
     * shows. A null list leaves floorList null, which getItemCount reports as 0.
     */
    public EbussinessFloorAdapter3(Context context, EbussinessIndexBean indexBean, List mfloorList,
                                   androidx.fragment.app.FragmentManager fpager) {

        this.context = context;
        baseActivity = (BaseActivity) context;
        if (mfloorList != null) {
            this.floorList = new ArrayList(mfloorList);
        }
        // This runs before inflater and this.indexBean are assigned, so both are still unset while
        // refreshHomeData executes.
        refreshHomeData(indexBean, this.floorList);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        fragmentManager = fpager;
        initparams();
    }

    private void initparams() {
        clickListener = new LinkClickListener();
        DisplayMetrics outMetrics = NavigationBarUtils.getDisplayMetrics2(context);
        // imageWidth below is a quarter of this width plus 10dp. For example, 1080 px at density 3
        // gives 270 + 30 = 300 px.
        screenWidth = outMetrics.widthPixels;


        //计算图片的大小
        imageWidth = (int) (screenWidth / 4f) + NavigationBarUtils.dpToPx(context, 10f);
        context.getResources().getDimension(R.dimen.home_modular_padding);
        DisplayMetrics outMetrics2 = NavigationBarUtils.getDisplayMetrics2(context);
        int screenWidth2 = outMetrics2.widthPixels;

        grayColor = context.getColor(R.color.gray_d9);
        radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4f);
        activityRemindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        floatHeight = NavigationBarUtils.dpToPx(context, 16f);
        // Drawables drawn inside text spans draw nothing until they have bounds. The icon is fixed
        // to a 16dp square, or 48 px at density 3.
        activityRemindIcon.setBounds(0, 0, floatHeight, floatHeight);
        // This must run after context is set, because it loads drawables through it.
        setAppendImgFlag();
        // backgroundColor holds a pixel length here, not a color: 45dp, or 135 px at density 3.
        backgroundColor = NavigationBarUtils.dpToPx(context, 45f);
        // floatTabIndex is 32/96, one third, of that length. At density 3, 135 * 32 / 96 gives 45
        // px.
        floatTabIndex = (int) (backgroundColor * 32f / 96f);
    }

    /**
     * Any positive edge or radius value switches on the same home_modular_margin dimension; the
     * size in the data is not used. Left and right share one value, so padding stays symmetric.
     * Null data gives zero padding and square corners. Returns the horizontal padding.
     */
    private int applyMargins(View view, CardView cardView, EbussinessFloorMarginEntity data) {
        int padding = 0;
        int topPadding = 0;
        int bottomPadding = 0;
        int radius = 0;

        if (data != null) {
            if((data.getL() > 0) || (data.getR() > 0) ){
                padding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getT() > 0){
                topPadding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getB() > 0){
                bottomPadding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getRadius() > 0){
                radius = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }

        }

        view.setPadding(padding, topPadding, padding, bottomPadding);
        cardView.setRadius(radius);
        return padding;
    }

    /**
     * Every branch sets visibility explicitly, because a recycled row may still carry the state of
     * a previous floor.
     */
    private void bindFloorHeader(LinearLayout header, TextView titleView, ImageView headImage,EbussinessFloorDataEntity entity) {
        boolean hasHeader = !TextTimeUtils.isEmptyOrNull(entity.getModule_pic()) ||
                !TextTimeUtils.isEmptyOrNull(entity.getCfg_name());

        if (!hasHeader) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);

            if (TextTimeUtils.isEmptyOrNull(entity.getModule_pic())) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(headImage, entity.getModule_pic());

            }

            if (TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(entity.getCfg_name());

                if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
                    // Color.parseColor throws IllegalArgumentException on malformed input. The
                    // entity color must therefore be hex digits without a leading '#', such as
                    // "FF3300".
                    titleView.setTextColor(Color.parseColor("#" + entity.getColor()));
                }
            }
        }
    }

    public int hotMode;
    public int margin;

    public class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public BannerHolder(Context context, View itemView) {
            super(itemView);

            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // floatView is one View shared across holders. addView throws IllegalStateException if
            // the child still has a parent, so it has to be detached first.
            if (floatView != null) {
                removeFloatView();
                typeHeadLayout.addView(floatView);
            }
        }

        public void refreshData(List mfloorList, List mlistList) {
        }
}

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);

            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // TabHeadHolder and SpellGroupTabHolder share tabFloatView. Whichever holder is
            // created last takes it from the other.
            if (tabFloatView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(tabFloatView);
            }
        }

}

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);

            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (tabFloatView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(tabFloatView);
            }
        }
}

    public View floatView;

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();

        }

        public void initView() {
            int color = EbussinessFloorAdapter3.this.context.getResources().getColor(R.color.titlebar_line_color);
            int dottedLineSizePx = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.this.context, 1f);
            int dashLengthPx = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.this.context, 5f);
            int dashGapPx = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.this.context, 5f);
            // The row is 5dp tall and the stroke 1dp wide. Dashes and gaps are 5dp each.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.this.context, 5f);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(color, dottedLineSizePx, color, dashLengthPx, dashGapPx));
        }
}

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public View container;

        public ShortcutPager menuAdapter;

        public ShortCutHolder(View itemView) {
            super(itemView);
            container = itemView;
        }

        /**
         * The pager is built once, with the first non-empty list. Later calls only trigger
         * notifyDataChanged and do not pass the new list to the pager. A null or empty list
         * changes nothing.
         */
        public void initData(List mdataList) {
            boolean dataAllow = mdataList != null;
            if (dataAllow && !mdataList.isEmpty() && mdataList.size() > 0) {

                if (menuAdapter == null) {
                    menuAdapter = new ShortcutPager(container, fragmentManager, mdataList);
                } else {
                    menuAdapter.notifyDataChanged();
                }
            }


        }
}

    public class FloorPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public List fragments;

        public FloorPagerAdapter(androidx.fragment.app.FragmentManager manager, List fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every fragment in the list must be an EbProductListFragment, or building the title
            // throws ClassCastException.
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

    public int grayColor;
    public int radius;

    public final String loadingHint = "[spike]", bussinessAllTag = "[bussinessall]", moreHint = "[spellgroupbuy]";
    public final String groupBuyTag = "[groupbuy]";

    public CenteredImageSpan bussinessAllSpan = null, groupBuySpan = null, groupAdapter = null, buyClickListener = null;

    public Drawable activityRemindIcon;
    public int floatHeight;

    private void setAppendImgFlag() {
        flagBuilder = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int drawHeight = NavigationBarUtils.dpToPx(context, 13f);
        // Each span gets its own drawable with 13dp square bounds, so the four flags render at the
        // same size.
        drawable.setBounds(0, 0, drawHeight, drawHeight);
        bussinessAllSpan = new CenteredImageSpan(drawable);
        drawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        drawable.setBounds(0, 0, drawHeight, drawHeight);
        groupBuySpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        drawable.setBounds(0, 0, drawHeight, drawHeight);
        groupAdapter = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        drawable.setBounds(0, 0, drawHeight, drawHeight);
        buyClickListener = new CenteredImageSpan(drawable);
    }

    public StringBuilder flagBuilder = null;
    public SpannableString flagText = null;
    public int currentPage = 0;
    public List extraFloors = new ArrayList<EbussinessFloorDataEntity>();
    public int totalPages = 1;

    /**
     * Rewrites templates in place, and mfloorData must be mutable. The three image templates
     * switch to their NoTxt variant when module_type is empty or "0".
     */
    private void caluteFloorList(List mfloorData) {
        if (mfloorData != null) {
            List temList = new ArrayList<EbussinessFloorDataEntity>();
            for (EbussinessFloorDataEntity entity : (List<EbussinessFloorDataEntity>) mfloorData) {
                if (entity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.OneBigTwoSmall.getCode());
                    }
                }else if (entity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.getCode()) {
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.getCode());
                    }
                }else if (entity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.getCode()) {
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.TwoLineEightPic.getCode());
                    }
                } else if (entity.getTemplate() == (EBussinessTemplateType.ProductList.getCode())) {
                    // The floor is retagged as a shop tab. A new ProductList floor sharing the
                    // same module_data is queued for the end of the list.
                    entity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                    EbussinessFloorDataEntity floorEntity = new EbussinessFloorDataEntity();
                    floorEntity.setModule_data(entity.getModule_data());
                    if(entity.getProd_ads() != null && entity.getProd_ads().size() > 0) {
                        floorEntity.setProd_ads(entity.getProd_ads());
                    }
                    floorEntity.setTemplate(EBussinessTemplateType.ProductList.getCode());
                    temList.add(floorEntity);
                }else if(entity.getTemplate() == EBussinessTemplateType.BussinessList.getCode() && entity.getModule_cat() != null && !TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())){
                    // Only reached when cat_id1 is present; a BussinessList floor without it keeps
                    // its template. Each shot item becomes its own DBUSSLISTITEM floor, in shot
                    // order.
                    bussinessListFlag = true;
                    entity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                    List<EbussinessFloorModuleDataItemEntity> shot = entity.getModule_data().getShot();
                    if(shot !=null && !shot.isEmpty()){
                        for (int i = 0; i < shot.size(); i++) {
                            EbussinessFloorModuleDataItemEntity item = shot.get(i);
                            EbussinessFloorDataEntity tempFloor = new EbussinessFloorDataEntity();
                            tempFloor.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                           tempFloor.setBussinessItemList(item);
                            temList.add(tempFloor);
                        }
                    }
                }
            }
            // New floors are appended after the loop, so the list is not modified during
            // iteration. They land after all existing floors, not beside their source floor. Run
            // this once per list: a second pass would retag the appended ProductList floors and
            // append them again.
            if(!temList.isEmpty()){
                mfloorData.addAll(temList);
            }
        }
    }

    /**
     * Null or empty input is returned unchanged rather than formatted.
     */
    public String formatPrice(String price) {
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return price;
        }
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(price));
    }

    public void setProgressCallback(BaseBindingFragment fragment) {
        this.progressCallback = fragment;
    }

    public void setPopWindowListener(PopWindowListener popWindowListener) {
        this.popWindowListener = popWindowListener;
    }

    public interface PopWindowListener {
        public void popWindow();
}

    public PopWindowListener popWindowListener;

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRefreshListener(ActionListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    public class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view tag picks the route. Views with any other tag, or none, do nothing on
            // click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity tag = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, tag.getTitle(), tag.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, tag.getLink_title(), tag.getMapping());
            }
        }


		public LinkClickListener() {
		}
}

    @Override
    public int getItemCount() {
        List floorList = this.floorList;
        // A null list means no rows, so getItemViewType is never asked for a position.
        return floorList == null ? 0 : floorList.size();
    }

    @Override
    public int getItemViewType(int position) {


        // The template code doubles as the view type, so each template needs a distinct code.
        // caluteFloorList must already have remapped the codes.
        return ((EbussinessFloorDataEntity) floorList.get(position)).getTemplate();
    }

    public List getmFloorList() {
        return floorList;
    }

    // Refreshes the countdowns every second
    public Runnable timeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            // The runnable reschedules itself, so it keeps ticking until handler.removeCallbacks
            // removes it. Posting it a second time doubles the tick rate.
            handler.postDelayed(timeRefreshRunnable, 1000L);
        }
    };

   /**
    * message.obj must be a NetStatus, or the cast throws ClassCastException.
    */
   public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The progress dialog is dismissed for every message, including tags the switch
            // ignores.
            baseActivity.cancelProgressDialog();
            NetStatus status = (NetStatus) message.obj;
            switch (status.reponseTag) {
                case 1150994 :
                    if ("500".equals(status.info)) {
                        AppToast.showShort(context, CartToasts.addCartSuccess());
                        // "500" is handled as success: a success toast is shown and a
                        // ShopCartEvent is posted. "-1" shows the network error toast, and
                        // anything else shows status.object or the generic failure text.
                        EventBus.getDefault().post(new ShopCartEvent());
                    }else if ("-1".equals(status.info)) {
                        AppToast.showShort(context, Messages.networkError());
                    }else {
                        AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                    }
                    break;
                case 2:
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                    break;
            }
        }
    };

    public interface ScreenTypeListener {
        public void onScreenTypeListener(int scrollNum);
}
    public ScreenTypeListener screenTypeListener;
    public View tabFloatView;
    public int floatTabIndex;
    public TabHeadHolder tabHeadHolder;
    public SpellGroupTabHolder spellGroupTabHolder;



    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;
        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            // Looked up by id only. This holder does no sizing or drawing of its own, unlike
            // DottedLineHolder.
            dottedLine = itemView.findViewById(R.id.dotted_line);
        }
    }

    public class SpaceHolder extends RecyclerView.ViewHolder {

        public SpaceHolder(Context context, View v) {
            super(v);
        }

        public void refreshData() {

        }
    }

    public class SolidLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public SolidLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView() {

            // Only the height is set, to 1dp. The background stays as the shared line layout
            // defines it.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 1.0F);

        }
    }

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(final EbussinessFloorDataEntity model) {
            // getSpaceHeight is written directly into LayoutParams.height, which is in pixels, so
            // the model must hold a pixel value. A null model throws.
            emptyView.getLayoutParams().height = model.getSpaceHeight();
        }
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(Context context, View v) {
            super(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row's template picks the holder that onCreateViewHolder built for it, and that
        // holder is filled from the row's floor data.
        EbussinessFloorDataEntity temp = (EbussinessFloorDataEntity) floorList.get(position);
        holder.itemView.setTag(position);
        switch (EBussinessTemplateType.ofCode(temp.getTemplate())) {
            case SHOPHEAD:
                ((ShopHeadHolder) holder).refreshData();
                break;
            case SHOPCONDITION:
                ((ScreenTypeViewHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ProListItemHolder) holder).refreshData(temp.getProList());
                break;
            case SHOPCATEANDPRODLIST:
                ((CateAndProListHolder) holder).refreshData();
                break;
            case SHOPSOLIDLINE:
                // nothing to bind
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((GroupBuyHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyItemHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopAlbumHolder) holder).refreshData();
                break;
            case Ad:
                adBannerHolder = (AdBannerHolder) holder;
                ((AdBannerHolder) holder).initData();
                break;
            case ShortCut:
                prodListHolder = (ShortCutHolder) holder;
                ((ShortCutHolder) holder).initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case BUSSLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemHolder) holder).refreshData(temp.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((BussListItemHolder) holder).refreshData(temp.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((SpaceHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                spellGroupTabHolder = (SpellGroupTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                bannerHolder = (BannerHolder) holder;
                break;
            case PAINBUY_SHOP_ITEM:
                ((PanicBuyItemHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                floatHeadHolder = (CountdownHolder) holder;
                ((CountdownHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case Single:
                ((SingleHolder) holder).refreshData(temp);
                break;
            case L3R3:
                ((FloorTemplateViewHolder) holder).refreshData(temp);
                break;
            case T2B3:
                ((EbussinessFloorL3r3ViewHolder) holder).refreshData(temp);
                break;
            case T1B4:
                ((TemplateHolder) holder).refreshData(temp);
                break;
            case BussinessList:
                ((BussinessListHolder) holder).refreshData(temp);
                break;
            case ProductList:
                ((CardListHolder) holder).refreshData(temp);
                break;
            case AssembleList:
                assembleHolder = (AssembleListHolder) holder;
                ((AssembleListHolder) holder).refreshData(temp);
                break;
            case SpikeList:
                bottomTabHolder = (SpikeListHolder) holder;
                ((SpikeListHolder) holder).refreshData(temp);
                break;
            case AutoTransLR:
                ((AutoTransLRHolder) holder).refreshData(temp);
                break;
            case AutoTransTB:
                ((AutoTransTBHolder) holder).refreshData(temp);
                break;
            case DotLine:
                ((DottedLineHolder) holder).initView();
                break;
            case SolidLine:
                ((SolidLineHolder) holder).initView();
                break;
            case OneBigTwoSmall:
                ((HeaderHolder) holder).refreshData(temp);
                break;
            case OneBigTwoSmallNoTxt:
                ((OneBigTwoSmallNoTxtHolder) holder).refreshData(temp);
                break;
            case TwoSmallOneBig:
                ((FooterHolder) holder).initData(temp);
                break;
            case TwoSmallOneBigNoTxt:
                ((ImageItemHolder) holder).initData(temp);
                break;
            case TwoLineEightPic:
                ((SingleRowGridHolder) holder).initData(temp);
                break;
            case TwoLineEightPicNoTxt:
                ((MultiRowGridHolder) holder).initData(temp);
                break;
            case TxtLeftPicRight:
                ((GridModuleHolder) holder).initData(temp);
                break;
            case TxtRightPicLeft:
                ((ListModuleHolder) holder).initData(temp);
                break;
            case ThreePicInLine:
                ((SquareGridHolder) holder).initData(temp);
                break;
            case MODE8TwoPic:
                ((Mode8TwoPicHolder) holder).refreshData(temp);
                break;
            case Cutome:
                ((CustomeHolder) holder).refreshData(temp);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceHolder) holder).refreshData(temp);
                break;
            default:
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh = null;
        // viewType is a template code. Codes set in refreshHomeData with getCode are turned back
        // into a template type here with ofCode.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        // An unknown code (null from ofCode) and an unhandled template both fall back to
        // DefaultHolder with the empty layout, so this method never returns null.
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    view = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    vh = new ShopHeadHolder(context, view);
                    break;
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                    vh = new ScreenTypeViewHolder(context, view);
                    break;
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    vh = new ShopProListHolder(context, view);
                    break;
                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    vh = new ProListItemHolder(context, view);
                    break;
                case SHOPCATEANDPRODLIST:
                    Logger.logError("=======Home========SHOPCATEANDPRODLIST====");
                    // Inflating against parent with attachToRoot false applies the root's layout_
                    // attributes from XML. Branches that pass null as the root do not get them.
                    view = inflater.inflate(R.layout.ebussiness_template_default_prodlist_layout, parent, false);
                    vh = new CateAndProListHolder(context, view);
                    break;
                case SHOPSOLIDLINE:
                    Logger.logError("=======Home========SHOPSOLIDLINE====");
                    view = inflater.inflate(R.layout.ebussiness_template_line1, null);
                    vh = new DottedLineHolder2(context, view);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    vh = new GroupBuyHolder(context, view);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    vh = new GroupBuyItemHolder(context, view);
                    break;
                case SHOPPIC:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    vh = new ShopAlbumHolder(context, view);
                    break;
                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    vh = new AdBannerHolder(context, view);
                    break;
                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                    vh = new ShortCutHolder(view);
                    break;
                case PROLIST_SHOPTAB:
                // Both tab templates share one layout and one holder.
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    vh = new TabHeadHolder(context, view);
                    break;
                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // Shares its layout with SHOPPROLISTITEM; only the holder differs.
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    vh = new DProListItemHolder(context, view);
                    break;
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    vh = new BussListItemHolder(view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    vh = new SpaceHolder(context, view);
                    break;
                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    vh = new SpellGroupTabHolder(context, view);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    vh = new BannerHolder(context, view);
                    break;
                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    vh = new PanicBuyItemHolder(view);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    vh = new CountdownHolder(view);
                    break;
                case Single:
                    Logger.logError("=======Home========Single====");
                    view = inflater.inflate(R.layout.ebussiness_template_single, null);
                    vh = new SingleHolder(context, view);
                    break;
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    vh = new FloorTemplateViewHolder(context, view);
                    break;
                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    vh = new EbussinessFloorL3r3ViewHolder(context, view);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    vh = new TemplateHolder(context, view);
                    break;
                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    vh = new BussinessListHolder(context, view);
                    break;
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    vh = new CardListHolder(view);
                    break;
                case AssembleList:
                    Logger.logError("=======Home========AssembleList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spelllist, null);
                    vh = new AssembleListHolder(context, view);
                    break;
                case SpikeList:
                    Logger.logError("=======Home========SpikeList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    vh = new SpikeListHolder(context, view);
                    break;

                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    vh = new AutoTransLRHolder(context, view);
                    break;
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    vh = new AutoTransTBHolder(context, view);
                    break;

                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    // DotLine and SolidLine share one layout. The holders differ only in how they
                    // size and draw the line.
                    vh = new DottedLineHolder(context, view);
                    break;
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    vh = new SolidLineHolder(context, view);
                    break;

                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    vh = new HeaderHolder(view);
                    break;
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    vh = new OneBigTwoSmallNoTxtHolder(view);
                    break;
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    vh = new FooterHolder(view);
                    break;
                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    vh = new ImageItemHolder(view);
                    break;
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    vh = new SingleRowGridHolder(view);
                    break;
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    // Same layout as TwoLineEightPic; only the holder differs.
                    vh = new MultiRowGridHolder(view);
                    break;
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    vh = new GridModuleHolder(view);
                    break;
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    // Same layout as TxtLeftPicRight; only the holder differs.
                    vh = new ListModuleHolder(view);
                    break;
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    vh = new SquareGridHolder(view);
                    break;
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    vh = new Mode8TwoPicHolder(view);
                    break;
                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    view = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    vh = new CustomeHolder(context,view);
                    break;
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = inflater.inflate(R.layout.recruit_main_foot, null);
                    vh = new EmptySpaceHolder(view);
                    break;
                default:
                    Logger.logError("=======Home========default====");
                    view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    vh = new DefaultHolder(context, view);
                    break;
            }
        } else {
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            vh = new DefaultHolder(context, view);
        }
        return vh;
    }

    public void refreshHomeData(EbussinessIndexBean homeIndex, List data) {
        this.indexBean = homeIndex;
        // A new list is built on every call. The inserts below therefore never change the caller's
        // data list, and nothing from the previous refresh remains.
        this.floorList = new ArrayList();
        if (data != null) {
            this.floorList.addAll(data);
        }
        if (data != null) {
            // caluteFloorList runs before any header or activity floor is added, so it only sees
            // the caller's own floors. It is skipped when data is null.
            caluteFloorList(this.floorList);
        }
        if (homeIndex != null && homeIndex.getMenu() != null && !homeIndex.getMenu().isEmpty()) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            // Each header floor is inserted at index 0, so the last insert ends up on top. With
            // menu, ads and shop all present, the list starts SHOPHEAD, Ad, ShortCut, then the
            // caller's floors. Moving these three blocks changes that order.
            this.floorList.add(0, bean);
        }
        if (homeIndex != null && homeIndex.getAds() != null && !homeIndex.getAds().isEmpty()) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.Ad.getCode());
            this.floorList.add(0, bean);
        }
        if (homeIndex != null && homeIndex.getShop() != null) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            this.floorList.add(0, bean);
        }
        // Activity floors are appended after the caller's floors. An activityType other than 3, 4
        // or 5 adds none.
        if (homeIndex != null && homeIndex.getExpansion() != null) {
            if (homeIndex.getExpansion().activityType == 3) {//活动类型 3-拼团
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                if (types != null && !types.isEmpty()) {//分类
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            } else if (homeIndex.getExpansion().activityType == 4) {//活动类型 4-限时抢购
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                ArrayList<EbActivityTimeListBean> times = homeIndex.getExpansion().times;
                // The condition floor is added when either the categories or the time slots are
                // non-empty. The other activity types check categories only.
                if ((types != null && !types.isEmpty()) ||
                        (times != null && !times.isEmpty())) {//分类
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    // One countdown floor comes before the items and carries the first product.
                    // prodlist.get(0) relies on the non-empty check above. For n products this
                    // appends n + 1 floors.
                    EbussinessFloorDataEntity timebean1 = new EbussinessFloorDataEntity();
                    timebean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    timebean1.setActivityProItem(prodlist.get(0));
                    floorList.add(timebean1);
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            } else if (homeIndex.getExpansion().activityType == 5) {
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                if (types != null && !types.isEmpty()) {//分类
                    // The space floor is added only together with the tab floor, and always
                    // directly before it.
                    EbussinessFloorDataEntity emptybean = new EbussinessFloorDataEntity();
                    emptybean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    floorList.add(emptybean);
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            }
        }
        if (homeIndex != null && homeIndex.getProd_data() != null && homeIndex.getProd_data().getLike() != null && !homeIndex.getProd_data().getLike().isEmpty()) {//商品数据不为空
            // layout_flag 1 replaces the condition floor and the product rows with a single
            // SHOPCATEANDPRODLIST floor.
            if (homeIndex.getShop() != null && homeIndex.getShop().layout_flag == 1) {
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode());
                floorList.add(bean1);
            } else {
                List<EbProdListBean> likeCache = homeIndex.getProd_data().getLike();
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
                floorList.add(bean1);
                // two products per row
                for (int likeIndex = 0; likeIndex < likeCache.size(); likeIndex+=2) {
                    EbussinessFloorDataEntity bean2 = new EbussinessFloorDataEntity();
                    bean2.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                    List<EbProdListBean> proList = new ArrayList<EbProdListBean>();
                    proList.add(likeCache.get(likeIndex));
                    if (likeIndex+1 < likeCache.size()) {
                        proList.add(likeCache.get(likeIndex+1));
                    }
                    bean2.setProList(proList);
                    floorList.add(bean2);
                }
            }
        } else {
            // Without product data, layout_flag 1 still adds the SHOPCATEANDPRODLIST floor. Any
            // other shop layout adds nothing here.
            if (homeIndex != null
                    && homeIndex.getShop() != null
                    && homeIndex.getShop().layout_flag == 1) {
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode());
                floorList.add(bean1);
            }
        }
    }

	public int headerCount;

	public CountdownHolder floatHeadHolder;
	public AssembleListHolder assembleHolder;
	public int itemCount;

	public CenteredImageSpan floatHelper;


	public HashMap cache = new HashMap();

	public void setTypeItemStatus(int typeStatus) {
		this.margin = typeStatus;
	}

	public void setScrollstate(int scrollstate) {
		this.itemCount = scrollstate;
	}

	/**
	 * 轮播广告头部
	 */
	public class AdBannerHolder extends RecyclerView.ViewHolder {

		public BalanceAdView2 bannerController;
		public View balanceAdSpace;
		public View bgHeadBar;
		public View rootView;
		public View bgHeadBarLy;

		public AdBannerHolder(Context context, View itemView) {
			super(itemView);
			rootView = itemView;
			bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
			bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);
			balanceAdSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
			// The spacer covers the status bar plus 50dp. For example, a 72px status bar at
			// density 3 gives 72 + 150 = 222px.
			balanceAdSpace.getLayoutParams().height = DimensionUtil
					.getStatusBarHeight(EbussinessFloorAdapter3.this.context)
					+ DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context, 50);
			initData();

		}

		public void initData() {
			// Without ads nothing is set up and bannerController stays null, so startTime and
			// stopTime do nothing.
			if (indexBean.getAds() == null || indexBean.getAds().size() <= 0) return;
			// A shop page uses the controller built with true and hides the head bar and its
			// spacer.
			if (indexBean.getShop() != null) {
				if (bannerController == null) {
					bannerController = new BalanceAdView2(rootView, true);
				}
				bgHeadBarLy.setVisibility(View.GONE);
				balanceAdSpace.setVisibility(View.GONE);
				bannerController.showAds(indexBean.getAds(), null);
			} else {

				// Only when this check fails is the head bar shown and recoloured as each ad page
				// is selected.
				if (EbussinessFloorAdapter3.isDataReady(EbussinessFloorAdapter3.this)) {
					if (bannerController == null) {
						bannerController = new BalanceAdView2(rootView, false);
					}
					bannerController.setAdPadding(DimensionUtil
							.dpToPx(EbussinessFloorAdapter3.this.context, 5));

					bgHeadBarLy.setVisibility(View.GONE);
					balanceAdSpace.setVisibility(View.GONE);
					bannerController.showAds(indexBean.getAds(), null);
				} else {
					if (bannerController == null) {
						bannerController = new BalanceAdView2(rootView, false);

					}

					bgHeadBarLy.setVisibility(View.VISIBLE);
					balanceAdSpace.setVisibility(View.VISIBLE);

					// 翻页时按当前广告切换头部背景
					bannerController.showAds(indexBean.getAds(), new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i1) {

						}

						@Override
						public void onPageSelected(int i) {
							List<AppAdvEntity> advs = indexBean.getAds();
							if (advs.size() > 0) {
								// The modulo keeps the index inside the list even if the pager
								// reports positions beyond it. For example, with 5 ads, position 7
								// picks ad 2. The size check above avoids a modulo by zero.
								AppAdvEntity ad = advs.get(i % advs.size());
								String path = ad.imageUrl;
								// A dedicated background image wins. Otherwise the ad image itself
								// is used as the header background.
								if (!StringUtil.isEmptyOrNull(ad.image_bac)) {
									ImageLoader.getInstance().loadViewBackground(bgHeadBar, ad.image_bac);
								} else {
									ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, path, 10, 3);
								}
							}
						}

						@Override
						public void onPageScrollStateChanged(int i) {

						}
					});
				}

			}


		}

		public void startTime() {
			if (bannerController != null) {
				bannerController.stopAutoScroll();
				// Stopping first means a repeated call restarts scrolling from a stopped state.
				bannerController.startAutoScroll();
			}
		}

		public void stopTime() {
			if (bannerController != null) {
				bannerController.stopAutoScroll();
			}

		}

	}

	/**
	 * 店铺介绍头部及动态广播
	 */
	public class ShopHeadHolder extends RecyclerView.ViewHolder {

		public ImageView shopIcon;          // 商铺图标
		public View headBgFrame;            // 商铺背景图框
		public TextView shopName;           // 商铺名字
		public ImageView shopGoodImage;     // 商铺推荐图标
		public View shopContent;            // 商铺内容（用于点击跳转）

		public LimitScrollerView dynamicBanner;    //动态消息
		public LinearLayout dynamicLayout;         //动态广播
		public LinearLayout couponLayout;          //优惠券内容
		public SingleLineFlowLayout couponFlow;
		public ImageView couponMore;
		public View dynamicAd;                     // 动态广播

		public TextView shopDesc;                  // 商铺描述
		public TextView shopAddress;               // 商铺地址

		public View headSpace;                     // 头部空白
		public View headBg;                        // 商铺背景

		public TextView orderButton;               // 订餐按钮
		public TextView contactButton;             // 联系按钮
		public TextView closedLabel;               // 歇业标签
		public ImageView addressIcon;             // 定位图标

		public List announcements;                 // 广播信息
		public AnnouncementAdapter announcementAdapter;    // 广播内容adapter

		public ShopHeadHolder(Context context, View itemView) {
			super(itemView);
			couponLayout = itemView.findViewById(R.id.ll_coupon);
			couponFlow = itemView.findViewById(R.id.flowlayout_coupon);
			couponMore = itemView.findViewById(R.id.iv_more_coupon);
			shopIcon = itemView.findViewById(R.id.shop_icon_iv);
			headBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
			shopName = itemView.findViewById(R.id.shop_name_tv);
			shopGoodImage = itemView.findViewById(R.id.shop_good_iv);
			dynamicBanner = itemView.findViewById(R.id.shop_dynamic_banner);
			dynamicLayout = itemView.findViewById(R.id.shop_dynamic_layout);
			dynamicAd = itemView.findViewById(R.id.dynamic_ad);
			headBg = itemView.findViewById(R.id.shop_head_bg);
			shopDesc = itemView.findViewById(R.id.shop_desc_tv);
			shopAddress = itemView.findViewById(R.id.shop_address);
			headSpace = itemView.findViewById(R.id.shop_head_space);
			orderButton = itemView.findViewById(R.id.shop_order_btn);
			closedLabel = itemView.findViewById(R.id.tv_is_close);
			addressIcon = itemView.findViewById(R.id.shop_address_icon);
			Context conn = EbussinessFloorAdapter3.this.context;
			final Drawable icon = conn.getDrawable(R.mipmap.cs_find_sq_icon1);
			addressIcon.setImageDrawable(icon);
			if (SkinTheme.getInstance().isTranslucentStatusBar()) {
				// The status bar height is added only when the theme draws under a translucent
				// status bar. For example, at density 3 with a 72px bar this gives 210 + 72 =
				// 282px.
				headSpace.getLayoutParams().height = DimensionUtil
						.dpToPx(EbussinessFloorAdapter3.this.context, 70)
						+ DimensionUtil.getStatusBarHeight(EbussinessFloorAdapter3.this.context);
			} else {
				headSpace.getLayoutParams().height = DimensionUtil
						.dpToPx(EbussinessFloorAdapter3.this.context, 70);
			}
			shopName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EbussinessShopDetailActivity.launcher(EbussinessFloorAdapter3.this.context
							, indexBean);
				}
			});
			shopContent = itemView.findViewById(R.id.shop_content);
			shopContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindMerchantBean shop = indexBean.getShop();
					if (shop == null){
						return;
					}
					// The map opens only when both coordinates are present.
					if ( !StringUtil.isEmptyOrNull(shop.latitude)
							&& !StringUtil.isEmptyOrNull(shop.longitude)) {
						MapNavigator.openMap(EbussinessFloorAdapter3.this.context,
								shop.latitude, shop.longitude);
					}
				}
			});

			contactButton = itemView.findViewById(R.id.shop_conact_btn);
			int strokeColor = EbussinessFloorAdapter3.this.context.getResources().getColor(R.color.order_price);
			float corners = DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context,10);
			DrawableFactory.createRoundDrawable(strokeColor, 1, strokeColor,
					0, 0, corners, corners, corners, corners);
			contactButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showConactDialog();
				}
			});
			// When the app is outdated, the contact button is hidden.
			if (UploadPaths.isAppOutdated()){
				contactButton.setVisibility(View.GONE);
			}else{
				contactButton.setVisibility(View.VISIBLE);
			}
			int strokeColor2 = EbussinessFloorAdapter3.this.context.getResources().getColor(R.color.orange);
			float corners2 = DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context,10);
			DrawableFactory.createRoundDrawable(strokeColor2, 1, strokeColor2,
					0, 0, corners2, corners2, corners2, corners2);
			orderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindMerchantBean shop = indexBean.getShop();
					if (shop == null || StringUtil.isEmptyOrNull(shop.hx_url)) {
						return;
					}
					LinkRouter.openWebPage(EbussinessFloorAdapter3.this.context
							,shop.hx_url,shop.shopname);
				}
			});
		}

		private void initCoupon(FindMerchantBean entity) {
			// The coupon row shows when there are coupon labels or a nonzero first-buy value. The
			// more arrow and the popup click appear only when there are labels.
			if ((entity != null && entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0) || entity.getFirst_buy() != 0) {
				couponLayout.setVisibility(View.VISIBLE);
				//优惠券标签
				CouponHelper.showCouponTagsWithDiscount(context,couponFlow,
						entity.getCoupon_label(),0,false, entity.getFirst_buy());
				if (entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0) {
					// The listener is set only on this branch and is not cleared when a later
					// refresh has no labels.
					couponLayout.setOnClickListener(new PopWindowClickListener());
					couponMore.setVisibility(View.VISIBLE);
				} else {
					couponMore.setVisibility(View.GONE);
				}

			} else {
				couponLayout.setVisibility(View.GONE);
			}
		}


		private void refreshData() {
			FindMerchantBean shop = indexBean.getShop();
			if (shop == null) {
				return;
			}
			initCoupon(shop);
			LogUtil.logError("===暂停营业=====3====" + shop.shopname);
			// An isclose value other than 0 or 1 leaves the label as it was.
			if (shop.isclose == 0) {
				closedLabel.setVisibility(View.GONE);
			} else if (shop.isclose == 1) {
				closedLabel.setVisibility(View.VISIBLE);
			}
			// The order button shows only for is_cards_general 1 with an hx_url. Its click handler
			// checks hx_url again.
			if (shop.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shop.hx_url)) {
				orderButton.setVisibility(View.VISIBLE);
			} else {
				orderButton.setVisibility(View.GONE);
			}

			announcements = indexBean.getAnnouncement();
			shopDesc.setText(null);
			shopName.setText(null);
			shopAddress.setText(null);
			// The header background is loaded on the first layout pass, once the frame has its
			// size. The listener removes itself, so it runs once for each refreshData call.
			ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ImageLoader.getInstance().loadViewBackgroundWithSize(headBg, shop.logos, 10, 3,
							EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this),
							EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this));
					ShopHeadHolder.this.headBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			};
			ShopHeadHolder.this.headBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(listener);
			// The background view is resized only when both margins are nonzero. Its height comes
			// from the tab margin and its width from the float margin.
			if (EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this) != 0
					&& EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this) != 0) {
				headBg.getLayoutParams().height = EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this);
				headBg.getLayoutParams().width = EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this);
			}
			ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
			shopName.setText(shop.shopname);
			// For example, collect_count 12 and like_count 3 give "12人关注· 3人赞".
			String desc = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
			shopDesc.setText(desc);
			shopAddress.setText(shop.address);
			if (announcements == null || announcements.isEmpty()) {
				dynamicLayout.setVisibility(View.GONE);
			} else {
				dynamicLayout.setVisibility(View.VISIBLE);
				dynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
					@Override
					public void onItemClick(Object item) {
						showServiceDescriptionPopWindow(dynamicBanner, announcements);
					}
				});

				// The adapter is built only on the first refresh that has announcements. Later
				// refreshes keep this adapter and the list it was built with.
				if (announcementAdapter == null) {
					announcementAdapter = new AnnouncementAdapter(context, announcements);
					dynamicBanner.setDataAdapter(announcementAdapter);
					announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
					});
				}
				// One announcement stays still. Two or more scroll.
				if (announcements.size() <= 1) {
					dynamicBanner.pause();
				} else {
					dynamicBanner.startScroll();
				}


			}
			dynamicAd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (announcements == null || announcements.size() <= 0) return;
					showServiceDescriptionPopWindow(v, announcements);
				}
			});
			EbussinessFloorAdapter3.nextCounter(EbussinessFloorAdapter3.this);
		}

		private void callServiceShow() {
			// Chat starts only after login. If the shop has clerks, the shop chat screen opens;
			// otherwise a direct chat with hxuname does. Both routes need hxuname.
			LoginActivity.loginWithListener(context, new LoginCallback() {
				@Override
				public void onLogin(LoginBean user) {
					{
						final FindMerchantBean shop = indexBean.getShop();
						if (shop == null || StringUtil.isEmptyOrNull(shop.hxuname)) {
							return;
						}
						if (shop.clerk_cnt > 0) {

							KeFuActivity
									.startShopChat(context, shop.shopid, 0);
						} else {
							ChatManager.getInstance().init(context);
							ChatManager.getInstance().openChat(shop.hxuname, false);
						}
					}
				}
			});
		}


		private void showConactDialog() {
			List itemList = new ArrayList();
			// The online chat option needs icpFlag 0, chatFlag 1 and a shop chat name. The phone
			// option is always offered.
			if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0 &&
					BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1
					&&	!StringUtil.isEmptyOrNull(indexBean.getShop().hxuname)) {
				OMenuItem item = new OMenuItem();
				item.setId("1");
				item.setName("在线客服") ;
				itemList.add(item);
			}
			OMenuItem item = new OMenuItem();
			item.setId("2");
			item.setName("拨打商家电话") ;
			itemList.add(item);
			MenuDialog dialog = new MenuDialog(context, itemList, null);
			dialog.show();
			dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
				@Override
				public void onTablewareBack(OMenuItem i) {
					// Only id "1" opens chat. Any other id takes the phone path.
					if("1".equals(i.getId())){
						callServiceShow();
					}else{
						FindMerchantBean shop = indexBean.getShop();
						if (shop == null || StringUtil.isEmptyOrNull(shop.cmobile)) {
							return;
						}
						((BaseActivity)context).requestPhonePerssion(shop.cmobile);
					}
				}
			});
		}


		private void showServiceDescriptionPopWindow(final View mattchview, final List list) {
			// 一个自定义的布局，作为显示的内容
			View contentView = LayoutInflater.from(context).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
			DisplayMetrics dm = DimensionUtil.getDisplayMetrics2(context);
			// Usable height is the screen height minus 110dp minus the status bar. For example,
			// 2340px − 330 − 72 = 1938px, so the panel's top margin below becomes 646px.
			int heightWindows = dm.heightPixels
					- DimensionUtil.dpToPx(context, 110) - DimensionUtil.getStatusBarHeight(context);

			// The popup is full screen, and a tap on the main layout outside the panel dismisses
			// it.
			final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();

			// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			View mainLayout = contentView.findViewById(R.id.forum_rewardlist_pop_main);
			TextView mTitle = contentView.findViewById(R.id.rewardList_pop_title);
			mTitle.setText("动态公告");
			mainLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();

				}
			});

			ListView listView = contentView.findViewById(R.id.forum_rewardList_pop_listview);
			AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(listView, list);
			listView.setAdapter(adapter2);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Announcements of type "1" open their URL as a web page unless the mapping
					// has an id and type "1000". Other types follow the mapping only when one is
					// present.
					EbussinessAnnouncementEntity proxy = (EbussinessAnnouncementEntity) list.get(position);
					if ("1".equals(proxy.getType())) {
						if (proxy.getMapping() == null || StringUtil.isEmptyOrNull(proxy.getMapping().getId())
								|| !"1000".equals(proxy.getMapping().getType())) {
							LinkRouter.openWebPage(context, proxy.getUrl(), proxy.getTitle());
						} else {
							LinkRouter.launchPublicMapping(context, proxy.getTitle(), proxy.getMapping());
						}

					}else{
						if(proxy.getMapping() != null){
							LinkRouter.launchPublicMapping(context, proxy.getTitle(), proxy.getMapping());
						}
					}

					popupWindow.dismiss();

				}

			});

			//关闭按钮监听
			contentView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			LinearLayout secMain = contentView.findViewById(R.id.forum_rewardlist_pop_secmain);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
			lp.setMargins(0, heightWindows / 3, 0, 0);
			Animation am = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
			secMain.setAnimation(am);
			// 设置好参数之后再show
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// The anchor only supplies the window. The popup is placed at 0,0 of that window.
			popupWindow.showAtLocation(mattchview, Gravity.NO_GRAVITY, 0, 0);


		}


		public final class PopWindowClickListener implements View.OnClickListener {
			public PopWindowClickListener() {
			}

			@Override
			public void onClick(View v) {
				// Tapping does nothing while no pop window listener is set.
				if (EbussinessFloorAdapter3.getPopWindowListener(EbussinessFloorAdapter3.this) == null) {
					return;
				}
				EbussinessFloorAdapter3.getPopWindowListener(EbussinessFloorAdapter3.this).popWindow();
			}
		}

	}

	/**
	 * This clears every child of bannerHolder's layout, not only the float view. It returns the
	 * float view only when bannerHolder exists.
	 */
	public View removeFloatView() {
		if (bannerHolder != null) {
			bannerHolder.typeHeadLayout.removeAllViews();
			return floatView;
		}
		return null;
	}

	/**
	 * spellGroupTabHolder is cleared in preference to tabHeadHolder, and only one of them is cleared.
	 * Null means neither holder exists yet.
	 */
	public View removeTabFloatView() {
		if (spellGroupTabHolder != null) {
			spellGroupTabHolder.typeHeadLayout.removeAllViews();
			return tabFloatView;
		} else if (tabHeadHolder != null) {
			tabHeadHolder.typeHeadLayout.removeAllViews();
			return tabFloatView;
		}

		return null;
	}



	public void setOrder(int sortIndex) {
		headerCount = sortIndex;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}


	public void startTimer() {
		if (adBannerHolder != null) {
			adBannerHolder.startTime();
		}
		// Removing before posting keeps at most one timeRefreshRunnable queued, however often
		// startTimer is called.
		this.handler.removeCallbacks(timeRefreshRunnable);
		this.handler.post(timeRefreshRunnable);
	}

	// 停止定时器
	public void stopTimer() {

		if (adBannerHolder != null) {
			adBannerHolder.stopTime();
		}
		// Any pending timeRefreshRunnable is dropped. The banner stops only if its holder exists.
		this.handler.removeCallbacks(timeRefreshRunnable);
	}



	// 计时器刷新
	public void timeRefresh() {
		// Each holder is refreshed only if it has been created.
		if(bottomTabHolder != null) {
			bottomTabHolder.refreshTimeData();

		}
		if (this.floatHeadHolder != null) {
			this.floatHeadHolder.refreshTime();
		}
	}
    public RecyclerView.ViewHolder floorHolder;
    public View.OnClickListener groupClickListener;
    public int screenProductType;
    public RecyclerView.ViewHolder moduleHolder;

    /**
     * Sort bar with three options. Screen type 0 is recommend, 1 is sale count and 2 is price; the
     * click listeners pass the same numbers on.
     */
    public class ScreenTypeViewHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public View saleNumView;
        public View priceLevelView;
        public View moreBtn;
        public TextView recommendTv;
        public RelativeLayout recommendLayout;
        public TextView saleNumTv;
        public RelativeLayout saleNumLayout;
        public TextView priceLevelTv;
        public RelativeLayout priceLevelLayout;
        public View typeHeadPad;

        public int normalColor;
        public int selectedColor;

        public ScreenTypeViewHolder(Context context, View itemView) {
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
            moreBtn = itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            // The "more" button stays hidden unless the index data has a shop with a non-empty
            // shopid.
            moreBtn.setVisibility(View.GONE);

            // Colors are read once, when the holder is built. A later skin change does not recolor
            // a holder that already exists.
            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                    && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                moreBtn.setVisibility(View.VISIBLE);
            }
            // The shop check is repeated on click because the index data is read again at that
            // moment, not taken from the time of binding.
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起商家列表页请求
                    if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                            && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                                EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid, 0);
                    }
                }
            });
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(2);
                    }
                }
            });


        }

        /**
         * The third TextView is the selected option. The other two get the normal color.
         */
        private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
            textView1.setTextColor(normalColor);
            textView2.setTextColor(normalColor);
            textView3.setTextColor(selectedColor);
        }

        /**
         * The third view is the underline of the selected option and is tinted with the selected
         * color. The other two underlines are removed from layout.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedColor);

            int padding5 = DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5f);
            // The price arrow shows the unchecked icon unless price is the active sort. When it is
            // active, price sort type 1 shows the up arrow and any other value shows the down
            // arrow.
            if (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this) != 2) {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                // Compound drawables set this way need explicit bounds, or they are not drawn. The
                // intrinsic minimum size is used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else if (EbussinessFloorAdapter3.getPriceSortType(EbussinessFloorAdapter3.this) == 1) {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);

            }

        }


        /**
         * Any screen type other than 0, 1 or 2 leaves the underline, colors and arrow as they
         * were.
         */
        public void refreshData() {
            switch (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this)) {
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
                default:
                    break;
            }
        }
    }


    /**
     * Product tab section with a ViewPager. There are always three tab titles, but there is one
     * page only for each non-null list in the product data.
     */
    public class ShopProListHolder extends RecyclerView.ViewHolder {
        public ProductMenuPagerAdapter pagerAdapter;
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public View moreBtn;

        public final String[] tabTitles = new String[]{"销量", "价格", "浏览最多"};
        public List<View> tabViews = new ArrayList<View>();

        public ShopProListHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreBtn = itemView.findViewById(R.id.home_br_more_btn);
            moreBtn.setVisibility(View.GONE);
            if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                    && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                moreBtn.setVisibility(View.VISIBLE);
            }
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起商家列表页请求
                    if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                            && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                                EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid, 0);
                    }
                }
            });
        }

        /**
         * Pages keep the order sale, price, hot, and a null list is skipped. Because of that, page
         * i lines up with tab i only while every earlier list is non-null.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity tabEntity) {
            List<List<EbussinessFloorModuleDataItemEntity>> list = new ArrayList<List<EbussinessFloorModuleDataItemEntity>>();
            int count = 0;
            if (tabEntity != null) {

                List<EbussinessFloorModuleDataItemEntity> sales = tabEntity.getSale();//销量
                if (sales != null) {
                    list.add(sales);
                    // count is overwritten by each later non-null list. The pager height therefore
                    // follows the last non-null list, not the longest one.
                    count = sales.size();
                }

                List<EbussinessFloorModuleDataItemEntity> prices = tabEntity.getPrice();//价格
                if (prices != null) {
                    list.add(prices);
                    count = prices.size();
                }

                List<EbussinessFloorModuleDataItemEntity> hot = tabEntity.getHot();//热销最多
                if (hot != null) {
                    list.add(hot);
                    count = hot.size();
                }

            }
            pagerAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), list);


            /*viewpage */
            int row = count / 2 + (count % 2 > 0 ? 1 : 0);//行数
            // Each row is 281dp, with a 10dp gap between rows. Example: 3 rows give 3×281 + 2×10 =
            // 863dp, converted to pixels.
            int height = row * DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 281f)
                    + (row - 1) * DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10f);
            // ViewPager does not size itself to its pages, so its height is set from the rows
            // before the adapter is attached.
            viewPager.getLayoutParams().height = height;
            //添加Tab选项
            for (int i = 0; i < tabTitles.length; i++) {
                View inflateView = LayoutInflater.from(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView textView = (TextView) inflateView.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = inflateView.findViewById(R.id.tv_tab_buddge);
                textView.setText(tabTitles[i]);
                textView.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(inflateView);
                tabViews.add(inflateView);
                tabLayout.addTab(tab);

                // On first build only the first tab shows its badge. This matches page 0, which
                // the pager shows by default.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //ViewPager滑动监听
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping a page selects the matching tab. The tab listener then calls
                    // setCurrentItem on the page that is already showing, so the two listeners do
                    // not keep triggering each other.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tabViews != null && tabViews.size() != 0) {
                        for (int i = 0; i < tabViews.size(); i++) {
                            View view = tabViews.get(i);
                            // A null entry stops the loop, so badges after it keep their old
                            // visibility.
                            if (view == null) return;
                            View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tv_tab_buddge.setVisibility(View.VISIBLE);
                            } else {
                                tv_tab_buddge.setVisibility(View.INVISIBLE);
                            }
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
            // The adapter is set last, after the tabs and both listeners are in place.
            viewPager.setAdapter(pagerAdapter);
        }


        /**
         * Tabs and listeners are built only on the first call, so repeated binds do not add
         * duplicate tabs. Later calls only notify the existing pager adapter. They do not read
         * getProd_data again.
         */
        public void refreshData() {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getProd_data());
            }

        }
    }



    /**
     * One list row shows two products side by side. Slot 1 uses the plain views and slot 2 uses
     * the views ending in "2".
     */
    public class ProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parentLayout;
        public ImageView productImg;
        public TextView titleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public FlowLayout flagLayout;
        public ImageView shopCarBtn;
        public TextView ptBtnTv;


        public View parentLayout2;
        public ImageView productImg2;
        public TextView titleTv2;
        public TextView couponPriceTv2;
        public TextView saleNumTv2;
        public FlowLayout flagLayout2;
        public ImageView shopCarBtn2;
        public TextView ptBtnTv2;

        public ProListItemHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImg = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Tag chips take this height too (see the FlowLayoutParams below), so every chip row
            // is 15dp high.
            flagLayout.getLayoutParams().height = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f));
            shopCarBtn = (ImageView) itemView.findViewById(R.id.shopcar);//购物车按钮
            ptBtnTv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptBtnTv);
            // The bean for each clickable view is stored under R.id.selected_item when the row is
            // bound. onClick reads it from there.
            shopCarBtn.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptBtnTv.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productImg2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f));
            shopCarBtn2 = (ImageView) itemView.findViewById(R.id.shopcar2);//购物车按钮
            ptBtnTv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptBtnTv2);
            shopCarBtn2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptBtnTv2.setOnClickListener(this);
        }


        /**
         * The view id decides which listener method runs: cart, item or group buy. Nothing happens
         * if the tag is null or the product click listener is not set.
         */
        @Override
        public void onClick(View v) {
            EbProdListBean prData = null;
            int vid = v.getId();
            if (vid == R.id.shopcar2 || vid == R.id.shopcar) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onShopCarclick(prData);
                }
            } else if (vid == R.id.parent_layout2 || vid == R.id.parent_layout) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onItemclick(prData);
                }
            } else if (vid == R.id.pt_btn_tv || vid == R.id.pt_btn_tv2) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onPingTuanclick(prData);
                }
            }
        }


        /**
         * Only the first two entries are shown, and the rest of the list is ignored. A null or
         * empty list hides both slots. A list with one item hides slot 2.
         */
        public void refreshData(List<EbProdListBean> prDataList) {
            LogUtil.logError("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            if (prDataList != null && !prDataList.isEmpty()) {
                item1 = prDataList.get(0);
                if (prDataList.size() > 1) {
                    item2 = prDataList.get(1);
                }
            }

            LogUtil.logError("==========refreshData============");
            if (item1 != null) {
                LogUtil.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(productImg, item1.picture);
                titleTv.setText(item1.name);
                // sale_count is joined into a String first, so the format resource always gets a
                // string argument.
                saleNumTv.setText(String.format(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                couponPriceTv.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), item1.price));
                // buy_type 0 shows the cart button. Any other value hides it and shows the
                // activity button with a label chosen by type. Types 1 and 36 share the same
                // label. A non-zero type not listed here hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarBtn.setVisibility(View.VISIBLE);
                    ptBtnTv.setVisibility(View.GONE);
                } else {
                    shopCarBtn.setVisibility(View.GONE);
                    ptBtnTv.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        ptBtnTv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        ptBtnTv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        ptBtnTv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 5) {
                        ptBtnTv.setText(R.string.eb_activity_tgq_label);
                    } else if (item1.buy_type == 6) {
                        ptBtnTv.setText(R.string.eb_activity_first_label);
                    } else if (item1.buy_type == 36) {
                        ptBtnTv.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptBtnTv.setVisibility(View.GONE);
                    }
                }
                // The tags are refreshed on every bind because holders are reused. A stale tag
                // would send the previous product to the click listener.
                shopCarBtn.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                ptBtnTv.setTag(R.id.selected_item, item1);
                if (item1 != null && item1.ptag != null) {
                    // Old chips are cleared first because a reused holder still has the chips of
                    // the product it showed before.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int j = 0; j < item1.ptag.size(); j++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (j != item1.ptag.size() - 1) {
                            params.rightMargin = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f));
                        }
                        flagText.setText(item1.ptag.get(j));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        // This cast only works while shop_send_flag_shape inflates to a
                        // GradientDrawable. Any other drawable type throws ClassCastException
                        // here.
                        GradientDrawable gradientDrawable = (GradientDrawable) flagText.getBackground().mutate();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(params);
                        flagLayout.addView(flagText);
                    }
                } else {
                    // INVISIBLE keeps the chip row's height, so cards with and without tags stay
                    // aligned.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the slot's width, so a single product does not
                // stretch across the whole row.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.logError("==========refreshData===========item2");
            if (item2 != null) {

                LogUtil.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(productImg2, item2.picture);
                titleTv2.setText(item2.name);
                saleNumTv2.setText(String.format(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                couponPriceTv2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), item2.price));
                if (item2.buy_type == 0) {
                    shopCarBtn2.setVisibility(View.VISIBLE);
                    ptBtnTv2.setVisibility(View.GONE);
                } else {
                    shopCarBtn2.setVisibility(View.GONE);
                    ptBtnTv2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        ptBtnTv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        ptBtnTv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        ptBtnTv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 5) {
                        ptBtnTv2.setText(R.string.eb_activity_tgq_label);
                    } else if (item2.buy_type == 6) {
                        ptBtnTv2.setText(R.string.eb_activity_first_label);
                    } else if (item2.buy_type == 36) {
                        ptBtnTv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptBtnTv2.setVisibility(View.GONE);
                    }
                }
                shopCarBtn2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                ptBtnTv2.setTag(R.id.selected_item, item2);
                // Slot 2 follows the same rules as slot 1: the buy_type labels, the tag refresh,
                // the chip rebuild and INVISIBLE for a missing product or missing tags.
                if (item2 != null && item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int j = 0; j < item2.ptag.size(); j++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (j != item2.ptag.size() - 1) {
                            params.rightMargin = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f));
                        }
                        flagText.setText(item2.ptag.get(j));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable) flagText.getBackground().mutate();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(params);
                        flagLayout2.addView(flagText);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }
    public CenteredImageSpan imageSpan;
    public CenteredImageSpan labelSpan;
    public androidx.fragment.app.FragmentManager fragmentHost;
    public RecyclerView.ViewHolder headHolder;
    /**
     * Holds one running countdown per text view so a rebind can cancel the earlier one.
     */
    public HashMap countTimers = new HashMap<>();
    public GradientDrawable btnBackground;
    public int currentTabPosition;

    public class ShopAlbumHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public ShopPicAdapter picAdapter;
        public List shopPics;
        public HomeModularTitlerView titlerView;

        public ShopAlbumHolder(Context context, View view) {
            super(view);
            titlerView = (HomeModularTitlerView) view.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");
            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    // The gallery gets every shop picture, not just the four shown in the grid,
                    // and opens at index 0.
                    List imgs = new ArrayList();
                    for(EbussinessShopPicEntity ebussinessShopPic: EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop_pic()){
                        imgs.add(ebussinessShopPic.getPicture());
                    }
                    MerchantPhotosActivity.launchActivity(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),(String[]) imgs.toArray(new String[imgs.size()]), 0x00);

                }
            });

            gridView = (GridView) view.findViewById(R.id.oneshop_gridView);
            gridView.setNumColumns(4);
            shopPics = new ArrayList();
            picAdapter = new ShopPicAdapter(context, shopPics);
            gridView.setAdapter(picAdapter);
        }

        public void refreshData() {
            EbussinessFloorAdapter3 adapter = EbussinessFloorAdapter3.this;
            // A null or empty picture list leaves the previously shown pictures in place, because
            // clear() only runs once data is present.
            if (EbussinessFloorAdapter3.getIndexBean(adapter) != null && EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic() != null
                    && !EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().isEmpty()) {
                shopPics.clear();
                int shopPicsLength = EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().size();
                // At most four pictures, matching the four grid columns. For example, 9 pictures
                // show the first 4.
                if (shopPicsLength > 4) {
                    shopPicsLength = 4;
                }
                for (int i = 0; i < shopPicsLength; i++) {
                    shopPics.add(EbussinessFloorAdapter3.getIndexBean(adapter).getShop_pic().get(i));
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface ProdClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }


    public class CateAndProListHolder extends RecyclerView.ViewHolder {
        public AppBarLayout appbarLayout;
        public RecyclerView headerListView;
        public VerticalViewPager contentPager;
        public LinearLayout shopmenuContainer;
        public int selectedColor;
        public int normalColor;
        public int selectedTab = 2;
        public TextView recommendTv;
        public TextView saleNumTv;
        public TextView priceLevelTv;
        public View recommendView;
        public View saleNumView;
        public View priceLevelView;
        public View typeHeadPad;
        public RelativeLayout recommendLayout;
        public RelativeLayout saleNumLayout;
        public RelativeLayout priceLevelLayout;

        public CateAndProListHolder(Context context, View view) {
            super(view);
            recommendView = view.findViewById(R.id.recommend_view);
            recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) view.findViewById(R.id.recommend_layout);
            saleNumView = view.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) view.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) view.findViewById(R.id.sale_num_layout);
            priceLevelView = view.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) view.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) view.findViewById(R.id.price_level_layout);
            typeHeadPad = view.findViewById(R.id.type_head_pad);
            appbarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);

            shopmenuContainer = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_contaier_main);
            headerListView = (RecyclerView) view.findViewById(R.id.takeaway_shopmenu_contaier_headerlistview);
            contentPager = (VerticalViewPager) view.findViewById(R.id.takeaway_shopmenu_content_viewpager);


            Logger.logError("==========ShopProDefaultListViewHolder============");

            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);
            recommendTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // selectedTab and the screen type use different numbering: recommend is tab 2
                    // and type 0, sales is tab 1 and type 1, price is tab 3 and type 2. The
                    // default of 2 therefore matches recommend.
                    selectedTab = 2;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(0);
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedTab = 1;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(1);
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedTab = 3;
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null)
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(2);
                }
            });

        }

        private void setTypeTitleColor(TextView view1, TextView view2, TextView selectedView) {
            view1.setTextColor(normalColor);
            view2.setTextColor(normalColor);
            selectedView.setTextColor(selectedColor);
        }

        private void setTypeTitleVisible(View view1, View view2, View selectedView) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            selectedView.setVisibility(View.VISIBLE);
            selectedView.setBackgroundColor(selectedColor);
            // 5 dp converted to pixels for the current display, used as the gap between the price
            // text and its arrow.
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5.0f);
            // the price tab shows an unchecked, ascending or descending arrow
            if (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this) != 2) {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else if (EbussinessFloorAdapter3.getPriceSortOrder(EbussinessFloorAdapter3.this) == 1) {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_up);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                Drawable rightDrawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_down);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDrawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }

        public void refreshData() {
            // Screen types 0, 1 and 2 style the recommend, sales and price tabs. Any other value
            // leaves the previous styling as it was.
            switch (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this)) {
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
            Logger.logError("==========refreshData============");
            // Requires indexBean to be non-null here; a null indexBean throws
            // NullPointerException. prod_data may be null.
            List<EbussinessTypeBean> tabs = EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getTypes();
            if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getProd_data() != null) {
                EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getProd_data().getLike();
            }
            if (!(tabs == null || tabs.isEmpty())) {  //如果分类不为null:

                EbussinessFloorAdapter3.loadFloors(EbussinessFloorAdapter3.this, tabs, headerListView, contentPager, selectedTab);
                //处理头标签
                int i = 0;
                for (EbussinessTypeBean tab : tabs) {
                    // Marks the tab at the stored position as selected but clears none of the
                    // others, so selection flags already set on the beans stay set.
                    if (i == EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this)) {
                        tab.setIsselect(true);
                    }
                    i++;
                }

                // A new ShopState is built on every refresh, and the click listener is set on that
                // new instance after it becomes the adapter.
                EbussinessFloorAdapter3.setTabBridge(EbussinessFloorAdapter3.this,
                        new CategoryAdapter(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), tabs));
                LinearLayoutManager layoutManager = new LinearLayoutManager(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), RecyclerView.VERTICAL, false);
                headerListView.setLayoutManager(layoutManager);
                headerListView.setAdapter(EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this));
                EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).setOnItemClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clears every tab before marking the clicked one, so only one tab is
                        // selected afterwards. The position comes from the view's tag and must be
                        // an Integer, or the cast throws ClassCastException.
                        for (EbussinessTypeBean type : EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).getTypes()) {
                            type.setIsselect(false);
                        }
                        EbussinessFloorAdapter3.setCurrentTabPosition(EbussinessFloorAdapter3.this, ((Integer) v.getTag()).intValue());
                        EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this)
                                .getType(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this)).setIsselect(true);
                        EbussinessFloorAdapter3.getTabBridge(EbussinessFloorAdapter3.this).notifyDataSetChanged();
                        // The header list and the pager are both moved to the same index, so tab
                        // positions must line up with pager pages.
                        headerListView.smoothScrollToPosition(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this));
                        contentPager.setCurrentItem(EbussinessFloorAdapter3.getCurrentTabPosition(EbussinessFloorAdapter3.this));
                    }
                });
            }
        }
    }


    public class GroupBuyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout btnLayout;
        public TextView btnTv;
        public ImageView imgIv;
        public TextView numTv;
        public TextView priceTv;
        public TextView originalPriceTv;//原价
        public TextView titleTv;
        public TextView groupTypeLabel;
        public ImageView shopIcon;
        public TextView shopNameTv;

        public GroupBuyHolder(Context context, View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            numTv = (TextView) view.findViewById(R.id.num_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            shopIcon = (ImageView) view.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) view.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabel = (TextView) view.findViewById(R.id.spellgroup_type_label);
            btnLayout.setOnClickListener(EbussinessFloorAdapter3.getBtnClickListener(EbussinessFloorAdapter3.this));
            view.setOnClickListener(EbussinessFloorAdapter3.getProdClickListener(EbussinessFloorAdapter3.this));
        }

        /**
         * Counts down to the start while the group buy has not begun, and to the end once it has.
         * Times on the product are in seconds, hence the factor 1000. For example, starttime
         * 1,700,000,000 with the clock at 1,699,999,940,000 ms gives 60,000 ms until the start.
         */
        private void countTimer(final EbActivityProdListBean prod, final TextView textView, final RelativeLayout layout) {
            final String proId = prod.id;
            long toEndTime = 0;
            if (System.currentTimeMillis() < prod.starttime * 1000L) {
                toEndTime = prod.starttime * 1000L - System.currentTimeMillis();
            } else {
                toEndTime = prod.endtime * 1000L - System.currentTimeMillis();
            }
            // Timers are keyed by the text view, not the product, because a recycled row reuses
            // its views for another product. Cancelling the old timer stops it from ticking for
            // the product that was bound before.
            HourCountdown oldTimer = (HourCountdown) EbussinessFloorAdapter3.getCountTimers(EbussinessFloorAdapter3.this).get(textView);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            HourCountdown timer = new HourCountdown(toEndTime, 100L);
            timer.start();
            EbussinessFloorAdapter3.getCountTimers(EbussinessFloorAdapter3.this).put(textView, timer);
            // The listener is set after start() and filters on the product id. It reacts only when
            // hour, minute and second are all the string "0". setBtn then re-evaluates the state
            // and, unless the buy has ended, starts the next countdown, so a not-started item
            // moves on to counting down to its end.
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                public void hourMinuteSecond(String hour, String minute, String second, String mProId) {
                    if (mProId.equals(proId) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(prod, layout, textView);
                    }
                }
            }, proId);
        }


        /**
         * The checks run in a fixed order: ended, sold out (onhand <= 0), not started, then
         * running. A product past its end time always shows as over, even with stock left.
         * btnstatus records which branch ran: 0 over, 1 sold out, 2 remind, 3 cancel reminder, 4
         * running.
         */
        private void setBtn(EbActivityProdListBean prod, RelativeLayout layout, TextView textView) {
            EbussinessFloorAdapter3 adapter = EbussinessFloorAdapter3.this;
            if (System.currentTimeMillis() > prod.endtime * 1000L) {
                // Each call replaces the drawable in the single adapter-wide btnBackground field,
                // so the field holds whatever any holder set last.
                EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                        0,
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_over));
                prod.btnstatus = 0;
            } else if (prod.onhand <= 0) {
                EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                        0,
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                        EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                textView.setText("售罄");
                textView.setCompoundDrawables(null, null, null, null);
                countTimer(prod, textView, layout);
                prod.btnstatus = 1;
            } else if (System.currentTimeMillis() < prod.starttime * 1000L) {
                // isalert == 1 means a reminder is already set, so the button offers to cancel it
                // instead.
                if (prod.isalert == 1) {
                    EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter3.getGrayColor(adapter), 0, 0, 0,
                            0,
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
                    prod.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter3.setBtnBackground(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0,
                            0,
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter),
                            EbussinessFloorAdapter3.getRadius(adapter), EbussinessFloorAdapter3.getRadius(adapter)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter3.getBtnBackground(adapter));
                    textView.setCompoundDrawables(EbussinessFloorAdapter3.getActivityRemindIcon(adapter), null, null, null);
                    textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_reminder));
                    prod.btnstatus = 2;
                }
                countTimer(prod, textView, layout);
            } else {
                countTimer(prod, textView, layout);
                ViewStyles.applyRoundedBackground(layout);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText(EbussinessFloorAdapter3.getContext(adapter).getString(R.string.spell_group_ing));
                prod.btnstatus = 4;
            }
        }

        /**
         * A null bean leaves whatever the recycled row showed before.
         */
        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                numTv.setText("已团" + bean.totalMember + "件");
                // The cast below requires this resource to inflate as a GradientDrawable, or it
                // throws ClassCastException.
                groupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) groupTypeLabel.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabel.setText(getGroupTypeLabel(bean.group_type));
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), bean.price, 18.0f, 13.0f, 13.0f));
                String price2 = ForumUtils.trimLargeNumberString(bean.oldPrice);
                price2 = PriceFormatter.formatPrice(price2);
                originalPriceTv.setText("原价:" + price2);
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                setBtn(bean, btnLayout, btnTv);
                shopNameTv.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                // Both clickable views carry the product under R.id.selected_item. The click
                // listeners read it back from there.
                btnLayout.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }

        /**
         * Values outside 2 to 5, including 1, fall back to the default label.
         */
        private String getGroupTypeLabel(int i) {
            switch (i) {
                case 1:
                default:
                    return "普通团";
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";


            }
        }
    }

    public class GroupBuyItemHolder extends RecyclerView.ViewHolder {
        public View shopcarBtn;
        public ImageView imgIv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public TextView titleTv;
        public ImageView shopIcon;
        public TextView shopNameTv;
        public FlowLayout flagLayout;

        public GroupBuyItemHolder(Context context, View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            shopcarBtn = view.findViewById(R.id.btn_shopcar_ly);
            shopIcon = (ImageView) view.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) view.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) view.findViewById(R.id.flag_layout);
            // Fixes the tag row at 15 dp. Each tag below uses this same height for its layout
            // params.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f);

            shopcarBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final EbActivityProdListBean prod = (EbActivityProdListBean) v.getTag(R.id
                            .selected_item);
                    if (prod != null) {
                        // Adding to the cart needs a logged-in user, so the action runs inside the
                        // login callback with the id of the returned account.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), new LoginCallback() {
                            public void onLogin(LoginBean loginBean) {
                                // The product goes straight into the cart only when attr_flag is
                                // "0", empty or null, and bit 64 of buy_type is clear. Otherwise
                                // the details screen opens. For example, buy_type 65 has bit 64
                                // set and opens details, while buy_type 1 is added directly.
                                if (("0".equals(prod.attr_flag) || TextTimeUtils.isEmptyOrNull(prod
                                        .attr_flag)) && (prod.buy_type & 64) == 0) {
                                    EbussinessFloorAdapter3.getBaseActivity(EbussinessFloorAdapter3.this).showProgressDialog();
                                    // Adds quantity 1 without attributes. The outcome is delivered
                                    // through the adapter's handler; the progress dialog shown
                                    // above is left for that side to close.
                                    EbussinessHelper.addCart(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), loginBean.id, prod.id, null,
                                            1, EbussinessFloorAdapter3.getHandler(EbussinessFloorAdapter3.this));
                                    return;
                                }
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), prod.id, true);
                            }
                        });
                    }
                }
            });
            view.setOnClickListener(EbussinessFloorAdapter3.getProdClickListener(EbussinessFloorAdapter3.this));
        }

        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), bean.price, 18.0f, 13.0f, 13.0f));
                originalPriceTv.setText(bean.sale_count+"人已付款");
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                shopNameTv.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                shopcarBtn.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
                if (bean.ptag != null) {
                    // Old tags are removed first because a recycled holder would otherwise keep
                    // the previous product's tags.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.ptag.size(); i++) {
                        TextView tagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout
                                .FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams()
                                .height);
                        if (i != bean.ptag.size() - 1) {
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f);
                        }
                        tagText.setText(bean.ptag.get(i));
                        // Centres the text both ways.
                        tagText.setGravity(Gravity.CENTER);
                        tagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagText.setMaxLines(1);
                        ((GradientDrawable) tagText.getBackground().mutate()).setColor(Color.parseColor
                                ("#FEEAEB"));
                        tagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color
                                .white));
                        tagText.setTextColor(Color.parseColor("#FF5660"));
                        tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tagText.setLayoutParams(layoutParams);
                        flagLayout.addView(tagText);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the row's space, so cards with and without
                    // tags keep the same height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    public boolean statusFlag;
    public int floatIndex;
    public String emptyHint;


    /**
     * One shop row. A tap anywhere on the item opens the shop page for the shop stored in its tag.
     */
    public class BussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView shopImage;
        public TextView shopName;
        public TextView distance;
        public TextView address;
        public TextView saleCount;
        public TextView collectCount;
        public TextView closedBadge;
        public ImageView levelIcon;

        public BussListItemHolder(View itemView) {
            super(itemView);
            closedBadge = itemView
                    .findViewById(R.id.iv_closedwon);
            shopImage = itemView
                    .findViewById(R.id.shop_iv);
            shopName = itemView
                    .findViewById(R.id.shop_name_tv);
            distance = itemView
                    .findViewById(R.id.distance_tv);
            address = itemView
                    .findViewById(R.id.shop_address);
            saleCount = itemView
                    .findViewById(R.id.sale_count_tv);
            collectCount = itemView
                    .findViewById(R.id.collect_count_tv);
            levelIcon = itemView
                    .findViewById(R.id.shop_level_iv);
        }

        private void setShowContent(EbussinessFloorModuleDataItemEntity shop, String shopNameCont, TextView shopNameTv) {
            if (shop == null) {
                return;
            }
            Logger.logError("===暂停营业=====4====" + shop.getShop_name());
            // Only values 0 and 1 change the badge here; any other value leaves its visibility as
            // it was. refreshData sets the badge again right after this call, covering 0, 1, 2 and
            // other values.
            if (shop.getIsclose() == 0) {
                closedBadge.setVisibility(View.GONE);
            } else if (shop.getIsclose() == 1) {
                closedBadge.setVisibility(View.VISIBLE);
            }

            // 按活动标记拼接占位符，再把占位符替换为对应图标
            getFlagBuilder(EbussinessFloorAdapter3.this).setLength(0);
            // Each bit of activity_flag adds one placeholder, and bits combine independently. For
            // example, flag 5 (bits 0x1 and 0x4) builds "[spellgroupbuy] [bussinessall] " followed
            // by the name. Icon order follows the order of these checks, not the flag value.
            if ((shop.getActivity_flag() & 0x0000001) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[spellgroupbuy]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000002) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[spike]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000004) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[bussinessall]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000008) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[groupbuy]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            getFlagBuilder(EbussinessFloorAdapter3.this).append(shopNameCont);
            // The SpannableString copies the builder's text as it is now, so the indexOf positions
            // taken from the builder below match the spannable's positions. The builder is shared
            // by the whole adapter and is cleared at the start of each call.
            setFlagText(EbussinessFloorAdapter3.this, new SpannableString(getFlagBuilder(EbussinessFloorAdapter3.this)));
            // indexOf returns -1 when a flag was not set, so each span is applied only when its
            // placeholder was appended.
            int spellGroupStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[spellgroupbuy]");
            // The offset is the placeholder's length: "[spellgroupbuy]" is 15 chars, "[spike]" 7,
            // "[bussinessall]" 14 and "[groupbuy]" 10. If a placeholder's text changes, its length
            // here must change with it, or the icon span covers the wrong characters.
            int spellGroupEnd = spellGroupStart + 15;
            if (spellGroupStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getSpellGroupFlag(EbussinessFloorAdapter3.this), spellGroupStart, spellGroupEnd, 1);
            }
            int spikeStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[spike]");
            int spikeEnd = spikeStart + 7;
            if (spikeStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getSpikeFlag(EbussinessFloorAdapter3.this), spikeStart, spikeEnd, 1);
            }
            int bussinessAllStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[bussinessall]");
            int bussinessAllEnd = bussinessAllStart + 14;
            if (bussinessAllStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getShopListFlag(EbussinessFloorAdapter3.this), bussinessAllStart, bussinessAllEnd, 1);
            }
            int groupBuyStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[groupbuy]");
            int groupBuyEnd = groupBuyStart + 10;
            if (groupBuyStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getGroupBuyFlag(EbussinessFloorAdapter3.this), groupBuyStart, groupBuyEnd, 1);
            }

            shopNameTv.setText(getFlagText(EbussinessFloorAdapter3.this));
        }

        @Override
        public void onClick(View v) {
            // 可以对整个item做全局的点击，也可以给每个控件做点击
            switch (v.getId()) {
                default:
                    EbussinessFloorModuleDataItemEntity shop = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (shop != null) {
                        EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter3.this), 1001, shop.getShop_id());
                    }
                    break;
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity shop) {

            // shop must not be null: its getters are called here, before setShowContent's own null
            // check.
            ImageLoader.getInstance().loadImageAdaptive(shopImage, shop.getLogos());
            setShowContent(shop, shop.getShop_name(), shopName);

            // Distance is always cleared, so a recycled holder never shows the previous shop's
            // value.
            distance.setText(null);
            address.setText(shop.getAddress());

            if (shop.getIsclose() == 1) {
                closedBadge.setVisibility(View.VISIBLE);
                closedBadge.setText("暂停营业");
            } else if (shop.getIsclose() == 2) {
                closedBadge.setVisibility(View.VISIBLE);
                closedBadge.setText("休息中");
            } else {
                closedBadge.setVisibility(View.GONE);
            }
            collectCount.setText("人气 " + shop.getCollect_count());
            saleCount.setText("销量 " + shop.getSale_count());
            // onClick reads the shop back from this tag; with no tag the click does nothing.
            itemView.setTag(R.id.selected_position, shop);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * One row of two product cards. The cart button, the card body and the action button are all
     * routed through onClick.
     */
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View leftLayout;
        public ImageView leftIcon;
        public TextView leftTitle;
        public TextView leftPrice;
        public TextView leftSaleNum;

        public TextView leftActionButton;
        public ImageView leftCartButton;
        public FlowLayout leftFlagLayout;

        public View rightLayout;
        public ImageView rightIcon;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView rightSaleNum;

        public TextView rightActionButton;
        public ImageView rightCartButton;
        public FlowLayout rightFlagLayout;


        public DProListItemHolder(Context context, View itemView) {
            super(itemView);

            leftLayout = itemView
                    .findViewById(R.id.parent_layout);
            leftIcon = itemView
                    .findViewById(R.id.product_gv_icon_img);
            leftTitle = itemView
                    .findViewById(R.id.shop_title_tv);
            leftPrice = itemView
                    .findViewById(R.id.shop_coupon_price_tv);
            leftSaleNum = itemView
                    .findViewById(R.id.shop_sale_num_tv);
            leftFlagLayout = itemView
                    .findViewById(R.id.flag_layout);
            // The chip row is fixed at 15dp, and each chip added in refreshData takes this height
            // as its own.
            ViewGroup.LayoutParams params = leftFlagLayout.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 15.0F);

            leftCartButton = itemView
                    .findViewById(R.id.shopcar);
            leftActionButton = itemView
                    .findViewById(R.id.pt_btn_tv);

            ViewStyles.applyRoundedBackground(leftActionButton);

            leftCartButton.setOnClickListener(this);
            leftLayout.setOnClickListener(this);
            leftActionButton.setOnClickListener(this);

            rightLayout = itemView
                    .findViewById(R.id.parent_layout2);
            rightIcon = itemView
                    .findViewById(R.id.product_gv_icon_img2);
            rightTitle = itemView
                    .findViewById(R.id.shop_title_tv2);
            rightPrice = itemView
                    .findViewById(R.id.shop_coupon_price_tv2);
            rightSaleNum = itemView
                    .findViewById(R.id.shop_sale_num_tv2);
            rightFlagLayout = itemView
                    .findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams params2 = rightFlagLayout.getLayoutParams();
            params2.height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 15.0F);

            rightCartButton = itemView
                    .findViewById(R.id.shopcar2);
            rightActionButton = itemView
                    .findViewById(R.id.pt_btn_tv2);

            ViewStyles.applyRoundedBackground(rightActionButton);

            rightCartButton.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            rightActionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.shopcar2 || id == R.id.shopcar) {
                // The entity is read from the tag set in refreshData and is final so the login
                // callback can use it.
                final EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter3.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The item is added to the cart directly, quantity 1, only when
                        // product_aflag is 0 and bit 0x40 of buy_type is clear. In every other
                        // case the details page opens with the extra true argument.
                        if (entity.getProduct_aflag() == 0 && (entity.getBuy_type() & 0x00000040) == 0x00000000) {
                            // The progress dialog is shown before addCart; the result comes back
                            // through the adapter's handler.
                            getActivity(EbussinessFloorAdapter3.this).showProgressDialog();
                            EbussinessHelper.addCart(getContext(EbussinessFloorAdapter3.this), loginBean.id, entity.getId(), null, 1, getHandler(EbussinessFloorAdapter3.this));
                        } else {
                            EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), entity.getId(), true);
                        }
                    }
                });
            } else if (id == R.id.parent_layout2 || id == R.id.parent_layout ||
                    id == R.id.pt_btn_tv || id == R.id.pt_btn_tv2) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                //点击事件
                EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), entity.getId());
            }
        }

        /**
         * The first list item fills the left card and the second fills the right; further items
         * are ignored. A missing side is set INVISIBLE, not GONE, so the card still takes up its
         * space in the row.
         */
        public void refreshData(List list) {
            EbussinessFloorModuleDataItemEntity leftData = null;
            EbussinessFloorModuleDataItemEntity rightData = null;

            if (list != null && !list.isEmpty()) {
                leftData = (EbussinessFloorModuleDataItemEntity) list.get(0);
                if (list.size() > 1)
                    rightData = (EbussinessFloorModuleDataItemEntity) list.get(1);
            }

            if (leftData != null) {
                leftLayout.setVisibility(View.VISIBLE);

                getImageLoader(EbussinessFloorAdapter3.this).loadImageAdaptive(leftIcon, leftData.getPicture());
                leftTitle.setText(leftData.getName());
                leftSaleNum.setText(String.format(getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + leftData.getSale_count()));
                leftPrice.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter3.this), leftData.getPrice()));

                // buy_type 0 shows the cart button. Values 1, 2, 3, 5 and 6 show the action button
                // with their label. Any other value, such as 4, hides both buttons.
                if (leftData.getBuy_type() == 0) {
                    leftCartButton.setVisibility(View.VISIBLE);
                    leftActionButton.setVisibility(View.GONE);
                } else {
                    leftCartButton.setVisibility(View.GONE);
                    leftActionButton.setVisibility(View.VISIBLE);
                    if (leftData.getBuy_type() == 1) {
                        leftActionButton.setText(R.string.eb_activity_pt_label);
                    } else if (leftData.getBuy_type() == 2) {
                        leftActionButton.setText(R.string.eb_activity_ms_label);
                    } else if (leftData.getBuy_type() == 3) {
                        leftActionButton.setText(R.string.eb_activity_tg_label);
                    } else if (leftData.getBuy_type() == 5) {
                        leftActionButton.setText(R.string.eb_activity_tgq_label);
                    } else if (leftData.getBuy_type() == 6) {
                        leftActionButton.setText(R.string.eb_activity_first_label);
                    } else {
                        leftActionButton.setVisibility(View.GONE);
                    }
                }

                // All three clickable views carry the same entity, because onClick reads it from
                // whichever view was tapped.
                leftCartButton.setTag(R.id.selected_item, leftData);
                leftLayout.setTag(R.id.selected_item, leftData);
                leftActionButton.setTag(R.id.selected_item, leftData);

                // Old chips are removed only when new ones are built. For an empty intro the row
                // is hidden with INVISIBLE, which keeps its 15dp height so both cards stay
                // aligned.
                if (!TextTimeUtils.isEmptyOrNull(leftData.getIntro())) {
                    leftFlagLayout.removeAllViews();
                    leftFlagLayout.setVisibility(View.VISIBLE);
                    // String.split drops trailing empty strings, so "a,b," gives two chips. An
                    // empty middle part, as in "a,,b", still gives an empty chip.
                    String[] st = leftData.getIntro().split(",");

                    for (int i = 0; i < st.length; i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter3.this));
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, leftFlagLayout.getLayoutParams().height);
                        // Every chip but the last gets the 2dp right margin.
                        if (i != st.length - 1)
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 2.0F);
                        tv.setText(st[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast holds only while shop_send_flag_shape inflates to a
                        // GradientDrawable.
                        GradientDrawable gd = (GradientDrawable) tv.getBackground().mutate();
                        gd.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        // Chip text is fixed at 9sp so it fits the 15dp row height.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        tv.setLayoutParams(params);
                        leftFlagLayout.addView(tv);
                    }
                } else {
                    leftFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                leftLayout.setVisibility(View.INVISIBLE);
            }

            if (rightData != null) {
                rightLayout.setVisibility(View.VISIBLE);

                getImageLoader(EbussinessFloorAdapter3.this).loadImageAdaptive(rightIcon, rightData.getPicture());
                rightTitle.setText(rightData.getName());
                rightSaleNum.setText(String.format(getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + rightData.getSale_count()));
                rightPrice.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter3.this), rightData.getPrice()));

                // The right card uses the same buy_type mapping as the left one. Keep both sides
                // in step when adding a type.
                if (rightData.getBuy_type() == 0) {
                    rightCartButton.setVisibility(View.VISIBLE);
                    rightActionButton.setVisibility(View.GONE);
                } else {
                    rightCartButton.setVisibility(View.GONE);
                    rightActionButton.setVisibility(View.VISIBLE);
                    if (rightData.getBuy_type() == 1) {
                        rightActionButton.setText(R.string.eb_activity_pt_label);
                    } else if (rightData.getBuy_type() == 2) {
                        rightActionButton.setText(R.string.eb_activity_ms_label);
                    } else if (rightData.getBuy_type() == 3) {
                        rightActionButton.setText(R.string.eb_activity_tg_label);
                    } else if (rightData.getBuy_type() == 5) {
                        rightActionButton.setText(R.string.eb_activity_tgq_label);
                    } else if (rightData.getBuy_type() == 6) {
                        rightActionButton.setText(R.string.eb_activity_first_label);
                    } else {
                        rightActionButton.setVisibility(View.GONE);
                    }
                }

                rightCartButton.setTag(R.id.selected_item, rightData);
                rightLayout.setTag(R.id.selected_item, rightData);
                rightActionButton.setTag(R.id.selected_item, rightData);

                if (!TextTimeUtils.isEmptyOrNull(rightData.getIntro())) {
                    rightFlagLayout.removeAllViews();
                    rightFlagLayout.setVisibility(View.VISIBLE);
                    // Same rules as the left card: split drops trailing empty parts, and every
                    // chip gets the 2dp margin.
                    String[] st = rightData.getIntro().split(",");

                    for (int i = 0; i < st.length; i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter3.this));
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rightFlagLayout.getLayoutParams().height);
                        if (i != st.length - 1)
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 2.0F);
                        tv.setText(st[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable gd = (GradientDrawable) tv.getBackground().mutate();
                        gd.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        tv.setLayoutParams(params);
                        rightFlagLayout.addView(tv);
                    }
                } else {
                    rightFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                rightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
    public BannerHolder bannerHolder;
    public CenteredImageSpan secondImageSpan;
    public StringBuilder textBuilder;
    public SpannableString spannableText;

    public interface OnProdItemClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }

    public class PanicBuyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public View root;
        public MagicProgressBar progressBar;
        public TextView lastNumText;
        public LinearLayout buyingLayout;
        public TextView scheduleText;
        public TextView finishText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView imageView;
        public TextView btnText;
        public RelativeLayout btnLayout;

        public PanicBuyItemHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title_tv);
            this.root = itemView.findViewById(R.id.root_ll);
            this.progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            this.lastNumText = (TextView) itemView.findViewById(R.id.last_num_tv);
            this.buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            this.scheduleText = (TextView) itemView.findViewById(R.id.schedule_tv);
            this.finishText = (TextView) itemView.findViewById(R.id.finish_tv);
            this.priceText = (TextView) itemView.findViewById(R.id.price_tv);
            this.originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            this.btnText = (TextView) itemView.findViewById(R.id.btn_tv);
            this.btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            root.setOnClickListener(getProdClickListener(EbussinessFloorAdapter3.this));
            btnLayout.setOnClickListener(getBtnClickListener(EbussinessFloorAdapter3.this));
        }

        @Override
        public void onClick(View v) {

        }

        public void refreshData(EbActivityProdListBean bean){
            // Image is a square with each side 29% of the screen width; for example, a 1080 px
            // wide screen gives 313 px.
            int imgHeight = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) * 0.29);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgHeight;

            // Paint.setFlags replaces every paint flag, which also clears anti-aliasing, so the
            // next line turns it back on.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            originalPriceText.getPaint().setAntiAlias(true);//抗锯齿

            // sum is the total stock, sold plus still on hand. The bar takes the sold share as a
            // fraction from 0 to 1, while percent below is the same share on a 0 to 100 scale.
            int sum = bean.onhand + bean.sale_count;
            progressBar.setPercent((float) (1.0*bean.sale_count / (bean.onhand + bean.sale_count)));


            // 加载图片
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
            // 进度
            double  percent = 1.0d*bean.sale_count/sum*100;

            // Above 70% sold, the progress block is swapped for a status line. sale_count >= sum
            // holds only when onhand is zero or less.
            if(percent > 70){
                buyingLayout.setVisibility(View.GONE);
                finishText.setVisibility(View.VISIBLE);
                if(bean.sale_count >= sum){
                    finishText.setText("商品已抢完");
                }else{
                    finishText.setText("商品快抢完");
                }
            }else{
                buyingLayout.setVisibility(View.VISIBLE);
                finishText.setVisibility(View.GONE);

                lastNumText.setText("已抢"+bean.sale_count+"件");
                // Cuts the text to at most one decimal without rounding, and drops a ".0". For
                // example, 45.678 gives "45.6" and 40.0 gives "40".
                String numstr = percent + "";
                int index = numstr.indexOf(".");
                if(index > 0){
                    if(numstr.length() >= index+2){
                        String string1 = numstr.substring(0, index);
                        String string2 = numstr.substring(index+1,index+2);
                        if(Integer.parseInt(string2) == 0){
                            numstr = string1;
                        }else{
                            numstr = string1+"."+string2;
                        }
                    }
                }
                scheduleText.setText(numstr+"%");
            }

            // 按钮状态
            setBtn(bean,btnLayout,btnText);

            // The click listeners set in the constructor read the bound bean back from this tag.
            root.setTag(R.id.selected_item,bean);
            btnLayout.setTag(R.id.selected_item,bean);

            priceText.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter3.this), bean.price, 18f, 13f,
                    13f));
            String oldPrice = PriceFormatter.format(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice)));
            originalPriceText.setText(oldPrice);
            title.setText(bean.name);
        }

        /**
         * Branch order decides which state wins. An ended activity shows as over even when sold
         * out, and sold out wins over not started. starttime and endtime are seconds, so they are
         * scaled to milliseconds before comparing with the clock. btnstatus records the branch
         * taken: 0 over, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnText) {
            // 活动结束
            if((System.currentTimeMillis()) > (bean.endtime * 1000L)){
                GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                setBtnBackground(EbussinessFloorAdapter3.this, bg);
                btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_over));
                btnText.setCompoundDrawables(null,null,null,null);
                bean.btnstatus = 0;
                // 售罄
            }else if(bean.onhand <= 0){
                GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                setBtnBackground(EbussinessFloorAdapter3.this, bg);
                btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                btnText.setText("售罄");
                btnText.setCompoundDrawables(null,null,null,null);
                // Sold-out items still get a countdown, so the button is re-evaluated when the
                // activity ends.
                countTimer(bean, btnText, btnLayout);
                bean.btnstatus = 1;
                // 活动未开始
            }else if((System.currentTimeMillis()) < (bean.starttime * 1000L)){
                if(bean.isalert == 1){
                    GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                    setBtnBackground(EbussinessFloorAdapter3.this, bg);
                    btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                    btnText.setCompoundDrawables(null, null, null, null);
                    btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                }else {
                    GradientDrawable bg = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                    setBtnBackground(EbussinessFloorAdapter3.this, bg);
                    btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                    btnText.setCompoundDrawables(getActivityRemindIcon(EbussinessFloorAdapter3.this), null,null,null);
                    btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                // When the countdown to start reaches zero, setBtn runs again and moves the button
                // to the in-progress state.
                countTimer(bean,btnText,btnLayout);
            }else{//活动进行中
                countTimer(bean,btnText,btnLayout);
                ViewStyles.applyRoundedBackground(btnLayout);
                btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.panic_buying_ing));
                btnText.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }

        }

        /**
         * Before the start time, this counts down to the start; otherwise it counts down to the
         * end.
         */
        private void countTimer(EbActivityProdListBean bean, final TextView btnText,final RelativeLayout btnLayout) {
            final String id = bean.id;
            //记录时间偏差
            long hms;
            if ((System.currentTimeMillis()) < (bean.starttime * 1000L)) {
                hms = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                hms = bean.endtime * 1000L - System.currentTimeMillis();//获取需要计时的时间
            }
            //取消之前相同位置列表绑定的定时器
            CountdownTimer lastTimer = (HourCountdown) getCountTimers(EbussinessFloorAdapter3.this).get(btnText);
            if (lastTimer != null) {
                lastTimer.cancel();
            }
            //开始倒计时
            CountdownTimer mCt = new HourCountdown(hms, 100L);
            mCt.start();
            //保存
            getCountTimers(EbussinessFloorAdapter3.this).put(btnText, mCt);
            if(mCt instanceof HourCountdown){
                ((HourCountdown) mCt).setListenerWithLabel(new HourCountdown.HourTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String min,String sec, String label) {
                        // Ticks are acted on only when their label is this bean's id.
                        if (label.equals(id)) {
                            // At zero, setBtn picks the next state and starts a fresh timer for it
                            // when one is needed.
                            if("0".equals(hour) && "0".equals(min) && "0".equals(sec)){
                                setBtn(bean, btnLayout, btnText);
                            }
                        }
                    }
                }, id);
            }
        }
    }

    /**
     * refreshTime redraws from the last bound product. It has to be called repeatedly for the text
     * to tick, since this holder starts no timer of its own.
     */
    public class CountdownHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public EbActivityProdListBean product;

        public CountdownHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public void refreshData(EbActivityProdListBean bean) {
            product = bean;
            // Before the start it counts down to the start. After the end the text is hidden. In
            // between it counts down to the end.
            if ((System.currentTimeMillis()) < (bean.starttime * 1000L)) {
                countTimer(bean, 1);
                timeText.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeText.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeText.setVisibility(View.VISIBLE);
            }


        }

        private void countTimer(EbActivityProdListBean bean, int style) {
            if (style == 0) {
                // Whole seconds left, split into zero-padded h:m:s. For example, 3725 s gives
                // "01:02:05". Hours are not wrapped at 24, so 90000 s gives "25:00:00".
                int allSE = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = allSE / 60 / 60;
                int m = (allSE % 3600) / 60;
                int s = (allSE % 3600) % 60;
                String hour, min, sec;
                hour = h < 10 ? "0" + h : h + "";
                min = m < 10 ? "0" + m : m + "";
                sec = s < 10 ? "0" + s : s + "";
                timeText.setText("本场剩余时长" + hour + ":" + min + ":" + sec);
            } else {
                int allSE = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = allSE / 60 / 60;
                int m = (allSE % 3600) / 60;
                int s = (allSE % 3600) % 60;
                String hour, min, sec;
                hour = h < 10 ? "0" + h : h + "";
                min = m < 10 ? "0" + m : m + "";
                sec = s < 10 ? "0" + s : s + "";
                timeText.setText("本场距开始时长" + hour + ":" + min + ":" + sec);
            }
        }

        public void refreshTime() {
            refreshData(product);
        }
    }

    /**
     *
     * 单张图功能
     *
     */
    public class SingleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public TextView priceText;
        public View contentView;
        public ImageView playIcon;
        public CardView cardView;

        public int paddingPx = 0;
        public int screenWidth = 0;
        public int imageHeight = 0;

        public SingleHolder(Context context, View itemView) {
            super(itemView);

            this.image = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
            this.titleText = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
            this.priceText = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
            this.contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
            this.playIcon = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            this.cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);
            this.paddingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10.0F);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The tag is set in refreshData. A row with no item or no mapping ignores the
                    // click. The shop id is written onto the mapping before routing.
                    EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
                    if(dataItemEntity!=null && dataItemEntity.getMapping()!=null){
                        dataItemEntity.getMapping().setShopid(getCategoryId(EbussinessFloorAdapter3.this));
                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), dataItemEntity.getLink_title(), dataItemEntity.getMapping());
                    }
                }
            });
            DisplayMetrics displayMetrics2 = NavigationBarUtils.getDisplayMetrics2(context);
            screenWidth= displayMetrics2.widthPixels;
            // Default image aspect ratio is 620:228. For example, 1080 px wide gives 397 px high.
            // refreshData recomputes this after the floor margins are taken off.
            imageHeight= (int) (((float)screenWidth) * 228 / 620);
            image.getLayoutParams().height= imageHeight;

            int paddingPxPlay = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40.0F);

            // The play icon is a third of the image height, capped at 40dp. For example, a 397 px
            // image at density 3 gives 132 px, which is capped to 120 px.
            int playImageWh =(int) (((float)imageHeight)/3);
            if(playImageWh>paddingPxPlay){
                playImageWh =paddingPxPlay;
            }
            playIcon.getLayoutParams().width=playImageWh;
            playIcon.getLayoutParams().height=playImageWh;
        }

        // Reads width and height from an image name ending in "_<width>_<height>"
        private int[] getwh(String string){
            int[] wh=null;
            boolean flag = TextTimeUtils.isEmptyOrNull(string);
            if(!flag) {
                int star = string.lastIndexOf("/");
                int end = string.lastIndexOf(".");
                if (star < end) {
                    String substring = string.substring(star + 1, end);
                    String[] split = substring.split("_");
                    if (split.length > 2) {
                        try {
                            String w = split[split.length-2];
                            String h = split[split.length-1];
                            int wInt = Integer.parseInt(w);
                            int hInt = Integer.parseInt(h);
                            wh = new int[2];
                            wh[0] = wInt;
                            wh[1] = hInt;
                        }catch(Exception e){

                        }
                    }
                }
            }
            return wh;
        }

        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            // 默认先隐藏，有需要再显示
            contentView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if(floorDataEntity!=null){
                // The returned value is the padding on each side, so the usable width is the
                // screen width minus twice that value.
                int paddingPxLeftRight = applyFloorMargin(EbussinessFloorAdapter3.this, itemView,this.cardView,floorDataEntity.getMargin());


                screenWidth=NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter3.this)).widthPixels-paddingPxLeftRight*2;
                imageHeight = (int) (((float) screenWidth) * 228 / 620);
                image.getLayoutParams().height = imageHeight;

                EbussinessFloorModuleDataEntity moduleDataEntity = floorDataEntity.getModule_data();
                if(moduleDataEntity!=null){
                    List<EbussinessFloorModuleDataItemEntity> dataItemEntities = moduleDataEntity.getData();
                    if(dataItemEntities!=null&&!dataItemEntities.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity ebussinessFloorModuleDataItemEntity = dataItemEntities.get(0);
                        String imgUrl = ebussinessFloorModuleDataItemEntity.getPic();
                        int[] wh = getwh(imgUrl);
                        if (wh != null && wh.length > 1) {
                            int w = wh[0];
                            int h = wh[1];
                            // Height follows the size in the file name at the available width. For
                            // example, a 1000 px width with 750x300 gives 400 px.
                            imageHeight = (int) ((float) screenWidth * h / w);
                            image.getLayoutParams().height = imageHeight;
                        }else{
                            imageHeight = (int) (((float)screenWidth) * 228 / 620);
                            image.getLayoutParams().height= imageHeight;
                        }

                        //显示播放按钮标识
                        if (ebussinessFloorModuleDataItemEntity.getMapping() != null && "79".equals(ebussinessFloorModuleDataItemEntity.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(R.id.selected_position, ebussinessFloorModuleDataItemEntity);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.image, null, ebussinessFloorModuleDataItemEntity.getPic(), null, null, screenWidth, imageHeight, null);
                        boolean priceCheck=false, titleCheck=false;
                        int priceV=0,titleV = 0;

                        if(ebussinessFloorModuleDataItemEntity.getMagic_data()!=null){
                            priceV = ebussinessFloorModuleDataItemEntity.getMagic_data().getPf();
                            if(priceV>0){
                                priceCheck=true;
                            }
                            titleV = ebussinessFloorModuleDataItemEntity.getMagic_data().getTf();
                            if(titleV>0){
                                titleCheck=true;
                            }
                        }

                        if((priceCheck||titleCheck)){
                            boolean nullTitle = TextTimeUtils.isEmptyOrNull(ebussinessFloorModuleDataItemEntity.getProduct_name());
                            boolean nullPrice = TextTimeUtils.isEmptyOrNull(ebussinessFloorModuleDataItemEntity.getProduct_price());
                            // If both the title and the price are empty, the bind stops here with
                            // the content area still hidden.
                            if(!(nullTitle&&nullPrice)){
                                contentView.setVisibility(View.VISIBLE);
                            } else{
                                return;
                            }
                            //作用于标题文本
                            if (titleCheck==true) {
                                this.titleText.setVisibility(View.VISIBLE);
                                this.titleText.setText(ebussinessFloorModuleDataItemEntity.getProduct_name());
                            } else {
                                // INVISIBLE rather than GONE keeps the layout space of the hidden
                                // text.
                                this.titleText.setVisibility(View.INVISIBLE);
                            }
                            //作用于价格文本
                            if (priceCheck==true) {
                                this.priceText.setVisibility(View.VISIBLE);
                                this.priceText.setText(formatPrice(ebussinessFloorModuleDataItemEntity.getProduct_price()));
                            } else {
                                this.priceText.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Floor template with three images on the left and three on the right.
     */
    public class FloorTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView title;
        public ImageView imageL1;
        public ImageView imageL2;
        public ImageView imageL3;
        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;
        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public ImageView imageR1;
        public ImageView imageR2;
        public ImageView imageR3;
        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;
        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public int margin = 0;

        /**
         * Sizes every image and play icon once, when the holder is created, from the screen width.
         * Binding new data never changes these sizes.
         */
        public FloorTemplateViewHolder(Context context, View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imageL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imageL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imageL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imageR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imageR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imageR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
            playL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);
            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);
            titleL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);
            priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Two columns share the screen width minus the outer spacing; image aspect ratio is 331:406 or 331:198
            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            // Worked example: a 1080px screen at density 3 loses 135px for the 45dp spacing,
            // leaving 945px. Each image is then 472.5px wide, with a long height of 579px and a
            // short height of 282px after truncation.
            screenWidth = screenWidth- NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),45.0F);
            float imageWidth = screenWidth/2.0f;
            int longHeight = (int) (imageWidth*406.0f/331.0f);
            int shortHeight = (int) (imageWidth*198.0f/331.0f);

            // L1 and R3 get the long height and the rest get the short one. Each column then
            // totals one long plus two short images, so both columns end level.
            imageL1.getLayoutParams().height = longHeight;
            imageL2.getLayoutParams().height = shortHeight;
            imageL3.getLayoutParams().height = shortHeight;
            imageR1.getLayoutParams().height = shortHeight;
            imageR2.getLayoutParams().height = shortHeight;
            imageR3.getLayoutParams().height = longHeight;

            margin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),10.0F);
            // Play icons take a third of the image height, capped at 40dp
            int value = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),40.0F);
            // With the numbers above, 40dp is 120px. The long third of 193px is capped to 120px,
            // while the short third of 94px stays as it is.
            int value1 = (int) (longHeight/3.0f);
            if(value1>value){
                value1 = value;
            }
            int value2 = (int) (shortHeight/3.0f);
            if(value2>value){
                value2 = value;
            }

            playL1.getLayoutParams().width = value1;
            playL1.getLayoutParams().height = value1;
            playR3.getLayoutParams().width = value1;
            playR3.getLayoutParams().height = value1;

            playL2.getLayoutParams().width = value2;
            playL2.getLayoutParams().height = value2;
            playL3.getLayoutParams().width = value2;
            playL3.getLayoutParams().height = value2;
            playR1.getLayoutParams().width = value2;
            playR1.getLayoutParams().height = value2;
            playR2.getLayoutParams().width = value2;
            playR2.getLayoutParams().height = value2;
        }

        @Override
        public void onClick(View view) {
            // The tag is the item entity set during refreshData. A tap does nothing when there is
            // no tag or the item has no mapping.
            Object obj = view.getTag(R.id.selected_position);
            if(obj!=null){
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                if(entity.getMapping()!=null) {
                    LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), entity.getLink_title(), entity.getMapping());
                }
            }
        }

        public void refreshData(EbussinessFloorDataEntity mData) {
            // Every slot is reset before binding because the holder is recycled. Without this,
            // images, texts and play icons from an earlier floor would stay on screen when the new
            // floor has fewer items. Images go INVISIBLE rather than GONE so empty slots keep
            // their size and the two columns stay aligned.
            imageL1.setVisibility(View.INVISIBLE);
            imageL2.setVisibility(View.INVISIBLE);
            imageL3.setVisibility(View.INVISIBLE);
            imageR1.setVisibility(View.INVISIBLE);
            imageR2.setVisibility(View.INVISIBLE);
            imageR3.setVisibility(View.INVISIBLE);
            // One listener serves all six images, and the clicked view's tag tells which item was
            // tapped.
            imageL1.setOnClickListener(this);
            imageL2.setOnClickListener(this);
            imageL3.setOnClickListener(this);
            imageR1.setOnClickListener(this);
            imageR2.setOnClickListener(this);
            imageR3.setOnClickListener(this);
            playL1.setVisibility(View.GONE);
            playL2.setVisibility(View.GONE);
            playL3.setVisibility(View.GONE);
            playR1.setVisibility(View.GONE);
            playR2.setVisibility(View.GONE);
            playR3.setVisibility(View.GONE);
            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            // With null data, every slot and the title stay hidden, and the card's margin and
            // background are not touched.
            if(mData!=null){
                if(!TextTimeUtils.isEmptyOrNull(mData.getCfg_name())){
                    title.setVisibility(View.VISIBLE);
                    title.setText(mData.getCfg_name());
                    try{
                        // The stored color has no leading '#', so one is prepended. A malformed or
                        // null value makes parseColor throw. The exception is swallowed and the
                        // title keeps whatever color it had before, which may come from an earlier
                        // bind.
                        int color = Color.parseColor("#"+mData.getColor());
                        title.setTextColor(color);
                    }catch (Exception e){}
                }

                applyFloorMargin(EbussinessFloorAdapter3.this,itemView,cardView,mData.getMargin());
                // An empty background color falls back to white. A non-empty but unparsable one
                // leaves the card's current background unchanged.
                if(!TextTimeUtils.isEmptyOrNull(mData.getBgcolor())){
                    try{
                        int color = Color.parseColor("#"+mData.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    }catch (Exception e){}
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> mDatas = null;
                // Module data and its item list may each be null, and either case is treated like
                // an empty list.
                if(mData.getModule_data()!=null){
                    mDatas = mData.getModule_data().getData();
                }
                if(mDatas!=null && !mDatas.isEmpty()){

                    // Item order: L1, R1, R2, L2, L3, R3
                    for(int i=0;i<mDatas.size();i++){
                        EbussinessFloorModuleDataItemEntity data = mDatas.get(i);
                        int priceFlag = 0;
                        int titleFlag = 0;
                        if(data.getMagic_data()!=null){
                            priceFlag = data.getMagic_data().getPf();
                            titleFlag = data.getMagic_data().getTf();
                        }

                        switch (i){

                            case 0:{
                                imageL1.setVisibility(View.VISIBLE);
                                // Storing the entity on the view is what lets onClick find the
                                // tapped item, so every filled slot must set this tag.
                                imageL1.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL1, null, data.getPic(), null, null, 0, 0, null);

                                // Text shows only when magic data enables price or title and the
                                // item has a name or a price. A null magic data leaves both flags
                                // at 0, so no text appears. A disabled field turns INVISIBLE, not
                                // GONE, so it keeps its space in the row.
                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(data.getProduct_name());
                                        priceL1.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                // The play overlay is shown only for mapping type "79". Any other
                                // type, or no mapping, keeps it hidden.
                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL1.setVisibility(View.VISIBLE);
                                }else{
                                    playL1.setVisibility(View.GONE);
                                }
                            }break;

                            case 1:{
                                imageR1.setVisibility(View.VISIBLE);
                                imageR1.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR1, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR1.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }
                                        titleR1.setText(data.getProduct_name());
                                        priceR1.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR1.setVisibility(View.VISIBLE);
                                }else{
                                    playR1.setVisibility(View.GONE);
                                }
                            }break;

                            case 2:{
                                imageR2.setVisibility(View.VISIBLE);
                                imageR2.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR2, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR2.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }
                                        titleR2.setText(data.getProduct_name());
                                        priceR2.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR2.setVisibility(View.VISIBLE);
                                }else{
                                    playR2.setVisibility(View.GONE);
                                }
                            }break;

                            case 3:{
                                imageL2.setVisibility(View.VISIBLE);
                                imageL2.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL2, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL2.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(data.getProduct_name());
                                        priceL2.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL2.setVisibility(View.VISIBLE);
                                }else{
                                    playL2.setVisibility(View.GONE);
                                }
                            }break;

                            case 4:{
                                imageL3.setVisibility(View.VISIBLE);
                                imageL3.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL3, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL3.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(data.getProduct_name());
                                        priceL3.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL3.setVisibility(View.VISIBLE);
                                }else{
                                    playL3.setVisibility(View.GONE);
                                }
                            }break;

                            case 5:{
                                imageR3.setVisibility(View.VISIBLE);
                                imageR3.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR3, null, data.getPic(), null, null, 0, 0, null);
                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR3.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }
                                        titleR3.setText(data.getProduct_name());
                                        priceR3.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR3.setVisibility(View.VISIBLE);
                                }else{
                                    playR3.setVisibility(View.GONE);
                                }
                            }break;
                        }
                    }
                }
            }
        }
    }


    // 楼层_模板L3r3_视图持有者
    public class EbussinessFloorL3r3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageT1; // 第一排左图
        public ImageView imageT2; // 第一排右图
        public ImageView imageB1; // 第二排左图
        public ImageView imageB2; // 第二排中图
        public ImageView imageB3; // 第二排右图

        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;

        public View contentT1; // 第一排左图
        public View contentT2; // 第一排右图
        public View contentB1; // 第二排左图
        public View contentB2; // 第二排中图
        public View contentB3; // 第二排右图

        public TextView productNameT1; // 第一排左图
        public TextView productNameT2; // 第一排右图
        public TextView productNameB1; // 第二排左图
        public TextView productNameB2; // 第二排中图
        public TextView productNameB3; // 第二排右图
        public TextView priceT1; // 第一排左图
        public TextView priceT2; // 第一排右图
        public TextView priceB1; // 第二排左图
        public TextView priceB2; // 第二排中图
        public TextView priceB3; // 第二排右图

        public TextView titleView; // 标题
        public int spacingPx;
        public CardView cardView;

        public EbussinessFloorL3r3ViewHolder(Context context, View view) {
            super(view);

            titleView = view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = view.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // All five images share this holder as listener, and onClick tells them apart only by
            // their tags.
            imageT1.setOnClickListener(this);
            imageT2.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            playT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            productNameT1 = view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            productNameT2 = view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            productNameB1 = view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            productNameB2 = view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            productNameB3 = view.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = view.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // 重新计算图片的高度
            int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 45f)) / 2f * 198f / 331f);
            // Bottom-row image height is a third of the screen width after 50dp of spacing. At
            // 1080px and density 3 that is (1080 - 150) / 3 = 310px.
            int itemSize = (int) ((NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 50f)) / 3f);
            // Heights are set once, in the constructor, so they follow the screen width at
            // creation time and are not recomputed on each bind.
            imageT1.getLayoutParams().height = itemWidth;
            imageT2.getLayoutParams().height = itemWidth;
            imageB1.getLayoutParams().height = itemSize;
            imageB2.getLayoutParams().height = itemSize;
            imageB3.getLayoutParams().height = itemSize;
            // 10dp, for example 30px at density 3.
            spacingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10f);
        }

        /**
         * 楼层_模板L3r3_更新视图数据
         */
        public void refreshData(final EbussinessFloorDataEntity data) {
            // Every bind starts by hiding all five slots, because a recycled holder may still show
            // items from an earlier floor. Images go INVISIBLE so the grid keeps its shape, while
            // the text overlays go GONE. A slot reappears only if the list has an item at that
            // index.
            imageT1.setVisibility(View.INVISIBLE);
            imageT2.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            // With null data the slots stay hidden, but the title and card background are left as
            // the previous bind set them.
            if (data != null) {
                String title = data.getCfg_name();
                // An empty or null floor name hides the title row entirely.
                if(!TextTimeUtils.isEmptyOrNull(title)) { // 楼层标题名称
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                    try {
                        String colorStr = data.getColor();
                        // The stored color has no leading '#', so one is added. Color.parseColor
                        // accepts only #RRGGBB or #AARRGGBB forms. A null or malformed value
                        // throws, the throw is swallowed, and the title keeps the color it had
                        // before.
                        int color = Color.parseColor("#" + colorStr);
                        titleView.setTextColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }
                // 设置边距
                applyFloorMargin(EbussinessFloorAdapter3.this, this.itemView, cardView, data.getMargin());

                // 背景色
                String bgColor = data.getBgcolor();
                // An empty or null background color falls back to white. A malformed one throws
                // inside the try, so the card keeps its current background.
                if(!TextTimeUtils.isEmptyOrNull(bgColor)) {
                    try {
                        bgColor = "#" + bgColor;
                        int color = Color.parseColor(bgColor);
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                // 设置数据
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                // A missing module block is treated the same as an empty list, and all slots stay
                // hidden.
                if(data.getModule_data() != null) {
                    dataList = data.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    // List index picks the slot: 0 and 1 fill the top row, 2 to 4 fill the bottom
                    // row left to right. Items past index 4 match no case and are dropped. A list
                    // shorter than five leaves the remaining slots hidden.
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity temp = dataList.get(i);
                        // Without magic data both flags stay 0, so the price and title overlay
                        // stays hidden for that item.
                        int pf = 0;
                        int tf = 0;
                        if(temp.getMagic_data() != null) {
                            pf = temp.getMagic_data().getPf(); // 商品是否显示价格. 1将显示商品价格. 0将隐藏
                            tf = temp.getMagic_data().getTf(); // 商品是否显示标题. 1将显示商品标题. 0将隐藏
                        }

                        switch (i) {
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                // The item is stored as the view's tag, and onClick reads it back
                                // from the same key. Slots left INVISIBLE receive no touches, so a
                                // tag from an earlier bind is not read through them.
                                imageT1.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageT1, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && ( !TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    // A label switched off by its flag is set INVISIBLE rather
                                    // than GONE, so it keeps its space inside the overlay.
                                    if(pf > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameT1.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameT1.setVisibility(View.INVISIBLE);
                                    }
                                    productNameT1.setText(temp.getProduct_name());
                                    priceT1.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageT2, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentT2.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceT2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameT2.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameT2.setVisibility(View.INVISIBLE);
                                    }
                                    productNameT2.setText(temp.getProduct_name());
                                    priceT2.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB1, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                    || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB1.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB1.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB1.setText(temp.getProduct_name());
                                    priceB1.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB2, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB2.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB2.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB2.setText(temp.getProduct_name());
                                    priceB2.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB3, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB3.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB3.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB3.setText(temp.getProduct_name());
                                    priceB3.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is null for a slot that was never filled. An item whose mapping is null is
            // ignored, so the tap does nothing.
            EbussinessFloorModuleDataItemEntity mapping = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if(mapping != null && mapping.getMapping() != null) {
                String title = mapping.getLink_title();
                // The item's link title is passed along with its mapping to the router.
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), title, mapping.getMapping());
            }
        }
    }

    /**
     * Goes from 0 to non-zero once CardListHolder has built the card list from the first page.
     * After that, later binds append pages instead of rebuilding the list.
     */
    public int loadCount;

    /**
     * Shows one floor as a top image slot (T1) and four bottom slots (B1 to B4). Each slot has an
     * optional title/price caption and a play overlay.
     */
    public class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public CardView cardView;

        public ImageView imgT1,imgB1,imgB2,imgB3,imgB4;
        public ImageView playT1,playB1,playB2,playB3,playB4;
        public View contentT1,contentB1,contentB2,contentB3,contentB4;
        public TextView titleT1,titleB1,titleB2,titleB3,titleB4;
        public TextView priceT1,priceB1,priceB2,priceB3,priceB4;
        public int margin;

        public TemplateHolder(Context context, View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imgT1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            playT1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);


            contentT1 = view.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = view.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = view.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b4);


            // The cast applies to the subtraction only, so "* 200 / 670" is integer math,
            // multiplied first and then truncated. With a 1080px-wide screen where 45dp is 135px:
            // 945 * 200 / 670 = 282.
            int topHeight = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 45)) * 200/670;
            // This one is float math, truncated at the end. With the same numbers: 945 / 2.0 * 198
            // / 331 = 282.6, which becomes 282.
            int bottomHeight = (int)((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 45)) / 2.0F * 198/331);

            imgT1.getLayoutParams().height = topHeight;
            imgB1.getLayoutParams().height = bottomHeight;
            imgB2.getLayoutParams().height = bottomHeight;
            imgB3.getLayoutParams().height = bottomHeight;
            imgB4.getLayoutParams().height = bottomHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);

            // The play icon is square, a third of its image height, capped at 40dp. A 282px image
            // gives 94px, which stays under a 120px cap (40dp at 3x density).
            int maxPlayImgHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            int playT1Height = (int)(topHeight/3.0F);
            playT1Height = playT1Height > maxPlayImgHeight ? maxPlayImgHeight:playT1Height;
            int playBHeight = (int)(bottomHeight/3.0F);
            playBHeight = playBHeight > maxPlayImgHeight ? maxPlayImgHeight:playBHeight;


            playT1.getLayoutParams().width = playT1Height;
            playT1.getLayoutParams().height = playT1Height;

            playB1.getLayoutParams().width = playBHeight;
            playB1.getLayoutParams().height = playBHeight;
            playB2.getLayoutParams().width = playBHeight;
            playB2.getLayoutParams().height = playBHeight;
            playB3.getLayoutParams().width = playBHeight;
            playB3.getLayoutParams().height = playBHeight;
            playB4.getLayoutParams().width = playBHeight;
            playB4.getLayoutParams().height = playBHeight;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item stored on that slot during refreshData. A slot with no tag, or
            // an item with no mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if (data != null && data.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), data.getLink_title(), data.getMapping());
            }
        }

        /**
         * Holders are recycled, so every slot is first reset. Images go INVISIBLE and keep their
         * layout space. Captions and the title go GONE. Only the slots the new data fills are
         * shown again.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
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

            title.setVisibility(View.GONE);

            // With null data everything stays hidden. Margin and background are not touched
            // either.
            if (data != null) {
                if (!StringUtil.isEmptyOrNull(data.getCfg_name())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(data.getCfg_name());

                    // Color strings are given without "#". A value that fails to parse is
                    // swallowed and the title keeps whatever text color it had before.
                    try {
                        int color = Color.parseColor("#" + data.getColor());
                        title.setTextColor(color);
                    } catch (Exception e){

                    }
                }

                //外边距和背景色单独处理
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, data.getMargin());
                // An empty or null bgcolor falls back to white. A value that fails to parse leaves
                // the card's current background in place.
                if (!StringUtil.isEmptyOrNull(data.getBgcolor())){
                    try {
                        int color = Color.parseColor("#" + data.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e){

                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }

                // Missing module data, or an empty list, leaves all five slots hidden.
                List<EbussinessFloorModuleDataItemEntity> moduleData = null;
                if (data.getModule_data() != null) {
                    moduleData = data.getModule_data().getData();
                }
                if (moduleData != null && !moduleData.isEmpty()) {

                    // Item 0 fills the top slot and items 1 to 4 fill the bottom slots. Items past
                    // index 4 are ignored. With fewer than five items, the remaining slots stay
                    // invisible but keep their size.
                    for (int i = 0; i < moduleData.size(); i++) {

                        EbussinessFloorModuleDataItemEntity item = moduleData.get(i);
                        // Without magic data both flags stay 0, so no caption is shown for that
                        // item.
                        int tf = 0, pf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }

                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                // Stored for onClick. It is set again on every bind, so a recycled
                                // slot routes clicks to its new item.
                                imgT1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgT1,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                // A caption appears only if a flag is set and there is a name or a
                                // price to show. Otherwise it stays GONE from the reset.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentT1.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the hidden line's
                                        // space, so the other line stays in place.
                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        // Both texts are set even when one line is invisible.
                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                // Only mapping type "79" shows the play overlay. Any other type,
                                // or no mapping, hides it completely.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }

                                break;


                            case 1:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB1,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }

                                break;

                            case 2:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB2,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }


                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }

                                break;

                            case 3:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB3,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }

                                        titleB3.setText(item.getProduct_name());
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }

                                break;

                            case 4:
                                imgB4.setVisibility(View.VISIBLE);
                                imgB4.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB4,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB4.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB4.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB4.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB4.setVisibility(View.INVISIBLE);
                                        }

                                        titleB4.setText(item.getProduct_name());
                                        priceB4.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB4.setVisibility(View.VISIBLE);
                                } else {
                                    playB4.setVisibility(View.GONE);
                                }

                                break;

                            default:
                                break;
                        }

                    }
                }
            }
        }
    }

    public class BussinessListHolder extends RecyclerView.ViewHolder {

        public BusinessPagerAdapter pagerAdapter;
        public List tabViews = new ArrayList<>();
        public final String[] tabTitles = {"\u4eba\u6c14", "\u9500\u91cf"};
        public TabLayout tabLayout;
        public ViewPager viewPager;

        public BussinessListHolder(Context context, View view) {
            super(view);
            tabLayout = (TabLayout) view.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) view.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(BussinessListHolder holder) {
            return holder.tabViews;
        }

        /**
         * Pages hold shot, then ssale, each only if it is non-null. So there are at most two
         * pages, and there may be fewer. Tab i maps to page i.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            List pages = new ArrayList<>();
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> shot = moduleData.getShot();
                    if (shot != null) {
                        pages.add(shot);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssale = moduleData.getSsale();
                    if (ssale != null) {
                        pages.add(ssale);
                        ssale.size();
                    }
                }
            }
            BusinessPagerAdapter adapter = pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter3.this), pages);
            viewPager.setAdapter(adapter);
            // There are always exactly two tabs, whatever the page count. At start only the first
            // tab shows its badge.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tabBadge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tabBadge.setVisibility(View.VISIBLE);
                } else {
                    tabBadge.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // The page count never exceeds the two tabs built above, so getTabAt does not
                    // return null here.
                    BussinessListHolder.this.tabLayout.getTabAt(position).select();
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // ViewPager ignores setCurrentItem for the page already shown. So this
                    // listener and the page listener, each selecting the other, settle after one
                    // round.
                    BussinessListHolder.this.viewPager.setCurrentItem(tab.getPosition());
                    if (BussinessListHolder.getTabViews(BussinessListHolder.this) != null
                            && BussinessListHolder.getTabViews(BussinessListHolder.this).size() != 0) {
                        // only the selected tab shows its badge
                        for (int i = 0; i < BussinessListHolder.getTabViews(BussinessListHolder.this).size(); i++) {
                            View tabView = (View) BussinessListHolder.getTabViews(BussinessListHolder.this).get(i);
                            if (tabView == null) {
                                // A null tab view ends the whole callback, and badges after it are
                                // left as they were.
                                return;
                            }
                            View tabBadge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBadge.setVisibility(View.VISIBLE);
                            } else {
                                tabBadge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
            });
        }

        /**
         * The pager and tabs are built only on the first bind of this holder. Later binds do not
         * read the new data. They only tell the existing pager adapter to refresh.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            PagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }

    public class CardListHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public CardListHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_card);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // A new two-column vertical layout manager is set on every bind, even when the adapter
            // is kept.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                List<prodAdsBean> prodAds = data.getProd_ads();
                // Null module data leaves the card list and the current adapter untouched.
                if (moduleData != null) {
                    // first page on the first load: build the list from the hot or sales data
                    if (getCurrentPage(EbussinessFloorAdapter3.this) == 1 && loadCount == 0) {
                        // Sort type 1 fills from hot items and records them in prodTabMap. Sort type
                        // 2 fills from sale items and records them in bussTabMap. Other values
                        // change neither.
                        if (getSortType(EbussinessFloorAdapter3.this) == 1) {
                            setCardList(EbussinessFloorAdapter3.this, moduleData.getHot());
                            for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getCardList(EbussinessFloorAdapter3.this)) {
                                prodTabMap.put(item.getId(), item);
                            }
                        } else if (getSortType(EbussinessFloorAdapter3.this) == 2) {
                            setCardList(EbussinessFloorAdapter3.this, moduleData.getSale());
                            for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getCardList(EbussinessFloorAdapter3.this)) {
                                bussTabMap.put(item.getId(), item);
                            }
                        }
                        // If any item already carries its own ads, the floor-level ads are not
                        // added.
                        boolean hasProdAds = false;
                        for (int i = 0; i < getCardList(EbussinessFloorAdapter3.this).size(); i++) {
                            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) getCardList(EbussinessFloorAdapter3.this).get(i);
                            if (item.getProd_ads() != null && item.getProd_ads().size() > 0) {
                                hasProdAds = true;
                            }
                        }
                        // no item carries ads yet: put the floor's ads in front
                        if (!hasProdAds) {
                            // The ad item is an otherwise empty entry that holds only the floor's
                            // ads. It is inserted at index 0 only when those ads are non-null and
                            // non-empty, so no empty ad card can appear.
                            EbussinessFloorModuleDataItemEntity adItem = new EbussinessFloorModuleDataItemEntity();
                            if (prodAds != null && prodAds.size() > 0) {
                                adItem.setProd_ads(prodAds);
                            }
                            if (adItem.getProd_ads() != null && adItem.getProd_ads().size() > 0) {
                                getCardList(EbussinessFloorAdapter3.this).add(0, adItem);
                            }
                        }
                        // A fresh adapter is built over the shared card list instead of notifying
                        // the old one.
                        setCardAdapter(EbussinessFloorAdapter3.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter3.this), getCardList(EbussinessFloorAdapter3.this)));
                        recyclerView.setAdapter(getCardAdapter(EbussinessFloorAdapter3.this));
                        // Counting the load and returning here makes sure the first-page path
                        // never also runs the append path below. Any later bind, even for page 1,
                        // goes to the append path.
                        loadCount++;
                        return;
                    }
                    // later pages: append only items not seen before
                    if (getNextPageList(EbussinessFloorAdapter3.this) != null && getNextPageList(EbussinessFloorAdapter3.this).size() > 0) {
                        for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getNextPageList(EbussinessFloorAdapter3.this)) {
                            if (getSortType(EbussinessFloorAdapter3.this) == 1) {
                                // put returns null only for an id not seen before, so only new
                                // items are appended. A repeated id replaces the map entry, but
                                // the list keeps the first object.
                                if (prodTabMap.put("" + item.getId(), item) == null) {
                                    getCardList(EbussinessFloorAdapter3.this).add(item);
                                }
                                // Sort type 1 stops here, so it never touches bussTabMap.
                                continue;
                            }
                            // The short-circuit makes bussTabMap change only under sort type 2. Any
                            // other sort type appends nothing.
                            if (getSortType(EbussinessFloorAdapter3.this) == 2 && bussTabMap.put("" + item.getId(), item) == null) {
                                getCardList(EbussinessFloorAdapter3.this).add(item);
                            }
                        }
                    }
                    // The adapter is rebuilt even when nothing new was appended or there was no
                    // next page.
                    setCardAdapter(EbussinessFloorAdapter3.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter3.this), getCardList(EbussinessFloorAdapter3.this)));
                    recyclerView.setAdapter(getCardAdapter(EbussinessFloorAdapter3.this));
                }
            }
        }
    }

    public AssembleListHolder assembleListHolder;
    /**
     * 拼团列表Holder
     */
    public class AssembleListHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView bannerView;
        public TextView moreView;
        public List items;
        public ProductScrollAdapter adapter;

        public AssembleListHolder(Context context, final View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.spelllist_banner);
            moreView = itemView.findViewById(R.id.tv_more);
            items = new ArrayList();
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter3.this), 1012, getCategoryId(EbussinessFloorAdapter3.this));

                }
            });
        }

        /**
         * Only the null check uses floorDataEntity; the products come from the index bean's pins
         * list. A null entity leaves the view untouched, and a missing or empty list hides the
         * whole item.
         */
        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                // Left, right and top all get the module margin; the bottom stays 0.
                int leftMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int bottomMargin = 0;
                itemView.setPadding(leftMargin, topMargin, leftMargin, bottomMargin);
                if (getIndexBean(EbussinessFloorAdapter3.this).getPins() != null && getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist != null && !getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist.isEmpty()) {
                    itemView.setVisibility(View.VISIBLE);
                    items.clear();
                    for (EbActivityProdListBean modulePic : getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist) {
                        EbussinessFloorModuleDataProductItemEntity floorModuleData = new EbussinessFloorModuleDataProductItemEntity();
                        floorModuleData.setId(modulePic.id);
                        floorModuleData.setAid(modulePic.aid);
                        floorModuleData.setName(modulePic.name);
                        floorModuleData.setPicture(modulePic.picture);
                        floorModuleData.setPrice(modulePic.price);
                        floorModuleData.setOld_price(modulePic.oldPrice);
                        items.add(floorModuleData);
                    }
                    if (!items.isEmpty()) {
                        bannerView.setVisibility(View.VISIBLE);
                        // The adapter is built once, on the first bind, around this holder's items
                        // list. Later binds refill that same list object in place instead of
                        // replacing it.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter3.this), items, 1);
                            bannerView.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), item.getId());
                                }
                            });
                        }
                        // With three or fewer items, the limit is set to the item count and the
                        // scroller is paused right after starting. Only longer lists are left
                        // running.
                        if (items.size() <= 3) {
                            bannerView.setLimit(items.size());
                            bannerView.startScroll();
                            bannerView.pause();
                        } else {
                            bannerView.startScroll();
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 秒杀列表Holder
     */
    public class SpikeListHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public TextView leftTimeView;
        public List items;
        public ProductScrollAdapter adapter;

        public long startTime, endTime;

        public SpikeListHolder(Context context, final View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.spikelist_banner);
            leftTimeView = itemView.findViewById(R.id.spikelist_lefttime);
            items = new ArrayList();
        }

        /**
         * Only the null check uses floorDataEntity; the products come from the index bean's panics
         * list. A null entity leaves the view untouched, and a missing or empty list hides the
         * whole item.
         */
        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                // Left, right and top all get the module margin; the bottom stays 0.
                int leftMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int bottomMargin = 0;
                itemView.setPadding(leftMargin, topMargin, leftMargin, bottomMargin);
                if (getIndexBean(EbussinessFloorAdapter3.this).getPanics() != null && getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist != null && !getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist.isEmpty()) {
                    itemView.setVisibility(View.VISIBLE);
                    items.clear();
                    for (EbActivityProdListBean modulePic : getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist) {
                        EbussinessFloorModuleDataProductItemEntity floorModuleData = new EbussinessFloorModuleDataProductItemEntity();
                        floorModuleData.setId(modulePic.id);
                        floorModuleData.setAid(modulePic.aid);
                        floorModuleData.setName(modulePic.name);
                        floorModuleData.setPicture(modulePic.picture);
                        floorModuleData.setPrice(modulePic.price);
                        floorModuleData.setOld_price(modulePic.oldPrice);
                        items.add(floorModuleData);
                        // These are overwritten on every pass, so the countdown uses the start and
                        // end times of the last product in the list.
                        startTime = modulePic.starttime;
                        endTime = modulePic.endtime;
                    }
                    if (!items.isEmpty()) {
                        banner.setVisibility(View.VISIBLE);
                        // The adapter is built once, on the first bind, around this holder's items
                        // list. Later binds refill that same list object in place instead of
                        // replacing it.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter3.this), items, 2);
                            banner.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {

                                    EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), item.getId());

                                }
                            });
                        }
                        // With three or fewer items, the limit is set to the item count and the
                        // scroller is paused right after starting. Only longer lists are left
                        // running.
                        if (items.size() <= 3) {
                            banner.setLimit(items.size());
                            banner.startScroll();
                            banner.pause();
                        } else {
                            banner.startScroll();
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Times are compared in whole seconds since the epoch. An endTime of 0 or less, including
         * the default before any bind, shows the ended text. Example: startTime 1000 and now 400
         * count down 600 seconds to the start. At exactly startTime or endTime the last branch
         * runs and counts down to the end, reaching 0 at endTime. The difference is cast to int,
         * which holds spans of up to about 68 years.
         */
        public void refreshTimeData() {
            if (endTime > 0) {
                long currentTime = System.currentTimeMillis() / 1000;
                if (currentTime < startTime) {
                    String leftTime = DateUtils2.formatDurationFull((int) (startTime - currentTime));
                    leftTimeView.setText("距离开始还剩：" + leftTime);
                } else if (currentTime > endTime) {
                    leftTimeView.setText("已结束");
                } else {
                    String leftTime = DateUtils2.formatDurationFull((int) (endTime - currentTime));
                    leftTimeView.setText("距离结束还剩：" + leftTime);
                }
            } else {
                leftTimeView.setText("已结束");

            }
        }

    }

    /**
     * Shows floor items in pages of three in a pager that turns itself every interval ms.
     */
    public class AutoTransLRHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List pages;
        public MerchantPagerAdapter pagerAdapter;
        public List advList;
        public Handler scrollHandler = new Handler();

        public AutoTransLRHolder(Context context, final View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
            // Page turns run only while the row is attached, so a recycled row or a closed screen
            // stops posting them.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    scrollHandler.removeCallbacks(autoScrollTask);
                    scrollHandler.postDelayed(autoScrollTask, 1000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    scrollHandler.removeCallbacks(autoScrollTask);
                }
            });
        }

        public void initView() {
            viewPager.setNoScroll(true);
            advList = new ArrayList<>();
            advList.add(new AppAdvEntity());
            advList.add(new AppAdvEntity());
            // One third of the screen width after subtracting 30 dp, used as the pager height.
            // Example: 1080 px wide at density 3 gives (1080 - 90) / 3 = 330 px.
            int pageWidth = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = pageWidth;
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter3.this), pages);
            viewPager.setAdapter(pagerAdapter);


            // Replaces ViewPager's private mScroller field so that page changes take 2000 ms with
            // deceleration. The field is looked up by name. If the lookup or the assignment
            // throws, the exception is swallowed and the pager keeps its own scroller. setDuration
            // acts on the same object that was installed, so calling it after set still applies.
            try {
                // Swap in a slower scroller for the automatic page turns
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            // Clears any autoScrollTask still queued from an earlier bind before a new one is
            // posted below. Without this, every rebind of the holder would add another
            // self-reposting task, and the pages would advance several times per interval.
            scrollHandler.removeCallbacksAndMessages(null);
            if (floorDataEntity != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, floorDataEntity.getMargin());
                // Only a hide_bg of 1 makes the card transparent; any other value gives a white
                // card.
                if (floorDataEntity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                titleView.setVisibility(View.GONE);
                scrollHandler.postDelayed(autoScrollTask, 1000);
                EbussinessFloorModuleDataEntity module_data = floorDataEntity.getModule_data();
                // Pages are regrouped on every bind, so a recycled holder shows the floor it is
                // bound to now.
                if (module_data != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = module_data.getData();
                    if (data != null) {
                        // Group the items into pages of three
                        pages = new ArrayList();
                        List items = null;
                        // Every third index opens a new page, so seven items give pages of 3, 3
                        // and 1. Index 0 always creates items before the first add.
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                items = new ArrayList();
                                pages.add(items);
                            }
                            EbussinessFloorModuleDataItemEntity item = data.get(i);
                            items.add(item);
                        }
                    }
                }
            }
            // initView already assigns pagerAdapter, so after construction this always takes the
            // else branch. The current pages, which may still be null, go to the existing adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter3.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        public int interval = 5000;

        /**
         * Advances one page and then reposts itself, so it keeps running until scrollHandler's
         * callbacks are removed. The first step comes 1000 ms after refreshData and later steps
         * every interval ms. interval is read on each run, so a change applies from the next
         * delay.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    scrollHandler.postDelayed(this, interval);
                }
            }
        };


    }

    /**
     * Shows floor items in rows of three in a LimitScrollerView.
     */
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView scroller;
        public TextView titleView;
        public CardView cardView;
        public BannerGridScroller adapter;
        public List groups;

        public AutoTransTBHolder(Context context, final View itemView) {
            super(itemView);
            scroller = itemView.findViewById(R.id.autotranstb_banner);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, floorDataEntity.getMargin());
                if (floorDataEntity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                titleView.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity module_data = floorDataEntity.getModule_data();
                // Rows are regrouped on every bind, into the same list the scroller adapter holds.
                if (groups != null) {
                    groups.clear();
                }
                if (module_data != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = module_data.getData();
                    if (data != null) {
                        if (groups == null) {
                            groups = new ArrayList();
                        }
                        // Group the items into rows of three
                        List items = null;
                        // Every third index starts a new row, so five items give rows of 3 and
                        // 2.
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                items = new ArrayList();
                                groups.add(items);
                            }
                            EbussinessFloorModuleDataItemEntity item = data.get(i);
                            items.add(item);
                        }
                    }
                }
            }

            // This also runs when floorDataEntity is null, showing whatever groups were built
            // earlier.
            if (groups != null && !groups.isEmpty()) {
                scroller.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter3.this), groups);
                }
                scroller.setDataAdapter(adapter);
                // A single row gets a limit of 1 and is paused right after starting. Two or more
                // rows are left scrolling.
                if (groups.size() <= 1) {
                    scroller.setLimit(groups.size());
                    scroller.startScroll();
                    scroller.pause();
                } else {
                    scroller.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE, so the empty scroller still takes its space in the
                // card.
                scroller.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Binds the floor header and up to three fixed item slots.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;
        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;
        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;
        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public CardView customCardView;
        public LinearLayout centreLayout;


        public HeaderHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);

            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            customCardView = itemView.findViewById(R.id.custome_cardview);

            // The centre area is made half the screen width tall.
            int height = (int) (getScreenWidth(EbussinessFloorAdapter3.this) / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = height;

            item1Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item1Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);

            // The play icon is 40 dp unless a third of the item width is smaller. Example: with 40
            // dp = 120 px and an item width of 300 px, the icon becomes 100 px.
            int iconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            int packWidth = (int) (getItemWidth(EbussinessFloorAdapter3.this) / 3f);
            if (packWidth <= iconSize) {
                iconSize = packWidth;
            }
            item1PicPlay.getLayoutParams().width = iconSize;
            item1PicPlay.getLayoutParams().height = iconSize;
            item2PicPlay.getLayoutParams().width = iconSize;
            item2PicPlay.getLayoutParams().height = iconSize;
            item3PicPlay.getLayoutParams().width = iconSize;
            item3PicPlay.getLayoutParams().height = iconSize;

            item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
            item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
            item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
        }

        private void refreshData(EbussinessFloorDataEntity item) {
            if (item != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, customCardView, item.getMargin());
                invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, item);
                // All three slots are hidden first so that a reused holder bound to fewer entries
                // does not show the earlier ones. INVISIBLE keeps their space, so the filled slots
                // stay in place.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (item.getModule_data() != null) {
                    list = item.getModule_data().getData();
                }
                if (list != null && list.size() > 0) {
                    // Only indexes 0 to 2 fill a slot; entries after the third are ignored.
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity entity = list.get(i);
                        if (i == 0) {
                            // The play overlay shows only when the mapping type equals "79". A
                            // null mapping hides it.
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item1PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item1PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item1Pic, entity.getPic());
                            item1Title.setText(entity.getLink_title());
                            item1Subtitle.setText(entity.getSubtitle());
                            item1Descp.setText(entity.getDescription());
                            // The entity is stored as the tag of the layout that carries the
                            // shared link click listener set in the constructor.
                            item1Layout.setTag(entity);
                            // Colors are applied only when given, so an entry without one keeps
                            // the view's current color, possibly from an earlier bind. The value
                            // gets a "#" prefix for Color.parseColor, which accepts forms such as
                            // RRGGBB or AARRGGBB and throws IllegalArgumentException on anything
                            // else.
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item1Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item2PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item2PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item2Pic, entity.getPic());
                            item2Title.setText(entity.getLink_title());
                            item2Subtitle.setText(entity.getSubtitle());
                            item2Descp.setText(entity.getDescription());
                            item2Layout.setTag(entity);
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item2Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item3PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item3PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item3Pic, entity.getPic());
                            item3Title.setText(entity.getLink_title());
                            item3Subtitle.setText(entity.getSubtitle());
                            item3Descp.setText(entity.getDescription());
                            item3Layout.setTag(entity);
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item3Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * 商品列表 多行N列的（4个1行的）
     */
    public class MultiRowGridHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public MultiRowGridHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 0 here and 1 in the single-row grid; it is the only
            // constructor difference between the two holders.
            adapter = new ProductListAdapter4(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 0,
                    EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap rather than a visible line. Its height is
            // converted to pixels for the display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        /**
         * This is the static entry point for binding, and it forwards to initData. Each holder
         * type follows the same order: margin first, then the header, then its own slots.
         */
        public static void bindData(MultiRowGridHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                int margin = EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                // The list is refilled on every bind, so a recycled holder shows the items of the
                // entity it is bound to now.
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity data : datas) {
                        PublicLinkEntity extraEntity = new PublicLinkEntity();
                        extraEntity.setDcolor(data.getDescription_color());
                        extraEntity.setDescp(data.getDescription());
                        try {
                            // An id that is null or not a plain decimal int makes parseInt
                            // throw. The exception is swallowed, so the entity keeps whatever
                            // id PublicLinkEntity starts with, and the remaining fields are
                            // still copied. For example, "123" sets 123, while "12a" or null
                            // leaves the id unset.
                            extraEntity.setId(Integer.parseInt(data.getId()));
                        } catch (Exception e) {
                        }
                        extraEntity.setMapping(data.getMapping());
                        extraEntity.setPic(data.getPic());
                        extraEntity.setScolor(data.getSubtitle_color());
                        extraEntity.setSubtitle(data.getSubtitle());
                        extraEntity.settColor(data.getTitle_color());
                        extraEntity.setTitle(data.getLink_title());
                        // 加入列表
                        items.add(extraEntity);
                    }
                }
                // 图片高度
                adapter.setImageHeight(
                        (EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) - (margin * 2)) / 4);
                // The image height set just above is a quarter of the screen width minus the
                // margin on both sides, using integer division. For example, a 1080 px screen with
                // a 20 px margin gives (1080 - 40) / 4 = 260 px. This is the only holder that uses
                // the margin returned by applyFloorMargin.
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * 商品列表 一行N列的（固定4个）
     */
    public class SingleRowGridHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public SingleRowGridHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 1 here and 0 in the multi-row grid. Unlike that holder, no
            // image height is set on this adapter.
            adapter = new ProductListAdapter4(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 1,
                    EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap. Its height is converted to pixels for the
            // display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(EbussinessFloorAdapter3.SingleRowGridHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity data : datas) {
                        PublicLinkEntity extraEntity = new PublicLinkEntity();
                        extraEntity.setDcolor(data.getDescription_color());
                        extraEntity.setDescp(data.getDescription());
                        try {
                            // An id that is null or not a plain decimal int makes parseInt
                            // throw. The exception is swallowed, so the entity keeps its
                            // initial id, and the remaining fields are still copied.
                            extraEntity.setId(Integer.parseInt(data.getId()));
                        } catch (Exception e) {
                        }
                        extraEntity.setMapping(data.getMapping());
                        extraEntity.setPic(data.getPic());
                        extraEntity.setScolor(data.getSubtitle_color());
                        extraEntity.setSubtitle(data.getSubtitle());
                        extraEntity.settColor(data.getTitle_color());
                        extraEntity.setTitle(data.getLink_title());
                        // 加入列表
                        items.add(extraEntity);
                    }
                }
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * 三张图片，无文字
     */
    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public CardView cardView;

        public OneBigTwoSmallNoTxtHolder(View view) {
            super(view);
            subTitleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The centre row is half the screen width tall, for example 1080 px gives 540 px. It
            // is set once when the holder is created, not on each bind.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) / 2;
            item1PicPlay = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) view.findViewById(R.id.custome_cardview);
        }

        public static void bindData(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.refreshData(entity);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. Slots without data stay INVISIBLE, keeping their space in the row.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        EbussinessFloorModuleDataItemEntity data = datas.get(index);
                        switch (index) {
                            case 0:
                                item1Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                // A new listener captures this item on every bind, replacing the
                                // one set by the previous bind.
                                item1Pic.setOnClickListener(new ItemClickListener(data));
                                // Only a mapping whose type equals "79" shows the play overlay.
                                // Calling equals on the literal tolerates a null type, and a null
                                // mapping also hides the overlay.
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                item2Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Pic.setOnClickListener(new ItemClickListener(data));
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                item3Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Pic.setOnClickListener(new ItemClickListener(data));
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 三张图片，带分隔线
     */
    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public CardView cardView;
        public View itemLineView;

        public ImageItemHolder(View view) {
            super(view);
            subTitleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) view.findViewById(R.id.custome_cardview);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The centre row is half the screen width tall, for example 1080 px gives 540 px. It
            // is set once when the holder is created.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) / 2;
            // 分隔线
            itemLineView = view.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(ImageItemHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. Slots without data stay INVISIBLE, keeping their space in the row.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        EbussinessFloorModuleDataItemEntity data = datas.get(index);
                        switch (index) {
                            case 0:
                                item1Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                // A new listener captures this item on every bind, replacing the
                                // one set by the previous bind.
                                item1Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                item2Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                item3Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 三张图片，各带标题、副标题和描述
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public TextView item1Title, item1Subtitle, item1Descp;
        public TextView item2Title, item2Subtitle, item2Descp;
        public TextView item3Title, item3Subtitle, item3Descp;
        public LinearLayout centreLayout;
        public RelativeLayout item1Layout, item2Layout, item3Layout;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        public View itemLineView;

        public FooterHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Float division followed by the int cast truncates, which matches integer halving for
            // non-negative widths. For example, 1081 px gives 540 px.
            int centreHeight = (int) ((float) (EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this)) / 2f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreHeight;
            // 图片
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            // Each picture is a square whose width and height both equal getItemWidth. The size is
            // fixed at creation, so a later change in item width does not reach existing holders.
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            // 监听点击
            item1Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(FooterHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 初始化设置
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. An empty or missing list leaves all three layouts INVISIBLE.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        final EbussinessFloorModuleDataItemEntity data
                                = datas.get(index);
                        switch (index) {
                            case 0:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                item1Title.setText(data.getLink_title());
                                item1Subtitle.setText(data.getSubtitle());
                                item1Descp.setText(data.getDescription());
                                // The tag is replaced on every bind. The click listener on this
                                // layout was set once in the constructor and is not replaced here,
                                // so the tag is what changes per bind.
                                item1Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Colors come without the leading '#', so "FF3300" becomes
                                    // "#FF3300". Color.parseColor throws IllegalArgumentException
                                    // for a value it cannot read, and nothing here catches it. An
                                    // empty or null value skips the call, so the text keeps the
                                    // color it already had from an earlier bind.
                                    item1Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item1Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Title.setText(data.getLink_title());
                                item2Subtitle.setText(data.getSubtitle());
                                item2Descp.setText(data.getDescription());
                                item2Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item2Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item2Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Title.setText(data.getLink_title());
                                item3Subtitle.setText(data.getSubtitle());
                                item3Descp.setText(data.getDescription());
                                item3Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item3Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item3Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 条目点击事件
     */
    public class ItemClickListener implements View.OnClickListener {
        /**
         * The item is fixed for the lifetime of this listener instance; a rebind creates a new
         * listener instead of updating this field.
         */
        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Navigation uses the item captured at bind time, passing its link title and mapping
            // as they are, even when the mapping is null.
            LinkRouter.launchPublicMapping(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                    item.getLink_title(),
                    item.getMapping());
        }
    }
    public RecyclerView.ViewHolder tabFlowHolder;
    public String selectedTab;

    public class CustomeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout container;
        public CardView cardView;
        public int screenWidth;
        public int contentWidth;
        public int marginValue;
        public float spaceRatio = 8;//空格比
        public int defaultTopSpace = 7;//默认顶部空白比

        /**
         * The width starts as the full screen width. refreshData narrows it once a floor with a
         * margin is bound.
         */
        public CustomeHolder(Context context, View itemView) {
            super(itemView);
            marginValue = 0;
            container = itemView.findViewById(R.id.custome_main_container);
            cardView = itemView.findViewById(R.id.custome_cardview);
            contentWidth = screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this));
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //margin
            marginValue = applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            // The content width shrinks by the margin on both sides. For example, 1080 - 2 × 24 =
            // 1032 px. With no margin the full screen width is used again.
            if (marginValue > 0) {
                contentWidth = screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) - (marginValue * 2);
            } else {
                contentWidth = screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this));
            }
            // Old children are removed before the empty-data check. A recycled holder then shows
            // an empty floor rather than the previous floor's items.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity floorModuleEntity = entity.getModule_data();
            if (floorModuleEntity == null || floorModuleEntity.getData() == null || floorModuleEntity.getData().isEmpty()) {
                return;
            }
            // A num of 0 falls back to 8 units across. Any other num splits the width into that
            // many units.
            spaceRatio = 1.0f * (entity.getNum() == 0 ? 8 : entity.getNum());
            List<EbussinessFloorModuleDataItemEntity> itemList = floorModuleEntity.getData();
            // The top row is computed once for the whole list, so every item is offset by the same
            // amount.
            int topLineValue = spaceTopLine(itemList);
            int len = itemList.size();
            for (int i = 0; i < len; i++) {
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);
                EbussinessMagicPosData magicLine = caluteMagicData(item, topLineValue);
                if (magicLine == null) {
                    continue;
                }
                View view = createIV(magicLine);
                // onClick reads the item back from this tag key, so both must use the same key.
                view.setTag(R.id.selected_position, item);
                view.setOnClickListener(this);
                ImageView iv = view.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this),
                        iv, null, item.getPic(), null,
                        null, 0, 0, null);
                ImageView playIv = view.findViewById(R.id.ebussiness_play_iv);
                playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The play overlay is shown only for items whose mapping type is "79". Every other
                // item, including one with no mapping, hides it.
                if (item.getMapping() == null || !"79".equals(item.getMapping().getType())) {
                    playIv.setVisibility(View.GONE);
                } else {
                    playIv.setVisibility(View.VISIBLE);
                }
                container.addView(view);
            }
        }


        /**
         * Inflates one absolutely placed cell. Its size and its left and top margins come straight
         * from the computed position, so the FrameLayout container stacks cells by margin alone.
         */
        public View createIV(EbussinessMagicPosData position) {
            View view = LayoutInflater.from(getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(position.getWidth(), position.getHeight());
            params.setMargins(position.getMarginLeft(), position.getMarginTop(), 0, 0);
            view.setLayoutParams(params);
            //adjust icon wh
            int progressWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            // The play icon is one third of the cell height, capped at 40dp. A 300 px tall cell
            // gives 100 px, which stays under the cap at 3x density (120 px).
            int tWidth = (int) (position.getHeight() / 3F);
            tWidth = tWidth > progressWidth ? progressWidth : tWidth;
            ImageView playIv = view.findViewById(R.id.ebussiness_play_iv);
            playIv.getLayoutParams().width = tWidth;
            playIv.getLayoutParams().height = tWidth;
            //bg
            ImageView iv = view.findViewById(R.id.ebussiness_img_iv);
            iv.getLayoutParams().width = position.getWidth();
            iv.getLayoutParams().height = position.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }


        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity info, int topMax) {
            if (info == null) {
                return null;
            }
            // One grid unit is the content width divided by spaceRatio. With a width of 1080 px
            // and the default ratio of 8, one unit is 135 px. Positions and sizes below are all in
            // these units.
            float oneSpaceWidth = screenWidth / spaceRatio;
            EbussinessFloorMagicEntity magicData = info.getMagic_data();
            if (magicData == null) {
                return null;
            }
            if (TextTimeUtils.isEmptyOrNull(magicData.getBpos()) || TextTimeUtils.isEmptyOrNull(magicData.getEpos())) {
                return null;
            }
            // bpos is read as "row,column". The first value sets the top offset and the second
            // sets the left offset. With "2,3" and a unit of 135 px, the left margin is 405 px.
            String[] v2 = magicData.getBpos().split(",");
            if (v2.length < 2) {
                return null;
            }
            EbussinessMagicPosData entity = new EbussinessMagicPosData();
            int h1 = Integer.parseInt(v2[0]);
            int w1 = Integer.parseInt(v2[1]);
            // Rows are shifted up by the topmost row of the floor, so the highest item sits at the
            // top of the container. With a top row of 2, an item at row 3 gets a top margin of 1
            // unit, which is 135 px.
            int h = h1 - topMax;
            // Clamped so no item gets a negative top margin.
            h = h >= 0 ? h : 0;
            entity.setMarginLeft((int) (w1 * oneSpaceWidth));
            entity.setMarginTop((int) (h * oneSpaceWidth));
            // Width and height are in grid units too. A 2 by 1 item with a 135 px unit is 270 px
            // wide and 135 px tall.
            entity.setHeight((int) (magicData.getH() * oneSpaceWidth));
            entity.setWidth((int) (magicData.getW() * oneSpaceWidth));
            return entity;
        }

        /**
         * Returns the smallest row found in any item's bpos, capped at defaultTopSpace (7). An
         * empty or null list gives 0. Items with no magic data, or a bpos with fewer than two
         * parts, are ignored.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {
            int topSpace = defaultTopSpace;
            if (list == null || list.isEmpty()) {
                return 0;
            }
            int len = list.size();
            for (int i = 0; i < len; i++) {
                EbussinessFloorModuleDataItemEntity item = list.get(i);
                EbussinessFloorMagicEntity magicData = item.getMagic_data();
                if (magicData == null || TextTimeUtils.isEmptyOrNull(magicData.getBpos())) {
                    continue;
                }
                String[] posValue = magicData.getBpos().split(",");
                if (posValue.length < 2) {
                    continue;
                }
                int v1 = Integer.parseInt(posValue[0]);
                if (v1 < topSpace) {
                    topSpace = v1;
                }
            }
            return topSpace;
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tag that refreshData set on each cell view.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), itemEntity.getLink_title(), itemEntity.getMapping());
        }
    }

    public class GridModuleHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public ProductShoppeTypeAdapter adapter;
        public List links;
        public View lineView;

        public GridModuleHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_grid_view);
            cardView = itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter3.this), 0, getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }

        public static void bind(GridModuleHolder gridModuleHolder, EbussinessFloorDataEntity entity) {
            gridModuleHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //title
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //module data processing.
            int style = 0;
            // An empty or "0" module type selects style 0 with no row gap. Any other value selects
            // style 1 with a 1 px vertical spacing.
            if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                style = 0;
                gridView.setVerticalSpacing(0);
            } else {
                style = 1;
                gridView.setVerticalSpacing(1);
            }
            // This holder reuses one list and clears it on every bind, so the grid always reflects
            // the current entity.
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> list = moduleData != null ? moduleData.getData() : null;
            if (list != null) {
                for (EbussinessFloorModuleDataItemEntity item : list) {
                    PublicLinkEntity linkEntity = new PublicLinkEntity();
                    linkEntity.setDcolor(item.getDescription_color());
                    linkEntity.setDescp(item.getDescription());
                    // A non-numeric or null id is ignored. The link then keeps whatever id
                    // PublicLinkEntity starts with, and the other fields are still copied.
                    try {
                        linkEntity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    linkEntity.setMapping(item.getMapping());
                    linkEntity.setPic(item.getPic());
                    linkEntity.setScolor(item.getSubtitle_color());
                    linkEntity.setSubtitle(item.getSubtitle());
                    linkEntity.settColor(item.getTitle_color());
                    linkEntity.setTitle(item.getLink_title());
                    links.add(linkEntity);
                }
            }
            // The style chosen above is passed along with the items.
            adapter.setItems(links, style);
            gridView.setAdapter(adapter);
        }
    }


    public class ListModuleHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public CardView cardView;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;
        public List links;

        public ListModuleHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleName = itemView.findViewById(R.id.title_name_tv);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            gridView = itemView.findViewById(R.id.item_grid_view);
            cardView = itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter3.this), 1, getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(ListModuleHolder moduleHolder, EbussinessFloorDataEntity entity) {
            moduleHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply header data
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //apply list data
            int style = 0;
            if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                style = 0;
                gridView.setVerticalSpacing(0);
            } else {
                style = 1;
                gridView.setVerticalSpacing(1);
            }
            // The list is cleared and refilled on every bind, so a recycled holder shows the
            // current floor.
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity dataEntity = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> list = dataEntity != null ? dataEntity.getData() : null;
            if (list != null) {
                for (EbussinessFloorModuleDataItemEntity item : list) {
                    PublicLinkEntity link = new PublicLinkEntity();
                    link.setDcolor(item.getDescription_color());
                    link.setDescp(item.getDescription());
                    try {
                        link.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    link.setMapping(item.getMapping());
                    link.setPic(item.getPic());
                    link.setScolor(item.getSubtitle_color());
                    link.setSubtitle(item.getSubtitle());
                    link.settColor(item.getTitle_color());
                    link.setTitle(item.getLink_title());
                    links.add(link);

                }
            }
            adapter.setItems(links, style);
            gridView.setAdapter(adapter);
        }
    }

    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public AdBannerAdapter adapter;
        public View lineView;
        public int itemSize;
        public List links;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_gv);
            cardView = itemView.findViewById(R.id.custome_cardview);
            // Each square is a third of what is left after three 10dp gaps. At 1080 px and 3x
            // density, (1080 - 90) / 3 = 330 px.
            itemSize = getScreenWidth(EbussinessFloorAdapter3.this) - 3 * NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
            itemSize /= 3;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // The grid is fixed at one square tall, so only a single row of items is visible.
            params.height = itemSize;
            adapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter3.this), itemSize);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(SquareGridHolder gridHolder, EbussinessFloorDataEntity entity) {
            gridHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply layout margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply title data
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //grid item data
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity floorModuleData = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> dataList = floorModuleData != null ? floorModuleData.getData() : null;
            if (dataList != null) {
                for (EbussinessFloorModuleDataItemEntity item : dataList) {
                    PublicLinkEntity link = new PublicLinkEntity();
                    link.setDcolor(item.getDescription_color());
                    link.setDescp(item.getDescription());
                    try {
                        link.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    link.setMapping(item.getMapping());
                    link.setPic(item.getPic());
                    link.setScolor(item.getSubtitle_color());
                    link.setSubtitle(item.getSubtitle());
                    link.settColor(item.getTitle_color());
                    link.setTitle(item.getLink_title());
                    links.add(link);
                }
            }
            gridView.setAdapter(adapter);
            adapter.setItems(links);
        }
    }

    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public EbussinessAdAdapter adapter;
        public View lineView;
        public List links;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_gv);
            cardView = itemView.findViewById(R.id.custome_cardview);
            adapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter3.this), getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(Mode8TwoPicHolder twoPicHolder, EbussinessFloorDataEntity entity) {
            twoPicHolder.refreshData(entity);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply margin
            int margin = applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply module data header
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //apply grid data
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> dataItemList = moduleData != null ? moduleData.getData() : null;
            if (dataItemList != null) {
                for (EbussinessFloorModuleDataItemEntity item : dataItemList) {
                    PublicLinkEntity link = new PublicLinkEntity();
                    link.setDcolor(item.getDescription_color());
                    link.setDescp(item.getDescription());
                    try {
                        link.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    link.setMapping(item.getMapping());
                    link.setPic(item.getPic());
                    link.setScolor(item.getSubtitle_color());
                    link.setSubtitle(item.getSubtitle());
                    link.settColor(item.getTitle_color());
                    link.setTitle(item.getLink_title());
                    links.add(link);
                }
            }
            // Two columns share the width left after the floor margin. At 1080 px with a 24 px
            // margin, each column is 516 px. This is set before the data and the adapter.
            adapter.setColumnWidth((getScreenWidth(EbussinessFloorAdapter3.this) - margin * 2) / 2);
            adapter.setData(links);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Every entry in fragments must be an EbProductListFragment. getItem casts to Fragment and
     * getPageTitle casts to EbProductListFragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List fragments;

        public TabPagerAdapter(FragmentManager fm, List fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title comes from the fragment itself, so a fragment with no title gives a
            // blank tab.
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

    public static Drawable getActivityRemindIcon(EbussinessFloorAdapter3 adapter) {
        return adapter.activityRemindIcon;
    }

    public static BaseActivity getBaseActivity(EbussinessFloorAdapter3 adapter) {
        return adapter.baseActivity;
    }

    public static GradientDrawable getBtnBackground(EbussinessFloorAdapter3 adapter) {
        return adapter.btnBackground;
    }

    public static String getCategoryId(EbussinessFloorAdapter3 adapter) {
        return adapter.shopId;
    }

    public static Context getContext(EbussinessFloorAdapter3 adapter) {
        return adapter.context;
    }

    public static int getCornerRadius(EbussinessFloorAdapter3 adapter) {
        return adapter.radius;
    }

    public static HashMap getCountTimers(EbussinessFloorAdapter3 adapter) {
        return adapter.countTimers;
    }

    public static int getCurrentPage(EbussinessFloorAdapter3 adapter) {
        return adapter.currentPage;
    }

    public static int getCurrentTabPosition(EbussinessFloorAdapter3 adapter) {
        return adapter.currentTabPosition;
    }

    public static StringBuilder getFlagBuilder(EbussinessFloorAdapter3 adapter) {
        return adapter.flagBuilder;
    }

    public static SpannableString getFlagText(EbussinessFloorAdapter3 adapter) {
        return adapter.flagText;
    }

    public static androidx.fragment.app.FragmentManager getFragmentManager(EbussinessFloorAdapter3 adapter) {
        return adapter.fragmentManager;
    }

    public static int getGrayColor(EbussinessFloorAdapter3 adapter) {
        return adapter.grayColor;
    }

    public static Handler getHandler(EbussinessFloorAdapter3 adapter) {
        return adapter.messageHandler;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter3 adapter) {
        return adapter.imageLoader;
    }

    public static EbussinessIndexBean getIndexBean(EbussinessFloorAdapter3 adapter) {
        return adapter.indexBean;
    }

    public static PopWindowListener getPopWindowListener(EbussinessFloorAdapter3 adapter) {
        return adapter.popWindowListener;
    }

    public static ProductClickListener getProductClickListener(EbussinessFloorAdapter3 adapter) {
        return adapter.productClickListener;
    }

    public static int getRadius(EbussinessFloorAdapter3 adapter) {
        return adapter.radius;
    }

    public static ScreenTypeListener getScreenTypeListener(EbussinessFloorAdapter3 adapter) {
        return adapter.screenTypeListener;
    }

    public static int getScreenWidth(EbussinessFloorAdapter3 adapter) {
        return adapter.screenWidth;
    }

    public static void setBtnBackground(EbussinessFloorAdapter3 adapter, GradientDrawable value) {
        adapter.btnBackground = value;
    }

    public static void setCurrentTabPosition(EbussinessFloorAdapter3 adapter, int value) {
        adapter.currentTabPosition = value;
    }

    public static void setFlagText(EbussinessFloorAdapter3 adapter, SpannableString value) {
        adapter.flagText = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public ProductListAdapter6 cardAdapter;
    public List cardList = new ArrayList();

    public static ProductListAdapter6 getCardAdapter(EbussinessFloorAdapter3 adapter) {
        return adapter.cardAdapter;
    }

    public static void setCardAdapter(EbussinessFloorAdapter3 adapter, ProductListAdapter6 cardAdapter) {
        adapter.cardAdapter = cardAdapter;
    }

    public static List getCardList(EbussinessFloorAdapter3 adapter) {
        return adapter.cardList;
    }

    public static void setCardList(EbussinessFloorAdapter3 adapter, List cardList) {
        adapter.cardList = cardList;
    }

    public static List getNextPageList(EbussinessFloorAdapter3 adapter) {
        return adapter.extraFloors;
    }

    public static int applyFloorMargin(EbussinessFloorAdapter3 adapter, View container, CardView card, EbussinessFloorMarginEntity margin) {
        return adapter.applyMargins(container, card, margin);
    }

    public static void invokeBindFloorHeader(EbussinessFloorAdapter3 adapter, LinearLayout head, TextView titleView, ImageView iconView, EbussinessFloorDataEntity data) {
        adapter.bindFloorHeader(head, titleView, iconView, data);
    }

    public static BaseActivity getActivity(EbussinessFloorAdapter3 adapter) {
        return adapter.baseActivity;
    }

    public static View.OnClickListener getBtnClickListener(EbussinessFloorAdapter3 adapter) {
        return adapter.groupClickListener;
    }

    public static View.OnClickListener getLinkClickListener(EbussinessFloorAdapter3 adapter) {
        return adapter.clickListener;
    }

    public static View.OnClickListener getProdClickListener(EbussinessFloorAdapter3 adapter) {
        return adapter.itemClickListener;
    }

    /** Width and height of the shop head background: the screen width and the float bar height. */
    public static int getFloatTopMargin(EbussinessFloorAdapter3 adapter) {
        return adapter.screenWidth;
    }

    public static int getTabTopMargin(EbussinessFloorAdapter3 adapter) {
        return adapter.floatHeight;
    }

    // setAppendImgFlag keeps the pt flag in bussinessAllSpan, ptnew in groupBuySpan, ms in
    // groupAdapter and sl in buyClickListener.
    public static CenteredImageSpan getGroupBuyFlag(EbussinessFloorAdapter3 adapter) {
        return adapter.bussinessAllSpan;
    }

    public static CenteredImageSpan getShopListFlag(EbussinessFloorAdapter3 adapter) {
        return adapter.buyClickListener;
    }

    public static CenteredImageSpan getSpellGroupFlag(EbussinessFloorAdapter3 adapter) {
        return adapter.groupBuySpan;
    }

    public static CenteredImageSpan getSpikeFlag(EbussinessFloorAdapter3 adapter) {
        return adapter.groupAdapter;
    }

    public static int getItemWidth(EbussinessFloorAdapter3 adapter) {
        return adapter.imageWidth;
    }

    public static ImageLoader getPreferences(EbussinessFloorAdapter3 adapter) {
        return adapter.imageLoader;
    }

    /** The selected sort tab (setTypeItemStatus keeps it in margin). */
    public static int getScreenType(EbussinessFloorAdapter3 adapter) {
        return adapter.margin;
    }

    /** The price order (setOrder keeps it in headerCount). */
    public static int getPriceSortOrder(EbussinessFloorAdapter3 adapter) {
        return adapter.headerCount;
    }

    public static int getPriceSortType(EbussinessFloorAdapter3 adapter) {
        return adapter.headerCount;
    }

    public static int getSortType(EbussinessFloorAdapter3 adapter) {
        return adapter.hotMode;
    }

    public static CategoryAdapter getTabBridge(EbussinessFloorAdapter3 adapter) {
        return adapter.tabAdapter;
    }

    public static void setTabBridge(EbussinessFloorAdapter3 adapter, CategoryAdapter tabAdapter) {
        adapter.tabAdapter = tabAdapter;
    }

    public static boolean isDataReady(EbussinessFloorAdapter3 adapter) {
        return adapter.bussinessListFlag;
    }

    public static int nextCounter(EbussinessFloorAdapter3 adapter) {
        return ++adapter.floorCounter;
    }

    /**
     * Builds one product-list page per category, in category order, on the content pager of the
     * category-and-products floor.
     */
    public static void loadFloors(EbussinessFloorAdapter3 adapter, List<EbussinessTypeBean> tabs, RecyclerView headerListView, VerticalViewPager contentPager, int selectedTab) {
        if (tabs == null || adapter.indexBean == null || adapter.indexBean.getShop() == null) {
            return;
        }
        ArrayList titles = new ArrayList();
        for (EbussinessTypeBean bean : tabs) {
            titles.add(bean.getTitle());
        }
        List fragments = new ArrayList();
        int index = 0;
        for (EbussinessTypeBean bean : tabs) {
            fragments.add(EbProductListFragment.newInstanceSimple(adapter.indexBean.getShop().shopid, adapter.indexBean.getShop().shop_type,
                    selectedTab, adapter.headerCount, Integer.parseInt(bean.getId()), 1, index, tabs.size(), bean.getTitle(), titles));
            index++;
        }
        androidx.fragment.app.FragmentManager manager = adapter.fragment != null ? adapter.fragment.getChildFragmentManager() : adapter.fragmentManager;
        contentPager.setAdapter(new FragmentStateAdapter2(manager, fragments));
    }
}
