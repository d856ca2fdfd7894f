/*
 * Shows each forum post's title as a row and reports taps to an optional OnStickClickListener by
 * position. getView inflates a fresh row on every call, ignoring convertView. It writes the
 * position into the row layout's tag, which onClick unboxes and passes on.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

import java.util.List;

public class ForumBbsStickAdapter extends BaseAdapter implements View.OnClickListener {


    public Context context;
    public LayoutInflater inflater;
    public List<ForumBBsListBean> items;
    public OnStickClickListener listener;

    public ForumBbsStickAdapter(Context context, List<ForumBBsListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnStickClickListener(OnStickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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

        ForumBBsListBean item = items.get(position);

        convertView = inflater.inflate(R.layout.item_forum_main_stick, null);
        TextView forum_stick_tv = (TextView) convertView.findViewById(R.id.forum_stick_tv);
        LinearLayout parent_layout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
        // Rows become clickable only when a listener is already set at bind time.
        // setOnStickClickListener therefore has to come before the list is shown; rows bound
        // earlier stay inert.
        if (listener != null) {
            parent_layout.setTag(position);
            parent_layout.setOnClickListener(this);
        }
        forum_stick_tv.setText(item.title);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        int poistion = (int) view.getTag();
        listener.onStickClick(poistion);
    }

    /**
     * Receives the zero-based index of the tapped row, which the caller can pass to getItem.
     */
    public interface OnStickClickListener {
        void onStickClick(int position);
    }
}
