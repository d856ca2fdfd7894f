/*
 * Feeds a RecyclerView of takeaway shop cards from a list of TakeAwayOutShopBean. onBindViewHolder
 * fills one card from its bean: up to three poster products in a nested ListView sized by
 * fitListViewHeight, a status banner, badges, rating and sales label. It also builds a
 * minimum-order and delivery-fee line, and addFlags adds the activity tags. Most views are set in
 * both branches or reset first, because RecyclerView reuses holders and an earlier shop's state
 * would otherwise carry over. The context captured in onCreateViewHolder is used by binding and by
 * addFlags, which RecyclerView runs only after a holder has been created. Clicking a card opens
 * that shop through ActivityLauncher.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.adapter.ProductGridAdapter2;
import app.analytics.TakeawayCartHelper;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util2.TextTimeUtils;

public class ShopListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List shops;
    public ImageLoader imageLoader = null;
    public LinkedHashMap flagCache = new LinkedHashMap<>();

    public ShopListAdapter(List data){
        super();
        this.shops=data;
        this.imageLoader= ImageLoader.getInstance();

    }

    /**
     * Holds a card's views, looked up once per inflated card so binding does not search the view
     * tree again.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public LinearLayout onTimeLayout;
        public TextView timeText;
        public TextView nameText;
        public ImageView levelIcon;
        public TextView levelText;
        public TextView salesText;
        public TextView flagText;
        public TextView originalPriceText;
        public TextView commentText;
        public FlowLayout flagLayout;
        public TextView scoreText;
        public TextView closedText;
        public ImageView sendTypeIcon;
        public ImageView newStoreIcon;
        public LinearLayout parentLayout;
        public ListView packList;

        public ImageView parityIcon;

        public ImageView instoreIcon;
        public ShopViewHolder(View view) {
            super(view);
            productImage= (ImageView) view.findViewById(R.id.product_gv_icon_img);
            onTimeLayout= (LinearLayout) view.findViewById(R.id.ll_ontime);
            timeText= (TextView) view.findViewById(R.id.tv_time);
            nameText= (TextView) view.findViewById(R.id.tv_commodity_name);
            levelIcon= (ImageView) view.findViewById(R.id.takeaway_level_iv);
            levelText= (TextView) view.findViewById(R.id.takeaway_level_tv);
            salesText= (TextView) view.findViewById(R.id.tv_sales_number);
            flagText= (TextView) view.findViewById(R.id.tv_type_flag);
            originalPriceText= (TextView) view.findViewById(R.id.original_price_tv);
            commentText= (TextView) view.findViewById(R.id.comment_shop_tv);
            flagLayout= (FlowLayout) view.findViewById(R.id.flag_flowlayout);
            scoreText= (TextView) view.findViewById(R.id.takeaway_score_tv);
            closedText= (TextView) view.findViewById(R.id.iv_closedwon);
            sendTypeIcon= (ImageView) view.findViewById(R.id.iv_send_type);
            newStoreIcon= (ImageView) view.findViewById(R.id.new_store_open_tv);
            parentLayout= (LinearLayout) view.findViewById(R.id.parent_layout);
            packList= (ListView) view.findViewById(R.id.lv_pack);
            parityIcon= (ImageView) view.findViewById(R.id.parity_iv);
            instoreIcon = (ImageView) view.findViewById(R.id.instore_tv);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored in a field because onBindViewHolder and addFlags need it for resources and
        // inflation.
        context =parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.takeaway_productlist_card_item,parent,false);
        ShopViewHolder vh=new ShopViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopViewHolder vh= (ShopViewHolder) holder;
        final TakeAwayOutShopBean shop= (TakeAwayOutShopBean) shops.get(position);

        if(shop.poster!=null&&!shop.poster.isEmpty()){
            vh.packList.setVisibility(View.VISIBLE);
            List<TakeawayShopProdBean> lis =  new ArrayList<>();
            // Caps the posters at three: with five, len is 3 and only indexes 0 to 2 are copied;
            // with one, len is 1.
            int len = shop.poster.size()>3?3:shop.poster.size();
            if(len>0){
                for (int i=0;i<len;i++){
                    lis.add(shop.poster.get(i));
                }
                // A new adapter is built on every bind. fitListViewHeight must run after
                // setAdapter because it measures through the adapter and returns early when none
                // is set.
                ProductGridAdapter2 adapter = new ProductGridAdapter2(lis);
                vh.packList.setAdapter(adapter);
                fitListViewHeight(vh.packList);
                adapter.notifyDataSetChanged();
            }
        }else {
            vh.packList.setVisibility(View.GONE);
        }

        if(!TextTimeUtils.isEmpty(shop.review)){
            vh.commentText.setText(shop.review);
            vh.commentText.setVisibility(View.VISIBLE);
        }else{
            vh.commentText.setVisibility(View.GONE);
        }
        // A closed shop always shows the grey "暂停营业" banner; only an open shop with non-empty
        // stips shows the green pre-order banner instead.
        if(shop.isClose==1){
            vh.closedText.setVisibility(View.VISIBLE);
            vh.closedText.setText("暂停营业");
            vh.closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
        }else{
            if(!TextTimeUtils.isEmpty(shop.stips)){
                vh.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                vh.closedText.setVisibility(View.VISIBLE);
                vh.closedText.setText(context.getString(R.string.takeaway_destine_time_hint,shop.stips));
            }else{
                vh.closedText.setVisibility(View.GONE);
            }
        }


        // send_flag 0 shows the send-type icon; any other value hides it.
        if(shop.send_flag == 0){
            vh.sendTypeIcon.setVisibility(View.VISIBLE);
        }else{
            vh.sendTypeIcon.setVisibility(View.GONE);
        }



        if(!TextTimeUtils.isEmpty(shop.name)){
            vh.nameText.setText(shop.name);
        }else{
            vh.nameText.setText("");
        }

        // Reset first so a recycled card never keeps the icon from an earlier shop; only the last
        // branch below can show it.
        vh.parityIcon.setVisibility(View.GONE);

        // Branch order matters. sendType 2 hides the new-store badge even for a recent shop. A
        // recent shop shows the new-store badge and never the parity icon. Otherwise the parity
        // icon appears only when shop_type is 1.
        if(shop.sendType == 2){ //堂食
            vh.newStoreIcon.setVisibility(View.GONE);
        }else if(RecentTimestampChecker.isRecent(shop.created)){//新店
            vh.newStoreIcon.setVisibility(View.VISIBLE);
            vh.parityIcon.setVisibility(View.GONE);
        }else{
            vh.newStoreIcon.setVisibility(View.GONE);
            if(shop.shop_type == 1){
                vh.parityIcon.setVisibility(View.VISIBLE);
            }
        }

        vh.instoreIcon.setVisibility(shop.sendType == 2 ? View.VISIBLE:View.GONE);// 是否是堂食

        // A score of zero means unrated; any other score shows half its value with the orange
        // star.
        if(shop.score!=0){
            vh.levelText.setText(NumberFormats.truncateFloatString(shop.score/2)+"分");
            vh.levelText.setTextColor(Color.parseColor("#EE7D34"));
            vh.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
        }else{
            vh.levelText.setText("无评分");
            vh.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
            vh.levelText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }


        // The sales label depends on the app-wide home result. sale_cnt_flag 1 and 2 pick the two
        // period labels, and a missing bean, a missing about section or any other flag falls back
        // to the plain label.
        HomeResultBean bean= BaseApplication.getInstance().getHomeResult();
        if(bean!=null&&bean.getAbout()!=null&&bean.getAbout().sale_cnt_flag==1){
            vh.salesText.setText("月销 "+ForumUtils.formatCount(shop.sale_count));
        }else if(bean!=null&&bean.getAbout()!=null&&bean.getAbout().sale_cnt_flag==2){
            vh.salesText.setText("季销 "+ForumUtils.formatCount(shop.sale_count));
        }else {
            vh.salesText.setText("销量 "+ForumUtils.formatCount(shop.sale_count));
        }


        // Builds "起送" + symbol + minimum order, then a space, then the delivery-fee part.
        StringBuilder sb=new StringBuilder();

        sb.append("起送"+PriceFormatter.currencySymbol()+ NumberFormats.formatDisplayPrice(shop.least_money+""));
        sb.append(" ");
        // applyShopShipping yields the fee and is also handed scoreText. A positive shippingCut is
        // subtracted, and any result at or below zero becomes 0; for example, a subtraction giving
        // -3 shows the zero-fee text.
        double disFee = TakeawayCartHelper.applyShopShipping(shop,vh.scoreText);
        if(shop.shippingCut>0) {
            disFee = NumberFormats.subtract(disFee,shop.shippingCut);
            if(disFee<=0){
                disFee = 0;
            }
        }
        vh.originalPriceText.setVisibility(View.GONE);
        String flag=null;
        // Picks the fee label word from the build code; every other code uses "配送".
        if(AppConfig.buildCode== 769){
            flag="服务";
        }else{
            flag="配送";
        }
        // Kept in a variable because it is both appended and passed as the highlight target below;
        // it appears in the text only when disFee is 0.
        String sendFee=flag+PriceFormatter.currencySymbol()+"0起";
        if(disFee==0?true:false){
            sb.append(sendFee);
        }else{
            sb.append(flag+PriceFormatter.currencySymbol()+ NumberFormats.formatDisplayPrice(disFee+"")+"起");
        }
        vh.flagText.setText(app.forum.video.ForumUtils.highlightText(sb.toString(),sendFee));


        vh.timeText.setText(shop.transit_time+"分钟送达");


        // At most two activities become tags; the count is zero when the list is null or empty.
        int count=0;
        if(shop.activities!=null&&shop.activities.size()>0){
            count= shop.activities.size();
            if(count>2){
                count=2;
            }
        }
       // addFlags clears the layout before adding, so a recycled card shows only this shop's tags.
       addFlags(vh.flagLayout,shop,count);
        imageLoader.loadImage(vh.productImage,shop.picture
        );if(vh.flagLayout!=null&&vh.flagLayout.getChildCount()<=0&&vh.commentText.getVisibility() == View.GONE && vh.closedText.getVisibility() == View.GONE){
            vh.scoreText.getVisibility();
        }



        // The listener is set again on every bind, so a recycled card opens the shop it now shows,
        // captured through the final local.
        vh.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shop!=null) {
                    ActivityLauncher.startTakeAwayShop(ShopListAdapter.this.context, shop,shop.prod_count,0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a non-null shops list.
        return shops.size();
    }
    /**
     * Adds count activity tags, then an orange self-pickup tag when sendType is 1 or 2. count must
     * not exceed activities.size(); onBindViewHolder caps it at that size and at 2.
     */
    public final void addFlags(FlowLayout layout, TakeAwayOutShopBean bean, int count){
        // Removes tags left from an earlier bind of this recycled layout.
        layout.removeAllViews();
        int redColor = context.getResources().getColor(R.color.takeaway_flag_red_color);
        int orangeColor = context.getResources().getColor(R.color.takeaway_flag_orange_color);
        if(bean.activities!=null&&bean.activities.size()>0)
        for (int i=0;i<count;i++){
            TakeAwaySpecialEntity ent=bean.activities.get(i);
            View view;
            TextView flagTxt;
            if(ent.type==12){
                // Type 12 is an image-only tag inserted at index 0, so it comes first even when an
                // earlier activity was added before it.
                view=LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout,null);
                layout.addView(view,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else if(ent.type==-1){
                // Type -1 uses the image-and-text layout with the activity title.
                view=LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout,null);
                flagTxt= (TextView) view.findViewById(R.id.tv_txt);
                flagTxt.setText(ent.title);
                layout.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else{
                // Every other type gets a text tag tinted red in both background and text.
                view=LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout,null);
                flagTxt= (TextView) view.findViewById(R.id.tv_host_searchname);
                flagTxt.setText(ent.title);
                flagTxt.setBackground(DrawableFactory.createDefaultDrawable(context,redColor));
                flagTxt.setTextColor(redColor);
                layout.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // Added after the activity tags, so it is always the last tag.
        if(bean.sendType==1 || bean.sendType==2){
            View view=LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout,null);
            TextView flagTxt= (TextView) view.findViewById(R.id.tv_host_searchname);
            flagTxt.setText("支持自提");
            flagTxt.setBackground(DrawableFactory.createDefaultDrawable(context,orangeColor));
            flagTxt.setTextColor(orangeColor);
            layout.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Sets the ListView height to the sum of its rows, so every row shows inside the card.
     */
    public void fitListViewHeight(ListView listView){

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Passes null so the adapter builds each row fresh, only for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) is an UNSPECIFIED spec of size 0, so each row reports its natural
            // size.
            listItem.measure(0, 0);// 计算子项View 的宽高
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 40px rows with a 2px divider give 120
        // + 2 × 2 = 124. With zero rows the divider term would be negative, but onBindViewHolder
        // calls this only after adding at least one poster.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
