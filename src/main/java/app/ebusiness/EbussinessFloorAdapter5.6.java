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

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public FooterViewHolder footerHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public androidx.fragment.app.m_2 fragmentManager;


    // Template with three images on the left and three on the right.
    public class TemplateL3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView title;

        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;
        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;

        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public int cornerRadius ;

        /**
         * Image heights, play icon sizes and the corner radius are computed once per holder from
         * the screen width. Every item later bound to this holder reuses them.
         */
        public TemplateL3R3ViewHolder(Context context, View view){
            super(view);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);

            imgL1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = view.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = view.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = view.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = view.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = view.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = view.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r3);
            priceL1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Each column gets half of the screen width left after 45dp is taken out. On a
            // 1080px-wide screen at density 3, 45dp is 135px, so itemWidth = (1080 - 135) / 2 =
            // 472.5px.
            float itemWidth = (NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),30+15))/2f;

            // Image heights follow a 331-wide design: 406 tall for the outer images, 198 for the inner ones
            int height_l = (int) (406f * itemWidth / 331f);
            int height_r = (int) (198f * itemWidth / 331f);

            // L1 and R3 are the tall slots, one per column, so each column adds up to 406 + 198 +
            // 198 units and both columns end at the same height. At an itemWidth of 472.5px this
            // gives 579px for the tall images and 282px for the short ones, after truncation.
            imgL1.getLayoutParams().height = height_l;
            imgL2.getLayoutParams().height = height_r;
            imgL3.getLayoutParams().height = height_r;
            imgR1.getLayoutParams().height = height_r;
            imgR2.getLayoutParams().height = height_r;
            imgR3.getLayoutParams().height = height_l;

            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
            // Play icons take a third of their image's height, at most 40dp
            int l_play_max_size = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            // For a 579px tall image, a third is 193px. That is above 40dp (120px at density 3),
            // so the cap applies. A 282px short image gets 94px, which is under the cap.
            int l_play_size = (int)(height_l/3f);
            if(l_play_size > l_play_max_size){
                l_play_size = l_play_max_size;
            }
            int r_play_size = (int)(height_r/3f);
            if(r_play_size > l_play_max_size){
                r_play_size = l_play_max_size;
            }
            // The tall slots L1 and R3 use the tall-image icon size. The other four slots use the
            // short-image size.
            playL1.getLayoutParams().width = l_play_size;
            playL1.getLayoutParams().height = l_play_size;
            playR3.getLayoutParams().width = l_play_size;
            playR3.getLayoutParams().height = l_play_size;

            playL2.getLayoutParams().width = r_play_size;
            playL2.getLayoutParams().height = r_play_size;
            playL3.getLayoutParams().width = r_play_size;
            playL3.getLayoutParams().height = r_play_size;
            playR1.getLayoutParams().width = r_play_size;
            playR1.getLayoutParams().height = r_play_size;
            playR2.getLayoutParams().width = r_play_size;
            playR2.getLayoutParams().height = r_play_size;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item that refreshData bound to this image. Clicking an item that has
            // no mapping does nothing.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if(entity != null && entity.getMapping() != null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this), entity.getLink_title() , entity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity){

            // Holders are recycled, so every slot is reset before binding. Images are set
            // INVISIBLE rather than GONE, so empty slots keep their space and the grid keeps its
            // shape when fewer than six items arrive.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Every image gets the listener, including empty ones. An empty slot still holds the
            // tag from its last bind, but it stays INVISIBLE, and invisible views receive no touch
            // events.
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

            // With null data only the slots are cleared. The title, padding, corner radius and
            // background keep whatever the previous bind set.
            if(dataEntity != null){

                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());
                try{
                    // A null or malformed color makes parseColor throw. The exception is dropped,
                    // and the title keeps the color from its previous bind.
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);
                }catch (Exception ex){

                }
                // Margin values are used only as flags. Any positive left or right value gives the
                // shared module margin on both sides. Any positive top or bottom value gives it at
                // the top only. Bottom padding is always 0.
                int margin_l_r = 0;
                int margin_b = 0;
                if(dataEntity.getMargin() != null){
                    if(dataEntity.getMargin().getL() > 0 || dataEntity.getMargin().getR() > 0) {
                        margin_l_r = (int)getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if(dataEntity.getMargin().getT() > 0 ||dataEntity.getMargin().getB() > 0) {
                        margin_b = (int)getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }

                itemView.setPadding(margin_l_r , margin_b , margin_l_r , 0);
                // A card with no side margin runs edge to edge and gets square corners. Otherwise
                // it uses the 10dp radius computed in the constructor.
                if(margin_l_r == 0) {
                    cardView.setRadius(0f);
                }else{
                    cardView.setRadius(cornerRadius);
                }
                // An empty background color falls back to white. A malformed one is ignored, which
                // leaves the background from the previous bind.
                if(!TextTimeUtils.isEmptyOrNull(dataEntity.getBgcolor())){
                    try{
                        int lbgcolor = Color.parseColor("#" + dataEntity.getBgcolor());
                        cardView.setCardBackgroundColor(lbgcolor);
                    }catch (Exception ex){

                    }
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }

                // If module data is missing or the list is empty, all six slots stay blank.
                List<EbussinessFloorModuleDataItemEntity> entityList = null;
                if(dataEntity.getModule_data() != null) {
                    entityList = dataEntity.getModule_data().getData();
                }

                if(entityList != null && !entityList.isEmpty()){
                    // Items fill L1, R1, R2, L2, L3, R3 in that order; mapping type "79" shows the play overlay
                    for(int i=0 ; i<entityList.size() ; i++){

                        EbussinessFloorModuleDataItemEntity itemEntity = entityList.get(i);

                        // Both flags stay 0 when magic_data is null, and that keeps the text block
                        // hidden.
                        int pf = 0;
                        int tf = 0;
                        if (itemEntity.getMagic_data() != null) {
                            pf = itemEntity.getMagic_data().getPf();
                            tf = itemEntity.getMagic_data().getTf();
                        }

                        // Only the first six items have a slot. Any later items match no case and
                        // are not shown.
                        switch (i){
                            case 0:
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL1,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                // The text block shows only when at least one flag is set and the
                                // item has a name or a price. Inside the block, a field whose flag
                                // is 0 is INVISIBLE rather than GONE, so the other field keeps its
                                // place. Its text is still set. The same rules hold in every case
                                // below.
                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL1.setVisibility(View.VISIBLE);
                                        } else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(itemEntity.getProduct_name());
                                        priceL1.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                // Mapping type "79" is the one that shows the play icon. Any other
                                // type, or no mapping, hides it.
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL1.setVisibility(View.VISIBLE);
                                }else{
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR1,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);
                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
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
                                        titleR1.setText(itemEntity.getProduct_name());
                                        priceR1.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR1.setVisibility(View.VISIBLE);
                                }else{
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR2,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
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
                                        titleR2.setText(itemEntity.getProduct_name());
                                        priceR2.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR2.setVisibility(View.VISIBLE);
                                }else{
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL2,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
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
                                        titleL2.setText(itemEntity.getProduct_name());
                                        priceL2.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL2.setVisibility(View.VISIBLE);
                                }else{
                                    playL2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:

                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL3,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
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
                                        titleL3.setText(itemEntity.getProduct_name());
                                        priceL3.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL3.setVisibility(View.VISIBLE);
                                }else{
                                    playL3.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR3,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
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
                                        titleR3.setText(itemEntity.getProduct_name());
                                        priceR3.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR3.setVisibility(View.VISIBLE);
                                }else{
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
