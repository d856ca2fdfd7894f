/*
 * Renders read-only fee tiers of a post in a ListView-style container: getView casts each entry to
 * ForumCostItem, reuses or inflates the tier row, and fills its two text views. The wording
 * depends on the size of the whole list, so a list with one entry shows a single plain fee instead
 * of numbered tiers.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;

import java.util.List;

import app.image.IntPair;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

public class CostItemAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public IntPair sizeProvider;
    public LayoutInflater inflater;

    public CostItemAdapter(Context context, List items, IntPair sizeProvider){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sizeProvider = sizeProvider;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Entries must be ForumCostItem; getCount returns 0 for a null list, so this is only
        // reached with a non-null list.
        ForumCostItem item = (ForumCostItem)items.get(position);

        if(convertView == null){
            convertView = inflater.inflate(R.layout.forum_detail_cost_item, null);
        }


        TextView levelNameText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_cost_item_levelname);
        TextView levelDescText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_cost_item_leveldesc);

        // With exactly one entry there are no tier labels. A cost that parses to zero or less
        // shows the free label; anything else, including an empty cost, shows only the fee through
        // PriceFormatter. A non-empty cost must parse as a float.
        if(this.getCount() == 1){
            if(!TextTimeUtils.isEmptyOrNull(item.getCost()) && Float.parseFloat(item.getCost()) <= 0){
                levelNameText.setText("免费");
                levelDescText.setText(null);
            }else{
                levelNameText.setText(null);
                levelDescText.setText("(费用:" + PriceFormatter.format(item.getCost()) + ")");
            }
        } else {
            // Tiers are numbered from 1, so position 0 reads as tier 1. A count that is empty or
            // at most 0 means no minimum: count "3" gives a minimum of 3 people, while "0" gives
            // the unlimited text.
            levelNameText.setText("第" + (position + 1) + "档次");
            if(TextTimeUtils.isEmptyOrNull(item.getCount()) || Integer.parseInt(item.getCount()) <= 0){
                // With several tiers the cost is printed as stored, not through PriceFormatter.
                levelDescText.setText("(费用:" + item.getCost() + ",不限人数)");
            }else{
                levelDescText.setText("(费用:" + item.getCost() + ",最少" + item.getCount() + "人)");
            }
        }


        return convertView;
    }
}
