/*
 * Shows the component products of a set meal in a RecyclerView, one row per
 * UniTakeAwaySetMealProdEntity. bindSetMeal fills each row with a two-size price, the quantity,
 * the name, a line of up to two named attributes and a line of extra add-on options, hiding the
 * last two lines when there is nothing to show.
 */
package adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySetMealProdEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SetMealAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UniTakeAwaySetMealProdEntity> entities;

    public SetMealAdapter(Context context, List<UniTakeAwaySetMealProdEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_setmeal_info, parent, false);
        SetMealViewHolder holder = new SetMealViewHolder(view);
        return (RecyclerView.ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SetMealViewHolder setMealViewHolder = (SetMealViewHolder) holder;

        bindSetMeal(setMealViewHolder, position);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return entities == null ? 0 : entities.size();
    }


    public class SetMealViewHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public TextView numText;
        public TextView nameText;
        public TextView attrText;
        public TextView additionAttrText;

        public SetMealViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.setmeal_price);
            numText = view.findViewById(R.id.setmeal_num_tv);
            nameText = view.findViewById(R.id.setmeal_name_tv);
            attrText = view.findViewById(R.id.setmeal_attr_tv);
            additionAttrText=view.findViewById(R.id.setmeal_addition_attr_tv);
        }
    }


    /**
     * Reads the entity at the given position, so the position must lie inside the entity list.
     */
    public void bindSetMeal(SetMealViewHolder holder, int postion) {
        UniTakeAwaySetMealProdEntity setMealProdEntity = entities.get(postion);

        String symbol = PriceFormatter.getCurrencySymbol();

        String priceValue = NumberFormats.formatDisplayPrice(setMealProdEntity.p);
        SpannableString spannableString = new SpannableString(symbol + priceValue);
        // AbsoluteSizeSpan takes pixels when given an int, hence the dp conversion; the currency
        // symbol is drawn at 9dp and the amount at 15dp.
        int size = NavigationBarUtils.dpToPx(context, 9f);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(size);
        // Example: a one-character symbol with value "12.50" gives a small span over index 0 to 1
        // and a large span over 1 to 6.
        spannableString.setSpan(textSpan, 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int size1 = NavigationBarUtils.dpToPx(context, 15f);
        AbsoluteSizeSpan textSpan1 = new AbsoluteSizeSpan(size1);
        spannableString.setSpan(textSpan1, symbol.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.priceText.setText(spannableString);
        holder.numText.setText("x" + setMealProdEntity.pro_num);
        // With an empty name the view is cleared.
        if (!TextTimeUtils.isEmptyOrNull(setMealProdEntity.name)) {
            holder.nameText.setText(setMealProdEntity.name);
        } else {
            holder.nameText.setText("");
        }
         // Builds "pn1:n1 pn2:n2"; if only pn2 is present the text starts with a space, as in "
         // size:L".
         StringBuilder builder=new StringBuilder();
        if (!TextUtils.isEmpty(setMealProdEntity.pn1)){
            builder.append(setMealProdEntity.pn1)
                    .append(":")
                    .append(setMealProdEntity.n1);
        }
        if (!TextUtils.isEmpty(setMealProdEntity.pn2)){
            builder.append(" ").append(setMealProdEntity.pn2).append(":")
                    .append(setMealProdEntity.n2);

        }

        // Hidden first and shown only when there is text, because a recycled row may still show
        // the previous meal's attributes.
        holder.attrText.setVisibility(View.GONE);
        if (builder.length()>0){
            holder.attrText.setVisibility(View.VISIBLE);
            holder.attrText.setText(builder);

        }

        //--------加购部分--------
        holder.additionAttrText.setVisibility(View.GONE);
        String[] ex_arr = setMealProdEntity.ex_arr;
        if (ex_arr !=null && ex_arr.length>0){
            holder.additionAttrText.setVisibility(View.VISIBLE);
            String add="附加选项:";
            // Items are joined with the separator between them but not after the last, so
            // ["a","b"] becomes the label followed by "a、b".
            for (int i=0;i < ex_arr.length;i++){
                String str = ex_arr[i];
                add+=str;
                if (i!=ex_arr.length-1){
                    add+="、";
                }
            }
            holder.additionAttrText.setText(add);
        }
    }
}
