/*
 * Shows a row of category titles and highlights one of them. Each bind compares the row's position
 * with selectedPosition and switches the indicator view and text color between two theme colors
 * read once in the constructor. A tap only forwards the tapped position to the listener. The
 * highlight moves only when the caller then invokes setSelectedPosition, which redraws every row.
 */
package news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SkinTheme;

import callback.OnCategoryClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppNewsCategotyEntity;

import java.util.List;

public class ForumTypeAdapter extends RecyclerView.Adapter<ForumTypeAdapter.TypeViewHolder> {

    public Context context;
    /**
     * Raw list: each element must be an AppNewsCategotyEntity, since bindItem casts it without
     * checking.
     */
    public List dataList;
    public OnCategoryClickListener typeSelectListener;
    public int spanCount;
    public int unselectedTextColor;
    public int selectedTextColor;
    public int selectedPosition = 0;

    public ForumTypeAdapter(List dataList, int spanCount) {
        this.dataList = dataList;
        this.spanCount = spanCount;
        // Both colors are copied once here, so a later theme change does not reach this adapter.
        unselectedTextColor = SkinTheme.getInstance().getDarkTextColor();
        selectedTextColor = SkinTheme.getInstance().getThemeColorValue();
    }

    public void setTypeSelectListener(OnCategoryClickListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_toptitle_module_recyview, parent, false);
        // The listener is copied into each holder when the holder is created, so
        // setTypeSelectListener must be called before rows are laid out; holders made earlier keep
        // the old value.
        TypeViewHolder holder = new TypeViewHolder(view, spanCount, typeSelectListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(TypeViewHolder holder, int position) {
        // Both branches set the indicator and the color because holders are recycled; a holder
        // last used for the selected row would otherwise keep its highlight.
        if (position == selectedPosition) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.typeNameText.setTextColor(selectedTextColor);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
            holder.typeNameText.setTextColor(unselectedTextColor);
        }
        AppNewsCategotyEntity data = (AppNewsCategotyEntity) dataList.get(position);
        holder.typeNameText.setText(data.getTitle());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the previously selected row and the newly selected
        // row must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView typeNameText;
        public OnCategoryClickListener typeSelectListener;
        public View selectedIndicator;
        public RelativeLayout typeLayout;

        public TypeViewHolder(@NonNull View itemView, int num, OnCategoryClickListener typeSelectListener) {
            super(itemView);
            typeNameText = itemView.findViewById(R.id.tv_forum_type_name);
            selectedIndicator = itemView.findViewById(R.id.view_forum_select_type_view);
            // This reads the adapter's selectedTextColor, so every indicator has the theme color
            // and only its visibility marks the selected row.
            selectedIndicator.setBackgroundColor(selectedTextColor);
            typeLayout = itemView.findViewById(R.id.rlayout_forum_type);
            this.typeSelectListener = typeSelectListener;
            typeNameText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnCategoryClickListener listener = typeSelectListener;
            if (listener != null) {
                // The position is taken at tap time, not bind time, so it still matches the item
                // after rows have moved.
                listener.onCategoryClick(getAdapterPosition());
            }
        }
    }
}
