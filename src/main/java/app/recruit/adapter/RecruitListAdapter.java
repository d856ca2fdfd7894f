/*
 * Backs a list of recruit items: getView reuses a cached ViewHolder, loads the image and title,
 * and stores the position on the row's root. The adapter itself is the single click listener for
 * every row, and it uses that stored position to open RecruitdetailActivity.launcher with the
 * tapped item's id.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitdetailActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;

public class RecruitListAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public IntPair itemSizer;

    public RecruitListAdapter(Context context, List data, IntPair itemSizer) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.itemSizer = itemSizer;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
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
        ViewHolder holder = null;

        RecruitBean tmpBean = (RecruitBean)items.get(position);

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.home_recruit_gitem, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.recruit_img);
            holder.titleView = (TextView)convertView.findViewById(R.id.recruit_title);
            holder.layoutRoot = (LinearLayout)convertView.findViewById(R.id.recruit_root_layout);
            // Unlike the horizontal adapter, only the image is resized, with first as width and
            // second as height, and only on first inflation.
            if(itemSizer != null){
                holder.imageView.getLayoutParams().height = itemSizer.getSecond();
                holder.imageView.getLayoutParams().width = itemSizer.getFirst();
            }
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.loadImageAdaptive(holder.imageView, tmpBean.getImage());
        holder.titleView.setText(tmpBean.getTitle());

        // The position is rewritten on each bind because a recycled row now stands for a different
        // item; the keyed tag leaves the plain tag slot free.
        holder.layoutRoot.setTag(R.id.selected_view, position);
        // Because the adapter is the listener, binding creates no new listener object per row.
        holder.layoutRoot.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A view without the keyed tag was never bound by getView, so the tap is ignored.
        if(v.getTag(R.id.selected_view) == null){
            return;
        }
        int pos = (Integer)v.getTag(R.id.selected_view);
        // The stored position is looked up in the current items list, so the detail screen opens
        // for whichever item sits at that index at tap time.
        RecruitBean tmpBean = (RecruitBean)items.get(pos);
        RecruitdetailActivity.launcher(context, tmpBean.getId());
    }

    public static class ViewHolder{
        public ImageView imageView;
        public TextView  titleView;
        public LinearLayout layoutRoot;
    }

}
