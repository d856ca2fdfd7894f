/*
 * Drives an expandable list of top-level categories. Each group row shows a title and picture, and
 * each group with a non-null sub list has exactly one child row: a MyGridView with a new
 * SubTypeGridAdapter for that group. A click on a sub-type cell comes back through onSubTypeClick
 * and is passed on to the registered OnSubTypeClickListener together with its parent group. The
 * context is captured in getGroupView, and getChildView inflates with it, so a group view has to
 * be created before any child view.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.image2.ImageLoader;

public class TypeExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the parent category and the chosen sub-category whenever a grid cell other than
     * "更多" is clicked.
     */
    public interface OnSubTypeClickListener {
        public abstract void onSubTypeSelected(AppUsedSortEntity parent, UsedSecondSortEntity child);
    }

    public List groups;
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public OnSubTypeClickListener subTypeListener;

    public TypeExpandableAdapter(List groups) {
        this.groups = groups;
    }

    /**
     * Called by SubTypeGridAdapter. It does nothing while no listener is set.
     */
    public void onSubTypeClick(AppUsedSortEntity parent, UsedSecondSortEntity child) {
        if (this.subTypeListener != null) {
            this.subTypeListener.onSubTypeSelected(parent, child);
        }
    }

    public void setSubTypeListener(OnSubTypeClickListener subTypeListener) {
        this.subTypeListener = subTypeListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AppUsedSortEntity group = (AppUsedSortEntity) groups.get(groupPosition);
        return group.getSub().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            // Uses the context stored by an earlier getGroupView call, since this method never
            // sets it.
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_menu_grid_type, parent, false);
            holder.gridView = ((MyGridView) convertView.findViewById(R.id.gv_type_menu));
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind, even for recycled rows. Whether the group
        // shows all sub-categories or only nine is decided from each entity's isMore flag, not
        // from the previous adapter.
        SubTypeGridAdapter subAdapter = new SubTypeGridAdapter(this, (AppUsedSortEntity) groups.get(groupPosition));
        holder.gridView.setAdapter(subAdapter);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row holds the whole grid, so the count is 1 when sub-categories exist and 0
        // when the sub list is null.
        AppUsedSortEntity group = (AppUsedSortEntity) groups.get(groupPosition);
        return group.getSub() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // Captures the parent's context the first time a group row is inflated, for later use
            // by getChildView.
            context = parent.getContext();
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_merchant_type, parent, false);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.iv_type_img));
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_type_name));
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        AppUsedSortEntity gruop = (AppUsedSortEntity) groups.get(groupPosition);
        holder.titleView.setText(gruop.getTitle());
        imageLoader.loadImageAdaptive(holder.imageView, gruop.getPic());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupHolder {
        public ImageView imageView;
        public TextView titleView;
    }

    /**
     * Caches the grid of a child row so that recycled rows only swap its adapter.
     */
    public static class ChildHolder {
        public MyGridView gridView;
    }

}
