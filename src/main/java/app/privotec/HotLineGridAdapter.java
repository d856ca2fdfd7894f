/*
 * Shows hot lines as grid cells, each with its start and end points cut to three characters, and
 * passes taps on a cell to a listener. The owner supplies the list with setHotLines and the
 * listener with setClickListener. getView inflates a new cell on every call and stores the entity
 * as the tag of the cell's content view. onClick reads that tag back and hands the entity on.
 */
package app.privotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecHotLineEntity;

import java.util.List;

public class HotLineGridAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list. getItem casts each element to PrivoTecHotLineEntity, so any other element type
     * throws ClassCastException when its cell is drawn.
     */
    private List hotLines;
    private HotLineClickListener clickListener;

    public HotLineGridAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHotLines(List hotLines) {
        this.hotLines = hotLines;
    }

    public void setClickListener(HotLineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing until setHotLines is called.
        return hotLines == null ? 0 : hotLines.size();
    }

    @Override
    public PrivoTecHotLineEntity getItem(int position) {
        return (PrivoTecHotLineEntity) hotLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh cell is inflated each time, so every cell starts from
        // the layout defaults and keeps no tag or listener from an earlier row.
        View view = inflater.inflate(R.layout.privotec_main_item_hotline_gitem, null);
        View contentMain = view.findViewById(R.id.privotec_item_hontline_gitem_content_main);
        TextView startPoint = (TextView) view.findViewById(R.id.privotec_item_hontline_gitem_start);
        TextView endPoint = (TextView) view.findViewById(R.id.privotec_item_hontline_gitem_end);
        PrivoTecHotLineEntity line = getItem(position);
        // An entity with a null or empty id keeps its grid slot but hides the content, and gets no
        // tag or listener, so tapping it does nothing.
        if (TextTimeUtils.isEmptyOrNull(line.getId())) {
            contentMain.setVisibility(View.INVISIBLE);
        } else {
            contentMain.setVisibility(View.VISIBLE);
            endPoint.setText(ellipsize(line.getEndpoi()));
            startPoint.setText(ellipsize(line.getStartpoi()));
            contentMain.setTag(line);
            contentMain.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Keeps at most three characters: "Harbour" becomes "Har...". Null, empty, or text of three
     * characters or fewer is returned unchanged.
     */
    private String ellipsize(String text) {
        if (TextTimeUtils.isEmptyOrNull(text) || text.length() <= 3) {
            return text;
        }
        return text.substring(0, 3) + "...";
    }

    @Override
    public void onClick(View v) {
        // Only cells with a non-empty id get a tag in getView; a click on any other view is
        // ignored.
        if (!(v.getTag() instanceof PrivoTecHotLineEntity)) {
            return;
        }
        PrivoTecHotLineEntity line = (PrivoTecHotLineEntity) v.getTag();
        if (clickListener != null) {
            clickListener.onHotLineClick(line);
        }
    }

    public interface HotLineClickListener {
        void onHotLineClick(PrivoTecHotLineEntity line);
    }
}
