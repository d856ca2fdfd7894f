package app.ebusiness.floor;

import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import colors.ColorLoader;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import app.util.DrawableFactory;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.List;
import popup.ScrollerPopup;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class FloorAdapter extends RecyclerView.Adapter {

    public int selectedPos;

    public int actCount;

    public LayoutInflater inflater;

    public androidx.fragment.app.m_2 fragmentManager;

    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public View lineView;
        public int tileSize;

        public SquareGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_gv);

            // The width from getContentWidth, less three 10 dp gaps, split into three square
            // tiles. For example, with a width of 1080 and 10 dp equal to 30 px, each tile is
            // (1080 - 90) / 3 = 330 px. The grid height is set to one tile, so one row of tiles
            // fits.
            tileSize = (getContentWidth(FloorAdapter.this) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f) * 3) / 3;
            gridView.getLayoutParams().height = tileSize;
            adapter = new AdBannerAdapter(getContext(FloorAdapter.this), tileSize);

            // A transparent 10 dp spacer under the floor.
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
        }

        public static void bind(SquareGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        public final void initData(EbussinessFloorDataEntity data){
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this) .loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                // The stored colour has no leading '#'. Color.parseColor throws
                // IllegalArgumentException for text that is not a valid colour.
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // The list is built only on the first bind of this holder. Later binds pass the same
            // list to the adapter, so data given to later calls does not change the tiles.
            if (items == null) {
                items = new ArrayList<>();

                List<EbussinessFloorModuleDataItemEntity> adItems = null;
                if (data.getModule_data() != null){
                    adItems = data.getModule_data().getData();
                }
                if (adItems != null) {
                    for (EbussinessFloorModuleDataItemEntity item : adItems) {
                        PublicLinkEntity entity = new PublicLinkEntity();

                        entity.setDcolor(item.getDescription_color());
                        entity.setDescp(item.getDescription());
                        // An id that is not a whole number leaves the entity's id at its default.
                        // The item is still added.
                        try {
                            entity.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {

                        }
                        entity.setMapping(item.getMapping());
                        entity.setPic(item.getPic());
                        entity.setScolor(item.getSubtitle_color());
                        entity.setSubtitle(item.getSubtitle());
                        entity.settColor(item.getTitle_color());
                        entity.setTitle(item.getLink_title());

                        items.add(entity);
                    }
                }
            }

            gridView.setAdapter(adapter);
            adapter.setItems(items);
        }
    }


    public class GridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public View lineView;

        public GridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_gv);

            adapter = new EbussinessAdAdapter(getContext(FloorAdapter.this), getContentWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(GridHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // As in SquareGridHolder, items are built once per holder and reused on later binds.
            if (items == null) {
                items = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> adItems = null;
                if (data.getModule_data() != null){
                    adItems = data.getModule_data().getData();
                }
                if (adItems != null) {
                    for (EbussinessFloorModuleDataItemEntity item : adItems) {
                        PublicLinkEntity entity = new PublicLinkEntity();

                        entity.setDcolor(item.getDescription_color());
                        entity.setDescp(item.getDescription());
                        try {
                            entity.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {

                        }
                        entity.setMapping(item.getMapping());
                        entity.setPic(item.getPic());
                        entity.setScolor(item.getSubtitle_color());
                        entity.setSubtitle(item.getSubtitle());
                        entity.settColor(item.getTitle_color());
                        entity.setTitle(item.getLink_title());

                        items.add(entity);
                    }
                }
            }

            // Here the data is handed to the adapter before the adapter is attached to the grid.
            adapter.setData(items);
            gridView.setAdapter(adapter);
        }
    }

    public class ItemGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;


        public ItemGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_grid_view);
            adapter = new ProductShoppeTypeAdapter(getContext(FloorAdapter.this), 0, getContentWidth(FloorAdapter.this));
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            int spaceNum = 0;
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // An empty or "0" module type means no gap between rows. Any other value adds a 1 px
            // vertical gap and passes spaceNum 1 to the adapter.
            if (TextTimeUtils.isEmptyOrNull(data.getModule_type())
                    || "0".equals(data.getModule_type())) {
                gridView.setVerticalSpacing(0);
            } else {
                spaceNum = 1;
                gridView.setVerticalSpacing(1);
            }

            // Unlike the other grid holders, this one clears and refills its list on every bind,
            // so a rebind shows the new floor's items.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            adapter.setItems(items, spaceNum);
            gridView.setAdapter(adapter);
        }
    }

    public class ItemGridSpacedHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;


        public ItemGridSpacedHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_grid_view);
            // Same as ItemGridHolder except for the 1 passed to ProductShoppeTypeAdapter. This
            // holder also builds its list only on the first bind.
            adapter = new ProductShoppeTypeAdapter(getContext(FloorAdapter.this), 1, getContentWidth(FloorAdapter.this));
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
        }

        public static void bind(ItemGridSpacedHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            int spaceNum = 0;
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            if (TextTimeUtils.isEmptyOrNull(data.getModule_type())
                    || "0".equals(data.getModule_type())) {
                gridView.setVerticalSpacing(0);
            } else {
                spaceNum = 1;
                gridView.setVerticalSpacing(1);
            }

            if (items == null) {
                items = new ArrayList<>();

                List<EbussinessFloorModuleDataItemEntity> adItems = null;
                if (data.getModule_data() != null){
                    adItems = data.getModule_data().getData();
                }

                if (adItems != null) {
                    for (EbussinessFloorModuleDataItemEntity item : adItems) {
                        PublicLinkEntity entity = new PublicLinkEntity();

                        entity.setDcolor(item.getDescription_color());
                        entity.setDescp(item.getDescription());
                        try {
                            entity.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {

                        }
                        entity.setMapping(item.getMapping());
                        entity.setPic(item.getPic());
                        entity.setScolor(item.getSubtitle_color());
                        entity.setSubtitle(item.getSubtitle());
                        entity.settColor(item.getTitle_color());
                        entity.setTitle(item.getLink_title());

                        items.add(entity);
                    }
                }
            }

            adapter.setItems(items, spaceNum);
            gridView.setAdapter(adapter);
        }
    }

    public class FourGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 adapter;
        public List items;
        public View lineView;


        public FourGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.four_gridview);
            // Sized from getGridWidth instead of getContentWidth. FourGridRowHolder differs only
            // in passing 1 instead of 0.
            adapter = new ProductListAdapter4(getContext(FloorAdapter.this), 0, getGridWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(FourGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // Items are built once per holder and reused on later binds.
            if (items == null) {
                items = new ArrayList<>();

                List<EbussinessFloorModuleDataItemEntity> adItems = null;
                if (data.getModule_data() != null){
                    adItems = data.getModule_data().getData();
                }
                if (adItems != null) {
                    for (EbussinessFloorModuleDataItemEntity item : adItems) {
                        PublicLinkEntity entity = new PublicLinkEntity();

                        entity.setDcolor(item.getDescription_color());
                        entity.setDescp(item.getDescription());
                        try {
                            entity.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {

                        }
                        entity.setMapping(item.getMapping());
                        entity.setPic(item.getPic());
                        entity.setScolor(item.getSubtitle_color());
                        entity.setSubtitle(item.getSubtitle());
                        entity.settColor(item.getTitle_color());
                        entity.setTitle(item.getLink_title());

                        items.add(entity);
                    }
                }
            }

            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    public class FourGridRowHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 adapter;
        public List items;
        public View lineView;


        public FourGridRowHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.four_gridview);
            adapter = new ProductListAdapter4(getContext(FloorAdapter.this), 1, getGridWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(FourGridRowHolder holder,  EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData( EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this) .loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // Items are built once per holder and reused on later binds.
            if (items == null) {
                items = new ArrayList<>();

                List<EbussinessFloorModuleDataItemEntity> adItems = null;
                if (data.getModule_data() != null){
                    adItems = data.getModule_data().getData();
                }
                if (adItems != null) {
                    for (EbussinessFloorModuleDataItemEntity item : adItems) {
                        PublicLinkEntity entity = new PublicLinkEntity();

                        entity.setDcolor(item.getDescription_color());
                        entity.setDescp(item.getDescription());
                        try {
                            entity.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {

                        }
                        entity.setMapping(item.getMapping());
                        entity.setPic(item.getPic());
                        entity.setScolor(item.getSubtitle_color());
                        entity.setSubtitle(item.getSubtitle());
                        entity.settColor(item.getTitle_color());
                        entity.setTitle(item.getLink_title());

                        items.add(entity);
                    }
                }
            }

            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Lays out each item as an absolutely positioned cell inside one FrameLayout, on a grid whose
     * cells are square (one cell width on a side). Positions come from each item's magic data as
     * "row,column" for the start plus a width and height in cells.
     */
    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout container;
        public int cellWidth;
        public int availableWidth;
        public float columnCount = 8;
        public int defaultTopLine = 7;


        public MagicAdHolder(Context cx, View view) {
            super(view);
            container = view.findViewById(R.id.custome_main_container);
            // Screen width less 20 dp. Every cell size and offset is a fraction of this width.
            availableWidth = NavigationBarUtils.getScreenWidth(getContext(FloorAdapter.this)) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 20f);
            cellWidth = availableWidth;
        }

        /**
         * 有数据源的地方重新修改和计算数据, 直接赋值给View
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            // Resources.getDimension returns pixels, truncated to int here. The same margin is
            // applied on the left, right and top.
            int leftMarginDp = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

            int topMarginDp = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

            itemView.setPadding(leftMarginDp, topMarginDp, leftMarginDp, 0);

            // Clears old cells before the emptiness check, so a rebind with no items leaves the
            // container empty rather than showing the previous floor.
            container.removeAllViews();

            EbussinessFloorModuleDataEntity dataEntity = data.getModule_data();
            if (dataEntity == null || dataEntity.getData() == null || dataEntity.getData().isEmpty()) {
                return;
            }

            // A num of 0 falls back to 8 columns. The value is kept in the field so
            // caluteMagicData divides by the columns of the floor being bound.
            columnCount = data.getNum() == 0 ? 8:data.getNum();

            final List<EbussinessFloorModuleDataItemEntity> dataList = dataEntity.getData();
            int topLine = spaceTopLine(dataList);//空出的行数
            for (EbussinessFloorModuleDataItemEntity child : dataList) {

                View subView = createIV(caluteMagicData(child, topLine));
                // The tag carries the item to onClick, which reads it back under the same id.
                subView.setTag(R.id.selected_position, child);
                subView.setOnClickListener(this);

                //IV
                ImageView imageView = subView.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageView, null, child.getPic(), null, null, 0, 0, null);

                //Play
                ImageView playView = subView.findViewById(R.id.ebussiness_play_iv);
                playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The play icon is visible only when the item's mapping type is "79". A missing
                // mapping hides it.
                if (null == child.getMapping() || !"79".equals(child.getMapping().getType())) {
                    playView.setVisibility(View.GONE);
                } else {
                    playView.setVisibility(View.VISIBLE);
                }

                container.addView(subView);
            }
        }

        public View createIV(EbussinessMagicPosData posData) {
            // Inflated with no parent, so the layout's own root params are dropped. The size and
            // margins set below are what place the cell in the FrameLayout.
            View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);

            view.setLayoutParams(params);


            int maxPlay = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 40f);
            // The play icon is a third of the cell height, capped at 40 dp. For example, if 40 dp
            // is 120 px, a 300 px cell gets 100 px and a 450 px cell gets 120 px.
            int playSize = (int) (posData.getHeight() / 3f);
            if(playSize>maxPlay){
                playSize = maxPlay;
            }
            //Play
            ImageView playView = view.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width = playSize;
            playView.getLayoutParams().height = playSize;

            //IV
            ImageView imageView = view.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return view;
        }

        /**
         * Converts cell units to pixels. For example, with availableWidth 1020 and 8 columns a
         * cell is 127.5 px, so bpos "3,2" with topedLine 2 and w 2, h 1 gives top margin 127, left
         * margin 255, width 255 and height 127. Each value is truncated separately, so
         * neighbouring cells can be a pixel apart.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int topedLine) {
            if (null == entity) {
                return null;
            }
            float cellWidth = availableWidth / columnCount;
            EbussinessFloorMagicEntity magicInfo = entity.getMagic_data();
            if (null == magicInfo || TextTimeUtils.isEmptyOrNull(magicInfo.getBpos()) ||
                    TextTimeUtils.isEmptyOrNull(magicInfo.getEpos())) {
                return null;
            }

            String[] tmpBpos = magicInfo.getBpos().split(",");
            if (tmpBpos.length < 2) {
                return null;
            }

            EbussinessMagicPosData posData = new EbussinessMagicPosData();

            int startTop, startLeft;

            startTop = Integer.parseInt(tmpBpos[0]);
            startLeft = Integer.parseInt(tmpBpos[1]);
            // Shifts every cell up by the shared number of empty leading rows. A start row above
            // that line is clamped to row 0 rather than going negative.
            startTop = startTop - topedLine;
            startTop = startTop >= 0 ? startTop : 0;

            posData.setMarginLeft((int) (startLeft * cellWidth));
            posData.setMarginTop((int) (startTop * cellWidth));

            posData.setHeight((int) (magicInfo.getH() * cellWidth));
            posData.setWidth((int) (magicInfo.getW() * cellWidth));
            return posData;
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData to the item the cell was built from.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
        }

        /**
         * Returns the smallest start row among the items, but never more than defaultTopLine (7).
         * For example, items starting on rows 2 and 4 give 2, and items all starting on row 9 give
         * 7. Items without magic data or with fewer than two parts in bpos are skipped, and an
         * empty or null list gives 0.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> datas) {
            int defaultTopedLine = defaultTopLine;
            if (null == datas || datas.isEmpty()) {
                return 0;
            }

            EbussinessFloorMagicEntity magicInfo = null;
            for (EbussinessFloorModuleDataItemEntity dataItem : datas) {
                magicInfo = dataItem.getMagic_data();
                if (null == magicInfo) {
                    continue;
                }

                String[] tmpPos = magicInfo.getBpos().split(",");
                if (tmpPos.length < 2) {
                    continue;
                }
                int top = Integer.parseInt(tmpPos[0]);
                if (top < defaultTopedLine) {
                    defaultTopedLine = top;
                }
            }

            return defaultTopedLine;
        }

    }


    public class EmptySpaceHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptySpaceHolder(View view) {
            super(view);
            emptyView = view.findViewById(R.id.empty_view_tx);
        }

        /**
         * The height is used as a raw pixel value with no dp conversion. data is not checked for
         * null here, so callers must pass a non-null floor.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            int height = data.getSpaceHeight();
            emptyView.getLayoutParams().height = height;
        }

    }

    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context cx, View view) {
            super(view);
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(Context cx, View view) {
            super(view);

            dottedLine = view.findViewById(R.id.dotted_line);

            initView();
        }

        /**
         * A 1 dp line of 5 dp dashes and 5 dp gaps in the title bar line colour, inside a view 5
         * dp tall. The same colour is passed twice to createLineDrawable.
         */
        public void initView() {
            int color = ColorLoader.getColor(getContext(FloorAdapter.this), R.color.titlebar_line_color);
            int width = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 1);
            int dashWidth = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);
            int dashGap = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);

            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);

            Drawable dashDrawable = DrawableFactory.createLineDrawable(color, width, color, dashWidth, dashGap);
            dottedLine.setBackground(dashDrawable);
        }
    }

    /**
     * Opens a new ScrollerPopup for the list, anchored to the given view, on every click.
     */
    public final class PopupClickListener implements View.OnClickListener {

        public Context context;
        public LimitScrollerView scroller;
        public List list;
        public View anchor;

        public PopupClickListener(Context cx, LimitScrollerView scroller, List list, View anchorView) {
            this.context = cx;
            this.scroller = scroller;
            this.list = list;
            this.anchor = anchorView;
        }

        @Override
        public void onClick(View v) {
            ScrollerPopup popup = new ScrollerPopup(context, list);

            popup.show(anchor);
        }
    }

    /**
     * Routes to the item's mapping using its link title, like the cell clicks in MagicAdHolder.
     */
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity entity) {
            this.item = entity;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), item.getLink_title(), item.getMapping());
        }
    }
}
