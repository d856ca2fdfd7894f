/*
 * Lists house features (HouseEquipmentBean), each with a name, a picture and a strike line that
 * marks a feature the house lacks. Rows are recycled through convertView and their child views are
 * looked up with ViewHolderUtils. No click handling is attached.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.house.HouseEquipmentBean;

import java.util.List;

import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;

public class HouseFeatureAdapter extends BaseAdapter {

    public Context context;
    public List<?> items;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public HouseFeatureAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HouseEquipmentBean getItem(int position) {
        // Elements are cast to HouseEquipmentBean. A null list returns null.
        return items == null? null : (HouseEquipmentBean) items.get(position);
    }

    @Override
    public int getCount() {
        // Both branches return items.size(), so the list must not be null.
        return items.size() == 0? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HouseEquipmentBean item = (HouseEquipmentBean) items.get(i);
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.csl_house_feature_list_item, null);
        }

        TextView nameTv = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.house_feature_item_name);
        ImageView poster = (ImageView) ViewHolderUtils.findCachedView(convertView,R.id.house_feature_item_img);
        View lineView = ViewHolderUtils.findCachedView(convertView,R.id.house_feature_del_line);
        String name = item.getName();
        // For build codes 61, 337, 338 and 343, a name that trims to "地铁" is shown as "火车".
        if((AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 343) && name != null && "地铁".equals(name.trim())) {
            name = "火车";
        }
        nameTv.setText(name);
        imageLoader.loadImageAdaptive(poster, item.getPicture());
        // Flag "0" shows gray_91 text with the line visible, and any other flag shows gray_61 text
        // with the line hidden. getFlag() must not be null because equals is called on it.
        if(item.getFlag().equals("0") ){ //无
            nameTv.setTextColor(context.getResources().getColor(R.color.gray_91));
            lineView.setVisibility(View.VISIBLE);
        }else {
            nameTv.setTextColor(context.getResources().getColor(R.color.gray_61));
            lineView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
