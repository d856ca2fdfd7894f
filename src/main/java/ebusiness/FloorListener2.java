package ebusiness;

import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.List;
import popup.ScrollerPopup;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import util.DimensionUtil;
import util.StringUtil;

// Adapter for the e-business floors: view holders for grid, magic-ad, spacer and
// divider rows, plus two click listeners.
public class FloorListener2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StoredViewHolder storedHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List dataList;
    public LayoutInflater inflater;
    public androidx.fragment.app.FragmentManager fragmentHost;

    public class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity floordata) {
            // The spacer height comes straight from the floor data and is applied as pixels, not
            // converted from dp.
            emptyView.getLayoutParams().height = floordata.getSpaceHeight();
        }

    }

    @SuppressWarnings("unchecked")
    public class ThreeColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public int columnWidth;
        public View lineView;

        public ThreeColumnViewHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_gv);

            // Each cell is a third of the screen minus three 10dp gaps, e.g. 1080px wide at
            // density 3: (1080 - 3*30) / 3 = 330px. The grid height is set to one cell width, so
            // it holds a single row of square cells.
            columnWidth = (getScreenWidth(FloorListener2.this) - DimensionUtil.dpToPx(getContext(FloorListener2.this), 10) * 3) / 3;
            gridView.getLayoutParams().height = columnWidth;
            adapter = new AdBannerAdapter(getContext(FloorListener2.this), columnWidth);

            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // A transparent 10dp spacer below the floor, not a visible divider.
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(FloorListener2.this), 10);
        }

        public static void bindData(ThreeColumnViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                // The color arrives without a leading '#'. Color.parseColor accepts only #RRGGBB
                // or #AARRGGBB and throws IllegalArgumentException on anything else. If the color
                // is empty the text keeps whatever color it already had.
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                // Items are built only on the first bind of this holder. Later binds reuse that
                // list and ignore the new floor's module data, unlike GridFloorViewHolder, which
                // rebuilds it.
                if (items == null) {
                    items = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> list = null;
                    if (floorModule.getModule_data() != null) {
                        list = floorModule.getModule_data().getData();
                    }

                    if (list != null) {
                        for (EbussinessFloorModuleDataItemEntity vo : list) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(vo.getDescription_color());
                            linkEntity.setDescp(vo.getDescription());
                            // A non-numeric or null id is swallowed here, and the link keeps its
                            // default id.
                            try {
                                linkEntity.setId(Integer.parseInt(vo.getId()));
                            } catch (Exception e) {

                            }
                            // The shop id is written into the item's own mapping object before
                            // that same reference is handed to the link, so the mapping must be
                            // non-null.
                            vo.getMapping().setShopid(getShopId(FloorListener2.this));
                            linkEntity.setMapping(vo.getMapping());
                            linkEntity.setPic(vo.getPic());
                            linkEntity.setScolor(vo.getSubtitle_color());
                            linkEntity.setSubtitle(vo.getSubtitle());
                            linkEntity.settColor(vo.getTitle_color());
                            linkEntity.setTitle(vo.getLink_title());

                            items.add(linkEntity);
                        }
                    }
                }

                // The adapter is attached before the items are set. Mode8TwoPicHolder does the
                // reverse.
                gridView.setAdapter(adapter);
                adapter.setItems(items);
            }
        }

    }

    @SuppressWarnings("unchecked")
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public View lineView;

        public Mode8TwoPicHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_gv);

            adapter = new EbussinessAdAdapter(getContext(FloorListener2.this), getScreenWidth(FloorListener2.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(FloorListener2.this), 10);
        }

        public static void bindData(Mode8TwoPicHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.refreshData(floorModule);
        }

        private void refreshData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                // As in ThreeColumnViewHolder, the item list is filled once per holder and kept on
                // later binds.
                if (items == null) {
                    items = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> list = null;
                    if (floorModule.getModule_data() != null) {
                        list = floorModule.getModule_data().getData();
                    }

                    if (list != null) {
                        for (EbussinessFloorModuleDataItemEntity vo : list) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(vo.getDescription_color());
                            linkEntity.setDescp(vo.getDescription());
                            try {
                                linkEntity.setId(Integer.parseInt(vo.getId()));
                            } catch (Exception e) {

                            }
                            vo.getMapping().setShopid(getShopId(FloorListener2.this));
                            linkEntity.setMapping(vo.getMapping());
                            linkEntity.setPic(vo.getPic());
                            linkEntity.setScolor(vo.getSubtitle_color());
                            linkEntity.setSubtitle(vo.getSubtitle());
                            linkEntity.settColor(vo.getTitle_color());
                            linkEntity.setTitle(vo.getLink_title());

                            items.add(linkEntity);
                        }
                    }
                }

                adapter.setData(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public class CachedGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;

        public CachedGridViewHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_grid_view);

            adapter = new ProductShoppeTypeAdapter(getContext(FloorListener2.this), 1, getScreenWidth(FloorListener2.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(FloorListener2.this), 10);
        }

        public static void bindData(CachedGridViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {
            if (floorModule != null) {
                getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                boolean isColumn = false;
                // An empty or "0" module type means no vertical spacing and adapter mode 0. Any
                // other value gives 1px spacing and mode 1.
                if (StringUtil.isEmptyOrNull(floorModule.getModule_type()) || "0".equals(floorModule.getModule_type())) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                    isColumn = true;
                }

                // Spacing and mode follow the current floor on every bind, but the item list is
                // filled only once per holder.
                if (items == null) {
                    items = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> list = null;
                    if (floorModule.getModule_data() != null) {
                        list = floorModule.getModule_data().getData();
                    }

                    if (list != null) {
                        for (EbussinessFloorModuleDataItemEntity vo : list) {
                            PublicLinkEntity linkEntity = new PublicLinkEntity();
                            linkEntity.setDcolor(vo.getDescription_color());
                            linkEntity.setDescp(vo.getDescription());
                            try {
                                linkEntity.setId(Integer.parseInt(vo.getId()));
                            } catch (Exception e) {

                            }
                            vo.getMapping().setShopid(getShopId(FloorListener2.this));
                            linkEntity.setMapping(vo.getMapping());
                            linkEntity.setPic(vo.getPic());
                            linkEntity.setScolor(vo.getSubtitle_color());
                            linkEntity.setSubtitle(vo.getSubtitle());
                            linkEntity.settColor(vo.getTitle_color());
                            linkEntity.setTitle(vo.getLink_title());

                            items.add(linkEntity);
                        }
                    }
                }

                adapter.setItems(items, isColumn ? 1 : 0);
                gridView.setAdapter(adapter);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public class GridFloorViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;

        public GridFloorViewHolder(View convertView) {
            super(convertView);

            titleIcon = (ImageView) convertView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_grid_view);

            adapter = new ProductShoppeTypeAdapter(getContext(FloorListener2.this), 0, getScreenWidth(FloorListener2.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(FloorListener2.this), 10);
        }

        public static void bindData(GridFloorViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                boolean isColumn = false;
                if (StringUtil.isEmptyOrNull(floorModule.getModule_type()) || "0".equals(floorModule.getModule_type())) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                    isColumn = true;
                }

                // The list is rebuilt on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    // The same list instance is cleared and refilled, so the adapter set on the
                    // previous bind sees the change when setItems is called again.
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (floorModule.getModule_data() != null) {
                    list = floorModule.getModule_data().getData();
                }

                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity vo : list) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(vo.getDescription_color());
                        linkEntity.setDescp(vo.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(vo.getId()));
                        } catch (Exception e) {

                        }
                        vo.getMapping().setShopid(getShopId(FloorListener2.this));
                        linkEntity.setMapping(vo.getMapping());
                        linkEntity.setPic(vo.getPic());
                        linkEntity.setScolor(vo.getSubtitle_color());
                        linkEntity.setSubtitle(vo.getSubtitle());
                        linkEntity.settColor(vo.getTitle_color());
                        linkEntity.setTitle(vo.getLink_title());

                        items.add(linkEntity);
                    }
                }
                adapter.setItems(items, isColumn ? 1 : 0);
                gridView.setAdapter(adapter);
            }
        }

    }

    public class MagicAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The screen width is split into 8 equal units. Positions and sizes from the magic data
         * are counted in these units, e.g. 1080px / 8 = 135px per unit.
         */
        public float scale = 8f;
        public int screenWidth;
        /**
         * This is only used as the starting minimum in spaceTopLine, so the returned offset is
         * never more than 7.
         */
        public int columns = 7;
        public FrameLayout container;
        public int containerWidth;

        public MagicAdViewHolder(Context context, View view) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.custome_main_container);
            // The container is assumed to span the full screen width. Both fields hold the same
            // value.
            containerWidth = screenWidth = DimensionUtil.getScreenWidth(getContext(FloorListener2.this));
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData to the item the view was built for, so this one
            // listener serves every ad view. The item's mapping must be non-null.
            EbussinessFloorModuleDataItemEntity moduleDataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            moduleDataItemEntity.getMapping().setShopid(FloorListener2.this.getShopId(FloorListener2.this));
            LinkRouter.launchPublicMapping(getContext(FloorListener2.this), moduleDataItemEntity.getLink_title(), moduleDataItemEntity.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity floodata) {
            if (floodata == null) return;
            // Ad views are created fresh on every bind, so the old ones are removed first.
            // Otherwise a recycled holder would stack views from earlier floors.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity data = floodata.getModule_data();
            if (data != null) {
                List<EbussinessFloorModuleDataItemEntity> datas = data.getData();
                if (data.getData() != null && !data.getData().isEmpty()) {
                    // Every item is shifted up by the smallest start row, so the topmost item
                    // touches the top of the container and no blank rows sit above it.
                    int spaceTopLine = spaceTopLine(datas);
                    for (EbussinessFloorModuleDataItemEntity item : datas) {
                        EbussinessMagicPosData marginDatas = caluteMagicData(item, spaceTopLine);
                        View view = createIV(marginDatas);
                        // This stores the item for onClick to read back.
                        view.setTag(R.id.selected_position, item);
                        view.setOnClickListener(this);
                        ImageView iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this), iv, null, item.getPic(), null, null, 0, 0, null);
                        ImageView playIV = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        playIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only mapping type "79" shows the play overlay. Items without a mapping,
                        // or with any other type, hide it.
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                            playIV.setVisibility(View.VISIBLE);
                        } else {
                            playIV.setVisibility(View.GONE);
                        }
                        container.addView(view);
                    }
                }
            }
        }

        public View createIV(EbussinessMagicPosData marginData) {
            // The view is inflated without a parent, so its XML layout params are dropped. The
            // FrameLayout params set below are the only ones that apply.
            View view = LayoutInflater.from(getContext(FloorListener2.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(marginData.getWidth(), marginData.getHeight());
            // Items are placed in the FrameLayout by their left and top margins alone and may
            // overlap.
            lp.setMargins(marginData.getMarginLeft(), marginData.getMarginTop(), 0, 0);
            view.setLayoutParams(lp);
            int ebwidth = DimensionUtil.dpToPx(getContext(FloorListener2.this), 40);
            int dynamicWidth = (int) (marginData.getHeight() / 3f);
            // The play icon is the smaller of 40dp and a third of the item height, e.g. a 270px
            // item at density 3 gives min(120, 90) = 90px.
            int playWidth = ebwidth > dynamicWidth ? dynamicWidth : ebwidth;
            View eb = view.findViewById(R.id.ebussiness_play_iv);
            eb.getLayoutParams().width = playWidth;
            eb.getLayoutParams().height = playWidth;
            ImageView imgv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            imgv.getLayoutParams().width = marginData.getWidth();
            imgv.getLayoutParams().height = marginData.getHeight();
            imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        // Smallest start row of all items, capped at the number of rows.
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> datas) {
            int min = columns;
            if (datas == null || datas.isEmpty()) return 0;
            for (EbussinessFloorModuleDataItemEntity item : datas) {
                EbussinessFloorMagicEntity data = item.getMagic_data();
                if (data != null) {
                    String temp = data.getBpos();
                    // Bpos is read as "row,column". Entries with fewer than two parts are skipped,
                    // and a non-numeric row throws NumberFormatException.
                    String[] bpos = temp.split(",");
                    if (bpos.length >= 2) {
                        int value = Integer.parseInt(bpos[0]);
                        if (value < min) {
                            min = value;
                        }
                    }
                }
            }
            return min;
        }

        // Converts the item's grid position ("row,column") into pixel margins and size.
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int columnsLine) {
            if (item != null) {
                float widthPer = screenWidth / scale;
                EbussinessFloorMagicEntity data = item.getMagic_data();
                if (data != null) {
                    // Both bpos and epos must be present, or no position is produced. Only bpos
                    // and the w/h fields feed the layout.
                    if (StringUtil.isEmptyOrNull(data.getBpos()) || StringUtil.isEmptyOrNull(data.getEpos())) {
                        return null;
                    }
                    String temp = data.getBpos();
                    String[] bpos = temp.split(",");
                    if (bpos.length >= 2) {
                        EbussinessMagicPosData marginPos = new EbussinessMagicPosData();
                        int start_line = Integer.parseInt(bpos[0]);
                        int start_column = Integer.parseInt(bpos[1]);
                        // Rows above the shared offset clamp to 0 rather than going negative.
                        int top = start_line - columnsLine;
                        if (top < 0) {
                            top = 0;
                        }
                        // Example at 135px per unit with bpos "3,1", offset 1, w 2, h 2: left 135,
                        // top 270, width 270, height 270. Each value is truncated to an int
                        // separately.
                        marginPos.setMarginLeft((int) (start_column * widthPer));
                        marginPos.setMarginTop((int) (top * widthPer));
                        marginPos.setHeight((int) (data.getH() * widthPer));
                        marginPos.setWidth((int) (data.getW() * widthPer));
                        return marginPos;
                    }
                }
            }
            return null;
        }

    }

    public class DottedLineViewHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineViewHolder(Context context, View convertView) {
            super(convertView);
            dottedLine = convertView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // This is a 1dp line, whatever height the layout file gives it.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(FloorListener2.this), 1);
        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // The shared tab view is detached before it is added here, because Android throws if
            // addView receives a view that still has a parent.
            if (getTabFloatView(FloorListener2.this) != null) {
                removeTabFloatView();
                headLayout.addView(getTabFloatView(FloorListener2.this));
            }
        }
    }

    public final class GroupClickListener implements View.OnClickListener {

        public List items;

        public LimitScrollerView banner;
        public View anchorView;
        public Context context;

        public GroupClickListener(Context context, LimitScrollerView banner, List items, View anchorView) {
            this.context = context;
            this.banner = banner;
            this.items = items;
            this.anchorView = anchorView;
        }

        @Override
        public void onClick(View v) {
            // A new popup is built on every click from the items list captured when this listener
            // was created.
            ScrollerPopup popup = new ScrollerPopup(context, items);
            popup.showAt(anchorView);
        }
    }


    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The shop id is written into the mapping at click time, so the current value is used
            // rather than one from when the listener was made.
            item.getMapping().setShopid(getShopId(FloorListener2.this));
            LinkRouter.launchPublicMapping(getContext(FloorListener2.this), item.getLink_title(), item.getMapping());
        }
    }

    public static ImageLoader getImageLoader(FloorListener2 adapter) {
        return adapter.imageLoader;
    }
}
