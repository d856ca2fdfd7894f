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
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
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
import app.callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.map.MapNavigator;
import app.util.SkinTheme;
import app.util.UploadPaths;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import android.util.TypedValue;
import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.util.ForumUtils;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import android.widget.GridView;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import android.graphics.Paint;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import android.view.animation.DecelerateInterpolator;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import java.lang.reflect.Field;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.view.IGridView;
import android.widget.FrameLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;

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

    public interface FloorEventCallback {
}

    /**
     * Created from the adapter's context in the constructor and used by onCreateViewHolder, which
     * inflates every row layout through it with a null parent.
     */
    public LayoutInflater inflater;
    public Context context;
    /**
     * The constructor casts the passed context to BaseActivity, so a context of any other type
     * throws ClassCastException there. The cart buttons use it to show a progress dialog, which
     * netHandler dismisses when the add-to-cart reply arrives.
     */
    public BaseActivity baseActivity;
    /**
     * The flat row list behind getItemCount and getItemViewType. refreshHomeData replaces it with
     * a new ArrayList on each call; every element is an EbussinessFloorDataEntity whose template
     * code is the row's view type. Header and derived rows are entities created here, while floor
     * rows are the caller's own entity objects.
     */
    public List items;
    /**
     * Shared instance built without an item in initparams, so its onClick routes by the clicked
     * view's tag; getLinkListener and the three callback accessors hand out this same object.
     */
    public ItemClickListener itemClickListener;
    /**
     * Holds the display width in pixels from initparams, despite its name; getScreenWidth returns
     * it, and most holder size calculations start from it. It is set once, in initparams.
     */
    public int columnCount;
    /**
     * A quarter of the screen width plus 10dp, set in initparams. Picture and grid holders use it
     * as the side of their square item images and as a column size for the grid adapters.
     */
    public int itemWidth, itemHeight;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the adapter; startTimer posts refreshRunnable to it and the runnable reposts
     * itself here.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    /**
     * These holder fields are filled by onBindViewHolder each time a row of the matching template
     * is bound, so each points at the most recently bound holder of its type. timeRefresh,
     * startTimer, stopTimer and the float-view methods act through them, and they stay null until
     * such a row has been bound.
     */
    public ProductListHolder listHolder;
    public ProductBannerHolder assembleHolder;
    public SpikeHolder spikeHolder;
    /**
     * Returned by getGroupClickListener and getSpikeClickListener and attached to buttons and rows
     * by the group-buy and panic-buy holders while those holders are constructed, so whatever
     * these fields hold at that moment is what those views keep.
     */
    public View.OnClickListener buttonClickListener, buttonClickListener2;
    /**
     * Passed to ShortcutPager for the shortcut row and to MerchantPagerAdapter in AdvHolder, so
     * fragment pages inside those rows are managed by this manager.
     */
    public FragmentManager fragmentManager;
    public CountdownHolder bottomHolder;
    public BannerHolder2 adHolder;
    /**
     * Scratch slot for rounded button backgrounds: setBtn in the group-buy and panic-buy holders
     * builds a new drawable, stores it here through setRoundBackground and reads it straight back,
     * so each button is given the instance just built for it.
     */
    public GradientDrawable flagBackground;
    /**
     * Returned by getCurrentCategory; SingleItemHolder writes it into the clicked item's mapping
     * as the shop id before routing the link.
     */
    public String cachedTitle;

    /**
     * Written by BannerHolder's layout listener through setFloorIndex with the measured height of
     * the shop header frame, and read back as the background height. getSubTabIndex also returns
     * this field, and FilterHolder compares that value with 1 when choosing the price arrow.
     */
    public int floorIndex;
    /**
     * Written by BannerHolder's layout listener with the measured width of the shop header frame.
     * While both this and floorIndex are non-zero, later header binds size the background view
     * from them before the next layout pass.
     */
    public int floorCount;
    /**
     * Stored by setScrollstate.
     */
    public int cachedWidth;
    /**
     * The gray_d9 colour resolved in initparams; setBtn in the countdown holders paints the ended,
     * sold-out and cancel-reminder buttons with it.
     */
    public int grayColor;
    /**
     * Receives the reply of EbussinessHelper.addCart from the cart buttons in ProdViewHolder and
     * TwoProductHolder. msg.obj must be a NetStatus, because handleMessage casts it without
     * checking.
     */
    public Handler netHandler;

    /**
     * The two callbacks are created first, then the row list is built, and only afterwards are
     * inflater, indexBean and the measured fields set. That order works because refreshHomeData
     * only assembles rows and reads the bean; no holder exists until the RecyclerView asks for
     * one, by which time initparams has run.
     */
    public EbussinessFloorAdapter2(Context context, EbussinessIndexBean indexBean, List datas, FragmentManager fragmentManager) {
        // Ticks once a second: each run redraws the countdown texts through timeRefresh and posts
        // itself again, so a single post from startTimer keeps a chain going until stopTimer
        // removes it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                timeRefresh();
                // Reposting from inside run keeps the tick alive. startTimer removes pending
                // callbacks before posting, which is what stops a second call from starting a
                // parallel chain that would redraw twice per second.
                handler.postDelayed(refreshRunnable, 1000L);
            }
        };
        // Handles the add-to-cart replies posted by EbussinessHelper.addCart. Every message first
        // dismisses the progress dialog that the cart click showed, and only then does the
        // NetStatus tag decide which toast appears.
        netHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                baseActivity.cancelProgressDialog();
                // The cast assumes every message sent here carries a NetStatus; reponseTag names
                // the request kind, info carries the status text and object the message passed to
                // the toast helper.
                NetStatus status = (NetStatus) msg.obj;
                int reponseTag = status.reponseTag;
                Context ctx = EbussinessFloorAdapter2.this.context;
                if (reponseTag == 2) {
                    AppHelper.showToastOrFallback(ctx, Messages.resultText(), status.object);
                } else if (reponseTag == 1150994) {
                    // For this tag the info string picks the toast: "500" shows the cart error
                    // text and posts a ShopCartEvent on the default EventBus, "-1" shows the
                    // failure text, and any other value goes through the same toast-or-fallback
                    // call as tag 2. Messages with any other tag only close the dialog.
                    if ("500".equals(status.info)) {
                        AppToast.show(ctx, CartToasts.errorText());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(status.info)) {
                        AppToast.show(ctx, Messages.failureText());
                    } else {
                        AppHelper.showToastOrFallback(ctx, Messages.resultText(), status.object);
                    }
                }
            }
        };
        this.context = context;
        this.baseActivity = (BaseActivity) context;
        // With null datas, items is left unset here and refreshHomeData builds an empty list in
        // its place, so getItemCount still returns 0 rather than failing.
        if (datas != null) {
            items = new ArrayList(datas);
        }
        // refreshHomeData copies this list again into a fresh one, runs caluteFloorList on it and
        // adds the header and activity rows. It also stores indexBean, which the lines below set
        // to the same object.
        refreshHomeData(indexBean, items);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;
        // Must run before any holder is created: holder constructors read itemWidth, columnCount,
        // cornerRadius, grayColor, the remind icon and the flag spans prepared here.
        initparams();
    }

    /**
     * Builds the four icon spans that ShopHolder.setShowContent lays over the activity tokens in
     * shop names, and creates the shared appendBuilder in which those names are assembled.
     */
    private void setAppendImgFlag() {
        appendBuilder = new StringBuilder();
        Drawable d1 = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        // One size for width and height, so every flag icon is a 13dp square; at density 3 that is
        // 39px.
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

    /**
     * Resolves the screen-based sizes and shared drawables once per adapter: screen width, item
     * width, gray colour, remind icon, corner radius, the flag spans and the tab heights.
     */
    private void initparams() {
        itemClickListener = new ItemClickListener();
        Resources r = context.getResources();
        // The width stored in columnCount comes from these display metrics, read through
        // NavigationBarUtils.
        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
        columnCount = metrics.widthPixels;
        // Example on a 1080px screen at density 3: (int)(1080 / 4.0f) is 270, dpToPx(10) adds 30,
        // so itemWidth is 300.
        itemWidth = (int) (columnCount / 4.0f) + NavigationBarUtils.dpToPx(context, 10.0f);
        r.getDimension(R.dimen.home_modular_padding);

        DisplayMetrics metrics2 = NavigationBarUtils.getDisplayMetrics2(context);
        int screenWidth = metrics2.widthPixels;

        // getGrayColor hands this colour to the countdown buttons for their inactive states.
        grayColor = context.getColor(R.color.gray_d9);
        flagHeight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        btnDrawable = context.getDrawable(R.mipmap.eb_activity_remind);
        // 16dp, which serves both as the side of the remind icon and, through getIconMargin, as
        // the corner radius of every rounded button background setBtn builds.
        cornerRadius = NavigationBarUtils.dpToPx(context, 16.0f);
        // A drawable attached with setCompoundDrawables is drawn inside the bounds it already has,
        // so without setBounds the remind icon would not show at the intended size.
        btnDrawable.setBounds(0, 0, cornerRadius, cornerRadius);
        setAppendImgFlag();
        tabHeight = NavigationBarUtils.dpToPx(context, 45.0f);
        // A third of the tab height scaled by 32/96: with tabHeight 45dp at density 3, that is
        // 135px and 135 * 32 / 96 = 45px.
        tabIndicatorHeight = (int) (tabHeight * 32.0f / 96.0f);

    }

    /**
     * Used for product prices in the picture floors: the raw price goes through
     * NumberFormats.formatDisplayPrice and the result through PriceFormatter.format.
     */
    public String formatPrice(String price) {
        // Null or empty prices are returned as they are, so the view receives the same null or
        // empty text.
        if (TextTimeUtils.isEmptyOrNull(price)) return price;
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(price));
    }

    /**
     * Rewrites template codes in place and appends derived rows to the given list. The three
     * picture templates switch to their NoTxt variants when module_type is empty or "0"; a
     * ProductList or BussinessList floor with a non-empty cat_id1 becomes a tab floor, sets
     * hasShopTab and contributes one row per product pair or per shop. Floors of other templates
     * are left untouched, and a null list does nothing.
     */
    public final void caluteFloorList(List marketFloorList) {

        if (marketFloorList != null) {
            // Derived rows are gathered here and added after the loop, because adding to
            // marketFloorList while its iterator is open would make the next iterator.next() throw
            // ConcurrentModificationException.
            List disassemble = new ArrayList<>();
            for (Iterator iterator = marketFloorList.iterator(); iterator.hasNext(); ) {
                EbussinessFloorDataEntity next = (EbussinessFloorDataEntity) iterator.next();

                // For the picture templates a module_type such as "1" keeps the text layout (the
                // set call writes back the same code), while null, "" or "0" selects the layout
                // without text. Since the rewrite changes the entity itself, a second pass over
                // the same objects sees the NoTxt code and leaves it alone.
                if (next.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {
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
                    // A ProductList floor without module_cat, or with an empty cat_id1, keeps its
                    // template and is later bound by ListHolder with its own tabs and pager.
                    if (next.getModule_cat() != null) {

                        if (!TextTimeUtils.isEmptyOrNull(next.getModule_cat().getCat_id1())) {
                            // Nothing in this method clears the flag; refreshHomeData resets it
                            // before each rebuild.
                            hasShopTab = true;
                            // The floor stays in place as the tab header row bound by
                            // TabHeadHolder; its products move into DPROLISTITEM rows bound by
                            // TwoProductHolder.
                            next.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                            // In this method only the hot list is split into rows; the floor's
                            // sale and price lists are not turned into rows.
                            List<EbussinessFloorModuleDataItemEntity> hot = next.getModule_data().getHot();
                            if (hot != null && !hot.isEmpty()) {
                                // products are paired two per row item
                                for (int i = 0; i < hot.size(); i++) {
                                    EbussinessFloorModuleDataItemEntity first = hot.get(i);
                                    EbussinessFloorModuleDataItemEntity second = null;
                                    // The index is advanced inside the loop to take the partner.
                                    // With 3 hot products: i = 0 takes products 0 and 1 and leaves
                                    // i at 1, the loop step makes it 2, product 2 has no partner,
                                    // so the rows are [0, 1] and [2].
                                    if (hot.size() > (i + 1)) {
                                        i++;
                                        second = hot.get(i);
                                    }
                                    EbussinessFloorDataEntity temp = new EbussinessFloorDataEntity();
                                    // Each derived row is a fresh entity that holds only its
                                    // template code and its one or two products.
                                    temp.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                                    List<EbussinessFloorModuleDataItemEntity> proTempList = new ArrayList<>();
                                    proTempList.add(first);
                                    if (second != null) {
                                        proTempList.add(second);
                                    }
                                    temp.setProItemList(proTempList);
                                    disassemble.add(temp);
                                }
                            }
                        }
                    }

                } else if (next.getTemplate() == EBussinessTemplateType.BussinessList.getCode()) {
                    if (next.getModule_cat() != null) {
                        if (!TextTimeUtils.isEmptyOrNull(next.getModule_cat().getCat_id1())) {
                            hasShopTab = true;
                            // BussinessList floors follow the same pattern, but the floor becomes
                            // BUSSLIST_SHOPTAB and each shop gets a row of its own.
                            next.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                            // Shops come from getShot, not getHot; a list of 4 shops adds 4
                            // DBUSSLISTITEM rows.
                            List<EbussinessFloorModuleDataItemEntity> hot = next.getModule_data().getShot();
                            if (hot != null && !hot.isEmpty()) {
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

            // Derived rows go after all original floors, not directly after the tab floor they
            // came from; with two tab floors, the second floor's rows follow the first floor's
            // rows at the very end.
            if (!disassemble.isEmpty()) {
                marketFloorList.addAll(disassemble);
            }
        }
    }

    /**
     * True once caluteFloorList has turned a floor into a tab floor; refreshHomeData clears it
     * before each rebuild. isLoadMore and isFloorLoaded expose it, and BannerHolder2 uses the
     * latter to pick the floor-list banner style.
     */
    public boolean hasShopTab;

    /**
     * Reports whether the current row list holds a product or shop tab floor; see hasShopTab.
     */
    public boolean isLoadMore() {
        return hasShopTab;
    }

    @Override
    public int getItemViewType(int position) {
        // The template code is used directly as the view type, so rows of the same template share
        // recycled holders; onCreateViewHolder maps the code back through
        // EBussinessTemplateType.ofCode.
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) items.get(position);
        return entity.getTemplate();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView sees zero rows rather than a
        // NullPointerException.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the adapter's live list, not a copy: changes the caller makes alter the rows
     * directly and need their own notify call to show.
     */
    public List getmFloorList() {
        return items;
    }


    /**
     * Shared loader instance; holders reach it through getImageLoader or call
     * ImageLoader.getInstance() directly.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Fills a floor's title row: the row is hidden when the floor has neither a title picture nor
     * a cfg_name; otherwise the picture and the title are each shown only when their own value is
     * present.
     */
    public final void bindModuleView(LinearLayout txtLayout, TextView txtTitle, ImageView imagePic, EbussinessFloorDataEntity floorDataEntity) {

        // With both values empty the whole title row is GONE, so the floor's content starts at the
        // top of its card.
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
                // The colour is a hex string without the leading "#": "FF5660" becomes "#FF5660".
                // A value Color.parseColor cannot read throws IllegalArgumentException, since this
                // call is not wrapped; an empty value keeps the text colour the view already had.
                if (!TextTimeUtils.isEmptyOrNull(floorDataEntity.getColor())) {
                    txtTitle.setTextColor(Color.parseColor("#" + floorDataEntity.getColor()));
                }
            }
        }
    }


    /**
     * Turns a floor's margin flags into padding and card rounding: any positive flag selects the
     * home_modular_margin dimension, and left and right share one value. It returns that side
     * margin so callers can subtract it twice from the screen width. Example with a 30px
     * dimension: L = 0, R = 1, T = 1, B = 0 gives padding (30, 30, 30, 0) and returns 30; a null
     * entity gives no padding, square corners and 0.
     */
    public final int applyMargin(View skeleton, CardView card, EbussinessFloorMarginEntity marginEntity) {
        int marginHorizontal = 0, marginTop = 0, marginBottom = 0;
        int radius = 0;

        if (marginEntity != null) {
            // Either side flag enables both side margins, so the card stays centred.
            if (marginEntity.getL() > 0 || marginEntity.getR() > 0) {
                marginHorizontal = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
            if (marginEntity.getT() > 0) {
                marginTop = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
            if (marginEntity.getB() > 0) {
                marginBottom = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }

            // The radius reuses the margin dimension; without a positive radius flag, or with a
            // null margin entity, the card corners stay square.
            if (marginEntity.getRadius() > 0) {
                radius = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
        }
        // The padding goes on the row's outer view, so the card inside shrinks by the margin on
        // each side.
        skeleton.setPadding(marginHorizontal, marginTop, marginHorizontal, marginBottom);

        card.setRadius(radius);
        // Callers such as SingleItemHolder, MagicImageHolder and the grid holders compute their
        // content width as the screen width minus twice this value.
        return marginHorizontal;
    }


    /**
     * Puts floatView2 back into a tab header row, preferring the FloatHeadHolder2 header over the
     * TabHeadHolder header; with neither bound it does nothing. The header is emptied first, but
     * floatView2 must already be out of any other parent, because addView throws
     * IllegalStateException for a view that still has one.
     */
    public void addTabFloatView() {

        // The FloatHeadHolder2 header is tried first, the same order removeTabFloatView uses, so
        // the two methods move the view between the same pair of headers.
        if (listener != null) {
            listener.headLayout.removeAllViews();
            listener.headLayout.addView(floatView2);
        }else if(tabHeadHolder!=null){
            tabHeadHolder.headLayout.removeAllViews();
            tabHeadHolder.headLayout.addView(floatView2);
        }
    }

    /**
     * Spacer row for EMPTY_SPACE; its height comes from the floor entity's spaceHeight.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View v) {
            super(v);
            emptyView = v.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            // spaceHeight is used as pixels; the height goes into the layout params during
            // binding, and the row is measured with it on the next layout pass.
            emptyView.getLayoutParams().height = floorDataEntity.getSpaceHeight();
        }
}

    /**
     * Moved into the FloatHeadHolder header when that holder is created; removeFloatView empties
     * the header and hands the view back to the caller.
     */
    public View floatView;
    /**
     * Set through setFloatTabView; TabHeadHolder and FloatHeadHolder2 take it into their header
     * when created, and addTabFloatView and removeTabFloatView move it in and out of that header.
     */
    public View floatView2;
    public FloatHeadHolder floatHeadHolder;
    /**
     * Holds the FloatHeadHolder2 bound for SPELLGROUP_SHOPTAB; addTabFloatView and
     * removeTabFloatView check it before tabHeadHolder.
     */
    public FloatHeadHolder2 listener;
    public TabHeadHolder tabHeadHolder;
    public int tabIndicatorHeight;
    public int tabHeight;
    /**
     * These tokens have the same text as the literals ShopHolder.setShowContent inserts into shop
     * names and then searches for to place the icon spans.
     */
    public final String groupBuyTag = "[groupbuy]";
    /**
     * Stored by setHideAdBg.
     */
    public boolean hideAdBg;
    public int itemCount;

    /**
     * Dotted separator for DotLine rows. Everything is set up in the constructor; onBindViewHolder
     * has no case for DotLine, so rebinding changes nothing.
     */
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
            // The view is made 5dp tall, and the line drawable is built from the title-bar line
            // colour with a 1dp stroke and 5dp radius and gap arguments.
            layoutParams.height = NavigationBarUtils.dpToPx(context, 5.0f);
            Drawable drawable = DrawableFactory.createLineDrawable(strokeColor, strokeWidth, strokeColor, radius, gap);
            dottedLine.setBackground(drawable);
        }
}

    /**
     * Header row for PROLIST_SHOPTAB and BUSSLIST_SHOPTAB floors; the tab view kept in floatView2
     * is parked in its header while the row is on screen.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public TabHeadHolder(Context c, View v) {
            super(v);
            headLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

            // removeTabFloatView first empties whichever tab header holds floatView2 now;
            // tabHeadHolder still points at the previously bound holder here, because
            // onBindViewHolder assigns the new one only later. That leaves the view without a
            // parent, so the addView below succeeds when the view had been in one of those
            // headers.
            if (floatView2 != null) {
                removeTabFloatView();
                headLayout.addView(floatView2);
            }
        }
}


    /**
     * Header row for PAINBUY_SHOP_CONDITION; on creation it takes floatView into its header, after
     * removeFloatView has emptied the header of the previously bound holder.
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public FloatHeadHolder(Context c, View v) {
            super(v);
            headLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData(List mainList, List floorList) {
        }
}

    /**
     * Header row for SPELLGROUP_SHOPTAB; it takes floatView2 the same way TabHeadHolder does,
     * emptying the previous header first.
     */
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

    /**
     * Shortcut row; wraps a ShortcutPager built over the row's root view with the adapter's
     * fragment manager.
     */
    public class ProductListHolder extends RecyclerView.ViewHolder {

        public ShortcutPager productAdapter;
        public View rootView;

        public ProductListHolder(View v) {
            super(v);
            rootView = v;
        }

        /**
         * The first non-empty list creates the pager; later binds reuse it and only call
         * notifyDataChanged, without passing on the list they received. A null or empty list
         * leaves the row as it was.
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

    /**
     * Square icon spans from setAppendImgFlag; setShowContent lays ptNewFlag over
     * "[spellgroupbuy]", msFlag over "[spike]", slFlag over "[bussinessall]" and ptFlag over
     * "[groupbuy]".
     */
    public CenteredImageSpan ptFlag = null;
    public CenteredImageSpan ptNewFlag = null;
    public CenteredImageSpan msFlag = null;
    public CenteredImageSpan slFlag = null;
    /**
     * One builder shared by every ShopHolder: setShowContent clears it with setLength(0), fills it
     * and copies it into a SpannableString within the same call, so its content only means
     * something during that call.
     */
    public StringBuilder appendBuilder = null;
    /**
     * The last SpannableString built by setShowContent, stored and read back through setAppendSpan
     * and getAppendSpan within that call.
     */
    public SpannableString appendSpan = null;
    public final String spikeTag = "[spike]";
    public final String allBusinessTag = "[bussinessall]";
    public final String spellGroupTag = "[spellgroupbuy]";

    /**
     * Remind icon with bounds set in initparams; setBtn shows it to the left of the text on
     * products that have not started and have no reminder.
     */
    public Drawable btnDrawable;
    public int cornerRadius;
    public int flagHeight;

    /**
     * Maps each countdown button TextView to the HourCountdown running for it. Keys are views, so
     * when a recycled holder is bound to another product, the timer its button had is cancelled
     * before a new one is stored under the same key.
     */
    public HashMap countTimers = new HashMap();

    /**
     * The bean from the last refreshHomeData call. Holders read shop, ads, menu, expansion,
     * prod_data, shop_pic and announcements from it at bind or click time, so a rebound row shows
     * the newest bean's data.
     */
    public EbussinessIndexBean indexBean;

    /**
     * Opens a link through LinkRouter.launchPublicMapping. An instance built with an item routes
     * that item; the shared instance without one looks at the clicked view's tag, which the module
     * and grid holders set to an item entity or a PublicLinkEntity.
     */
    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // item is fixed at construction, so a listener built with an item ignores the clicked
            // view's tag.
            if (item != null) {
                LinkRouter.launchPublicMapping(context, item.getLink_title(), item.getMapping());
                return;
            }
            // Without a captured item, the tag's type decides which link fields are routed. A view
            // whose tag is neither type does nothing on click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity publicLinkEntity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity floorDataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, floorDataItemEntity.getLink_title(), floorDataItemEntity.getMapping());
            }
        }


        /**
         * Used for the shared itemClickListener, which has no item and routes by tag.
         */
        public ItemClickListener() {
        }
        public EbussinessFloorModuleDataItemEntity item;
        /**
         * ThreePicHolder and ThreePicSpacedHolder create one of these per image on each bind,
         * capturing the item shown in that image.
         */
        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }
}


    /**
     * Empty row for unknown templates and for codes onCreateViewHolder has no case for;
     * onBindViewHolder returns before binding when the code is unknown.
     */
    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }

    }

    /**
     * Spacer row for SPELLGROUP_SHOPTAB_SPACE, which refreshHomeData places just above the tab
     * header for activity type 5.
     */
    public class FloorEmptyHolder extends RecyclerView.ViewHolder {

        public FloorEmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    /**
     * Line row for SolidLine. It uses the same layout as DottedLineHolder but only sets the height
     * to 1dp and no drawable, so the line keeps whatever background the layout gives it.
     */
    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Height only, in pixels converted from 1dp through DimensionUtil.
            dottedLine.getLayoutParams().height = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 1f);
        }
    }


    /**
     * Binds a row by template. Each case casts the holder to the type onCreateViewHolder created
     * for that template, so the two switches must stay in step or the cast throws
     * ClassCastException. Some cases also keep the holder in an adapter field for timers and float
     * views; DotLine, SolidLine and any template without a case fall to default and keep the state
     * their constructor gave them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EBussinessTemplateType itemValue = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) items.get(position)).getTemplate());
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) items.get(position);
        // 将position保存在itemView的Tag中
        holder.itemView.setTag(position);
        // 未知模板只显示空白View，无需绑定
        if (itemValue == null) {
            // Unknown codes got a BlankHolder from onCreateViewHolder, which has nothing to bind.
            return;
        }
        switch (itemValue) {
            // 头部-店铺
            case SHOPHEAD://头部
                // The shop header row is added by refreshHomeData only when the bean has a shop,
                // and the holder's refreshData returns early without one.
                BannerHolder.refreshShopOf((BannerHolder) holder);
                break;
            case SHOPCONDITION://热销筛选
                ((FilterHolder) holder).refreshData();
                break;
            case SHOPPROLIST:  //商品列表Tab
                ((ProdTabViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM://热销和新品列表
                ((ShopProductViewHolder) holder).refreshData(entity.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM://拼购
                ((GroupBuyViewHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM://团购
                ((ProdViewHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC://文本图片类型
                ((ShopPhotoHolder) holder).refreshData();
                break;
            case Ad://广告头部轮播图
                // The ad row is only remembered here so startTimer and stopTimer can drive its
                // slider. Its ads are shown by BannerHolder2.initData, which runs in the holder's
                // constructor, so a rebind does not reload them.
                adHolder = (BannerHolder2) holder;
                break;
            case ShortCut:
                listHolder = (ProductListHolder) holder;
                // The shortcut row is only added when the menu is non-empty, so initData receives
                // a non-empty list here.
                listHolder.initData(indexBean.getMenu());
                break;
            // 商品列表Tab切换
            case PROLIST_SHOPTAB://一般商家
            case BUSSLIST_SHOPTAB://团购商家
                // Both tab floor types share TabHeadHolder; remembering it lets addTabFloatView
                // and removeTabFloatView find the header that holds floatView2.
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM: //商品列表-增加筛选条件
                ((TwoProductHolder) holder).refreshData(entity.getProItemList());
                break;
            case DBUSSLISTITEM://商家列表-增加筛选条件
                ((ShopHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((FloorEmptyHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                // listener holds a FloatHeadHolder2 and takes precedence over tabHeadHolder in the
                // float-view methods.
                listener = (FloatHeadHolder2) holder;
                break;
            // 拼购
            case PAINBUY_SHOP_CONDITION:
                floatHeadHolder = (FloatHeadHolder) holder;
                // The expansion is present here, because refreshHomeData adds this row only when
                // getExpansion() is non-null and the activity type is 4.
                floatHeadHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((SpellGroupHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // Remembered so the one-second tick can redraw the remaining time through
                // refreshTime; refreshData runs before the tick can reach it.
                bottomHolder = (CountdownHolder) holder;
                bottomHolder.refreshData(entity.getActivityProItem());
                break;
            case Single://单品
                ((SingleItemHolder) holder).refreshData(entity);
                break;
            case L3R3://左三右三
                ((L3R3ViewHolder) holder).refreshData(entity);
                break;
            case T2B3://上二下三
                ((FloorItemHolder) holder).refreshData(entity);
                break;
            case T1B4://上一下四
                ((ProductViewHolder) holder).refreshData(entity);
                break;
            case BussinessList://商家列表
                ((BusinessListHolder) holder).refreshData(entity);
                break;
            case ProductList://商品列表
                ((ListHolder) holder).refreshData(entity);
                break;
            case AssembleList://组合商品
                // assembleHolder and spikeHolder are remembered as well; timeRefresh uses
                // spikeHolder to update the spike countdown every second.
                assembleHolder = (ProductBannerHolder) holder;
                assembleHolder.refreshData(entity);
                break;
            case SpikeList:     //秒杀
                spikeHolder = (SpikeHolder) holder;
                spikeHolder.refreshData(entity);
                break;

            case AutoTransLR://横向自动轮播
                ((AdvHolder) holder).refreshData(entity);
                break;
            case AutoTransTB://纵向自动轮播
                ((SpaceHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmall: //(一大二小模式)TemplateOne
                // The picture-floor holders bind through static helpers that call their private
                // initData or refreshData methods.
                ModuleHolder.bind((ModuleHolder) holder, entity);
                break;
            case OneBigTwoSmallNoTxt://一大二小不带文本
                ThreePicHolder.bind((ThreePicHolder) holder, entity);
                break;
            case TwoSmallOneBig: //左一排二，右一排一
                ThreeTextHolder.bind((ThreeTextHolder) holder, entity);
                break;
            case TwoSmallOneBigNoTxt: //左二右一不带文本
                ThreePicSpacedHolder.bind((ThreePicSpacedHolder) holder, entity);
                break;
            case TwoLineEightPic: //二行八图
                GridHolder.bind((GridHolder) holder, entity);
                break;
            case TwoLineEightPicNoTxt: //二行八图不带文本
                ColumnGridHolder.bind((ColumnGridHolder) holder, entity);
                break;
            case TxtLeftPicRight: //文字居左图片居右
                ItemGridHolder.bind((ItemGridHolder) holder, entity);
                break;
            case TxtRightPicLeft: //文字居右图片居左
                ItemGridTwoHolder.bind((ItemGridTwoHolder) holder, entity);
                break;
            case ThreePicInLine: //三图排一列
                ThreeColumnGridHolder.bind((ThreeColumnGridHolder) holder, entity);
                break;

            case MODE8TwoPic:  //自动轮播-双图横排
                RefreshGridHolder.bind((RefreshGridHolder) holder, entity);
                break;

            case Cutome://自定义
                ((MagicImageHolder) holder).refreshData(entity);
                break;

            case EMPTY_SPACE://空白View
                ((EmptyHolder) holder).refreshData(entity);
                break;
            // Templates without a case, such as DotLine and SolidLine, need no binding: their
            // holders configure themselves in the constructor.
            default:
                break;
        }
    }

    /**
     * Maps a template code back to a layout and holder. Every layout is inflated with a null
     * parent, so the root's layout_* attributes are dropped and the RecyclerView supplies default
     * layout params. An unknown code gets the empty layout with a BlankHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        // Logs the resolved template for every holder creation; the per-case logs below repeat it
        // with the case name.
        LogUtil.log("=======Home========SHOPHEAD===templateType="+templateType);
        View view = null;
        RecyclerView.ViewHolder holder;
        if(templateType==null) {
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new BlankHolder(context,view);
            return holder;
        }
        switch (templateType) {
            case SHOPHEAD://头部
                LogUtil.log("=======Home========SHOPHEAD====");
                view = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                holder = new BannerHolder(context,view);
                return holder;
            case SHOPCONDITION://热销筛选
                LogUtil.log("=======Home========SHOPCONDITION====");
                view = inflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                // FilterHolder's constructor reads the bean's shop to decide whether its more
                // button shows, so indexBean must already be set when this row is created.
                holder = new FilterHolder(context,view);
                return holder;
            case SHOPPROLIST:  //商品列表Tab
                LogUtil.log("=======Home========SHOPPROLIST====");
                view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                holder = new ProdTabViewHolder(context,view);
                return holder;
            case SHOPPROLISTITEM://热销和新品列表
                LogUtil.log("=======Home========SHOPPROLISTITEM====");
                view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                holder = new ShopProductViewHolder(context,view);
                return holder;
            case SPELLGROUP_SHOP_ITEM://拼购
                LogUtil.log("=======Home========SPELLGROUP_SHOP_ITEM====");
                view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                holder = new GroupBuyViewHolder(context,view);
                return holder;
            case GROUPBUY_SHOP_ITEM://团购
                LogUtil.log("=======Home========GROUPBUY_SHOP_ITEM====");
                view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                holder = new ProdViewHolder(context,view);
                return holder;
            case SHOPPIC://文本图片类型
                LogUtil.log("=======Home========SHOPPIC====");
                view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                holder = new ShopPhotoHolder(context,view);
                return holder;
            case Ad://广告条
                LogUtil.log("=======Home========Ad====");
                view = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout1, null);
                // BannerHolder2 reads the ads and shows them while being constructed; see the Ad
                // case in onBindViewHolder.
                holder = new BannerHolder2(context,view);
                return holder;
            case ShortCut://导航快捷
                LogUtil.log("=======Home========ShortCut====");
                view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ProductListHolder(view);
                return holder;
            case PROLIST_SHOPTAB://一般商家：商品列表Tab切换
            case BUSSLIST_SHOPTAB://团购商家：商业列表Tab切换
                LogUtil.log("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                // Both tab floor types use the same header layout and holder.
                view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                holder = new TabHeadHolder(context,view);
                return holder;
            case DPROLISTITEM: //商品列表-增加筛选条件
                LogUtil.log("=======Home========DPROLISTITEM====");
                // DPROLISTITEM reuses the two-product layout of SHOPPROLISTITEM, with a holder
                // that takes floor item entities instead of EbProdListBean.
                view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                holder = new TwoProductHolder(context,view);
                return holder;
            case DBUSSLISTITEM://商家列表-增加筛选条件
                LogUtil.log("=======Home========DBUSSLISTITEM====");
                view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                holder = new ShopHolder(view);
                return holder;
            case SPELLGROUP_SHOPTAB_SPACE:
                LogUtil.log("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                holder = new FloorEmptyHolder(context,view);
                return holder;
            case SPELLGROUP_SHOPTAB:
                LogUtil.log("=======Home========SPELLGROUP_SHOPTAB====");
                view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                holder = new FloatHeadHolder2(context,view);
                return holder;
            case PAINBUY_SHOP_CONDITION://拼购头部
                LogUtil.log("=======Home========PAINBUY_SHOP_CONDITION====");
                view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                holder = new FloatHeadHolder(context,view);
                return holder;
            case PAINBUY_SHOP_ITEM:
                LogUtil.log("=======Home========PAINBUY_SHOP_ITEM====");
                view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                holder = new SpellGroupHolder(view);
                return holder;
            case PAINBUY_SHOP_TIME_ITEM://拼购抢购时长
                LogUtil.log("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                holder = new CountdownHolder(view);
                return holder;
            case Single://单品
                LogUtil.log("=======Home========Single====");
                view = inflater.inflate(R.layout.ebussiness_template_single, null);
                holder = new SingleItemHolder(context,view);
                return holder;

            case L3R3://左三右三
                LogUtil.log("=======Home========L3R3====");
                view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                holder = new L3R3ViewHolder(context,view);
                return holder;
            case T2B3://上二下三
                LogUtil.log("=======Home========T2B3====");
                view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                holder = new FloorItemHolder(context,view);
                return holder;
            case T1B4://上一下四
                LogUtil.log("=======Home========T1B4====");
                view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                holder = new ProductViewHolder(context,view);
                return holder;
            case BussinessList://商家列表
                LogUtil.log("=======Home========BussinessList====");
                view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                holder = new BusinessListHolder(context,view);
                return holder;
            case ProductList://商品列表
                LogUtil.log("=======Home========ProductList====");
                view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                holder = new ListHolder(context,view);
                return holder;
            case AssembleList://组合商品
                LogUtil.log("=======Home========AssembleList====");
                view = inflater.inflate(R.layout.ebussiness_template_spelllist, null);
                holder = new ProductBannerHolder(context,view);
                return holder;
            case SpikeList:     //秒杀
                LogUtil.log("=======Home========SpikeList====");
                view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                holder = new SpikeHolder(context,view);
                return holder;
            case AutoTransLR://横向自动轮播
                LogUtil.log("=======Home========AutoTransLR====");
                view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                holder = new AdvHolder(context,view);
                return holder;
            case AutoTransTB://纵向自动轮播
                LogUtil.log("=======Home========AutoTransTB====");
                view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                holder = new SpaceHolder(context,view);
                return holder;
            case DotLine://dotLine
                LogUtil.log("=======Home========DotLine====");
                // Dotted and solid lines share one layout; the holder decides how the line looks.
                view = inflater.inflate(R.layout.ebussiness_template_line, null);
                holder = new DottedLineHolder(context,view);
                return holder;
            case SolidLine:
                LogUtil.log("=======Home========SolidLine====");
                view = inflater.inflate(R.layout.ebussiness_template_line, null);
                holder = new DottedLineHolder2(context,view);
                return holder;
            case OneBigTwoSmall: //(一大二小模式)TemplateOne
                LogUtil.log("=======Home========OneBigTwoSmall====");
                view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                holder = new ModuleHolder(view);
                return holder;
            case OneBigTwoSmallNoTxt://一大二小不带文本
                LogUtil.log("=======Home========OneBigTwoSmallNoTxt====");
                view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                holder = new ThreePicHolder(view);
                return holder;
            case TwoSmallOneBig: //左一排二，右一排一(二小一大)
                LogUtil.log("=======Home========TwoSmallOneBig====");
                view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                holder = new ThreeTextHolder(view);
                return holder;
            case TwoSmallOneBigNoTxt: //左二右一不带文本
                LogUtil.log("=======Home========TwoSmallOneBigNoTxt====");
                view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                holder = new ThreePicSpacedHolder(view);
                return holder;
            case TwoLineEightPic: //二行八图
                LogUtil.log("=======Home========TwoLineEightPic====");
                view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                holder = new GridHolder(view);
                return holder;
            case TwoLineEightPicNoTxt: //二行八图不带文本
                LogUtil.log("=======Home========TwoLineEightPicNoTxt====");
                // Both eight-picture templates share layout mode_5: ColumnGridHolder lays the grid
                // out horizontally with an image height from the card width, GridHolder vertically
                // without one.
                view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                holder = new ColumnGridHolder(view);
                return holder;
            case TxtLeftPicRight: //文字居左图片居右
                LogUtil.log("=======Home========TxtLeftPicRight====");
                view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                holder = new ItemGridHolder(view);
                return holder;
            case TxtRightPicLeft: //文字居右图片居左
                LogUtil.log("=======Home========TxtRightPicLeft====");
                view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                holder = new ItemGridTwoHolder(view);
                return holder;
            case ThreePicInLine: //三图排一列
                LogUtil.log("=======Home========ThreePicInLine====");
                view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                holder = new ThreeColumnGridHolder(view);
                return holder;

            case MODE8TwoPic:  //自动轮播-双图横排
                LogUtil.log("=======Home========MODE8TwoPic====");
                view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                holder = new RefreshGridHolder(view);
                return holder;
            case Cutome://自定义
                LogUtil.log("=======Home========Cutome====");
                view = inflater.inflate(R.layout.ebussiness_template_custome, null);
                holder = new MagicImageHolder(context,view);
                return holder;
            case EMPTY_SPACE://空白View
                LogUtil.log("=======Home========EMPTY_SPACE====");
                // The empty-space row reuses the recruit_main_foot layout, whose empty_view_tx
                // view EmptyHolder resizes.
                view = inflater.inflate(R.layout.recruit_main_foot, null);
                holder = new EmptyHolder(view);
                return holder;
            default:
                LogUtil.log("=======Home========default====");
                view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                holder = new BlankHolder(context,view);
                return holder;
        }
    }

    public interface BannerListener {}

    public interface MarketPromotionsListener {}

    /**
     * Rebuilds the row list from scratch: floors first, passed through caluteFloorList, then the
     * shop header, ad and shortcut rows inserted at the front, then the activity and liked-product
     * rows appended. The method does not notify the RecyclerView; the caller has to. A null bean
     * gives only the floor rows, and a null list gives only the bean's rows.
     */
    public void refreshHomeData(EbussinessIndexBean data, List dataList) {
        this.indexBean = data;
        // Cleared so a list without tab floors reports false; caluteFloorList sets it again when
        // it finds one.
        hasShopTab = false;
        // A new list object each time, so a reference to the old list obtained earlier through
        // getmFloorList no longer follows the adapter.
        items = new ArrayList();

        if (dataList != null) {
            items.addAll(dataList);
        }
        if (dataList != null) {
            // caluteFloorList rewrites templates on the caller's entity objects, which this list
            // shares. Passing the same objects again finds PROLIST_SHOPTAB instead of ProductList,
            // so no rows are derived on that second pass and hasShopTab stays false.
            caluteFloorList(items);
        }

        //快捷工具栏
        if (data != null && data.getMenu() != null && !data.getMenu().isEmpty()) {
            EbussinessFloorDataEntity dataTemplate0 = new EbussinessFloorDataEntity();
            dataTemplate0.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            // Each header goes to index 0, so the last one inserted ends up first: with a shop,
            // ads and a menu the list starts SHOPHEAD, Ad, ShortCut.
            items.add(0, dataTemplate0);
        }
        //轮播图
        if (data != null && data.getAds() != null && !data.getAds().isEmpty()) {
            EbussinessFloorDataEntity dataTemplate = new EbussinessFloorDataEntity();
            dataTemplate.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, dataTemplate);
        }

        //商家抬头
        if (data != null && data.getShop() != null) {
            EbussinessFloorDataEntity dataTemplate3 = new EbussinessFloorDataEntity();
            dataTemplate3.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            // Inserted last of the three headers, so the shop header is the very first row.
            items.add(0, dataTemplate3);
        }

        //市场活动
        if (data != null && data.getExpansion() != null) {
            // Activity rows follow the floors. Type 3 adds an optional tab header and one
            // GROUPBUY_SHOP_ITEM per product; type 4 a filter header, a countdown row and one
            // PAINBUY_SHOP_ITEM per product; type 5 a spacer plus tab header and one
            // SPELLGROUP_SHOP_ITEM per product. Any other type adds nothing.
            if (data.getExpansion().activityType == 3) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                if (tabList != null && !tabList.isEmpty()) {//标签
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    // Only added when there are categories; the header row carries no data of its
                    // own.
                    items.add(itemData);
                }

                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                if (bInfos != null && !bInfos.isEmpty()) {//商品列表

                    // One row per product, in the server's order.
                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity.setActivityProItem(itemData);
                        items.add(entity);
                    }
                }

            } else if (data.getExpansion().activityType == 4) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                ArrayList<EbActivityTimeListBean> timeList = data.getExpansion().times;
                //分类列表
                if (tabList != null && !tabList.isEmpty() || timeList != null && !timeList.isEmpty()) {

                    // Precedence makes the test (tabs non-empty) || (times non-empty), so either
                    // list alone is enough for the filter header.
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    items.add(itemData);
                }

                //商品列表
                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                if (bInfos != null && !bInfos.isEmpty()) {
                    //第一条数据
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    // The countdown row is built from the first product only and placed ahead of
                    // the product rows; the first product also gets its own row below it. With 3
                    // products this adds 1 countdown row and 3 product rows.
                    entity.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    entity.setActivityProItem(bInfos.get(0));
                    items.add(entity);

                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                        entity1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity1.setActivityProItem(itemData);
                        items.add(entity1);
                    }
                }

            } else if (data.getExpansion().activityType == 5) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                if (tabList != null && !tabList.isEmpty()) {
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    // The spacer row sits just above the tab header and is bound by
                    // FloorEmptyHolder.
                    entity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    items.add(entity);

                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(itemData);
                }

                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                if (bInfos != null && !bInfos.isEmpty()) {//商品列表

                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity.setActivityProItem(itemData);
                        items.add(entity);
                    }
                }
            }

        }

        //猜你喜欢
        if (data != null && data.getProd_data() != null && data.getProd_data().getLike() != null && !data.getProd_data().getLike().isEmpty()) {
            List<EbProdListBean> frllist = data.getProd_data().getLike();
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            // The sort bar row precedes the liked products; it carries no data of its own and
            // reads the bean when bound.
            entity.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
            items.add(entity);
            // 每行两个商品
            for (int i = 0; i < frllist.size(); i += 2) {
                // Two products per row with a step of 2: 5 products give rows [0, 1], [2, 3] and
                // [4]; the last row holds one product when the count is odd.
                EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                itemData.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> axis = new ArrayList<>();
                axis.add(frllist.get(i));
                if (i + 1 < frllist.size()) {
                    axis.add(frllist.get(i + 1));
                }
                itemData.setProList(axis);
                items.add(itemData);
            }
        }

    }


    /**
     * Detaches floatView from the FloatHeadHolder header and returns it for the caller to place
     * elsewhere; with no such holder bound yet it returns null and changes nothing.
     */
    public View removeFloatView() {
        if (floatHeadHolder != null) {
            floatHeadHolder.headLayout.removeAllViews();
            return floatView;
        }
        return null;
    }


    /**
     * Same as removeFloatView for floatView2, trying the FloatHeadHolder2 header before the
     * TabHeadHolder header; null means neither has been bound.
     */
    public View removeTabFloatView() {
        if (listener != null) {
            listener.headLayout.removeAllViews();
            return floatView2;
        } else if (tabHeadHolder != null) {
            tabHeadHolder.headLayout.removeAllViews();
            return floatView2;
        }
        return null;
    }

    /**
     * Header holders created before this call do not take the view; addTabFloatView can place it
     * in the bound header afterwards.
     */
    public void setFloatTabView(View floatView2) {
        this.floatView2 = floatView2;
    }

    /**
     * Stores the flag in hideAdBg.
     */
    public void setHideAdBg(boolean hideAdBg) {
        this.hideAdBg = hideAdBg;
    }

    /**
     * Stores the value in cachedWidth.
     */
    public void setScrollstate(int cachedWidth) {
        this.cachedWidth = cachedWidth;
    }

    /**
     * Ad banner row. Its constructor sizes the spacer and shows the bean's ads right away through
     * initData; startTime and stopTime drive the slider's auto-scroll.
     */
    public class BannerHolder2 extends RecyclerView.ViewHolder {
        public View view;
        public BalanceAdView2 bannerSlider;
        public ImageView bgImage;

        public View bgHeadBarLayout;
        public View adSpaceView;

        public BannerHolder2(Context ctx, View itemView) {
            super(itemView);
            view = itemView;
            bgImage = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            adSpaceView = itemView.findViewById(R.id.balance_ad_scroll_space);
            // Status bar height plus 50dp: with a 72px status bar at density 3 the spacer is 72 +
            // 150 = 222px.
            adSpaceView.getLayoutParams().height = DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this)) + DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 50.0F);
            initData();
        }

        /**
         * Picks one of three banner styles, checked in this order: a shop page (the bean has a
         * shop), a floor list with tab floors (hasShopTab), or the home page. Nothing happens when
         * the bean has no ads.
         */
        public void initData() {
            if (getIndexBean(EbussinessFloorAdapter2.this).getAds() != null && getIndexBean(EbussinessFloorAdapter2.this).getAds().size() > 0) {
                if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) {
                    if (bannerSlider == null) {//商家首页
                        // The slider is created once per holder; the shop style passes true and
                        // the other two styles false.
                        bannerSlider = new BalanceAdView2(view, true);
                    }
                    bgHeadBarLayout.setVisibility(View.GONE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), null);
                    adSpaceView.setVisibility(View.GONE);
                } else if (isFloorLoaded(EbussinessFloorAdapter2.this)) {//楼层内容列表
                    // Floor-list style: the ads get 5dp padding, and the background bar and the
                    // spacer are hidden.
                    if (bannerSlider == null) {
                        bannerSlider = new BalanceAdView2(view, false);
                    }
                    bannerSlider.setAdPadding(DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5.0F));
                    bgHeadBarLayout.setVisibility(View.GONE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), null);
                    adSpaceView.setVisibility(View.GONE);
                } else {
                    if (bannerSlider == null) {//首页
                        bannerSlider = new BalanceAdView2(view, false);
                    }
                    // Home style: the background bar and the spacer stay visible, and a page
                    // listener repaints the background for each selected ad.
                    bgHeadBarLayout.setVisibility(View.VISIBLE);
                    adSpaceView.setVisibility(View.VISIBLE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            List<AppAdvEntity> ads = getIndexBean(EbussinessFloorAdapter2.this).getAds();
                            if (ads.size() > 0) {
                                // The modulo maps any page index onto the ad list, so a slider
                                // that counts pages past the end still gets a valid ad: with 3
                                // ads, page 7 uses ad 1.
                                AppAdvEntity adapterAppAdvEntity = ads.get(position % ads.size());
                                String imgUrl1 = adapterAppAdvEntity.imageUrl;
                                // Without an image_bac the ad's own image is loaded as the
                                // background; with one, GIF names go through loadImageSafe and all
                                // others through loadImageAdaptive.
                                if (StringUtil.isEmptyOrNull(adapterAppAdvEntity.image_bac)) {
                                    ImageLoader.getInstance().loadImageWithSize(bgImage, imgUrl1, 10, 3);
                                } else {
                                    // Matches "gif" or "GIF" anywhere in the URL; a mixed-case
                                    // "Gif" takes the adaptive path.
                                    if (adapterAppAdvEntity.image_bac.contains("gif") || adapterAppAdvEntity.image_bac.contains("GIF")) {
                                        ImageLoader.getInstance().loadImageSafe(getContext(EbussinessFloorAdapter2.this), bgImage, adapterAppAdvEntity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadImageAdaptive(bgImage, adapterAppAdvEntity.image_bac);
                                    }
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

        /**
         * Stops before starting, so a call while the slider is already scrolling restarts the
         * auto-scroll rather than issuing a second start on top of it.
         */
        public void startTime() {
            if (bannerSlider != null) {
                bannerSlider.stopAutoScroll();
                bannerSlider.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerSlider != null) {
                bannerSlider.stopAutoScroll();
            }
        }
    }

    /**
     * Starts the banner auto-scroll and the one-second countdown tick. Pending runs are removed
     * first, so calling it twice still leaves a single chain.
     */
    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    /**
     * Stops both; countdown rows keep showing their last values until the next start or rebind.
     */
    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Redraws the spike countdown and the panic-buy countdown of the holders bound most recently;
     * either field is null while its row has not been bound, and is then skipped.
     */
    public void timeRefresh() {
        if (spikeHolder != null) {
            spikeHolder.refreshTimeData();
        }
        if (bottomHolder != null) {
            bottomHolder.refreshTime();
        }

    }

    /**
     * Sort bar above the liked products, with recommend, sales and price tabs, each with an
     * underline view, plus a more button that opens the shop's product list when the bean's shop
     * has an id.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public TextView recommendText;
        public RelativeLayout recommendLayout;
        public View saleNumView;
        public TextView saleNumText;
        public RelativeLayout saleNumLayout;
        public View priceLevelView;
        public TextView priceLevelText;
        public RelativeLayout priceLevelLayout;
        public View moreButton;
        public View typeHeadPad;
        /**
         * Unselected tabs use the skin's dark text colour; the selected tab's text and its
         * underline use the theme colour.
         */
        public int normalTextColor;
        public int selectedTextColor;

        public FilterHolder(Context context, View itemView) {
            super(itemView);
            this.recommendView = itemView.findViewById(R.id.recommend_view);
            this.recommendText = itemView.findViewById(R.id.recommend_tv);
            this.recommendLayout = itemView.findViewById(R.id.recommend_layout);
            this.saleNumView = itemView.findViewById(R.id.sale_num_view);
            this.saleNumText = itemView.findViewById(R.id.sale_num_tv);
            this.saleNumLayout = itemView.findViewById(R.id.sale_num_layout);
            this.priceLevelView = itemView.findViewById(R.id.price_level_view);
            this.priceLevelText = itemView.findViewById(R.id.price_level_tv);
            this.priceLevelLayout = itemView.findViewById(R.id.price_level_layout);
            this.moreButton = itemView.findViewById(R.id.home_br_more_btn);


            typeHeadPad = itemView.findViewById(R.id.type_head_pad);

            moreButton.setVisibility(View.GONE);

            normalTextColor = SkinTheme.getInstance().getDarkTextColor();
            selectedTextColor = SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            // The button starts hidden and is shown only for a shop with a non-empty id, matching
            // the check in its click handler.
            if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }

            // The click checks the shop again because the bean may have been replaced since the
            // button was shown.
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter2.this), getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid, 0);
                    }


                }
            });
            this.recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
            this.saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
            this.priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
        }

        /**
         * The selected tab comes from getSelectedTab: 0 is recommend, 1 sales, 2 price. In both
         * helpers the last argument is the selected one; any other value leaves the previous look
         * in place.
         */
        public void refreshData() {
            int selectedTab1 = getSelectedTab(EbussinessFloorAdapter2.this);
            switch (selectedTab1) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);

                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);
                    break;
            }
        }

        /**
         * The first two texts get the normal colour and the third the selected colour.
         */
        private void setTypeTitleColor(TextView type1, TextView type2, TextView type3) {

            type1.setTextColor(normalTextColor);
            type2.setTextColor(normalTextColor);
            type3.setTextColor(selectedTextColor);
        }

        /**
         * Hides the first two underlines, shows the third in the theme colour, then sets the arrow
         * on the price text.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedTextColor);

            Drawable up = null;
            Drawable down = null;
            Drawable nocheck = null;
            int dpToPx2 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
            // the sort arrow on the price tab shows the price order only while that tab is selected
            switch (getSelectedTab(EbussinessFloorAdapter2.this)) {
                case 2:
                    // The price arrow points up when getSubTabIndex returns 1 and down otherwise;
                    // a tab other than price shows the neutral icon. Each drawable gets bounds of
                    // its own minimum size before it is attached, since setCompoundDrawables draws
                    // within existing bounds.
                    if (getSubTabIndex(EbussinessFloorAdapter2.this) == 1) {
                        up = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        priceLevelText.setCompoundDrawables(null, null, up, null);
                        priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    } else {
                        down = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        priceLevelText.setCompoundDrawables(null, null, down, null);
                        priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    }
                    break;
                default:
                    nocheck = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                    nocheck.setBounds(0, 0, nocheck.getMinimumWidth(), nocheck.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nocheck, null);
                    priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    break;
            }


        }
    }

    /**
     * Shop header row: logo, name, follower and like counts, address, closed badge, coupons,
     * scrolling announcements, and contact and order buttons. The click handlers read the shop
     * from the bean at click time.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlowLayout;
        public ImageView couponMoreIcon;
        public View shopContentView;
        public TextView shopDescText;
        public View headBgView;
        public ImageView addressIcon;
        public TextView closedText;

        public ImageView shopIcon;
        public View headBgFrame;
        public TextView shopNameText;
        public ImageView shopGoodIcon;
        public TextView contactButton;
        public TextView orderButton;

        public LimitScrollerView dynamicBanner;
        public View dynamicAdView;
        public AnnouncementAdapter bannerAdapter;
        public View headSpaceView;

        public TextView shopAddressText;
        /**
         * Announcements from the bean, refreshed on every bind and used by both the banner and the
         * popup.
         */
        public List announcements;

        public BannerHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlowLayout = itemView.findViewById(R.id.flowlayout_coupon);
            couponMoreIcon = itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = itemView.findViewById(R.id.shop_icon_iv);
            headBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameText = itemView.findViewById(R.id.shop_name_tv);
            shopGoodIcon = itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            headBgView = itemView.findViewById(R.id.shop_head_bg);
            shopDescText = itemView.findViewById(R.id.shop_desc_tv);
            shopAddressText = itemView.findViewById(R.id.shop_address);
            headSpaceView = itemView.findViewById(R.id.shop_head_space);

            orderButton = itemView.findViewById(R.id.shop_order_btn);

            closedText = itemView.findViewById(R.id.tv_is_close);
            addressIcon = itemView.findViewById(R.id.shop_address_icon);
            Drawable addressDrawable = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.cs_find_sq_icon);
            // The address icon drawable is tinted white before it is set on the view.
            addressDrawable.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(addressDrawable);

            // The spacer is 70dp, plus the status bar height when the skin draws under a
            // translucent status bar: at density 3 with a 72px bar that is 210 + 72 = 282px.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                headSpaceView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 70) + DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this));
            } else {
                headSpaceView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 70);
            }

            shopContentView = itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                    // The map opens only when both coordinates are present; otherwise the tap is
                    // ignored.
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.latitude) && !StringUtil.isEmptyOrNull(shop.longitude)) {
                        MapNavigator.openMap(getContext(EbussinessFloorAdapter2.this), shop.latitude
                                , shop.longitude);
                    }

                }
            });

            contactButton = itemView.findViewById(R.id.shop_conact_btn);
            int alpha_90color = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.order_price);
            float radius = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
            // A rounded background with a 10dp radius on all four corners, in the order_price
            // colour for both fill and stroke.
            GradientDrawable buttonDrawable = DrawableFactory.createRoundDrawable(alpha_90color, 1,
                    alpha_90color, 0, 0, radius, radius, radius, radius);
            contactButton.setBackground(buttonDrawable);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    showConactDialog();

                }
            });
            // The contact button is hidden whenever UploadPaths.isAppOutdated() reports true.
            if (UploadPaths.isAppOutdated()) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }

            int alpha_50color = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.orange);
            float radius2 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
            buttonDrawable = DrawableFactory.createRoundDrawable(alpha_50color, 1,
                    alpha_50color, 0, 0, radius2, radius2, radius2, radius2);
            orderButton.setBackground(buttonDrawable);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                    // Opens the shop's hx_url as a web page titled with the shop name; the button
                    // is only shown when is_cards_general is 1 and the URL is present.
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hx_url)) {
                        LinkRouter.openWebPage(getContext(EbussinessFloorAdapter2.this), shop.hx_url, shop.shopname);
                    }
                }
            });
        }


        /**
         * Offers online service (id "1") when either the ICP flag or the chat flag in the app's
         * about config is 0, and always offers calling the shop (id "2"). Picking "1" starts the
         * chat flow; any other item requests phone permission for the shop's mobile number.
         */
        private void showConactDialog() {
            List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
            if (BaseApplication.getInstance().getConfig().getAbout().getIcpFlag() == 0 || BaseApplication.getInstance().getConfig().getAbout().getChatFlag() == 0) {
                OMenuItem kfItem = new OMenuItem();
                kfItem.setId("1");
                kfItem.setName("在线客服");
                menuItems.add(kfItem);
            }
            OMenuItem telItem = new OMenuItem();
            telItem.setId("2");
            telItem.setName("拨打商家电话");
            menuItems.add(telItem);
            MenuDialog menuDialog = new MenuDialog(getContext(EbussinessFloorAdapter2.this), menuItems, null);
            menuDialog.show();
            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {

                        FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                        // Nothing happens when the shop has no mobile number.
                        if (shop != null && !StringUtil.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) getContext(EbussinessFloorAdapter2.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        /**
         * Requires login first; after login a shop with clerks opens the shop chat screen,
         * otherwise ChatManager is initialised and a direct chat with the shop's hxuname opens. A
         * shop without hxuname does nothing.
         */
        private void callServiceShow() {

            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hxuname)) {

                        // clerk_cnt above zero picks the shop chat screen by shop id.
                        if (shop.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter2.this), shop.shopid, 0);
                        } else {
                            ChatManager.getInstance().init(getContext(EbussinessFloorAdapter2.this));

                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });
        }


        /**
         * Shows the coupon strip when the shop has coupon labels or a non-zero first-buy amount,
         * and hides it otherwise. refreshData returns before calling this for a null shop, so shop
         * is non-null by the time the second test reads it.
         */
        private void initCoupon(FindMerchantBean shop) {
            if ((shop != null && shop.getCoupon_label() != null && shop.getCoupon_label().size() > 0) ||
                    (shop.getFirst_buy() != 0.0)) {
                couponLayout.setVisibility(View.VISIBLE);
                // The label list and the first-buy amount go to CouponHelper, which fills the flow
                // layout.
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter2.this), couponFlowLayout, shop.getCoupon_label(), 0, false, shop.getFirst_buy());
                couponLayout.setOnClickListener(new CouponClickListener());
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Binds the header from the bean's shop; a bean without a shop leaves the row as it was.
         */
        private void refreshData() {
            FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

            if (shop == null) {
                return;
            }

            initCoupon(shop);


            LogUtil.logError("===暂停营业=====3====" + shop.shopname);
            // isclose 0 hides the closed badge and 1 shows it; other values keep the badge's
            // current state.
            if (shop.isclose == 0) {
                closedText.setVisibility(View.GONE);

            } else if (shop.isclose == 1) {
                closedText.setVisibility(View.VISIBLE);
            }

            // The order button needs is_cards_general equal to 1 and a non-empty hx_url, the same
            // URL its click opens.
            if (shop.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shop.hx_url)) {
                orderButton.setVisibility(View.VISIBLE);
            } else {
                orderButton.setVisibility(View.GONE);
            }
            announcements = getIndexBean(EbussinessFloorAdapter2.this).getAnnouncement();
            shopDescText.setText(null);
            shopNameText.setText(null);
            shopAddressText.setText(null);
            // once the header frame is measured, remember its size and load the background to fit it
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // On the first layout pass after binding, the frame's measured width and
                    // height are stored through setFloorCount and setFloorIndex, the background
                    // image is loaded at that size, and the listener removes itself so it fires
                    // once per bind.
                    setFloorCount(outerAdapter(), headBgFrame.getMeasuredWidth());
                    setFloorIndex(outerAdapter(), headBgFrame.getMeasuredHeight());

                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBgView, shop.logos, 10, 3, getFloorCount(EbussinessFloorAdapter2.this), getFloorIndex(EbussinessFloorAdapter2.this));
                    headBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            headBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // When an earlier layout already stored a size, the background view gets it now,
            // before this pass measures again; on the first bind both values are 0 and the view
            // keeps its layout size.
            if (getFloorIndex(EbussinessFloorAdapter2.this) != 0 && getFloorCount(EbussinessFloorAdapter2.this) != 0) {
                headBgView.getLayoutParams().height = getFloorIndex(EbussinessFloorAdapter2.this);
                headBgView.getLayoutParams().width = getFloorCount(EbussinessFloorAdapter2.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
            shopNameText.setText(shop.shopname);
            String desc = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
            shopDescText.setText(desc);
            shopAddressText.setText(shop.address);
            // A null announcement list hides the banner as INVISIBLE, so the header keeps its
            // height.
            if (announcements != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                    @Override
                    public void onItemClick(Object itemPosition) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);
                    }
                });
                // The announcement adapter is created once; later binds keep the list it was
                // created with.
                if (bannerAdapter == null) {
                    bannerAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter2.this), announcements);
                    dynamicBanner.setDataAdapter(bannerAdapter);
                    bannerAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                    });
                }
                // With one announcement or none the scroller is paused; with two or more it
                // scrolls.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE keeps the banner's space in the header.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            // The side button opens the same popup as tapping the banner, when announcements
            // exist.
            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(v, announcements);
                    }
                }
            });
        }

        /**
         * Full-screen popup listing announcements. It is focusable and outside-touchable with a
         * background drawable, so outside taps and the back key can dismiss it; tapping the root
         * area, the close button or any item dismisses it too.
         */
        private void showServiceDescriptionPopWindow(View rootView, List<EbussinessAnnouncementEntity> titleList) {
            View menuView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // Space left below a 110dp band and the status bar; the panel starts a third of it
            // from the top. At 2340px high, density 3, a 72px status bar: 2340 - 330 - 72 = 1938,
            // so the top margin is 646px.
            int maxPopHeight = DimensionUtil.getDisplayMetrics2(getContext(EbussinessFloorAdapter2.this)).heightPixels - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 110) - DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this));
            PopupWindow morePopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setOutsideTouchable(true);
            // 刷新状态
            morePopupWindow.update();
            // A background drawable is set so the outside-touch setting takes effect on platform
            // versions that need one.
            morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            View ll_root = menuView.findViewById(R.id.forum_rewardlist_pop_main);

            TextView popTitle = menuView.findViewById(R.id.rewardList_pop_title);

            popTitle.setText("动态公告");
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopupWindow.dismiss();
                }
            });

            ListView listView = menuView.findViewById(R.id.forum_rewardList_pop_listview);

            AnnouncementAdapter2 rewardadapter = new AnnouncementAdapter2(listView, titleList);
            listView.setAdapter(rewardadapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EbussinessAnnouncementEntity eae = titleList.get(position);
                    // Type "1" announcements open their mapping when it has an id and mapping type
                    // "1000", and their url as a web page otherwise; other types open their
                    // mapping if there is one.
                    if ("1".equals(eae.getType())) {
                        if (eae.getMapping() != null && !StringUtil.isEmptyOrNull(eae.getMapping().getId()) && "1000".equals(eae.getMapping().getType())) {
                            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), eae.getTitle(), eae.getMapping());
                        } else {
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter2.this), eae.getUrl(), eae.getTitle());
                        }
                    } else {
                        // Without a mapping a non-"1" announcement only closes the popup.
                        if (eae.getMapping() != null) {
                            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), eae.getTitle(), eae.getMapping());
                        }
                    }

                    morePopupWindow.dismiss();
                }
            });

            menuView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopupWindow.dismiss();
                }
            });

            LinearLayout secMain = menuView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
            layoutParams.setMargins(0, maxPopHeight / 3, 0, 0);
            Animation loadAnimation = AnimationUtils.loadAnimation(menuView.getContext(), R.anim.shopwindow_translate_in);
            secMain.setAnimation(loadAnimation);
            morePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Shown at (0, 0) with no gravity in the tapped view's window; the slide-in animation
            // was attached to the panel just before.
            morePopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }

        public final class CouponClickListener implements View.OnClickListener {

            public CouponClickListener() {
            }

            @Override
            public void onClick(View v) {
                getEventCallback(EbussinessFloorAdapter2.this);
            }
        }

        /**
         * Returns the enclosing adapter for the static setters called inside the layout listener,
         * where this refers to the listener.
         */
        final EbussinessFloorAdapter2 outerAdapter() {
            return EbussinessFloorAdapter2.this;
        }

        /**
         * Static helper that onBindViewHolder calls for SHOPHEAD rows.
         */
        public static void refreshShopOf(BannerHolder holder) {
            holder.refreshData();
        }
    }

    /**
     * Row of two liked products from refreshHomeData; each half has image, name, sales count,
     * price, tag chips and either a cart icon or an activity button, and the halves differ only in
     * their view ids.
     */
    public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        //gv中第一个单品icon
        public ImageView productIcon;
        //第一个标题
        public TextView titleText;
        //活动价
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;//可以在flowlayout里动态添加tag
        public ImageView shopCarButton;
        public TextView ptButton;
        public View parentLayout;
        //===
        //gv中第二个单品icon
        public ImageView productIcon2;
        //第二个标题
        public TextView titleText2;
        //第二个活动价
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView shopCarButton2;
        public TextView ptButton2;
        public View parentLayout2;

        public ShopProductViewHolder(Context context, final View view) {

            super(view);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentLayout = view.findViewById(R.id.parent_layout);
            productIcon = (ImageView) view.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) view.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) view.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) view.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout)view.findViewById(R.id.flag_layout);
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15f);

            shopCarButton = (ImageView) view.findViewById(R.id.shopcar);
            ptButton = (TextView) view.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);

            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            //====
            parentLayout2 = view.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) view.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) view.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) view.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) view.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout)view.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15f);

            shopCarButton2 = (ImageView) view.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) view.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);


            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);

        }

        /**
         * Every clickable view carries its product under R.id.selected_item from refreshData; a
         * view without that tag is ignored.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    EbProdListBean listBean = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

                case R.id.parent_layout2:
                case R.id.parent_layout:
                    EbProdListBean listBean1 = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean1 != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

                case R.id.pt_btn_tv2:
                case R.id.pt_btn_tv:
                    EbProdListBean listBean2 = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean2 != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

            }
        }

        /**
         * Takes a list of one or two products; a missing product hides its half as INVISIBLE, so
         * the other half keeps its position and width.
         */
        public void refreshData(List<EbProdListBean> listBeans) {
            Logger.logError("==========refreshData============");
            EbProdListBean listBean1 = null;
            EbProdListBean listBean2 = null;
            if (listBeans != null && !listBeans.isEmpty()) {
                listBean1 = listBeans.get(0);
                if (listBeans.size() > 1) {
                    listBean2 = listBeans.get(1);
                }
            }

            Logger.logError("==========refreshData============");
            if (listBean1 != null) {
                Logger.logError("==========refreshData===========item1.name="+listBean1.name+" item1.buy_type="+listBean1.buy_type);
                // A bound half is made visible again, since a recycled row may have hidden it on
                // an earlier bind.
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon, listBean1.picture);
                titleText.setText(listBean1.name);
                // public_buy_num is a format string with one %s, filled with the sales count as
                // text.
                saleNumText.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), listBean1.sale_count+""));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean1.price));


                // buy_type 0 shows the cart icon; otherwise the activity button shows a label: 1
                // and 36 share one label, 2, 3, 5 and 6 have their own, and any other value hides
                // both controls.
                if (listBean1.buy_type == 0) {  //普通购物车
                    shopCarButton.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (listBean1.buy_type == 1) { //==拼团购
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (listBean1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (listBean1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (listBean1.buy_type == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    } else if (listBean1.buy_type == 6) {//新品首购
                        ptButton.setText(R.string.eb_activity_first_label);
                    } else if (listBean1.buy_type == 36) {//pt
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // The product is stored under R.id.selected_item on the three clickable views,
                // which onClick reads.
                shopCarButton.setTag(R.id.selected_item, listBean1);
                parentLayout.setTag(R.id.selected_item, listBean1);
                ptButton.setTag(R.id.selected_item, listBean1);

                //流式布局里的标签
                if (listBean1.ptag != null) {
                    // Chips are rebuilt on every bind from ptag; with a null ptag the layout is
                    // only made INVISIBLE, and its old chips stay in it hidden.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);

                    for (int k=0;k<listBean1.ptag.size();k++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                flagLayout.getLayoutParams().height);
                        // Every tag but the last gets the 2dp right margin.
                        if (k != listBean1.ptag.size() - 1) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2f);
                        }
                        flagText.setText(listBean1.ptag.get(k));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        // mutate() gives each chip its own copy of the drawable state, so
                        // recolouring it does not change other views drawn from
                        // shop_send_flag_shape.
                        GradientDrawable background = (GradientDrawable)flagText.getBackground().mutate();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(lp);
                        flagLayout.addView(flagText);
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the 15dp chip row so both halves line up.
                    flagLayout.setVisibility(View.INVISIBLE);
                }



            } else {
                // Hidden but not removed, so the second half keeps its place.
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            //二边
            if (listBean2 != null) {
                Logger.logError("==========refreshData===========item2.name="+listBean2.name+" item2.buy_type="+listBean2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon2, listBean2.picture);
                titleText2.setText(listBean2.name);
                saleNumText2.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), listBean2.sale_count+""));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean2.price));


                if (listBean2.buy_type == 0) {  //普通购物车
                    shopCarButton2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (listBean2.buy_type == 1) { //==拼团购
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (listBean2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (listBean2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (listBean2.buy_type == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (listBean2.buy_type == 6) {//新品首购
                        ptButton2.setText(R.string.eb_activity_first_label);
                    } else if (listBean2.buy_type == 36) {//pt
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                shopCarButton2.setTag(R.id.selected_item, listBean2);
                parentLayout2.setTag(R.id.selected_item, listBean2);
                ptButton2.setTag(R.id.selected_item, listBean2);

                //流式布局里的标签
                if (listBean2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);

                    for (int k=0;k<listBean2.ptag.size();k++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                flagLayout2.getLayoutParams().height);
                        // Same rule as the first product: every tag but the last gets the 2dp
                        // margin.
                        if (k != listBean2.ptag.size() - 1) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2f);
                        }
                        flagText.setText(listBean2.ptag.get(k));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable)flagText.getBackground().mutate();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(lp);
                        flagLayout2.addView(flagText);
                    }

                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }



            } else {
                // As in the first half, a missing second product hides the right cell while
                // keeping its space.
                parentLayout2.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Product tab row used for SHOPPROLIST: three fixed tab titles over a ViewPager of product
     * pages, plus a more button that opens the shop's list.
     */
    public class ProdTabViewHolder extends RecyclerView.ViewHolder {

        public ProductMenuPagerAdapter tabPagerAdapter;
        //每个tab标题对应的自定义view
        public List tabViews = new ArrayList();

        /**
         * Tab titles are fixed; the pages come from whichever lists of the bean's prod_data are
         * non-null.
         */
        public final String[] tabTitles = new String[]{"销量", "价格", "浏览最多"};

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public View moreButton;

        public ProdTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            // Shown only when the bean has a shop with a non-empty id, the same test the click
            // uses.
            if ((EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) && (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid))) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到店铺商品列表页
                    if ((EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) && (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid))) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid, 0);
                    }
                }
            });
        }

        /**
         * Builds pages from the sale, price and hot lists in that order, skipping any that are
         * null, so with a null price list the second tab shows the hot page. The pager is sized to
         * the longest list at two products per row.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity dataEntity) {
            List<List<EbussinessFloorModuleDataItemEntity>> allDatas = new ArrayList<>();

            // maxNum keeps the largest size among sale, price and hot, so the pager fits the
            // longest page.
            int maxNum = 0;
            if (dataEntity != null) {
                List<EbussinessFloorModuleDataItemEntity> saleDatas = dataEntity.getSale();
                if (saleDatas != null) {
                    allDatas.add(saleDatas);
                    maxNum = Math.max(maxNum, saleDatas.size());
                }
                List<EbussinessFloorModuleDataItemEntity> priceDatas = dataEntity.getPrice();
                if (priceDatas != null) {
                    allDatas.add(priceDatas);
                    maxNum = Math.max(maxNum, priceDatas.size());
                }
                List<EbussinessFloorModuleDataItemEntity> hotDatas = dataEntity.getHot();
                if (hotDatas != null) {
                    allDatas.add(hotDatas);
                    maxNum = Math.max(maxNum, hotDatas.size());
                }
            }

            // The adapter receives the list of pages; the tab count stays at three whatever the
            // page count is.
            tabPagerAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), allDatas);

            // Rows are the ceiling of maxNum / 2: 5 products give 2 + 1 = 3 rows.
            int rowCount = maxNum / 2 + (maxNum % 2 > 0 ? 1:0);
            // Each row is 281dp with 10dp between rows: 3 rows are 3 * 281 + 2 * 10 = 863dp, which
            // is 2589px at density 3.
            int prodHeight = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this),  281f) * rowCount + (rowCount - 1) * NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10f);
            viewPager.getLayoutParams().height = prodHeight;

            // Each tab gets a custom view whose badge marks the selected tab; the badge starts on
            // the first tab.
            for (int i = 0; i < tabTitles.length; i++) {
                View view = LayoutInflater.from(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this))
                        .inflate(R.layout.delivery_item_tab1, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                textView.setText(tabTitles[i]);
                textView.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(view);
                tabViews.add(view);
                tabLayout.addTab(tab);

                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //设置tablayout和分页viewpager滑动时的链接关系
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the tab bar in step when a page is swiped.
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab moves the pager to that page and moves the badge to that
                    // tab.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tabViews == null || tabViews.size() == 0) return;

                    for (int j = 0; j < tabViews.size(); j++) {
                        View view = (View) tabViews.get(j);
                        // A null view ends the loop early, leaving later badges unchanged.
                        if (view == null) {
                            return;
                        }

                        View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                        if (j == tab.getPosition()) {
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
            // The adapter is set after the listeners, and a ViewPager starts at page 0, matching
            // the first tab's badge.
            viewPager.setAdapter(tabPagerAdapter);
        }

        /**
         * The first bind builds tabs and pages from the bean; later binds only notify the existing
         * adapter, which keeps the page lists it was built with, and no tabs are added again.
         */
        public void refreshData() {

            if (tabPagerAdapter != null) {
                tabPagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getProd_data());
            }
        }
    }

    /**
     * Activity type 5 product row: price, original price, number joined, group type label, shop
     * name and logo, and a button whose state follows the product's times and stock.
     */
    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;//商品
        public TextView titleText;//标题
        public TextView numText;
        public TextView priceText;//新价格
        public TextView originalPriceText;//原价
        public RelativeLayout btnLayout;//按钮
        public TextView btnText;//按钮上的文字

        public ImageView shopIcon;
        public TextView shopNameText;


        public TextView groupTypeText;



        public GroupBuyViewHolder(Context context, View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            numText = (TextView)itemView.findViewById(R.id.num_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            btnText = (TextView) itemView.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);

            shopIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeText =  (TextView)itemView.findViewById(R.id.spellgroup_type_label);

            // The button and the whole row use the adapter's two shared listeners, which read the
            // product from R.id.selected_item.
            btnLayout.setOnClickListener(EbussinessFloorAdapter2.getGroupClickListener(EbussinessFloorAdapter2.this));
            itemView.setOnClickListener(EbussinessFloorAdapter2.getSpikeClickListener(EbussinessFloorAdapter2.this));
        }

        /**
         * Chooses the button state, checked in this order: ended (btnstatus 0), sold out (1), not
         * started with isalert 1 (3) or otherwise (2), and running (4). starttime and endtime are
         * epoch seconds, multiplied by 1000 to compare with currentTimeMillis. Every state except
         * ended starts a countdown, so the button changes again when the next time boundary
         * passes.
         */
        private void setBtn(EbActivityProdListBean listBean, RelativeLayout btnLayout, TextView btnText) {

            // Ended is checked before stock, so a past product with no stock still shows the ended
            // text.
            if(System.currentTimeMillis() > listBean.endtime * 1000L) {
                // The gray drawable is built fresh, passed through the adapter's shared slot and
                // applied at once, so each button gets its own instance.
                EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                btnText.setCompoundDrawables(null, null, null, null);

                btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_over));
                listBean.btnstatus = 0;
            } else if (listBean.onhand <= 0) {
                // Sold out uses the same gray background as ended, with no icon.
                EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                btnText.setText("售罄");
                btnText.setCompoundDrawables(null, null, null, null);
                // A sold-out product still counts down, so the button is checked again at its next
                // start or end time.
                countTimer(listBean, btnText, btnLayout);
                listBean.btnstatus = 1;
            } else if(System.currentTimeMillis() < listBean.starttime * 1000L) {
                // isalert 1 picks the gray cancel-reminder state; any other value shows the green
                // reminder state with the remind icon.
                if(listBean.isalert == 1) {
                    EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                    btnText.setCompoundDrawables(null, null, null, null);

                    btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_cancel_reminder));
                    listBean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                    btnText.setCompoundDrawables(EbussinessFloorAdapter2.getRemindIcon(EbussinessFloorAdapter2.this), null, null, null);

                    btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_reminder));
                    listBean.btnstatus = 2;
                }
                // Both not-started states count down to starttime, when the button switches to
                // running.
                countTimer(listBean, btnText, btnLayout);
            } else {
                // Running: the countdown targets endtime, and the button gets the themed rounded
                // background.
                countTimer(listBean, btnText, btnLayout);
                ViewStyles.applyRoundedBackground(btnLayout);
                btnText.setCompoundDrawables(null, null, null, null);

                btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_ing));
                listBean.btnstatus = 4;
            }

        }

        /**
         * Counts down to the next boundary: starttime if it is still ahead, endtime otherwise. The
         * timer stored for this TextView is cancelled and replaced, and when the new one reaches
         * zero for this product id, setBtn decides the state again, which may start the next
         * countdown.
         */
        private void countTimer(final EbActivityProdListBean listBean, final TextView btnText, final RelativeLayout relativeLayout) {
            final String id = listBean.id;
            // Example: starttime 60 s ahead gives 60000 ms to the start; at zero setBtn sees a
            // running product and counts toward endtime next.
            long tmp = listBean.endtime * 1000L - System.currentTimeMillis();
            if (System.currentTimeMillis() < listBean.starttime * 1000L)
                tmp = listBean.starttime * 1000L - System.currentTimeMillis();
            // Keyed by the button view, so a recycled holder cancels the timer left over from the
            // product it showed before.
            CountdownTimer countDown = (HourCountdown) EbussinessFloorAdapter2.getPositionCache(EbussinessFloorAdapter2.this).get(btnText);
            if (countDown != null)
                countDown.cancel();
            HourCountdown timer = new HourCountdown(tmp, 100L);
            timer.start();
            EbussinessFloorAdapter2.getPositionCache(EbussinessFloorAdapter2.this).put(btnText, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    // Ticks for another product id or with any non-zero part are ignored; only a
                    // tick reading "0", "0", "0" for this id triggers the refresh.
                    if ((!label.equals(id)) || (!"0".equals(hour)) || (!"0".equals(minute)) || (!"0".equals(second))) {
                        return;
                    }
                    setBtn(listBean, relativeLayout, btnText);
                }
            }, id);
        }

        /**
         * Maps group_type 2 to 5 to their labels; 1 and any other value fall back to the normal
         * group label.
         */
        private String getGroupTypeLabel(int groupType) {
            switch (groupType) {
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";
                default:
                    return "普通团";
            }
        }


        /**
         * A null bean leaves the row showing what it was last bound with.
         */
        public void refreshData(EbActivityProdListBean listBean) {
            if (listBean != null) {
                numText.setText("已团"+listBean.totalMember+"件");

                //设置拼团类型
                /**
                 * group_type:1普通团
                 2随机免单团
                 3团长免单团
                 4团长返佣团
                 5阶梯团
                 */
                groupTypeText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // mutate() keeps the recolouring local to this label's background.
                GradientDrawable background = (GradientDrawable)groupTypeText.getBackground().mutate();
                background.setColor(Color.parseColor("#FEEAEB"));
                groupTypeText.setTextColor(Color.parseColor("#FF5660"));
                groupTypeText.setText(getGroupTypeLabel(listBean.group_type));

                priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean.price, 18f, 13f, 13f));
                // The original price passes through ForumUtils.trimLargeNumberString and then
                // PriceFormatter before the prefix is added.
                String oldPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(listBean.oldPrice));
                originalPriceText.setText("原价:" + oldPrice);
                titleText.setText(listBean.name);
                ImageLoader.getInstance().loadImageAdaptive(imageView, listBean.picture);
                // The button state is decided from the bean on each bind, which also restarts its
                // countdown.
                setBtn(listBean, btnLayout, btnText);
                //商店信息
                shopNameText.setText(listBean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, listBean.logos);

                // The same bean goes on the button and the row under R.id.selected_item for the
                // shared listeners.
                btnLayout.setTag(R.id.selected_item, listBean);
                itemView.setTag(R.id.selected_item, listBean);
            }
        }
    }

    /**
     * Activity type 3 product row: price, paid count, name, image, shop name and logo, tag chips
     * and a cart button.
     */
    public class ProdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView productImage;
        public View shopcarButton;
        public ImageView spellgroupIcon;
        public TextView shopNameTv;
        public FlowLayout flagLayout;

        public ProdViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            productImage = (ImageView) itemView.findViewById(R.id.img_iv);
            shopcarButton = itemView.findViewById(R.id.btn_shopcar_ly);
            spellgroupIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            // The cart button needs login; after it, a product whose attr_flag is "0" or empty and
            // whose buy_type has bit 0x040 clear is added to the cart directly, with quantity 1
            // and netHandler receiving the reply. Any other product opens its details page
            // instead.
            shopcarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final EbActivityProdListBean product = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if (product != null) {
                        LoginActivity.loginWithListener(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if ("0".equals(product.attr_flag) || TextTimeUtils.isEmptyOrNull(product.attr_flag)) {
                                    // Example: buy_type 3 gives 3 & 0x40 = 0, so it is added to
                                    // the cart; buy_type 0x41 opens the details page.
                                    if ((product.buy_type & 0x040) == 0) {
                                        // The dialog stays up until netHandler receives the reply
                                        // and dismisses it.
                                        EbussinessFloorAdapter2.getBaseActivity(EbussinessFloorAdapter2.this).showProgressDialog();
                                        EbussinessHelper.addCart(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), loginBean.id, product.id, null, 1,
                                                EbussinessFloorAdapter2.getNetHandler(EbussinessFloorAdapter2.this));
                                        return;
                                    }
                                }
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), product.id, true);
                            }
                        });
                    }
                }
            });
            // Tapping the row uses the shared listener from getSpikeClickListener, which reads the
            // product from R.id.selected_item.
            itemView.setOnClickListener(EbussinessFloorAdapter2.getSpikeClickListener(EbussinessFloorAdapter2.this));
        }

        public void refreshData(EbActivityProdListBean data) {
            if (data != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), data.price, 18, 13, 13));
                // This row shows the paid count in the view other rows use for the original price.
                originalPriceTv.setText(data.sale_count + "人已付款");
                titleTv.setText(data.name);
                ImageLoader.getInstance().loadImageAdaptive(productImage, data.picture);
                shopNameTv.setText(data.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupIcon, data.logos);
                shopcarButton.setTag(R.id.selected_item, data);
                itemView.setTag(R.id.selected_item, data);
                // Chips are rebuilt from ptag on each bind, with no right margin on the last chip;
                // a null ptag hides the layout as INVISIBLE.
                if (data.ptag != null) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.ptag.size(); i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != data.ptag.size() - 1) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(data.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout.addView(tv);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Row of two products from a PROLIST_SHOPTAB floor's hot list (DPROLISTITEM); same layout and
     * structure as ShopProductViewHolder, but fed with floor item entities.
     */
    public class TwoProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public FlowLayout flagLayout;
        public ImageView shopcarIcon;
        public TextView ptButton;
        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitleTv2;
        public TextView couponPriceTv2;
        public TextView saleNumTv2;
        public FlowLayout flagLayout2;
        public ImageView shopcarIcon2;
        public TextView ptButton2;

        public TwoProductHolder(Context context, View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            shopcarIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);
            shopcarIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            shopcarIcon2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);
            shopcarIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        /**
         * The cart icons go through login and then either add to the cart or open the details
         * page; the cells and activity buttons open the details page directly.
         */
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.shopcar2 || viewId == R.id.shopcar) {
                final EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A direct add needs product_aflag 0 and bit 0x040 of buy_type clear;
                        // otherwise the details page opens with the extra flag true.
                        if (product.getProduct_aflag() == 0) {
                            if ((product.getBuy_type() & 0x040) == 0) {
                                EbussinessFloorAdapter2.getBaseActivity(EbussinessFloorAdapter2.this).showProgressDialog();
                                EbussinessHelper.addCart(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), loginBean.id, product.getId(), null, 1,
                                        EbussinessFloorAdapter2.getNetHandler(EbussinessFloorAdapter2.this));
                                return;
                            }
                        }
                        EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), product.getId(), true);
                    }
                });
            } else if (viewId == R.id.parent_layout2 || viewId == R.id.parent_layout || viewId == R.id.pt_btn_tv
                    || viewId == R.id.pt_btn_tv2) {
                // The tag set by refreshData identifies the product whose details open.
                EbussinessFloorModuleDataItemEntity taobaoProd = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), taobaoProd.getId());
            }
        }

        /**
         * Shows one or two products; a missing one hides its cell as INVISIBLE so the other keeps
         * its place.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> data) {
            EbussinessFloorModuleDataItemEntity entity = null;
            EbussinessFloorModuleDataItemEntity entity2 = null;
            if (data != null && !data.isEmpty()) {
                entity = data.get(0);
                if (data.size() > 1) {
                    entity2 = data.get(1);
                }
            }
            if (entity != null) {
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon, entity.getPicture());
                shopTitleTv.setText(entity.getName());

                saleNumTv.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), "" + entity.getSale_count()));

                couponPriceTv.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), entity.getPrice()));
                // Same labels as ShopProductViewHolder for 1, 2, 3, 5 and 6; any other non-zero
                // type, 36 included, hides the button.
                if (entity.getBuy_type() == 0) {
                    shopcarIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopcarIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (entity.getBuy_type() == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (entity.getBuy_type() == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (entity.getBuy_type() == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (entity.getBuy_type() == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    } else if (entity.getBuy_type() == 6) {
                        ptButton.setText(R.string.eb_activity_first_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                shopcarIcon.setTag(R.id.selected_item, entity);
                parentLayout.setTag(R.id.selected_item, entity);
                ptButton.setTag(R.id.selected_item, entity);
                // Chips here come from the intro text rather than a tag list.
                if (!TextTimeUtils.isEmptyOrNull(entity.getIntro())) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // The intro is split on commas: "new,hot" gives two chips, the first with a
                    // 2dp right margin.
                    String[] intros = entity.getIntro().split(",");
                    for (int i = 0; i < intros.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != intros.length - 1) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(intros[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout.addView(tv);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // A missing first product keeps its space as INVISIBLE.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if (entity2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon2, entity2.getPicture());
                shopTitleTv2.setText(entity2.getName());

                saleNumTv2.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), "" + entity2.getSale_count()));

                couponPriceTv2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), entity2.getPrice()));
                if (entity2.getBuy_type() == 0) {
                    shopcarIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopcarIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (entity2.getBuy_type() == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (entity2.getBuy_type() == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (entity2.getBuy_type() == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (entity2.getBuy_type() == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (entity2.getBuy_type() == 6) {
                        ptButton2.setText(R.string.eb_activity_first_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                shopcarIcon2.setTag(R.id.selected_item, entity2);
                parentLayout2.setTag(R.id.selected_item, entity2);
                ptButton2.setTag(R.id.selected_item, entity2);
                if (!TextTimeUtils.isEmptyOrNull(entity2.getIntro())) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    String[] intros = entity2.getIntro().split(",");
                    for (int i = 0; i < intros.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != intros.length - 1) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(intros[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shop row for BUSSLIST_SHOPTAB floors: logo, name with activity icons, address, closed badge,
     * popularity and sales counts; tapping it opens the shop page.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView shopLevelIcon;
        public ImageView shopImage;
        public TextView shopNameTv;
        public TextView distanceTv;
        public TextView addressTv;
        public TextView saleCountTv;
        public TextView collectCountTv;
        public TextView closedTv;

        public ShopHolder(View itemView) {
            super(itemView);

            closedTv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            addressTv = (TextView) itemView.findViewById(R.id.shop_address);
            saleCountTv = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountTv = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIcon = (ImageView) itemView.findViewById(R.id.shop_level_iv);


        }
        /**
         * Builds the name with an icon per activity flag bit. Tokens are added in a fixed order,
         * each followed by a space, then the name, and each token's range is covered by its image
         * span. Example: activity_flag 5 (bits 1 and 4) and name "Shop" give "[spellgroupbuy]
         * [bussinessall] Shop" with two icons.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity merchantActivity, String txt, TextView textView) {
            if (merchantActivity == null) {
                return;
            }
            Logger.logError("===暂停营业=====4====" + merchantActivity.getShop_name());
            // 是否打烊
            if (merchantActivity.getIsclose() == 0) {
                // The badge state set here is decided again by refreshData right after this call
                // returns.
                closedTv.setVisibility(View.GONE);
            } else if (merchantActivity.getIsclose() == 1) {
                closedTv.setVisibility(View.VISIBLE);
            }
            StringBuilder appendBuilder = EbussinessFloorAdapter2.getAppendBuilder(EbussinessFloorAdapter2.this);
            // The builder is shared across holders, so it is cleared before each use.
            appendBuilder.setLength(0);
            if ((merchantActivity.getActivity_flag() & 1) > 0) {
                appendBuilder.append("[spellgroupbuy]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 2) > 0) {
                appendBuilder.append("[spike]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 4) > 0) {
                appendBuilder.append("[bussinessall]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 8) > 0) {
                appendBuilder.append("[groupbuy]");
                appendBuilder.append(" ");
            }
            appendBuilder.append(txt);
            // A SpannableString copies the builder's text, so clearing the builder later does not
            // change what this view shows.
            EbussinessFloorAdapter2.setAppendSpan(EbussinessFloorAdapter2.this, new SpannableString(appendBuilder));
            // indexOf finds the token's first occurrence; the tokens come before the name, so that
            // is the prefix token even if the name contains the same text.
            int start = appendBuilder.indexOf("[spellgroupbuy]");
            int end = start + "[spellgroupbuy]".length();
            if (start >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getPtNewFlag(EbussinessFloorAdapter2.this), start, end, 1);
            }
            int start1 = appendBuilder.indexOf("[spike]");
            int end1 = start1 + "[spike]".length();
            if (start1 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getMsFlag(EbussinessFloorAdapter2.this), start1, end1, 1);
            }
            int start3 = appendBuilder.indexOf("[bussinessall]");
            int end3 = start3 + "[bussinessall]".length();
            if (start3 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getSlFlag(EbussinessFloorAdapter2.this), start3, end3, 1);
            }
            int start2 = appendBuilder.indexOf("[groupbuy]");
            int end2 = start2 + "[groupbuy]".length();
            if (start2 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getPtFlag(EbussinessFloorAdapter2.this), start2, end2, 1);
            }
            textView.setText(EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this));
        }
        @Override
        public void onClick(View v) {
            // Uses R.id.selected_position, the key refreshData sets on the row.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity != null) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 1001, entity.getShop_id());
            }
        }

        /**
         * The entity is read without a null check, so a row must always be bound with a shop. The
         * name is built first, then the badge is set from isclose: 1 and 2 show it with their own
         * text and other values hide it, overriding what setShowContent chose.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity entity) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, entity.getLogos());
            setShowContent(entity, entity.getShop_name(), shopNameTv);
            // The distance text is cleared on each bind so a recycled row shows none.
            distanceTv.setText(null);
            addressTv.setText(entity.getAddress());
            if (entity.getIsclose() == 1) {
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText("暂停营业");
            } else if (entity.getIsclose() == 2) {
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText("休息中");
            } else {
                closedTv.setVisibility(View.GONE);
            }
            collectCountTv.setText("人气 " + entity.getCollect_count());
            saleCountTv.setText("销量 " + entity.getSale_count());
            // The entity is stored under R.id.selected_position and this holder listens on the row
            // itself, set again on every bind.
            itemView.setTag(R.id.selected_position, entity);
            itemView.setOnClickListener(this);
        }

    }

    /**
     * Shop album row: a titled four-column grid with up to four photos; the more action opens
     * every photo in the viewer.
     */
    public class ShopPhotoHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titler;
        public GridView shopGridView;
        public List shopPics;
        public ShopPicAdapter shopPicAdapter;

        public ShopPhotoHolder(Context context, View itemView) {
            super(itemView);
            titler = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titler.showMoreButton();
            titler.hideTips();
            titler.setTitle("商家相册");
            titler.setDescription("");
            // The viewer receives all shop pictures, starting at index 0, while the grid shows
            // only the first four.
            titler.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picList = new ArrayList<>();
                    for (EbussinessShopPicEntity picEntity : EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop_pic()) {
                        picList.add(picEntity.getPicture());
                    }
                    MerchantPhotosActivity.launchActivity(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), picList.toArray(new String[picList.size()]), 0);
                }
            });
            shopGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            shopGridView.setNumColumns(4);
            shopPics = new ArrayList();
            // The adapter is given shopPics, which refreshData refills in place before notifying.
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGridView.setAdapter(shopPicAdapter);
        }

        /**
         * A missing or empty picture list leaves the grid as it was.
         */
        public void refreshData() {
            EbussinessIndexBean indexBean = EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this);
            if ((indexBean == null) || (indexBean.getShop_pic() == null) || indexBean.getShop_pic().isEmpty()) {
                return;
            }
            shopPics.clear();
            // At most four pictures: 6 pictures show the first 4, and 2 show both.
            int len = indexBean.getShop_pic().size() > 4 ? 4 : indexBean.getShop_pic().size();
            for (int index = 0; index < len; index++) {
                shopPics.add(indexBean.getShop_pic().get(index));
            }
            shopPicAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Single-image floor: one image scaled to the content width, a play overlay for mapping type
     * "79", and an optional product name and price.
     */
    public class SingleItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;
        public TextView titleTv;
        public TextView priceTv;
        public int paddingPx = 0;
        public View contentView;
        public ImageView playIcon;
        public int screenWidth = 0;
        public int imageHeight = 0;

        public SingleItemHolder(Context context, View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            contentView = view.findViewById(R.id.ebussiness_template_single_content);
            playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            this.paddingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 10.0F);
            // Routes the item stored under R.id.selected_position after writing getCurrentCategory
            // into its mapping's shop id; items without a mapping are ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);

                    if (itemEntity != null && itemEntity.getMapping() != null) {
                        // This writes into the item's own mapping object, so the change stays on
                        // the floor data after the click.
                        itemEntity.getMapping().setShopid(getCurrentCategory(EbussinessFloorAdapter2.this));

                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), itemEntity.getLink_title(), itemEntity.getMapping());
                    }
                }
            });

            screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
            // Default height at a 620:228 ratio: on a 1080px screen, 1080 * 228 / 620 = 397px.
            // refreshData recalculates it with the floor's margin.
            imageHeight = (int) (screenWidth * 228f / 620f);
            imageView.getLayoutParams().height = imageHeight;

            int playIconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 40.0F);
            // The play icon is a third of the image height capped at 40dp: 397 / 3 = 132, capped
            // to 120 at density 3.
            int playIconMargin = (int) (imageHeight / 3f);
            playIconMargin = playIconMargin > playIconSize ? playIconSize : playIconMargin;
            playIcon.getLayoutParams().width = playIconMargin;
            playIcon.getLayoutParams().height = playIconMargin;
        }

        // Reads width and height from a file name ending in "_<width>_<height>"
        private int[] getwh(String url) {
            int[] wh = null;
            if (!TextTimeUtils.isEmptyOrNull(url)) {
                int lastPathIndex = url.lastIndexOf("/");
                int lastPoint = url.lastIndexOf(".");
                // The name is taken between the last "/" and the last "."; a URL whose last dot
                // comes before its last slash has no extension and gives null.
                if (lastPathIndex < lastPoint) {
                    String fileName = url.substring(lastPathIndex + 1, lastPoint);

                    String[] ss = fileName.split("_");

                    // Needs at least three parts, so "banner_750_300.jpg" gives 750 x 300, while
                    // "750_300.jpg" gives null.
                    if(ss != null && ss.length > 2) {
                        try {
                            int w = Integer.parseInt(ss[ss.length - 2]);//width
                            int h = Integer.parseInt(ss[ss.length - 1]);//height

                            wh = new int[2];
                            wh[0] = w;
                            wh[1] = h;
                        }catch(Exception we){
                            wh = null;
                        }
                    }
                }
            }

            return wh;
        }

        /**
         * Only the first item of the floor is shown. The overlay and text block are hidden first
         * so a recycled holder does not keep the previous item's state.
         */
        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            contentView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if (floorDataEntity != null) {
                EbussinessFloorMarginEntity floorMarginEntity = floorDataEntity.getMargin();
                // The returned side margin is subtracted from both sides to get the image width:
                // 1080 - 2 * 30 = 1020px.
                int margin = applyFloorMargin(EbussinessFloorAdapter2.this, this.itemView, cardView, floorMarginEntity);
                DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter2.this));
                screenWidth = metrics.widthPixels - margin * 2;
                imageHeight = (int) (screenWidth * 228f / 620f);
                imageView.getLayoutParams().height = imageHeight;

                EbussinessFloorModuleDataEntity moduleDataEntity = floorDataEntity.getModule_data();
                if (moduleDataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> dataItemEntities = moduleDataEntity.getData();
                    if (dataItemEntities != null && !dataItemEntities.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity entity = dataItemEntities.get(0);

                        int[] wh = getwh(entity.getPic());

                        if(wh != null && wh.length > 1) {
                            // The size in the file name sets the aspect ratio: a 750 x 300 image
                            // in 1020px is 1020 * 300 / 750 = 408px high; without a size the
                            // 620:228 ratio applies.
                            imageHeight = (int) (((float) screenWidth * (float) wh[1]) / (float) wh[0]);
                            imageView.getLayoutParams().height = imageHeight;
                        }else{
                            imageHeight = (int) (screenWidth * 228f / 620f);
                            imageView.getLayoutParams().height = imageHeight;
                        }

                        // Mapping type "79" shows the play overlay; it was hidden at the start of
                        // the bind for every other item.
                        if(entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(R.id.selected_position, entity);
                        // The image is requested at the computed width and height of the view.
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageView, null, entity.getPic(), null, null, screenWidth, imageHeight, null);

                        int pf = 0, tf = 0;
                        if (entity.getMagic_data() != null) {
                            pf = entity.getMagic_data().getPf();//1显示商品价格（product_price），0不显示。
                            tf = entity.getMagic_data().getTf();//1显示商品名称（product_name),0不显示。
                        }
                        // The text block needs a show flag (pf for price, tf for name) and at
                        // least one of name or price; a field whose flag is 0 is INVISIBLE,
                        // keeping its space.
                        if ((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(entity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(entity.getProduct_price()))) {
                            contentView.setVisibility(View.VISIBLE);

                            if (tf > 0) {
                                titleTv.setVisibility(View.VISIBLE);
                                titleTv.setText(entity.getProduct_name());
                            } else {
                                titleTv.setVisibility(View.INVISIBLE);
                            }
                            if (pf > 0) {
                                priceTv.setVisibility(View.VISIBLE);
                                priceTv.setText(formatPrice(entity.getProduct_price()));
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
     * Countdown line above the panic-buy products, fed with the first product; timeRefresh calls
     * refreshTime once a second to redraw it.
     */
    public class CountdownHolder extends RecyclerView.ViewHolder{
        public TextView timeTv;
        public EbActivityProdListBean bean;
        public CountdownHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        //type  0代表进行中,1代表还没开始
        private void countTimer(final EbActivityProdListBean bean , final int type){

            // type 0 counts to endtime and type 1 to starttime; both print the seconds left as
            // hours, minutes and seconds.
            if(type == 0) {
                int sec = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                // Example: 3725 seconds give 1 hour, 2 minutes and 5 seconds, shown as "01:02:05";
                // hours above 99 print with more digits.
                int hour = sec / 60 / 60;
                int min = sec % 3600 / 60;
                int s = sec % 3600 % 60;
                String hourStr = (hour < 10 ? "0" : "") + hour;
                String minStr = (min < 10 ? "0" : "") + min;
                String sStr = (s  < 10 ? "0" : "") + s;

                timeTv.setText("本场剩余时长" + hourStr + ":" + minStr + ":" + sStr);

            }else {
                int sec = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int hour = sec / 60 / 60;
                int min = sec % 3600 / 60;
                int s = sec % 3600 % 60;
                String hourStr = (hour < 10 ? "0" : "") + hour;
                String minStr = (min < 10 ? "0" : "") + min;
                String sStr = (s  < 10 ? "0" : "") + s;
                timeTv.setText("本场距开始时长" + hourStr + ":" + minStr + ":" + sStr);
            }
        }

        //更新剩余时间
        public void refreshData( EbActivityProdListBean bean) {
            // The bean is kept so refreshTime can redraw from it every second.
            this.bean = bean;
            // Before the start it shows the time to start, after the end it hides the line, and in
            // between it shows the time left.
            if(System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeTv.setVisibility(View.VISIBLE);
            }else if(System.currentTimeMillis() > bean.endtime * 1000L){
                timeTv.setVisibility(View.GONE);
            }else {
                countTimer(bean, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebinds the saved bean; onBindViewHolder binds before storing the holder in
         * bottomHolder, so the bean is set by the time timeRefresh calls this.
         */
        public void refreshTime(){
            refreshData(bean);
        }
    }

    /**
     * Panic-buy product row (activity type 4): image, price, struck-through original price, a sold
     * progress bar or a finished note, and the countdown button.
     */
    public class SpellGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //剩余进度条
        public MagicProgressBar progressBar;
        //进度唯一标识条
        public TextView scheduleTv;
        //拼单标题
        public TextView titleTv;
        //拼单价格
        public TextView priceTv;
        //拼单原价
        public TextView originalPriceTv;
        //拼单图片
        public ImageView imageView;
        //抢单按钮
        public RelativeLayout buttonLayout;
        //抢单文字
        public TextView buttonTv;
        //已抢件数
        public TextView lastNumTv;
        //抢购进度布局
        public LinearLayout buyingLayout;
        //根布局
        public View rootLayout;
        //抢完
        public TextView finishTv;
        public SpellGroupHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            rootLayout = itemView.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumTv = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishTv = (TextView) itemView.findViewById(R.id.finish_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            imageView = itemView.findViewById(R.id.img_iv);
            buttonTv = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            rootLayout.setOnClickListener(getSpikeClickListener(EbussinessFloorAdapter2.this));
            buttonLayout.setOnClickListener(getGroupClickListener(EbussinessFloorAdapter2.this));
        }

        /**
         * Static entry used from the countdown listener to rerun setBtn on this holder.
         */
        public static void bindButton(final SpellGroupHolder groupHolder, final EbActivityProdListBean bean, final RelativeLayout btnLayout, final TextView btnTv){
            groupHolder.setBtn(bean, btnLayout, btnTv);
        }

        /**
         * Same countdown scheme as GroupBuyViewHolder.countTimer: target the next boundary, cancel
         * and replace the timer stored for this TextView, and rerun the button logic at 0:0:0 for
         * this product id.
         */
        private void countTimer(final EbActivityProdListBean bean, final TextView setTv, final RelativeLayout btnLayout){
            final String id = bean.id;
            // Example: starttime 90 s ahead gives 90000 ms; once started, the next countdown runs
            // to endtime.
            long end = System.currentTimeMillis() < bean.starttime * 1000L ? bean.starttime * 1000L - System.currentTimeMillis() : bean.endtime * 1000L - System.currentTimeMillis();
            HourCountdown countTimer = (HourCountdown) getPositionCache(EbussinessFloorAdapter2.this).get(setTv);
            if(countTimer != null)
                countTimer.cancel();

            countTimer = new HourCountdown(end, 100L);
            countTimer.start();
            getPositionCache(EbussinessFloorAdapter2.this).put(setTv, countTimer);
            countTimer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    if(label.equals(id)){
                        if("0".equals(hour) && "0".equals(minute) && "0".equals(second)){
                            bindButton(SpellGroupHolder.this, bean, btnLayout, setTv);
                        }
                    }
                }
            }, id);
        }

        //此逻辑处理中，需考虑刷新后刷新当前控件的效果
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv){
            // Same states, order and btnstatus values as GroupBuyViewHolder.setBtn; the running
            // state shows the panic-buy label instead of the group label.
            if(System.currentTimeMillis() > bean.endtime * 1000L){
                setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            }else if(bean.onhand <= 0){
                setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                btnTv.setText("售罄");
                btnTv.setCompoundDrawables(null, null, null, null);
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
                bean.btnstatus = 1;
            }else if(System.currentTimeMillis() < bean.starttime * 1000L){
                // isalert 1 gives the gray cancel state; other values give the green reminder
                // state with the icon.
                if(bean.isalert == 1){
                    setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                    btnTv.setCompoundDrawables(null, null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                }else {
                    setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                    btnTv.setCompoundDrawables(getRemindIcon(EbussinessFloorAdapter2.this), null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
            }else {
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
                // Running: themed background and a countdown to endtime.
                ViewStyles.applyRoundedBackground(btnLayout);
                btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.panic_buying_ing));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        /**
         * Sizes the image, fills the progress or finished note, the button and the texts; bean
         * must be non-null, since its fields are read directly.
         */
        public void refreshData(EbActivityProdListBean bean) {
            // The image is square at 29% of the screen width: 0.29 * 1080 = 313px.
            int h = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) * 0.29);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = h;
            params.width = h;
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // turned on again on the next line.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);
            //处理进度条
            int h1 = bean.onhand;
            int h2 = bean.sale_count;
            // The total is stock left plus sold; the bar shows the sold share, and a total of 0
            // shows 0 instead of dividing by zero. Example: 30 left and 20 sold give 0.4.
            int allData = h1 + h2;
            //除以0
            progressBar.setPercent(allData > 0 ? (float) (h2/(allData*1.0)) : 0f);
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);

            double temp = allData > 0 ? ((h2*1.0)/allData) * 100 : 0;
            // Above 70% sold, the progress is replaced by a note: one text when sale_count reaches
            // the total, another otherwise. Example: 1 left and 9 sold is 90%, below the total, so
            // the second text shows.
            if(temp > 70){
                //防止抢完了
                buyingLayout.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if(bean.sale_count >= allData)
                finishTv.setText("商品已抢完");
                else
                    finishTv.setText("商品快抢完");
            }else {
                buyingLayout.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                //这里展示已经被抢几件
                lastNumTv.setText("已抢"+bean.sale_count+"件");
                //这里把商品80显示百分比后面的00去掉
                String st = temp + "";
                // The percentage is cut to at most one decimal and a ".0" is dropped: 40.0 gives
                // "40", 33.333 gives "33.3", and 66.666 gives "66.6", because digits are cut
                // rather than rounded.
                int index = st.indexOf(".");
                if(index > 0 && st.length() >= index + 2){
                    String tempst = st.substring(0,index);
                    String tempst2 = st.substring(index+1, index + 2);
                    if(Integer.parseInt(tempst2) == 0)
                        st = tempst;
                    else
                        st = tempst + "." + tempst2;
                }
                scheduleTv.setText(st + "%");
            }

            // Decided again on every bind, which also restarts the countdown for this button.
            setBtn(bean, buttonLayout, buttonTv);

            // The bean goes on the row and the button for the shared click listeners.
            rootLayout.setTag(R.id.selected_item, bean);
            buttonLayout.setTag(R.id.selected_item, bean);
            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter2.this), bean.price, 18f, 13f, 13f));
            String price = NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice));
            price = PriceFormatter.formatOriginalPrice(price);
            originalPriceTv.setText(price);
            titleTv.setText(bean.name);
        }

        @Override
        public void onClick(View v) {
        }
    }

    // Holder for the template with three images in the left column and three in the right column.
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextView title;

        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;

        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public View contentL1;
        public View contentL2;
        public View contentL3;

        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;

        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;

        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;

        public int margin;

        /**
         * Image heights and play icon sizes are fixed here from the screen width; refreshData only
         * fills and shows the slots.
         */
        public L3R3ViewHolder(Context context, View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);

            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            imgL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);

            imgR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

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

            priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);

            titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Column width is half of the screen minus 45dp: (1080 - 135) / 2 = 472.5px at density
            // 3.
            float width = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45)) /2f;
            // Tall and short slots use 331:406 and 331:198 ratios, so 472.5px gives 579px and
            // 282px.
            int heightL = (int) (406f * width / 331f);
            int heightR = (int) (198f * width / 331f);

            // The left column is tall, short, short and the right column short, short, tall, so
            // both columns add up to the same height.
            imgL1.getLayoutParams().height = heightL;
            imgL2.getLayoutParams().height = heightR;
            imgL3.getLayoutParams().height = heightR;

            imgR1.getLayoutParams().height = heightR;
            imgR2.getLayoutParams().height = heightR;
            imgR3.getLayoutParams().height = heightL;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            int maxPlaySize = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);

            // Play icons are a third of their image height capped at 40dp: 579 / 3 = 193 is capped
            // to 120, and 282 / 3 = 94 stays.
            int l1PlaySize = (int) (heightL / 3f);
            if(l1PlaySize > maxPlaySize){
                l1PlaySize = maxPlaySize;
            }
            int r1PlasySize = (int) (heightR / 3f);
            if(r1PlasySize > maxPlaySize){
                r1PlasySize = maxPlaySize;
            }

            playL1.getLayoutParams().width = l1PlaySize;
            playL1.getLayoutParams().height = l1PlaySize;

            playR3.getLayoutParams().width = l1PlaySize;
            playR3.getLayoutParams().height = l1PlaySize;


            playL2.getLayoutParams().width = r1PlasySize;
            playL2.getLayoutParams().height = r1PlasySize;

            playL3.getLayoutParams().width = r1PlasySize;
            playL3.getLayoutParams().height = r1PlasySize;

            playR1.getLayoutParams().width = r1PlasySize;
            playR1.getLayoutParams().height = r1PlasySize;

            playR2.getLayoutParams().width = r1PlasySize;
            playR2.getLayoutParams().height = r1PlasySize;

        }

        /**
         * Routes the item stored under R.id.selected_position; an image without an item or a
         * mapping does nothing.
         */
        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if(data == null || data.getMapping() == null){
                return;
            }
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), data.getLink_title(), data.getMapping());

        }

        /**
         * Every slot, overlay and text block is reset first, so a recycled holder shows nothing
         * from its previous floor; then up to six items fill the slots.
         */
        public void refreshData(EbussinessFloorDataEntity dataEntity){
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Listeners are attached on every bind; the item comes from each image's tag, so the
            // listener needs no data of its own.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);

            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);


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

            if(dataEntity == null){
                return;
            }

            // The title appears only with a cfg_name; an unreadable colour leaves the current text
            // colour, because the parse error is caught.
            if(!StringUtil.isEmptyOrNull(dataEntity.getCfg_name())){
                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());

                try {
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);

                } catch (Exception e) {

                }

            }

            applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, dataEntity.getMargin());

            // No background colour gives white; an unreadable one leaves the card's current
            // colour.
            if(StringUtil.isEmptyOrNull(dataEntity.getBgcolor())){
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
            }else{
                try {
                    int color = Color.parseColor("#" + dataEntity.getBgcolor());
                    cardView.setCardBackgroundColor(color);
                } catch (Exception e) {

                }
            }

            List<EbussinessFloorModuleDataItemEntity> entities = null;

            if(dataEntity.getModule_data() != null){
                entities = dataEntity.getModule_data().getData();
            }

            if(entities == null || entities.isEmpty()){
                return;
            }

            // Items are placed in a zig-zag order: index 0 goes to left 1, 1 to right 1, 2 to
            // right 2, 3 to left 2, 4 to left 3 and 5 to right 3; items past the sixth are
            // ignored.
            for(int i = 0; i < entities.size(); i ++){
                EbussinessFloorModuleDataItemEntity item = entities.get(i);

                int pf = 0;
                int tf = 0;

                if(item.getMagic_data() != null){
                    pf = item.getMagic_data().getPf();
                    tf = item.getMagic_data().getTf();
                }

                switch (i){
                    case 0:
                        imgL1.setVisibility(View.VISIBLE);
                        imgL1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL1,null, item.getPic(),null,  null, 0, 0, null);
                        // The text block needs a show flag and a name or a price; both texts are
                        // set even when their view is INVISIBLE.
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL1.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL1.setVisibility(View.VISIBLE);

                            }else{
                                priceL1.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL1.setVisibility(View.VISIBLE);
                            }else{
                                titleL1.setVisibility(View.INVISIBLE);
                            }

                            titleL1.setText(item.getProduct_name());
                            priceL1.setText(formatPrice(item.getProduct_price()));
                        }


                        // Mapping type "79" shows this slot's play overlay; otherwise it stays
                        // GONE.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL1.setVisibility(View.VISIBLE);
                        }else{
                            playL1.setVisibility(View.GONE);
                        }

                        break;
                    // Index 1 fills the first short slot of the right column, not the second slot
                    // on the left.
                    case 1:
                        imgR1.setVisibility(View.VISIBLE);
                        imgR1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR1,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR1.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR1.setVisibility(View.VISIBLE);

                            }else{
                                priceR1.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR1.setVisibility(View.VISIBLE);
                            }else{
                                titleR1.setVisibility(View.INVISIBLE);
                            }

                            titleR1.setText(item.getProduct_name());
                            priceR1.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR1.setVisibility(View.VISIBLE);
                        }else{
                            playR1.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        imgR2.setVisibility(View.VISIBLE);
                        imgR2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR2,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR2.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR2.setVisibility(View.VISIBLE);

                            }else{
                                priceR2.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR2.setVisibility(View.VISIBLE);
                            }else{
                                titleR2.setVisibility(View.INVISIBLE);
                            }

                            titleR2.setText(item.getProduct_name());
                            priceR2.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR2.setVisibility(View.VISIBLE);
                        }else{
                            playR2.setVisibility(View.GONE);
                        }

                        break;
                    // Index 3 fills the first short slot on the left, after the right column's two
                    // short slots.
                    case 3:
                        imgL2.setVisibility(View.VISIBLE);
                        imgL2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL2,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL2.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL2.setVisibility(View.VISIBLE);

                            }else{
                                priceL2.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL2.setVisibility(View.VISIBLE);
                            }else{
                                titleL2.setVisibility(View.INVISIBLE);
                            }

                            titleL2.setText(item.getProduct_name());
                            priceL2.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL2.setVisibility(View.VISIBLE);
                        }else{
                            playL2.setVisibility(View.GONE);
                        }

                        break;
                    case 4:
                        imgL3.setVisibility(View.VISIBLE);
                        imgL3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL3,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL3.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL3.setVisibility(View.VISIBLE);

                            }else{
                                priceL3.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL3.setVisibility(View.VISIBLE);
                            }else{
                                titleL3.setVisibility(View.INVISIBLE);
                            }

                            titleL3.setText(item.getProduct_name());
                            priceL3.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL3.setVisibility(View.VISIBLE);
                        }else{
                            playL3.setVisibility(View.GONE);
                        }

                        break;
                    // The sixth item takes the tall slot at the bottom of the right column.
                    case 5:
                        imgR3.setVisibility(View.VISIBLE);
                        imgR3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR3,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR3.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR3.setVisibility(View.VISIBLE);

                            }else{
                                priceR3.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR3.setVisibility(View.VISIBLE);
                            }else{
                                titleR3.setVisibility(View.INVISIBLE);
                            }

                            titleR3.setText(item.getProduct_name());
                            priceR3.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR3.setVisibility(View.VISIBLE);
                        }else{
                            playR3.setVisibility(View.GONE);
                        }

                        break;
                    default:
                        break;
                }
            }

        }
    }


    /**
     * Top-two, bottom-three picture floor (T2B3): two images over three, each with an optional
     * name and price and a play overlay.
     */
    public class FloorItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageT2;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;

        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;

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

        public int gapPx;

        public FloorItemHolder(Context context, View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            imageT1.setOnClickListener(this);
            imageT2.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);

            playT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            titleT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            priceT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // Top images are half of the screen minus 45dp at a 331:198 ratio; bottom ones are a
            // third of the screen minus 50dp. At 1080px, density 3: 472.5 * 198 / 331 = 282px and
            // (1080 - 150) / 3 = 310px.
            int t1ImageHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),45.0f))/2.0f*198.0f/331.0f);
            int b1ImageHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),50.0f))/3.0f);

            imageT1.getLayoutParams().height = t1ImageHeight;
            imageT2.getLayoutParams().height = t1ImageHeight;
            imageB1.getLayoutParams().height = b1ImageHeight;
            imageB2.getLayoutParams().height = b1ImageHeight;
            imageB3.getLayoutParams().height = b1ImageHeight;

            gapPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),10.0f);
        }

        /**
         * Routes the tapped image's item when it has a mapping.
         */
        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (item!=null && item.getMapping() != null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this),item.getLink_title(),item.getMapping());
            }
        }

        /**
         * Images and text blocks are reset first; play overlays are set per bound index.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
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

            // A null floor leaves every image hidden.
            if (item != null){
                //设置标题
                if (!TextTimeUtils.isEmptyOrNull(item.getCfg_name())){
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getCfg_name());
                    // An unreadable title colour is ignored and the current colour stays.
                    try {
                        int color = Color.parseColor("#"+item.getColor());
                        titleView.setTextColor(color);
                    }catch (Exception ex){

                    }
                }else {
                    titleView.setVisibility(View.GONE);
                }
                // 设置外边距
                applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,item.getMargin());
                //设置背景色
                if (!TextTimeUtils.isEmptyOrNull(item.getBgcolor())){
                    try {
                        int color = Color.parseColor("#"+item.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    }catch (Exception ex){

                    }
                }else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
                }

                // 数据列表
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (item.getModule_data()!=null){
                    datas = item.getModule_data().getData();
                }
                // 设置列表数据
                if (datas != null && !datas.isEmpty()){
                    // Indices 0 and 1 fill the top row and 2 to 4 the bottom row; later items are
                    // ignored.
                    for (int i=0;i<datas.size();i++){
                        EbussinessFloorModuleDataItemEntity dataItem = datas.get(i);
                        int pf = 0;
                        int tf = 0;
                        if (dataItem.getMagic_data()!=null){
                            pf = dataItem.getMagic_data().getPf();
                            tf = dataItem.getMagic_data().getTf();
                        }

                        switch (i){
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                imageT1.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageT1,null,dataItem.getPic(),null,null,0,0,null);
                                // Text needs a flag (pf or tf) plus a name or a price; a flag of 0
                                // keeps that field INVISIBLE.
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name()))  ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){

                                    contentT1.setVisibility(View.VISIBLE);
                                    if (pf>0){
                                        priceT1.setVisibility(View.VISIBLE);
                                    }else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleT1.setVisibility(View.VISIBLE);
                                    }else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }

                                    titleT1.setText(dataItem.getProduct_name());
                                    priceT1.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playT1.setVisibility(View.VISIBLE);
                                }else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageT2,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentT2.setVisibility(View.VISIBLE);

                                    if (pf>0){
                                        priceT2.setVisibility(View.VISIBLE);
                                    }else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleT2.setVisibility(View.VISIBLE);
                                    }else {
                                        titleT2.setVisibility(View.INVISIBLE);
                                    }

                                    titleT2.setText(dataItem.getProduct_name());
                                    priceT2.setText(formatPrice(dataItem.getProduct_price()));
                                }if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playT2.setVisibility(View.VISIBLE);
                                }else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB1,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB1.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB1.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB1.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(dataItem.getProduct_name());
                                    priceB1.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB1.setVisibility(View.VISIBLE);
                                }else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB2,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB2.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB2.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB2.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }

                                    titleB2.setText(dataItem.getProduct_name());
                                    priceB2.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB3,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB3.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB3.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB3.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }

                                    titleB3.setText(dataItem.getProduct_name());
                                    priceB3.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB3.setVisibility(View.VISIBLE);
                                }else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
    public RecyclerView.ViewHolder savedHolder;

    /**
     * Top-one, bottom-four picture floor (T1B4): one wide image over four smaller ones, each with
     * optional name, price and play overlay.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int margin;
        public TextView title;
        public CardView cardView;

        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;

        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;

        public View contentT1;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public View contentB4;

        public TextView titleT1;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView titleB4;

        public TextView priceT1;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView priceB4;

        public ProductViewHolder(Context context, View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imageT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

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

            // The top image spans the screen minus 45dp at a 670:200 ratio, in integer arithmetic:
            // (1080 - 135) * 200 / 670 = 282px.
            int tWidth = DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45);
            int tHeight = tWidth * 200 / 670;

            float bWidth = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45)) / 2.f;
            // Bottom images are half that width at 331:198: 472.5 * 198 / 331 = 282px.
            int bHeight = (int) (bWidth * 198.f / 331);

            imageT1.getLayoutParams().height = tHeight;
            imageB1.getLayoutParams().height = bHeight;
            imageB2.getLayoutParams().height = bHeight;
            imageB3.getLayoutParams().height = bHeight;
            imageB4.getLayoutParams().height = bHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            int pw = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);

            // Play icons are a third of the image height capped at 40dp: 282 / 3 = 94px.
            int t_ppw = (int) (tHeight / 3.f);
            t_ppw = t_ppw > pw ? pw : t_ppw;

            int b_ppw = (int) (bHeight / 3.f);
            b_ppw = b_ppw > pw ? pw : b_ppw;
            playT1.getLayoutParams().width = t_ppw;
            playT1.getLayoutParams().height = t_ppw;
            playB1.getLayoutParams().width = b_ppw;
            playB1.getLayoutParams().height = b_ppw;
            playB2.getLayoutParams().width = b_ppw;
            playB2.getLayoutParams().height = b_ppw;
            playB3.getLayoutParams().width = b_ppw;
            playB3.getLayoutParams().height = b_ppw;
            playB4.getLayoutParams().width = b_ppw;
            playB4.getLayoutParams().height = b_ppw;
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity != null) {
                if (entity.getMapping() != null) {
                    LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), entity.getLink_title(), entity.getMapping());
                }
            }
        }

        /**
         * Slots, text blocks and title are reset, then index 0 fills the top and 1 to 4 the bottom
         * row; extra items are ignored.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {

            imageT1.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            title.setVisibility(View.GONE);

            if (entity == null) {
                return;
            }

            if (!StringUtil.isEmptyOrNull(entity.getCfg_name())) {
                title.setVisibility(View.VISIBLE);
                title.setText(entity.getCfg_name());
                try {
                    //字体颜色
                    int titleTextColor = Color.parseColor("#" + entity.getColor());
                    title.setTextColor(titleTextColor);
                } catch (Exception ex) {


                }
            }

            // Applies the floor's margin and corner flags to the row and its card.
            applyFloorMargin(EbussinessFloorAdapter2.this, ProductViewHolder.this.itemView, cardView, entity.getMargin());

            if (!StringUtil.isEmptyOrNull(entity.getBgcolor())) {
                try {
                    //背景颜色
                    int cardviewColor = Color.parseColor("#" + entity.getBgcolor());
                    cardView.setCardBackgroundColor(cardviewColor);
                } catch (Exception ex) {

                }
            } else {
                //默认颜色
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
            }

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (entity.getModule_data() != null) {
                itemList = entity.getModule_data().getData();
            }

            if (itemList == null || itemList.isEmpty()) {
                return;
            }

            for (int i = 0; i < itemList.size(); i++) {
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                int showPrice = 0;
                int showTitle = 0;
                if (item.getMagic_data() != null) {
                    showPrice = item.getMagic_data().getPf();
                    showTitle = item.getMagic_data().getTf();
                }

                switch (i) {
                    case 0: {
                        imageT1.setVisibility(View.VISIBLE);
                        imageT1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageT1,
                                null, item.getPic(), null, null, 0, 0, null);
                        // The text block shows only when a flag is set and the item has a name or
                        // a price.
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentT1.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceT1.setVisibility(View.VISIBLE);
                                } else {
                                    priceT1.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleT1.setVisibility(View.VISIBLE);
                                } else {
                                    titleT1.setVisibility(View.INVISIBLE);
                                }

                                titleT1.setText(item.getProduct_name());
                                priceT1.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        // Mapping type "79" shows the overlay; otherwise it is GONE.
                        if (item.getMapping() != null &&  "79".equals(item.getMapping().getType())) {
                            playT1.setVisibility(View.VISIBLE);
                        } else {
                            playT1.setVisibility(View.GONE);
                        }

                        break;
                    }
                    case 1: {
                        imageB1.setVisibility(View.VISIBLE);
                        imageB1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB1,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB1.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB1.setVisibility(View.VISIBLE);
                                } else {
                                    priceB1.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB1.setVisibility(View.VISIBLE);
                                } else {
                                    titleB1.setVisibility(View.INVISIBLE);
                                }

                                titleB1.setText(item.getProduct_name());
                                priceB1.setText(formatPrice(item.getProduct_price()));
                            }
                        }

                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB1.setVisibility(View.VISIBLE);
                        } else {
                            playB1.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 2: {
                        imageB2.setVisibility(View.VISIBLE);
                        imageB2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB2,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB2.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB2.setVisibility(View.VISIBLE);
                                } else {
                                    priceB2.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB2.setVisibility(View.VISIBLE);
                                } else {
                                    titleB2.setVisibility(View.INVISIBLE);
                                }

                                titleB2.setText(item.getProduct_name());
                                priceB2.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB2.setVisibility(View.VISIBLE);
                        } else {
                            playB2.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 3: {
                        imageB3.setVisibility(View.VISIBLE);
                        imageB3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB3,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB3.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB3.setVisibility(View.VISIBLE);
                                } else {
                                    priceB3.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB3.setVisibility(View.VISIBLE);
                                } else {
                                    titleB3.setVisibility(View.INVISIBLE);
                                }

                                titleB3.setText(item.getProduct_name());
                                priceB3.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB3.setVisibility(View.VISIBLE);
                        } else {
                            playB3.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 4: {
                        imageB4.setVisibility(View.VISIBLE);
                        imageB4.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB4,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB4.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB4.setVisibility(View.VISIBLE);
                                } else {
                                    priceB4.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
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
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * ProductList floor without a category: two tabs over a pager of product pages, hot first and
     * sale second.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        /**
         * Titles are fixed; the pages are the non-null hot and sale lists in that order.
         */
        public final String tabTitles[] = {"人气","销量"};
        public ProductMenuPagerAdapter pagerAdapter;

        public ListHolder(Context c, View view) {
            super(view);

            tabLayout = view.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = view.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        /**
         * Static accessor used inside the tab listener, where this refers to the listener.
         */
        public static List<View> getTabViews(ListHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds tabs and pages once. The pager height comes from the sale list only: 3 sale items
         * give 2 rows, 2 * 281dp + 10dp = 572dp.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {

            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();

            int moduleDataSize = 0;

            if (entity != null) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();

                if (moduleDataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> hot = moduleDataEntity.getHot();
                    List<EbussinessFloorModuleDataItemEntity> sale = moduleDataEntity.getSale();

                    if (hot != null) {
                        dataList.add(hot);
                    }

                    // Only sale sets the row count, so a hot list longer than it does not grow the
                    // pager.
                    if (sale != null) {
                        dataList.add(sale);
                        moduleDataSize = sale.size();
                    }
                }
            }

            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter2.this), dataList);

            // Ceiling of size / 2, the same two-per-row rule as ProdTabViewHolder.
            int rows = moduleDataSize / 2 ;
            rows += (moduleDataSize % 2 > 0 ? 1 : 0);

            int height = rows * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 281);
            height += (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            viewPager.getLayoutParams().height = height;

            // Each tab has a custom view with a badge; the first tab starts marked.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = tabView.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();//创建Tab按钮
                tab.setCustomView(tabView);//或者自定义Tab的View
                tabViews.add(tabView);
                tabLayout.addTab(tab);

                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                    viewPager.setCurrentItem(tab.getPosition());
                    // The loop moves the badge to the selected tab and stops at the first null
                    // view.
                    if (getTabViews(ListHolder.this) == null || getTabViews(ListHolder.this).size() == 0){
                        return;
                    }
                    for (int i = 0; i < getTabViews(ListHolder.this).size(); i++) {
                        View tabView = getTabViews(ListHolder.this).get(i);
                        if (tabView == null){
                            break;
                        }
                        View tvTabBuddge =  tabView.findViewById(R.id.tv_tab_buddge);

                        if (i == tab.getPosition()){
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        }else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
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
            // Set after the listeners, so page and tab changes stay linked from the start.
            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * Only the first bind builds; later binds notify the adapter, which keeps the lists from
         * the first bind.
         */
        public void refreshData(EbussinessFloorDataEntity data) {

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }

    /**
     * BussinessList floor without a category: two tabs over a pager of shop pages from the shot
     * and ssale lists.
     */
    public class BusinessListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public final String tabTitles[] = {"人气","销量"};
        public BusinessPagerAdapter pagerAdapter;

        public BusinessListHolder(Context c, View view) {
            super(view);

            tabLayout = view.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = view.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List<View> getTabViews(BusinessListHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds pages and tabs once; no pager height is set here, so the layout's own height
         * applies.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {

            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();

            int moduleDataSize = 0;
           
            if (entity != null) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();

                if (moduleDataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> hot = moduleDataEntity.getShot();
                    List<EbussinessFloorModuleDataItemEntity> sale = moduleDataEntity.getSsale();

                    if (hot != null) {
                        dataList.add(hot);
                    }

                    if (sale != null) {
                        dataList.add(sale);
                        moduleDataSize = sale.size();
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter2.this), dataList);
            // Here the adapter is set before the tabs are added.
            viewPager.setAdapter(pagerAdapter);

            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = tabView.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();//创建Tab按钮
                tab.setCustomView(tabView);//或者自定义Tab的View
                tabViews.add(tabView);
                tabLayout.addTab(tab);

                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(BusinessListHolder.this) == null || getTabViews(BusinessListHolder.this).size() == 0){
                        return;
                    }
                    for (int i = 0; i < getTabViews(BusinessListHolder.this).size(); i++) {
                        View tabView = getTabViews(BusinessListHolder.this).get(i);
                        if (tabView == null){
                            break;
                        }
                        View tvTabBuddge =  tabView.findViewById(R.id.tv_tab_buddge);

                        if (i == tab.getPosition()){
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        }else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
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
        }

        /**
         * Only the first bind builds; later binds notify the adapter.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }
	public RecyclerView.ViewHolder floorViewHolder;

	/**
	 * Combination-product row (AssembleList): a vertical scroller of group products and a more
	 * link.
	 */
	public class ProductBannerHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public ProductScrollAdapter bannerAdapter;
		public TextView moreText;
		public List products;

		public ProductBannerHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.spelllist_banner);
			moreText=(TextView)itemView.findViewById(R.id.tv_more);
			products=new ArrayList();

			moreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter2.this),1012,"");
				}
			});
		}

		/**
		 * Hides the row when the floor has no group entry or no products. products is refilled in
		 * place, and the scroller adapter, created once over that same list, sees the new content.
		 */
		public void refreshData(EbussinessFloorDataEntity data) {
			if (data == null) {
				return;
			}
			int padding = (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			int padding2= (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			// Left, top and right get the module margin; the bottom gets none.
			itemView.setPadding(padding, padding2, padding, 0);

			if (data.getModule_data() != null&&data.getModule_data().getGroup() != null) {
				EbussinessFloorModuleDataItemEntity dataItemEntity = data.getModule_data().getGroup();
				if (dataItemEntity == null || dataItemEntity.getProduct()== null
						|| dataItemEntity.getProduct().isEmpty()) {
					itemView.setVisibility(View.GONE);
					return;
				}
				itemView.setVisibility(View.VISIBLE);
				products.clear();
				if(dataItemEntity.getProduct() != null){
					products.addAll(dataItemEntity.getProduct());
				}
				if (!products.isEmpty()) {
					banner.setVisibility(View.VISIBLE);
					if (bannerAdapter == null) {
						bannerAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter2.this), products,1);
						banner.setDataAdapter(bannerAdapter);
						bannerAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
							@Override
							public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
								EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter2.this),entity.getId());
							}
						});
					}
					// Three or fewer products: the scroller is limited to the product count,
					// started and then paused, so it stands still; more than three keep it
					// scrolling.
					if(products.size()<=3){
						banner.setLimit(products.size());
						banner.startScroll();
						banner.pause();
					}else{
						banner.startScroll();
					}
				} else {
					banner.setVisibility(View.INVISIBLE);
				}
			} else {
				// A floor without module data or group hides the whole row.
				itemView.setVisibility(View.GONE);
				return;
			}

		}
	}

	/**
	 * Spike row: a scroller of spike products and a countdown text refreshed once a second.
	 */
	public class SpikeHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public TextView leftTimeText;
		public ProductScrollAdapter bannerAdapter;
		public List products;

		public SpikeHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.spikelist_banner);
			leftTimeText=(TextView)itemView.findViewById(R.id.spikelist_lefttime);
			products=new ArrayList();
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			if (data == null) {
				return;
			}
			int padding = (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			int padding2= (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			itemView.setPadding(padding, padding2, padding, 0);
			if (data.getModule_data() != null&&data.getModule_data().getSpike() != null) {
				EbussinessFloorModuleDataItemEntity dataItemEntity = data.getModule_data().getSpike();

				if (dataItemEntity == null || dataItemEntity.getProduct()== null
						|| dataItemEntity.getProduct().isEmpty()) {
					itemView.setVisibility(View.GONE);
					return;
				}
				itemView.setVisibility(View.VISIBLE);
				// The entity is kept on the countdown text so refreshTimeData can recompute it on
				// each tick without a rebind.
				leftTimeText.setTag(dataItemEntity);
				// Runs before the products are copied, so the countdown shows right after binding.
				refreshTimeData();
				products.clear();
				if(dataItemEntity.getProduct() != null){
					products.addAll(dataItemEntity.getProduct());
				}

				if (!products.isEmpty()) {
					banner.setVisibility(View.VISIBLE);
					if (bannerAdapter == null) {
						bannerAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter2.this), products,2);
						banner.setDataAdapter(bannerAdapter);
						bannerAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
							@Override
							public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
								EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter2.this),entity.getId());

							}
						});
					}
					if(products.size()<=3){
						banner.setLimit(products.size());
						banner.startScroll();
						banner.pause();
					}else{
						banner.startScroll();
					}
				} else {
					banner.setVisibility(View.INVISIBLE);
				}
			} else {
				itemView.setVisibility(View.GONE);
				return;
			}

		}

		/**
		 * Reads the entity stored on the countdown text; endtime is epoch seconds held as a
		 * string. It shows the ended text at or after the end, otherwise the formatted time left.
		 */
		public void refreshTimeData(){
			EbussinessFloorModuleDataItemEntity dataItemEntity=(EbussinessFloorModuleDataItemEntity)leftTimeText.getTag();
			if (dataItemEntity != null) {
				String endTimeStr = dataItemEntity.getEndtime();
				if (TextTimeUtils.isEmptyOrNull(endTimeStr)) {
					return;
				}
				// A non-numeric endtime throws NumberFormatException here; only null or empty
				// strings are skipped above.
				long endTime = Long.parseLong(endTimeStr);
				long nowTime = System.currentTimeMillis() / 1000;
				//剩余时间
				long leftTime = endTime - nowTime;
				// Example: an endtime 1000 s after now leaves 1000 seconds to format; 0 or less
				// shows the ended text.
				if (leftTime <= 0) {
					leftTimeText.setText("已结束");
					return;
				}
				String leftTimeStr = DateUtils2.formatDurationFull((int) leftTime);
				// The time left is always measured to endtime; status only picks the label, 0 or 2
				// taking the start wording and any other value the end wording.
				if(dataItemEntity.getStatus()==0||dataItemEntity.getStatus()==2){
					leftTimeText.setText("距离开始还剩："+leftTimeStr);
				}else{
					leftTimeText.setText("距离结束还剩："+leftTimeStr);
				}
			}
		}
	}

	/**
	 * Horizontal auto-scrolling floor (AutoTransLR): a non-swipeable pager of pages of three
	 * items, advanced by a runnable while the row is attached.
	 */
	public class AdvHolder extends RecyclerView.ViewHolder {
		public NoScrollViewPager viewPager;
		public TextView titleView;
		public CardView cardView;


		/**
		 * Each holder has its own handler, so its page advance runs independently of the adapter's
		 * one-second tick.
		 */
		public Handler handler;
		public List<AppAdvEntity> advList;
		public List pages;
		public MerchantPagerAdapter pagerAdapter;
		// 默认间隔5000毫秒
		public int delay = 5000;
		/**
		 * Moves one page on and reposts itself, so one post keeps the carousel turning until its
		 * callbacks are removed.
		 */
		public Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (viewPager != null) {
					int currPos = viewPager.getCurrentItem();
					viewPager.setCurrentItem(currPos + 1);
					handler.postDelayed(this, delay);
				}
			}
		};

		public AdvHolder(Context context, View itemView) {
			super(itemView);
			handler = new Handler();
			viewPager = (NoScrollViewPager) itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
			cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
			initView();
			// Attaching starts the advance after one second and detaching stops it, so off-screen
			// rows stop posting.
			itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					handler.removeCallbacks(runnable);
					handler.postDelayed(runnable, 1000);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					handler.removeCallbacks(runnable);
				}
			});
		}

		/**
		 * Sets up the pager once: swiping disabled, height (screen - 30dp) / 3 (330px on a 1080px
		 * screen at density 3), an adapter whose pages are still null, and a slower scroller.
		 */
		public void initView() {
			viewPager.setNoScroll(true);
			advList = new ArrayList<>();
			advList.add(new AppAdvEntity());
			advList.add(new AppAdvEntity());
			int height = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 30)) / 3f);
			viewPager.getLayoutParams().height = height;

			pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter2.this), pages);
			viewPager.setAdapter(pagerAdapter);
			try {
				Field mScroller;
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				// 替换ViewPager的滚动器以控制切换动画时长
				ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(),
						new DecelerateInterpolator());
				mScroller.set(viewPager, scroller);
				scroller.setDuration(2000);
			} catch (Exception ignore) {
			}
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			handler.removeCallbacksAndMessages(null);
			if (data != null) {

				applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,data.getMargin());
				//底色
				if(data.getHide_bg()==1){
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.transparent));
				}else{
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
				}
				titleView.setVisibility(View.GONE);

				handler.postDelayed(runnable, 1000);

				EbussinessFloorModuleDataEntity moduleDataEntity = data.getModule_data();
				// Pages are regrouped on every bind, so a recycled holder shows the floor it is
				// bound to now.
				if (moduleDataEntity != null) {
					List<EbussinessFloorModuleDataItemEntity> datas =moduleDataEntity.getData();
					if(datas!=null){
						pages=new ArrayList();
						List subList = null;
						for(int i=0;i<datas.size();i++){
							if(i%3==0){
								subList=new ArrayList<>();
								pages.add(subList);
							}
							subList.add(datas.get(i));
						}
					}
				}
			}
			if (pagerAdapter == null) {
				pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter2.this), pages);
				viewPager.setAdapter(pagerAdapter);
			} else {
				pagerAdapter.setMerchantTypes(pages);
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	public class SpaceHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public BannerGridScroller adapter;
		public TextView titleView;
		public CardView cardView;
		public List pages;
		public SpaceHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.autotranstb_banner);
			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
			cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
			initView();
		}

		public void initView() {

		}

		public void refreshData(EbussinessFloorDataEntity data) {
			if(data!=null){
				applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,data.getMargin());
				//底色
				if(data.getHide_bg()==1){
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.transparent));
				}else{
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
				}
				titleView.setVisibility(View.GONE);

				EbussinessFloorModuleDataEntity moduleDataEntity = data.getModule_data();
				if (moduleDataEntity != null) {
					List<EbussinessFloorModuleDataItemEntity> datas =moduleDataEntity.getData();
					// Uses the same three-per-page grouping, rebuilt on every bind with a new
					// scroller adapter: 7 items give pages of 3, 3 and 1.
					if(datas!=null){
						pages=new ArrayList();
						adapter = null;
						List subList = null;
						for(int i=0;i<datas.size();i++){
							if(i%3==0){
								subList=new ArrayList<>();
								pages.add(subList);
							}
							subList.add(datas.get(i));
						}
					}
				}
			}

			if (pages != null && !pages.isEmpty()) {
				banner.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter2.this), pages);
					banner.setDataAdapter(adapter);
				}
				if(pages.size()<=1){
					banner.setLimit(pages.size());
					banner.startScroll();
					banner.pause();
				}else{
					banner.startScroll();
				}
			} else {
				banner.setVisibility(View.INVISIBLE);
			}

		}
	}

	public class ModuleHolder extends RecyclerView.ViewHolder {
		public CardView cardView;
		//标题
		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;

		//中央样式
		public LinearLayout centreLayout;

		//第一个
		public RelativeLayout layout1;
		public ImageView pic1;
		public ImageView play1;
		public TextView title1;
		public TextView subtitle1;
		public TextView desc1;

		//第二个
		public RelativeLayout layout2;
		public ImageView pic2;
		public ImageView play2;
		public TextView title2;
		public TextView subtitle2;
		public TextView desc2;
		//第三个
		public RelativeLayout layout3;
		public ImageView pic3;
		public ImageView play3;
		public TextView title3;
		public TextView subtitle3;
		public TextView desc3;


		public ModuleHolder(View itemView) {
			super(itemView);
			titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
			title1 = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			subtitle1 = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			desc1 = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
			title2 = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			subtitle2 = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			desc2 = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
			title3 = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			subtitle3 = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			desc3 = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
			layout1 = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			layout2 = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			layout3 = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			cardView = itemView.findViewById(R.id.custome_cardview);

			//中央布局
			int height = (int) (getScreenWidth(EbussinessFloorAdapter2.this) / 2.0F);
			centreLayout=(LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height=height;

			//第一个
			pic1.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic1.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);
			//第二个
			pic2.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic2.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);
			//第三个
			pic3.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic3.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);

			int playheight=NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),40);
			int width=(int)(getItemWidth(EbussinessFloorAdapter2.this)/3.0F);
			if (width>playheight){
				width=playheight;
			}
			play1.getLayoutParams().width=width;
			play1.getLayoutParams().height=width;
			play2.getLayoutParams().width=width;
			play2.getLayoutParams().height=width;
			play3.getLayoutParams().width=width;
			play3.getLayoutParams().height=width;

			layout1.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
			layout2.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
			layout3.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
		}

		private void refreshData(EbussinessFloorDataEntity tx) {
			if(tx == null) {
				return;
			}

			applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,tx.getMargin());
			bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, tx);

			layout1.setVisibility(View.INVISIBLE);
			layout2.setVisibility(View.INVISIBLE);
			layout3.setVisibility(View.INVISIBLE);

			EbussinessFloorModuleDataEntity moduleDataEntity = tx.getModule_data();
			List<EbussinessFloorModuleDataItemEntity> datas = null;
			if (moduleDataEntity != null) {
				datas = moduleDataEntity.getData();
			}
			if (datas == null || datas.size() <= 0) {
				return;
			}
			for (int i = 0; i < datas.size(); i++) {
				final EbussinessFloorModuleDataItemEntity entity = datas.get(i);
				if (i == 0) {
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play1.setVisibility(View.VISIBLE);
					}else{
						play1.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic1, entity.getPic());
					title1.setText(entity.getLink_title());
					subtitle1.setText(entity.getSubtitle());
					desc1.setText(entity.getDescription());
					layout1.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						title1.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle1.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc1.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout1.setVisibility(View.VISIBLE);
				} else if (i == 1) {
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play2.setVisibility(View.VISIBLE);
					}else{
						play2.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic2, entity.getPic());
					title2.setText(entity.getLink_title());
					subtitle2.setText(entity.getSubtitle());
					desc2.setText(entity.getDescription());
					layout2.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						title2.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle2.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc2.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play3.setVisibility(View.VISIBLE);
					}else{
						play3.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic3, entity.getPic());
					title3.setText(entity.getLink_title());
					subtitle3.setText(entity.getSubtitle());
					desc3.setText(entity.getDescription());
					layout3.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						title3.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle3.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc3.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout3.setVisibility(View.VISIBLE);
				}
			}
		}

        public static void bind(ModuleHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }
    }

    public RecyclerView.ViewHolder retainedHolder;
    public List floorList;

    /**
     * 三个条目，每个带图片和标题、副标题、描述
     */
    public class ThreeTextHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public TextView item1Title;
        public TextView item2Title;
        public TextView item3Title;
        public TextView item1Subtitle;
        public TextView item2Subtitle;
        public TextView item3Subtitle;
        public TextView item1Descp;
        public TextView item2Descp;
        public TextView item3Descp;
        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public View lineView;
        public CardView cardView;

        public ThreeTextHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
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

            int pWidth = (int)((float)EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            ViewGroup.LayoutParams centreParam = centreLayout.getLayoutParams();
            centreParam.height = pWidth;


            item1Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            item2Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            item3Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            item1Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);

        }

        private void initData(EbussinessFloorDataEntity data) {

            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        item1Title.setText(item.getLink_title());
                        item1Subtitle.setText(item.getSubtitle());
                        item1Descp.setText(item.getDescription());
                        item1Layout.setTag(item);

                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item1Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item1Layout.setVisibility(View.VISIBLE);

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        // 第二个 显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Title.setText(item.getLink_title());
                        item2Subtitle.setText(item.getSubtitle());
                        item2Descp.setText(item.getDescription());
                        item2Layout.setTag(item);

                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item2Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item2Layout.setVisibility(View.VISIBLE);

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        // 第三个 显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Title.setText(item.getLink_title());
                        item3Subtitle.setText(item.getSubtitle());
                        item3Descp.setText(item.getDescription());
                        item3Layout.setTag(item);

                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item3Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item3Layout.setVisibility(View.VISIBLE);

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        public static void bind(ThreeTextHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    /**
     * 三个图片
     */
    public class ThreePicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;

        public CardView cardView;

        public ThreePicHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2;

            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        item1Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        item1Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 1) {
                        // 第二个 显示
                        item2Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 2) {
                        // 第三个 显示
                        item3Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

        public static void bind(ThreePicHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }
    }

    /**
     * 三个图片，带间隔
     */
    public class ThreePicSpacedHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public View lineView;
        public CardView cardView;

        public ThreePicSpacedHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2;

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity data) {

            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        item1Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        item1Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 1) {
                        // 第二个 显示
                        item2Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 2) {
                        // 第三个 显示
                        item3Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

        public static void bind(ThreePicSpacedHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    /**
     * 带标题的网格列表，图片高度按屏宽计算
     */
    public class ColumnGridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public CardView cardView;
        public ProductListAdapter4 adapter;
        public List items;

        public View lineView;

        public ColumnGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductListAdapter4(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), LinearLayout.HORIZONTAL, EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this));

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        /**
         * Binds a grid floor. The item list is rebuilt and the image height is set again on
         * every bind from the current margin.
         */
        private void initData(EbussinessFloorDataEntity data) {

            if(data == null) {
                return;
            }

            int tmpMargin =  EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // 列表在每次绑定时重新生成
            if (items == null) {
                items = new ArrayList();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if(itemList != null) {
                for (EbussinessFloorModuleDataItemEntity entity: itemList) {
                    PublicLinkEntity linkEntity = new PublicLinkEntity();

                    linkEntity.setDcolor(entity.getDescription_color());
                    linkEntity.setDescp(entity.getDescription());
                    try {
                        linkEntity.setId(Integer.parseInt(entity.getId()));
                    } catch (Exception e) {
                    }
                    linkEntity.setMapping(entity.getMapping());
                    linkEntity.setPic(entity.getPic());
                    linkEntity.setScolor(entity.getSubtitle_color());
                    linkEntity.setSubtitle(entity.getSubtitle());
                    linkEntity.settColor(entity.getTitle_color());
                    linkEntity.setTitle(entity.getLink_title());

                    items.add(linkEntity);
                }
            }





            adapter.setImageHeight((EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) - tmpMargin * 2) / 4);
            adapter.setItems(items);

            gridView.setAdapter(adapter);
        }

        public static void bind(ColumnGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    /**
     * 带标题的网格列表
     */
    public class GridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public CardView cardView;
        public ProductListAdapter4 adapter;
        public List items;

        public View lineView;

        public GridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductListAdapter4(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), LinearLayout.VERTICAL, EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this));

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity data) {

            if(data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // 列表在每次绑定时重新生成
            if (items == null) {
                items = new ArrayList();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if(itemList != null) {
                for (EbussinessFloorModuleDataItemEntity entity: itemList) {
                    PublicLinkEntity linkEntity = new PublicLinkEntity();

                    linkEntity.setDcolor(entity.getDescription_color());
                    linkEntity.setDescp(entity.getDescription());
                    try {
                        linkEntity.setId(Integer.parseInt(entity.getId()));
                    } catch (Exception e) {
                    }
                    linkEntity.setMapping(entity.getMapping());
                    linkEntity.setPic(entity.getPic());
                    linkEntity.setScolor(entity.getSubtitle_color());
                    linkEntity.setSubtitle(entity.getSubtitle());
                    linkEntity.settColor(entity.getTitle_color());
                    linkEntity.setTitle(entity.getLink_title());

                    items.add(linkEntity);
                }
            }





            adapter.setItems(items);

            gridView.setAdapter(adapter);
        }

        public static void bind(GridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    public int currentPosition;
    public List dataList;
    public androidx.fragment.app.FragmentManager host;

    public class ItemClickListener2 implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener2(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), item.getLink_title(), item.getMapping());
        }
    }


    public class ItemGridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter gridAdapter;
        public View lineView;
        public List items;
        public CardView cardView;

        public ItemGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout); //标题
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter2.this), 0, getScreenWidth(EbussinessFloorAdapter2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity item) {
            if (null != item) {
                applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());
                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);
                int type = 0; //0为拼图 1为四格式。
                if (StringUtil.isEmptyOrNull(item.getModule_type()) || "0".equals(item.getModule_type())) { //拼图
                    type = 0;
                    gridView.setVerticalSpacing(0);
                } else { //四格式
                    type = 1;
                    gridView.setVerticalSpacing(1);
                }

                if (this.items == null){
                    this.items = new ArrayList();
                }else {
                    this.items.clear();
                }

                List<EbussinessFloorModuleDataItemEntity> list = item.getModule_data() != null ? item.getModule_data().getData() : null;
                if (null != list) {
                    for (EbussinessFloorModuleDataItemEntity entity : list) {
                        PublicLinkEntity publicLinkEntity = new PublicLinkEntity();
                        publicLinkEntity.setDcolor(entity.getDescription_color());
                        publicLinkEntity.setDescp(entity.getDescription());
                        try {
                            publicLinkEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){}
                        publicLinkEntity.setMapping(entity.getMapping());
                        publicLinkEntity.setPic(entity.getPic());
                        publicLinkEntity.setScolor(entity.getSubtitle_color());
                        publicLinkEntity.setSubtitle(entity.getSubtitle());
                        publicLinkEntity.settColor(entity.getTitle_color());
                        publicLinkEntity.setTitle(entity.getLink_title());

                        items.add(publicLinkEntity);
                    }

                }
                gridAdapter.setItems(items, type);
                gridView.setAdapter(gridAdapter);
            }
        }

        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    public class ItemGridTwoHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter gridAdapter;
        public View lineView;
        public List items;
        public CardView cardView;

        public ItemGridTwoHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout); //标题
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The only difference from ItemGridHolder is this adapter argument (1 instead of 0).
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter2.this), 1, (getScreenWidth(EbussinessFloorAdapter2.this)));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity item) {
            if (null != item) {
                applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());

                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);
                int type = 0; //0为拼图 1为四格式。
                if (StringUtil.isEmptyOrNull(item.getModule_type()) || "0".equals(item.getModule_type())) { //拼图
                    type = 0;
                    gridView.setVerticalSpacing(0);
                } else { //四格式
                    type = 1;
                    gridView.setVerticalSpacing(1);
                }
                // Items are rebuilt from the floor's module data on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }

                List<EbussinessFloorModuleDataItemEntity> list = item.getModule_data() != null ? item.getModule_data().getData() : null;
                if (null != list) {
                    for (EbussinessFloorModuleDataItemEntity entity : list) {
                        PublicLinkEntity publicLinkEntity = new PublicLinkEntity();
                        publicLinkEntity.setDcolor(entity.getDescription_color());
                        publicLinkEntity.setDescp(entity.getDescription());
                        try {
                            publicLinkEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){}

                        publicLinkEntity.setMapping(entity.getMapping());
                        publicLinkEntity.setPic(entity.getPic());
                        publicLinkEntity.setScolor(entity.getSubtitle_color());
                        publicLinkEntity.setSubtitle(entity.getSubtitle());
                        publicLinkEntity.settColor(entity.getTitle_color());
                        publicLinkEntity.setTitle(entity.getLink_title());

                        items.add(publicLinkEntity);
                    }
                }
                gridAdapter.setItems(items, type);
                gridView.setAdapter(gridAdapter);
            }
        }

        public static void bind(ItemGridTwoHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    /**
     * 3栏观宫格
     */
    public class ThreeColumnGridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter gridAdapter;
        public CardView cardView;
        public View lineView;
        public List items;
        public int itemSize;

        public ThreeColumnGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout); //标题
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            itemSize = (getScreenWidth(EbussinessFloorAdapter2.this) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10) * 3) / 3;
            gridView.getLayoutParams().height = itemSize;
            gridAdapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter2.this), itemSize);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity item) {
            if (null != item) {
                applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());
                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);

                // As in GridHolder, the list is rebuilt on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = item.getModule_data() != null ? item.getModule_data().getData() : null;
                if (null != list) {
                    for (EbussinessFloorModuleDataItemEntity entity : list) {
                        PublicLinkEntity publicLinkEntity = new PublicLinkEntity();
                        publicLinkEntity.setDcolor(entity.getDescription_color());
                        publicLinkEntity.setDescp(entity.getDescription());
                        try {
                            publicLinkEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){}

                        publicLinkEntity.setMapping(entity.getMapping());
                        publicLinkEntity.setPic(entity.getPic());
                        publicLinkEntity.setScolor(entity.getSubtitle_color());
                        publicLinkEntity.setSubtitle(entity.getSubtitle());
                        publicLinkEntity.settColor(entity.getTitle_color());
                        publicLinkEntity.setTitle(entity.getLink_title());

                        items.add(publicLinkEntity);
                    }
                }
                gridView.setAdapter(gridAdapter);
                gridAdapter.setItems(items);
            }
        }

        public static void bind(ThreeColumnGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }

    /**
     * 魔方convertView
     */
    public class MagicImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout container;
        public CardView cardView;
        public float itemsPerRow = 8f;
        public int width; //一排
        public int availableWidth;
        public int defaultTopLine = 7;
        public int topMargin = 0;

        public MagicImageHolder(Context ctx, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            width = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter2.this));
            availableWidth = width;
        }

        public void refreshData(EbussinessFloorDataEntity floor) {

            if (null != floor) {
                topMargin = applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, floor.getMargin());
                if (topMargin > 0) {
                    width = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) - (topMargin) * 2;
                    availableWidth = width;
                }

                container.removeAllViews();

                EbussinessFloorModuleDataEntity dataEntity = floor.getModule_data();
                if (null != dataEntity) {
                    if (null != dataEntity.getData() && !dataEntity.getData().isEmpty()) {
                        int value = floor.getNum() == 0 ? 8 : floor.getNum();
                        itemsPerRow = (value * 1.0f);
                        List<EbussinessFloorModuleDataItemEntity> list = dataEntity.getData();
                        int space = spaceTopLine(list);

                        for (EbussinessFloorModuleDataItemEntity item : list) {
                            EbussinessMagicPosData magicPosData = caluteMagicData(item, space);
                            if (magicPosData == null) {
                                continue;
                            }
                            View convertView = createIV(magicPosData);
                            convertView.setTag(R.id.selected_position, item);
                            convertView.setOnClickListener(this);
                            ImageView iv = (ImageView) convertView.findViewById(R.id.ebussiness_img_iv);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), iv, null, item.getPic(), null, null, 0, 0, null);

                            ImageView playIv = (ImageView) convertView.findViewById(R.id.ebussiness_play_iv);
                            playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {// 视频
                                playIv.setVisibility(View.VISIBLE);

                            } else {
                                playIv.setVisibility(View.GONE);
                            }

                            container.addView(convertView);
                        }
                    }
                }
            }
        }

        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {

            int top = defaultTopLine;
            if (null != list && !list.isEmpty()) {

                for (EbussinessFloorModuleDataItemEntity entity : list) {
                    EbussinessFloorMagicEntity magicDataEntity = entity.getMagic_data();
                    if (null != magicDataEntity && null != magicDataEntity.getBpos()) {
                        String s = magicDataEntity.getBpos();
                        String[] data = s.split(",");
                        if (data.length >= 2) {
                            int m = Integer.parseInt(data[0]);
                            if (m < top) {
                                top = m;
                            }
                        }
                    }
                }
                return top;
            }
            return 0;
        }

        public View createIV(EbussinessMagicPosData posData) {

            View itemView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);

            itemView.setLayoutParams(params);

            int defaultSize = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);
            int targetSize = posData.getHeight() / 3;
            int playWidth = targetSize <= (defaultSize) ? targetSize : (defaultSize);

            ImageView iv = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            iv.getLayoutParams().width = playWidth;
            iv.getLayoutParams().height = playWidth;

            iv = (ImageView) itemView.findViewById(R.id.ebussiness_img_iv);
            iv.getLayoutParams().width = posData.getWidth();
            iv.getLayoutParams().height = posData.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return itemView;
        }

        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int space) {

            if (null != item) {

                float a = (width / itemsPerRow);
                EbussinessFloorMagicEntity dataEntity = item.getMagic_data();
                if (null != dataEntity) {

                    if (!StringUtil.isEmptyOrNull(dataEntity.getBpos()) && !StringUtil.isEmptyOrNull(dataEntity.getEpos())) {

                        String s = dataEntity.getBpos();
                        String[] data = s.split(",");
                        if (data.length >= 2) {
                            EbussinessMagicPosData magicPosData = new EbussinessMagicPosData();
                            int top = Integer.parseInt(data[0]);
                            int left = Integer.parseInt(data[1]);
                            int offset = top - space >= 0 ? (top - space) : 0;
                            magicPosData.setMarginLeft((int) (left * a));
                            magicPosData.setMarginTop((int) (offset * a));
                            magicPosData.setHeight((int) (dataEntity.getH() * a));
                            magicPosData.setWidth((int) (dataEntity.getW() * a));
                            return magicPosData;
                        }

                    }


                }
            }

            return null;
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);

            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), item.getLink_title(), item.getMapping());

        }
    }

    public class RefreshGridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter gridAdapter;
        public CardView cardView;
        public View lineView;
        public List items;

        public RefreshGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout); //标题
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            gridAdapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter2.this), getScreenWidth(EbussinessFloorAdapter2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void refreshData(EbussinessFloorDataEntity item) {
            if (null != item) {
                int margin = applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());

                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);

                // The list, the column width and the adapter are set on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }

                List<EbussinessFloorModuleDataItemEntity> list = item.getModule_data() != null ? item.getModule_data().getData() : null;

                if (null != list) {
                    for (EbussinessFloorModuleDataItemEntity entity : list) {
                        PublicLinkEntity publicLinkEntity = new PublicLinkEntity();
                        publicLinkEntity.setDcolor(entity.getDescription_color());
                        publicLinkEntity.setDescp(entity.getDescription());
                        try {
                            publicLinkEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){}
                        publicLinkEntity.setMapping(entity.getMapping());
                        publicLinkEntity.setPic(entity.getPic());
                        publicLinkEntity.setScolor(entity.getSubtitle_color());
                        publicLinkEntity.setSubtitle(entity.getSubtitle());
                        publicLinkEntity.settColor(entity.getTitle_color());
                        publicLinkEntity.setTitle(entity.getLink_title());

                        items.add(publicLinkEntity);
                    }

                }
                int hm = (getScreenWidth(EbussinessFloorAdapter2.this) - 2 * margin) / 2;
                gridAdapter.setColumnWidth(hm);
                gridAdapter.setData(items);
                gridView.setAdapter(gridAdapter);
            }
        }

        public static void bind(RefreshGridHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }
    }

    public static StringBuilder getAppendBuilder(EbussinessFloorAdapter2 adapter) {
        return adapter.appendBuilder;
    }

    public static SpannableString getAppendSpan(EbussinessFloorAdapter2 adapter) {
        return adapter.appendSpan;
    }

    public static BaseActivity getBaseActivity(EbussinessFloorAdapter2 adapter) {
        return adapter.baseActivity;
    }

    public static Context getContext(EbussinessFloorAdapter2 adapter) {
        return adapter.context;
    }

    public static int getFloorCount(EbussinessFloorAdapter2 adapter) {
        return adapter.floorCount;
    }

    public static int getFloorIndex(EbussinessFloorAdapter2 adapter) {
        return adapter.floorIndex;
    }

    public static FragmentManager getFragmentManager(EbussinessFloorAdapter2 adapter) {
        return adapter.fragmentManager;
    }

    public static int getGrayColor(EbussinessFloorAdapter2 adapter) {
        return adapter.grayColor;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter2 adapter) {
        return adapter.imageLoader;
    }

    public static EbussinessIndexBean getIndexBean(EbussinessFloorAdapter2 adapter) {
        return adapter.indexBean;
    }

    public static int getItemWidth(EbussinessFloorAdapter2 adapter) {
        return adapter.itemWidth;
    }

    public static View.OnClickListener getLinkListener(EbussinessFloorAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static CenteredImageSpan getMsFlag(EbussinessFloorAdapter2 adapter) {
        return adapter.msFlag;
    }

    public static Handler getNetHandler(EbussinessFloorAdapter2 adapter) {
        return adapter.netHandler;
    }

    public static CenteredImageSpan getPtFlag(EbussinessFloorAdapter2 adapter) {
        return adapter.ptFlag;
    }

    public static CenteredImageSpan getPtNewFlag(EbussinessFloorAdapter2 adapter) {
        return adapter.ptNewFlag;
    }

    public static int getScreenWidth(EbussinessFloorAdapter2 adapter) {
        return adapter.columnCount;
    }

    public static CenteredImageSpan getSlFlag(EbussinessFloorAdapter2 adapter) {
        return adapter.slFlag;
    }

    public static void setAppendSpan(EbussinessFloorAdapter2 adapter, SpannableString value) {
        adapter.appendSpan = value;
    }

    public static void setFloorCount(EbussinessFloorAdapter2 adapter, int value) {
        adapter.floorCount = value;
    }

    public static void setFloorIndex(EbussinessFloorAdapter2 adapter, int value) {
        adapter.floorIndex = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public static Context accessContext(EbussinessFloorAdapter2 adapter) {
        return adapter.context;
    }

    public static int applyFloorMargin(EbussinessFloorAdapter2 adapter, View container, CardView card, EbussinessFloorMarginEntity margin) {
        return adapter.applyMargin(container, card, margin);
    }

    public static void bindFloorModule(EbussinessFloorAdapter2 adapter, LinearLayout head, TextView titleView, ImageView iconView, EbussinessFloorDataEntity data) {
        adapter.bindModuleView(head, titleView, iconView, data);
    }

    public static String getCurrentCategory(EbussinessFloorAdapter2 adapter) {
        return adapter.cachedTitle;
    }

    public static View.OnClickListener getEventCallback(EbussinessFloorAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static View.OnClickListener getRefreshCallback(EbussinessFloorAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static View.OnClickListener getSelectCallback(EbussinessFloorAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static View.OnClickListener getGroupClickListener(EbussinessFloorAdapter2 adapter) {
        return adapter.buttonClickListener;
    }

    public static View.OnClickListener getSpikeClickListener(EbussinessFloorAdapter2 adapter) {
        return adapter.buttonClickListener2;
    }

    public static int getIconMargin(EbussinessFloorAdapter2 adapter) {
        return adapter.cornerRadius;
    }

    public static HashMap getPositionCache(EbussinessFloorAdapter2 adapter) {
        return adapter.countTimers;
    }

    public static Drawable getRemindIcon(EbussinessFloorAdapter2 adapter) {
        return adapter.btnDrawable;
    }

    public static GradientDrawable getRoundBackground(EbussinessFloorAdapter2 adapter) {
        return adapter.flagBackground;
    }

    public static int getSelectedTab(EbussinessFloorAdapter2 adapter) {
        return adapter.currentPosition;
    }

    public static int getSubTabIndex(EbussinessFloorAdapter2 adapter) {
        return adapter.floorIndex;
    }

    public static boolean isFloorLoaded(EbussinessFloorAdapter2 adapter) {
        return adapter.hasShopTab;
    }

    public static void setRoundBackground(EbussinessFloorAdapter2 adapter, GradientDrawable background) {
        adapter.flagBackground = background;
    }
}
