/*
 * Shows a list of category entries as rows of title text with a check mark, and highlights one row
 * chosen when the adapter is built. The selected index and both colors are fixed at construction.
 * The normal color is the skin's dark text color and the highlight is its theme color, so a later
 * theme or selection change needs a new adapter. getView reuses the recycled row when one is given
 * and restyles the row on every call.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppRecruitCategoryEntity;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class CommodityConditionAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private int selectedIndex;
    private int normalColor;
    private int selectedColor;
    private LayoutInflater inflater;

    public CommodityConditionAdapter(Context context, List items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.inflater = LayoutInflater.from(context);
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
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
        TextView nameText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
        TextView checkIcon = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
        checkIcon.setTextColor(selectedColor);
        // Each element is cast to AppRecruitCategoryEntity, so the list must hold only that type.
        AppRecruitCategoryEntity item = (AppRecruitCategoryEntity) items.get(position);
        nameText.setText(item.getTitle());
        // Both branches set the check mark's visibility and the name color, so a recycled row
        // never keeps the styling of the row it showed before.
        if (selectedIndex == position) {
            checkIcon.setVisibility(View.VISIBLE);
            nameText.setTextColor(selectedColor);
        } else {
            checkIcon.setVisibility(View.GONE);
            nameText.setTextColor(normalColor);
        }
        return convertView;
    }
}
