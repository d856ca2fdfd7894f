package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose holders each bind one EbussinessFloorDataEntity floor: product grids,
 * a three-cell grid, a positioned block floor, a two-column grid and several spacer rows.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public int currentPosition;
    public SavedHolder savedHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List dataList;
    public androidx.fragment.app.m_2 host;

    /**
     * Opens the tapped grid item's mapping through LinkRouter, using the item's link title.
     */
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
            // The line view becomes a transparent 10 dp spacer below the floor.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
        }

        private void initData(EbussinessFloorDataEntity item) {
            if (null != item) {
                applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());
                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);
                int type = 0; //0为拼图 1为四格式。
                // A null, empty or "0" module type selects type 0 with no vertical gap between
                // rows. Any other value selects type 1 with a 1 px gap.
                if (StringUtil.isEmptyOrNull(item.getModule_type()) || "0".equals(item.getModule_type())) { //拼图
                    type = 0;
                    gridView.setVerticalSpacing(0);
                } else { //四格式
                    type = 1;
                    gridView.setVerticalSpacing(1);
                }

                // This holder rebuilds its list on every bind. The existing list is cleared rather
                // than replaced, so the adapter keeps the same instance.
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
                        // If the id is missing or not a number, it stays unset, and the rest of
                        // the fields are still copied.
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
            // The only differences from ItemGridHolder are this adapter argument (1 instead of 0)
            // and the items list being built only once.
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
                // Items are built only on the first bind. Later binds of this holder pass the same
                // list again, even when the floor's module data differs.
                if (items == null) {
                    items = new ArrayList();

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
                }
                gridAdapter.setItems(items, type);
                gridView.setAdapter(gridAdapter);
            }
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
            // Three square cells with 10 dp taken three times. At 1080 px and density 3 that is
            // (1080 - 90) / 3 = 330 px. The grid height is set to one cell, so it shows a single
            // row.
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

                // As in the other grid holders, the list is filled only once, on the first bind of
                // this holder.
                if (items == null) {
                    items = new ArrayList();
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
                }
                gridView.setAdapter(gridAdapter);
                gridAdapter.setItems(items);
            }
        }
    }

    /**
     * 魔方convertView
     */
    public class MagicImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout container;
        public CardView cardView;
        /**
         * Default column count, replaced on each bind from the floor's num.
         */
        public float itemsPerRow = 8f;
        public int width; //一排
        public int availableWidth;
        /**
         * Upper bound for the shared top row returned by spaceTopLine.
         */
        public int defaultTopLine = 7;
        public int topMargin = 0;

        public MagicImageHolder(Context ctx, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Starts at the full screen width. refreshData narrows it when the floor has a margin.
            width = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter2.this));
            availableWidth = width;
        }

        public void refreshData(EbussinessFloorDataEntity floor) {

            if (null != floor) {
                // The returned top margin is also treated as the horizontal inset for the width
                // calculation below.
                topMargin = applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, floor.getMargin());
                if (topMargin > 0) {
                    // The margin is taken off both sides. A 1080 px screen with a margin of 20
                    // leaves 1040 px. With a zero margin, the width from the constructor or from a
                    // previous bind stays in place.
                    width = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) - (topMargin) * 2;
                    availableWidth = width;
                }

                // This holder is reused across floors, so the blocks from the previous floor are
                // cleared before the new ones are added.
                container.removeAllViews();

                EbussinessFloorModuleDataEntity dataEntity = floor.getModule_data();
                if (null != dataEntity) {
                    // With null or empty data, the container is left empty after the clear above.
                    if (null != dataEntity.getData() && !dataEntity.getData().isEmpty()) {
                        // A column count of 0 from the floor falls back to 8 cells per row.
                        int value = floor.getNum() == 0 ? 8 : floor.getNum();
                        itemsPerRow = (value * 1.0f);
                        List<EbussinessFloorModuleDataItemEntity> list = dataEntity.getData();
                        // The top row is computed once for the whole list, so every block is
                        // shifted by the same amount.
                        int space = spaceTopLine(list);

                        for (EbussinessFloorModuleDataItemEntity item : list) {
                            EbussinessMagicPosData magicPosData = caluteMagicData(item, space);
                            View convertView = createIV(magicPosData);
                            // The item is stored on the view so the one shared onClick can tell
                            // which block was tapped.
                            convertView.setTag(R.id.selected_position, item);
                            convertView.setOnClickListener(this);
                            ImageView iv = (ImageView) convertView.findViewById(R.id.ebussiness_img_iv);
                            // Width and height are passed as 0, and the image fills the block
                            // through the CENTER_CROP set in createIV.
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), iv, null, item.getPic(), null, null, 0, 0, null);

                            ImageView playIv = (ImageView) convertView.findViewById(R.id.ebussiness_play_iv);
                            playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The play overlay is shown only for mappings of type "79". Every
                            // other type, including a null mapping, hides it.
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

        /**
         * Returns the smallest starting row found in any item's bpos, capped at defaultTopLine.
         * Items without magic data, or whose bpos has fewer than two fields, are skipped. An empty
         * or null list gives 0.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {

            int top = defaultTopLine;
            if (null != list && !list.isEmpty()) {

                for (EbussinessFloorModuleDataItemEntity entity : list) {
                    EbussinessFloorMagicEntity magicDataEntity = entity.getMagic_data();
                    if (null != magicDataEntity) {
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

        /**
         * Builds one block view sized and offset from posData. Both the image and the play icon
         * are sized here, and the image is bound later.
         */
        public View createIV(EbussinessMagicPosData posData) {

            // The layout is inflated without a parent, so the root's XML layout params are not
            // applied. That is why explicit size params are set right after.
            View itemView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            // Only the left and top margins are set. Blocks are placed absolutely inside the
            // FrameLayout by their offsets.
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);

            itemView.setLayoutParams(params);

            // The play icon is the smaller of a third of the block height and 40 dp. For example,
            // with a block 270 px high at density 3, the choices are 90 and 120, so the icon is 90
            // px.
            int defaultSize = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);
            int targetSize = posData.getHeight() / 3;
            int playWidth = targetSize <= (defaultSize) ? targetSize : (defaultSize);

            ImageView iv = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            iv.getLayoutParams().width = playWidth;
            iv.getLayoutParams().height = playWidth;

            iv = (ImageView) itemView.findViewById(R.id.ebussiness_img_iv);
            // The image is given the block's exact size so CENTER_CROP fills it.
            iv.getLayoutParams().width = posData.getWidth();
            iv.getLayoutParams().height = posData.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return itemView;
        }

        /**
         * Converts an item's bpos (row,column) and its w and h from cell units into pixels, using
         * the cell size derived from width and itemsPerRow.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int space) {

            if (null != item) {

                // One grid cell is the floor width divided by the column count. For example, 1080
                // px over 8 columns gives 135 px per cell. With bpos "2,3", space 2, w 2 and h 1,
                // the block is placed at left 405, top 0, and sized 270×135.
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
                            // Rows above the shared top line are clamped to 0, so the topmost
                            // block sits at the container's top edge instead of leaving empty rows
                            // above it.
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

            // Null is returned when bpos or epos is empty or null, or when bpos has fewer than two
            // comma-separated fields.
            return null;
        }

        @Override
        public void onClick(View v) {
            // The tag was set in refreshData, so every block view added there carries its item.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);

            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), item.getLink_title(), item.getMapping());

        }
    }


    /**
     * 缓冲区的空白部分。
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * The floor must not be null here. Its space height is used directly as the pixel height
         * of the blank view.
         */
        public void refreshData(EbussinessFloorDataEntity floor) {
            int h = floor.getSpaceHeight();
            emptyView.getLayoutParams().height = h;
        }
    }

    public class FloorEmptyHolder extends RecyclerView.ViewHolder {

        public FloorEmptyHolder(Context ctx, View itemView) {
            super(itemView);

        }

        /**
         * Nothing to bind. The row only occupies space.
         */
        public void refreshData() {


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
                // The returned margin is reused below to narrow the two column widths.
                int margin = applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, item.getMargin());

                bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, item);

                // The list is filled only on the first bind. The column width and adapter are
                // still set on every bind.
                if (items == null) {
                    items = new ArrayList();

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
                }
                // Two columns across the screen minus the floor margin on both sides. For example,
                // 1080 px with a margin of 20 gives 520 px per column.
                int hm = (getScreenWidth(EbussinessFloorAdapter2.this) - 2 * margin) / 2;
                gridAdapter.setColumnWidth(hm);
                gridAdapter.setData(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * 点线，Margin
     */
    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder2(Context ctx, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }


        public void initView() {
            ViewGroup.LayoutParams params = dottedLine.getLayoutParams();
            // The dotted line is fixed at 1 dp high.
            params.height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 1);
        }

    }

    /**
     * 空界面占位。
     */
    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context ctx, View itemView) {
            super(itemView);

        }

    }

}
