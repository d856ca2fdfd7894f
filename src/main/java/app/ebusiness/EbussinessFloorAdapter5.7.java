package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;
import java.util.List;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {
    public app.image2.ImageLoader imageLoader = app.image2.ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentRef;
    public FloorViewHolder floorViewHolder;
    public List floorList;

    /**
     * Floor with two large images on top and three small images below.
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgT1;
        public ImageView imgT2;
        public ImageView imgB1;
        public ImageView imgB2;
        public ImageView imgB3;
        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView titleView;
        public CardView cardView;
        public int cornerRadius;

        public L3R3ViewHolder(Context context, View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t2b3_cardview);

            imgT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            playT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b3);
            // Each top image is half of the screen width less 45dp, scaled to a 198:331
            // height-to-width ratio. For example, a 1080px screen at density 3 loses 135px,
            // leaving 945 / 2 = 472.5, and 472.5 * 198 / 331 = 282.6, so the height is 282px.
            int imageHeight = (int) (((app.util2.NavigationBarUtils.getScreenWidth(context) - app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 45.0F)) / 2f * 198) / 331f);
            // The three bottom images share the screen width less 50dp. On the same 1080px,
            // density 3 screen that is (1080 - 150) / 3 = 310px.
            int smallImageWidth = (int) ((app.util2.NavigationBarUtils.getScreenWidth(context) - app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 50.0F)) / 3f);
            imgT1.getLayoutParams().height = imageHeight;
            imgT2.getLayoutParams().height = imageHeight;
            // The bottom images take the computed width as their height, so each small image is
            // square.
            imgB1.getLayoutParams().height = smallImageWidth;
            imgB2.getLayoutParams().height = smallImageWidth;
            imgB3.getLayoutParams().height = smallImageWidth;
            // The 10dp radius is computed once per holder. It is applied only when the floor has a
            // horizontal margin.
            cornerRadius = app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 10.0F);
        }

        @Override
        public void onClick(View v) {
            // The item is attached in refreshData. A slot never bound, or an item without a
            // mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity != null && itemEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this), itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Binds up to five items in order: T1, T2, B1, B2, B3. With null data every image slot
         * stays hidden and the floor title is left as it was.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            // The holder is recycled, so every slot is reset before binding. INVISIBLE keeps the
            // image's space in the grid when fewer than five items arrive. The caption blocks are
            // removed entirely.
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
            if (data != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getCfg_name());
                try {
                    // The color arrives without a leading '#'. If it is null or malformed,
                    // parseColor throws and the exception is swallowed, so the title keeps
                    // whatever color it had from an earlier binding.
                    int color = Color.parseColor("#" + data.getColor());
                    titleView.setTextColor(color);
                } catch (Exception e) {}

                // Only whether a side is positive matters. A positive side gets the fixed
                // home_modular_margin dimension, not the size sent with the data.
                int margin = 0;
                int verticalMargin = 0;
                if (data.getMargin() != null) {
                    if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                        margin = (int) getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                        verticalMargin = (int) getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }

                // Bottom padding is always 0, even when verticalMargin was set from the bottom
                // value.
                itemView.setPadding(margin, verticalMargin, margin, 0);
                // With no horizontal inset the card runs edge to edge, so its corners are squared.
                // Otherwise the 10dp radius applies.
                if (margin == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(cornerRadius);
                }

                // An empty or null background falls back to white. A malformed value is swallowed
                // and leaves the previous background in place.
                if (!TextTimeUtils.isEmptyOrNull(data.getBgcolor())) {
                    try {
                        int bgColor = Color.parseColor("#"+data.getBgcolor());
                        cardView.setCardBackgroundColor(bgColor);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (data.getModule_data() != null) {
                    dataList = data.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    // Only indexes 0 to 4 have a case. Items beyond the fifth are ignored.
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = dataList.get(i);
                        // Without magic_data both flags stay 0, so the item gets no caption.
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                imgT1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgT1, null, item.getPic(), null, null, 0, 0, null);
                                // A caption appears only when a flag asks for price or title and
                                // the item has a name or a price to show.
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentT1.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the price's space, so
                                        // the title does not shift inside the caption block.
                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                // Only mapping type "79" shows the play overlay on the image.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgT2.setVisibility(View.VISIBLE);
                                imgT2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgT2, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentT2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceT2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleT2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT2.setVisibility(View.INVISIBLE);
                                        }

                                        titleT2.setText(item.getProduct_name());
                                        priceT2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB1, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB2, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB3, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB3.setVisibility(View.VISIBLE);
                                        // Here the title text is set before the visibility checks.
                                        // The result is the same as in the other slots.
                                        titleB3.setText(item.getProduct_name());
                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
}
