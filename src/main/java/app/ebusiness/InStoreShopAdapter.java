/*
 * Shows one in-store shop's page as a RecyclerView of fixed rows: buildFloorList turns the shop
 * bean into a list of entries that carry only a template code, getItemViewType hands that code to
 * RecyclerView, onCreateViewHolder maps it back to a layout and holder class, and onBindViewHolder
 * casts the holder and refreshes it. The holders do not get their data through the position; they
 * read the adapter's shared shopInfo, screenType and loadStatus each time they bind, so a caller
 * that changes those fields must rebind the rows to show it. Tab and "more" clicks go back to the
 * host through ScreenTypeListener as codes 0 to 3. Phone, map and product clicks open the dialog,
 * map or detail screens directly.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.EbInStoreCommandProdListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreShopIndexCommandProdListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreShopIndexMealProdListAdapter;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter is raw, not typed to one holder class, because each template row has its own holder
 * type, and onBindViewHolder casts by template.
 */
public class InStoreShopAdapter extends RecyclerView.Adapter {
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler handler = new Handler();
    /**
     * PackProdHolder reads this when it binds: 1 shows the all-loaded text on its more button, and
     * any other value shows the see-more text.
     */
    public int loadStatus;
    public int scrollState;
    public HashMap cache = new HashMap();
    public BaseActivity activity;
    /**
     * Created in initparams; it opens a link for a view whose tag is a PublicLinkEntity or a floor
     * module item.
     */
    public LinkClickListener clickListener;
    /**
     * A quarter of the screen width plus 10dp; for example a 1080px screen at density 3 gives 270
     * + 30 = 300px.
     */
    public int itemWidth;
    public int screenWidth;
    /**
     * Holds EbussinessFloorDataEntity objects that carry only a template code, in display order;
     * buildFloorList replaces the whole list.
     */
    public List floorList;
    public LayoutInflater inflater;
    /**
     * The four flag spans are built together in setAppendImgFlag, each from a 13dp square
     * drawable.
     */
    public CenteredImageSpan ptFlag = null;
    public CenteredImageSpan ptNewFlag = null;
    public CenteredImageSpan msFlag = null;
    public CenteredImageSpan slFlag = null;
    public StringBuilder labelBuilder = null;
    public SpannableString spannableText = null;
    /**
     * Set in initparams to 32/96 of bannerHeight.
     */
    public int bannerTextHeight;
    public int bannerHeight;
    public Drawable remindIcon;
    public int iconSize;
    public int grayColor;
    public int tagPadding;

    public ScreenTypeListener screenTypeListener;
    /**
     * TabHeadHolder.bindData reads this to choose the highlighted tab; it starts at the Java
     * default 0, so the first tab is highlighted until a caller assigns another value.
     */
    public int screenType;
    public EbInStoreShopIndexBean shopInfo;

    /**
     * The context must be a BaseActivity, because it is cast on the next line and later used to
     * request phone permission. The floor list is built before initparams runs, and neither
     * depends on the other's output.
     */
    public InStoreShopAdapter(Context context, EbInStoreShopIndexBean shopInfo) {
        this.context = context;
        activity = (BaseActivity) context;
        this.shopInfo = shopInfo;
        buildFloorList(shopInfo);
        inflater = LayoutInflater.from(context);
        initparams();
    }

    // Static accessors used by the view holders
    public static Context getContext(InStoreShopAdapter adapter) {
        return adapter.context;
    }

    public static ImageLoader getImageLoader(InStoreShopAdapter adapter) {
        return adapter.imageLoader;
    }

    /**
     * Lets the nested holders open the single-item call menu for a given shop.
     */
    public static void invokeShowCallDialog(InStoreShopAdapter adapter, EbInStoreShopIndexBean shopInfo) {
        adapter.showCallDialog(shopInfo);
    }

    public static ScreenTypeListener getScreenTypeListener(InStoreShopAdapter adapter) {
        return adapter.screenTypeListener;
    }

    public static int getScreenType(InStoreShopAdapter adapter) {
        return adapter.screenType;
    }

    /**
     * The first text and view pair becomes the highlighted tab and the other two pairs are dimmed,
     * so callers choose the tab by the order of the arguments.
     */
    public static void invokeSetTabStyles(InStoreShopAdapter adapter, TextView ihTv, View ihView,
                                          TextView mhTv, View mhView,
                                          TextView ehTv, View ehView) {
        adapter.setTabStyles(ihTv, ihView, mhTv, mhView, ehTv, ehView);
    }

