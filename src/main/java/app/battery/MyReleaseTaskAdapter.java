/*
 * Binds rows of tasks the user released: bindItem fills in the name and short creation date, shows
 * causeTv only for status 2, and routes taps on the image and on the whole row to two separate
 * listeners. Both tapped views carry the row position as their tag, so one listener instance can
 * serve every row.
 */
package app.battery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.battery.MyTaskListBean;

import java.util.List;

import app.util2.TimeFormatUtils;

public class MyReleaseTaskAdapter extends BaseRecyclerAdapter {
    public View.OnClickListener rootClickListener;
    public View.OnClickListener imageClickListener;

    public MyReleaseTaskAdapter(Context cxt, List mData ) {
        super(cxt, mData, R.layout.battery_my_release_task_list_item);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        bindItem(viewHolder, (MyTaskListBean)data);
    }

    public void bindItem(BaseViewHolder viewHolder, final MyTaskListBean master){
        TextView titleTv = (TextView)viewHolder.findView(R.id.title_tv);
        TextView timeTv = (TextView)viewHolder.findView(R.id.time_tv);
        TextView causeTv = (TextView)viewHolder.findView(R.id.cause_tv);
        ImageView imgIv = (ImageView)viewHolder.findView(R.id.img_iv);
        View rootLl = viewHolder.findView(R.id.root_ll);
        titleTv.setText(master.getName());
        timeTv.setText(TimeFormatUtils.formatShortDate(master.getCreationTime()));

        // Both views get the same position tag because each listener receives only the view that
        // was tapped.
        imgIv.setTag(mPosition);
        rootLl.setTag(mPosition);
        // The wrapper reads imageClickListener at tap time, so a listener set after rows are bound
        // still works, and while it is null taps do nothing.
        imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null){
                    imageClickListener.onClick(v);
                }
            }
        });
        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootClickListener != null){
                    rootClickListener.onClick(v);
                }
            }
        });
        // The else branch is needed because a recycled row that last showed a status 2 task would
        // otherwise keep causeTv visible.
        if (master.getStatus() == 2) {
            causeTv.setVisibility(View.VISIBLE);
        } else {
            causeTv.setVisibility(View.GONE);
        }

    }

    public void setImageClickListener(View.OnClickListener listener){
        this.imageClickListener = listener;
    }

    public void setRootClickListener(View.OnClickListener clickListener){
        this.rootClickListener = clickListener;
    }
}
