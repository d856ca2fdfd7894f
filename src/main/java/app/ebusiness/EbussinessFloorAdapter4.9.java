package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

// Adapter that builds the e-business floor lists.
// The view holder here shows a floor module with three slots on the left and three on the right:
// it finds its views, sizes the pictures and play icons, and fills each slot with a picture,
// a play mark, a title and a price.
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {
    public ProductListViewHolder bannerVPHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fm;

    public interface PopWindowCallback {

        void popWindow();
    }

    /**
     * Holds one floor in the l3r3 template: a card with an optional title and six picture slots.
     * Each slot has a picture, a play mark and a text block with a title and a price. Sizes are
     * fixed when the holder is created; content is set in refreshData.
     */
    public class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextView titleView;

        public ImageView imageL1, imageL2, imageL3, imageR1, imageR2, imageR3;
        public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
        public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;
        public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
        public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;

        public int spacing;

        public FloorViewHolder(Context context, View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            imageL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imageL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imageL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imageR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imageR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imageR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            //重置图片尺寸
            float screenw = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15 * 3);
            screenw = screenw / 2;
            float imgw = screenw;
            // L1 and R3 use the tall 331:406 shape and the other four use the short 331:198 shape.
            // Both heights are cut down to whole pixels. Example: with a 1080px screen and a
            // density of 3, 45dp is 135px, so the column width is (1080 - 135) / 2 = 472.5. That
            // gives imgh1 = 472.5 * 406 / 331 = 579 and imgh2 = 472.5 * 198 / 331 = 282.
            int imgh1 = (int) ((float) (imgw * 406) / (float) 331);
            int imgh2 = (int) ((float) (imgw * 198) / (float) 331);

            imageL1.getLayoutParams().height = imgh1;
            imageL2.getLayoutParams().height = imgh2;
            imageL3.getLayoutParams().height = imgh2;
            imageR1.getLayoutParams().height = imgh2;
            imageR2.getLayoutParams().height = imgh2;
            imageR3.getLayoutParams().height = imgh1;

            spacing = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10);
            int maxPlaySize = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 40);

            int tmpPlaySize;
            // A play icon is a third of its picture's height, but never larger than 40dp.
            // Continuing the example: 579 / 3 = 193 is capped to 120px (40dp at density 3). The
            // short pictures give 282 / 3 = 94, which is under the cap, so 94 is kept.
            tmpPlaySize = (int) ((float) (imgh1) / 3);
            if (tmpPlaySize > maxPlaySize) {
                tmpPlaySize = maxPlaySize;
            }
            playL1.getLayoutParams().width = tmpPlaySize;
            playL1.getLayoutParams().height = tmpPlaySize;
            playR3.getLayoutParams().width = tmpPlaySize;
            playR3.getLayoutParams().height = tmpPlaySize;

            // The four short slots share one icon size, worked out from imgh2.
            tmpPlaySize = (int) ((float) (imgh2) / 3);
            if (tmpPlaySize > maxPlaySize) {
                tmpPlaySize = maxPlaySize;
            }
            playL2.getLayoutParams().width = tmpPlaySize;
            playL2.getLayoutParams().height = tmpPlaySize;
            playL3.getLayoutParams().width = tmpPlaySize;
            playL3.getLayoutParams().height = tmpPlaySize;
            playR1.getLayoutParams().width = tmpPlaySize;
            playR1.getLayoutParams().height = tmpPlaySize;
            playR2.getLayoutParams().width = tmpPlaySize;
            playR2.getLayoutParams().height = tmpPlaySize;
        }

        @Override
        public void onClick(View v) {

            // The item comes from the tag set when the slot was filled. A picture whose slot has
            // no item, or whose item has no mapping, does nothing when clicked.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (item != null && item.getMapping() != null) {
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
            }

        }

        /**
         * Binds one floor to this holder. This can be called many times on the same holder, so
         * every visible state is first reset and then set again from entity.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {

            // Holders are recycled, so each bind first puts every slot back into its empty state.
            // Without this, pictures, play marks and texts from the floor shown before would stay
            // visible. Pictures use INVISIBLE rather than GONE so that empty slots still take up
            // space.
            imageL1.setVisibility(View.INVISIBLE);
            imageL2.setVisibility(View.INVISIBLE);
            imageL3.setVisibility(View.INVISIBLE);
            imageR1.setVisibility(View.INVISIBLE);
            imageR2.setVisibility(View.INVISIBLE);
            imageR3.setVisibility(View.INVISIBLE);

            // The holder handles clicks for all six pictures itself. The item to open is read back
            // from each view's tag.
            imageL1.setOnClickListener(this);
            imageL2.setOnClickListener(this);
            imageL3.setOnClickListener(this);
            imageR1.setOnClickListener(this);
            imageR2.setOnClickListener(this);
            imageR3.setOnClickListener(this);

            playL1.setVisibility(View.GONE);
            playL2.setVisibility(View.GONE);
            playL3.setVisibility(View.GONE);
            playR1.setVisibility(View.GONE);
            playR2.setVisibility(View.GONE);
            playR3.setVisibility(View.GONE);

            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);

            titleView.setVisibility(View.GONE);

            // When entity is null, every slot and the floor title stay hidden from the reset
            // above.
            if (entity != null) {
                // title
                if (!TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(entity.getCfg_name());
                    try {
                        // The color is stored without the leading "#". If the value cannot be
                        // parsed, the exception is swallowed and the title keeps whatever text
                        // color it already had.
                        int color = Color.parseColor("#" + entity.getColor());
                        titleView.setTextColor(color);
                    } catch (Exception ex) {
                    }
                }
                //margin
                EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                //bg_color
                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + entity.getBgcolor()));
                    } catch (Exception ex) {
                    }
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }
                //module_data
                List<EbussinessFloorModuleDataItemEntity> modules = null;
                if (entity.getModule_data() != null) {
                    modules = entity.getModule_data().getData();
                }
                if (modules != null && !modules.isEmpty()) {
                    int tag_price = 0;
                    int tag_title = 0;
                    for (int i = 0; i < modules.size(); i++) {
                        EbussinessFloorModuleDataItemEntity moduleItem = modules.get(i);
                        // Both flags are cleared for each item, so an item without magic_data
                        // shows neither price nor title. Without this, it would carry over the
                        // previous item's flags.
                        tag_price = 0;
                        tag_title = 0;
                        if (moduleItem.getMagic_data() != null) {
                            tag_price = moduleItem.getMagic_data().getPf();
                            tag_title = moduleItem.getMagic_data().getTf();
                        }
                        // Module items fill the slots in the order L1, R1, R2, L2, L3, R3, not
                        // left column first. Index 0 goes to the tall left picture, index 5 to the
                        // tall right one. Items past the sixth are ignored. With fewer than six,
                        // the unused pictures stay INVISIBLE, so the grid keeps its shape. Every
                        // item in the list must be non-null, because getMagic_data is called on it
                        // without a check.
                        switch (i) {
                            case 0:
                                imageL1.setVisibility(View.VISIBLE);
                                imageL1.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL1, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL1.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL1.setVisibility(View.INVISIBLE);
                                    }
                                    titleL1.setText(moduleItem.getProduct_name());
                                    priceL1.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                // Only a mapping type equal to the string "79" shows the play
                                // mark. A null mapping or any other type hides it again, so a
                                // recycled holder loses any earlier mark.
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL1.setVisibility(View.VISIBLE);
                                } else {
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageR1.setVisibility(View.VISIBLE);
                                imageR1.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR1, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR1.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR1.setVisibility(View.INVISIBLE);
                                    }
                                    titleR1.setText(moduleItem.getProduct_name());
                                    priceR1.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR1.setVisibility(View.VISIBLE);
                                } else {
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageR2.setVisibility(View.VISIBLE);
                                imageR2.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR2, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR2.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR2.setVisibility(View.INVISIBLE);
                                    }
                                    titleR2.setText(moduleItem.getProduct_name());
                                    priceR2.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR2.setVisibility(View.VISIBLE);
                                } else {
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageL2.setVisibility(View.VISIBLE);
                                imageL2.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL2, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL2.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL2.setVisibility(View.INVISIBLE);
                                    }
                                    titleL2.setText(moduleItem.getProduct_name());
                                    priceL2.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL2.setVisibility(View.VISIBLE);
                                } else {
                                    playL2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageL3.setVisibility(View.VISIBLE);
                                imageL3.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL3, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL3.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL3.setVisibility(View.INVISIBLE);
                                    }
                                    titleL3.setText(moduleItem.getProduct_name());
                                    priceL3.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL3.setVisibility(View.VISIBLE);
                                } else {
                                    playL3.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                imageR3.setVisibility(View.VISIBLE);
                                imageR3.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR3, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR3.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR3.setVisibility(View.INVISIBLE);
                                    }
                                    titleR3.setText(moduleItem.getProduct_name());
                                    priceR3.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR3.setVisibility(View.VISIBLE);
                                } else {
                                    playR3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

}
