package app.ebusiness;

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
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

/**
 * Adapter for an e-business floor list; the holder below binds one floor into a grid of two
 * pictures on top and three below.
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public List items;
    public androidx.fragment.app.m_2 fragmentManager;

    public HeadHolder headerHolder;

    // Holder for the floor module with two pictures on top and three below.
    public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView headerTitle;
        public CardView cardView;
        public ImageView topImage1;
        public ImageView topImage2;
        public ImageView bottomImage1;
        public ImageView bottomImage2;
        public ImageView bottomImage3;
        public ImageView topPlayIcon1;
        public ImageView topPlayIcon2;
        public ImageView bottomPlayIcon1;
        public ImageView bottomPlayIcon2;
        public ImageView bottomPlayIcon3;

        //Panel
        public View topContent1;
        public View topContent2;
        public View bottomContent1;
        public View bottomContent2;
        public View bottomContent3;
        //Text
        public TextView topTitle1;
        public TextView topTitle2;
        public TextView bottomTitle1;
        public TextView bottomTitle2;
        public TextView bottomTitle3;
        public TextView topPrice1;
        public TextView topPrice2;
        public TextView bottomPrice1;
        public TextView bottomPrice2;
        public TextView bottomPrice3;


        public int cornerRadius;

        /**
         * Views are looked up once here. The picture heights are fixed from the screen width at
         * creation, so every binding of this holder uses the same sizes.
         */
        public ModuleViewHolder(Context context, View itemView) {
            super(itemView);

            headerTitle = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);

            topImage1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            topImage2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            bottomImage1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            bottomImage2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            bottomImage3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            // One listener serves all five pictures; onClick tells them apart by the item stored
            // in each view's tag.
            topImage1.setOnClickListener(this);
            topImage2.setOnClickListener(this);
            bottomImage1.setOnClickListener(this);
            bottomImage2.setOnClickListener(this);
            bottomImage3.setOnClickListener(this);

            topPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            topPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            bottomPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            bottomPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            bottomPlayIcon3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            //初始化内容区域
            topContent1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            topContent2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            bottomContent1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            bottomContent2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            bottomContent3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            //标题
            topTitle1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            topTitle2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            bottomTitle1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            bottomTitle2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            bottomTitle3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            //价格
            topPrice1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            topPrice2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            bottomPrice1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            bottomPrice2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            bottomPrice3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // Image heights follow the screen width: two pictures on top, three below
            int topHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)) / 2.0F * 198.0F / 331.0F);
            int widthBottom = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 50.0F)) / 3.0F);
            topImage1.getLayoutParams().height = topHeight;
            topImage2.getLayoutParams().height = topHeight;
            bottomImage1.getLayoutParams().height = widthBottom;
            bottomImage2.getLayoutParams().height = widthBottom;
            bottomImage3.getLayoutParams().height = widthBottom;

            // The radius is stored in pixels once per holder and reused on every bind.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F);
        }


        @Override
        public void onClick(View view) {
            // The item comes from the tag that refreshData puts on each picture. A click does
            // nothing when there is no tag or the item has no mapping.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity == null || entity.getMapping() == null) {
                return;
            }
            // The shop id is written into the item's own mapping object before launching, so the
            // stored item keeps that shop id after the click.
            entity.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), entity.getLink_title(), entity.getMapping());
        }

        /**
         * Binds one floor: header title and colour, padding and corners from the margin flags,
         * card background, then up to five items into their slots. A null argument leaves the grid
         * empty.
         */
        public void refreshData(EbussinessFloorDataEntity itemBean) {
            int marginTop = 0;
            int marginLeft = 0;
            // Every slot is cleared before the null check because holders are recycled, so a null
            // floor or a shorter list never shows pictures or text left from an earlier binding.
            // Images go INVISIBLE rather than GONE so an empty slot still keeps its place in the
            // two-over-three grid; text panels go GONE.
            topImage1.setVisibility(View.INVISIBLE);
            topImage2.setVisibility(View.INVISIBLE);
            bottomImage1.setVisibility(View.INVISIBLE);
            bottomImage2.setVisibility(View.INVISIBLE);
            bottomImage3.setVisibility(View.INVISIBLE);
            topContent1.setVisibility(View.GONE);
            topContent2.setVisibility(View.GONE);
            bottomContent1.setVisibility(View.GONE);
            bottomContent2.setVisibility(View.GONE);
            bottomContent3.setVisibility(View.GONE);
            if (itemBean == null) {
                return;
            }
            // The header is made visible on every bind that has data.
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(itemBean.getCfg_name());

            try {
                // The colour comes without its leading '#', so one is added. Parse errors are
                // swallowed, and the title then keeps whatever colour it already had.
                String colorValue = "#" + itemBean.getColor();
                int color = Color.parseColor(colorValue);
                headerTitle.setTextColor(color);

            } catch (Exception e) {
            }
            if (itemBean.getMargin() != null) {
                // Any positive left or right margin pads both sides by the same dimension; top or
                // bottom only pads the top, and the bottom padding is always 0. The values from
                // the data set no sizes, they only switch the padding on.
                if (itemBean.getMargin().getL()  > 0|| itemBean.getMargin().getR()>0) {
                    marginLeft = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (itemBean.getMargin().getT() > 0 || itemBean.getMargin().getB()>0) {
                    marginTop = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(marginLeft, marginTop, marginLeft, 0);
            // Corners are rounded only when the card is inset from the sides; an edge-to-edge card
            // stays square.
            if (marginLeft == 0) {
                cardView.setRadius(0.0F);
            } else {
                cardView.setRadius(cornerRadius);
            }
            // An empty background colour falls back to white. A colour that fails to parse leaves
            // the card's current background unchanged.
            if (!TextTimeUtils.isEmptyOrNull(itemBean.getBgcolor())) {
                try {
                    String colorValue = "#" + itemBean.getBgcolor();
                    int color = Color.parseColor(colorValue);
                    cardView.setCardBackgroundColor(color);
                } catch (Exception e) {
                }
            } else {
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
            }
            // A missing module_data or data list is treated the same as an empty list, and no slot
            // is filled.
            List<EbussinessFloorModuleDataItemEntity> dataItem = null;
            if (itemBean.getModule_data() != null) {
                dataItem = itemBean.getModule_data().getData();
            }
            if (dataItem != null && !dataItem.isEmpty()) {
                // List position picks the slot: 0 and 1 fill the top row, 2 to 4 the bottom row.
                // The switch has no default, so items past the fifth are ignored, and slots with
                // no item stay invisible.
                for (int i = 0; i < dataItem.size(); i++) {
                    EbussinessFloorModuleDataItemEntity productEntity = dataItem.get(i);
                    int pf = 0;
                    int tf = 0;
                    // Without magic_data both flags stay 0, so no title or price panel is shown
                    // for that item.
                    if (productEntity.getMagic_data() != null) {
                        pf = productEntity.getMagic_data().getPf();
                        tf = productEntity.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            topImage1.setVisibility(View.VISIBLE);
                            topImage1.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), topImage1, null, productEntity.getPic(), null, null, 0, 0, null);
                            // The text panel appears only when at least one of the pf and tf flags
                            // is positive and the item has a name or a price. Each flag alone
                            // decides whether its own line shows, and a hidden line is INVISIBLE
                            // so the panel keeps its height. Both texts are set even when hidden.
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    topContent1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        topPrice1.setVisibility(View.VISIBLE);
                                    } else {
                                        topPrice1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        topTitle1.setVisibility(View.VISIBLE);
                                    } else {
                                        topTitle1.setVisibility(View.INVISIBLE);
                                    }
                                    topTitle1.setText(productEntity.getProduct_name());
                                    topPrice1.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            // The play icon shows only when the mapping type is exactly the string
                            // "79"; any other type, or a missing mapping, hides it.
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                topPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            topImage2.setVisibility(View.VISIBLE);
                            topImage2.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), topImage2, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    topContent2.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        topPrice2.setVisibility(View.VISIBLE);
                                    } else {
                                        topPrice2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        topTitle2.setVisibility(View.VISIBLE);
                                    } else {
                                        topTitle2.setVisibility(View.INVISIBLE);
                                    }
                                    topTitle2.setText(productEntity.getProduct_name());
                                    topPrice2.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                topPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            bottomImage1.setVisibility(View.VISIBLE);
                            bottomImage1.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage1, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        bottomPrice1.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle1.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle1.setVisibility(View.INVISIBLE);
                                    }
                                    bottomTitle1.setText(productEntity.getProduct_name());
                                    bottomPrice1.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            bottomImage2.setVisibility(View.VISIBLE);
                            bottomImage2.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage2, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent2.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        bottomPrice2.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle2.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle2.setVisibility(View.INVISIBLE);
                                    }
                                    bottomTitle2.setText(productEntity.getProduct_name());
                                    bottomPrice2.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            bottomImage3.setVisibility(View.VISIBLE);
                            bottomImage3.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage3, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent3.setVisibility(View.VISIBLE);
                                    bottomTitle3.setText(productEntity.getProduct_name());
                                    if (pf > 0) {
                                        bottomPrice3.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle3.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle3.setVisibility(View.INVISIBLE);
                                    }
                                    bottomPrice3.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon3.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon3.setVisibility(View.GONE);
                            }
                            break;
                    }

                }
            }

        }
    }
}
