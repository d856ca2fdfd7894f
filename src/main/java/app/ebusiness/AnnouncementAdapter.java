/*
 * Supplies announcement rows to a LimitScrollerView. The scroller asks getCount for the number of
 * entries and createView for each row. Each row shows the entry's title and an optional badge
 * icon, which is chosen from the entry's icon code. A listener can be stored with setListener for
 * the host to use.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;

public class AnnouncementAdapter implements LimitScrollerView.ScrollAdapter {

    public Context context;
    public List items;
    public AnnouncementAdapter.AnnouncementListener listener;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public AnnouncementAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(AnnouncementAdapter.AnnouncementListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller gets no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public View createView(int position, int velocity) {
        EbussinessAnnouncementEntity bean = (EbussinessAnnouncementEntity) items.get(position);
        // A fresh row is inflated on every call with no parent, so rows are not reused between
        // calls.
        View convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_shopdynamic_banner_item, null);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(bean.getTitle());
        ImageView iconIv = (ImageView) convertView.findViewById(R.id.icon_iv);
        iconIv.setVisibility(View.VISIBLE);
        // Icon codes "1", "2" and "3" pick the fire, hot and new badges. Any other value, null
        // included, hides the badge. The badge is made visible just above, so a row shows it
        // unless this final else hides it.
        if ("1".equals(bean.getIcon())) {
            iconIv.setImageResource(R.mipmap.eb_dy_fire);
        } else if ("2".equals(bean.getIcon())) {
            iconIv.setImageResource(R.mipmap.eb_dy_hot);
        } else if ("3".equals(bean.getIcon())) {
            iconIv.setImageResource(R.mipmap.eb_dy_new);
        } else {
            iconIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onViewShown(View view) {

    }

    /**
     * Callback type for announcement entries. onItem has an empty default body, so an implementer
     * can leave it out.
     */
    public interface AnnouncementListener {
        default void onItem(EbussinessAnnouncementEntity entity) {
        }
    }
}
