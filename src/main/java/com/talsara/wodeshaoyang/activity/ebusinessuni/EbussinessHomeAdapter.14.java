package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.List;

/**
 * Adapter for the shop home floors. Each holder binds one floor entity with a header and up to
 * three item slots.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The shared loader instance is fetched once per adapter and used by every holder.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private MenuItemClickListener menuItemClickListener;
    /**
     * Both sizes default to 0 and are read only by the holder constructors, so they must be set
     * before any holder is built.
     */
    private int screenWidth = 0;
    private int shopImgWidth = 0;

    //1大2小
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        /**
         * Sizes come from screenWidth, shopImgWidth and mContext once, when the holder is built.
         * They must be set before the first holder is created. Changing them later does not resize
         * holders that already exist. While they are still 0, every picture and the centre row get
         * a fixed size of 0.
         */
        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);

            // The centre row is half the screen width tall; for example, 1080 px wide gives 540
            // px.
            int halfWith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height = halfWith;

            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            int defaultWH = NavigationBarUtils.dpToPx(mContext, 40.0F);
            // The play icon is a third of the picture side, capped at 40 dp. At density 3 the cap
            // is 120 px, so shopImgWidth 300 gives 100 and shopImgWidth 450 gives 150, which is
            // cut down to 120.
            int playIconWH = (int) (shopImgWidth / 3f);
            if (playIconWH > defaultWH) {
                playIconWH = defaultWH;
            }

            pic_1_play.getLayoutParams().width = playIconWH;
            pic_1_play.getLayoutParams().height = playIconWH;

            pic_2_play.getLayoutParams().width = playIconWH;
            pic_2_play.getLayoutParams().height = playIconWH;

            pic_3_play.getLayoutParams().width = playIconWH;
            pic_3_play.getLayoutParams().height = playIconWH;

            // The listener is captured here, not at bind time, so a menuItemClickListener assigned
            // after this holder exists never reaches it. The listener learns which item was tapped
            // from the tag that refreshData sets on each layout.
            item1Layout.setOnClickListener(menuItemClickListener);

            item2Layout.setOnClickListener(menuItemClickListener);

            item3Layout.setOnClickListener(menuItemClickListener);
        }

        /**
         * Binds one floor: header icon, name and color, then up to three items. A null entity
         * leaves the holder unchanged, still showing its last bind.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                // A null or empty color leaves the current text color in place. Color.parseColor
                // throws IllegalArgumentException when the text after "#" is not a 6 or 8 digit
                // hex color, so a malformed color stops the bind.
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                // All three slots are hidden first, so a list shorter than three leaves the unused
                // slots blank. INVISIBLE rather than GONE keeps their space, so the row does not
                // shift.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                // Module data may be null. In that case, as with an empty list, all three slots
                // stay hidden.
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        // Only the first three items are shown. Later entries are walked but match
                        // no case and are ignored.
                        switch (i) {
                            case 0:
                                // Only mapping type "79" shows the play icon. A null mapping or
                                // any other type hides it, which also clears an icon left by an
                                // earlier bind of this recycled holder.
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                item1TitleTv.setText(itemEntity.getLink_title());
                                item1SubTitleTv.setText(itemEntity.getSubtitle());
                                item1DescpTv.setText(itemEntity.getDescription());
                                // The tag is the item the layout's click listener receives; it is
                                // replaced on every bind.
                                item1Layout.setTag(itemEntity);

                                String title_color;
                                String subtitle_color;
                                String description_color;
                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                item2TitleTv.setText(itemEntity.getLink_title());
                                item2SubTitleTv.setText(itemEntity.getSubtitle());
                                item2DescpTv.setText(itemEntity.getDescription());
                                item2Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                item3TitleTv.setText(itemEntity.getLink_title());
                                item3SubTitleTv.setText(itemEntity.getSubtitle());
                                item3DescpTv.setText(itemEntity.getDescription());
                                item3Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }
    }

    //1大2小
    public class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        /**
         * Only the centre row is sized here. The pictures and play icons keep their layout sizes,
         * and no click listener is set until bind.
         */
        public OneBigTwoSmallHolderNoTxt(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = itemView.findViewById(R.id.centre_layout);
            // For non-negative widths, integer division gives the same height as the float form in
            // the other holders; for example, 1081 gives 540.
            centreLayout.getLayoutParams().height = screenWidth / 2;
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                // The pictures themselves are hidden because this layout binds no item container.
                // INVISIBLE keeps their space when the list is shorter than three.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        switch (i) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                // A new listener is made on every bind so the click goes to this
                                // item. It replaces the listener from the previous bind of a
                                // recycled holder.
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(itemEntity));
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for the two small, one big floor. It sizes the centre row and pictures like
     * OneBigTwoSmallHolder but leaves the play icons at their layout size.
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;

        private View lineView;
        private LinearLayout centreLayout;
        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = itemView.findViewById(R.id.title_name_tv);
            pic_1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = itemView.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);

            int halfWith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height = halfWith;

            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            item1Layout.setOnClickListener(menuItemClickListener);

            item2Layout.setOnClickListener(menuItemClickListener);

            item3Layout.setOnClickListener(menuItemClickListener);

            // The divider becomes a transparent 10 dp gap rather than a visible line.
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);

            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 10.0F);
        }

        /**
         * This binds the same way as refreshData in the other holders, except that the play icon
         * state is set after the slot is made visible.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.loadImageAdaptive(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                String color = entity.getColor();
                if (!TextTimeUtils.isEmptyOrNull(color)) {
                    titleNameTv.setTextColor(Color.parseColor("#" + color));
                }

                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && dataList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity itemEntity;
                    int len = dataList.size();
                    for (int i = 0; i < len; i++) {
                        itemEntity = dataList.get(i);
                        switch (i) {
                            case 0:
                                mImageLoader.loadImageAdaptive(pic_1, itemEntity.getPic());
                                item1TitleTv.setText(itemEntity.getLink_title());
                                item1SubTitleTv.setText(itemEntity.getSubtitle());
                                item1DescpTv.setText(itemEntity.getDescription());
                                item1Layout.setTag(itemEntity);

                                String title_color;
                                String subtitle_color;
                                String description_color;
                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_1_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_1_play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                mImageLoader.loadImageAdaptive(pic_2, itemEntity.getPic());
                                item2TitleTv.setText(itemEntity.getLink_title());
                                item2SubTitleTv.setText(itemEntity.getSubtitle());
                                item2DescpTv.setText(itemEntity.getDescription());
                                item2Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_2_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_2_play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                mImageLoader.loadImageAdaptive(pic_3, itemEntity.getPic());
                                item3TitleTv.setText(itemEntity.getLink_title());
                                item3SubTitleTv.setText(itemEntity.getSubtitle());
                                item3DescpTv.setText(itemEntity.getDescription());
                                item3Layout.setTag(itemEntity);

                                title_color = itemEntity.getTitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(title_color)) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + title_color));
                                }
                                subtitle_color = itemEntity.getSubtitle_color();
                                if (!TextTimeUtils.isEmptyOrNull(subtitle_color)) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + subtitle_color));
                                }

                                description_color = itemEntity.getDescription_color();
                                if (!TextTimeUtils.isEmptyOrNull(description_color)) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + description_color));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                if (itemEntity.getMapping()!=null&&"79".equals(itemEntity.getMapping().getType())){
                                    pic_3_play.setVisibility(View.VISIBLE);
                                }else {
                                    pic_3_play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Click handler bound to one item. On click it passes the item's link title and mapping to
     * MappingUtils.mappingForumJump with the adapter's context.
     */
    public class MenuItemPositionClickListener implements View.OnClickListener {

        private EbussinessFloorModuleDataItemEntity linkEntity;

        public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity entity) {
            this.linkEntity = entity;
        }

        @Override
        public void onClick(View v) {
            // linkEntity is used as given, so a null entity throws NullPointerException on click,
            // not when the listener is built.
            MappingUtils.mappingForumJump(mContext, linkEntity.getLink_title(), linkEntity.getMapping());
        }
    }
}
