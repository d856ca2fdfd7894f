/*
 * Turns one shop index bean into the ordered "floors" of a scrolling shop-detail page and renders
 * each floor. buildFloors makes a list of floor entities that mostly carry only a template code:
 * shop head, optional banner, single image ads, an optional tab bar, and the pack, recommended and
 * comment sections. getItemViewType returns that code, onCreateViewHolder maps it to a layout and
 * holder, and onBindViewHolder fills the holder from the shared shopBean or from the floor entity.
 * The host feeds state in through setters (headType, packState, commandState and the listeners),
 * and holders read that state at bind time and when clicked. startTimer and stopTimer drive the
 * banner's auto-scroll through the last bound AdHolder.
 */
package app.ebusiness.floor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinAdBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.banner.BalanceAdView2;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.ebusiness.ProductCommentAdapter2;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ShopDetailAdapter extends RecyclerView.Adapter {
    /**
     * Rebuilt by buildFloors; the template code of the entry at each index is the view type for
     * that adapter position.
     */
    private List floorList;//页面数据
    private Context context;
    private BaseActivity baseActivity;
    private LayoutInflater inflater;//渲染器
    private FloorClickListener clickListener;//板块点击监听
    private ActionListener actionListener;//按钮点击处理
    private MoreListener moreListener;//更多点击事件
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Filled from the bean's ad0 entries in buildFloors and read once when an AdHolder is
     * constructed.
     */
    private List adList;//广告列表数据，轮播形式展示
    /**
     * Shared data for the head, tab, pack, recommended and comment holders; buildFloors replaces
     * it whenever it gets a non-null bean.
     */
    private PeldaLinShopIndexBean shopBean;
    /**
     * Sized to a flagSize square in initparams.
     */
    private Drawable remindDrawable;
    private int tinyPadding;
    private int screenWidth;
    private int itemWidth;
    private int grayColor;
    private int flagSize;
    /**
     * Written onto a Single floor's mapping as its shop id just before the tap is routed.
     */
    private String shopId;
    /**
     * Index of the tab floor in floorList, or 1000 when buildFloors adds no tab floor (fewer than
     * two sections).
     */
    private int contentPosition;//联动模块所在位置
    private int rowHeight;
    private int iconSize;
    /**
     * Also read when the pack "more" text is tapped; at 1 the tap does nothing.
     */
    private int packState;//0默认状态 1已加载全部
    /**
     * At 1 the recommended "more" text shows the loaded-all label and its tap does nothing.
     */
    private int commandState;//0默认状态 1已加载全部
    /**
     * Set when an Ad floor is bound, so it stays null until the banner row has been bound at least
     * once.
     */
    private AdHolder adHolder;//广告对象
    private Handler handler = new Handler();
    private ScreenTypeListener screenTypeListener;//头部切换的点击监听
    /**
     * 0 emphasises the in-store tab, 1 the pack tab and 2 the comment tab; any other value leaves
     * the tab styling as it was.
     */
    private int headType; // 头部点击status
    private HashMap tagMap = new HashMap();
    private CenteredImageSpan groupFlag = null;//拼团专用
    private CenteredImageSpan newGroupFlag = null;//拼团专用
    private CenteredImageSpan flashSaleFlag = null;//闪卖时段专用
    private CenteredImageSpan saleFlag = null;

    StringBuilder textBuilder = null;
    private SpannableString spannableText = null;
    private int scrollState;
    /**
     * Reposts itself every 1000 ms until stopTimer removes it; startTimer removes any pending post
     * first, so only one copy stays queued on this handler.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(timerTask, 1000);
        }
    };

    /**
     * The context is cast to BaseActivity, so any other Context type throws ClassCastException
     * here. buildFloors needs no inflater, and initparams runs last because it reads resources
     * through context.
     */
    public ShopDetailAdapter(Context context, PeldaLinShopIndexBean shopIndexBean) {
        this.context = context;
        baseActivity = (BaseActivity) context;
        shopBean = shopIndexBean;
        buildFloors(shopIndexBean);
        inflater = LayoutInflater.from(context);
        initparams();
    }

    /**
     * Caches screen-derived sizes. Example for a 1080 px wide screen: itemWidth is 270 px plus 10
     * dp. If 45 dp is 135 px, iconSize is 135 * 32 / 96 = 45 px, a third of the row height.
     */
    private void initparams() {
        clickListener = new FloorClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        itemWidth = (int) (screenWidth / 4F) + NavigationBarUtils.dpToPx(context, 10);
        context.getResources().getDimension(R.dimen.home_modular_padding);
        int m1 = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;

        grayColor = context.getResources().getColor(R.color.gray_d9);
        tinyPadding = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        remindDrawable = context.getDrawable(R.mipmap.eb_activity_remind);
        flagSize = NavigationBarUtils.dpToPx(context, 16);
        remindDrawable.setBounds(0, 0, flagSize, flagSize);

        // Builds the four inline flag spans once so later binds can reuse them.
        setAppendImgFlag();
        rowHeight = NavigationBarUtils.dpToPx(context, 45);
        iconSize = (int) (rowHeight * 32 / 96F);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return floorList == null ? 0 : floorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the floor's template code, not an index. Codes that
        // EBussinessTemplateType does not know still become view types and end up as EmptyHolder.
        return ((EbussinessFloorDataEntity) floorList.get(position)).getTemplate();
    }

    public List getmFloorList() {
        return floorList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder aHolder, int position) {
        // ofCode gives null for unknown codes; those rows were created as EmptyHolder, which has
        // nothing to bind, so returning early is enough.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) floorList.get(position)).getTemplate());
        if (templateType == null)
            return;
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) floorList.get(position);
        // The position is stored as the root view's tag so click code can find the row again.
        aHolder.itemView.setTag(position);
        // Each cast depends on onCreateViewHolder having built the matching holder class for the
        // same code. The pack head and recommended head both use CommandHolder, so they share one
        // branch.
        switch (templateType) {
            case InStoreShopDetailHead:
                ShopHolder shopHolder = (ShopHolder) aHolder;
                shopHolder.bindData(shopBean);
                break;
            case InStoreShopDetailContion:
                HeadHolder headHolder = (HeadHolder) aHolder;
                headHolder.bindData(shopBean);
                break;
            case InStoreShopDetailPackProdHead:
            case InStoreShopDetailCommandContion:
                CommandHolder commandHolder = (CommandHolder) aHolder;
                commandHolder.refreshData();
                break;
            case InStoreShopDetailPackProdList:
                PackProdHolder packProdHolder = (PackProdHolder) aHolder;
                packProdHolder.refreshData();
                break;
            case InStoreShopDetailCommandProdList:
                CommandProdHolder commandProdHolder = (CommandProdHolder) aHolder;
                commandProdHolder.refreshData();
                break;
            case InStoreShopDetailEvlauteContion:
                EvaluateHeadHolder evaluateHeadHolder = (EvaluateHeadHolder) aHolder;
                evaluateHeadHolder.refreshData();
                break;
            case InStoreShopDetailEvlauteList:
                EvaluateListHolder evaluateListHolder = (EvaluateListHolder) aHolder;
                evaluateListHolder.refreshData();
                break;
            case EMPTY_SPACE:
                SpaceHolder spaceHolder = (SpaceHolder) aHolder;
                spaceHolder.refreshData(entity);
                break;
            case Ad:
                // Only captures the holder for the timer methods. The banner content was loaded in
                // AdHolder's constructor, so rebinding does not refresh the ads.
                adHolder = (AdHolder) aHolder;
                break;
            case Single:
                SingleHolder singleHolder = (SingleHolder) aHolder;
                singleHolder.refreshData(entity);
                break;


            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter named position is really the view type, that is the template code returned
        // by getItemViewType.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(position);
        Logger.logError("=======Home========SHOPHEAD===templateType=" + templateType);
        if (templateType == null) {
            // Inflated with a null parent, so the layout_* attributes on the layout's root are not
            // applied.
            View view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new EmptyHolder(context, view);
        }
        RecyclerView.ViewHolder vh = null;
        switch (templateType) {
            case InStoreShopDetailHead:
                View shopHeadView = inflater.inflate(R.layout.instore_shop_head_layout, null);
                vh = new ShopHolder(context, shopHeadView);
                break;
            case InStoreShopDetailContion:
                View contionView = inflater.inflate(R.layout.ebussiness_instore_template_prod_detail, null);
                vh = new HeadHolder(context, contionView);
                break;
            case InStoreShopDetailPackProdHead:
                View prodHeadView = inflater.inflate(R.layout.ebussiness_instore_detail_command_contion, null);
                // Mode 1 gives this header the pack title; the recommended header below uses mode
                // 2.
                vh = new CommandHolder(context, prodHeadView, 1);
                break;
            case InStoreShopDetailPackProdList:
                View packProdView = inflater.inflate(R.layout.instore_shop_detail_prod_list, null);
                vh = new PackProdHolder(context, packProdView);
                break;
            case InStoreShopDetailCommandContion:
                View commandHeadView = inflater.inflate(R.layout.ebussiness_instore_detail_command_contion, null);
                vh = new CommandHolder(context, commandHeadView, 2);
                break;
            case InStoreShopDetailCommandProdList:
                View commandProdView = inflater.inflate(R.layout.ebussiness_instore_detail_command_list, null);
                vh = new CommandProdHolder(context, commandProdView);
                break;
            case InStoreShopDetailEvlauteContion:
                View evaluateHeadView = inflater.inflate(R.layout.ebussiness_instore_detail_evlaute_contion, null);
                vh = new EvaluateHeadHolder(context, evaluateHeadView);
                break;
            case InStoreShopDetailEvlauteList:
                View evaluateView = inflater.inflate(R.layout.ebussiness_instore_detail_evlaute_list, null);
                vh = new EvaluateListHolder(context, evaluateView);
                break;
            case EMPTY_SPACE:
                Logger.logError("=======Home========EMPTY_SPACE====");
                // EMPTY_SPACE rows reuse a footer layout whose inner view gets its height set in
                // SpaceHolder.refreshData.
                View emptyView = inflater.inflate(R.layout.recruit_main_foot, null);
                vh = new SpaceHolder(emptyView);
                break;
            case Ad:
                Logger.logError("=======Home========Ad====");
                View adView = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                vh = new AdHolder(context, adView);
                break;
            case Single:
                Logger.logError("=======Home========Single====");
                View singleView = inflater.inflate(R.layout.ebussiness_template_single, null);
                vh = new SingleHolder(context, singleView);
                break;
            default:
                Logger.logError("=======Home========default====");
                // Known codes with no case of their own fall back to the same blank layout that
                // unknown codes get.
                View emptyView1 = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                vh = new EmptyHolder(context, emptyView1);
                break;
        }

        return vh;
    }

    /**
     * All four flag drawables get the same 13 dp square bounds before they are wrapped as
     * CenteredImageSpan. The shared textBuilder is reset here too.
     */
    private void setAppendImgFlag() {
        textBuilder = new StringBuilder();
        Drawable groupDraw = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int groupSize = NavigationBarUtils.dpToPx(context, 13);
        groupDraw.setBounds(0, 0, groupSize, groupSize);
        groupFlag = new CenteredImageSpan(groupDraw);
        Drawable newGroupdraw = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        newGroupdraw.setBounds(0, 0, groupSize, groupSize);
        newGroupFlag = new CenteredImageSpan(newGroupdraw);
        Drawable flashSaleDraw = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        flashSaleDraw.setBounds(0, 0, groupSize, groupSize);
        flashSaleFlag = new CenteredImageSpan(flashSaleDraw);

        Drawable saleDraw = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        saleDraw.setBounds(0, 0, groupSize, groupSize);
        saleFlag = new CenteredImageSpan(saleDraw);
    }

    //处理店家介绍信息块
    class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView shop_icon_iv;
        TextView shop_name_tv;
        TextView tv_concant;
        TextView tv_time;
        TextView shop_address;
        LinearLayout ll_address;
        LinearLayout ll_shop_tel;
        LinearLayout ll_location_right;
        TextView tv_score;
        RatingBar discuss_grade_ratbar;
        LinearLayout ll_coupon;
        SingleLineFlowLayout flowlayout_coupon;
        TextView iv_more_coupon;
        TextView tv_label;
        FlowLayout flag_flowlayout;
        RelativeLayout buy_ll;
        RelativeLayout reserve_ll;
        RelativeLayout out_ll;
        View line_v;
        View line_v1;
        LinearLayout ll_btn;
        TextView tv_is_close;

        RelativeLayout rl_content;

        /**
         * Binds every view by id and sends clicks on eight of them to onClick. The data tags are
         * set in bindData, so a tap that comes before the first bind finds no bean on the view.
         */
        public ShopHolder(Context context, View itemView) {
            super(itemView);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            shop_icon_iv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shop_name_tv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            tv_concant = (TextView) itemView.findViewById(R.id.tv_concant);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            shop_address = (TextView) itemView.findViewById(R.id.shop_address);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            ll_shop_tel = (LinearLayout) itemView.findViewById(R.id.ll_shop_tel);
            ll_location_right = (LinearLayout) itemView.findViewById(R.id.ll_location_right);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            discuss_grade_ratbar = (RatingBar) itemView.findViewById(R.id.discuss_grade_ratbar);
            ll_coupon = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            flowlayout_coupon = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            iv_more_coupon = (TextView) itemView.findViewById(R.id.iv_more_coupon);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            flag_flowlayout = (FlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            buy_ll = (RelativeLayout) itemView.findViewById(R.id.buy_ll);
            reserve_ll = (RelativeLayout) itemView.findViewById(R.id.reserve_ll);
            out_ll = (RelativeLayout) itemView.findViewById(R.id.out_ll);
            line_v = itemView.findViewById(R.id.line_v);
            line_v1 = itemView.findViewById(R.id.line_v1);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);
            tv_concant.setOnClickListener(this);
            ll_address.setOnClickListener(this);
            ll_shop_tel.setOnClickListener(this);
            ll_location_right.setOnClickListener(this);
            iv_more_coupon.setOnClickListener(this);
            buy_ll.setOnClickListener(this);
            reserve_ll.setOnClickListener(this);
            out_ll.setOnClickListener(this);
        }

        public void bindData(PeldaLinShopIndexBean shopIndexBean) {
            if (shopIndexBean == null) {
                return;
            }
            // The bean is stored on each clickable view under R.id.selected_item so onClick reads
            // it from the tapped view and does not need holder state.
            tv_concant.setTag(R.id.selected_item, shopIndexBean);
            ll_address.setTag(R.id.selected_item, shopIndexBean);
            ll_shop_tel.setTag(R.id.selected_item, shopIndexBean);
            ll_location_right.setTag(R.id.selected_item, shopIndexBean);
            imageLoader.loadImageAdaptive(shop_icon_iv, shopIndexBean.getLogos());
            shop_name_tv.setText(shopIndexBean.getTitle());
            tv_is_close.setVisibility(shopIndexBean.getIsclose() == 1 ? View.VISIBLE : View.GONE);
            // The score must be a numeric string; parseDouble throws on null or non-numeric text.
            // A value of zero shows the no-rating text and hides the stars.
            if (Double.parseDouble(shopIndexBean.getScore()) == 0) {
                tv_score.setText("暂无评分");
                tv_score.setTextColor(context.getResources().getColor(R.color.color_5E6064));
                discuss_grade_ratbar.setVisibility(View.GONE);
            } else {
                tv_score.setText("评分" + shopIndexBean.getScore());
                tv_score.setTextColor(context.getResources().getColor(R.color.color_FF4214));
                discuss_grade_ratbar.setVisibility(View.VISIBLE);
                // Stars are half the score. Example: score "9.0" gives 4.5, which goes through
                // NumberFormats.truncateFloatString before setRating.
                discuss_grade_ratbar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(shopIndexBean.getScore()) / 2)));
            }
            /****************渲染消费卡头部信息******/
            if (shopIndexBean.is_cards_general == 1 || (shopIndexBean.getProperty() & 1) == 1 || shopIndexBean.out_shop > 0) {
                ll_btn.setVisibility(View.VISIBLE);
                // 位标记：1预定 2外卖 4购买
                int btnFlag = 0;
                if ((shopIndexBean.getProperty() & 1) == 1) {
                    reserve_ll.setVisibility(View.VISIBLE);
                    btnFlag = 1;
                } else {
                    reserve_ll.setVisibility(View.GONE);
                }
                if (shopIndexBean.out_shop > 0) {
                    out_ll.setVisibility(View.VISIBLE);
                    btnFlag += 2;
                } else {
                    out_ll.setVisibility(View.GONE);
                }
                if (shopIndexBean.is_cards_general == 1) {
                    buy_ll.setVisibility(View.VISIBLE);
                    btnFlag += 4;
                } else {
                    buy_ll.setVisibility(View.GONE);
                }
                line_v.setVisibility(View.GONE);
                line_v1.setVisibility(View.GONE);
                // Chooses dividers from the combination. 7 shows both. 3 (reserve and takeaway)
                // and 5 (reserve and buy) show line_v only. 6 (takeaway and buy) shows line_v1
                // only. A single button (1, 2 or 4) shows none.
                if (btnFlag == 7) {
                    line_v.setVisibility(View.VISIBLE);
                    line_v1.setVisibility(View.VISIBLE);
                } else if ((btnFlag & 1) == 1 && btnFlag != 1) {
                    line_v.setVisibility(View.VISIBLE);
                } else if ((btnFlag & 2) == 2 && btnFlag != 2) {
                    line_v1.setVisibility(View.VISIBLE);
                }
            } else {
                ll_btn.setVisibility(View.GONE);
            }
            /****************渲染消费卡**标签******/
            if (shopIndexBean.getLabel().length > 0) {
                tv_label.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < shopIndexBean.getLabel().length; i++) {
                    if (i % 2 == 0) {
                        tv_label.setTextColor(context.getResources().getColor(R.color.color_86ABFB));
                    } else {
                        tv_label.setTextColor(context.getResources().getColor(R.color.color_EF9D9D));
                    }
                    sb.append(shopIndexBean.getLabel()[i] + "\t\t");
                }
                tv_label.setText(sb.toString());
                context.getResources().getColor(R.color.takeaway_flag_red_color);
                // Clearing first keeps a recycled holder from piling chips from earlier binds on
                // top of the new ones.
                flag_flowlayout.removeAllViews();
                flag_flowlayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shopIndexBean.getLabel().length; i++) {
                    View itemTypeView = LayoutInflater.from(context).inflate(R.layout.instore_item_flow_flag_layout, null);
                    TextView tv_host_searchname = (TextView) itemTypeView.findViewById(R.id.tv_host_searchname);
                    tv_host_searchname.setText(shopIndexBean.getLabel()[i]);
                    flag_flowlayout.addView(itemTypeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                flag_flowlayout.setVisibility(View.GONE);
            }
            /****************渲染Coupon***********/
            if (shopIndexBean.getCoupon_label() != null && shopIndexBean.getCoupon_label().size() > 0) {
                ll_coupon.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTags(context, flowlayout_coupon, shopIndexBean.getCoupon_label());
            } else {
                ll_coupon.setVisibility(View.GONE);
            }

            /****************渲染时间简介**********/
            if (shopIndexBean.getHours() != null && shopIndexBean.getHours().size() > 0) {
                String desString = "";
                for (String[] time : shopIndexBean.getHours()) {
                    if (!desString.equals("")) {
                        desString += "\n";
                    }
                    desString += time[0] + "-" + time[1];
                }
                tv_time.setText(desString);
            }
            shop_address.setText("商家地址: " + shopIndexBean.getAddress());
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // These two views have listeners but return here with no action.
            if (id == R.id.tv_concant || id == R.id.ll_address) {
                return;
            }
            if (id == R.id.ll_shop_tel) {
                // Reads the bean from the tapped view's tag, which bindData set, and opens the
                // call menu for it.
                PeldaLinShopIndexBean shopIndexBeans = (PeldaLinShopIndexBean) view.getTag(R.id.selected_item);
                showCallDialogFor(shopIndexBeans);
            } else if (id == R.id.ll_location_right) {
                PeldaLinShopIndexBean shopIndexBeans1 = (PeldaLinShopIndexBean) view.getTag(R.id.selected_item);
                // Opens navigation to the shop's latitude and longitude.
                MapNavigator.openMap(ShopDetailAdapter.this.context, shopIndexBeans1.getLatitude(), shopIndexBeans1.getLongitude());
            } else if (id == R.id.iv_more_coupon) { // 查看更多优惠券
                if (actionListener != null) {
                    // Every action button only forwards to actionListener; with no listener set,
                    // the tap does nothing.
                    actionListener.onCouponMoreClick();
                }
            } else if (id == R.id.buy_ll) {
                if (actionListener != null) {
                    actionListener.onBuyClick();
                }
            } else if (id == R.id.reserve_ll) {
                if (actionListener != null) {
                    actionListener.onReserveClick();
                }
            } else if (id == R.id.out_ll) {
                if (actionListener != null) {
                    actionListener.onOutClick();
                }
            }
        }

    }

    /**
     * The first text and underline pair is the active tab: 18 sp, fake bold, underline shown. The
     * other two pairs go back to 14 sp regular with their underlines hidden. Callers pass the
     * active pair first.
     */
    private void styleHeadTexts(TextView tv1, View view1, TextView tv2, View view2, TextView tv3, View view3) {
        tv1.setTextSize(18);
        tv1.getPaint().setFakeBoldText(true);
        view1.setVisibility(View.VISIBLE);
        tv2.setTextSize(14);
        tv2.getPaint().setFakeBoldText(false);
        view2.setVisibility(View.GONE);
        tv3.setTextSize(14);
        tv3.getPaint().setFakeBoldText(false);
        view3.setVisibility(View.GONE);
    }

    //处理头部切换块
    class HeadHolder extends RecyclerView.ViewHolder {

        /**
         * Each array position lines up across the three declarations: in-store, pack and comment
         * tabs.
         */
        TextView instoreHeadText, mealHeadText, evaluateHeadText; // 头部文字
        View instoreHeadView, mealHeadView, evaluateHeadView; // 下面的横线
        LinearLayout instoreLayout, commandLayout, evaluateLayout; // headitem

        /**
         * The tabs report 0, 1 and 2 to screenTypeListener. The adapter does not switch tabs
         * itself; the emphasis changes only after setHeadType and a rebind.
         */
        public HeadHolder(Context context, View itemView) {
            super(itemView);
            instoreHeadText = (TextView) itemView.findViewById(R.id.instore_head_tv);
            instoreHeadView = itemView.findViewById(R.id.instore_head_view);
            mealHeadText = (TextView) itemView.findViewById(R.id.meal_head_tv);
            mealHeadView = itemView.findViewById(R.id.meal_head_view);
            evaluateHeadText = (TextView) itemView.findViewById(R.id.head_evaluate_tv);
            evaluateHeadView = itemView.findViewById(R.id.head_evaluate_view);
            instoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_instore);
            commandLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_command);
            evaluateLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_evaluate);
            instoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(0);
                    }
                }
            });
            commandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(1);
                    }
                }
            });
            evaluateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * Uses the same bit scheme as buildFloors: 1 for pack products, 2 for recommended
         * products, 4 for comments. A tab is hidden when its section is empty. Example: pack and
         * comments only gives 5, which shows the in-store and comment tabs and hides the pack tab.
         * bindBean is not null-checked; this floor is only built from a non-null bean.
         */
        public void bindData(PeldaLinShopIndexBean bindBean) {
            int type = 0;
            if (bindBean.getPack_prod() != null && !bindBean.getPack_prod().isEmpty()) {
                type ++;
            }
            if (bindBean.getProd() != null && !bindBean.getProd().isEmpty()) {
                type = type + 2;
            }
            if (bindBean.getComment() != null && !bindBean.getComment().isEmpty()) {
                type = type + 4;
            }
            instoreLayout.setVisibility(((type & 1) == 1) ? View.VISIBLE : View.GONE);
            commandLayout.setVisibility(((type & 2) == 2) ? View.VISIBLE : View.GONE);
            evaluateLayout.setVisibility(((type & 4) == 4) ? View.VISIBLE : View.GONE);
            // headType picks which pair goes first into styleHeadTexts, so it gets the active
            // style.
            if (headType == 0) { // 切换到到店
                styleHeadTexts(instoreHeadText, instoreHeadView, mealHeadText, mealHeadView, evaluateHeadText, evaluateHeadView);
            } else if (headType == 1) { // 切换到套餐
                styleHeadTexts(mealHeadText, mealHeadView, instoreHeadText, instoreHeadView, evaluateHeadText, evaluateHeadView);
            } else if (headType == 2) { // 切换到评论
                styleHeadTexts(evaluateHeadText, evaluateHeadView, mealHeadText, mealHeadView, instoreHeadText, instoreHeadView);
            }
        }

    }

    //处理套餐、推荐标题块
    class CommandHolder extends RecyclerView.ViewHolder {

        RelativeLayout allLayout;
        TextView commandTitle;
        TextView lookAllText;
        ImageView arrowIcon;
        int mode;

        /**
         * aMode sets the title once: 1 gives the pack title and any other value the recommended
         * title. The look-all text and arrow are hidden.
         */
        public CommandHolder(Context context, View itemView, int aMode) {
            super(itemView);
            mode = aMode;
            allLayout = (RelativeLayout) itemView.findViewById(R.id.rl_command_all);
            lookAllText = (TextView) itemView.findViewById(R.id.tv_look_all);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            commandTitle = (TextView) itemView.findViewById(R.id.tv_command);
            commandTitle.setText(aMode == 1 ? "套餐" : "推荐");
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both header modes check the recommended list. The product list opens only
                    // when it has at least three items; otherwise the tap is ignored.
                    if (shopBean == null || shopBean.getProd() == null || shopBean.getProd().size() < 3) {
                        return;
                    }
                    PeldaLinProdListActivity.launcher(ShopDetailAdapter.this.context, shopBean.getId());
                }
            });
            lookAllText.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
        }

        /**
         * Nothing to refresh; the title was fixed in the constructor.
         */
        public void refreshData() {

        }

    }

    class PackProdHolder extends RecyclerView.ViewHolder {
        RecyclerView prodList;
        TextView morePackText;

        /**
         * The "more" tap sends 3 to screenTypeListener unless packState is 1 (all loaded).
         */
        public PackProdHolder(Context context, View itemView) {
            super(itemView);
            prodList = itemView.findViewById(R.id.recyclerview_prod);
            morePackText = itemView.findViewById(R.id.tv_more);
            morePackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (packState == 1) {
                        return;
                    }
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(3);
                    }
                }
            });
        }

        /**
         * The label follows packState, and the link appears only when there are at least two pack
         * products. getPack_prod must be non-null when shopBean is set; this floor is only built
         * when that list is non-empty.
         */
        public void refreshData() {
            if (packState == 1) {
                morePackText.setText("已全部加载");
            } else {
                morePackText.setText("查看更多");
            }
            if (shopBean == null || shopBean.getPack_prod().size() < 2) {
                morePackText.setVisibility(View.GONE);
            } else {
                morePackText.setVisibility(View.VISIBLE);
            }
            // A new layout manager and a new adapter are created on every bind, so a recycled row
            // always shows the current shopBean lists.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            prodList.setLayoutManager(manager);
            if (shopBean != null) {
                EbInStoreProdAdapter prodAdapter = new EbInStoreProdAdapter(shopBean.getPack_prod(), 0, 2);
                prodList.setAdapter(prodAdapter);
                prodAdapter.setClickListener(new EbInStoreProdAdapter.OnProdClickListener() {
                    @Override
                    public void MenuItemListener(EbInStoreProdDataBean bean, int position) {
                        PeldaLinProdDetailsActivity.launcher(context, bean.getId());
                    }
                });
            }
        }
    }

    /**
     * Shows the recommended products and a "more" link whose behavior depends on commandState.
     */
    class CommandProdHolder extends RecyclerView.ViewHolder {
        RecyclerView commandList;
        TextView moreCommandText;

        public CommandProdHolder(Context context, View itemView) {
            super(itemView);
            commandList = itemView.findViewById(R.id.recyclerview_command);
            moreCommandText = itemView.findViewById(R.id.tv_more);
        }

        /**
         * Product taps open the detail page by product id; null beans are ignored.
         */
        public void refreshData() {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            commandList.setLayoutManager(manager);
            if (shopBean != null) {
                EbInStoreProdAdapter prodAdapter = new EbInStoreProdAdapter(shopBean.getProd(), 0, 1);
                commandList.setAdapter(prodAdapter);
                prodAdapter.setClickListener(new EbInStoreProdAdapter.OnProdClickListener() {
                    @Override
                    public void MenuItemListener(EbInStoreProdDataBean bean, int position) {
                        if (bean == null) {
                            return;
                        }
                        PeldaLinProdDetailsActivity.launcher(context, bean.getId());
                    }
                });
            }
            // Three outcomes: state 0 with products shows the link and wires it to moreListener;
            // state 1 shows the loaded-all label; anything else hides the link. shopBean is
            // dereferenced here, and this floor is only built from a non-null bean.
            if (commandState == 0 && shopBean.getProd() != null && shopBean.getProd().size() > 0) {
                moreCommandText.setVisibility(View.VISIBLE);
                moreCommandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again at tap time because commandState can change after this
                        // bind.
                        if (commandState == 1) {
                            return;
                        }
                        if (moreListener != null) {
                            moreListener.onMoreClick();
                        }
                    }
                });
            } else if (commandState == 1) {
                moreCommandText.setText("已全部加载");
                moreCommandText.setVisibility(View.VISIBLE);
            } else {
                moreCommandText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain section header; its layout needs no data.
     */
    class EvaluateHeadHolder extends RecyclerView.ViewHolder {
        public EvaluateHeadHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }

    }

    class EvaluateListHolder extends RecyclerView.ViewHolder {
        RecyclerView evaluateList;

        public EvaluateListHolder(Context context, View itemView) {
            super(itemView);
            evaluateList = itemView.findViewById(R.id.recyclerview_evlaute);
        }

        /**
         * Builds a new comment adapter from shopBean's comment list on every bind.
         */
        public void refreshData() {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            evaluateList.setLayoutManager(manager);
            if (shopBean != null) {
                ProductCommentAdapter2 commentAdapter = new ProductCommentAdapter2(context, shopBean.getComment());
                evaluateList.setAdapter(commentAdapter);
            }
        }

    }

    /**
     * Receives 0, 1 or 2 from the tab bar and 3 from the pack "more" link.
     */
    public void setScreenTypeListener(ScreenTypeListener aListener) {
        this.screenTypeListener = aListener;
    }

    /**
     * Takes effect only when the tab floor is bound again.
     */
    public void setHeadType(int type) {
        this.headType = type;
    }

    /**
     * Renders one full-width image floor; buildFloors makes one per ad1 entry.
     */
    class SingleHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;

        TextView titleText;

        TextView priceText;

        View contentView;

        ImageView playIcon;

        CardView cardView;

        int radius;

        /**
         * Starts with a 620:228 image box over the full screen width, so a 1080 px screen gives
         * 1080 * 228 / 620 = 397 px. The play icon is the smaller of 40 dp and a third of that
         * height: 397 / 3 = 132, so at 3x density 40 dp = 120 px wins.
         */
        public SingleHolder(Context context, View itemView) {
            super(itemView);
            radius = 0;
            width = 0;
            itemHeight = 0;
            coverImage = itemView.findViewById(R.id.ebussiness_template_single_iv);
            titleText = itemView.findViewById(R.id.ebussiness_template_single_title);
            priceText = itemView.findViewById(R.id.ebussiness_template_single_price);
            contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
            playIcon = itemView.findViewById(R.id.ebussiness_play_iv);

            cardView = itemView.findViewById(R.id.ebussiness_template_single_cardview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set in refreshData. Without it, or without a mapping, the tap
                    // does nothing.
                    EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
                    if (dataItemEntity != null && dataItemEntity.getMapping() != null) {
                        dataItemEntity.getMapping().setShopid(shopId);
                        LinkRouter.launchPublicMapping(ShopDetailAdapter.this.context, (dataItemEntity.getLink_title()), dataItemEntity.getMapping());
                    }
                }
            });
            width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
            itemHeight = (int) (width * 228f / 620f);
            coverImage.getLayoutParams().height = itemHeight;
            int playSize = NavigationBarUtils.dpToPx(ShopDetailAdapter.this.context, 40);
            int tempIconSize = (int) (itemHeight / 3f);
            playSize = tempIconSize <= playSize ? tempIconSize : playSize;
            playIcon.getLayoutParams().width = playSize;
            playIcon.getLayoutParams().height = playSize;
        }

        // 从图片文件名末尾的 "_宽_高" 解析尺寸
        private int[] getwh(String aUrl) {
            if (TextTimeUtils.isEmptyOrNull(aUrl)) {
                return null;
            }
            int starPoint = aUrl.lastIndexOf("/");
            int endPoint = aUrl.lastIndexOf(".");
            if (starPoint < endPoint) {
                String wh = aUrl.substring((starPoint + 1), endPoint);
                String[] ws = wh.split("_");
                if (ws.length > 2) {
                    try {
                        int[] whs = new int[2];
                        String width = ws[ws.length - 2];
                        String height = ws[ws.length - 1];
                        whs[0] = Integer.parseInt(width);
                        whs[1] = Integer.parseInt(height);
                        return whs;
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        /**
         * Recomputed on every refreshData from the screen width less the side margins.
         */
        int width = 0;
        int itemHeight = 0;

        /**
         * Visibility is reset first because holders are recycled. A side margin applies only when
         * left or right is positive, and it is used for both sides; the bottom padding is always
         * 0.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            contentView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if (entity != null) {
                radius = 0;
                int left = 0;
                int top = 0;
                if (entity.getMargin() != null) {
                    left = (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) ? entity.getMargin().getL() : 0;
                    top = (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) ? entity.getMargin().getT() : 0;
                    radius = entity.getMargin().getRadius() > 0 ? entity.getMargin().getRadius() : 0;
                }

                cardView.setRadius(radius);
                itemView.setPadding(left, top, left, 0);
                // Example: a 1080 px screen with a 30 px margin gives width 1020 and a default
                // height of 1020 * 228 / 620 = 375.
                width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels - left * 2;
                itemHeight = (int) (width * 228f / 620f);
                coverImage.getLayoutParams().height = itemHeight;
                EbussinessFloorModuleDataEntity dataEntity = entity.getModule_data();
                if (dataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> dataItems = dataEntity.getData();

                    // With no items, the image keeps the default height and stays unloaded.
                    if (dataItems == null || dataItems.isEmpty()) {
                        return;
                    }
                    EbussinessFloorModuleDataItemEntity dataItemEntity = dataItems.get(0);
                    // Sizes from the file name when it can. Example: width 1000 with a 750x300
                    // picture gives 1000 * 300 / 750 = 400. Otherwise it falls back to the 620:228
                    // ratio.
                    int[] ws = getwh(dataItemEntity.getPic());
                    if(ws!=null && ws.length > 1){
                        itemHeight = (int) (width * ((float) ws[1]) / ((float) ws[0]));
                        coverImage.getLayoutParams().height = itemHeight;
                    }else{
                        itemHeight = (int) (width * 228f / 620f);
                        coverImage.getLayoutParams().height = itemHeight;
                    }
                    // Only mapping type "79" shows the play icon.
                    if (dataItemEntity.getMapping() != null && "79".equals(dataItemEntity.getMapping().getType())) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                    // Stored for the itemView click listener set up in the constructor.
                    itemView.setTag(R.id.selected_position, dataItemEntity);
                    // The image is requested at the computed width and height so it fits the
                    // resized box.
                    ImageLoader.getInstance().loadImageWithCallback(context, coverImage, null, dataItemEntity.getPic(), null, null, width, itemHeight, null);
                    int pf = 0;
                    int tf = 0;
                    if (dataItemEntity.getMagic_data() != null) {
                        pf = dataItemEntity.getMagic_data().getPf();
                        tf = dataItemEntity.getMagic_data().getTf();
                    }
                    // The text area is shown only when pf or tf is positive and there is a product
                    // name or a price.
                    if ((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(dataItemEntity.getProduct_price()))) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Holder for unknown or unhandled template codes; it binds nothing.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    class SpaceHolder extends RecyclerView.ViewHolder {
        private View spaceView;

        public SpaceHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // The floor entity's space height is applied as the spacer view's pixel height.
            spaceView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    /**
     * Routes by tag type: a PublicLinkEntity uses its title and mapping, a floor item uses its
     * link title and mapping, and any other tag is ignored.
     */
    private class FloorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity tag = (PublicLinkEntity) view.getTag();
                LinkRouter.launchPublicMapping(ShopDetailAdapter.this.context, tag.getTitle(), tag.getMapping());
            } else if (view.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity m1 = (EbussinessFloorModuleDataItemEntity) view.getTag();
                LinkRouter.launchPublicMapping(ShopDetailAdapter.this.context, m1.getLink_title(), m1.getMapping());
            }
        }

    }

    private class AdHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        BalanceAdView2 banner;

        View headBar;
        View headBarLayout;
        View scrollSpace;

        /**
         * The spacer is the status bar height plus 50 dp. initData runs here, so the banner shows
         * adList as it was when this holder was created.
         */
        public AdHolder(Context context, View itemView) {
            super(itemView);
            itemRoot = itemView;
            headBar = itemView.findViewById(R.id.bg_head_bar);
            headBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            scrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
            scrollSpace.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(ShopDetailAdapter.this.context)
                    + NavigationBarUtils.dpToPx(ShopDetailAdapter.this.context, 50);
            initData();
        }


        /**
         * Does nothing when there are no ads. Otherwise it creates the banner once per holder,
         * hides the head bar and spacer, and shows the list.
         */
        public void initData() {
            if (adList != null && adList.size() > 0) {
                if (banner == null) {
                    banner = new BalanceAdView2(itemRoot, true);
                }
                headBarLayout.setVisibility(View.GONE);
                scrollSpace.setVisibility(View.GONE);
                banner.showAds(adList, null);
            }
        }

        /**
         * Stops before starting so the banner's auto-scroll restarts from a stopped state.
         */
        public void startTime() {
            if (banner != null) {
                banner.stopAutoScroll();
                banner.startAutoScroll();
            }

        }

        public void stopTime() {
            if (banner != null) {
                banner.stopAutoScroll();
            }

        }
    }

    /**
     * Only stored; nothing in the adapter reads it when binding.
     */
    public void setScrollstate(int state) {
        this.scrollState = state;
    }

    /**
     * Restarts banner scrolling if an Ad floor has been bound, then replaces any queued timerTask
     * with a fresh post.
     */
    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
        handler.removeCallbacks(timerTask);
        handler.post(timerTask);
    }

    /**
     * Stops banner scrolling and removes the queued tick, which ends the self-reposting chain.
     */
    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
        handler.removeCallbacks(timerTask);
    }

    /**
     * Builds the link for a banner ad. pcount 0 gives null. pcount 1 with a positive pid gives
     * type "181" with that pid. pcount over 1 gives type "-181" with the parent path [shop id, ad
     * id], for example shop "12" and ad 5 gives [12, 5]. Anything else, such as pcount 1 with pid
     * 0, gives null. The shop id must parse as an int.
     */
    public final AppAdvEntity.Mapping buildAdMapping(PeldaLinAdBean bean) {
        if (bean.getPcount() == 0) {
            return null;
        } else if (bean.getPcount() == 1 && bean.getPid() > 0) {
            AppAdvEntity.Mapping mapping = new AppAdvEntity.Mapping();
            mapping.setType("181");
            mapping.setId(String.valueOf(bean.getPid()));
            return mapping;
        } else if (bean.getPcount() > 1) {
            AppAdvEntity.Mapping mapping = new AppAdvEntity.Mapping();
            mapping.setType("-181");
            List<Integer> path = new ArrayList<Integer>();
            path.add(Integer.parseInt(shopBean.getId()));
            path.add(bean.getId());
            mapping.setParent_id(path);
            return mapping;
        }
        return null;
    }

    /**
     * Same rules as buildAdMapping, but produces the PublicMappingEntity that Single floors route
     * with.
     */
    public final PublicMappingEntity buildPublicMapping(PeldaLinAdBean bean) {
        if (bean.getPcount() == 0) {
            return null;
        } else if (bean.getPcount() == 1 && bean.getPid() > 0) {
            PublicMappingEntity mapping = new PublicMappingEntity();
            mapping.setType("181");
            mapping.setId(String.valueOf(bean.getPid()));
            return mapping;
        } else if (bean.getPcount() > 1) {
            PublicMappingEntity mapping = new PublicMappingEntity();
            mapping.setType("-181");
            List<Integer> path = new ArrayList<Integer>();
            path.add(Integer.parseInt(shopBean.getId()));
            path.add(bean.getId());
            mapping.setParent_id(path);
            return mapping;
        }
        return null;
    }

    /**
     * Returns 1000 when no tab floor was built, so callers can tell that case from a real index.
     */
    public int getContentPosition() {
        return contentPosition;

    }

    /**
     * Order is: shop head, optional banner, one Single per ad1 entry, a tab floor when there are
     * two or more sections, then the sections. It does not notify the RecyclerView itself. A null
     * bean leaves an empty list, so the item count is 0.
     */
    public void buildFloors(PeldaLinShopIndexBean bean) {
        floorList = new ArrayList();
        contentPosition = 1000;
        if (bean != null) {
            shopBean = bean;
            // 判断套餐、推荐、评价模块：type 为位标记，count 为模块数量
            int type = 0;
            int count = 0;
            if (bean.getPack_prod() != null && !bean.getPack_prod().isEmpty()) {
                type ++;
                count ++;
            }
            if (bean.getProd() != null && !bean.getProd().isEmpty()) {
                type = type + 2;
                count ++;
            }
            if (bean.getComment() != null && !bean.getComment().isEmpty()) {
                type = type + 4;
                count ++;
            }

            EbussinessFloorDataEntity shopEntity = new EbussinessFloorDataEntity();
            shopEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailHead.getCode());
            // The list is empty here, so index 0 is the same as appending; the head is always the
            // first floor.
            floorList.add(0, shopEntity); // 头部模块

            if (bean.getAd0() != null && !bean.getAd0().isEmpty()) {
                EbussinessFloorDataEntity adEntity = new EbussinessFloorDataEntity();
                adEntity.setTemplate(EBussinessTemplateType.Ad.getCode());
                floorList.add(adEntity);

                if (adList == null) {
                    adList = new ArrayList<>();
                }
                // Cleared so a rebuild does not add to the previous banner entries.
                adList.clear();
                for (PeldaLinAdBean dataBean : bean.getAd0()) {
                    AppAdvEntity entity = new AppAdvEntity();
                    entity.id = String.valueOf(dataBean.getId());
                    entity.imageUrl = dataBean.getPic();
                    entity.mapping = buildAdMapping(dataBean);
                    adList.add(entity);
                }
            }

            if (bean.getAd1() != null && !bean.getAd1().isEmpty()) {
                for (PeldaLinAdBean dataBean : bean.getAd1()) {
                    EbussinessFloorDataEntity adEntity = new EbussinessFloorDataEntity();
                    adEntity.setTemplate(EBussinessTemplateType.Single.getCode());

                    EbussinessFloorModuleDataEntity dataEntity = new EbussinessFloorModuleDataEntity();
                    adEntity.setModule_data(dataEntity);

                    EbussinessFloorModuleDataItemEntity itemEntity = new EbussinessFloorModuleDataItemEntity();
                    itemEntity.setPic(dataBean.getPic());
                    itemEntity.setMapping(buildPublicMapping(dataBean));
                    // A margin entity is made only when some value is positive. Left and right
                    // both take lr_margin, which is the pairing SingleHolder needs before it
                    // applies the side padding.
                    if (dataBean.getTop_margin() > 0 || dataBean.getLr_margin() > 0 || dataBean.getRadius() > 0) {
                        EbussinessFloorMarginEntity marginEntity = new EbussinessFloorMarginEntity();
                        marginEntity.setT(dataBean.getTop_margin());
                        marginEntity.setL(dataBean.getLr_margin());
                        marginEntity.setR(dataBean.getLr_margin());
                        marginEntity.setRadius(dataBean.getRadius());
                        adEntity.setMargin(marginEntity);
                    }
                    List<EbussinessFloorModuleDataItemEntity> itemList = new ArrayList<EbussinessFloorModuleDataItemEntity>();
                    itemList.add(itemEntity);
                    dataEntity.setData(itemList);
                    floorList.add(adEntity);
                }
            }

            // The tab floor's index is the list size just before it is added. Example: head,
            // banner and two Singles give index 4.
            if (count > 1) {
                contentPosition = floorList.size();
                EbussinessFloorDataEntity contionEntity = new EbussinessFloorDataEntity();
                contionEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailContion.getCode());
                floorList.add(contionEntity); // 联动模块
            }

            boolean packFlag = false;
            // The pack header appears only when pack is the only section; with the tab bar
            // present, the pack list follows the tab directly.
            if ((type & 1) == 1 && count == 1) {
                EbussinessFloorDataEntity prodHeadEntity = new EbussinessFloorDataEntity();
                prodHeadEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailPackProdHead.getCode());
                floorList.add(prodHeadEntity); // 套餐标题
            }
            if ((type & 1) == 1) {
                EbussinessFloorDataEntity prodListEntity = new EbussinessFloorDataEntity();
                prodListEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailPackProdList.getCode());
                floorList.add(prodListEntity); // 套餐列表
                packFlag = true;
            }

            boolean commandFlag = packFlag;
            // The recommended header appears when it is the only section or when a pack list comes
            // before it. Example: recommended and comments only gives tab, recommended list,
            // comment header, comment list.
            if ((type & 2) == 2 && (count == 1 || packFlag)) {
                EbussinessFloorDataEntity prodHeadEntity = new EbussinessFloorDataEntity();
                prodHeadEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailCommandContion.getCode());
                floorList.add(prodHeadEntity); // 推荐标题
            }
            if ((type & 2) == 2) {
                EbussinessFloorDataEntity prodListEntity = new EbussinessFloorDataEntity();
                prodListEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailCommandProdList.getCode());
                floorList.add(prodListEntity); // 推荐列表
                commandFlag = true;
            }

            // The comment header appears when it is the only section or when a pack or recommended
            // list comes before it. Example: all three gives tab, pack list, recommended header
            // and list, then comment header and list.
            if ((type & 4) == 4 && (count == 1 || commandFlag)) {
                EbussinessFloorDataEntity prodHeadEntity = new EbussinessFloorDataEntity();
                prodHeadEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailEvlauteContion.getCode());
                floorList.add(prodHeadEntity); // 评价标题
            }
            if ((type & 4) == 4) {
                EbussinessFloorDataEntity prodListEntity = new EbussinessFloorDataEntity();
                prodListEntity.setTemplate(EBussinessTemplateType.InStoreShopDetailEvlauteList.getCode());
                floorList.add(prodListEntity); // 评价列表
            }


        }
    }

    /**
     * Fired by the recommended list's "more" link while commandState is 0.
     */
    public interface MoreListener {
        void onMoreClick();
    }

    /**
     * Each method is called by the matching control in the shop head; unset means the tap does
     * nothing.
     */
    public interface ActionListener {
        public void onReserveClick(); // 预定

        public void onBuyClick(); // 购买

        public void onOutClick(); // 外卖

        public void onCouponMoreClick(); // 优惠券查看更多
    }

    /**
     * The type is 0, 1 or 2 for the tab bar and 3 for the pack "more" link.
     */
    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }

    public void setMoreListener(MoreListener listener) {
        this.moreListener = listener;
    }

    public void setActionListener(ActionListener aListener) {
        this.actionListener = aListener;
    }

    /**
     * 1 means all packs are loaded; the value is read on bind and on tap.
     */
    public void setPackState(int state) {
        this.packState = state;
    }

    /**
     * 1 means all recommended items are loaded; any other value except 0 hides the link.
     */
    public void setCommandState(int state) {
        this.commandState = state;
    }

    /**
     * Shows a one-item menu. Choosing an item asks the hosting BaseActivity for phone permission
     * with the shop's number, but only when the number is non-empty; context must be a
     * BaseActivity.
     */
    private void showCallDialogFor(PeldaLinShopIndexBean shopIndexBean) {
        List<OMenuItem> menuItemList = new ArrayList<>();
        OMenuItem mi1 = new OMenuItem();
        mi1.setId("2");
        mi1.setName("拨打商家电话");
        menuItemList.add(mi1);
        MenuDialog menuDialog = new MenuDialog(context, menuItemList, null);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                if (shopIndexBean.getTel() != null
                        && !TextTimeUtils.isEmptyOrNull(shopIndexBean.getTel())) {
                    ((BaseActivity) context).requestPhonePerssion(shopIndexBean.getTel());

                }
            }
        });
    }
}
