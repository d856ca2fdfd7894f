/*
 * Fills list rows for invite entries: the base list adapter is given the row layout, and its
 * convert hook casts each item to an invite entry and hands it to fillInviteItem. That method
 * looks up the four row views and writes the avatar, creation time, phone and nickname into them.
 */
package app.pelvolor.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryInviteBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.Collection;

import app.image2.ImageLoader;
import app.util2.DateUtils2;

/**
 * Binds each SecondaryInviteList item into a pelvolor_invite_item row of a list view.
 */
public class InviteAdapter extends BaseListAdapter {
    public InviteAdapter(AbsListView absListView, Collection<?> dataList) {
        super(absListView, dataList, R.layout.pelvolor_invite_item);
    }

    public void fillInviteItem(CommonViewHolder h,SecondaryInviteBean.SecondaryInviteList data,boolean isScrolling){
        TextView time_tv=(TextView)h.findView(R.id.time_tv);
        CircleImageView head_img=(CircleImageView)h.findView(R.id.head_img);
        TextView name_tv=(TextView)h.findView(R.id.name_tv);
        TextView phone_tv=(TextView)h.findView(R.id.phone_tv);

        ImageLoader.getInstance().loadImageAdaptive(head_img,data.photo);

        // create_time is in seconds, so it is scaled by 1000 to milliseconds before being shown as
        // yyyy-MM-dd HH:mm; a value of 60 becomes 60000.
        time_tv.setText(DateUtils2.formatDateMinute(data.create_time*1000L));
        phone_tv.setText(data.phone);
        name_tv.setText(data.nickname);

    }

    @Override
    public void convert(CommonViewHolder h, Object item, boolean isScrolling) {
        fillInviteItem(h, (SecondaryInviteBean.SecondaryInviteList) item, isScrolling);
    }
}
