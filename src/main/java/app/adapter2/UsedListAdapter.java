/*
 * Lists used-goods items with image, title, district and price, using a view holder stored in each
 * row's tag. The constructor chooses the row layout through the type value and an optional fixed
 * image size, and both apply only when a row is first inflated. Missing or placeholder districts
 * and prices are replaced with fixed labels. When a click listener is set, each row is tagged with
 * its position under a separate key so the listener can find the item.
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
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.PublishMessages;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

import java.util.List;

public class UsedListAdapter extends BaseAdapter {

    /**
     * Raw list whose elements getView casts to UsedListItemBean; may be null, which gives a count
     * of 0.
     */
    public List items;
    public Context context;

    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener itemClickListener;

    /**
     * First value is the image width and second is the height, both in pixels; null keeps the
     * sizes from the layout.
     */
    public IntPair imageSize;
    /**
     * Type 2 uses the alternate row layout; any other value uses the default one.
     */
    public int viewType;

    public UsedListAdapter(Context context, List items, int type,IntPair imageSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.viewType = type;
        this.imageSize = imageSize;
    }
    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List items){
        this.items = items;
    }
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UsedListItemBean item = (UsedListItemBean) items.get(i);
        UsedViewHolder holder;
        // Layout and holder are created only for a new row; recycled rows reuse the holder stored
        // in the view's untyped tag.
        if (view == null) {
            holder = new UsedViewHolder();
            if(viewType == 2){
                view = inflater.inflate(R.layout.home_used_item1,null);
            }else{
                view = inflater.inflate(R.layout.home_used_item,null);
            }

            holder.image = (ImageView)view.findViewById(R.id.used_img);
            holder.title = (TextView)view.findViewById(R.id.used_title);
            holder.area = (TextView)view.findViewById(R.id.used_area);
            holder.price = (TextView)view.findViewById(R.id.used_price);
            // Image size is applied once at inflation, so recycled rows keep it.
            if(imageSize != null){
                holder.image.getLayoutParams().height = imageSize.getSecond();
                holder.image.getLayoutParams().width = imageSize.getFirst();
            }

            view.setTag(holder);
        }else{
            holder = (UsedViewHolder)view.getTag();
        }

        imageLoader.loadImageAdaptive(holder.image,item.getImage());
        holder.title.setText(item.getTitle());

        // An empty district or "-" is shown as "全城".
        if(TextTimeUtils.isEmptyOrNull(item.getDistrict()) || "-".equals(item.getDistrict())){
            holder.area.setText("全城");
        }else{
            holder.area.setText(item.getDistrict());
        }

        // An empty price, the negotiable label itself, or "-1" is shown as the negotiable label;
        // any other price is rendered as a styled span with sizes 15, 10 and 10.
        if(TextTimeUtils.isEmptyOrNull(item.getPrice()) || item.getPrice().equals(PublishMessages.negotiableLabel()) || item.getPrice().equals("-1")){
            holder.price.setText(PublishMessages.negotiableLabel());
        }else{
            holder.price.setText(SpanFormatter.buildPriceSpanWithCents(context, item.getPrice(), 15,10,  10));
        }
        if(itemClickListener != null){
            // The position uses a keyed tag, so it does not replace the holder in the view's
            // untyped tag.
            view.setTag(R.id.selected_view, i);
            view.setOnClickListener(itemClickListener);
        }

        return view;
    }

    /**
     * Caches the four child views of a row so findViewById runs only once per inflated view.
     */
    public static class UsedViewHolder {
        public ImageView image;
        public TextView title;
        public TextView area;
        public TextView price;
    }
}
