/*
 * Shows forum categories as grid cells, each with an icon and a title, and opens a screen when a
 * cell is tapped. The icon is sized to itemWidth by itemHeight when a cell is first inflated. The
 * title's text size scales with itemWidth, and its color comes from the entity's tc value or falls
 * back to gray. The adapter is its own click listener: each cell's container carries its position
 * as a tag, and onClick looks the category up in the list at tap time.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMainGZAllTypeActivity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.ActivityLauncher;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ForumCategoryGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int itemWidth;
    private int itemHeight;

    public ForumCategoryGridAdapter(Context context, List items, int itemW, int itemH) {
        this.context = context;
        this.items = items;
        this.itemHeight = itemH;
        this.itemWidth = itemW;
    }

    @Override
    public AppForumCategoryEntity getItem(int position) {
        // Unlike getCount, this does not guard against a null list, so items must be non-null
        // whenever rows are requested.
        return (AppForumCategoryEntity) (items.get(position));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppForumCategoryEntity model = getItem(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_fragment_socail_main_posttype_glist_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.forum_category_item_icon_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.forum_category_item_name_tv);
            holder.containerView = convertView.findViewById(R.id.forum_category_item_ly);

            // Size is applied only when a view is inflated; recycled views keep it, which holds
            // because itemWidth and itemHeight never change after construction.
            holder.iconView.getLayoutParams().width = itemWidth;
            holder.iconView.getLayoutParams().height = itemHeight;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.loadImageAdaptive(holder.iconView, model.getPicture());
        holder.nameView.setText(model.getTitle());

        if (itemWidth > 0) {
            // Text size in pixels is one fifth of the cell width, e.g. itemWidth 200 gives 40 px;
            // with a width of 0 or less, the layout's own size stays.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth / 5f);
        }

        // tc is a hex color stored without '#', e.g. "FF3300" becomes "#FF3300". Color.parseColor
        // throws IllegalArgumentException for a value it cannot parse.
        if (TextTimeUtils.isEmptyOrNull(model.getTc())) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#" + model.getTc()));
        }


        // The position is re-tagged on every bind because the container may be recycled from
        // another position.
        holder.containerView.setTag(Integer.valueOf(position));
        holder.containerView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Views without a position tag are ignored.
        if (view.getTag() == null) {
            return;
        }
        int position = ((Integer) view.getTag()).intValue();
        AppForumCategoryEntity model = (AppForumCategoryEntity) items.get(position);

        // A category with id 0 opens the all-types screen instead of a post list.
        if (model.getId() == 0) {
            ForumMainGZAllTypeActivity.launcher(context);
        } else {
            ActivityLauncher.openForumPost(context, model);
        }
    }


    private class ViewHolder {
        ImageView iconView;
        TextView nameView;
        View containerView;
    }
}
