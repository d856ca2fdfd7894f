/*
 * Shows GoHomeOneTypeBean entries as single text labels and styles the entry whose check flag is
 * set larger and bold. Taps on a label go to the registered GoHomeOneTypeClickListener. Selection
 * state lives in the beans, and the adapter only reads isCheck, so a caller that changes the flag
 * has to notify the adapter before the labels restyle. onCreateViewHolder saves the parent's
 * Context, which onBindViewHolder then uses to resolve the selected colour resource.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemGohomeOneTypeBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.GoHomeOneTypeBean;

import java.util.List;

public class GoHomeOneTypeAdapter extends RecyclerView.Adapter {

    /**
     * The list is shared with the caller, not copied, and each element is cast to
     * GoHomeOneTypeBean on bind, so any other element type throws ClassCastException.
     */
    private List items;
    private ImageLoader imageLoader = null;

    private GoHomeOneTypeClickListener listener;

    /**
     * Set in onCreateViewHolder, so it is null until the first holder exists.
     */
    private Context context;

    public GoHomeOneTypeAdapter(List items){
        this.items=items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(GoHomeOneTypeClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GoHomeOneTypeViewHolder itemviewHolder = (GoHomeOneTypeViewHolder) holder;
        final GoHomeOneTypeBean bean = (GoHomeOneTypeBean) items.get(position);
        itemviewHolder.getBinding().nameTv.setText(bean.getName());
        // Both branches set colour, size and bold, so a recycled holder never keeps the previous
        // label's style.
        if(bean.isCheck()){
            //选中
            itemviewHolder.getBinding().nameTv.setTextColor(context.getResources().getColor(R.color.color_FF4214));
            itemviewHolder.getBinding().nameTv.setTextSize(16);
            itemviewHolder.getBinding().nameTv.getPaint().setFakeBoldText(true);
        }else{
            //未选中
            itemviewHolder.getBinding().nameTv.setTextColor(Color.parseColor("#5E6064"));
            itemviewHolder.getBinding().nameTv.setTextSize(14);
            itemviewHolder.getBinding().nameTv.getPaint().setFakeBoldText(false);
        }
        // A new listener is attached on every bind, and it reports the bean and the position
        // captured at that bind.
        itemviewHolder.getBinding().nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setListener is called are ignored.
                if(listener!=null){
                    listener.onItemClick(bean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder needs a Context for getResources when it styles the
        // selected label.
        context=parent.getContext();
        return new GoHomeOneTypeViewHolder(ItemGohomeOneTypeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public static class GoHomeOneTypeViewHolder extends RecyclerView.ViewHolder{

        private ItemGohomeOneTypeBinding binding;

        public GoHomeOneTypeViewHolder(ItemGohomeOneTypeBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }

        public ItemGohomeOneTypeBinding getBinding() {
            return binding;
        }
    }

    public interface GoHomeOneTypeClickListener {
        void onItemClick(GoHomeOneTypeBean bean, int position);
    }

}
