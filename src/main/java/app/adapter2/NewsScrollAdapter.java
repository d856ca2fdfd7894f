/*
 * Supplies rows to a LimitScrollerView, building a fresh view for each requested position with no
 * reuse. Each row shows a news title and a small coloured label whose text depends on the item's
 * vflag. Each row also carries its item in the view tag.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import app.image2.ImageLoader;

import java.util.List;

public class NewsScrollAdapter implements LimitScrollerView.ScrollAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public Context context;

    public NewsScrollAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onViewShown(View view) {

    }

    @Override
    public View createView(int position, int count) {
        // Items are cast to NewsListBean, so the list must hold only that type.
        NewsListBean item = (NewsListBean) items.get(position);
        View convertView = LayoutInflater.from(context).inflate(R.layout.home_recruitnew_banner_item, null);
        TextView nameView = convertView.findViewById(R.id.name_tv);
        nameView.setText(item.title);
        TextView labelView = (TextView) convertView.findViewById(R.id.label_tv);
        labelView.setVisibility(View.VISIBLE);
        labelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
        // The cast works only because shop_send_flag_shape inflates as a GradientDrawable;
        // setColor then replaces its fill with FFEAEA.
        GradientDrawable drawable = (GradientDrawable) labelView.getBackground();
        drawable.setColor(Color.parseColor("#FFEAEA"));
        labelView.setTextColor(Color.parseColor("#FF2B38"));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // vflag 1 selects one label text; 0 or any other value selects the other.
        if (item.vflag == 1) {
            labelView.setText("最新");
        } else {
            labelView.setText("最热");
        }
        convertView.setTag(item);
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
