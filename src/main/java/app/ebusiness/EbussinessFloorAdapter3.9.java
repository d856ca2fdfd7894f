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

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public FloatViewHolder floatHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentManager;


    // 楼层_模板L3r3_视图持有者
    public class EbussinessFloorL3r3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageT1; // 第一排左图
        public ImageView imageT2; // 第一排右图
        public ImageView imageB1; // 第二排左图
        public ImageView imageB2; // 第二排中图
        public ImageView imageB3; // 第二排右图

        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;

        public View contentT1; // 第一排左图
        public View contentT2; // 第一排右图
        public View contentB1; // 第二排左图
        public View contentB2; // 第二排中图
        public View contentB3; // 第二排右图

        public TextView productNameT1; // 第一排左图
        public TextView productNameT2; // 第一排右图
        public TextView productNameB1; // 第二排左图
        public TextView productNameB2; // 第二排中图
        public TextView productNameB3; // 第二排右图
        public TextView priceT1; // 第一排左图
        public TextView priceT2; // 第一排右图
        public TextView priceB1; // 第二排左图
        public TextView priceB2; // 第二排中图
        public TextView priceB3; // 第二排右图

        public TextView titleView; // 标题
        public int spacingPx;
        public CardView cardView;

        public EbussinessFloorL3r3ViewHolder(Context context, View view) {
            super(view);

            titleView = view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = view.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // All five images share this holder as listener, and onClick tells them apart only by
            // their tags.
            imageT1.setOnClickListener(this);
            imageT2.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            playT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            productNameT1 = view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            productNameT2 = view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            productNameB1 = view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            productNameB2 = view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            productNameB3 = view.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = view.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // 重新计算图片的高度
            int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 45f)) / 2f * 198f / 331f);
            // Bottom-row image height is a third of the screen width after 50dp of spacing. At
            // 1080px and density 3 that is (1080 - 150) / 3 = 310px.
            int itemSize = (int) ((NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 50f)) / 3f);
            // Heights are set once, in the constructor, so they follow the screen width at
            // creation time and are not recomputed on each bind.
            imageT1.getLayoutParams().height = itemWidth;
            imageT2.getLayoutParams().height = itemWidth;
            imageB1.getLayoutParams().height = itemSize;
            imageB2.getLayoutParams().height = itemSize;
            imageB3.getLayoutParams().height = itemSize;
            // 10dp, for example 30px at density 3.
            spacingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10f);
        }

        /**
         * 楼层_模板L3r3_更新视图数据
         */
        public void refreshData(final EbussinessFloorDataEntity data) {
            // Every bind starts by hiding all five slots, because a recycled holder may still show
            // items from an earlier floor. Images go INVISIBLE so the grid keeps its shape, while
            // the text overlays go GONE. A slot reappears only if the list has an item at that
            // index.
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
            // With null data the slots stay hidden, but the title and card background are left as
            // the previous bind set them.
            if (data != null) {
                String title = data.getCfg_name();
                // An empty or null floor name hides the title row entirely.
                if(!TextTimeUtils.isEmptyOrNull(title)) { // 楼层标题名称
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                    try {
                        String colorStr = data.getColor();
                        // The stored color has no leading '#', so one is added. Color.parseColor
                        // accepts only #RRGGBB or #AARRGGBB forms. A null or malformed value
                        // throws, the throw is swallowed, and the title keeps the color it had
                        // before.
                        int color = Color.parseColor("#" + colorStr);
                        titleView.setTextColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }
                // 设置边距
                applyFloorMargin(EbussinessFloorAdapter3.this, this.itemView, cardView, data.getMargin());

                // 背景色
                String bgColor = data.getBgcolor();
                // An empty or null background color falls back to white. A malformed one throws
                // inside the try, so the card keeps its current background.
                if(!TextTimeUtils.isEmptyOrNull(bgColor)) {
                    try {
                        bgColor = "#" + bgColor;
                        int color = Color.parseColor(bgColor);
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                // 设置数据
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                // A missing module block is treated the same as an empty list, and all slots stay
                // hidden.
                if(data.getModule_data() != null) {
                    dataList = data.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    // List index picks the slot: 0 and 1 fill the top row, 2 to 4 fill the bottom
                    // row left to right. Items past index 4 match no case and are dropped. A list
                    // shorter than five leaves the remaining slots hidden.
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity temp = dataList.get(i);
                        // Without magic data both flags stay 0, so the price and title overlay
                        // stays hidden for that item.
                        int pf = 0;
                        int tf = 0;
                        if(temp.getMagic_data() != null) {
                            pf = temp.getMagic_data().getPf(); // 商品是否显示价格. 1将显示商品价格. 0将隐藏
                            tf = temp.getMagic_data().getTf(); // 商品是否显示标题. 1将显示商品标题. 0将隐藏
                        }

                        switch (i) {
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                // The item is stored as the view's tag, and onClick reads it back
                                // from the same key. Slots left INVISIBLE receive no touches, so a
                                // tag from an earlier bind is not read through them.
                                imageT1.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageT1, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && ( !TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    // A label switched off by its flag is set INVISIBLE rather
                                    // than GONE, so it keeps its space inside the overlay.
                                    if(pf > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameT1.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameT1.setVisibility(View.INVISIBLE);
                                    }
                                    productNameT1.setText(temp.getProduct_name());
                                    priceT1.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageT2, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentT2.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceT2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameT2.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameT2.setVisibility(View.INVISIBLE);
                                    }
                                    productNameT2.setText(temp.getProduct_name());
                                    priceT2.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB1, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                    && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                    || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB1.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB1.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB1.setText(temp.getProduct_name());
                                    priceB1.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB2, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB2.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB2.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB2.setText(temp.getProduct_name());
                                    priceB2.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position, temp);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), imageB3, null,
                                        temp.getPic(), null, null, 0, 0, null);
                                // 是否展示 价格 和 标题
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(temp.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(temp.getProduct_price()))) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if(pf > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if(tf > 0) {
                                        productNameB3.setVisibility(View.VISIBLE);
                                    } else {
                                        productNameB3.setVisibility(View.INVISIBLE);
                                    }
                                    productNameB3.setText(temp.getProduct_name());
                                    priceB3.setText(formatPrice(temp.getProduct_price()));
                                }
                                // 视频
                                if(temp.getMapping() != null && "79".equals(temp.getMapping().getType())) {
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

        @Override
        public void onClick(View view) {
            // The tag is null for a slot that was never filled. An item whose mapping is null is
            // ignored, so the tap does nothing.
            EbussinessFloorModuleDataItemEntity mapping = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if(mapping != null && mapping.getMapping() != null) {
                String title = mapping.getLink_title();
                // The item's link title is passed along with its mapping to the router.
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), title, mapping.getMapping());
            }
        }
    }
}
