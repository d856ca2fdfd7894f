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

/**
 * Adapter for ebusiness floor cards; the L3R3 template binds one floor entity into a fixed
 * six-slot grid.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public FloorViewHolder floorHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List dataList;
    public androidx.fragment.app.m_2 fragmentHost;

    /**
     * Holder for a floor card with a title and six image slots in two columns of three. Each slot
     * has an image, a play overlay and a name and price box.
     */
    public class TemplateL3R3Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView card;
        public TextView title;
        public ImageView imgL1, imgL2, imgL3, imgR1, imgR2, imgR3;
        public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
        public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;
        public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
        public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;
        public int cellMargin;

        public TemplateL3R3Holder(Context context, View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
            playL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Two columns share the screen width minus the outer margins; image heights keep the 331-wide design ratio
            float cellWidth = (NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 45.0F)) / 2.0F;

            // Example at 1080px wide with 45dp = 135px: cellWidth is (1080 - 135) / 2 = 472.5, the
            // tall height is 406 * 472.5 / 331 = 579 and the short one 198 * 472.5 / 331 = 282,
            // both truncated.
            int innerL1Height = (int) (406.0F * cellWidth / 331.0F);
            int innerSmall1Height = (int) (cellWidth * 198.0F / 331.0F);

            // The tall images sit at L1 (top left) and R3 (bottom right), so each column adds up
            // to 406 + 198 + 198 = 802 design units and both columns end at the same height.
            imgL1.getLayoutParams().height = innerL1Height;
            imgL2.getLayoutParams().height = innerSmall1Height;
            imgL3.getLayoutParams().height = innerSmall1Height;
            imgR1.getLayoutParams().height = innerSmall1Height;
            imgR2.getLayoutParams().height = innerSmall1Height;
            imgR3.getLayoutParams().height = innerL1Height;

            cellMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10.0F);
            int cellMaxPlayLayer = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 40.0F);
            // Play icons take a third of the image height, capped at 40dp
            int cellPlayLayerL1 = (int) (innerL1Height / 3.0f);
            // In the 1080px example at density 3 the cap is 120px, so the tall slots clamp 579 / 3
            // = 193 down to 120 while the short ones keep 282 / 3 = 94.
            if (cellPlayLayerL1 > cellMaxPlayLayer) {
                cellPlayLayerL1 = cellMaxPlayLayer;
            }
            int cellPlayLayerSmall1 = (int) (innerSmall1Height / 3.0f);
            if (cellPlayLayerSmall1 > cellMaxPlayLayer) {
                cellPlayLayerSmall1 = cellMaxPlayLayer;
            }

            // L1 and R3 hold the tall images, so they get the larger play icon size.
            playL1.getLayoutParams().width = cellPlayLayerL1;
            playL1.getLayoutParams().height = cellPlayLayerL1;
            playR3.getLayoutParams().width = cellPlayLayerL1;
            playR3.getLayoutParams().height = cellPlayLayerL1;

            playL2.getLayoutParams().width = cellPlayLayerSmall1;
            playL2.getLayoutParams().height = cellPlayLayerSmall1;
            playL3.getLayoutParams().width = cellPlayLayerSmall1;
            playL3.getLayoutParams().height = cellPlayLayerSmall1;
            playR1.getLayoutParams().width = cellPlayLayerSmall1;
            playR1.getLayoutParams().height = cellPlayLayerSmall1;
            playR2.getLayoutParams().width = cellPlayLayerSmall1;
            playR2.getLayoutParams().height = cellPlayLayerSmall1;
        }

        @Override
        public void onClick(View view) {
            // The tag is the item entity bound in refreshData. A click on an image without one, or
            // whose item has no mapping, does nothing.
            EbussinessFloorModuleDataItemEntity linkEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (linkEntity != null && linkEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), linkEntity.getLink_title(), linkEntity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // The holder is reused across binds, so every slot is reset before filling. Slots
            // without an item stay INVISIBLE and keep their space, which holds the grid shape when
            // fewer than six items arrive.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // The holder itself handles clicks for all six images and reads the item from the
            // clicked view's tag.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);
            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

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

            title.setVisibility(View.GONE);
            // A null entity leaves a card with all slots hidden and no title, while margin and
            // background keep the values from the earlier bind.
            if (data == null) {
                return;
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getCfg_name())) {
                title.setVisibility(View.VISIBLE);
                title.setText(data.getCfg_name());
                // The color arrives without the leading '#'. A value that does not parse is
                // dropped, and the title keeps whatever text color it had before.
                try {
                    int tcolor = Color.parseColor("#" + data.getColor());
                    title.setTextColor(tcolor);
                } catch (Exception e) {
                }
            }
            EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, this.itemView, card, data.getMargin());
            if (!TextTimeUtils.isEmptyOrNull(data.getBgcolor())) {
                try {
                    int tcolor = Color.parseColor("#" + data.getBgcolor());
                    card.setCardBackgroundColor(tcolor);
                } catch (Exception e) {
                }
            } else {
                // Only a missing or empty bgcolor falls back to white; a bgcolor that fails to
                // parse leaves the earlier background in place.
                card.setCardBackgroundColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
            }
            List<EbussinessFloorModuleDataItemEntity> items = null;
            if (data.getModule_data() != null) {
                items = data.getModule_data().getData();
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                // Entries are dereferenced without a null check, so the list must not hold null
                // items.
                EbussinessFloorModuleDataItemEntity node = items.get(i);
                boolean aliasVisibility = false;
                boolean priceVisibility = false;
                if (node.getMagic_data() != null) {
                    // pf switches the price text and tf the title text in each slot below. A
                    // missing magic_data leaves both flags false, which keeps the whole text box
                    // hidden.
                    aliasVisibility = node.getMagic_data().getPf() > 0;
                    priceVisibility = node.getMagic_data().getTf() > 0;
                }
                // Item index maps to slots in the order L1, R1, R2, L2, L3, R3, so the first and
                // last items land on the two tall images. Items past index 5 match no case and are
                // never shown.
                switch (i) {
                    case 0:
                        imgL1.setVisibility(View.VISIBLE);
                        imgL1.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL1, null, node.getPic(), null, null, 0, 0, null);

                        // The text box appears only when a flag is on and there is a name or a
                        // price. A flag that is off makes its line INVISIBLE rather than GONE, so
                        // the box keeps its height; both texts are set either way.
                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL1.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL1.setVisibility(View.VISIBLE);
                            } else {
                                priceL1.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL1.setVisibility(View.VISIBLE);
                            } else {
                                titleL1.setVisibility(View.INVISIBLE);
                            }
                            titleL1.setText(node.getProduct_name());
                            priceL1.setText(formatPrice(node.getProduct_price()));
                        }

                        // Only mapping type "79" shows the play overlay on this slot.
                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL1.setVisibility(View.VISIBLE);
                        } else {
                            playL1.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        imgR1.setVisibility(View.VISIBLE);
                        imgR1.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR1, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR1.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR1.setVisibility(View.VISIBLE);
                            } else {
                                priceR1.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR1.setVisibility(View.VISIBLE);
                            } else {
                                titleR1.setVisibility(View.INVISIBLE);
                            }
                            titleR1.setText(node.getProduct_name());
                            priceR1.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playR1.setVisibility(View.VISIBLE);
                        } else {
                            playR1.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        imgR2.setVisibility(View.VISIBLE);
                        imgR2.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR2, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR2.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR2.setVisibility(View.VISIBLE);
                            } else {
                                priceR2.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR2.setVisibility(View.VISIBLE);
                            } else {
                                titleR2.setVisibility(View.INVISIBLE);
                            }
                            titleR2.setText(node.getProduct_name());
                            priceR2.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playR2.setVisibility(View.VISIBLE);
                        } else {
                            playR2.setVisibility(View.GONE);
                        }

                        break;
                    case 3:
                        imgL2.setVisibility(View.VISIBLE);
                        imgL2.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL2, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL2.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL2.setVisibility(View.VISIBLE);
                            } else {
                                priceL2.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL2.setVisibility(View.VISIBLE);
                            } else {
                                titleL2.setVisibility(View.INVISIBLE);
                            }
                            titleL2.setText(node.getProduct_name());
                            priceL2.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL2.setVisibility(View.VISIBLE);
                        } else {
                            playL2.setVisibility(View.GONE);
                        }

                        break;
                    case 4:
                        imgL3.setVisibility(View.VISIBLE);
                        imgL3.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL3, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL3.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL3.setVisibility(View.VISIBLE);
                            } else {
                                priceL3.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL3.setVisibility(View.VISIBLE);
                            } else {
                                titleL3.setVisibility(View.INVISIBLE);
                            }
                            titleL3.setText(node.getProduct_name());
                            priceL3.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL3.setVisibility(View.VISIBLE);
                        } else {
                            playL3.setVisibility(View.GONE);
                        }

                        break;
                    case 5:
                        imgR3.setVisibility(View.VISIBLE);
                        imgR3.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR3, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR3.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR3.setVisibility(View.VISIBLE);
                            } else {
                                priceR3.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR3.setVisibility(View.VISIBLE);
                            } else {
                                titleR3.setVisibility(View.INVISIBLE);
                            }
                            titleR3.setText(node.getProduct_name());
                            priceR3.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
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
