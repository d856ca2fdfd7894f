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

/**
 * RecyclerView adapter for an e-business floor, where each row is a titled card with up to five
 * image tiles.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter{
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentManager;
    public List items;
    public EbussinessFloorAdapter5 listener;


    /**
     * Holds one floor card laid out as two tiles on top (T1, T2) and three below (B1–B3). Each
     * tile has an image, a play overlay and an optional title/price caption. The holder itself
     * handles clicks for all five images.
     */
    public class FloorItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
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
        public TextView titleT1;
        public TextView priceT1;
        public View contentT2;
        public TextView titleT2;
        public TextView priceT2;
        public View contentB1;
        public TextView titleB1;
        public TextView priceB1;
        public View contentB2;
        public TextView titleB2;
        public TextView priceB2;
        public View contentB3;
        public TextView titleB3;
        public TextView priceB3;

        public int gapPx;

        public FloorItemHolder(Context context, View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // All five images share this holder's onClick. The item to open is taken from the
            // view's tag, not from the adapter position.
            imageT1.setOnClickListener(this);
            imageT2.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);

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

            // Top tiles share the screen width two ways after 45dp of padding and keep a 331:198
            // aspect. At 1080px width and density 3, 45dp is 135px, so (1080 - 135) / 2 = 472.5,
            // times 198 / 331 gives 282px.
            int t1ImageHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),45.0f))/2.0f*198.0f/331.0f);
            // Bottom tiles split the width three ways after 50dp and are square. At 1080px width
            // and density 3, (1080 - 150) / 3 = 310px tall.
            int b1ImageHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),50.0f))/3.0f);

            // Heights are set in the constructor, before the holder is first laid out, so every
            // bound row uses these sizes.
            imageT1.getLayoutParams().height = t1ImageHeight;
            imageT2.getLayoutParams().height = t1ImageHeight;
            imageB1.getLayoutParams().height = b1ImageHeight;
            imageB2.getLayoutParams().height = b1ImageHeight;
            imageB3.getLayoutParams().height = b1ImageHeight;

            gapPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),10.0f);
        }

        @Override
        public void onClick(View v) {
            // The tag is null for a slot that has never been bound.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            // A click only navigates when the item has a mapping. Otherwise it is ignored.
            if (item!=null && item.getMapping() != null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this),item.getLink_title(),item.getMapping());
            }
        }

        /**
         * Binds one floor entity to the card. Must be called on every bind because of the reset
         * that follows, and it does not depend on any earlier state of the holder.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            // Holders are recycled, so every slot is reset before binding. Images go INVISIBLE
            // rather than GONE so empty slots keep their space and the grid does not shift when
            // fewer than five items arrive.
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

            // When the entity is null, all tiles stay hidden, but the title text, title visibility
            // and card background are left as they were.
            if (item != null){
                //设置标题
                if (!TextTimeUtils.isEmptyOrNull(item.getCfg_name())){
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getCfg_name());
                    try {
                        // A missing or malformed color makes parseColor throw. The exception is
                        // swallowed, so the title keeps whatever color the view already had,
                        // possibly from an earlier binding.
                        int color = Color.parseColor("#"+item.getColor());
                        titleView.setTextColor(color);
                    }catch (Exception ex){

                    }
                }else {
                    titleView.setVisibility(View.GONE);
                }
                // 设置外边距
                applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,item.getMargin());
                //设置背景色
                if (!TextTimeUtils.isEmptyOrNull(item.getBgcolor())){
                    try {
                        // An unparsable background color is also ignored and keeps the previous
                        // card color. Only an empty or null value falls back to white.
                        int color = Color.parseColor("#"+item.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    }catch (Exception ex){

                    }
                }else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
                }

                // 数据列表
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                // A null module_data or an empty list leaves all five tiles in their reset, hidden
                // state.
                if (item.getModule_data()!=null){
                    datas = item.getModule_data().getData();
                }
                // 设置列表数据
                if (datas != null && !datas.isEmpty()){
                    // Only the first five items map to slots, T1, T2, B1, B2, B3 in that order.
                    // The switch has no default, so any further items are ignored.
                    for (int i=0;i<datas.size();i++){
                        EbussinessFloorModuleDataItemEntity dataItem = datas.get(i);
                        // pf and tf act as flags for showing the price and the title. Without
                        // magic_data both stay 0 and no caption is shown.
                        int pf = 0;
                        int tf = 0;
                        if (dataItem.getMagic_data()!=null){
                            pf = dataItem.getMagic_data().getPf();
                            tf = dataItem.getMagic_data().getTf();
                        }

                        switch (i){
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                // The clicked image reads this tag back in onClick. The tag holds
                                // the item entity itself, not a position.
                                imageT1.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageT1,null,dataItem.getPic(),null,null,0,0,null);
                                // The caption block appears only when at least one flag is set and
                                // there is a name or a price to show. Otherwise it stays GONE from
                                // the reset above.
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name()))  ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){

                                    contentT1.setVisibility(View.VISIBLE);
                                    // Price and title use INVISIBLE rather than GONE so each keeps
                                    // its place in the caption when the other is hidden.
                                    if (pf>0){
                                        priceT1.setVisibility(View.VISIBLE);
                                    }else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleT1.setVisibility(View.VISIBLE);
                                    }else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }

                                    // Text is set even on a hidden field, so turning its flag on
                                    // later needs no extra binding.
                                    titleT1.setText(dataItem.getProduct_name());
                                    priceT1.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                // Only a mapping whose type equals "79" shows the play overlay. A
                                // missing mapping or any other type hides it.
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playT1.setVisibility(View.VISIBLE);
                                }else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageT2,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentT2.setVisibility(View.VISIBLE);

                                    if (pf>0){
                                        priceT2.setVisibility(View.VISIBLE);
                                    }else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleT2.setVisibility(View.VISIBLE);
                                    }else {
                                        titleT2.setVisibility(View.INVISIBLE);
                                    }

                                    titleT2.setText(dataItem.getProduct_name());
                                    priceT2.setText(formatPrice(dataItem.getProduct_price()));
                                }if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playT2.setVisibility(View.VISIBLE);
                                }else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB1,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB1.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB1.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB1.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(dataItem.getProduct_name());
                                    priceB1.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB1.setVisibility(View.VISIBLE);
                                }else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB2,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB2.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB2.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB2.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }

                                    titleB2.setText(dataItem.getProduct_name());
                                    priceB2.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position,dataItem);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this),imageB3,null,dataItem.getPic(),null,null,0,0,null);
                                if((pf>0 || tf>0) && (
                                        (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_name())) ||
                                                (!TextTimeUtils.isEmptyOrNull(dataItem.getProduct_price())))){
                                    contentB3.setVisibility(View.VISIBLE);


                                    if (pf>0){
                                        priceB3.setVisibility(View.VISIBLE);
                                    }else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf>0){
                                        titleB3.setVisibility(View.VISIBLE);
                                    }else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }

                                    titleB3.setText(dataItem.getProduct_name());
                                    priceB3.setText(formatPrice(dataItem.getProduct_price()));
                                }
                                if (dataItem.getMapping()!=null && "79".equals(dataItem.getMapping().getType())){
                                    playB3.setVisibility(View.VISIBLE);
                                }else {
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
