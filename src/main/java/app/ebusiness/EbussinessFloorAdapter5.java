package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.event.ShopCartEvent;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.ebusiness.utils.DimensionUtil;
import app.ebusiness.utils.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {
    // ========== 常量定义 ==========
    public final String FORMAT_CUSTOM_1 = "[groupbuy]";
    public final String FORMAT_CUSTOM_2 = "[spike]";
    public final String FORMAT_ALL = "[bussinessall]";
    public final String FORMAT_SORT = "[spellgroupbuy]";

    // ========== 核心字段 ==========
    public List<EbussinessFloorDataEntity> items;
    public EbussinessIndexBean indexBean;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;
    public BaseActivity activity;
    public Context context;

    // ========== 图片加载 ==========
    public qd.a_2 imageLoader = qd.a_2.q();

    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * adapter has to be created on the main thread.
     */
    public Handler handler = new Handler();

    public HashMap cacheMap = new HashMap();

    // ========== 监听器 ==========
    public LinkClickListener linkClickListener;

    public View.OnClickListener btnClickListener;

    public View.OnClickListener itemClickListener;


    public PopWindowListener popWindowListener;

    public ProdActionListener productClickListener;

    public ScreenTypeListener screenTypeListener;

    public int imageHeight;
    public int headerHeight;
    public int bannerWidth;
    public int bannerHeight;
    public int buttonTextColor;
    public int buttonTextSize;
    public int cornerRadius;
    public int itemWidth;
    public int screenType;
    public int lastPosition;
    public int lastOffset;

    public Drawable activityIcon;

    public View tabFloatView;

    public View floatView;

    public HeadHolder headHolder;

    public CountdownViewHolder bottomHolder;

    public TabHeadHolder tabHeadHolder;

    public FloatHeadHolder footerHolder;

    public AdHolder adHolder;

    public ShortCutHolder shortCutHolder;

    public ConditionHolder conditionHolder;

    public ProductListHolder productListHolder;

    // 渐变背景
    public GradientDrawable backgroundDrawable;

    // 显示类型（0:店铺，1:产品）
    public int viewType;

    public CenteredImageSpan groupBuyFlag = null;

    public CenteredImageSpan floatStyle = null;

    public CenteredImageSpan discountFlag = null;

    public CenteredImageSpan adLoader = null;

    public String prodTitle;
    public int prodSort;
    public String shopTitle;
    public int shopSort;
    public String keyword;

    public String shopId;

    public StringBuilder priceBuilder = null;
    public SpannableString spannableTitle = null;

    // ========== 构造函数 ==========
    public EbussinessFloorAdapter5(Context context, EbussinessIndexBean indexBean, List bussinesslist, androidx.fragment.app.m_2 fragmentManager) {
        this.context = context;
        activity = (BaseActivity) context;
        if (bussinesslist != null) {
            items = new ArrayList<>(bussinesslist);
        }

        // viewType is still 0 here, so the first build always takes the shop branch. buildFloors
        // reads the copy just made while it assigns a fresh list to items, so the copy is consumed
        // and never shown as is.
        buildFloors(indexBean, items, viewType);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;

        initparams();
    }

    // ========== 初始化方法 ==========
    private void initparams() {
        linkClickListener = new LinkClickListener();

        DisplayMetrics dm = DimensionUtil.getDisplayMetrics(context);
        bannerHeight = dm.widthPixels;
        // bannerHeight holds the screen width. This is a quarter of it plus 10dp. For example,
        // 1080 px at density 3 gives 270 + 30 = 300.
        bannerWidth = (int) (bannerHeight * 1 / 4.0f) + DimensionUtil.dp2px(context, 10);

        context.getResources().getDimension(R.dimen.home_modular_padding);

        int screenWidth = DimensionUtil.getDisplayMetrics(context).widthPixels;

        buttonTextSize = context.getColor(R.color.gray_d9);
        cornerRadius = DimensionUtil.dp2px(BaseApplication.getInstance(), 4);

        activityIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        // buttonTextColor holds this 16dp length and becomes the icon's square bounds.
        // buttonTextSize above holds a colour.
        buttonTextColor = DimensionUtil.dp2px(context, 16);
        activityIcon.setBounds(0, 0, buttonTextColor, buttonTextColor);
        setAppendImgFlag();
        headerHeight = DimensionUtil.dp2px(context, 45);
        // Height is one third of headerHeight. For example, 45dp at density 3 is 135 px, and 135 *
        // 32 / 96 = 45.
        imageHeight = (int) (headerHeight * 32.0f / 96.0f);

    }

    /**
     * All four flags share 13dp square bounds so they line up with each other in titles. Bounds
     * are set before each span is built.
     */
    private void setAppendImgFlag() {
        priceBuilder = new StringBuilder();
        Drawable  append1 = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int dpValue = DimensionUtil.dp2px(context, 13);
        append1.setBounds(0, 0, dpValue, dpValue);
        groupBuyFlag   = new CenteredImageSpan(append1);

        Drawable  append2 = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        append2.setBounds(0, 0, dpValue, dpValue);
        floatStyle = new CenteredImageSpan(append2);

        Drawable  append3 = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        append3.setBounds(0, 0, dpValue, dpValue);
        discountFlag = new CenteredImageSpan(append3);

        Drawable  append4 = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        append4.setBounds(0, 0, dpValue, dpValue);
        adLoader = new CenteredImageSpan(append4);
    }

    public boolean flagEnabled;

    /**
     * Rebuilds items from the first floor only. Any further floors are ignored. The resulting
     * order is Ad, ShortCut, InStoreCondition, then one row per entry. For example, ads, menu and
     * two products on tab 1 give [Ad, ShortCut, InStoreCondition, InStoreShop, InStoreShop].
     */
    public void buildFloors(EbussinessIndexBean inIndexBean,List floorlist, int currentTab) {
        this.indexBean = inIndexBean;
        items = new ArrayList<>();
        List<EbussinessFloorDataEntity> floors = floorlist;

        if(floors != null){
            // A non-empty list must have non-null module data on its first floor, because
            // getModule_data() is dereferenced without a check.
            if(floors.size() > 0 && floors.get(0).getModule_data().getProd() != null && floors.get(0).getModule_data().getProd().getData() != null){
                // Titles and sort values are captured for both prod and shop whatever the current
                // tab is.
                prodTitle = floors.get(0).getModule_data().getProd().getTname();
                prodSort = floors.get(0).getModule_data().getProd().getSort();
            }
            if(floors.size() > 0 && floors.get(0).getModule_data().getShop() != null && floors.get(0).getModule_data().getShop().getData() != null){
                shopTitle = floors.get(0).getModule_data().getShop().getTname();
                shopSort = floors.get(0).getModule_data().getShop().getSort();
            }

            // Only tabs 1 and 0 add rows. Any other value leaves just the Ad and ShortCut headers.
            if (currentTab == 1){

                if(floors.size() > 0 && floors.get(0).getModule_data().getProd() != null && floors.get(0).getModule_data().getProd().getData() != null){
                    EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();

                    // The condition row is added whenever the data list is non-null, even if it is
                    // empty.
                    vo.setTemplate(EBussinessTemplateType.InStoreCondition.getCode());
                    items.add(0, vo);

                    if(floors.get(0).getModule_data().getProd().getData().size() > 0){

                        List<EbInStoreProdDataBean> listtmp =  floors.get(0).getModule_data().getProd().getData();
                        for(int i=0;i< listtmp.size();i++){
                            EbussinessFloorDataEntity linkVO = new EbussinessFloorDataEntity();

                            // Product entries reuse the InStoreShop template. They differ only in
                            // which bean is set.
                            linkVO.setTemplate(EBussinessTemplateType.InStoreShop.getCode());

                            EbInStoreProdDataBean linkButton = listtmp.get(i);
                            // Null entries are skipped, so the row count can be lower than the
                            // data size.
                            if(null != linkButton){
                                linkVO.setInStoreProdBean(linkButton);
                                items.add(linkVO);
                            }
                        }
                    }
                }
            }else if (currentTab == 0){
                if(floors.size() > 0 && floors.get(0).getModule_data().getShop() != null && floors.get(0).getModule_data().getShop().getData() != null){
                    EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
                    vo.setTemplate(EBussinessTemplateType.InStoreCondition.getCode());
                    items.add(0, vo);
                    if(floors.get(0).getModule_data().getShop().getData().size() > 0){
                        List<EbInStoreShopDataBean> listtmp =  floors.get(0).getModule_data().getShop().getData();
                        for(int i=0;i< listtmp.size();i++){
                            EbussinessFloorDataEntity linkVO = new EbussinessFloorDataEntity();
                            linkVO.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                            EbInStoreShopDataBean linkButton = listtmp.get(i);
                            if(null != linkButton){
                                linkVO.setInStoreShopBean(linkButton);
                                items.add(linkVO);
                            }
                        }
                    }
                }
            }

        }


        // Inserted at 0 before the Ad check, so Ad ends up first and ShortCut second.
        if(inIndexBean != null && inIndexBean.getMenu() != null && !inIndexBean.getMenu().isEmpty()){
            EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
            vo.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            items.add(0, vo);
        }


        if(inIndexBean != null && inIndexBean.getAds() != null && !inIndexBean.getAds().isEmpty()){
            EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
            vo.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, vo);
        }

    }
    // ========== 设置弹窗监听器 ==========
    public void setPopWindowListener(PopWindowListener popWindowListener) {
        this.popWindowListener = popWindowListener;
    }

    // ========== 设置商品点击监听器 ==========
    public void setProductClickListener(ProdActionListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    // ========== ViewHolder 类 ==========
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            params.height = data.getSpaceHeight();
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * This context resolves to the adapter's field, not the constructor parameter, which is
         * out of scope here. The same colour is used for stroke and dashes, with a 5dp dash, a 5dp
         * gap and a 5dp line height.
         */
        public void initView() {
            int bgColor = context.getResources().getColor(R.color.titlebar_line_color);
            int strokeWidth = DimensionUtil.dp2px(context, 1);
            int dashWidth = DimensionUtil.dp2px(context, 5);
            int dashGap = DimensionUtil.dp2px(context, 5);

            ViewGroup.LayoutParams layoutParams = dottedLine.getLayoutParams();
            layoutParams.height = DimensionUtil.dp2px(context, 5);
            Drawable drawable = DrawableFactory.createDashDrawable(bgColor, strokeWidth, bgColor, dashWidth, dashGap);
            dottedLine.setBackground(drawable);
        }
    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // A view can have only one parent. floatView has to leave any earlier holder before
            // addView, which throws if it still has one.
            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData( List floorList, List  prodTypeList) {

        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // HeadHolder and TabHeadHolder both adopt tabFloatView, so whichever holder is
            // constructed last ends up holding it.
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }

        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }

        }
    }

    public class ProductListHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ShortcutPager innerAdapter;

        public ProductListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * The first non-empty list creates the pager. Later calls only refresh it and ignore the
         * list passed in. A null or empty list leaves any existing pager untouched.
         */
        public void initData( List floorList) {
            boolean hasData = floorList != null && !floorList.isEmpty() && floorList.size() > 0;


            if (hasData) {
                if (innerAdapter == null) {
                    innerAdapter = new ShortcutPager(rootView, fragmentManager, floorList);
                } else {
                    innerAdapter.refresh();
                }
            }

        }
    }

    public class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag's type chooses which title and mapping are opened. Views with any other tag
            // do nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkButton = (PublicLinkEntity) v.getTag();
                LinkRouter.open(context, linkButton.getTitle(), linkButton.getMapping());
            }else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity linkButton = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.open(context, linkButton.getLink_title(), linkButton.getMapping());
            }
        }
    }

    public String formatPrice(String price) {
        // An empty price is returned unchanged instead of being formatted.
        return StringUtil.isEmpty(price) ? price : PriceFormatter.format(NumberFormats.toNumber(price));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The template code doubles as the RecyclerView view type, so template codes must stay
        // distinct.
        EbussinessFloorDataEntity vo = items.get(position);
        return vo.getTemplate();
    }

    public List getmFloorList() {
        return items;
    }

    // 定时刷新
    public Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            timeRefresh();
            handler.postDelayed(this, 1000);
        }
    };

    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, including tags that fall through
            // to default.
            activity.cancelProgressDialog();
            // msg.obj must be a NetStatus, or the cast throws.
            NetStatus netStatus = (NetStatus) msg.obj;
            // 按返回标记处理请求结果
            switch (netStatus.reponseTag) {
                case 1150994:

                    // Constants are compared first so that a null info falls through to the
                    // generic tip rather than failing.
                    if("500".equals(netStatus.info)){
                        AppToast.show(context, CartToasts.getText());
                        // Besides the toast, a ShopCartEvent is posted for code listening
                        // elsewhere.
                        vj.c_2.c().j(new ShopCartEvent());
                    }else if("-1".equals(netStatus.info)){
                        AppToast.show(context, Messages.getFailText());
                    }else{
                        AppHelper.showTip(context, Messages.getTipText(), netStatus.object);
                    }

                    break;

                case 2:

                    AppHelper.showTip(context, Messages.getTipText(), netStatus.object);

                    break;
                default:
                    break;

            }

        }
    };

    // 回调接口 - 筛选类型监听器
    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }

    // 回调接口 - 弹窗监听器
    public interface PopWindowListener {
        void popWindow();
    }

    // 回调接口 - 商品点击监听器
    public interface ProdActionListener {
        void onItemclick(EbProdListBean productBean);

        void onShopCarclick(EbProdListBean productBean);

        void onPingTuanclick(EbProdListBean productBean);
    }
}
