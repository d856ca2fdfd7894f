/*
 * Renders the goods lines (Sub entries) of one OrderBean, showing an image, the quantity, a price
 * in points plus optional cash, attributes and a title that may carry a gift icon. Order-level
 * fields decide for each row whether the quantity and the evaluate button appear. The evaluate
 * button opens EvaluateOrderActivity with the order and that line. Views are found through
 * ViewHolderUtils.findCachedView rather than a holder class. context stays unset until getView
 * inflates a first row, and the drawable lookup and click listener rely on it being filled by
 * then.
 */
package app.adapter2;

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
import com.talsara.wodeshaoyang.activity.EvaluateOrderActivity;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.OrderBean.Sub;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;

import java.util.List;

import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.util.UploadPaths;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class OrderGoodsAdapter extends BaseAdapter {

    public Context context;
    public final String giveTag = "[give]";
    public List<Sub> subItems;
    public String pointUnit = UploadPaths.getPointsName();

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public OrderBean order;

    public OrderGoodsAdapter(OrderBean model) {
        // subItems is the very list held in model.sub; a null sub gives a count of zero.
        this.subItems = model.sub;
        order = model;
    }

    @Override
    public int getCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Sub at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // context is taken from the parent only here, on first inflate; later binds reuse it.
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_buy_shop_info,
                    parent, false);
        }

        ImageView iv_shop_head = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id
                .iv_shop_head);
        TextView tv_buy_number = (TextView) ViewHolderUtils.findCachedView(convertView, R.id
                .tv_buy_number);
        TextView tv_shop_title = (TextView) ViewHolderUtils.findCachedView(convertView, R.id
                .tv_shop_title);
        TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_price);
        TextView tv_attribute = (TextView) ViewHolderUtils.findCachedView(convertView, R.id
                .tv_attribute);
        ImageView iv_discuss = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_discuss);
        final Sub sub = subItems.get(position);
        // freeBuy 1 hides the quantity; any other value shows it as x followed by goods_number.
        if (order.freeBuy == 1) {
            tv_buy_number.setVisibility(View.GONE);
        } else {
            tv_buy_number.setVisibility(View.VISIBLE);
            tv_buy_number.setText("x" + sub.goods_number);
        }
        imageLoader.loadImageAdaptive(iv_shop_head, sub.picture1);
        String moneyNum = "";
        // Cash is appended only when pre_price is present and parses above zero; a non-numeric
        // pre_price makes Float.parseFloat throw. Example: jfcount 100 and pre_price "9.9" give
        // 100, the points unit, then +9.9 and the currency suffix.
        if (!TextTimeUtils.isEmptyOrNull(sub.pre_price) && Float.parseFloat(sub.pre_price) > 0) {
            moneyNum = "+" + sub.pre_price + "元";
        }
        tvPrice.setText(sub.jfcount + pointUnit + moneyNum);
        // The evaluate button appears only when is_cmt is 0, order_status is 6 and freeBuy is 0.
        if (sub.is_cmt == 0 && order.order_status == 6 && order.freeBuy ==  0) {
            iv_discuss.setVisibility(View.VISIBLE);
        } else {
            iv_discuss.setVisibility(View.GONE);
        }
        // goodsAttrStr wins when non-empty. Otherwise each goods_attr node adds name:value and a
        // tab, and an empty list gives an empty string.
        if (!TextTimeUtils.isEmptyOrNull(sub.goodsAttrStr)) {
            tv_attribute.setText(sub.goodsAttrStr);
        } else if (sub.goods_attr != null) {
            StringBuilder attributeNames = new StringBuilder();
            List<FindProdShopCarAttrNodeEntity> goodsAttrValueList = sub.goods_attr;
            if (goodsAttrValueList != null && goodsAttrValueList.size() > 0) {
                for (FindProdShopCarAttrNodeEntity attrNode : goodsAttrValueList) {
                    attributeNames.append(attrNode.getName());
                    attributeNames.append(":");
                    attributeNames.append(attrNode.getValue());
                    attributeNames.append("\t");
                }
            }
            tv_attribute.setText(attributeNames.toString());
        } else {
            tv_attribute.setText("");
        }
        StringBuilder sb = new StringBuilder();
        // A non-zero is_give prefixes the tag and a space, as in "[give] Tea"; the span below then
        // draws the icon over tag characters 0 to 6.
        if (sub.is_give != 0) {
            sb.append("[give]");
            sb.append(" ");
        }
        sb.append(sub.goods_name);

        SpannableString ss = new SpannableString(sb);
        int give_index = sb.indexOf(giveTag);
        int give_end_index = give_index + giveTag.length();
        Drawable give_drawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
        int give_icon_size = NavigationBarUtils.dpToPx(context, 13f);
        give_drawable.setBounds(0, 0, give_icon_size, give_icon_size);
        CenteredImageSpan give_span = new CenteredImageSpan(give_drawable);
        // indexOf also finds the tag if goods_name itself contains it, so the icon is drawn there
        // even for a line that is not a gift.
        if (give_index >= 0) {
            ss.setSpan(give_span, give_index, give_end_index, 1);
        }
        tv_shop_title.setText(ss);
        // The listener captures this row's sub and is replaced on every bind, so a recycled row
        // never opens the previous line.
        iv_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateOrderActivity.launchActivity(context, order, sub);
            }
        });
        return convertView;
    }
}
