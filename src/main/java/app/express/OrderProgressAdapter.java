/*
 * Lists the progress entries of a delivery order as a vertical timeline in a ListView-style
 * adapter. getView reuses or inflates a row, finds its child views through the ViewHolderUtils
 * cache, writes the entry's s and t fields into the name and description, hides the map, and
 * highlights only the first entry. The stored ProgressListener declares no methods and is not
 * called here.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.express.send.ExpressSendInfoBean;

import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class OrderProgressAdapter extends BaseAdapter {
    private final List items;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Twenty dp converted to pixels once; only the first row gets it as top padding.
     */
    private final int topPadding;
    private ProgressListener listener;

    public OrderProgressAdapter(Context context, List items){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        topPadding = NavigationBarUtils.dpToPx(context, 20);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read entries from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.runerrands_order_progress_item, null);
        }
        // Every element must be an ExpressSendOrderWanderBean; any other type throws
        // ClassCastException.
        ExpressSendInfoBean.ExpressSendOrderWanderBean bean
                = (ExpressSendInfoBean.ExpressSendOrderWanderBean) items.get(position);
        ImageView imageView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.order_img);
        LinearLayout linearLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.root_ll);
        TextView name = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_name_tv);
        TextView auth = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_time_tv);
        TextView describe = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_describe_tv);
        TextView phone = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_phone_tv);
        View view = ViewHolderUtils.findCachedView(convertView, R.id.line);
        TextView tv_status = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_status);
        TextureMapView mapView = (TextureMapView) ViewHolderUtils.findCachedView(convertView, R.id.location_map);
        name.setText(bean.s);
        describe.setText(bean.t);
        // The map is hidden on every bind because a recycled row could otherwise keep an earlier
        // visibility.
        mapView.setVisibility(View.GONE);
        // The first row gets top padding, the ff4214 circle and gray_23 text, and later rows get
        // zero padding, the 9c9c9c circle and 9c9c9c text. Both branches set every one of these
        // properties, so a recycled row never keeps the first row's styling.
        if (position == 0){
            linearLayout.setPadding(0, topPadding, 0, 0);
            tv_status.setBackgroundResource(R.drawable.bg_circle_ff4214);
            name.setTextColor(context.getResources().getColor(R.color.gray_23));
            describe.setTextColor(context.getResources().getColor(R.color.gray_23));
        } else{
            linearLayout.setPadding(0, 0, 0, 0);
            name.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            describe.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            tv_status.setBackgroundResource(R.drawable.bg_circle_9c9c9c);
        }
        return convertView;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no callbacks, so setting a listener currently has no effect on the rows.
     */
    public interface ProgressListener{

    }
}
