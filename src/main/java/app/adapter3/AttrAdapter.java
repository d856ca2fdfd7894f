/*
 * Binds a list of AttrEntity options into cards that show the option name, a price ending in "元"
 * and an optional "/unit" label. The price and unit come from the entity's attr list when it has
 * entries, and from the entity's own fields otherwise. The card background follows the entity's
 * check flag. A tap on the card passes the bound item and its position to the AttrClickListener
 * set through setListener, and nothing happens when no listener is set.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.AttrEntity;
import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;

import java.util.List;

import app.binding.ItemSubServiceTypeBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class AttrAdapter extends RecyclerView.Adapter {


    /**
     * Taken from the parent view in onCreateViewHolder, which runs before any row is bound.
     */
    public Context context;

    /**
     * Untyped list that onBindViewHolder casts element by element to AttrEntity, so it must hold
     * only AttrEntity objects. The adapter keeps the caller's list reference rather than a copy,
     * so a caller's later changes show after the matching notify call.
     */
    public List items;
    public ImageLoader imageLoader = null;

    /**
     * May stay null, in which case card taps are ignored.
     */
    public AttrClickListener listener;

    public interface AttrClickListener {
        void onItemClick(AttrEntity tabBean, int position);
    }

    public AttrAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(AttrClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttrViewHolder viewHolder = (AttrViewHolder) holder;
        AttrEntity item = (AttrEntity) items.get(position);

        viewHolder.getBinding().nameTv.setText(item.getProject_name());

        // Starts from the first sub-attribute's price and unit, then the loop below overrides them
        // with each checked sub-attribute, so the last checked one wins. Example: attrs [price 50
        // unit "x", price 80 checked with empty unit] ends with "80元" and unitTv hidden.
        if(item.getAttr() != null && item.getAttr().size() > 0){
            viewHolder.getBinding().priceTv.setText(item.getAttr().get(0).getPrice()+"元");

            if(!TextTimeUtils.isEmptyOrNull(item.getAttr().get(0).getSunit())){
                viewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                viewHolder.getBinding().unitTv.setText("/" + item.getAttr().get(0).getSunit());
            }else{
                // Visibility is set in both branches because holders are recycled and would
                // otherwise keep the previous row's unit label.
                viewHolder.getBinding().unitTv.setVisibility(View.GONE);
            }

            for (SubAttrEntity entity : item.getAttr()) {
                if (entity.isCheck()) {
                    viewHolder.getBinding().priceTv.setText(entity.getPrice() + "元");
                    if(!TextTimeUtils.isEmptyOrNull(entity.getSunit())){
                        viewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                        viewHolder.getBinding().unitTv.setText("/" + entity.getSunit());
                    }else{
                        viewHolder.getBinding().unitTv.setVisibility(View.GONE);
                    }
                }
            }

        }else{
            // With a null or empty attr list, the entity's own price and unit are shown instead.
            viewHolder.getBinding().priceTv.setText(item.getPrice()+"元");
            if(!TextTimeUtils.isEmptyOrNull(item.getSunit())){
                viewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                viewHolder.getBinding().unitTv.setText("/" + item.getSunit());
            }else{
                viewHolder.getBinding().unitTv.setVisibility(View.GONE);
            }
        }


        // A new rounded drawable is built on every bind, and both branches set one, so a recycled
        // card never keeps the previous row's checked look.
        if(item.isCheck()){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setStroke(1, Color.parseColor("#F15A24"));
            drawable.setColor(Color.parseColor("#1AF15A24"));
            viewHolder.getBinding().contentLl.setBackgroundDrawable(drawable);
        }else{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setStroke(1, Color.parseColor("#D8D8D8"));
            drawable.setColor(Color.parseColor("#FFFFFF"));
            viewHolder.getBinding().contentLl.setBackgroundDrawable(drawable);
        }

        // The callback uses the item and the position captured at this bind, not the holder's
        // current adapter position.
        viewHolder.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemSubServiceTypeBinding binding = ItemSubServiceTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AttrViewHolder(binding);
    }


    public static class AttrViewHolder extends RecyclerView.ViewHolder {

        public ItemSubServiceTypeBinding binding;

        public AttrViewHolder(ItemSubServiceTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubServiceTypeBinding getBinding() {
            return binding;
        }

    }
}
