/*
 * Feeds a list of configuration beans to an AdapterView, showing each bean's name as a single text
 * row; rows are inflated only when no recycled view is supplied and are otherwise reused.
 */
package address.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.AddressConfBean;

import java.util.List;

public class AddressConfAdapter extends BaseAdapter {

    public Context context;
    public List items;
    public LayoutInflater inflater;

    public AddressConfAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView triggers inflation; a recycled view is just given new text.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.address_school_item, null);
        AddressConfBean data = (AddressConfBean) items.get(position);
        ((TextView) convertView).setText(data.name);
        return convertView;
    }
}
