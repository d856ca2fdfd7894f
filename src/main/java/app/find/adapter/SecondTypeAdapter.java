/*
 * Lists the titles of UsedSecondSortEntity items using the same row layout as the commodity-type
 * list, with that layout's icon and arrow hidden so only the name shows. Rows are recycled through
 * a SecondTypeHolder kept in the view tag.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.util.List;

public class SecondTypeAdapter extends BaseAdapter {


    public Context context;
    public List items;
    public LayoutInflater inflater;

    public SecondTypeAdapter(Context ctx, List items) {
        this.context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondTypeHolder holder;
        if (convertView == null) {
            holder = new SecondTypeHolder();
            convertView = inflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.type_head_1);
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name_1);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.type_arrow_1);
            // Both images are hidden only when the row is inflated. Recycled rows keep the GONE
            // state, so getView does not repeat it.
            holder.headIcon.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (SecondTypeHolder) convertView.getTag();
        }

        UsedSecondSortEntity temp = (UsedSecondSortEntity) items.get(position);
        // The text colour is set again on every bind, giving each row gray_56 whatever view it was
        // recycled from.
        holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_56));
        holder.nameView.setText(temp.getTitle());
        return convertView;
    }

    public static class SecondTypeHolder {
        public ImageView headIcon;
        public ImageView arrowIcon;
        public TextView nameView;
    }

}
