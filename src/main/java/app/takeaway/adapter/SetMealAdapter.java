/*
 * Renders the products of a set meal, one row each, with a size-styled value from p, a quantity, a
 * name, a spec line and an optional extras line. bindView builds every text from the
 * TakeAwaySetMealProdEntity at the row's position. It hides the spec and extras views when there
 * is nothing to show.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySetMealProdEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SetMealAdapter extends RecyclerView.Adapter<SetMealAdapter.SetMealViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount treats null as empty.
     */
    private List<TakeAwaySetMealProdEntity> entities;

    public SetMealAdapter(Context context, List<TakeAwaySetMealProdEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(SetMealViewHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public SetMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_setmeal_info, parent, false);
        SetMealViewHolder setMealViewHolder = new SetMealViewHolder(view);
        return setMealViewHolder;
    }

    private void bindView(SetMealViewHolder holder, int position) {
        TakeAwaySetMealProdEntity info = entities.get(position);
        // getPricePrefix is called again for each span boundary, so both spans assume it returns
        // the same string every time.
        String strPrice= PriceFormatter.getPricePrefix()+ NumberFormats.formatDisplayPrice(info.p);
        SpannableString spannableString = new SpannableString(strPrice);
        // The text is split at the prefix length: characters before it are drawn at 9dp and the
        // rest at 15dp. A one-character prefix followed by "12.50" gives one small character, then
        // five large ones.
        spannableString.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 9)), 0, PriceFormatter.getPricePrefix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 15)), PriceFormatter.getPricePrefix().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceTv.setText(spannableString);
        holder.numTv.setText("x"+ info.pro_num);
        if (!TextTimeUtils.isEmptyOrNull(info.name)) {
            holder.nameTv.setText(info.name);
        } else {
            holder.nameTv.setText("");
        }
        StringBuilder attrBuilder = new StringBuilder();
        // Builds "pn1:n1", then appends " pn2:n2"; if only pn2 is present, the line starts with a
        // space.
        if (!TextUtils.isEmpty(info.pn1)) {
            attrBuilder.append(info.pn1);
            attrBuilder.append(":");
            attrBuilder.append(info.n1);
        }

        if (!TextUtils.isEmpty(info.pn2)) {
            attrBuilder.append(" ");
            attrBuilder.append(info.pn2);
            attrBuilder.append(":");
            attrBuilder.append(info.n2);
        }
        // Reset to GONE first because the holder may be recycled from a row that had a spec line.
        holder.attrTv.setVisibility(View.GONE);

        if (attrBuilder.length()>0){
            holder.attrTv.setVisibility(View.VISIBLE);
            holder.attrTv.setText(attrBuilder.toString());
        }

        holder.additionAttrTv.setVisibility(View.GONE);
        // Joins the entries with 、 after a fixed label, so {"A","B","C"} becomes 附加选项:A、B、C; a
        // null or empty array leaves the view hidden.
        if (info.ex_arr!=null&&info.ex_arr.length>0){
            holder.additionAttrTv.setVisibility(View.VISIBLE);
            String name = "";
            name += "附加选项:";
            for (int i=0;i<info.ex_arr.length;i++){
                name+=info.ex_arr[i];
                if (i!=info.ex_arr.length-1){
                    name+="、";
                }
            }
            holder.additionAttrTv.setText(name);
        }
    }

    public class SetMealViewHolder extends RecyclerView.ViewHolder {
        private TextView priceTv;
        private TextView numTv;
        private TextView nameTv;
        private TextView attrTv;//规格属性
        private TextView additionAttrTv;//加价购属性

        public SetMealViewHolder(View view) {
            super(view);
            priceTv = (TextView) view.findViewById(R.id.setmeal_price);
            numTv = (TextView) view.findViewById(R.id.setmeal_num_tv);
            nameTv = (TextView) view.findViewById(R.id.setmeal_name_tv);
            attrTv = (TextView) view.findViewById(R.id.setmeal_attr_tv);
            additionAttrTv = (TextView) view.findViewById(R.id.setmeal_addition_attr_tv);
        }
    }
}
