package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.m_2;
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
 * Adapter whose holder lays out a floor of up to six items in two columns of three.
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {

    public m_2 fragmentManager;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public BannerHolder floatHolder;

    /**
     * Floor template with three images on the left and three on the right.
     */
    public class FloorTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView title;
        public ImageView imageL1;
        public ImageView imageL2;
        public ImageView imageL3;
        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;
        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public ImageView imageR1;
        public ImageView imageR2;
        public ImageView imageR3;
        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;
        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public int margin = 0;

        /**
         * Sizes every image and play icon once, when the holder is created, from the screen width.
         * Binding new data never changes these sizes.
         */
        public FloorTemplateViewHolder(Context context, View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imageL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imageL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imageL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imageR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imageR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imageR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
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

            // Two columns share the screen width minus the outer spacing; image aspect ratio is 331:406 or 331:198
            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            // Worked example: a 1080px screen at density 3 loses 135px for the 45dp spacing,
            // leaving 945px. Each image is then 472.5px wide, with a long height of 579px and a
            // short height of 282px after truncation.
            screenWidth = screenWidth- NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),45.0F);
            float imageWidth = screenWidth/2.0f;
            int longHeight = (int) (imageWidth*406.0f/331.0f);
            int shortHeight = (int) (imageWidth*198.0f/331.0f);

            // L1 and R3 get the long height and the rest get the short one. Each column then
            // totals one long plus two short images, so both columns end level.
            imageL1.getLayoutParams().height = longHeight;
            imageL2.getLayoutParams().height = shortHeight;
            imageL3.getLayoutParams().height = shortHeight;
            imageR1.getLayoutParams().height = shortHeight;
            imageR2.getLayoutParams().height = shortHeight;
            imageR3.getLayoutParams().height = longHeight;

            margin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),10.0F);
            // Play icons take a third of the image height, capped at 40dp
            int value = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this),40.0F);
            // With the numbers above, 40dp is 120px. The long third of 193px is capped to 120px,
            // while the short third of 94px stays as it is.
            int value1 = (int) (longHeight/3.0f);
            if(value1>value){
                value1 = value;
            }
            int value2 = (int) (shortHeight/3.0f);
            if(value2>value){
                value2 = value;
            }

            playL1.getLayoutParams().width = value1;
            playL1.getLayoutParams().height = value1;
            playR3.getLayoutParams().width = value1;
            playR3.getLayoutParams().height = value1;

            playL2.getLayoutParams().width = value2;
            playL2.getLayoutParams().height = value2;
            playL3.getLayoutParams().width = value2;
            playL3.getLayoutParams().height = value2;
            playR1.getLayoutParams().width = value2;
            playR1.getLayoutParams().height = value2;
            playR2.getLayoutParams().width = value2;
            playR2.getLayoutParams().height = value2;
        }

        @Override
        public void onClick(View view) {
            // The tag is the item entity set during refreshData. A tap does nothing when there is
            // no tag or the item has no mapping.
            Object obj = view.getTag(R.id.selected_position);
            if(obj!=null){
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                if(entity.getMapping()!=null) {
                    LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), entity.getLink_title(), entity.getMapping());
                }
            }
        }

        public void refreshData(EbussinessFloorDataEntity mData) {
            // Every slot is reset before binding because the holder is recycled. Without this,
            // images, texts and play icons from an earlier floor would stay on screen when the new
            // floor has fewer items. Images go INVISIBLE rather than GONE so empty slots keep
            // their size and the two columns stay aligned.
            imageL1.setVisibility(View.INVISIBLE);
            imageL2.setVisibility(View.INVISIBLE);
            imageL3.setVisibility(View.INVISIBLE);
            imageR1.setVisibility(View.INVISIBLE);
            imageR2.setVisibility(View.INVISIBLE);
            imageR3.setVisibility(View.INVISIBLE);
            // One listener serves all six images, and the clicked view's tag tells which item was
            // tapped.
            imageL1.setOnClickListener(this);
            imageL2.setOnClickListener(this);
            imageL3.setOnClickListener(this);
            imageR1.setOnClickListener(this);
            imageR2.setOnClickListener(this);
            imageR3.setOnClickListener(this);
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
            // With null data, every slot and the title stay hidden, and the card's margin and
            // background are not touched.
            if(mData!=null){
                if(!TextTimeUtils.isEmptyOrNull(mData.getCfg_name())){
                    title.setVisibility(View.VISIBLE);
                    title.setText(mData.getCfg_name());
                    try{
                        // The stored color has no leading '#', so one is prepended. A malformed or
                        // null value makes parseColor throw. The exception is swallowed and the
                        // title keeps whatever color it had before, which may come from an earlier
                        // bind.
                        int color = Color.parseColor("#"+mData.getColor());
                        title.setTextColor(color);
                    }catch (Exception e){}
                }

                applyFloorMargin(EbussinessFloorAdapter3.this,itemView,cardView,mData.getMargin());
                // An empty background color falls back to white. A non-empty but unparsable one
                // leaves the card's current background unchanged.
                if(!TextTimeUtils.isEmptyOrNull(mData.getBgcolor())){
                    try{
                        int color = Color.parseColor("#"+mData.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    }catch (Exception e){}
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> mDatas = null;
                // Module data and its item list may each be null, and either case is treated like
                // an empty list.
                if(mData.getModule_data()!=null){
                    mDatas = mData.getModule_data().getData();
                }
                if(mDatas!=null && !mDatas.isEmpty()){

                    // Item order: L1, R1, R2, L2, L3, R3
                    for(int i=0;i<mDatas.size();i++){
                        EbussinessFloorModuleDataItemEntity data = mDatas.get(i);
                        int priceFlag = 0;
                        int titleFlag = 0;
                        if(data.getMagic_data()!=null){
                            priceFlag = data.getMagic_data().getPf();
                            titleFlag = data.getMagic_data().getTf();
                        }

                        switch (i){

                            case 0:{
                                imageL1.setVisibility(View.VISIBLE);
                                // Storing the entity on the view is what lets onClick find the
                                // tapped item, so every filled slot must set this tag.
                                imageL1.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL1, null, data.getPic(), null, null, 0, 0, null);

                                // Text shows only when magic data enables price or title and the
                                // item has a name or a price. A null magic data leaves both flags
                                // at 0, so no text appears. A disabled field turns INVISIBLE, not
                                // GONE, so it keeps its space in the row.
                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(data.getProduct_name());
                                        priceL1.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                // The play overlay is shown only for mapping type "79". Any other
                                // type, or no mapping, keeps it hidden.
                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL1.setVisibility(View.VISIBLE);
                                }else{
                                    playL1.setVisibility(View.GONE);
                                }
                            }break;

                            case 1:{
                                imageR1.setVisibility(View.VISIBLE);
                                imageR1.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR1, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR1.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }
                                        titleR1.setText(data.getProduct_name());
                                        priceR1.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR1.setVisibility(View.VISIBLE);
                                }else{
                                    playR1.setVisibility(View.GONE);
                                }
                            }break;

                            case 2:{
                                imageR2.setVisibility(View.VISIBLE);
                                imageR2.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR2, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR2.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }
                                        titleR2.setText(data.getProduct_name());
                                        priceR2.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR2.setVisibility(View.VISIBLE);
                                }else{
                                    playR2.setVisibility(View.GONE);
                                }
                            }break;

                            case 3:{
                                imageL2.setVisibility(View.VISIBLE);
                                imageL2.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL2, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL2.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(data.getProduct_name());
                                        priceL2.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL2.setVisibility(View.VISIBLE);
                                }else{
                                    playL2.setVisibility(View.GONE);
                                }
                            }break;

                            case 4:{
                                imageL3.setVisibility(View.VISIBLE);
                                imageL3.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageL3, null, data.getPic(), null, null, 0, 0, null);

                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentL3.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceL3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleL3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(data.getProduct_name());
                                        priceL3.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playL3.setVisibility(View.VISIBLE);
                                }else{
                                    playL3.setVisibility(View.GONE);
                                }
                            }break;

                            case 5:{
                                imageR3.setVisibility(View.VISIBLE);
                                imageR3.setTag(R.id.selected_position,data);
                                ImageLoader.getInstance().loadImage(getContext(EbussinessFloorAdapter3.this), imageR3, null, data.getPic(), null, null, 0, 0, null);
                                if(priceFlag>0 || titleFlag>0) {
                                    if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
                                        contentR3.setVisibility(View.VISIBLE);
                                        if(priceFlag>0){
                                            priceR3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if(titleFlag>0){
                                            titleR3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }
                                        titleR3.setText(data.getProduct_name());
                                        priceR3.setText(formatPrice(data.getProduct_price()));
                                    }
                                }

                                if(data.getMapping()!=null && "79".equals(data.getMapping().getType())){
                                    playR3.setVisibility(View.VISIBLE);
                                }else{
                                    playR3.setVisibility(View.GONE);
                                }
                            }break;
                        }
                    }
                }
            }
        }
    }
}
