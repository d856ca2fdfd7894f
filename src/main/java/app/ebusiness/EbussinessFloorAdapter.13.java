package app.ebusiness;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ProductListAdapter4;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：楼层Adapter
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter{

    public RetainedFloorHolder retainedHolder;
    public CachedFloorHolder cachedHolder;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this adapter. The
     * adapter must therefore be created on a thread that has a Looper, normally the main thread,
     * or this initializer throws.
     */
    public Handler handler = new Handler();
    public String label;
    public FloorActionListener floorActionListener;
    public List dataList;
    public androidx.fragment.app.m_2 fragmentHost;

    public class ImageHolder extends RecyclerView.ViewHolder{
        public CardView cardView;
        public LinearLayout centreLayout;

        public LinearLayout subtitleLayout;//标题
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;//图片
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;
        public View itemLineView;  //分割线
        public ImageHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            int poistHeight = getScreenWidthPixels(EbussinessFloorAdapter.this)/2;
            // The centre row height is half the screen width in pixels, using integer division:
            // 1080 px gives 540, and 1081 px also gives 540. It is set once per holder, not on
            // each bind.
            centreLayout.getLayoutParams().height = poistHeight;
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            // The separator height is 10 dp converted to pixels, for example 30 px at a density of
            // 3. Its background is set to the transparent colour resource, so it works as spacing
            // between floors.
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }

        /**
         * This is the bind entry point for a floor of this type. A null floor leaves every view as
         * the previous bind set it.
         */
        public static void bind(ImageHolder imageHolder, EbussinessFloorDataEntity floorDataEntity) {
            imageHolder.initData(floorDataEntity);
        }

        private void initData(EbussinessFloorDataEntity floor) {
            if (null != floor) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floor.getMargin());
                //判断标题栏是否显示
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floor);

                //初始化图片展示样式
                pic1.setVisibility(View.INVISIBLE);
                // All three slots are hidden before filling because a recycled holder still shows
                // the previous floor's pictures. INVISIBLE rather than GONE keeps the empty slots'
                // space, so filled pictures keep their positions.
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floor.getModule_data() != null) {
                    dataArrayList = floor.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three slots invisible. Only
                // indexes 0 to 2 have a slot; items after the third fall through the switch and
                // are not shown.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {
                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                pic1.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                // A new listener is created on each bind and replaces the previous
                                // one, so a click always routes to the item most recently bound to
                                // this slot.
                                pic1.setOnClickListener(new ItemClickListener(floorItem));
                                // The play overlay shows only when the mapping type equals "79". A
                                // null mapping counts as no match, and calling equals on the
                                // literal keeps a null type from throwing.
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic2.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                pic2.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic3.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                pic3.setOnClickListener(new ItemClickListener(floorItem));

                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     *  图片组楼层
     */
    public class ImageGroupHolder extends RecyclerView.ViewHolder{

        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;

        public LinearLayout centreLayout;
        public CardView cardView;
        /**
         * This holder uses the same three-slot logic as ImageHolder. It does not touch a separator
         * view.
         */
        public ImageGroupHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout=(LinearLayout) itemView.findViewById(R.id.centre_layout);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            int poistHeight = getScreenWidthPixels(EbussinessFloorAdapter.this)/2;
            centreLayout.getLayoutParams().height = poistHeight;
            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);
        }

        /**
         * This is the bind entry point for an image group floor. A null floor leaves the views
         * unchanged.
         */
        public static void bind(ImageGroupHolder imageHolder, EbussinessFloorDataEntity floorDataEntity){
            imageHolder.refreshData(floorDataEntity);
        }

        private void refreshData(EbussinessFloorDataEntity floorData){
            if (null != floorData) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorData.getMargin());
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorData);
                //初始化图片展示样式
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floorData.getModule_data() != null) {
                    dataArrayList = floorData.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three slots invisible. Items
                // after the third have no case in the switch and are not shown.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {
                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                pic1.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                pic1.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic2.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                pic2.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic3.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                pic3.setOnClickListener(new ItemClickListener(floorItem));

                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }


            }
        }
    }




    /**
     * 描述：图文单元 Ui封装
     */
    public class TextImageHolder extends RecyclerView.ViewHolder {

        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Description;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Description;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Description;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public LinearLayout centreLayout;

        public CardView cardView;
        public View itemLineView;
        public TextImageHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Description = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Description = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Description = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);

            // The float cast and truncation give the same result as integer division for a
            // non-negative width: 1080 px gives 540.
            int poistHeight = (int)((float)getScreenWidthPixels(EbussinessFloorAdapter.this)/2);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = poistHeight;
            //设置(文字+图片)样式中图片的大小（宽=高）
            pic1.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic1.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            pic2.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic2.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            pic3.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic3.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            //设置每个图文的点击事件
            item1Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            item2Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            item3Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }


        /**
         * This is the bind entry point for a text and image floor. A null floor leaves the
         * previous texts, tags and visibility in place.
         */
        public static void bind(TextImageHolder textImageHolder, EbussinessFloorDataEntity floorDataEntity) {
            textImageHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity) {
            if (null != floorDataEntity) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                //判断标题栏是否显示
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);
                //初始化图片展示样式
                item1Layout.setVisibility(View.INVISIBLE);
                // All three item layouts are hidden before filling, so a recycled holder does not
                // keep showing the previous floor's entries. INVISIBLE keeps their space in the
                // row.
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floorDataEntity.getModule_data() != null) {
                    dataArrayList = floorDataEntity.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three layouts invisible. Items
                // after the third have no case in the switch and are ignored.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {

                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                item1Title.setText(floorItem.getLink_title());
                                item1Subtitle.setText(floorItem.getSubtitle());
                                item1Description.setText(floorItem.getDescription());
                                // The click listener on this layout is attached once in the
                                // constructor and finds its item through this tag. The tag must be
                                // set on every bind, or a click opens the item from an earlier
                                // bind.
                                item1Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    // Colours arrive without the leading '#', so it is prefixed
                                    // here. Color.parseColor accepts RRGGBB or AARRGGBB hex, or a
                                    // known colour name, and otherwise throws
                                    // IllegalArgumentException, which nothing in this method
                                    // catches. An empty or null colour leaves the text colour as
                                    // it already was.
                                    item1Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item1Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item1Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                // The layout is made visible only after its texts, tag and colours
                                // are set, so a slot never shows without its content.
                                item1Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                item2Title.setText(floorItem.getLink_title());
                                item2Subtitle.setText(floorItem.getSubtitle());
                                item2Description.setText(floorItem.getDescription());
                                item2Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    item2Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item2Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item2Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                item3Title.setText(floorItem.getLink_title());
                                item3Subtitle.setText(floorItem.getSubtitle());
                                item3Description.setText(floorItem.getDescription());
                                item3Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    item3Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item3Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item3Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }

                    }
                }
            }
        }
    }


    /**
     * 描述：Grid 单元格
     */
    public class GridHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List items;
        public View itemLineView;
        public GridHolder(View itemView) {
            super(itemView);
            subtitleLayout =  itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView)  itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView)  itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView)  itemView.findViewById(R.id.four_gridview);

            cardView=(CardView) itemView.findViewById(R.id.custome_cardview);
             // This holder passes 1 as the second argument where ScrollGridHolder passes 0. The
             // cell width here comes from getItemWidth once, while ScrollGridHolder recomputes it
             // on each bind.
             gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter.this),1,getItemWidth(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }
        /**
         * This is the bind entry point for a grid floor. A null floor leaves the grid showing
         * whatever it was last given.
         */
        public static void bind(GridHolder girdHolder, EbussinessFloorDataEntity floorDataEntity){
             girdHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity){
            if (null != floorDataEntity) {
                    applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                    bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);

                    // items is built only on the first bind of this holder. Every later bind
                    // passes the same list to gridAdapter, even if floorDataEntity holds different
                    // data.
                    if(items==null) {
                        items = new ArrayList();
                        List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                        if (floorDataEntity.getModule_data() != null) {
                            dataArrayList = floorDataEntity.getModule_data().getData();
                        }
                        if (dataArrayList != null) {
                            for (EbussinessFloorModuleDataItemEntity floorItem : dataArrayList) {
                                PublicLinkEntity publicLink = new PublicLinkEntity();
                                publicLink.setDcolor(floorItem.getDescription_color());
                                publicLink.setDescp(floorItem.getDescription());

                                try {
                                    // Integer.parseInt throws NumberFormatException for a null,
                                    // empty or non-numeric id, and for values outside int range.
                                    // The catch leaves the id at PublicLinkEntity's default, and
                                    // the entry is still added.
                                    publicLink.setId(Integer.parseInt(floorItem.getId()));
                                } catch (Exception e) {
                                    // id 非数字时不设置
                                }
                                publicLink.setMapping(floorItem.getMapping());
                                publicLink.setPic(floorItem.getPic());
                                publicLink.setScolor(floorItem.getSubtitle_color());
                                publicLink.setSubtitle(floorItem.getSubtitle());
                                publicLink.settColor(floorItem.getTitle_color());
                                // The grid entry takes the item's link title as its title, the
                                // same text passed to LinkRouter when a picture slot is clicked.
                                publicLink.setTitle(floorItem.getLink_title());
                                items.add(publicLink);
                            }
                        }
                    }

                    gridAdapter.setData(items);
                    // The adapter is attached again after setData on every bind, so the grid
                    // rebuilds its cells from the current list.
                    gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * 描述：Grid 单元格（单元宽度按一行四格计算）
     */
    public class ScrollGridHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List items;
        public View itemLineView;
        public ScrollGridHolder(View itemView) {
            super(itemView);
            subtitleLayout =  itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView)itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView)  itemView.findViewById(R.id.four_gridview);
            cardView=(CardView) itemView.findViewById(R.id.custome_cardview);
            //适配器
            gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter.this), 0,getItemWidth(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }
        /**
         * This is the bind entry point for the four-across grid floor. A null floor leaves the
         * cell width and data as they were.
         */
        public static void bind(ScrollGridHolder scrollGirdHolder, EbussinessFloorDataEntity floorDataEntity){
            scrollGirdHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity){
            if (null != floorDataEntity) {
                // The value returned by applyMarginStatic is used below as the margin on each side
                // when the cell width is computed.
                int all_magin =  applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);
                // items is built only on the first bind of this holder. Later binds, including a
                // recycled holder bound to a different floor, hand the same list to the adapter
                // again. Setting items back to null is what forces a rebuild.
                if(items==null) {
                    items = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                    if (floorDataEntity.getModule_data() != null) {
                        dataArrayList = floorDataEntity.getModule_data().getData();
                    }
                    if (dataArrayList != null) {
                        for (EbussinessFloorModuleDataItemEntity floorItem : dataArrayList) {
                            PublicLinkEntity publicLink = new PublicLinkEntity();
                            publicLink.setDcolor(floorItem.getDescription_color());
                            publicLink.setDescp(floorItem.getDescription());

                            try {
                                // Integer.parseInt throws NumberFormatException for a null, empty
                                // or non-numeric id, and for values outside int range. The catch
                                // leaves the id at PublicLinkEntity's default, and the entry is
                                // still added to items.
                                publicLink.setId(Integer.parseInt(floorItem.getId()));
                            } catch (Exception e) {
                                // id 非数字时不设置
                            }
                            publicLink.setMapping(floorItem.getMapping());
                            publicLink.setPic(floorItem.getPic());
                            publicLink.setScolor(floorItem.getSubtitle_color());
                            publicLink.setSubtitle(floorItem.getSubtitle());
                            publicLink.settColor(floorItem.getTitle_color());
                            publicLink.setTitle(floorItem.getLink_title());
                            items.add(publicLink);
                        }
                    }
                }

                // Cell width is a quarter of the screen width after removing the margin from
                // applyMarginStatic on both sides, using integer division. On a 1080 px screen
                // with a margin of 20, (1080 - 40) / 4 = 260 px, and any remainder pixels are
                // dropped. This runs on every bind, so a new margin resizes the cells even though
                // items is reused.
                gridAdapter.setItemWidth((getScreenWidthPixels(EbussinessFloorAdapter.this)-all_magin*2)/4);
                gridAdapter.setData(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * This routes a click on one picture slot to the item captured when the listener was created
     * at bind time.
     */
    public class ItemClickListener implements View.OnClickListener{
        public EbussinessFloorModuleDataItemEntity item;
        public ItemClickListener(EbussinessFloorModuleDataItemEntity item){
            this.item=item;
        }
        @Override
        public void onClick(View view) {
            // The title and mapping come from the captured item, not from the view, so the view
            // needs no tag here.
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this),item.getLink_title(),item.getMapping());
        }
    }

}
