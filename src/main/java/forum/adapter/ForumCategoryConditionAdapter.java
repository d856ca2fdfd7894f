/*
 * Lists forum categories as selectable rows and marks the one whose id equals the id given at
 * construction. That row shows a visible check and the theme color, and every other row uses the
 * dark text color. Both colors are read once from the skin theme in the constructor, so a later
 * theme change shows only in a new adapter.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class ForumCategoryConditionAdapter extends BaseAdapter {

    private List items;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Compared with each entity's id in getView; nothing in this class changes it after
     * construction.
     */
    private int selectedId;

    private int selectedColor;

    private int normalColor;

    public ForumCategoryConditionAdapter(Context context, List items, int preSelectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = preSelectedId;
        inflater = LayoutInflater.from(context);
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AppForumCategoryEntity getItem(int position) {
        // Each element is cast to AppForumCategoryEntity, so the list must hold only that type.
        return items == null?null:(AppForumCategoryEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
        }
        AppForumCategoryEntity entity = getItem(position);
        TextView itemName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
        TextView checkColor = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
        // The check mark always uses the selected color; only its visibility changes per row.
        checkColor.setTextColor(selectedColor);
        itemName.setText(entity.getTitle());
        // Both branches set visibility and text color because convertView may be a recycled row
        // that was last bound to the selected category.
        if (selectedId == entity.getId()){
            checkColor.setVisibility(View.VISIBLE);
            itemName.setTextColor(selectedColor);
        }else {
            checkColor.setVisibility(View.GONE);
            itemName.setTextColor(normalColor);
        }
        return convertView;
    }

}
