package app.ebusiness;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import app.banner.ShortcutPager;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.event.ShopCartEvent;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// This excerpt is one part of a larger adapter class. It holds the adapter's fields, its constructor,
// the initial layout setup, and the floor-list preparation and view holders for the floor templates.
// Members used here but declared in other parts:
//   public void refreshHomeData(EbussinessIndexBean indexBean, List list)
//   public View removeFloatView()
//   public View removeTabFloatView()
//   public void timeRefresh()
//   public class BannerHolder2 extends RecyclerView.ViewHolder
//   public class CountdownHolder extends RecyclerView.ViewHolder
//   public class ProductBannerHolder extends RecyclerView.ViewHolder
//   public class SpikeHolder extends RecyclerView.ViewHolder
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public interface FloorCallback {}

    public interface FloorActionCallback {}

    public interface FloorEventCallback {}

    public LayoutInflater inflater;
    public Context context;
    public BaseActivity baseActivity;
    public List items;
    public ItemClickListener itemClickListener;
    public int columnCount;
    public int itemWidth, itemHeight;
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    public ProductListHolder listHolder;
    public ProductBannerHolder assembleHolder;
    public SpikeHolder spikeHolder;
    public View.OnClickListener buttonClickListener, buttonClickListener2;
    public FragmentManager fragmentManager;
    public CountdownHolder bottomHolder;
    public BannerHolder2 adHolder;
    public GradientDrawable flagBackground;
    public String cachedTitle;

    public int floorIndex;
    public int floorCount;
    public int cachedWidth;
    public int grayColor;
    public Handler netHandler;

    public EbussinessFloorAdapter2(Context context, EbussinessIndexBean indexBean, List datas, FragmentManager fragmentManager) {
        // Reposts itself every second for as long as it stays queued on handler; it only stops
        // once removed from that handler.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                timeRefresh();
                handler.postDelayed(refreshRunnable, 1000L);
            }
        };
        // The no-argument Handler binds to the looper of the constructing thread, so the adapter
        // must be created on a thread that has one, normally the main thread.
        netHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                baseActivity.cancelProgressDialog();
                NetStatus status = (NetStatus) msg.obj;
                int reponseTag = status.reponseTag;
                Context ctx = EbussinessFloorAdapter2.this.context;
                // Tag 2 only reports the result. For tag 1150994, info "500" also posts a
                // ShopCartEvent so cart listeners can react, and "-1" shows a fixed failure
                // message. Other tags are ignored apart from closing the progress dialog.
                if (reponseTag == 2) {
                    AppHelper.handleResult(ctx, Messages.resultText(), status.object);
                } else if (reponseTag == 1150994) {
                    if ("500".equals(status.info)) {
                        AppToast.show(ctx, CartToasts.errorText());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(status.info)) {
                        AppToast.show(ctx, Messages.failureText());
                    } else {
                        AppHelper.handleResult(ctx, Messages.resultText(), status.object);
                    }
                }
            }
        };
        this.context = context;
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        this.baseActivity = (BaseActivity) context;
        if (datas != null) {
            // The list is copied, so later changes to datas do not reach the adapter. If datas is
            // null, items stays null and getItemCount reports 0.
            items = new ArrayList(datas);
        }
        // This runs before inflater, indexBean, fragmentManager and the values set in initparams
        // are assigned; all of them are still null or zero at this point.
        refreshHomeData(indexBean, items);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;
        initparams();
    }

    /**
     * Every flag span shares one 13dp square. An ImageSpan sizes itself from its drawable's
     * bounds, so the bounds must be set before the span is used.
     */
    private void setAppendImgFlag() {
        appendBuilder = new StringBuilder();
        Drawable d1 = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int size = NavigationBarUtils.dpToPx(context, 13.0f);
        d1.setBounds(0, 0, size, size);
        ptFlag = new CenteredImageSpan(d1);

        Drawable d2 = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        d2.setBounds(0, 0, size, size);
        ptNewFlag = new CenteredImageSpan(d2);

        Drawable d3 = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        d3.setBounds(0, 0, size, size);
        msFlag = new CenteredImageSpan(d3);

        Drawable d4 = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        d4.setBounds(0, 0, size, size);
        slFlag = new CenteredImageSpan(d4);
    }

    private void initparams() {
        itemClickListener = new ItemClickListener();
        Resources r = context.getResources();
        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
        // Despite its name, columnCount holds the screen width in pixels.
        columnCount = metrics.widthPixels;
        // A quarter of the screen width plus 10dp. For example, at 1080 px and density 3 this is
        // 270 + 30 = 300 px.
        itemWidth = (int) (columnCount / 4.0f) + NavigationBarUtils.dpToPx(context, 10.0f);
        r.getDimension(R.dimen.home_modular_padding);

        DisplayMetrics metrics2 = NavigationBarUtils.getDisplayMetrics2(context);
        int screenWidth = metrics2.widthPixels;

        grayColor = context.getColor(R.color.gray_d9);
        flagHeight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        btnDrawable = context.getDrawable(R.mipmap.eb_activity_remind);
        cornerRadius = NavigationBarUtils.dpToPx(context, 16.0f);
        // The reminder icon is drawn as a square whose side is cornerRadius (16dp).
        btnDrawable.setBounds(0, 0, cornerRadius, cornerRadius);
        setAppendImgFlag();
        tabHeight = NavigationBarUtils.dpToPx(context, 45.0f);
        // One third of the tab height. For example, 45dp at density 3 is 135 px, so 135 * 32 / 96
        // = 45 px.
        tabIndicatorHeight = (int) (tabHeight * 32.0f / 96.0f);

    }

    public String formatPrice(String price) {
        // Null or empty input is returned unchanged, so a null price stays null.
        if (TextTimeUtils.isEmptyOrNull(price)) return price;
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(price));
    }

    /**
     * Rewrites template codes in place and appends generated row entries to the same list, so
     * marketFloorList must be mutable. A null list is left alone.
     */
    public final void caluteFloorList(List marketFloorList) {

        if (marketFloorList != null) {
            List disassemble = new ArrayList<>();
            // New rows are collected in disassemble and added only after the loop; adding to
            // marketFloorList while this iterator is open would throw
            // ConcurrentModificationException.
            for (Iterator iterator = marketFloorList.iterator(); iterator.hasNext(); ) {
                EbussinessFloorDataEntity next = (EbussinessFloorDataEntity) iterator.next();

                if (next.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {
                    // An empty or "0" module type selects the NoTxt variant of the template; any
                    // other value keeps the original code. The two branches below follow the same
                    // rule.
                    if (!TextTimeUtils.isEmptyOrNull(next.getModule_type()) && !"0".equals(next.getModule_type())) {
                        next.setTemplate(EBussinessTemplateType.OneBigTwoSmall.getCode());
                    } else {
                        next.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
                    }
                } else if (next.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.getCode()) {
                    if (!TextTimeUtils.isEmptyOrNull(next.getModule_type()) && !"0".equals(next.getModule_type())) {
                        next.setTemplate(EBussinessTemplateType.TwoSmallOneBig.getCode());
                    } else {
                        next.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
                    }
                } else if (next.getTemplate() == EBussinessTemplateType.TwoLineEightPic.getCode()) {
                    if (!TextTimeUtils.isEmptyOrNull(next.getModule_type()) && !"0".equals(next.getModule_type())) {
                        next.setTemplate(EBussinessTemplateType.TwoLineEightPic.getCode());
                    } else {
                        next.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
                    }
                } else if (next.getTemplate() == EBussinessTemplateType.ProductList.getCode()) {
                    // Only a floor with a non-empty cat_id1 becomes a shop-tab list.
                    // getModule_data() is then dereferenced without a null check.
                    if (next.getModule_cat() != null) {

                        if (!TextTimeUtils.isEmptyOrNull(next.getModule_cat().getCat_id1())) {
                            // Nothing in this method clears the flag, so after one shop-tab floor
                            // isLoadMore() stays true.
                            hasShopTab = true;
                            next.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                            List<EbussinessFloorModuleDataItemEntity> hot = next.getModule_data().getHot();
                            if (hot != null && !hot.isEmpty()) {
                                // products are paired two per row item
                                for (int i = 0; i < hot.size(); i++) {
                                    EbussinessFloorModuleDataItemEntity first = hot.get(i);
                                    EbussinessFloorModuleDataItemEntity second = null;
                                    if (hot.size() > (i + 1)) {
                                        i++;
                                        second = hot.get(i);
                                    }
                                    EbussinessFloorDataEntity temp = new EbussinessFloorDataEntity();
                                    temp.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                                    List<EbussinessFloorModuleDataItemEntity> proTempList = new ArrayList<>();
                                    proTempList.add(first);
                                    if (second != null) {
                                        proTempList.add(second);
                                    }
                                    temp.setProItemList(proTempList);
                                    // Rows go to the end of the whole list, after every original
                                    // floor, not directly after their own floor.
                                    disassemble.add(temp);
                                }
                            }
                        }
                    }

                } else if (next.getTemplate() == EBussinessTemplateType.BussinessList.getCode()) {
                    if (next.getModule_cat() != null) {
                        if (!TextTimeUtils.isEmptyOrNull(next.getModule_cat().getCat_id1())) {
                            hasShopTab = true;
                            next.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                            List<EbussinessFloorModuleDataItemEntity> hot = next.getModule_data().getShot();
                            if (hot != null && !hot.isEmpty()) {
                                // Business rows are not paired; each shop item gets its own row.
                                for (int i = 0; i < hot.size(); i++) {
                                    EbussinessFloorModuleDataItemEntity first = hot.get(i);
                                    EbussinessFloorDataEntity temp = new EbussinessFloorDataEntity();
                                    temp.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                                    temp.setBussinessItemList(first);
                                    disassemble.add(temp);
                                }
                            }
                        }
                    }
                }
            }

            if (!disassemble.isEmpty()) {
                marketFloorList.addAll(disassemble);
            }
        }
    }

    public boolean hasShopTab;

    public boolean isLoadMore() {
        return hasShopTab;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the template code itself, including the codes rewritten by
        // caluteFloorList.
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) items.get(position);
        return entity.getTemplate();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List getmFloorList() {
        return items;
    }


    public ImageLoader imageLoader = ImageLoader.getInstance();


    public final void bindModuleView(LinearLayout txtLayout, TextView txtTitle, ImageView imagePic, EbussinessFloorDataEntity floorDataEntity) {

        // The header row is hidden only when both picture and name are empty; otherwise each part
        // is shown or hidden on its own.
        if (TextTimeUtils.isEmptyOrNull(floorDataEntity.getModule_pic()) && TextTimeUtils.isEmptyOrNull(floorDataEntity.getCfg_name())) {
            txtLayout.setVisibility(View.GONE);
        } else {
            txtLayout.setVisibility(View.VISIBLE);
            if (TextTimeUtils.isEmptyOrNull(floorDataEntity.getModule_pic())) {
                imagePic.setVisibility(View.GONE);
            } else {
                imagePic.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(imagePic, floorDataEntity.getModule_pic());
            }
            if (TextTimeUtils.isEmptyOrNull(floorDataEntity.getCfg_name())) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(floorDataEntity.getCfg_name());
                if (!TextTimeUtils.isEmptyOrNull(floorDataEntity.getColor())) {
                    // The color is expected as hex digits without a leading '#'. Color.parseColor
                    // throws IllegalArgumentException on anything it cannot parse.
                    txtTitle.setTextColor(Color.parseColor("#" + floorDataEntity.getColor()));
                }
            }
        }
    }


    /**
     * Margin values act only as on/off switches: any positive side gets the same
     * home_modular_margin size, and the radius reuses that dimension. A positive L or R pads both
     * sides equally. A null entity gives no padding and square corners. The returned horizontal
     * padding lets callers subtract it from the width.
     */
    public final int applyMargin(View skeleton, CardView card, EbussinessFloorMarginEntity marginEntity) {
        int marginHorizontal = 0, marginTop = 0, marginBottom = 0;
        int radius = 0;

        if (marginEntity != null) {
            if (marginEntity.getL() > 0 || marginEntity.getR() > 0) {
                marginHorizontal = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
            if (marginEntity.getT() > 0) {
                marginTop = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
            if (marginEntity.getB() > 0) {
                marginBottom = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }

            if (marginEntity.getRadius() > 0) {
                radius = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
        }
        skeleton.setPadding(marginHorizontal, marginTop, marginHorizontal, marginBottom);

        card.setRadius(radius);
        return marginHorizontal;
    }


    /**
     * FloatHeadHolder2 takes priority over tabHeadHolder. addView throws IllegalStateException if
     * floatView2 still has another parent, because clearing this layout does not detach it from
     * elsewhere.
     */
    public void addTabFloatView() {

        if (listener != null) {
            listener.headLayout.removeAllViews();
            listener.headLayout.addView(floatView2);
        }else if(tabHeadHolder!=null){
            tabHeadHolder.headLayout.removeAllViews();
            tabHeadHolder.headLayout.addView(floatView2);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View v) {
            super(v);
            emptyView = v.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            // The value is written into the layout params as-is, which Android reads as pixels.
            emptyView.getLayoutParams().height = floorDataEntity.getSpaceHeight();
        }
    }

    public View floatView;
    public View floatView2;
    public FloatHeadHolder floatHeadHolder;
    public FloatHeadHolder2 listener;
    public TabHeadHolder tabHeadHolder;
    public int tabIndicatorHeight;
    public int tabHeight;
    public final String groupBuyTag = "[groupbuy]";
    public boolean hideAdBg;
    public int itemCount;

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(Context c, View v) {
            super(v);
            dottedLine = v.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            Resources res = context.getResources();
            int strokeColor = res.getColor(R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(context, 1.0f);
            int radius = NavigationBarUtils.dpToPx(context, 5.0f);
            int gap = NavigationBarUtils.dpToPx(context, 5.0f);
            ViewGroup.LayoutParams layoutParams = dottedLine.getLayoutParams();
            // 5dp tall so the 1dp dashed stroke fits inside the view.
            layoutParams.height = NavigationBarUtils.dpToPx(context, 5.0f);
            Drawable drawable = DrawableFactory.createLineDrawable(strokeColor, strokeWidth, strokeColor, radius, gap);
            dottedLine.setBackground(drawable);
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public TabHeadHolder(Context c, View v) {
            super(v);
            headLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

            // Any existing placement of floatView2 is removed before it is added here, because a
            // view can belong to only one parent.
            if (floatView2 != null) {
                removeTabFloatView();
                headLayout.addView(floatView2);
            }
        }

    }


    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public FloatHeadHolder(Context c, View v) {
            super(v);
            headLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

            // floatView is moved into this header the same way, being removed from its previous
            // place first.
            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData(List mainList, List floorList) {
        }
    }

    public class FloatHeadHolder2 extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public FloatHeadHolder2(Context c, View v) {
            super(v);
            headLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);
            if (floatView2 != null) {
                removeTabFloatView();
                headLayout.addView(floatView2);
            }
        }

    }

    public class ProductListHolder extends RecyclerView.ViewHolder {

        public ShortcutPager productAdapter;
        public View rootView;

        public ProductListHolder(View v) {
            super(v);
            rootView = v;
        }

        /**
         * The pager is built from the first non-empty list. Later calls only notify it, and the
         * list passed on those calls is not handed over.
         */
        public void initData(List list) {
            if (list != null && !list.isEmpty() && list.size() > 0) {
                if (productAdapter == null) {
                    productAdapter = new ShortcutPager(rootView, fragmentManager, list);
                } else {
                    productAdapter.notifyDataChanged();
                }
            }

        }
    }

    public CenteredImageSpan ptFlag = null;
    public CenteredImageSpan ptNewFlag = null;
    public CenteredImageSpan msFlag = null;
    public CenteredImageSpan slFlag = null;
    public StringBuilder appendBuilder = null;
    public SpannableString appendSpan = null;
    public final String spikeTag = "[spike]";
    public final String allBusinessTag = "[bussinessall]";
    public final String spellGroupTag = "[spellgroupbuy]";

    public Drawable btnDrawable;
    public int cornerRadius;
    public int flagHeight;

    public HashMap countTimers = new HashMap();

    public EbussinessIndexBean indexBean;

    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag's type decides which link fields are routed. A view whose tag is neither
            // type does nothing on click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity publicLinkEntity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity floorDataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, floorDataItemEntity.getLink_title(), floorDataItemEntity.getMapping());
            }
        }
    }
}
