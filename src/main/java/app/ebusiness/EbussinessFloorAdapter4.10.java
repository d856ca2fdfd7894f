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
import util.DimensionUtil;
import util.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter{

    public androidx.fragment.app.m_2 fragmentManager;
    public ProductListViewHolder     bannerHolder;
    public ImageLoader               imageLoader = ImageLoader.getInstance();


    public interface PopWindowCallback{
        void popWindow();
    }

    /**
     * Holder for a floor of up to five items: two images on the top row and three on the bottom.
     * Each image routes its own click through this holder.
     */
    public class FloorModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView titleView;
        public CardView cardView;
        public ImageView   imageTop1;
        public ImageView   imageTop2;
        public ImageView   imageBottom1;
        public ImageView   imageBottom2;
        public ImageView   imageBottom3;
        public ImageView   playTop1;
        public ImageView   playTop2;
        public ImageView   playBottom1;
        public ImageView   playBottom2;
        public ImageView   playBottom3;
        public View        contentTop1;
        public View        contentTop2;
        public View        contentBottom1;
        public View        contentBottom2;
        public View        contentBottom3;
        public TextView    productTitleTop1;
        public TextView    productTitleTop2;
        public TextView    productTitleBottom1;
        public TextView    productTitleBottom2;
        public TextView    productTitleBottom3;
        public TextView    productPriceTop1;
        public TextView    productPriceTop2;
        public TextView    productPriceBottom1;
        public TextView    productPriceBottom2;
        public TextView    productPriceBottom3;
        public int itemGapPx;

        public FloorModuleViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            imageTop1.setOnClickListener(this);
            imageTop2.setOnClickListener(this);
            imageBottom1.setOnClickListener(this);
            imageBottom2.setOnClickListener(this);
            imageBottom3.setOnClickListener(this);
            playTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            productTitleTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            productTitleTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            productTitleBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            productTitleBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            productTitleBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            productPriceTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            productPriceTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            productPriceBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            productPriceBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            productPriceBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // top row: two images sharing the width at a 331:198 ratio; bottom row: three images
            int itemTopHeight = (int) ((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10 * 3 + 15)) / 2f * 198f / 331f);
            // Both row heights come from the screen width minus fixed dp padding. For example, a
            // 1080px screen at density 3 gives a bottom height of (1080 - 50dp = 150px) / 3 =
            // 310px, so the bottom images are square. The top height is (1080 - 45dp = 135px) / 2
            // × 198 / 331 = 282px.
            int itemBottomHeight = (int)((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10 * 4 + 10)) / 3f);

            // Heights are written straight into the existing layout params before the first layout
            // pass, so the XML heights of these images are overridden.
            imageTop1.getLayoutParams().height = itemTopHeight;
            imageTop2.getLayoutParams().height = itemTopHeight;
            imageBottom1.getLayoutParams().height = itemBottomHeight;
            imageBottom2.getLayoutParams().height = itemBottomHeight;
            imageBottom3.getLayoutParams().height = itemBottomHeight;

            // The 10dp gap in pixels, for example 30px at density 3.
            itemGapPx = DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),10);
        }

        @Override
        public void onClick(View v) {
            // The item arrives through the tag that refreshData sets on each filled image. Nothing
            // is launched when the tag or its mapping is null.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if(item != null && item.getMapping() != null){
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
            }
        }

        /**
         * Binds one floor into the recycled holder. Every image is first reset to INVISIBLE and
         * every text overlay to GONE, so slots the new data does not fill show nothing from an
         * earlier bind. INVISIBLE keeps each image's space, so the two rows keep their layout when
         * fewer than five items arrive.
         */
        public void refreshData(EbussinessFloorDataEntity data){

            imageTop1.setVisibility(View.INVISIBLE);
            imageTop2.setVisibility(View.INVISIBLE);
            imageBottom1.setVisibility(View.INVISIBLE);
            imageBottom2.setVisibility(View.INVISIBLE);
            imageBottom3.setVisibility(View.INVISIBLE);

            contentTop1.setVisibility(View.GONE);
            contentTop2.setVisibility(View.GONE);
            contentBottom1.setVisibility(View.GONE);
            contentBottom2.setVisibility(View.GONE);
            contentBottom3.setVisibility(View.GONE);

            // Null data returns after the reset, so the title and card background keep whatever
            // the previous bind set.
            if(data == null){
                return;
            }

            if(!StringUtil.isEmptyOrNull(data.getCfg_name())){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getCfg_name());
                try{
                    // A '#' is put in front of the value, so the color is expected as bare hex
                    // digits such as "FF6600". The text color changes only when parsing succeeds.
                    int color = Color.parseColor("#"+data.getColor());
                    titleView.setTextColor(color);
                }catch (Exception e){
                    // invalid color: keep the default text color
                }
            }else{
                titleView.setVisibility(View.GONE);
            }

            EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, this.itemView, cardView, data.getMargin());

            if(!StringUtil.isEmptyOrNull(data.getBgcolor())){
                try{
                    int bgcolor = Color.parseColor("#"+data.getBgcolor());
                    cardView.setCardBackgroundColor(bgcolor);
                }catch (Exception e){
                    // invalid color: keep the current background
                }
            }else{
                // An empty or null background color falls back to the white color resource.
                cardView.setCardBackgroundColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
            }

            List<EbussinessFloorModuleDataItemEntity> itemList = null;
            if(data.getModule_data() != null){
                itemList = data.getModule_data().getData();
            }

            // With no module data or an empty list, the title and background still apply but all
            // five slots stay blank.
            if(itemList == null || itemList.isEmpty()){
                return;
            }

            // mapping type "79" shows the play icon over the image
            for(int i=0;i<itemList.size();i++){
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);
                // Both flags stay 0 when the item has no magic data, which keeps its overlay
                // hidden.
                int priceFlag = 0;
                int titleFlag = 0;
                if(item.getMagic_data() != null){
                    priceFlag= item.getMagic_data().getPf();
                    titleFlag= item.getMagic_data().getTf();
                }
                // List index picks the slot: 0 and 1 fill the top row, and 2 to 4 fill the bottom
                // row. Items past index 4 match no case and are not shown.
                switch (i){
                    case 0:
                        imageTop1.setVisibility(View.VISIBLE);
                        imageTop1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageTop1, null, item.getPic(), null, null, 0,0,null);
                        // The overlay appears only when at least one flag is positive and the item
                        // has a name or a price. A text whose flag is zero turns INVISIBLE rather
                        // than GONE, so the other text keeps its place in the overlay.
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentTop1.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceTop1.setVisibility(View.VISIBLE);
                            }else{
                                productPriceTop1.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleTop1.setVisibility(View.VISIBLE);
                            }else{
                                productTitleTop1.setVisibility(View.INVISIBLE);
                            }
                            // Both texts are set even when one is hidden, so a hidden view still
                            // holds the current item's text.
                            productTitleTop1.setText(item.getProduct_name());
                            productPriceTop1.setText(formatPrice(item.getProduct_price()));
                        }
                        // The play icon is set either way on every bind, so a reused holder never
                        // keeps an icon from an earlier item.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playTop1.setVisibility(View.VISIBLE);
                        }else{
                            playTop1.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        imageTop2.setVisibility(View.VISIBLE);
                        imageTop2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageTop2, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentTop2.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceTop2.setVisibility(View.VISIBLE);
                            }else{
                                productPriceTop2.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleTop2.setVisibility(View.VISIBLE);
                            }else{
                                productTitleTop2.setVisibility(View.INVISIBLE);
                            }
                            productTitleTop2.setText(item.getProduct_name());
                            productPriceTop2.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playTop2.setVisibility(View.VISIBLE);
                        }else{
                            playTop2.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        imageBottom1.setVisibility(View.VISIBLE);
                        imageBottom1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom1, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom1.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom1.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom1.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom1.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom1.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom1.setText(item.getProduct_name());
                            productPriceBottom1.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom1.setVisibility(View.VISIBLE);
                        }else{
                            playBottom1.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        imageBottom2.setVisibility(View.VISIBLE);
                        imageBottom2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom2, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom2.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom2.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom2.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom2.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom2.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom2.setText(item.getProduct_name());
                            productPriceBottom2.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom2.setVisibility(View.VISIBLE);
                        }else{
                            playBottom2.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        imageBottom3.setVisibility(View.VISIBLE);
                        imageBottom3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom3, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom3.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom3.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom3.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom3.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom3.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom3.setText(item.getProduct_name());
                            productPriceBottom3.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom3.setVisibility(View.VISIBLE);
                        }else{
                            playBottom3.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

}
