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

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    /**
     * The holders use this context for dp conversion, resources, image loading and click jumps.
     */
    private Context mContext;

    /**
     * L3R3（左三右三）
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //模块
        public CardView cardView;
        //标题
        public TextView titleTv;

        //图片
        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        //视频播放按钮
        public ImageView imgL1Play;
        public ImageView imgL2Play;
        public ImageView imgL3Play;
        public ImageView imgR1Play;
        public ImageView imgR2Play;
        public ImageView imgR3Play;

        //承载商品信息的容器
        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        //标题
        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        //价格
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        //圆角
        public int radio;

        /**
         * Finds every view of the six-slot grid and sizes the images and play buttons once from
         * the screen width. refreshData only changes visibility, content and tags.
         */
        public L3R3ViewHolder(Context context, View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            radio = NavigationBarUtils.dpToPx(mContext, 10);
            titleTv = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            imgL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            imgL1Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            imgL2Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            imgL3Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            imgR1Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            imgR2Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            imgR3Play = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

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

            // Each column gets half of the screen width after 45dp is taken off. On a 1080px
            // screen at density 3 that is (1080 - 135) / 2 = 472.5px. That gives height1 = 579 and
            // height3 = 282 after the int casts truncate.
            float width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 45)) / 2.0F;
            // The large image is 406 units tall and the small one 198, so both columns add up to
            // 802 units. The left column is L1 large over L2 and L3 small, and the right column is
            // R1 and R2 small over R3 large. Changing one ratio without the other makes the two
            // columns end at different heights.
            int height1 = (int) (width * 406 / 331f);
            int height3 = (int) (width * 198 / 331f);

            //大图的高
            imgL1.getLayoutParams().height = height1;
            //小图的高
            imgL2.getLayoutParams().height = height3;
            imgL3.getLayoutParams().height = height3;

            imgR1.getLayoutParams().height = height3;
            imgR2.getLayoutParams().height = height3;
            imgR3.getLayoutParams().height = height1;

            int pError = NavigationBarUtils.dpToPx(mContext, 40);
            // A play button's side is a third of its image's height, capped at 40dp. With the
            // numbers above and 40dp = 120px, large = min(193, 120) = 120 and small = min(94, 120)
            // = 94.
            int large = (int) (height1 / 3f) > pError ? pError : (int) (height1 / 3f);
            int small = (int) (height3 / 3f) > pError ? pError : (int) (height3 / 3f);

            imgL1Play.getLayoutParams().width = large;
            imgL1Play.getLayoutParams().height = large;
            imgR3Play.getLayoutParams().width = large;
            imgR3Play.getLayoutParams().height = large;

            imgL2Play.getLayoutParams().width = small;
            imgL2Play.getLayoutParams().height = small;
            imgL3Play.getLayoutParams().width = small;
            imgL3Play.getLayoutParams().height = small;
            imgR1Play.getLayoutParams().width = small;
            imgR1Play.getLayoutParams().height = small;
            imgR2Play.getLayoutParams().width = small;
            imgR2Play.getLayoutParams().height = small;

        }

        @Override
        public void onClick(View v) {
            // The tag is the item that refreshData put on the image. A view with no tag, or an
            // item without a mapping, does nothing on click.
            Object vTag = v.getTag(R.id.selected_position);
            if (vTag != null) {
                EbussinessFloorModuleDataItemEntity mData = (EbussinessFloorModuleDataItemEntity) vTag;
                if (mData != null && mData.getMapping() != null) {
                    MappingUtils.mappingForumJump(mContext, mData.getLink_title(), mData.getMapping());
                }
            }

        }

        /**
         * Binds one floor: the title and its color, then padding, corner radius and background,
         * then up to six items. A null floor only resets the slots, and the title, padding and
         * background keep their earlier state.
         */
        public void refreshData(EbussinessFloorDataEntity mData) {
            //图片的隐藏
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Listeners are attached to all six images, but an invisible image receives no
            // touches, so only the slots filled below can be clicked.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);

            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

            imgL1Play.setVisibility(View.GONE);
            imgL2Play.setVisibility(View.GONE);
            imgL3Play.setVisibility(View.GONE);

            imgR1Play.setVisibility(View.GONE);
            imgR2Play.setVisibility(View.GONE);
            imgR3Play.setVisibility(View.GONE);

            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);

            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);

            if (mData != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(mData.getCfg_name());
                // The color string comes without the leading '#'. If it cannot be parsed, the
                // title keeps whatever color the reused view already had.
                try {
                    String color = "#" + mData.getColor();
                    int mColor = Color.parseColor(color);
                    titleTv.setTextColor(mColor);
                } catch (Exception e) {

                }
                int l = 0;
                int t = 0;
                if (mData.getMargin() != null) {
                    int masDis = 0;
                    // Only whether a side margin is positive matters. Any positive left or right
                    // value gives the same home_modular_margin on both sides.
                    if (mData.getMargin().getL() > 0 || mData.getMargin().getR() > 0) {
                        masDis = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    int tbMagin = 0;
                    // A positive bottom margin also produces top padding, and bottom padding is
                    // always 0. With no margin object the card sits flush, with 0 padding on every
                    // side.
                    if (mData.getMargin().getT() > 0 || mData.getMargin().getB() > 0) {
                        tbMagin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    l = masDis;
                    t = tbMagin;
                }
                itemView.setPadding(l, t, l, 0);

                // A card with no side padding is drawn with square corners. A card inset from the
                // edges gets the 10dp radius.
                if (l == 0) {
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(radio);
                }

                //背景颜色
                if (!TextTimeUtils.isEmptyOrNull(mData.getBgcolor())) {
                    // An unparseable background color leaves the previous card color in place.
                    // Only an empty value falls back to white below.
                    try {
                        String color = "#" + mData.getBgcolor();
                        int mColor = Color.parseColor(color);
                        cardView.setCardBackgroundColor(mColor);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> childList = null;
                if (mData.getModule_data() != null) {
                    childList = mData.getModule_data().getData();
                }
                // With no module data or an empty list, only the title, padding and background are
                // applied, and all six slots stay hidden.
                if (childList != null && !childList.isEmpty()) {
                    for (int k = 0; k < childList.size(); k++) {
                        EbussinessFloorModuleDataItemEntity moduleDataItemEntity = childList.get(k);
                        int pf = 0;
                        int tf = 0;
                        // Without magic data both flags stay 0, so no name or price is shown for
                        // the item.
                        if (moduleDataItemEntity.getMagic_data() != null) {
                            pf = moduleDataItemEntity.getMagic_data().getPf();
                            tf = moduleDataItemEntity.getMagic_data().getTf();
                        }

                        // Items fill the slots in a fixed order that is not left to right: 0 goes
                        // to L1, 1 to R1, 2 to R2, 3 to L2, 4 to L3 and 5 to R3. Items past the
                        // sixth have no case and are dropped. With fewer than six items, the
                        // remaining slots stay hidden from the reset above.
                        switch (k) {
                            case 0:
                                //第一张图
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL1, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    // The text block appears only when at least one flag is set
                                    // and there is a name or a price to show. A flag of 0 makes
                                    // its line INVISIBLE, not GONE, so the other line keeps its
                                    // place.
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }

                                        titleL1.setText(moduleDataItemEntity.getProduct_name());
                                        priceL1.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }
                                // Only mapping type "79" shows the play button over the image. Any
                                // other type, or no mapping, hides it.
                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //第二张图
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR1, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }

                                        titleR1.setText(moduleDataItemEntity.getProduct_name());
                                        priceR1.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //第三张图
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR2, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }

                                        titleR2.setText(moduleDataItemEntity.getProduct_name());
                                        priceR2.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //第四张图
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL2, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(moduleDataItemEntity.getProduct_name());
                                        priceL2.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //第五张图
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgL3, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentL3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(moduleDataItemEntity.getProduct_name());
                                        priceL3.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgL3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgL3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                //第六张图
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, moduleDataItemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(mContext, imgR3, null, moduleDataItemEntity.getPic(), null, null, 0, 0, null);

                                //商品
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleDataItemEntity.getProduct_price())) {
                                        contentR3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }

                                        titleR3.setText(moduleDataItemEntity.getProduct_name());
                                        priceR3.setText(formatPrice(moduleDataItemEntity.getProduct_price()));

                                    }
                                }

                                if (moduleDataItemEntity.getMapping() != null && "79".equals(moduleDataItemEntity.getMapping().getType())) {
                                    imgR3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgR3Play.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

}
