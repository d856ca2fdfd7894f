/*
 * Renders a mixed RecyclerView list in which each ProductIndexEntity picks its row kind through
 * getModeType. Modes 0 and 1 become prize rows, mode 2 a group-buy product row, and mode 3 or any
 * other value a header. onCreateViewHolder maps the type to a layout and holder class.
 * onBindViewHolder fills only prize and group rows, handing the entity to the holder's bind
 * method. Group rows tag their root with the bound group entry and pass taps to the listener set
 * through setItemClickListener.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.util.NumberFormats;
import util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import app.image2.ImageLoader;

public class ProductIndexAdapter extends RecyclerView.Adapter {
    public List dataList;
    public LayoutInflater inflater;
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener itemClickListener;
    /**
     * 15dp in pixels, computed once here and applied to all four sides of every group row's order
     * layout.
     */
    public int padding;


    public ProductIndexAdapter(Context context, List dataList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        padding = DimensionUtil.dpToPx(context, 15f);
        this.dataList = dataList;
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        itemClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no type or bind calls reach the casts below.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every element must be a ProductIndexEntity or the cast throws ClassCastException; the
        // mode value serves as the view type read in onCreateViewHolder.
        ProductIndexEntity entity = (ProductIndexEntity) dataList.get(position);
        return entity.getModeType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders fail both checks, so their inflated layout is shown as is, with no data
        // bound.
        ProductIndexEntity entity = (ProductIndexEntity) dataList.get(position);
        if (holder instanceof PrizeViewHolder) {
            ((PrizeViewHolder) holder).bindPrize(entity);
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bindGroup(entity, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // Inflated with the parent, so the root's layout_ attributes from the XML are
            // applied.
            View view = inflater.inflate(R.layout.ebussiness_luck_pay_info_item, parent, false);
            viewHolder = new PrizeViewHolder(view);
        } else if (viewType == 1) {
            // Mode 1 reuses the mode 0 layout and holder; bindPrize tells the two apart by the
            // entity's mode.
            View view = inflater.inflate(R.layout.ebussiness_luck_pay_info_item, parent, false);
            viewHolder = new PrizeViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.ebussiness_item_orderlist_child, parent, false);
            viewHolder = new GroupViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.spell_group_succeed_head_ladd, parent, false);
            viewHolder = new LaddHeaderViewHolder(view);
        } else {
            // Any type other than 0 to 3 lands here, so an unexpected mode shows this header
            // instead of failing.
            View view = inflater.inflate(R.layout.spell_group_succeed_head_line, parent, false);
            viewHolder = new LineHeaderViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * One layout serves both prize modes; bindPrize switches which of the description text and the
     * image is visible.
     */
    public class PrizeViewHolder extends RecyclerView.ViewHolder {
        public TextView prizeText;
        public TextView descriptionText;
        public ImageView luckImage;

        public PrizeViewHolder(View view) {
            super(view);
            prizeText = (TextView) view.findViewById(R.id.prize_tv);
            descriptionText = (TextView) view.findViewById(R.id.description_tv);
            luckImage = (ImageView) view.findViewById(R.id.luck_cv);
        }

        public void bindPrize(ProductIndexEntity entity) {
            if (entity.getModeType() == 0) {
                // If the data object is not of the expected type, the row keeps whatever text and
                // visibility its recycled view last had.
                if (entity.getDataObject() instanceof Integer) {
                    int prizeNum = (Integer) entity.getDataObject();
                    descriptionText.setVisibility(View.GONE);
                    luckImage.setVisibility(View.VISIBLE);
                    prizeText.setText("抽奖" + prizeNum + "次");
                }
            } else if (entity.getModeType() == 1) {
                if (entity.getDataObject() instanceof LuckPayInfoBean.PrizeBean) {
                    LuckPayInfoBean.PrizeBean prizeBean = (LuckPayInfoBean.PrizeBean) entity.getDataObject();
                    // Shown as the name, an asterisk and the win count, so a winPrizeNum of 2 ends
                    // the text in "*2".
                    prizeText.setText(prizeBean.prizeName + "*" + prizeBean.winPrizeNum);
                    // acceptType 2 picks the prizes_tips template and any other value picks
                    // prizes_call_tips; both get the app name as their format argument.
                    if (prizeBean.acceptType == 2) {
                        String prizeTips = context.getString(R.string.prizes_tips, context.getString(R.string.app_name));
                        descriptionText.setText(prizeTips);
                    } else {
                        String prizeTips = context.getString(R.string.prizes_call_tips, context.getString(R.string.app_name));
                        descriptionText.setText(prizeTips);
                    }
                    descriptionText.setVisibility(View.VISIBLE);
                    luckImage.setVisibility(View.GONE);
                }
            }

            // Set in both modes, though in mode 1 the image is hidden and so cannot be tapped.
            luckImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuckMainActivity.launcher(context);
                }
            });

        }
    }

    /**
     * Holds nothing beyond the inflated view, so onBindViewHolder leaves it untouched.
     */
    public class LaddHeaderViewHolder extends RecyclerView.ViewHolder {

        public LaddHeaderViewHolder(View view) {
            super(view);
        }

    }

    public class LineHeaderViewHolder extends RecyclerView.ViewHolder {

        public LineHeaderViewHolder(View view) {
            super(view);
        }

    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView shopIcon;
        public TextView nameText;
        public TextView priceText;
        public TextView attrText;
        public TextView buyNumText;
        public RelativeLayout orderLayout;
        public TextView oldPriceText;

        public GroupViewHolder(View v) {
            super(v);
            shopIcon = (RoundedImageView) itemView.findViewById(R.id.shop_icon_iv);
            nameText = (TextView) itemView.findViewById(R.id.trade_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.trade_price_tv);
            attrText = (TextView) itemView.findViewById(R.id.trade_attr_tv);
            buyNumText = (TextView) itemView.findViewById(R.id.buy_num_tv);
            orderLayout = (RelativeLayout) itemView.findViewById(R.id.eb_order_layout);
            oldPriceText = (TextView) itemView.findViewById(R.id.price_tv);
            // Background and padding are set once per holder rather than on each bind, since they
            // do not depend on the row's data.
            orderLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            orderLayout.setPadding(padding, padding, padding, padding);
        }

        public void bindGroup(ProductIndexEntity entity, int position) {
            // Expects the data object of a mode 2 entity to be an EbGroupDetails.GroupList; any
            // other type throws ClassCastException here.
            EbGroupDetails.GroupList groupList = (EbGroupDetails.GroupList) entity.getDataObject();
            imageLoader.loadImageAdaptive(shopIcon, groupList.picture);
            nameText.setText(groupList.name);
            // Both prices are turned into strings by concatenation before formatting, and both get
            // the same prefix from PriceFormatter.
            String price = PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice("" + groupList.price);
            priceText.setText(price);
            String oldPrice = PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice("" + groupList.oldPrice);
            oldPriceText.setText(oldPrice);
            String str = "还差" + groupList.lastNumber + "人成团";
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_dark));
            // Colours only the number. With lastNumber 3 the text has 差 at index 1 and 人 at index
            // 3, so the span runs from 2 up to 3 and covers just the "3".
            ss.setSpan(colorSpan, str.indexOf("差") + 1, str.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyNumText.setText(ss);
            oldPriceText.setVisibility(View.VISIBLE);
            // The one-argument setTextSize takes its value in sp.
            buyNumText.setTextSize(DimensionUtil.pxToDp(context, DimensionUtil.dpToPx(context, 14f)));
            // setFlags replaces every paint flag, so anti-aliasing has to be switched back on
            // afterwards. Swapping these two lines would leave the struck-through price without
            // anti-aliasing.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.getPaint().setAntiAlias(true);
            if (groupList.ptype == 1) {
                // consumeEnd is multiplied by 1000L to give milliseconds, and the product is
                // computed as a long.
                String expiratTime = "有效期: " + DateUtils2.formatDateTime(groupList.consumeEnd * 1000L);
                attrText.setText(expiratTime);
            } else {
                EbElviZoEntity mattr = groupList.attr;
                if (mattr != null) {
                    // Each name:value pair is added only when its name is non-empty. This gives,
                    // for example, "Color:Red Size:L", or " Size:L" with a leading space when only
                    // the second pair is set.
                    StringBuilder tempOralAttr = new StringBuilder();
                    if (!StringUtil.isEmptyOrNull(mattr.getpOneName())) {
                        tempOralAttr.append(mattr.getpOneName()).append(":").append(mattr.getOneName());
                    }
                    if (!StringUtil.isEmptyOrNull(mattr.getpTwoname())) {
                        tempOralAttr.append(" ").append(mattr.getpTwoname()).append(":").append(mattr.getTwoName());
                    }
                    attrText.setText(tempOralAttr.toString());
                } else {
                    // Cleared explicitly so that a recycled row does not keep the previous item's
                    // attributes.
                    attrText.setText("");
                }
            }
            // The tag carries the bound group entry to the shared click listener; taps are ignored
            // while no listener is set.
            itemView.setTag(groupList);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
