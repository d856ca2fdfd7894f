/*
 * Renders PutOrderListEntity rows into the order_item_buy_shop_info_new layout with the same
 * fields as OrderShopAdapter: picture, "x" quantity, price in points or in currency, attributes
 * and shop title. For gift entries, those with a non-zero isGive, the attribute text is emptied.
 * The giveTag placeholder is put in front of the shop name, and a square 13 dp icon is drawn over
 * it through a CenteredImageSpan. The Context captured at first inflation supplies the drawable
 * and the dp conversion on every later bind.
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

public class OrderShopNewAdapter extends BaseAdapter {

    /**
     * Its 6 characters are the range the icon span replaces.
     */
    private final String giveTag = "[give]";
    private List items;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Points unit name, read once at construction.
     */
    private String priceUnit = UploadPaths.getPointsName();

    public OrderShopNewAdapter(List items) {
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
            // Stored only when a row is first inflated; later binds reuse it.
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_buy_shop_info_new, parent, false);
        }

        ImageView shopHead = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_shop_head);
        TextView tvBuyNumber = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_buy_number);
        TextView tvShopTitle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_shop_title);
        TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_price);
        TextView tvAttr = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_attribute);
        ImageView discuss = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_discuss);
        PutOrderListEntity entity = (PutOrderListEntity) items.get(position);
        imageLoader.loadImageAdaptive(shopHead, entity.getPicture());
        // For example, a buy count of 2 gives "x2".
        tvBuyNumber.setText("x" + entity.getBuyCount());
        //判断是产品兑换还是积分兑换
        if (entity.getIsJifen() == 1) {
            // An isJifen of 1 means points, shown as the formatted price followed by the unit
            // name. Otherwise the currency symbol comes first and the price has two decimals.
            tvPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(entity.getPrice())) + priceUnit);
        } else {
            tvPrice.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatTwoDecimals(entity.getPrice()));
        }
        // The review icon is always hidden here.
        discuss.setVisibility(View.GONE);

        if (entity.getIsGive() == 0) {
            //满赠不显属性
            tvAttr.setText(entity.getAttrStr());
        } else {
            // Reset so that recycled rows do not show stale attributes.
            tvAttr.setText("");
        }
        //店铺名称
        StringBuilder builder = new StringBuilder();
        if (entity.getIsGive() != 0) {
            //如果是满赠
            builder.append(giveTag);
            // Separates the tag from the name: "[give] S" puts the tag at 0 to 6.
            builder.append(" ");
        }
        builder.append(entity.getShopName());
        SpannableString spannableString = new SpannableString(builder);
        // Is -1 for ordinary rows unless the shop name happens to contain the tag text.
        int flagStart = builder.indexOf(giveTag);
        int flagEnd = flagStart + giveTag.length();
        //给标签的大小设为13 dp
        Drawable drawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
        // The drawable is scaled to a 13 dp square in pixels before being wrapped in the span.
        int flagSize = NavigationBarUtils.dpToPx(context, 13f);
        drawable.setBounds(0, 0, flagSize, flagSize);
        CenteredImageSpan span = new CenteredImageSpan(drawable);

        if (flagStart >= 0) {
            // Without a tag, the title is set without any span.
            spannableString.setSpan(span, flagStart, flagEnd, 1);
        }
        tvShopTitle.setText(spannableString);

        return convertView;
    }
}
