/*
 * Shows the status history of an errand order as a timeline of rows. getView fills each row's name
 * and time, shows the tips text when present, and shows a phone link when the entry has a sid,
 * passing that sid to the PhoneClickListener on tap. The marker icon, connector line and top
 * padding depend on the row's position relative to the first and last entries.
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
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class OrderStateAdapter extends BaseAdapter {
    private final List orders;
    private final Context context;
    private LayoutInflater inflater;
    private PhoneClickListener phoneClickListener;
    private RunErrandsOrderStateBean.LatlngBean latlng;

    /**
     * Twenty dp in pixels, used only as the first row's top padding.
     */
    private final int padding;

    public OrderStateAdapter(Context context, List orders){
        this.orders = orders;
        this.context = context;
        inflater = LayoutInflater.from(context);
        padding = NavigationBarUtils.dpToPx(context, 20);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read entries from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.runerrands_order_state_item, null);
        }
        // Every element must be a RunErrandsOrderStateBean.StatusBean; any other type throws
        // ClassCastException.
        RunErrandsOrderStateBean.StatusBean statusBean = (RunErrandsOrderStateBean.StatusBean) orders.get(position);
        ImageView imageView = (ImageView)ViewHolderUtils.findCachedView(convertView, R.id.order_img);
        LinearLayout linearLayout = (LinearLayout)ViewHolderUtils.findCachedView(convertView, R.id.root_ll);
        TextView name = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.order_name_tv);
        TextView auth = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.order_time_tv);
        TextView describe = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.order_describe_tv);
        TextView phone = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.order_phone_tv);
        View view = ViewHolderUtils.findCachedView(convertView, R.id.line);
        TextureMapView mapView = (TextureMapView)ViewHolderUtils.findCachedView(convertView, R.id.location_map);
        name.setText(statusBean.name);
        auth.setText(statusBean.time);
        // Empty or null tips hide the description; otherwise it is shown with the tips text
        // whether or not sid is set.
        if(TextTimeUtils.isEmptyOrNull(statusBean.tips)){
            describe.setVisibility(View.GONE);
        } else{
            if(!TextTimeUtils.isEmptyOrNull(statusBean.sid)){
                describe.setVisibility(View.VISIBLE);
                describe.setText(statusBean.tips);
            } else{
                describe.setVisibility(View.VISIBLE);
                describe.setText(statusBean.tips);
            }
        }
        // An empty sid hides the phone link, so a listener left on a recycled row can't be tapped.
        if(TextTimeUtils.isEmptyOrNull(statusBean.sid)){
            phone.setVisibility(View.GONE);
        } else {
            phone.setVisibility(View.VISIBLE);
            // The handler captures this bind's statusBean, and rebinding replaces it, so a
            // recycled row always reports the sid of the entry it now shows.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(phoneClickListener != null){
                        phoneClickListener.onPhoneClick(statusBean.sid);
                    }
                }
            });
        }
        mapView.setVisibility(View.GONE);
        // Trace with three entries: row 0 gets the "no" icon, the line and top padding, row 1 gets
        // the "normal" icon and the line, and row 2 gets the "now" icon with no line. A single
        // entry is both first and last, so it gets the "now" icon, no line and top padding.
        if(position == orders.size() - 1){
            imageView.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_now));
            view.setVisibility(View.GONE);
            if(position == 0){
                linearLayout.setPadding(0, padding, 0, 0);
            } else {
                linearLayout.setPadding(0, 0, 0, 0);
            }
        } else {
            if(position == 0){
                imageView.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_no));
                view.setVisibility(View.VISIBLE);
                linearLayout.setPadding(0, padding, 0, 0);
            } else {
                imageView.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_normal));
                view.setVisibility(View.VISIBLE);
                linearLayout.setPadding(0, 0, 0, 0);
            }
        }
        return convertView;
    }

    /**
     * Stores the coordinates only; getView never reads them.
     */
    public void setLatlng(RunErrandsOrderStateBean.LatlngBean latlng){
        this.latlng = latlng;
    }

    public void setPhoneClickListener(PhoneClickListener phoneClickListener) {
        this.phoneClickListener = phoneClickListener;
    }

    /**
     * The argument passed is the entry's sid value.
     */
    public interface PhoneClickListener{
        void onPhoneClick(String phone);
    }
}
