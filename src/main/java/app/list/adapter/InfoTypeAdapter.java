/*
 * Shows a row of type names from InformationTplsEntity items and highlights the selected one.
 * selectedPosition starts at 0, so the first row is highlighted until a tap or setSelectedPosition
 * changes it. A tap stores the row's position, redraws every row and then reports the position to
 * the OnTypeSelectListener, if one is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.OnTypeSelectListener;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.InformationTplsEntity;

import java.util.List;

public class InfoTypeAdapter extends RecyclerView.Adapter {
    List list;
    Context context;
    private OnTypeSelectListener listener;
    private int selectedPosition;

    public InfoTypeAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public InfoTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.information_item_type_item, parent, false);
        return new InfoTypeViewHolder(v);
    }

    /**
     * The position goes into the item view's tag for the click handler. The selected row gets the
     * theme color for its text and underline, while other rows hide the line and use the base text
     * color. Both branches set the color because holders are recycled.
     */
    public void bindItem(InfoTypeViewHolder holder, int position) {
        InformationTplsEntity tops = (InformationTplsEntity) list.get(position);
        holder.nameView.setText(tops.name);
        holder.itemView.setTag(position);
        if (selectedPosition == position) {
            holder.nameView.setTextColor(SkinTheme.getInstance().getThemeColorValue());
            holder.lineView.setBackgroundColor(SkinTheme.getInstance().getThemeColorValue());
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoTypeViewHolder) holder, position);
    }

    /**
     * Stores the index without redrawing, so rows bound before the call keep their old highlight
     * until the adapter is refreshed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class InfoTypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        View lineView;

        public InfoTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            lineView = itemView.findViewById(R.id.line_view);
            // Every row is redrawn because the previously selected row, wherever it is, must lose
            // its highlight. The listener is optional, so a null listener only moves the
            // highlight.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTypeSelected(position);
                    }
                }
            });
        }
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }
}
