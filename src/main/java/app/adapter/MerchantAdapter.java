/*
 * Lists merchants in a RecyclerView, showing each shop's logo, level badge, name with inline icon
 * flags, address, distance from the user, open state, promotion lines, average price, discount and
 * rating. bindMerchant fills one MerchantViewHolder from a FindMerchantBean and calls
 * setShowContent, which swaps placeholder text in the name for image spans built once by
 * setAppendImgFlag. Each row's clickable layout carries its position as a tag, and a single shared
 * listener uses that position to look up the shop id and open the merchant page. The user's
 * coordinates are held in fields that setLocation can change, and they are read on each bind to
 * compute distance.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.FindMerchantMainActivity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

public class MerchantAdapter extends RecyclerView.Adapter {

    private Context context;
    private List merchants;
    private double userLongitude, userLatitude;
    private ImageLoader imageLoader;
    private int levelIconWidth, levelIconHeight;


    /**
     * These bracketed strings are placeholders in the shop name text; setShowContent replaces each
     * one found with the matching icon span.
     */
    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";
    private CenteredImageSpan groupBuyIcon = null;
    private CenteredImageSpan recommendIcon = null;
    private CenteredImageSpan fastBuyIcon = null;
    private CenteredImageSpan limitBuyIcon = null;
    private CenteredImageSpan newStoreIcon = null;


    /**
     * A single builder and span are shared by every bind and are overwritten for each row, so
     * binding has to happen on one thread at a time, as RecyclerView does on the UI thread.
     */
    private StringBuilder contentBuilder = null;
    private SpannableString contentText = null;


    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set at the end of bindMerchant is the adapter position, and it is used as an
            // index into merchants to find the shop id that is passed as "merchant_id".
            int pos = (Integer) v.getTag();

            Bundle bundle = new Bundle();

            bundle.putString("merchant_id", ((FindMerchantBean) merchants.get(pos)).shopid);
            ActivityLauncher.startActivityWithBundle(context, FindMerchantMainActivity.class, bundle);
        }
    };

    public MerchantAdapter(Context context, List merchants, double userLongitude, double userLatitude) {
        this.merchants = merchants;
        this.userLongitude = userLongitude;
        this.userLatitude = userLatitude;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        setAppendImgFlag(context);
        levelIconWidth = NavigationBarUtils.dpToPx(this.context, 45);
        // The badge keeps a 96:32 (3:1) aspect ratio; for example, 45dp at density 3 is 135px wide
        // and 45px tall.
        levelIconHeight = (int) ((levelIconWidth * 32.0) / 96.0);
    }

    /**
     * ImageSpans draw their drawable within its bounds, so each icon gets bounds here: the four
     * promotion icons are 13dp squares, and the new-store icon uses its own minimum size.
     */
    private void setAppendImgFlag(Context context) {
        contentBuilder = new StringBuilder();

        Drawable flag1 = context.getDrawable(R.mipmap.commodity_03);
        int width = NavigationBarUtils.dpToPx(context, 13);
        flag1.setBounds(0, 0, width, width);
        groupBuyIcon = new CenteredImageSpan(flag1);

        Drawable flag2 = context.getDrawable(R.mipmap.commodity_05);
        flag2.setBounds(0, 0, width, width);
        recommendIcon = new CenteredImageSpan(flag2);

        Drawable flag3 = context.getDrawable(R.mipmap.commodity_13);
        flag3.setBounds(0, 0, width, width);
        fastBuyIcon = new CenteredImageSpan(flag3);

        Drawable flag4 = context.getDrawable(R.mipmap.commodity_07);
        flag4.setBounds(0, 0, width, width);
        limitBuyIcon = new CenteredImageSpan(flag4);

        Drawable flag5 = context.getDrawable(R.mipmap.new_store_open_img);
        flag5.setBounds(0, 0, flag5.getMinimumWidth(), flag5.getMinimumHeight());
        newStoreIcon = new CenteredImageSpan(flag5);

    }

    /**
     * The prefixes are added in a fixed order; for example, a recommended, recently created shop
     * named "Cafe" becomes "[recommed] [#new_store] Cafe", with the recommend span at 0–10 and the
     * new-store span at 11–23.
     */
    private void setShowContent(FindMerchantBean bean, String content, TextView showTextView) {
        // Clearing the reused builder stops text from the previous row leaking into this one.
        contentBuilder.setLength(0);
        if (bean.recommended == 1) {
            contentBuilder.append(recommendTag);
            contentBuilder.append(" ");
        }
        if (RecentTimestampChecker.isRecent(bean.created)) {
            contentBuilder.append("[#new_store]").append(" ");
        }
        contentBuilder.append(content);

        // The spannable is built from the finished text, so every placeholder must be appended
        // before this line.
        contentText = new SpannableString(contentBuilder);

        //group flag
        int locatetag1 = contentBuilder.indexOf(groupBuyTag);
        int endtag1 = locatetag1 + groupBuyTag.length();
        if (locatetag1 >= 0) {
            contentText.setSpan(groupBuyIcon, locatetag1, endtag1, 1);
        }

        //新店
        int locatetag5 = contentBuilder.indexOf("[#new_store]");
        // 12 is the length of "[#new_store]", so the span covers exactly that placeholder.
        int endtag5 = locatetag5 + 12;
        if (locatetag5 >= 0) {
            contentText.setSpan(newStoreIcon, locatetag5, endtag5, 1);
        }

        //recommend flag
        int locatetag2 = contentBuilder.indexOf(recommendTag);
        int endtag2 = locatetag2 + recommendTag.length();
        if (locatetag2 >= 0) {
            contentText.setSpan(recommendIcon, locatetag2, endtag2, 1);
        }

        //flash flag
        int locatetag3 = contentBuilder.indexOf(fastBuyTag);
        int endtag3 = locatetag3 + fastBuyTag.length();
        if (locatetag3 >= 0) {
            contentText.setSpan(fastBuyIcon, locatetag3, endtag3, 1);
        }

        showTextView.setText(contentText);
    }

    public void bindMerchant(MerchantViewHolder holder, final int position) {
        FindMerchantBean bean = (FindMerchantBean) merchants.get(position);

        //商家图
        imageLoader.loadImageAdaptive(holder.shopImage, bean.logoImage);
        //等级图标
        if (!TextTimeUtils.isEmptyOrNull(bean.levelpic)) {
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.levelImage.getLayoutParams().width = levelIconWidth;
            holder.levelImage.getLayoutParams().height = levelIconHeight;
            imageLoader.loadImageAdaptive(holder.levelImage, bean.levelpic);
        } else {
            holder.levelImage.setVisibility(View.GONE);
        }
        //店名
        setShowContent(bean, bean.shopname, holder.shopNameText);
        //地址
        holder.addressText.setText(bean.address);
        //距离
        if (!TextTimeUtils.isEmptyOrNull(bean.longitude) && !TextTimeUtils.isEmptyOrNull(bean.latitude)) {
            String distance = AppHelper.formatGeoDistance(userLongitude, userLatitude, Double.valueOf(bean.longitude), Double.valueOf(bean.latitude));
            holder.distanceText.setText(distance);
        } else {
            // The text is cleared explicitly so that a reused row does not show the previous
            // shop's distance.
            holder.distanceText.setText("");
        }
        //isclose: 1暂停营业2休息，其他为正常营业
        if (bean.isclose == 1) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("暂停营业");
        } else if (bean.isclose == 2) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("休息中");
        } else {
            holder.closedText.setVisibility(View.GONE);
        }
        //deduct(满减)
        if (bean.deduct != null && bean.deduct.size() > 0) {
            holder.reduceLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bean.deduct.size(); i++) {
                builder.append("满");
                builder.append(NumberFormats.formatDisplayPrice("" + bean.deduct.get(i).getCost()));
                builder.append("减");
                builder.append(NumberFormats.formatDisplayPrice("" + bean.deduct.get(i).getMoney()));

                if (i < bean.deduct.size() - 1) {
                    builder.append(",\t");
                }
            }
            holder.reduceText.setText(builder.toString());
        } else {
            holder.reduceLayout.setVisibility(View.GONE);
        }

        //give
        if (bean.give != null && bean.give.size() > 0) {
            holder.giveLayout.setVisibility(View.VISIBLE);
            // Only the first gift rule is shown, even if the list holds more than one.
            GiveEntity giveEntity = bean.give.get(0);
            holder.giveText.setText("满" + NumberFormats.formatDisplayPrice("" + giveEntity.getCost()) + "赠送" + giveEntity.getName() + giveEntity.getCount() + "份");
        } else {
            holder.giveLayout.setVisibility(View.GONE);
        }

        //return（返现）
        if (bean.retrunArr != null && bean.retrunArr.size() > 0) {
            holder.backLayout.setVisibility(View.VISIBLE);
            // Only the first cash-back rule is displayed, with its cost, the refund amount and the
            // cap, each followed by the currency unit.
            ReturnEntity returnEntity = bean.retrunArr.get(0);
            holder.backText.setText("每满" + NumberFormats.formatDisplayPrice("" + returnEntity.getCost()) + PriceFormatter.getCurrencyUnit() + "返" + NumberFormats.formatDisplayPrice("" + returnEntity.getMoney()) + PriceFormatter.getCurrencyUnit() + "优惠券, " + NumberFormats.formatDisplayPrice("" + returnEntity.getMax_money()) + PriceFormatter.getCurrencyUnit() + "封顶");
        } else {
            holder.backLayout.setVisibility(View.GONE);
        }

        //起送点
        if (bean.least_money > 0) {
            holder.startSendLayout.setVisibility(View.VISIBLE);
            holder.startSendText.setText("每满" + NumberFormats.formatDisplayPrice("" + bean.least_money) + PriceFormatter.getCurrencyUnit() + "配送");
        } else {
            holder.startSendLayout.setVisibility(View.GONE);
        }

        //人均价格
        if (bean.percost > 0) {
            holder.avgPriceText.setVisibility(View.VISIBLE);
            holder.avgPriceText.setText("人均" + NumberFormats.formatDisplayPrice("" + bean.percost) + PriceFormatter.getCurrencyUnit());
        } else {
            holder.avgPriceText.setVisibility(View.GONE);
        }
        //折扣
        if (bean.discount > 0) {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(NumberFormats.formatDisplayPrice("" + bean.discount) + context.getResources().getString(R.string.public_discount_flag));
        } else {
            holder.discountText.setVisibility(View.GONE);
        }
        // The score goes through a string so that any numeric field type becomes a Float, and it
        // is halved onto the star bar; a score of 7 shows 3.5 stars.
        Float score = Float.valueOf("" + bean.score) / 2;
        holder.ratingBar.setRating(score);

        //最终有几条flag显示
        if (holder.reduceLayout.getVisibility() == View.GONE && holder.giveLayout.getVisibility() == View.GONE && holder.backLayout.getVisibility() == View.GONE && holder.startSendLayout.getVisibility() == View.GONE) {
            holder.dashLine.setVisibility(View.GONE);
            holder.flagListLayout.setVisibility(View.GONE);
        } else {
            holder.dashLine.setVisibility(View.VISIBLE);
            holder.flagListLayout.setVisibility(View.VISIBLE);
        }

        // The position is refreshed on every bind because the click listener is attached only
        // once, when the holder is created.
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return null == merchants ? 0 : merchants.size();
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.merchant_item_merchant_item, viewGroup, false);
        return new MerchantViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindMerchant((MerchantViewHolder) holder, i);
    }

    /**
     * 设置用户当前位置
     *
     * @param longitude
     * @param latitude
     */
    public void setLocation(double longitude, double latitude) {
        userLongitude = longitude;
        userLatitude = latitude;
    }

    /**
     * The holder is an inner class rather than a static one so that its constructor can attach the
     * adapter's shared itemClickListener.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage; // 店铺图
        private ImageView levelImage; // 等级图标
        private TextView shopNameText; // 店铺名
        private TextView discountText; // 折扣信息
        private TextView avgPriceText; // 人均价格
        private RatingBar ratingBar; // 星级
        private TextView addressText; //地址
        private TextView distanceText; //距离
        private TextView closedText; // 店铺状态
        private TextView reduceText, giveText, backText, startSendText; //满减，赠送，返现起送点
        private LinearLayout reduceLayout, giveLayout, backLayout, startSendLayout;
        private LinearLayout parentLayout, flagListLayout;
        private View dashLine;

        public MerchantViewHolder(View rowView) {
            super(rowView);
            shopImage = (ImageView) rowView.findViewById(R.id.shop_iv);
            levelImage = (ImageView) rowView.findViewById(R.id.shop_level_iv);
            shopNameText = (TextView) rowView.findViewById(R.id.shop_name_tv);

            discountText = (TextView) rowView.findViewById(R.id.discount_tv);
            avgPriceText = (TextView) rowView.findViewById(R.id.avg_price_tv);
            ratingBar = (RatingBar) rowView.findViewById(R.id.merchant_rating);
            addressText = (TextView) rowView.findViewById(R.id.address_tv);
            distanceText = (TextView) rowView.findViewById(R.id.distance_tv);
            closedText = (TextView) rowView.findViewById(R.id.iv_closedwon);
            flagListLayout = (LinearLayout) rowView.findViewById(R.id.flag_list_layout);
            reduceLayout = (LinearLayout) rowView.findViewById(R.id.reduce_ly);
            giveLayout = (LinearLayout) rowView.findViewById(R.id.give_ly);
            backLayout = (LinearLayout) rowView.findViewById(R.id.back_ly);
            reduceText = (TextView) rowView.findViewById(R.id.reduce_txtview);
            giveText = (TextView) rowView.findViewById(R.id.give_flag_tv);
            backText = (TextView) rowView.findViewById(R.id.back_flag_tv);

            parentLayout = (LinearLayout) rowView.findViewById(R.id.parent_layout);
            dashLine = rowView.findViewById(R.id.dash_line_view);

            startSendText = (TextView) rowView.findViewById(R.id.startsend_flag_tv);
            startSendLayout = (LinearLayout) rowView.findViewById(R.id.startsend_ly);

            parentLayout.setOnClickListener(itemClickListener);
        }
    }
}
