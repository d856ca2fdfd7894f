/*
 * Shows filter options in a list with one highlighted choice. Each row shows a RecruitTypeBean
 * name. The row at selectedIndex gets a visible check mark and the theme color, and every other
 * row gets the dark text color and a hidden check.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitTypeBean;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class FilterConditionAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<RecruitTypeBean> items;
    /**
     * Compared with each position, so a value outside 0..count-1 marks no row.
     */
    public int selectedIndex;
    public int normalColor;
    public int selectedColor;

    public FilterConditionAdapter(Context context, List items, int index){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedIndex = index;

        normalColor = SkinTheme.getInstance().getDarkTextColor();
        // Both colors are read once here, so later SkinTheme changes appear only in adapters
        // created afterwards.
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        if(convertView == null){
            convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
        }

        // Child views are looked up through ViewHolderUtils on the possibly recycled row.
        TextView tvName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
        TextView tvCheck = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);

        tvName.setText(items.get(position).name);
        // Rows are recycled, so both branches must reset visibility and color, or a reused row
        // would keep a stale check.
        if (selectedIndex == position) {
            tvCheck.setVisibility(View.VISIBLE);
            tvName.setTextColor(selectedColor);
        }else{
            tvCheck.setVisibility(View.GONE);
            tvName.setTextColor(normalColor);
        }

        return convertView;
    }
}
