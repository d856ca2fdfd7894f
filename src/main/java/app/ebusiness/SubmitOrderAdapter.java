/*
 * Binds the commodities of an order being submitted to list rows, one EbSubmitCommodityEntity per
 * row, using the usual BaseAdapter recycling pattern. getView inflates or reuses a row and stores
 * its ViewHolder in the shared holder field. bindItem then fills that holder with the store
 * header, images, price, quantity, flagged name and attributes. The minus and plus buttons carry
 * their row position as their tag, and their listeners look up the entity when clicked. They then
 * attach a UserSummary under the button's own id and pass the click on to the listener set with
 * setNumberChangeListener.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.event.UserSummary;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SubmitOrderAdapter extends BaseAdapter   {

    private Context context;
    List<EbSubmitCommodityEntity> entities;
    private int mode;
    private View.OnClickListener numberChangeListener;
    private View.OnClickListener contentClickListener;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds the holder of the row currently being bound; getView sets it right before bindItem
     * reads it, so bindItem only works correctly when called from getView.
     */
    private ViewHolder holder = null;

    /**
     * Image spans for the spike, group and pin flags, built once by initFlagSpans and reused for
     * the name text of every row.
     */
    CenteredImageSpan spikeSpan;
    CenteredImageSpan groupSpan;
    CenteredImageSpan pinSpan;

    public SubmitOrderAdapter(Context context, List<EbSubmitCommodityEntity> entities) {
        this.context = context;
        this.entities = entities;

        initFlagSpans();
    }

    /**
     * Each flag is scaled to 15 dp high while keeping its aspect ratio: at 30 px high, a drawable
     * with minimum size 60 x 20 gets width 30 * 60 / 20 = 90. Multiplying before dividing keeps
     * integer division from dropping the ratio's fraction.
     */
    private void initFlagSpans(){
        Drawable drawable = context.getDrawable(R.mipmap.eb_spike_flag);
        int drawableHeightPx = NavigationBarUtils.dpToPx(context, 15);
        int w = drawableHeightPx * drawable.getMinimumWidth() / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, drawableHeightPx);
        spikeSpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.eb_group_flag);
        w = drawableHeightPx * drawable.getMinimumWidth() / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, drawableHeightPx);
        groupSpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.eb_pin_flag);
        w = drawableHeightPx * drawable.getMinimumWidth() / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, drawableHeightPx);
        pinSpan = new CenteredImageSpan(drawable);
    }

    public void setNumberChangeListener(View.OnClickListener listener) {
        this.numberChangeListener = listener;
    }

    public void setContentClickListener(View.OnClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void bindItem(int posotion) {
        EbSubmitCommodityEntity product = entities.get(posotion);
        imageLoader.loadImageAdaptive(holder.icon, product.getBusinessImg());
        // 店铺名
        holder.storeName.setText(product.getBusinessName());
        // isClose 0 hides the closed label and 1 shows it; any other value leaves whatever
        // visibility the recycled row already had.
        if (product.getIsClose() == 0) {
            holder.closeText.setVisibility(View.GONE);
        } else if (product.getIsClose() == 1) {
            holder.closeText.setVisibility(View.VISIBLE);
        }

        imageLoader.loadImageAdaptive(holder.shopImage, product.getCommodityImg());
          // 拼团的显示分段价格
        if (((product.getBuyType() & 4) == 4) && (product.getGroupType() == 5)) {
            if (product.getLadderPrice() != null && product.getLadderPrice().contains(",")) {
                String[] ladderPrices = product.getLadderPrice().split(",");
                if (ladderPrices != null && ladderPrices.length == 2)
                    holder.price.setText(PriceFormatter.formatLadderPrice(ladderPrices[0]) + " ~ " + PriceFormatter.formatLadderPrice(ladderPrices[1]));
                else
                    holder.price.setText(PriceFormatter.formatLadderPrice(ladderPrices[0]));
            } else
                holder.price.setText(PriceFormatter.formatLadderPrice(product.getLadderPrice()));
        } else {
            // Other rows show the price prefix followed by the formatted numeric price, which is
            // converted to a string first.
            holder.price.setText( PriceFormatter.pricePrefix() +  NumberFormats.formatDisplayPrice("" + product.getPrice()));
        }
        holder.buyNum.setText("x" + product.getBuyNum());//已购买数量
        // The same quantity fills both the x-prefixed label and the number field between the minus
        // and plus buttons.
        holder.cartNumber.setText("" + product.getBuyNum());
        // The store header is shown only on the first row, so the list reads as one store followed
        // by its items.
        if (posotion > 0) {
            holder.storeLayout.setVisibility(View.GONE);
        } else {
            holder.storeLayout.setVisibility(View.VISIBLE);
        }

        // 按购买类型在名称前加标签占位符，随后替换为对应的图片
        StringBuilder sb = new StringBuilder();
        // Only these exact buyType values get a flag: 2 gets spike, 8 gets group, and 4 or 36 gets
        // pin.
        if (product.getBuyType() == 2) {
            sb.append("#spike");
            sb.append(" ");
        } else if (product.getBuyType() == 8) {
            sb.append("#group");
            sb.append(" ");
        } else if (product.getBuyType() == 4 || product.getBuyType() == 36) {
            sb.append("#pin");
            sb.append(" ");
        }
        sb.append(product.getCommodityName());
        SpannableString text = new SpannableString(sb.toString());

        // Each span covers only the placeholder word: 6 characters for #spike and #group, 4 for
        // #pin. The following space therefore stays as a gap before the name. For buyType 2 and
        // the name Tea, the text is "#spike Tea" and characters 0 to 6 are drawn as the spike
        // image.
        int spikePos = sb.indexOf("#spike");
        int spikePosEnd = spikePos + 6;
        if (spikePos >= 0)
            text.setSpan(spikeSpan, spikePos, spikePosEnd, 1);

        int groupPos = sb.indexOf("#group");
        int groupPosEnd = groupPos + 6;
        if (groupPos >= 0)
            text.setSpan(groupSpan, groupPos, groupPosEnd, 1);

        int pinPos = sb.indexOf("#pin");
        int pinPosEnd = pinPos + 4;
        if (pinPos >= 0)
            text.setSpan(pinSpan, pinPos, pinPosEnd, 1);

        holder.shopName.setText(text);
        StringBuilder strbAttr = new StringBuilder();
        // validDate is in seconds, hence the factor of 1000 for the millisecond formatter; the L
        // suffix makes the product a long, so large values cannot overflow int.
        if(product.getCommodityType() != 0){//虚拟卡劵
            strbAttr.append("有效期:");
            strbAttr.append(DateUtils2.formatDateTime(product.getValidDate()*1000L));
        }else if (product.getAttr() != null) {
            // 商品属性
            EbElviZoEntity attrEntity = product.getAttr();
            // Each property pair is added only when its property name is non-empty, and the second
            // pair is preceded by a space, giving for example "color:red size:L".
            if (!TextTimeUtils.isEmptyOrNull(attrEntity.getpOneName())) {
                strbAttr.append(attrEntity.getpOneName());
                strbAttr.append(":");
                strbAttr.append(attrEntity.getOneName());
            }
            if (!TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoname())) {
                strbAttr.append(" ");
                strbAttr.append(attrEntity.getpTwoname());
                strbAttr.append(":");
                strbAttr.append(attrEntity.getTwoName());
            }
        }

        // An empty builder clears the text, so a recycled row never keeps the attributes of a
        // previous item.
        holder.attrText.setText(strbAttr.toString());

        // Positions go into the plain tag and are refreshed on every bind, so the listeners, which
        // are set only once per inflated row, always see the current position.
        holder.cartNumberSub.setTag(posotion);
        holder.cartNumberAdd.setTag(posotion);
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity; callers that want the commodity must index
        // entities directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posotion, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ebussiness_supply_item_submit_orderlist_item, null);

            holder.countText = (TextView) view.findViewById(R.id.count_order_num_tv);
            holder.icon = (CircleImageView) view.findViewById(R.id.icon_iv);
            holder.storeName = (TextView) view.findViewById(R.id.store_name_tv);
            holder.shopImage = (ImageView) view.findViewById(R.id.shop_img_iv);
            holder.shopName = (TextView) view.findViewById(R.id.shopname_tv);
            holder.price = (TextView) view.findViewById(R.id.shop_price_tv);
            holder.buyNum = (TextView) view.findViewById(R.id.buy_shopnum_tv);
            holder.attrText = (TextView) view.findViewById(R.id.shop_attr_tv);
            holder.storeLayout = (LinearLayout) view.findViewById(R.id.store_layout);
            holder.noOrderLayout = (LinearLayout) view.findViewById(R.id.no_order_ll);
            holder.numOperationLayout=(RelativeLayout) view.findViewById(R.id.num_operation_layout);

            holder.cartNumberSub=(ImageView) view.findViewById(R.id.cart_number_sub);
            holder.cartNumber=(TextView) view.findViewById(R.id.cart_number);
            holder.cartNumberAdd=(ImageView) view.findViewById(R.id.cart_number_add);
            holder.closeText = (TextView) view.findViewById(R.id.tv_is_close);

            // Listeners are attached only when a row is first inflated, not each time it is
            // rebound.
            holder.cartNumberSub.setOnClickListener(new NumberSubListener());
            holder.cartNumberAdd.setOnClickListener(new NumberAddListener());


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindItem(posotion);

        return view;
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView countText;
        public CircleImageView icon;
        public TextView storeName;
        public ImageView shopImage;
        public TextView shopName;
        public TextView price;
        public TextView buyNum;
        public TextView attrText;
        public LinearLayout storeLayout;
        public LinearLayout noOrderLayout;
        public RelativeLayout numOperationLayout;
        public ImageView cartNumberSub;
        public TextView cartNumber;
        public ImageView cartNumberAdd;
        public TextView closeText;
    }

    /**
     * Handles the minus button: reads the row position from the plain tag and looks up its entity.
     */
    class NumberSubListener implements View.OnClickListener {

        public void onClick(View v) {
            Logger.logError("==========OnNumberSubImpl=====1==========");
            int tag = (int) v.getTag();
            Logger.logError("==========OnNumberSubImpl=======2========");
            EbSubmitCommodityEntity product = entities.get(tag);
            Logger.logError("==========OnNumberSubImpl========3=======");

            Logger.logError("==========OnNumberSubImpl========5=======");

            if (numberChangeListener != null) {
                Logger.logError("==========OnNumberSubImpl========6=======");
                // The summary goes into a keyed tag under the button's own id, separate from the
                // position tag, and carries code 1118210, the cart id and 1. The plus button sends
                // 1118209 instead, which is the only difference between the two summaries. When no
                // listener is set, the click does nothing.
                v.setTag(v.getId(), new UserSummary(1118210, product.getCartId(), 1));
                numberChangeListener.onClick(v);
            }
        }
    }

    /**
     * Handles the plus button the same way as the minus button, differing only in the code it puts
     * in the summary.
     */
    class NumberAddListener implements View.OnClickListener {

        public void onClick(View v) {
            Logger.logError("==========OnNumberAdd===========1====");
            int tag = (int)v.getTag();
            Logger.logError("==========OnNumberAdd============2===");
            EbSubmitCommodityEntity product = entities.get(tag);
            Logger.logError("==========OnNumberAdd============3==getCommodityId=" + product.getCommodityId());

            Logger.logError("==========OnNumberAdd=======5========");

            if(product.getAttr() != null) {
                Logger.logError("==========OnNumberAdd=========6======");
                product.getAttr().getId();
            }

            Logger.logError("==========OnNumberAdd==========7=====");

            if (numberChangeListener != null) {
                Logger.logError("==========OnNumberAdd=======8========");
                v.setTag(v.getId(), new UserSummary(1118209, product.getCartId(), 1));
                numberChangeListener.onClick(v);
            }
        }
    }

}
