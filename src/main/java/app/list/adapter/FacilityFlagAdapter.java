/*
 * Feeds a list view with one row per facility entity, showing its name and icon. Rows whose entity
 * has the facility keep the darker gray text and untinted icon, and rows without it are grayed out
 * in gray_8d. Every call to getView builds a new row and keeps the latest icon in the shared
 * flagDrawable field.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.SupportFacilFlagEntity;

import java.util.List;

public class FacilityFlagAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public Drawable flagDrawable;

    public FacilityFlagAdapter(Context context,List items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return items == null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entity, so callers wanting the entity must read
        // items directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in recycled view is ignored, so every call inflates a fresh row.
        view = LayoutInflater.from(context).inflate(R.layout.information_item_flag_layout, viewGroup, false);
        ImageView nameIv = (ImageView) view.findViewById(R.id.facil_flag_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.facil_name_tv);
        SupportFacilFlagEntity entity = (SupportFacilFlagEntity) items.get(i);
        nameTv.setText(entity.name);
        nameTv.setTextColor(context.getResources().getColor(R.color.gray_23));
        // mutate() gives this drawable its own state, so tinting one icon does not recolor other
        // rows that load the same resource.
        flagDrawable = context.getResources().getDrawable(entity.mResources).mutate();
        // Without the facility, both icon and text turn gray_8d, overriding the gray_23 set above.
        if(!entity.have){
            flagDrawable.setTint(context.getResources().getColor(R.color.gray_8d));
            nameTv.setTextColor(context.getResources().getColor(R.color.gray_8d));
        }
        nameIv.setImageDrawable(flagDrawable);
        return view;
    }
}
