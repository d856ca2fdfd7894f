package app.ebusiness;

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

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {

    public Context context;
    public BaseActivity baseActivity;
    public BannerHolder adBannerHolder;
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
    public BottomTabHolder bottomTabHolder;
    public ShopTabHolder shopTabHolder;
    public ProductTabHolder productTabHolder;
    public BusinessTabHolder businessTabHolder;
    public int backgroundColor;

    public EbBusinessTabAdapter3 tabAdapter;
    public EbFloorPopup floorPopup;
    public BaseBindingFragment progressCallback;
    public Fragment fragment;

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

    public androidx.fragment.app.m_2 fragmentManager;
    public int pageIncrement = 1;

    /**
     * Builds the adapter from the home index data and a list of floors. The floors are copied into
     * a new list, so later adds or removes on the caller's list do not change what the adapter
     * shows. A null list leaves floorList null, which getItemCount reports as 0.
     */
    public EbussinessFloorAdapter3(Context context, EbussinessIndexBean indexBean, List mfloorList,
                                   androidx.fragment.app.m_2 fpager) {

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
            dottedLine = (View) itemView.findViewById(R.id.dotted_line);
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

    public class FloorPagerAdapter extends androidx.fragment.app.u_2 {
        public List fragments;

        public FloorPagerAdapter(androidx.fragment.app.m_2 manager, List fragments) {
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
            return ((EbProductListFragment) fragments.get(position)).getTabTitle();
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
                        vj.c_2.c().j(new ShopCartEvent());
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
}
