/*
 * Binds order-submission commodity rows from a list of EbSubmitCommodityEntity, each drawn through
 * the SubmitOrderListItemBinding layout. bindItem fills in the store header, price text, a name
 * prefixed by an image badge, a validity or use date, style attributes, tags, a remark and
 * quantity controls. listType picks variants: 0 enables badges and first-piece pricing, and 1
 * enables card or voucher handling. The badge spans are built once in the constructor and shared
 * by all rows. The quantity buttons carry their position as a tag, and their click handlers attach
 * a UserSummary to the view under the view's own id before passing the view on to subListener.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SubmitOrderListItemBinding;
import app.event.UserSummary;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter {

    public int listType;
    /**
     * A raw list; bindItem and both click handlers cast each element to EbSubmitCommodityEntity,
     * so it must hold only those.
     */
    public List entities;
    public View.OnClickListener subListener;
    public View.OnClickListener addListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    /**
     * Stored by setSelectedPosition but not read in binding.
     */
    public int selectedPosition;

    public CenteredImageSpan spikeFlag;
    public CenteredImageSpan groupFlag;
    public CenteredImageSpan pinFlag;
    public CenteredImageSpan superFlag;
    public CenteredImageSpan firstBuyFlag;

    public CommodityAdapter(Context context, List entities, int listType) {
        this.context = context;
        this.entities = entities;
        this.listType = listType;
        this.initFlags();
    }

    /**
     * Each badge is scaled to a height of 15dp while keeping its aspect ratio. For example, a
     * 90×30 image with dp15 = 45 gets width 90*45/30 = 135. The multiply comes before the integer
     * division, so less precision is lost.
     */
    public final void initFlags() {
        Drawable drawable;
        int dp15 = DimensionUtil.dpToPx(context, 15);
        drawable = context.getDrawable(R.mipmap.eb_spike_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * dp15 / drawable.getMinimumHeight(), dp15);
        spikeFlag = new CenteredImageSpan(drawable);
        drawable = context.getDrawable(R.mipmap.eb_group_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * dp15 / drawable.getMinimumHeight(), dp15);
        groupFlag = new CenteredImageSpan(drawable);
        drawable = context.getDrawable(R.mipmap.eb_pin_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * dp15 / drawable.getMinimumHeight(), dp15);
        pinFlag = new CenteredImageSpan(drawable);
        drawable = context.getDrawable(R.mipmap.eb_super_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * dp15 / drawable.getMinimumHeight(), dp15);
        superFlag = new CenteredImageSpan(drawable);
        drawable = context.getDrawable(R.mipmap.commodity_first_buy_ic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * dp15 / drawable.getMinimumHeight(), dp15);
        firstBuyFlag = new CenteredImageSpan(drawable);
    }

    public void setSubListener(View.OnClickListener subListener) {
        this.subListener = subListener;
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is replaced with the parent's context, which later binds and resource
        // lookups then use.
        this.context = viewGroup.getContext();

        SubmitOrderListItemBinding binding = SubmitOrderListItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new SubmitViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SubmitViewHolder) viewHolder, i);
    }

    public final void bindItem(SubmitViewHolder vh, int position) {
        EbSubmitCommodityEntity entity = (EbSubmitCommodityEntity) entities.get(position);

        /* 商铺 */
        //商铺图标
        imageLoader.loadImageAdaptive(vh.binding.iconIv, entity.getBusinessImg());
        //商铺名字
        vh.binding.storeNameTv.setText(entity.getBusinessName());

        // Any isClose value other than 0 or 1 leaves the label's visibility unchanged from
        // whatever row last used this view.
        if (entity.getIsClose() == 0) {
            vh.binding.tvIsClose.setVisibility(View.GONE);
        } else if (entity.getIsClose() == 1) {
            vh.binding.tvIsClose.setVisibility(View.VISIBLE);
        }

        //商品图标
        imageLoader.loadImageAdaptive(vh.binding.shopImgIv, entity.getCommodityImg());
        // The size is reset to 13 on each bind because the first-piece branch may shrink it to 12
        // on a recycled view.
        vh.binding.shopPriceTv.setTextSize(13);
        //商品价格
        if ((entity.getBuyType() & 4) == 4 &&
                entity.getGroupType() == 5) {
            //查看阶梯价格
            if (entity.getLadderPrice() != null && entity.getLadderPrice().contains(",")) {
                // A two-part ladder such as "10,20" shows "formatted 10 ~ formatted 20". Any other
                // piece count shows only the first piece, and a value with no comma is formatted
                // whole.
                String[] prices = entity.getLadderPrice().split(",");
                if (prices != null && prices.length == 2) {
                    vh.binding.shopPriceTv.setText(PriceFormatter.formatPrice(prices[0]) + " ~ " + PriceFormatter.formatPrice(prices[1]));
                } else {
                    vh.binding.shopPriceTv.setText(PriceFormatter.formatPrice(prices[0]));
                }
            } else {
                vh.binding.shopPriceTv.setText(PriceFormatter.formatPrice(entity.getLadderPrice()));
            }
        } else {
            if (listType == 0 && (entity.getBuyType() & 0x80) == 0x80) {
                //首件商品显示方式
                int firstCount = Integer.parseInt(entity.getActivityNum());
                // Example: activityNum "3", price 5 and realPrice 4 give "首3件" + symbol +
                // "5/件，第4件起" + symbol + "4/件". The second part is added only when realPrice is
                // positive, and the text shrinks to 12 so it fits.
                String priceStr = (firstCount > 1 ? "首" + entity.getActivityNum() : "首") + "件" + PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getPrice()) + "/件";
                if (entity.getRealPrice() > 0) {
                    vh.binding.shopPriceTv.setTextSize(12);
                    priceStr += "，第" + (firstCount + 1) + "件起" + PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getRealPrice()) + "/件";
                }
                vh.binding.shopPriceTv.setText(priceStr);
            } else {
                vh.binding.shopPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getPrice()));
            }
        }
        // For add-on items the price set above is overwritten with allPrice. The struck-through
        // prePrice and the discount label appear only when allPrice differs from preAllPrice.
        if (entity.isAddOrder()) {
            //加购商品-活动价
            if (entity.getAllPrice() == entity.getPreAllPrice()) {
                vh.binding.discountPriceTv.setVisibility(View.GONE);
                vh.binding.prePriceTv.setVisibility(View.GONE);
            } else {
                vh.binding.discountPriceTv.setVisibility(View.VISIBLE);
                vh.binding.prePriceTv.setVisibility(View.VISIBLE);
                vh.binding.prePriceTv.setPaintFlags(vh.binding.prePriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                vh.binding.prePriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getPreAllPrice()));
            }
            vh.binding.shopPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getAllPrice()));
        } else {
            vh.binding.discountPriceTv.setVisibility(View.GONE);
            vh.binding.prePriceTv.setVisibility(View.GONE);
        }

        ///购买数量
        vh.binding.buyShopnumTv.setText("x" + entity.getBuyNum());
        // cartNumber starts as buyNum, but a last package item replaces it further down with
        // taoPiaoNumber.
        vh.binding.cartNumber.setText("" + entity.getBuyNum());

        // The store header shows for the first row and for any row flagged isShopShowFlag, so
        // consecutive items from the same store can share one header.
        if (position == 0 || entity.isShopShowFlag()) {
            vh.binding.storeLayout.setVisibility(View.VISIBLE);
        } else {
            //过滤
            vh.binding.storeLayout.setVisibility(View.GONE);
        }
        StringBuilder typeBuilder = new StringBuilder();
        // Only one marker is added, chosen by the first test that matches in this order: buyType
        // exactly 2, exactly 8, exactly 4 or 36, then bit 0x10, then bit 0x80. Because of this
        // order, a value such as 0x90 gets "#superbuy".
        if (listType == 0) {
            //闪购
            if (entity.getBuyType() == 2) {
                typeBuilder.append("#spikebuy");
                typeBuilder.append(" ");
            } else if (entity.getBuyType() == 8) {
                //拼团
                typeBuilder.append("#groupbuy");
                typeBuilder.append(" ");
            } else if (entity.getBuyType() == 4 || entity.getBuyType() == 36) {
                //拼购
                typeBuilder.append("#pinbuy");
                typeBuilder.append(" ");
            } else if ((entity.getBuyType() & 0x10) == 0x10) {
                //超市购买
                typeBuilder.append("#superbuy");
                typeBuilder.append(" ");
            } else if ((entity.getBuyType() & 0x80) == 0x80) {
                //首件购买
                typeBuilder.append("#firstbuy");
                typeBuilder.append(" ");
            }
        }
        typeBuilder.append(entity.getCommodityName());
        SpannableString str = new SpannableString(typeBuilder.toString());
        int start, end;
        // Each end offset is the marker's own length (9 characters, or 7 for "#pinbuy"), so the
        // image span covers exactly the marker text and draws in its place, followed by the space
        // and the name. indexOf returns -1 when a marker is absent, and the start >= 0 check then
        // skips the span.
        start = typeBuilder.indexOf("#spikebuy");
        end = start + 9;
        if (start >= 0) {
            str.setSpan(spikeFlag, start, end, 1);
        }

        start = typeBuilder.indexOf("#groupbuy");
        end = start + 9;
        if (start >= 0) {
            str.setSpan(groupFlag, start, end, 1);
        }

        start = typeBuilder.indexOf("#pinbuy");
        end = start + 7;
        if (start >= 0) {
            str.setSpan(pinFlag, start, end, 1);
        }
        start = typeBuilder.indexOf("#superbuy");
        end = start + 9;
        if (start >= 0) {
            str.setSpan(superFlag, start, end, 1);
        }
        start = typeBuilder.indexOf("#firstbuy");
        end = start + 9;
        if (start >= 0) {
            str.setSpan(firstBuyFlag, start, end, 1);
        }
        //商品名称
        vh.binding.shopnameTv.setText(str);

        boolean isCardOrVoucher = false;
        // Card or voucher handling applies only when listType is 1 and any of bits 8, 0x10 or 0x20
        // is set in commodityType.
        if (listType == 1 && ((entity.getCommodityType() & 8) == 8 ||
                (entity.getCommodityType() & 0x10) == 0x10 ||
                (entity.getCommodityType() & 0x20) == 0x20)) {
            isCardOrVoucher = true;
        }
        StringBuilder sbTimeBuffer = new StringBuilder();
        // A commodityType of 0 leaves the attribute line empty. Cards and vouchers show the raw
        // buy date, and all other items show validDate, which is multiplied by 1000 because it is
        // in seconds and the formatter is given milliseconds.
        if (entity.getCommodityType() != 0) {
            if (isCardOrVoucher) {
                sbTimeBuffer.append("使用日期：");
                sbTimeBuffer.append(entity.getBuyDate());
            } else {
                sbTimeBuffer.append("有效期:");
                sbTimeBuffer.append(DateUtils2.formatDateTime(entity.getValidDate() * 1000L));
            }
        }
        vh.binding.shopAttrTv.setText(sbTimeBuffer.toString());
        if (isCardOrVoucher) {
            vh.binding.shopAttrTv.setTextColor(Color.parseColor("#252623"));
        } else {
            vh.binding.shopAttrTv.setTextColor(Color.parseColor("#9B9B9B"));
        }
        //款式
        if (entity.getAttr() != null) {
            vh.binding.attrTv.setVisibility(View.VISIBLE);
            StringBuilder sbBuffer = new StringBuilder();
            EbElviZoEntity elviZo = entity.getAttr();
            // Example output: "color:red size:L". Each name:value pair is added only when its
            // parent name is non-empty, so when only the second pair exists the text starts with a
            // space.
            if (!StringUtil.isEmptyOrNull(elviZo.getpOneName())) {
                sbBuffer.append(elviZo.getpOneName());
                sbBuffer.append(":");
                sbBuffer.append(elviZo.getOneName());
            }
            if (!StringUtil.isEmptyOrNull(elviZo.getpTwoname())) {
                sbBuffer.append(" ");
                sbBuffer.append(elviZo.getpTwoname());
                sbBuffer.append(":");
                sbBuffer.append(elviZo.getTwoName());
            }
            vh.binding.attrTv.setText(sbBuffer.toString());
        } else {
            vh.binding.attrTv.setVisibility(View.GONE);
        }

        if (isCardOrVoucher) {
            if (entity.getPtagList() != null && entity.getPtagList().size() > 0) {
                vh.binding.tagTv.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                // Tags are joined with "|" and no separator at either end, so ["a","b"] gives
                // "a|b".
                for (String tag : entity.getPtagList()) {
                    if (sb.length() > 0) {
                        sb.append("|");
                    }
                    sb.append(tag);
                }
                vh.binding.tagTv.setText(sb.toString());
            } else {
                vh.binding.tagTv.setVisibility(View.GONE);
            }
            if (StringUtil.isEmptyOrNull(entity.getRemark())) {
                vh.binding.remarkTv.setVisibility(View.GONE);
            } else {
                vh.binding.remarkTv.setVisibility(View.VISIBLE);
                vh.binding.remarkTv.setText(entity.getRemark());
            }
        } else {
            vh.binding.tagTv.setVisibility(View.GONE);
            vh.binding.remarkTv.setVisibility(View.GONE);
        }

        // Within a package (taoPiaoId > 0) only the item flagged as last shows the quantity
        // controls, and that item shows the package count instead of its own buyNum. Non-package
        // items never show them.
        if (entity.getTaoPiaoId() > 0) {
            if (entity.isTaoPiaoLastOne()) {
                vh.binding.numOperationLayout.setVisibility(View.VISIBLE);
                vh.binding.cartNumber.setText("" + entity.getTaoPiaoNumber());
            } else {
                vh.binding.numOperationLayout.setVisibility(View.GONE);
            }
        } else {
            vh.binding.numOperationLayout.setVisibility(View.GONE);
        }
        // The position tag is how the click handlers find the entity. A new listener pair is
        // attached on each bind.
        vh.binding.cartNumberSub.setTag(position);
        vh.binding.cartNumberAdd.setTag(position);
        vh.binding.cartNumberSub.setOnClickListener(new OnNumberSubImpl());
        vh.binding.cartNumberAdd.setOnClickListener(new OnNumberAddImpl());
    }

    public final class OnNumberAddImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUtil.logError("==========OnNumberAdd===========1====");
            // The tag set in bindItem holds the adapter position at bind time.
            int position = (int) v.getTag();
            LogUtil.logError("==========OnNumberAdd============2===");
            EbSubmitCommodityEntity entity = (EbSubmitCommodityEntity) entities.get(position);
            LogUtil.logError("==========OnNumberAdd============3==getCommodityId=" + entity.getCommodityId());
            LogUtil.logError("==========OnNumberAdd=======5========");
            String attrId = "";
            if (entity.getAttr() != null) {
                LogUtil.logError("==========OnNumberAdd=========6======");
                attrId = entity.getAttr().getId();
            }
            LogUtil.logError("==========OnNumberAdd==========7=====");
            // Both add and sub clicks go to the same listener; the event code in the tag tells them apart
            if (subListener != null) {
                LogUtil.logError("==========OnNumberAdd=======8========");
                UserSummary summary = null;

                String commodityId = entity.getCommodityId();
                String cartAttrId = "";
                // Package items are identified by the package id and an empty attribute id, while
                // other items use their commodity id and attribute id.
                if (entity.getTaoPiaoId() > 0) {
                    commodityId = String.valueOf(entity.getTaoPiaoId());
                } else {
                    cartAttrId = attrId;
                }
                summary = new UserSummary(1118209, commodityId, cartAttrId);
                // The summary is stored under the view's own id as key, so the listener can read
                // it back with getTag(v.getId()) without disturbing the position tag. It must be
                // set before onClick is forwarded.
                v.setTag(v.getId(), summary);
                subListener.onClick(v);
            }
        }
    }

    public final class OnNumberSubImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUtil.logError("==========OnNumberSubImpl=====1==========");
            // This handler is the counterpart of OnNumberAddImpl and differs only in the event
            // code it passes.
            int position = (int) v.getTag();
            LogUtil.logError("==========OnNumberSubImpl=======2========");
            EbSubmitCommodityEntity entity = (EbSubmitCommodityEntity) entities.get(position);
            LogUtil.logError("==========OnNumberSubImpl========3=======");
            LogUtil.logError("==========OnNumberSubImpl========5=======");
            if (subListener != null) {
                String attrId = "";
                if (entity.getAttr() != null) {
                    LogUtil.logError("==========OnNumberAdd=========6======");
                    attrId = entity.getAttr().getId();
                }
                LogUtil.logError("==========OnNumberSubImpl========6=======");
                UserSummary summary = null;
                String commodityId = entity.getCommodityId();
                String cartAttrId = "";
                // Uses the same identification rule as the add handler: for package items, the
                // package id replaces the commodity id and the attribute id is dropped.
                if (entity.getTaoPiaoId() > 0) {
                    commodityId = String.valueOf(entity.getTaoPiaoId());
                } else {
                    cartAttrId = attrId;
                }
                summary = new UserSummary(1118210, commodityId, cartAttrId);
                v.setTag(v.getId(), summary);
                subListener.onClick(v);
            }
        }
    }

    public class SubmitViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding gives typed access to every view in the row layout; bindItem
         * reaches all row views through it.
         */
        public SubmitOrderListItemBinding binding;

        public SubmitViewHolder(SubmitOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
