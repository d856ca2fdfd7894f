/*
 * Shows area names as a single-choice list: the row at selectedPosition gets the check view and
 * the theme color, and every other row gets the dark text color. The caller moves the mark with
 * setSelectedPosition, which redraws the list. Rows are inflated once and then reused through
 * convertView, so each getView call resets both the check visibility and the text color.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class AreaAdapter extends BaseAdapter {
 
    public Context context;
    public LayoutInflater inflater;
    public List<RecruitAreaBean> areas;
    public int selectedPosition;
    public int normalColor;
    public int selectedColor;
    
    public AreaAdapter(Context context, List<RecruitAreaBean> areas, int selectedPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.areas = areas;
        this.selectedPosition = selectedPosition;
        // Both colors are read from SkinTheme once, here, so a later theme change does not reach
        // an adapter that already exists.
        this.normalColor = SkinTheme.getInstance().getDarkTextColor();
        this.selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }
    
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the RecruitAreaBean at that position.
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
        
        TextView itemName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
        TextView itemCheck = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
        itemName.setText(areas.get(position).areaName);
        // A selectedPosition outside 0..getCount()-1 matches no row, so no row is marked.
        if(selectedPosition == position){
            itemCheck.setVisibility(View.VISIBLE);
            itemName.setTextColor(selectedColor);
        }else{
            itemCheck.setVisibility(View.GONE);
            itemName.setTextColor(normalColor);
        }
        return convertView;
    }
}
