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

/**
 * RecyclerView adapter whose shown holder lays out one floor entity as two image columns of three
 * cells each.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter{

    public List items;
    public EbussinessFloorAdapter5 listener;

    public androidx.fragment.app.m_2 fragmentManager;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    // Holder for the template with three images in the left column and three in the right column.
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextView title;

        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;

        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public View contentL1;
        public View contentL2;
        public View contentL3;

        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;

        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;

        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;

        public int margin;

        /**
         * All cell and badge sizes are computed once here, when the holder is created, and are not
         * recomputed when the holder is rebound.
         */
        public L3R3ViewHolder(Context context, View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);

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

            priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);

            titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Column width is the screen width minus 45dp, split into two columns. For example, a
            // 1080px screen at 3x density gives (1080 - 135) / 2 = 472.5px per column.
            float width = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45)) /2f;
            // Cells keep a 331-wide aspect ratio: 406 tall for the big cell and 198 tall for a
            // small one. Since 406 = 2 × 198 + 10, one tall cell matches two small cells plus a
            // 10-unit gap, so both columns end at the same height. With a 472.5px column, heightL
            // = 579 and heightR = 282 after truncation.
            int heightL = (int) (406f * width / 331f);
            int heightR = (int) (198f * width / 331f);

            // The left column has its tall cell on top (L1) and two small cells below it. The
            // right column is mirrored, with two small cells above a tall R3.
            imgL1.getLayoutParams().height = heightL;
            imgL2.getLayoutParams().height = heightR;
            imgL3.getLayoutParams().height = heightR;

            imgR1.getLayoutParams().height = heightR;
            imgR2.getLayoutParams().height = heightR;
            imgR3.getLayoutParams().height = heightL;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            int maxPlaySize = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);

            // The play badge is one third of its cell's height, capped at 40dp. At 3x density, 579
            // / 3 = 193 is capped to 120, while 282 / 3 = 94 stays 94.
            int l1PlaySize = (int) (heightL / 3f);
            if(l1PlaySize > maxPlaySize){
                l1PlaySize = maxPlaySize;
            }
            int r1PlasySize = (int) (heightR / 3f);
            if(r1PlasySize > maxPlaySize){
                r1PlasySize = maxPlaySize;
            }

            playL1.getLayoutParams().width = l1PlaySize;
            playL1.getLayoutParams().height = l1PlaySize;

            // R3 is the other tall cell, so it takes the tall-cell badge size rather than the
            // small one.
            playR3.getLayoutParams().width = l1PlaySize;
            playR3.getLayoutParams().height = l1PlaySize;


            playL2.getLayoutParams().width = r1PlasySize;
            playL2.getLayoutParams().height = r1PlasySize;

            playL3.getLayoutParams().width = r1PlasySize;
            playL3.getLayoutParams().height = r1PlasySize;

            playR1.getLayoutParams().width = r1PlasySize;
            playR1.getLayoutParams().height = r1PlasySize;

            playR2.getLayoutParams().width = r1PlasySize;
            playR2.getLayoutParams().height = r1PlasySize;

        }

        @Override
        public void onClick(View v) {
            // The tag is the item set on this image in refreshData. Without an item or a mapping,
            // the click does nothing.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if(data == null || data.getMapping() == null){
                return;
            }
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), data.getLink_title(), data.getMapping());

        }

        /**
         * Binds one floor entity into the six cells. Every view is reset first because holders are
         * reused across rows.
         */
        public void refreshData(EbussinessFloorDataEntity dataEntity){
            // Images use INVISIBLE rather than GONE so empty cells still hold their space and the
            // two-column grid keeps its shape.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // The same listener serves all six images; onClick tells them apart only by each
            // image's tag.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);

            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);


            // Badges, captions and the floor title start hidden and are shown only when the
            // current item asks for them.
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

            // A null entity leaves the whole row blank after the reset above.
            if(dataEntity == null){
                return;
            }

            if(!StringUtil.isEmptyOrNull(dataEntity.getCfg_name())){
                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());

                try {
                    // The color value is stored without a leading '#'. If it fails to parse, the
                    // exception is swallowed and the title keeps whatever text color it already
                    // had.
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);

                } catch (Exception e) {

                }

            }

            // This runs before the item checks, so a floor with no items still gets its margin and
            // background.
            applyFloorMargin(EbussinessFloorAdapter2.this, itemView, cardView, dataEntity.getMargin());

            // An empty background value falls back to white. A value that fails to parse leaves
            // the card's current background unchanged.
            if(StringUtil.isEmptyOrNull(dataEntity.getBgcolor())){
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
            }else{
                try {
                    int color = Color.parseColor("#" + dataEntity.getBgcolor());
                    cardView.setCardBackgroundColor(color);
                } catch (Exception e) {

                }
            }

            List<EbussinessFloorModuleDataItemEntity> entities = null;

            if(dataEntity.getModule_data() != null){
                entities = dataEntity.getModule_data().getData();
            }

            // With no module data or an empty list, only the title, margin and background are
            // applied and every cell stays blank.
            if(entities == null || entities.isEmpty()){
                return;
            }

            // The position of an item in the list decides its cell: 0→L1, 1→R1, 2→R2, 3→L2, 4→L3,
            // 5→R3. Items past the sixth are ignored, and a shorter list leaves the remaining
            // cells invisible.
            for(int i = 0; i < entities.size(); i ++){
                EbussinessFloorModuleDataItemEntity item = entities.get(i);

                // pf and tf are display flags for price and title. Both default to 0 when magic
                // data is absent, which hides the caption.
                int pf = 0;
                int tf = 0;

                if(item.getMagic_data() != null){
                    pf = item.getMagic_data().getPf();
                    tf = item.getMagic_data().getTf();
                }

                switch (i){
                    // The first item fills the tall top-left cell.
                    case 0:
                        imgL1.setVisibility(View.VISIBLE);
                        imgL1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL1,null, item.getPic(),null,  null, 0, 0, null);
                        // The caption appears only if at least one flag is set and there is a name
                        // or a price to show. A field whose flag is off turns INVISIBLE rather
                        // than GONE, so the caption layout keeps its slot.
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL1.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL1.setVisibility(View.VISIBLE);

                            }else{
                                priceL1.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL1.setVisibility(View.VISIBLE);
                            }else{
                                titleL1.setVisibility(View.INVISIBLE);
                            }

                            // Text is set even on a hidden field, so it is already current
                            // whenever that field is shown.
                            titleL1.setText(item.getProduct_name());
                            priceL1.setText(formatPrice(item.getProduct_price()));
                        }


                        // Only a mapping whose type is "79" shows the play badge. The else branch
                        // repeats the reset so the rule is explicit here.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL1.setVisibility(View.VISIBLE);
                        }else{
                            playL1.setVisibility(View.GONE);
                        }

                        break;
                    // The second item goes to the top of the right column, not below L1, so the
                    // first two items sit side by side.
                    case 1:
                        imgR1.setVisibility(View.VISIBLE);
                        imgR1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR1,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR1.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR1.setVisibility(View.VISIBLE);

                            }else{
                                priceR1.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR1.setVisibility(View.VISIBLE);
                            }else{
                                titleR1.setVisibility(View.INVISIBLE);
                            }

                            titleR1.setText(item.getProduct_name());
                            priceR1.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR1.setVisibility(View.VISIBLE);
                        }else{
                            playR1.setVisibility(View.GONE);
                        }

                        break;
                    // The third item goes to the second cell of the right column, under R1.
                    case 2:
                        imgR2.setVisibility(View.VISIBLE);
                        imgR2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR2,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR2.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR2.setVisibility(View.VISIBLE);

                            }else{
                                priceR2.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR2.setVisibility(View.VISIBLE);
                            }else{
                                titleR2.setVisibility(View.INVISIBLE);
                            }

                            titleR2.setText(item.getProduct_name());
                            priceR2.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR2.setVisibility(View.VISIBLE);
                        }else{
                            playR2.setVisibility(View.GONE);
                        }

                        break;
                    // The fourth item fills the left column's middle cell, under the tall L1.
                    case 3:
                        imgL2.setVisibility(View.VISIBLE);
                        imgL2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL2,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL2.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL2.setVisibility(View.VISIBLE);

                            }else{
                                priceL2.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL2.setVisibility(View.VISIBLE);
                            }else{
                                titleL2.setVisibility(View.INVISIBLE);
                            }

                            titleL2.setText(item.getProduct_name());
                            priceL2.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL2.setVisibility(View.VISIBLE);
                        }else{
                            playL2.setVisibility(View.GONE);
                        }

                        break;
                    // The fifth item fills the bottom-left cell.
                    case 4:
                        imgL3.setVisibility(View.VISIBLE);
                        imgL3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgL3,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentL3.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceL3.setVisibility(View.VISIBLE);

                            }else{
                                priceL3.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleL3.setVisibility(View.VISIBLE);
                            }else{
                                titleL3.setVisibility(View.INVISIBLE);
                            }

                            titleL3.setText(item.getProduct_name());
                            priceL3.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playL3.setVisibility(View.VISIBLE);
                        }else{
                            playL3.setVisibility(View.GONE);
                        }

                        break;
                    // The sixth item fills the tall bottom-right cell, mirroring L1.
                    case 5:
                        imgR3.setVisibility(View.VISIBLE);
                        imgR3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imgR3,null, item.getPic(),null,  null, 0, 0, null);
                        if((pf > 0 || tf > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentR3.setVisibility(View.VISIBLE);
                            if(pf > 0){
                                priceR3.setVisibility(View.VISIBLE);

                            }else{
                                priceR3.setVisibility(View.INVISIBLE);
                            }

                            if(tf > 0){
                                titleR3.setVisibility(View.VISIBLE);
                            }else{
                                titleR3.setVisibility(View.INVISIBLE);
                            }

                            titleR3.setText(item.getProduct_name());
                            priceR3.setText(formatPrice(item.getProduct_price()));
                        }

                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playR3.setVisibility(View.VISIBLE);
                        }else{
                            playR3.setVisibility(View.GONE);
                        }

                        break;
                    // Indexes above 5 have no cell and are skipped.
                    default:
                        break;
                }
            }

        }
    }

}
