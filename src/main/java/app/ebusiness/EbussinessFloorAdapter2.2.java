package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.util.DrawableFactory;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * 首页楼层适配器
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row, in adapter order. Each entry's template code decides both the row's
     * holder class and what onBindViewHolder passes to it.
     */
    public List<EbussinessFloorDataEntity> items;
    public EbussinessIndexBean indexBean;
    public Context context;
    public LayoutInflater inflater;
    //Banner
    public BannerHolder2 adHolder;
    /**
     * These public holder fields are filled in onBindViewHolder, not in onCreateViewHolder. Each
     * stays null until a row of its template has been bound.
     */
    public ProductListHolder listHolder;
    //组合
    public ProductBannerHolder assembleHolder;
    //活动/秒杀
    public SpikeHolder spikeHolder;

    public TabHeadHolder tabHeadHolder;

    public CountdownHolder bottomHolder;

    public FloatHeadHolder floatHeadHolder;
    /**
     * Holds the FloatHeadHolder2 bound for a SPELLGROUP_SHOPTAB row.
     */
    public FloatHeadHolder2 listener;

    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }

    }

    public class ProductListHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ShortcutPager productAdapter;

        public ProductListHolder(View v) {
            super(v);
            rootView = v;
        }


        public void initData(List list) {
            // A null or empty list leaves everything as it was. No pager is created on the first
            // bind, and an existing one is not refreshed.
            if (list != null && !list.isEmpty() && list.size()>0) {
                // The pager is built once per holder, from the first non-empty list. Later binds
                // only call notifyDataChanged, so a different list passed in later is not handed
                // to the pager.
                if (productAdapter == null) {
                    productAdapter = new ShortcutPager(rootView, accessFragmentManager(EbussinessFloorAdapter2.this), list);
                }else{
                    productAdapter.notifyDataChanged();
                }
            }
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // ViewGroup.addView throws IllegalStateException when the child already has a parent,
            // so removeTabFloatView runs first. FloatHeadHolder2 adds the view from the same
            // accessor, so the holder created last ends up holding it.
            if (accessTabFloatView(EbussinessFloorAdapter2.this) != null) {
                removeTabFloatView();
                headLayout.addView(accessTabFloatView(EbussinessFloorAdapter2.this));
            }
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = (View) itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity item) {
            // getSpaceHeight() is applied as a raw pixel height, with no dp conversion.
            emptyView.getLayoutParams().height = item.getSpaceHeight();
        }

    }

    public class FloorEmptyHolder extends RecyclerView.ViewHolder {

        public FloorEmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    public class FloatHeadHolder2 extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder2(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same order as in TabHeadHolder: removeTabFloatView before addView, because a view
            // can have only one parent.
            if (accessTabFloatView(EbussinessFloorAdapter2.this) != null) {
                removeTabFloatView();
                headLayout.addView(accessTabFloatView(EbussinessFloorAdapter2.this));
            }
        }
    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);

            // Same rule for the view from accessFloatView: removeFloatView runs before addView.
            if (accessFloatView(EbussinessFloorAdapter2.this) != null) {
                removeFloatView();
                headLayout.addView(accessFloatView(EbussinessFloorAdapter2.this));
            }
        }

        public void refreshData(List sortTabItems, List tabs) {

        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = (View) itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // The drawable gets the title bar line colour twice, a 1dp width and two 5dp values,
            // and the view is made 5dp tall. On a screen of density 2 these come to about 2px and
            // 10px.
            int line_color = accessContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.titlebar_line_color);
            int width = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 1f);
            int w1 = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 5f), w2 = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 5f);
            dottedLine.getLayoutParams().height = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 5f);
            Drawable drawable = DrawableFactory.createLineDrawable(line_color, width, line_color, w1, w2);
            dottedLine.setBackground(drawable);
        }
    }

    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            dottedLine = (View) itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Uses the same layout as DottedLineHolder but is only 1dp tall and sets no drawable,
            // so any visible line comes from the layout itself.
            dottedLine.getLayoutParams().height = DimensionUtil.dip2px(accessContext(EbussinessFloorAdapter2.this), 1f);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's template code picks the case below. Every cast in this switch assumes
        // onCreateViewHolder built the matching holder class for the same code. A template handled
        // here but falling to the default branch there gets a BlankHolder, and the cast throws
        // ClassCastException.
        EBussinessTemplateType itemValue = EBussinessTemplateType.ofCode(items.get(position).getTemplate());
        EbussinessFloorDataEntity entity = items.get(position);
        // 将position保存在itemView的Tag中
        holder.itemView.setTag(position);
        // 未知模板只显示空白View，无需绑定
        if (itemValue == null) {
            return;
        }
        switch (itemValue) {
            // 头部-店铺
            case SHOPHEAD://头部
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
            // These cases keep a reference to the holder as well as, or instead of, binding it.
            // Each field points at the holder bound last. With two rows of the same template only
            // the later one is reachable, and a recycled holder may by then be showing another
            // position.
            case Ad://广告头部轮播图
                adHolder = (BannerHolder2) holder;
                break;
            case ShortCut:
                listHolder = (ProductListHolder) holder;
                // indexBean must be non-null here. A null or empty menu list is ignored by
                // initData.
                listHolder.initData(indexBean.getMenu());
                break;
            // 商品列表Tab切换
            case PROLIST_SHOPTAB://一般商家
            case BUSSLIST_SHOPTAB://团购商家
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
                listener = (FloatHeadHolder2) holder;
                break;
            // 拼购
            case PAINBUY_SHOP_CONDITION:
                floatHeadHolder = (FloatHeadHolder) holder;
                // indexBean and its getExpansion() must be non-null by the time this row binds, or
                // this line throws NullPointerException.
                floatHeadHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((SpellGroupHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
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
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is read as a template code, so the view type reported for each item must be its
        // template code. A null result means the code matches no template, and the row gets the
        // blank layout.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        LogUtil.log("=======Home========SHOPHEAD===templateType="+templateType);
        View view = null;
        RecyclerView.ViewHolder holder;
        if(templateType==null) {
            // Inflating with a null parent drops the root element's layout_ attributes.
            // RecyclerView then gives the item default layout params.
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
                holder = new FilterHolder(context,view);
                return holder;
            case SHOPPROLIST:  //商品列表Tab
                LogUtil.log("=======Home========SHOPPROLIST====");
                // This layout is also used for ProductList, with a different holder class. The
                // same holds for prolist_modeitem, template_line, mode_5 and shoppe_type. Binding
                // therefore has to go by template, not by layout.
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
                view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                holder = new TabHeadHolder(context,view);
                return holder;
            case DPROLISTITEM: //商品列表-增加筛选条件
                LogUtil.log("=======Home========DPROLISTITEM====");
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
            // DotLine and SolidLine have no case in onBindViewHolder. Everything they show is set
            // up once in the holder constructor.
            case DotLine://dotLine
                LogUtil.log("=======Home========DotLine====");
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
                view = inflater.inflate(R.layout.recruit_main_foot, null);
                holder = new EmptyHolder(view);
                return holder;
            // Templates known to the enum but without a case here fall back to the blank layout.
            // They are also skipped by the default branch of onBindViewHolder.
            default:
                LogUtil.log("=======Home========default====");
                view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                holder = new BlankHolder(context,view);
                return holder;
        }
    }

}
