/*
 * Grid adapter with a fixed three cells, each showing the same mipmap image in a square root
 * layout whose side is itemSize pixels. No data list backs it, and getItem and getItemId both
 * return the position.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;

public class RecommendGridAdapter extends BaseAdapter {

    public Context context;
    public int itemSize = 0;

    public RecommendGridAdapter(Context context,int itemSize){
        this.context = context;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecommendViewHolder recommendViewHolder;
        if (view == null) {
            recommendViewHolder = new RecommendViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_pay_succeed_recom, viewGroup,
                    false);
            recommendViewHolder.image = (ImageView) view.findViewById(R.id.prod_iv);
            recommendViewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);

            view.setTag(recommendViewHolder);
            // The size is written only when a cell is inflated. A recycled view is found again
            // through its tag and keeps the size it already has.
            recommendViewHolder.rootLayout.getLayoutParams().height = itemSize;
            recommendViewHolder.rootLayout.getLayoutParams().width = itemSize;

        } else {
            recommendViewHolder = (RecommendViewHolder) view.getTag();

        }

        // Set on every call, for new and recycled cells alike, since all three cells show the same
        // image.
        recommendViewHolder.image.setImageResource(R.mipmap.runerrands_applyvip_tip_ic);
        return view;
    }


    public static class RecommendViewHolder {
        public ImageView image;
        public LinearLayout rootLayout;
    }
}
