/*
 * Renders each PutOrderListEntity as an order line showing a picture, the quantity as "x" plus the
 * count, a price in points or in currency, attribute text and a shop title. Gift entries, those
 * with a non-zero isGive, get no attribute text. Their shop name is prefixed with the giveTag
 * placeholder, and a 13 dp drawable is drawn over it through a CenteredImageSpan, so an icon
 * appears where the tag text would be. Row views are looked up with
 * ViewHolderUtils.findCachedView, and the Context is captured when a row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.PutOrderListEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class OrderShopAdapter extends BaseAdapter {

    private List items;

    private Context context;

    /**
     * Placeholder the icon span covers; its length of 6 characters sets the span range.
     */
    private final String giveTag = "[give]";

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read once, when the adapter is constructed.
     */
    private String priceUnit = UploadPaths.getPointsName();

    public OrderShopAdapter(List items) {
        super();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Needed later in every bind for the drawable and the dp conversion.
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_buy_shop_info, parent, false);
        }

        ImageView shopHead = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_shop_head);
        TextView tvBuyNumber = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_buy_number);
        TextView tvShopTitle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_shop_title);
        TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_price);
        TextView tvAttr = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_attribute);
        ImageView discuss = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_discuss);
        PutOrderListEntity entity = (PutOrderListEntity) items.get(position);
        imageLoader.loadImageAdaptive(shopHead, entity.getPicture());
        // For example, a buy count of 3 shows "x3".
        tvBuyNumber.setText("x" + entity.getBuyCount());
        //判断是产品兑换还是积分兑换
        if (entity.getIsJifen() == 1) {
            // An isJifen of 1 shows the formatted price followed by the points name. Any other
            // value shows the currency symbol and two decimals.
            tvPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(entity.getPrice())) + priceUnit);
        } else {
            tvPrice.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatTwoDecimals(entity.getPrice()));
        }
        // The review icon is hidden on every row of this list.
        discuss.setVisibility(View.GONE);

        // Gift items show no attribute text.
        if (entity.getIsGive() == 0) {
            //满赠不显属性
            tvAttr.setText(entity.getAttrStr());
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous row's
            // attribute text.
            tvAttr.setText("");
        }
        //店铺名称
        StringBuilder builder = new StringBuilder();
        if (entity.getIsGive() != 0) {
            //如果是满赠
            builder.append(giveTag);
            // With this space, a gift shop "S" becomes "[give] S", so the tag occupies characters
            // 0 to 6 and the name follows the icon.
            builder.append(" ");
        }
        builder.append(entity.getShopName());
        SpannableString spannableString = new SpannableString(builder);
        // For non-gift rows this is -1, unless the shop name itself contains the tag text.
        int flagStart = builder.indexOf(giveTag);
        int flagEnd = flagStart + giveTag.length();
        //给标签的大小设为13 dp
        Drawable drawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
        // The 13 dp size is converted to pixels, and the bounds are square, so the icon's size
        // does not depend on the drawable's own dimensions.
        int flagSize = NavigationBarUtils.dpToPx(context, 13f);
        drawable.setBounds(0, 0, flagSize, flagSize);
        CenteredImageSpan span = new CenteredImageSpan(drawable);

        if (flagStart >= 0) {
            // The span is applied only when the tag was found, so plain shop names render as
            // ordinary text.
            spannableString.setSpan(span, flagStart, flagEnd, 1);
        }
        tvShopTitle.setText(spannableString);

        return convertView;
    }
}
