/*
 * Supplies item views to a LimitScrollerView, one per panic-buying record: a masked username, an
 * avatar loaded through the shared ImageLoader, and a formatted time. The scroller asks getCount
 * for the size and createView for each position. setItems swaps the list that both methods read.
 */
package app.ebusiness.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.util.PhoneUtils;
import app.image2.ImageLoader;
import app.util2.TimeFormatUtils;

public class PanicBuyingScrollAdapter implements LimitScrollerView.ScrollAdapter {

    public List<PeldaLinProDetailBean.GroupsPanicsEntity> items;
    public Context context;
    public ImageLoader imageLoader;

    public PanicBuyingScrollAdapter(Context context, List<PeldaLinProDetailBean.GroupsPanicsEntity> items) {
        this.items = items;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View createView(int position, int itemHeight) {
        // Expects a non-null list and a position below getCount.
        PeldaLinProDetailBean.GroupsPanicsEntity item = items.get(position);
        // A new view is inflated on every call, with no parent and no reuse.
        View v = LayoutInflater.from(context).inflate(R.layout.panic_buying_ing_item, null);
        TextView name = ((TextView) v.findViewById(R.id.name_tv));
        // The username goes through maskPhone before display, so the raw value is not shown as-is.
        name.setText(PhoneUtils.maskPhone(item.username));
        CircleImageView iconView = v.findViewById(R.id.icon_iv);
        TextView timeView = v.findViewById(R.id.time_tv);
        // 设置数据
        v.setTag(item);
        // 更新UI控件
        imageLoader.loadImageAdaptive(iconView, item.photo);
        // The record's time is in seconds; multiplying by 1000L converts it to milliseconds in
        // long arithmetic, so it cannot overflow as an int.
        timeView.setText(TimeFormatUtils.formatDotDateTime(item.time * 1000L));
        return v;
    }

    @Override
    public void onViewShown(View view) {
        // 当页面布局显示出来, 回调该接口
    }

    @Override
    public int getCount() {
        // Reports 0 for a null list, which is what lets setItems(null) empty the scroller.
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list by reference. Views already created keep the old data until the scroller
     * asks for them again.
     */
    public void setItems(List<PeldaLinProDetailBean.GroupsPanicsEntity> items) {
        this.items = items;
    }
}
