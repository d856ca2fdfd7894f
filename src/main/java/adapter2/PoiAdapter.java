/*
 * Feeds a ListView with one row per PoiListBean, showing its title and address. getView reuses the
 * recycled row when one is passed in and finds its two text views through
 * ViewHolderUtils.findCachedView instead of a holder class.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.PoiListBean;

import java.util.List;

import app.util.ViewHolderUtils;

/**
 * 地点列表适配器
 *
 */
public class PoiAdapter extends BaseAdapter {
    protected Context context;
    private List<PoiListBean> pois; // 数据源
    private LayoutInflater inflater;
    /**
     * 构造器
     *
     * @param pois    数据源
     */
    public PoiAdapter(Context context, List<PoiListBean> pois) {
        this.context = context;
        this.pois = pois;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no positions and getItem and
        // getView are not reached with a null list.
        return pois == null ? 0 : pois.size();
    }

    /**
     * 获取item
     */
    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the bean
        // if the list changes.
        return position;
    }

    /**
     * 获取view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前数据

        PoiListBean poi = pois.get(position);


        // 创建视图
        View view = convertView;
        // Inflates only when there is no recycled row; attachToRoot is false because the list view
        // adds the returned row itself.
        if (view == null) {
            view = inflater.inflate(R.layout.runerrands_pois_listview_item,
                    parent, false);
        }

        TextView nameView = (TextView) ViewHolderUtils.findCachedView(view, R.id.poi_name);
        TextView addressView = (TextView) ViewHolderUtils.findCachedView(view, R.id.poi_address);

        nameView.setText(poi.getTitle());
        addressView.setText(poi.getAddress());
        return view;
    }

}
