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

// Adapter for the e-business floor templates.
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List items;
    public HeaderHolder headerHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * View holder binding the ebussiness_template_l3r3 layout to floor data.
     */
    public class LeftThreeRightThreeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CardView cardView;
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
        public int cornerRadius;
        public TextView title;
        /**
         * Each content view wraps the title and price overlay of one slot and is shown or hidden
         * as a unit.
         */
        public View contentL1;
        public View contentL2;
        public View contentL3;

        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;

        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;

        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public LeftThreeRightThreeHolder(Context context, View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);

            imgR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);

            playR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);

            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);

            titleR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);

            priceR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Each column is half of the screen width minus 45dp of horizontal space. For example,
            // a 1080px screen at density 3 gives (1080 - 135) / 2 = 472.5px per column.
            float leftWidth = (NavigationBarUtils.getScreenWidth(context) - (NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)))/2.0f;
            // Heights scale from a 331-unit column width. At 472.5px, tall = (int)(472.5 * 406 /
            // 331) = 579 and short = (int)(472.5 * 198 / 331) = 282.
            int widthBigPx = (int)(leftWidth*406/331);// height of the tall images (l1, r3)
            int widthSmallPx = (int)(leftWidth*198/331);// height of the short images (l2, l3, r1, r2)

            // Sizes are fixed once when the holder is created. They are not recomputed on rebind.
            imgL1.getLayoutParams().height = widthBigPx;
            imgL2.getLayoutParams().height = widthSmallPx;
            imgL3.getLayoutParams().height = widthSmallPx;

            imgR1.getLayoutParams().height = widthSmallPx;
            imgR2.getLayoutParams().height = widthSmallPx;
            imgR3.getLayoutParams().height = widthBigPx;

            // The radius is converted to pixels once here and reused on every bind when side
            // margins apply.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F);
            int playMaxWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 40.0F);
            // The play icon is square at one third of its image's height, capped at 40dp. At
            // density 3, the tall 579px image gives 193, which is capped to 120. The short 282px
            // image gives 94, which is kept.
            int playBigPx = (int)(widthBigPx*1/3.0f); if(playBigPx > playMaxWidth) playBigPx = playMaxWidth;
            int playSmallPx = (int)(widthSmallPx*1/3.0f); if(playSmallPx > playMaxWidth) playSmallPx = playMaxWidth;
            playL1.getLayoutParams().width = playBigPx; playL1.getLayoutParams().height = playBigPx;
            playR3.getLayoutParams().width = playBigPx; playR3.getLayoutParams().height = playBigPx;

            playL2.getLayoutParams().width = playSmallPx; playL2.getLayoutParams().height = playSmallPx;
            playL3.getLayoutParams().width = playSmallPx; playL3.getLayoutParams().height = playSmallPx;
            playR1.getLayoutParams().width = playSmallPx; playR1.getLayoutParams().height = playSmallPx;
            playR2.getLayoutParams().width = playSmallPx; playR2.getLayoutParams().height = playSmallPx;

        }

        /**
         * Opens the link of the clicked item.
         */
        @Override
        public void onClick(View v) {
            // The tag is the item set on this image during the last bind.
            EbussinessFloorModuleDataItemEntity dataItem = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            // A tap is ignored when the image has no item or the item has no mapping to launch.
            if (dataItem == null || dataItem.getMapping() == null) {
                return;
            }
            // The shop id is written into the item's own mapping object on every click, just
            // before it is handed to the router.
            dataItem.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), dataItem.getLink_title(), dataItem.getMapping());
        }

        /**
         * Bind data to view.
         *
         * @param dataEntity
         */
        public void refreshData(EbussinessFloorDataEntity dataEntity){
            // Every slot is reset before binding because the holder is recycled. Without this, a
            // floor with fewer than six items would keep the previous floor's images, overlays and
            // play icons. Images become INVISIBLE so the grid keeps its shape, while overlays and
            // icons become GONE.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Listeners are set on every bind. Setting the same holder again replaces the previous
            // listener, so nothing stacks.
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
            // With a null entity, all slots stay hidden. Title text, padding, radius and
            // background keep whatever the previous bind left.
            if(dataEntity != null){
                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());
                try {
                    // Color strings arrive without the leading '#'. For example, "FF0000" becomes
                    // "#FF0000". A null or malformed value makes parseColor throw, and the title
                    // color is left untouched.
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);
                }catch (Exception e){
                    // invalid color: keep the default text color
                }

                // The margin values only act as flags, since only their sign is read. Any positive
                // side uses the fixed home_modular_margin dimension. A null margin object leaves
                // all padding at zero.
                int left = 0; int right = 0; int top = 0; int bottom = 0;
                if(dataEntity.getMargin() != null){
                    if(dataEntity.getMargin().getL() > 0 || dataEntity.getMargin().getR() > 0) {
                        left = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                        right = left;
                    }

                    // A positive top or bottom margin adds only top padding. Bottom padding stays
                    // zero in every case.
                    if(dataEntity.getMargin().getT() > 0 || dataEntity.getMargin().getB() > 0) {
                        top = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                        bottom = 0;
                    }
                }
                // Padding is always applied, so a recycled view never keeps the previous floor's
                // spacing.
                itemView.setPadding(left, top, right, bottom);

                // Corner rounding follows the side margin alone. A top margin without side margins
                // still gets square corners.
                if(left == 0){ // no side margin: square corners
                    cardView.setRadius(0);
                }else {
                    cardView.setRadius(cornerRadius);
                }

                // An empty or null background color falls back to white. A malformed one keeps the
                // background already on the recycled card.
                if(!TextTimeUtils.isEmptyOrNull(dataEntity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + dataEntity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                        // invalid color: keep the current background
                    }
                } else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }

                // A missing module_data object, a null list or an empty list all leave every slot
                // hidden from the reset above.
                List<EbussinessFloorModuleDataItemEntity> module_data = null;
                if(dataEntity.getModule_data() != null) module_data = dataEntity.getModule_data().getData();
                if(module_data != null && !module_data.isEmpty()){
                    // Items map to slots in the order L1, R1, R2, L2, L3, R3, not column by
                    // column. Index 3 goes to the second left image and index 5 to the last right
                    // one. Items past index 5 reach the default branch and are dropped.
                    for(int i = 0; i < module_data.size(); i++){ // only the first six items are shown
                        EbussinessFloorModuleDataItemEntity item =module_data.get(i);
                        // Without magic_data, both flags stay zero, so no title or price overlay
                        // is shown for that item.
                        int pf = 0; int tf = 0;
                        if(item.getMagic_data() != null){
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i){
                            case 0:
                                imgL1.setVisibility(View.VISIBLE);
                                // The item stored under R.id.selected_position is what onClick
                                // reads back to route the tap.
                                imgL1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL1,
                                        null, item.getPic(), null, null, 0, 0, null);

                                // The overlay needs a positive pf or tf flag and at least one
                                // non-empty name or price. A disabled field is set INVISIBLE
                                // rather than GONE, so the other field keeps its position. Both
                                // texts are assigned even when hidden.
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL1.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL1.setVisibility(View.VISIBLE);
                                    else {
                                        priceL1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL1.setVisibility(View.VISIBLE);
                                    else {
                                        titleL1.setVisibility(View.INVISIBLE);
                                    }
                                    titleL1.setText(item.getProduct_name());
                                    priceL1.setText(formatPrice(item.getProduct_price()));
                                }
                                // Only a mapping type equal to the string "79" shows the play
                                // icon. A null mapping hides it.
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL1.setVisibility(View.VISIBLE);
                                else{
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgR1, null,
                                        item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR1.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR1.setVisibility(View.VISIBLE);
                                    else {
                                        priceR1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR1.setVisibility(View.VISIBLE);
                                    else {
                                        titleR1.setVisibility(View.INVISIBLE);
                                    }
                                    titleR1.setText(item.getProduct_name());
                                    priceR1.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR1.setVisibility(View.VISIBLE);
                                else{
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),
                                        imgR2, null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR2.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR2.setVisibility(View.VISIBLE);
                                    else {
                                        priceR2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR2.setVisibility(View.VISIBLE);
                                    else {
                                        titleR2.setVisibility(View.INVISIBLE);
                                    }
                                    titleR2.setText(item.getProduct_name());
                                    priceR2.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR2.setVisibility(View.VISIBLE);
                                else{
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL2,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL2.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL2.setVisibility(View.VISIBLE);
                                    else {
                                        priceL2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL2.setVisibility(View.VISIBLE);
                                    else {
                                        titleL2.setVisibility(View.INVISIBLE);
                                    }
                                    titleL2.setText(item.getProduct_name());
                                    priceL2.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL2.setVisibility(View.VISIBLE);
                                else{
                                    playL2.setVisibility(View.GONE);
                                }
                                break;

                            case 4:
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL3,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL3.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL3.setVisibility(View.VISIBLE);
                                    else {
                                        priceL3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL3.setVisibility(View.VISIBLE);
                                    else {
                                        titleL3.setVisibility(View.INVISIBLE);
                                    }
                                    titleL3.setText(item.getProduct_name());
                                    priceL3.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL3.setVisibility(View.VISIBLE);
                                else{
                                    playL3.setVisibility(View.GONE);
                                }
                                break;

                            case 5:
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgR3,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR3.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR3.setVisibility(View.VISIBLE);
                                    else {
                                        priceR3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR3.setVisibility(View.VISIBLE);
                                    else {
                                        titleR3.setVisibility(View.INVISIBLE);
                                    }
                                    titleR3.setText(item.getProduct_name());
                                    priceR3.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR3.setVisibility(View.VISIBLE);
                                else{
                                    playR3.setVisibility(View.GONE);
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
