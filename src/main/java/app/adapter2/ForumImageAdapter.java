/*
 * Feeds a grid with image URL strings from a list. getCount shows at most three cells unless
 * showAll is set, in which case every entry gets a cell. getView inflates or reuses a cell and
 * sizes the cell and its image from itemSize when one is given. When the grid is capped it
 * overlays the total image count on the third cell, then asks the shared ImageLoader to fetch the
 * URL at that position.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;

public class ForumImageAdapter extends BaseAdapter {
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List items;
    private boolean showAll;
    private IntPair itemSize;

    public ForumImageAdapter(Context context, List items, boolean showAll, IntPair itemSize) {
        this.context = context;
        this.items = items;
        this.showAll = showAll;
        this.itemSize = itemSize;
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // With showAll false and five URLs this returns 3. With two URLs the next line returns 2,
        // and a null list gives 0.
        if (!showAll && items != null && items.size() > 3) {
            return 3;
        }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.csl_forum_gridview_item, null);
            if (itemSize != null) {
                // Applied only when a cell is first inflated, with first as width and second as
                // height; recycled cells keep the size they were given then.
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize.getFirst(),
                        itemSize.getSecond()));
            }
        }
        LoadingImgView imageView = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_grid_item_img);
        TextView tvAllImg = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_all_img_tv);
        RelativeLayout layout = (RelativeLayout) ViewHolderUtils.findCachedView(convertView, R.id.item_parent_layout);

        // Only the third shown cell carries the overlay, and only when the grid is capped.
        // items.size() is the full list size, so with seven URLs that cell reads 7, not 3.
        if (!showAll && position == 2 && items.size() >= 3) {

            tvAllImg.setVisibility(View.VISIBLE);
            tvAllImg.setText("共" + items.size() + "张");
        } else {
            tvAllImg.setVisibility(View.GONE);
        }
        // Entries are cast to String, so the list must hold URL strings. A null itemSize passes 0
        // for both target dimensions, and the same placeholder is passed for both drawable
        // arguments.
        imageLoader.loadImageInto(context, imageView, (String) items.get(position), itemSize == null ? 0 : itemSize.getFirst(), itemSize == null ? 0 : itemSize.getSecond(), imageLoader.getPlaceholder(),
                imageLoader.getPlaceholder());

        if (itemSize != null) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize.getFirst(), itemSize
                    .getSecond()));
        }
        imageView.setBackground(context.getResources().getDrawable(
                R.drawable.shape_gray_square_bg));
        layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        return convertView;
    }
}
