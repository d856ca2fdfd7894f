/*
 * Shows one parent category's sub-categories as a grid of text cells. If there are more than nine,
 * only nine cells show and the ninth reads "更多" until the grid is expanded. The expanded state is
 * stored as the isMore flag on the ninth entity of the parent's sub list. Because of that, a new
 * SubTypeGridAdapter built for the same parent opens already expanded. Clicking the "更多" cell
 * expands the grid in place, and every other click is handed to the owning TypeExpandableAdapter.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级网格适配器
 *
 */
public class SubTypeGridAdapter extends BaseAdapter implements View.OnClickListener {

    public List allSubTypes;
    public List visibleSubTypes;
    public TypeExpandableAdapter parentAdapter;
    public AppUsedSortEntity parentEntity;
    public Context context;

    public SubTypeGridAdapter(TypeExpandableAdapter parentAdapter, AppUsedSortEntity parentEntity) {
        this.parentAdapter = parentAdapter;
        this.parentEntity = parentEntity;
        this.allSubTypes = parentEntity.getSub();
        // Only the first nine entries are shown until "more" has been expanded
        if (allSubTypes != null && allSubTypes.size() > 9 && !((UsedSecondSortEntity) (allSubTypes.get(8))).isMore()) {
            // Example: 12 sub-categories with the ninth not yet marked isMore give a visible copy
            // of entries 0 to 8, and getView labels entry 8 as "更多".
            this.visibleSubTypes = new ArrayList();
            for (int i = 0; i < 9; i++) {
                visibleSubTypes.add(parentEntity.getSub().get(i));
            }
        } else {
            // Reached when the sub list is null, has nine or fewer entries, or is already
            // expanded. The parent's list is then shared directly, and a null list gives a count
            // of zero.
            this.visibleSubTypes = parentEntity.getSub();
        }
    }

    /**
     * Requires at least nine entries in allSubTypes, which onClick guarantees by checking for more
     * than nine. After the flag is set, every visible entry shows its real title.
     */
    public void showMore() {
        ((UsedSecondSortEntity) (allSubTypes.get(8))).setMore(true);
        visibleSubTypes = allSubTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleSubTypes == null ? 0 : visibleSubTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubTypeHolder holder;
        if (convertView == null) {
            context = parent.getContext();
            holder = new SubTypeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_menu_type_txt, parent, false);
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.titleView.setBackgroundColor(context.getResources().getColor(android.R.color.white));

            holder.rightDivider = convertView.findViewById(R.id.right_view);
            holder.bottomDivider = convertView.findViewById(R.id.bottom_view);
            convertView.setTag(holder);
        } else {
            holder = (SubTypeHolder) convertView.getTag();
        }

        // Repeats the constructor's collapsed-state test for cell 8. The cell's text is replaced
        // by "更多", but its tag still holds the ninth entity.
        if (visibleSubTypes.size() == 9 && position == 8 && allSubTypes.size() > 9 && !((UsedSecondSortEntity) (allSubTypes.get(position))).isMore()) {
            holder.titleView.setText("更多");
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.titleView.setText(((UsedSecondSortEntity) visibleSubTypes.get(position)).getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_23));
        }
        // onClick identifies the "更多" cell by comparing this tagged entity by reference with
        // visibleSubTypes entry 8.
        holder.titleView.setTag(R.id.selected_view, visibleSubTypes.get(position));
        holder.titleView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        UsedSecondSortEntity temp = (UsedSecondSortEntity) v.getTag(R.id.selected_view);
        // Only the "更多" cell of a collapsed grid expands it. Every other entry is passed on to
        // the parent adapter.
        if (visibleSubTypes.size() == 9 && allSubTypes.size() > 9 && temp == visibleSubTypes.get(8) && !temp.isMore()) {
            showMore();
        } else {
            parentAdapter.onSubTypeClick(parentEntity, temp);
        }
    }

    /**
     * Holds the cached views of one grid cell and is stored as the cell view's tag.
     */
    public static class SubTypeHolder {
        public View rightDivider;
        public View bottomDivider;
        public TextView titleView;
    }
}
