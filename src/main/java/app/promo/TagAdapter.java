/*
 * RecyclerView adapter for tag items of fixed width, each with a name and a picture, where the
 * item at selectedPosition gets the theme color background and the rest the fixed color #2B2B2B. A
 * click on an item's frame reports its adapter position to the OnTypeSelectListener. The adapter
 * does not change the selection itself, so the owner must call setSelectedPosition to move the
 * highlight.
 */
package app.promo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.OnTypeSelectListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.TagBean;

import java.util.List;

import app.util.SkinTheme;
import app.image2.ImageLoader;

public class TagAdapter extends RecyclerView.Adapter {


    /**
     * Starts at 0, so the first tag is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;

    public int selectedColor, unselectedColor;

    public int itemWidth;

    public List tags;

    public Context context;

    /**
     * Handed to each holder when it is created, so setListener must run before the first layout;
     * holders made earlier keep the listener they got.
     */
    public OnTypeSelectListener listener;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public static class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout layoutItem;
        public FrameLayout frameLayout;
        public TextView nameView;
        public ImageView picView;
        public OnTypeSelectListener listener;

        public TagViewHolder(View view, int itemWidth, OnTypeSelectListener l) {
            super(view);
            listener = l;

            nameView = (TextView) view.findViewById(R.id.type_name);
            picView = (ImageView) view.findViewById(R.id.image_item);
            layoutItem = (RelativeLayout)view.findViewById(R.id.layout_item);
            // Sets every item to itemWidth before it is laid out, overriding the width from the
            // layout file.
            layoutItem.getLayoutParams().width = itemWidth;
            frameLayout = (FrameLayout) view.findViewById(R.id.framelayout);

            frameLayout.setOnClickListener(this);

        }

        public static FrameLayout getFrameLayout(TagViewHolder holder) {
            return holder.frameLayout;
        }

        public static TextView getNameView(TagViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getPicView(TagViewHolder holder) {
            return holder.picView;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the data is refreshing, and that value is passed on unchanged.
            if(listener != null)
                listener.onTypeSelected(getAdapterPosition());
        }
    }

    public TagAdapter(List beans, int width) {
        tags = beans;
        itemWidth = width;

        unselectedColor = Color.parseColor("#2B2B2B");
        // The theme color is read once here; a later theme change does not reach this adapter.
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TagViewHolder holder = (TagViewHolder)viewHolder;
        bindItem(holder, position);
    }

    public void bindItem(TagViewHolder holder, int position) {
        if (position == selectedPosition) {
            TagViewHolder.getFrameLayout(holder).setBackgroundColor(selectedColor);
        }else {
            TagViewHolder.getFrameLayout(holder).setBackgroundColor(unselectedColor);
        }

        TagViewHolder.getNameView(holder).setText(((TagBean)tags.get(position)).getName());
        TagViewHolder.getPicView(holder).setTag(R.id.img_scale_flag, Integer.valueOf(1));
        imageLoader.loadImageAdaptive(TagViewHolder.getPicView(holder), ((TagBean)tags.get(position)).getPic());
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.limit_time_type_item_list, viewGroup, false);

        return new TagViewHolder(view, itemWidth, listener);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh binds every item again, so both the previously selected item and the new
        // one repaint.
        notifyDataSetChanged();
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }
}
