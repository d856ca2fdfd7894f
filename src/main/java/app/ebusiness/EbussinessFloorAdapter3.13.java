package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbProductListFragment;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public TabFlowHolder tabFlowHolder;
    public String selectedTab;
    public SpikeListHolder spikeListHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public FragmentManager fragmentManager;

    public class CustomeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout container;
        public CardView cardView;
        public int screenWidth;
        public int contentWidth;
        public int marginValue;
        public float spaceRatio = 8;//空格比
        public int defaultTopSpace = 7;//默认顶部空白比

        /**
         * The width starts as the full screen width. refreshData narrows it once a floor with a
         * margin is bound.
         */
        public CustomeHolder(Context context, View itemView) {
            super(itemView);
            marginValue = 0;
            container = itemView.findViewById(R.ViewIds.custome_main_container);
            cardView = itemView.findViewById(R.ViewIds.custome_cardview);
            contentWidth = screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this));
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //margin
            marginValue = applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            // The content width shrinks by the margin on both sides. For example, 1080 - 2 × 24 =
            // 1032 px. This happens only when the margin is positive.
            if (marginValue > 0) {
                contentWidth = screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) - (marginValue * 2);
            }
            // Old children are removed before the empty-data check. A recycled holder then shows
            // an empty floor rather than the previous floor's items.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity floorModuleEntity = entity.getModule_data();
            if (floorModuleEntity == null || floorModuleEntity.getData() == null || floorModuleEntity.getData().isEmpty()) {
                return;
            }
            // A num of 0 falls back to 8 units across. Any other num splits the width into that
            // many units.
            spaceRatio = 1.0f * (entity.getNum() == 0 ? 8 : entity.getNum());
            List<EbussinessFloorModuleDataItemEntity> itemList = floorModuleEntity.getData();
            // The top row is computed once for the whole list, so every item is offset by the same
            // amount.
            int topLineValue = spaceTopLine(itemList);
            int len = itemList.size();
            for (int i = 0; i < len; i++) {
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);
                EbussinessMagicPosData magicLine = caluteMagicData(item, topLineValue);
                View view = createIV(magicLine);
                // onClick reads the item back from this tag key, so both must use the same key.
                view.setTag(R.ViewIds.selected_position, item);
                view.setOnClickListener(this);
                ImageView iv = view.findViewById(R.ViewIds.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this),
                        iv, null, item.getPic(), null,
                        null, 0, 0, null);
                ImageView playIv = view.findViewById(R.ViewIds.ebussiness_play_iv);
                playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The play overlay is shown only for items whose mapping type is "79". Every other
                // item, including one with no mapping, hides it.
                if (item.getMapping() == null || !"79".equals(item.getMapping().getType())) {
                    playIv.setVisibility(View.GONE);
                } else {
                    playIv.setVisibility(View.VISIBLE);
                }
                container.addView(view);
            }
        }


        /**
         * Inflates one absolutely placed cell. Its size and its left and top margins come straight
         * from the computed position, so the FrameLayout container stacks cells by margin alone.
         */
        public View createIV(EbussinessMagicPosData position) {
            View view = LayoutInflater.from(getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(position.getWidth(), position.getHeight());
            params.setMargins(position.getMarginLeft(), position.getMarginTop(), 0, 0);
            view.setLayoutParams(params);
            //adjust icon wh
            int progressWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            // The play icon is one third of the cell height, capped at 40dp. A 300 px tall cell
            // gives 100 px, which stays under the cap at 3x density (120 px).
            int tWidth = (int) (position.getHeight() / 3F);
            tWidth = tWidth > progressWidth ? progressWidth : tWidth;
            ImageView playIv = view.findViewById(R.ViewIds.ebussiness_play_iv);
            playIv.getLayoutParams().width = tWidth;
            playIv.getLayoutParams().height = tWidth;
            //bg
            ImageView iv = view.findViewById(R.ViewIds.ebussiness_img_iv);
            iv.getLayoutParams().width = position.getWidth();
            iv.getLayoutParams().height = position.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }


        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity info, int topMax) {
            if (info == null) {
                return null;
            }
            // One grid unit is the content width divided by spaceRatio. With a width of 1080 px
            // and the default ratio of 8, one unit is 135 px. Positions and sizes below are all in
            // these units.
            float oneSpaceWidth = screenWidth / spaceRatio;
            EbussinessFloorMagicEntity magicData = info.getMagic_data();
            if (magicData == null) {
                return null;
            }
            if (TextTimeUtils.isEmptyOrNull(magicData.getBpos()) || TextTimeUtils.isEmptyOrNull(magicData.getEpos())) {
                return null;
            }
            // bpos is read as "row,column". The first value sets the top offset and the second
            // sets the left offset. With "2,3" and a unit of 135 px, the left margin is 405 px.
            String[] v2 = magicData.getBpos().split(",");
            if (v2.length < 2) {
                return null;
            }
            EbussinessMagicPosData entity = new EbussinessMagicPosData();
            int h1 = Integer.parseInt(v2[0]);
            int w1 = Integer.parseInt(v2[1]);
            // Rows are shifted up by the topmost row of the floor, so the highest item sits at the
            // top of the container. With a top row of 2, an item at row 3 gets a top margin of 1
            // unit, which is 135 px.
            int h = h1 - topMax;
            // Clamped so no item gets a negative top margin.
            h = h >= 0 ? h : 0;
            entity.setMarginLeft((int) (w1 * oneSpaceWidth));
            entity.setMarginTop((int) (h * oneSpaceWidth));
            // Width and height are in grid units too. A 2 by 1 item with a 135 px unit is 270 px
            // wide and 135 px tall.
            entity.setHeight((int) (magicData.getH() * oneSpaceWidth));
            entity.setWidth((int) (magicData.getW() * oneSpaceWidth));
            return entity;
        }

        /**
         * Returns the smallest row found in any item's bpos, capped at defaultTopSpace (7). An
         * empty or null list gives 0. Items with no magic data, or a bpos with fewer than two
         * parts, are ignored.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {
            int topSpace = defaultTopSpace;
            if (list == null || list.isEmpty()) {
                return 0;
            }
            int len = list.size();
            for (int i = 0; i < len; i++) {
                EbussinessFloorModuleDataItemEntity item = list.get(i);
                EbussinessFloorMagicEntity magicData = item.getMagic_data();
                if (magicData == null) {
                    continue;
                }
                String[] posValue = magicData.getBpos().split(",");
                if (posValue.length < 2) {
                    continue;
                }
                int v1 = Integer.parseInt(posValue[0]);
                if (v1 < topSpace) {
                    topSpace = v1;
                }
            }
            return topSpace;
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tag that refreshData set on each cell view.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.ViewIds.selected_position);
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), itemEntity.getLink_title(), itemEntity.getMapping());
        }
    }

    public class GridModuleHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public ProductShoppeTypeAdapter adapter;
        public List links;
        public View lineView;

        public GridModuleHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.ViewIds.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            gridView = itemView.findViewById(R.ViewIds.item_grid_view);
            cardView = itemView.findViewById(R.ViewIds.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter3.this), 0, getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.ViewIds.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }

        public static void bind(GridModuleHolder gridModuleHolder, EbussinessFloorDataEntity entity) {
            gridModuleHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //title
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //module data processing.
            int style = 0;
            // An empty or "0" module type selects style 0 with no row gap. Any other value selects
            // style 1 with a 1 px vertical spacing.
            if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                style = 0;
                gridView.setVerticalSpacing(0);
            } else {
                style = 1;
                gridView.setVerticalSpacing(1);
            }
            // This holder reuses one list and clears it on every bind, so the grid always reflects
            // the current entity.
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> list = moduleData != null ? moduleData.getData() : null;
            if (list != null) {
                for (EbussinessFloorModuleDataItemEntity item : list) {
                    PublicLinkEntity linkEntity = new PublicLinkEntity();
                    linkEntity.setDcolor(item.getDescription_color());
                    linkEntity.setDescp(item.getDescription());
                    // A non-numeric or null id is ignored. The link then keeps whatever id
                    // PublicLinkEntity starts with, and the other fields are still copied.
                    try {
                        linkEntity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    linkEntity.setMapping(item.getMapping());
                    linkEntity.setPic(item.getPic());
                    linkEntity.setScolor(item.getSubtitle_color());
                    linkEntity.setSubtitle(item.getSubtitle());
                    linkEntity.settColor(item.getTitle_color());
                    linkEntity.setTitle(item.getLink_title());
                    links.add(linkEntity);
                }
            }
            // The style chosen above is passed along with the items.
            adapter.setItems(links, style);
            gridView.setAdapter(adapter);
        }
    }


    public class ListModuleHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public CardView cardView;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;
        public List links;

        public ListModuleHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.ViewIds.home_sub_title_layout);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            gridView = itemView.findViewById(R.ViewIds.item_grid_view);
            cardView = itemView.findViewById(R.ViewIds.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter3.this), 1, getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.ViewIds.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(ListModuleHolder moduleHolder, EbussinessFloorDataEntity entity) {
            moduleHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply header data
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //apply list data
            int style = 0;
            if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                style = 0;
                gridView.setVerticalSpacing(0);
            } else {
                style = 1;
                gridView.setVerticalSpacing(1);
            }
            // The list is built only on the first bind of this holder. Later binds keep that first
            // list and only re-apply the style, margin and header.
            if (links == null) {
                links = new ArrayList<>();
                EbussinessFloorModuleDataEntity dataEntity = entity.getModule_data();
                List<EbussinessFloorModuleDataItemEntity> list = dataEntity != null ? dataEntity.getData() : null;
                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity item : list) {
                        PublicLinkEntity link = new PublicLinkEntity();
                        link.setDcolor(item.getDescription_color());
                        link.setDescp(item.getDescription());
                        try {
                            link.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {
                        }
                        link.setMapping(item.getMapping());
                        link.setPic(item.getPic());
                        link.setScolor(item.getSubtitle_color());
                        link.setSubtitle(item.getSubtitle());
                        link.settColor(item.getTitle_color());
                        link.setTitle(item.getLink_title());
                        links.add(link);

                    }
                }
            }
            adapter.setItems(links, style);
            gridView.setAdapter(adapter);
        }
    }

    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public AdBannerAdapter adapter;
        public View lineView;
        public int itemSize;
        public List links;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.ViewIds.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            gridView = itemView.findViewById(R.ViewIds.item_gv);
            cardView = itemView.findViewById(R.ViewIds.custome_cardview);
            // Each square is a third of what is left after three 10dp gaps. At 1080 px and 3x
            // density, (1080 - 90) / 3 = 330 px.
            itemSize = getScreenWidth(EbussinessFloorAdapter3.this) - 3 * NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
            itemSize /= 3;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // The grid is fixed at one square tall, so only a single row of items is visible.
            params.height = itemSize;
            adapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter3.this), itemSize);
            lineView = itemView.findViewById(R.ViewIds.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(SquareGridHolder gridHolder, EbussinessFloorDataEntity entity) {
            gridHolder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply layout margin
            applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply title data
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //grid item data
            if (links == null) {
                links = new ArrayList<>();
                EbussinessFloorModuleDataEntity floorModuleData = entity.getModule_data();
                List<EbussinessFloorModuleDataItemEntity> dataList = floorModuleData != null ? floorModuleData.getData() : null;
                if (dataList != null) {
                    for (EbussinessFloorModuleDataItemEntity item : dataList) {
                        PublicLinkEntity link = new PublicLinkEntity();
                        link.setDcolor(item.getDescription_color());
                        link.setDescp(item.getDescription());
                        try {
                            link.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {
                        }
                        link.setMapping(item.getMapping());
                        link.setPic(item.getPic());
                        link.setScolor(item.getSubtitle_color());
                        link.setSubtitle(item.getSubtitle());
                        link.settColor(item.getTitle_color());
                        link.setTitle(item.getLink_title());
                        links.add(link);
                    }
                }
            }
            gridView.setAdapter(adapter);
            adapter.setItems(links);
        }
    }

    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public EbussinessAdAdapter adapter;
        public View lineView;
        public List links;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.ViewIds.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            gridView = itemView.findViewById(R.ViewIds.item_gv);
            cardView = itemView.findViewById(R.ViewIds.custome_cardview);
            adapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter3.this), getScreenWidth(EbussinessFloorAdapter3.this));
            lineView = itemView.findViewById(R.ViewIds.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);
        }


        public static void bind(Mode8TwoPicHolder twoPicHolder, EbussinessFloorDataEntity entity) {
            twoPicHolder.refreshData(entity);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply margin
            int margin = applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, entity.getMargin());
            //apply module data header
            invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, entity);
            //apply grid data
            if (links == null) {
                links = new ArrayList<>();
                EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
                List<EbussinessFloorModuleDataItemEntity> dataItemList = moduleData != null ? moduleData.getData() : null;
                if (dataItemList != null) {
                    for (EbussinessFloorModuleDataItemEntity item : dataItemList) {
                        PublicLinkEntity link = new PublicLinkEntity();
                        link.setDcolor(item.getDescription_color());
                        link.setDescp(item.getDescription());
                        try {
                            link.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {
                        }
                        link.setMapping(item.getMapping());
                        link.setPic(item.getPic());
                        link.setScolor(item.getSubtitle_color());
                        link.setSubtitle(item.getSubtitle());
                        link.settColor(item.getTitle_color());
                        link.setTitle(item.getLink_title());
                        links.add(link);
                    }
                }
            }
            // Two columns share the width left after the floor margin. At 1080 px with a 24 px
            // margin, each column is 516 px. This is set before the data and the adapter.
            adapter.setColumnWidth((getScreenWidth(EbussinessFloorAdapter3.this) - margin * 2) / 2);
            adapter.setData(links);
            gridView.setAdapter(adapter);
        }
    }

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.ViewIds.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // spaceHeight is used directly as a pixel height, with no dp conversion.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.ViewIds.dotted_line);
            initView();
        }

        /**
         * The line is 5dp tall. Its fill and border both use the title bar line color, with a 1dp
         * skew value and 5dp radii.
         */
        public void initView() {
            int color = getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.titlebar_line_color);
            int skewValue = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 1);
            int radius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            int radius2 = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            int borderColor = color;
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            Drawable drawable = DrawableFactory.createLineDrawable(color, skewValue, borderColor, radius, radius2);
            dottedLine.setBackground(drawable);
        }
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    /**
     * Opens the given item's mapping with its link title as the page title.
     */
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity linkEntity) {
            this.item = linkEntity;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), item.getLink_title(), item.getMapping());
        }
    }

    /**
     * Every entry in fragments must be an EbProductListFragment. getItem casts to Fragment and
     * getPageTitle casts to EbProductListFragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List fragments;

        public TabPagerAdapter(FragmentManager fm, List fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title comes from the fragment itself, so a fragment with no title gives a
            // blank tab.
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

}