    public static int getLoadStatus(InStoreShopAdapter adapter) {
        return adapter.loadStatus;
    }

    public static EbInStoreShopIndexBean getShopInfo(InStoreShopAdapter adapter) {
        return adapter.shopInfo;
    }

    /**
     * Works out the sizes, colours and drawables once, so that binding does not look up resources
     * again for them.
     */
    private void initparams() {
        clickListener = new LinkClickListener();
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        screenWidth = dm.widthPixels;
        itemWidth = (int) (screenWidth / 4.0f) + NavigationBarUtils.dpToPx(context, 10.0f);
        context.getResources().getDimension(R.dimen.home_modular_padding);
        int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        grayColor = context.getColor(R.color.gray_d9);
        tagPadding = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        remindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        iconSize = NavigationBarUtils.dpToPx(context, 16.0f);
        // A drawable shown inside text is sized by its bounds, so the 16dp square is fixed here
        // once and not on every bind.
        remindIcon.setBounds(0, 0, iconSize, iconSize);
        setAppendImgFlag();
        bannerHeight = NavigationBarUtils.dpToPx(context, 45.0f);
        // For example, 45dp at density 2 is 90px, and 90 * 32 / 96 gives a text height of 30px.
        bannerTextHeight = (int)((bannerHeight * 32f) / 96) ;
    }

    @Override
    public int getItemCount() {
        // buildFloorList always sets a new list, but it leaves the list empty when given a null
        // shop, which gives zero rows.
        return floorList == null ? 0 : floorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The template code doubles as the view type, so onCreateViewHolder can turn it back into
        // an EBussinessTemplateType with ofCode.
        return ((EbussinessFloorDataEntity) floorList.get(position)).getTemplate();
    }

    public List getmFloorList() {
        return this.floorList;
    }

    /**
     * A null shop leaves an empty list and keeps the previous shopInfo. The method does not notify
     * RecyclerView itself, so after the constructor the caller has to do that.
     */
    public void buildFloorList(EbInStoreShopIndexBean shopInfo) {
        floorList = new ArrayList();
        if (shopInfo != null) {
            this.shopInfo = shopInfo;

            EbussinessFloorDataEntity stc = new EbussinessFloorDataEntity();
            stc.setTemplate(EBussinessTemplateType.InStoreShopDetailContion.getCode());
            // The tab row goes in at index 0 first, so the head row inserted next at index 0
            // pushes it down to index 1.
            floorList.add(0, stc);

            EbussinessFloorDataEntity shd = new EbussinessFloorDataEntity();
            shd.setTemplate(EBussinessTemplateType.InStoreShopDetailHead.getCode());
            // After this line the list is [head, tab]; the five rows appended below follow in
            // order, giving seven rows in all.
            floorList.add(0, shd);

            //组合套餐list
            EbussinessFloorDataEntity ccd = new EbussinessFloorDataEntity();
            ccd.setTemplate(EBussinessTemplateType.InStoreShopDetailPackProdList.getCode());
            floorList.add(ccd);



            //常点产品列表
            EbussinessFloorDataEntity cmbd = new EbussinessFloorDataEntity();
            cmbd.setTemplate(EBussinessTemplateType.InStoreShopDetailCommandContion.getCode());
            floorList.add(cmbd);

            EbussinessFloorDataEntity cmd = new EbussinessFloorDataEntity();
            cmd.setTemplate(EBussinessTemplateType.InStoreShopDetailCommandProdList.getCode());
            floorList.add(cmd);

            //评论头
            EbussinessFloorDataEntity evld = new EbussinessFloorDataEntity();
            evld.setTemplate(EBussinessTemplateType.InStoreShopDetailEvlauteContion.getCode());
            floorList.add(evld);

            //评论列表
            EbussinessFloorDataEntity evlld = new EbussinessFloorDataEntity();
            evlld.setTemplate(EBussinessTemplateType.InStoreShopDetailEvlauteList.getCode());
            floorList.add(evlld);
        }
    }

