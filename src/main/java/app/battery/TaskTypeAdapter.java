/*
 * Fills a list of task types: bindItem shows each entity's name and icon and forwards taps on the
 * row to the ItemClickCallback set through setCallBack, together with the entity captured when
 * that row was bound.
 */
package app.battery;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.battery.TaskTypeEntity;

import java.util.Collection;

import app.callback.ItemClickCallback;
import app.util2.TextTimeUtils;

public class TaskTypeAdapter extends BaseListAdapter {
    public ItemClickCallback callBack;

    public TaskTypeAdapter(AbsListView cxt, Collection mData ) {
        super(cxt, mData, R.layout.task_type_item);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isLastItem) {
        bindItem(holder, (TaskTypeEntity)item, isLastItem);
    }

    public void bindItem(CommonViewHolder commonViewHolder, final TaskTypeEntity entity, final boolean isLastItem){
        TextView titleTv = (TextView)commonViewHolder.findView(R.id.title_tv);
        ImageView icon = (ImageView) commonViewHolder.findView(R.id.icon);
        LinearLayout rootLayout = (LinearLayout) commonViewHolder.findView(R.id.root_ll);
        // When typeName is empty or null, the icon is hidden and titleTv is cleared.
        if (!TextTimeUtils.isEmptyOrNull(entity.typeName)){
            titleTv.setText(entity.typeName);
            // typeResource is read only when a name is present, so entries with an empty name need
            // no valid drawable id.
            icon.setImageDrawable(mCxt.getResources().getDrawable(entity.typeResource));
            icon.setVisibility(View.VISIBLE);
        }else {
            titleTv.setText("");
            icon.setVisibility(View.GONE);
        }
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is called without a null check, so setCallBack must run before any row
                // can be tapped, or the tap throws NullPointerException.
                callBack.onCallBack(v,entity,mPosition);
            }
        });
    }

    public void setCallBack(ItemClickCallback callBack) {
        this.callBack = callBack;
    }
}
