/*
 * Lists NotificationLifeBean entries in a RecyclerView, each row showing its title and image.
 * Binding stores the row position in a keyed tag on the item view, with the adapter as its click
 * listener. A click reads the position back, looks up the item and opens its mapping through
 * LinkRouter.launchShortcutMapping only when the mapping exists and has a non-empty type other
 * than "-1".
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.NotificationLifeBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailimgSubItem;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

public class NotificationAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface ItemListener {

    }

    public List<NotificationLifeBean> items;

    public Context context;

    private ItemListener mItemListener;

    public NotificationAdapter.HeadClickHandler clickHandler;

    public NotificationAdapter(Context context, List<NotificationLifeBean> items) {
        this.items = items;
        this.context = context;
        clickHandler = new HeadClickHandler();
    }




    public NotificationLifeBean getItem(int position) {
        // A null list gives null, but a position out of range still throws.
        return items == null ? null : items.get(position);
    }


    public class HeadClickHandler implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumDetailimgSubItem token;
            token = (ForumDetailimgSubItem)v.getTag(R.id.selected_view);
            // ItemListener declares no callback, so nothing is dispatched here
            if (mItemListener != null && token != null) {
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.img);
            titleView = (TextView) view.findViewById(R.id.content);
        }
    }



    public void bindItem(ViewHolder holder, int position) {
        // The item is used without a null check; getItem returns null only for a null list, and
        // getItemCount is then 0, so no bind runs.
        NotificationLifeBean item = getItem(position);
        holder.titleView.setText(item.getTitle());

        ImageLoader.getInstance().loadImageAdaptive(holder.iconView, item.getImage());
        // The position is stored as a boxed Integer under selected_position for onClick to read
        // back.
        holder.itemView.setTag(R.id.selected_position, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_pushchat_item_4_item, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public void onClick(View v) {
        // The tag is turned back into an int through its text, so 3 becomes "3" and then 3; a view
        // with no such tag would throw NullPointerException on toString.
        int position = Integer.parseInt(v.getTag(R.id.selected_position).toString());
        NotificationLifeBean item = getItem(position);
        // A null mapping, a null or empty type, or the type "-1" all leave the click doing
        // nothing.
        if (item.getMapping() != null && !TextTimeUtils.isEmptyOrNull(item.getMapping().getType()) && !"-1".equals(item.getMapping().getType())){
            LinkRouter.launchShortcutMapping(context,null,item.getMapping());
        }

    }
}