    public void setScrollstate(int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * The new status only shows when the pack row is next bound.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /**
     * Gets the tab index 0 to 2 from the tab row and 3 from the pack row's more button.
     */
    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    /**
     * The highlighted tab gets 18sp text and a visible indicator; the other two get 14sp text and
     * indicators set to GONE, so that the state left by a recycled row is cleared.
     */
    private void setTabStyles(TextView ihTv, View ihView,
                              TextView mhTv, View mhView,
                              TextView ehTv, View ehView) {
        ihTv.setTextSize(18);
        ihView.setVisibility(View.VISIBLE);

        mhTv.setTextSize(14);
        mhView.setVisibility(View.GONE);

        ehTv.setTextSize(14);
        ehView.setVisibility(View.GONE);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's template decides which holder cast and refresh method to use.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) floorList.get(position)).getTemplate());
        EbussinessFloorDataEntity data = (EbussinessFloorDataEntity) floorList.get(position);
        holder.itemView.setTag(position);
        // Each case casts to the holder class that onCreateViewHolder builds for the same
        // template; a holder of another class here would throw ClassCastException.
        switch (templateType) {
            case InStoreShopDetailHead:
                ShopHeadHolder sHolder = (ShopHeadHolder) holder;
                sHolder.bindData(shopInfo);
                break;
            case InStoreShopDetailContion:
                TabHeadHolder tHolder = (TabHeadHolder) holder;
                tHolder.bindData(shopInfo);
                break;
            case InStoreShopDetailPackProdList:
                PackProdHolder cHolder = (PackProdHolder) holder;
                // The refresh methods take no arguments because they read shopInfo, loadStatus and
                // the listeners straight from the enclosing adapter.
                cHolder.refreshData();
                break;
            case InStoreShopDetailCommandContion:
                CommandHolder cromholder = (CommandHolder) holder;
                cromholder.refreshData();
                break;
            case InStoreShopDetailCommandProdList:
                CommandListHolder cromlistHolder = (CommandListHolder) holder;
                cromlistHolder.refreshData();
                break;
            case InStoreShopDetailEvlauteContion:
                EvaluateConditionHolder ecHolder = (EvaluateConditionHolder) holder;
                ecHolder.refreshData();
                break;
            case InStoreShopDetailEvlauteList:
                EvaluateListHolder elHolder = (EvaluateListHolder) holder;
                elHolder.refreshData();
                break;
            case EMPTY_SPACE:
                EmptySpaceHolder emptySpaceHolder = (EmptySpaceHolder) holder;
                emptySpaceHolder.refreshData(data);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the template code from getItemViewType; a code that ofCode does not
        // know gives null and falls to the empty placeholder row below.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType=" + templateType);
        if (templateType != null) {
            View convertView;
            switch (templateType) {
                case InStoreShopDetailHead:
                    // Inflating with a null parent drops the layout_ attributes of the XML root,
                    // so the row takes the RecyclerView layout manager's default params.
                    convertView = inflater.inflate(R.layout.instore_shop_head_layout, null);
                    return new ShopHeadHolder(context, convertView);
                case InStoreShopDetailContion:
                    convertView = inflater.inflate(R.layout.ebussiness_instore_template_prod_detail, null);
                    return new TabHeadHolder(context, convertView);
                case InStoreShopDetailPackProdList:
                    convertView = inflater.inflate(R.layout.instore_shop_detail_prod_list, null);
                    return new PackProdHolder(context, convertView);
                case InStoreShopDetailCommandContion:
                    convertView = inflater.inflate(R.layout.ebussiness_instore_detail_command_contion, null);
                    return new CommandHolder(context, convertView);
                case InStoreShopDetailCommandProdList:
                    convertView = inflater.inflate(R.layout.ebussiness_instore_detail_command_list, null);
                    return new CommandListHolder(context, convertView);
                case InStoreShopDetailEvlauteContion:
                    convertView = inflater.inflate(R.layout.ebussiness_instore_detail_evlaute_contion, null);
                    return new EvaluateConditionHolder(context, convertView);
                case InStoreShopDetailEvlauteList:
                    convertView = inflater.inflate(R.layout.ebussiness_instore_detail_evlaute_list, null);
                    return new EvaluateListHolder(context, convertView);
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    convertView = inflater.inflate(R.layout.recruit_main_foot, null);
                    EmptySpaceHolder emptySpaceHolder = new EmptySpaceHolder(convertView);
                    break;
                default:
                    break;
            }
            // Reached only for template types that do not return above, and those rows get the
            // empty placeholder layout.
            Logger.logError("=======Home========default====");
            convertView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new DefaultHolder(context, convertView);
        } else {
            View convertView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new DefaultHolder(context, convertView);
        }
        return holder;
    }

    /**
     * Also resets labelBuilder to a new empty builder. All four flags share the same 13dp bounds,
     * so they line up when placed next to each other in text.
     */
    private void setAppendImgFlag() {
        labelBuilder = new StringBuilder();
        Drawable ptflag = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int flagSize = NavigationBarUtils.dpToPx(context, 13.0f);
        ptflag.setBounds(0, 0, flagSize, flagSize);
        ptFlag = new CenteredImageSpan(ptflag);

        Drawable ptnewflag = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        ptnewflag.setBounds(0, 0, flagSize, flagSize);
        ptNewFlag = new CenteredImageSpan(ptnewflag);

        Drawable msflag = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        msflag.setBounds(0, 0, flagSize, flagSize);
        msFlag = new CenteredImageSpan(msflag);

        Drawable slflag = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        slflag.setBounds(0, 0, flagSize, flagSize);
        slFlag = new CenteredImageSpan(slflag);

    }



    /**
     * Chooses the link fields by the class of the view's tag; a view with a tag of any other
     * class, or no tag, is ignored.
     */
    public class LinkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linke = (PublicLinkEntity) view.getTag();
                LinkRouter.launchPublicMapping(context, linke.getTitle(), linke.getMapping());
            } else if (view.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag();
                LinkRouter.launchPublicMapping(context, item.getLink_title(), item.getMapping());
            }
        }
    }






    /**
     * Reports which section the user picked: 0 in-store, 1 command, 2 evaluate from the tab row,
     * and 3 from the pack row's more button.
     */
    public interface ScreenTypeListener {
        void onScreenTypeListener(int screenType);
    }

    /**
     * The constructor wires four clickable areas to this holder's onClick and hides the button
     * row. bindData fills in the shop's logo, name, score, labels, hours and address.
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout contentLayout;
        public ImageView shopIcon;
        public TextView shopNameText;
        public TextView scoreText;
        public TextView labelText;
        public TextView timeText;
        public TextView addressText;
        public TextView contentText;

        public LinearLayout addressLayout;
        public LinearLayout telLayout;
        public LinearLayout locationLayout;
        public LinearLayout buttonLayout;
        public RatingBar scoreBar;
        public FlowLayout flagLayout;

        public ShopHeadHolder(Context cxt, View convertView) {
            super(convertView);
            contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            shopIcon = (ImageView) convertView.findViewById(R.id.shop_icon_iv);
            shopNameText = (TextView) convertView.findViewById(R.id.shop_name_tv);
            contentText = (TextView) convertView.findViewById(R.id.tv_concant);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            addressText = (TextView) convertView.findViewById(R.id.shop_address);
            addressLayout = (LinearLayout) convertView.findViewById(R.id.ll_address);
            telLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_tel);
            locationLayout = (LinearLayout) convertView.findViewById(R.id.ll_location_right);
            scoreText = (TextView) convertView.findViewById(R.id.tv_score);
            scoreBar = (RatingBar) convertView.findViewById(R.id.discuss_grade_ratbar);
            labelText = (TextView) convertView.findViewById(R.id.tv_label);
            flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_flowlayout);
            buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_btn);

            contentText.setOnClickListener(this);
            addressLayout.setOnClickListener(this);
            telLayout.setOnClickListener(this);
            locationLayout.setOnClickListener(this);
            buttonLayout.setVisibility(View.GONE);

        }

        public void bindData(EbInStoreShopIndexBean shopInfo) {
            if (shopInfo == null) {
                return;
            }
            // The shop is stored under the R.id.selected_item key on each clickable view, so
            // onClick can get it back from the view without knowing the position.
            contentText.setTag(R.id.selected_item, shopInfo);
            addressLayout.setTag(R.id.selected_item, shopInfo);
            telLayout.setTag(R.id.selected_item, shopInfo);
            locationLayout.setTag(R.id.selected_item, shopInfo);
            imageLoader.loadImageAdaptive(shopIcon, shopInfo.getLogos());
            shopNameText.setText(shopInfo.getTitle());


            // The score arrives as a string. Zero shows a placeholder text in gray and hides the
            // rating bar; any other value shows the score in red and the bar.
            if (Double.parseDouble(shopInfo.getScore()) == 0) {
                scoreText.setText("暂无评分");
                scoreText.setTextColor(getContext(InStoreShopAdapter.this).getResources().getColor(R.color.color_5E6064));
                scoreBar.setVisibility(View.GONE);
            } else {

                scoreText.setText("评分" + shopInfo.getScore());
                scoreText.setTextColor(getContext(InStoreShopAdapter.this).getResources().getColor(R.color.color_FF4214));
                scoreBar.setVisibility(View.VISIBLE);
                //给评分bar设置值
                scoreBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(shopInfo.getScore()) / 2)));
            }

            // With labels, the joined text goes into labelText but that view stays hidden; the
            // labels the user sees are the chips added to flagLayout below.
            if(shopInfo.getLabel().length > 0){
                flagLayout.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.GONE);
                StringBuilder labelBuilder = new StringBuilder();
                for (int i = 0; i < shopInfo.getLabel().length; i++) {
                    // The colour is set again on each pass, so only the last label decides it:
                    // with three labels the last index is 2, which is even, so the first colour
                    // stays.
                    if (i % 2 == 0) {
                        labelText.setTextColor(getContext(InStoreShopAdapter.this).getResources().getColor(R.color.color_86ABFB));
                    } else {
                        labelText.setTextColor(getContext(InStoreShopAdapter.this).getResources().getColor(R.color.color_EF9D9D));
                    }
                    labelBuilder.append(shopInfo.getLabel()[i] + "\t\t");
                }
                labelText.setText(labelBuilder.toString());
                getContext(InStoreShopAdapter.this).getResources().getColor(R.color.takeaway_flag_red_color);
                // A recycled holder still has the previous shop's chips, so they are cleared
                // first; without this the chips would pile up on every bind.
                flagLayout.removeAllViews();
                for (int i = 0; i < shopInfo.getLabel().length; i++) {
                    View view = LayoutInflater.from(getContext(InStoreShopAdapter.this)).inflate(R.layout.instore_item_flow_flag_layout, null);
                    TextView hostSearchName = (TextView) view.findViewById(R.id.tv_host_searchname);
                    hostSearchName.setText(shopInfo.getLabel()[i]);
                    flagLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }else{
                flagLayout.setVisibility(View.GONE);
            }

            // Start and end hours are joined with a dash after the label, as raw strings from the
            // bean.
            timeText.setText("营业时间: " + shopInfo.getShoures() + "-" + shopInfo.getEhours());
            addressText.setText("商家地址: " + shopInfo.getAddress());

        }

        @Override
        public void onClick(View v) {
            // The content text and address clicks hit break and do nothing; only the phone and
            // location rows act.
            switch (v.getId()) {
                case R.id.tv_concant:
                case R.id.ll_address:
                    break;
                case R.id.ll_shop_tel:
                    // Gets the shop that bindData stored in the tag, then opens the one-item call
                    // menu for it.
                    EbInStoreShopIndexBean store = (EbInStoreShopIndexBean) v.getTag(R.id.selected_item);
                    invokeShowCallDialog(InStoreShopAdapter.this,store);
                    break;
                case R.id.ll_location_right:
                    EbInStoreShopIndexBean store2 = (EbInStoreShopIndexBean) v.getTag(R.id.selected_item);
                    // Opens a map at the latitude and longitude stored on the bound shop.
                    MapNavigator.openMap(getContext(InStoreShopAdapter.this),store2.getLatitude(),store2.getLongitude());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A row with three tabs; each tab reports its fixed index to screenTypeListener, and bindData
     * highlights the tab that screenType selects.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout instoreLayout;
        public LinearLayout commandLayout;
        public LinearLayout evaluateLayout;
        public TextView instoreHeadText;
        public TextView mealHeadText;
        public TextView evaluateHeadText;
        public View instoreHeadView;
        public View mealHeadView;
        public View evaluateHeadView;

        public TabHeadHolder(Context cxt, View convertView) {
            super(convertView);
            instoreHeadText = (TextView) convertView.findViewById(R.id.instore_head_tv);
            instoreHeadView = convertView.findViewById(R.id.instore_head_view);
            mealHeadText = (TextView) convertView.findViewById(R.id.meal_head_tv);
            mealHeadView = convertView.findViewById(R.id.meal_head_view);
            evaluateHeadText = (TextView) convertView.findViewById(R.id.head_evaluate_tv);
            evaluateHeadView = convertView.findViewById(R.id.head_evaluate_view);
            instoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_head_instore);
            commandLayout = (LinearLayout) convertView.findViewById(R.id.ll_head_command);
            evaluateLayout = (LinearLayout) convertView.findViewById(R.id.ll_head_evaluate);
            instoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(0);
                    }
                }
            });
            commandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(1);
                    }
                }
            });
            evaluateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (screenTypeListener != null) {
                        screenTypeListener.onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * Only screenType is used here. Values outside 0 to 2 match no branch and leave the styles
         * from the previous bind.
         */
        public void bindData(EbInStoreShopIndexBean shopInfo) {
            if (screenType == 0) {
                setTabStyles(instoreHeadText, instoreHeadView, mealHeadText, mealHeadView, evaluateHeadText, evaluateHeadView);
            } else if (screenType == 1) {
                setTabStyles(mealHeadText, mealHeadView, instoreHeadText, instoreHeadView, evaluateHeadText, evaluateHeadView);
            } else if (screenType == 2) {
                setTabStyles(evaluateHeadText, evaluateHeadView, mealHeadText, mealHeadView, instoreHeadText, instoreHeadView);
            }
        }
    }

    /**
     * Shows the shop's pack products as a vertical nested list with a more button that reports
     * code 3.
     */
    public class PackProdHolder extends RecyclerView.ViewHolder {
        public RecyclerView prodRecycler;
        public TextView moreText;

        public PackProdHolder(Context cxt, View convertView) {
            super(convertView);
            prodRecycler = (RecyclerView) convertView.findViewById(R.id.recyclerview_prod);
            moreText = (TextView) convertView.findViewById(R.id.tv_more);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(screenTypeListener != null){
                        screenTypeListener.onScreenTypeListener(3);
                    }
                }
            });
        }


        public void refreshData() {
            // A loadStatus of 1 gives the all-loaded text; any other value gives the see-more
            // text.
            if (loadStatus == 1) {
                moreText.setText("已全部加载");
            } else {
                moreText.setText("查看更多");
            }
            // The button is hidden with no shop or fewer than two pack items: one item hides it
            // and two show it.
            if(getShopInfo(InStoreShopAdapter.this) == null || getShopInfo(InStoreShopAdapter.this).getPack_prod().size() < 2){
                moreText.setVisibility(View.GONE);
            }else{
                moreText.setVisibility(View.VISIBLE);
            }
            // A new layout manager and nested adapter are made on every bind, so the nested list
            // always shows the shop's current pack items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(InStoreShopAdapter.this));
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            prodRecycler.setLayoutManager(layoutManager);
            if (getShopInfo(InStoreShopAdapter.this) != null) {
                InstoreShopIndexMealProdListAdapter mDifferAdapter = new InstoreShopIndexMealProdListAdapter(getShopInfo(InStoreShopAdapter.this).getPack_prod());
                prodRecycler.setAdapter(mDifferAdapter);
                mDifferAdapter.setMenuItemClickListener(new InstoreShopIndexMealProdListAdapter.MenuItemClickListener() {
                    @Override
                    public void MenuItemListener(PackProdBean menuItem, int index) {
                        // A tapped pack item opens the product detail screen by its id.
                        EBussinessProdDetailsActivity.launcher(getContext(InStoreShopAdapter.this), menuItem.getId());
                    }
                });
            }
        }
    }

    /**
     * The header above the commonly ordered products; it offers the full list only when the shop
     * has at least three products.
     */
    public class CommandHolder extends RecyclerView.ViewHolder {
        public RelativeLayout commandAllLayout;
        public TextView lookAllText;
        public ImageView arrowIcon;


        public CommandHolder(Context cxt, View convertView) {
            super(convertView);
            commandAllLayout = (RelativeLayout) convertView.findViewById(R.id.rl_command_all);
            lookAllText = (TextView) convertView.findViewById(R.id.tv_look_all);
            arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right);
            commandAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same three-product threshold as refreshData, so a tap does nothing
                    // while the look-all text and arrow are hidden. It opens the full list with
                    // the shop id and 0.
                    if(getShopInfo(InStoreShopAdapter.this) != null && getShopInfo(InStoreShopAdapter.this).getProd().size() >= 3) {
                        EbInStoreCommandProdListActivity.launchActivity(getContext(InStoreShopAdapter.this), getShopInfo(InStoreShopAdapter.this).getId(), 0);
                    }
                }
            });
        }
        public void refreshData() {
            // With no shop, or two products or fewer, the look-all text and arrow are hidden.
            if(getShopInfo(InStoreShopAdapter.this) != null && getShopInfo(InStoreShopAdapter.this).getProd().size() >= 3) {
                lookAllText.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.VISIBLE);
            }else{
                lookAllText.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
            }
        }
    }

    public class CommandListHolder extends RecyclerView.ViewHolder {
        public RecyclerView commandRecycler;

        public CommandListHolder(Context cxt, View convertView) {
            super(convertView);
            commandRecycler = (RecyclerView) convertView.findViewById(R.id.recyclerview_command);
        }

        /**
         * Lays the shop's products out in a horizontal row; a tapped product opens its detail
         * screen by id.
         */
        public void refreshData() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(InStoreShopAdapter.this));
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            commandRecycler.setLayoutManager(layoutManager);
            if (getShopInfo(InStoreShopAdapter.this) != null) {
                InstoreShopIndexCommandProdListAdapter mDifferAdapter = new InstoreShopIndexCommandProdListAdapter(getShopInfo(InStoreShopAdapter.this).getProd());
                commandRecycler.setAdapter(mDifferAdapter);
                mDifferAdapter.setMenuItemClickListener(new InstoreShopIndexCommandProdListAdapter.MenuItemClickListener() {
                    @Override
                    public void MenuItemListener(EbInStoreProdDataBean menuItem, int index) {
                        EBussinessProdDetailsActivity.launcher(getContext(InStoreShopAdapter.this), menuItem.getId());
                    }
                });
            }
        }
    }

    public class EvaluateConditionHolder extends RecyclerView.ViewHolder {


        public EvaluateConditionHolder(Context cxt, View convertView) {
            super(convertView);

        }
        public void refreshData() {

        }
    }

    public class EvaluateListHolder extends RecyclerView.ViewHolder {
        public RecyclerView evaluateRecycler;
        public EvaluateListHolder(Context cxt, View convertView) {
            super(convertView);
            evaluateRecycler = (RecyclerView) convertView.findViewById(R.id.recyclerview_evlaute);
        }
        /**
         * Lists the shop's comments vertically, with a new layout manager and comment adapter on
         * each bind; with no shop, the adapter is left as it was.
         */
        public void refreshData() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(InStoreShopAdapter.this));
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            evaluateRecycler.setLayoutManager(layoutManager);
            if (getShopInfo(InStoreShopAdapter.this) != null) {
                ProductCommentAdapter2 mCommentAdapter = new ProductCommentAdapter2(getContext(InStoreShopAdapter.this), getShopInfo(InStoreShopAdapter.this).getComment());
                evaluateRecycler.setAdapter(mCommentAdapter);
            }
        }
    }

    /**
     * The holder for the empty placeholder layout used for template types that have no row of
     * their own.
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(Context cxt, View convertView) {
            super(convertView);
        }
    }

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View convertView) {
            super(convertView);
            emptyView = convertView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // Copies the entry's space height into the view's layout params.
            emptyView.getLayoutParams().height = data.getSpaceHeight();

        }
    }

    /**
     * Builds a one-item menu (id "2") and shows it. When the item is picked, a phone number that
     * is neither null nor empty goes to the host BaseActivity, which requests phone permission
     * with it; with no number the pick does nothing.
     */
    public final void showCallDialog(EbInStoreShopIndexBean storeDetail) {
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem callItem = new OMenuItem();
        callItem.setId("2");
        callItem.setName("拨打商家电话");
        menuItems.add(callItem);
        MenuDialog dialog = new MenuDialog(context, menuItems, null);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem Item) {
                if (storeDetail.getTel() != null && !TextTimeUtils.isEmptyOrNull(storeDetail.getTel())) {
                    ((BaseActivity) getContext(InStoreShopAdapter.this)).requestPhonePerssion(storeDetail.getTel());
                }
            }
        });
    }
}
