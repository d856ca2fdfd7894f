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

/*
 * 电商卖场楼层Adapter
 **/
public class EbussinessFloorAdapter extends RecyclerView.Adapter {
    // items数据列表
    public List items;
    public androidx.fragment.app.m_2 fragmentManager;
    // imageLoader图片请求
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public FloorHolder floorHolder;

    //模板:L3R3
    public class ModuleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView titleText;
        public CardView cardView;
        public int itemMargin;

        /**
         * Slot suffixes: T1 and T2 are the top row, B1 to B3 the bottom row. refreshData fills
         * them in that order from the item list.
         */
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

        /**
         * Heights are computed once per holder and written straight into the existing layout
         * params. v must be inflated with a parent, or getLayoutParams() returns null here.
         */
        public ModuleViewHolder(Context context, View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) v.findViewById(R.id.ebussiness_template_t2b3_cardview);

            imgT1 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // One listener serves all five images; the item to open is read back from the view's
            // tag, not from the view's identity.
            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            playT1 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = v.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = v.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = v.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = v.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = v.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // top images keep a 331:198 ratio over half the width, bottom images take a third of it
            int imgHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 45.0F)) / 2.0F * 198.0F / 331.0F);
            int imgHeightB = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 50.0F)) / 3.0F);
            imgT1.getLayoutParams().height = imgHeight;
            imgT2.getLayoutParams().height = imgHeight;
            imgB1.getLayoutParams().height = imgHeightB;
            imgB2.getLayoutParams().height = imgHeightB;
            imgB3.getLayoutParams().height = imgHeightB;

            // 10 dp in pixels, computed once per holder; at density 3 this is 30 px.
            itemMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
        }

        @Override
        public void onClick(View v) {
            // The tag is set only by refreshData. A tap on an image that was never bound yields
            // null and is ignored, as is an item without a mapping.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (item == null || item.getMapping() == null) {
                return;
            }
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this), item.getLink_title(), item.getMapping());
        }

        /**
         * Binds one floor into the five slots. Every bind first resets the slots, because recycled
         * holders still carry the previous floor's state.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // INVISIBLE rather than GONE keeps each slot's space, so a floor with fewer than five
            // items keeps the same grid.
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);

            // Text overlays start hidden and are shown only for items that set a flag and have a
            // name or price.
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);

            // With a null entity only the resets above apply; the title, margin and background
            // keep whatever the previous bind left.
            if (entity != null) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(entity.getCfg_name());
                    try {
                        // Colors arrive without the leading '#', e.g. "FF6600" becomes "#FF6600".
                        // A malformed or null value makes parseColor throw; the catch leaves the
                        // previous text color in place.
                        int color = Color.parseColor("#" + entity.getColor());
                        titleText.setTextColor(color);
                    } catch (Exception e) {

                    }
                } else {
                    titleText.setVisibility(View.GONE);
                }

                // Applied on every bind so a recycled holder takes this floor's margin.
                applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin());

                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + entity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {

                    }
                } else {
                    // Only an empty or null bgcolor falls back to white. A malformed one keeps the
                    // previous background because the exception is swallowed.
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
                }

                // A missing module_data, a null list or an empty list ends the bind here, after
                // the styling: all five images stay invisible.
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null)
                    dataList = entity.getModule_data().getData();
                if (dataList == null || dataList.isEmpty())
                    return;

                // The list index picks the slot: 0 and 1 go to the top row, 2 to 4 to the bottom
                // row. Items past the fifth fall to default and are dropped.
                for (int i = 0; i < dataList.size(); ++i) {
                    EbussinessFloorModuleDataItemEntity item = dataList.get(i);
                    // Without magic_data both flags stay 0, so no overlay is shown for that item.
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
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgT1, null, item.getPic(),
                                    null, null, 0, 0, null);
                            // The overlay needs at least one positive flag and a non-empty name or
                            // price. A flag of 0 then hides only its own text as INVISIBLE, so the
                            // other text keeps its position.
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);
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

                            // The literal is the receiver of equals, so a null mapping type simply
                            // hides the play icon.
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playT1.setVisibility(View.VISIBLE);
                            } else {
                                playT1.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            imgT2.setVisibility(View.VISIBLE);
                            imgT2.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgT2, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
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
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB1, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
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
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB2, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    // Title text is set whether or not tf is positive; only its
                                    // visibility follows the flag.
                                    titleB2.setText(item.getProduct_name());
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
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB3, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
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
                        default:

                            break;
                    }
                }
            }
        }
    }
}
