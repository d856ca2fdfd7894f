package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

/**
 * 首页电商楼层
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Holder for a floor with two images on top and three below. It is an inner class because it
     * reads the adapter's mContext, so that field must be set before any holder is built.
     */
    public class T2B3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView titleTv;

        public ImageView imgT1;
        public ImageView imgT1Play;

        public ImageView imgT2;
        public ImageView imgT2Play;

        public ImageView imgB1;
        public ImageView imgB1Play;

        public ImageView imgB2;
        public ImageView imgB2Play;

        public ImageView imgB3;
        public ImageView imgB3Play;

        public View contentT1;
        public TextView titleT1;
        public TextView priceT1;

        public View contentT2;
        public TextView titleT2;
        public TextView priceT2;

        public View contentB1;
        public TextView titleB1;
        public TextView priceB1;

        public View contentB2;
        public TextView titleB2;
        public TextView priceB2;

        public View contentB3;
        public TextView titleB3;
        public TextView priceB3;

        public int radio;

        /**
         * Sets the image heights once at creation from the screen width, so recycled holders keep
         * them. Click listeners go on the images only, not on the text blocks.
         */
        public T2B3ViewHolder(Context context, View itemview) {
            super(itemview);
            titleTv = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemview.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imgT1 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            imgT1Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            imgT2Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            imgB1Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            imgB2Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            imgB3Play = (ImageView) itemview.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = itemview.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            titleT1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            priceT1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) itemview.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // Top image height from a 331:198 width-to-height ratio over half of (screen width −
            // 45dp). For example, at 1080px width and density 3: (1080 − 135) / 2 = 472.5, then
            // 472.5 × 198 / 331 ≈ 282px.
            int playHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 45.0f)) / 2.0f * 198 / 331);
            // Bottom image height is one third of (screen width − 50dp). At 1080px width and
            // density 3: (1080 − 150) / 3 = 310px.
            int normalHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 50.0f)) / 3.0f);
            imgT1.getLayoutParams().height = playHeight;
            imgT2.getLayoutParams().height = playHeight;
            imgB1.getLayoutParams().height = normalHeight;
            imgB2.getLayoutParams().height = normalHeight;
            imgB3.getLayoutParams().height = normalHeight;
            // Corner radius of 10dp, applied in refreshData only when the floor has side padding.
            radio = NavigationBarUtils.dpToPx(mContext, 10.0f);
        }

        /**
         * Opens the item stored on the clicked image by refreshData. Images hidden by a later
         * refresh keep their old tag, but an INVISIBLE view receives no touches.
         */
        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity ebussinessFloorModuleDataItemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            // Nothing happens when the image has no item tag or the item has no mapping.
            if (ebussinessFloorModuleDataItemEntity != null && ebussinessFloorModuleDataItemEntity.getMapping() != null) {
                MappingUtils.mappingForumJump(mContext,
                        ebussinessFloorModuleDataItemEntity.getLink_title(), ebussinessFloorModuleDataItemEntity.getMapping());
            }
        }

        /**
         * Binds one floor into a possibly recycled holder. Every slot is hidden first, so a floor
         * with fewer items never shows images or text left from the previous one. A null floor
         * stops right after that reset.
         */
        public void refreshData(EbussinessFloorDataEntity ebussinessFloorDataEntity) {
            //数据清空
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);

            if (ebussinessFloorDataEntity == null) {
                return;
            }
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(ebussinessFloorDataEntity.getCfg_name());//楼层的标题
            try {//标题颜色
                // The color is stored without '#', so it must be 6 or 8 hex digits. If parsing
                // fails, including on a null value, the title keeps its current color.
                int titleColor = Color.parseColor("#" + ebussinessFloorDataEntity.getColor());
                titleTv.setTextColor(titleColor);
            } catch (Exception e) {
            }

            int padding = 0;
            int paddingTop = 0;
            // A null margin means no padding on any side.
            if (ebussinessFloorDataEntity.getMargin() != null) {
                // Any positive left or right margin applies the same fixed dimension to both
                // sides. The margin values only switch padding on; they do not set its size.
                if (ebussinessFloorDataEntity.getMargin().getL() > 0 || ebussinessFloorDataEntity.getMargin().getR() > 0) {
                    padding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                // A positive top or bottom margin only adds top padding. Bottom padding is always
                // 0.
                if (ebussinessFloorDataEntity.getMargin().getT() > 0 || ebussinessFloorDataEntity.getMargin().getB() > 0) {
                    paddingTop = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(padding, paddingTop, padding, 0);
            // Without side padding the card runs edge to edge with square corners. Otherwise it
            // uses the 10dp radius.
            if (padding == 0) {
                cardView.setRadius(0);
            } else {
                cardView.setRadius(radio);
            }
            //背景色设置
            if (!TextTimeUtils.isEmptyOrNull(ebussinessFloorDataEntity.getBgcolor())) {
                // An unparsable background color leaves the card's current color. Only an empty or
                // null value falls back to white.
                try {
                    int bgColor = Color.parseColor("#" + ebussinessFloorDataEntity.getBgcolor());
                    cardView.setCardBackgroundColor(bgColor);
                } catch (Exception e) {
                }
            } else {//默认
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            //楼层商品
            List<EbussinessFloorModuleDataItemEntity> myitems = null;
            if (ebussinessFloorDataEntity.getModule_data() != null) {
                myitems = ebussinessFloorDataEntity.getModule_data().getData();
            }
            // No items leaves all five slots hidden, but the title and background stay set.
            if (myitems == null || myitems.isEmpty()) {
                return;
            }
            // The list index picks the slot: 0 and 1 fill the top row, 2 to 4 the bottom row.
            // Items past index 4 are ignored.
            for (int i = 0; i < myitems.size(); i++) {
                EbussinessFloorModuleDataItemEntity myItem = myitems.get(i);
                //是否显示商品名称
                int priceFlag = 0;//商品价格显示标志
                int titleFlag = 0;//商品名称显示标志
                // Without magic data both flags stay 0, so no name or price block is shown for
                // that item.
                if (myItem.getMagic_data() != null) {
                    priceFlag = myItem.getMagic_data().getPf();
                    titleFlag = myItem.getMagic_data().getTf();
                }
                switch (i) {
                    case 0:
                        imgT1.setVisibility(View.VISIBLE);
                        imgT1.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgT1,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        // The text block appears only when a flag is positive and the name or the
                        // price is non-empty. For example, pf = 1 with an empty name and price
                        // shows no block.
                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentT1.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceT1.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the hidden line's space, so the
                                // other line stays in place. Text is set even when hidden.
                                priceT1.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleT1.setVisibility(View.VISIBLE);
                            } else {
                                titleT1.setVisibility(View.INVISIBLE);
                            }
                            titleT1.setText(myItem.getProduct_name());
                            priceT1.setText(formatPrice(myItem.getProduct_price()));
                        }
                        // A mapping of type "79" shows the play overlay on this image. Any other
                        // type, or no mapping, removes it.
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgT1Play.setVisibility(View.VISIBLE);
                        } else {
                            imgT1Play.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        imgT2.setVisibility(View.VISIBLE);
                        imgT2.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgT2,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentT2.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceT2.setVisibility(View.VISIBLE);
                            } else {
                                priceT2.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleT2.setVisibility(View.VISIBLE);
                            } else {
                                titleT2.setVisibility(View.INVISIBLE);
                            }
                            titleT2.setText(myItem.getProduct_name());
                            priceT2.setText(formatPrice(myItem.getProduct_price()));
                        }

                        // Same play-overlay rule as the first slot.
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgT2Play.setVisibility(View.VISIBLE);
                        } else {
                            imgT2Play.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        imgB1.setVisibility(View.VISIBLE);
                        imgB1.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgB1,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB1.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceB1.setVisibility(View.VISIBLE);
                            } else {
                                priceB1.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB1.setVisibility(View.VISIBLE);
                            } else {
                                titleB1.setVisibility(View.INVISIBLE);
                            }
                            titleB1.setText(myItem.getProduct_name());
                            priceB1.setText(formatPrice(myItem.getProduct_price()));
                        }

                        // Same play-overlay rule as the first slot.
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB1Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB1Play.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        imgB2.setVisibility(View.VISIBLE);
                        imgB2.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, imgB2,
                                null, myItem.getPic(),
                                null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB2.setVisibility(View.VISIBLE);
                            if (priceFlag > 0) {
                                priceB2.setVisibility(View.VISIBLE);
                            } else {
                                priceB2.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB2.setVisibility(View.VISIBLE);
                            } else {
                                titleB2.setVisibility(View.INVISIBLE);
                            }
                            titleB2.setText(myItem.getProduct_name());
                            priceB2.setText(formatPrice(myItem.getProduct_price()));
                        }

                        // Same play-overlay rule as the first slot.
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB2Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB2Play.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        imgB3.setVisibility(View.VISIBLE);
                        imgB3.setTag(R.id.selected_position, myItem);
                        ImageLoader.getInstance().loadImageWithCallback(mContext,
                                imgB3, null, myItem.getPic(), null, null, 0, 0, null);

                        if ((priceFlag > 0 || titleFlag > 0)
                                && (!TextTimeUtils.isEmptyOrNull(myItem.getProduct_name())
                                || !TextTimeUtils.isEmptyOrNull(myItem.getProduct_price()))) {
                            contentB3.setVisibility(View.VISIBLE);
                            titleB3.setText(myItem.getProduct_name());
                            if (priceFlag > 0) {
                                priceB3.setVisibility(View.VISIBLE);
                            } else {
                                priceB3.setVisibility(View.INVISIBLE);
                            }
                            if (titleFlag > 0) {
                                titleB3.setVisibility(View.VISIBLE);
                            } else {
                                titleB3.setVisibility(View.INVISIBLE);
                            }
                            priceB3.setText(formatPrice(myItem.getProduct_price()));
                        }

                        // Same play-overlay rule as the first slot.
                        if (myItem.getMapping() != null && "79".equals(myItem.getMapping().getType())) {
                            imgB3Play.setVisibility(View.VISIBLE);
                        } else {
                            imgB3Play.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

}
