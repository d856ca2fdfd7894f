/*
 * Feeds a list of WheelItem values to an AdapterView, showing each item's value as a label. The
 * row at selectedIndex gets a visible check view and the theme color, while other rows use the
 * dark text color. Both colors are read from SkinTheme once in the constructor. Rows reuse
 * convertView and find their two text views through ViewHolderUtils.findCachedView.
 */
package app.privotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.WheelItem;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class WheelItemAdapter extends BaseAdapter {

    public int selectedIndex;
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public int normalColor,selectedColor;

    public WheelItemAdapter(Context context,List items,int selectedIndex){
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        inflater = LayoutInflater.from(context);
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items==null?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing row is inflated, without attaching it to
        // parent.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item,parent,false);
        }

        TextView label = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.item_name);
        TextView checked = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.item_check);
        checked.setTextColor(selectedColor);

        label.setText(((WheelItem)items.get(position)).getValue());

        // Only an index equal to position is marked, so a selectedIndex outside the list, such as
        // -1, leaves every row unmarked. After changing this public field, the list must be
        // redrawn for the change to show.
        if(selectedIndex == position){
            checked.setVisibility(View.VISIBLE);
            label.setTextColor(selectedColor);
        }else{
            checked.setVisibility(View.GONE);
            label.setTextColor(normalColor);
        }

        return convertView;
    }
}
