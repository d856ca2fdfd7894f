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
 * This is a RecyclerView adapter for floor layouts. Each holder below binds one
 * EbussinessFloorDataEntity, showing up to three pictures or a grid built from the entity's module
 * data.
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public Handler handler = new Handler();
    public androidx.fragment.app.m_2 fragmentManager;
    public String shopId;
    public SpikeListHolder bottomTabHolder;
    public AssembleListHolder assembleHolder;
    public ScreenTypeListener screenTypeListener;

    /**
     * 商品列表 多行N列的（4个1行的）
     */
    public class MultiRowGridHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public MultiRowGridHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 0 here and 1 in the single-row grid; it is the only
            // constructor difference between the two holders.
            adapter = new ProductListAdapter4(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 0,
                    EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap rather than a visible line. Its height is
            // converted to pixels for the display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        /**
         * This is the static entry point for binding, and it forwards to initData. Each holder
         * type follows the same order: margin first, then the header, then its own slots.
         */
        public static void bindData(MultiRowGridHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                int margin = EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                if (items == null) {
                    // The list is built only on the first bind of this holder. Later binds skip
                    // this block and reuse the same items, so data from a different entity bound
                    // to this holder afterwards does not reach the grid.
                    items = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> datas = null;
                    if (entity.getModule_data() != null) {
                        datas = entity.getModule_data().getData();
                    }
                    if (datas != null) {
                        for (EbussinessFloorModuleDataItemEntity data : datas) {
                            PublicLinkEntity extraEntity = new PublicLinkEntity();
                            extraEntity.setDcolor(data.getDescription_color());
                            extraEntity.setDescp(data.getDescription());
                            try {
                                // An id that is null or not a plain decimal int makes parseInt
                                // throw. The exception is swallowed, so the entity keeps whatever
                                // id PublicLinkEntity starts with, and the remaining fields are
                                // still copied. For example, "123" sets 123, while "12a" or null
                                // leaves the id unset.
                                extraEntity.setId(Integer.parseInt(data.getId()));
                            } catch (Exception e) {
                            }
                            extraEntity.setMapping(data.getMapping());
                            extraEntity.setPic(data.getPic());
                            extraEntity.setScolor(data.getSubtitle_color());
                            extraEntity.setSubtitle(data.getSubtitle());
                            extraEntity.settColor(data.getTitle_color());
                            extraEntity.setTitle(data.getLink_title());
                            // 加入列表
                            items.add(extraEntity);
                        }
                    }
                }
                // 图片高度
                adapter.setImageHeight(
                        (EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) - (margin * 2)) / 4);
                // The image height set just above is a quarter of the screen width minus the
                // margin on both sides, using integer division. For example, a 1080 px screen with
                // a 20 px margin gives (1080 - 40) / 4 = 260 px. This is the only holder that uses
                // the margin returned by applyFloorMargin.
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * 商品列表 一行N列的（固定4个）
     */
    public class SingleRowGridHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public SingleRowGridHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 1 here and 0 in the multi-row grid. Unlike that holder, no
            // image height is set on this adapter.
            adapter = new ProductListAdapter4(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 1,
                    EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap. Its height is converted to pixels for the
            // display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(EbussinessFloorAdapter3.SingleRowGridHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                if (items == null) {
                    // The list is built only on the first bind of this holder. Later binds skip
                    // this block and reuse the same items, so data from a different entity bound
                    // to this holder afterwards does not reach the grid.
                    items = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> datas = null;
                    if (entity.getModule_data() != null) {
                        datas = entity.getModule_data().getData();
                    }
                    if (datas != null) {
                        for (EbussinessFloorModuleDataItemEntity data : datas) {
                            PublicLinkEntity extraEntity = new PublicLinkEntity();
                            extraEntity.setDcolor(data.getDescription_color());
                            extraEntity.setDescp(data.getDescription());
                            try {
                                // An id that is null or not a plain decimal int makes parseInt
                                // throw. The exception is swallowed, so the entity keeps its
                                // initial id, and the remaining fields are still copied.
                                extraEntity.setId(Integer.parseInt(data.getId()));
                            } catch (Exception e) {
                            }
                            extraEntity.setMapping(data.getMapping());
                            extraEntity.setPic(data.getPic());
                            extraEntity.setScolor(data.getSubtitle_color());
                            extraEntity.setSubtitle(data.getSubtitle());
                            extraEntity.settColor(data.getTitle_color());
                            extraEntity.setTitle(data.getLink_title());
                            // 加入列表
                            items.add(extraEntity);
                        }
                    }
                }
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * 三张图片，无文字
     */
    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public CardView cardView;

        public OneBigTwoSmallNoTxtHolder(View view) {
            super(view);
            subTitleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The centre row is half the screen width tall, for example 1080 px gives 540 px. It
            // is set once when the holder is created, not on each bind.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) / 2;
            item1PicPlay = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) view.findViewById(R.id.custome_cardview);
        }

        public static void bindData(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.refreshData(entity);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. Slots without data stay INVISIBLE, keeping their space in the row.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        EbussinessFloorModuleDataItemEntity data = datas.get(index);
                        switch (index) {
                            case 0:
                                item1Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                // A new listener captures this item on every bind, replacing the
                                // one set by the previous bind.
                                item1Pic.setOnClickListener(new ItemClickListener(data));
                                // Only a mapping whose type equals "79" shows the play overlay.
                                // Calling equals on the literal tolerates a null type, and a null
                                // mapping also hides the overlay.
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                item2Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Pic.setOnClickListener(new ItemClickListener(data));
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                item3Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Pic.setOnClickListener(new ItemClickListener(data));
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 三张图片，带分隔线
     */
    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public CardView cardView;
        public View itemLineView;

        public ImageItemHolder(View view) {
            super(view);
            subTitleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) view.findViewById(R.id.custome_cardview);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The centre row is half the screen width tall, for example 1080 px gives 540 px. It
            // is set once when the holder is created.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this) / 2;
            // 分隔线
            itemLineView = view.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(ImageItemHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. Slots without data stay INVISIBLE, keeping their space in the row.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        EbussinessFloorModuleDataItemEntity data = datas.get(index);
                        switch (index) {
                            case 0:
                                item1Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                // A new listener captures this item on every bind, replacing the
                                // one set by the previous bind.
                                item1Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                item2Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                item3Pic.setVisibility(View.VISIBLE);
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 三张图片，各带标题、副标题和描述
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public TextView item1Title, item1Subtitle, item1Descp;
        public TextView item2Title, item2Subtitle, item2Descp;
        public TextView item3Title, item3Subtitle, item3Descp;
        public LinearLayout centreLayout;
        public RelativeLayout item1Layout, item2Layout, item3Layout;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        public View itemLineView;

        public FooterHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Float division followed by the int cast truncates, which matches integer halving for
            // non-negative widths. For example, 1081 px gives 540 px.
            int centreHeight = (int) ((float) (EbussinessFloorAdapter3.getScreenWidth(EbussinessFloorAdapter3.this)) / 2f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreHeight;
            // 图片
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            // Each picture is a square whose width and height both equal getItemWidth. The size is
            // fixed at creation, so a later change in item width does not reach existing holders.
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter3.getItemWidth(EbussinessFloorAdapter3.this);
            // 监听点击
            item1Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter3.getLinkClickListener(EbussinessFloorAdapter3.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10.0F);
        }

        public static void bindData(FooterHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 初始化设置
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                EbussinessFloorAdapter3.applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                EbussinessFloorAdapter3.invokeBindFloorHeader(EbussinessFloorAdapter3.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. An empty or missing list leaves all three layouts INVISIBLE.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        final EbussinessFloorModuleDataItemEntity data
                                = datas.get(index);
                        switch (index) {
                            case 0:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                item1Title.setText(data.getLink_title());
                                item1Subtitle.setText(data.getSubtitle());
                                item1Descp.setText(data.getDescription());
                                // The tag is replaced on every bind. The click listener on this
                                // layout was set once in the constructor and is not replaced here,
                                // so the tag is what changes per bind.
                                item1Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Colors come without the leading '#', so "FF3300" becomes
                                    // "#FF3300". Color.parseColor throws IllegalArgumentException
                                    // for a value it cannot read, and nothing here catches it. An
                                    // empty or null value skips the call, so the text keeps the
                                    // color it already had from an earlier bind.
                                    item1Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item1Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Title.setText(data.getLink_title());
                                item2Subtitle.setText(data.getSubtitle());
                                item2Descp.setText(data.getDescription());
                                item2Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item2Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item2Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Title.setText(data.getLink_title());
                                item3Subtitle.setText(data.getSubtitle());
                                item3Descp.setText(data.getDescription());
                                item3Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item3Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item3Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 条目点击事件
     */
    public class ItemClickListener implements View.OnClickListener {
        /**
         * The item is fixed for the lifetime of this listener instance; a rebind creates a new
         * listener instead of updating this field.
         */
        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Navigation uses the item captured at bind time, passing its link title and mapping
            // as they are, even when the mapping is null.
            LinkRouter.launchPublicMapping(
                    EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                    item.getLink_title(),
                    item.getMapping());
        }
    }
}
