/*
 * Fills a RecyclerView with three row kinds chosen per item: a product info row with a price, a
 * ladder row with a participant count and price, and a fixed tip row. Each list element is cast to
 * ProductIndexEntity, and its mode type is used as the view type. onCreateViewHolder picks a
 * layout and holder class for types 1, 2 and 3, and onBindViewHolder casts the holder back to that
 * same class, so the two switches must stay in step. Each row's data object is checked with
 * instanceof before its fields are read.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbLadderEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class LadderPriceAdapter extends RecyclerView.Adapter {

    /**
     * Raw list in which every element must be a ProductIndexEntity, because getItemViewType and
     * onBindViewHolder cast to it without a check.
     */
    public List items;
    public Context context;

    /**
     * Each of these fields holds the holder most recently bound for its row type; every bind
     * overwrites it, so it does not stand for any fixed position.
     */
    public ElviZoViewHolder elviZoHolder = null;
    public LadderViewHolder ladderHolder = null;
    public TipViewHolder tipHolder = null;

    public LadderPriceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever looked up in it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ProductIndexEntity obj = (ProductIndexEntity) items.get(position);
        // The item's mode type is returned unchanged as the view type: 1 for product info, 2 for
        // ladder, 3 for tip.
        return obj.getModeType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                elviZoHolder = (ElviZoViewHolder) holder;
                // If the data object is not an EbElviZoEntity, the row keeps whatever text the
                // recycled holder showed before.
                if (((ProductIndexEntity) items.get(position)).getDataObject() instanceof EbElviZoEntity) {
                    EbElviZoEntity elviZo = (EbElviZoEntity) ((ProductIndexEntity) items.get(position)).getDataObject();
                    // Joins the two names with two spaces between them, adding each part only when
                    // its isEmptyOrNull check is false; for example, with both present and names
                    // "Red" and "XL" the text is "Red  XL", and with only the second present it
                    // begins with the two spaces.
                    StringBuilder strBuilder = new StringBuilder();
                    if (!TextTimeUtils.isEmptyOrNull(elviZo.getpOneName())) {
                        strBuilder.append(elviZo.getOneName());
                    }
                    if (!TextTimeUtils.isEmptyOrNull(elviZo.getpTwoname())) {
                        strBuilder.append("  ").append(elviZo.getTwoName());
                    }
                    ElviZoViewHolder.getProdInfoTv(elviZoHolder).setText(strBuilder.toString());
                    // The raw dp value goes through NumberFormats.formatDisplayPrice first, and
                    // that result through PriceFormatter.formatDisplayPrice, before it is shown.
                    ElviZoViewHolder.getPriceTv(elviZoHolder).setText(PriceFormatter.formatDisplayPrice(NumberFormats.formatDisplayPrice(elviZo.dp)));
                }
                break;
            case 2:
                ladderHolder = (LadderViewHolder) holder;
                // Default count text and price are written first, so a recycled holder shows these
                // instead of an earlier row's values when the data object is not an
                // EbLadderEntity.
                LadderViewHolder.getNumberTv(ladderHolder).setText("几人参与");
                LadderViewHolder.getPriceTv(ladderHolder).setText(PriceFormatter.formatDisplayPrice(NumberFormats.formatDisplayPrice("80")));
                if (((ProductIndexEntity) items.get(position)).getDataObject() instanceof EbLadderEntity) {
                    EbLadderEntity ladderEntity = (EbLadderEntity) ((ProductIndexEntity) items.get(position)).getDataObject();
                    // The count is put in front of the same suffix the default uses, so num 5
                    // shows "5人参与".
                    LadderViewHolder.getNumberTv(ladderHolder).setText(ladderEntity.num + "人参与");
                    LadderViewHolder.getPriceTv(ladderHolder).setText(PriceFormatter.formatDisplayPrice(NumberFormats.formatDisplayPrice(ladderEntity.price)));
                }
                break;
            case 3:
                // The tip layout's root view is itself the TextView, so the text is set on
                // itemView directly and is the same for every tip row.
                tipHolder = (TipViewHolder) holder;
                ((TextView) tipHolder.itemView).setText("成团后定金抵扣购买价。若未满最低成团人数，定金原路退回!");
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of types 1, 2 and 3 inflates its own layout, using the parent for layout params
        // without attaching, because RecyclerView attaches rows itself.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_ladder_price_item1_layout, parent, false);
            viewHolder = new ElviZoViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_ladder_price_item2_layout, parent, false);
            viewHolder = new LadderViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_ladder_price_item3_layout, parent, false);
            viewHolder = new TipViewHolder(view);
        }
        return viewHolder;
    }

    public class ElviZoViewHolder extends RecyclerView.ViewHolder {//属性

        public TextView prodInfoTv;
        public TextView priceTv;

        public ElviZoViewHolder(View itemView) {
            super(itemView);
            prodInfoTv = (TextView) itemView.findViewById(R.id.prod_info_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
        }

        public static TextView getProdInfoTv(ElviZoViewHolder holder) {
            return holder.prodInfoTv;
        }

        public static TextView getPriceTv(ElviZoViewHolder holder) {
            return holder.priceTv;
        }
    }

    public class LadderViewHolder extends RecyclerView.ViewHolder {

        public TextView numberTv;
        public TextView priceTv;

        public LadderViewHolder(View itemView) {
            super(itemView);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
        }

        public static TextView getNumberTv(LadderViewHolder holder) {
            return holder.numberTv;
        }

        public static TextView getPriceTv(LadderViewHolder holder) {
            return holder.priceTv;
        }
    }

    /**
     * The tip row needs no stored child views, because its root is cast to TextView when it is
     * bound.
     */
    public class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }

}
