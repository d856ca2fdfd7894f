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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one ViewHolder type per kind of floor on the e-business page. Each holder binds one
 * EbussinessFloorDataEntity and turns its module data into the items its inner adapter shows.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {
    public List data;

    public BannerHolder bannerHolder;
    public SpikeHolder spikeHolder;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public FragmentManager fragmentManager;

    public String label;

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    //空白填充的dempHolder
    public class BlankHolder extends RecyclerView.ViewHolder {
        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // Sets the layout height straight from the entity's spaceHeight, so a value of 0 gives
            // a zero-height spacer.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }


    public class RecommendGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public CardView cardView;

        public View lineView;

        public RecommendGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new EbussinessAdAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            // The line under each grid is a transparent 10dp gap. It spaces floors apart without
            // drawing a divider.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * Does nothing for a null entity. The column width is recomputed on every bind from the
         * margin returned by applyMarginStatic, but the item list is not.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                int margin = EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, entity);
                // The link list is built only on the first bind of this holder. Later binds reuse
                // it unchanged, even when the entity differs.
                if (items == null) {
                    items = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                    if (entity.getModule_data() != null) {
                        moduleEntities = entity.getModule_data().getData();
                    }
                    if (moduleEntities != null) {
                        for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(itemEntity.getDescription_color());
                            linkEntity.setDescp(itemEntity.getDescription());
                            // A missing or non-numeric id is swallowed, so setId is skipped and
                            // the link keeps whatever id PublicLinkEntity starts with.
                            try {
                                linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                            } catch (Exception e) {
                            }
                            linkEntity.setMapping(itemEntity.getMapping());
                            linkEntity.setPic(itemEntity.getPic());
                            linkEntity.setScolor(itemEntity.getSubtitle_color());
                            linkEntity.setSubtitle(itemEntity.getSubtitle());
                            linkEntity.settColor(itemEntity.getTitle_color());
                            linkEntity.setTitle(itemEntity.getLink_title());
                            items.add(linkEntity);
                        }
                    }
                }
                // Two columns share the width left after both side margins. For example, with a
                // 1080px screen and a 30px margin, (1080 - 60) / 2 = 510px per column.
                adapter.setColumnWidth((EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this) - margin * 2) / 2);
                adapter.setData(items);
                gridView.setAdapter(adapter);
            }
        }
    }


    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public CardView cardView;
        public int columnWidth;

        public View lineView;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Three square cells with three 10dp gaps. At 3x density 10dp is 30px, so (1080 - 90)
            // / 3 = 330px. The grid height is set to one cell, so it shows a single row.
            columnWidth = (EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this) - DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10) * 3) / 3;
            gridView.getLayoutParams().height = columnWidth;
            adapter = new AdBannerAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), columnWidth);

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * Like RecommendGridHolder, it fills items only on the first bind and reuses them
         * afterwards. Here the adapter is attached before the items are handed over.
         */
        private void initData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, dataEntity);
                if (items == null) {
                    items = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                    if (dataEntity.getModule_data() != null) {
                        moduleEntities = dataEntity.getModule_data().getData();
                    }
                    if (moduleEntities != null) {
                        for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(itemEntity.getDescription_color());
                            linkEntity.setDescp(itemEntity.getDescription());
                            try {
                                linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                            } catch (Exception e) {
                            }
                            linkEntity.setMapping(itemEntity.getMapping());
                            linkEntity.setPic(itemEntity.getPic());
                            linkEntity.setScolor(itemEntity.getSubtitle_color());
                            linkEntity.setSubtitle(itemEntity.getSubtitle());
                            linkEntity.settColor(itemEntity.getTitle_color());
                            linkEntity.setTitle(itemEntity.getLink_title());
                            items.add(linkEntity);
                        }
                    }
                }
                gridView.setAdapter(adapter);
                adapter.setItems(items);
            }
        }
    }


    public class GridSectionHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public CardView cardView;

        public View lineView;

        public GridSectionHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 0, EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }


        /**
         * Unlike the other grid holders, this one clears and rebuilds items on every bind, so a
         * recycled holder shows the current entity's data.
         */
        private void initData(EbussinessFloorDataEntity entityFloor) {
            if (entityFloor != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entityFloor.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, entityFloor);
                int verticalSpacing;
                // A module_type that is non-empty and not "0" gives 1px vertical spacing. Null,
                // empty or "0" gives none. The same value is passed to the adapter at setItems.
                if (!StringUtil.isEmpty(entityFloor.getModule_type()) && !"0".equals(entityFloor.getModule_type())) {
                    verticalSpacing = 1;
                    gridView.setVerticalSpacing(1);
                } else {
                    verticalSpacing = 0;
                    gridView.setVerticalSpacing(0);
                }

                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                if (entityFloor.getModule_data() != null) {
                    moduleEntities = entityFloor.getModule_data().getData();
                }
                if (moduleEntities != null) {
                    for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(itemEntity.getDescription_color());
                        linkEntity.setDescp(itemEntity.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(itemEntity.getMapping());
                        linkEntity.setPic(itemEntity.getPic());
                        linkEntity.setScolor(itemEntity.getSubtitle_color());
                        linkEntity.setSubtitle(itemEntity.getSubtitle());
                        linkEntity.settColor(itemEntity.getTitle_color());
                        linkEntity.setTitle(itemEntity.getLink_title());
                        items.add(linkEntity);
                    }
                }
                adapter.setItems(items, verticalSpacing);
                gridView.setAdapter(adapter);
            }
        }
    }


    public class GridSectionAltHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public CardView cardView;
        public View lineView;

        public GridSectionAltHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The only difference from GridSectionHolder's adapter is the second argument: 1 here,
            // 0 there.
            adapter = new ProductShoppeTypeAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1, EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * The spacing follows module_type on every bind, but items are built only on the first
         * bind and then reused.
         */
        private void initData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, dataEntity);
                int verticalSpacing;
                if (!StringUtil.isEmpty(dataEntity.getModule_type()) && !"0".equals(dataEntity.getModule_type())) {
                    verticalSpacing = 1;
                    gridView.setVerticalSpacing(1);
                } else {
                    verticalSpacing = 0;
                    gridView.setVerticalSpacing(0);
                }
                if (items == null) {
                    items = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                    if (dataEntity.getModule_data() != null) {
                        moduleEntities = dataEntity.getModule_data().getData();
                    }
                    if (moduleEntities != null) {
                        for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(itemEntity.getDescription_color());
                            linkEntity.setDescp(itemEntity.getDescription());
                            try {
                                linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                            } catch (Exception e) {
                            }
                            linkEntity.setMapping(itemEntity.getMapping());
                            linkEntity.setPic(itemEntity.getPic());
                            linkEntity.setScolor(itemEntity.getSubtitle_color());
                            linkEntity.setSubtitle(itemEntity.getSubtitle());
                            linkEntity.settColor(itemEntity.getTitle_color());
                            linkEntity.setTitle(itemEntity.getLink_title());
                            items.add(linkEntity);
                        }
                    }
                }
                adapter.setItems(items, verticalSpacing);
                gridView.setAdapter(adapter);
            }
        }
    }


    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Default column count of the magic grid. Each bind replaces it with the entity's num, and
         * a num of 0 falls back to 8.
         */
        public float gridCount = 8.0F;
        /**
         * Upper bound for spaceTopLine. Rows above 7 never raise the computed top line.
         */
        public int defaultTopLine = 7;
        public int margin = 0;
        public FrameLayout container;
        public CardView cardView;
        public int containerWidth;
        public int containerHeight;

        public MagicAdHolder(Context context, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The container is treated as a square as wide as the screen. It is narrowed in
            // refreshData only when a positive margin is applied.
            containerHeight = containerWidth = DimensionUtil.getScreenWidth(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
        }

        // Converts the item's grid position and size into pixel margins and dimensions,
        // shifting it up by the given number of empty top rows.
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int topLine) {
            if (entity != null) {
                // gridCount is a float, so this is float division. A 1080px container with 8
                // columns gives 135px cells.
                float cellSize = containerWidth / gridCount;
                EbussinessFloorMagicEntity magicData = entity.getMagic_data();
                // Both bpos and epos must be non-empty, but only bpos is parsed, as "row,column".
                // Size comes from getW and getH in cells.
                if (magicData != null && !StringUtil.isEmpty(magicData.getBpos()) && !StringUtil.isEmpty(magicData.getEpos())) {
                    String[] pos = magicData.getBpos().split(",");
                    if (pos.length >= 2) {
                        EbussinessMagicPosData posData = new EbussinessMagicPosData();
                        int row = Integer.parseInt(pos[0]);
                        int column = Integer.parseInt(pos[1]);
                        // Rows are shifted up by topLine and clamped at 0. Example with 135px
                        // cells: bpos "3,2", topLine 2 and w 4 give marginTop 135, marginLeft 270
                        // and width 540.
                        int shiftedRow = row - topLine;
                        int top = shiftedRow >= 0 ? shiftedRow : 0;
                        posData.setMarginLeft((int) (column * cellSize));
                        posData.setMarginTop((int) (top * cellSize));
                        posData.setHeight((int) (magicData.getH() * cellSize));
                        posData.setWidth((int) (magicData.getW() * cellSize));
                        return posData;
                    }
                }
            }
            return null;
        }

        // Returns the smallest start row used by the items, or 0 for an empty list.
        private int spaceTopLine(List list) {
            // Because the minimum starts at defaultTopLine, the result is never above 7 for a
            // non-empty list. When every row is 7 or more, 7 is returned.
            int minRow = defaultTopLine;
            int result = 0;
            if (list != null && !list.isEmpty()) {
                for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) list) {
                    EbussinessFloorMagicEntity magicData = entity.getMagic_data();
                    // Items without magic data are ignored. Only the row part of bpos takes part
                    // in the minimum.
                    if (magicData != null) {
                        String[] pos = magicData.getBpos().split(",");
                        if (pos.length >= 2) {
                            int row = Integer.parseInt(pos[0]);
                            if (row < minRow) {
                                minRow = row;
                            }
                        }
                    }
                }
                result = minRow;
            }
            return result;
        }

        public View createIV(EbussinessMagicPosData posData) {
            // The item is inflated with no parent, so its layout params are built here.
            // FrameLayout params are used because the container is a FrameLayout, and the margins
            // place the item at its grid position.
            View view = LayoutInflater.from(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this)).inflate(R.layout.ebussiness_ad_item, null);
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            view.setLayoutParams(params);
            // the play icon is at most 40dp and at most a third of the item height
            int playSize = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 40.0F);
            // For example, a 90px-high item gives a third of 30px. At 3x density 40dp is 120px, so
            // the icon becomes 30px square.
            int thirdHeight = (int) (posData.getHeight() / 3.0F);
            if (thirdHeight <= playSize) {
                playSize = thirdHeight;
            }
            View playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width = playSize;
            playView.getLayoutParams().height = playSize;
            ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public void onClick(View view) {
            // The tag is stored under R.id.selected_position in refreshData. Both places must use
            // the same key.
            EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), tag.getLink_title(), tag.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                // The margin is kept in the field and shrinks the square container on both sides,
                // e.g. 1080 - 2 × 20 = 1040px. With a margin of 0, the previous size stays.
                if ((margin = EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin())) > 0) {
                    containerHeight = containerWidth = DimensionUtil.getScreenWidth(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this)) - margin * 2;
                }
                // Clears the old item views first, because this holder may be rebound. Without it,
                // items from earlier binds would stack in the container.
                container.removeAllViews();
                EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
                if (moduleData != null && moduleData.getData() != null && !moduleData.getData().isEmpty()) {
                    // The column count must be set before positions are computed, since
                    // caluteMagicData divides the container width by it.
                    gridCount = (entity.getNum() == 0 ? 8 : entity.getNum()) * 1.0F;
                    List<EbussinessFloorModuleDataItemEntity> items = moduleData.getData();
                    // One top line is computed for the whole list, so every item shifts up by the
                    // same number of rows. This removes empty rows above the first item while
                    // keeping the items' relative positions.
                    int topLine = spaceTopLine(items);
                    for (EbussinessFloorModuleDataItemEntity itemEntity : items) {
                        View view = createIV(caluteMagicData(itemEntity, topLine));
                        // Each item view carries its own entity, so one shared listener (this
                        // holder) can route any tap.
                        view.setTag(R.id.selected_position, itemEntity);
                        view.setOnClickListener(this);
                        ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImage(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imageView, null, itemEntity.getPic(), null, null, 0, 0, null);
                        ImageView playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // the play icon is shown only for mapping type "79"
                        if (itemEntity.getMapping() != null && "79".equals(itemEntity.getMapping().getType())) {
                            playView.setVisibility(View.VISIBLE);
                        } else {
                            playView.setVisibility(View.GONE);
                        }
                        container.addView(view);
                    }
                }
            }
        }
    }


    /**
     * Opens the given entity's mapping through LinkRouter, using its link title. The entity is
     * fixed when the listener is created.
     */
    public class ItemClickListener implements View.OnClickListener {
        public EbussinessFloorModuleDataItemEntity entity;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), entity.getLink_title(), entity.getMapping());
        }
    }
}
