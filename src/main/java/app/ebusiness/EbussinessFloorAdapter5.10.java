package app.ebusiness;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

/**
 * 电商楼层适配器
 */

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public List items;
    public androidx.fragment.app.m_2 fragmentManager;
    public AdBannerHolder adHolder;

    /**
     * A blank row whose height comes from the floor data.
     */
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.ViewIds.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // The existing LayoutParams object is changed in place and the value is taken as
            // pixels. The framework values -1 and -2 mean MATCH_PARENT and WRAP_CONTENT. data must
            // not be null here.
            emptyView.getLayoutParams().height = data.getSpaceHeight();   //获取空白间隔高度
        }
    }

    /**
     * Opens one item's mapping through LinkRouter along with its link title. The item is fixed
     * when the listener is built, so each instance serves exactly one item.
     */
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Uses the item captured at construction, not any tag on the clicked view.
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), item.getLink_title(), item.getMapping());
        }
    }

    /**
     * A row of up to three items, each with a picture, a play marker, a title, a subtitle and a
     * description. The whole item layout is the click target.
     */
    public class TripleItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Desc;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Desc;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Desc;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public LinearLayout centreLayout;

        public TripleItemViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            item1Pic = itemView.findViewById(R.ViewIds.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.ViewIds.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.ViewIds.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.ViewIds.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.ViewIds.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.ViewIds.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.ViewIds.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.ViewIds.item_1_subtitle_tv);
            item1Desc = itemView.findViewById(R.ViewIds.item_1_descp_tv);
            item2Title = itemView.findViewById(R.ViewIds.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.ViewIds.item_2_subtitle_tv);
            item2Desc = itemView.findViewById(R.ViewIds.item_2_descp_tv);
            item3Title = itemView.findViewById(R.ViewIds.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.ViewIds.item_3_subtitle_tv);
            item3Desc = itemView.findViewById(R.ViewIds.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.ViewIds.item_1_layout);
            item2Layout = itemView.findViewById(R.ViewIds.item_2_layout);
            item3Layout = itemView.findViewById(R.ViewIds.item_3_layout);
            // Takes half the panel height and truncates it, so a 301px panel gives 150px.
            int height = (int) (EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this) / 2.0f);
            centreLayout = itemView.findViewById(R.ViewIds.centre_layout);
            centreLayout.getLayoutParams().height = height;
            // Pictures are made square at the adapter's item size once, when the holder is
            // created. A holder made earlier keeps its old size if that value later changes.
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            int playIconSize = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 40.0f);  //默认播放按钮大小40dp
            // Caps the marker at a third of the picture size. For a 270px picture the cap is 90px.
            // At density 3, 40dp is 120px, so 90px is used. At density 2, 40dp is 80px and is
            // kept.
            int maxSize = (int) (EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this) / 3.0f); //最大播放按钮大小
            if (maxSize <= playIconSize) {
                playIconSize = maxSize;
            }
            item1PlayIcon.getLayoutParams().width = playIconSize;
            item1PlayIcon.getLayoutParams().height = playIconSize;
            item2PlayIcon.getLayoutParams().width = playIconSize;
            item2PlayIcon.getLayoutParams().height = playIconSize;
            item3PlayIcon.getLayoutParams().width = playIconSize;
            item3PlayIcon.getLayoutParams().height = playIconSize;
            // All three layouts get the listener returned by getItemClickListener once per holder.
            // The item for each layout is attached later with setTag, not by a new listener per
            // bind.
            item1Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
        }

        /**
         * Forwards to refreshData. Null data is passed through and ignored there.
         */
        public static void bind(TripleItemViewHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            // A null floor changes nothing, so the holder keeps whatever the previous bind put in
            // it.
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                // An empty or null color leaves the current text color as it is.
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    // The stored color carries no leading '#', so "FF3300" becomes "#FF3300".
                    // Color.parseColor takes six or eight hex digits and throws
                    // IllegalArgumentException on anything else, which ends the bind at this line.
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // All three slots are hidden before the loop, so a recycled holder never shows an
                // item left over from an earlier bind. INVISIBLE rather than GONE keeps each empty
                // slot's space, so the filled slots stay in their usual positions when a floor has
                // fewer than three items.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                // items stays null when the floor has no module data, so all slots remain hidden.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    // Only indices 0 to 2 fill a slot. Any further items in the list are walked
                    // over but never shown.
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            // The play marker shows only when the mapping type is exactly the
                            // string "79". A null mapping or any other type hides it with GONE, so
                            // it takes no space.
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Title.setText(item.getLink_title());
                            item1Subtitle.setText(item.getSubtitle());
                            item1Desc.setText(item.getDescription());
                            // The tag is the only link between this layout and the item it shows,
                            // because the listener on the layout is shared and set once in the
                            // constructor. It is set again on every bind, so a recycled layout
                            // carries the item now shown.
                            item1Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item1Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if(j == 1) {
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Title.setText(item.getLink_title());
                            item2Subtitle.setText(item.getSubtitle());
                            item2Desc.setText(item.getDescription());
                            item2Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item2Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if(j == 2) {
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Title.setText(item.getLink_title());
                            item3Subtitle.setText(item.getSubtitle());
                            item3Desc.setText(item.getDescription());
                            item3Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item3Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * A row of up to three pictures with play markers and no text. Each picture is its own click
     * target, and only the centre layout is sized here.
     */
    public class TripleImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public LinearLayout centreLayout;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TripleImageViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            item1Pic = itemView.findViewById(R.ViewIds.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.ViewIds.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.ViewIds.item_3_pic_iv);
            centreLayout = itemView.findViewById(R.ViewIds.centre_layout);
            // Integer division gives the same result as the float-and-truncate form in the item
            // holders. A 301px panel also gives 150px here.
            int height = EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this);
            centreLayout.getLayoutParams().height = height / 2;
            item1PlayIcon = itemView.findViewById(R.ViewIds.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.ViewIds.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.ViewIds.item_3_pic_iv_play);
        }

        /**
         * Forwards to refreshData. Null data is passed through and ignored there.
         */
        public static void bind(TripleImageViewHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // Without module data or with an empty list, all three pictures stay hidden.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            item1Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            // A new listener is made on each bind and captures this item, so a
                            // click acts on the item now shown, not on one from an earlier bind.
                            item1Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            item2Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            item3Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same slots and rules as TripleItemViewHolder, with an added separator view.
     */
    public class TripleItemLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Desc;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Desc;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Desc;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public LinearLayout centreLayout;

        public View itemLineView;

        public TripleItemLineViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            item1Pic = itemView.findViewById(R.ViewIds.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.ViewIds.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.ViewIds.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.ViewIds.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.ViewIds.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.ViewIds.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.ViewIds.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.ViewIds.item_1_subtitle_tv);
            item1Desc = itemView.findViewById(R.ViewIds.item_1_descp_tv);
            item2Title = itemView.findViewById(R.ViewIds.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.ViewIds.item_2_subtitle_tv);
            item2Desc = itemView.findViewById(R.ViewIds.item_2_descp_tv);
            item3Title = itemView.findViewById(R.ViewIds.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.ViewIds.item_3_subtitle_tv);
            item3Desc = itemView.findViewById(R.ViewIds.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.ViewIds.item_1_layout);
            item2Layout = itemView.findViewById(R.ViewIds.item_2_layout);
            item3Layout = itemView.findViewById(R.ViewIds.item_3_layout);
            int height = (int) (EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this) / 2.0f);
            centreLayout = itemView.findViewById(R.ViewIds.centre_layout);
            centreLayout.getLayoutParams().height = height;
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);

            item1Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));

            // The separator is made transparent and 10dp tall, so it adds spacing without a
            // visible line. At density 3 that is 30px.
            itemLineView = itemView.findViewById(R.ViewIds.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 10.0f); //分隔栏高度10dp
        }

        /**
         * Forwards to initData. Null data is passed through and ignored there.
         */
        public static void bind(TripleItemLineViewHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        /**
         * Fills the slots by the same rules as TripleItemViewHolder.refreshData. Only the order of
         * the play-marker step differs, and both steps finish within the same bind.
         */
        private void initData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // Hides every slot first, so a recycled holder shows only this floor's items. The
                // empty slots keep their space.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Title.setText(item.getLink_title());
                            item1Subtitle.setText(item.getSubtitle());
                            item1Desc.setText(item.getDescription());
                            item1Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item1Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Title.setText(item.getLink_title());
                            item2Subtitle.setText(item.getSubtitle());
                            item2Desc.setText(item.getDescription());
                            item2Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item2Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Title.setText(item.getLink_title());
                            item3Subtitle.setText(item.getSubtitle());
                            item3Desc.setText(item.getDescription());
                            item3Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item3Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same slots and rules as TripleImageViewHolder, with the same transparent 10dp separator.
     */
    public class TripleImageLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public LinearLayout centreLayout;

        public View itemLineView;

        public TripleImageLineViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.ViewIds.title_icon_iv);
            titleName = itemView.findViewById(R.ViewIds.title_name_tv);
            item1Pic = itemView.findViewById(R.ViewIds.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.ViewIds.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.ViewIds.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.ViewIds.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.ViewIds.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.ViewIds.item_3_pic_iv_play);
            centreLayout = itemView.findViewById(R.ViewIds.centre_layout);
            int height = EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this);
            centreLayout.getLayoutParams().height = height / 2;

            itemLineView = itemView.findViewById(R.ViewIds.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 10.0f); //分隔栏高度10dp
        }

        /**
         * Forwards to initData. Null data is passed through and ignored there.
         */
        public static void bind(TripleImageLineViewHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        /**
         * Fills the pictures by the same rules as TripleImageViewHolder.refreshData.
         */
        private void initData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // Hides every picture first, so a recycled holder shows only this floor's items.
                // The empty slots keep their space.
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            item1Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            item2Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            item3Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
