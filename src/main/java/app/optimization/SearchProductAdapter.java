/*
 * Binds search-result products, each an OptimizationProdListBean, into rows that
 * BaseRecyclerAdapter inflates from one item layout. The base class calls convert for each row;
 * convert casts the item and hands it to bindView. bindView looks up every view on each bind and
 * fills in the image, name, sale count, struck-through original price, discount price and a row of
 * coloured tag chips. The constructor prepares six image spans from fixed drawables, all sized to
 * the same 13dp square.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;

import java.util.List;

/*
 *方法说明： 商品列表
 *
 */
public class SearchProductAdapter extends BaseRecyclerAdapter {

    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";
    private final String takeAwayTag = "[takeaway]";
    private final String newBuyTag = "[newbuy]";

    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan recommendFlag = null;
    private CenteredImageSpan fastBuyFlag = null;
    private CenteredImageSpan limitBuyFlag  = null;
    private CenteredImageSpan takeAwayFlag = null;
    private CenteredImageSpan newBuyFlag = null;
    /**
     * A single loader instance, fetched once and used for every row's image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private StringBuilder flagBuilder = null;
    private SpannableString spannable = null;


    public SearchProductAdapter(Context context, List<OptimizationProdListBean> data) {
        super(context,data,R.layout.optimization_item_product_search);
        // The spans are built after the base constructor has taken the data list and layout id.
        setAppendImgFlag(context);
    }

    /**
     *方法说明： 设置图标
     *参数说明：
     */
    private void setAppendImgFlag(Context context){
        // Six drawables, each bounded to the same 13dp square in pixels. getDrawable returns a new
        // instance per call, so setting one's bounds doesn't affect the others.
        flagBuilder = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.commodity_03);
        int widthAndHeight = NavigationBarUtils.dpToPx(context,13f);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        groupBuyFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_05);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        recommendFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_13);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        fastBuyFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_07);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        limitBuyFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.business_12);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        takeAwayFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        newBuyFlag = new CenteredImageSpan(drawable);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {

        // Every item in the data list must be an OptimizationProdListBean; any other type throws
        // ClassCastException here.
        bindView(holder,(OptimizationProdListBean) item);
    }

    private void bindView(BaseViewHolder viewHolder,OptimizationProdListBean item){
        // Views are looked up again on every bind rather than kept in fields, so the styling below
        // is also reapplied on each bind.
        ImageView mainImg = (ImageView) viewHolder.findView(R.id.product_icon_img);
        TextView titleText = (TextView) viewHolder.findView(R.id.shop_title_tv);
        TextView couponPriceText = (TextView) viewHolder.findView(R.id.shop_coupon_price_tv);
        TextView priceText = (TextView) viewHolder.findView(R.id.shop_price_tv);
        TextView buyNumText = (TextView) viewHolder.findView(R.id.buy_num_tv);
        LinearLayout flagLayout = (LinearLayout) viewHolder.findView(R.id.flag_layout);

        // setFlags replaces every paint flag with strike-through, so anti-aliasing is set again
        // right after.
        priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        priceText.getPaint().setAntiAlias(true);

        // The icon is a square 30% of the screen width; for example, 720 px gives 216 × 216.
        int iconLen = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.3f);
        mainImg.getLayoutParams().height = iconLen;
        mainImg.getLayoutParams().width = iconLen;

        imageLoader.loadImageAdaptive(mainImg, item.image);
        //商品名称
        titleText.setText(item.name);
        String buyNum = mContext.getResources().getString(R.string.public_buy_num);
        // saleCount is turned into a String first, so the placeholder in the public_buy_num
        // pattern must accept a string.
        buyNumText.setText(String.format(buyNum,""+ item.saleCount));
        //原价
        String price = PriceFormatter.toPriceText(NumberFormats.formatDisplayPrice(NumberFormats.formatDisplayPrice("" + item.price)));
        priceText.setText(price);
        //折扣价
        couponPriceText.setText(SpanFormatter.priceSpan(mContext,NumberFormats.formatDisplayPrice("" + item.discountPrice)));

        //标签
        if((null != item.tags)){
            flagLayout.removeAllViews();
            flagLayout.setVisibility(View.VISIBLE);
            for(int index = 0; index < item.tags.size(); index++){
                TextView mFlagText = new TextView(mContext);
                ViewGroup.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every chip except the last gets a right margin of 5 raw pixels; for example, two
                // tags get margins 5 and 0.
                if(index != item.tags.size() - 1){
                    ((LinearLayout.LayoutParams)textParams).rightMargin = 5;
                }
                mFlagText.setText(item.tags.get(index).getN());
                mFlagText.setGravity(Gravity.CENTER);
                mFlagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                mFlagText.setMaxLines(1);
                if(!TextTimeUtils.isEmptyOrNull(item.tags.get(index).getB())){
                    // mutate() separates this chip's background state, so setting its colour
                    // doesn't repaint other views built from the same shape.
                    GradientDrawable myGrad = (GradientDrawable)mFlagText.getBackground().mutate();
                    // B and C are hex colour codes without '#'. Color.parseColor throws
                    // IllegalArgumentException for any value it can't parse.
                    myGrad.setColor(Color.parseColor("#" + item.tags.get(index).getB()));
                }
                mFlagText.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if(!TextTimeUtils.isEmptyOrNull(item.tags.get(index).getC())){
                    mFlagText.setTextColor(Color.parseColor("#" + item.tags.get(index).getC()));
                }
                // The text is 9dp, so it follows screen density but not the system font scale.
                mFlagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
                mFlagText.setLayoutParams(textParams);
                flagLayout.addView(mFlagText);
            }
        }else {
            flagLayout.setVisibility(View.INVISIBLE);
        }
    }
}
