/*
 * Binds a list of FindMerchantBean shops to RecyclerView rows: logo, a name prefixed with activity
 * icons, distance from a stored location, open state, address, popularity and sales counts, up to
 * three shop pictures, text labels and coupon tags. onBindViewHolder hands each row to
 * bindMerchant, which calls the other bind helpers in turn. The name icons come from four
 * CenteredImageSpan objects built once in the constructor and reused for every row. The name text
 * is assembled in one shared StringBuilder. Each row's parent layout carries its position as a
 * tag, and one shared click listener reads that tag to open the merchant by its id.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.List;

import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;

public class MerchantListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The user's coordinates, used as the origin for every row's distance. They are set in the
     * constructor and can be replaced through setLocation.
     */
    private double longitude;
    private double latitude;
    private List merchants;
    private ImageLoader imageLoader;
    /**
     * Shared scratch buffer for setShowContent. It is cleared at the start of each call, so its
     * content only matters within one call.
     */
    private StringBuilder contentBuilder;
    private SpannableString contentSpan;
    /**
     * Marker texts written into the name and covered by their matching icon span in
     * setShowContent. They must differ from each other, because indexOf finds the first occurrence
     * anywhere in the text.
     */
    private final String groupBuyTag = "[groupbuy]";
    private final String spikeTag = "[spike]";
    private final String businessAllTag = "[bussinessall]";
    private final String spellGroupBuyTag = "[spellgroupbuy]";
    /**
     * Icon spans built once in setAppendImgFlag. The same span instances are attached to the text
     * of every row.
     */
    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan spellGroupFlag = null;
    private CenteredImageSpan spikeFlag = null;
    private CenteredImageSpan businessFlag = null;
    private boolean lineHidden = false;
    private int thumbHeight;
    private int avatarSize;


    /**
     * One listener serves all rows. The position comes from the Integer tag set in bindMerchant,
     * so that tag must be present for the cast to succeed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg) {
            int pos = (int) arg.getTag();
            LogUtil.logError("=======================@@@@@@@@@@@@@@=======222");
            FindMerchantBean findMerchantBean = (FindMerchantBean) merchants.get(pos);
            EbussinessCommonFragmentActivity.launcher(context, 1001, findMerchantBean.id);
        }
    };

    public MerchantListAdapter(Context context, List merchants, double longitude, double latitue) {
        this.merchants = merchants;
        this.longitude = longitude;
        this.latitude = latitue;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        setAppendImgFlag(context);
        avatarSize = DimensionUtil.dpToPx(this.context, 45f);
        // Derived from avatarSize at a 32:96 ratio. For example, if 45dp is 135px, the result is
        // 135 * 32 / 96 = 45px.
        thumbHeight = (int) (avatarSize * 32f / 96);
    }


    //修改带图片的shopName
    @SuppressWarnings("static-access")
    private void setAppendImgFlag(Context context) {
        // Creates the shared builder that setShowContent uses, so this must run before any row is
        // bound.
        contentBuilder = new StringBuilder();

        Drawable gb = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        // All four icons share one square size of 13dp converted to pixels. Each drawable gets its
        // bounds set here, since a span draws its drawable within those bounds.
        int size = DimensionUtil.dpToPx(context, 13f);
        gb.setBounds(0, 0, size, size);
        groupBuyFlag = new CenteredImageSpan(gb);

        //拼团
        gb = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        gb.setBounds(0, 0, size, size);
        spellGroupFlag = new CenteredImageSpan(gb);

        //秒杀
        gb = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        gb.setBounds(0, 0, size, size);
        spikeFlag = new CenteredImageSpan(gb);
        //商联
        gb = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        gb.setBounds(0, 0, size, size);
        businessFlag = new CenteredImageSpan(gb);
    }

    /**
     * Rebuilds the label row from scratch on each bind. A null list makes the layout INVISIBLE,
     * which keeps its space, while an empty list leaves it visible with no children.
     */
    private void showShopFlag(List labels, FlowLayout flowLayout) {
        if (labels != null) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = new TextView(context);
                // Each label takes the flow layout's fixed height, which MerchantViewHolder sets
                // to 15dp.
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, flowLayout.getLayoutParams().height);
                // Adds a 5dp gap after every label except the last, so with three labels only the
                // first two get a margin.
                if (i != labels.size() - 1) {
                    params.rightMargin = DimensionUtil.dpToPx(context, 5f);
                }
                // Each label entry must be a CharSequence for this cast to succeed.
                textView.setText((CharSequence) labels.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_label_flag_shape);
                textView.setMaxLines(1);
                textView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                textView.setLayoutParams(params);
                flowLayout.addView(textView);
            }
        } else {
            flowLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindCoupons(MerchantViewHolder holder, FindMerchantBean bean) {
        // Clears the tags left from a recycled row before deciding whether to show new ones.
        // CouponHelper is given the layout to fill.
        holder.couponLayout.setVisibility(View.GONE);
        holder.couponLayout.removeAllViews();
        if (bean != null && (bean.getCoupon_label() != null && bean.getCoupon_label().size() > 0) || bean.getFirst_buy() != 0) {
            CouponHelper.showCouponTagsWithDiscount(context, holder.couponLayout, bean.getCoupon_label(), 0, false, bean.getFirst_buy());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return merchants == null ? 0 : merchants.size();
    }

    public void bindMerchant(MerchantViewHolder holder, int position) {
        FindMerchantBean item = (FindMerchantBean) merchants.get(position);
        // This branch never sets the divider back to visible, so a holder that was hidden stays
        // hidden even if the flag is later cleared.
        if (lineHidden) {
            holder.line.setVisibility(View.GONE);
        }
        imageLoader.loadImageAdaptive(holder.shopImage, item.logos);
        setShowContent(item, item.title, holder.shopName);
        // Cleared first so that a recycled row without coordinates does not keep another shop's
        // distance.
        holder.distanceText.setText(null);
        // Both coordinates arrive as strings, and Double.valueOf throws if either is not a number.
        if (!StringUtil.isEmptyOrNull(item.longitude) && !StringUtil.isEmptyOrNull(item.latitude)) {
            holder.distanceText.setText(AppHelper.formatGeoDistance(longitude, latitude, Double.valueOf(item.longitude),
                    Double.valueOf(item.latitude)));
        }
        // An isclose value of 1 or 2 selects one of two closed-state captions, and any other value
        // hides the caption.
        if (item.isclose == 1) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("暂停营业");
        } else if (item.isclose == 2) {
            holder.closedText.setVisibility(View.VISIBLE);
            holder.closedText.setText("休息中");
        } else {
            holder.closedText.setVisibility(View.GONE);
        }

        holder.addressText.setText(item.address);
        // Uses like_count, falling back to collect_count only when like_count is 0 and
        // collect_count is not blank. For example, like_count 0 with collect_count "12" shows 12.
        // Integer.parseInt throws on a non-numeric string.
        int collectCount = item.like_count;
        if (collectCount == 0 && !StringUtil.isBlankString(item.collect_count)) {
            collectCount = Integer.parseInt(item.collect_count);
        }
        holder.collectCountText.setText("人气 " + collectCount);
        holder.saleCountText.setText(String.valueOf("销量 " + item.sale_count));
        bindShopPics(item.shop_pic, holder);
        showShopFlag(item.label, holder.flagLayout);
        // Stores the bind-time position for the shared click listener.
        holder.parentLayout.setTag(Integer.valueOf(position));
        bindCoupons(holder, item);
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_merchant_new_list_item, parent, false);
        return new MerchantViewHolder(view);
    }

    public void setLineHidden(boolean lineHidden) {
        this.lineHidden = lineHidden;
    }

    public final void bindShopPics(List<String> pics, MerchantViewHolder holder) {
        // Hides every picture view and spacer first so a recycled row starts blank. The branches
        // then turn on only what the list size needs.
        holder.imageLayout.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image2Space.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        holder.image3Space.setVisibility(View.GONE);
        // A null or empty list leaves the whole picture area hidden.
        if (pics == null || pics.isEmpty()) {
        } else if (pics.size() == 3) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image2Space.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
            holder.image3Space.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.image1, pics.get(0));
            ImageLoader.getInstance().loadImageAdaptive(holder.image2, pics.get(1));
            ImageLoader.getInstance().loadImageAdaptive(holder.image3, pics.get(2));
        } else if (pics.size() == 2) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image2Space.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.image1, pics.get(0));
            ImageLoader.getInstance().loadImageAdaptive(holder.image2, pics.get(1));
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.image1, pics.get(0));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MerchantViewHolder.
        bindMerchant((MerchantViewHolder) holder, position);
    }

    /**
     * Visible rows are not refreshed here, so distances change only when rows are bound again.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    //设置带图片的商家名称
    public final void setShowContent(FindMerchantBean item, String shopName, TextView priceTextView) {

        // Resets the shared builder. The bits 1, 2, 4 and 8 of activity_flag add their markers in
        // that order, each followed by a space and all placed before the name. For example, a flag
        // of 6 gives "[spike] [bussinessall] name", with the spike icon over 0 to 7 and the
        // business icon over 8 to 22.
        contentBuilder.setLength(0);
        if ((item.activity_flag & 1) > 0) {
            contentBuilder.append(spellGroupBuyTag);
            contentBuilder.append(" ");
        }
        if ((item.activity_flag & 2) > 0) {
            contentBuilder.append(spikeTag);
            contentBuilder.append(" ");
        }
        if ((item.activity_flag & 4) > 0) {
            contentBuilder.append(businessAllTag);
            contentBuilder.append(" ");
        }
        if ((item.activity_flag & 8) > 0) {
            contentBuilder.append(groupBuyTag);
            contentBuilder.append(" ");
        }

        contentBuilder.append(shopName);
        contentSpan = new SpannableString(contentBuilder);
        //拼团
        int startIndex = contentBuilder.indexOf(spellGroupBuyTag);
        if (startIndex >= 0) {
            contentSpan.setSpan(spellGroupFlag, startIndex,
                    startIndex + spellGroupBuyTag.length(), 1);
        }

        //秒杀
        startIndex = contentBuilder.indexOf(spikeTag);
        if (startIndex >= 0) {
            contentSpan.setSpan(spikeFlag, startIndex,
                    startIndex + spikeTag.length(), 1);
        }
        //商联
        startIndex = contentBuilder.indexOf(businessAllTag);
        if (startIndex >= 0) {
            contentSpan.setSpan(businessFlag, startIndex,
                    startIndex + businessAllTag.length(), 1);
        }

        //团购
        startIndex = contentBuilder.indexOf(groupBuyTag);
        if (startIndex >= 0) {
            contentSpan.setSpan(groupBuyFlag, startIndex,
                    startIndex + groupBuyTag.length(), 1);
        }
        // The target view is holder.shopName, passed in from bindMerchant.
        priceTextView.setText(contentSpan);
    }

    /**
     * This is an inner class rather than static because it reads the adapter's clickListener and
     * context.
     */
    class MerchantViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private TextView shopName;
        private TextView distanceText;
        private TextView closedText;
        private TextView addressText;
        private TextView saleCountText;
        private TextView collectCountText;
        private FlowLayout flagLayout;
        private LinearLayout parentLayout;
        private View imageLayout, image2Space, image3Space, line;
        private ImageView image1, image2, image3;
        private SingleLineFlowLayout couponLayout;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            couponLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            addressText = (TextView) itemView.findViewById(R.id.shop_address);
            closedText = (TextView) itemView.findViewById(R.id.iv_closedwon);
            saleCountText = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) itemView.findViewById(R.id.collect_count_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // The listener is attached once per holder, and the shop it opens comes from the tag
            // set on each bind.
            parentLayout.setOnClickListener(clickListener);
            imageLayout = itemView.findViewById(R.id.img_ly);
            image1 = (ImageView) itemView.findViewById(R.id.img1);
            image2 = (ImageView) itemView.findViewById(R.id.img2);
            image2Space = itemView.findViewById(R.id.img2_space);
            image3 = (ImageView) itemView.findViewById(R.id.img3);
            image3Space = itemView.findViewById(R.id.img3_space);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixes the label row at 15dp, a height that showShopFlag reads for every label it
            // creates.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(context, 15f);
            line = itemView.findViewById(R.id.line);
        }
    }
}
