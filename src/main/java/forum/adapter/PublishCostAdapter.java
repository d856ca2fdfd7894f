/*
 * Backs the editable fee-tier list of the publish form. Each row shows a tier number, a fee field,
 * a minimum-people field and a delete button. Edits are written back into the row's ForumCostItem
 * only when a field loses focus. The delete button passes its item through the view tag to the
 * listener set by setDeleteListener, which getView attaches as it builds each row.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;

import java.util.List;

import app.image.IntPair;
import app.util.ViewHolderUtils;

public class PublishCostAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public IntPair sizeProvider;
    public LayoutInflater inflater;
    public View.OnClickListener deleteListener;

    public PublishCostAdapter(Context context, List items, IntPair sizeProvider){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sizeProvider = sizeProvider;
        this.items = items;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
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
        ForumCostItem item = (ForumCostItem)items.get(position);

        if(convertView == null){
            convertView = inflater.inflate(R.layout.forum_publish_cost_item, null);
        }


        EditText costMoney = (EditText) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_cost_item_money);
        EditText costCount = (EditText) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_cost_item_count);
        View costCountLayout = ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_cost_item_count_ly);
        View costDelete = ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_cost_item_delete);
        TextView costLevel = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_cost_item_level);

        // Tiers are numbered from 1, so position 0 is tier 1.
        costLevel.setText("第" + (position + 1) + "档次");

        // The first tier never shows the people-count field; only later tiers take a minimum
        // count.
        if(position == 0){
            costCountLayout.setVisibility(View.GONE);
        }else{
            costCountLayout.setVisibility(View.VISIBLE);
        }

        // The item is kept as the tag so the focus listener writes to the item currently bound,
        // even after the row view is reused for another position.
        costMoney.setTag(item);
        costMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is saved only when focus is lost, so typing in a field that still has focus
                // is not yet in the item.
                if(!hasFocus){
                    String text = ((EditText)v).getText().toString();

                    ((ForumCostItem)v.getTag()).setCost(text);
                }
            }
        });

        costCount.setTag(item);
        costCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String text = ((EditText)v).getText().toString();

                    ((ForumCostItem)v.getTag()).setCount(text);
                }
            }
        });

        // The text is set after the listeners are attached; setText doesn't move focus, so it
        // doesn't trigger a write-back.
        costMoney.setText(item.getCost());
        costCount.setText(item.getCount());

        // This tag has no key, so the delete listener has to read it with getTag().
        costDelete.setTag(item);
        costDelete.setOnClickListener(deleteListener);

        return convertView;
    }
}
