/*
 * Shows a list of time-and-status entries as a vertical timeline, one row per entry, in list
 * order. onCreateViewHolder inflates the row binding and keeps the parent's context, which
 * onBindViewHolder later uses to convert dp to pixels. Binding picks the connector visibility from
 * the row's position, so the first and last rows close off the line's ends.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.CancelTimesEntity;

import java.util.List;

import app.binding.ItemSpeedTimesBinding;
import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

/**
 * Items are cast to CancelTimesEntity when bound, so the list must hold only that type; a null
 * list makes getItemCount throw.
 */
public class CancelTimesAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;
    public ImageLoader helper = null;


    public CancelTimesAdapter( List items) {
        this.items = items;
        helper = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       CancelTimesViewHolder viewHolder = (CancelTimesViewHolder) holder ;
       CancelTimesEntity entity =  (CancelTimesEntity) items.get(position);
        // First row: hides the upper connector and clears the line's top margin, which a recycled
        // middle-row holder may have set to -1dp. A one-entry list also hides the line.
        if (position == 0) {
            viewHolder.getBinding().topView.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getBinding().lineView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            if(items.size() ==  1) {
                viewHolder.getBinding().lineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.getBinding().lineView.setVisibility(View.VISIBLE);
            }
        } else if (position < items.size() - 1) {
            viewHolder.getBinding().topView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().lineView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getBinding().lineView.getLayoutParams();
            // Middle rows pull the line up by 1dp so it overlaps the row above and the timeline
            // looks unbroken.
            layoutParams.setMargins(0, NavigationBarUtils.dpToPx(context, -1), 0, 0);
        } else {
            viewHolder.getBinding().topView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().lineView.setVisibility(View.INVISIBLE);
        }
        // the time is given in seconds
        viewHolder.getBinding().timeTv.setText(DateUtils2.formatDateTime(Long.parseLong(entity.t)*1000));
        viewHolder.getBinding().statusTv.setText(entity.s);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        return  new CancelTimesViewHolder(   ItemSpeedTimesBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    public static class CancelTimesViewHolder extends RecyclerView.ViewHolder {

        public ItemSpeedTimesBinding binding;

        public CancelTimesViewHolder(@NonNull ItemSpeedTimesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSpeedTimesBinding getBinding() {
            return binding;
        }

    }
}
