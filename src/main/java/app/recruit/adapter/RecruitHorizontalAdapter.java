/*
 * Backs a horizontal list of recruit cards with a plain BaseAdapter. getView inflates the item
 * layout only when there is no view to reuse, caches its children in a HorizontalViewHolder stored
 * as the view's tag, and then rebinds the image, title, address and company from the RecruitBean
 * at that position on every call. An optional IntPair fixes the card size, with the first value as
 * width and the second as height.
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
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;

public class RecruitHorizontalAdapter extends BaseAdapter {

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * May be null, in which case the sizes from the layout file are kept.
     */
    public IntPair itemSizer;

    public RecruitHorizontalAdapter(Context context, List data, IntPair itemSizer) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.itemSizer = itemSizer;
    }

    @Override
    public int getCount() {
        // A null list counts as empty so nothing is shown; getItem and getView do not repeat this
        // check and rely on being asked only for positions below getCount.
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
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalViewHolder holder = null;

        RecruitBean tmpBean = (RecruitBean)items.get(position);

        if (convertView == null) {
            holder = new HorizontalViewHolder();

            // Sizes are applied only here, on first inflation, because a recycled view keeps the
            // layout params it was given.
            convertView = inflater.inflate(R.layout.home_recruit_hlitem, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.recruit_img);
            holder.titleView = (TextView)convertView.findViewById(R.id.recruit_title);
            holder.companyView = (TextView)convertView.findViewById(R.id.recruit_item_companyname);
            holder.addressView = (TextView)convertView.findViewById(R.id.recruit_item_address);
            holder.textContainer = convertView.findViewById(R.id.recruit_txt_ly);
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.recruit_root_layout);
            if(itemSizer != null){
                holder.imageView.getLayoutParams().height = itemSizer.getSecond();
                holder.imageView.getLayoutParams().width = itemSizer.getFirst();
                // The text block takes the image width so the text lines up under the image; an
                // IntPair of (300, 200) gives a 300 by 200 px image and a 300 px wide text block.
                holder.textContainer.getLayoutParams().width = itemSizer.getFirst();
            }
            convertView.setTag(holder);
        }else {
            holder = (HorizontalViewHolder)convertView.getTag();
        }

        // The image and all texts are set on every call, since a recycled view still shows the
        // previous item's data.
        imageLoader.loadImageAdaptive(holder.imageView, tmpBean.getImage());
        holder.titleView.setText(tmpBean.getTitle());
        holder.addressView.setText(tmpBean.getAddress());
        holder.companyView.setText(tmpBean.getCompany());

        return convertView;
    }

    public static class HorizontalViewHolder {
        public ImageView imageView;
        public TextView  titleView;
        public TextView  companyView;
        public TextView  addressView;
        public View textContainer;
        public LinearLayout rootLayout;
    }
}
