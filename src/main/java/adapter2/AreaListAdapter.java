/*
 * Shows a RecyclerView list of area entries, one name per row, and supplies group headers through
 * HeaderAdapter, keyed on each entry's sort letter. Rows with the same sort letter return the same
 * header id, and the header view shows that letter as text. One shared click listener is attached
 * to every row as its holder is created. Each bound row stores its position as a tag, so the
 * listener can find the entry. findPositionForLetter maps an index letter to the first row that
 * carries it.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.HeaderAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.AreaListBean;

import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.AreaViewHolder> implements HeaderAdapter {
    public Context context;
    public List<AreaListBean> dataList;

    public View.OnClickListener itemClickListener;

    public AreaListAdapter(Context context, List<AreaListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Set this before the list creates its holders, since each AreaViewHolder copies the listener
     * once in its constructor; holders made earlier keep whatever listener was set then, or none.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.runerrands_area_item, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public long getHeaderId(int position) {
        // The sort value itself is the header id, so consecutive rows sharing a letter share one
        // id and fall under one header.
        return dataList.get(position).getSortLetters();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.runerrands_area_item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }


    public void bindItem(AreaViewHolder holder, int position) {
        AreaListBean areaListBean = dataList.get(position);
        holder.nameView.setText(areaListBean.getName());
        // The tag is the position at bind time, which is how the shared click listener tells which
        // entry was tapped.
        holder.itemView.setTag(position);
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        AreaListBean areaListBean = dataList.get(position);
        // Appending "" turns the sort value into the header text.
        holder.labelView.setText(areaListBean.getSortLetters() + "");
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            // itemClickListener is read only here, when the holder is built, not on each bind.
            itemView.setOnClickListener(itemClickListener);
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_tv);
        }
    }


    public int findPositionForLetter(String letter) {
        if (dataList == null || dataList.isEmpty()) return -1;
        for (int i = 0; i < dataList.size(); i++) {
            // Compares the text form of each sort value with the letter and returns the first
            // match, e.g. "B" over rows A, A, B, B gives 2; no match gives -1, the same as an
            // empty or null list.
            if (("" + dataList.get(i).getSortLetters()).equals(letter)) {
                return i;
            }
        }

        return  -1;
    }
}
