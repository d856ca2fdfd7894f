/*
 * Flattens the emojicons of all given groups into one list and shows them in a seven-column grid,
 * followed by a delete cell. The grid adapter and click listener both read that list, so a
 * position equal to its size means the delete cell. With 20 emojicons the adapter reports 21 cells
 * over 3 rows, and a click at position 20 calls onDeleteImageClicked. init replaces the list and
 * notifies the adapter, and clicks before a listener is set are ignored.
 */
package com.talsara.wodeshaoyang.widget.ease.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.ease.EaseEmojicon;
import com.talsara.wodeshaoyang.ease.EaseEmojiconGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's emoji panel: a grid of every emojicon of the groups given to init(), with a
 * delete key as the last cell. A click on an emojicon reports onExpressionClicked, the delete key
 * onDeleteImageClicked, to the listener set with setEmojiconMenuListener.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private static final int COLUMNS = 7;

    /**
     * Flat list shared by the adapter and the click handler, with the delete cell at index size().
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
    private EmojiconMenuListener menuListener;
    private GridView gridView;
    private EmojiconAdapter adapter;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setupGrid(context);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid(context);
    }

    private void setupGrid(Context context) {
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        adapter = new EmojiconAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuListener == null) {
                    return;
                }
                if (position == emojicons.size()) {
                    menuListener.onDeleteImageClicked();
                } else {
                    menuListener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
        addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the emojicons of the given groups, in order. */
    public void init(List<EaseEmojiconGroup> groups) {
        // Cleared first so a repeated init replaces the previous emojicons instead of appending.
        emojicons.clear();
        if (groups != null) {
            for (EaseEmojiconGroup group : groups) {
                if (group != null && group.getEmojiconList() != null) {
                    for (Object item : group.getEmojiconList()) {
                        // Items are cast one by one, so a group list holding anything but
                        // EaseEmojicon throws ClassCastException here.
                        emojicons.add((EaseEmojicon) item);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.menuListener = listener;
    }

    /**
     * Counts and views come straight from emojicons, so the adapter must be notified after each
     * change to that list.
     */
    private final class EmojiconAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // the emojicons plus the delete key
            return emojicons.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no item.
            return position < emojicons.size() ? emojicons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is built on each call, and convertView is not reused.
            if (position == emojicons.size()) {
                ImageView delete = new ImageView(parent.getContext());
                delete.setImageResource(android.R.drawable.ic_input_delete);
                return delete;
            }
            EaseEmojicon emojicon = emojicons.get(position);
            // A nonzero drawable resource id shows as an image, and id 0 falls back to the
            // emojicon's text.
            if (emojicon.getIcon() != 0) {
                ImageView icon = new ImageView(parent.getContext());
                icon.setImageResource(emojicon.getIcon());
                return icon;
            }
            TextView text = new TextView(parent.getContext());
            text.setText(emojicon.getText());
            return text;
        }
    }
}
