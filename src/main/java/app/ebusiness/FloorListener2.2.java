package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ProductListAdapter4;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose holders each render one EbussinessFloorDataEntity as a floor row: a title row
 * (icon, name, optional color) above either up to three pictures or a product grid.
 */
public class FloorListener2 extends RecyclerView.Adapter {

    public AdHolder adHolder;
    public List items;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // getSpaceHeight is assigned straight to the layout params, so it is taken as pixels,
            // not dp.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }

    }

    // Opens the clicked item's link, tagged with this adapter's shop id.
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The shop id is written at click time, straight into the item's mapping object, just
            // before the link is opened. The mapping keeps that shop id after the click.
            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
            LinkRouter.launchPublicMapping(FloorListener2.getContext(FloorListener2.this), item.getLink_title(), item.getMapping());
        }
    }

    public class DottedLineViewHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // The dotted line's height is fixed at 1 dp, converted to pixels for this device.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 1.0F);
        }

    }

    public class ThreePicLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public TextView titleName;
        public ImageView titleIcon;
        public LinearLayout centreLayout;
        public View lineView;

        public ThreePicLineViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder. Binds only change their contents and
            // visibility.
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width, using integer division: 1080 px gives
            // 540, and 1081 px also gives 540.
            centreLayout.getLayoutParams().height = FloorListener2.getScreenWidth(FloorListener2.this) / 2;
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // The bottom line is a transparent 10 dp strip, so it adds spacing between floors
            // without drawing a divider.
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(ThreePicLineViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three pictures. A null entity leaves every view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // All three slots are reset before filling, so a recycled holder shows no picture
                // left over from its previous floor. INVISIBLE rather than GONE keeps each slot's
                // space. With one item, the other two slots are blank but the row layout does not
                // shift.
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                // Module data may be null. Items then stays null, and every slot keeps the hidden
                // state from the reset above.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    // Only the first three items have a slot. Any further items are walked but
                    // match no branch and are not shown.
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            // A slot becomes visible again only when an item exists for it.
                            pic1.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            // A fresh listener is set on every bind, replacing the old one, so a
                            // recycled picture opens the item it now shows.
                            pic1.setOnClickListener(new ItemClickListener(item));
                            // Mapping type "79" shows the play overlay
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class ThreeItemTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public TextView title1;
        public TextView subtitle1;
        public TextView descp1;
        public RelativeLayout layout1;
        public TextView title2;
        public TextView subtitle2;
        public TextView descp2;
        public RelativeLayout layout2;
        public TextView title3;
        public TextView subtitle3;
        public TextView descp3;
        public RelativeLayout layout3;
        public View lineView;

        public ThreeItemTextViewHolder(View itemView) {
            super(itemView);
            // 初始化UI
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            title1 = itemView.findViewById(R.id.item_1_title_tv);
            subtitle1 = itemView.findViewById(R.id.item_1_subtitle_tv);
            descp1 = itemView.findViewById(R.id.item_1_descp_tv);
            title2 = itemView.findViewById(R.id.item_2_title_tv);
            subtitle2 = itemView.findViewById(R.id.item_2_subtitle_tv);
            descp2 = itemView.findViewById(R.id.item_2_descp_tv);
            title3 = itemView.findViewById(R.id.item_3_title_tv);
            subtitle3 = itemView.findViewById(R.id.item_3_subtitle_tv);
            descp3 = itemView.findViewById(R.id.item_3_descp_tv);
            layout1 = itemView.findViewById(R.id.item_1_layout);
            layout2 = itemView.findViewById(R.id.item_2_layout);
            layout3 = itemView.findViewById(R.id.item_3_layout);
            int screenWidth = FloorListener2.getScreenWidth(FloorListener2.this);
            // Half the screen width in pixels, for example 1080 gives 540. For non-negative widths
            // this truncates to the same value as the integer division used by the other holders.
            int centreLayoutHeight = (int) (screenWidth / 2.0f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreLayoutHeight;
            // Pictures are square, using the adapter's image size for both width and height.
            pic1.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic1.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            pic2.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic2.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            pic3.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic3.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            // One shared listener is attached once per holder here. Each bind changes only the tag
            // on these layouts, and that tag is how the clicked item is identified.
            layout1.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            layout2.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            layout3.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(ThreeItemTextViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three picture-and-text items. A null entity leaves every
         * view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Whole item layouts are hidden, not just the pictures, so texts from a previous
                // bind vanish along with them. INVISIBLE keeps the three columns at fixed
                // positions when fewer items arrive.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            title1.setText(item.getLink_title());
                            subtitle1.setText(item.getSubtitle());
                            descp1.setText(item.getDescription());
                            // The item travels on the layout's tag to the listener set in the
                            // constructor. It is set on every bind so a recycled layout refers to
                            // the current item, not the one it showed before.
                            layout1.setTag(item);
                            // Text colors are only changed when a color is given. An empty one
                            // keeps the view's current color, including one set by an earlier bind
                            // of this holder.
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title1.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle1.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp1.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            // The layout becomes visible only after its texts, tag and colors are
                            // set. Slots with no matching item stay hidden from the reset above.
                            layout1.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            title2.setText(item.getLink_title());
                            subtitle2.setText(item.getSubtitle());
                            descp2.setText(item.getDescription());
                            layout2.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title2.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle2.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp2.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout2.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            title3.setText(item.getLink_title());
                            subtitle3.setText(item.getSubtitle());
                            descp3.setText(item.getDescription());
                            layout3.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title3.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle3.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp3.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout3.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;

        public OneBigTwoSmallNoTxtHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width. Unlike the other picture holders, no
            // bottom spacer line is sized here.
            centreLayout.getLayoutParams().height = FloorListener2.getScreenWidth(FloorListener2.this) / 2;
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
        }

        public static void bind(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.refreshData(entity);
        }

        /**
         * Same binding as ThreePicLineViewHolder, for the one-big-two-small layout without text. A
         * null entity leaves every view as it was.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            pic1.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            pic1.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class GridStyleZeroViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleZeroViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // The second argument 0 is the only difference from GridStyleOneViewHolder, which
            // passes 1 with the same image size.
            gridAdapter = new ProductListAdapter4(FloorListener2.getContext(FloorListener2.this), 0, FloorListener2.getImageSize(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(GridStyleZeroViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and the product grid. A null entity leaves both untouched, including
         * any links already built.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Links are built once and reused on later binds
                if (links == null) {
                    // Once links is non-null, even as an empty list, this block is skipped. A
                    // floor whose first bind had no module data therefore stays empty on later
                    // binds.
                    links = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> items = null;
                    if (entity.getModule_data() != null)
                        items = entity.getModule_data().getData();
                    if (items != null) {
                        for (EbussinessFloorModuleDataItemEntity item : items) {
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            // Integer.parseInt throws on a null or non-numeric id such as "12a".
                            // The catch swallows that, so the link keeps the id it was created
                            // with, while every other field is still copied.
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e) {
                            }
                            // Every item must carry a non-null mapping, since it is dereferenced
                            // here. The shop id is written into the item's own mapping object,
                            // which the link then shares, so the item keeps that shop id
                            // afterwards too.
                            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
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
                // Items and the adapter are handed to the grid again on every bind, including when
                // links was reused from an earlier one.
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class GridStyleOneViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleOneViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // Passes 1 where GridStyleZeroViewHolder passes 0. The rest of this holder is
            // identical.
            gridAdapter = new ProductListAdapter4(FloorListener2.getContext(FloorListener2.this), 1, FloorListener2.getImageSize(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(GridStyleOneViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Same as GridStyleZeroViewHolder.initData, differing only in the adapter created in the
         * constructor.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                if (links == null) {
                    links = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> items = null;
                    if (entity.getModule_data() != null)
                        items = entity.getModule_data().getData();
                    if (items != null) {
                        for (EbussinessFloorModuleDataItemEntity item : items) {
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e) {
                            }
                            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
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
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

}
