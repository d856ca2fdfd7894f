package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
 * Adapter for e-business floors. The holders are inner classes that get the screen width, item
 * width, context and image loader through static helpers given this adapter instance, so every
 * holder needs this adapter as its outer instance.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public RetainedHolder retainedHolder;
    public int screenWidth;
    public int itemWidth;
    public List floorList;
    /**
     * Type named as it stands. The shown code does not use this field.
     */
    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * 三个条目，每个带图片和标题、副标题、描述
     */
    public class ThreeTextHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public TextView item1Title;
        public TextView item2Title;
        public TextView item3Title;
        public TextView item1Subtitle;
        public TextView item2Subtitle;
        public TextView item3Subtitle;
        public TextView item1Descp;
        public TextView item2Descp;
        public TextView item3Descp;
        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public View lineView;
        public CardView cardView;

        public ThreeTextHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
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

            // The centre row is half the screen width high, truncated to an int: both 1080 and
            // 1081 give 540. The params object is changed in place rather than set again. The new
            // height is read when the freshly inflated view is first laid out.
            int pWidth = (int)((float)EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            ViewGroup.LayoutParams centreParam = centreLayout.getLayoutParams();
            // This is the same object returned by getLayoutParams, so changing its height needs no
            // setLayoutParams call before the first layout.
            centreParam.height = pWidth;


            // Each picture is square, with both sides equal to the adapter's item width.
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            item2Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            item3Pic.getLayoutParams().width = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this);

            // All three layouts share one listener from getLinkListener. What tells them apart is
            // the item that initData stores in each layout's tag.
            item1Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter2.getLinkListener(EbussinessFloorAdapter2.this));

            lineView = (View) itemView.findViewById(R.id.item_line_view);
            // The line under the floor serves only as a 10 dp transparent gap. dpToPx converts it
            // to pixels so the gap has the same physical size on every screen density.
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);

        }

        /**
         * Binds one floor in this order: margin, then title, then up to three item slots. Each
         * slot gets its picture, texts, colours, tag and play overlay.
         */
        private void initData(EbussinessFloorDataEntity data) {

            // A null floor returns before anything is reset. The holder keeps showing whatever it
            // was last bound to.
            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // Holders are recycled, so all three slots are hidden first and only slots that get an
            // item are shown again. INVISIBLE rather than GONE keeps an empty slot's space, so
            // with one or two items the shown ones stay in their column positions.
            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            // Only the first three items are bound. Any further entries are iterated but match no
            // branch.
            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        item1Title.setText(item.getLink_title());
                        item1Subtitle.setText(item.getSubtitle());
                        item1Descp.setText(item.getDescription());
                        item1Layout.setTag(item);

                        // The colour is stored without the leading '#' and is prefixed here, so
                        // "FF3300" becomes "#FF3300". Color.parseColor takes the #RRGGBB and
                        // #AARRGGBB forms and throws IllegalArgumentException for a value it
                        // cannot parse. A null or empty value skips the call.
                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item1Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item1Layout.setVisibility(View.VISIBLE);

                        // Only a mapping whose type equals the string "79" shows the play overlay.
                        // A null mapping or any other type hides the overlay with GONE, so it
                        // takes no space.
                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        // 第二个 显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Title.setText(item.getLink_title());
                        item2Subtitle.setText(item.getSubtitle());
                        item2Descp.setText(item.getDescription());
                        item2Layout.setTag(item);

                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item2Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item2Layout.setVisibility(View.VISIBLE);

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        // 第三个 显示
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Title.setText(item.getLink_title());
                        item3Subtitle.setText(item.getSubtitle());
                        item3Descp.setText(item.getDescription());
                        item3Layout.setTag(item);

                        if (!StringUtil.isEmptyOrNull(item.getTitle_color()))
                            item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getSubtitle_color()))
                            item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));

                        if (!StringUtil.isEmptyOrNull(item.getDescription_color()))
                            item3Descp.setTextColor(Color.parseColor("#" + item.getDescription_color()));

                        item3Layout.setVisibility(View.VISIBLE);

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    }

    /**
     * 三个图片
     */
    public class ThreePicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;

        public CardView cardView;

        public ThreePicHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Integer division gives the same half-width as the float version in ThreeTextHolder
            // for non-negative widths. For example, 1081 / 2 = 540.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2;

            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
        }

        /**
         * Binds one floor of three pictures in this order: margin, title, then up to three
         * pictures. Each bound picture gets its own click listener.
         */
        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // As in ThreeTextHolder, all three pictures are hidden before binding. INVISIBLE keeps
            // each empty slot's width, so the remaining pictures do not shift.
            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        item1Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        // A new listener is made on every bind and captures this item. A recycled
                        // picture therefore opens the item it now shows, not the one from an
                        // earlier bind.
                        item1Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 1) {
                        // 第二个 显示
                        item2Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 2) {
                        // 第三个 显示
                        item3Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }

    /**
     * 三个图片，带间隔
     */
    public class ThreePicSpacedHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public LinearLayout titleLayout;

        public LinearLayout centreLayout;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public View lineView;
        public CardView cardView;

        public ThreePicSpacedHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) / 2;

            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        /**
         * Same binding as ThreePicHolder.refreshData. This holder also keeps the 10 dp transparent
         * gap set up in its constructor.
         */
        private void initData(EbussinessFloorDataEntity data) {

            if (data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);

            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (data.getModule_data() != null) {
                itemList = data.getModule_data().getData();
            }

            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                    if (i == 0) {
                        // 第一个显示
                        item1Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item1Pic, item.getPic());
                        item1Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item1PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item1PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 1) {
                        // 第二个 显示
                        item2Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item2Pic, item.getPic());
                        item2Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item2PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item2PicPlay.setVisibility(View.GONE);
                        }

                    } else if (i == 2) {
                        // 第三个 显示
                        item3Pic.setVisibility(View.VISIBLE);
                        EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(item3Pic, item.getPic());
                        item3Pic.setOnClickListener(new ItemClickListener(item));

                        if (item.getMapping() != null
                                && "79".equals(
                                        item.getMapping().getType())) {
                            item3PicPlay.setVisibility(View.VISIBLE);
                        } else {
                            item3PicPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

    }

    /**
     * Click handler holding one floor item. One instance is created for each picture each time it
     * is bound.
     */
    public class ItemClickListener implements View.OnClickListener {
        public EbussinessFloorModuleDataItemEntity item;
        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The item's link title is passed to the router together with its mapping. Both come
            // from the item captured when this listener was made, not from the clicked view.
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), item.getLink_title(), item.getMapping());
        }
    }

    public class DottedLineHolder2 extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            // Only the line's height is set here. Its look comes from the inflated layout.
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // The dotted line is 1 dp high, converted to pixels for the current density.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 1);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;
        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // This holder does not check for null, so data must be non-null. The space height
            // becomes the layout height unchanged, so it is taken in pixels, not dp.
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
    }

    /**
     * 带标题的网格列表，图片高度按屏宽计算
     */
    public class ColumnGridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public CardView cardView;
        public ProductListAdapter4 adapter;
        public List items;

        public View lineView;

        public ColumnGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // This uses the same adapter class as GridHolder but with horizontal orientation. Only
            // this holder also sets the image height before each setItems.
            adapter = new ProductListAdapter4(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), LinearLayout.HORIZONTAL, EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this));

            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        /**
         * Binds a grid floor. The item list is built only on this holder's first bind, and the
         * image height is set again on every bind from the current margin.
         */
        private void initData(EbussinessFloorDataEntity data) {

            if(data == null) {
                return;
            }

            int tmpMargin =  EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // 列表只在第一次绑定时生成
            if (items == null) {
                // The holder's list reflects only the module data of its first bind. Later binds
                // pass the same list to the adapter again without reading data.getModule_data().
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                if (data.getModule_data() != null) {
                    itemList = data.getModule_data().getData();
                }

                if(itemList != null) {
                    for (EbussinessFloorModuleDataItemEntity entity: itemList) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();

                        // Each floor item is copied field by field into a PublicLinkEntity, which
                        // is the item type handed to ProductListAdapter4.
                        linkEntity.setDcolor(entity.getDescription_color());
                        linkEntity.setDescp(entity.getDescription());
                        try {
                            // Integer.parseInt throws NumberFormatException for a null, empty or
                            // non-numeric id. The catch leaves the id at whatever PublicLinkEntity
                            // starts with, and the remaining fields are still copied.
                            linkEntity.setId(Integer.parseInt(entity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(entity.getMapping());
                        linkEntity.setPic(entity.getPic());
                        linkEntity.setScolor(entity.getSubtitle_color());
                        linkEntity.setSubtitle(entity.getSubtitle());
                        linkEntity.settColor(entity.getTitle_color());
                        linkEntity.setTitle(entity.getLink_title());

                        items.add(linkEntity);
                    }
                }


            }



            // The image height is a quarter of the screen width left after the margin on both
            // sides. For example, (1080 - 2 × 20) / 4 = 260 px. tmpMargin is the value returned by
            // applyFloorMargin above, so that call must stay before this line.
            adapter.setImageHeight((EbussinessFloorAdapter2.getScreenWidth(EbussinessFloorAdapter2.this) - tmpMargin * 2) / 4);
            adapter.setItems(items);

            // The adapter is attached to the grid again on every bind, after its image height and
            // items are set.
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 带标题的网格列表
     */
    public class GridHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public CardView cardView;
        public ProductListAdapter4 adapter;
        public List items;

        public View lineView;

        public GridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductListAdapter4(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), LinearLayout.VERTICAL, EbussinessFloorAdapter2.getItemWidth(EbussinessFloorAdapter2.this));

            lineView = (View) itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            ViewGroup.LayoutParams pram = lineView.getLayoutParams();
            pram.height = DimensionUtil.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10);
        }

        /**
         * Binds a grid floor like ColumnGridHolder, but without setting an image height on the
         * adapter.
         */
        private void initData(EbussinessFloorDataEntity data) {

            if(data == null) {
                return;
            }

            EbussinessFloorAdapter2.applyFloorMargin(EbussinessFloorAdapter2.this, itemView, this.cardView, data.getMargin());

            EbussinessFloorAdapter2.bindFloorModule(EbussinessFloorAdapter2.this, this.titleLayout, this.titleName, this.titleIcon, data);

            // 列表只在第一次绑定时生成
            if (items == null) {
                items = new ArrayList();
                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                if (data.getModule_data() != null) {
                    itemList = data.getModule_data().getData();
                }

                if(itemList != null) {
                    for (EbussinessFloorModuleDataItemEntity entity: itemList) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();

                        linkEntity.setDcolor(entity.getDescription_color());
                        linkEntity.setDescp(entity.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(entity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(entity.getMapping());
                        linkEntity.setPic(entity.getPic());
                        linkEntity.setScolor(entity.getSubtitle_color());
                        linkEntity.setSubtitle(entity.getSubtitle());
                        linkEntity.settColor(entity.getTitle_color());
                        linkEntity.setTitle(entity.getLink_title());

                        items.add(linkEntity);
                    }
                }


            }



            adapter.setItems(items);

            gridView.setAdapter(adapter);
        }
    }
}
