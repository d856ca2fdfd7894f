/*
 * Lists house village entries by name. Each row, new or recycled, gets one TextView filled from
 * the HouseVillageBean at that position, and a null list yields an empty adapter.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;

import java.util.List;

import app.util.ViewHolderUtils;

public class HouseVillageAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public HouseVillageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated against the parent without attaching, so the row's layout params from XML
            // apply inside the list.
            convertView = inflater.inflate(R.layout.csl_house_village_list_item,
                    parent, false);
        }
        TextView name = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.house_village_list_item_name);

        // Every entry must be a HouseVillageBean; only its name is shown.
        HouseVillageBean condition = (HouseVillageBean) items.get(position);
        name.setText(condition.getName());

        return convertView;
    }

}
