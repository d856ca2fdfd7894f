/*
 * Shows a grid of selectable icons. Each cell is a square a quarter of the screen wide, and its
 * image is loaded from urlPrefix followed by the item's path. The cell at selectedPosition gets a
 * 1dp stroke in the theme color, and every other cell gets a translucent black stroke. A tap
 * records the cell as selected and then passes the view to the outside listener. The new highlight
 * appears the next time the cells are bound.
 */
package discuss;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class IconSelectAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    protected List<String> items;
    protected Context context;
    private ImageLoader imageLoader;
    private View.OnClickListener clickListener;
    private String urlPrefix;
    private int strokeWidth;
    private int strokeColor;
    /**
     * Starts at 0, so the first icon is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public IconSelectAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // The stroke is 1dp converted to pixels once, for example 3px at density 3.
        strokeWidth = NavigationBarUtils.dpToPx(this.context, 1);
        strokeColor = this.context.getResources().getColor(R.color.transparent_black);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUrlPrefix(String prefix) {
        urlPrefix = prefix;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIcon((IconViewHolder) holder, position);
    }



    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so its XML layout size is not applied; the holder
        // constructor sets a square size instead.
        View view = inflater.inflate(R.layout.select_default_icon_item, null);
        IconViewHolder viewHolder = new IconViewHolder(view);
        return viewHolder;
    }


    public void bindIcon(final IconViewHolder holder, final int position) {
        String filePath = items.get(position);
        // The address is urlPrefix as set through setUrlPrefix, concatenated with the item's path.
        imageLoader.loadImageAdaptive(holder.picView, urlPrefix + filePath);
        // The position is stored under the root view's own id, so the outside listener can read
        // which cell was tapped from the clicked view.
        holder.rootView.setTag(holder.rootView.getId(), position);

        // mutate() gives this cell's background its own drawable state, so setting its stroke does
        // not change other cells that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) holder.frameView.getBackground().mutate();
        if (position == selectedPosition) {
            drawable.setStroke(strokeWidth, SkinTheme.getInstance().getThemeColor());
        } else {
            drawable.setStroke(strokeWidth, strokeColor);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // selectedPosition changes only when a listener is set. It is written before
                    // the listener runs, so a rebind started from the listener already draws the
                    // new selection.
                    selectedPosition = position;
                    clickListener.onClick(v);
                }
            }
        });
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView picView;
        private View rootView;
        private FrameLayout frameView;

        public IconViewHolder(View itemView) {
            super(itemView);
            picView = (CircleImageView) itemView.findViewById(R.id.pic_iv);
            rootView = itemView.findViewById(R.id.root_ll);
            frameView = (FrameLayout) itemView.findViewById(R.id.iv_fl);
            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            // A quarter of the screen width in integer pixels, for example 1080 / 4 = 270, used
            // for both the width and the height of the cell.
            int itemWidth = screenWidth / 4;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);
            rootView.setLayoutParams(layoutParams);
        }
    }
}
