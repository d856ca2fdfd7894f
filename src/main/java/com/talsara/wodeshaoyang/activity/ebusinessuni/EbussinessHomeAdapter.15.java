package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;

import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a RecyclerView adapter whose view holders each draw one kind of floor module. The
 * holders read mContext, screenWidth and shopImgWidth when they are constructed.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ImageLoader mImageLoader = ImageLoader.getInstance(); // 图片加载类
    private int screenWidth;
    /**
     * This width is passed to the eight-picture grid adapters when their holders are created.
     */
    private int shopImgWidth; //宫格商家图片的宽度



    /**
     * 点击后按映射跳转到对应页面
     */
    public class MenuItemPositionClickListener implements View.OnClickListener{

        private EbussinessFloorModuleDataItemEntity linkEntity;

        public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity item){

            linkEntity = item;
        }

        @Override
        public void onClick(View v) {

            // The link title and mapping are those of the item captured when this listener was
            // created.
            MappingUtils.mappingForumJump(mContext,linkEntity.getLink_title(),linkEntity.getMapping());
        }
    }



    /**
     * 两小一大的首页模块，没有商品标题和商品价格
     */
    public class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private LinearLayout centreLayout;   //图片布局

        private View lineView;

        public TwoSmallOneBigHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);


            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The height is half of screenWidth as it stands when the holder is built, so
            // screenWidth must already be set by then. A later change to screenWidth does not
            // resize holders that already exist, and a value of 0 collapses the picture area to
            // nothing.
            centreLayout.getLayoutParams().height = screenWidth/2;

            lineView = view.findViewById(R.id.item_line_view);
            // This is a transparent 10dp spacer below each module. The same setup is repeated in
            // every holder.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            // A null listdata leaves the holder showing whatever it was last bound to.
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    // Color.parseColor needs "#" followed by 6 or 8 hex digits, so getColor must
                    // come without the "#". A malformed value throws IllegalArgumentException and
                    // aborts the bind. An empty color keeps whatever text color the recycled view
                    // already had.
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                // All three slots are hidden first, so slots beyond the number of items stay
                // blank. INVISIBLE still reserves their space, which keeps the two-small-one-big
                // layout intact.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataItemList = null;
                if(listdata.getModule_data() != null){
                    dataItemList = listdata.getModule_data().getData();
                }
                // An empty or missing item list leaves all three pictures invisible.
                if(dataItemList != null && dataItemList.size()>0){
                    for(int i = 0;i<dataItemList.size();i++){
                        EbussinessFloorModuleDataItemEntity tempItem = dataItemList.get(i);
                        // Only indexes 0 to 2 have a slot; any further items are ignored.
                        switch (i){
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_1, tempItem.getPic());
                                // A fresh listener is set on every bind, so a recycled view always
                                // opens the item it currently shows.
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                // The play overlay is shown only when the mapping type equals the
                                // string "79". A null mapping or any other type hides it. The
                                // check is repeated for each of the three slots.
                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;

                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_2, tempItem.getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;

                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_3, tempItem.getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(tempItem));

                                if(tempItem.getMapping()!=null && "79".equals(tempItem.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else{
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 一排四个商家模块界面(带文字说明，展示在两行)
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView fourGridView;      //八个模块

        private ProductListAdapter4 eightAdapter;   //八个模块的adapter
        List<PublicLinkEntity> linkList;

        private View lineView;

        public TwoLineEightPicHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            // The only difference from TwoLineEightPicHolderNoTxt is this second argument, 1 here
            // and 0 there. Picture size comes from shopImgWidth as read at construction time.
            eightAdapter = new ProductListAdapter4(mContext,1,shopImgWidth);
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                // The link list is built only on the first bind of this holder. Later binds hand
                // the same list to the adapter again and do not read listdata.getModule_data()
                // again.
                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            // A null or non-numeric id makes parseInt throw. The exception is
                            // swallowed, so the id keeps the entity's default value and the item
                            // is still added.
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                // The items are given to the adapter before it is attached to the grid, so the
                // grid sees the filled list from the start.
                eightAdapter.setItems(linkList);
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * 一排四个商家模块界面(不带文字说明，展示在两行)
     */
    public class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView fourGridView;      //8个模块的内容

        private ProductListAdapter4 eightAdapter;   //八个模块的adapter
        List<PublicLinkEntity> linkList;

        private View lineView;

        public TwoLineEightPicHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            // This passes 0 where TwoLineEightPicHolder passes 1. Everything else, including the
            // once-only list build, is the same.
            eightAdapter = new ProductListAdapter4(mContext,0,shopImgWidth);
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                eightAdapter.setItems(linkList);
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * 左边文字右边图片的商品列表
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView itemGv;
        private List<PublicLinkEntity> linkList;
        private ProductShoppeTypeAdapter itemAdapter;

        private View lineView;

        public TxtLeftPicRightHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            // Argument 0 selects text on the left and picture on the right; TxtRightPicLeftHolder
            // passes 1 instead.
            itemAdapter = new ProductShoppeTypeAdapter(mContext,0,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                int isLine = 0;  //全部都不分线
                // An empty module_type or "0" means no divider lines. Any other value turns on a
                // 1px vertical gap between rows and passes isLine = 1 to the adapter.
                if(!TextTimeUtils.isEmptyOrNull(listdata.getModule_type()) && !"0".equals(listdata.getModule_type())){
                    isLine = 1;  //分线
                    itemGv.setVerticalSpacing(1);
                }else{
                    isLine = 0;  //不分线
                    itemGv.setVerticalSpacing(0);
                }

                // Unlike the other list holders, this one clears and refills the same list on
                // every bind, so the grid always reflects the latest listdata.
                if(linkList == null){
                    linkList = new ArrayList<>();
                }else{
                    linkList.clear();
                }

                List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                if(listdata.getModule_data() != null){
                    dateItemList = listdata.getModule_data().getData();
                }
                if(dateItemList != null){
                    PublicLinkEntity tempLink ;
                    for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                        tempLink = new PublicLinkEntity();
                        tempLink.setDcolor(tempEntity.getDescription_color());
                        tempLink.setDescp(tempEntity.getDescription());
                        try {
                            tempLink.setId(Integer.parseInt(tempEntity.getId()));
                        } catch (Exception e) {
                        }
                        tempLink.setMapping(tempEntity.getMapping());
                        tempLink.setPic(tempEntity.getPic());
                        tempLink.setScolor(tempEntity.getSubtitle_color());
                        tempLink.setSubtitle(tempEntity.getSubtitle());
                        tempLink.settColor(tempEntity.getTitle_color());
                        tempLink.setTitle(tempEntity.getLink_title());
                        linkList.add(tempLink);
                    }
                }

                // The adapter receives the same list instance on every bind, together with the
                // isLine value recomputed above.
                itemAdapter.setItems(linkList,isLine);
                itemGv.setAdapter(itemAdapter);
            }
        }
    }


    /**
     * 右边文字左边图片的商品列表
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题

        private IGridView itemGv;
        private List<PublicLinkEntity> linkList;
        private ProductShoppeTypeAdapter itemAdapter;

        private View lineView;

        public TxtRightPicLeftHolder(View view) {
            super(view);

            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            itemAdapter = new ProductShoppeTypeAdapter(mContext,1,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {

            if (listdata != null){

                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                int isLine = 0;  //全部都不分线
                if(!TextTimeUtils.isEmptyOrNull(listdata.getModule_type()) && !"0".equals(listdata.getModule_type())){
                    isLine = 1;  //分线
                    itemGv.setVerticalSpacing(1);
                }else{
                    isLine = 0;  //不分线
                    itemGv.setVerticalSpacing(0);
                }

                // isLine and the row spacing are recomputed on every bind, but the list itself is
                // built only once, on the first bind.
                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                itemAdapter.setItems(linkList,isLine);
                itemGv.setAdapter(itemAdapter);
            }
        }
    }


    /**
     * 一排三个图片的宣传图
     */
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;        //分类的文字标题
        private IGridView itemGridView;         //列表内容
        private int imgHeight;      //统一图片的高度
        private AdBannerAdapter threePicAdapter;
        private List<PublicLinkEntity> linkList;


        private View lineView;

        public ThreePicInLineHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGridView = (IGridView) view.findViewById(R.id.item_gv);

            // Three pictures share the width minus three 10dp gaps, and the result is used as the
            // height. For example, screenWidth 1080 at a density where 10dp is 30px gives (1080 -
            // 90) / 3 = 330. Integer division drops any remainder.
            imgHeight = (screenWidth-NavigationBarUtils.dpToPx(mContext,10.0F)*3)/3;
            // The grid is fixed to exactly one picture tall, so only a single row of pictures is
            // visible.
            itemGridView.getLayoutParams().height = imgHeight;
            // The adapter is given the same height as the grid, so each picture fills the single
            // row.
            threePicAdapter = new AdBannerAdapter(mContext,imgHeight);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }

        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void initData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){
                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }

                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                    if(listdata.getModule_data() != null){
                        dateItemList = listdata.getModule_data().getData();
                    }
                    if(dateItemList != null){
                        PublicLinkEntity tempLink ;
                        for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                            tempLink = new PublicLinkEntity();
                            tempLink.setDcolor(tempEntity.getDescription_color());
                            tempLink.setDescp(tempEntity.getDescription());
                            try {
                                tempLink.setId(Integer.parseInt(tempEntity.getId()));
                            } catch (Exception e) {
                            }
                            tempLink.setMapping(tempEntity.getMapping());
                            tempLink.setPic(tempEntity.getPic());
                            tempLink.setScolor(tempEntity.getSubtitle_color());
                            tempLink.setSubtitle(tempEntity.getSubtitle());
                            tempLink.settColor(tempEntity.getTitle_color());
                            tempLink.setTitle(tempEntity.getLink_title());
                            linkList.add(tempLink);
                        }
                    }
                }
                // Here the adapter is attached before its items are set, which is the reverse of
                // the order used in the eight-picture holders.
                itemGridView.setAdapter(threePicAdapter);
                threePicAdapter.setItems(linkList);
            }
        }

    }


    /**
     * 模式8的两图首页模块
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;

        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;  //模式8数据的adapter
        private List<PublicLinkEntity> linkList;

        private View lineView;

        public Mode8TwoPicHolder(View view) {
            super(view);

            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) view.findViewById(R.id.item_gv);

            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext,screenWidth);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,10.0F);
        }


        /**
         * 刷新分类列表单个分类的数据
         * @param listdata
         */
        private void refreshData(EbussinessFloorDataEntity listdata) {
            if (listdata != null){

                mImageLoader.loadImageAdaptive(titleIconIv, listdata.getModule_pic());        //标题的小icon
                titleNameTv.setText(listdata.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(listdata.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#"+listdata.getColor()));
                }


                // A new list is created on every refresh, so earlier data is never reused. A null
                // module_data or null data list leaves the grid empty.
                linkList = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> dateItemList = null;
                if(listdata.getModule_data() != null){
                    dateItemList = listdata.getModule_data().getData();
                }
                if(dateItemList != null){
                    PublicLinkEntity tempLink ;
                    for (EbussinessFloorModuleDataItemEntity tempEntity : dateItemList){
                        tempLink = new PublicLinkEntity();
                        tempLink.setDcolor(tempEntity.getDescription_color());
                        tempLink.setDescp(tempEntity.getDescription());
                        try {
                            tempLink.setId(Integer.parseInt(tempEntity.getId()));
                        } catch (Exception e) {
                        }
                        tempLink.setMapping(tempEntity.getMapping());
                        tempLink.setPic(tempEntity.getPic());
                        tempLink.setScolor(tempEntity.getSubtitle_color());
                        tempLink.setSubtitle(tempEntity.getSubtitle());
                        tempLink.settColor(tempEntity.getTitle_color());
                        tempLink.setTitle(tempEntity.getLink_title());
                        linkList.add(tempLink);
                    }
                }

                //配置模式8的数据
                mode8DataAdapter.setAdapterData(linkList);
                itemGv.setAdapter(mode8DataAdapter);

            }
        }
    }

}
