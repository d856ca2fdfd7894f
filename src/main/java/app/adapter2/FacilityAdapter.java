/*
 * Feeds a list-style view with facility entries (AppHouseEquipmentEntity), each row showing a
 * title and one of two icons chosen by the entry's flag. Every row uses this adapter as its click
 * listener. getView stores the item and position in view tags, and onClick reads them back to call
 * the registered ItemClickCallback.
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
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;

import java.util.List;

import app.callback.ItemClickCallback;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;

public class FacilityAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;// 运行上下文
    public List<?> items; // 数据集合
    public ItemClickCallback itemClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public FacilityAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AppHouseEquipmentEntity getItem(int position) {
        // Each element is cast to AppHouseEquipmentEntity. A null list gives null here.
        return items == null ? null : (AppHouseEquipmentEntity) items.get(position);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** setItemClickListener under the name that some screens call. */
    public void setCallback(ItemClickCallback itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    @Override
    public int getCount() {
        // Both branches return items.size(), so an empty list gives 0, and the list must be
        // non-null.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AppHouseEquipmentEntity item = (AppHouseEquipmentEntity) items.get(i);
        if (convertView == null) {
            // Inflated only when no recycled view is offered. Otherwise the old row is reused and
            // refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.information_item_flag_layout, null);
        }
        TextView mFacilName = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.facil_name_tv);
        ImageView facilFlag = (ImageView) ViewHolderUtils.findCachedView(convertView,R.id.facil_flag_iv);
        String name = item.getTitle();
        // For build codes 61, 337, 338 and 343, a title that trims to "地铁" is shown as "火车". Other
        // builds and titles are shown as given.
        if((AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 343) && name != null && "地铁".equals(name.trim())) {
            name = "火车";
        }
        mFacilName.setText(name);
        // Flag "1" gives black text and picture1. Any other value, including null, gives gray_91
        // text and picture0.
        if (item.getFlag() != null && item.getFlag().equals("1")) { // 有
            mFacilName.setTextColor(context.getResources().getColor(R.color.black));
            imageLoader.loadImageNoPlaceholder(facilFlag, item.getPicture1());
        } else {
            mFacilName.setTextColor(context.getResources().getColor(R.color.gray_91));
            imageLoader.loadImageNoPlaceholder(facilFlag, item.getPicture0());
        }
        // The current item and position are written on every bind, so a reused row reports its new
        // data.
        convertView.setTag(R.id.selected_item, item);
        convertView.setTag(R.id.selected_position, i);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The position tag is an Integer and is turned back into an int through its string
            // form.
            itemClickListener.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
        }
    }

}
