/*
 * Shows text-only vote options with a title, a count and a checkbox. The checkbox and the whole
 * row share one listener, and both carry the entity under R.id.selected_view. A tap toggles the
 * entity's ischeck and redraws the list. In single-choice mode, checking one option clears the
 * rest, and while lockMode is 1 a tap only clears.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.enums.ForumVoteChoiceType;

import java.util.List;

import app.util.ViewHolderUtils;
import app.image.IntPair;

public class ForumVoteTxtChoiceAdapter extends BaseAdapter {

    /**
     * Compared with ForumVoteChoiceType.SINGLE.getValue(); other values allow several checked
     * options.
     */
    private int choiceType = 1;
    /**
     * lockMode starts at 1, so taps cannot check anything until setActFlag changes it.
     */
    private int lockMode = 1;
    private Context context;
    private LayoutInflater inflater;
    private IntPair imageSize;
    private List items;
    private TxtChoiceClickListener clickListener;

    public ForumVoteTxtChoiceAdapter(Context context, List items, IntPair imageSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageSize = imageSize;
        this.items = items;
        clickListener = new TxtChoiceClickListener();
    }

    /**
     * Does not redraw; the mode applies from the next tap.
     */
    public void setActFlag(int lockMode) {
        this.lockMode = lockMode;

    }

    public void setVoteType(int choiceType) {
        this.choiceType = choiceType;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reads the list directly, so items must be non-null when rows are drawn.
        ForumVoteChoicesEntity entry = (ForumVoteChoicesEntity) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_detail_txtchoice_item, null);
        }

        CheckBox checkBox = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_txtchoice_checkbox);
        TextView titleText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_txtchoice_title);
        TextView countText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_txtchoice_count);

        titleText.setText(entry.getTitle());
        countText.setText(String.valueOf(entry.getCount()));
        // The checked state is taken from the entity on every bind, so the redraw after a tap
        // shows the entity's state rather than the CheckBox's own toggle.
        checkBox.setChecked(entry.ischeck());
        checkBox.setOnClickListener(clickListener);
        checkBox.setTag(R.id.selected_view, entry);
        // The row carries the same tag as the checkbox, so a tap anywhere on the row toggles the
        // option.
        convertView.setTag(R.id.selected_view, entry);
        convertView.setOnClickListener(clickListener);


        return convertView;
    }

    private class TxtChoiceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ForumVoteChoicesEntity entity = (ForumVoteChoicesEntity) view.getTag(R.id.selected_view);

            // Locked taps clear the option and redraw, which undoes the CheckBox's own toggle.
            if (lockMode == 1) {
                entity.setIscheck(false);
                notifyDataSetChanged();
                return;
            }

            entity.setIscheck(!entity.ischeck());

            // Clearing the others happens only when this tap checked the option.
            if (choiceType == ForumVoteChoiceType.SINGLE.getValue() && entity.ischeck()) {
                // 单选时，如果选择了，让其他的 可选项都置为 未选中
                for (ForumVoteChoicesEntity option : (List<ForumVoteChoicesEntity>) items) {
                    if (entity != option) {
                        option.setIscheck(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
