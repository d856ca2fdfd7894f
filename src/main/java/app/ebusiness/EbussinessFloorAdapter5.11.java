package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.banner.ShortcutPager;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import popup.ScrollerPopup;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the floor modules of the e-business page. Each holder binds one
 * EbussinessFloorDataEntity, which gives the module title, icon, colour, type and a list of module
 * items.
 */
public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public List items;
    public FragmentManager fragmentManager ;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public FooterHolder footerHolder;

    public class ProductListHolder extends RecyclerView.ViewHolder{
        public ShortcutPager innerAdapter ;
        public View rootView ;


        public ProductListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * A null or empty list does nothing. The pager is created on the first non-empty call.
         * Later calls pass no list and only call notifyDataChanged.
         */
        public void initData(List items){
            List models = items ;
            if (models != null && !models.isEmpty() && models.size() > 0) {
                if (innerAdapter == null) {
                    innerAdapter = new ShortcutPager(rootView, getFragmentManager(EbussinessFloorAdapter5.this), models);
                } else {
                    innerAdapter.notifyDataChanged();
                }
            }
        }

    }



    public class ItemGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductShoppeTypeAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public ItemGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view) ;
            // The second argument is 0 here and 1 in WideItemGridHolder. That is the only
            // difference between the two adapters these holders create.
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter5.this), 0,getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            // The 10dp transparent line acts as a spacer below the module.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        /**
         * Binding does nothing when the data is null, so the holder keeps whatever it showed
         * before.
         */
        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    // The configured colour is stored without the leading '#', so it is prefixed
                    // here before parsing, for example "FF6600". When no colour is set, the text
                    // keeps whatever colour it already had.
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                /*查看模块类型*/
                int gridType = 0;
                // Module type "0", or a null or empty type, gives grid type 0 with no vertical
                // spacing. Any other value gives grid type 1 with 1 px spacing.
                if(!TextTimeUtils.isEmptyOrNull(data2.getModule_type())){
                    if("0".equals(data2.getModule_type())){
                        gridType = 0;
                        gridView.setVerticalSpacing(0);
                    }else {
                        gridType = 1;
                        gridView.setVerticalSpacing(1);
                    }
                }else{
                    gridType = 0;
                    gridView.setVerticalSpacing(0);
                }

                // Unlike the other grid holders, this one clears and rebuilds its list on every
                // bind, so rebinding with new data replaces the items.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    // Each module item is copied into a PublicLinkEntity, the type the grid
                    // adapter takes. The link title becomes the entity's title.
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        // A null or non-numeric id is caught and skipped, so the entity keeps its
                        // default id and the item is still added.
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }

                gridAdapter.setItems(items,gridType);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class WideItemGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductShoppeTypeAdapter gridAdapter ;
        public View lineView ;
        public List items ;
        public WideItemGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view) ;
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter5.this), 1,getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(WideItemGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                /*查看模块类型*/
                int gridType = 0;
                // Module type "0", or a null or empty type, gives grid type 0 with no vertical
                // spacing. Any other value gives grid type 1 with 1 px spacing.
                if(!TextTimeUtils.isEmptyOrNull(data2.getModule_type())){
                    if("0".equals(data2.getModule_type())){
                        gridType = 0;
                        gridView.setVerticalSpacing(0);
                    }else {
                        gridType = 1;
                        gridView.setVerticalSpacing(1);
                    }
                }else{
                    gridType = 0;
                    gridView.setVerticalSpacing(0);
                }

                // The list is built only on the first bind of this holder. Later binds reuse the
                // items taken from the first data passed in.
                if (items == null) {
                    items = new ArrayList();
                    List itemdata = null;
                    if (data2.getModule_data() != null) {
                        itemdata = data2.getModule_data().getData();
                    }
                    if (itemdata != null) {
                        for (Object obj : itemdata) {
                            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                            PublicLinkEntity subEntity = new PublicLinkEntity();
                            subEntity.setDcolor(entity.getDescription_color());
                            subEntity.setDescp(entity.getDescription());
                            try {
                                subEntity.setId(Integer.parseInt(entity.getId()));
                            }catch (Exception e){

                            }
                            subEntity.setMapping(entity.getMapping());
                            subEntity.setPic(entity.getPic());
                            subEntity.setScolor(entity.getSubtitle_color());
                            subEntity.setSubtitle(entity.getSubtitle());
                            subEntity.settColor(entity.getTitle_color());
                            subEntity.setTitle(entity.getLink_title());
                            items.add(subEntity);
                        }
                    }

                }

                gridAdapter.setItems(items,gridType);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class SquareGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public int itemSize ;
        public AdBannerAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_gv) ;
            // Three 10dp gaps are taken from the screen width before it is divided among three
            // square cells. For example, with a 1080 px screen at density 3, (1080 - 90) / 3 = 330
            // px per cell.
            int spaceSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10)*3;
            itemSize = (getScreenWidth(EbussinessFloorAdapter5.this)-spaceSize)/3;
            // The grid is fixed at one cell height, so it shows a single row of square cells.
            gridView.getLayoutParams().height = itemSize;
            gridAdapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter5.this),itemSize);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(SquareGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is built only on the first bind of this holder. Later binds reuse the
                // items taken from the first data passed in.
                if (items == null) {
                    items = new ArrayList();
                    List itemdata = null;
                    if (data2.getModule_data() != null) {
                        itemdata = data2.getModule_data().getData();
                    }
                    if (itemdata != null) {
                        for (Object obj : itemdata) {
                            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                            PublicLinkEntity subEntity = new PublicLinkEntity();
                            subEntity.setDcolor(entity.getDescription_color());
                            subEntity.setDescp(entity.getDescription());
                            try {
                                subEntity.setId(Integer.parseInt(entity.getId()));
                            }catch (Exception e){

                            }
                            subEntity.setMapping(entity.getMapping());
                            subEntity.setPic(entity.getPic());
                            subEntity.setScolor(entity.getSubtitle_color());
                            subEntity.setSubtitle(entity.getSubtitle());
                            subEntity.settColor(entity.getTitle_color());
                            subEntity.setTitle(entity.getLink_title());
                            items.add(subEntity);
                        }
                    }

                }


                gridView.setAdapter(gridAdapter);
                gridAdapter.setItems(items);
            }
        }
    }


    public class RowGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductListAdapter4 gridAdapter ;
        public View lineView ;
        public List items ;

        public RowGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview) ;
            // The second argument is 1 here and 0 in ColumnGridHolder, and that difference is all
            // that sets the two holders' adapters apart.
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 1,getImageHeight(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(RowGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2 != null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is built only on the first bind of this holder. Later binds reuse the
                // items taken from the first data passed in.
                if (items == null) {
                    items = new ArrayList();
                    List itemdata = null;
                    if (data2.getModule_data() != null) {
                        itemdata = data2.getModule_data().getData();
                    }
                    if (itemdata != null) {
                        for (Object obj : itemdata) {
                            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                            PublicLinkEntity subEntity = new PublicLinkEntity();
                            subEntity.setDcolor(entity.getDescription_color());
                            subEntity.setDescp(entity.getDescription());
                            try {
                                subEntity.setId(Integer.parseInt(entity.getId()));
                            }catch (Exception e){

                            }
                            subEntity.setMapping(entity.getMapping());
                            subEntity.setPic(entity.getPic());
                            subEntity.setScolor(entity.getSubtitle_color());
                            subEntity.setSubtitle(entity.getSubtitle());
                            subEntity.settColor(entity.getTitle_color());
                            subEntity.setTitle(entity.getLink_title());
                            items.add(subEntity);
                        }
                    }

                }


                gridAdapter.setItems(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }



    public class ColumnGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductListAdapter4 gridAdapter ;
        public View lineView ;
        public List items ;

        public ColumnGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview) ;
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 0,getImageHeight(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(ColumnGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2 != null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is built only on the first bind of this holder. Later binds reuse the
                // items taken from the first data passed in.
                if (items == null) {
                    items = new ArrayList();
                    List itemdata = null;
                    if (data2.getModule_data() != null) {
                        itemdata = data2.getModule_data().getData();
                    }
                    if (itemdata != null) {
                        for (Object obj : itemdata) {
                            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                            PublicLinkEntity subEntity = new PublicLinkEntity();
                            subEntity.setDcolor(entity.getDescription_color());
                            subEntity.setDescp(entity.getDescription());
                            try {
                                subEntity.setId(Integer.parseInt(entity.getId()));
                            }catch (Exception e){

                            }
                            subEntity.setMapping(entity.getMapping());
                            subEntity.setPic(entity.getPic());
                            subEntity.setScolor(entity.getSubtitle_color());
                            subEntity.setSubtitle(entity.getSubtitle());
                            subEntity.settColor(entity.getTitle_color());
                            subEntity.setTitle(entity.getLink_title());
                            items.add(subEntity);
                        }
                    }

                }


                gridAdapter.setItems(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class ListHolder  extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public EbussinessAdAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public ListHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_gv) ;
            gridAdapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter5.this),getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(ListHolder holder, EbussinessFloorDataEntity data){
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity adapterData) {
            if(adapterData!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, adapterData.getModule_pic());
                titleName.setText(adapterData.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(adapterData.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+adapterData.getColor()));
                }

                // The list is built only on the first bind of this holder. Later binds reuse the
                // items taken from the first data passed in.
                if (items == null) {
                    items = new ArrayList();
                    List itemdata = null;
                    if (adapterData.getModule_data() != null) {
                        itemdata = adapterData.getModule_data().getData();
                    }
                    if (itemdata != null) {
                        for (Object obj : itemdata) {
                            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                            PublicLinkEntity subEntity = new PublicLinkEntity();
                            subEntity.setDcolor(entity.getDescription_color());
                            subEntity.setDescp(entity.getDescription());
                            try {
                                subEntity.setId(Integer.parseInt(entity.getId()));
                            }catch (Exception e){

                            }
                            subEntity.setMapping(entity.getMapping());
                            subEntity.setPic(entity.getPic());
                            subEntity.setScolor(entity.getSubtitle_color());
                            subEntity.setSubtitle(entity.getSubtitle());
                            subEntity.settColor(entity.getTitle_color());
                            subEntity.setTitle(entity.getLink_title());
                            items.add(subEntity);
                        }
                    }

                }

                gridAdapter.setData(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }


    public class EmptySpaceHolder extends RecyclerView.ViewHolder{
        public View emptyView ;
        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // The space height is used directly as the view's pixel height. Data must not be null
            // here.
            emptyView.getLayoutParams().height = data.getSpaceHeight() ;
        }
    }

    /**
     * 添加默认的类型
     * */
    public class DefaultHolder extends RecyclerView.ViewHolder{
        public DefaultHolder(Context context,View itemView) {
            super(itemView);
        }

    }

    public final class ProductListClickListener implements View.OnClickListener{

        public Context context ;
        public LimitScrollerView scroller ;
        public List list ;
        public View anchorView ;

        public ProductListClickListener(Context context, LimitScrollerView scroller, List list, View anchorView){
            this.context = context ;
            this.scroller = scroller ;
            this.list = list ;
            this.anchorView = anchorView ;
        }

        /**
         * Each click builds a new popup from the list and anchors it at anchorView.
         */
        @Override
        public void onClick(View v) {
            ScrollerPopup popup = new ScrollerPopup(context,list);
            popup.show(anchorView);
        }
    }

    /**
     * Lays out image blocks at computed positions in a FrameLayout. Positions and sizes come from
     * each item's magic data on an 8-unit-wide grid that spans the screen width. Clicking a block
     * opens that item's mapping.
     */
    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public FrameLayout container ;
        public int containerWidth ;
        public float baseWidth = 8f;
        public int screenWidth;
        public int maxColumns = 7 ;

        public MagicAdHolder(Context context, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            // Block sizes are computed from the full screen width, so the container is expected to
            // span the screen.
            screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter5.this));
            containerWidth = screenWidth;
        }

        /**
         * 最小列数使用最大值
         * */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> items){
            int point = maxColumns ;
            if(!(items != null && !items.isEmpty())){
                return 0 ;
            }
            for (EbussinessFloorModuleDataItemEntity obj : items){
                EbussinessFloorMagicEntity magicdata = obj.getMagic_data() ;
                if(magicdata != null){
                    String bpos = magicdata.getBpos() ;
                    String[] bpoints = bpos.split(",");
                    if(bpoints.length >=2) {
                        int col = Integer.parseInt(bpoints[0]);
                        if(col < point){
                            point = col ;
                        }
                    }
                }
            }
            return point ;
        }


        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Old blocks are removed first, because each bind adds new child views and a
                // reused holder would otherwise stack them.
                container.removeAllViews();
                EbussinessFloorModuleDataEntity dataitem = data.getModule_data();
                if (dataitem != null && dataitem.getData() != null && !dataitem.getData().isEmpty()) {
                    List<EbussinessFloorModuleDataItemEntity> lt = dataitem.getData();
                    /**找到最上面的那个开始*/
                    int beginRow = spaceTopLine(lt);
                    for (EbussinessFloorModuleDataItemEntity item : lt) {
                        EbussinessMagicPosData poscal = caluteMagicData(item,beginRow);
                        View displayView = createIV(poscal);
                        // The tag carries the item to onClick, so one listener instance serves
                        // every block in this container.
                        displayView.setTag(R.id.selected_position,item);
                        displayView.setOnClickListener(this);
                        ImageView iv = (ImageView) displayView.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), iv, null, item.getPic(), null, null, 0, 0, null);
                        ImageView playView = (ImageView) displayView.findViewById(R.id.ebussiness_play_iv);
                        playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only mapping type "79" shows the play overlay. A null mapping or any
                        // other type hides it with GONE, so a recycled block never keeps a stale
                        // overlay.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playView.setVisibility(View.VISIBLE);
                        }else{
                             playView.setVisibility(View.GONE);
                        }
                        container.addView(displayView);
                    }
                }
            }
        }

        /**
         * Maps one block's grid position to pixel margins and size inside the container. The
         * screen width is split into baseWidth (8) units. For example, with screenWidth 1080 each
         * unit is 135 px. If bpos is "2,3" and the top row is 2, the block gets marginTop 0 and
         * marginLeft 405, and w=4, h=2 gives 540 x 270 px. Returns null when the entity, its magic
         * data, bpos or epos is missing, or when bpos has fewer than two comma-separated parts.
         * epos is only checked for being non-empty; the size comes from w and h.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int spaceTopPoint) {
            if(entity!=null) {
                float baseRate = screenWidth / baseWidth ;
                EbussinessFloorMagicEntity magicEntity = entity.getMagic_data();
                if(magicEntity != null && (!TextTimeUtils.isEmptyOrNull(magicEntity.getBpos())) && !TextTimeUtils.isEmptyOrNull(magicEntity.getEpos())){
                    String bpos = magicEntity.getBpos() ;
                    String[] bpoints = bpos.split(",");
                    if(bpoints.length < 2){
                       return null ;
                    }
                    EbussinessMagicPosData posdata = new EbussinessMagicPosData();
                    int row = Integer.parseInt(bpoints[0]);
                    int col = Integer.parseInt(bpoints[1]);
                    // Rows are shifted up so the topmost block starts at the container's top edge.
                    // A negative offset is clamped to 0, so a row above the computed top row is
                    // drawn at the top rather than outside the container.
                    int dirtA = row - spaceTopPoint ;
                    if(dirtA < 0){
                        dirtA=0 ;
                    }
                    // The first bpos part is the row and the second the column. Both margins use
                    // the same unit, so blocks keep square cells.
                    posdata.setMarginLeft((int)(baseRate*col));
                    posdata.setMarginTop((int)(baseRate*dirtA));

                    posdata.setHeight((int) (baseRate*magicEntity.getH()));
                    posdata.setWidth((int) (baseRate*magicEntity.getW()));


                    return posdata ;
                }
            }
            return null ;
        }

        /**
         * The layout is inflated without a parent, so FrameLayout params are set here explicitly.
         * The left and top margins place each block absolutely inside the container.
         */
        public View createIV(EbussinessMagicPosData posdata){
            LayoutInflater inflater = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this));
            View rootView = inflater.inflate(R.layout.ebussiness_ad_item,null);
            FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(posdata.getWidth(),posdata.getHeight());
            fparams.setMargins(posdata.getMarginLeft(),posdata.getMarginTop(),0,0);
            rootView.setLayoutParams(fparams);


            // The play icon is 40dp, but never more than a third of the block height. For example,
            // at density 3 the cap is 120 px, and a 270 px block gets a 90 px icon.
            int playSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            int realSize = (int) (posdata.getHeight()/3f);
            if(realSize <= playSize){
                playSize=realSize ;
            }

            ImageView playView = (ImageView) rootView.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width =playSize ;
            playView.getLayoutParams().height = playSize ;

            ImageView iv = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
            iv.getLayoutParams().width = posdata.getWidth();
            iv.getLayoutParams().height =posdata.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return rootView ;
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tag set in refreshData.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position) ;
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this),data.getLink_title(),data.getMapping());
        }
    }

    public class ItemClickListener implements View.OnClickListener{
        public EbussinessFloorModuleDataItemEntity item ;
        public ItemClickListener(EbussinessFloorModuleDataItemEntity item){
            this.item = item ;
        }
        @Override
        public void onClick(View v) {
            // Opens the item's mapping, with the link title passed alongside it.
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this),item.getLink_title(),item.getMapping());
        }
    }

}
