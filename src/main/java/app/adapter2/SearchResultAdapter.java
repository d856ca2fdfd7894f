/*
 * Shows search results as up to two vertical sections, shops first and then products, each holding
 * its own nested RecyclerView. buildFloorData turns the search result into marker entities whose
 * template number (1 shop, 2 product) is the view type, which onCreateViewHolder and
 * onBindViewHolder use to choose between ShopViewHolder and ProdViewHolder. Each bind creates a
 * fresh inner adapter from the stored searchResult and the optional location. Taps on a shop or
 * product pick a takeaway or e-business screen by the item's type_id; convertShop copies a
 * recommended shop into the bean the takeaway screen expects.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.home.AppNewSearchResultEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * One EbussinessFloorDataEntity per visible section; only its template value is read.
     */
    public List items;
    public LayoutInflater inflater;
    public BaseActivity activity;
    public Context context;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A Handler created with no arguments is bound to the looper of the thread that builds the
     * adapter.
     */
    public Handler handler = new Handler();

    /**
     * Routes tapped views by the type of their tag; created in initparams.
     */
    public LinkClickListener linkClickListener;
    public Drawable remindIcon;
    public int iconSize;
    public int screenWidth;
    public int columnWidth;
    /**
     * bannerHeight is 45dp in pixels, and bannerPadding is 32/96 of it; e.g. 135px at density 3
     * gives 45px of padding.
     */
    public int bannerHeight, bannerPadding;

    // 经度纬度
    public LocationEntity location;
    public AppNewSearchResultEntity searchResult;

    /**
     * Called when "look more" in the shop section is tapped; may stay null.
     */
    public OnMoreClickListener moreListener;

    public SearchResultAdapter(Context context, AppNewSearchResultEntity searchResult) {
        this.context = context;
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.searchResult = searchResult;
        // Builds the section list before anything else, so getItemCount is valid as soon as
        // construction ends.
        buildFloorData(searchResult);
        this.inflater = LayoutInflater.from(context);
        initparams();
    }

    private void initparams(){
        linkClickListener = new LinkClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;// 屏幕的宽度
        // A quarter of the screen plus 10dp; e.g. 1080px at density 3 gives 270 + 30 = 300px.
        columnWidth = (int) (screenWidth / 4f) + NavigationBarUtils.dpToPx(context, 10);
        float padding = context.getResources().getDimension(R.dimen.home_modular_padding);
        int parentWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;

        remindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        iconSize = NavigationBarUtils.dpToPx(context, 16);
        // Drawables placed as compound or span images need explicit bounds; this makes the icon
        // 16dp square.
        remindIcon.setBounds(0, 0, iconSize, iconSize);
        bannerHeight = NavigationBarUtils.dpToPx(context, 45);
        bannerPadding = (int) (32 * bannerHeight / 96f);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The template number of the section is used directly as the view type.
        return ((EbussinessFloorDataEntity) items.get(position)).getTemplate();
    }

    /**
     * Rebuilds the section list from scratch: the shop section goes in only when shops are
     * present, the product section only when products are present. For example, no shops and five
     * products give a single template-2 item, and a null result gives an empty list. It does not
     * notify the RecyclerView itself.
     */
    public void buildFloorData(AppNewSearchResultEntity searchResult){
        items = new ArrayList();
        if (searchResult != null){
            // The stored result is replaced only for a non-null argument, so a null call empties
            // the sections but keeps the old data.
            this.searchResult = searchResult;
            if (this.searchResult.getShop() != null &&  this.searchResult.getShop().size() > 0 ){
                EbussinessFloorDataEntity  data = new  EbussinessFloorDataEntity();
                data.setTemplate(1);
                // Inserted at index 0 so the shop section always comes before the product section.
                items.add(0,data);
            }

            if ( this.searchResult.getProd() != null &&  this.searchResult.getProd().size() > 0 ){
                EbussinessFloorDataEntity  data = new  EbussinessFloorDataEntity();
                data.setTemplate(2);
                items.add(data);
            }
        }
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    public void setMoreListener( OnMoreClickListener moreLister){
        this.moreListener = moreLister;
    }

    /**
     * Tags of any other type, or no tag at all, do nothing.
     */
    public class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkInfo = (PublicLinkEntity) v.getTag();
                // Opens the link's mapping through the router, using the link's title.
                LinkRouter.launchPublicMapping(context, linkInfo.getTitle(), linkInfo.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity linkInfo = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, linkInfo.getLink_title(), linkInfo.getMapping());
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int templateType = ((EbussinessFloorDataEntity) items.get(position)).getTemplate();
        // The item view is tagged with its adapter position.
        holder.itemView.setTag(position);
        // Only templates 1 and 2 are bound; buildFloorData creates no other values.
        switch (templateType){
            case 1 :
                ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
                // Each bind passes the whole current list from searchResult, not data held by the
                // holder.
                shopViewHolder.refreshData(searchResult.getShop());
                break ;
            case 2 :
                ProdViewHolder prodViewHolder = (ProdViewHolder) holder;
                prodViewHolder.refreshData(searchResult.getProd());
                break ;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        Logger.logError("=======Home========SHOPHEAD===templateType="+viewType);
        switch (viewType){
            case 1 :
                view = inflater.inflate(R.layout.item_search_shop_list_layout, null);
                holder = new ShopViewHolder(context,view);
                break;
            case 2 :
                view = inflater.inflate(R.layout.item_search_prod_list_layout, null);
                holder = new ProdViewHolder(context,view);
                break;
        }
        // Holders exist only for types 1 and 2, the only ones buildFloorData produces.
        return holder;
    }


    /**
     * Holds the shop section: a nested list of shops and a "look more" link.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder{

        public RecyclerView  shopRecycler;
        public TextView lookMoreView ;

        public ShopViewHolder(Context context,View itemLayoutView){
            super(itemLayoutView);
            shopRecycler = (RecyclerView) itemLayoutView.findViewById(R.id.recyclerview_shop);

            lookMoreView = (TextView) itemLayoutView.findViewById(R.id.tv_look_more);
            lookMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener the link does nothing.
                    if (moreListener != null ){
                        moreListener.onMoreClick();
                    }
                }
            });
        }
        /**
         * Creates a new layout manager and a new ShopListAdapter on every bind, so the inner list
         * always reflects the current entities, including their isExpand flags.
         */
        public void refreshData(final List<AppRecommendedShopEntity> items){

            if(items == null){
                return ;
            }

            LinearLayoutManager topContentsLayoutManager = new LinearLayoutManager(context);
            topContentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            shopRecycler.setLayoutManager(topContentsLayoutManager);

            List<AppRecommendedShopEntity>  defaultShops = new ArrayList<>();
            ShopListAdapter sAdapter = null;
            // Shows at most the first three shops; e.g. five shops display items 0 to 2, and three
            // or fewer are shown as they are.
            if(items.size() > 3){
                for(int i= 0 ; i <3 ; i++){
                    defaultShops.add(items.get(i));
                }
                sAdapter = new ShopListAdapter(context, defaultShops,
                        location == null ? 0 : location.getLng(),
                        location == null ? 0 : location.getLat());
            }else{

                sAdapter = new ShopListAdapter(context, items,
                        location == null ? 0 : location.getLng(),
                        location == null ? 0 : location.getLat());
            }

            shopRecycler.setAdapter(sAdapter);
            // The inner adapter reports a position within the displayed list; since that list is a
            // prefix of items, the same index finds the shop in items.
            sAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        int position = (int)v.getTag();
                        AppRecommendedShopEntity shopBean = items.get(position);

                        // type_id 1 opens the takeaway shop with a converted bean; any other type
                        // opens the e-business shop screen with code 1001 and the shop id as text.
                        if(shopBean.getType_id() == 1){
                            TakeAwayOutShopBean sBean = convertShop(shopBean);
                            sBean.prod_count = shopBean.getProd_count();
                            ActivityLauncher.startTakeAwayShop(context, sBean, sBean.prod_count, 0);
                        }else{
                            EbussinessCommonFragmentActivity.launcher(context, 1001,String.valueOf(shopBean.getShopid()));
                        }
                    }
                }
            });

            sAdapter.setOnExpandClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the item listener, this casts the tag to int without checking it
                    // first.
                    int position = (int)v.getTag();
                    AppRecommendedShopEntity shopBean = items.get(position);

                    if (shopBean.getType_id() == 1){
                        // defaultShops holds the same entity objects as items, so the toggle
                        // reaches the shown list; notifyDataSetChanged rebinds the section, and
                        // refreshData builds a new inner adapter that shows the new state.
                        items.get(position).isExpand = !items.get(position).isExpand;
                        notifyDataSetChanged();
                    }
                }
            });
        }


    }



    /**
     * Holds the product section with its nested product list.
     */
    public class  ProdViewHolder extends RecyclerView.ViewHolder{


        public RecyclerView  prodRecycler;

        public ProdViewHolder(Context context,View itemLayoutView){
            super(itemLayoutView);
            prodRecycler = (RecyclerView) itemLayoutView.findViewById(R.id.recyclerview_prod);
        }

        /**
         * Unlike the shop holder, this passes items to ProductAdapter without a null check.
         */
        public void refreshData(final List<FindProdListBean> items){

            LinearLayoutManager modularLayoutManager = new LinearLayoutManager(context);
            modularLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            prodRecycler.setLayoutManager(modularLayoutManager);
            ProductAdapter modularAdapter = new ProductAdapter(context, items, true);
            prodRecycler.setAdapter(modularAdapter);
            modularAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        int position = (int) v.getTag();
                        FindProdListBean prod = items.get(position);
                        // type_id 1 is a takeaway product: with requiredType 1 it opens the
                        // takeaway shop, otherwise the takeaway product detail with a one-item id
                        // list; any other type_id opens the e-business product detail.
                        if (prod.type_id == 1) {
                            if (prod.requiredType == 1) {
                                ActivityLauncher.startTakeAwayWithAddShop(context, prod.shopid, prod.prod_count, null);
                            } else {
                                ArrayList<String> prodIds = new ArrayList<>();
                                prodIds.add(prod.id);
                                TakeAwayProductDetailActivity.launcher(context, prod.shopid, prodIds, 0);
                            }
                        } else {
                            EBussinessProdDetailsActivity.launcher(context, prod.id);
                        }
                    }
                }
            });
        }
    }


    /**
     * Maps a recommended shop field by field onto a TakeAwayOutShopBean; a null shop gives a new,
     * unfilled bean instead of null.
     */
    public final TakeAwayOutShopBean convertShop(AppRecommendedShopEntity shop) {
        if (shop == null) {
            return new TakeAwayOutShopBean();
        }
        TakeAwayOutShopBean sBean = new TakeAwayOutShopBean();
        // The numeric shop id is stored as a string.
        sBean.id = "" + shop.getShopid();

        sBean.name = shop.getShopname();
        sBean.picture = shop.getLogoImage();
        sBean.userid = shop.getUserid();
        sBean.nickname = shop.getNickname();
        sBean.headimage = shop.getHeadimage();
        sBean.map = shop.map;
        sBean.sendType = shop.getSendType();
        sBean.prepareTime = shop.prepareTime;
        sBean.score = shop.getScore();
        sBean.sale_count = shop.getSale_count();
        sBean.longitude = shop.getLongitude();
        sBean.latitude = shop.getLatitude();
        sBean.transit_time = shop.getTransit_time();
        sBean.least_money = shop.getLeast_money();
        sBean.shipping_fee = shop.getShipping_fee();

        sBean.telephone = shop.getPhone();
        // The source getter is spelled getForm_time; it fills from_time.
        sBean.from_time = shop.getForm_time();
        sBean.to_time = shop.getTo_time();
        sBean.certpicture = shop.getCertpicture();
        sBean.sanitarypics = shop.getSanitarypic();
        sBean.address = shop.getAddress();
        sBean.avg_transit_time = shop.getAvg_transit_time();
        sBean.notice = shop.getNotice();
        sBean.invoice = shop.getInvoice();
        sBean.quality_score = shop.getQuality_score();
        sBean.transit_score = shop.getTransit_score();
        sBean.shipping_scope = shop.getShipping_scope();
        sBean.collect_flag = shop.getCollect_flag();
        sBean.isClose = shop.getIsClose();
        sBean.coupon = shop.getCoupon();
        sBean.prod_count = shop.getProd_count();
        sBean.cash_flag = shop.getCash_flag();

        sBean.clerk_cnt = shop.getClerk_cnt();

        sBean.rest_from = shop.getRest_from();
        sBean.rest_to = shop.getRest_to();
        sBean.wifi = shop.getWifi();
        sBean.wifilist = shop.getWifilist();

        sBean.share_url = shop.getShare_url();
        // Each discount rule is copied into the bean's own nested type; with no source entries the
        // bean gets an empty list, not null.
        List<DeductEntity> data = shop.getDeduct();
        List<TakeAwayOutShopBean.DeductEntity> tmp1 = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int n = 0; n < data.size(); n++) {
                // DeductEntity is an inner class of TakeAwayOutShopBean, so each element needs an
                // enclosing instance, and a new one is created just for that.
                TakeAwayOutShopBean.DeductEntity tmp2 = new TakeAwayOutShopBean().new DeductEntity();
                tmp2.money = data.get(n).getMoney();
                tmp2.cost = data.get(n).getCost();
                tmp1.add(tmp2);
            }

        }
        sBean.deduct = tmp1;

        // Gift entries are copied the same way, and an empty list is also the result when there
        // are none.
        List<GiveEntity> data1 = shop.getGive();
        List<TakeAwayOutShopBean.GiveEntity> tmp4 = new ArrayList<>();

        if (data1 != null && data1.size() > 0) {
            for (int x = 0; data1 != null && x < data1.size(); x++) {
                TakeAwayOutShopBean.GiveEntity tmp3 = new TakeAwayOutShopBean().new GiveEntity();
                tmp3.name = data1.get(x).getName();
                tmp3.count = data1.get(x).getCount();
                tmp3.id = data1.get(x).getId();
                tmp3.cost = data1.get(x).getCost();
                tmp4.add(tmp3);
            }
        }

        sBean.giveEntity = tmp4;

        // Return rules come from getRetrunArr, spelled as it stands, and are copied into the
        // bean's ReturnEntity list.
        List<ReturnEntity> data2 = shop.getRetrunArr();
        List<TakeAwayOutShopBean.ReturnEntity> tmp6 = new ArrayList<>();

        if (data2 != null && data2.size() > 0) {
            for (int y = 0; y < data2.size(); y++) {
                TakeAwayOutShopBean.ReturnEntity tmp5 = new TakeAwayOutShopBean().new ReturnEntity();
                tmp5.money = data2.get(y).getMoney();
                tmp5.max_money = data2.get(y).getMax_money();
                tmp5.cost = data2.get(y).getCost();
                tmp6.add(tmp5);
            }

        }
        sBean.returnEntity = tmp6;
        sBean.send_flag = shop.send_flag;
        sBean.send_fee = shop.send_fee;
        sBean.nextday_flag = shop.nextday_flag;

        // The count is parsed only when non-empty; otherwise collect_count keeps its default.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (!TextTimeUtils.isEmptyOrNull(shop.getCollect_count())){
            sBean.collect_count = Integer.valueOf(shop.getCollect_count());
        }

        sBean.maxkm = shop.getMaxkm();
        sBean.perkmfee = shop.getPerkmfee();
        sBean.perkmtime = shop.getPerkmtime();

        return sBean;
    }

    /**
     * Implemented by the host screen to react to the "look more" link in the shop section.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
