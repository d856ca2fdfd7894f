/*
 * Shows forum ranking groups as RecyclerView rows, each holding a title and a grid fed by a
 * MasterRankAdapter. groups and titles are parallel lists read at the same position, so titles
 * needs at least as many entries as groups. A tap on a grid item sends that entry's id to
 * MasterSelectListener. A tap on the row sends the row's title string to TagClickListener.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.ForumTopStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopIndexBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

public class ForumMasterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private int type;
    /**
     * Taken from the parent in onCreateViewHolder. It is used when binding names and when creating
     * each inner grid adapter.
     */
    private Context context;
    private List<List<ForumTopIndexBean.ForumTopIndexEntity>> groups;
    private MasterSelectListener selectListener;
    private TagClickListener tagClickListener;

    private List<String> titles;

    public interface TagClickListener {
        void onTagClick(String type);
    }

    public ForumMasterAdapter(int type, List<List<ForumTopIndexBean.ForumTopIndexEntity>> groups, List<String> titles) {
        this.type = type;
        this.groups = groups;
        this.titles = titles;
    }

    /**
     * Binding swaps the group into the reused inner adapter instead of creating a new one. The
     * title drives both the display name and the name color through ForumTopStyles.
     */
    public void bindMaster(MasterViewHolder masterViewHolder, final int position) {
        masterViewHolder.rootLayout.setTag(titles.get(position));
        masterViewHolder.rootLayout.setOnClickListener(this);
        masterViewHolder.innerAdapter.setItems(groups.get(position));
        masterViewHolder.innerAdapter.notifyDataSetChanged();
        masterViewHolder.nameView.setText(ForumTopStyles.getTopTypeName(context, titles.get(position)));
        // getTopColor must return a string that parseColor accepts, such as #rrggbb, or this line
        // throws.
        masterViewHolder.nameView.setTextColor(Color.parseColor(ForumTopStyles.getTopColor(titles.get(position))));
        masterViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int dataIndex, long id) {
                // The final position is captured at bind time, so a grid tap reads the group this
                // row was last bound to. Null entries are skipped.
                if (selectListener != null && groups.get(position).get(dataIndex) != null) {
                    selectListener.onSelect(groups.get(position).get(dataIndex).id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setSelectListener(MasterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context must be set before the holder is built, because the holder's constructor passes
        // it to the inner adapter.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.forum_item_master_main_item, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MasterViewHolder masterViewHolder = (MasterViewHolder) holder;
        bindMaster(masterViewHolder, position);
    }


    public static interface MasterSelectListener {
        public void onSelect(String id);
    }

    public class MasterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public MyGridView gridView;
        public MasterRankAdapter innerAdapter;
        public RelativeLayout rootLayout;

        public MasterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.master_name_tv);
            gridView = (MyGridView) itemView.findViewById(R.id.master_gv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            // Created with no items. bindMaster fills it for each row the holder is bound to.
            innerAdapter = new MasterRankAdapter(null, type, context);
            gridView.setAdapter(innerAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the title string set in bindMaster.
        String type = (String) v.getTag();
        if (tagClickListener != null) {
            tagClickListener.onTagClick(type);
        }
    }
}
