/*
 * Shows product-type menu cells, each with an icon loaded from a URL, a title and a title colour;
 * tapping a cell opens the all-types screen or a per-type screen. The constructor works out the
 * icon size and column width once from screen metrics. getView applies those sizes only when it
 * inflates a new cell, then reuses the holder kept in the view's tag for recycled cells. Every
 * bind sets the image, text, colour and click listener again, so no value from an earlier row
 * carries over.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationAllTypeActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationStairTypeActivity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProdTypeMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List menus;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int itemIconSize;
    private int columnWidth;

    /**
     * Example: screenWidth 1080 gives (int)(1080/5.0/4.0) = 54, times 4 = 216; if 20dp is 60px,
     * gridViewWidth = 1080 - 216 - 60 = 804 and itemIconSize = (int)(804/5.0) = 160. columnWidth
     * comes from the display metrics width, so 1080 / 5 = 216.
     */
    public ProdTypeMenuAdapter(Context context, List<ProdTypeEntity> menus) {
        this.context = context;
        this.menus = menus;
        inflater = LayoutInflater.from(context);
        int screenWidth = NavigationBarUtils.getScreenWidth(this.context);
        int gridViewWidth = screenWidth - (int) (screenWidth / 5.0 / 4.0) * 4 -
                NavigationBarUtils.dpToPx(this.context, 20.0f);
        itemIconSize = (int) (gridViewWidth / 5.0);
        int displayWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        columnWidth = displayWidth / 5;
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entity, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MenuViewHolder holder;
        if (null == convertView) {
            holder = new MenuViewHolder();

            convertView = inflater.inflate(R.layout.find_item_product_menu_item, parent, false);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.menuIcon = (ImageView) convertView.findViewById(R.id.item_menu);
            holder.menuName = (TextView) convertView.findViewById(R.id.tv_menu_name);

            holder.menuIcon.getLayoutParams().width = itemIconSize;
            holder.menuIcon.getLayoutParams().height = itemIconSize;

            // The name row is a third of a column and its text is 42% of that height: 216 / 3 =
            // 72px tall, 30.24px text.
            int itemHeight = (int) (columnWidth / 3.0f);
            holder.menuName.getLayoutParams().height = itemHeight;
            holder.menuName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemHeight * 0.42f);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        ProdTypeEntity entity = (ProdTypeEntity) menus.get(position);
        // Clears the recycled cell's old bitmap so the previous icon doesn't show while the new
        // one loads.
        holder.menuIcon.setImageBitmap(null);
        imageLoader.loadImageNoPlaceholderWithContext(context, holder.menuIcon, entity.getPic());
        holder.menuName.setText(entity.getTitle());

        // The colour is stored without '#', and parseColor throws IllegalArgumentException on a
        // malformed value. The else branch resets the gray default, which is needed because a
        // recycled TextView keeps its last colour.
        if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
            holder.menuName.setTextColor(Color.parseColor("#" + entity.getColor()));
        } else {
            holder.menuName.setTextColor(context.getResources().getColor(R.color.gray_37));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list when the click happens. An id of 0 stands for the all-types
                // entry, and any other id is passed to the per-type screen.
                ProdTypeEntity currentMenu = (ProdTypeEntity) menus.get(position);
                if (currentMenu.getId() == 0) {
                    ActivityLauncher.startActivityClearTop(context, OptimizationAllTypeActivity.class);
                } else {
                    OptimizationStairTypeActivity.launch(context, ((ProdTypeEntity) menus.get(position)).getId());
                }
            }
        });

        return convertView;
    }

    public class MenuViewHolder {
        LinearLayout itemLayout;
        ImageView menuIcon;
        TextView menuName;
    }

}
