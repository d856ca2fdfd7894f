/*
 * Fills the goods rows of one e-business order in a ListView. The constructors load and size the
 * badge drawables. getView binds each EbOrderListChildBean from items to a recycled
 * GoodsViewHolder: store, picture, title with badge from setTitle, price or price range, quantity,
 * attributes or validity date, tags, remark and the consumption-code button. The row and the code
 * button carry their position as a tag, which the click listeners use to index order.getGoods()
 * and open a details or consumption-code screen. viewMode chooses between the two detail screens
 * and the badge sets, and mode can hide the code button.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessUseConsumptionCodeActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.image2.ImageLoader;
import app.util2.DateUtils2;
import util.DimensionUtil;
import util.StringUtil;

public class EbOrderGoodsAdapter extends BaseAdapter {
    /**
     * Row views are looked up once per inflated row and stored as that row's tag.
     */
    public static class GoodsViewHolder {
        public TextView codeBtn;
        public TextView tradeName;
        public CircleImageView icon;
        public RoundedImageView shopIcon;
        public TextView tradePrice, ptagView, remark, dateView;
        public TextView buyNum, tradeAttr, storeName;
        public View layout;
    }

    /**
     * useDate is shown verbatim in the date line for qualifying items in viewMode 1, so setUseDate
     * has to run before rows are bound.
     */
    public String useDate;
    public EbOrderDetailsBean order;
    public ImageLoader session = ImageLoader.getInstance();
    public Context context;
    public List items;
    /**
     * Set through setType; a value of 1 hides the consumption-code button on every row.
     */
    public int mode;
    public Drawable superFlag;
    public Drawable hotelFlag;
    public Drawable spikeFlag;
    public Drawable groupFlag;
    public Drawable shareFlag;
    public Drawable pinFlag;
    public Drawable firstBuyFlag;
    public Drawable commodityIcon;
    public Drawable pointFlag;
    /**
     * Fixed by the constructor: 0 opens EBussinessProdDetailsActivity and enables the first-buy
     * flag and order-type badges, and any other value opens PeldaLinProdDetailsActivity.
     */
    public int viewMode;

    /**
     * viewMode stays at its default 0 with this constructor.
     */
    public EbOrderGoodsAdapter(Context context, List items, EbOrderDetailsBean order) {
        this.context = context;
        this.items = items;
        this.order = order;
        initDrawables();
    }

    public EbOrderGoodsAdapter(Context context, List items, EbOrderDetailsBean order, int mode) {
        this.context = context;
        this.items = items;
        this.order = order;
        viewMode = mode;
        initDrawables();
    }

    /**
     * setCompoundDrawables draws a drawable only within bounds it already has, so each badge gets
     * its intrinsic size here. commodityIcon is forced to a 15dp square instead. context must be
     * set before this runs.
     */
    public final void initDrawables() {
        groupFlag = context.getDrawable(R.mipmap.eb_group_flag);
        hotelFlag = context.getDrawable(R.mipmap.hotel_hui_icon);
        spikeFlag = context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlag = context.getDrawable(R.mipmap.eb_pin_flag);
        pointFlag = context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlag = context.getDrawable(R.mipmap.eb_share_flag);
        superFlag = context.getDrawable(R.mipmap.eb_super_flag);
        firstBuyFlag = context.getDrawable(R.mipmap.commodity_first_buy_ic);
        commodityIcon = context.getDrawable(R.mipmap.commodity_07);

        groupFlag.setBounds(0, 0, groupFlag.getIntrinsicWidth(), groupFlag.getIntrinsicHeight());
        hotelFlag.setBounds(0, 0, hotelFlag.getIntrinsicWidth(), hotelFlag.getIntrinsicHeight());
        spikeFlag.setBounds(0, 0, spikeFlag.getIntrinsicWidth(), spikeFlag.getIntrinsicHeight());
        pointFlag.setBounds(0, 0, pointFlag.getIntrinsicWidth(), pointFlag.getIntrinsicHeight());
        shareFlag.setBounds(0, 0, shareFlag.getIntrinsicWidth(), shareFlag.getIntrinsicHeight());
        pinFlag.setBounds(0, 0, pinFlag.getIntrinsicWidth(), pinFlag.getIntrinsicHeight());
        superFlag.setBounds(0, 0, superFlag.getIntrinsicWidth(), superFlag.getIntrinsicHeight());
        firstBuyFlag.setBounds(0, 0, firstBuyFlag.getIntrinsicWidth(), firstBuyFlag.getIntrinsicHeight());
        commodityIcon.setBounds(0, 0, DimensionUtil.dpToPx(context, 15.0F), DimensionUtil.dpToPx(context, 15.0F));
    } //end initDrawables()...

    public void setUseDate(String date) {
        useDate = date;
    }

    public void setType(int type) {
        this.mode = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element; getView reads items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * mode 1 gives the points badge and mode 2 the share badge. Otherwise the goods-type bits are
     * tested in the order 2, 4, 8, 16, 64, 128, and only the first bit found picks the badge. For
     * example, type 6 has bits 2 and 4 and shows spikeFlag. Bit 128 shows firstBuyFlag when
     * viewMode is 0 and commodityIcon otherwise.
     */
    public final void setTitle(int mode, int type, String title, TextView tradeName) {
        tradeName.setText(title);
        if (mode == 1) {
            tradeName.setCompoundDrawables(pointFlag, null, null, null);
        } else if (mode == 2) {
            tradeName.setCompoundDrawables(shareFlag, null, null, null);
        } else {
            if ((type & 2) == 2) { //秒杀
                tradeName.setCompoundDrawables(spikeFlag, null, null, null);
            } else if ((type & 4) == 4) { //拼购
                tradeName.setCompoundDrawables(pinFlag, null, null, null);
            } else if ((type & 8) == 8) { // 团购商品
                tradeName.setCompoundDrawables(groupFlag, null, null, null);
            } else {
                if ((type & 16) == 16) { //超级返
                    tradeName.setCompoundDrawables(superFlag, null, null, null);
                } else {
                    if ((type & 64) == 64) { // 酒店房型
                        tradeName.setCompoundDrawables(hotelFlag, null, null, null);
                    } else {
                        if ((type & 128) == 128) { // 首购
                            if (viewMode == 0) {
                                tradeName.setCompoundDrawables(firstBuyFlag, null, null, null);
                            } else {
                                tradeName.setCompoundDrawables(commodityIcon, null, null, null);
                            }
                        } else {
                            //清除标签图标
                            tradeName.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }
            }
        }
    } //end setTitle()...

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // Listeners are attached only when a row is inflated. They read the position from the tag
        // set on each bind, so they act on whichever item the row currently shows.
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_fictitious_details_list, parent, false);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.icon_iv);
            holder.codeBtn = (TextView) convertView.findViewById(R.id.consumption_code_tv);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name_tv);
            holder.shopIcon = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
            holder.tradeName = (TextView) convertView.findViewById(R.id.trade_name_tv);
            holder.tradePrice = (TextView) convertView.findViewById(R.id.trade_price_tv);
            holder.buyNum = (TextView) convertView.findViewById(R.id.buy_num_tv);
            holder.tradeAttr = (TextView) convertView.findViewById(R.id.trade_attr_tv);
            holder.layout = convertView.findViewById(R.id.eb_order_layout);
            holder.ptagView = convertView.findViewById(R.id.ptag_tv);
            holder.remark = convertView.findViewById(R.id.remark_tv);
            holder.dateView = convertView.findViewById(R.id.date_tv);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before a position tag has been set are ignored.
                    if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                        return;
                    }
                    int pos = (int) v.getTag();
                    // 跳转到商品详情
                    EbOrderListChildBean orderItem = order.getGoods().get(pos);
                    if (viewMode == 0) {
                        EBussinessProdDetailsActivity.launcher(context, orderItem.getGoodsId());
                    } else {
                        PeldaLinProdDetailsActivity.launcher(context, orderItem.getGoodsId());
                    }
                }
            });

            holder.codeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                        return;
                    }
                    int pos = (int) v.getTag();
                    // 跳转到使用消费码
                    EbOrderListChildBean orderItem = order.getGoods().get(pos);
                    // Nothing opens when no codes remain, e.g. 3 codes with 3 consumed gives 0.
                    if (orderItem.getCodeCount() - orderItem.getConsumeNum() <= 0) {
                        return;
                    }
                    EBussinessUseConsumptionCodeActivity.openCodePage(context, orderItem, order, pos, viewMode);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        EbOrderListChildBean orderItem = (EbOrderListChildBean) items.get(position);

        // The plain label is reset on every bind because the branch below may have replaced it
        // with a spannable on a recycled row.
        holder.codeBtn.setText("使用消费码");
        holder.codeBtn.setTag(position);
        holder.layout.setTag(position);

        int code = orderItem.getCodeCount() - orderItem.getConsumeNum();
        // When the bought quantity equals the code count, only the plain label is shown. Otherwise
        // the remaining count is appended, e.g. 5 codes with 2 consumed shows 3 left. The colour
        // switches once the remaining count reaches zero or below.
        if (orderItem.getGoodsNumber() == orderItem.getCodeCount()) {
            if (code <= 0) {
                holder.codeBtn.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                holder.codeBtn.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            String str = "使用消费码(剩" + code + "次)";
            SpannableString ss = new SpannableString(str);
            // The first five characters are the label, drawn at 13dp, and the rest at 11dp.
            // AbsoluteSizeSpan takes pixels here, hence dpToPx.
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dpToPx(context, 13.0F)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dpToPx(context, 11.0F)), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.codeBtn.setText(ss);
            if (code <= 0) {
                holder.codeBtn.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                holder.codeBtn.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
        }

        // The item's own shop title and logo are used when a title is present; otherwise the
        // order's head image and shop name.
        if (!StringUtil.isEmptyOrNull(orderItem.getShop_title())) {
            session.loadImageAdaptive(holder.icon, orderItem.getShop_logo());
            holder.storeName.setText(orderItem.getShop_title());
        } else {
            session.loadImageAdaptive(holder.icon, order.getHeadimage());
            holder.storeName.setText(order.getShopName());
        }

        session.loadImageAdaptive(holder.shopIcon, orderItem.getGoodsPic());

        // When the goods name is empty, tradeName is not rebound and keeps its earlier text and
        // badge.
        if (!StringUtil.isEmptyOrNull(orderItem.getGoodsName())) {
            int type = 0;
            // With viewMode 0, order-type bit 32 maps to the share badge (2) and otherwise bit 64
            // to the points badge (1), so bit 32 wins when both are set. Any other viewMode leaves
            // the choice to the goods-type bits.
            if (viewMode == 0) {
                if ((order.getOrderType() & 32) == 32) { //分享赚商品
                    type = 2;
                } else if ((order.getOrderType() & 64) == 64) { // 积分商品
                    type = 1;
                }
            } else {
                type = 0;
            }
            setTitle(type, orderItem.getGoods_type(), orderItem.getGoodsName(), holder.tradeName);
        }

        // A range such as "10,20" shows both bounds formatted and joined by " ~ ". Any other split
        // size shows only the first part: "10,20,30" shows 10, and "10," splits to just ["10"]
        // because String.split drops trailing empty strings.
        if (orderItem.getGoodsPrice() != null && orderItem.getGoodsPrice().contains(",")) { // 价格区间
            String price = orderItem.getGoodsPrice();
            String[] priceShopcart = price.split(",");

            if (priceShopcart != null && priceShopcart.length == 2) {
                holder.tradePrice.setText(PriceFormatter.format(priceShopcart[0]) + " ~ " + PriceFormatter.format(priceShopcart[1]));
            } else {
                holder.tradePrice.setText(PriceFormatter.format(priceShopcart[0]));
            }
        } else {
            holder.tradePrice.setText(PriceFormatter.format(orderItem.getGoodsPrice()));
        }
        holder.buyNum.setText("x" + orderItem.getGoodsNumber());

        /////////// set text info /////////////////
        String info = "";
        // Builds "pOneName:oneName", then appends " pTwoname:twoName" only when a second attribute
        // name exists.
        if (orderItem.getGoodsAttr() != null && !StringUtil.isEmptyOrNull(orderItem.getGoodsAttr().getpOneName())) {
            info = orderItem.getGoodsAttr().getpOneName() + ":" + orderItem.getGoodsAttr().getOneName();
            if (!StringUtil.isEmptyOrNull(orderItem.getGoodsAttr().getpTwoname())) {
                info = info + " " + orderItem.getGoodsAttr().getpTwoname() + ":" + orderItem.getGoodsAttr().getTwoName();
            }
        }

        // In viewMode 1, items with ptype bit 8, 16 or 32 show useDate. Otherwise consumeEnd, read
        // as seconds, becomes a validity date. It goes in dateView when attribute text exists;
        // otherwise it replaces info, is shown in tradeAttr, and dateView stays hidden.
        if (viewMode == 1 && ((orderItem.getPtype() & 8) == 8 || (orderItem.getPtype() & 16) == 16 || (orderItem.getPtype() & 32) == 32)) {
            holder.dateView.setText("使用日期: " + useDate);
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
            if (!info.equals("") && !StringUtil.isEmptyOrNull(orderItem.getConsumeEnd())) {
                holder.dateView.setVisibility(View.VISIBLE);
                // A non-numeric consumeEnd makes Long.valueOf throw NumberFormatException.
                holder.dateView.setText("有效期: " + DateUtils2.formatDateTime((Long.valueOf(orderItem.getConsumeEnd()) * 1000)));
            }
            if (info.equals("") && !StringUtil.isEmptyOrNull(orderItem.getConsumeEnd())) {
                info = "有效期: " + DateUtils2.formatDateTime(Long.valueOf(orderItem.getConsumeEnd()) * 1000);
                holder.dateView.setVisibility(View.GONE);
            }
        }

        if (info.equals("")) {
            holder.tradeAttr.setVisibility(View.GONE);
        } else {
            holder.tradeAttr.setVisibility(View.VISIBLE);
            holder.tradeAttr.setText(info);
        }

        // Tags are joined with "|", e.g. ["A","B","C"] becomes "A|B|C".
        if (orderItem.getPtag() != null && orderItem.getPtag().size() > 0) {
            holder.ptagView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < orderItem.getPtag().size(); i++) {
                if (i == 0) {
                    builder.append(orderItem.getPtag().get(i));
                } else {
                    builder.append("|" + orderItem.getPtag().get(i));
                }
            }
            holder.ptagView.setText(builder.toString());
        } else {
            holder.ptagView.setVisibility(View.GONE);
        }

        if (StringUtil.isEmptyOrNull(orderItem.getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(orderItem.getRemark());
        }

        // set show state //
        int stateTmp = OrderStatusHelper.mapOrderStatus(order.getOrderType());
        // The button is hidden when mode is 1, or when the mapped status is 3 or 11 and
        // groupStatus is 0.
        if (mode == 1 || ((stateTmp == 3 || stateTmp == 11) && order.getGroupStatus() == 0)) {
            holder.codeBtn.setVisibility(View.GONE);
        } else {
            holder.codeBtn.setVisibility(View.VISIBLE);
        }

        return convertView;
    } //end getView()...
} //end class...
