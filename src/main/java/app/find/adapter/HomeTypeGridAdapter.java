/*
 * Shows category tiles for the first six entries of a list of AppUsedSortEntity items. getView
 * puts the entity and its position on each tile as tags and makes the adapter the tile's click
 * listener. onClick reads those tags back and forwards them to the ItemClickCallback, if one is
 * set. The context is taken from the parent when a tile is first inflated.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import app.callback.ItemClickCallback;

import java.util.List;

import app.util.ViewHolderUtils;
import app.image2.ImageLoader;

/**
 * 首页分类适配器
 *
 */
public class HomeTypeGridAdapter extends BaseAdapter implements View.OnClickListener {
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ItemClickCallback itemClickListener;
    public Context context;

    public HomeTypeGridAdapter(List items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // Caps the grid at six tiles. Example: 10 items give 6 tiles, and 4 items give 4 tiles.
        if (items.size() <= 6) {
            return items.size();
        } else {
            return 6;
        }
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
        View view = convertView;
        if (view == null) {
            // The context is only captured when a new view is inflated, so it stays null until the
            // first tile is created.
            context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.find_item_type_grid, parent, false);
        }

        // Child views are looked up through ViewHolderUtils on every bind instead of through a
        // holder class.
        ImageView typeImage = (ImageView) ViewHolderUtils.findCachedView(view, R.id.iv_type_icon);
        TextView typeTitle = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_type_name);
        AppUsedSortEntity temp = (AppUsedSortEntity) items.get(position);
        imageLoader.loadImageAdaptive(typeImage, temp.getPic());
        typeTitle.setText(temp.getTitle());
        // Tags are rewritten on every bind because a recycled tile would otherwise report the
        // entity and position it showed before.
        view.setTag(R.id.selected_item, temp);
        view.setTag(R.id.selected_position, position);
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Clicks are ignored while no listener is set. The position tag holds an Integer, so
            // toString followed by parseInt gives back the same int.
            itemClickListener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
}
