package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import popup.ScrollerPopup;
import java.util.List;

/**
 * Feeds RecyclerView rows for the e-business home floors; each holder below binds one
 * EbussinessFloorDataEntity.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    public interface PaincBuyTabSelCallBack {
        void onTabCheck(int position);
    }

    private Context mContext;

    public class EmptySpaceItemHolder extends RecyclerView.ViewHolder {
        View emptyView;

        public EmptySpaceItemHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * Holders are reused, so the spacer height is set again on every bind.
         */
        public void refreshData(EbussinessFloorDataEntity dataEntity) {
            emptyView.getLayoutParams().height = dataEntity.getSpaceHeight();
        }
    }

    /**
     * Lays the floor's tiles on an 8-column grid whose square cell is one eighth of the screen
     * width.
     */
    public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout contentainerView;
        float nums = 8.0f;
        /**
         * Also the starting value for the top-row search, so the shift in spaceTopLine is never
         * more than 7 rows.
         */
        int maxLineIndex = 7;
        int sWidth;
        int sHeight;

        public CustomeViewHolder(Context context, View itemView) {
            super(itemView);
            contentainerView = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            sWidth = NavigationBarUtils.getScreenWidth(mContext);
            sHeight = sWidth;
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                // Drop the tiles from the previous bind, or a reused holder would stack old and
                // new tiles.
                contentainerView.removeAllViews();
                EbussinessFloorModuleDataEntity moduleDataEntity = dataEntity.getModule_data();
                if (moduleDataEntity != null && moduleDataEntity.getData() != null && !moduleDataEntity.getData().isEmpty()) {

                    List<EbussinessFloorModuleDataItemEntity> moduleItems = moduleDataEntity.getData();
                    // Tiles are shifted up by the smallest start row so the floor has no blank
                    // rows above its first tile.
                    int top = spaceTopLine(moduleItems);
                    for (EbussinessFloorModuleDataItemEntity item : moduleItems) {

                        EbussinessMagicPosData magicPosData = caluteMagicData(item, top);
                        View rootView = createIV(magicPosData);
                        // onClick reads the item back from this tag to choose the jump target.
                        rootView.setTag(R.id.selected_position, item);
                        rootView.setOnClickListener(this);
                        ImageView imv = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imv, null, item.getPic(), null, null, 0, 0, null);
                        // 视频和图像区分
                        ImageView playIv = (ImageView) rootView.findViewById(R.id.ebussiness_play_iv);
                        playIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only mapping type "79" gets the play overlay; every other item hides it.
                        boolean isPlayItem = item.getMapping() != null && "79".equals(item.getMapping().getType());
                        if (isPlayItem) {
                            playIv.setVisibility(View.VISIBLE);
                        } else {
                            playIv.setVisibility(View.GONE);
                        }
                        contentainerView.addView(rootView);
                    }
                }
            }
        }

        public View createIV(EbussinessMagicPosData posData) {
            // Inflated with no parent, so the FrameLayout params below are the only size and
            // offset the tile gets.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            frameLayoutParams.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            rootView.setLayoutParams(frameLayoutParams);
            // The play icon is a third of the tile height, at most 40dp. For example, a 270px tile
            // gives 90px, which stays if 40dp is 120px.
            int standardWidth = NavigationBarUtils.dpToPx(mContext, 40.0f);
            int compareWidth = (int) (posData.getHeight() / 3.0f);
            if (compareWidth > standardWidth) {
                compareWidth = standardWidth;
            }
            ImageView playIv = rootView.findViewById(R.id.ebussiness_play_iv);
            playIv.getLayoutParams().width = compareWidth;
            playIv.getLayoutParams().height = compareWidth;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return rootView;
        }

        /**
         * Returns null unless both bpos and epos are non-empty and bpos has at least two
         * comma-separated parts.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int top) {
            if (item != null) {
                // Grid cell size. For example, with a 1080px screen each cell is 135px.
                float floatWidth = sWidth / nums;
                EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
                if (magicEntity != null && !TextTimeUtils.isEmptyOrNull(magicEntity.getBpos()) && !TextTimeUtils.isEmptyOrNull(magicEntity.getEpos())) {
                    String[] sPos = magicEntity.getBpos().split(",");
                    if (sPos.length >= 2) {
                        EbussinessMagicPosData posData = new EbussinessMagicPosData();
                        // bpos is read as "row,column". For example, "3,2" with top 2 gives a top
                        // margin of 135px and a left margin of 270px.
                        int topIndex = Integer.parseInt(sPos[0]) - top;
                        int leftIndex = Integer.parseInt(sPos[1]);
                        // A row above the shared top is clamped to row 0.
                        topIndex = topIndex >= 0 ? topIndex : 0;
                        posData.setMarginLeft((int) (floatWidth * leftIndex));
                        posData.setMarginTop((int) (floatWidth * topIndex));

                        // magic_data w and h count whole cells. For example, w 4 and h 2 give a
                        // 540x270px tile.
                        int moduleHeight = magicEntity.getH();
                        int moduleWidth = magicEntity.getW();
                        posData.setHeight((int) (moduleHeight * floatWidth));
                        posData.setWidth((int) (moduleWidth * floatWidth));
                        return posData;
                    }
                }
            }
            return null;
        }

        /**
         * Returns 0 for a null or empty list. Otherwise it returns the smallest bpos row, but
         * never more than maxLineIndex.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> list) {
            int min = maxLineIndex;
            int top = 0;
            if (list != null && !list.isEmpty()) {
                for (EbussinessFloorModuleDataItemEntity item :
                        list) {
                    EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
                    if (magicEntity != null) {
                        String[] position = magicEntity.getBpos().split(",");
                        if (position.length >= 2) {
                            int cMin = Integer.parseInt(position[0]);
                            if (cMin < min) {
                                min = cMin;
                            }
                        }
                    }
                }
                top = min;
            }
            return top;
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity dataEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            MappingUtils.mappingForumJump(mContext, dataEntity.getLink_title(), dataEntity.getMapping());
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    // 链接界面跳转
    public class MenuItemPositionClickListener implements View.OnClickListener {
        private EbussinessFloorModuleDataItemEntity linkEntity;

        public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity linkEntity) {
            super();
            this.linkEntity = linkEntity;
        }

        @Override
        public void onClick(View view) {
            MappingUtils.mappingForumJump(mContext, linkEntity.getLink_title(), linkEntity.getMapping());
        }
    }

    // 点击拼团
    public final class OnAssembleClickListenerImpl implements View.OnClickListener {
        View view;
        Context context;
        LimitScrollerView productListBanner;
        List<EbussinessFloorModuleDataProductItemEntity> list;

        public OnAssembleClickListenerImpl(Context context, LimitScrollerView productListBanner, List<EbussinessFloorModuleDataProductItemEntity> list, View view) {
            this.context = context;
            this.productListBanner = productListBanner;
            this.list = list;
            this.view = view;
        }

        /**
         * The popup lists the stored products and is anchored to the view given at construction,
         * not to the clicked view.
         */
        @Override
        public void onClick(View v) {
            new ScrollerPopup(context, list).show(this.view);
        }
    }

}
