/*
 * Shows a list of supporting-facility entries, one row per SupportFacilFlagEntity, with its name
 * as the title and its des text as the content. The constructor keeps a reference to the list it
 * is given, and getView reads from that list by position on each call.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.SupportFacilFlagEntity;

import java.util.List;

/**
 * 配套设施界面适配器
 */
public class FacilityInfoAdapter extends BaseAdapter {
    public Context mContext;
    public List<SupportFacilFlagEntity> listData;

    public FacilityInfoAdapter(Context context, List<SupportFacilFlagEntity> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter reports zero rows.
        return listData == null ? 0 : listData.size();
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
        // Each call inflates a new row against parent without attaching it, because the list view
        // attaches the returned row itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.information_item_push_info_layout, parent, false);
        TextView titleTv = (TextView) rootView.findViewById(R.id.inforamtion_title_tv);
        TextView contentTv = (TextView) rootView.findViewById(R.id.inforamtion_content_tv);
        SupportFacilFlagEntity entity = listData.get(position);
        titleTv.setText(entity.name);
        contentTv.setText(entity.des);


        return rootView;
    }
}
