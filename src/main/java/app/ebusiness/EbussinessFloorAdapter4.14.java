package app.ebusiness;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.AdBannerAdapter;
import adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util.DrawableFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

// Adapter for the e-business floor modules. This part holds the outer fields and the
// view holders for the dotted divider, four-grid, grid, text-right picture-left,
// item grid and two-picture layouts.
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {
    public String text;
    public ScreenTypeListener screenTypeListener;
    public int mode;
    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * Single-method callback for opening a pop-up window.
     */
    public interface PopWindowListener {
        void popWindow();
    }

    // 处理4宫格
    public class FourGridHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public CardView cardView;
        public List items;
        public ProductListAdapter4 adapter;
        public View lineView;

        public FourGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The column count is read once, when the holder is created. A later change to it does
            // not reach existing holders.
            adapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter4.this), 0, getColumnCount(EbussinessFloorAdapter4.this));
            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // The line view becomes a transparent 10dp gap rather than a visible line. The pixel
            // height depends on the screen density.
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        /**
         * This only forwards to initData, so a null floor is ignored there.
         */
        public static void bind(FourGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            // A null floor returns before anything is touched, so the views keep whatever the
            // previous bind put there.
            if (data == null) return;
            // The returned value is treated as the margin on each side when sizing the images
            // below.
            int tempMarginBottom = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            if(items == null){
                // The list is built only on the first bind of this holder. Later binds, even for a
                // different floor, keep showing these first items, because items is no longer
                // null.
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if(data.getModule_data() != null){
                    datas = data.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity entity : datas) {
                        PublicLinkEntity p = new PublicLinkEntity();
                        p.setDcolor(entity.getDescription_color());
                        p.setDescp(entity.getDescription());
                        try{
                            // A null or non-numeric id throws here and is swallowed. The entity
                            // keeps whatever id it started with, and the item is still added with
                            // its other fields.
                            int id = Integer.parseInt(entity.getId());
                            p.setId(id);
                        }catch (Exception e){

                        }
                        p.setMapping(entity.getMapping());
                        p.setPic(entity.getPic());
                        p.setScolor(entity.getSubtitle_color());
                        p.setSubtitle(entity.getSubtitle());
                        p.settColor(entity.getTitle_color());
                        p.setTitle(entity.getLink_title());
                        items.add(p);
                    }
                }
            }
            // four columns across the width left after the side margins
            adapter.setImageHeight((getScreenWidth(EbussinessFloorAdapter4.this) - tempMarginBottom*2) / 4);
            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for text-right picture-left floors. Its rows are spaced by module type, like
     * GridHolder2.
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Mode 1 is passed here, while GridHolder2 passes 0 with the same grid layout id.
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter4.this), 1, getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(TxtRightPicLeftHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            int space = 0;
            // A null, empty or "0" module type means no gap between rows. Any other value gives a
            // 1px vertical gap.
            if(TextTimeUtils.isEmptyOrNull(data.getModule_type()) || "0".equals(data.getModule_type())){
                gridView.setVerticalSpacing(0);
            }else{
                space = 1;
                gridView.setVerticalSpacing(1);
            }

            // 加载数据
            if(items == null){
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (data.getModule_data() != null) {
                    datas = data.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity entity : datas) {
                        PublicLinkEntity p = new PublicLinkEntity();
                        p.setDcolor(entity.getDescription_color());
                        p.setDescp(entity.getDescription());
                        try{
                            int id = Integer.parseInt(entity.getId());
                            p.setId(id);
                        }catch (Exception e){

                        }
                        p.setMapping(entity.getMapping());
                        p.setPic(entity.getPic());
                        p.setScolor(entity.getSubtitle_color());
                        p.setSubtitle(entity.getSubtitle());
                        p.settColor(entity.getTitle_color());
                        p.setTitle(entity.getLink_title());
                        items.add(p);
                    }
                }
            }
            // space carries the same 0 or 1 that was chosen for the grid's vertical spacing above.
            adapter.setItems(items, space);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for a single row of square banner items sized from the screen width.
     */
    public class ItemGridHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public CardView cardView;
        public List items;
        public AdBannerAdapter adapter;
        public View lineView;
        public int itemWidth;

        public ItemGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // three square items with 10dp gaps
            itemWidth = (getScreenWidth(EbussinessFloorAdapter4.this) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F) * 3) / 3;
            // The grid is exactly one item tall, so only the first row of items fits.
            gridView.getLayoutParams().height = itemWidth;
            // The adapter is given the same width that fixes the grid height, keeping the items
            // square.
            adapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter4.this), itemWidth);
            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data){
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data){
            if(data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            if(items == null){
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (data.getModule_data() != null) {
                    datas = data.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity entity : datas) {
                        PublicLinkEntity p = new PublicLinkEntity();
                        p.setDcolor(entity.getDescription_color());
                        p.setDescp(entity.getDescription());
                        try{
                            int id = Integer.parseInt(entity.getId());
                            p.setId(id);
                        }catch (Exception e){

                        }
                        p.setMapping(entity.getMapping());
                        p.setPic(entity.getPic());
                        p.setScolor(entity.getSubtitle_color());
                        p.setSubtitle(entity.getSubtitle());
                        p.settColor(entity.getTitle_color());
                        p.setTitle(entity.getLink_title());
                        items.add(p);
                    }
                }
            }
            gridView.setAdapter(adapter);
            // Items are set after the adapter is attached to the grid, which is the reverse of the
            // order in the other holders.
            adapter.setItems(items);
        }
    }

    /**
     * Holder for grid floors. It shares the layout ids of TxtRightPicLeftHolder but builds its
     * adapter with mode 0.
     */
    public class GridHolder2 extends RecyclerView.ViewHolder  {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;

        public GridHolder2(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter4.this), 0, getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(GridHolder2 holder, EbussinessFloorDataEntity entity){
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            int space = 0;
            // A null, empty or "0" module type gives no row gap. Anything else gives a 1px gap,
            // and the adapter receives the same choice through space.
            if(TextTimeUtils.isEmptyOrNull(data.getModule_type()) || "0".equals(data.getModule_type())){
                gridView.setVerticalSpacing(0);
            }else{
                space = 1;
                gridView.setVerticalSpacing(1);
            }

            // 加载数据
            if(items == null){
                 // Unlike the other holders, this one clears and rebuilds its list on every bind,
                 // so a recycled holder always shows the current floor's items.
                 items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (data.getModule_data() != null) {
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            // The adapter gets the freshly rebuilt list, which is the same list object on every
            // bind.
            adapter.setItems(items, space);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for two-picture floors. Column width comes from the screen width minus the floor
     * margin.
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public EbussinessAdAdapter adapter;
        public View lineView;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The screen width is given here, and the column width is set again on every bind once
            // the margin is known.
            adapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter4.this), getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        /**
         * This only forwards to refreshData, so a null floor is ignored there.
         */
        public static void bind(Mode8TwoPicHolder holder, EbussinessFloorDataEntity data){
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null) return;

            // The returned margin is subtracted once per side when sizing the two columns.
            int tempMargin = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            if(items == null){
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (data.getModule_data() != null) {
                    datas = data.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity entity : datas) {
                        PublicLinkEntity p = new PublicLinkEntity();
                        p.setDcolor(entity.getDescription_color());
                        p.setDescp(entity.getDescription());
                        try{
                            int id = Integer.parseInt(entity.getId());
                            p.setId(id);
                        }catch (Exception e){

                        }
                        p.setMapping(entity.getMapping());
                        p.setPic(entity.getPic());
                        p.setScolor(entity.getSubtitle_color());
                        p.setSubtitle(entity.getSubtitle());
                        p.settColor(entity.getTitle_color());
                        p.setTitle(entity.getLink_title());
                        items.add(p);
                    }
                }
            }
            // two columns across the width left after the side margins
            adapter.setColumnWidth((getScreenWidth(EbussinessFloorAdapter4.this) - tempMargin*2) / 2);
            adapter.setData(items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for the dotted divider between floors. It carries no data, so its look is fixed when
     * it is created.
     */
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * The view is 5dp tall and holds a 1dp line with 5dp padding and a 5dp corner radius,
         * drawn in the title bar line colour. All sizes are converted to pixels with the current
         * density.
         */
        public void initView() {
            int color = getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.titlebar_line_color);
            int height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 1.0F);
            int padding = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
            int cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(color, height, color, padding, cornerRadius));
        }
    }

}
