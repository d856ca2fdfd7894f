/*
 * Shows hot-line routes as fixed-width RecyclerView cards, each with shortened start and end place
 * names. The constructor computes a single card width from the screen width, and each
 * HotLineHolder, being an inner class, applies it to its root view when created. bindItem either
 * blanks a card whose entity has no id, or fills it and tags it with the entity. onClick hands
 * that entity to the HotLineListener.
 */
package app.privotec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecHotLineEntity;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class HotLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List hotLines;

    public int itemWidth;

    public HotLineListener listener;

    public HotLineAdapter(List hotLines) {
        this.hotLines = hotLines;
        // Card width is 315/545 of the screen width, truncated: a 1080-pixel screen gives
        // 1080*315/545 = 624.2, so 624 pixels. It is computed only once, here.
        itemWidth = (int) (NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) * 315 / 545f);
    }

    public PrivoTecHotLineEntity getItem(int position) {
        return (PrivoTecHotLineEntity) hotLines.get(position);
    }

    /**
     * Keeps at most three characters and appends an ellipsis, e.g. "ABCDEF" becomes "ABC...";
     * strings of length three or less, empty strings and null are returned unchanged.
     */
    public final String shorten(String s) {
        if (!TextTimeUtils.isEmptyOrNull(s) && s.length() > 3) {
            return s.substring(0, 3) + "...";
        }
        return s;
    }

    public void bindItem(HotLineHolder hotLineHolder, int position) {
        PrivoTecHotLineEntity hotLine = getItem(position);
        // An entity with a null or empty id is a placeholder: its texts are cleared and the
        // content is made INVISIBLE, which hides it while keeping the card's space.
        if (TextTimeUtils.isEmptyOrNull(hotLine.getId())) {
            hotLineHolder.endText.setText(null);
            hotLineHolder.startText.setText(null);
            hotLineHolder.contentView.setVisibility(View.INVISIBLE);
        } else {
            hotLineHolder.contentView.setVisibility(View.VISIBLE);
            hotLineHolder.endText.setText(shorten(hotLine.getEndpoi()));
            hotLineHolder.startText.setText(shorten(hotLine.getStartpoi()));
            // The entity is stored under the selected_item key so onClick can recover it from the
            // tapped view.
            hotLineHolder.contentView.setTag(R.id.selected_item, hotLine);
            hotLineHolder.contentView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return hotLines == null ? 0 : hotLines.size();
    }

    @Override
    public HotLineHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.privotec_addtrip_item_hotline_gitem,
                viewGroup, false);
        return new HotLineHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hotLineHolder, int position) {
        bindItem((HotLineHolder) hotLineHolder, position);
    }

    @Override
    public void onClick(View v) {
        // Only the content view forwards a selection, and only when a listener has been set.
        if (v.getId() == R.id.privotec_item_hontline_gitem_content_main) {
            if (listener != null)
                listener.onSelected((PrivoTecHotLineEntity) v.getTag(R.id.selected_item));
        }
    }

    public static interface HotLineListener {
        void onSelected(PrivoTecHotLineEntity hotline);
    }

    public void setListener(HotLineListener listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static so its constructor can read the adapter's itemWidth.
     */
    public class HotLineHolder extends RecyclerView.ViewHolder {

        public View mainView;

        public View contentView;

        public TextView startText;

        public TextView endText;

        public HotLineHolder(View v) {
            super(v);
            mainView = v.findViewById(R.id.privotec_item_hontline_gitem_main);
            contentView = v.findViewById(R.id.privotec_item_hontline_gitem_content_main);
            startText = (TextView) v.findViewById(R.id.privotec_item_hontline_gitem_start);
            endText = (TextView) v.findViewById(R.id.privotec_item_hontline_gitem_end);

            // The width is written straight into the inflated layout params before layout, so
            // every card takes itemWidth whatever the layout file says.
            mainView.getLayoutParams().width = itemWidth;
        }
    }
}
