package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util3.ResourceUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int actCount;
    public int columnCount;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * 上2下3
     */
    public class T2B3Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageT2;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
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
        public int cornerRadius;

        public T2B3Holder(Context context, View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // All five images share this holder as their listener. The tag on each view tells
            // onClick which item was tapped.
            imageT1.setOnClickListener(T2B3Holder.this);
            imageT2.setOnClickListener(T2B3Holder.this);
            imageB1.setOnClickListener(T2B3Holder.this);
            imageB2.setOnClickListener(T2B3Holder.this);
            imageB3.setOnClickListener(T2B3Holder.this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);
            // 上方两图按 331:198 的宽高比，下方三图为正方形
            int t1Height =
                    (int) (((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f)) / 2f) * 198 / 331);
            // For example, on a 1080 px screen at density 3, 50 dp is 150 px, so each bottom image
            // is (1080 - 150) / 3 = 310 px tall, the same as its width share, which keeps it
            // square.
            int b1Height =
                    (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 50f)) / 3f);
            // These heights are computed once per holder, and only the height is set. For example,
            // on a 1080 px wide screen at density 3, 45 dp is 135 px, so each top image is (1080 -
            // 135) / 2 * 198 / 331 = 282.6, truncated to 282 px tall.
            imageT1.getLayoutParams().height = t1Height;
            imageT2.getLayoutParams().height = t1Height;
            imageB1.getLayoutParams().height = b1Height;
            imageB2.getLayoutParams().height = b1Height;
            imageB3.getLayoutParams().height = b1Height;
            // The 10 dp radius is stored here, and refreshData decides whether to apply it.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        @Override
        public void onClick(View view) {
            // A missing tag or a tag without a mapping makes the click do nothing.
            final EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity != null && entity.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getLink_title(), entity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // The holder is reused for different floors, so every slot is hidden before binding
            // and only the slots with data are shown again. Images use INVISIBLE so the empty
            // cells still hold their place in the grid, while the text blocks use GONE.
            imageT1.setVisibility(View.INVISIBLE);
            imageT2.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            // For a null floor only the reset runs, so all five slots end up hidden.
            if (entity != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(entity.getCfg_name());
                try {
                    // The color comes without a leading '#'. For example, "FF0000" parses to red.
                    // A null value becomes "#null" and throws, and so does any other malformed
                    // value, which leaves the title with whatever color it already had.
                    int color = Color.parseColor("#" + entity.getColor());
                    title.setTextColor(color);
                } catch (Exception e) {
                    // 颜色格式不合法时保留默认颜色
                }
                int leftAndRightMargin = 0, topAndBottomMargin = 0;
                // Only whether a side is positive matters, not its size. If either left or right
                // is positive, both sides get the same dimension inset, and top or bottom works
                // the same way.
                if (entity.getMargin() != null) {
                    if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                        leftAndRightMargin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

                    }
                    if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                        topAndBottomMargin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }

                }
                // The vertical inset is applied to the top only. The bottom padding is always 0,
                // even when only the bottom margin is set.
                itemView.setPadding(leftAndRightMargin, topAndBottomMargin, leftAndRightMargin, 0);
                // Corners are rounded only when the card is inset from the sides. An edge-to-edge
                // card stays square.
                if (leftAndRightMargin == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(cornerRadius);
                }
                // An empty or null background falls back to white. A value that is present but
                // malformed leaves the previous background, which may come from an earlier
                // binding.
                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + entity.getBgcolor()));
                    } catch (Exception e) {
                        // 颜色格式不合法时保留当前背景
                    }
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }
                // A missing module or an empty data list leaves every slot hidden.
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    int magicDataPf, magicDataTf;
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity childEntity = dataList.get(i);
                        // The flags go back to 0 for every item, so an item without magic data
                        // never shows its name or price block.
                        magicDataPf = 0;
                        magicDataTf = 0;
                        if (childEntity.getMagic_data() != null) {
                            magicDataPf = childEntity.getMagic_data().getPf();
                            magicDataTf = childEntity.getMagic_data().getTf();
                        }
                        // The list index picks the slot: 0 and 1 are the top row, and 2 to 4 are
                        // the bottom row. Items past the fifth are ignored. With fewer than five
                        // items, the remaining slots stay hidden from the reset above.
                        switch (i) {
                            case 0:
                                //上1
                                imageT1.setVisibility(View.VISIBLE);
                                // The click handler reads the item from this tag. Slots past the
                                // end of the list keep their old tag but stay INVISIBLE.
                                imageT1.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT1, null, childEntity.getPic(), null, null, 0, 0, null);
                                // The text block appears only if at least one flag is on and there
                                // is a name or a price to show. Otherwise it stays GONE from the
                                // reset.
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        // A hidden price or title uses INVISIBLE rather than GONE,
                                        // so the block keeps the same height whichever parts are
                                        // shown. The text is set even when it is hidden.
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }
                                    titleT1.setText(childEntity.getProduct_name());
                                    priceT1.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                // The play badge is set both ways for each slot that has data, so
                                // a recycled badge never carries over to a filled slot. It is
                                // shown only when the mapping type is exactly "79".
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //上2
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT2, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentT2.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceT2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleT2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT2.setVisibility(View.INVISIBLE);
                                    }
                                    titleT2.setText(childEntity.getProduct_name());
                                    priceT2.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //下1
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB1, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(childEntity.getProduct_name());
                                    priceB1.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //下2
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB2, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(childEntity.getProduct_name());
                                    priceB2.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //下3
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB3, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    titleB3.setText(childEntity.getProduct_name());
                                    if (magicDataPf > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    priceB3.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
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

}
