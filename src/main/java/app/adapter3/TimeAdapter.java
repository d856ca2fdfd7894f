/*
 * Binds TimeInfoBean slots into cells that show only the time value. The check flag sets the
 * background and text colour, and directFullIv appears when the item's flag is 3. Taps pass the
 * bound item and its position to the TimeClickListener set with setListener, and are ignored when
 * none is set.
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

import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;

import java.util.List;

import app.binding.SelectTimeHomeItemBinding;
import app.image2.ImageLoader;

public class TimeAdapter extends RecyclerView.Adapter {


    public Context context;

    /**
     * Must hold only TimeInfoBean elements, because onBindViewHolder casts each one.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public TimeClickListener listener;

    public interface TimeClickListener {
        void onItemClick(TimeInfoBean tabBean, int position);
    }

    public TimeAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(TimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        TimeInfoBean item = (TimeInfoBean) items.get(position);

        viewHolder.getBinding().timeTv.setText(item.getTimeValue());

        // Both branches set a new background and text colour so recycled cells reset. Only the
        // checked branch adds a stroke.
        if(item.isCheck()){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setStroke(1, Color.parseColor("#CF7F83"));
            drawable.setColor(Color.parseColor("#FEECED"));
            viewHolder.getBinding().contentLl.setBackgroundDrawable(drawable);

            viewHolder.getBinding().timeTv.setTextColor(Color.parseColor("#E74840"));
        }else{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setColor(Color.parseColor("#FFFFFF"));
            viewHolder.getBinding().contentLl.setBackgroundDrawable(drawable);
            viewHolder.getBinding().timeTv.setTextColor(Color.parseColor("#252623"));
        }


        // Only the flag value 3 shows the icon. Every other value hides it, which also clears it
        // on recycled cells.
        if(item.getFlag() == 3){
            viewHolder.getBinding().directFullIv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.getBinding().directFullIv.setVisibility(View.GONE);
        }

        // The callback uses the item and the position captured at this bind.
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
        // Keeps the parent's context before any bind runs.
        context = parent.getContext();
        SelectTimeHomeItemBinding binding = SelectTimeHomeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimeViewHolder(binding);
    }


    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        public SelectTimeHomeItemBinding binding;

        public TimeViewHolder(SelectTimeHomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SelectTimeHomeItemBinding getBinding() {
            return binding;
        }

    }
}
