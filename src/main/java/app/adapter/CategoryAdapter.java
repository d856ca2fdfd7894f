/*
 * Drives an expandable list in which each group is one category entity from items, shown as a
 * title and an image. A group whose sub list is non-null has exactly one child row, and that row
 * holds a grid. The grid gets a fresh CategoryMenuAdapter built from the same group entity and the
 * type given at construction. The Context used for inflation is stored when a group row is first
 * inflated, and child rows rely on it, so child views are inflated with that stored context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppFindProductCategotyEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.image2.ImageLoader;

public class CategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Elements are cast to AppFindProductCategotyEntity, and a null list yields zero groups.
     */
    private List items;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;

    /**
     * Passed unchanged into every CategoryMenuAdapter this adapter creates.
     */
    private int type;

    public CategoryAdapter(List items, int type) {
        super();
        this.items = items;
        this.type = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group entity whatever childPosition is, because the single child row shows
        // that entity's grid.
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            // context is the one stored in getGroupView; it stays null until a group row has been
            // inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_menu_grid_type, parent, false);
            holder.grid = convertView.findViewById(R.id.gv_type_menu);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder)convertView.getTag();
        }
        // A new grid adapter is built on every bind, so a recycled child row always shows the
        // current group's data.
        CategoryMenuAdapter adapter = new CategoryMenuAdapter((AppFindProductCategotyEntity) items.get(groupPosition), type);
        holder.grid.setAdapter(adapter);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub list makes the group non-expandable. Any non-null list, even an empty one,
        // gives exactly one child: the grid row.
        if (((AppFindProductCategotyEntity) items.get(groupPosition)).getSub() == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            // Captured only when a row is newly inflated; child rows reuse it.
            context = parent.getContext();
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_item_merchant_type, parent, false);
            holder.icon = convertView.findViewById(R.id.iv_type_img);
            holder.title = convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        AppFindProductCategotyEntity entity = (AppFindProductCategotyEntity) items.get(groupPosition);// 原始数据
        holder.title.setText(entity.getTitle());
        imageLoader.loadImageAdaptive(holder.icon, entity.getPic());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    private static class ChildHolder {
        private MyGridView grid;
    }

    private static class GroupHolder {
        private ImageView icon;
        private TextView title;
    }
}
